/*
 * Declares the proxy view of session information as seventeen get/set pairs: counters, screen
 * number and codepage as long values, strings such as program, user and theme, and the
 * cancel-request flag. GuiSessionInfoImplInfo.copyProxyProperties copies every pair, so a pair
 * added here needs a matching line there.
 */
package com.sap.platin.r3.api;

public interface GuiSessionInfoProxyI
{
  public long getResponseTime();
  public void setResponseTime(long value);

  public long getInterpretationTime();
  public void setInterpretationTime(long value);

  public long getRoundTrips();
  public void setRoundTrips(long value);

  public long getFlushes();
  public void setFlushes(long value);

  public String getProgram();
  public void setProgram(String value);

  public long getScreenNumber();
  public void setScreenNumber(long value);

  public String getTransaction();
  public void setTransaction(String value);

  public String getSystemName();
  public void setSystemName(String value);

  public String getApplicationServer();
  public void setApplicationServer(String value);

  public String getClient();
  public void setClient(String value);

  public String getUser();
  public void setUser(String value);

  public String getLanguage();
  public void setLanguage(String value);

  public long getCodepage();
  public void setCodepage(long value);

  public String getSystemSessionId();
  public void setSystemSessionId(String value);

  public String getTheme();
  public void setTheme(String theme);

  public String getSignatureColor();
  public void setSignatureColor(String signatureColor);
  
  /**
   * Copied last by copyProxyProperties; GuiSessionInfoAutoI declares the same pair with a default
   * of true.
   */
  public boolean isCancelRequestSupported();
  public void setCancelRequestSupported(boolean value);
} //--- GuiSessionInfoProxyI ---
