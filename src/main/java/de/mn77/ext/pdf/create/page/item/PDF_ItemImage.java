/*
 * Places a raster image on a page, scaled to a size computed from its own width and height and the
 * dx/dy values. (x, y) gives the top-left corner measured from the top of the page.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.page.PDF_Page;
import de.mn77.lib.graphic.I_Image;
import de.mn77.lib.graphic.Lib_Graphic;

import java.awt.Point;

public class PDF_ItemImage implements I_PDF_Item {
	private final float   x;
	private final float   y;
	private final int     dx;
	private final int     dy;
	private final I_Image image;


	public PDF_ItemImage( final I_Image image, final float x, final float y, final int dx, final int dy ) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public void draw( final PDF_Page page, final PdfContentByte cb ) {
		try {
			final Image b = Image.getInstance( this.image.getImage(), null, false );
			// The scaled size p, not dx/dy themselves, sets both the drawn size and the vertical
			// offset below.
			final Point p = Lib_Graphic.computeResize( this.image.getWidth(), this.image.getHeight(), this.dx, this.dy );
			b.scaleAbsolute( p.x, p.y );
			// The image is anchored at its bottom-left corner, so its height is subtracted as
			// well: page height 800, y=100 and p.y=50 give 650.
			b.setAbsolutePosition( this.x, page.getHeight() - this.y - p.y );
			cb.addImage( b );
		}
		catch(final Exception e) {
			throw Err.direct( "PDF-Error", e );
		}
	}
}
