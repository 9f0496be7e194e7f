/*
 * Numbers the item kinds that ABAPItem reads and switches on. The values start at 2, and
 * ABAPItem.setText also treats a type of 0 like a text item.
 */
package com.sap.components.controls.tree;

/**
 * Types of tree items.
 */
public interface ABAPITreeItemTypes {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPITreeItemTypes.java#1 $";

    /** TXTITEM */
    public static final int TEXT_ITEM = 2;
    /** CHKITEM */
    public static final int CHECKBOX_ITEM = 3;
    /** BTNITEM */
    public static final int BUTTON_ITEM = 4;
    /** LNKITEM */
    public static final int LINK_ITEM = 5;
}
