/*
 * Builds a PDF by collecting pages and text items in call order and rendering them all when close
 * is called. The constructors only open the output stream; nothing is written until close. In
 * close, the first PDF_Page creates the iText Document and PdfWriter at that page's size; each
 * later page switches the page size and starts a new page. Text items are drawn into the Document
 * opened by the most recent preceding page, and every item that is not a PDF_Page is cast to
 * I_PDF_TextItem. Closing the Document finishes the PDF in the stream.
 */
package de.mn77.ext.pdf.create;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_File;
import de.mn77.ext.pdf.create.page.PDF_Page;
import de.mn77.ext.pdf.create.text.I_PDF_TextItem;
import de.mn77.ext.pdf.create.text.PDF_TextChunk;
import de.mn77.ext.pdf.create.text.PDF_TextParagraph;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class PDF_Document {

	private OutputStream stream;
	/**
	 * Holds PDF_Page objects and text items in the order the new-methods were called, which is the
	 * order they appear in the output.
	 */
	private final List<Object> items;


	/**
	 * The output stream is opened here, so the target file is created or truncated as soon as the
	 * object is built.
	 */
	public PDF_Document(final File  pdfFile) throws Err_FileSys {
		Err.ifNull(pdfFile);
		try {
			this.stream = new FileOutputStream(pdfFile);
		}
		catch(final FileNotFoundException e) {
			throw Err.wrap(e, "File not found");
		}
		this.items = new SimpleList<>();
	}

	public PDF_Document(final I_File pdfFile) throws Err_FileSys {
		Err.ifNull(pdfFile);
		this.stream = pdfFile.write();
		this.items = new SimpleList<>();
	}

	public PDF_Document(final String pdfFile) throws Err_FileSys {
		Err.ifNull(pdfFile);
		try {
			this.stream = new FileOutputStream(pdfFile);
		}
		catch(final FileNotFoundException e) {
			throw Err.wrap(e, pdfFile);
		}
		this.items = new SimpleList<>();
	}

	public void close() {
		Document document = null;
		PdfWriter writer = null;

		for(final Object item : this.items)
			if(item instanceof PDF_Page) {
				final PDF_Page page = (PDF_Page)item;
				Rectangle rect = page.getFormat().getRectangle();
				// Landscape swaps width and height of the format's rectangle, e.g. 595×842 becomes
				// 842×595.
				if(page.isLandscape())
					rect = rect.rotate();
				try {
					if(document == null) {
						document = new Document(rect);
						writer = PdfWriter.getInstance(document, this.stream);
						// Output is declared as PDF version 1.2.
						writer.setPdfVersion(PdfWriter.VERSION_1_2);
						document.open();
					}
					else {
						// The size must be set before newPage so it applies to the page that
						// newPage starts.
						document.setPageSize(rect);
						document.newPage();
						writer.setPageEmpty(false);
					}
					// An empty chunk gives the page content through the Document, alongside what
					// page.draw puts on the writer's direct content.
					document.add(new Chunk(""));
					page.draw(writer.getDirectContent());
				}
				catch(final DocumentException e) {
					throw Err.direct("PDF-Error", e);
				}
			}
			else {
				final I_PDF_TextItem txt = (I_PDF_TextItem)item;
				// Drawn into the Document, so text flows onto the page currently open.
				txt.draw(document);
			}
		document.close();
	}

	public PDF_Page newPage() {
		final PDF_Page result = new PDF_Page();
		this.items.add(result);
		return result;
	}

	public PDF_TextParagraph newParagraph(final String text) {
		final PDF_TextParagraph result = new PDF_TextParagraph(text);
		this.items.add(result);
		return result;
	}

	public PDF_TextChunk newText(final String text) {
		final PDF_TextChunk result = new PDF_TextChunk(text);
		this.items.add(result);
		return result;
	}

}
