package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;

/**
 * A table whose rows are arrays of one width.
 */
public class ArrayTable<T> extends SimpleList<T[]> implements I_Table<T> {

	private static final long serialVersionUID = 1L;
	protected final int       width;


	/**
	 * A width below 1 is refused, so every row holds at least one cell.
	 */
	public ArrayTable(final int width) {
		Err.ifTooSmall(1, width);
		this.width = width;
	}

	/**
	 * A row of another width is refused.
	 */
	@Override
	public boolean add(final T[] row) {
		Err.ifNull(row);
		Err.ifNot(this.width, row.length);
		return super.add(row);
	}

	@Override
	@SafeVarargs
	public final void addRow(final T... cells) {
		this.add(cells);
	}

	@Override
	public T get(final int column, final int row) {
		// Row first, then column: get(1, 0) is the second cell of the first row.
		return this.get(row)[column];
	}

	/**
	 * One line per row, the cells separated by " | ".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for(final T[] row : this) {
			for(int col = 0; col < row.length; col++)
				sb.append(col == 0 ? "" : " | ").append(row[col]);
			sb.append('\n');
		}
		return sb.toString();
	}

}
