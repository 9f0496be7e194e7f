package com.sap.jnet.graph;

import com.sap.jnet.JNetError;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeEditprops;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGLine;
import com.sap.jnet.u.g.UGNode;
import com.sap.jnet.u.g.UGNodePort;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManagerBase;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The drawn node of a graph: a graphical node (<code>gNode_</code>) built from the node type,
 * its labels, its plugs (sources of edges) and sockets (targets of edges), and the edges that
 * start at it.
 */
public class JNetNodePic extends JNetNode implements UGDraggable {

  /** A rectangle that remembers whether it must be computed again. */
  public static class OuterBounds extends Rectangle {
    /**
     * The flag starts true so that the first getOuterBounds call computes the rectangle.
     */
    public boolean isDirty = true;

    public void set(Rectangle r) {
      setBounds(r);
    }
  }

  /** the graphical node */
  protected UGNode gNode_;
  /** the labels, indexed as the labels of the node type */
  protected JNgLabel[] labels_ = new JNgLabel[0];
  /** sockets, indexed by socket index; entries may be null */
  protected JNetSocketPic[] sockets_ = null;
  /** plugs, indexed by plug index; entries may be null */
  protected JNetNodeIOPic[] plugs_ = null;
  /** the edges starting at this node; same array as held by aEdges_ */
  public JNetEdgePic[] jnEdges_ = null;
  protected UArray aEdges_ = new UArray(new JNetEdgePic[0]);
  /** position and size of the node */
  protected Rectangle bounds_ = new Rectangle();
  /** the bounds including decorations, labels and ports */
  protected OuterBounds outerBounds_ = new OuterBounds();
  protected boolean isCollapsed_ = false;
  /** free slot for layouters */
  public Object tmpLayout = null;

  protected short dragMode_ = NODRAG;
  /** the bounds at the start of the current drag */
  protected Rectangle rDragStart_ = null;
  /** space around the node box taken by its outer components */
  protected Insets outerInsets_ = new Insets(0, 0, 0, 0);
  private boolean styleChangeable_ = false;
  protected Rectangle dragLimits_ = null;
  /** whether the last drag step moved the node */
  protected boolean isMoving_ = false;
  private boolean excludeForGraphBounds_ = false;
  private boolean lastLayoutWasResize_ = false;
  private boolean drawSelectionDeco_ = true;
  private boolean isHovered_ = false;
  private UGBorder frameSaved_ = null;
  private boolean frameSet_ = false;
  private UGSelectionObject.FrameStyle markFrame_ = null;
  private Hashtable htLayoutHints_ = null;
  private UDOMElement dePopupMenu_ = null;
  private JNetTypeNode typeAtRead_ = null;

  public JNetNodePic(JNetGraph parent, JNetTypeNode type) {
    super(type != null ? type.id : null, parent);
    incState((short) 1);
    // Without a type, the default node type is used, and the id passed to super is null.
    if (type == null) {
      type = (JNetTypeNode) JNetType.getDefaultForClass("NODE");
    }
    setType(type);
    setPos(type.x, type.y);
    // Only a graph that can draw knows selectable objects.
    if (parent_ instanceof JNetGraphPic) {
      ((JNetGraphPic) parent_).setSelectable(this, true);
    }
    incState((short) 2);
  }

  //-- type --------------------------------------------------------------------------------------

  /** Sets the type and rebuilds the graphical node, labels and ports from it. */
  protected void setType(JNetTypeNode type) {
    if (type == null) return;
    // Label texts are read before createNode replaces labels_. On the first call from the
    // constructor there are no labels yet, so nothing is carried over.
    String[] sLabels = labels_ != null && labels_.length > 0 ? getLabels() : null;
    // The position is kept only if a graphical node already exists. Otherwise the type's declared
    // location, if any, is used below, and the constructor then sets type.x, type.y.
    Point pos = gNode_ != null ? getPos() : null;
    typeNode_ = type;
    type_ = type;
    createNode(type);
    for (int i = 0; i < labels_.length; i++) {
      // The check i < sLabels.length covers a new type with more labels than the old one. Only
      // labels whose new label type has typeChangePolicy 1 take over the old text.
      if (labels_[i] != null && sLabels != null && i < sLabels.length && type.labels[i].typeChangePolicy == 1) {
        labels_[i].setText(sLabels[i]);
      }
    }
    // Layout hints are cleared on every type change. fromDOMElement therefore reads its hints only
    // after calling setType.
    htLayoutHints_ = null;
    dePopupMenu_ = type.getPopupDOM();
    String sTip = type.getToolTipText();
    if (U.isString(sTip)) {
      if (type.hasToolTipMacroes()) {
        sTip = U.mergeMacros(sTip, JNetType.ToolTip.Macroes.names[0], type.getProperties(), null);
      }
      gNode_.setToolTipText(sTip);
    }
    for (int i = 0; i < com.sap.jnet.JNet.DrawingContext.names.length; i++) {
      JNetType.ConditionalVisibility cv = type.getConditionalVisibility(i);
      if (cv != null) gNode_.setConditionalVisibility(i, cv);
    }
    if (!type.state.visible) setVisible(false);
    createPorts();
    // The potential ports are rebuilt after createPorts because they are sized by the new type's
    // initial port numbers.
    inPPs_ = new PotentialPorts(false);
    outPPs_ = new PotentialPorts(true);
    // calcNodeDims invalidates the ports, so it must run after createPorts has made them.
    calcNodeDims();
    if (pos != null) {
      setPos(pos.x, pos.y);
    } else {
      Point loc = type.getDeclaredLocation();
      if (loc != null) setPos(loc.x, loc.y);
    }
    setDirty();
  }

  /** Builds the graphical node and the labels out of the type. */
  protected void createNode(JNetTypeNode type) {
    gNode_ = JNetTypeNode.createUGNode(jnet_, type);
    labels_ = new JNgLabel[type.labels.length];
    UGObject[] comps = gNode_.getComponents();
    UGObject[] decos = gNode_.getDecos();
    for (int i = 0; i < labels_.length; i++) {
      if (type.labels[i] == null) continue;
      // A label the graphical node already holds, among its components or decorations, is reused,
      // so labels_[i] is that very object.
      labels_[i] = findLabel(type.labels[i], comps, decos);
      if (labels_[i] == null) labels_[i] = new JNgLabel(jnet_, type.labels[i]);
      labels_[i].setVisible(type.labels[i].state.visible);
    }
  }

  private static JNgLabel findLabel(JNetTypeLabel tl, UGObject[] comps, UGObject[] decos) {
    UGObject[][] all = { comps, decos };
    for (int a = 0; a < all.length; a++) {
      for (int i = 0; all[a] != null && i < all[a].length; i++) {
        // Labels match by identity of their label type, and components are searched before
        // decorations.
        if (all[a][i] instanceof JNgLabel && ((JNgLabel) all[a][i]).type == tl) return (JNgLabel) all[a][i];
      }
    }
    return null;
  }

  /** Creates the initial plugs and sockets given by the type. */
  private void createPorts() {
    JNetTypeNode.SocketSet ss = typeNode_.getSockets();
    JNetTypeNode.PlugSet ps = typeNode_.getPlugs();
    int nSockets = ss != null ? ss.getInitialNumber() : 0;
    int nPlugs = ps != null ? ps.getInitialNumber() : 0;
    JNetSocketPic[] oldSockets = sockets_;
    // Occupied old sockets keep their index even beyond the type's initial number. For example, 2
    // initial sockets and 4 old ones with socket 3 occupied give length 4: entries 0 and 1 are
    // new, 2 is null and 3 is kept.
    sockets_ = new JNetSocketPic[Math.max(nSockets, oldSockets != null ? oldSockets.length : 0)];
    for (int i = 0; i < sockets_.length; i++) {
      if (oldSockets != null && i < oldSockets.length && oldSockets[i] != null && oldSockets[i].isOccupied()) {
        sockets_[i] = oldSockets[i];
      } else if (i < nSockets) {
        sockets_[i] = (JNetSocketPic) createPort(false, i, -1);
      }
    }
    // Plugs are built only once. On a later type change the existing plugs and their edges stay as
    // they are.
    if (plugs_ == null) {
      plugs_ = new JNetNodeIOPic[nPlugs];
      for (int i = 0; i < nPlugs; i++) {
        plugs_[i] = createPort(true, i, -1);
      }
    }
  }

