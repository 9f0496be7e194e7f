/*
 * Holds the three text view layouts as instances built once into a static table keyed both by
 * label and by the code written as a decimal string, so valueOf resolves either form to the same
 * object, which then reports its code and label.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class TextViewLayout implements Convertable {
   public static final int BLOCK_VALUE = 0;
   public static final int NATIVE_VALUE = 1;
   public static final int PARAGRAPH_VALUE = 2;
   
   /**
    * Declared before the public constants because their initializers read it; placed after them,
    * those lookups would hit a null table.
    */
   private static final Hashtable<String, TextViewLayout> mInstanceTable = initTable();
   public static final TextViewLayout BLOCK = mInstanceTable.get("BLOCK");
   public static final TextViewLayout NATIVE = mInstanceTable.get("NATIVE");
   public static final TextViewLayout PARAGRAPH = mInstanceTable.get("PARAGRAPH");

   private int mIntValue = -1;
   private String mStringValue = null;

   private TextViewLayout(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable<String, TextViewLayout> initTable() {
      Hashtable<String, TextViewLayout> instanceTable = new Hashtable<String, TextViewLayout>(6);   
      
      TextViewLayout tmpValue = new TextViewLayout("BLOCK", BLOCK_VALUE);
      instanceTable.put("BLOCK", tmpValue);
      instanceTable.put("" + BLOCK_VALUE, tmpValue);

      tmpValue = new TextViewLayout("NATIVE", NATIVE_VALUE);
      instanceTable.put("NATIVE", tmpValue);
      instanceTable.put("" + NATIVE_VALUE, tmpValue);

      tmpValue = new TextViewLayout("PARAGRAPH", PARAGRAPH_VALUE);
      instanceTable.put("PARAGRAPH", tmpValue);
      instanceTable.put("" + PARAGRAPH_VALUE, tmpValue);

      return instanceTable;
   }
   
   public static TextViewLayout valueOf(String label) {
      if (label == null) return null;       
      // Uppercasing makes "paragraph" and "Paragraph" match; "2" also finds PARAGRAPH, while
      // unknown text yields null.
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
    * Case-insensitive overload, not an override of Object.equals; a null argument gives false.
    */
   public boolean equals(String value) {
      return mStringValue.equalsIgnoreCase(value);
   }

   public String toString() {
      return stringValue();
   }
}
