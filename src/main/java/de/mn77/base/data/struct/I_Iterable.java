/*
 * Marks the library's iterables; adds nothing to Java's Iterable.
 */
package de.mn77.base.data.struct;

public interface I_Iterable<T> extends Iterable<T> {}
