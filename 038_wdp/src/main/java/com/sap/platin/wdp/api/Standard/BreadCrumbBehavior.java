/*
 * Type-safe enumeration of the two breadcrumb behaviours, MULTIPLELINKS (0) and SINGLELINK (1),
 * built the same way as the other enumerations here. A static table keyed both by label and by the
 * code's decimal string holds each instance, and the public constants are fetched from that table.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class BreadCrumbBehavior implements Convertable
{

   public final static int MULTIPLELINKS_VALUE = 0;
   public final static int SINGLELINK_VALUE = 1;
   
   /**
    * Must stay above the constants, because they read from this table during static
    * initialisation.
    */
   private static final Hashtable mInstanceTable = initTable();
   public static final BreadCrumbBehavior MULTIPLELINKS = (BreadCrumbBehavior)mInstanceTable.get("MULTIPLELINKS");
   public static final BreadCrumbBehavior SINGLELINK = (BreadCrumbBehavior)mInstanceTable.get("SINGLELINK");

   private int mIntValue = -1;
   private String mStringValue = null;

   private BreadCrumbBehavior(String label, int value)
   {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable initTable() 
   {
      Hashtable instanceTable = new Hashtable(4);
      BreadCrumbBehavior tmpValue;
      tmpValue = new BreadCrumbBehavior("MULTIPLELINKS", 0);
      instanceTable.put("MULTIPLELINKS", tmpValue);
      instanceTable.put("0", tmpValue);
      tmpValue = new BreadCrumbBehavior("SINGLELINK", 1);
      instanceTable.put("SINGLELINK", tmpValue);
      instanceTable.put("1", tmpValue);
      return instanceTable;
   }

   /**
    * Matches case-insensitively, so "singlelink" and "1" both give SINGLELINK. Null or an unknown
    * label gives null.
    */
   public static BreadCrumbBehavior valueOf(String label)
   {
      if (label == null) {
         return null;
      }
      label = label.toUpperCase();
      return (BreadCrumbBehavior) mInstanceTable.get(label);
   }

   public int intValue()
   {
      return mIntValue;
   }

   public String stringValue()
   {
      return mStringValue;
   }

   public boolean equals(int value)
   {
      return mIntValue == value;
   }
   
   /**
    * A null argument yields false through equalsIgnoreCase.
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
