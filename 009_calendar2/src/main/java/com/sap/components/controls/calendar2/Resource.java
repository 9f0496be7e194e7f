/*
 * Holds the calendar's shared constants plus a static cache of look-and-feel colours and fonts
 * that drawing code reads by numeric code. updateColors fills a 37-slot colour table from
 * UIManager keys. It falls back to SystemHueShift values for the dark, light and focus slots, and
 * hue-shifts four slots under the Signature Design look and feel. getColor(int) then reads that
 * table. updateFonts derives bold, italic and bold-italic variants from one base font, and
 * getFont(int) picks among them, so each update method must run before its getter returns non-null
 * values. All state is static, so every caller shares one table and the latest update call wins.
 */
package com.sap.components.controls.calendar2;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/*
 * Static class provides  variables which are depended of skin and L&F
 */
public class Resource {

	// cell info ids
	public static final byte IDS_CELL_DATE = 2;
	public static final byte IDS_CTRL_STATIC = 3;
	public static final byte IDS_CELL_TYPE = 4;
	public static final byte IDS_SAPICON_NAME = 5;
	public static final byte IDS_CTRL_HEADER = 6;
	public static final byte IDS_CELL_COLOR = 7;
	public static final byte IDS_CELL_TEXT = 8;
	public static final byte IDS_FOCUS_CELL = 9;
	public static final byte IDS_TODAY_CELL = 10;
	public static final byte IDS_CELL_ORIENTATION = 11;
	public static final byte IDS_UA_TOOLTIPTEXT = 12;
	public static final byte IDS_CELL_COLOR_HOVER = 13;
	public static final byte IDS_CELL_OUTLINE_COLOR = 14;
	public static final byte IDS_CELL_OUTLINE_SIZE = 15;
	public static final byte IDS_CELL_ICON = 16;
	public static final byte IDS_CELL_OUTLINE_RADIUS = 17;
	public static final byte IDS_CELL_INNER_PADDING = 18;
	public static final byte IDS_CELL_SEL_RANGE = 19;
	public static final byte IDS_CELL_FONT = 20;
	public static final byte IDS_CELL_TEXT_HOVER = 21;

	// context menu types of the navigator
	public static final int CNCA_CTXMENU_NAVIGATOR_DATE = 0;
	public static final int CNCA_CTXMENU_NAVIGATOR_DAY = 1;
	public static final int CNCA_CTXMENU_NAVIGATOR_WEEK = 2;

	// selection modes
	public static final int CNCA_SELECT_DAY = 0;
	public static final int CNCA_SELECT_INTERVAL_BEGIN = 1;
	public static final int CNCA_SELECT_INTERVAL_END = 2;
	public static final int CNCA_SELECT_NO_SCROLL = 3;

	// cell types
	public static final int CELL_TYPE_DATE = 1;
	public static final int CELL_TYPE_WEEK = 2;
	public static final int CELL_TYPE_MONTH = 3;
	public static final int CELL_TYPE_DAY = 4;
	public static final int CELL_TYPE_YEAR_FWD = 5;
	public static final int CELL_TYPE_YEAR_BWD = 6;
	public static final int CELL_TYPE_MONTH_FWD = 7;
	public static final int CELL_TYPE_MONTH_BWD = 8;

	// font styles
	public static final int FONT_STYLE_NORMAL = 0;
	/**
	 * The four style codes equal java.awt.Font's PLAIN, BOLD, ITALIC and BOLD|ITALIC values (0, 1,
	 * 2, 3), and getFont maps each to the matching cached variant.
	 */
	public static final int FONT_STYLE_BOLD = 1;
	public static final int FONT_STYLE_ITALIC = 2;
	public static final int FONT_STYLE_BOLD_ITALIC = 3;

	// text alignment
	public static final int ALIGNMENT_LEFT = 1;
	public static final int ALIGNMENT_RIGHT = 0;
	public static final int ALIGNMENT_FIT = 2;

