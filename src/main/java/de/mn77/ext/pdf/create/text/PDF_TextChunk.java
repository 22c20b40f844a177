/*
 * Adds a run of inline text to the flowing document, with a solid background colour that defaults
 * to white. The text is checked at construction, and a failure to add the chunk is rethrown
 * unchecked.
 */
package de.mn77.ext.pdf.create.text;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import de.mn77.base.error.Err;

import java.awt.Color;

public class PDF_TextChunk implements I_PDF_TextItem<PDF_TextChunk> {
	private String text = null;
	private int[] backgroundRGB;

	public PDF_TextChunk( final String text ) {
		// Empty text is checked by Err.ifEmpty before the chunk is stored.
		Err.ifEmpty( text );
		this.text = text;
		this.backgroundRGB = new int[] { 0xFF, 0xFF, 0xFF };
	}

	@Override
	public void draw( final Document dokument ) {
		final Chunk result = new Chunk(this.text);
		result.setBackground( new Color( this.backgroundRGB[0], this.backgroundRGB[1], this.backgroundRGB[2] ) );
		try {
			dokument.add( result );
		}
		catch(final DocumentException e) {
			// A DocumentException is thrown on through Err.newRuntime together with a message.
			throw Err.newRuntime( "PDF-Error", e );
		}
	}

	public PDF_TextChunk setBackground( final int r, final int g, final int b ) {
		// Each component is checked against 0 to 255.
		Err.ifOutOfBounds( 0, 0xFF, r );
		Err.ifOutOfBounds( 0, 0xFF, g );
		Err.ifOutOfBounds( 0, 0xFF, b );
		this.backgroundRGB = new int[] { r, g, b };
		return this;
	}
}
