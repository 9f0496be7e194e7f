/*
 * Type-safe enumeration of six bar colours, each instance carrying a label and an int code from 0
 * to 5. A static table maps both the label and the decimal form of the code to the instance, so
 * valueOf accepts either. The public constants are read back from that table.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class BarColor implements Convertable
{

   public final static int NEUTRAL1_VALUE = 0;
   public final static int NEUTRAL2_VALUE = 1;
   public final static int NEUTRAL3_VALUE = 2;
   public final static int CRITICAL_VALUE = 3;
   public final static int NEGATIVE_VALUE = 4;
   public final static int POSITIVE_VALUE = 5;
   
   /**
    * Declared before the constants so that it is filled first. Java runs static initialisers in
    * text order, so moving this field below the constants would make every get call hit a null
    * table.
    */
   private static final Hashtable mInstanceTable = initTable();
   public static final BarColor NEUTRAL1 = (BarColor)mInstanceTable.get("NEUTRAL1");
   public static final BarColor NEUTRAL2 = (BarColor)mInstanceTable.get("NEUTRAL2");
   public static final BarColor NEUTRAL3 = (BarColor)mInstanceTable.get("NEUTRAL3");
   public static final BarColor CRITICAL = (BarColor)mInstanceTable.get("CRITICAL");
   public static final BarColor NEGATIVE = (BarColor)mInstanceTable.get("NEGATIVE");
   public static final BarColor POSITIVE = (BarColor)mInstanceTable.get("POSITIVE");

   private int mIntValue = -1;
   private String mStringValue = null;

   private BarColor(String label, int value)
   {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable initTable() 
   {
      // A capacity of 12 matches the six instances, each stored under two keys.
      Hashtable instanceTable = new Hashtable(12);
      BarColor tmpValue;
      tmpValue = new BarColor("NEUTRAL1", 0);
      instanceTable.put("NEUTRAL1", tmpValue);
      instanceTable.put("0", tmpValue);
      tmpValue = new BarColor("NEUTRAL2", 1);
      instanceTable.put("NEUTRAL2", tmpValue);
      instanceTable.put("1", tmpValue);
      tmpValue = new BarColor("NEUTRAL3", 2);
      instanceTable.put("NEUTRAL3", tmpValue);
      instanceTable.put("2", tmpValue);
      tmpValue = new BarColor("CRITICAL", 3);
      instanceTable.put("CRITICAL", tmpValue);
      instanceTable.put("3", tmpValue);
      tmpValue = new BarColor("NEGATIVE", 4);
      instanceTable.put("NEGATIVE", tmpValue);
      instanceTable.put("4", tmpValue);
      tmpValue = new BarColor("POSITIVE", 5);
      instanceTable.put("POSITIVE", tmpValue);
      instanceTable.put("5", tmpValue);
      return instanceTable;
   }

   /**
    * Upper-cases the label before the lookup, so "critical", "CRITICAL" and "3" all return
    * CRITICAL. Both null input and unknown labels give null.
    */
   public static BarColor valueOf(String label)
   {
      if (label == null) {
         return null;
      }
      label = label.toUpperCase();
      return (BarColor) mInstanceTable.get(label);
   }

   public int intValue()
   {
      return mIntValue;
   }

   public String stringValue()
   {
      return mStringValue;
   }

   /**
    * Overloads Object.equals rather than overriding it, so code that calls equals(Object) still
    * compares instances by identity.
    */
   public boolean equals(int value)
   {
      return mIntValue == value;
   }
   
   /**
    * Compares labels ignoring case. A null argument returns false.
    */
   public boolean equals(String value)
   {
      return mStringValue.equalsIgnoreCase(value);
   }

   public String toString()
   {
      return stringValue();
   }

}
