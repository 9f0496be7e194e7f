package com.sap.components.controls.calendar2;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.signature.SigHueShiftUtil;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class SapCalendarStyles
{
	// possible styles of the Calendar control
  public static final int CNCA_STYLE_DTPICKER			  = 0x0001;  // calendar with lookupbutton
  public static final int CNCA_STYLE_V_NAVIGATOR	  = 0x0002;  // vertically align navigator buttons
  public static final int CNCA_STYLE_H_NAVIGATOR	  = 0x0004;  // horizontally align navigator buttons
  public static final int CNCA_STYLE_POPUP_NAVIGATOR = 0x0008; // support popup menu for navigator buttons
  public static final int CNCA_STYLE_ALIGNMENT_LEFT	= 0x0100;  // left-justified Calendar columns
  public static final int CNCA_STYLE_NO_WEEK_NR			= 0x0200;  // no week numbers displayed
  public static final int CNCA_STYLE_ALIGNMENT_FIT  = 0x0400;  // left-justified + scaled Calendar columns 
  public static final int CNCA_STYLE_WEKEND_HIGHLIGHT = 0x0800;  // highlight weekends
  public static final int CNCA_STYLE_SIMPLIFIED = 0x1000;  // simplified calendar view, supporting PDA and similar components
  
  // possible selection types
  public static final int CNCA_SEL_DAY 				  = 0x0001;  // select days, allows sel start,stop + mid
  public static final int CNCA_SEL_WEEK				  = 0x0002;  // select weeks, allows sel start, stop + mid + kw
  public static final int CNCA_SEL_MONTH 				= 0x0004;  // select months, allows sel start, stop + mid + month
  public static final int CNCA_SEL_INTERVAL 		= 0x0008;  // select interval
  /**
   * Shares the value 0x0010 with CNCA_SEL_FREE, so a mask test cannot tell the two apart.
   */
  public static final int CNCA_SEL_SHIFT 			 	= 0x0010;  // selection happens by clicking on table row
  public static final int CNCA_SEL_FREE 			 	= 0x0010;  // free selection of (all) calendar entities
  public static final int CNCA_SEL_RECURRENCE  = 0x0020;  // select a date for recurrences

  // available colors
  public static final int CNCA_COLOR_NULL 			    = 0;
  public static final int CNCA_COLOR_1 	          = 1;
  public static final int CNCA_COLOR_2 			      =	2;
  public static final int CNCA_COLOR_3 			      = 3;
  public static final int CNCA_COLOR_4 			      = 4;
  public static final int CNCA_COLOR_5 			      = 5;
  public static final int CNCA_COLOR_6 			      = 6;
  public static final int CNCA_COLOR_7 			      = 7;
  public static final int CNCA_COLOR_8 			      = 8;
  public static final int CNCA_COLOR_SELECTED_CELL  = 9;
  public static final int CNCA_COLOR_BACKGROUND_1   = 10;
  public static final int CNCA_COLOR_BACKGROUND_2   = 11;
  public static final int CNCA_COLOR_FOCUS 		      = 12;
  public static final int CNCA_COLOR_TODAY 		      = 13;
  public static final int CNCA_COLOR_WEEKEND 		  = 14;
  public static final int CNCA_LAST_COLOR 			  = 15;

  // change how date is displayed in calendar
  public static final int CNCA_DATE_AT_BEGIN        = 0x0020;
  public static final int CNCA_DATE_AT_END          = 0x0010;

  // color indices
  public static final byte crfBack1 = 0;
  public static final byte crfText1 = 1;

  public static final byte crfBack2 = 2;
  public static final byte crfText2 = 3;
	
  public static final byte crfBack3 = 4;
  public static final byte crfText3 = 5;
	
  public static final byte crfBack4 = 6;
  public static final byte crfText4 = 7;
	
  public static final byte crfBack5 = 8;
  public static final byte crfText5 = 9;
	
  public static final byte crfBack6 = 10;
  public static final byte crfText6 = 11;
	
  public static final byte crfBack7 = 12;
  public static final byte crfText7 = 13;
	
  public static final byte crfBack8 = 14;
  public static final byte crfText8 = 15;

  public static final byte crfBackSelected = 16;
  public static final byte crfBackToday = 17;

  public static final byte crfBackDark = 18;
  public static final byte crfBackLight = 19;
  public static final byte crfBackFocus = 20;

	/**
	 * Builds the 21-entry color table indexed by the crf constants. The eight fill and outline
	 * pairs, plus the selected and today colors, must be defined in UIManager or getRGB throws
	 * NullPointerException. Index 18 (crfBackDark) and index 19 (crfBackLight) fall back to
	 * SystemHueShift when missing. Every UIManager color is rewrapped with new Color(getRGB()), so
	 * callers get plain Color instances rather than UIResource values.
	 */
	public static Color[] initColors(JComponent comp, int style)
	{
		// The size must stay one past the highest index, crfBackFocus = 20.
		Color [] colorArray = new Color[21];
		Color color;
		
    // A positive result means the weekend highlight bit, 0x0800, is set in style.
    boolean wHighlight = (style & CNCA_STYLE_WEKEND_HIGHLIGHT) > 0;		

    colorArray[crfBack1] = new Color(UIManager.getColor("calendarColorFill1").getRGB());
		colorArray[crfText1] = new Color(UIManager.getColor("calendarColorOutline1").getRGB());

    colorArray[crfBack2] = new Color(UIManager.getColor("calendarColorFill2").getRGB());
		colorArray[crfText2] = new Color(UIManager.getColor("calendarColorOutline2").getRGB());

    colorArray[crfBack3] = new Color(UIManager.getColor("calendarColorFill3").getRGB());
		colorArray[crfText3] = new Color(UIManager.getColor("calendarColorOutline3").getRGB());

    colorArray[crfBack4] = new Color(UIManager.getColor("calendarColorFill4").getRGB());
		colorArray[crfText4] = new Color(UIManager.getColor("calendarColorOutline4").getRGB());

    colorArray[crfBack5] = new Color(UIManager.getColor("calendarColorFill5").getRGB());
		colorArray[crfText5] = new Color(UIManager.getColor("calendarColorOutline5").getRGB());

    colorArray[crfBack6] = new Color(UIManager.getColor("calendarColorFill6").getRGB());
		colorArray[crfText6] = new Color(UIManager.getColor("calendarColorOutline6").getRGB());

    colorArray[crfBack7] = new Color(UIManager.getColor("calendarColorFill7").getRGB());
		colorArray[crfText7] = new Color(UIManager.getColor("calendarColorOutline7").getRGB());

    colorArray[crfBack8] = new Color(UIManager.getColor("calendarColorFill8").getRGB());
		colorArray[crfText8] = new Color(UIManager.getColor("calendarColorOutline8").getRGB());

    colorArray[crfBackSelected] = new Color(UIManager.getColor("calendarColorSelectedCell").getRGB());
		colorArray[crfBackToday] = new Color(UIManager.getColor("calendarColorToday").getRGB());

		if ((color = UIManager.getColor("calendarColorBackground1")) == null)
		  color = SystemHueShift.getColor(comp, "CalendarControl.colorCellBackgroundDark");
		else
			color = new Color(color.getRGB());
		colorArray[crfBackDark] = color;
		
		if ((color = UIManager.getColor("calendarColorBackground2")) == null)
		  color = SystemHueShift.getColor(comp, "CalendarControl.colorCellBackgroundLight");
		else
			color = new Color(color.getRGB());
		colorArray[crfBackLight] = color;

		// The focus color, with a fallback when the key is absent.
		if ((color = UIManager.getColor("calendarColorFocus")) == null)
		  color = SystemHueShift.getColor(comp, "CalendarControl.colorFocus");
		else
			color = new Color(color.getRGB());
		colorArray[crfBackFocus] = color;


		// Under this look and feel, the two cell backgrounds are always hue-shifted. Only one of
		// the sixth outline color and the focus color is shifted, depending on the weekend flag.
		if ("Signature Design".equals(UIManager.get("lookAndFeel"))){
			colorArray[crfBackDark] = SigHueShiftUtil.getHueColor(colorArray[crfBackDark],comp);
      colorArray[crfBackLight] = SigHueShiftUtil.getHueColor(colorArray[crfBackLight],comp);

      // If Weekendview is chosen, the last table row is not visible, so the background color for weekend
      // has to be taken instead the background color for the focus
      if (wHighlight)
        colorArray[crfText6] = SigHueShiftUtil.getHueColor(colorArray[crfText6],comp);
      else
        colorArray[crfBackFocus] = SigHueShiftUtil.getHueColor(colorArray[crfBackFocus],comp);
		}

		return colorArray;
	}

  /**
   * Holds a color pair as ints. The constructor takes the outline first and then the fill, the
   * reverse of the field order.
   */
  public static class CalendarColor
  {
    private int mColorOutline;
    private int mColorFill;

    public CalendarColor(int inColorOutline, int inColorFill)
    {
      mColorFill = inColorFill;
      mColorOutline = inColorOutline;
    }

    public int getFill()
    {
      return mColorFill;
    }

    public int getOutline()
    {
      return mColorOutline;
    }
  }


}
