/*
 * Declares what a toolbar container accepts: string-keyed button alignment, ordering from a data
 * provider, vertical orientation, and added controls.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;

public interface SapToolbarContainerAbapI
{
  public abstract void setButtonAlignment(String str, int alignment);

  public abstract void setOrder(DPDataI order);

  public abstract boolean isVertical();

  public abstract void setVertical(boolean flag);

  public abstract void addToolBarControl(Object obj);
}
