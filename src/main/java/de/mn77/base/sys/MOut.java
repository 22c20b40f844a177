package de.mn77.base.sys;

import de.mn77.base.error.Err;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Output to the console.
 */
public class MOut {

	/**
	 * A trace line on standard error.
	 */
	public static void dev(final Object obj) {
		// Standard error keeps these lines apart from print output.
		System.err.println("DEV: " + obj);
	}

	/**
	 * The object behind the name of its class.
	 */
	public static void origin(final Object obj) {
		System.out.println((obj == null ? "null" : obj.getClass().getSimpleName()) + ": " + obj);
	}

	/**
	 * Each argument on its own line. A ResultSet is written as its rows, from the row it stands on.
	 */
	public static void print(final Object... objects) {
		// A ResultSet must already stand on a row, else getObject throws and this rethrows it as
		// Err_DataBase.
		for(final Object obj : objects)
			if(obj instanceof ResultSet)
				MOut.iPrintRows((ResultSet)obj);
			else
				System.out.println(obj);
	}

	private static void iPrintRows(final ResultSet rs) {
		try {
			final int width = rs.getMetaData().getColumnCount();
			// Prints the current row first, then moves on; rows before the cursor are not printed.
			do {
				final StringBuilder sb = new StringBuilder();
				for(int col = 1; col <= width; col++)
					sb.append(col == 1 ? "" : " | ").append(rs.getObject(col));
				System.out.println(sb);
			}
			while(rs.next());
		}
		catch(final SQLException e) {
			throw Err.wrap(e);
		}
	}

}
