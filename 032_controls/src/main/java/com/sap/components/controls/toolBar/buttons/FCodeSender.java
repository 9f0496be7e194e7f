package com.sap.components.controls.toolBar.buttons;

import javax.swing.event.PopupMenuListener;

/**
 * FCodeSender is an interface which should be implemented all classes,
 * which sendes a fcode and dropdown fcode.
 * e.g. Menu entry, toolbar button etc.
 * It is also a PopupMenuListener for the popup menu events.
 */
public interface FCodeSender extends PopupMenuListener {
    //the following constant is never used locally! It is here to get in the source control id
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/FCodeSender.java#1 $";

    /**
     * The sender should send its dropdown fcode.
     */
    public void fireDropDown();

    /**
     * The sender should send its fcode.
     */
    public void fireFCode();

    /**
     * Sets the button down.
     * @param down True, to set the button down, false to reset it.
     */
    public void setButtonDown(final boolean down);
}
