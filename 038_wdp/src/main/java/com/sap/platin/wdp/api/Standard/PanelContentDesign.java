package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

/**
 *  PanelContentDesign table for aggregation panel areas.
 * @wdp.defaultDesign2D "TRANSPARENT"
 */
 
	
	public class PanelContentDesign implements Convertable {
		
		public final static int FILL_VALUE = 0;
		public final static int PLAIN_VALUE = 1;
		public final static int TRANSPARENT_VALUE = 2;
		
		// caches all instances by name and handles the convertion to the values.
		private static final java.util.Hashtable<String, PanelContentDesign> mInstanceTable = 
			initTable();
		
		/**
		 * Capacity 6 holds two keys for each of the three constants.
		 */
		public static java.util.Hashtable<String, PanelContentDesign> initTable() {

			java.util.Hashtable<String, PanelContentDesign> instanceTable = 
				new java.util.Hashtable<String, PanelContentDesign>(6);
			
			PanelContentDesign tmpValue;
			// Each instance goes in under both its name and its code, e.g. "2" and "TRANSPARENT".
			tmpValue = new PanelContentDesign("FILL", FILL_VALUE);
			instanceTable.put("FILL", tmpValue);
			instanceTable.put(String.valueOf(FILL_VALUE),tmpValue);
			
			tmpValue = new PanelContentDesign("PLAIN", PLAIN_VALUE);
			instanceTable.put("PLAIN", tmpValue);
			instanceTable.put(String.valueOf(PLAIN_VALUE),tmpValue);
			
			tmpValue = new PanelContentDesign("TRANSPARENT", TRANSPARENT_VALUE);
			instanceTable.put("TRANSPARENT", tmpValue);
			instanceTable.put(String.valueOf(TRANSPARENT_VALUE),tmpValue);
			

			return instanceTable;
		}
			
		// Keyword entries for the enumeration
		public static final PanelContentDesign FILL = mInstanceTable.get("FILL");//$JL-SER$
		public static final PanelContentDesign PLAIN = mInstanceTable.get("PLAIN");//$JL-SER$
		public static final PanelContentDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");//$JL-SER$
		
		private int mIntValue = -1;
		private String mStringValue = null;
	
		/**
		 * Constructor
		 * @param label
		 * @param value
		 */
		private PanelContentDesign(String label, int value) {
			mIntValue = value;
			mStringValue = label;
		}
	
		/**
		 * Method returning the enum instance for the provided value. Null if not found
		 * @param value  The value representing the enum.
		 * @return The enum instance or null
		 */
		public static PanelContentDesign valueOf(String value) {
			// Null gives null; unknown names also give null.
			if (value==null) {
				return null;
			}
			
			// convert to uppercase to ignore the case for String convertion
			value = value.toUpperCase();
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
			// Compares the int code only.
			return mIntValue == value;
		}
		
		/**
		 * Method used for compatibility checking   
		 * @return true if compatible.
		 */	
		public boolean equals(String value) {
			// Case-insensitive match; a null argument returns false.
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
