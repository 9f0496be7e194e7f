/*
 * Defines a fixed set of five document type instances, each pairing an upper-case label with a
 * number from 0 to 4. The static table is built once by initTable, and the public constants are
 * then read out of it by label. valueOf looks up an instance by label or by number string, so each
 * lookup returns one of those shared instances. The int constants give the same numbers without
 * going through the table.
 */
package com.sap.platin.wdp.api.OfficeIntegration;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class OfficeDocumentType implements Convertable {
    /**
     * These codes equal the numbers passed to the constructor in initTable, so MS_WORD.intValue()
     * returns MS_WORD_VALUE, and so on.
     */
    public static final int MS_WORD_VALUE=0;
    public static final int MS_EXCEL_VALUE=1;
    public static final int STAR_WRITER_VALUE=2;
    public static final int STAR_CALC_VALUE=3;
    public static final int MS_PROJECT_VALUE=4;

    /** per-class hashtable of all instances, keyed by label and by number string */
    private static final Hashtable<String,OfficeDocumentType> mInstanceTable = OfficeDocumentType.initTable();

    /**
     * Static fields are initialized in textual order, so these lookups only work because
     * mInstanceTable is declared and filled above them; moved above the table, they would meet a
     * null table.
     */
    public static final OfficeDocumentType MS_WORD= OfficeDocumentType.mInstanceTable.get("MS_WORD");
    public static final OfficeDocumentType MS_EXCEL= OfficeDocumentType.mInstanceTable.get("MS_EXCEL");
    public static final OfficeDocumentType STAR_WRITER= OfficeDocumentType.mInstanceTable.get("STAR_WRITER");
    public static final OfficeDocumentType STAR_CALC= OfficeDocumentType.mInstanceTable.get("STAR_CALC");
    public static final OfficeDocumentType MS_PROJECT= OfficeDocumentType.mInstanceTable.get("MS_PROJECT");
    /**
     * The constructor always overwrites these placeholders, so a built instance never shows -1 or
     * a null label.
     */
    private int mIntValue = -1;
    private String mStringValue = null;

    /**
     * Being private, the constructor leaves instance creation to initTable.
     */
    private OfficeDocumentType(String label, int value)
    {
        mIntValue=value;
        mStringValue=label;
    }

    //   ----------------------------------------------------------------
    public static Hashtable<String,OfficeDocumentType> initTable()
    {
        // Room for ten keys, because each of the five instances is stored twice.
        Hashtable<String,OfficeDocumentType> instanceTable = new Hashtable<String,OfficeDocumentType>(5+5);
        OfficeDocumentType tmpValue;

        tmpValue = new OfficeDocumentType("MS_WORD",0);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        // The second key is the number as a string, so MS_WORD is reachable as both "MS_WORD" and
        // "0".
        instanceTable.put((new Integer(tmpValue.intValue())).toString(), tmpValue);

        tmpValue = new OfficeDocumentType("MS_EXCEL",1);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put((new Integer(tmpValue.intValue())).toString(), tmpValue);

        tmpValue = new OfficeDocumentType("STAR_WRITER",2);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put((new Integer(tmpValue.intValue())).toString(), tmpValue);

        tmpValue = new OfficeDocumentType("STAR_CALC",3);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put((new Integer(tmpValue.intValue())).toString(), tmpValue);

        tmpValue = new OfficeDocumentType("MS_PROJECT",4);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put((new Integer(tmpValue.intValue())).toString(), tmpValue);

        return instanceTable;
    }
    /** Looks up the instance for a label or number string; null if there is none. */
    public static  OfficeDocumentType valueOf (String label)
    {
        // A null label finds nothing instead of failing in toUpperCase.
        if (label == null)
            {
                return null;
            }
        else
            {// table keys are upper case
                // Upper-casing lets "star_calc" find STAR_CALC; digit keys such as "3" are
                // unchanged, and an unknown key like "7" yields null.
                label = label.toUpperCase();
                return mInstanceTable.get(label);
            }
    }
    /** get access to internal value */
    public int intValue() { return mIntValue; }
    /** get access to internal value */
    public String stringValue() { return mStringValue; }
    /** get indication if given instance is equivalent to value */
    public boolean equals(int value) { return mIntValue== value; }
    /** get indication if given instance is equivalent to value */
    public boolean equals(String value) { return mStringValue.equalsIgnoreCase(value); }
    /** get string representation of instance */
    public String toString()
    {
        // The label is returned, so valueOf(type.toString()) gives back the same table instance.
        return stringValue();
    }
}
