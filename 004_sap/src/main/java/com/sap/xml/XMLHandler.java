package com.sap.xml;

import java.util.Vector;

/** <p/> Builds an XMLNode tree from the events of an XMLParser. The top node is a wrapper without
 * name; its only child is the document's root element.
 */
public class XMLHandler implements XMLHandlerI {

  private XMLNode mTopNode;
  private XMLNode mCurrentNode;
  // Attributes reported before the startElement() of their element
  private Vector<String[]> mPendingAttributes = new Vector<String[]>();

  public void startDocument() throws Exception {
    mTopNode = createNode();
    mCurrentNode = mTopNode;
    // Clearing drops attributes left over from an earlier document parsed with this handler.
    mPendingAttributes.clear();
  }

  public void endDocument() throws Exception {
  }

  public void startElement(String pName) throws Exception {
    XMLNode node = createNode();
    node.setName(pName);
    // Attributes queued since the previous element all belong to this one; the queue is then
    // emptied so none carry over to the next element.
    for (String[] attr : mPendingAttributes) {
      node.setAttribute(attr[0], attr[1]);
    }
    mPendingAttributes.clear();
    mCurrentNode.add(node);
    mCurrentNode = node;
  }

  public void endElement(String pName) throws Exception {
    // The end tag's name is not compared; the parser is relied on to report matching start and end
    // tags.
    mCurrentNode = mCurrentNode.getParent();
  }

  public void attribute(String pName, String pValue, boolean pEscaped) throws Exception {
    // Entities are replaced here only when the parser has not done so; unEscape throws on an
    // entity it does not know.
    mPendingAttributes.addElement(new String[] { pName, pEscaped ? XMLNode.unEscape(pValue) : pValue });
  }

  public void charData(char[] pCh, int pStart, int pLength) throws Exception {
    // Character data always goes to the innermost open element; how repeated chunks combine is
    // decided by setValueData.
    mCurrentNode.setValueData(pCh, pStart, pLength);
  }

  public XMLNode getTopNode() {
    return mTopNode;
  }

  // The node class of the tree built; a handler for another node class overrides this.
  protected XMLNode createNode() {
    return new XMLNode();
  }
}
