package com.briviVex.gui.print;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICStroke;
import com.briviVex.util.Size;

/**
 *  <p>This class contains information about the page requirements, scaling and
 *  the orientation of the shapes on the page.</p>
 *
 *  <p><code>ICPrintPage</code> stores a shared stroke object used while
 *  drawing pages.</p>
 *
 *
 *  <p>
 *  <b>Warning</b> : This class is <b>NOT</b> part of the public API.<br>
 *  </p>
 */
public class ICPrintPage {

	/** page size 110 x 220 mm */
	public static final Size _110_X_220_MM = new Size(11000, 22000);

	/** page size 162 x 229 mm */
	public static final Size _162_X_229_MM = new Size(16200, 22900);

	/** page size 176 x 250 mm */
	public static final Size _176_X_250_MM = new Size(17600, 25000);

	/** A4 page size */
	public static final Size _210_X_297_MM = new Size(21000, 29700);

	/** page size 3 x 5 inch */
	public static final Size _3_X_5_ZO = new Size(7620, 12700);

	/** page size 3.875 x 7.5 inch */
	public static final Size _3K875_X_7K5_ZO = new Size(9843, 19050);

	/** page size 4.125 x 9.5 inch */
	public static final Size _4K125_X_9K5_ZO = new Size(10478, 24130);

	/** page size 7.25 x 10.5 inch */
	public static final Size _7K25_X_10K5_ZO = new Size(18415, 26670);

	/** letter page size */
	public static final Size _8K5_X_11_ZO = new Size(21590, 27940);

	/** legal page size */
	public static final Size _8K5_X_14_ZO = new Size(21590, 35560);

	/** enum - scale the page to a percentage */
	public static final int SCALE_PERCENT = 0;

	/** enum - scale the page to fit a single page */
	public static final int FITTO_PAGE = 1;

	/** enum - layout option or scaling - portrait */
	public static final int VERTICAL = 0;

	/** enum - layout option or scaling - horizontal */
	public static final int HORIZONTAL = 1;

	/** enum - layout option for centering - left */
	public static final int LEFT = 0;

	/** enum - layout option for centering - right */
	public static final int RIGHT = 1;

	/** enum - layout option for centering - top */
	public static final int TOP = 2;

	/** enum - layout option for centering - bottom */
	public static final int BOTTOM = 3;

	/** enum - layout option for centering - center */
	public static final int CENTER = 4;

	/** stroke used to draw lines */
	public static ICStroke STROKE_LINES;

	// page setup
	/** external (page size) */
	public Size extPage = null;

	// scaling & rotation
	/** scale mode */
	public int scaleMode = SCALE_PERCENT;

	// orientation used when fitting to the page
	public int fitToPageOrientation = FITTO_PAGE;

	// amount to scale (for an entire drawing)	in percent %
	public int scalePercent = 100;

	// page orientation
	public int orientation = HORIZONTAL;

	// vertical alignment of the drawing on the page
	public int alignV = CENTER;

	// horizontal alignment of the drawing on the page
	public int alignH = CENTER;

	// margins
	// 0.01 mm printer offset
	public int offPrinter = 500;

	// 0.01 mm margin left
	public int offLeft = 2500;

	// 0.01 mm margin right
	public int offRight = 2500;

	// 0.01 mm margin top
	public int offTop = 2500;

	// 0.01 mm margin bottom
	public int offBottom = 2500;

	// 0.01 mm header height
	public int offHeader = 1300;

	// 0.01 mm footer height
	public int offFooter = 1300;

	// system
	/** the printer's dpi */
	public int dpi = 0;

	/**
	* Create an instance of <code>ICPrintPage</code> type <code>A4</code>.<p>
	*
	*/
	public ICPrintPage() {
		// The default page is A4. All page sizes are in 0.01 mm, so 21000 x 29700 is 210 x 297 mm.
		this(_210_X_297_MM);
	}

	/**
	*  Create an instance of <code>ICPrintPage</code> using the specific
	*  page size.<p>
	*
	*  @param extPacePrm The page size.
	*/
	public ICPrintPage(Size extPacePrm) {
		// The given Size object itself is kept, not a copy, so any change to it through another
		// reference also changes this page. The margins and the other settings keep their field
		// defaults.
		extPage = extPacePrm;
	}

	/**
	 * Copies every setting from pPrintPage, which must not be null. extPage is shared by reference
	 * afterwards. A new field must also be added here, or copies of the page will lose it.
	 */
	public void set(ICPrintPage pPrintPage) {
		extPage = pPrintPage.extPage;
		scaleMode = pPrintPage.scaleMode;
		fitToPageOrientation = pPrintPage.fitToPageOrientation;
		scalePercent = pPrintPage.scalePercent;
		orientation = pPrintPage.orientation;
		alignV = pPrintPage.alignV;
		alignH = pPrintPage.alignH;
		offPrinter = pPrintPage.offPrinter;
		offLeft = pPrintPage.offLeft;
		offRight = pPrintPage.offRight;
		offTop = pPrintPage.offTop;
		offBottom = pPrintPage.offBottom;
		offHeader = pPrintPage.offHeader;
		offFooter = pPrintPage.offFooter;
		dpi = pPrintPage.dpi;
	}

	/**
	*  This method is called once to initialize the shared objects.<p>
	*
	*  @param  pEnv The environment used to create the objects.
	*/
	public static void initObjects(ICGfxEnvironment pEnv) {
		// Only the first call creates the stroke. Later calls keep it, even with a different
		// environment. Until this runs, STROKE_LINES is null.
		if ( STROKE_LINES == null ) {
			STROKE_LINES = pEnv.createStroke(ICStroke.STYLE_CONTINUOUS, 16, -1);

		}
	}
}
