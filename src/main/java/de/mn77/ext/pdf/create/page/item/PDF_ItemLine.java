/*
 * Draws a straight stroke between two points given from the top of the page, with a colour and a
 * width that can be set by chaining. It defaults to black and a width of 1.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.page.PDF_Page;

import java.awt.Color;

public class PDF_ItemLine implements I_PDF_Item {
	private final float x1;
	private final float x2;
	private final float y1;
	private final float y2;
	private float       thickness;
	private int[]       colorRGB;


	public PDF_ItemLine( final float x1, final float y1, final float x2, final float y2 ) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
		this.thickness = 1.0f;
		this.colorRGB = new int[3];
	}

	@Override
	public void draw( final PDF_Page page, final PdfContentByte cb ) {
		cb.setColorStroke( new Color( this.colorRGB[0], this.colorRGB[1], this.colorRGB[2] ) );
		cb.setLineWidth( this.thickness );
		// Both y values are flipped against the page height because PDF counts y from the bottom.
		cb.moveTo( this.x1, page.getHeight() - this.y1 );
		cb.lineTo( this.x2, page.getHeight() - this.y2 );
		cb.stroke();
	}

	public PDF_ItemLine setColor( final int r, final int g, final int b ) {
		Err.ifOutOfBounds( 0, 255, r );
		Err.ifOutOfBounds( 0, 255, g );
		Err.ifOutOfBounds( 0, 255, b );
		this.colorRGB = new int[] { r, g, b };
		return this;
	}

	public PDF_ItemLine setThickness( final double thickness ) {
		// Accepts widths from 0 to 50 and stores them as a float.
		Err.ifOutOfBounds( 0.0, 50.0, thickness );
		this.thickness = (float)thickness;
		return this;
	}
}
