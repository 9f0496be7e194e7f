package com.sap.components.controls.toolbarcontainer;

/**
 * This defines the abap interface.
 *
 */
public interface SapTBSeparatorAbapI
{
  /**
   * Returns the property fcode (function code).
   *
   * @return the fcode set into the fcode field.
   */
  String getFcode();

  /**
   * Sets the function code.
   *
   * @param fcode the function code.
   */
  void setFcode(String fcode);
}
