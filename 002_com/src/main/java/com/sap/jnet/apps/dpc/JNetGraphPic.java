/*
 * Shows a tree-shaped graph: it loads nodes and flags from the document data, builds a
 * JNetGraph.Tree from the tree-type edges, and uses it to collapse, expand and step into a subtree
 * through a hidden zoom node linked to the current step root. User actions such as remove,
 * collapse, expand and step first fire a node event through the drawing area, and change the graph
 * only when the matching property flag is set. After each change, checkTree rebuilds or refreshes
 * the tree, and then a layout and a full window repaint follow. fromDOMElement creates the zoom
 * node, so it must run before any stepping.
 */
package com.sap.jnet.apps.dpc;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

  // ------------------------------------------------------------

  final static class Types {

    /**
     * Resolved once by the first constructor and shared by all instances; checkTree follows only
     * edges of this type when it looks for a parent.
     */
    static JNetTypeEdge EDGE_TREE = null;

    final static String  C_TextHi     = "DPCColor.TextHi";

    final static String  C_BackHi     = "DPCColor.NodeHi";

    final static String  N_StepOut    = "DPCNode.Zoom";

    final static String  E_Tree       = "DPCEdge";

    /**
     * Picks the type class from the name's prefix; a name that matches none of the three prefixes
     * yields null.
     */
    private final static JNetType get(JNet j, String name) {
      JNetType t = null;
      if (name.startsWith("DPCColor")) t = j.getType(JNetType.Classes.names[1], name);
      if (name.startsWith("DPCNode")) t = j.getType(JNetType.Classes.names[13], name);
      if (name.startsWith("DPCEdge")) t = j.getType(JNetType.Classes.names[14], name);
      return t;
    }
  }

  // ------------------------------------------------------------

  Props     props  = new Props();
  
  /**
   * Stays null for graphs built with bEmpty, as in createJNetGraphFromType.
   */
  JNcAppWindow win;

  private JNetGraph.Tree tree_;

  public JNetGraphPic(JNet j) {
    this(j, false);
  }

  /**
   * bEmpty skips reading the root window, the data element and the props, and leaves a bare graph.
   */
  private JNetGraphPic(JNet j, boolean bEmpty) {
    super(j);

    if (Types.EDGE_TREE == null)
      Types.EDGE_TREE = (JNetTypeEdge) Types.get(jnet_, Types.E_Tree);

    if (bEmpty) return;
    
    win = (JNcAppWindow)j.getRootWindow();
    UDOMElement dom = j.getData().getDOMElement(0, 0);

    props.fromDOMElement(dom);

    // With flag 4 set, the selection manager stops unselecting when a click selects nothing.
    if (props.getBoolean(4) && selMan_ != null) selMan_.setUnSelectOnNoSelect(false);
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement dom) {
    // The cast relies on the type-based overload below; the node then reads its own extra data
    // from the same element.
    JNetNodePic np = (JNetNodePic) super.createNode(dom);
    np.fromDOMElement(dom);
    return np;
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode tn) {
    return new JNetNodePic(this, tn);
  }

  /**
   * Builds a one-node graph to use as a merge source, without loading any document data.
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String s) {
    JNetGraphPic g = new JNetGraphPic(jnet_, true);
    JNetNodePic r = (JNetNodePic) g.createNode((JNetTypeNode) jnet_.getType("NODE", s));
    g.addNode(r);
    return g;
  }

  public void setComponent(JComponent c) {
    super.setComponent(c);
    if (comp_ != null) {
      ((JNcDrawingArea)comp_).setMouseListener(this);
    }
  }

  public void merge(com.sap.jnet.graph.JNetGraphPic g, int x, int y) {

    // The target is looked up before super.merge, so only a node that existed before the merge can
    // be hit. If it is not the zoom node, the merged graph's first node becomes its child through
    // a new edge and copies its person data.
    JNetNodePic target = (JNetNodePic)getNodeForPoint(x,y);
    
    super.merge(g, x, y);

    if (target != null && !target.isZoomNode()) {
      JNetNodePic np = (JNetNodePic) g.getNodes()[0];
      JNetEdgePic ep = target.createEdge(-1);
      JNetSocketPic sp = (JNetSocketPic) np.getSocket(0, false);
      setLinkTo(ep, sp);
      np.copyPerson(target);
    }
    
    checkTree(false, true);

    doLayout();
    win.repaintAll();
  }

  public void removeNode(com.sap.jnet.graph.JNetNodePic in) {
    // With flag 1 unset, the removal is only reported as event 1 and the node stays.
    if (!props.getBoolean(1)) {
      fireNodeEvent(1, in);
      return;
    }

    JNetNode[] preP = getPredecessors(in);
    // With exactly one predecessor that is not the zoom node, the parent drops its edge to the
    // node before the node is removed.
    if (U.isArray(preP, 1, 1)) {

      if (!((JNetNodePic) preP[0]).isZoomNode()) {
        JNetEdgePic ex = (JNetEdgePic) getLinkBetween(preP[0], in);
        ((JNetNodePic) preP[0]).removeEdge(ex);
      }
    }

    boolean recursive = false;
    getAllSuccessors(in, recursive);

    super.removeNode(in);

    checkTree(false, true);

    doLayout();
    win.repaintAll();
  }

  /**
   * Logical point of the last drag; (-1,-1) means no drag yet, which fireEvent tests.
   */
  private Point ptMouse_ = new Point(-1, -1);

  public void mouseDragged(MouseEvent e) {
    if (comp_ != null) ptMouse_.setLocation(((JNcDrawingArea) comp_).toLogical(e.getPoint()));
    super.mouseMoved(e);
  }

  protected void fireEvent(int id, JNetGraphComponent gp) {
    // After a layout change that follows a drag, a node found at the drag point for gp replaces
    // the normal event with event 0, which carries that node's ID and the dragged node's ID.
    if (JNetGraphChangeEvent.LAYOUT_CHANGED == id && ptMouse_ != null && ptMouse_.x >= 0 && ptMouse_.y >= 0) {
      JNetNodePic np = (JNetNodePic)getNodeForPoint(ptMouse_.x, ptMouse_.y, (JNetNodePic) gp, true );
      if ( np != null ) {
        String[] ids = new String[] { null, np.getID(), gp.getID() };
        ((JNcDrawingArea)comp_).eventHappened(new Event(jnet_, 0, selMan_.getSingleSelection(), ids));
        return;
      }
    }
    super.fireEvent(id, gp);
  }
  
  public JNetNode[] getGroup(JNetNode n, boolean b) {
    boolean recursive = false;
    return getAllSuccessors(n, recursive);
  }

  public void fromDOMElement(UDOMElement e) {
    super.fromDOMElement(e);

    // The zoom node is added after the document's nodes, with one edge that setStepRoot later
    // points at the step root; it starts hidden.
    ndStepOut_ = createNode((JNetTypeNode) Types.get(jnet_, Types.N_StepOut));
    ndStepOut_.setID("TheZoomNode");
    ndStepOut_.createEdge(-1);
    addNode(ndStepOut_);

    ndStepOut_.setVisible(false);

    // The tree is built before the loop so that collapse() can use it. Nodes whose tmp holds this
    // graph are collapsed and their tmp is cleared, and the last step-root node found wins.
    checkTree(false, true);

    JNetNodePic stepRoot = null;
    JNetNode[] nA = (JNetNode[]) aNodes_.elementData;
    for (int i = 0; i < aNodes_.size(); i++) {
      if (nA[i] != null && nA[i] instanceof JNetNodePic) {
        if (nA[i].tmp == ((Object)this)) {
          nA[i].tmp = null;
          ((JNetNodePic) nA[i]).collapse();
        }
        if (((JNetNodePic) nA[i]).isStepRoot()) {
          stepRoot = (JNetNodePic) nA[i];
        }
      }
    }
    if (stepRoot != null) {
      setStepRoot(stepRoot);
    }

    // Flag 5 skips the layout here, but the leaf flags and icons are still refreshed.
    if(!props.getBoolean(5))
      doLayout();
    checkTree(false, false);
  }

  public boolean selectionChanged(UGSelectionManager sm) {
    boolean br = super.selectionChanged(sm);

    // Copies the manager's state into each node's own selected flag after super has handled the
    // change.
    JNetNode[] nA = (JNetNode[]) aNodes_.elementData;
    for (int i = 0; i < aNodes_.size(); i++) {
      if (nA[i] != null && nA[i] instanceof JNetNodePic) {
        ((JNetNodePic) nA[i]).setSelected(sm.isSelected((UGSelectable) nA[i]));
      }
    }

    return br;
  }

  JNet getJNet() {
    return jnet_;
  }

  JNetGraph.Tree getTree() {
    return tree_;
  }

  void expandAll() {
    
    JNetNode[] rootA = getSources();
    
    // Only the first source is expanded; the event is fired before flag 2 is checked, so it is
    // sent even when nothing changes.
    fireNodeEvent(3, rootA[0]);
    if(!props.getBoolean(2))
      return;
    
    ((JNetNodePic)rootA[0]).expand(-1);
    selMan_.setSelected(null);
    doLayout();
    win.repaintAll();
  }

  void collapseAll() {
    JNetNode[] rootA = getSources();
    fireNodeEvent(2, rootA[0]);
    if(!props.getBoolean(2))
      return;
    ((JNetNodePic)rootA[0]).collapse();
    selMan_.setSelected(null);
    doLayout();
    win.repaintAll();
  }

  /**
   * With setup, the tree is rebuilt, and a node with no tree predecessor is added under the tree
   * itself as a root. With origin, each node's children are shown only when that node is not
   * collapsed. Every node then gets its leaf flag and icon: for edges A→B and A→C, A has two
   * children and is not a leaf, while B and C are leaves.
   */
  void checkTree(boolean origin, boolean setup) {
    JNetNode[] nA = (JNetNode[]) aNodes_.elementData; // Vector von JNetNode

    if (setup) { // Wenn Baum aufgesetzt werden soll, dann.....
      tree_ = new JNetGraph.Tree(); // Baum

      for (int i = 0; i < aNodes_.size(); i++) { // Ablaufe Vektor
        if (nA[i] == null || !(nA[i] instanceof JNetNodePic) || ((JNetNodePic) nA[i]).isZoomNode()) continue;
        // Only the first predecessor over a tree edge becomes the parent; zoom nodes are left out
        // of the tree.
        JNetNode[] pre = getPredecessors(nA[i], 0, true, false, false, Types.EDGE_TREE);
        if (U.isArray(pre)) {
          tree_.addNode(pre[0], nA[i]);
        } else {
          tree_.addNode(tree_, nA[i]);
        }
      }
      
      super.setCollapseTree( tree_ );
    }

    for (int i = 0; i < aNodes_.size(); i++) {
      if (nA[i] == null || !(nA[i] instanceof JNetNodePic)) continue;

      if (origin) {
        JNetNode[] child = tree_.getChildren(nA[i]);
        if (child != null) {
          boolean doColapse = !((JNetNodePic) nA[i]).isCollapsed();
          for (int j = 0; j < child.length; j++) {
            if (child[j] == null) continue;
            ((JNetNodePic) child[j]).setVisible(doColapse, false, true, true);
          }
        }
      }

      if (tree_.getNumChildren(nA[i]) == 0) {
        ((JNetNodePic) nA[i]).isLeaf = true;
      } else {
        ((JNetNodePic) nA[i]).isLeaf = false;
      }
      ((JNetNodePic) nA[i]).setIcon();
    }
  }

  void collapseExpand(JNetNodePic in) {
    // A collapsed node expands and any other node collapses, with event 3 or 2 fired before flag 2
    // decides whether anything changes.
    if (in.isCollapsed()) {
      fireNodeEvent(3, in);
      if(!props.getBoolean(2))
        return;
      
      in.setCollapsed(tree_, false);
    } else {
      fireNodeEvent(2, in);
      if(!props.getBoolean(2))
        return;
      
      in.setCollapsed(tree_, true);
    }
    finishCollapseExpand();
  }

  void finishCollapseExpand() {
    checkTree(false, false);
    doLayout();
    win.repaintAll();    
  }
  
  void fireNodeEvent(int id, JNetNode n ) {
    if (comp_ == null) return;
    // The event carries only the node's ID, or no IDs for a null node.
    String[] ids = n == null ? null : new String[] {n.getID()};
    ((JNcDrawingArea)comp_).eventHappened(new Event(jnet_, id, selMan_.getSingleSelection(), ids));
  }

  private com.sap.jnet.graph.JNetNodePic ndStepOut_ = null;

  private JNetNodePic stepRoot_ = null;

  private void setTreeVisible(JNetNodePic root) {
    JNetNode[] nA = (JNetNode[]) aNodes_.elementData;

    for (int i = 0; i < aNodes_.size(); i++) {
      if (nA[i] != null && nA[i] != root && nA[i] != ndStepOut_) {
        // A path length below 1 means the node is not below root, so every node outside root's
        // subtree is hidden, except the zoom node.
        if (tree_.getPathLength(root, nA[i]) < 1) {
          ((JNetNodePic) nA[i]).setVisible(false);
        }
      }
    }
  }

  private void setStepRoot(JNetNodePic root) {
    stepRoot_ = root;

    ndStepOut_.setVisible(stepRoot_ != null); // Setzt die Sichtbarkeit von ndStepout_ auf Ja, wenn der aktuelle Node != null

    // The zoom edge is unlinked first, so it never keeps pointing at the previous root, and then
    // it is relinked to the new one.
    JNetEdgePic ep = ndStepOut_.getEdge(0, 0);
    setLinkTo(ep, null);

    if (stepRoot_ != null) {
      setTreeVisible(root);

      ep = ndStepOut_.getEdge(0, 0);
      JNetSocketPic sp = (JNetSocketPic) stepRoot_.getSocket(0, false);
      setLinkTo(ep, sp);

      root.setVisible(true, false, true, true);
    } else {
      
      // With no step root, every tree root is shown and uncollapsed, and checkTree below then uses
      // origin mode to restore the children's visibility.
      Object[] r = tree_.getRoots();
      if (r != null) {
        for (int i = 0; i < r.length; i++) {
          ((JNetNodePic) r[i]).setVisible(true, false, true, true);
          ((JNetNodePic) r[i]).setCollapsed(tree_, false, 0);
        }
      }
    }

    checkTree(stepRoot_ == null, false);
    doLayout();
    win.repaintAll();
  }

  /**
   * A null node means step out. For a tree R→A→B with step root B, stepping out makes A the step
   * root. Stepping out again from A reaches R, which is a tree root, so the step root is cleared
   * and the whole tree is shown.
   */
  void stepInOrOut(JNetNodePic in) {
    boolean isStepIn = in != null;

    if (isStepIn && !canStepIn(in)) return;

    // With flag 3 unset, the step is only reported as event 4 or 5.
    if (props.getBoolean(3)) {
      JNetEdgePic ep = ndStepOut_.getEdge(0, 0);
      if (ep != null) setLinkTo(ep, null);

      if (!isStepIn && stepRoot_ != null) {
        in = (JNetNodePic) tree_.getParent(stepRoot_);
        if (in != null && tree_.isRoot(in)) in = null;
      }
      
      setStepRoot(in != null ? in : null);
    }
    
    fireNodeEvent( isStepIn ? 4 : 5, in != null ? in : null);
  }

  boolean canStepOut(JNetNodePic in) {
    return stepRoot_ == in;
  }

  /**
   * A node without predecessors, or one already hanging from the zoom node as the current step
   * root, cannot be stepped into.
   */
  boolean canStepIn(JNetNodePic in) {
    JNetNode[] preP = getPredecessors(in);

    if (!U.isArray(preP)) return false;

    int idx = U.indexOf(preP, ndStepOut_, false);

    if (idx >= 0) return false;

    return true;
  }

  String getNodeIDForPoint(Point p) {
    JNetNodePic np = (JNetNodePic)getNodeForPoint( p.x, p.y );
    // The zoom node is never reported as a hit.
    if ( np!=null && !np.isZoomNode()) return np.getID();
    return null;
  }
}
