package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
* The design of a page header area.
* 
*/
public class PageHeaderAreaDesign implements Convertable {

   /**
    * value for int-representation
    * This is the default.
    */
   public static final int STANDARD_VALUE = 0;

   /**
    * value for int-representation
    * The area is emphasized.
    * @see #EMPHASIZED
    */
   public static final int EMPHASIZED_VALUE = 1;

   /**
    * value for int-representation
    * The area is transparent.
    * @see #TRANSPARENT
    */
   public static final int TRANSPARENT_VALUE = 2;


   /**
    * table for instances
    */
   private static final Hashtable<String,PageHeaderAreaDesign> mInstanceTable = initTable ();


   /**
    * This is the default.
    * @see #STANDARD_VALUE
    */
   public static final PageHeaderAreaDesign
          STANDARD                         = mInstanceTable.get("STANDARD");

   /**
    * The area is emphasized.
    * @see #EMPHASIZED_VALUE
    */
   public static final PageHeaderAreaDesign
          EMPHASIZED                         = mInstanceTable.get("EMPHASIZED");

   /**
    * The area is transparent.
    * @see #TRANSPARENT_VALUE
    */
   public static final PageHeaderAreaDesign
          TRANSPARENT                         = mInstanceTable.get("TRANSPARENT");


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
   private PageHeaderAreaDesign(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }


   /**
    * Initialize the hashtable with the mappings.
    * 
    * @return the hashtable consisting of string, int and PageHeaderAreaDesign
    */
   public static Hashtable<String,PageHeaderAreaDesign> initTable() {
      // add 2 * number of constants
      Hashtable<String,PageHeaderAreaDesign> instanceTable = new Hashtable<String,PageHeaderAreaDesign>(6);

      // each instance is reachable by its name and by its int value as string
      PageHeaderAreaDesign tmpValue = null;
      // Each instance is stored under its name and under its int value as a string, so
      // "EMPHASIZED" and "1" give the same object; two keys per constant gives the capacity of 6.
      tmpValue = new PageHeaderAreaDesign("STANDARD", STANDARD_VALUE);
      instanceTable.put("STANDARD", tmpValue);
      instanceTable.put("" + STANDARD_VALUE, tmpValue);
      tmpValue = new PageHeaderAreaDesign("EMPHASIZED", EMPHASIZED_VALUE);
      instanceTable.put("EMPHASIZED", tmpValue);
      instanceTable.put("" + EMPHASIZED_VALUE, tmpValue);
      tmpValue = new PageHeaderAreaDesign("TRANSPARENT", TRANSPARENT_VALUE);
      instanceTable.put("TRANSPARENT", tmpValue);
      instanceTable.put("" + TRANSPARENT_VALUE, tmpValue);

      return instanceTable;
   }
   /**
    * Specify the string constant to get the corresponding PageHeaderAreaDesign instance.
    *
    * Is case insensitive because named enum
    * 
    * @param label the string constant
    * @return PageHeaderAreaDesign instance, null if not found
    */
   public static PageHeaderAreaDesign valueOf(String label) {

      if (label == null) return null;

      // Upper-casing makes lookup case insensitive, so "standard" finds STANDARD; it also means
      // digit keys like "2" still match.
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
    * Compares an integer with the int-value of this PageHeaderAreaDesign reference
    * 
    * @param value The int-value
    * @return True if the int-value of this reference is equal, otherwise false.
    */
   public boolean equals(int value) {
      // Compares only the int code, not object identity.
      return (mIntValue==value);
   }


   /**
    * Compares an string with the string-value of this PageHeaderAreaDesign reference
    * Case insensitive because of named enum
    * 
    * @param value The string-value
    * @return True if the string-value of this reference is equal, otherwise false.
    */
   public boolean equals(String value) {
      // Throws if the instance was built without a label; a null argument gives false.
      return mStringValue.equalsIgnoreCase(value);
   }

   /**
    * Retrieves the PageHeaderAreaDesign string value
    *
    * @return string of PageHeaderAreaDesign
    */
   @Override
   public String toString() {
      return stringValue();
   }

}
