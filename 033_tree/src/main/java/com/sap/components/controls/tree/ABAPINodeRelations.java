/*
 * Lists where a node is placed relative to another node, as sibling or child positions, with zero
 * meaning no relation. The values 0 to 6 are distinct, so each works as a switch case.
 */
package com.sap.components.controls.tree;

public interface ABAPINodeRelations {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPINodeRelations.java#1 $";

    public static final int NO_RELATION    = 0; 
    public static final int LAST_SIBLING   = 1;
    public static final int NEXT_SIBLING   = 2;
    public static final int PREV_SIBLING   = 3;
    public static final int FIRST_CHILD    = 4;
    public static final int FIRST_SIBLING  = 5;
    public static final int LAST_CHILD     = 6;
}
