package de.mn77.base.error;

import java.sql.ResultSet;

/**
 * An error while talking to a database.
 */
public class Err_DataBase extends Err_Runtime {

	private static final long serialVersionUID = 1L;


	/**
	 * The ResultSet is not kept, it is closed together with its statement.
	 */
	public Err_DataBase(final String message, final String sql, final ResultSet resultSet) {
		// The SQL follows the message, e.g. "No row: SELECT id FROM t".
		super(message + ": " + sql);
	}

	public Err_DataBase(final String message, final Throwable cause) {
		super(message, cause);
	}

	public Err_DataBase(final Throwable cause) {
		super(cause);
	}

}
