package com.sap.platin.wdp.awt;

public class WdpStatusBarPanel extends WdpPanel {

    /**
     * UI delegate key looked up in the look-and-feel defaults.
     */
    private static final String uiClassId = "WdpStatusBarPanelUI";

    /**
     * Returns the name of the L&F class that renders this component.
     * @return the string "WdpStatusBarPanelUI"
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public String getUIClassID()
    {
        return uiClassId;
    }
}
