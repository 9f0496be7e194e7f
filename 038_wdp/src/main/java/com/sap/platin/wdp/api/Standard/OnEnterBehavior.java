package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

	/**
	 * Enum-like class with one shared instance per constant; lookup works by label or by the
	 * decimal form of the int code.
	 */
	public class OnEnterBehavior implements Convertable {
		
		public final static int DEFAULT_VALUE = 0;
		public final static int NOENTERONSELECTION_VALUE = 1;
		
		// caches all instances by name and handles the convertion to the values.
		private static final java.util.Hashtable<String, OnEnterBehavior> mInstanceTable = 
			initTable();
		
		/**
		 * Each instance is stored twice, under its label and under its int code as a string, so
		 * "1" and "NOENTERONSELECTION" give the same object.
		 */
		public static java.util.Hashtable<String, OnEnterBehavior> initTable() {

			java.util.Hashtable<String, OnEnterBehavior> instanceTable = 
				new java.util.Hashtable<String, OnEnterBehavior>(4);
			
			OnEnterBehavior tmpValue;
			tmpValue = new OnEnterBehavior("DEFAULT", DEFAULT_VALUE);
			instanceTable.put("DEFAULT", tmpValue);
			instanceTable.put(String.valueOf(DEFAULT_VALUE),tmpValue);
			
			tmpValue = new OnEnterBehavior("NOENTERONSELECTION", NOENTERONSELECTION_VALUE);
			instanceTable.put("NOENTERONSELECTION", tmpValue);
			instanceTable.put(String.valueOf(NOENTERONSELECTION_VALUE),tmpValue);
			

			return instanceTable;
		}
			
		// Keyword entries for the enumeration
		public static final OnEnterBehavior DEFAULT = mInstanceTable.get("DEFAULT");//$JL-SER$
		public static final OnEnterBehavior NOENTERONSELECTION = mInstanceTable.get("NOENTERONSELECTION");//$JL-SER$
		
		private int mIntValue = -1;
		private String mStringValue = null;
	
		/**
		 * Constructor
		 * @param label
		 * @param value
		 */
		private OnEnterBehavior(String label, int value) {
			mIntValue = value;
			mStringValue = label;
		}
	
		/**
		 * Method returning the enum instance for the provided value. Null if not found
		 * @param value  The value representing the enum.
		 * @return The enum instance or null
		 */
		public static OnEnterBehavior valueOf(String value) {
			// Null input gives null rather than an exception.
			if (value==null) {
				return null;
			}
			
			// convert to uppercase to ignore the case for String convertion
			value = value.toUpperCase();
			// Unknown names return null; digit strings match the int-code keys because
			// upper-casing leaves them unchanged.
			return mInstanceTable.get(value);
		}
	
		/**
		 * Method returning the int value for the enum instance that is used in
		 * certain parts of the code. Internal use only.
		 * @return The int value for the enum instance.
		 */
		public int intValue() {
			return mIntValue;
		}
	
		/**
		 * Method returning the string value for the enum instance 
		 * @return The string value for the enum instance.
		 */
		public String stringValue() {
			return mStringValue;
		}
	
		/**
		 * Method used for compatibility checking (optimized performance)  
		 * @return true if compatible.
		 */	
		public boolean equals(int value) {
			// Compares only the int code, with no string work.
			return mIntValue == value;
		}
		
		/**
		 * Method used for compatibility checking   
		 * @return true if compatible.
		 */	
		public boolean equals(String value) {
			// Case-insensitive, so "default" matches DEFAULT; a null argument gives false.
			return mStringValue.equalsIgnoreCase(value);
		}
		
		/**
		 * Returns the string value of the enum instance.
		 * @return The string value for the enum instance.
		 */	
		@Override
		public String toString() {
			return this.stringValue();
		}
	}
