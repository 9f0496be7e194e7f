package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
* Determines the border type for the page.
* 
*/
public class PageLayoutBorder implements Convertable {

   /**
    * value for int-representation
    * There is no closure (no border).
    */
   public static final int NONE_VALUE = 0;

   /**
    * value for int-representation
    * The page has a closure border.
    */
   public static final int CLOSURE_VALUE = 1;


   /**
    * table for instances
    */
   private static final Hashtable<String,PageLayoutBorder> mInstanceTable = initTable ();


   /**
    * There is no closure (no border).
    * @see #NONE_VALUE
    */
   public static final PageLayoutBorder
          NONE                         = mInstanceTable.get("NONE");

   /**
    * The page has a closure border.
    * @see #CLOSURE_VALUE
    */
   public static final PageLayoutBorder
          CLOSURE                         = mInstanceTable.get("CLOSURE");


   /**
    * The int-representation
    */
   private int mIntValue = -1;

   /**
    * The string-representation
    */
   private String mStringValue = null;

   /**
    * private constructor to create a mapping between an integer-value and a string-value
    */
   private PageLayoutBorder(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }


   /**
    * Initialize the hashtable with the mappings.
    * 
    * @return the hashtable consisting of string, int and PageLayoutBorder
    */
   public static Hashtable<String,PageLayoutBorder> initTable() {
      // add 2 * number of constants
      Hashtable<String,PageLayoutBorder> instanceTable = new Hashtable<String,PageLayoutBorder>(4);

      // each instance is reachable by its name and by its int value as string
      PageLayoutBorder tmpValue = null;
      // NONE and CLOSURE are reachable as "NONE"/"0" and "CLOSURE"/"1"; two constants need four
      // keys, the initial capacity.
      tmpValue = new PageLayoutBorder("NONE", NONE_VALUE);
      instanceTable.put("NONE", tmpValue);
      instanceTable.put("" + NONE_VALUE, tmpValue);
      tmpValue = new PageLayoutBorder("CLOSURE", CLOSURE_VALUE);
      instanceTable.put("CLOSURE", tmpValue);
      instanceTable.put("" + CLOSURE_VALUE, tmpValue);

      return instanceTable;
   }
   /**
    * Specify the string constant to get the corresponding PageLayoutBorder instance.
    *
    * Is case insensitive because named enum
    * 
    * @param label the string constant
    * @return PageLayoutBorder instance, null if not found
    */
   public static PageLayoutBorder valueOf(String label) {

      if (label == null) return null;

      // Upper-casing makes lookup case insensitive; unknown labels give null.
      label = label.toUpperCase();

      return mInstanceTable.get(label);
   }


   /**
    * get the int value of the instance
    * @return int value
    */
   public int intValue() {
      return mIntValue;
   }


   /**
    * get the String of the instance
    * @return string value
    */
   public String stringValue() {
      return mStringValue;
   }


   /**
    * Compares an integer with the int-value of this PageLayoutBorder reference
    * 
    * @param value The int-value
    * @return True if the int-value of this reference is equal, otherwise false.
    */
   public boolean equals(int value) {
      // Compares only the int code; NONE matches 0.
      return (mIntValue==value);
   }


   /**
    * Compares an string with the string-value of this PageLayoutBorder reference
    * Case insensitive because of named enum
    * 
    * @param value The string-value
    * @return True if the string-value of this reference is equal, otherwise false.
    */
   public boolean equals(String value) {
      // A null argument gives false.
      return mStringValue.equalsIgnoreCase(value);
   }

   /**
    * Retrieves the PageLayoutBorder string value
    *
    * @return string of PageLayoutBorder
    */
   @Override
   public String toString() {
      return stringValue();
   }

}
