/*
 * Immutable holder for the five connection values. The getters return them as they were given, and
 * the isSet checks tell whether a value is usable. toString names the target of the connection.
 */
package de.mn77.ext.db.login;

/**
 * The connection details for a JDBC database.
 */
public class JDBC_Login implements I_JDBC_Login {

	private final String  host;
	private final Integer port;
	private final String  user;
	private final String  pass;
	private final String  db;


	public JDBC_Login(final String host, final Integer port, final String user, final String pass, final String db) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
		this.db = db;
	}

	@Override
	public String getDatabase() {
		return this.db;
	}

	@Override
	public String getHost() {
		return this.host;
	}

	@Override
	public String getPass() {
		return this.pass;
	}

	@Override
	public Integer getPort() {
		return this.port;
	}

	@Override
	public String getUser() {
		return this.user;
	}

	@Override
	public boolean isSetDatabase() {
		// Both null and "" count as not set; a blank value counts as set.
		return this.db != null && !this.db.isEmpty();
	}

	@Override
	public boolean isSetHost() {
		return this.host != null && !this.host.isEmpty();
	}

	/**
	 * The target without the password.
	 */
	@Override
	public String toString() {
		// User "u", host "h", port 3306 and database "d" give "u@h:3306/d"; a null port drops
		// ":3306", and other null fields print as "null".
		return this.user + "@" + this.host + (this.port == null ? "" : ":" + this.port) + "/" + this.db;
	}

}
