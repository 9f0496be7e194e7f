package com.sap.platin.r3.cfw;

/**
 * Strategy that lays out the GuiVContainer passed to doGuiLayout.
 */
public interface GuiLayoutMgrI {
    public final static String __PerforceId =
        "";
    
    /**
     * Do the layout for the container given
     */
    public void doGuiLayout (GuiVContainer container);
}
