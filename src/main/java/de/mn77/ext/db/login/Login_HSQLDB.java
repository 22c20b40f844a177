package de.mn77.ext.db.login;

import java.io.File;

public class Login_HSQLDB extends JDBC_Login {

	/** Connect to an in-memory database */
	public Login_HSQLDB() {
		// No host and no database, so HSQLDB.jdbc picks the memory URL when no database is set.
		this( null, null, "sa", null, null );
	}

	public Login_HSQLDB(final File dbFile) {
		this( dbFile.getAbsolutePath() );
	}

	/**
	 * @param host
	 *            Can be null. Then a file-based database is used.
	 * @param port
	 *            Can be null.
	 */
	public Login_HSQLDB(final String host, final Integer port, final String user, final String pass, final String db) {
		super( host, port, user, pass, db );
	}

	/** Connect to a file-based database */
	public Login_HSQLDB(final String dbFile) {
		// Null host with a database path makes HSQLDB.jdbc build a file URL.
		this(null,null,"sa",null,dbFile);
	}
	
}
