package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * ENUM TYPE: Type information about possible behaviour settings for ContextMenuProvider.
 * <p/>
 * Defines the possible behaviors of cascaded contextmenuproviders
 */
public class ContextMenuBehaviour implements Convertable {


    /**
     * ENUM VALUE ContextMenuBehaviour::INHERIT
     * The contextmenu carried by the container is applied to the context menu target.
     */
    public static final int INHERIT_VALUE = 0;


    /**
     * ENUM VALUE ContextMenuBehaviour::PROVIDE
     * The contextmenu for the context menu target is provided by the container itself.
     * The contextmenu contained by the container is not inherited.
     */
    public static final int PROVIDE_VALUE = 1;


    /**
     * ENUM VALUE ContextMenuBehaviour::SUPPRESS
     * Suppresses all contextmenu behaviour.
     * The contextmenu carried by the container is not inherited for the context menu target.
     * Not providing a dedicated contextmenu via [contextMenuId] ends up in a contextmenu which is empty.
     */
    public static final int SUPPRESS_VALUE = 2;


    /**
     * This table must be initialised before INHERIT, PROVIDE and SUPPRESS below. Static fields run
     * in textual order, so moving it after them would leave those constants null.
     */
    private static final Hashtable<String, ContextMenuBehaviour> mInstanceTable = initTable();


    /**
     * The constants are taken from the table rather than constructed again, so each value exists
     * as exactly one instance. That makes identity comparison with == reliable.
     */
    public static final ContextMenuBehaviour INHERIT = mInstanceTable.get("INHERIT");


    public static final ContextMenuBehaviour PROVIDE = mInstanceTable.get("PROVIDE");


    public static final ContextMenuBehaviour SUPPRESS = mInstanceTable.get("SUPPRESS");


    /**
     * The -1 is replaced in the constructor, and only the three instances built in initTable
     * exist.
     */
    private int mIntValue = -1;


    private String mStringValue = null;


    /**
     * Constructor - must not be public.
     */
    private ContextMenuBehaviour(String pVal, int iVal) {
        mIntValue = iVal;
        mStringValue = pVal;
    }


    /**
     * Initialize this attribute type with its possible values.
     * Returns Hashtable with possible values of this type.
     */
    public static Hashtable<String, ContextMenuBehaviour> initTable() {
        // Each value is stored twice, under its name and under its integer as a decimal string.
        // That gives six keys for three values.
        Hashtable<String, ContextMenuBehaviour> instanceTable = new Hashtable<String, ContextMenuBehaviour>(6);
        ContextMenuBehaviour tmpValue = null;
        tmpValue = new ContextMenuBehaviour("INHERIT", INHERIT_VALUE);
        instanceTable.put("INHERIT", tmpValue);
        // The numeric key lets valueOf("0") resolve to the same instance as valueOf("INHERIT").
        instanceTable.put("0", tmpValue);


        tmpValue = new ContextMenuBehaviour("PROVIDE", PROVIDE_VALUE);
        instanceTable.put("PROVIDE", tmpValue);
        instanceTable.put("1", tmpValue);


        tmpValue = new ContextMenuBehaviour("SUPPRESS", SUPPRESS_VALUE);
        instanceTable.put("SUPPRESS", tmpValue);
        instanceTable.put("2", tmpValue);


        return instanceTable;
    }


    /**
     * Converts a String to this type.
     * Parameter pVal The value as String.
     * Returns Corresponding value of this type.
     */
    public static ContextMenuBehaviour valueOf(String pVal) {
        // A null input yields null rather than a default value.
        if (pVal == null) {
            return null;
        }
        // Names match regardless of case, so "provide" finds PROVIDE. An unknown string such as
        // "3" or "none" returns null.
        pVal = pVal.toUpperCase();
        return mInstanceTable.get(pVal);
    }


    /**
     * Access to the value of this type.
     * Returns Value of this type as integer.
     */
    public int intValue() {
        return mIntValue;
    }


    /**
     * Access to the value of this type.
     * Returns Value of this type as String.
     */
    public String stringValue() {
        return mStringValue;
    }


    /**
     * Comparison operator.
     * Parameter pVal Integer value to be compared with.
     * Returns True if sent value equals the type's integer value.
     */
    public boolean equals(int pVal) {
        // This overloads equals rather than overriding Object.equals(Object), so collections and
        // Object.equals never call it.
        return mIntValue == pVal;
    }


    /**
     * Comparison operator.
     * Parameter pVal String value to be compared with.
     * Returns True if sent value equals the type's string value.
     */
    public boolean equals(String pVal) {
        // A null argument gives false rather than an exception.
        return mStringValue.equalsIgnoreCase(pVal);
    }


    /**
     * Returns the string representation of this attribute type
     * instance. Used by the model for the generic bindings to
     * present this instance in a readable way.
     */
    public String toString() {
        // use the String value by default, but maybe overwritten
        return stringValue();
    }


}
