/*
 * JDBC_Login for MariaDB; the constructor without a port fills in 3306.
 */
package de.mn77.ext.db.login;

public class Login_MariaDB extends JDBC_Login {

	public Login_MariaDB(final String host, final Integer port, final String user, final String pass, final String db) {
		super(host, port, user, pass, db);
	}

	public Login_MariaDB(final String host, final String user, final String pass, final String db) {
		super(host, 3306, user, pass, db);
	}

}
