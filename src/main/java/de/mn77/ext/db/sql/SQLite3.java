/*
 * Gives A_SqlDB the SQLite3 identity and a file or in-memory JDBC address; title tables get no
 * column titles.
 */
package de.mn77.ext.db.sql;

import de.mn77.ext.db.constant.DBMS;
import de.mn77.ext.db.login.I_JDBC_Login;

public class SQLite3 extends A_SqlDB {


	@Override
	public DBMS getDBMS() {
		return DBMS.SQLITE3;
	}

	@Override
	protected boolean canTitles() {
		return false;
	}


	@Override
	protected String jdbc(final I_JDBC_Login login) {
		// A null or empty database selects the in-memory address.
		if(login.getDatabase() == null || login.getDatabase().length() == 0)
			return "jdbc:sqlite::memory:"; // Memory DB
		else
			return "jdbc:sqlite:" + login.getDatabase();
	}
}
