/*
 * Draws an axis-aligned rectangle as a fill, an outline or both. (x, y) is its top-left corner
 * measured from the top of the page, and dx/dy are its width and height. It defaults to a black
 * outline one unit wide with no fill. The setters each return this for chaining.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.page.PDF_Page;

import java.awt.Color;

public class PDF_ItemRectangle implements I_PDF_Item {
	private final float x;
	private final float y;
	private final float dx;
	private final float dy;
	private float       thickness;
	private int[]       colorFill;
	private int[]       colorBorder;
	private boolean     isFilled;
	private boolean     hasBorder;


	public PDF_ItemRectangle( final float x, final float y, final float dx, final float dy ) {
		this.x = x;
		this.dx = dx;
		this.y = y;
		this.dy = dy;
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
			// PDF rectangles start at their lower-left corner, so the top-based y is flipped and
			// the height is subtracted: page height 800, y=100 and dy=50 give a bottom edge at
			// 650.
			cb.rectangle( this.x, page.getHeight() - this.y - this.dy, this.dx, this.dy );
			cb.fill();
			cb.stroke();
		}
		// The border is stroked after the fill so that it stays visible over the filled area.
		if(this.hasBorder) {
			cb.setColorStroke( new Color( this.colorBorder[0], this.colorBorder[1], this.colorBorder[2] ) );
			cb.setLineWidth( this.thickness );
			cb.rectangle( this.x, page.getHeight() - this.y - this.dy, this.dx, this.dy );
			cb.stroke();
		}
	}

	public PDF_ItemRectangle setBorderColor( final int r, final int g, final int b ) {
		Err.ifOutOfBounds( 0, 255, r );
		Err.ifOutOfBounds( 0, 255, g );
		Err.ifOutOfBounds( 0, 255, b );
		this.colorBorder = new int[] { r, g, b };
		return this;
	}

	public PDF_ItemRectangle setFillColor( final int r, final int g, final int b ) {
		Err.ifOutOfBounds( 0, 255, r );
		Err.ifOutOfBounds( 0, 255, g );
		Err.ifOutOfBounds( 0, 255, b );
		this.colorFill = new int[] { r, g, b };
		return this;
	}

	public PDF_ItemRectangle setStyle( final boolean isFilled, final boolean hasBorder ) {
		// A rectangle with neither a fill nor a border is reported through Err.invalid, and the
		// flags are then set anyway.
		if(!isFilled && !hasBorder)
			Err.invalid( "A rectangle without filling and border could not be drawed!" );
		this.isFilled = isFilled;
		this.hasBorder = hasBorder;
		return this;
	}

	public PDF_ItemRectangle setThickness( final float staerke ) {
		// Border widths are checked against 0 to 50.
		Err.ifOutOfBounds( 0.0, 50.0, staerke );
		this.thickness = staerke;
		return this;
	}
}
