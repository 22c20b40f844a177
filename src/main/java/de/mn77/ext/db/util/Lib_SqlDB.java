/*
 * Reports whether a table exists by counting its rows; a query failing with Err_Runtime is taken
 * to mean the table is absent.
 */
package de.mn77.ext.db.util;

import de.mn77.base.data.form.FormString;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;
import de.mn77.ext.db.sql.I_SqlDB;

public class Lib_SqlDB {

	public static boolean existTable(final I_SqlDB db, final String tableName) {
		Err.ifNull(tableName);
		// The name is passed through FormString.toSQL_Identifier before being placed into the
		// statement.
		final String sql = "SELECT COUNT(*) FROM " + FormString.toSQL_Identifier(tableName);

		try {
			db.query_int(sql);
			return true;
		}
		catch(final Err_Runtime e) {
			return false;
		}
	}

}
