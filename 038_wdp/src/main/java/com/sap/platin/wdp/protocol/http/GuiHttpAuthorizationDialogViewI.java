package com.sap.platin.wdp.protocol.http;

/**
 *  Interface for a HTTP Authorization Dialog view class
 *
 */
public interface GuiHttpAuthorizationDialogViewI {  

  /**
   * Returns the authorization string entered by the user
   *
   * @return    the authorization String
   */
  public String getAuthorization();

}
