/*
 * Keeps a tree-shaped graph in which each node shows a plus/minus label, and at most one node per
 * tree layer stays expanded when the user toggles a node. After the graph loads from DOM, nodes
 * whose tmp field refers to this graph are collapsed. Layout then runs, and checkTree sets each
 * node's leaf flag and icon. A node's label click reaches collapseExpand, which collapses the
 * other nodes on the same layer before expanding the clicked one. It then refreshes leaf flags,
 * re-lays out and repaints through the root window.
 */
package com.sap.jnet.apps.oebb;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Vector;

//====================================================================

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
  //------------------------------------------------------------------

  private static boolean resourcesLoaded_ = false;

  /**
   * Root window cast once in the constructor and used by collapseExpand to repaint after a toggle.
   */
  JNcAppWindow win;

  public JNetGraphPic(JNet jnet) {
  //----------------------------

    super (jnet);

    win = (JNcAppWindow) jnet.getRootWindow ();
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement Elem) {
  //-------------------------------------------------

    return (JNetNodePic) super.createNode (Elem);
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode type) {
  //---------------------------------------------------

    return new JNetNodePic (this, type);
  }

  /**
   * Create JNetGraphPic with one node of the given nodetype.
   * 
   * @param type identifier of nodetype
   * @return JNetGraphPic that contains (only) the node
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType (String type) {
  // --------------------------------------------------------

    JNetGraphPic tempGr = new JNetGraphPic (jnet_);

    // The node is created through tempGr rather than this graph, so its parent is the new
    // single-node graph.
    tempGr.addNode ((JNetNodePic) tempGr.createNode ((JNetTypeNode)jnet_.getType ("NODE", type)));

    return tempGr;
  }

  public void fromDOMElement(UDOMElement Elem) {
  //--------------------------------------------

    super.fromDOMElement (Elem);

    // collapse nodes tagged for collapse
    JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;
    // Walks the raw backing array of aNodes_ only up to size(), skipping null slots; the tmp field
    // is cleared so the tag does not survive the load.
    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)
      if (ElemData [ii$] != null && ElemData [ii$].tmp == this){
        ElemData [ii$].tmp = null;
        ((JNetNodePic)ElemData [ii$]).collapse ();
      }

    // Layout runs after the collapses so hidden subtrees are not placed. checkTree then gives
    // every node its leaf flag and matching icon.
    doLayout ();
    checkTree ();                  
  }

  void checkTree () {
  //-----------------

    JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;

    for (int ii$ = 0; ii$ < aNodes_.size (); ++ii$) {
      if (ElemData [ii$] != null) {
        // A node with no successors (counted with the false flag) becomes a leaf, and its
        // plus/minus icon is cleared by setIcon.
        if (getNumSuccessors (ElemData [ii$], false) == 0) {
          ((JNetNodePic)ElemData [ii$]).isLeaf = true;
        }
        else {
          ((JNetNodePic)ElemData [ii$]).isLeaf = false;
        }
        ((JNetNodePic)ElemData [ii$]).setIcon();
      }
    }
  }

  JNetNodePic[] getNodesForLayer (JNetNodePic node) {
  //-------------------------------------------------

    int layer = getTreeLayerForNode (node);

    Vector nodeVector = new Vector();

    JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;
    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)

      if (ElemData[ii$] != null) {

        // The given node itself is excluded, so only its siblings on the same tree layer are
        // returned.
        if (!node.equals(ElemData[ii$])) {

          if (getTreeLayerForNode (ElemData[ii$]) == layer) {
            nodeVector.add(ElemData[ii$]);
          }
        }
      } 

    return (JNetNodePic[]) nodeVector.toArray(new JNetNodePic[nodeVector.size ()]);
  }

  void collapseExpand(JNetNodePic node) {
  //-------------------------------------

    // No sub-items

    if (getNumSuccessors (node, false) == 0) return;

    // Switch state of item

    if (node.isCollapsed()){

      // Collapse all other items on layer

      JNetNodePic nodes[] = getNodesForLayer (node);
      // When the node is currently collapsed, its expanded layer mates are collapsed first, so
      // expanding it leaves one open branch per layer.
      for (int ix = 0; ix < nodes.length; ix ++) {
        if (!nodes[ix].isCollapsed()){
          nodes[ix].collapse();
        }
      }

        // Expand current item
      node.expand(-1);
    }
    else {
      node.collapse();
    }

    // Update leaf flags and plus/minus icons

    checkTree ();

    // Re-layout graph

    doLayout ();
    // Flags are refreshed before layout so the icons match the new collapsed state when the window
    // repaints.
    win.repaintAll ();
  }

}
