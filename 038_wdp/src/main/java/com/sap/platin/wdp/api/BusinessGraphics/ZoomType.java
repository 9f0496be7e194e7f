package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * This class represents the value of the ZoomType enumeration
 */
public class ZoomType implements Convertable {


	
	 /**
	  * Defines the constant value for the no zooming enum literal
	  */
	 public static final int NONE_VALUE = 0;
	
	 /**
	  * Defines the constant value for the zooming via panorama panel enum literal
	  */
	 public static final int PANEL_VALUE = 1;
	
	
	/**
	 * These fields serve as helper objects for accessing the enumeration literal
	 */
	private static final Hashtable<String, ZoomType> mInstanceTable = initTable();
	
	/**
	 * Must follow mInstanceTable, whose initializer runs first, or these would be null.
	 */
	public static final ZoomType NONE  = mInstanceTable.get("NONE");
	public static final ZoomType PANEL  = mInstanceTable.get("PANEL");
	
	/* 
	 *  Field containing the int value
	 */
	private int mIntValue = -1;
	
	/* 
	 *  Field containing the string value
	 */
	private String mStringValue = null;
	
	/* 
	 *  Created a new instance fo ZoomType
	 */
	private ZoomType(String aValue, int aInt) {		
		mIntValue = aInt;
		mStringValue = aValue;
	}

	
	/**
	 * Initializes the hash table with all the enum literal <--> string/int mapping
	 * @return Initialized hashtable
	 */
	public static Hashtable<String, ZoomType> initTable() {				
		 Hashtable<String, ZoomType> instanceTable = new Hashtable<String, ZoomType>(4);		
		 ZoomType tmpValue;
		 
		// Both the name and the int as a string are keys, so "PANEL" and "1" give the same
		// instance.
		tmpValue = new ZoomType("NONE", NONE_VALUE); 
		instanceTable.put("NONE", tmpValue);
		instanceTable.put("0", tmpValue);		
		tmpValue = new ZoomType("PANEL", PANEL_VALUE); 
		instanceTable.put("PANEL", tmpValue);
		instanceTable.put("1", tmpValue);
		return instanceTable;

	}
	
	
	/**
	 * Converts the given string representation into the corresponding class instance.
	 * @param aValue The given string. Case-insensitive. Null yields null.
	 * 
	 * @return The ZoomType instance corresponding to the given string value
	 */
	public static ZoomType valueOf(String aValue) {
		if (aValue == null) {
			return null;
		}
		// Makes lookup case-insensitive; unknown input returns null.
		aValue = aValue.toUpperCase();
		return mInstanceTable.get(aValue);
	}
	
	
	/**
	 * Returns the int representation of this instance.
	 * @return   int representation of this instance
	 */
	public int intValue() {
		return mIntValue;
	}
	
	
	/**
	 * Returns the string representation of this instance.
	 * @return The string representation of this instance
	 */
	public String stringValue() {
		return mStringValue;
	}
	
	/**
	 * Compares this instance to the given integer value.
	 * @param aValue The integer representation if a ZoomType
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(int aValue) {
		return (mIntValue == aValue);
	}
	
	/**
	 * Compares this instance to the given string value.
	 * @param aValue The string representation if a ZoomType. Case-insensitive
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(String aValue) {
		// Case-insensitive; null gives false.
		return (mStringValue.equalsIgnoreCase(aValue));		
	}
	
	/**
	 * Returns string representation of this instance. Same as {@see stringValue}
	 * @return String representation of this instance 
	 */
	public String toString() {
		return stringValue();
	}
	
}
