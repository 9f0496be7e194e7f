/*
 * Defines the integer ids of control properties and the fixed values some of those properties
 * take, all as static final int constants, so the class holds no state. Control classes switch on
 * these numbers; GuiContainerShell.setProperty, for instance, tests SAP_PROP_MODE and
 * SAP_PROP_GRID_STEP and reads the metric values to pick the unit of a grid step.
 */
package com.sap.platin.r3.cet;

/** 
  * GuiCtlProperty.java
  * 
  * Defines a numeric identification of control properties and additional constants.
  *
  **/
public class GuiCtlProperty {
    /**
     * Property ids rise in steps of 10 from 10 to 540; giving two properties the same id would
     * stop a switch from compiling once both appear as case labels in it, as in
     * GuiContainerShell.setProperty.
     */
    static public final int SAP_PROP_ALIGN               = 10;
    static public final int SAP_PROP_AUTOSIZE            = 20;
    static public final int SAP_PROP_BACKCOLOR           = 30;
    static public final int SAP_PROP_BACKMODE            = 40;
    static public final int SAP_PROP_BACKSTYLE           = 50;
    static public final int SAP_PROP_CAPTION             = 60;
    static public final int SAP_PROP_CHECKED             = 70;
    static public final int SAP_PROP_CURSOR              = 80;
    static public final int SAP_PROP_ENABLED             = 90;
    // 0 = disabled
    // 1 = enabled
    static public final int SAP_PROP_FONT               = 100;
    static public final int SAP_PROP_FORECOLOR          = 110;
    static public final int SAP_PROP_HEIGHT             = 120;
    static public final int SAP_PROP_HELPID             = 130;
    static public final int SAP_PROP_HELPFILE           = 140;
    static public final int SAP_PROP_ICON               = 150;
    static public final int SAP_PROP_INTERVAL           = 160;
    static public final int SAP_PROP_LEFT               = 170;
    static public final int SAP_PROP_MAX                = 180;
    static public final int SAP_PROP_MAXLENGTH          = 190;
    static public final int SAP_PROP_MIN                = 200;
    /**
     * GuiContainerShell.setProperty passes this id straight to its superclass, which is the same
     * thing its default branch does.
     */
    static public final int SAP_PROP_MODE               = 210;
    // 0== runtime mode
    // 1== design time mode
    static public final int SAP_PROP_PICTURE            = 220;
    static public final int SAP_PROP_TABINDEX           = 230;
    static public final int SAP_PROP_TABSTOP            = 240;
    static public final int SAP_PROP_TICKFREQUENCY      = 250;
    static public final int SAP_PROP_TICKSTYLE          = 260;
    static public final int SAP_PROP_TOP                = 270;
    static public final int SAP_PROP_VALUE              = 280;
    static public final int SAP_PROP_VISIBLE            = 290;  
    // 0== RUNTIME VISIBLE=FALSE,   1== DT = PAINT_GRAY
    static public final int SAP_PROP_WIDTH              = 300;
    static public final int SAP_PROP_BITMAP             = 310;
    static public final int SAP_PROP_BITMAP_STYLE       = 320;
    static public final int SAP_PROP_TEXT               = 330;
    static public final int SAP_PROP_SOUND              = 340;

    static public final int SAP_PROP_INDEX              = 350;
    static public final int SAP_PROP_STRING             = 360;
    static public final int SAP_PROP_ITEM               = 370;
    static public final int SAP_PROP_FONT_SIZE          = 380;
    static public final int SAP_PROP_FONT_BOLD          = 390;
    static public final int SAP_PROP_FONT_ITALIC        = 400;
    static public final int SAP_PROP_METRIC             = 410;
    /**
     * GuiContainerShell reads the value as an integer in the current metric and converts it to
     * pixels. It stores the x value as its grid step, makes its panel opaque, puts the step in the
     * GridWidth client property and repaints.
     */
    static public final int SAP_PROP_GRID_STEP          = 420;
    static public final int SAP_PROP_VSCROLL_RANGE      = 430;
    static public final int SAP_PROP_HSCROLL_RANGE      = 440;
    static public final int SAP_PROP_GRID_HANDLE        = 450;

    static public final int SAP_PROP_ADJUST_DESIGN      = 460;
          // 0== Never corrects to snap grid when moving/resizing snap controls at designtime
          // 1== correct when necessary
          // 2== always correct according to snap if a control was created, moved or resized.
    static public final int SAP_PROP_DOCKING            = 470;  // dock beh.
    static public final int SAP_PROP_FLOATING           = 480;  // 1= floatable dockable  ctl
    static public final int SAP_PROP_CONTEXT_MENU       = 490;
    static public final int SAP_PROP_INNER_HEIGHT       = 500;
    static public final int SAP_PROP_INNER_WIDTH        = 510;
    static public final int SAP_PROP_NAME               = 520;
    static public final int SAP_PROP_EXTEND             = 530;
    static public final int SAP_PROP_ACCDESCRIPTION     = 540;
    