	// visual styles for the calendar screen
	public static final int CNCA_STYLE_DTPICKER = 0x01;
	/**
	 * Style values are single bits meant to be OR-ed together and tested with &, e.g.
	 * CNCA_STYLE_V_NAVIGATOR | CNCA_STYLE_NO_WEEK_NR gives 0x202, which tests true for both flags.
	 */
	public static final int CNCA_STYLE_V_NAVIGATOR = 0x02;
	public static final int CNCA_STYLE_H_NAVIGATOR = 0x04;
	public static final int CNCA_STYLE_POPUP_NAVIGATOR = 0x08;
	public static final int CNCA_STYLE_ALIGNMENT_LEFT = 0x100; // cell text is aligned to the left
	public static final int CNCA_STYLE_NO_WEEK_NR = 0x200;
	public static final int CNCA_STYLE_ALIGNMENT_FIT = 0x400; // cell text is aligned to fit to the cell
	public static final int CNCA_STYLE_WEKEND_HIGHLIGHT = 0x800; // render weekend cells highlighted
	public static final int CNCA_STYLE_SIMPLIFIED = 0x1000; //simplified style

	// TableType
	public static final int CNCA_SEL_DAY = 0x01;
	/**
	 * Table types are bit flags as well; because CNCA_SEL_FREE shares bit 0x10 with
	 * CNCA_SEL_SHIFT, a mask test for either one also matches the other.
	 */
	public static final int CNCA_SEL_WEEK = 0x02;
	public static final int CNCA_SEL_MONTH = 0x04;
	public static final int CNCA_SEL_INTERVAL = 0x08;
	public static final int CNCA_SEL_SHIFT = 0x10; 
	public static final int CNCA_SEL_FREE = 0x10; // same value as CNCA_SEL_SHIFT
	public static final int CNCA_SEL_RECURRENCE =0x20; 
	// color ID's
	public static final int CNCA_COLOR_NULL = 0;
	public static final int CNCA_COLOR_1 = 1;
	public static final int CNCA_COLOR_2 = 2;
	public static final int CNCA_COLOR_3 = 3;
	public static final int CNCA_COLOR_4 = 4;
	public static final int CNCA_COLOR_5 = 5;
	public static final int CNCA_COLOR_6 = 6;
	public static final int CNCA_COLOR_7 = 7;
	public static final int CNCA_COLOR_8 = 8;
	public static final int CNCA_COLOR_WEEKEND = 14;
	
	// attributes of the event cells at the current mode
	public static final int CNCA_DATE_AT_BEGIN = 0x20;
	/**
	 * The begin and end markers are separate bits, so one cell value can carry both, e.g. 0x30 for
	 * an event that starts and ends on the same day.
	 */
	public static final int CNCA_DATE_AT_END = 0x10;


	//Color fill in the standard options
	public static final byte crfNull = 0; 
	/**
	 * Fill and outline codes come in pairs: crfFillN is 2N-1 and crfOutlineN is 2N, so crfFill3 is
	 * 5 and crfOutline3 is 6; crfNull (0) is never written by updateColors, so getColor(crfNull)
	 * yields null.
	 */
	public static final byte crfFill1 = 1;
	public static final byte crfOutline1 = 2;
	public static final byte crfFill2 = 3;
	public static final byte crfOutline2 = 4;
	public static final byte crfFill3 = 5;
	public static final byte crfOutline3 = 6;
	public static final byte crfFill4 = 7;
	public static final byte crfOutline4 = 8; 
	public static final byte crfFill5 = 9;
	public static final byte crfOutline5 = 10;  
	public static final byte crfFill6 = 11;
	public static final byte crfOutline6 = 12; 
	public static final byte crfFill7 = 13;
	public static final byte crfOutline7 = 14; 
	public static final byte crfFill8 = 15;
	public static final byte crfOutline8 = 16;
	//Standard (system) colors
	public static final byte crfBackSelected = 17;
	public static final byte crfOutlineToday = 18;
	public static final byte crfBackDark = 19;
	public static final byte crfBackLight = 20; 
	public static final byte crfBackFocus = 21;
	public static final byte crfTextBase = 22;  
	public static final byte crfTextContrast = 23;
	public static final byte crfTextLabel = 24;
	public static final byte crfTextWeekendHighlight = 25;
	public static final byte crfBackWeekend = 26;
	public static final byte crfBackWeekendHover = 27;
	public static final byte crfBackSelectedHover = 28;
	public static final byte crfBackWeekday = 29;
	public static final byte crfBackWeekdayHover = 30;
	public static final byte crfBackDayOtherMonth = 31;
	public static final byte crfBackDayOtherMonthHover = 32;
	public static final byte crfBackBackground = 33;
	public static final byte crfBackSelectedRange = 34;
	public static final byte crfBackSelectedRangeHover = 35;
	public static final byte crfBackWeekendHighlight = 36;

