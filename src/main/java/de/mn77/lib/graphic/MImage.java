/*
 * RGB image in memory, filled with a single colour when it is built; the getters read the
 * BufferedImage directly.
 */
package de.mn77.lib.graphic;

import de.mn77.base.error.Err;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An image in memory.
 */
public class MImage implements I_Image {

	private final BufferedImage image;


	/**
	 * An image of this size, filled with this colour.
	 */
	public MImage(final int width, final int height, final int r, final int g, final int b) {
		// BufferedImage refuses sizes of zero or less, so both sides are checked first.
		Err.ifTooSmall(1, width);
		Err.ifTooSmall(1, height);
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphics = this.image.createGraphics();
		// Color throws IllegalArgumentException for any component outside 0 to 255.
		graphics.setColor(new Color(r, g, b));
		graphics.fillRect(0, 0, width, height);
		// Only the graphics context is released here; the pixels stay in the image.
		graphics.dispose();
	}

	@Override
	public int getHeight() {
		return this.image.getHeight();
	}

	@Override
	public BufferedImage getImage() {
		return this.image;
	}

	@Override
	public int getWidth() {
		return this.image.getWidth();
	}

}