  /** Creates a plug or a socket of the given index. */
  protected JNetNodeIOPic createPort(boolean isPlug, int index, int pMode) {
    return createPort(isPlug, index, -1, pMode);
  }

  /** Creates a plug or a socket of the given index on the given side (-1: as the type says). */
  protected JNetNodeIOPic createPort(boolean isPlug, int index, int side, int pMode) {
    JNetNodeIOPic port;
    if (isPlug) {
      port = new JNetNodeIOPic(this, index, typeNode_.getPlug(index), pMode);
    } else {
      port = new JNetSocketPic(this, index, typeNode_.getSocket(index));
    }
    if (side >= 0) port.setSide(side);
    return port;
  }

  /** Computes bounds_ from the graphical node. */
  protected void calcNodeDims() {
    if (gNode_ == null) return;
    // The size comes from the graphical node after it is measured. The ports are then forced to
    // recompute, because a new size moves them.
    gNode_.ensureDimension(getGraphics());
    Dimension d = gNode_.getSize();
    bounds_.width = d.width;
    bounds_.height = d.height;
    invalidatePorts(true);
    outerBounds_.isDirty = true;
  }

  /** Recomputes the bounds. */
  protected void calcBounds() {
    calcNodeDims();
  }

  /** Marks the node for new computation of its outer bounds and ports. */
  protected void setDirty() {
    outerBounds_.isDirty = true;
    if (gNode_ != null) gNode_.invalidate();
  }

  /** Updates the components outside the node's box (labels, decorations, ports) to its position. */
  protected void updateOuterComponents(boolean force) {
    if (force) invalidatePorts(false);
    validatePorts();
    outerBounds_.isDirty = true;
  }

  public JNetTypeEditprops getEditprops() {
    return typeNode_.editprops;
  }

  public boolean isEditable() {
    return typeNode_ != null && typeNode_.editprops.editable;
  }

  public UDOMElement getPopupDOM() {
    return dePopupMenu_;
  }

  public String[] getSupportedEdgeTypes() {
    JNetTypeNode.PlugSet ps = typeNode_.getPlugs();
    if (ps == null) return null;
    Vector v = new Vector();
    // Math.max(1, ...) visits index 0 even when no plug is defined. Duplicate types are dropped,
    // and the first-seen order is kept.
    for (int i = 0; i < Math.max(1, ps.getNumDefined()); i++) {
      JNetTypeNode.Plug p = typeNode_.getPlug(i);
      if (p == null) continue;
      String[] ets = p.getSupportedEdgeTypes();
      for (int j = 0; ets != null && j < ets.length; j++) {
        if (!v.contains(ets[j])) v.add(ets[j]);
      }
    }
    return (String[]) v.toArray(new String[v.size()]);
  }

  public int getZOrderLayer() {
    return typeNode_ != null ? typeNode_.getZOrderLayer() : 0;
  }

  //-- geometry ------------------------------------------------------------------------------

  public Rectangle getBounds() {
    return new Rectangle(bounds_);
  }

  public Rectangle getOuterBounds() {
    // The outer bounds are computed lazily and cached until isDirty is set again. A copy is
    // returned, so callers cannot change the cache.
    if (outerBounds_.isDirty) {
      outerBounds_.isDirty = false;
      outerBounds_.set(gNode_ != null ? gNode_.getOuterBounds() : bounds_);
      // The insets widen the box on each side. For example, bounds (10,20,100,50) with insets of 5
      // all round add (5,15,110,60).
      outerBounds_.add(new Rectangle(bounds_.x - outerInsets_.left, bounds_.y - outerInsets_.top,
          bounds_.width + outerInsets_.left + outerInsets_.right, bounds_.height + outerInsets_.top + outerInsets_.bottom));
      for (int i = 0; i < labels_.length; i++) {
        if (labels_[i] != null && labels_[i].isVisible() && labels_[i].isOuter()) outerBounds_.add(labels_[i].getBounds());
      }
      addPortBounds(plugs_);
      addPortBounds(sockets_);
    }
    return new Rectangle(outerBounds_);
  }

  private void addPortBounds(JNetNodeIOPic[] ports) {
    for (int i = 0; ports != null && i < ports.length; i++) {
      // Only ports that are drawn and have a shape add to the outer bounds.
      if (ports[i] != null && ports[i].isDrawn_ && ports[i].ugPoS_ != null) outerBounds_.add(ports[i].ugPoS_.getBounds());
    }
  }

  public Point getPos() {
    return new Point(bounds_.x, bounds_.y);
  }

  /** the center of the node */
  public Point getOrg() {
    return new Point(bounds_.x + bounds_.width / 2, bounds_.y + bounds_.height / 2);
  }

  /** Moves the node so that its top left corner is at x, y. */
  public void setPos(int x, int y) {
    // The graphical node and bounds_ move first. The ports are then validated at the new place
    // before move() marks the edges dirty.
    if (gNode_ != null) gNode_.setPos(x, y);
    bounds_.x = x;
    bounds_.y = y;
    updateOuterComponents(false);
    move();
  }

  /** Called after each move of the node. */
  protected void move() {
    // Only outgoing edges are marked here; shiftTo also marks the incoming ones.
    JNetEdgePic[] edges = getEdges();
    for (int i = 0; i < edges.length; i++) edges[i].setDirty();
  }

  public void setX(int x) {
    setPos(x, bounds_.y);
  }

  public void setY(int y) {
    setPos(bounds_.x, y);
  }

  public void setWidth(int width) {
    setSize(width, bounds_.height);
  }

  /** Lets the user change the style of the node (or not). */
  public void setStyleChangeable(boolean b) {
    styleChangeable_ = b;
  }

  /** Makes the node sizeable by the user (or not), in its own copy of the type. */
  public void setSizeable(boolean b) {
    // An unchanged value returns early without cloning. The clone keeps the change to this node,
    // and the type object it had before is left unmodified.
    if (typeNode_.editprops.sizeable == b) return;
    JNetTypeNode t = (JNetTypeNode) typeNode_.cloneType();
    t.editprops.sizeable = b;
    typeNode_ = t;
    type_ = t;
  }

