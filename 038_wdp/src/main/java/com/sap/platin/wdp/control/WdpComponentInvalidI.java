package com.sap.platin.wdp.control;

/**
 * Marks components whose displayed state is out of date.
 */
public interface WdpComponentInvalidI {

  /**
   * Sets the flag whether the component is valid or not.
   * @param pInvalid if true the component becomes invalid otherwise valid.
   */
  public void setInvalid(boolean pInvalid);

  public boolean isInvalid();


}
