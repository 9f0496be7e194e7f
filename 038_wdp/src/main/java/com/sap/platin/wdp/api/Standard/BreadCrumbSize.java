/*
 * Type-safe enumeration of three breadcrumb sizes, SMALL, MEDIUM and LARGE, whose codes 0 to 2
 * match the public int constants. Each instance is stored in a static table under its label and
 * under its code as a string. valueOf reads from that table after upper-casing its input.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class BreadCrumbSize implements Convertable
{

   public final static int SMALL_VALUE = 0;
   public final static int MEDIUM_VALUE = 1;
   public final static int LARGE_VALUE = 2;
   
   /**
    * Initialised before the three constants because they are read from it. Reversing the order
    * would make their lookups fail on a null table.
    */
   private static final Hashtable mInstanceTable = initTable();
   public static final BreadCrumbSize SMALL = (BreadCrumbSize)mInstanceTable.get("SMALL");
   public static final BreadCrumbSize MEDIUM = (BreadCrumbSize)mInstanceTable.get("MEDIUM");
   public static final BreadCrumbSize LARGE = (BreadCrumbSize)mInstanceTable.get("LARGE");

   private int mIntValue = -1;
   private String mStringValue = null;

   private BreadCrumbSize(String label, int value)
   {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable initTable() 
   {
      // A capacity of 6 covers three instances, each stored under two keys.
      Hashtable instanceTable = new Hashtable(6);
      BreadCrumbSize tmpValue;
      tmpValue = new BreadCrumbSize("SMALL", 0);
      instanceTable.put("SMALL", tmpValue);
      instanceTable.put("0", tmpValue);
      tmpValue = new BreadCrumbSize("MEDIUM", 1);
      instanceTable.put("MEDIUM", tmpValue);
      instanceTable.put("1", tmpValue);
      tmpValue = new BreadCrumbSize("LARGE", 2);
      instanceTable.put("LARGE", tmpValue);
      instanceTable.put("2", tmpValue);
      return instanceTable;
   }

   /**
    * For example, "Large" becomes "LARGE" and "2" stays "2", and both return LARGE.
    */
   public static BreadCrumbSize valueOf(String label)
   {
      if (label == null) {
         return null;
      }
      label = label.toUpperCase();
      return (BreadCrumbSize) mInstanceTable.get(label);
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
    * Compares only the int code, so equals(1) holds for MEDIUM.
    */
   public boolean equals(int value)
   {
      return mIntValue == value;
   }
   
   public boolean equals(String value)
   {
      return mStringValue.equalsIgnoreCase(value);
   }

   public String toString()
   {
      return stringValue();
   }

}
