/*
 * Combines the library's iterable with Java's List, adding no methods.
 */
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends I_Iterable<T>, List<T> {}
