/*
 * Contract for objects that write themselves into, and read themselves back from, UDOMElement
 * nodes.
 */
package com.sap.jnet;

import com.sap.jnet.u.xml.UDOMElement;

public interface JNetDOMSerializable {

  public UDOMElement toDOMElement(UDOMElement parentNode, String configKey);

  public void fromDOMElement(UDOMElement e);

}
