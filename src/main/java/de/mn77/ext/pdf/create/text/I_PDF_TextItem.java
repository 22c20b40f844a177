/*
 * Contract for a text element added to the document's flowing text.
 */
package de.mn77.ext.pdf.create.text;

import com.lowagie.text.Document;

public interface I_PDF_TextItem<TA extends I_PDF_TextItem<?>> {

	public void draw( Document document );
}
