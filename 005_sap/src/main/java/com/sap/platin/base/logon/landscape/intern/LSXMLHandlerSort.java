package com.sap.platin.base.logon.landscape.intern;

import com.sap.xml.XMLHandler;
import com.sap.xml.XMLNode;

/** <p/> Builds an LSXMLNodeSort tree from the events of an XMLParser. The top node is a wrapper
 * without name; its only child is the document's root element.
 */
public class LSXMLHandlerSort extends XMLHandler {

  @Override
  protected XMLNode createNode() {
    // Every node the parser creates is an LSXMLNodeSort, which is what makes the cast in
    // getTopNode hold.
    return new LSXMLNodeSort();
  }

  @Override
  public LSXMLNodeSort getTopNode() {
    return (LSXMLNodeSort) super.getTopNode();
  }
}
