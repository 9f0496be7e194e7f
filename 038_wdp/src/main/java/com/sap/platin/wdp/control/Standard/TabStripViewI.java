package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.HotKeyCatcherViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Component;

/**
 * Interface to corresponding view
 */
public interface TabStripViewI extends UIElementViewI, WdpElementSizesI, WdpStateChangedSourceI, AccessKeyViewI, HotKeyCatcherViewI {


  /** trigger value for a select event */
  public static final int TabStripOnSelect = 0;
  /** trigger value for a close event */
  public static final int TabStripOnClose = 1;

  /**
   * Remove the given component
   */
  public abstract void remove(Component view);

  /**
   * Set the selected Tab (not by id but by the component)
   */
  public abstract void setSelectedComponent(Object component);

  /**
   * Sets the name that accessibility tools report for the tab strip.
   */
  public abstract void setWdpAccessibleName(String name);

  /**
   * Get the component of the currently selected Tab
   */
  public Component getSelectedComponent();
}
