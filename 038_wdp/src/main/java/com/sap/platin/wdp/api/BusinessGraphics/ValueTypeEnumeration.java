package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * This class represents the value of the ValueTypeEnumeration enumeration
 */
public class ValueTypeEnumeration implements Convertable {


	
	 /**
	  * Defines the constant value for the chart enum literal
	  */
	 public static final int CHART_VALUE = 0;
	
	 /**
	  * Defines the constant value for the x enum literal
	  */
	 public static final int X_VALUE = 1;
	
	 /**
	  * Defines the constant value for the y enum literal
	  */
	 public static final int Y_VALUE = 2;
	
	 /**
	  * Defines the constant value for the size enum literal
	  */
	 public static final int SIZE_VALUE = 3;
	
	 /**
	  * Defines the constant value for the trend x enum literal
	  */
	 public static final int TRENDX_VALUE = 4;
	
	 /**
	  * Defines the constant value for the trend y enum literal
	  */
	 public static final int TRENDY_VALUE = 5;	
	
	/**
	 * These fields serve as helper objects for accessing the enumeration literal
	 */
	private static final Hashtable<String, ValueTypeEnumeration> mInstanceTable = initTable();
	
	/**
	 * These constants depend on mInstanceTable being initialized first; moving them above it would
	 * leave them null.
	 */
	public static final ValueTypeEnumeration CHART  = mInstanceTable.get("CHART");
	public static final ValueTypeEnumeration X  = mInstanceTable.get("X");
	public static final ValueTypeEnumeration Y  = mInstanceTable.get("Y");
	public static final ValueTypeEnumeration SIZE  = mInstanceTable.get("SIZE");
	public static final ValueTypeEnumeration TRENDX  = mInstanceTable.get("TRENDX");
	public static final ValueTypeEnumeration TRENDY  = mInstanceTable.get("TRENDY");
	
	/* 
	 *  Field containing the int value
	 */
	private int mIntValue = -1;
	
	/* 
	 *  Field containing the string value
	 */
	private String mStringValue = null;
	
	/* 
	 *  Created a new instance fo ValueTypeEnumeration
	 */
	private ValueTypeEnumeration(String aValue, int aInt) {		
		mIntValue = aInt;
		mStringValue = aValue;
	}

	
	/**
	 * Initializes the hash table with all the enum literal <--> string/int mapping
	 * @return Initialized hashtable
	 */
	public static Hashtable<String, ValueTypeEnumeration> initTable() {				
		 Hashtable<String, ValueTypeEnumeration> instanceTable = new Hashtable<String, ValueTypeEnumeration>(12);		
		 ValueTypeEnumeration tmpValue;
		 
		// Each literal is keyed by name and by its int as a string, so "TRENDX" and "4" map to one
		// instance.
		tmpValue = new ValueTypeEnumeration("CHART", CHART_VALUE); 
		instanceTable.put("CHART", tmpValue);
		instanceTable.put("0", tmpValue);		
		tmpValue = new ValueTypeEnumeration("X", X_VALUE); 
		instanceTable.put("X", tmpValue);
		instanceTable.put("1", tmpValue);
		tmpValue = new ValueTypeEnumeration("Y", Y_VALUE); 
		instanceTable.put("Y", tmpValue);
		instanceTable.put("2", tmpValue);
		tmpValue = new ValueTypeEnumeration("SIZE", SIZE_VALUE); 
		instanceTable.put("SIZE", tmpValue);
		instanceTable.put("3", tmpValue);
		tmpValue = new ValueTypeEnumeration("TRENDX", TRENDX_VALUE); 
		instanceTable.put("TRENDX", tmpValue);
		instanceTable.put("4", tmpValue);
		tmpValue = new ValueTypeEnumeration("TRENDY", TRENDY_VALUE); 
		instanceTable.put("TRENDY", tmpValue);
		instanceTable.put("5", tmpValue);
		return instanceTable;

	}
	
	
	/**
	 * Converts the given string representation into the corresponding class instance.
	 * @param aValue The given string. Case-insensitive. Null yields null.
	 * 
	 * @return The ValueTypeEnumeration instance corresponding to the given string value
	 */
	public static ValueTypeEnumeration valueOf(String aValue) {
		if (aValue == null) {
			return null;
		}
		// Upper-casing makes "y" find Y, which the NumericValueBase type default relies on;
		// unknown strings yield null.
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
	 * @param aValue The integer representation if a ValueTypeEnumeration
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(int aValue) {
		// Compares only the int code, so equals(3) is true for SIZE.
		return (mIntValue == aValue);
	}
	
	/**
	 * Compares this instance to the given string value.
	 * @param aValue The string representation if a ValueTypeEnumeration. Case-insensitive
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(String aValue) {
		// Case-insensitive comparison; a null argument gives false.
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
