/*
 * Declares the automation interface of session information, mostly setters. GuiSessionInfoImplInfo
 * introspects it without adding a parent's descriptors, and its defaults set only cancel-request
 * support.
 */
package com.sap.platin.r3.api;

public interface GuiSessionInfoAutoI
{
  /**
   * Default set by initDefaultProperties; copyDefaultProperties copies only this flag.
   */
  static final boolean DEFAULT_CANCELREQUESTSUPPORTED = true;

  public void setResponseTime(long value);

  public void setInterpretationTime(long value);

  public void setRoundTrips(long value);

  public void setFlushes(long value);

  public void setProgram(String value);

  public void setScreenNumber(long value);

  public void setTransaction(String value);

  public void setSystemName(String value);

  public void setApplicationServer(String value);

  public void setClient(String value);

  public void setUser(String value);

  public void setLanguage(String value);

  public void setCodepage(long value);

  public void setSystemSessionId(String value);

  public void updateFinished();

  public void setTheme(String theme);

  public void setSignatureColor(String signatureColor);
  
  /**
   * The only getter here, so cancelRequestSupported is the only readable bean property; the other
   * setters form write-only properties.
   */
  public boolean isCancelRequestSupported();

  public void setCancelRequestSupported(boolean value);
  
} //--- GuiSessionInfoAutoI ---
