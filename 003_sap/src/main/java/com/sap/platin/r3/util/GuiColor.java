/*
 * Maps integer color codes to the key strings for the UI manager. Codes fall in two separate
 * ranges: screen colors from MINDYNPROCOLOR to MAXDYNPROCOLOR index mUIDynproStrings directly, and
 * list colors from MINLISTCOLOR to MAXLISTCOLOR index mUIListStrings after MINLISTCOLOR is
 * subtracted. getColorString is the only lookup, and it resolves any code outside both ranges to
 * the key "undefined". The constants and the two arrays must stay in step, because the value of
 * each constant is its position in one of the arrays.
 */
package com.sap.platin.r3.util;

/**
 * List of Colors used for Controls.
 *
 */
public class GuiColor {

    /** RCS Perforce Version String. */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiColor.java#1 $";

    /**
     * init constants according to core constants.
     */
    public final static int INPUTFOREGROUND = 0;
    /**
     * Values run without gaps from 0 to 24, and each value is the index of its key in
     * mUIDynproStrings, so 1 resolves to the second string of that array.
     */
    public final static int INPUTBACKGROUND = 1;
    public final static int INPUTINTFOREGROUND = 2;
    public final static int INPUTINTBACKGROUND = 3;
    public final static int LABELFOREGROUND = 4;
    public final static int OUTPUTFOREGROUND = 5;
    public final static int OUTPUTBACKGROUND = 6;
    public final static int OUTPUTINTFOREGROUND = 7;
    public final static int OUTPUTINTBACKGROUND = 8;
    public final static int INPUTFOCUSBACK = 9;
    public final static int OUTPUTFOCUSBACK = 10;
    public final static int USERAREABACKGROUND = 11;
    public final static int GENERALBACKGROUND = 12;

    public final static int MENUFOREGROUND = 13;
    public final static int MENUBACKGROUND = 14;
    public final static int TOOLBARFOREGROUND = 15;
    public final static int TOOLBARBACKGROUND = 16;

    /**
     * 17 to 20 continue the same sequence, and TOOLBARBACKGROUND at 16 and BORDERBACKGROUND at 17
     * resolve to the same key text as GENERALBACKGROUND at 12.
     */
    public final static int BORDERBACKGROUND = 17;
    public final static int BUTTONBACKGROUND = 18;
    public final static int MESSAGEBACKGROUND = 19;
    public final static int OKCODEBACKGROUND = 20;

    /**
     * After 24 the sequence jumps to 28, because 25 to 27 are taken by the three
     * LISTCOLORBACKGROUND constants declared further down.
     */
    public final static int INPUTSELECTEDBACKGROUND = 21;
    public final static int OUTPUTSELECTEDBACKGROUND = 22;
    public final static int INPUTSELECTEDFOREGROUND= 23;
    public final static int OUTPUTSELECTEDFOREGROUND = 24;
    public final static int LABELBACKGROUND = 28;  
    public final static int PRIMARYTABBACKGROUND = 29;  
    /**
     * UNDEFINED has its own array slot, and that slot holds the same key that getColorString
     * returns for out-of-range codes.
     */
    public final static int UNDEFINED = 30;
    
    /**
     * 36 and OUTPUTFOREFOCUSTABLE at 37 are the two entries of the row marked 36 in
     * mUIDynproStrings.
     */
    public final static int BACKGROUNDLEVEL1 = 31;
    public final static int TREEBACKGROUNDLEVEL1 = 32;
    public final static int TREEBACKGROUNDLEVEL2 = 33;
    public final static int TREEBACKGROUNDLEVEL3 = 34;
    public final static int TREEBACKGROUNDLEVEL4 = 35;
    public final static int COMBOBOXBACKGROUND = 36;

    /*
     * Cell foreground table marking 
     */
    public final static int OUTPUTFOREFOCUSTABLE = 37;

    /*
     * Cell marking table 
     */
    public final static int OUTPUTFORESELECTTABLE = 38;
    public final static int OUTPUTBACKSELECTTABLE = 39;
    public final static int INPUTBACKSELECTTABLE = 40;
    
