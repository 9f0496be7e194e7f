package com.sap.platin.r3.api;

/**********************************************************/
/* Automation interface for GuiModalWindow                */
/**********************************************************/
public interface GuiModalWindowAutoI extends GuiFrameWindowAutoI {
}
