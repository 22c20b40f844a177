/*
 * Shared JUnit tests for the SQL layer. Each DBMS subclass supplies a fresh database object, a
 * login and its syntax for an auto-increment id. Before each test a new connection is opened,
 * leftover tables are dropped and person is filled with three rows; after each test the tables are
 * dropped and the connection closed. The tests cover the query helpers, table results,
 * transactions, reconnecting, table checks, the last id, the dbinfo table and the errors.
 */
package de.mn77.ext.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.ArrayTitleTable;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.error.Err_Runtime;
import de.mn77.ext.db.login.I_JDBC_Login;
import de.mn77.ext.db.util.Lib_DBInfoTable;
import de.mn77.ext.db.util.Lib_Sql;
import de.mn77.ext.db.util.Lib_SqlDB;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of I_SqlDB, run on each DBMS by a subclass.
 */
abstract class A_SqlDBTest {

	/**
	 * Replaced by connect() before every test and closed by close() after it.
	 */
	protected A_SqlDB db;


	/** The column definition of an id that the DBMS generates */
	protected abstract String autoId();

	protected abstract I_JDBC_Login login();

	/**
	 * Must return an unconnected instance; errors() relies on that when it expects the calls to
	 * fail.
	 */
	protected abstract A_SqlDB newDB();

	@BeforeEach
	void connect() throws Exception {
		this.db = this.newDB();
		this.db.connect(this.login());
		// Dropping before creating stops tables left by an earlier run from making CREATE TABLE
		// fail.
		this.dropTables();
		this.db.exec("CREATE TABLE person(id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(20), amount INTEGER, price DOUBLE)");
		this.db.exec("INSERT INTO person VALUES(1, 'Anna', 10, 2.5)");
		this.db.exec("INSERT INTO person VALUES(2, 'Bernd', 20, 7.25)");
		// Row 3 is NULL in every nullable column and feeds the null cases of queryString,
		// queryInteger, queryEmpty and query_int.
		this.db.exec("INSERT INTO person VALUES(3, NULL, NULL, NULL)");
	}

	@AfterEach
	void close() throws Exception {
		// The drop runs first because it needs the connection that close() ends.
		this.dropTables();
		this.db.close();
	}

	@Test
	void queries() throws Exception {
		// The test expects false for a statement that yields no result set.
		assertFalse(this.db.exec("UPDATE person SET amount = 11 WHERE id = 1"));
		// After the previous update the amounts are 11, 20 and NULL; NULL fails >= 11, so 2 rows
		// match and their prices become 5.0 and 14.5.
		assertEquals(2, this.db.update("UPDATE person SET price = price * 2 WHERE amount >= 11"));

		final ResultSet rs = this.db.query("SELECT name FROM person ORDER BY id");
		// The test expects query to return a result set already on the first row, so getString
		// works without calling next().
		assertEquals("Anna", rs.getString(1));
		// When no row matches, query is expected to return null rather than an empty result set.
		assertNull(this.db.query("SELECT name FROM person WHERE id = 99"));

		assertTrue(this.db.query_boolean("SELECT amount > 15 FROM person WHERE id = 2"));
		assertEquals(11, this.db.query_int("SELECT amount FROM person WHERE id = 1"));
		assertEquals(20L, this.db.query_long("SELECT amount FROM person WHERE id = 2"));
		assertEquals(5f, this.db.query_float("SELECT price FROM person WHERE id = 1"));
		assertEquals(14.5, this.db.query_double("SELECT price FROM person WHERE id = 2"));
		assertEquals("Bernd", this.db.queryString("SELECT name FROM person WHERE id = 2"));
		// The boxed variants give null both for an SQL NULL and for no row, whereas query_int
		// throws for both cases in errors().
		assertNull(this.db.queryString("SELECT name FROM person WHERE id = 3"));
		assertEquals(20, this.db.queryInteger("SELECT amount FROM person WHERE id = 2"));
		assertNull(this.db.queryInteger("SELECT amount FROM person WHERE id = 3"));
		assertNull(this.db.queryInteger("SELECT amount FROM person WHERE id = 99"));
		assertEquals("Anna", this.db.queryObject("SELECT name FROM person WHERE id = 1"));
		assertTrue(this.db.queryEmpty("SELECT name FROM person WHERE id = 99"));
		// A single NULL value also counts as empty, not just a missing row.
		assertTrue(this.db.queryEmpty("SELECT name FROM person WHERE id = 3"));
		assertFalse(this.db.queryEmpty("SELECT name FROM person WHERE id = 1"));
		assertEquals(3, this.db.queryAmount("SELECT * FROM person"));

		// NULL keeps its place in the list; the first amount is 11 because of the earlier update.
		assertEquals(Arrays.asList("Anna", "Bernd", null), this.db.queryColumn("SELECT name FROM person ORDER BY id"));
		assertEquals(Arrays.asList(11, 20, null), this.db.queryColumnInteger("SELECT amount FROM person ORDER BY id"));
		// Only the first matching row, id 2, is returned, with each value as a String, the integer
		// columns included.
		assertEquals(List.of("2", "Bernd", "20"), this.db.queryRow("SELECT id, name, amount FROM person WHERE id >= 2 ORDER BY id"));
		// No matching row gives an empty list, not null.
		assertTrue(this.db.queryRow("SELECT id FROM person WHERE id = 99").isEmpty());
	}

