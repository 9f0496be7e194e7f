/*
 * Static helpers that turn Personas styling values into the forms used by the look-and-feel layer.
 * Color strings become "#" plus alpha, red, green and blue in hex, font families and sizes become
 * plaf names and point sizes, style property names map to a pair of synth state and sub id, and
 * Personas delegate type names map to UR type names. Both lookup tables are static, built lazily
 * by a synchronized initializer that each lookup calls first, so callers need no setup order.
 * Conversions that cannot parse their input fall back to a default or the raw input and trace
 * under "PERSONAS_CHECK".
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.trace.T;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class StyleUtil {

    /**
     * Stores a style value in the bag under the given map type and property id.
     * Values of map type 1 whose property id is beyond ColorType.MAX_COUNT
     * are additionally stored under map type 0.
     */
    public static void addStyleToBag(HashMap<Integer, Map<Integer, String>> bag,
                                     final int mapType, final int propertyID, final String value) {
        // The bag is two-level, keyed by map type and then property id; the inner map is created
        // on first use of a map type.
        Map<Integer, String> map = bag.get(mapType) ;
        if (map == null) {
            map = new HashMap<Integer, String>() ;
            bag.put(mapType, map) ;
        }
        // A later value for the same map type and property id replaces the earlier one.
        map.put(propertyID, value) ;
        if (mapType == 1 && propertyID > ColorType.MAX_COUNT) {
            // The recursion runs at most once, because the nested call has map type 0 and fails
            // the map type 1 test.
            addStyleToBag(bag, 0, propertyID, value);
        }
    }

    /**
     * Returns "#" followed by alpha, red, green and blue as two hex digits each. For example
     * "rgb(255, 0, 128)" takes the four-character prefix, splits "255, 0, 128" on commas, keeps
     * alpha 255 and returns "#ffff0080". Null or unparsable input returns the green default after
     * the optional trace.
     */
    public static String convertRGB(Object _value) {
        if (_value != null) {
            String value = _value.toString() ;
            // html color format, already ok
            if (value.startsWith("#")) {
                // we assume rgb, then enhance with opacity of ff
                return "#ff" + value.substring(1) ;
            } else {
                // Any value not starting with "rgb(" after trimming is treated as having a
                // five-character prefix such as "rgba(".
                int rgbPrefix = 5 ;
                try {
                    if (value.trim().startsWith("rgb(")) {
                        rgbPrefix = 4 ;
                    }
                    // rgba(
                    StringTokenizer st = new StringTokenizer(
                            value.trim().substring(rgbPrefix, value.trim().length()-1), ",");
                    StringBuffer hexValue = new StringBuffer() ;
                    // Too few tokens throw NoSuchElementException and non-numeric tokens throw
                    // NumberFormatException; the catch below turns either into the default color.
                    int red = Integer.valueOf(st.nextToken().trim()) ;
                    int green = Integer.valueOf(st.nextToken().trim()) ;
                    int blue = Integer.valueOf(st.nextToken().trim()) ;
                    int alpha = 255 ;
                    if (rgbPrefix == 5) {
                        // rgba carries the opacity as a fraction between 0 and 1
                        alpha = (int)(Float.valueOf(st.nextToken().trim()).floatValue() * 255.0);
                    }
                    // "%02x" pads to two lowercase digits, so 10 becomes "0a".
                    String hexRed = String.format("%02x", red) ;
                    String hexGreen = String.format("%02x", green) ;
                    String hexBlue = String.format("%02x", blue) ;
                    String hexAlpha = String.format("%02x", alpha) ;
                    // Alpha comes first, the same layout as the "#ff" prefix added for "#" input.
                    hexValue.append("#").append(hexAlpha).append(hexRed).append(hexGreen).append(hexBlue) ;
                    return hexValue.toString() ;
                } catch (Exception e) {
                    // nothing todo, will use default
                }
            }
        }
        // Reached both for null input and for any parse failure in the rgb branch; the "#" branch
        // returns earlier.
        if (T.race("PERSONAS_CHECK")) {
            T.race("PERSONAS_CHECK", "RGB(A) color convertion. Incorrect incomming value '" + _value + "'") ;
        }
        return "#00ff00" ; // green default value
    }

    /**
     * convert Personas font family enum to font family list of java/plaf.
     */
    public static String convertFontFamily(PersonasEnum_fontFamily _persFontName) {
        // A null enum gives null, so callers can tell that no family was set.
        if (_persFontName == null) {
            return null ;
        }
        // special handling for wrong named "Monospace" font family from
        // personas.
        if ("Monospace".equals(_persFontName.getValue())) {
            return "Monospaced" ;
        }
        // Every family other than "Monospace" is passed on as the enum's toString(), not
        // getValue().
        return _persFontName.toString() ;
    }

    /**
     * convert a Personas font size to a size in pt (points).
     */
    public static String convertFontSize(Object _persFontSize) {
        if (_persFontSize == null) {
            return null ;
        }

        // toString() lets both enum values and plain strings be handled the same way.
        String persFontSize = _persFontSize.toString() ;
        
        // Personas can give sizes in %
        // We recalculate this to pt (points)
        if (persFontSize.endsWith("%")) {
            // Personas only sends # of % but the default size is not known here
            // So we need to calculate the percentage from some default font size
            int result = FontInfo.getDefaultFont().getSize();
            // The default font size is the base: with a default of 12, "150%" gives 12 * 150 / 100
            // + 0.5 = 18.5, truncated to 18. An unparsable percentage leaves the default size
            // unscaled.
            try {
                double percentage = Double.parseDouble(persFontSize.substring(0, persFontSize.length() - 1));
                result = (int)(result * percentage/100.0 + 0.5);
            } catch (NumberFormatException e) {
            }

            return String.valueOf(result);
        }
        
        // Sizes in pt are passed on, px and pc are converted to pt.
        // pt: is a Point = a 72th of an inch.
        // pc: Pica = 12 pt.
        // px: 0.75 pt.
        
        int len = persFontSize.length();
        // Inputs of two characters or fewer, such as "12", skip unit parsing and fall through to
        // the trace, being returned unchanged.
        if (len > 2) {
            // The unit is the last two characters, compared case-insensitively below, so "12PX" is
            // also treated as pixels.
            String metric = persFontSize.substring(len-2) ;
            String value = persFontSize.substring(0, len-2) ;
            double valueNumber = 0.0 ; // stays 0 if the number cannot be parsed
            try {
                valueNumber = Double.parseDouble(value) ;
            } catch (NumberFormatException nfe) { }
            switch (metric.toLowerCase()) {
                case "pt":
                    // Point values return the text before the unit without parsing or rounding, so
                    // "10.5pt" gives "10.5".
                    return value ;
                case "px":
                    // Adding 0.5 before the int cast rounds: "16px" gives 12.5, truncated to 12.
                    // An unparsable number gives "0".
                    return String.valueOf((int) (valueNumber * 0.75 + 0.5)) ;
                case "pc":
                    // "1pc" gives 12 * 1 + 0.5 = 12.5, which becomes 12.
                    return String.valueOf((int) (valueNumber * 12 + 0.5)) ;
                default:
                    break;
            }
        }

        // unknown format, return as is
        if (T.race("PERSONAS_CHECK")) {
            // Units not handled above, such as "em", end here and the input string is returned as
            // is.
            T.race("PERSONAS_CHECK", "Font size convertion. Incorrect incomming value '" + persFontSize + "'") ;
        } else if (T.race("PERS")) {
            T.raceWarning("PERSONAS: Font size convertion. Incorrect incomming value '" + persFontSize + "'");
        }
        // The percentage branch has already returned, so only unit-less or unknown-unit sizes
        // reach this return.
        return persFontSize ;
    }

    /**
     * Maps a Personas style property name to {synth state, sub synth id}; null until the first
     * lookup builds it.
     */
    private static HashMap<String, int[]> _styleProperty2Synth = null;
    
    // maps a Personas style property to {synth state, sub synth id}
    private static synchronized void intiStyleProperty2Synth() {
        // Being synchronized, the null check lets only the first caller build the map; later calls
        // return without change.
        if (_styleProperty2Synth == null) {
            _styleProperty2Synth = new HashMap<String, int[]>() ;
            // Names starting with hover use state 2, disabled 8, focus 256, selected 512 and
            // readonly 2048; all others, including the header properties, use state 1. Header
            // properties differ from plain ones only by their sub id.
            _styleProperty2Synth.put("backgroundColor", new int[] {1, ColorType.BACKGROUND.getID()});
            _styleProperty2Synth.put("borderColor", new int[] {1, BorderType.COLOR.getID()});
            _styleProperty2Synth.put("borderRadius", new int[] {1, BorderType.RADIUS.getID()});
            _styleProperty2Synth.put("borderStyle", new int[] {1, BorderType.STYLE.getID()});
            _styleProperty2Synth.put("borderWidth", new int[] {1, BorderType.WIDTH.getID()});
            _styleProperty2Synth.put("disabledBackgroundColor", new int[] {8, ColorType.BACKGROUND.getID()});
            _styleProperty2Synth.put("disabledBorderColor", new int[] {8, BorderType.COLOR.getID()});
            _styleProperty2Synth.put("disabledBorderRadius", new int[] {8, BorderType.RADIUS.getID()});
            _styleProperty2Synth.put("disabledBorderStyle", new int[] {8, BorderType.STYLE.getID()});
            _styleProperty2Synth.put("disabledBorderWidth", new int[] {8, BorderType.WIDTH.getID()});
            _styleProperty2Synth.put("disabledFontColor", new int[] {8, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("disabledFontStyle", new int[] {8, FontType.STYLE.getID()});
            _styleProperty2Synth.put("disabledFontWeight", new int[] {8, FontType.WEIGHT.getID()});
            _styleProperty2Synth.put("fontColor", new int[] {1, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("fontFamily", new int[] {1, FontType.FAMILY.getID()});
            _styleProperty2Synth.put("fontSize", new int[] {1, FontType.SIZE.getID()});
            _styleProperty2Synth.put("fontStyle", new int[] {1, FontType.STYLE.getID()});
            _styleProperty2Synth.put("fontWeight", new int[] {1, FontType.WEIGHT.getID()});
            _styleProperty2Synth.put("headerBackgroundColor", new int[] {1, ColorType.HEADERBACKGROUND.getID()});
            _styleProperty2Synth.put("headerFontColor", new int[] {1, ColorType.HEADERFOREGROUND.getID()});
            _styleProperty2Synth.put("headerFontFamily", new int[] {1, FontType.HEADERFAMILY.getID()});
            _styleProperty2Synth.put("headerFontSize", new int[] {1, FontType.HEADERSIZE.getID()});
            _styleProperty2Synth.put("headerFontStyle", new int[] {1, FontType.HEADERSTYLE.getID()});
            _styleProperty2Synth.put("headerFontWeight", new int[] {1, FontType.HEADERWEIGHT.getID()});
            _styleProperty2Synth.put("headerTextDecoration", new int[] {1, FontType.HEADERTEXTDECORATION.getID()});
            _styleProperty2Synth.put("hoverBackgroundColor", new int[] {2, ColorType.BACKGROUND.getID()});
            _styleProperty2Synth.put("hoverFontColor", new int[] {2, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("readonlyBackgroundColor", new int[] {2048, ColorType.BACKGROUND.getID()});
            _styleProperty2Synth.put("readonlyFontColor", new int[] {2048, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("selectedBackgroundColor", new int[] {512, ColorType.BACKGROUND.getID()});
            _styleProperty2Synth.put("selectedBorderColor", new int[] {512, BorderType.COLOR.getID()});
            _styleProperty2Synth.put("selectedBorderRadius", new int[] {512, BorderType.RADIUS.getID()});
            _styleProperty2Synth.put("selectedBorderStyle", new int[] {512, BorderType.STYLE.getID()});
            _styleProperty2Synth.put("selectedBorderWidth", new int[] {512, BorderType.WIDTH.getID()});
            _styleProperty2Synth.put("selectedFontColor", new int[] {512, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("selectedFontStyle", new int[] {512, FontType.STYLE.getID()});
            _styleProperty2Synth.put("selectedFontWeight", new int[] {512, FontType.WEIGHT.getID()});
            _styleProperty2Synth.put("textDecoration", new int[] {1, FontType.TEXTDECORATION.getID()});
            _styleProperty2Synth.put("focusFontColor", new int[] {256, ColorType.TEXT_FOREGROUND.getID()});
            _styleProperty2Synth.put("focusBackgroundColor", new int[] {256, ColorType.BACKGROUND.getID()});
        }
    }
    /**
     * Index 0 gives the synth state and index 1 the sub synth id; names not in the map give -1 for
     * both.
     */
    private static int getSynthInfo4Property(String name, int index) {
        // Called on every lookup so that no caller needs to initialize first; after the first call
        // it only takes the lock and checks for null.
        intiStyleProperty2Synth() ;
        int[] res = _styleProperty2Synth.get(name) ;
        if (res != null) {
            return res[index] ;
        }
        return -1 ;
    }

    public static int getSynth4Property(String name) {
        return getSynthInfo4Property(name, 0) ;
    }

    public static int getSubSynth4Property(String name) {
        return getSynthInfo4Property(name, 1) ;
    }

    /**
     * A linear scan over all entries, the reverse of getSynth4Property and getSubSynth4Property
     * together. If two entries had the same pair, the one returned would depend on HashMap
     * iteration order. With no match it returns null.
     */
    public static String getPropertyBySynth(int synthId, int subSynthId) {
        intiStyleProperty2Synth() ;
        for (Map.Entry<String, int[]> style : _styleProperty2Synth.entrySet()) {
            if (style.getValue()[0] == synthId && style.getValue()[1] == subSynthId) {
                return style.getKey() ;
            }
        }
        return null ;
    }

    /**
     * Mapping for Personas from Personas server delegate type to UR runtime type
     * 
     * UI Elements that do not have a Sap equivalent UI Element are marked with <code>"null"</code>
     * 
     * @param name personas delegate type e.g.: "PersonasGuiMenuBar"
     * @return the proper delegate type for UR e.g.: "MenuBar"
     */
    public static String getPersonasDelegate2URType(String name) {
        // Names not in the map return a real null, while types with no UR equivalent return the
        // string "null", so callers must check for both.
        intiDelegateTypeToURTypeMap() ;
        return _mPersonasDelegateTypeToURTypeMap.get(name);
    }
    
    /**
     * Maps Personas delegate type names to UR runtime type names; built lazily in the same way as
     * the style property map.
     */
    private static HashMap<String, String> _mPersonasDelegateTypeToURTypeMap = null ;
    private static synchronized void intiDelegateTypeToURTypeMap() {
        if (_mPersonasDelegateTypeToURTypeMap == null) {
            _mPersonasDelegateTypeToURTypeMap = new HashMap<String, String>() ;
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiLabel", "Label");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiWrappingLabel", "WrappingLabel");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiButton", "Button");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTextField", "InputField");
            // Several Personas types share one UR type, for example three field types map to
            // "InputField", so the map cannot be inverted to a unique key.
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiCTextField", "InputField");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiPasswordField", "InputField");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiOKCodeField", "ToolbarInputField");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiCheckBox", "CheckBox");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiRadioButton", "RadioButton");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiComboBox", "ComboBox");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiStickyNote", "StickyNote");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiMenu", "MenuBarItem");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiMenuBar", "MenuBar");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTitleBar", "MatrixLayout");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiStatusBar", "GridLayout");
            // The string "null" marks types with no UR equivalent, as described in
            // getPersonasDelegate2URType.
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiFrameWindow", "null");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiMainWindow", "Page");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiModalWindow", "Page");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiToolBar", "Toolbar");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiToolBarSeparator", "ToolbarSeparator");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiUserArea", "PageLayoutPanel");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiSimpleContainer", "ScrollContainer");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiScrollContainer", "ScrollableContainer");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiBox", "Group");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTabStrip", "null");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTab", "TabStripItem");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiCustomControl", "null");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTableControl", "SapTableCS");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTableColumn", "SapTableCSHeaderCell");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiDockShell", "Splitter");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiControlToolBar", "Toolbar");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTree", "null");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiGridView", "SapTableCS");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiTextEdit", "TextEdit");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiPicture", "Image");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiHtmlViewer", "Iframe");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiCalendar", "null");
            _mPersonasDelegateTypeToURTypeMap.put("PersonasGuiSession", "null");
        }
    }

    // the property name is not evaluated, the configuration decides for all properties
    public static boolean isPersonasColorActive(String propertyName) {
        // The configuration value is read on every call; this class does not cache it.
        return GuiConfiguration.getBooleanValue("personasColorsEnabled") ;
    }

    // the property name is not evaluated, the configuration decides for all properties
    public static boolean isPersonasImageActive(String propertyName) {
        // Same pattern as the color switch, but with its own configuration key, so images and
        // colors can be enabled separately.
        return GuiConfiguration.getBooleanValue("personasImagesEnabled") ;
    }
}
