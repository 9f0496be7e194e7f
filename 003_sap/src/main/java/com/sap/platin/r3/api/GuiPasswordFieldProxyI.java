package com.sap.platin.r3.api;

/**********************************************************/
/* Proxy interface for GuiPasswordField                   */
/**********************************************************/

public interface GuiPasswordFieldProxyI extends GuiTextFieldProxyI {

}
