/*
 * Contract for a shape, image or text placed at fixed coordinates on a page.
 */
package de.mn77.ext.pdf.create.page.item;

import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.ext.pdf.create.page.PDF_Page;

public interface I_PDF_Item {

	public void draw( PDF_Page page, PdfContentByte cb );
}
