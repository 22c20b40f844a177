package de.mn77.ext.db.sql;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.ArrayTitleTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.login.I_JDBC_Login;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * @objective
 *            Dieses Interface, bzw. diese Klasse ermöglicht den Zugriff auf verschiedene DBMS.
 */
public abstract class A_SqlDB implements I_SqlDB {

	/**
	 * One Statement is reused for every call. Running a new query closes the ResultSet of the
	 * previous one, so each result must be read before the next call.
	 */
	private Statement		sqlStatement;
	private Connection		sqlConnection;
	/**
	 * Set only after both connection and statement exist. iCheckConnection uses it to guard every
	 * operation.
	 */
	private boolean			connected = false;


	@Override
	public void autoCommit(final boolean b) {
		this.iCheckConnection();
		try {
			this.sqlConnection.setAutoCommit( b );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	@Override
	public void close() {
		// Calling this before connect or twice does nothing.
		if(!this.connected) return;
		try {
			// The statement is closed before its connection. If either close throws, connected
			// stays true, so a later close tries again.
			this.sqlStatement.close();
			this.sqlConnection.close();
			this.connected = false;
		} catch( SQLException e ) {
			throw Err.wrap( e );
		}
	}

	@Override
	public void commit() {
		this.iCheckConnection();
		try {
			this.sqlConnection.commit();
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}


	/**
	 * Creates a connection to a database.
	 * May only be called ONCE on the same DB connection handle
	 *
	 * @param login
	 *            The connection details
	 * @throws Exception
	 */
	@Override
	public void connect(final I_JDBC_Login login) throws Exception {
		this.connect( login, false );
	}

	@Override
	public void connect(final I_JDBC_Login login, final boolean createDatabase) throws Exception {
		// Throws only while connected. After close() this may be called again.
		if(this.connected) throw new RuntimeException( "Database already connected!" );

		// Runs before the connection opens. The default createDB fails through Err.invalid().
		if(createDatabase) this.createDB( login );

		try {
			this.sqlConnection = DriverManager.getConnection( this.jdbc( login ), login.getUser(), login.getPass() );
			this.sqlStatement = this.sqlConnection.createStatement();
		} catch( Exception e ) {
			// A connection whose statement failed is closed again.
			if( this.sqlConnection != null ) this.sqlConnection.close();
			// The login text is appended so the failing target shows in the message.
			throw new Exception( e.getMessage() + " '" + login.toString() + "'" );
		}
		// Only reached when both connection and statement were created.
		this.connected = true;
	}

	public I_Table<Object> convertRSetToTableObject(final ResultSet rset, final boolean withTitles) throws SQLException {
		final int width = rset.getMetaData().getColumnCount();
		final I_Table<Object> result = withTitles ? new ArrayTitleTable<>( width ) : new ArrayTable<>( width );

		while(rset.next()) {
			final Object[] row = new Object[width];
			for(int i = 0;i < width;i++) {
				// JDBC columns are 1-based, the row array 0-based.
				row[i] = rset.getObject( i + 1 );
			}
			result.add( row );
		}

		// Titles come from metadata after the row loop, while the ResultSet is still open.
		this.iSetTableTitles( rset, result, withTitles, width );
		// The ResultSet is closed here, so callers must not use it afterwards.
		rset.close();
		return result;
	}

	public I_Table<String> convertRSetToTableString(final ResultSet rset, final boolean withTitles) throws SQLException {
		final int width = rset.getMetaData().getColumnCount();
		final I_Table<String> result = withTitles ? new ArrayTitleTable<>( width ) : new ArrayTable<>( width );

		while(rset.next()) {
			final String[] row = new String[width];
			for(int i = 0;i < width;i++) {
				// NULL cells stay null. Timestamps lose their fractional seconds.
				row[i] = this.iObjectToString( rset.getObject( i + 1 ) );
			}
			result.add( row );
		}

		this.iSetTableTitles( rset, result, withTitles, width );
		rset.close();
		return result;
	}

	/** Executes a statement. (INSERT, UPDATE, DELETE) */
	@Override
	public boolean exec(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );

		try {
			// true means the first result is a ResultSet, false an update count or no result. Read
			// either with getResultSet or getUpdateCount.
			return this.sqlStatement.execute( sql );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/**
	 * Get the connection-handle.
	 * This is only allowed in implementation details!
	 */
	@Override
	public Connection getConnection() {
		return this.sqlConnection;
	}

	/**
	 * Result of the last execution on the shared statement. null when that produced an update
	 * count.
	 */
	public ResultSet getResultSet() {
		try {
			return this.sqlStatement.getResultSet();
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/**
	 * -1 when the last result is a ResultSet or there are no more results.
	 */
	public int getUpdateCount() {
		try {
			return this.sqlStatement.getUpdateCount();
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}


	/**
	 * Liefert ein ResultSet zurück.
	 */
	@Override
	public ResultSet query(final String sql) {
		// The returned ResultSet already stands on row 1, or is null when there is no row. Read it
		// without calling next() first.
		return this.iGetResultSet( sql, true );
	}

	/** Search query. */
	@Override
	public boolean query_boolean(final String sql) {
		try {
			// iGetResultSet already rejected empty results and a NULL first cell, so getBoolean
			// never maps NULL to false.
			return this.iGetResultSet( sql, false ).getBoolean( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/** Search query. */
	@Override
	public double query_double(final String sql) {
		try {
			return this.iGetResultSet( sql, false ).getDouble( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/** Search query. */
	@Override
	public float query_float(final String sql) {
		try {
			return this.iGetResultSet( sql, false ).getFloat( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/** Search query. */
	@Override
	public int query_int(final String sql) {
		try {
			return this.iGetResultSet( sql, false ).getInt( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/** Search query. */
	@Override
	public long query_long(final String sql) {
		try {
			return this.iGetResultSet( sql, false ).getLong( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/**
	 * Determines the number of entries resulting from a query.
	 */
	@Override
	public int queryAmount(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );

		try {
			final ResultSet rset = this.sqlStatement.executeQuery( sql );
			// Every row is fetched just to be counted. The ResultSet stays open on the shared
			// statement.
			int count = 0;
			while(rset.next())
				count++;
			return count;
		} catch( SQLException e ) {
			throw Err.wrap( e, sql );
		}
	}

	/**
	 * Liefert ein SingleDataStack zurück, gefüllt mit dem ersten Feld jeder Zeile.
	 * Wenn man zur Sicherheit mehr Spalten vergleichen oder NULL zurück liefern will, hilft das Java-Interface.
	 */
	@Override
	public I_List<String> queryColumn(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );
		I_List<String> result = new SimpleList<>();

		try {
			final ResultSet rset = this.sqlStatement.executeQuery( sql );
			final int breite = rset.getMetaData().getColumnCount();
			// A result without columns yields an empty list.
			if(breite == 0) return result;
			while(rset.next()) {
				final Object entry = rset.getObject( 1 );
				// NULL cells are added as null entries, so the list length equals the row count.
				result.add( this.iObjectToString( entry ) );
			}
		} catch( SQLException e ) {
			throw Err.wrap( e, sql );
		}

		return result;
	}

	/**
	 * Liefert ein SingleDataStack zurück, gefüllt mit dem ersten Feld jeder Zeile.
	 * Wenn man zur Sicherheit mehr Spalten vergleichen oder NULL zurück liefern will, hilft das Java-Interface.
	 */
	@Override
	public I_List<Integer> queryColumnInteger(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );
		I_List<Integer> result = new SimpleList<>();

		try {
			final ResultSet rset = this.sqlStatement.executeQuery( sql );
			final int breite = rset.getMetaData().getColumnCount();
			if(breite == 0) return result;
			while(rset.next()) {
				final Object entry = rset.getObject( 1 );
				// Each value is parsed from its toString(). A non-integer text throws
				// NumberFormatException, and NULL stays null.
				result.add( this.iObjectToInteger( entry ) );
			}
		} catch( SQLException e ) {
			throw Err.wrap( e, sql );
		}

		return result;
	}

	@Override
	public boolean queryEmpty(final String sql) {
		// A NULL first cell also counts as empty.
		return this.queryObject( sql ) == null;
	}

	/**
	 * Führt eine Suchanfrage durch, bei der nur das erste Element der ersten Zeile wichtig ist.
	 *
	 * @param sql
	 *            SQL-Befehl
	 * @return Feld 1 of Row 1 as int
	 */
	@Override
	public Integer queryInteger(final String sql) {
		try {
			final ResultSet rs = this.iGetResultSet( sql, true );
			// getObject is checked first because getInt returns 0 for SQL NULL.
			return rs == null ? null : rs.getObject( 1 ) == null ? null : Integer.valueOf( rs.getInt( 1 ) );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	@Override
	public Object queryObject(final String sql) {
		try {
			final ResultSet rs = this.iGetResultSet( sql, true );
			return rs == null ? null : rs.getObject( 1 );
		} catch( SQLException e ) { throw Err.wrap( e, sql ); }
	}

	/**
	 * Liefert ein SingleDataStack zurück.
	 * Wenn man zur Sicherheit mehr Spalten vergleichen oder NULL zurück liefern will, hilft das Java-Interface.
	 */
	@Override
	public I_List<String> queryRow(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );
		I_List<String> result = new SimpleList<>();

		try {
			final ResultSet rset = this.sqlStatement.executeQuery( sql );
			// No row gives an empty list. Only the first row is read and later rows are ignored.
			if(!rset.next()) return result;

			for(int pos = 1;pos <= rset.getMetaData().getColumnCount();pos++) {
				final Object entry = rset.getObject( pos );
				result.add( this.iObjectToString( entry ) );
			}
		} catch( SQLException e ) {
			throw Err.wrap( e, sql );
		}

		return result;
	}

	/**
	 * Führt eine Suchanfrage durch, bei der nur das erste Element der ersten Zeile wichtig ist.
	 *
	 * @param sql
	 *            SQL-Befehl
	 * @return Feld 1 of Row 1 as String
	 */
	@Override
	public String queryString(final String sql) {
		try {
			final ResultSet rs = this.iGetResultSet( sql, true );
			// null for no row or a NULL cell.
			return rs == null ? null : rs.getObject( 1 ) == null ? null : rs.getString( 1 );
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/**
	 * Returns a table holding the cell objects as delivered by the driver.
	 */
	@Override
	public ArrayTable<Object> queryTableObject(final String sql) {
		// withTitles false makes the converter build an ArrayTable, which this cast relies on.
		@SuppressWarnings( "unchecked" ) final ArrayTable<Object> result = (ArrayTable<Object>)this.iQueryToTable( sql, false, false );
		return result;
	}

	/**
	 * Liefert ein Table zurück, bei dem alle Felder der Tabelle bereits String-Objekte sind.
	 * Die Zellen können damit leicht weiter verarbeitet werden, z.B.: int preis = Integer.parseInt( table.get( spalte, row ) );
	 */
	@Override
	public ArrayTable<String> queryTableString(final String sql) {
		@SuppressWarnings( "unchecked" ) final ArrayTable<String> result = (ArrayTable<String>)this.iQueryToTable( sql, false, true );
		return result;
	}

	@Override
	public ArrayTitleTable<Object> queryTitleTableObject(final String sql) {
		// withTitles true makes the converter build an ArrayTitleTable. Titles are filled only
		// when canTitles() is true.
		@SuppressWarnings( "unchecked" ) final ArrayTitleTable<Object> result = (ArrayTitleTable<Object>)this.iQueryToTable( sql, true, false );
		return result;
	}

	@Override
	public ArrayTitleTable<String> queryTitleTableString(final String sql) {
		@SuppressWarnings( "unchecked" ) final ArrayTitleTable<String> result = (ArrayTitleTable<String>)this.iQueryToTable( sql, true, true );
		return result;
	}

	/**
	 * Rolls back the current transaction.
	 */
	public void rollback() {
		this.iCheckConnection();

		try {
			this.sqlConnection.rollback();
		} catch( SQLException e ) { throw Err.wrap( e ); }
	}

	/**
	 * Update a database.
	 *
	 * @param sql
	 *            The SQL-String
	 * @return Amount of modified rows
	 * @throws Err_DataBase
	 *             When error
	 */
	@Override
	public int update(final String sql) {
		this.iCheckConnection();
		MOut.dev( sql );
		final boolean hasResults;
		final int affectedRows;
		try {
			hasResults = this.sqlStatement.execute( sql );
			// A statement returning rows reports 0 modified rows.
			affectedRows = hasResults ? 0 : this.sqlStatement.getUpdateCount();
		} catch( SQLException e ) { throw Err.wrap( e ); }
		return affectedRows;
	}


	/**
	 * Is the DB able to save column titles?
	 *
	 * @return Set only true, if you know it correctly.
	 */
	protected abstract boolean canTitles();

	/**
	 * @implNote By default, creating a database is not supported.
	 *           If the DBMS can create a database, override this method.
	 */
	protected void createDB(final I_JDBC_Login login) throws Exception {
		// connect(login, true) always fails here unless a subclass overrides this.
		Err.invalid();
	}

	/**
	 * Release all connections
	 *
	 * @deprecated
	 */
	@Deprecated
	@Override
	protected void finalize() throws Throwable {
		// Runs only when the garbage collector runs, so call close() explicitly. A failing close
		// throws out of finalize.
		this.close();
		this.connected = false;
		super.finalize();
	}

	protected abstract String jdbc(I_JDBC_Login login);


	// ----------------- Implementation ----------------------

	private void iCheckConnection() {
		if(!this.connected) throw new RuntimeException( "Database not connected!" );
	}

	private ResultSet iGetResultSet(final String sql, final boolean nullAllowed) {
		this.iCheckConnection();
		MOut.dev( sql );

		ResultSet result = null;
		try {
			result = this.sqlStatement.executeQuery( sql );
			// Guards against a result without columns before column 1 is read.
			Err.ifTooSmall( 1.0, result.getMetaData().getColumnCount() );

			// Moves the cursor onto row 1. Callers read the current row and must not call next()
			// first.
			if(!result.next()) {
				// Empty results give null only when allowed. The typed query_ methods need a
				// value.
				if(nullAllowed) return null;
				throw new Err_DataBase( "ResultSet contains no data", sql, result );
			}
			// Typed getters return 0 or false for SQL NULL, so a NULL first cell is rejected here.
			if(!nullAllowed)
				if(result.getObject( 1 ) == null) throw new Err_DataBase( "An empty value cannot be converted", sql, result );
		} catch( SQLException e ) { throw Err.wrap( e, sql ); }

		return result;
	}

	private Integer iObjectToInteger(final Object obj) {
		if(obj == null) return null;
		return Integer.parseInt( obj.toString() );
	}

	private String iObjectToString(final Object obj) {
		if(obj == null) return null;
		String result = obj.toString();
		// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f...". Its first 19 characters are 10 for
		// the date, 1 space and 8 for the time. Only exactly Timestamp is cut, not subclasses.
		if(obj.getClass() == Timestamp.class) result = result.substring( 0, 19 ); // Cut off the fractional seconds
		return result;
	}

	private I_Table<?> iQueryToTable(final String sql, final boolean withTitles, final boolean asStrings) {
		MOut.dev( sql );

		try {
			this.iCheckConnection();
			final ResultSet rset = this.sqlStatement.executeQuery( sql );
			return asStrings ? this.convertRSetToTableString( rset, withTitles ) : this.convertRSetToTableObject( rset, withTitles );
		} catch( SQLException e ) {
			throw Err.wrap( e, sql );
		}
	}

	private void iSetTableTitles(final ResultSet rset, final I_Table<?> result, final boolean withTitles, final int width) throws SQLException {
		// Without title support the ArrayTitleTable stays untitled. The cast below holds because
		// withTitles created an ArrayTitleTable.
		if(!withTitles || !this.canTitles()) return;
		// --- fill titles ---
		final ArrayList<String> titles = new ArrayList<>( width );
		for(int columnPos = 1;columnPos <= width;columnPos++) {
			final String name = rset.getMetaData().getColumnName( columnPos );
			titles.add( name );
		}
		((ArrayTitleTable<?>)result).setTitles( titles.toArray( new String[titles.size()] ) );
	}
}
