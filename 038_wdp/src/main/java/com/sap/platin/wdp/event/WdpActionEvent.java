/*
 * Base class for external action events that name the action, its view and UI element, plus an
 * optional command, object id, form request and a map of string parameters. When the source is a
 * WdpComponent, the constructor adds a "nodeElement" parameter taken from that component's key.
 * toString lists the fields and parameters for tracing.
 */
package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.wdp.control.WdpComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class WdpActionEvent extends GuiExternalEvent implements WdpActionEventI {

  private String mCommand = null;
  private String mName = null;
  private String mView = null;
  private String mUIElement = null;
  private String mHTTPFormRequest = null;
  /**
   * Parameter names are unique keys, so adding a name again replaces its value; the HashMap gives
   * no fixed order in getParameters or toString.
   */
  private HashMap<String, String> mParameters = new HashMap<String, String>();
  private String mObjectId = null;

  public WdpActionEvent(int eventType, Object eventSource, String name, String view, String uiElement) {
    super(eventType, eventSource);
    mName = name;
    mView = view;
    mUIElement = uiElement;
    // addParameter skips null values, so a component that returns no key adds no "nodeElement"
    // entry.
    if (eventSource instanceof WdpComponent) {
      WdpComponent c = (WdpComponent) eventSource;
      String nodeId = c.getNodeElementKey(c);
      addParameter( "nodeElement", nodeId);
    }
  }
  
  public boolean needsAutomationSource() {
	//by default automationSource not needed
    return false;
  }

  /**
   * A null name or null value is ignored silently rather than stored.
   */
  public void addParameter( String name, String value ) {
    if (name != null && value != null) {
      mParameters.put(name, value);
    }
  }
  
  public void removeParameter(String name ) {
    if (name != null) {
      mParameters.remove(name);
    }
  }
  
  public String getParameterValue(String name) {
	  return mParameters.get(name);
  }

  /**
   * Returns the map's live entry-set view, not a copy.
   */
  public Set<Map.Entry<String, String>> getParameters() {
	  return mParameters.entrySet();
  }
  
  public void setHTTPFormRequest( String formRequest ) {
    mHTTPFormRequest = formRequest;
  }
  
  public String getHTTPFormRequest() {
    return mHTTPFormRequest;
  }

  public void setCommand(String command) {
    mCommand = command;
  }
  
  public String getCommand() {
    return mCommand;
  }
  
  public String getName() {
    return mName;
  }
  
  public String getView() {
    return mView;
  }
  
  public String getUIElement() {
    return mUIElement;
  }
  
  public void setObjectId( String id ) {
  	mObjectId = id;
  }
  
  public String getObjectId() {
  	return mObjectId;
  }
  
  // Traceing
  public String toString() {
    String str = GuiObjectInfo.trimClassName(this.getClass().getName()) + " [";
    str += (getEventType() + ", ");

    str += (getName() + ", ");
    str += (getView() + ", ");
    str += (getUIElement() + ", ");
    str += (getCommand() + ", ");
    
	if (!mParameters.isEmpty()) {
		str += " Parameter: ";
		String delim = "";
        for ( Map.Entry<String, String> e : mParameters.entrySet()) {
        	str += (delim + "[" + e.getKey() + "=");
        	str += (e.getValue() + "]");
        	delim = ", ";
        }
}
    str += ("]");

    return str;
  }
  
}
