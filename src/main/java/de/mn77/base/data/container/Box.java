package de.mn77.base.data.container;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.error.Err;

/**
 * Holds one value. FULL, the only ACCESS, lets it be read and written.
 */
public class Box<T> implements I_Box<T> {

	private T value;


	/**
	 * Starts empty: get returns null until set is called.
	 */
	public Box(final ACCESS access) {
		this(access, null);
	}

	/**
	 * The initial value may be null; only access is checked.
	 */
	public Box(final ACCESS access, final T initial) {
		Err.ifNull(access);
		this.value = initial;
	}

	@Override
	public T get() {
		return this.value;
	}

	@Override
	public void set(final T value) {
		this.value = value;
	}

}
