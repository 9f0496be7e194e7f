/*
 * Common contract binding a layout manager to a WDP layout model, resetting it against a parent
 * and supplying per-component constraints.
 */
package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.control.Core.Layout;

import java.awt.Component;
import java.awt.Container;

/**
 * Handling common interface for WdpLayouts.
 * 
 */
public interface WdpLayoutI {

  public void setWdpLayout(Layout wdpLayout);

  public Layout getWdpLayout();

  public void resetWdpLayout(Container parent);

  public Object getWdpConstraints(Component comp);
}