    /*
     * Text contrast enhancement
     */
    public final static int OUTPUTBACKSELECTFOCUSTABLE = 41;
    public final static int INPUTBACKSELECTFOCUSTABLE = 42;
    public final static int INPUTFORESELECTTABLE =  43;
    public final static int INPUTFORESELECTFOCUSTABLE = 44;
    public final static int OUTPUTFORESELECTFOCUSTABLE = 45;
    // Principle of focused editing
    public final static int CONTROLBACKGROUNDENABLEDTABLE = 46;
    /**
     * CONTROLBACK_CFT is the highest screen color and equals MAXDYNPROCOLOR. A screen color added
     * after it resolves only once its string is appended to mUIDynproStrings and the bound is
     * raised to match.
     */
    public final static int CONTROLBACK_CFT = 47;

    /**
     * These bounds are the valid index range of the 48-entry mUIDynproStrings, and getColorString
     * tests them before indexing, so a screen code cannot read past the array.
     */
    public final static int MINDYNPROCOLOR = 0;
    public final static int MAXDYNPROCOLOR = 47;

    // for list colors
    public final static int MINLISTCOLOR = 100;
    /**
     * 120 is MINLISTCOLOR plus 21 entries minus one, matching the 21 list strings and
     * LISTCOLORGROUPINVERSEBG.
     */
    public final static int MAXLISTCOLOR = 120;

    /**
     * The overall range 0 to 120 leaves 48 to 99 unused; those values map to "undefined".
     */
    public final static int MIN = MINDYNPROCOLOR;
    /**
     * MIN and MAX span both ranges together, but getColorString does not use them; it tests the
     * two ranges separately.
     */
    public final static int MAX = MAXLISTCOLOR;

    /**
     * attributes for list-Colors.
     * usefull to have some colors with different intensities.
     */
    public final static int LISTCOLORBACKGROUNDBG = 25;
    /**
     * These three sit at 25 to 27, inside the screen range, so getColorString resolves them
     * through mUIDynproStrings and not through mUIListStrings.
     */
    public final static int LISTCOLORBACKGROUNDINTENSIFIEDBG = 26;
    public final static int LISTCOLORBACKGROUNDINVERSEBG = 27;

    /**
     * Each list constant is MINLISTCOLOR plus an offset, and that offset is its index in
     * mUIListStrings. The strings come in threes (plain, intensified, inverse), so LISTCOLORKEYBG
     * is 100 + 9 = 109 and resolves to index 9, listColorKeyBg.
     */
    public final static int LISTCOLORHEADINGBG =  MINLISTCOLOR;
    public final static int LISTCOLORHEADINGINTENSIFIEDBG = LISTCOLORHEADINGBG+1;
    public final static int LISTCOLORHEADINGINVERSEBG = LISTCOLORHEADINGBG+2;

    public final static int LISTCOLORNORMALBG = LISTCOLORHEADINGBG+3;
    public final static int LISTCOLORNORMALINTENSIFIEDBG = LISTCOLORHEADINGBG+4;
    public final static int LISTCOLORNORMALINVERSEBG = LISTCOLORHEADINGBG+5;
    
    public final static int LISTCOLORTOTALBG = LISTCOLORHEADINGBG+6;
    public final static int LISTCOLORTOTALINTENSIFIEDBG = LISTCOLORHEADINGBG+7;
    public final static int LISTCOLORTOTALINVERSEBG = LISTCOLORHEADINGBG+8;
    
    public final static int LISTCOLORKEYBG = LISTCOLORHEADINGBG+9;
    public final static int LISTCOLORKEYINTENSIFIEDBG =  LISTCOLORHEADINGBG+10;
    public final static int LISTCOLORKEYINVERSEBG = LISTCOLORHEADINGBG+11;
    
    public final static int LISTCOLORPOSITIVEBG = LISTCOLORHEADINGBG+12;
    public final static int LISTCOLORPOSITIVEINTENSIFIEDBG = LISTCOLORHEADINGBG+13;
    public final static int LISTCOLORPOSITIVEINVERSEBG = LISTCOLORHEADINGBG+14;
    
    public final static int LISTCOLORNEGATIVEBG = LISTCOLORHEADINGBG+15;
    public final static int LISTCOLORNEGATIVEINTENSIFIEDBG = LISTCOLORHEADINGBG+16;
    public final static int LISTCOLORNEGATIVEINVERSEBG = LISTCOLORHEADINGBG+17;
    