	@Test
	void tables() {
		final ArrayTable<Object> objects = this.db.queryTableObject("SELECT id, name FROM person ORDER BY id");
		assertEquals(3, objects.size());
		// get takes the column first: column 1 of row 1 is the name in the row with id 2.
		assertEquals("Bernd", objects.get(1, 1));
		// The String table turns the id into "2".
		assertEquals("2", this.db.queryTableString("SELECT id, name FROM person ORDER BY id").get(0, 1));

		final ArrayTitleTable<String> strings = this.db.queryTitleTableString("SELECT id, name FROM person ORDER BY id");
		assertEquals("Anna", strings.get(1, 0));
		final ArrayTitleTable<Object> titled = this.db.queryTitleTableObject("SELECT id, name FROM person");
		// Titles are compared in upper case because a DBMS may report column labels in another
		// case; without canTitles they stay at ArrayTitleTable's null.
		for(final String[] titles : new String[][]{strings.getTitles(), titled.getTitles()})
			if(this.db.canTitles())
				assertEquals("ID,NAME", String.join(",", titles).toUpperCase());
			else
				assertNull(titles);
	}

	@Test
	void commitAndRollback() {
		this.db.autoCommit(false);
		this.db.exec("INSERT INTO person VALUES(4, 'Carla', 1, 1)");
		// The rollback drops the first insert, so the count stays 3; only the committed second
		// insert raises it to 4.
		this.db.rollback();
		assertEquals(3, this.db.queryAmount("SELECT * FROM person"));
		this.db.exec("INSERT INTO person VALUES(4, 'Carla', 1, 1)");
		this.db.commit();
		this.db.autoCommit(true);
		assertEquals(4, this.db.queryAmount("SELECT * FROM person"));
	}

	@Test
	void closeAndConnectAgain() throws Exception {
		this.db.close();
		// A second close is expected not to throw.
		this.db.close();
		assertThrows(RuntimeException.class, () -> this.db.queryAmount("SELECT * FROM person"));
		this.db.connect(this.login());
		// Connecting an already connected instance is expected to fail.
		assertThrows(RuntimeException.class, () -> this.db.connect(this.login()));
		this.db.exec("CREATE TABLE other(id INTEGER)");
		assertTrue(Lib_SqlDB.existTable(this.db, "other"));
	}

	@Test
	void existTable() {
		assertTrue(Lib_SqlDB.existTable(this.db, "person"));
		assertFalse(Lib_SqlDB.existTable(this.db, "nobody"));
		// A name that is not a plain identifier is expected to be refused before any SQL runs.
		assertThrows(Err_Runtime.class, () -> Lib_SqlDB.existTable(this.db, "person; DROP TABLE person"));
	}

