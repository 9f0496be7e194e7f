package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
* Determines the background type for the page.
* 
*/
public class PageLayoutBackground implements Convertable {

   /**
    * value for int-representation
    * The background is transparent.
    */
   public static final int TRANSPARENT_VALUE = 0;

   /**
    * value for int-representation
    * A plain page background.
    */
   public static final int PLAIN_VALUE = 1;

   /**
    * value for int-representation
    * A filled page background.
    */
   public static final int FILL_VALUE = 2;

   /**
    * value for int-representation
    * A background for the help window.
    */
   public static final int HELP_VALUE = 3;


   /**
    * table for instances
    */
   private static final Hashtable<String,PageLayoutBackground> mInstanceTable = initTable ();


   /**
    * The background is transparent.
    * @see #TRANSPARENT_VALUE
    */
   public static final PageLayoutBackground
          TRANSPARENT                         = mInstanceTable.get("TRANSPARENT");

   /**
    * A plain page background.
    * @see #PLAIN_VALUE
    */
   public static final PageLayoutBackground
          PLAIN                         = mInstanceTable.get("PLAIN");

   /**
    * A filled page background.
    * @see #FILL_VALUE
    */
   public static final PageLayoutBackground
          FILL                         = mInstanceTable.get("FILL");

   /**
    * A background for the help window.
    * @see #HELP_VALUE
    */
   public static final PageLayoutBackground
          HELP                         = mInstanceTable.get("HELP");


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
   private PageLayoutBackground(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }


   /**
    * Initialize the hashtable with the mappings.
    * 
    * @return the hashtable consisting of string, int and PageLayoutBackground
    */
   public static Hashtable<String,PageLayoutBackground> initTable() {
      // add 2 * number of constants
      Hashtable<String,PageLayoutBackground> instanceTable = new Hashtable<String,PageLayoutBackground>(8);

      // each instance is reachable by its name and by its int value as string
      PageLayoutBackground tmpValue = null;
      // Each background is stored under its name and its int code as a string, for example "FILL"
      // and "2"; the four constants need eight keys, which matches the initial capacity.
      tmpValue = new PageLayoutBackground("TRANSPARENT", TRANSPARENT_VALUE);
      instanceTable.put("TRANSPARENT", tmpValue);
      instanceTable.put("" + TRANSPARENT_VALUE, tmpValue);
      tmpValue = new PageLayoutBackground("PLAIN", PLAIN_VALUE);
      instanceTable.put("PLAIN", tmpValue);
      instanceTable.put("" + PLAIN_VALUE, tmpValue);
      tmpValue = new PageLayoutBackground("FILL", FILL_VALUE);
      instanceTable.put("FILL", tmpValue);
      instanceTable.put("" + FILL_VALUE, tmpValue);
      tmpValue = new PageLayoutBackground("HELP", HELP_VALUE);
      instanceTable.put("HELP", tmpValue);
      instanceTable.put("" + HELP_VALUE, tmpValue);

      return instanceTable;
   }
   /**
    * Specify the string constant to get the corresponding PageLayoutBackground instance.
    *
    * Is case insensitive because named enum
    * 
    * @param label the string constant
    * @return PageLayoutBackground instance, null if not found
    */
   public static PageLayoutBackground valueOf(String label) {

      if (label == null) return null;

      // Lookup is case insensitive, so "help" and "HELP" give the same instance; an unknown label
      // gives null.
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
    * Compares an integer with the int-value of this PageLayoutBackground reference
    * 
    * @param value The int-value
    * @return True if the int-value of this reference is equal, otherwise false.
    */
   public boolean equals(int value) {
      // Compares only the int code; TRANSPARENT matches 0.
      return (mIntValue==value);
   }


   /**
    * Compares an string with the string-value of this PageLayoutBackground reference
    * Case insensitive because of named enum
    * 
    * @param value The string-value
    * @return True if the string-value of this reference is equal, otherwise false.
    */
   public boolean equals(String value) {
      // Throws if the label is null; a null argument gives false.
      return mStringValue.equalsIgnoreCase(value);
   }

   /**
    * Retrieves the PageLayoutBackground string value
    *
    * @return string of PageLayoutBackground
    */
   @Override
   public String toString() {
      return stringValue();
   }

}
