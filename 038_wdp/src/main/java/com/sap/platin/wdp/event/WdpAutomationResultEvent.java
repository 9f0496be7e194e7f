/*
 * External event carrying the result of an automation call: the view and UI element ids, the
 * method and handler, and one named parameter. All values are fixed in the constructor and only
 * read back through getters, so an instance cannot be changed after it is built.
 */
package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;

/**
 * 
 * Automation result event
 *
 */
public class WdpAutomationResultEvent extends GuiExternalEvent implements WdpAutomationResultEventI{

  private String mViewId = null;
  private String mUIElementId = null;
  private String mMethod = null;
  private String mHandler = null;
  private String mParameterName = null;
  private String mParameter = null;
	  
  /**
   * Any argument may be null; no check is made.
   */
  public WdpAutomationResultEvent(int eventType, Object eventSource, String viewId, String uiElementId,
	               String method, String handler, String parameterName, String parameter) {
	  super(eventType, eventSource);
	  mViewId = viewId;
	  mUIElementId = uiElementId;
	  mMethod = method;
	  mHandler = handler;
	  mParameterName = parameterName;
	  mParameter = parameter;
  }
  
  public String getViewId() {
	  return mViewId;
  }
  
  public String getUIElementId() {
	  return mUIElementId;
  }

  public String getMethod() {
	  return mMethod;
  }
  
  public String getHandler() {
	  return mHandler;
  }

  public String getParameterName() {
	  return mParameterName;
  }
  
  public String getParameter() {
	  return mParameter;
  }
  
}
