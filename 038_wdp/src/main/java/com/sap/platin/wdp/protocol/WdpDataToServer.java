package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiDataToServer;

import java.util.Hashtable;

/**
 * The data to server pdu
 *
 */
public class WdpDataToServer extends GuiDataToServer 
  implements WdpDataToServerI {

  /**
   * Constants for setHttpCommand. The setter does not check against them, so any string, including
   * null, is stored.
   */
  public static final String kHTTP_GET = "GET";
  public static final String kHTTP_PUT = "PUT";
  public static final String kHTTP_POST = "POST";

  private String mRedirectUrl  = null;
  private String mHttpCommand = null;
  /**
   * Stored by reference, so changes the caller makes to the table later are visible through
   * getHttpHeader.
   */
  private Hashtable mHttpHeader = null;
  /**
   * Independent of mRedirectUrl: a URL can be set while this stays false, and isRedirect reports
   * only this flag.
   */
  private boolean mRedirect    = false;

  /**
   * Set the redirect URL
   * @param aRequestUrl URL to be redirected to
   */
  public void setRedirectUrl(String aRequestUrl) {
    mRedirectUrl = aRequestUrl;
  }

  /**
   * Get the redirect URL
   * @return URL to be redirected to
   */
  public String getRedirectUrl() {
    return mRedirectUrl;
  }

  /**
   * Set HTTP command type (GET, POST, PUT ...)
   * @param aHttpCommand string representation
   */
  public void setHttpCommand(String aHttpCommand) {
    mHttpCommand = aHttpCommand;
  }

  /**
   * Get HTTP command type (GET, POST, PUT ...)
   * @return string representation
   */
  public String getHttpCommand() {
    return mHttpCommand;
  }

  /**
   * Set HTTP header fields
   * @param aHttpHeader Hashtable with HTTP header fields
   */
  public void setHttpHeader(Hashtable aHttpHeader) {
    mHttpHeader = aHttpHeader;
  }

  /**
   * Get HTTP header fields
   * @return Hashtable with HTTP header fields
   */
  public Hashtable getHttpHeader() {
    return mHttpHeader;
  }

  /**
   * Set redirect flag
   * @param aRedirect set redirect flag
   */
  public void setRedirect(boolean aRedirect) {
    mRedirect = aRedirect;
  }

  /**
   * Check if redirect is requested
   * @return <code>true</code> if a redirect is requested
   *          by server, <code>false</code> otherwise
   */
  public boolean isRedirect() {
    return mRedirect;
  }
}
