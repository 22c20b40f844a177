/*
 * MariaDB dialect of A_SqlDB, which reports itself as MARIADB and supports column titles.
 */
package de.mn77.ext.db.sql;

import de.mn77.ext.db.constant.DBMS;
import de.mn77.ext.db.login.I_JDBC_Login;

public class MariaDB extends A_SqlDB {


	@Override
	public DBMS getDBMS() {
		return DBMS.MARIADB;
	}

	@Override
	protected boolean canTitles() {
		return true;
	}


	@Override
	protected String jdbc(final I_JDBC_Login login) {
		return "jdbc:mariadb://" + login.getHost() + (login.getPort() == null ? "" : ":" + login.getPort()) + "/" + login.getDatabase();
	}
}
