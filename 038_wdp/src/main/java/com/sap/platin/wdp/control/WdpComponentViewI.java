package com.sap.platin.wdp.control;

/**
 * The interface all views of WdpComponents should implement.
 */
public interface WdpComponentViewI {
  
  /**
   * Views expose these Swing-style methods so that generic code can tag them without depending on
   * Swing.
   */
  public void setName(String name);

  public void putClientProperty(Object key, Object value);

  public Object getClientProperty(Object key);

  /**
   * Returns the container that should really receive the child, which may differ from the current
   * one.
   */
  public Object getResponsibleContainer(Object currentContainer, Object componentToAdd);
  
}
