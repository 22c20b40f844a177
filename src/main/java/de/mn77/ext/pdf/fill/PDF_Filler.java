/*
 * Fills the AcroForm fields of a template PDF from maps of field name to value. The single-map
 * fill stamps the template straight into the target stream and leaves the fields editable. The
 * multi-map fill stamps a flattened copy per map into a temporary file, reads it back and appends
 * its first page to one PdfCopy output that carries metadata from PDF_FillInfo. Each operation
 * opens the template anew through iReader, so the stored source must yield a fresh stream whenever
 * it is read more than once.
 */
package de.mn77.ext.pdf.fill;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PRAcroForm;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

public class PDF_Filler {

	/**
	 * Holds a path String, an InputStream or a Function returning an InputStream; iReader
	 * dispatches on which one it is.
	 */
	private final Object source;
	/**
	 * When true, fields with no matching map key are reported through MOut.dev.
	 */
	private boolean debug = false;


	public PDF_Filler( final Function<?,InputStream> source_pdf ) {
		this.source = source_pdf;
	}

	public PDF_Filler( final InputStream source_pdf ) {
		this.source = source_pdf;
	}

	public PDF_Filler( final String source_pdf ) {
		this.source = source_pdf;
	}


	public void fill( final FileOutputStream target, final Map<String,String> data ) throws DocumentException, Err_FileSys {
		this.iFillSinglePage( target, data, false );
	}

	public void fill( final FileOutputStream target, final String tmpFile, final I_Iterable<Map<String,String>> pages, final PDF_FillInfo info ) throws DocumentException, Err_FileSys {
		// The first reader and each page need their own template stream, so a bare InputStream,
		// which can be read only once, is refused here.
		if( !(this.source instanceof Function) && !(this.source instanceof String) )
			Err.forbidden( "Für mehrere Seiten werden mehrere Streams auf das Template benötigt!" );
		try {
			PdfReader reader = this.iReader();
			// The output page size follows the template's first page, rotation included.
			Document document = new Document( reader.getPageSizeWithRotation( 1 ) );
			PdfCopy pdfcopy = new PdfCopy( document, target );
			if( info.PDF_VERSION.get() != null )
				pdfcopy.setPdfVersion( info.PDF_VERSION.get() );
			if( info.PDF_FORMAT.get() != null )
				pdfcopy.setPDFXConformance( info.PDF_FORMAT.get() ); // z.B. PdfWriter.PDFX32003
			if( info.COMPRESS.get() )
				pdfcopy.setFullCompression();
			document.open();
			if( info.AUTHOR.get() != null )
				document.addAuthor( info.AUTHOR.get() );
			if( info.BETREFF.get() != null )
				document.addSubject( info.BETREFF.get() );

			document.addCreationDate();

			if( info.ERSTELLER.get() != null )
				document.addCreator( info.ERSTELLER.get() );
			if( info.TITEL.get() != null )
				document.addTitle( info.TITEL.get() );
			// XMP metadata is only created when a PDF/X conformance level was set.
			if( info.PDF_FORMAT.get() != null )
				pdfcopy.createXmpMetadata();

			// With three maps there are three iterations, each reusing tmpFile, so the output gets
			// three pages, one per map.
			for( Map<String,String> page : pages ) {
				PdfStamper stamp = this.iFillSinglePage( new FileOutputStream( tmpFile ), page, true );
				PdfReader newPageReader = new PdfReader( tmpFile );
				// Only page 1 of each filled copy is imported; any further template pages are
				// dropped.
				pdfcopy.addPage( stamp.getImportedPage( newPageReader, 1 ) );
				// The temp file is deleted once its page is copied, so no filled copy stays on
				// disk.
				new File( tmpFile ).delete();
			}
			document.close();
			pdfcopy.close();
			reader.close();

		} catch( IOException e ) {
			throw Err.wrap( e, "Dateifehler" );
		}
	}

	public void fill( final I_File target, final Map<String,String> data ) throws DocumentException, Err_FileSys {
		this.fill( target.write(), data );
	}

	public void fill( final I_File target, final String tmp_file, final I_Iterable<Map<String,String>> data, final PDF_FillInfo info ) throws DocumentException, Err_FileSys {
		this.fill( target.write(), tmp_file, data, info );
	}

	/**
	 * A FileNotFoundException from opening the path, including when the file cannot be created, is
	 * wrapped through Err.wrap.
	 */
	public void fill( final String target, final Map<String,String> data ) throws DocumentException, Err_FileSys {
		try {
			this.fill( new FileOutputStream( target ), data );
		} catch( FileNotFoundException e ) {
			throw Err.wrap( e, "Datei existiert nicht!" );
		}
	}

	public void fill( final String target, final String tmp_file, final I_Iterable<Map<String,String>> data, final PDF_FillInfo info ) throws DocumentException, Err_FileSys {
		try {
			this.fill( new FileOutputStream( target ), tmp_file, data, info );
		} catch( FileNotFoundException e ) {
			throw Err.wrap( e, "Datei existiert nicht!" );
		}
	}

	/**
	 * Returns an empty list when the template has no AcroForm; otherwise the names come in the
	 * order the form lists them.
	 */
	public I_Iterable<String> getFieldNames() throws IOException {
		I_List<String> result = new SimpleList<>();
		PdfReader reader = this.iReader();
		if( reader.getAcroForm() == null )
			return result;
		Iterator<PRAcroForm.FieldInformation> i = reader.getAcroForm().getFields().iterator();
		while( i.hasNext() ) {
			PRAcroForm.FieldInformation field = i.next();
			result.add( field.getName() );
		}
		return result;
	}

	public void setDebug( final boolean b ) {
		this.debug = b;
	}


	// Private

	private PdfStamper iFillSinglePage( final FileOutputStream dest_pdf, final Map<String,String> data, final boolean flattening ) throws DocumentException, Err_FileSys {
		// Stamps one filled copy of the template into dest_pdf with full compression, and flattens
		// the fields into page content when asked.
		try {
			PdfReader reader = this.iReader();
			PdfStamper stamp = new PdfStamper( reader, dest_pdf );
			stamp.setFullCompression();
			if( flattening )
				stamp.setFormFlattening( true );
			AcroFields form = stamp.getAcroFields();
			Iterator<PRAcroForm.FieldInformation> i = reader.getAcroForm().getFields().iterator();
			while( i.hasNext() ) {
				PRAcroForm.FieldInformation field = i.next();
				String feldname = field.getName();
				// Map keys without a matching field are ignored; fields without a key keep their
				// template value.
				if( data.keySet().contains( feldname ) )
					form.setField( feldname, data.get( feldname ) );
				else
					if( this.debug ) MOut.dev( "Kein Text für Feld gefunden: " + feldname );
			}
			// Closing writes the output, so the caller receives a stamper that is already closed.
			stamp.close();
			return stamp;
		} catch( IOException e ) {
			throw Err.wrap( e, "Dateifehler" );
		}
	}

	/**
	 * Builds a new reader on every call; a Function source is applied to null to obtain a fresh
	 * stream.
	 */
	private PdfReader iReader() throws IOException {
		if( this.source instanceof String ) {
			return new PdfReader( (String)this.source );
		} else if( this.source instanceof InputStream )
			return new PdfReader( (InputStream)this.source );
		else if( this.source instanceof Function )
			return new PdfReader( ((Function<?,InputStream>)this.source).apply( null ) );
		else
			throw Err.impossible();
	}

}
