package de.mn77.ext.pdf.create.constant;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

/**
 * The size of a page, in portrait.
 */
public enum PDF_PAGEFORMAT {

	A4(PageSize.A4),
	A5(PageSize.A5);

	private final Rectangle size;


	private PDF_PAGEFORMAT(final Rectangle size) {
		this.size = size;
	}

	/**
	 * A new Rectangle at each call, since callers rotate it and may colour it.
	 */
	public Rectangle getRectangle() {
		// Only width and height carry over from the PageSize constant.
		return new Rectangle(this.size.getWidth(), this.size.getHeight());
	}

}
