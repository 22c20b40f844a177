/*
 * Holds one page's format, orientation, background and drawable items, plus default styles: line
 * thickness, line/fill/font colours, font, size and alignment. Each new* method creates an item,
 * copies the current defaults into it, appends it to the list and returns it for further changes.
 * Because of that copy, changing a default later affects only items created afterwards. draw
 * paints the background rectangle on the writer's under-content layer, then draws the items in
 * insertion order. Width and height come from the format rectangle, rotated when the page is
 * landscape.
 */
package de.mn77.ext.pdf.create.page;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;

import de.mn77.base.data.constant.position.POSITION_H;
import de.mn77.base.error.Err;
import de.mn77.ext.pdf.create.constant.PDF_FONT;
import de.mn77.ext.pdf.create.constant.PDF_PAGEFORMAT;
import de.mn77.ext.pdf.create.page.item.I_PDF_Item;
import de.mn77.ext.pdf.create.page.item.PDF_ItemCircle;
import de.mn77.ext.pdf.create.page.item.PDF_ItemImage;
import de.mn77.ext.pdf.create.page.item.PDF_ItemLine;
import de.mn77.ext.pdf.create.page.item.PDF_ItemRectangle;
import de.mn77.ext.pdf.create.page.item.PDF_ItemText;
import de.mn77.lib.graphic.I_Image;

import java.awt.Color;
import java.util.ArrayList;

public class PDF_Page {

	private boolean isLandscape;
	private PDF_PAGEFORMAT format;
	/**
	 * Items are drawn in insertion order, so a later item is painted over an earlier one.
	 */
	private final ArrayList<I_PDF_Item> items;	// Objects on the Page

	// Defaults
	private float lineThickness;
	/**
	 * Every colour is an RGB array of three components, each 0 to 255, enforced by the setters.
	 */
	private int[] colorBackground;
	private int[] colorLine;
	private int[] colorFont;
	private int[] colorFill;

	private int fontsize;
	private PDF_FONT font;
	private POSITION_H fontAlignment;


	public PDF_Page() {
		this.items = new ArrayList<>();

		this.isLandscape = false;
		this.format = PDF_PAGEFORMAT.A4;

		this.lineThickness = 1;
		this.colorBackground = new int[]{255, 255, 255};
		// A new int[3] holds {0,0,0}, so lines, text and fills default to black.
		this.colorLine = new int[3];
		this.colorFont = new int[3];
		this.colorFill = new int[3];

		this.fontsize = 12;
		this.font = PDF_FONT.HELVETICA;
		this.fontAlignment = POSITION_H.LEFT;
	}

	/**
	 * DO NOT CALL THIS METHOD!
	 */
	public void draw(final PdfContentByte cb) {
		// DO NOT CALL THIS METHOD!
		// Page-Format and Orientation
		Rectangle r = this.format.getRectangle();
		// rotate() swaps width and height, so an A4 rectangle becomes its landscape form.
		if(this.isLandscape) r = r.rotate();
		// The background goes under the page's flowing text and items.
		r.setBackgroundColor(new Color(this.colorBackground[0], this.colorBackground[1], this.colorBackground[2]));
		// The under-content layer is painted beneath the direct content, so the background never
		// covers the items.
		cb.getPdfWriter().getDirectContentUnder().rectangle(r);

		// Each item receives this page as well as the content byte.
		for(final I_PDF_Item e : this.items)
			e.draw(this, cb);
	}

	/**
	 * Returns the internal array itself, so changes to it alter the page's background.
	 */
	public int[] getBackground() {
		return this.colorBackground;
	}

	public PDF_PAGEFORMAT getFormat() {
		return this.format;
	}

	/**
	 * The same rotation as in draw keeps the reported size in line with the drawn page; for
	 * landscape, the height is the format's shorter side.
	 */
	public float getHeight() {
		Rectangle result = this.format.getRectangle();
		if(this.isLandscape) result = result.rotate();
		return result.getHeight();
	}

	public float getWidth() {
		Rectangle result = this.format.getRectangle();
		if(this.isLandscape) result = result.rotate();
		return result.getWidth();
	}

	public boolean isLandscape() {
		return this.isLandscape;
	}


	public PDF_ItemCircle newCircle(final float x, final float y, final float r) {
		final PDF_ItemCircle result = new PDF_ItemCircle(x, y, r);
		result.setLineThickness(this.lineThickness);
		result.setBorderColor(this.colorLine[0], this.colorLine[1], this.colorLine[2]);
		result.setFillColor(this.colorFill[0], this.colorFill[1], this.colorFill[2]);
		this.items.add(result);
		return result;
	}

