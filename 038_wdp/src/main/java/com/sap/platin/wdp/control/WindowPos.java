package com.sap.platin.wdp.control;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Provide symbolic names for the values <code>positioning</code>
 */
public class WindowPos implements Convertable {

   /** ID: Center child window on parent window  */
   public static final int CENTER_PARENT = 0;
   /** ID: Align child window's left edge with parent window's left edge */
   public static final int LEFT_PARENT = 1;
   /** ID: Align child window's right edge with parent window's right edge */
   public static final int RIGHT_PARENT = 2;
   /** ID: Align child window's top edge with parent window's top edge */
   public static final int TOP_PARENT = 3;
   /** ID: Align child window's bottom edge with parent window's bottom edge */
   public static final int BOTTOM_PARENT = 4;
   /** ID: Position child window according to <code>top</code> and <code>left</code> property */
   public static final int ABSOLUTE = 5;
   /** ID: Center child window over UI element specified by the <code>alignWithComponent</code> property */
   public static final int CENTER_UIELEMENT = 6;
    
   /**
    * Built once when the class loads, so every lookup shares one instance per position and
    * instances can be compared by identity.
    */
   private static final Hashtable mInstanceTable = initTable();
   private int               mIntValue = -1;
   private String            mStringValue = null;
   
   private WindowPos(String stringValue, int intValue) {
      mIntValue = intValue;
      mStringValue = stringValue;
   }
  
   static public Hashtable initTable() {
      Hashtable instanceTable = new Hashtable();
      Object tmpValue;
      
      // Each instance is stored under two keys, its name and its number as text, so "ABSOLUTE" and
      // "5" both map to the same object.
      tmpValue = new WindowPos("CENTER_PARENT", CENTER_PARENT);
      instanceTable.put("CENTER_PARENT", tmpValue);
      instanceTable.put("" + CENTER_PARENT, tmpValue);

      tmpValue = new WindowPos("LEFT_PARENT", LEFT_PARENT);
      instanceTable.put("LEFT_PARENT", tmpValue);
      instanceTable.put("" + LEFT_PARENT, tmpValue);

      tmpValue = new WindowPos("RIGHT_PARENT", RIGHT_PARENT);
      instanceTable.put("RIGHT_PARENT", tmpValue);
      instanceTable.put("" + RIGHT_PARENT, tmpValue);
      
      tmpValue = new WindowPos("TOP_PARENT", TOP_PARENT);
      instanceTable.put("TOP_PARENT", tmpValue);
      instanceTable.put("" + TOP_PARENT, tmpValue);

      tmpValue = new WindowPos("BOTTOM_PARENT", BOTTOM_PARENT);
      instanceTable.put("BOTTOM_PARENT", tmpValue);
      instanceTable.put("" + BOTTOM_PARENT, tmpValue);
      
      tmpValue = new WindowPos("ABSOLUTE", ABSOLUTE);
      instanceTable.put("ABSOLUTE", tmpValue);
      instanceTable.put("" + ABSOLUTE, tmpValue);
      
      tmpValue = new WindowPos("CENTER_UIELEMENT", CENTER_UIELEMENT);
      instanceTable.put("CENTER_UIELEMENT", tmpValue);
      instanceTable.put("" + CENTER_UIELEMENT, tmpValue);
      
      return instanceTable;
   }
   
   /**
    * Accepts either the name in any case or the number as text; for example "center_parent" and
    * "0" both give CENTER_PARENT. Returns null for null or any unknown key, including a number
    * outside 0 to 6.
    */
   static public WindowPos valueOf(String stringValue) {
      if(stringValue != null) {
         // Keys in the table are upper case, so the input is normalized first; digits are
         // unaffected.
         stringValue = stringValue.toUpperCase();
         return (WindowPos) mInstanceTable.get(stringValue);
      } else {
         return null;
      }
   }
  
   public int intValue() {
      return mIntValue;
   }
   
   public String stringValue() {
      return mStringValue;
   }
   
   /**
    * Overloads rather than overrides Object.equals, so collections that call equals(Object) still
    * compare by identity.
    */
   public boolean equals(int intValue) {
      return mIntValue == intValue;
   }
   
   public boolean equals(String stringValue) {
      // Case-insensitive match on the name only; a numeric string such as "5" does not match here
      // even though valueOf accepts it.
      return mStringValue.equalsIgnoreCase(stringValue);
   }

   public String toString() {
      return stringValue();
   }
}