	@Test
	void lastId() {
		// The id syntax comes from the subclass, since AUTO_INCREMENT and AUTOINCREMENT differ
		// between DBMSs.
		this.db.exec("CREATE TABLE autoid(" + this.autoId() + ", name VARCHAR(20))");
		this.db.exec("INSERT INTO autoid(name) VALUES('a')");
		this.db.exec("INSERT INTO autoid(name) VALUES('b')");
		// The DBMS-specific last-id expression is expected to give the id of the last insert, the
		// row for 'b'.
		final Integer lastId = this.db.queryInteger("SELECT " + Lib_Sql.fieldLastID(this.db.getDBMS()) + " FROM autoid");
		assertEquals(this.db.queryInteger("SELECT id FROM autoid WHERE name = 'b'"), lastId);
	}

	@Test
	void dbInfoTable() {
		// On HSQLDB, creating the table is expected to fail, and the rest of the test is skipped.
		if(this.db instanceof HSQLDB) {
			assertThrows(Err_Runtime.class, () -> Lib_DBInfoTable.create(this.db, "app"));
			return;
		}
		Lib_DBInfoTable.create(this.db, "app");
		assertTrue(Lib_DBInfoTable.checkIdent(this.db, "app", null));
		// "app2" is accepted because the stored name "app" is in the list of old names, and the
		// stored name becomes "app2".
		assertTrue(Lib_DBInfoTable.checkIdent(this.db, "app2", new String[]{"old", "app"}));
		assertEquals("app2", this.db.queryString("SELECT value FROM dbinfo WHERE keyid = 'name'"));
		// "app3" is refused because "app2" is not in the list of old names, so the stored name
		// stays unchanged.
		assertFalse(Lib_DBInfoTable.checkIdent(this.db, "app3", new String[]{"old"}));
		assertEquals("app2", this.db.queryString("SELECT value FROM dbinfo WHERE keyid = 'name'"));
		Lib_DBInfoTable.setVersion(this.db, 3);
		assertEquals(3, this.db.query_int("SELECT value FROM dbinfo WHERE keyid = 'version'"));
		// A version of 0 is expected to be refused.
		assertThrows(Err_Runtime.class, () -> Lib_DBInfoTable.setVersion(this.db, 0));

		this.db.exec("DROP TABLE dbinfo");
		// An older layout whose key column is called ident; checkIdent is expected to accept it
		// and leave a column named keyid.
		this.db.exec("CREATE TABLE dbinfo(id INTEGER, ident VARCHAR(16), value VARCHAR(256))");
		this.db.exec("INSERT INTO dbinfo VALUES(1, 'name', 'app')");
		assertTrue(Lib_DBInfoTable.checkIdent(this.db, "app", null));
		assertEquals("app", this.db.queryString("SELECT value FROM dbinfo WHERE keyid = 'name'"));
	}

	@Test
	void errors() throws Exception {
		assertThrows(RuntimeException.class, () -> this.newDB().exec("SELECT * FROM person"));
		final A_SqlDB other = this.newDB();
		// The two-argument connect is expected to fail on a fresh instance, which then stays
		// unusable.
		assertThrows(Err_Runtime.class, () -> other.connect(this.login(), true));
		assertThrows(RuntimeException.class, () -> other.queryAmount("SELECT * FROM person"));

		// query_int throws Err_DataBase both when there is no row and when the value is NULL.
		assertThrows(Err_DataBase.class, () -> this.db.query_int("SELECT amount FROM person WHERE id = 99"));
		assertThrows(Err_DataBase.class, () -> this.db.query_int("SELECT amount FROM person WHERE id = 3"));
		assertThrows(Err_DataBase.class, () -> this.db.exec("SELECT * FROM nobody"));
	}

	/**
	 * This list holds every table the tests create, so each test starts without them; IF EXISTS
	 * keeps a missing table from failing.
	 */
	private void dropTables() {
		for(final String table : new String[]{"person", "autoid", "dbinfo", "other"})
			this.db.exec("DROP TABLE IF EXISTS " + table);
	}

}
