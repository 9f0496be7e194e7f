/*
 * Automation contract for GuiOKCodeField; beyond what it inherits, it adds only a text setter.
 */
package com.sap.platin.r3.api;

/**********************************************************/
/*  Interface for GuiOKCodeField                          */
/**********************************************************/
public interface GuiOKCodeFieldAutoI extends GuiVComponentAutoI {
  public void setText(String text);

}
