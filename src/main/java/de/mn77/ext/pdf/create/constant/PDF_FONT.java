/*
 * Maps three standard PDF font families to the names of their four style variants. It loads the
 * matching iText (com.lowagie) BaseFont. getName picks the variant from the bold and italic flags,
 * and getBaseFont passes that name to BaseFont.createFont, turning checked exceptions into runtime
 * errors.
 */
package de.mn77.ext.pdf.create.constant;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import de.mn77.base.error.Err;

import java.io.IOException;

/**
 * A base font definition
 */
public enum PDF_FONT {

	HELVETICA("Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique"),
	COURIER("Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique"),
	TIMES("Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic");

	private final String regular;
	private final String bold;
	private final String italic;
	private final String boldItalic;


	/**
	 * The arguments are in the order regular, bold, italic, bold-italic, matching the constant
	 * declarations above.
	 */
	private PDF_FONT(final String regular, final String fett, final String kursiv, final String boldItalic) {
		this.regular = regular;
		this.bold = fett;
		this.italic = kursiv;
		this.boldItalic = boldItalic;
	}


	public BaseFont getBaseFont(final boolean bold, final boolean italic) {
		BaseFont result = null;
		try {
			// Cp1252 is the Windows Latin-1 encoding, which covers characters such as ü, and false
			// means the font is not embedded in the file.
			result = BaseFont.createFont(this.getName(bold, italic), "Cp1252", false);
		}
		catch(final DocumentException e) {
			throw Err.newRuntime("PDF-Error", e);
		}
		catch(final IOException e) {
			throw Err.newRuntime("Font not available!", e, this.getName(bold, italic));
		}
		Err.ifNull(result);
		return result;
	}

	/**
	 * Example: on HELVETICA, bold = true and italic = false reaches the second check and returns
	 * "Helvetica-Bold"; only true/true falls through to boldItalic.
	 */
	public String getName(final boolean bold, final boolean italic) {
		if(!bold && !italic) return this.regular;
		if(bold && !italic) return this.bold;
		if(!bold && italic) return this.italic;
		return this.boldItalic;
	}

}
