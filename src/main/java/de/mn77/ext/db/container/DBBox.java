package de.mn77.ext.db.container;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;

/**
 * The box for one column of a database row. A column that is NOT NULL is invalid while its box
 * holds null.
 */
public class DBBox<T> extends Box<T> {

	private final boolean nullable;


	public DBBox(final boolean nullable) {
		// Always readable and writable.
		super(ACCESS.FULL);
		this.nullable = nullable;
	}

	/**
	 * null when valid, else the reason.
	 */
	public String getError() {
		return this.isValid() ? null : "NULL is not allowed";
	}

	public boolean isValid() {
		// A nullable column is always valid; otherwise any non-null value passes.
		return this.nullable || this.get() != null;
	}

}
