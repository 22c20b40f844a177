package de.mn77.base.data.container;

import de.mn77.base.error.Err;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of boxes: the public I_Box fields of the subclass.
 */
public abstract class A_BoxStack {

	/**
	 * The public I_Box fields keyed by their names, in their order.
	 */
	public Map<String, I_Box<?>> getBoxes() {
		final Map<String, I_Box<?>> result = new LinkedHashMap<>();
		try {
			// Only public fields are seen, inherited ones too. A field of any I_Box subtype
			// counts, and a null field is stored as null.
			for(final Field field : this.getClass().getFields())
				if(I_Box.class.isAssignableFrom(field.getType()))
					result.put(field.getName(), (I_Box<?>)field.get(this));
		}
		catch(final IllegalAccessException e) {
			throw Err.wrap(e);
		}
		return result;
	}

	/**
	 * null when valid, else the reason.
	 */
	public abstract String getError();

	public abstract boolean isValid();

}
