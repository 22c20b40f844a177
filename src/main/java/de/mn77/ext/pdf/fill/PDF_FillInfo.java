/*
 * Holds optional metadata and writer settings read by the multi-page PDF_Filler fill; boxes whose
 * value is null are skipped there, while COMPRESS starts as false.
 */
package de.mn77.ext.pdf.fill;

import com.lowagie.text.pdf.PdfName;

import de.mn77.base.data.constant.ACCESS;
import de.mn77.base.data.container.Box;

public class PDF_FillInfo {
	public final Box<String>   TITEL        = new Box<>(ACCESS.FULL);
	public final Box<String>   BETREFF      = new Box<>(ACCESS.FULL);
	public final Box<String>   AUTHOR       = new Box<>(ACCESS.FULL);
	public final Box<String>   ERSTELLER    = new Box<>(ACCESS.FULL);

	public final Box<PdfName>  PDF_VERSION  = new Box<>(ACCESS.FULL);
	/**
	 * Passed to setPDFXConformance as the conformance level.
	 */
	public final Box<Integer>  PDF_FORMAT   = new Box<>(ACCESS.FULL);
	public final Box<Boolean>  COMPRESS     = new Box<>(ACCESS.FULL, false);
}
