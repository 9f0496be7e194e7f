/*
 * Value-change event with id 140 that adds an XML string via addParam and stores it; the id-only
 * constructor leaves it null.
 */
package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiValueChangeEvent;

public class GuiXMLChange extends GuiValueChangeEvent {
  private String mXmlString;
  public GuiXMLChange(Object source, String xmlString) {
    super(140, source);
    addParam(xmlString);
    mXmlString = xmlString;
  }
  GuiXMLChange(int id, Object source) {
    super(id, source);
  }
  public String getXmlString() {
    return mXmlString;
  }
  
}