	public PDF_ItemImage newImage(final I_Image image, final float x, final float y) {
		final PDF_ItemImage result = new PDF_ItemImage(image, x, y, image.getWidth(), image.getHeight());
		this.items.add(result);
		return result;
	}

	/**
	 * dx and dy set the drawn size instead of the image's own dimensions.
	 */
	public PDF_ItemImage newImage(final I_Image image, final float x, final float y, final int dx, final int dy) {
		final PDF_ItemImage result = new PDF_ItemImage(image, x, y, dx, dy);
		this.items.add(result);
		return result;
	}

	public PDF_ItemLine newLine(final float x1, final float y1, final float x2, final float y2) {
		final PDF_ItemLine result = new PDF_ItemLine(x1, y1, x2, y2);
		result.setThickness(this.lineThickness);
		result.setColor(this.colorLine[0], this.colorLine[1], this.colorLine[2]);
		this.items.add(result);
		return result;
	}

	public PDF_ItemRectangle newRectangle(final float x, final float y, final float dx, final float dy) {
		final PDF_ItemRectangle result = new PDF_ItemRectangle(x, y, dx, dy);
		result.setThickness(this.lineThickness);
		result.setBorderColor(this.colorLine[0], this.colorLine[1], this.colorLine[2]);
		result.setFillColor(this.colorFill[0], this.colorFill[1], this.colorFill[2]);
		this.items.add(result);
		return result;
	}

	public PDF_ItemText newText(final float x, final float y, final String text) {
		final PDF_ItemText result = new PDF_ItemText(x, y, text);
		result.setColor(this.colorFont[0], this.colorFont[1], this.colorFont[2]);
		result.setFont(this.font);
		result.setFontsize(this.fontsize);
		result.setAlignment(this.fontAlignment);
		this.items.add(result);
		return result;
	}


	/**
	 * Settings
	 */
	public PDF_Page setBackground(final int... rgb) {
		// The colour needs exactly three components, each 0 to 255. The array reference is stored
		// as passed, so a caller that later changes it also changes this default.
		Err.ifNot(3, rgb.length);
		Err.ifOutOfBounds(0, 255, rgb[0]);
		Err.ifOutOfBounds(0, 255, rgb[1]);
		Err.ifOutOfBounds(0, 255, rgb[2]);
		this.colorBackground = rgb;
		return this;
	}

	public PDF_Page setFillColor(final int... rgb) {
		Err.ifNot(3, rgb.length);
		Err.ifOutOfBounds(0, 255, rgb[0]);
		Err.ifOutOfBounds(0, 255, rgb[1]);
		Err.ifOutOfBounds(0, 255, rgb[2]);
		this.colorFill = rgb;
		return this;
	}

	public PDF_Page setFont(final PDF_FONT schrift) {
		Err.ifNull(schrift);
		this.font = schrift;
		return this;
	}

	/**
	 * Unlike setFont, there is no null check here, and the value is copied into texts created
	 * afterwards.
	 */
	public PDF_Page setFontAlignment(final POSITION_H align) {
		this.fontAlignment = align;
		return this;
	}

	public PDF_Page setFontColor(final int... rgb) {
		Err.ifNot(3, rgb.length);
		Err.ifOutOfBounds(0, 255, rgb[0]);
		Err.ifOutOfBounds(0, 255, rgb[1]);
		Err.ifOutOfBounds(0, 255, rgb[2]);
		this.colorFont = rgb;
		return this;
	}

	/**
	 * Sizes outside 4 to 100 raise an error; the value applies only to texts created after this
	 * call.
	 */
	public PDF_Page setFontSize(final int size) {
		Err.ifOutOfBounds(4, 100, size);
		this.fontsize = size;
		return this;
	}


	public PDF_Page setFormat(final PDF_PAGEFORMAT format) {
		Err.ifNull(format);
		this.format = format;
		return this;
	}

	public PDF_Page setLineColor(final int... rgb) {
		Err.ifNot(3, rgb.length);
		Err.ifOutOfBounds(0, 255, rgb[0]);
		Err.ifOutOfBounds(0, 255, rgb[1]);
		Err.ifOutOfBounds(0, 255, rgb[2]);
		this.colorLine = rgb;
		return this;
	}

	public PDF_Page setOrientation(final boolean isLandscape) {
		this.isLandscape = isLandscape;
		return this;
	}

	public PDF_Page setThickness(final float thickness) {
		// The thickness must lie between 0.1 and 20.0, and it is copied into lines, rectangles and
		// circles created later.
		Err.ifOutOfBounds(0.1, 20.0, thickness);
		this.lineThickness = thickness;
		return this;
	}

}
