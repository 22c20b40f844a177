package de.mn77.ext.pdf;

public class Lib_PDF {

	/**
	 * Centimetres to points at 28.25 per cm, e.g. 2 cm gives 56.5.
	 */
	public static float cm2p(final double cm) {
		return (float)(cm * 28.25);
	}

}
