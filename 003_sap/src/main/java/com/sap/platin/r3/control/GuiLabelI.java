/*
 * Lets callers trigger a label's click handling through one method.
 */
package com.sap.platin.r3.control;

public interface GuiLabelI {

  public void handleClick();

}
