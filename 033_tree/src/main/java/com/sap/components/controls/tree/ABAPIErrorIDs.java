/*
 * Collects the numeric codes of messages sent from the ABAP interface methods to the ABAP
 * programmer, one constant per error condition. The codes lie in one hexadecimal range but are not
 * contiguous.
 */
package com.sap.components.controls.tree;

/*
 * 
 * ABAP id numbers for messages from the ABAPIs to the ABAP programmer.
 * 
 */

public interface ABAPIErrorIDs {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPIErrorIDs.java#1 $";

    // ABAP id numbers for messages from the ABAPIs to the ABAP programmer.
    static final int SIBLING_NODE_NOT_FOUND = 0x1201; // 4609
    /**
     * These fields are declared without public, but fields of an interface are implicitly public,
     * static and final, so they are visible wherever the interface is.
     */
    static final int UNKNOWN_RELATIONSHIP = 0x1202; // 4610

    static final int KEY_ALREADY_KNOWN = 0x1208; // 4616
    static final int NO_NODE_FOR_THIS_KEY = 0x1209; // 4617

    static final int PARENT_NODE_NOT_FOUND = 0x120b; // 4619

    static final int COLUMN_NOT_FOUND = 0x120E; // 4622
    static final int ILLEGAL_ITEMNAME = 0x120F; // 4623

    static final int ITEM_ALREADY_EXISTS = 0x1215; // 4629

    static final int CANT_EXPAND_LEAF = 0x1218; // 4632

    static final int ITEM_CLASS_NON_EDITABLE = 0x121A; // 4634
    static final int WRONG_ALIGNMENT_VALUE = 0x121B; // 4635
    static final int NON_EXISTING_ITEM_CLASS = 0x121c; // 4636
    static final int NON_EXISTING_ITEM = 0x121d; // 4637
    static final int CANT_CHANGE_FOLDER_TO_LEAF = 0x121f; // 4639

    static final int PARENT_NODE_IS_LEAF = 0x1220; // 4640
    static final int EMPTY_NODE_KEY = 0x1221; // 4641
};
