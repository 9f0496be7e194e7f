package com.sap.platin.r3.cet.guiservices;

/**
 * This interface defines an API to query the change state of a bean property
 * on the instance level.
 */
public interface GuiBeanPropertyI {

  /**
   * Checks if a bean property is changeable.
   *
   * @return true for changeable property values, false otherwise.
   */
  public boolean isChangeable() throws NoSuchMethodException;


}
