/*
 * Gives A_SqlDB the HSQLDB identity, column-title support and a JDBC address.
 */
package de.mn77.ext.db.sql;

import de.mn77.ext.db.constant.DBMS;
import de.mn77.ext.db.login.I_JDBC_Login;

public class HSQLDB extends A_SqlDB {


	@Override
	public DBMS getDBMS() {
		return DBMS.HSQLDB;
	}

	@Override
	protected boolean canTitles() {
		return true;
	}


	@Override
	protected String jdbc(final I_JDBC_Login login) {
		// Without a database, the in-memory address is used; with a host, a server address with an
		// optional port; otherwise a file path.
		if(!login.isSetDatabase())
			return "jdbc:hsqldb:mem:memdb"; // Memory DB
		else if(login.isSetHost())
			return "jdbc:hsqldb:hsql://" + login.getHost() + (login.getPort() == null ? "" : ":" + login.getPort()) + "/" + login.getDatabase() + ";shutdown=true";
		else
			return "jdbc:hsqldb:file:" + login.getDatabase() + ";shutdown=true";
	}
}
