package de.mn77.base.data.constant;

/**
 * What may be done with a value.
 */
public enum ACCESS {

	/** Read and write */
	FULL;

}
