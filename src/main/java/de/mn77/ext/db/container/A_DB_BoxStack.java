package de.mn77.ext.db.container;

import de.mn77.base.data.container.A_BoxStack;
import de.mn77.base.data.container.I_Box;

import java.util.Map;

/**
 * @objective
 *            Diese Abstracte Klasse benötigt man, um bei den Container-Klassen für Datenbankverbindungen,
 *            die entsprechenden Methoden für die Validierung vorbereitet zu haben.
 */
public abstract class A_DB_BoxStack extends A_BoxStack {

	@Override
	public String getError() {
		Map<String, I_Box<?>> boxes = this.getBoxes();
		// Every box is cast to DBBox, so any other box type throws ClassCastException. Only the
		// first failing key is reported; null means no errors.
		for( String key : boxes.keySet() ) {
			String error = ((DBBox)boxes.get(key)).getError();
			if(error != null) return key + ": " + error;
		}
		return null;
	}

	@Override
	public boolean isValid() {
		Map<String, I_Box<?>> boxes = this.getBoxes();
		// Stops at the first invalid box; an empty stack counts as valid.
		for( String key : boxes.keySet() )
			if(!((DBBox)boxes.get(key)).isValid()) return false;
		return true;
	}
}