  /**
   * An image of the node, drawn with the opacity given in percent (for example as the phantom of a
   * dragged node).
   */
  protected java.awt.Image createImage(int opacityPercent) {
    Rectangle r = getOuterBounds();
    // The image is one pixel wider and higher than the outer bounds, like the area in repaint.
    // Math.max(1, ...) keeps both sizes positive, since BufferedImage rejects zero or negative
    // sizes.
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(Math.max(1, r.width + 1), Math.max(1, r.height + 1),
        java.awt.image.BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics2D g = img.createGraphics();
    // The percentage becomes an alpha value; for example, 50 gives 0.5.
    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, opacityPercent / 100f));
    // The translation maps the top left corner of the outer bounds to (0,0) in the image.
    g.translate(-r.x, -r.y);
    draw(g, false);
    g.dispose();
    return img;
  }

  /** Moves the node so that its center is at x, y. */
  public void setOrg(int x, int y) {
    // Integer division rounds down. For example, width 100, height 40 and center (200,100) give
    // position (150,80).
    setPos(x - bounds_.width / 2, y - bounds_.height / 2);
  }

  public void setSize(int width, int height) {
    if (gNode_ != null) gNode_.setSize(width, height);
    bounds_.width = width;
    bounds_.height = height;
    invalidatePorts(true);
    updateOuterComponents(false);
  }

  public void setHeight(int height) {
    setSize(bounds_.width, height);
  }

  /** Leaves the node out of (or takes it into) the bounds of the graph. */
  public void excludeForGraphBounds(boolean exclude) {
    excludeForGraphBounds_ = exclude;
  }

  public boolean getExcludeForGraphBounds() {
    return excludeForGraphBounds_;
  }

  /** Repaints that area of the drawing component. */
  protected void repaint(Rectangle r) {
    JNetGraphPic g = (JNetGraphPic) parent_;
    if (g.comp_ != null && r != null) g.comp_.repaint(r.x, r.y, r.width + 1, r.height + 1);
  }

  /**
   * Shows or hides the node. A node to be hidden is hidden only if <code>hideIfNotVisible</code>;
   * its edges follow the visibility of both ends. A direct change is reported to the graph.
   */
  public void setVisible(boolean visible, boolean isDirect, boolean hideIfNotVisible, boolean repaint) {
    // Hiding is skipped unless hideIfNotVisible is set; showing always goes ahead.
    if (!visible && !hideIfNotVisible) return;
    setVisible(visible, true);
    if (isDirect) fireGraphEvent(visible ? 2012 : 2011);
    if (repaint) repaint(getOuterBounds());
  }

  /** Shows or hides the node; with <code>withEdges</code> its edges follow the visibility of both ends. */
  public void setVisible(boolean visible, boolean withEdges) {
    setVisible(visible);
    if (!withEdges) return;
    JNetEdgePic[] out = getEdges();
    for (int i = 0; i < out.length; i++) {
      // An outgoing edge without a target follows this node alone.
      out[i].setVisible(visible && (out[i].getTo() == null || out[i].getTo().getNode().isVisible()));
    }
    JNetEdge[] in = parent_.getIncomingLinks(this);
    for (int i = 0; in != null && i < in.length; i++) {
      in[i].setVisible(visible && in[i].getFrom().getNode().isVisible());
    }
  }

  public boolean isSizeable() {
    return typeNode_.editprops.sizeable;
  }

  /** true if the user may change the size at the offset (the start edge) or else at the end */
  public boolean isScaleable(boolean atOffset) {
    return isSizeable();
  }

  /** Gives the node its own copy of the type, with these edit properties. */
  protected void setEditprops(JNetTypeEditprops props) {
    JNetTypeNode t = (JNetTypeNode) typeNode_.cloneType();
    t.editprops = props;
    typeNode_ = t;
    type_ = t;
  }

  /** the tooltip type shown while the node is moved or else sized */
  protected JNetType.DraggingToolTip getDTTDescription(boolean moved) {
    return typeNode_.getDraggingToolTipForMode(moved ? JNetType.DraggingToolTip.Mode.MOVE : JNetType.DraggingToolTip.Mode.SIZE);
  }

  /** index of the first plug (or socket) of the node, from index <code>from</code> on, that supports the edge type; -1 if none */
  protected static int getNextSupportedPortForEdgeType(JNetNodePic node, int from, String edgeType, boolean plugs) {
    JNetTypeNode.IOSet set = plugs ? (JNetTypeNode.IOSet) node.typeNode_.getPlugs() : (JNetTypeNode.IOSet) node.typeNode_.getSockets();
    // A negative start is treated as 0.
    for (int i = Math.max(0, from); set != null && i < set.getNumDefined(); i++) {
      JNetTypeNode.IO io = set.getIO(i);
      if (io != null && io.supportsEdgeType(edgeType)) return i;
    }
    return -1;
  }

  public boolean lastLayoutWasResize() {
    return lastLayoutWasResize_;
  }

  /**
   * Sets position and (if sizeable or a layouter does it) size of the node; the mode is that of
   * UGDraggable (START, CONTINUE, END, DIRECT).
   */
  public void setBounds(Rectangle r, short mode) {
    boolean resize = r.width != bounds_.width || r.height != bounds_.height;
    lastLayoutWasResize_ = resize;
    // The size is applied only if it changed and both values are positive; the position is set in
    // any case. lastLayoutWasResize_ records the request even if the size is not applied.
    if (resize && r.width > 0 && r.height > 0) setSize(r.width, r.height);
    setPos(r.x, r.y);
    if (mode == END || mode == DIRECT) {
      fireGraphEvent(JNetGraphChangeEvent.LAYOUT_CHANGED);
    }
  }

  public Rectangle getDragStartBounds() {
    return rDragStart_ == null ? getBounds() : new Rectangle(rDragStart_);
  }

  public void setDragLimits(Rectangle r) {
    dragLimits_ = r == null ? null : new Rectangle(r);
  }

  /** the grid cell of the node (column, row) if the graph has a grid, else its position */
  public Point getGridCoords() {
    Dimension grid = ((JNetGraphPic) parent_).getGrid();
    Point org = getOrg();
    // For example, a 20x10 grid and center (55,35) give cell (2,3). Without a grid the top left
    // position is returned, not the center.
    if (grid != null && grid.width > 0 && grid.height > 0) return new Point(org.x / grid.width, org.y / grid.height);
    return getPos();
  }

  private void fireGraphEvent(int type) {
    // No events are fired while the graph is under construction or for a temporary node.
    if (parent_ != null && !parent_.isInConstruction() && !isTemporary_) {
      parent_.fireEvent(type, this);
    }
  }

  //-- labels --------------------------------------------------------------------------------

  public int getNumLabels() {
    return labels_.length;
  }

  public JNetTypeLabel getLabelType(int i) {
    return i >= 0 && i < labels_.length && labels_[i] != null ? labels_[i].type : null;
  }

  public void setLabelType(int i, JNetTypeLabel tl) {
    if (i < 0 || i >= labels_.length || labels_[i] == null || tl == null) return;
    String text = labels_[i].getText();
    labels_[i].setType(jnet_, tl);
    // A new label type without text keeps the old text.
    if (tl.text == null && text != null) labels_[i].setText(text);
    setDirty();
  }

  public String getLabel(int i) {
    return i >= 0 && i < labels_.length && labels_[i] != null ? labels_[i].getText() : null;
  }

  public String[] getLabels() {
    String[] res = new String[labels_.length];
    for (int i = 0; i < res.length; i++) res[i] = getLabel(i);
    return res;
  }

  /** the descriptions of the labels, as given by their types */
  public String[] getLabelDescriptions() {
    String[] res = new String[labels_.length];
    for (int i = 0; i < res.length; i++) {
      JNetTypeLabel tl = getLabelType(i);
      res[i] = tl != null ? tl.description : null;
    }
    return res;
  }

  public void setLabel(int i, String s) {
    if (i < 0 || i >= labels_.length || labels_[i] == null) return;
    String old = labels_[i].getText();
    // An unchanged text returns early and fires no event.
    if (U.equals(old, s)) return;
    labels_[i].setText(s);
    setDirty();
    // A packed shape is resized to fit the new text.
    if (typeNode_.shape.pack) calcNodeDims();
    if (parent_ != null && !parent_.isInConstruction()) {
      java.util.BitSet bs = new java.util.BitSet();
      bs.set(i);
      // The event carries the index of the changed label as a BitSet and the old text.
      parent_.fireEvent(new JNetGraphChangeEvent(jnet_, JNetGraphChangeEvent.NODE_PROPS_CHANGED, parent_, this, new Object[] { bs, new String[] { old } }));
    }
  }

  public Rectangle getLabelBounds(int i) {
    return i >= 0 && i < labels_.length && labels_[i] != null ? labels_[i].getBounds() : null;
  }

  public boolean isLabelVisible(int i) {
    return i >= 0 && i < labels_.length && labels_[i] != null && labels_[i].isVisible();
  }

  public void setLabelVisible(int i, boolean b) {
    if (i < 0 || i >= labels_.length || labels_[i] == null) return;
    labels_[i].setVisible(b);
    setDirty();
  }

  public boolean isLabelEditable(int i) {
    JNetTypeLabel tl = getLabelType(i);
    return tl != null && tl.editprops.editable && typeNode_.editprops.editable;
  }

  public void setLabelBackground(int i, Color c) {
    if (i < 0 || i >= labels_.length || labels_[i] == null) return;
    labels_[i].setBackground(c);
    setDirty();
  }

  /** the index of the label at that point that may be selected, or -1 */
  protected int getSelectableLabel(int x, int y) {
    return getSelectableLabel(x, y, false);
  }

  /** the index of the label at that point (also of invisible labels, if asked), or -1 */
  protected int getSelectableLabel(int x, int y, boolean invisibleToo) {
    // The search runs from the last label backwards, so a later label wins where labels overlap.
    for (int i = labels_.length - 1; i >= 0; i--) {
      if (labels_[i] != null && (invisibleToo || labels_[i].isVisible()) && labels_[i].getBounds().contains(x, y)) return i;
    }
    return -1;
  }

  //-- decorations, frame --------------------------------------------------------------------

  /** the decoration with that component id, or null */
  protected UGObject getDecoForID(String id) {
    int idx = getComponentIndex(id);
    if (idx < 0) return null;
    UGObject[] decos = gNode_.getDecos();
    return findComponent(typeNode_.components[idx], decos);
  }

  /** replaces the decoration with that component id */
  public void setDecoForID(String id, UGLine line) {
    int idx = getComponentIndex(id);
    UGObject[] decos = gNode_.getDecos();
    UGObject old = idx >= 0 ? findComponent(typeNode_.components[idx], decos) : null;
    if (old != null) {
      for (int i = 0; i < decos.length; i++) {
        // The decoration is replaced in place, so the order findComponent relies on is kept. A new
        // decoration is added at the end.
        if (decos[i] == old) decos[i] = line;
      }
      gNode_.setDecos(decos);
    } else if (line != null) {
      gNode_.addDeco(line);
    }
    setDirty();
  }

  private int getComponentIndex(String id) {
    for (int i = 0; typeNode_.components != null && i < typeNode_.components.length; i++) {
      if (typeNode_.components[i] != null && U.equals(id, typeNode_.components[i].getID())) return i;
    }
    return -1;
  }

  /**
   * The n-th decoration belongs to the n-th component with a box location. For example, components
   * [A with box, B without, C with box] map C to decos[1]. A component without a box location, or
   * too few decorations, gives null.
   */
  private UGObject findComponent(Object type, UGObject[] decos) {
    // decorations are created in the order of the components that have a box location
    int n = 0;
    for (int i = 0; typeNode_.components != null && i < typeNode_.components.length; i++) {
      if (typeNode_.components[i] == null || !typeNode_.components[i].hasBoxLocation()) continue;
      if (typeNode_.components[i] == type) return decos != null && n < decos.length ? decos[n] : null;
      n++;
    }
    return null;
  }

  /** Draws a frame (border) around the node; null resets the border of the type. */
  public void setFrame(JNetTypeBorder border) {
    if (border == null) {
      setFrame(null, null, 0, false);
      return;
    }
    // frameSaved_ holds the border from before the first setFrame. Repeated calls do not overwrite
    // it, so a reset restores the original border.
    if (!frameSet_) frameSaved_ = gNode_.getBorder();
    frameSet_ = true;
    gNode_.setBorder(JNetTypeBorder.createUGBorder(border));
    setDirty();
  }

  /**
   * Marks the node with a frame of the two colors and thickness (rounded corners if
   * <code>rounded</code>), drawn like the selection frame; a null color removes the mark and a
   * border set by setFrame(JNetTypeBorder).
   */
  public void setFrame(Color color, Color color2, int thickness, boolean rounded) {
    if (color == null) {
      if (frameSet_) gNode_.setBorder(frameSaved_);
      frameSet_ = false;
      markFrame_ = null;
    } else {
      // A rounded mark uses an arc of twice the thickness, for example 6 for a thickness of 3; -1
      // otherwise.
      int arc = rounded ? 2 * thickness : -1;
      markFrame_ = new UGSelectionObject.FrameStyle(color, color2, thickness, arc, arc);
    }
    setDirty();
  }

  public void setSelectionDeco(boolean b) {
    drawSelectionDeco_ = b;
  }

  public boolean hasSelectionDeco() {
    return drawSelectionDeco_;
  }

  /** the label (or label decoration) whose type has that component id, or null */
  public com.sap.jnet.u.g.UGLabel getLabelForID(String id) {
    for (int i = 0; i < labels_.length; i++) {
      if (labels_[i] != null && labels_[i].type != null && U.equals(id, labels_[i].type.getID())) return labels_[i];
    }
    UGObject deco = getDecoForID(id);
    return deco instanceof com.sap.jnet.u.g.UGLabel ? (com.sap.jnet.u.g.UGLabel) deco : null;
  }

  public void setHovered(boolean b) {
    isHovered_ = b;
  }

  public boolean isHovered() {
    return isHovered_;
  }

  //-- ports ---------------------------------------------------------------------------------

  /** whether a plug (or, if <code>input</code>, a socket) of that index may exist */
  protected boolean isPortIndexLegal(int index, boolean input) {
    JNetTypeNode.IOSet set = input ? (JNetTypeNode.IOSet) typeNode_.getSockets() : (JNetTypeNode.IOSet) typeNode_.getPlugs();
    return set != null && set.isIndexLegal(index);
  }

  /** the edge type of the plug of that index (-1: the default plug) */
  protected JNetTypeEdge getEdgeTypeForPlug(int index) {
    JNetTypeNode.Plug p = typeNode_.getPlug(index);
    return p != null ? p.getEdgeType() : null;
  }

  /**
   * Checks that the ports at both ends of the edge still belong to their nodes and moves the edge
   * to valid ports if not; with <code>strict</code> an edge without a valid socket is unlinked.
   */
  public static void checkPortsForLink(JNetEdgePic edge, boolean strict) {
    if (edge == null) return;
    JNetNodePic from = (JNetNodePic) edge.getFrom().getNode();
    int ip = edge.getFrom().getIndex();
    if (from.plugs_ == null || ip < 0 || ip >= from.plugs_.length || from.plugs_[ip] != edge.getFrom()) {
      JNetNodeIOPic plug = (JNetNodeIOPic) edge.getFrom();
      // A plug found in no slot is appended at index getNumPlugs(), after the last existing plug.
      int idx = U.indexOf(from.plugs_, plug, true);
      if (idx < 0) {
        idx = from.getNumPlugs();
        from.plugs_ = (JNetNodeIOPic[]) U.copyArray(from.plugs_ == null ? new JNetNodeIOPic[0] : from.plugs_, JNetNodeIOPic.class, idx + 1);
        from.plugs_[idx] = plug;
      }
    }
    if (edge.getTo() == null) return;
    JNetNodePic to = (JNetNodePic) edge.getTo().getNode();
    int is = edge.getTo().getIndex();
    if (to.sockets_ == null || is < 0 || is >= to.sockets_.length || to.sockets_[is] != edge.getTo()) {
      JNetNodeIO socket = to.getSocket(edge, -1, !strict);
      ((JNetGraphPic) to.parent_).setLinkTo(edge, (JNetSocketPic) socket);
    }
  }

  public int getNumPlugs() {
    // The count runs up to the last non-null entry, so gaps count and trailing nulls do not. For
    // example, [p0, null, p2, null] gives 3.
    return plugs_ == null ? 0 : U.getLastIndex(plugs_) + 1;
  }

  public int getNumSockets() {
    return sockets_ == null ? 0 : U.getLastIndex(sockets_) + 1;
  }

  public int getMinNumPlugs() {
    return typeNode_.getPlugs() != null ? typeNode_.getPlugs().getMin() : 0;
  }

  public int getMaxNumPlugs() {
    return typeNode_.getPlugs() != null ? typeNode_.getPlugs().getMax() : 0;
  }

  public int getMinNumSockets() {
    return typeNode_.getSockets() != null ? typeNode_.getSockets().getMin() : 0;
  }

  public int getMaxNumSockets() {
    return typeNode_.getSockets() != null ? typeNode_.getSockets().getMax() : 0;
  }

  public int getNumFreeSockets() {
    int n = 0;
    for (int i = 0; sockets_ != null && i < sockets_.length; i++) {
      if (sockets_[i] != null && sockets_[i].isFree()) n++;
    }
    return n;
  }

  /** whether a further edge may start at this node */
  public boolean supportsMoreEdges() {
    int max = getMaxNumPlugs();
    // A negative maximum means the number of plugs is unlimited.
    if (max < 0) return true;
    for (int i = 0; plugs_ != null && i < plugs_.length; i++) {
      if (plugs_[i] != null && (plugs_[i].isMultiple() || plugs_[i].isFree())) return true;
    }
    return getNumPlugs() < max;
  }

  /** whether the plugs (or sockets) of this node accept several edges */
  public boolean arePortsMultiple(boolean sockets) {
    JNetTypeNode.IO io = sockets ? (JNetTypeNode.IO) typeNode_.getSocket(-1) : (JNetTypeNode.IO) typeNode_.getPlug(-1);
    return io != null && io.isMultiple();
  }

  /** the position mode of the plugs (or sockets) of index idx (-1: the default) */
  public int getPositionMode(boolean sockets, int idx) {
    JNetTypeNode.IO io = sockets ? (JNetTypeNode.IO) typeNode_.getSocket(idx) : (JNetTypeNode.IO) typeNode_.getPlug(idx);
    return io != null ? io.getPositionMode() : 0;
  }

  public int getPlugsPositionMode() {
    return getPositionMode(false, -1);
  }

  public int getPortCount(int side) {
    return getPortsForSide(true, true, side, 0).length;
  }

  /** the plugs and/or sockets on that side (mode 1: those that exist, in index order) */
  public JNetNodeIO[] getPortsForSide(boolean plugs, boolean sockets, int side, int mode) {
    Vector v = new Vector();
    JNetNodeIOPic[][] all = { plugs ? plugs_ : null, sockets ? sockets_ : null };
    for (int a = 0; a < all.length; a++) {
      for (int i = 0; all[a] != null && i < all[a].length; i++) {
        JNetNodeIOPic io = all[a][i];
        if (io == null || io.getSide() != side) continue;
        v.add(io);
      }
    }
    return (JNetNodeIO[]) v.toArray(new JNetNodeIO[v.size()]);
  }

  /** the port whose drawing contains the point, or null */
  public JNetNodeIOPic getPortForPoint(int x, int y, boolean onlyDrawn) {
    // Sockets are tested before plugs, so a socket wins where both overlap.
    JNetNodeIOPic[][] all = { sockets_, plugs_ };
    for (int a = 0; a < all.length; a++) {
      for (int i = 0; all[a] != null && i < all[a].length; i++) {
        JNetNodeIOPic io = all[a][i];
        if (io == null || (onlyDrawn && !io.isDrawn_)) continue;
        Rectangle r = io.ugPoS_ != null ? io.ugPoS_.getBounds() : null;
        if (r == null) {
          Point p = io.getPos();
          // Without a shape, a 7x7 square centered on the port is tested; a port at (10,10) covers
          // 7..13.
          r = new Rectangle(p.x - 3, p.y - 3, 7, 7);
        }
        if (r.contains(x, y)) return io;
      }
    }
    return null;
  }

  /** the index of the socket at the point, or (if !onlyDrawn) the nearest free socket; else -1 */
  public int getSocketForPoint(int x, int y, boolean onlyDrawn) {
    JNetNodeIOPic io = getPortForPoint(x, y, onlyDrawn);
    if (io != null && !io.isPlug()) return io.getIndex();
    if (onlyDrawn) return -1;
    int best = -1;
    double dist = Double.MAX_VALUE;
    for (int i = 0; sockets_ != null && i < sockets_.length; i++) {
      if (sockets_[i] == null || !sockets_[i].isFree()) continue;
      double d = sockets_[i].getPos().distance(x, y);
      // The comparison is strict, so of equal distances the lower index wins.
      if (d < dist) {
        dist = d;
        best = i;
      }
    }
    return best;
  }

  /** Marks the port for a new computation of its position (partly, if <code>partialOnly</code>). */
  protected void invalidatePort(JNetNodeIOPic port, boolean partialOnly) {
    if (port != null) port.invalidate(!partialOnly);
  }

  /** the position mode of the plug of that index */
  protected int getPosMode(int plugIndex) {
    return getPositionMode(false, plugIndex);
  }

  public void invalidatePorts(boolean force) {
    for (int i = 0; plugs_ != null && i < plugs_.length; i++) {
      if (plugs_[i] != null) plugs_[i].invalidate(force);
    }
    for (int i = 0; sockets_ != null && i < sockets_.length; i++) {
      if (sockets_[i] != null) sockets_[i].invalidate(force);
    }
  }

  private void validatePorts() {
    for (int i = 0; plugs_ != null && i < plugs_.length; i++) {
      if (plugs_[i] != null) plugs_[i].validate();
    }
    for (int i = 0; sockets_ != null && i < sockets_.length; i++) {
      if (sockets_[i] != null) sockets_[i].validate();
    }
  }

  public Point getPlugPos(int index) {
    if (plugs_ != null && index >= 0 && index < plugs_.length && plugs_[index] != null) return plugs_[index].getPos();
    return getOrg();
  }

  public Point getSocketPos(int index) {
    if (sockets_ != null && index >= 0 && index < sockets_.length && sockets_[index] != null) return sockets_[index].getPos();
    return getOrg();
  }

  /** Moves the edge to the plug of that index. */
  public void setPlugIndex(JNetEdgePic edge, int index) {
    if (edge == null || plugs_ == null || index < 0 || index >= plugs_.length || plugs_[index] == null) return;
    JNetNodeIOPic old = (JNetNodeIOPic) edge.getFrom();
    if (old == plugs_[index]) return;
    old.removeEdge(edge);
    plugs_[index].addEdge(edge);
    edge.setNodeFrom(plugs_[index]);
    setDirty();
  }

  /** Moves the end of the edge to the socket of that index. */
  public void setSocketIndex(JNetEdgePic edge, int index) {
    if (edge == null || edge.getTo() == null || edge.getTo().getNode() != this) return;
    JNetSocketPic socket = (JNetSocketPic) getSocket(edge, index, true);
    if (socket != null && socket != edge.getTo()) ((JNetGraphPic) parent_).setLinkTo(edge, socket);
    setDirty();
  }

  /** Adds a socket (index -1: after the last one). */
  public JNetNodeIOPic createSocket(int index) {
    int max = getMaxNumSockets();
    // A negative maximum means unlimited sockets. At the maximum no socket is made and null is
    // returned.
    if (max >= 0 && getNumSockets() >= max) return null;
    if (index < 0) index = getNumSockets();
    JNetSocketPic socket = (JNetSocketPic) createPort(false, index, -1);
    // An index past the end grows the array, leaving the slots between null.
    if (sockets_ == null || index >= sockets_.length) {
      sockets_ = (JNetSocketPic[]) U.copyArray(sockets_ == null ? new JNetSocketPic[0] : sockets_, JNetSocketPic.class, index + 1);
    }
    sockets_[index] = socket;
    invalidatePorts(true);
    setDirty();
    return socket;
  }

  /** Removes the last free socket. */
  public void removeSocket() {
    for (int i = getNumSockets() - 1; i >= 0; i--) {
      if (sockets_[i] != null && sockets_[i].isFree()) {
        removeSocket(i, true);
        return;
      }
    }
  }

  /** Removes the socket of that index if it is free (or if <code>force</code>). */
  public void removeSocket(int index, boolean force) {
    if (sockets_ == null || index < 0 || index >= sockets_.length || sockets_[index] == null) return;
    if (!force && sockets_[index].isOccupied()) return;
    // force skips both the occupied check and the minimum count. removeSocket() passes true, so it
    // can go below the minimum.
    if (getNumSockets() <= getMinNumSockets() && !force) return;
    sockets_[index] = null;
    invalidatePorts(true);
    setDirty();
  }

  /** the socket of that index; created if needed and <code>create</code> */
  public JNetNodeIO getSocket(int index, boolean create) {
    return getSocket(null, index, create);
  }

  /** the socket for the edge given by index (-1: the next free one) */
  protected JNetNodeIO getSocket(JNetEdgePic edge, int index, boolean create) {
    // Index -1 returns the first free or multiple socket, which may be a multiple socket that
    // already holds edges.
    if (index < 0) {
      for (int i = 0; sockets_ != null && i < sockets_.length; i++) {
        if (sockets_[i] != null && (sockets_[i].isFree() || sockets_[i].isMultiple())) return sockets_[i];
      }
      if (!create) return null;
      return createSocket(-1);
    }
    if (sockets_ != null && index < sockets_.length && sockets_[index] != null) return sockets_[index];
    return create ? createSocket(index) : null;
  }

  /** the socket described by the "to" element of an edge */
  public JNetNodeIO getSocket(JNetEdgePic edge, UDOMElement de) {
    int index = parseInt(de.getAttribute("socket"), "socket", -1);
    return getSocket(edge, index, true);
  }

  /** Links the edge to a socket of this node; the hint is the socket index (-1: any). */
  public JNetNodeIO linkRequest(JNetEdge edge, int hint) {
    if (edge == null || !typeNode_.editprops.linkable) return null;
    JNetNodeIO socket = getSocket((JNetEdgePic) edge, hint, true);
    if (socket == null) return null;
    ((JNetGraphPic) parent_).setLinkTo((JNetEdgePic) edge, (JNetSocketPic) socket);
    return socket;
  }

  //-- edges ---------------------------------------------------------------------------------

  /** the edges starting at this node (without gaps) */
  public JNetEdgePic[] getEdges() {
    return getEdges(false);
  }

  /** the edges starting at this node; with <code>onlyLinked</code> only those that have a target */
  public JNetEdgePic[] getEdges(boolean onlyLinked) {
    Vector v = new Vector();
    for (int i = 0; jnEdges_ != null && i < jnEdges_.length; i++) {
      if (jnEdges_[i] != null && (!onlyLinked || jnEdges_[i].getTo() != null)) v.add(jnEdges_[i]);
    }
    return (JNetEdgePic[]) v.toArray(new JNetEdgePic[v.size()]);
  }

  /** the edge number <code>index</code> (-1: the node's choice) of the plug <code>plug</code>, or null */
  public JNetEdgePic getEdge(int plug, int index) {
    if (plugs_ == null || plug < 0 || plug >= plugs_.length || plugs_[plug] == null) return null;
    // This loop runs only for a negative index: it returns the first edge of the plug that has no
    // target. Otherwise the index is used directly.
    for (int i = 0; index < 0 && i < plugs_[plug].getNumEdges(); i++) {  // the node's choice: the first unlinked edge
      if (plugs_[plug].getEdge(i).getTo() == null) return plugs_[plug].getEdge(i);
    }
    if (index < 0) index = 0;
    return index < plugs_[plug].getNumEdges() ? plugs_[plug].getEdge(index) : null;
  }

  /** the first edge of the plug, created if there is none */
  public JNetEdgePic getEdgeForPlugIndex(int plug) {
    return getEdgeForPlugIndex(plug, 0, null);
  }

  /** the edge number <code>index</code> of the plug, created (with the edge type) if missing */
  public JNetEdgePic getEdgeForPlugIndex(int plug, int index, JNetTypeEdge te) {
    JNetEdgePic e = getEdge(plug, index);
    if (e != null) return e;
    return createEdge(plug, te);
  }

  /** the edge described by the "from" element of an edge description */
  public JNetEdgePic getEdgeForSourceDescription(UDOMElement de, String edgeType) {
    int plug = parseInt(de.getAttribute("plug"), "plug", -1);
    JNetTypeEdge te = U.isString(edgeType) ? (JNetTypeEdge) jnet_.getType("EDGE", edgeType) : null;
    if (plug < 0) return createEdge(-1, te);
    // a plug with a free edge reuses it
    JNetEdgePic e = getEdge(plug, 0);
    if (e != null && e.getTo() == null) return e;
    return createEdge(plug, te);
  }

  /** the next edge without target (of that type, if given), or a new one */
  public JNetEdgePic getNextFreeEdge(JNetTypeEdge te) {
    for (int i = 0; jnEdges_ != null && i < jnEdges_.length; i++) {
      if (jnEdges_[i] != null && jnEdges_[i].getTo() == null
          && (te == null || U.equals(te.tname, ((JNetTypeEdge) jnEdges_[i].getType(false)).tname))) return jnEdges_[i];
    }
    return createEdge(-1, te);
  }

  /** Creates an edge at the plug of that index (-1: the next free plug). */
  public JNetEdgePic createEdge(int plug) {
    return createEdge(plug, null);
  }

  /** Creates an edge of that type (null: the plug's default) at the plug of that index. */
  public JNetEdgePic createEdge(int plug, JNetTypeEdge te) {
    JNetNodeIOPic port = null;
    if (plug >= 0 && plugs_ != null && plug < plugs_.length) port = plugs_[plug];
    if (port == null && plug < 0) {
      for (int i = 0; plugs_ != null && i < plugs_.length; i++) {
        if (plugs_[i] != null && (plugs_[i].isFree() || plugs_[i].isMultiple())) {
          port = plugs_[i];
          break;
        }
      }
    }
    // A single plug that is occupied returns its existing edge instead of a new one.
    if (port != null && !port.isFree() && !port.isMultiple()) return port.getEdge(0);
    if (port == null) {
      // A missing plug is created at the requested index, or with -1 at getNumPlugs(), after the
      // last plug.
      int idx = plug >= 0 ? plug : getNumPlugs();
      port = createPort(true, idx, -1);
      if (plugs_ == null || idx >= plugs_.length) {
        plugs_ = (JNetNodeIOPic[]) U.copyArray(plugs_ == null ? new JNetNodeIOPic[0] : plugs_, JNetNodeIOPic.class, idx + 1);
      }
      plugs_[idx] = port;
    }
    if (te == null) {
      // Without an edge type, the type comes from the plug type at the port's index.
      JNetTypeNode.Plug tp = typeNode_.getPlug(port.getIndex());
      te = tp != null ? tp.getEdgeType() : null;
    }
    JNetEdgePic edge = createEdge(te, port);
    jnEdges_ = (JNetEdgePic[]) aEdges_.add(edge);
    setDirty();
    return edge;
  }

  /** Creates an edge on a user gesture at the point (the modifiers of the gesture as type). */
  public JNetEdgePic createEdge(Point p, int type) {
    JNetNodeIOPic port = getPortForPoint(p.x, p.y, false);
    return createEdge(port != null && port.isPlug() ? port.getIndex() : -1, null);
  }

  /** Creates the edge object; applications create their own edge classes here. */
  protected JNetEdgePic createEdge(JNetTypeEdge te, JNetNodeIOPic from) {
    return new JNetEdgePic(te, from, null);
  }

  public JNetEdgePic removeEdge(JNetEdgePic edge) {
    return removeEdge(edge, true);
  }

  /** Removes the edge starting at this node; a plug that is not needed any more goes, too. */
  public JNetEdgePic removeEdge(JNetEdgePic edge, boolean removePlug) {
    if (edge == null || jnEdges_ == null) return null;
    int idx = U.indexOf(jnEdges_, edge, true);
    if (idx < 0) return null;
    // The order matters. The edge is deselected, detached from its plug, taken out of the edge
    // list and unlinked from its target before it is destroyed.
    edge.incState((short) 3);
    ((JNetGraphPic) parent_).setSelectable(edge, false);
    JNetNodeIOPic port = (JNetNodeIOPic) edge.getFrom();
    port.removeEdge(edge);
    aEdges_.remove(idx);
    // jnEdges_ is read back from aEdges_ after every change, so both always refer to the same
    // array.
    jnEdges_ = (JNetEdgePic[]) aEdges_.elementData;
    if (edge.getTo() != null) ((JNetGraphPic) parent_).setLinkTo(edge, null);
    // An emptied plug is dropped only if the plug count stays above the minimum, the plug still
    // sits at its own index, and its index lies past the type's initial plugs. The initial plugs
    // are therefore never removed here.
    if (removePlug && port.getNumEdges() == 0 && getNumPlugs() > getMinNumPlugs()
        && plugs_ != null && port.getIndex() < plugs_.length && plugs_[port.getIndex()] == port
        && (typeNode_.getPlugs() == null || port.getIndex() >= typeNode_.getPlugs().getInitialNumber())) {
      plugs_[port.getIndex()] = null;
    }
    edge.destroy();
    edge.incState((short) 4);
    setDirty();
    return edge;
  }

  /** Links the edge's end to this node on a drop; the index of the socket as a hint */
  public JNetNodeIO linkRequest(JNetEdgePic edge, int hint) {
    return linkRequest((JNetEdge) edge, hint);
  }

  /** the inner nodes of a container (recursively, if <code>deep</code>) */
  public JNetNodePic[] getInnerNodes(boolean deep, boolean onlyVisible) {
    Vector v = new Vector();
    collectInner(this, deep, onlyVisible, v);
    return (JNetNodePic[]) v.toArray(new JNetNodePic[v.size()]);
  }

  private void collectInner(JNetNode n, boolean deep, boolean onlyVisible, Vector v) {
    JNetNode[] content = parent_.getContent(n);
    for (int i = 0; content != null && i < content.length; i++) {
      if (content[i] == null || (onlyVisible && !content[i].isVisible())) continue;
      v.add(content[i]);
      if (deep) collectInner(content[i], deep, onlyVisible, v);
    }
  }

  //-- collapse / expand ---------------------------------------------------------------------

  public boolean isCollapsed() {
    return isCollapsed_;
  }

  /** whether the graph collapses and expands this node on a click on it */
  public boolean isAutoCollapseExpand() {
    return ((JNetGraphPic) parent_).autoCollapseExpand_;
  }

  /** Hides all successors of this node. */
  public JNetError collapse() {
    return setCollapsed(true, -1);
  }

  /** Shows the successors of this node, <code>levels</code> levels deep (-1: all). */
  public JNetError expand(int levels) {
    return setCollapsed(false, levels);
  }

  /** Collapses or expands the successors of this node, <code>levels</code> levels deep (-1: all). */
  public JNetError setCollapsed(boolean collapse, int levels) {
    return setCollapsed(null, collapse, levels);
  }

  /**
   * Collapses or expands the successors of this node in the tree (the successor tree if null),
   * <code>levels</code> levels deep (-1: all).
   */
  public JNetError setCollapsed(JNetGraph.Tree tree, boolean collapse, int levels) {
    isCollapsed_ = collapse;
    JNetNode[] succs = parent_.getAllSuccessors(this, false);
    // A non-negative level count replaces the full successor list with the successors down to that
    // depth.
    if (levels >= 0) succs = parent_.getSuccessors(this, levels, false);
    for (int i = 0; succs != null && i < succs.length; i++) {
      // The node itself is skipped in case it is among its own successors, so it stays visible.
      if (succs[i] == this) continue;
      succs[i].setVisible(!collapse);
      if (succs[i] instanceof JNetNodePic) ((JNetNodePic) succs[i]).isCollapsed_ = collapse;
    }
    // After the nodes change, every linked edge is shown exactly when both of its end nodes are
    // visible.
    JNetEdge[] links = parent_.getLinks();
    for (int i = 0; i < links.length; i++) {
      if (links[i] == null || links[i].to_ == null) continue;
      links[i].setVisible(links[i].from_.node_.isVisible() && links[i].to_.node_.isVisible());
    }
    setDirty();
    // Collapse fires 2011 and expand fires 2012, the same codes setVisible uses for hide and show.
    fireGraphEvent(collapse ? 2011 : 2012);
    return null;
  }

  //-- layout hints --------------------------------------------------------------------------

  public boolean hasLayoutHints() {
    return htLayoutHints_ != null || typeNode_.hasLayoutHints();
  }

  public String getLayoutHint(String name) {
    // The lookup key is "." + name, the same key setLayoutHint builds for a null namespace. A hint
    // not set on the node falls back to the type.
    String s = htLayoutHints_ != null ? (String) htLayoutHints_.get("." + name) : null;
    return s != null ? s : typeNode_.getLayoutHint(name);
  }

  public String getLayoutHint(String namespace, String name) {
    String s = htLayoutHints_ != null ? (String) htLayoutHints_.get(namespace + "." + name) : null;
    return s != null ? s : typeNode_.getLayoutHint(namespace, name);
  }

  public void setLayoutHint(String namespace, String name, String value) {
    if (htLayoutHints_ == null) htLayoutHints_ = new Hashtable();
    String key = (namespace == null ? "" : namespace) + "." + name;
    if (value == null) htLayoutHints_.remove(key);
    else htLayoutHints_.put(key, value);
  }

  //-- potential ports -----------------------------------------------------------------------

  /** the potential in-ports (sockets) and out-ports (plugs) of the type, shown while an edge is made */
  protected PotentialPorts inPPs_ = null;
  protected PotentialPorts outPPs_ = null;

  /** Shows or hides the potential out-ports (plugs) or in-ports (sockets) of this node. */
  public void showPotentialPorts(boolean out, boolean show) {
    (out ? outPPs_ : inPPs_).setVisible(show);
    repaint(getOuterBounds());
  }

  /** The port shapes of all plugs or sockets the type defines, drawn at their positions while visible. */
  public class PotentialPorts {
    private final boolean plugs_;
    private final UGNodePort[] ports_;
    private boolean visible_ = false;
    private int highlighted_ = -1;

    PotentialPorts(boolean plugs) {
      plugs_ = plugs;
      JNetTypeNode.IOSet set = plugs ? (JNetTypeNode.IOSet) typeNode_.getPlugs() : (JNetTypeNode.IOSet) typeNode_.getSockets();
      ports_ = new UGNodePort[set != null ? set.getInitialNumber() : 0];
      for (int i = 0; i < ports_.length; i++) {
        JNetTypeNode.IO io = set.getIO(i);
        // Every entry is non-null after this loop, so the other methods need no null checks.
        ports_[i] = io != null ? io.createShape() : null;
        if (ports_[i] == null) {
          // the type gives no port shape: a small square marks the port
          ports_[i] = new UGNodePort(plugs, UGShape.RECTANGLE, Color.yellow);
          ports_[i].setSize(8, 8);
          ports_[i].setFillColor(Color.white);
        }
      }
    }

    private void place() {
      for (int i = 0; i < ports_.length; i++) {
        Point p = plugs_ ? getPlugPos(i) : getSocketPos(i);
        // The shape is centered on the port position. An 8x8 shape at (50,50) is placed at
        // (46,46), and a missing port falls back to the node center.
        ports_[i].setPos(p.x - ports_[i].getWidth() / 2, p.y - ports_[i].getHeight() / 2);
      }
    }

    public boolean isVisible() {
      return visible_;
    }

    public void setVisible(boolean b) {
      visible_ = b;
      if (!b) setHighlighted(-1);
    }

    /** index of the highlighted port, -1 if none */
    public int getHighlightedIndex() {
      return visible_ ? highlighted_ : -1;
    }

    /** Highlights the port of that index (and shows the ports); -1 highlights none. */
    public void setHighlighted(int ix) {
      // An index out of range counts as -1, and a valid index also makes the ports visible.
      highlighted_ = ix >= 0 && ix < ports_.length ? ix : -1;
      if (highlighted_ > -1) visible_ = true;
      for (int i = 0; i < ports_.length; i++) ports_[i].setHighlighted(i == highlighted_);
    }

    /** Highlights the port under the point; returns true if the highlighting changed. */
    public boolean highlightAt(int x, int y) {
      if (!visible_) return false;
      place();
      int ix = -1;
      // The first matching port wins.
      for (int i = 0; i < ports_.length && ix < 0; i++) {
        if (ports_[i].isMotionSensitive() && ports_[i].getBounds().contains(x, y)) ix = i;
      }
      if (ix == highlighted_) return false;
      setHighlighted(ix);
      return true;
    }

    void draw(Graphics g) {
      if (!visible_) return;
      place();
      for (int i = 0; i < ports_.length; i++) ports_[i].draw(g);
    }
  }

  //-- drawing -------------------------------------------------------------------------------

  public void draw(Graphics g) {
    draw(g, false);
  }

  public void draw(Graphics g, boolean selected) {
    // Nothing is drawn for a hidden node or for a drawing context in which the node's conditional
    // visibility hides it.
    if (!isVisible_ || gNode_ == null) return;
    if (!gNode_.isVisibleForContext(g)) return;
    gNode_.draw(g, true);
    for (int i = 0; i < labels_.length; i++) {
      if (labels_[i] != null && labels_[i].isVisible() && labels_[i].isOuter()) labels_[i].draw(g);
    }
    drawPorts(g, plugs_);
    drawPorts(g, sockets_);
    if (inPPs_ != null) inPPs_.draw(g);
    if (outPPs_ != null) outPPs_.draw(g);
    // The mark frame and the selection frame share the node's single frame style. The style is
    // therefore set again just before each frame is drawn, and the selection frame is drawn last
    // so it lies on top.
    if (markFrame_ != null) {
      gNode_.setSelectionFrame(markFrame_);
      gNode_.drawSelectedFrame(g);
    }
    if (selected && drawSelectionDeco_) {
      gNode_.setSelectionFrame(((JNetGraphPic) parent_).getSelectionFrameStyle());
      gNode_.drawSelectedFrame(g);
    }
  }

  private void drawPorts(Graphics g, JNetNodeIOPic[] ports) {
    for (int i = 0; ports != null && i < ports.length; i++) {
      if (ports[i] != null) ports[i].draw(g);
    }
  }

  public void drawInNavigationArea(Graphics g) {
    if (!isVisible_ || gNode_ == null) return;
    Color c = gNode_.getColor();
    g.setColor(c != null ? c : Color.gray);
    g.fillRect(bounds_.x, bounds_.y, bounds_.width, bounds_.height);
  }

  //-- selection and dragging ----------------------------------------------------------------

  public boolean isSelected() {
    return ((JNetGraphPic) parent_).getSelectionManager().isSelected(this);
  }

  public boolean testBounds(int x, int y) {
    return isVisible_ && getOuterBounds().contains(x, y);
  }

  public boolean testSelection(UGSelectable.Selection sel) {
    if (!isVisible_) return false;
    int iLab = getSelectableLabel(sel.x, sel.y);
    if (iLab >= 0) {
      sel.objHit = labels_[iLab];
      sel.parameter = Integer.toString(iLab);
      return true;
    }
    if (bounds_.contains(sel.x, sel.y)) {
      sel.objHit = this;
      return true;
    }
    return false;
  }

  public boolean isSelectable(UGSelectionManagerBase sm) {
    return isVisible_ && typeNode_.editprops.selectable;
  }

  public boolean isDraggable(int x, int y) {
    return typeNode_.editprops.moveable;
  }

  public boolean isSizing() {
    return dragMode_ != NODRAG && isSizeable() && rDragStart_ != null
        && (rDragStart_.width != bounds_.width || rDragStart_.height != bounds_.height);
  }

  private Point ptGrab_ = null;

  /** Moves the node on a drag to (x, y), relative to its position if <code>rel</code>. */
  public boolean dragTo(int x, int y, boolean rel, short mode) {
    // On START the node only records where the drag began and does not move, so the call returns
    // false. With an absolute position the grab offset is kept. For example, a node at (100,50)
    // grabbed at (110,60) has an offset of (10,10); a later pointer at (200,90) puts the node at
    // (190,80).
    if (mode == START) {
      rDragStart_ = getBounds();
      // the node keeps the distance to the point where it was grabbed
      ptGrab_ = rel ? null : new Point(x - bounds_.x, y - bounds_.y);
      dragMode_ = CONTINUE;
      return false;
    }
    int nx = rel ? bounds_.x + x : ptGrab_ != null ? x - ptGrab_.x : x;
    int ny = rel ? bounds_.y + y : ptGrab_ != null ? y - ptGrab_.y : y;
    // The clamp keeps the whole box inside the limits. With limits (0,0,500,400) and a width of
    // 100, x stays within 0..400. If the node is wider than the limits, the outer max wins and x
    // becomes the left limit.
    if (dragLimits_ != null) {
      nx = Math.max(dragLimits_.x, Math.min(nx, dragLimits_.x + dragLimits_.width - bounds_.width));
      ny = Math.max(dragLimits_.y, Math.min(ny, dragLimits_.y + dragLimits_.height - bounds_.height));
    }
    boolean changed = nx != bounds_.x || ny != bounds_.y;
    isMoving_ = changed;
    if (changed) {
      // The delta is taken after clamping, so the group moves by the distance this node really
      // moved, not by the pointer distance.
      int dx = nx - bounds_.x, dy = ny - bounds_.y;
      shiftTo(nx, ny);
      if (parent_ instanceof JNetGraphPic) ((JNetGraphPic) parent_).moveGroupBy(this, dx, dy);
    }
    // Dragging ends on END or DIRECT. Only then is the grab offset dropped and one layout event
    // fired, so a drag reports a single change.
    if (mode == END || mode == DIRECT) {
      dragMode_ = NODRAG;
      ptGrab_ = null;
      fireGraphEvent(JNetGraphChangeEvent.LAYOUT_CHANGED);
    }
    return changed;
  }

  /** Moves the node to (x, y), its edges following. */
  void shiftTo(int x, int y) {
    setPos(x, y);
    JNetEdgePic[] edges = getEdges();
    for (int i = 0; i < edges.length; i++) edges[i].setDirty();
    JNetEdge[] in = parent_.getIncomingLinks(this);
    for (int i = 0; in != null && i < in.length; i++) ((JNetEdgePic) in[i]).setDirty();
  }

  public Rectangle getDragBounds() {
    return getOuterBounds();
  }

  public Insets getDragParentInsets() {
    return new Insets(0, 0, 0, 0);
  }

  public Cursor getDraggingCursor(short cursorType, Object data) {
    int c = typeNode_.getDraggingCursor();
    return c > 0 ? jnet_.getCursor(c) : null;
  }

  public String getDraggingToolTip(boolean detailed) {
    JNetType.DraggingToolTip tt = typeNode_.getDraggingToolTipForMode(dragMode_);
    return tt != null ? tt.getText() : null;
  }

  public short getDragMode() {
    return dragMode_;
  }

  /**
   * A node or tool (by name) is dropped on this node: returns the action to perform (-1: the
   * drop is refused).
   */
  public int dropRequest(JNetNodePic node, String tool, Point p, int source, int action) {
    boolean ok = node != null ? typeNode_.acceptDrop(node.getID(), true, source)
        : typeNode_.acceptDrop(tool, false, source);
    return ok ? action : -1;
  }

  //-- serialization -------------------------------------------------------------------------

  public UDOMElement toDOMElement(UDOMElement parent, String key) {
    // The node writes itself through a clone, so its own type object is not changed by the label
    // texts and position filled in here.
    JNetTypeNode tn = (JNetTypeNode) typeNode_.cloneType();
    for (int i = 0; i < Math.min(tn.labels.length, labels_.length); i++) {
      if (labels_[i] == null) continue;
      if (tn.labels[i] == null) tn.labels[i] = new JNetTypeLabel();
      tn.labels[i].text = labels_[i].getText();
    }
    Point pos = getPos();
    tn.x = pos.x;
    tn.y = pos.y;
    JNetTypeNode tnCmp = (JNetTypeNode) JNetType.cloneType(13, typeNode_.tname);
    if (tnCmp == null) tnCmp = typeAtRead_;
    UDOMElement de = tn.toDOMElement(parent, tnCmp);
    de.addAttribute("id", id_);
    if (htLayoutHints_ != null) {
      java.util.Enumeration keys = htLayoutHints_.keys();
      while (keys.hasMoreElements()) {
        String k = (String) keys.nextElement();
        // A key is "namespace.name" and is split at its last dot. For example, "grid.col" gives
        // class "grid" and name "col". A key starting with the dot, from a null namespace, gets no
        // class attribute.
        int dot = k.lastIndexOf('.');
        UDOMElement h = new UDOMElement(de, "layouthint", (String) htLayoutHints_.get(k));
        if (dot > 0) h.addAttribute("class", k.substring(0, dot));
        h.addAttribute("name", k.substring(dot + 1));
      }
    }
    de.setName(key);
    return de;
  }

  void fromDOMElement(UDOMElement de) {
    String id = de.getAttribute("id");
    if (U.isString(id)) id_ = id;
    typeAtRead_ = (JNetTypeNode) typeNode_.cloneType();
    JNetTypeNode tb = (JNetTypeNode) JNetType.createFromDOM(typeNode_, de);
    setType(tb);
    // Label texts from the description are set after setType, because setType carries old texts
    // over only under the label's type change policy.
    for (int i = 0; i < labels_.length; i++) {
      if (labels_[i] != null && tb.labels[i] != null && tb.labels[i].text != null) labels_[i].setText(tb.labels[i].text);
    }
    Point p = UDOM.getPoint(de.getChild("location"), null);
    if (p != null) setPos(p.x, p.y);
    // Hints are read last because setType at 1453 resets htLayoutHints_ to null.
    UDOMElement[] hints = de.getChildren("layouthint");
    for (int i = 0; i < hints.length; i++) {
      setLayoutHint(hints[i].getAttribute("class"), hints[i].getAttribute("name"), hints[i].getText());
    }
  }

  public String toString() {
    return "JNetNodePic[" + id_ + "," + (typeNode_ != null ? typeNode_.tname : null) + "," + bounds_.x + "," + bounds_.y
        + "," + bounds_.width + "x" + bounds_.height + "]";
  }
}
