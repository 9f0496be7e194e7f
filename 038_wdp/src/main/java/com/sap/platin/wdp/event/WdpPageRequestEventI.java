/*
 * Read access to a page request: page id, name, event type, and parameters by position.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Page Request Event
 *
 */
public interface WdpPageRequestEventI {
  public String getPageId();
  public String getName();
  public int getEventType();
  public int numOfParameters();
  public String getParameterName(int param);
  public String getParameterValue(int param);
}
