package com.sap.platin.wdp.control;

/**
 * Interface for controls that can be the root component of a window.
 */
public interface WindowRootI {

  /**
   * Returns the corresponding AWT component
   */
  public Object getAWTComponent();

  /**
   * Marks this component and it's subcomponents to be valid.
   */
  public void validate();
}
