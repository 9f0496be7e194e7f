/*
 * Provides the three text wrapping modes as instances with a label and a code, registered once in
 * a static table under both the label and the code as text; valueOf reads that table, and the
 * public constants are taken from it at class load.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class TextWrapping implements Convertable {
   public static final int OFF_VALUE = 0;
   public static final int HARD_VALUE = 1;
   public static final int SOFT_VALUE = 2;
   
   /**
    * Must stay above OFF, HARD and SOFT, which read it while static fields initialize in order.
    */
   private static final Hashtable<String, TextWrapping> mInstanceTable = initTable();
   public static final TextWrapping OFF = mInstanceTable.get("OFF");
   public static final TextWrapping HARD = mInstanceTable.get("HARD");
   public static final TextWrapping SOFT = mInstanceTable.get("SOFT");

   private int mIntValue = -1;
   private String mStringValue = null;

   private TextWrapping(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable<String, TextWrapping> initTable() {
      Hashtable<String, TextWrapping> instanceTable = new Hashtable<String, TextWrapping>(6);   
      
      TextWrapping tmpValue = new TextWrapping("OFF", OFF_VALUE);
      instanceTable.put("OFF", tmpValue);
      instanceTable.put("" + OFF_VALUE, tmpValue);

      tmpValue = new TextWrapping("HARD", HARD_VALUE);
      instanceTable.put("HARD", tmpValue);
      instanceTable.put("" + HARD_VALUE, tmpValue);

      tmpValue = new TextWrapping("SOFT", SOFT_VALUE);
      instanceTable.put("SOFT", tmpValue);
      instanceTable.put("" + SOFT_VALUE, tmpValue);

      return instanceTable;
   }
   
   public static TextWrapping valueOf(String label) {
      // Returns null for null or unmatched text; otherwise input such as "soft" or "2" finds SOFT
      // after uppercasing.
      if (label == null) return null;       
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

   /**
    * Case-insensitive; null gives false.
    */
   public boolean equals(String value) {
      return mStringValue.equalsIgnoreCase(value);
   }

   public String toString() {
      return stringValue();
   }
}
