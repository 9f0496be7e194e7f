package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

/**
 * PanelHeaderDesign table for aggregation panel areas.
 * @wdp.defaultDesign2D "STANDARD"
 */
 
	public class PanelHeaderDesign implements Convertable {
		
		public final static int STANDARD_VALUE = 0;
		public final static int UNDERLINE_VALUE = 1;
		
		// caches all instances by name and handles the convertion to the values.
		private static final java.util.Hashtable<String, PanelHeaderDesign> mInstanceTable = 
			initTable();
		
		/**
		 * Capacity 4 holds two keys for each of the two constants.
		 */
		public static java.util.Hashtable<String, PanelHeaderDesign> initTable() {

			java.util.Hashtable<String, PanelHeaderDesign> instanceTable = 
				new java.util.Hashtable<String, PanelHeaderDesign>(4);
			
			PanelHeaderDesign tmpValue;
			tmpValue = new PanelHeaderDesign("STANDARD", STANDARD_VALUE);
			instanceTable.put("STANDARD", tmpValue);
			instanceTable.put(String.valueOf(STANDARD_VALUE),tmpValue);
			
			tmpValue = new PanelHeaderDesign("UNDERLINE", UNDERLINE_VALUE);
			instanceTable.put("UNDERLINE", tmpValue);
			instanceTable.put(String.valueOf(UNDERLINE_VALUE),tmpValue);
			

			return instanceTable;
		}
			
		// Keyword entries for the enumeration
		public static final PanelHeaderDesign STANDARD = mInstanceTable.get("STANDARD");//$JL-SER$
		public static final PanelHeaderDesign UNDERLINE = mInstanceTable.get("UNDERLINE");//$JL-SER$
		
		private int mIntValue = -1;
		private String mStringValue = null;
	
		/**
		 * Constructor
		 * @param label
		 * @param value
		 */
		private PanelHeaderDesign(String label, int value) {
			mIntValue = value;
			mStringValue = label;
		}
	
		/**
		 * Method returning the enum instance for the provided value. Null if not found
		 * @param value  The value representing the enum.
		 * @return The enum instance or null
		 */
		public static PanelHeaderDesign valueOf(String value) {
			// Null input returns null, as does an unknown name.
			if (value==null) {
				return null;
			}
			
			// convert to uppercase to ignore the case for String convertion
			value = value.toUpperCase();
			// Digit strings such as "1" resolve through the code keys.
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
			return mIntValue == value;
		}
		
		/**
		 * Method used for compatibility checking   
		 * @return true if compatible.
		 */	
		public boolean equals(String value) {
			// Case-insensitive; null gives false.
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