    /**
     * This id sits above the highest property id, 540, so it cannot collide with any of them.
     */
    static public final int SAP_PROP_ALLPROPS           = 1000;
    
    // values for SAP_PROP_ENABLED
    static public final int SAP_PV_ENABLED         = 1;
    static public final int SAP_PV_DISABLED        = 0;

    // values for SAP_PROP_VISIBLE
    static public final int SAP_PV_VISIBLE        = 1;
    static public final int SAP_PV_INVISIBLE      = 0;

    // values for SAP_PROP_CHECKED
    static public final int SAP_PV_CHECKED        = 1;
    static public final int SAP_PV_UNCHECKED      = 0;

    // values for SAP_PROP_MODE
    static public final int SAP_PV_MODE_DESIGN    = 1;
    static public final int SAP_PV_MODE_RUN       = 0;

    // values for SAP_PROP_METRIC
	static public final int SAP_METRIC_DEFAULT         = 0;   //twips
    /**
     * For a grid step, GuiContainerShell builds a point from the step in the chosen unit and
     * converts it to pixels. A step of 5 with SAP_METRIC_MM becomes a 5 by 5 millimetre point
     * before conversion. A metric outside 0 to 2 only traces an error and keeps the previous step.
     */
    static public final int SAP_METRIC_PIXEL           = 1;
    static public final int SAP_METRIC_MM              = 2;
   	
	
    // values for the font type
    static public final int SAP_FONT_TYPE_SERIF    = 1;
    static public final int SAP_FONT_TYPE_COURIER  = 2;
    static public final int SAP_FONT_TYPE_ROMAN    = 3;
    static public final int SAP_FONT_TYPE_ARIAL    = 4;  // sans serif

    /**
     * The system font types start at 1000, well clear of the named types 1 to 4, so the two groups
     * never overlap.
     */
    static public final int SAP_FONT_TYPE_SYSTEM_PROP  = 1000;
    static public final int SAP_FONT_TYPE_SYSTEM_FIXED = 1001;


    // values for SAP_FONT_SIZE
	static public final int SAP_FONT_SIZE_SMALL  = 0;
	/**
	 * The sizes run consecutively from 0 to 3, so a range check of 0 to 3 covers all of them.
	 */
	static public final int SAP_FONT_SIZE_REGULAR= 1;
	static public final int SAP_FONT_SIZE_LARGE  = 2;
	static public final int SAP_FONT_SIZE_HUGE   = 3;

    // values for SAP_FONT_BOLD
    static public final int SAP_FONT_NORMAL       = 0;
	/**
	 * SAP_FONT_BOLD is the value 1 for the property whose id is SAP_PROP_FONT_BOLD, 390. Swapping
	 * the two names still compiles but sends the wrong number.
	 */
	static public final int SAP_FONT_BOLD         = 1;


    // values for SAP_FONT_ITALIC
    static public final int SAP_FONT_ITALIC       = 1;

    // sap-value for set and reset of font-props
    static public final int SAP_FONT_SET          = 1;
    
    // values for SAP_PROP_ALIGN
    static public final int SAP_ALIGN_NONE       = 0;
	/**
	 * Each value here is its own power of two, so values ORed together give a distinct sum.
	 * SAP_ALIGN_AT_LEFT with SAP_ALIGN_AT_TOP gives 5, and no other mix gives 5.
	 */
	static public final int SAP_ALIGN_AT_LEFT    = 1;
	static public final int SAP_ALIGN_AT_RIGHT   = 2;
	static public final int SAP_ALIGN_AT_TOP      = 4;
	static public final int SAP_ALIGN_AT_BOTTOM    = 8;
	static public final int SAP_ALIGN_CENTERED    = 16;
	static public final int SAP_SET_AT_TOP        = 32;
	static public final int SAP_SET_AT_BOTTOM     = 64;
	static public final int SAP_SET_AT_LEFT       = 128;
	static public final int SAP_SET_AT_RIGHT      = 256;
	static public final int SAP_SET_CENTERED      = 512;

    // values for SAP_PROP_DOCKING
    static public final int SAP_DOCK_NONE     = 0;
    /**
     * The docking sides also use single bits, so LEFT with TOP gives 3, while SAP_DOCK_NONE, 0,
     * has no bit set.
     */
    static public final int SAP_DOCK_LEFT     = 1;
    static public final int SAP_DOCK_TOP      = 2;
    static public final int SAP_DOCK_BOTTOM   = 4;
    static public final int SAP_DOCK_RIGHT    = 8;
}
