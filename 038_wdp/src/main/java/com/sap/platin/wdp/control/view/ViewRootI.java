package com.sap.platin.wdp.control.view;

import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.session.WdpSessionRootI;

/**
* Root of a view, keeping track of the UI elements registered in it.
*/
public interface ViewRootI {

  /**
   * Used as the identifier of the view; View returns its name property here.
   */
  public String getWdpViewId();

  /**
   * Registering an id that is already present replaces the earlier element.
   */
  public void registerUIElement(String id, WdpComponent comp);

  /**
   * Unregister UIElement when it's removed from the view.
   * @param id The id under which this element was registered.
   */
  public void unRegisterUIElement(String id);

  /**
   * Returns the sessionRoot.
   * @return WdpSessionRootI
   */
  public WdpSessionRootI getSessionRoot();
}
