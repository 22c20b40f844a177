/*
 * Runs the shared SQL tests on SQLite3 with a login built without arguments. The extra tests check
 * that a database file keeps its data across connections, that an old dbinfo key column is
 * renamed, how MOut prints a result set, and that fieldLastID refuses an unsupported DBMS.
 */
package de.mn77.ext.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.constant.DBMS;
import de.mn77.ext.db.login.I_JDBC_Login;
import de.mn77.ext.db.login.Login_SQLite3;
import de.mn77.ext.db.util.Lib_DBInfoTable;
import de.mn77.ext.db.util.Lib_Sql;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SQLite3Test extends A_SqlDBTest {

	/**
	 * JUnit creates a new directory for each test and removes it afterwards.
	 */
	@TempDir
	Path dir;


	@Override
	protected String autoId() {
		return "id INTEGER PRIMARY KEY AUTOINCREMENT";
	}

	@Override
	protected I_JDBC_Login login() {
		return new Login_SQLite3();
	}

	@Override
	protected A_SqlDB newDB() {
		return new SQLite3();
	}

	@Test
	void fileKeepsData() throws Exception {
		final String file = this.dir.resolve("test.db").toString();
		final SQLite3 first = new SQLite3();
		// The first connection opens the file by its path string, the second by a File for the
		// same path.
		first.connect(new Login_SQLite3(file));
		first.exec("CREATE TABLE kept(name VARCHAR(20))");
		first.exec("INSERT INTO kept VALUES('Anna')");
		// The first connection is closed before the second opens, so the second reads what the
		// first left in the file.
		first.close();

		final SQLite3 second = new SQLite3();
		second.connect(new Login_SQLite3(this.dir.resolve("test.db").toFile()));
		assertEquals("Anna", second.queryString("SELECT name FROM kept"));
		second.close();
	}

	/** MariaDB refuses key as a column name, so this runs on SQLite3 alone. */
	@Test
	void dbInfoColumnKeyIsRenamed() {
		// The key column is expected to be renamed to keyid by checkIdent, as the query afterwards
		// shows.
		this.db.exec("CREATE TABLE dbinfo(id INTEGER, key VARCHAR(16), value VARCHAR(256))");
		this.db.exec("INSERT INTO dbinfo VALUES(1, 'name', 'app')");
		assertTrue(Lib_DBInfoTable.checkIdent(this.db, "app", null));
		assertEquals("app", this.db.queryString("SELECT value FROM dbinfo WHERE keyid = 'name'"));
	}

	/** As Test_MariaDB prints what query returns: from the row it stands on */
	@Test
	void printResultSet() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped out to capture MOut's output, and the finally block restores it
		// even when printing fails.
		System.setOut(new PrintStream(printed, true));
		try {
			MOut.print(this.db.query("SELECT id, name FROM person WHERE id < 3 ORDER BY id"));
		}
		finally {
			System.setOut(out);
		}
		// Both rows appear because query stands on the first row and MOut's do/while prints that
		// row before calling next(); println ends each line with the system line separator.
		assertEquals("1 | Anna" + System.lineSeparator() + "2 | Bernd" + System.lineSeparator(), printed.toString());
	}

	@Test
	void noLastIdForOtherDBMS() {
		// FIREBIRD has no last-id expression, so Err_Runtime is expected.
		assertThrows(Err_Runtime.class, () -> Lib_Sql.fieldLastID(DBMS.FIREBIRD));
	}

}
