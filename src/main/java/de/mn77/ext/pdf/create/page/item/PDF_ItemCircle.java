/*
 * Draws a circle on a PDF page as a fill, an outline or both, with coordinates measured from the
 * top edge of the page. The chained setters change colour, line width and style before draw runs.
 * The defaults are an outline only, one unit wide and in black, because new int arrays start at
 * zero.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.page.PDF_Page;

import java.awt.Color;

public class PDF_ItemCircle implements I_PDF_Item {
	private final float x;
	private final float y;
	private final float r;
	private float       thickness;
	private int[]       colorFill;
	private int[]       colorBorder;
	private boolean     isFilled;
	private boolean     hasBorder;


	public PDF_ItemCircle( final float x, final float y, final float r ) {
		this.x = x;
		this.y = y;
		this.r = r;
		this.thickness = 1.0f;
		this.colorBorder = new int[3];
		this.colorFill = new int[3];
		this.isFilled = false;
		this.hasBorder = true;
	}

	@Override
	public void draw( final PDF_Page page, final PdfContentByte cb ) {
		if(this.isFilled) {
			cb.setColorFill( new Color( this.colorFill[0], this.colorFill[1], this.colorFill[2] ) );
			// PDF measures y upwards from the bottom, so the centre's y is flipped: on a page 800
			// high, y=100 becomes 700.
			cb.circle( this.x, page.getHeight() - this.y, this.r );
			cb.fill();
			cb.stroke();
		}
		// The outline is drawn after the fill, so it lies on top of the filled area.
		if(this.hasBorder) {
			cb.setColorStroke( new Color( this.colorBorder[0], this.colorBorder[1], this.colorBorder[2] ) );
			cb.setLineWidth( this.thickness );
			cb.circle( this.x, page.getHeight() - this.y, this.r );
			cb.stroke();
		}
	}

	public PDF_ItemCircle setBorderColor( final int r, final int g, final int b ) {
		Err.ifOutOfBounds( 0, 255, r );
		Err.ifOutOfBounds( 0, 255, g );
		Err.ifOutOfBounds( 0, 255, b );
		this.colorBorder = new int[] { r, g, b };
		return this;
	}

	public PDF_ItemCircle setFillColor( final int r, final int g, final int b ) {
		Err.ifOutOfBounds( 0, 255, r );
		Err.ifOutOfBounds( 0, 255, g );
		Err.ifOutOfBounds( 0, 255, b );
		this.colorFill = new int[] { r, g, b };
		return this;
	}

	public PDF_ItemCircle setLineThickness( final float staerke ) {
		// The width must lie within 0 to 50.
		Err.ifOutOfBounds( 0.0, 50.0, staerke );
		this.thickness = staerke;
		return this;
	}

	public PDF_ItemCircle setStyle( final boolean isFilled, final boolean hasBorder ) {
		// Turning off both the fill and the outline is reported through Err.invalid before either
		// flag is stored.
		if(!isFilled && !hasBorder)
			Err.invalid( "A rectangle without fillig and border could not be drawed!" );
		this.isFilled = isFilled;
		this.hasBorder = hasBorder;
		return this;
	}
}
