package de.mn77.ext.pdf;

public class Lib_PDF {

	/**
	 * Centimetres to points: a point is 1/72 inch, so 1 cm is 72 / 2.54 = 28.35 points.
	 */
	public static float cm2p(final double cm) {
		return (float)(cm * 72 / 2.54);
	}

}
