package com.sap.platin.base.util;

import java.awt.Color;
import java.util.ArrayList;

/**
 * This class provides a description of an icon:
 * Bidi mode and unicodes and colors of graphic characters.
 */
public class IconDescriptor {

    public enum Style {
        Normal, ExtraWide
    }

    private String mName;                      // name = identifier of icon
    private String miconName; // name of icon
    private boolean mBidiRun;                        // bidi flag
    private Style mStyleRun;
    private ArrayList<String> mUniStringsComp = new ArrayList<String>();   // composite graphic characters (as String)
    private ArrayList<String> mColorStringsComp = new ArrayList<String>(); // composite hex-colors
    private String mBidiComp;                        // composite bidi info
    private String mStyleComp;
    private Character[] mUniCharactersRun;
    private String[] mUniStringsRun;                     // runtime graphic characters (as String)
    private String[] mColorStringsRun;                   // runtime hex-colors
    private Color[] mColors;

    /**
     * Inserts at pos-1, so pos is one-based, and pos 1 puts the string at the front. A pos of 0 or
     * less throws IndexOutOfBoundsException, and a pos past size()+... falls through to appending
     * at the end.
     */
    public void setUniString(String uniString, int pos) {
        if (pos <= mUniStringsComp.size()) {
            mUniStringsComp.add(pos-1, uniString);
        } else {
            mUniStringsComp.add(uniString);
        }
    }
    
    /**
     * Unlike setUniString, pos here is a zero-based list index.
     */
    public String getUniString(int pos) {
        return mUniStringsComp.get(pos);
    }
    
    public ArrayList<String> getUniStringsList() {
        return mUniStringsComp;
    }
                    
    /**
     * Same one-based insert rule as setUniString; a pos of 0 throws, and a larger pos appends.
     */
    public void setColor(String colorString, int pos) {
        if (pos <= mColorStringsComp.size()) {
            mColorStringsComp.add(pos-1, colorString);
        } else {
            mColorStringsComp.add(colorString);
        }
    }
    
    public String getColorString(int pos) {
        return mColorStringsComp.get(pos);
    }
    
    public ArrayList<String> getColorStringsList() {
        return mColorStringsComp;
    }
                    
    public String getBidi() {
        return mBidiComp;
    }
    
    public String getStyleComp() {
        // A composite style containing "Jw:" is not a valid style value.
        
        if (mStyleComp.contains("Jw:")) {
            // Return an empty String as fallback value.
            return "";
        } else {
            return mStyleComp;
        }
    }                     

    public Style getStyleRun() {
        return mStyleRun;
    }
    
    public String[] getColorStringsArray() {
        return mColorStringsRun;
    }
    
    public String[] getUniStringsArray() {
        return mUniStringsRun;
    }
    
    public Character[] getUniCharArray() {
        return mUniCharactersRun;
    }

    public Color[] getColors() {
        return mColors;
    }

    /**
     * Constructs a new description of an icon (runtime version).
     * 
     * @param name
     * @param iconName
     * @param uniStrings graphic characters
     * @param colorStrings
     * @param bidi
     * @param style
     */
    public IconDescriptor(String name, String iconName, Character[] uniStrings, String[] colorStrings, String bidi, String style) {
        mName = name;
        miconName = iconName;
        mUniCharactersRun = uniStrings;
        mColorStringsRun = colorStrings;
        mColors = convertStringstoColors(mColorStringsRun);
        // Only the exact string "2" turns the bidi flag on; null or any other value leaves it off.
        mBidiRun = ("2".equals(bidi)) ? true : false;
        mStyleRun = (style.contains("isExtraWide")) ? Style.ExtraWide : Style.Normal;
        // These five names are forced to ExtraWide whatever the style string says.
        if ("m_info".equals(name) ||
            "m_warn".equals(name) ||
            "m_erro".equals(name) ||
            "m_ques".equals(name) ||
            "m_crit".equals(name)) {
            mStyleRun = Style.ExtraWide;
        }
    }

    /**
     * Constructs an empty IconDescriptor.
     * 
     * @param name
     */
    public IconDescriptor(String name) {
    }
    
    /**
     * Constructs a new description of an icon (composite version).
     * 
     * @param name
     * @param uniString
     * @param colorString
     * @param bidi
     * @param style
     */
    public IconDescriptor(String name, String uniString, String colorString, String bidi, String style) {
        // Fills only the composite fields; the runtime arrays and mColors stay null.
        mName = name;
        mUniStringsComp.add(0, uniString);
        mColorStringsComp.add(0, colorString);
        mBidiComp = bidi;
        mStyleComp = style;
    }
    
    public String getName() {
        return mName;
    }

    public String getIconName() {
        return miconName;
    }

    public String getUniAsString(int pos) {
        return mUniStringsComp.get(pos);
    }

    private Color[] convertStringstoColors(String[] colorStrings) {
        Color[] retVal = new Color[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            retVal[i] = hex2Rgb(colorStrings[i]);
        }
        return retVal;
    }

    /**
     * Reads hex digits at offsets 3-4, 5-6 and 7-8, so the string needs at least 9 characters. On
     * any parse failure the default color 0x00/0x9D/0xE0 is used. A failure on a later channel
     * keeps the channels already parsed, mixed with the defaults for the rest.
     */
    public static Color hex2Rgb(String colorStr) {
        int r = 0x00;
        int g = 0x9D;
        int b = 0xE0;
        try {
           r = Integer.valueOf(colorStr.substring(3, 5),16);
           g = Integer.valueOf(colorStr.substring(5, 7),16);
           b = Integer.valueOf(colorStr.substring(7, 9),16); 
        } catch(Exception e) {
            System.err.println("Error: IconDescriptor.hex2Rgb() can not handle value string = " + colorStr);
        }
        return new Color(r,g,b);
    }
    
}
