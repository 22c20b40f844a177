package de.mn77.lib.graphic;

public interface I_Image {

	/**
	 * The pixels as a java.awt.Image, ready for drawing.
	 */
	public java.awt.Image getImage();

	/** Height in pixels */
	public int getHeight();

	/** Width in pixels */
	public int getWidth();

}
