package com.sap.jnet.graph;

import com.sap.jnet.types.JNetTypeNode;

/**
 * contains information about JNet graph nodes
 * @see JNetTypeNode
 */
public class JNetNode extends JNetGraphComponent {

  protected JNetTypeNode typeNode_;
  protected JNetGroup group_;
  
  protected JNetNode parentNode_;

  public JNetNode(String id, JNetGraph g) {
    super (id,g);
  }

  protected void setGraph(JNetGraph g) {
    parent_ = g;
  }

  /**
   * tests, if this node is a container for the given content type <br>
   * (any content type, if -1)
   */
  public boolean isContainer(int contentType) {
    // Throws if typeNode_ has not been set.
    if(null == typeNode_.container)
      return false;
    else if(-1 == contentType) // all content types allowed?
      return true;
    else if(typeNode_.container.content==contentType)
      return true;
    return false;
  }
  public JNetNode getParentNode() {
    return parentNode_;
  }
  /**
   * Only the link from this node is set; nothing is recorded on the parent side.
   */
  public void setParentNode(JNetNode pn) {
    parentNode_ = pn;
  }
}
