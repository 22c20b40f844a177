package de.mn77.ext.db.constant;

/**
 * @objective Constants to identify a specific implementation of a database managment system.
 */
public enum DBMS {

	/**
	 * One constant per supported DBMS; implementations return theirs from getDBMS().
	 */
	HSQLDB,
	FIREBIRD,
	MYSQL,
	MARIADB,
	SQLITE3;


	private DBMS() {}
}
