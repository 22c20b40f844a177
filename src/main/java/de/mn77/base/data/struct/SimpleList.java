/*
 * ArrayList that also counts as I_List; its behaviour is ArrayList's unchanged.
 */
package de.mn77.base.data.struct;

import java.util.ArrayList;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	private static final long serialVersionUID = 1L;

}
