package de.mn77.base.data.struct.table;

import de.mn77.base.error.Err;

/**
 * An ArrayTable with a title for each column; the titles stay null until they are set.
 */
public class ArrayTitleTable<T> extends ArrayTable<T> {

	private static final long serialVersionUID = 1L;
	private String[]          titles = null;


	public ArrayTitleTable(final int width) {
		super(width);
	}

	public String[] getTitles() {
		return this.titles;
	}

	public void setTitles(final String... titles) {
		// There must be exactly width titles; the array is kept as given.
		Err.ifNot(this.width, titles.length);
		this.titles = titles;
	}

}
