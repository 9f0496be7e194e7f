package com.sap.platin.r3.dataprovider;

/**
 * GuiApiTableChangeListener must be implemented to get the change events of a GuiApiTableI.
 */
public interface GuiApiTableChangeListener
{
  /**
   *  Gets called, if a table was changed. 
   */
  public void tableChange(GuiApiTableChangeEvent event);
}
