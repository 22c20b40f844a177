/*
 * Builds a sample multi-page PDF in the temporary directory. It tries page formats, orientation,
 * background colours, positioned and aligned text, lines, rectangles, circles, images, and
 * document-level text and paragraphs. Each pdf.newPage() call returns a page, which is then
 * configured and filled, and the document-level newText and newParagraph calls are made after a
 * newPage call. close is called once, after all pages, and any Throwable ends the program through
 * Err.exit.
 */
package de.mn77.ext.pdf.create._test;

import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.error.Err;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.SysDir;
import de.mn77.ext.pdf.create.PDF_Document;
import de.mn77.ext.pdf.create.constant.PDF_FONT;
import de.mn77.ext.pdf.create.constant.PDF_PAGEFORMAT;
import de.mn77.ext.pdf.create.page.PDF_Page;
import de.mn77.lib.graphic.MImage;

public class Test_PDF_Create {

	public static void main(final String[] args) {
		try {
			final I_File file = SysDir.temp().fileMay("testpdf", "pdf");
			final PDF_Document pdf = new PDF_Document(file);

			// Pages - Choosing Format, Orientation, Color
			final PDF_Page page1 = pdf.newPage();	//A4-Portrait
			page1.newText(50f, 50f, "Seite 1");
			page1.newText(50f, 75f, "Dieser Text ist frei positioniert!");
			// With the default LEFT alignment, x = 0 puts the start of the text at the left edge
			// of the page.
			page1.newText(0, 150f, "Dieser Text ist linksb\u00fcndig");
			// getWidth() reads the format rectangle, rotated when landscape, so half of it is the
			// horizontal centre, and CENTER alignment centres the text on that x.
			page1.newText(page1.getWidth() / 2, 150f, "Dieser Text ist mittig").setAlignment(POSITION_H.CENTER);
			// With RIGHT alignment, x is where the text ends, so the full page width makes the
			// text end at the right edge.
			page1.newText(page1.getWidth(), 150f, "Dieser Text ist rechtsb\u00fcndig").setAlignment(POSITION_H.RIGHT);

			// Each setter returns the same page, so the calls can be chained; setOrientation(true)
			// selects landscape, which swaps width and height.
			final PDF_Page page2 = pdf.newPage()		// A5 Landscape
				.setFormat(PDF_PAGEFORMAT.A5)
				.setOrientation(true);
			page2.newLine(10f, 100f, 300f, 100f);
			// Page defaults are copied into each item when it is created, so this colour applies
			// only to texts added after this call. The second text then sets its own colour.
			page2.setFontColor(0, 0, 255);
			page2.newText(30f, 100f, "ABCDEFGH").setFont(PDF_FONT.COURIER).setFontsize(16);
			page2.newText(150f, 100f, "abcdefgh").setFont(PDF_FONT.HELVETICA).setFontsize(32).setColor(255, 0, 0);

			pdf.newPage()					// Page 3
				.setFormat(PDF_PAGEFORMAT.A4)
				.setOrientation(false)
				.setBackground(255, 255, 0);	// Yellow
			pdf.newParagraph("Seite 3");

			pdf.newPage()					// Page 4
				.setOrientation(true)
				.setBackground(255, 0, 255)		// Magenta
				.setFormat(PDF_PAGEFORMAT.A4);
			pdf.newParagraph("Seite 4");

			final PDF_Page page5 = pdf.newPage()	// Page 5
				.setBackground(255, 255, 255)	// White
				.setOrientation(false)
				.setFormat(PDF_PAGEFORMAT.A4);
			pdf.newText("Seite5").setBackground(0, 0, 255);

			page5.newLine(10f, 100f, 300f, 300f).setColor(255, 100, 0);
			page5.newLine(100f, 80f, 200f, 80f).setColor(255, 100, 255);
			page5.newLine(50f, 350f, 500f, 350f).setColor(0, 255, 0);
			// Only items created after this call get thickness 3, so the three lines above keep
			// the default of 1.
			page5.setThickness(3);
			// setLineColor returns the page, so the rectangle is created with border colour
			// (100,100,255), thickness 3 and the still-default fill of {0,0,0}.
			page5.setLineColor(100, 100, 255).newRectangle(50f, 200f, 100f, 100f);
			page5.setFillColor(0, 255, 0).newRectangle(60f, 210f, 100f, 100f).setStyle(true, false);	// Only Fill
			page5.setFillColor(255, 100, 0).newCircle(200f, 200f, 50f).setStyle(true, false);			// Only Fill
			page5.setFillColor(255, 100, 0).newCircle(300f, 300f, 50f).setStyle(false, true);			// Only Border

			pdf.newPage();			// Page 6
			// Items

			pdf.newText("Dies ist ein Textelement!").setBackground(0, 0, 255);
			pdf.newText("Dies ist ein Textelement!").setBackground(255, 0, 0);
			pdf.newParagraph("Dies ist ein Absatz");
			pdf.newParagraph("Dies ist ein Absatz");

			final PDF_Page page7 = pdf.newPage();			// Page 7
			pdf.newText("Seite 7");
			// Without a size argument, newImage draws the image at its own width and height.
			page7.newImage(new MImage(100, 100, 255, 100, 100), 100f, 100f);
			page7.newImage(new MImage(100, 100, 100, 255, 100), 200f, 200f);
			page7.newImage(new MImage(100, 100, 100, 100, 255), 300f, 100f);

			pdf.close();
		}
		catch(final Throwable t) {
			Err.exit(t);
		}
	}

}
