/*
 * Runs the shared SQL tests against a MariaDB server. The connection settings are read once when
 * the class loads, and every login built from them is new. The extra tests connect through a MySQL
 * login and check the message of a failed connect.
 */
package de.mn77.ext.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.ext.db.login.I_JDBC_Login;
import de.mn77.ext.db.login.Login_MariaDB;
import de.mn77.ext.db.login.Login_MySQL;

import org.junit.jupiter.api.Test;

/**
 * Needs a MariaDB server: the settings mariadb.host, .port, .user, .pass and .db (system
 * properties, or the environment variables MARIADB_HOST ...) default to what .ci/run creates.
 */
class MariaDBTest extends A_SqlDBTest {

	private static final String HOST = MariaDBTest.setting("host", "localhost");
	/**
	 * A port setting that is not a number makes parseInt throw while the class loads, so no test
	 * runs.
	 */
	private static final int    PORT = Integer.parseInt(MariaDBTest.setting("port", "3306"));
	private static final String USER = MariaDBTest.setting("user", "mn77");
	private static final String PASS = MariaDBTest.setting("pass", "mn77");
	private static final String DB   = MariaDBTest.setting("db", "mn77test");


	/**
	 * A system property wins over the environment, and the default is used when neither is set:
	 * "host" reads mariadb.host, then MARIADB_HOST.
	 */
	private static String setting(final String name, final String standard) {
		final String value = System.getProperty("mariadb." + name, System.getenv("MARIADB_" + name.toUpperCase()));
		return value == null ? standard : value;
	}

	@Override
	protected String autoId() {
		return "id INTEGER AUTO_INCREMENT PRIMARY KEY";
	}

	@Override
	protected I_JDBC_Login login() {
		return new Login_MariaDB(MariaDBTest.HOST, MariaDBTest.PORT, MariaDBTest.USER, MariaDBTest.PASS, MariaDBTest.DB);
	}

	@Override
	protected A_SqlDB newDB() {
		return new MariaDB();
	}

	@Test
	void mySqlLogin() throws Exception {
		final MariaDB mysql = new MariaDB();
		// This second connection sees the three rows the fixture's connection inserted, so the
		// count is 3.
		mysql.connect(new Login_MySQL(MariaDBTest.HOST, MariaDBTest.PORT, MariaDBTest.USER, MariaDBTest.PASS, MariaDBTest.DB));
		assertEquals(3, mysql.queryAmount("SELECT * FROM person"));
		mysql.close();
	}

	@Test
	void failingConnectNamesTheTarget() {
		final Exception e = assertThrows(Exception.class, () -> new MariaDB().connect(new Login_MariaDB(MariaDBTest.HOST, MariaDBTest.PORT, MariaDBTest.USER, "wrong-secret", MariaDBTest.DB)));
		// The message is expected to name the target in JDBC_Login's user@host:port/db form.
		assertTrue(e.getMessage().contains(MariaDBTest.USER + "@" + MariaDBTest.HOST + ":" + MariaDBTest.PORT + "/" + MariaDBTest.DB), e.getMessage());
		// The password given must not appear in the message.
		assertFalse(e.getMessage().contains("wrong-secret"));
	}

}
