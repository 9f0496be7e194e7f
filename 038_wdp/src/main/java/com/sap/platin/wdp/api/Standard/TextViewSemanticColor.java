/*
 * Defines seven semantic colors for text views, each an instance holding a label and a code from 0
 * to 6. A static table built once at class load maps every label and every code's decimal string
 * to its instance. The public constants read their values from that table, and valueOf is the
 * lookup callers use for input in either form.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class TextViewSemanticColor implements Convertable {
   public static final int STANDARD_VALUE = 0;
   public static final int DIMINISHED_VALUE = 1;
   public static final int POSITIVE_VALUE = 2;
   public static final int CRITICAL_VALUE = 3;
   public static final int NEGATIVE_VALUE = 4;
   public static final int MARKED1_VALUE = 5;
   public static final int MARKED2_VALUE = 6;

   /**
    * Has to precede the constants below: they are filled from it during static initialization,
    * which runs in textual order.
    */
   private static final Hashtable<String, TextViewSemanticColor> mInstanceTable = initTable();
   public static final TextViewSemanticColor STANDARD = mInstanceTable.get("STANDARD");
   public static final TextViewSemanticColor DIMINISHED = mInstanceTable.get("DIMINISHED");
   public static final TextViewSemanticColor POSITIVE = mInstanceTable.get("POSITIVE");
   public static final TextViewSemanticColor CRITICAL = mInstanceTable.get("CRITICAL");
   public static final TextViewSemanticColor NEGATIVE = mInstanceTable.get("NEGATIVE");
   public static final TextViewSemanticColor MARKED1 = mInstanceTable.get("MARKED1");
   public static final TextViewSemanticColor MARKED2 = mInstanceTable.get("MARKED2");

   private int mIntValue = -1;
   private String mStringValue = null;

   private TextViewSemanticColor(String label, int value) {
      mIntValue = value;
      mStringValue = label;
   }

   public static Hashtable<String, TextViewSemanticColor> initTable() {
      // Capacity 14 matches two keys for each of the seven colors.
      Hashtable<String, TextViewSemanticColor> instanceTable = new Hashtable<String, TextViewSemanticColor>(14);   
      
      TextViewSemanticColor tmpValue = new TextViewSemanticColor("STANDARD", STANDARD_VALUE);
      instanceTable.put("STANDARD", tmpValue);
      // Key "0" next to "STANDARD" lets a stored numeric code resolve back to this instance.
      instanceTable.put("" + STANDARD_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("DIMINISHED", DIMINISHED_VALUE);
      instanceTable.put("DIMINISHED", tmpValue);
      instanceTable.put("" + DIMINISHED_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("POSITIVE", POSITIVE_VALUE);
      instanceTable.put("POSITIVE", tmpValue);
      instanceTable.put("" + POSITIVE_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("CRITICAL", CRITICAL_VALUE);
      instanceTable.put("CRITICAL", tmpValue);
      instanceTable.put("" + CRITICAL_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("NEGATIVE", NEGATIVE_VALUE);
      instanceTable.put("NEGATIVE", tmpValue);
      instanceTable.put("" + NEGATIVE_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("MARKED1", MARKED1_VALUE);
      instanceTable.put("MARKED1", tmpValue);
      instanceTable.put("" + MARKED1_VALUE, tmpValue);

      tmpValue = new TextViewSemanticColor("MARKED2", MARKED2_VALUE);
      instanceTable.put("MARKED2", tmpValue);
      instanceTable.put("" + MARKED2_VALUE, tmpValue);

      return instanceTable;
   }
   
   public static TextViewSemanticColor valueOf(String label) {
      if (label == null) return null;       
      // Case is folded before the lookup, so "marked1" gives MARKED1 and "4" gives NEGATIVE; null
      // input or a label not in the table returns null.
      label = label.toUpperCase();
      return mInstanceTable.get(label);
   }
   
   public int intValue() {
      return mIntValue;
   }

   public String stringValue() {
      return mStringValue;
   }

   /**
    * Compares only the code, so equals(3) is true for CRITICAL alone among the seven.
    */
   public boolean equals(int value) {
      return mIntValue == value;
   }

   public boolean equals(String value) {
      return mStringValue.equalsIgnoreCase(value);
   }

   /**
    * Returns the label, so valueOf(color.toString()) finds an instance with the same label again.
    */
   public String toString() {
      return stringValue();
   }
}
