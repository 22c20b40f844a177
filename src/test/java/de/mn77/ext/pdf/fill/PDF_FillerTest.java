/*
 * Tests PDF_Filler, which writes values into the text fields of a form PDF, against a template
 * rebuilt before each test in the JUnit temporary directory. The filler is built from a path, an
 * InputStream or a Function that yields streams, and fill writes to a path or an I_File.
 * Single-page fills keep the form fields with their values. The many-page fill reads a fresh
 * template stream per page, applies the document info and leaves the values as page text with no
 * fields left.
 */
package de.mn77.ext.pdf.fill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.SysDir;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PDF_FillerTest {

	@TempDir
	Path   dir;
	String template;


	/** A template with the text fields name and city */
	@BeforeEach
	void makeTemplate() throws Exception {
		// Each test gets a new template, since the temporary directory and this file are made
		// again before every test method.
		this.template = this.dir.resolve("template.pdf").toString();
		final Document document = new Document(PageSize.A5);
		final PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(this.template));
		document.open();
		document.add(new Paragraph("Formular"));
		// Field rectangles use PDF coordinates measured up from the bottom: name spans y 400 to
		// 420 and city 360 to 380, as y drops by 40 per field.
		float y = 400;
		for(final String name : new String[]{"name", "city"}) {
			writer.addAnnotation(new TextField(writer, new Rectangle(50, y, 300, y + 20), name).getTextField());
			y -= 40;
		}
		document.close();
	}

	@Test
	void onePageFromPathIntoPath() throws Exception {
		final String target = this.dir.resolve("one.pdf").toString();
		// The key other matches no field; the test expects it to be skipped without error, while
		// city stays empty.
		new PDF_Filler(this.template).fill(target, Map.of("name", "Anna", "other", "x"));

		final PdfReader reader = new PdfReader(target);
		assertEquals("Anna", reader.getAcroFields().getField("name"));
		assertEquals("", reader.getAcroFields().getField("city"));
	}

	@Test
	void onePageFromStreamIntoI_File() throws Exception {
		try(InputStream in = new FileInputStream(this.template)) {
			new PDF_Filler(in).fill(SysDir.temp().fileMay("pdf_filler_test", "pdf"), Map.of("city", "Berlin"));
		}
		// The test expects SysDir.temp() to resolve to java.io.tmpdir, so it reads the result
		// under that directory.
		final String target = System.getProperty("java.io.tmpdir") + "/pdf_filler_test.pdf";
		assertEquals("Berlin", new PdfReader(target).getAcroFields().getField("city"));
		new java.io.File(target).delete();
	}

	@Test
	void manyPagesFromFunction() throws Exception {
		// Each call opens a new stream on the template and ignores its argument, so every page can
		// read the whole template from the start.
		final Function<Object, InputStream> source = x -> {
			try {
				return new FileInputStream(this.template);
			}
			catch(final Exception e) {
				throw new RuntimeException(e);
			}
		};
		final SimpleList<Map<String, String>> pages = new SimpleList<>();
		pages.add(Map.of("name", "Anna", "city", "Berlin"));
		pages.add(Map.of("name", "Bernd", "city", "Hamburg"));
		final PDF_FillInfo info = new PDF_FillInfo();
		info.TITEL.set("Titel");
		info.AUTHOR.set("Autor");
		info.COMPRESS.set(true);
		final String target = this.dir.resolve("many.pdf").toString();
		// Each map in pages fills one page, which the text checks below confirm: Anna and Berlin
		// on page 1, Bernd and Hamburg on page 2.
		new PDF_Filler(source).fill(target, this.dir.resolve("tmp.pdf").toString(), pages, info);

		final PdfReader reader = new PdfReader(target);
		assertEquals(2, reader.getNumberOfPages());
		assertEquals("Titel", reader.getInfo().get("Title"));
		assertEquals("Autor", reader.getInfo().get("Author"));
		// Page 2 keeps the template's A5 width of 420 points.
		assertEquals(420f, reader.getPageSize(2).getWidth(), 1f);
		// Flattened: the values are page text, no fields are left
		assertTrue(reader.getAcroFields().getAllFields().isEmpty());
		final PdfTextExtractor text = new PdfTextExtractor(reader);
		assertTrue(text.getTextFromPage(1).contains("Anna") && text.getTextFromPage(1).contains("Berlin"));
		assertTrue(text.getTextFromPage(2).contains("Bernd") && text.getTextFromPage(2).contains("Hamburg"));
	}

	@Test
	void fieldNames() throws Exception {
		try(InputStream in = new FileInputStream(this.template)) {
			// The names come in the order the fields were added in makeTemplate.
			assertEquals(List.of("name", "city"), new PDF_Filler(in).getFieldNames());
		}
		final String plain = this.dir.resolve("plain.pdf").toString();
		final Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(plain));
		document.open();
		document.add(new Paragraph("Ohne Formular"));
		document.close();
		// A PDF without a form yields an empty iterable rather than an error.
		assertFalse(new PDF_Filler(plain).getFieldNames().iterator().hasNext());
	}

	@Test
	void oneStreamIsRefusedForManyPages() throws Exception {
		try(InputStream in = new FileInputStream(this.template)) {
			final PDF_Filler filler = new PDF_Filler(in);
			final String target = this.dir.resolve("refused.pdf").toString();
			// The refusal holds even for an empty page list, so it depends on the single-stream
			// source and not on the number of pages.
			assertThrows(Err_Runtime.class, () -> filler.fill(target, "tmp.pdf", new SimpleList<>(), new PDF_FillInfo()));
		}
	}

}
