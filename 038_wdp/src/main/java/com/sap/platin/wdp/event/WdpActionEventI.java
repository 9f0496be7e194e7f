/*
 * Read access to an action event's name, view, UI element, type and string parameters, with
 * setters only for the command, object id and form request.
 */
package com.sap.platin.wdp.event;

import java.util.Map;
import java.util.Set;

public interface WdpActionEventI {
  public void setCommand(String command);
  public String getCommand();
  public void setObjectId(String id);
  public String getObjectId();
  public void setHTTPFormRequest( String formRequest );
  public String getHTTPFormRequest();
  public String getName();
  public String getView();
  public String getUIElement();
  public int getEventType();
  public String getParameterValue(String name);
  public Set<Map.Entry<String, String>> getParameters();
}
