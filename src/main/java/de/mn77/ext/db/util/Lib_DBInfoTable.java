/*
 * Keeps a small key/value table named dbinfo that stores a database's identifier under the key
 * 'name' and a schema version under 'version'. create builds the table in the dialect of the
 * concrete database class and inserts both rows. checkIdent first renames older column names to
 * keyid, then compares the stored name with the expected identifier or a list of accepted former
 * ones. setVoiceName-style updates go through setVersion, which rewrites the version row.
 */
package de.mn77.ext.db.util;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.sql.A_SqlDB;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.sql.SQLite3;

public class Lib_DBInfoTable {

	public static boolean checkIdent(final A_SqlDB db, final String dbIdent, final String[] dbIdentOld) throws Err_DataBase {
		try {
			// Migrate old column names to 'keyid'
			try {
				// Works as a probe: if the column key does not exist, the SELECT throws, the catch
				// swallows it and the rename is skipped, so running this on an already migrated
				// table does nothing.
				db.queryString("SELECT key FROM dbinfo");
				db.exec("ALTER TABLE dbinfo RENAME COLUMN key TO keyid");
				MOut.dev("dbinfo updated");
			}
			catch(final Throwable e) {
			}

			try {
				db.queryString("SELECT ident FROM dbinfo");
				db.exec("ALTER TABLE dbinfo RENAME COLUMN ident TO keyid");
				MOut.dev("dbinfo updated");
			}
			catch(final Throwable e) {
			}

			// Reads the stored identifier. The caller learns true when it equals dbIdent directly,
			// without any write.
			final String curIdent = db.queryString("SELECT value FROM dbinfo WHERE keyid='name'");
			if(curIdent.equals(dbIdent))
				return true;

			boolean isOld = false;
			// A null array of former identifiers is allowed and simply means no old names are
			// accepted.
			if(dbIdentOld != null)
				for(final String s : dbIdentOld)
					if(curIdent.equals(s)) {
						isOld = true;
						break;
					}

			if(!isOld)
				return false;

			// A former identifier matched, so the stored name is rewritten to the current one and
			// later checks succeed on the first comparison.
			db.update("UPDATE dbinfo SET value='" + dbIdent + "' WHERE keyid='name'");
			return true;
		}
		catch(final Err_DataBase e) {
			// Rethrown as is so database errors are not wrapped a second time by the generic catch
			// below.
			throw e;
		}
		catch(final Exception e) {
			throw new Err_DataBase(e);
		}
	}

	public static void create(final A_SqlDB db, final String dbIdent) {
		String createTable = null;
		// Only the SQLite table declares keyid UNIQUE; the MariaDB table relies on id alone as
		// primary key.
		if(db instanceof MariaDB)
			createTable = "CREATE TABLE dbinfo(id INTEGER NOT NULL AUTO_INCREMENT,keyid VARCHAR(16) NOT NULL,value VARCHAR(256) NOT NULL,PRIMARY KEY(id))";
		else
			if(db instanceof SQLite3)
				createTable = "CREATE TABLE dbinfo(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,keyid VARCHAR(16) NOT NULL UNIQUE,value VARCHAR(256) NOT NULL)";
			else
				Err.invalid(db.getClass().getSimpleName());
		db.exec(createTable);
		db.exec("INSERT INTO dbinfo (keyid,value) VALUES ('name','" + dbIdent + "')");
		// A new table always starts at version 1, which is the lowest value setVersion accepts.
		db.exec("INSERT INTO dbinfo (keyid,value) VALUES ('version', 1)");
	}

	public static void setVersion(final A_SqlDB db, final int version) {
		Err.ifTooSmall(1, version);
		db.exec("UPDATE dbinfo SET value=" + version + " WHERE keyid='version'");
	}

}