    /**
     * LISTCOLORGROUPINVERSEBG, at offset 20, is the last list constant and so equals MAXLISTCOLOR.
     */
    public final static int LISTCOLORGROUPBG = LISTCOLORHEADINGBG+18;
    public final static int LISTCOLORGROUPINTENSIFIEDBG =  LISTCOLORHEADINGBG+19;
    public final static int LISTCOLORGROUPINVERSEBG = LISTCOLORHEADINGBG+20;

    /**
     * Private array. tweaked for uiManager.
     */
    private static final String mUIDynproStrings[] = {
         "generalForeground",            "textActive",                    "INPUTINTFOREGROUND",
       /*3*/ 
        "INPUTINTBACKGROUND",          "textText",                      "textText",
       /*6*/ 
        "outputBackground",            "outputIntForeground",           "OUTPUTINTBACKGROUND",
       /*9*/ 
        "focusEnabledText",            "focusDisabledText",             "userAreaBackground",
       /*12*/ 
        "generalBackground",           "Menu.foreground",               "Menu.background",
       /*15*/ 
        "textText",                    "generalBackground",             "generalBackground",
       /*18*/ 
        "Button.background",           "MESSAGEBACKGROUND",             "OKCODEBACKGROUND",
       /*21*/ 
        "textSelectedInputBackground", "textSelectedOutputBackground",  "textSelectedInputForeground",
       /*24*/ 
        "textSelectedOutputForeground","listColorBackgroundIntensifiedFg","listColorBackgroundFg",
        /*27*/
        "listColorBackgroundInverseFg","control",                       "TabbedPane.primaryTabBackground",
        /*30*/
        "undefined",                   "frame",                          "Tree.BackgroundLevel1",
       /*33*/
        "Tree.BackgroundLevel2",       "Tree.BackgroundLevel3",          "Tree.BackgroundLevel4",
        /*36*/
        "ComboBox.background",          "focusDisabledText",
        
        /*Cell marking table*/
        "Textfield.OutputForeSelectTable",  "Textfield.OutputBackSelectTable",    "Textfield.InputBackSelectTable",  
        
        /*Text contrast enhancement*/
        "Textfield.OutputBackSelectFocusTable", "Textfield.InputBackSelectFocusTable", 
        "Textfield.InputForeSelectTable", "Textfield.OutputForeSelectFocusTable", "Textfield.InputForeSelectFocusTable",
        
        /* Principle of focused editing*/
        "Control.controlBackgroundEnabledTable", "Control.controlBackground_CFT"
        };
   /**
    * Private array. tweaked for uiManager.
    * corresponding string for the constants used for list
    */
    private static final String mUIListStrings[] = {
        "listColorHeadingBg",        "listColorHeadingIntensifiedBg",             "listColorHeadingInverseBg",
        "listColorNormalBg",         "listColorNormalIntensifiedBg",              "listColorNormalInverseBg",
        "listColorTotalBg",          "listColorTotalIntensifiedBg",               "listColorTotalInverseBg",
        "listColorKeyBg",            "listColorKeyIntensifiedBg",                 "listColorKeyInverseBg",
        "listColorPositiveBg",       "listColorPositiveIntensifiedBg",            "listColorPositiveInverseBg",
        "listColorNegativeBg",       "listColorNegativeIntensifiedBg",            "listColorNegativeInverseBg",
        "listColorGroupBg",          "listColorGroupIntensifiedBg",               "listColorGroupInverseBg"
        };

   /**
    * Returns the uimanager string of a given color intensity.
    * @param value constant defined in GuiColor
    * @return String representing color intensity
    */
   public static String getColorString(int value) {
        // Because retVal starts as "undefined", codes outside both ranges, such as -1, 60 or 121,
        // return that key without an exception.
        String retVal = "undefined";
        if ((value >= MINDYNPROCOLOR) && (value <= MAXDYNPROCOLOR)) {
            retVal = mUIDynproStrings[value];
        }
        // The ranges do not overlap, so at most one of the two tests assigns retVal. For 12 the
        // first test picks generalBackground and this test is skipped.
        if ((value >= MINLISTCOLOR) && (value <= MAXLISTCOLOR)) {
            // The offset maps 100 to index 0, so 120 maps to index 21 - 1 = 20, the last list
            // string.
            retVal = mUIListStrings[value-MINLISTCOLOR];
        }
        return retVal;
   }

}
