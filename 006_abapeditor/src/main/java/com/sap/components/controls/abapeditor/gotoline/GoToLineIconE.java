package com.sap.components.controls.abapeditor.gotoline;

/**
 * Keys to the icons used in the GoToLineDialog.
 */
public enum GoToLineIconE {
    /**
     * Keys are passed unchanged to IconUtil.getIcon to load the button icons.
     */
    Accept("S_OKAY"),
    Cancel("S_NONO");

    public String key;

    /**
     * Constructor.
     * @param aKey The key to a specific icon.
     */
    GoToLineIconE (String aKey) {
        key = aKey;
    }

}
