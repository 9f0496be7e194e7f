package com.sap.platin.base.logon.landscape.intern;

import com.sap.xml.XMLHandlerI;

import java.util.Vector;

/** <p/> Builds an LSXMLNodeSort tree from the events of an XMLParser. The top node is a wrapper
 * without name; its only child is the document's root element.
 */
public class LSXMLHandlerSort implements XMLHandlerI {

  private LSXMLNodeSort mTopNode;
  private LSXMLNodeSort mCurrentNode;
  // Attributes reported before the startElement() of their element
  private Vector<String[]> mPendingAttributes = new Vector<String[]>();

  public void startDocument() throws Exception {
    mTopNode = new LSXMLNodeSort();
    mCurrentNode = mTopNode;
    mPendingAttributes.clear();
  }

  public void endDocument() throws Exception {
  }

  public void startElement(String pName) throws Exception {
    LSXMLNodeSort node = new LSXMLNodeSort();
    node.setName(pName);
    for (String[] attr : mPendingAttributes) {
      node.setAttribute(attr[0], attr[1]);
    }
    mPendingAttributes.clear();
    mCurrentNode.add(node);
    mCurrentNode = node;
  }

  public void endElement(String pName) throws Exception {
    mCurrentNode = mCurrentNode.getParent();
  }

  public void attribute(String pName, String pValue, boolean pEscaped) throws Exception {
    mPendingAttributes.addElement(new String[] { pName, pEscaped ? LSXMLNodeSort.unEscape(pValue) : pValue });
  }

  public void charData(char[] pCh, int pStart, int pLength) throws Exception {
    mCurrentNode.setValueData(pCh, pStart, pLength);
  }

  public LSXMLNodeSort getTopNode() {
    return mTopNode;
  }
}
