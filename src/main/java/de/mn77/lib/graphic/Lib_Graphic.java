package de.mn77.lib.graphic;

import java.awt.Point;

public class Lib_Graphic {

	/**
	 * The largest size with the aspect ratio of width to height that fits into maxWidth by
	 * maxHeight.
	 */
	public static Point computeResize(final int width, final int height, final int maxWidth, final int maxHeight) {
		// Fitting 400x200 into 100x100 gives a scale of 0.25 and so 100x50; small images grow too.
		final double scale = Math.min((double)maxWidth / width, (double)maxHeight / height);
		return new Point((int)Math.round(width * scale), (int)Math.round(height * scale));
	}

}
