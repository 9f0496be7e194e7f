package com.sap.platin.base.session;

/**
 * Interface to make the basic menu independent from the session type (classic or wdp)
 */
public interface WdpSessionMenuI
{

  /** Close the current session */
  public void close();

  /** Save the connection document of the current session */
  public void saveConnectionDocument();
}
