/*
 * Defines a fixed set of five point styles, each pairing an upper-case label with an int code,
 * created once and held in a shared lookup table. valueOf resolves either a label or the code
 * written as decimal text to the one shared instance per style, so callers such as GeoPointBase
 * can compare styles by reference or with the equals overloads.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/*
 * Class definitions of enumeration values.
 *
 *
*/
public class GeoPointStyle implements Convertable {

//--- Attributes -----------------------------------
    public static final int CIRCLE_VALUE   = 0;
    public static final int TRIANGLE_VALUE   = 1;
    public static final int SQUARE_VALUE   = 2;
    public static final int ELLIPSE_VALUE   = 3;
    public static final int IMAGE_VALUE   = 4;
    /**
     * Must stay declared before the public constants below, because their initializers read this
     * table during class initialization; placed after them, the table would still be null and each
     * get would throw.
     */
    private static final Hashtable<String, GeoPointStyle> mInstanceTable = initTable();
    public static final GeoPointStyle CIRCLE = mInstanceTable.get("CIRCLE");
    public static final GeoPointStyle TRIANGLE = mInstanceTable.get("TRIANGLE");
    public static final GeoPointStyle SQUARE = mInstanceTable.get("SQUARE");
    public static final GeoPointStyle ELLIPSE = mInstanceTable.get("ELLIPSE");
    public static final GeoPointStyle IMAGE = mInstanceTable.get("IMAGE");
    private int mIntValue   = -1;
    private String mStringValue = null;

//--- Constructor  -----------------------------------
    private GeoPointStyle(String label, int value){
        mIntValue = value;
        mStringValue = label;
    }

//--- Class methods -----------------------------------
	public static Hashtable<String, GeoPointStyle> initTable() {
		GeoPointStyle tmpValue;
		// Each style is stored under two keys, its label and its int code as text, so the table
		// ends up with ten entries for five instances.
		Hashtable<String, GeoPointStyle> instanceTable = new Hashtable<>(10);
		// Circle
		tmpValue = new GeoPointStyle("CIRCLE", CIRCLE_VALUE);
		instanceTable.put("CIRCLE", tmpValue);
		instanceTable.put("0", tmpValue);		
		// Triangle
		tmpValue = new GeoPointStyle("TRIANGLE", TRIANGLE_VALUE);
		instanceTable.put("TRIANGLE", tmpValue);
		instanceTable.put("1", tmpValue);		
		// Square
		tmpValue = new GeoPointStyle("SQUARE", SQUARE_VALUE);
		instanceTable.put("SQUARE", tmpValue);
		instanceTable.put("2", tmpValue);		
		// Ellipse
		tmpValue = new GeoPointStyle("ELLIPSE", ELLIPSE_VALUE);
		instanceTable.put("ELLIPSE", tmpValue);
		instanceTable.put("3", tmpValue);		
		// Image
		tmpValue = new GeoPointStyle("IMAGE", IMAGE_VALUE);
		instanceTable.put("IMAGE", tmpValue);
		instanceTable.put("4", tmpValue);		
		return instanceTable;
	}


    public static GeoPointStyle valueOf(String label) {
        // Lookup is case-insensitive; unknown or null labels yield null.
        if (label == null){
            return null;
        }
		// Upper-casing lets "circle" match "CIRCLE"; numeric keys are unaffected, so valueOf("2")
		// returns SQUARE.
		label = label.toUpperCase();        
		return mInstanceTable.get(label);
    } 
    
    public int intValue() {
        return mIntValue;
    }

    public String stringValue() {
        return mStringValue;
    }

    /**
     * These overload rather than override Object.equals; equals(String) returns false when given
     * null.
     */
    public boolean equals(int value) {
        return mIntValue == value;
    }

    public boolean equals(String value) {
        return mStringValue.equalsIgnoreCase(value);
    }
    
    @Override
    public String toString() {
       return stringValue();
    }
}
