package de.mn77.base.data.filter;

import java.util.stream.Collectors;

public class FilterString {

	/**
	 * The text without its blank lines.
	 */
	public static String removeEmptyLines(final String text) {
		// Lines of only whitespace are dropped too; lines are joined with \n and there is no
		// trailing newline.
		return text.lines().filter(line -> !line.isBlank()).collect(Collectors.joining("\n"));
	}

}