	// constants
	public static final int CNCA_MIN_YEAR = 1601;
	public static final int CNCA_MAX_YEAR = 9999;
	public static final int CNCA_HIJRI_MIN_YEAR = 1010;
	

	public static final int CNCA_DAY_SNAME_LEN = 2;
	public static final int CNCA_MONTH_NUMBER_LEN = 2;
	public static final int CNCA_MONTH_SNAME_LEN = 3;
	public static final int CNCA_DAY_LNAME_LEN = 20;
	public static final int CNCA_MONTH_LNAME_LEN = 10;
	public static final int CNCA_R3DATE_LEN = 8;
	public static final int CNCA_BUSY_DAY_TEXT_LEN = 30;

	/**
	 * These icon names are passed to getIcon, which resolves them through GuiBitmapMgr.
	 */
	public static final String ICON_MONTH_BACKWARD = "B_LESS";
	public static final String ICON_MONTH_FORWARD = "B_GREA";

	public static final String ICON_YEAR_BACKWARD = "B_PAGL";

	public static final String ICON_YEAR_FORWARD = "B_PAGR";

	public static final String ICON_DATE = "T_DATE";

	//Color array for the color options
	private static Color[] mColorArray = new Color[ 36 + 1 ];

	// static fonts
	private static Font mNormalFont;
	private static Font mBoldFont;
	private static Font mItalicFont;
	private static Font mBoldItalicFont;

	/**
	 * Rebuilds the shared colour table from the current UIManager defaults; comp is used only to
	 * resolve the hue-shifted fallbacks and the Signature Design hue shift. The fallbacks are
	 * assigned before the Signature hue shift so that the shift also applies to them.
	 */
	public static void updateColors(JComponent comp){
		Color color;

		mColorArray[crfFill1] = getColor("calendarColorFill1");
		mColorArray[crfOutline1] = getColor("calendarColorOutline1");
		mColorArray[crfFill2] = getColor("calendarColorFill2");
		mColorArray[crfOutline2] = getColor("calendarColorOutline2");
		mColorArray[crfFill3] = getColor("calendarColorFill3");
		mColorArray[crfOutline3] = getColor("calendarColorOutline3");
		mColorArray[crfFill4] = getColor("calendarColorFill4");
		mColorArray[crfOutline4] = getColor("calendarColorOutline4");
		mColorArray[crfFill5] = getColor("calendarColorFill5");
		mColorArray[crfOutline5] = getColor("calendarColorOutline5");
		mColorArray[crfFill6] = getColor("calendarColorFill6");
		mColorArray[crfOutline6] = getColor("calendarColorOutline6");
		mColorArray[crfFill7] = getColor("calendarColorFill7");
		mColorArray[crfOutline7] = getColor("calendarColorOutline7");
		mColorArray[crfFill8] = getColor("calendarColorFill8");
		mColorArray[crfOutline8] = getColor("calendarColorOutline8");

		// A missing UIManager key leaves its slot null, because the private getColor(String)
		// returns null for undefined keys.
		mColorArray[crfBackSelected] = getColor("calendarColorSelectedCell");
		mColorArray[crfOutlineToday] = getColor("calendarColorToday");
		mColorArray[crfBackFocus] = getColor("calendarColorFocus");

		mColorArray[crfTextBase] = getColor("calendarColorBaseText");
		mColorArray[crfTextContrast] = getColor("calendarColorContrastText");
		mColorArray[crfTextLabel] = getColor("calendarColorLabelText");
		mColorArray[crfTextWeekendHighlight] = getColor("calendarColorWeekendHighlightText");
		
		mColorArray[crfBackWeekend] = getColor("calendarColorWeekendBack");
		mColorArray[crfBackWeekendHover] = getColor("calendarColorWeekendHoverBack");
		mColorArray[crfBackSelectedHover] = getColor("calendarColorSelectedCellHoverBack");
		mColorArray[crfBackWeekday] = getColor("calendarColorWeekdayBack");
		mColorArray[crfBackWeekdayHover] = getColor("calendarColorWeekdayHoverBack");
		mColorArray[crfBackDayOtherMonth] = getColor("calendarColorDayOtherMonthBack");
		mColorArray[crfBackDayOtherMonthHover] = getColor("calendarColorDayOtherMonthHoverBack");
		// The calendar background takes the standard text field background rather than a
		// calendar-specific key.
		mColorArray[crfBackBackground] = getColor("TextField.background");
		mColorArray[crfBackSelectedRange] = getColor("calendarColorSelectedCellRangeBack");
		mColorArray[crfBackSelectedRangeHover] = getColor("calendarColorSelectedCellRangeHoverBack");
		mColorArray[crfBackWeekendHighlight] = getColor("calendarColorWeekendHighlightBack");
		
		// When the look and feel defines no calendar background key, the colour comes from
		// SystemHueShift for the component instead of staying null.
		if( (color = getColor("calendarColorBackground1")) == null ){
			color = SystemHueShift.getColor( comp, "CalendarControl.colorCellBackgroundDark" );
		}
		mColorArray[crfBackDark] = color;

		if( (color = getColor("calendarColorBackground2")) == null ){
			color = SystemHueShift.getColor( comp, "CalendarControl.colorCellBackgroundLight" );
		}
		mColorArray[crfBackLight] = color;


		// The focus slot is reassigned with the same key, this time falling back to the
		// SystemHueShift focus colour when the key is absent.
		if( (color = getColor("calendarColorFocus")) == null ){
			color = SystemHueShift.getColor( comp, "CalendarControl.colorFocus" );
		}
		mColorArray[crfBackFocus] = color;
		
		// The literal is compared against the UIManager value, so a missing "lookAndFeel" entry
		// simply gives false.
		boolean isSigLaf = "Signature Design".equals(UIManager.get("lookAndFeel"));
		if (isSigLaf) {
			// Only these four slots are hue-shifted for the component; all others keep the plain
			// UIManager value.
			mColorArray[crfBackDark] = SigHueShiftUtil.getHueColor(mColorArray[crfBackDark], comp);
			mColorArray[crfBackLight] = SigHueShiftUtil.getHueColor(mColorArray[crfBackLight], comp);
			mColorArray[crfOutline6] = SigHueShiftUtil.getHueColor(mColorArray[crfOutline6], comp);
			mColorArray[crfBackFocus] = SigHueShiftUtil.getHueColor(mColorArray[crfBackFocus], comp);
		}
	}

