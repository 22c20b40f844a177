/*
 * Connects to a MariaDB server with fixed login data, runs a query that lists its tables and
 * prints the result set. Any exception from connecting or querying ends the program through
 * Err.exit.
 */
package de.mn77.ext.db.sql._test;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.login.Login_MariaDB;
import de.mn77.ext.db.sql.MariaDB;

import java.sql.ResultSet;

public class Test_MariaDB {

	private static final String HOST = "";
	private static final String USER = "";
	private static final String PASS = "";
	private static final String DB   = "";


	public static void main(final String[] args) {

		final Login_MariaDB login = new Login_MariaDB(HOST, USER, PASS, DB);
		final MariaDB db = new MariaDB();

		try {
			db.connect(login, false);
			final ResultSet rs = db.query("SHOW TABLES;");
			MOut.print(rs);
		}
		catch(final Exception e) {
			Err.exit(e);
		}
	}

}
