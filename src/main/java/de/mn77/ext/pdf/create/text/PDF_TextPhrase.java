/*
 * Adds its text to the document as a phrase, checking the text when it is built and rethrowing a
 * DocumentException from add as a runtime error.
 */
package de.mn77.ext.pdf.create.text;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;

import de.mn77.base.error.Err;

public class PDF_TextPhrase implements I_PDF_TextItem<PDF_TextPhrase> {
	private String text = null;

	public PDF_TextPhrase( final String text ) {
		Err.ifEmpty( text );
		this.text = text;
	}

	@Override
	public void draw( final Document document ) {
		final Phrase erg = new Phrase(this.text);
		try {
			document.add( erg );
		}
		catch(final DocumentException e) {
			throw Err.newRuntime( "PDF-Error", e );
		}
	}
}
