package com.sap.platin.r3.api;

/**********************************************************/
/* Proxy interface for GuiModalWindow                     */
/**********************************************************/

public interface GuiModalWindowProxyI extends GuiFrameWindowProxyI {

}
