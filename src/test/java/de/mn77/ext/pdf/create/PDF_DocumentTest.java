/*
 * Tests PDF_Document and its pages by writing real PDF files into a JUnit temporary directory and
 * reading them back with PdfReader and PdfTextExtractor. A page is built through chained setters
 * on the PDF_Page that newPage returns. newParagraph and newText called on the document land on
 * the page added last. close writes the file that the assertions then open. Smaller tests check
 * the size helpers in Lib_Graphic and Lib_PDF and the checks that raise Err_Runtime or
 * Err_FileSys.
 */
package de.mn77.ext.pdf.create;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.SysDir;
import de.mn77.ext.pdf.Lib_PDF;
import de.mn77.ext.pdf.create.constant.PDF_FONT;
import de.mn77.ext.pdf.create.constant.PDF_PAGEFORMAT;
import de.mn77.ext.pdf.create.page.PDF_Page;
import de.mn77.lib.graphic.Lib_Graphic;
import de.mn77.lib.graphic.MImage;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDF_DocumentTest {

	@TempDir
	Path dir;


	@Test
	void pagesWithItemsAndFlowingText() throws Exception {
		final File file = this.dir.resolve("doc.pdf").toFile();
		final PDF_Document pdf = new PDF_Document(file);

		final PDF_Page page1 = pdf.newPage().setBackground(255, 255, 0);
		page1.newText(50f, 50f, "Helvetica links");
		// The x coordinate is half the page width, with centre alignment around it; the setters
		// return the text item, so they chain.
		page1.newText(page1.getWidth() / 2, 80f, "Courier fett mittig").setFont(PDF_FONT.COURIER).setBold().setAlignment(POSITION_H.CENTER);
		// With right alignment the x coordinate is the full page width, so the text ends at the
		// right edge.
		page1.newText(page1.getWidth(), 110f, "Times rechts").setFont(PDF_FONT.TIMES).setAlignRight();
		page1.newText(50f, 140f, "Times kursiv").setFont(PDF_FONT.TIMES).setItalic();
		page1.newLine(10f, 200f, 300f, 200f).setColor(255, 0, 0);
		page1.setFillColor(0, 255, 0).newRectangle(50f, 250f, 100f, 50f).setStyle(true, true);
		page1.newCircle(300f, 300f, 40f).setStyle(true, false);
		// A 40 by 20 source in a 20 by 20 box uses the same numbers as the first case of
		// imagesKeepTheirAspectRatio.
		page1.newImage(new MImage(40, 20, 0, 0, 255), 100f, 400f, 20, 20);
		// Called on the document, both go to the page added last, and the assertions find them in
		// the text of page 1.
		pdf.newParagraph("Absatz eins");
		pdf.newText("Textelement").setBackground(0, 0, 255);

		pdf.newPage().setFormat(PDF_PAGEFORMAT.A5).setOrientation(true).setBackground(255, 0, 255);
		pdf.newParagraph("Seite zwei");
		pdf.close();

		final PdfReader reader = new PdfReader(file.getAbsolutePath());
		assertEquals(2, reader.getNumberOfPages());
		assertEquals(595f, reader.getPageSizeWithRotation(1).getWidth(), 1f);
		assertEquals(842f, reader.getPageSizeWithRotation(1).getHeight(), 1f);
		assertEquals(595f, reader.getPageSizeWithRotation(2).getWidth(), 1f);
		// getPageSizeWithRotation swaps width and height for a 90 degree rotation, so the A5 page
		// of 420 by 595 points reads as 595 by 420; A4 above is 595 by 842.
		assertEquals(420f, reader.getPageSizeWithRotation(2).getHeight(), 1f);
		assertEquals(90, reader.getPageRotation(2));

		final PdfTextExtractor text = new PdfTextExtractor(reader);
		for(final String s : new String[]{"Helvetica links", "Courier fett mittig", "Times rechts", "Times kursiv", "Absatz eins", "Textelement"})
			assertTrue(text.getTextFromPage(1).contains(s), s);
		assertTrue(text.getTextFromPage(2).contains("Seite zwei"));
		// The backgrounds: yellow and magenta fills
		assertTrue(new String(reader.getPageContent(1)).contains("1 1 0 rg"));
		assertTrue(new String(reader.getPageContent(2)).contains("1 0 1 rg"));
		reader.close();
	}

	@Test
	void fromPathAndI_File() throws Exception {
		final String path = this.dir.resolve("path.pdf").toString();
		final PDF_Document fromPath = new PDF_Document(path);
		fromPath.newPage();
		fromPath.newParagraph("Pfad");
		fromPath.close();
		assertTrue(new PdfTextExtractor(new PdfReader(path)).getTextFromPage(1).contains("Pfad"));

		// The test expects SysDir.temp() to resolve to java.io.tmpdir, so it checks and deletes
		// the file there.
		final File temp = new File(System.getProperty("java.io.tmpdir"), "pdf_document_test.pdf");
		final PDF_Document fromFile = new PDF_Document(SysDir.temp().fileMay("pdf_document_test", "pdf"));
		fromFile.newPage();
		fromFile.close();
		assertTrue(Files.size(temp.toPath()) > 0);
		temp.delete();
	}

	@Test
	void imagesKeepTheirAspectRatio() {
		// 40 by 20 into a 20 by 20 box scales by min(20/40, 20/20) = 0.5, giving 20 by 10; 10 by
		// 40 into 100 by 60 scales by min(100/10, 60/40) = 1.5, giving 15 by 60.
		assertEquals(new Point(20, 10), Lib_Graphic.computeResize(40, 20, 20, 20));
		assertEquals(new Point(15, 60), Lib_Graphic.computeResize(10, 40, 100, 60));
	}

	@Test
	void cmToPoints() {
		// 2.54 cm is one inch, which is 72 points, so 1 cm is 72 / 2.54, about 28.35.
		assertEquals(72f, Lib_PDF.cm2p(2.54), 0.001f);
		assertEquals(28.35f, Lib_PDF.cm2p(1), 0.01f);
	}

	@Test
	void invalidValuesAreRefused() {
		final PDF_Page page = new PDF_Page();
		// Colour components above 255, out-of-range font sizes, zero thickness, both rectangle
		// style flags false and an empty paragraph all raise Err_Runtime.
		assertThrows(Err_Runtime.class, () -> page.setBackground(256, 0, 0));
		assertThrows(Err_Runtime.class, () -> page.setFillColor(0, 0));
		assertThrows(Err_Runtime.class, () -> page.setFontSize(101));
		assertThrows(Err_Runtime.class, () -> page.setThickness(0));
		assertThrows(Err_Runtime.class, () -> page.newText(0, 0, "x").setFontsize(3));
		assertThrows(Err_Runtime.class, () -> page.newRectangle(0, 0, 1, 1).setStyle(false, false));
		assertThrows(Err_Runtime.class, () -> new PDF_Document(this.dir.resolve("x.pdf").toString()).newParagraph(""));
		// A directory given as the target path raises Err_FileSys.
		assertThrows(Err_FileSys.class, () -> new PDF_Document(this.dir.toString()));
	}

}
