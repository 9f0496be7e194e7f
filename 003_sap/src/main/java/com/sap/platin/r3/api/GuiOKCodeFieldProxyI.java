/*
 * Proxy contract for GuiOKCodeField: a text getter and setter that copyProxyProperties reads and
 * writes.
 */
package com.sap.platin.r3.api;

/**********************************************************/
/* Proxy interface for GuiOKCodeField                     */
/**********************************************************/

public interface GuiOKCodeFieldProxyI extends GuiVComponentProxyI {

  public void setText(String text);
  public String getText();
}
