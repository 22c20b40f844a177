package de.mn77.base.error;

/**
 * An error while reading or writing a file.
 */
public class Err_FileSys extends Err_Runtime {

	private static final long serialVersionUID = 1L;


	/**
	 * Err.wrap throws this for every IOException cause.
	 */
	public Err_FileSys(final String message, final Throwable cause) {
		super(message, cause);
	}

}
