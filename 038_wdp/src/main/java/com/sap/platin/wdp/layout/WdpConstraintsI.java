package com.sap.platin.wdp.layout;

/**
 * Defines methods to get/set wrapped wdp layout control
 * and reset wdp layout caches and variables.
 */

public interface WdpConstraintsI {
  /**
    * Set WDP layout contraints object
    */
  void setWdpConstraints(Object constraints);

  /**
   * Return wdp constraints, wrapped object
   */
  Object getWdpConstraints();

  /**
   * Reset wdp variables and caches in layout.
   * Get current values from layout constraints object
   */
  void resetWdpLayoutConstraints();
}
