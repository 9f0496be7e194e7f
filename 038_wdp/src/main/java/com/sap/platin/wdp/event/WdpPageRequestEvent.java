/*
 * External event naming a page and a request, with an ordered list of parameters that each carry a
 * name, value and type. Parameters are appended by addParameter and read back by position, and
 * toString renders them for tracing.
 */
package com.sap.platin.wdp.event;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;

import java.util.Vector;

/**
 * 
 * Page Request Event
 *
 */
public class WdpPageRequestEvent extends GuiExternalEvent implements WdpPageRequestEventI{

  String mPageId = null;
  String mName = null;
  /**
   * Holds WdpPageRequestParameter objects in insertion order; repeated names are kept as separate
   * entries.
   */
  Vector mParameters = null;
  
  public WdpPageRequestEvent(int eventType, Object eventSource, String pageId, String name) {
    super(eventType, eventSource);
    mPageId = pageId;
    mName = name;
    mParameters = new Vector();
  }
  
  public String getPageId() {
    return mPageId;
  }
  
  public String getName() {
    return mName;
  }
  
  public void addParameter(String name, String value, String type) {
    WdpPageRequestParameter ap = new WdpPageRequestParameter(name, value, type);
    mParameters.addElement(ap);
  }
  
  public int numOfParameters() {
    return mParameters.size();
  }
 
  public String getParameterName(int param) {
    // Only the upper bound is checked: an index at or past the size traces an error and returns
    // null, while a negative index reaches elementAt, which throws ArrayIndexOutOfBoundsException.
    // With two parameters, index 2 returns null.
    if (param < mParameters.size()) {
      WdpPageRequestParameter ap = (WdpPageRequestParameter)mParameters.elementAt(param);
      return ap.getName();
    }
    T.raceError("WdpPageRequestEvent.getParameterName() parameter index is wrong: " + param);
    return null;
  }
  
  public String getParameterValue(int param) {
    // Same bounds rule as getParameterName.
    if (param < mParameters.size()) {
      WdpPageRequestParameter ap = (WdpPageRequestParameter)mParameters.elementAt(param);
      return ap.getValue();
    }
    T.raceError("WdpPageRequestEvent.getParameterValue() parameter index is wrong: " + param);
    return null;
  }
  
  /**
   * Inner, non-static class, so each parameter holds a reference to its enclosing event.
   */
  private class WdpPageRequestParameter {
    private String mName= null;
    private String mValue= null;
    private String mType = null;
    
    public WdpPageRequestParameter(String name, String value, String type) {
      mName = name;
      mValue = value;
      mType = type;
    }
    
    public String getName() {
      return mName;
    }
    
    public String getValue() {
      return mValue;
    }
    
    public String getType() {
      return mType;
    }
  }

  // Traceing
  public String toString() {
    String str = GuiObjectInfo.trimClassName(this.getClass().getName()) + " [";
    str += (getEventType() + ", ");

    str += (mPageId + ", ");
    str += (mName + ", ");
    if (numOfParameters() > 0) {
      str += " Parameter: ";
      for (int i=0; i<mParameters.size(); i++) {
        WdpPageRequestParameter param = (WdpPageRequestParameter)mParameters.elementAt(i);
        str += ("[" + param.getName() + "=");
        str += param.getValue() + "]";
        // The separator goes between entries only, so two parameters print as "[a=1], [b=2]".
        if (i<mParameters.size()-1) {
          str += ", ";
        }
      }
    }
    str += ("]");

    return str;
  }

}
