/*
 * Offers the two toggle button designs, STANDARD with code 0 and TOGGLE with code 1, as instances
 * built once into a static table keyed by label and by code as text, from which the constants and
 * valueOf both read.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class ToggleButtonDesign implements Convertable {
   public static final int STANDARD_VALUE = 0;
   public static final int TOGGLE_VALUE = 1;

   /**
    * Must be initialized before STANDARD and TOGGLE, which are read from it.
    */
   private static final Hashtable<String, ToggleButtonDesign> mInstanceTable = initTable();
   public static final ToggleButtonDesign STANDARD = mInstanceTable.get("STANDARD");
   public static final ToggleButtonDesign TOGGLE = mInstanceTable.get("TOGGLE");

   private int mIntValue = -1;
   private String mStringValue = null;

   private ToggleButtonDesign(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable<String, ToggleButtonDesign> initTable() {
      Hashtable<String, ToggleButtonDesign> instanceTable = new Hashtable<String, ToggleButtonDesign>(4);   
      
      ToggleButtonDesign tmpValue = new ToggleButtonDesign("STANDARD", STANDARD_VALUE);
      instanceTable.put("STANDARD", tmpValue);
      instanceTable.put("" + STANDARD_VALUE, tmpValue);

      tmpValue = new ToggleButtonDesign("TOGGLE", TOGGLE_VALUE);
      instanceTable.put("TOGGLE", tmpValue);
      instanceTable.put("" + TOGGLE_VALUE, tmpValue);

      return instanceTable;
   }
   
   public static ToggleButtonDesign valueOf(String label) {
      if (label == null) return null;       
      // For example "toggle" uppercases to TOGGLE and "1" finds the same instance; anything else,
      // or null, returns null.
      label = label.toUpperCase();
      return mInstanceTable.get(label);
   }
   
   public int intValue() {
      return mIntValue;
   }

   public String stringValue() {
      return mStringValue;
   }

   public boolean equals(int value) {
      return mIntValue == value;
   }

   public boolean equals(String value) {
      // Overloads equals; matching ignores case and null gives false.
      return mStringValue.equalsIgnoreCase(value);
   }

   public String toString() {
      return stringValue();
   }
}
