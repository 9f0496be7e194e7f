package com.sap.components.controls.tree;

/**
 * alignment constants for the ABAP interface
 */
public interface ABAPIAlignments {

    /**
     * The values 0 to 3 differ from SwingConstants. ABAPHeader translates them and stores AUTO as
     * LEFT.
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPIAlignments.java#1 $";


    /** Alignment left. */
    public static final int LEFT = 0;

    /** Alignment center. */
    public static final int CENTER = 1;

    /** Alignment right. */
    public static final int RIGHT = 2;

    /** Automatic alignment. */
    public static final int AUTO = 3;
}
