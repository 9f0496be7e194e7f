package com.sap.components.controls.toolBar.buttons;

/**
 * Receiver of function codes and dropdown requests sent by FCodeSender implementations such as
 * toolbar buttons.
 */
public interface FCodeListener {
    //the following constant is never used locally! It is here to get in the source control id
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/FCodeListener.java#1 $";


    /**
     * Called, to process the dropdown menu for the given fcode.
     * @param fcode The dropdown menu should appear with this fcode.
     * @param xpos The x-position of the dropdown menu to appear
     * @param ypos The y-position of the dropdown menu to appear
     * @param sender The FCodeSender calling this function to process the dropdown menu for this fcode.
     */
    public void processDropDown(final String fcode, final int xpos, final int ypos, final FCodeSender sender);

    /**
     * Called, to process the menu for the given fcode.
     * @param fcode The menu for this fcode
     */
    public void processFCode(final String fcode);
}
