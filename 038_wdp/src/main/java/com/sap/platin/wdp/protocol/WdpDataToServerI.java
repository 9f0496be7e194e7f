package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiDataToServerI;

import java.util.Hashtable;

/**
 * The data to server pdu
 *
 */
public interface WdpDataToServerI extends GuiDataToServerI {

  /**
   * Set the redirect URL
   */
  void setRedirectUrl (String aRequestUrl);

  /**
   * Get the redirect URL
   */
  String getRedirectUrl ();

  /**
   * Set HTTP command type (GET, POST, PUT ...)
   * @param aHttpCommand string representation
   */
  void setHttpCommand (String aHttpCommand);

  /**
   * Get HTTP command type (GET, POST, PUT ...)
   * @return string representation
   */
  String getHttpCommand ();

  /**
   * Set HTTP header fields
   * @param aHttpHeader Hashtable with HTTP header fields
   */
  void setHttpHeader (Hashtable<String, String> aHttpHeader);

  /**
   * Get HTTP header fields
   * @return Hashtable with HTTP header fields
   */
  Hashtable<String, String> getHttpHeader ();

  /**
   * Sets the redirect flag to true or false, determining
   * whether the client will perform an redirect or not
   */
  void setRedirect (boolean aRedirect);

  /**
   * determine whether the client wants redirect the
   * request
   */
  boolean isRedirect ();
}
