package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.I_List;

/**
 * A list of rows, all of the same width.
 */
public interface I_Table<T> extends I_List<T[]> {

	@SuppressWarnings("unchecked")
	public void addRow(T... cells);

	/**
	 * Column comes first, then row, the reverse of the row-first storage.
	 */
	public T get(int column, int row);

}
