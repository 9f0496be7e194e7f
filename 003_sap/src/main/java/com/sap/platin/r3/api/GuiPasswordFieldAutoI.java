package com.sap.platin.r3.api;

/**********************************************************/
/* Automation interface for GuiPasswordField             */
/**********************************************************/
public interface GuiPasswordFieldAutoI extends GuiTextFieldAutoI {
  // no additional properties
}
