package de.mn77.ext.db.sql;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.ArrayTitleTable;
import de.mn77.ext.db.constant.DBMS;
import de.mn77.ext.db.login.I_JDBC_Login;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * @objective
 *            Dieses Interface, bzw. diese Klasse ermöglicht den Zugriff auf verschiedene DBMS.
 */
public interface I_SqlDB {


	/**
	 * By standard, this is set to true.
	 * When you deactivate auto-commit, you have to explicitly execute commits.
	 *
	 * @see I_SqlDB#commit
	 */
	public void autoCommit(boolean b);

	/**
	 * Close this database connection
	 */
	public void close();


	/**
	 * Only has an effect after autoCommit(false). Requires a connected handle.
	 */
	public void commit();

	/**
	 * Creates a connection to a database.
	 * May only be called ONCE on the same DB connection handle
	 *
	 * @param login
	 *            The connection details
	 * @throws Exception
	 */
	public void connect(I_JDBC_Login login) throws Exception;

	/**
	 * With createDatabase true, the DBMS-specific createDB runs before the connection opens.
	 * Implementations without createDB fail here.
	 */
	public void connect(I_JDBC_Login login, boolean createDatabase) throws Exception;

	/** Executes a statement. (INSERT, UPDATE, DELETE) */
	public boolean exec(String sql);


	/**
	 * Get the connection-handle.
	 * This is only allowed in implementation details!
	 */
	public Connection getConnection();


	/**
	 * Tells which DBMS this implementation talks to.
	 */
	public DBMS getDBMS();

	/**
	 * Liefert ein ResultSet zurück.
	 */
	public ResultSet query(String sql);

	/** Search query. */
	public boolean query_boolean(String sql);

	/**
	 * These typed queries need a first row with a non-null first column, otherwise an error is
	 * thrown instead of returning 0.
	 */
	public double query_double(String sql);

	public float query_float(String sql);

	public int query_int(String sql);

	public long query_long(String sql);

	/**
	 * Determines the number of entries resulting from a query.
	 */
	public int queryAmount(String sql);

	/**
	 * Returns a SingleDataStack filled only with the first column of each row.
	 * If you want to compare more than one column, use the Java interface instead.
	 */
	public I_List<String> queryColumn(String sql);

	/**
	 * Returns a SingleDataStack filled only with the first column of each row.
	 * If you want to compare more than one column, use the Java interface instead.
	 */
	public I_List<Integer> queryColumnInteger(String sql);

	/**
	 * True both when no row comes back and when the first cell is NULL.
	 */
	public boolean queryEmpty(String sql);

	/**
	 * Perform a search query that only requires the first element of the first row.
	 *
	 * @param sql
	 *            SQL-Commando
	 * @return The value of row 1 + column 1
	 */
	public Integer queryInteger(String sql);

	/**
	 * First column of the first row, or null when the query returns no row.
	 */
	public Object queryObject(String sql);

	/**
	 * Liefert ein SingleDataStack zurück.
	 * Wenn man zur Sicherheit mehr Spalten vergleichen oder NULL zurück liefern will, hilft das Java-Interface.
	 */
	public I_List<String> queryRow(String sql);

	/**
	 * Result a search query that only requires the first element of the first row.
	 *
	 * @param sql
	 *            SQL-Command
	 * @return The String in row 1 + column 1
	 */
	public String queryString(String sql);

	/**
	 * Returns a table holding the cell objects as delivered by the driver.
	 */
	public ArrayTable<Object> queryTableObject(String sql);

	/**
	 * Liefert ein Table zurück, bei dem alle Felder der Tabelle bereits String-Objekte sind.
	 * Die Zellen können damit leicht weiter verarbeitet werden, z.B.: int preis = Integer.parseInt( table.get( spalte, row ) );
	 */
	public ArrayTable<String> queryTableString(String sql);

	/**
	 * Like the plain tables, but column names are filled only where the DBMS supports titles.
	 */
	public ArrayTitleTable<Object> queryTitleTableObject(String sql);

	public ArrayTitleTable<String> queryTitleTableString(String sql);

	/**
	 * Update a database.
	 *
	 * @param sql
	 *            The SQL-String
	 * @return Amount of modified rows
	 * @throws Err_DataBase
	 *             when error
	 */
	public int update(String sql);
}
