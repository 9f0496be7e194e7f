package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * This class represents the value of the MoveType enumeration
 */
public class MoveType implements Convertable {


	
	 /**
	  * Defines the constant value for the no panning enum literal
	  */
	 public static final int NONE_VALUE = 0;
	
	 /**
	  * Defines the constant value for the panning via panorama panel enum literal
	  */
	 public static final int PANEL_VALUE = 1;
	
	 /**
	  * Defines the constant value for the panning via drag&drop enum literal
	  */
	 public static final int MOUSE_VALUE = 2;
	
	 /**
	  * Defines the constant value for the panning via panorama panel or drag&drop enum literal
	  */
	 public static final int PANELANDMOUSE_VALUE = 3;	
	
	/**
	 * These fields serve as helper objects for accessing the enumeration literal
	 */
	private static final Hashtable<String, MoveType> mInstanceTable = initTable();
	
	/**
	 * These constants read the table built on the line above, so mInstanceTable must stay declared
	 * before them or they would all be null during class initialization.
	 */
	public static final MoveType NONE  = mInstanceTable.get("NONE");
	public static final MoveType PANEL  = mInstanceTable.get("PANEL");
	public static final MoveType MOUSE  = mInstanceTable.get("MOUSE");
	public static final MoveType PANELANDMOUSE  = mInstanceTable.get("PANELANDMOUSE");
	
	/* 
	 *  Field containing the int value
	 */
	private int mIntValue = -1;
	
	/* 
	 *  Field containing the string value
	 */
	private String mStringValue = null;
	
	/* 
	 *  Created a new instance fo MoveType
	 */
	private MoveType(String aValue, int aInt) {		
		mIntValue = aInt;
		mStringValue = aValue;
	}

	
	/**
	 * Initializes the hash table with all the enum literal <--> string/int mapping
	 * @return Initialized hashtable
	 */
	public static Hashtable<String, MoveType> initTable() {				
		 Hashtable<String, MoveType> instanceTable = new Hashtable<String, MoveType>(8);		
		 MoveType tmpValue;
		 
		// Each literal is stored under its name and its int as a string, so valueOf accepts both
		// "MOUSE" and "2" and returns the same instance.
		tmpValue = new MoveType("NONE", NONE_VALUE); 
		instanceTable.put("NONE", tmpValue);
		instanceTable.put("0", tmpValue);		
		tmpValue = new MoveType("PANEL", PANEL_VALUE); 
		instanceTable.put("PANEL", tmpValue);
		instanceTable.put("1", tmpValue);
		tmpValue = new MoveType("MOUSE", MOUSE_VALUE); 
		instanceTable.put("MOUSE", tmpValue);
		instanceTable.put("2", tmpValue);
		tmpValue = new MoveType("PANELANDMOUSE", PANELANDMOUSE_VALUE); 
		instanceTable.put("PANELANDMOUSE", tmpValue);
		instanceTable.put("3", tmpValue);
		return instanceTable;

	}
	
	
	/**
	 * Converts the given string representation into the corresponding class instance.
	 * @param aValue The given string. Case-insensitive. Null yields null.
	 * 
	 * @return The MoveType instance corresponding to the given string value
	 */
	public static MoveType valueOf(String aValue) {
		if (aValue == null) {
			return null;
		}
		// Upper-casing makes lookup case-insensitive; an unknown name or number yields null rather
		// than an exception.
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
	 * @param aValue The integer representation if a MoveType
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(int aValue) {
		// Compares only the int code, so equals(2) is true for MOUSE.
		return (mIntValue == aValue);
	}
	
	/**
	 * Compares this instance to the given string value.
	 * @param aValue The string representation if a MoveType. Case-insensitive
	 * @return True, if both values are equal, false otherwise.
	 */
	public boolean equals(String aValue) {
		// Case-insensitive; a null argument gives false.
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
