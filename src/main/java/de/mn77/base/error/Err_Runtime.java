/*
 * Unchecked root of every error Err throws; its three constructors hand the message and cause to
 * RuntimeException.
 */
package de.mn77.base.error;

/**
 * Base of all errors that Err throws.
 */
public class Err_Runtime extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public Err_Runtime(final String message) {
		super(message);
	}

	public Err_Runtime(final String message, final Throwable cause) {
		super(message, cause);
	}

	public Err_Runtime(final Throwable cause) {
		super(cause);
	}

}
