/*
 * Connection details that the SQL classes read to build a JDBC address and log in.
 */
package de.mn77.ext.db.login;

public interface I_JDBC_Login {

	public String getDatabase();

	public String getHost();

	public String getPass();

	public Integer getPort();

	public String getUser();

	public boolean isSetDatabase();

	public boolean isSetHost();
}
