/*
 * Application graph that builds each node as a JNetNodePicDFVA02, loads the plus and minus icons
 * into that class's static fields and reads the layout switches into props. After loading from
 * XML, fromDOMElement lays out the graph, marks nodes with successors as non-leaf, refreshes their
 * icons and collapses the nodes the node constructor flagged by pointing tmp at this graph.
 * collapseAll and expandAll act on the source nodes, clear the selection, lay out again unless
 * stableLayout is set, and repaint the root window.
 */
package com.sap.jnet.apps.dfva02;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOMElement;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

  Props props = null;
  private JNcAppWindow win_;

  public JNetGraphPic (JNet jnet) {
    super(jnet);
    win_ = (JNcAppWindow) jnet.getRootWindow();

    props = new Props(jnet);
    // This must run before any node calls setIcon, because setIcon reads these static images.
    JNetNodePicDFVA02.IMG_PLUS = jnet.getImage("apps/dfva02/plus.png");
    JNetNodePicDFVA02.IMG_MINUS = jnet.getImage("apps/dfva02/minus.png");

  }

  protected JNetNodePic createNode(JNetTypeNode nt) {
    JNetNodePic node = null;
    return new JNetNodePicDFVA02(this,nt);
  }

  public void fromDOMElement (UDOMElement element) {
    // If the type or its name is missing after the base load, the rest is skipped.
    super.fromDOMElement(element,true,false);
    if (null == type_)
      return;
    if (!U.isString(type_.tname))
      return;

    // it is allowed that the graph is not laid out
    doLayout();

    // correct the collapsed-state of the nodes
    JNetNode nodes[] = (JNetNode[]) aNodes_.elementData;
    // elementData can be longer than the list, so the loop stops at size() and skips null slots.
    for (int i = 0; i < aNodes_.size(); i++) {
      if (nodes[i] != null && nodes[i] instanceof JNetNodePic) {
        // correct icon
        if (U.isArray(getSuccessors(nodes[i], 0, false)))
          ((JNetNodePicDFVA02)nodes[i]).isLeaf = false;
        ((JNetNodePicDFVA02)nodes[i]).setIcon();

        // correct state
        if (nodes[i].tmp == this) {
          // The flag is cleared so that this node is collapsed only once here.
          nodes[i].tmp = null;
          ((JNetNodePic)nodes[i]).collapse();
        }
      }
    }
    // The second layout runs only when the graph type asks for layout on load and stableLayout is
    // off.
    if (U.isString(typeGraph_.layoutOnLoad) && !props.stableLayout) {
      // relayout
      doLayout();
    }
  }

  public void collapseAll() {
    JNetNode[] nodes = getSources();
    for (int i = 0; i < nodes.length; i++) {
      ((JNetNodePic)nodes[i]).collapse();
    }
    selMan_.setSelected(null);
    if (!props.stableLayout)
      doLayout();
    win_.repaintAll();
  }
  public void expandAll() {
    JNetNode[] nodes = getSources();
    for (int i = 0; i < nodes.length; i++) {
      ((JNetNodePic)nodes[i]).setCollapsed(false, -1);
    }
    selMan_.setSelected(null);
    if (!props.stableLayout)
      doLayout();
    win_.repaintAll();
  }

  void setSelected(UGSelectable sel) {
    selMan_.setSelected(sel);
  }
}
