/*
 * Adapts the generic graph picture to a tree of nodes that can be expanded, collapsed, removed,
 * merged under another node and zoomed into one sub tree through a hidden step-out node. Most user
 * actions first fire a node event to the drawing area, then change the tree only when the matching
 * flag in props allows it. After a change the code refreshes leaf flags and icons in checkTree,
 * then lays out and repaints. Label and node styles are static, loaded by the first instance and
 * shared by all later ones.
 */
package com.sap.jnet.apps.mom;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
  /**
   * Holds the node and edge type names and the label types cached by the first constructor call.
   */
  final static class Types {
    final static String N_StepOut  = "MOMNode.Zoom";
    final static String N_Employee = "MOMNode.Employee";
    final static String E_         = "MOMEdge";
    
    static JNetTypeLabel tpPlus_, tpPlusHi_, tpPlusDisabled_;
    static JNetTypeLabel tpMinus_, tpMinusHi_, tpMinusDisabled_;
    static JNetTypeLabel tpTria_, tpTriaHi_, tpTriaDisabled_;
    static JNetTypeLabel tpTag_;
    
    /**
     * Picks the type class from the name prefix; a name matching no prefix gives null.
     */
    private final static JNetType get(JNet jnet, String name) {
        if (name.startsWith("MOMColor")) return jnet.getType(JNetType.Classes.names[1], name);
        if (name.startsWith("MOMNode"))  return jnet.getType(JNetType.Classes.names[13], name);
        if (name.startsWith("MOMEdge")) return jnet.getType(JNetType.Classes.names[14], name);
        if (name.startsWith("MOMLabel")) return jnet.getType(JNetType.Classes.names[8], name);
        return null;
    }
    /**
     * Matches cur by identity against the three base labels only, so a Hi or Disabled variant
     * passed in gives null. Example: cur == tpMinus_, enabled, not hi gives tpMinus_; not enabled
     * gives tpMinusDisabled_.
     */
    static final JNetTypeLabel getTypeForState(JNetTypeLabel cur, boolean eanable, boolean hi) 
    {   
        if (cur == tpPlus_)            
        return (eanable) ? ((hi) ? tpPlusHi_ : tpPlus_) : tpPlusDisabled_;
        if (cur == tpMinus_)
        return (eanable) ? ((hi) ? tpMinusHi_ : tpMinus_) : tpMinusDisabled_;
        if (cur == tpTria_)
        return (eanable) ? ((hi) ? tpTriaHi_ : tpTria_) : tpTriaDisabled_;
        return null;
    }
    
  };
  private static UGLabel STYLE_EDITOR   = null;
  /**
   * Prototype node pictures built once by the first constructor call; the gray and employee ones
   * stay null when their type is not defined.
   */
  static JNetNodePic ND_HI       = null;
  static JNetNodePic ND_LO       = null;
  static JNetNodePic ND_DISABLED = null;
  static JNetNodePic ND_PERSON           = null;
  static JNetNodePic ND_PERSON_GRAY      = null;
  static JNetNodePic ND_PERSON_HI        = null;
  /**
   * Filled from the first data DOM element unless the graph is lightweight; flags 1 to 4 gate
   * removal, expand/collapse, step in/out and selection clearing.
   */
  Props props = new Props();
  
  JNcAppWindow win;

  /**
   * Created in fromDOMElement; setStepRoot and stepInOrOut use it without a null check, so they
   * need a loaded graph.
   */
  private JNetNodePic ndStepOut_ = null;
  
  /**
   * A lightweight graph skips reading the window and props, so those keep their defaults;
   * createJNetGraphFromType builds graphs this way.
   */
  private JNetGraphPic(JNet jnet, boolean lightWeight) {
    super(jnet);
    // Guards the static label cache so only the first instance does the lookups.
    if (Types.tpPlus_ == null) {
        Types.tpPlus_         = (JNetTypeLabel)jnet.getType(8, "MOMLabel.Plus");
        Types.tpPlusHi_       = (JNetTypeLabel)jnet.getType(8, "MOMLabel.PlusHi");
        Types.tpPlusDisabled_ = (JNetTypeLabel)jnet.getType(8, "MOMLabel.PlusDisabled");
        Types.tpMinus_         = (JNetTypeLabel)jnet.getType(8, "MOMLabel.Minus");
        Types.tpMinusHi_       = (JNetTypeLabel)jnet.getType(8, "MOMLabel.MinusHi");
        Types.tpMinusDisabled_ = (JNetTypeLabel)jnet.getType(8, "MOMLabel.MinusDisabled");
        Types.tpTria_         = (JNetTypeLabel)jnet.getType(8, "MOMLabel.Triangle");
        Types.tpTriaHi_       = (JNetTypeLabel)jnet.getType(8, "MOMLabel.TriangleHi");
        Types.tpTriaDisabled_ = (JNetTypeLabel)jnet.getType(8, "MOMLabel.TriangleDisabled");
        Types.tpTag_          = (JNetTypeLabel)jnet.getType(8, "MOMLabel.Tag");
    }
    if (ND_HI == null) {
        JNetTypeNode tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode");
        ND_LO = new JNetNodePic(this, tpNode);
        tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode.Hi");
        ND_HI = new JNetNodePic(this, tpNode);
        tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode.Gray");
        if (tpNode != null)
        ND_DISABLED = new JNetNodePic(this, tpNode);
        tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode.Employee");
        if (tpNode != null)
        ND_PERSON = new JNetNodePic(this, tpNode);
        tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode.Employee.Gray");
        if (tpNode != null)
        ND_PERSON_GRAY = new JNetNodePic(this, tpNode);
        tpNode = (JNetTypeNode)jnet_.getType(13, "MOMNode.Employee.Hi");
        if (tpNode != null)
        ND_PERSON_HI = new JNetNodePic(this, tpNode);
        STYLE_EDITOR = JNetTypeLabel.createLabel(jnet_, (JNetTypeLabel)jnet_.getType(8, "MOMLabel.InPlaceEditor"));
    }
    // Runs for lightweight graphs too, so every graph gets the shared in-place editor style.
    super.setInplaceEditorStyle(STYLE_EDITOR);
    if (lightWeight) return;
    // read 'globals'
    win = (JNcAppWindow)jnet.getRootWindow();
    UDOMElement el = jnet.getData().getDOMElement(0, /*index*/0);
    props.fromDOMElement(el);
    // With flag 4 set, the selection manager is told not to unselect when a click selects nothing.
    if (props.getBoolean(4) && (selMan_ != null)) 
        selMan_.setUnSelectOnNoSelect(false);
  }
  public JNetGraphPic(JNet jnet) {
    this(jnet, false);
  }
  protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement el) {
    return super.createNode(el);
  }
  /**
   * Types named with the "MOMNode.Dumm." prefix yield no node, so callers must handle null.
   */
  protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode type) {
    if (U.isString(type.tname) && type.tname.startsWith("MOMNode.Dumm."))
        return null;
    return new JNetNodePic(this, type);
  }
  //
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String typeName) {
    // Gives a lightweight graph with one node of the named type, or null when createNode refuses
    // the type.
    JNetGraphPic gp = new JNetGraphPic(jnet_, true);
    JNetTypeNode type = (JNetTypeNode)jnet_.getType("NODE", typeName);
    JNetNodePic node = (JNetNodePic)gp.createNode(type);
    if (node == null) {
        gp = null;
    } else {
        gp.addNode(node);
    }        
    return gp;
  }
  //
  public void setComponent(JComponent newComp) {
      // Registers this graph as the drawing area's mouse listener; the component is cast to
      // JNcDrawingArea.
      super.setComponent(newComp);
      if (comp_ != null)
      ((JNcDrawingArea)comp_).setMouseListener(this);
  }
  //
  public void merge(com.sap.jnet.graph.JNetGraphPic from, int x, int y) {
    // Finds the target before super.merge so the node under the drop point is an existing one, not
    // a merged one. Unless it is the zoom node, the first node of from is linked under it and
    // calls copyPerson with it.
    JNetNodePic parent = (JNetNodePic)getNodeForPoint(x, y);
    super.merge(from, x, y);
    if (parent != null) {
        if (!parent.isZoomNode()) {
            JNetNodePic root = (JNetNodePic)from.getNodes()[0];
            JNetEdgePic edge = parent.createEdge(-1);
            this.setLinkTo(edge, (JNetSocketPic)root.getSocket(0, false));
            root.copyPerson(parent);
        }
    }
    checkTree(false);
    doLayout();
    win.repaintAll();
  }
  
  public void removeNode(com.sap.jnet.graph.JNetNodePic node) {
    // Without flag 1, removal is only announced as event 1 and nothing is removed.
    if (!props.getBoolean(1)) {
        fireNodeEvent(1, node);
        return;
    }
    JNetNode[] succ = getPredecessors(node);
    // + P R E D E C E S S O R   E D G E
    if (U.isArray(succ, 1, 1)) {            
        if (!((JNetNodePic)succ[0]).isZoomNode()) {
            JNetEdgePic edge = (JNetEdgePic)getLinkBetween(succ[0], node);
            ((JNetNodePic)succ[0]).removeEdge(edge);
        }            
    }
    // + S U C C E S S O R S
    succ = getAllSuccessors(node, false);
    // Successors are collected before the node goes and removed through super.removeNode, so this
    // override's event, tree check and repaint do not run once per successor.
    super.removeNode(node);
    if (succ != null) {
        for (int i = 0; i < succ.length; i++)
          super.removeNode((JNetNodePic)succ[i]);
    } 
    // + C H E C K   M Y   T R E E
    checkTree(false);
    doLayout();
    win.repaintAll();
  }
  //
  //
  // M O U S E   H A N D L I N G
  private Point ptMouse_ = null;
  public void mouseDragged(MouseEvent me) {        
    // Records the drag point in logical coordinates for fireEvent, then hands the event to
    // mouseMoved.
    if (comp_ != null) ptMouse_ = ((JNcDrawingArea)comp_).toLogical(me.getPoint());
    super.mouseMoved(me);
  }

  /**
   * A layout change after a drag that ends over another node (bounds included, dragged node
   * excluded) is sent as event 0 with [null, target ID, dragged ID] instead of the layout event.
   */
  protected void fireEvent(int eid, JNetGraphComponent user) {
    if ((JNetGraphChangeEvent.LAYOUT_CHANGED == eid) && (ptMouse_ != null)) {
        JNetNodePic neww = (JNetNodePic)getNodeForPoint(ptMouse_.x, ptMouse_.y, (JNetNodePic)user, /*incBounds*/true); 
        if (neww != null) {
            String[] fwd = new String[] { 
                null, neww.getID(), user.getID()
            };        
            ((JNcDrawingArea)comp_).eventHappened(new Event(jnet_, /*eid*/0, selMan_.getSingleSelection(), fwd));
            return;
        }
    }    
    super.fireEvent(eid, user);
  }
  /**
   * Returns all successors of item; includeVisible does not affect the result.
   */
  public JNetNode[] getGroup(JNetNode item, boolean includeVisible) {
    return getAllSuccessors(item, /*incSrcs*/false);
  }
  //
  //
  // E X P A N D / C O L L A P S E
  public void fromDOMElement(UDOMElement el) {
    // After loading, adds the hidden zoom node with the fixed ID "TheZoomNode" and one edge. It
    // then collapses nodes whose tmp mark equals this graph and clears the mark. The last node
    // reporting isStepRoot becomes the step root again.
    super.fromDOMElement(el);
    ndStepOut_ = (JNetNodePic)createNode((JNetTypeNode)Types.get(jnet_, Types.N_StepOut));
    ndStepOut_.setID("TheZoomNode");
    ndStepOut_.createEdge(-1);
    addNode(ndStepOut_);
    ndStepOut_.setVisible(false);
    // Reads the backing array directly; only the first size() entries are valid and null slots are
    // skipped.
    JNetNode[] nn = (JNetNode[])aNodes_.elementData;
    JNetNodePic stepRoot = null;
    for (int i = 0; i < aNodes_.size(); i++) {
        if ((nn[i] == null) || !(nn[i] instanceof JNetNodePic)) continue;
        if (nn[i].tmp == this) {
            nn[i].tmp = null;
            ((JNetNodePic)nn[i]).collapse();
        }
        if (((JNetNodePic)nn[i]).isStepRoot())
        stepRoot = (JNetNodePic)nn[i];
    }
    if (stepRoot != null) {
        // restore the zoom node
        setStepRoot(stepRoot);
    }
    doLayout();
    checkTree(/*not tree ops*/false);
  }
  public boolean selectionChanged(UGSelectionManager gSel) {
    // Copies the selection manager's state into each node's own selected flag after the base
    // handling.
    boolean handled = super.selectionChanged(gSel);
    JNetNode[] nn = (JNetNode[])aNodes_.elementData;
    for (int i = 0; i < aNodes_.size(); i++) {
        if (nn[i] == null) continue;
        ((JNetNodePic)nn[i]).setSelected(gSel.isSelected((UGSelectable)nn[i]));
    }    
    return handled;
  }
  /**
   * Treats the first source as the tree root; event 3 always fires, but expansion needs flag 2.
   */
  void expandAll() {
    JNetNode[] srcs = getSources();
    fireNodeEvent(/*WOULD_EXPAND*/3, srcs[0]);
    if (!props.getBoolean(2)) return;
    ((JNetNodePic)srcs[0]).expand(/*all*/-1);
    selMan_.setSelected(null);
    doLayout();
    win.repaintAll();
 }
 void collapseAll() {
    JNetNode[] srcs = getSources();
    fireNodeEvent(/*WOULD_COLLAPSE*/2, srcs[0]);
    if (!props.getBoolean(2)) return;
    ((JNetNodePic)srcs[0]).collapse();
    selMan_.setSelected(null);
    doLayout();
    win.repaintAll();
  }    
  //
  //
  void checkTree(boolean onlyAddPlusOrMin) {
    JNetNode[] nn = (JNetNode[])aNodes_.elementData;
    for (int i = 0; i < aNodes_.size(); i++) {
        if ((nn[i] == null) || !(nn[i] instanceof JNetNodePic)) continue;
        
        if (onlyAddPlusOrMin) {
            // 1. vis. succ.
            JNetNode[] succs = getSuccessors(nn[i]);
            if (succs != null) {
                boolean vis = !((JNetNodePic)nn[i]).isCollapsed();
                for (int j = 0; j < succs.length; j++) {
                    ((JNetNodePic)succs[j]).setVisible(vis, /*isDirect*/false, /*hideIfNotVisible*/true, /*repaint*/false);
                }
            }
        }
        // 2. leaf
        if ((getNumSuccessors(nn[i], /*incStub*/false)) == 0)
        ((JNetNodePic)nn[i]).isLeaf = true;
        else
        ((JNetNodePic)nn[i]).isLeaf = false;
        ((JNetNodePic)nn[i]).setIcon();
    }
  } 
  /**
   * A label click on a node without successors does nothing, not even an event. An expanded leaf
   * fires event 3, not 2, then stops.
   */
  void collapseExpand(JNetNodePic node, boolean isClickOnLabel) {
    if (isClickOnLabel && (getNumSuccessors(node, /*incStub*/false) == 0)) return;
    if (node.isCollapsed()) {
        fireNodeEvent(/*WOULD_EXPAND*/3, node);
        if (node.isLeaf) return;            
        if (!props.getBoolean(2)) return;
        node.expand(/*all*/-1);
    } else {
        fireNodeEvent((node.isLeaf) ? /*WOULD_EXPAND*/3 : /*WOULD_COLLAPSE*/ 2, node);
        if (node.isLeaf) return;            
        if (!props.getBoolean(2)) return;
        node.collapse();                
    }
    checkTree(/*not tree ops*/false);
    doLayout();
    win.repaintAll();
  }
  /**
   * Does nothing without a component; the forwarded array holds only the node ID, or is null for
   * no node.
   */
  void fireNodeEvent(int eid, JNetNode node) {
    if (comp_ != null) {
        String[] fwd = (node == null) ? null : new String[] { 
            node.getID()
        };
        ((JNcDrawingArea)comp_).eventHappened(new Event(jnet_, eid, selMan_.getSingleSelection(), fwd));
    }    
  }
  //
  //
  // S T E P   I N  / O U T to sub tree only
  private JNetNodePic stepRoot_ = null;
  /**
   * Only hides nodes outside root's subtree, skipping root and the zoom node; nodes inside it keep
   * their visibility.
   */
  private void setTreeVisible(JNetNodePic root) {
    JNetNode[] kids = getAllSuccessors(root, /*include sources*/false);       
    JNetNode[] nn = (JNetNode[])aNodes_.elementData;
    for (int i = 0; i < aNodes_.size(); i++) {
        if ((nn[i] == null) || (nn[i] == root) || (nn[i] == ndStepOut_))
            continue;
        if (U.indexOf(kids, nn[i]) < 0) 
            nn[i].setVisible(false);
    }
  }
  /**
   * A non-null root hides everything outside its subtree and points the zoom edge at it. Null
   * shows every node but the zoom node and expands the first source. checkTree re-derives
   * visibility from collapse states only when stepping out.
   */
  private void setStepRoot(JNetNodePic root) {
    stepRoot_ = root;
    // show step out node
    ndStepOut_.setVisible(/*has*/stepRoot_ != null);
    setLinkTo(ndStepOut_.getEdge(0, 0), null);
    JNetNodePic zoomSource = (JNetNodePic)getSources()[0];
    if (stepRoot_ != null) {
        // hide all but the sub tree of the step root
        setTreeVisible(stepRoot_);                
        setLinkTo(ndStepOut_.getEdge(0, 0), (JNetSocketPic)stepRoot_.getSocket(0, false));
        stepRoot_.setVisible(true);
    } else {
        // show all
        JNetNode[] nn = (JNetNode[])aNodes_.elementData;
        for (int i = 0; i < aNodes_.size(); i++) {
            if ((nn[i] == null) || (nn[i] == ndStepOut_)) continue;
            nn[i].setVisible(true);
        }
        zoomSource.setCollapsed(/*isCollapsed*/false, /*directChildOnly*/0);
    }
    checkTree(stepRoot_ == null);
    doLayout();
    win.repaintAll();
  }
  //
  void stepInOrOut(JNetNodePic node) {
    // 1. check
    if (node != null) {
        if (!canStepIn(node)) return;
    }
    int eid = (node != null) ? 1 : 0;
    if (props.getBoolean(3)) {
        // now: adapt tree
        // step out: remove old link
        JNetEdgePic edge = ndStepOut_.getEdge(0, 0);
        if (edge != null) setLinkTo(edge, null);
        // Stepping out moves to the current root's first parent, or to the full view when that
        // parent is the first source. Example: A (source) to B to C; out from C gives B, out from
        // B gives null.
        if ((node == null) && (stepRoot_ != null)) {
            // step out: go up to the parent of the current step root
            JNetNode[] parents = getPredecessors(stepRoot_);
            if (U.isArray(parents)) {
                node = (JNetNodePic)parents[0];
                if ((node != null) && (getSources()[0] == node))
                    node = null;  // step out to source, non sense!
            }
        }          
        setStepRoot(node);
    } 
    fireNodeEvent((eid != 0) ? 4 : 5, node);
  }
  //
  boolean canStepOut(JNetNodePic node) {
    // Identity test, so null passes whenever no step root is set.
    return stepRoot_ == node;
  }
  boolean canStepIn(JNetNodePic node) {
    // Sources cannot be stepped into, nor can the current step root, whose predecessor is the zoom
    // node.
    JNetNode[] preds = getPredecessors(node);        
    if (!U.isArray(preds))
        return false;            
    if (U.indexOf(preds, ndStepOut_, /*all*/false) >= 0)
        return false;
    return true;
  }
  String getNodeIDForPoint(Point pt) {
    // Hides the zoom node from ID lookups, giving null as if no node were hit.
    JNetNodePic gn = (JNetNodePic)getNodeForPoint(pt.x, pt.y);
    if ((gn != null) && !gn.isZoomNode())
        return gn.getID();
    return null;
  }
}
