/*
 * SQLite3 connection details that hold only a database path, with host, port, user and password
 * left null.
 */
package de.mn77.ext.db.login;

import java.io.File;

public class Login_SQLite3 extends JDBC_Login {

	/** Connect to an in-memory database */
	public Login_SQLite3() {
		// A null database makes SQLite3.jdbc choose the in-memory address.
		super( null, null, null, null, null );
	}

	public Login_SQLite3(final File dbFile) {
		super( null, null, null, null, dbFile.getAbsolutePath() );
	}

	public Login_SQLite3(final String dbFile) {
		super( null, null, null, null, dbFile );
	}
}
