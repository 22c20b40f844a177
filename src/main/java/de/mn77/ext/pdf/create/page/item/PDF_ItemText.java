/*
 * Writes one line of text at a point on a page, with a colour, a font, a size, bold and italic
 * flags and a horizontal alignment. The text starts as black, 12-point, left-aligned Helvetica.
 * The chained setters adjust it, and draw turns it into a text block on the content stream.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.data.constant.position.POSITION;
import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.constant.PDF_FONT;
import de.mn77.ext.pdf.create.page.PDF_Page;

import java.awt.Color;

public class PDF_ItemText implements I_PDF_Item {
	private final String text;
	private final float x;
	private final float y;
	private int[] rgb;
	private PDF_FONT font;
	private int fontsize;
	private boolean bold;
	private boolean italic;
	private POSITION_H alignment;

	public PDF_ItemText( final float x, final float y, final String text ) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.rgb = new int[3];
		this.font = PDF_FONT.HELVETICA;
		this.fontsize = 12;
		this.bold = false;
		this.italic = false;
		this.alignment = POSITION_H.LEFT;
	}

	@Override
	public void draw( final PDF_Page page, final PdfContentByte cb ) {
		cb.setColorFill( new Color( this.rgb[0], this.rgb[1], this.rgb[2] ) );

		cb.beginText();
		// The chosen font provides the base font that matches the bold and italic flags.
		cb.setFontAndSize( this.font.getBaseFont( this.bold, this.italic ), this.fontsize );

		int align = PdfContentByte.ALIGN_LEFT;

		// Only RIGHT and CENTER change the alignment; any other value stays left-aligned.
		if(this.alignment == POSITION.RIGHT)
			align = PdfContentByte.ALIGN_RIGHT;

		if(this.alignment == POSITION.CENTER)
			align = PdfContentByte.ALIGN_CENTER;

		// x is the anchor point for the alignment, so right-aligned text ends at x. The baseline's
		// y is flipped against the page height, and the text is not rotated.
		cb.showTextAligned( align, this.text, this.x, page.getHeight() - this.y, 0 );
		cb.endText();
	}

	public PDF_ItemText setAlignment( final POSITION_H alignment ) {
		this.alignment = alignment;
		return this;
	}

	public PDF_ItemText setAlignRight() {
		this.alignment = POSITION_H.RIGHT;
		return this;
	}

	public PDF_ItemText setBold() {
		this.bold = true;
		return this;
	}

	/**
	 * Exactly three components are required, each from 0 to 255, and the array is kept as given.
	 */
	public PDF_ItemText setColor( final int... rgb ) {
		Err.ifNot( 3, rgb.length );
		Err.ifOutOfBounds( 0, 255, rgb[0] );
		Err.ifOutOfBounds( 0, 255, rgb[1] );
		Err.ifOutOfBounds( 0, 255, rgb[2] );
		this.rgb = rgb;
		return this;
	}

	public PDF_ItemText setFont( final PDF_FONT font ) {
		Err.ifNull( font );
		this.font = font;
		return this;
	}

	public PDF_ItemText setFontsize( final int fontsize ) {
		// Font sizes outside 4 to 150 are checked by Err.ifOutOfBounds.
		Err.ifOutOfBounds( 4, 150, fontsize );
		this.fontsize = fontsize;
		return this;
	}

	public PDF_ItemText setItalic() {
		this.italic = true;
		return this;
	}
}
