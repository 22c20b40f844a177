package de.mn77.base.data.form;

import de.mn77.base.error.Err;

public class FormString {

	/**
	 * A plain name (letters, digits and underscores, not starting with a digit) passes unchanged,
	 * anything else is refused.
	 */
	public static String toSQL_Identifier(final String name) {
		Err.ifNull(name);
		// matches needs the whole name to fit, so "a;b" fails, and so does the empty name.
		if(!name.matches("[A-Za-z_][A-Za-z0-9_]*"))
			throw Err.invalid("Not a valid SQL identifier", name);
		return name;
	}

}
