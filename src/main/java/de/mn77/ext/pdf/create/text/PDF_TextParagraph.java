/*
 * Adds its text to the document as a paragraph of its own, checking the text when it is built and
 * rethrowing add failures as runtime errors.
 */
package de.mn77.ext.pdf.create.text;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;

import de.mn77.base.error.Err;

public class PDF_TextParagraph implements I_PDF_TextItem<PDF_TextParagraph> {
	private String text = null;

	public PDF_TextParagraph( final String text ) {
		Err.ifEmpty( text );
		this.text = text;
	}

	@Override
	public void draw( final Document dokument ) {
		final Paragraph result = new Paragraph(this.text);
		try {
			dokument.add( result );
		}
		catch(final DocumentException e) {
			throw Err.newRuntime( "PDF-Error", e );
		}
	}
}
