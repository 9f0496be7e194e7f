/*
 * Adds a stepLoop bean property to GuiVContainerAutoI, with DEFAULT_STEPLOOP false as its declared
 * default.
 */
package com.sap.platin.r3.api;

public interface GuiSimpleContainerAutoI
  extends com.sap.platin.r3.api.GuiVContainerAutoI
{
  static final boolean DEFAULT_STEPLOOP = false;


  public boolean isStepLoop();
  public void setStepLoop(boolean stepLoop);

} //--- GuiSimpleContainerAutoI ---