	/**
	 * Negative codes return null instead of indexing the array, and codes 0 to 36 return whatever
	 * updateColors last stored, which may itself be null.
	 */
	public static Color getColor(int colorCode){

		return (colorCode >=0) ? mColorArray[colorCode] : null;
	}



	/**
	 * Rebuilds the four cached fonts from the "propFont" base font; getFont returns null for every
	 * code until this has run once.
	 */
	public static void updateFonts(){
		mNormalFont = FontInfo.getFont( "propFont" );
		// deriveFont(int) keeps the base family and size and changes only the style, so all four
		// fonts share one size.
		mBoldFont = mNormalFont.deriveFont(Font.BOLD);
		mItalicFont = mNormalFont.deriveFont(Font.ITALIC);
		mBoldItalicFont = mNormalFont.deriveFont(Font.BOLD | Font.ITALIC);
	}

	/**
	 * Maps a FONT_STYLE_* code to the cached font built by updateFonts.
	 */
	public static Font getFont(int fontCode){
		switch(fontCode){
		case FONT_STYLE_NORMAL:
			return mNormalFont;

		case FONT_STYLE_BOLD:
			return mBoldFont;

		case FONT_STYLE_ITALIC:
			return mItalicFont;

		case FONT_STYLE_BOLD_ITALIC:
			return mBoldItalicFont;

		}
		// Any code outside 0 to 3 falls back to the normal font instead of failing.
		return mNormalFont;
	}


	/*
	 * returns a copy of the L&F color, or null if the key is not defined
	 */
	private static Color getColor( String colorKey ){
		// Copying through getRGB() gives a plain opaque Color: the Color(int) constructor ignores
		// the alpha bits, so any transparency in the look-and-feel value is dropped.
		Color color;

		if((color = UIManager.getColor(colorKey)) != null){
			color = new Color( color.getRGB() );
		}
		return color;
	}


	public static int getOutlineRadius(){
		// UIManager.getInt returns 0 when the key is missing or its value is not an Integer, so an
		// undefined radius means square corners of radius 0.
		return UIManager.getInt("calendarOutlineRadius");
	}

	public static Icon getIcon(String iconStr){
		// Delegates name-to-icon resolution to GuiBitmapMgr, e.g. for the ICON_* names above.
		return GuiBitmapMgr.getIcon(iconStr);

	}

	public static boolean isBelize(){
		// UIManager.getBoolean returns false when the key is absent, so the Belize rendering path
		// is off unless the look and feel sets it.
		return UIManager.getBoolean("calendarUseBelize");
	}
}
