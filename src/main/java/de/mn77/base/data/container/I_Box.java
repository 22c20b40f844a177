/*
 * Mutable holder of one value, read by get and replaced by set.
 */
package de.mn77.base.data.container;

public interface I_Box<T> {

	public T get();

	public void set(T value);

}
