package com.sap.platin.r3.personas.api;

/**
 * Declares get and set for onCloseButtonClick on top of PersonasGuiFrameWindowI.
 */
public interface PersonasGuiModalWindowI extends PersonasGuiFrameWindowI
{
    public String getOnCloseButtonClick();
    public void setOnCloseButtonClick(java.lang.String _onCloseButtonClick);

}
