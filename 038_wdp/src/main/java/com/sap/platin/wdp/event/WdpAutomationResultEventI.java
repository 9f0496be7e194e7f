/*
 * Read-only view of an automation result: view and UI element ids, method, handler and one
 * parameter.
 */
package com.sap.platin.wdp.event;

/**
 * 
 * Automation result event
 *
 */
public interface WdpAutomationResultEventI 
{
  public String getViewId();
  public String getUIElementId();
  public String getMethod();
  public String getHandler();
  public String getParameterName();
  public String getParameter();
}
