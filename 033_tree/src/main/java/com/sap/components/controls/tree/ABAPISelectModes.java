package com.sap.components.controls.tree;

/*
 * 
 * select modes defined in the ABAPIs
 * 
 */
public interface ABAPISelectModes {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPISelectModes.java#1 $";

    // constants for the select mode
    public static final int SINGLE_NODES_ONLY         = 0;
    /**
     * Odd values allow multiple nodes and even values allow a single node. Values 2 and 3
     * additionally allow a single item to be selected.
     */
    public static final int MULTIPLE_NODES_ONLY       = 1;
    public static final int SINGLE_NODES_SINGLE_ITEMS = 2;
    public static final int MULTIPLE_NODES_SINGLE_ITEMS = 3;
}
