package com.sap.jnet.graph;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.clib.JNcPreviewFrame;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeScale;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGSnapGrid;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGScale;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.g.UGSelectionObjectManager;
import com.sap.jnet.u.g.c.UGCLabelEditor;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The drawn graph: nodes (JNetNodePic) and edges (JNetEdgePic) in a drawing component, with
 * selection, layouters, filters and its DOM form.
 */
public class JNetGraphPic extends JNetGraph implements JNcDrawingArea.MouseListener, JNcPreviewFrame.Client {

  /** the drawing component (the drawing area), null while not shown */
  protected JComponent comp_ = null;
  /** selection of nodes and edges */
  protected UGSelectionManager selMan_;
  /** extra selection objects (0: labels, 1: node decorations, 2: edge draggers) */
  protected UGSelectionObjectManager[] soms_ = new UGSelectionObjectManager[3];
  /** the layouters of the supported layouts, in the order of getSupportedLayouts() */
  protected JNetLayouter[] layouters_ = null;
  /** index of the active layouter, -1 if none was chosen (the first supported layout is then active) */
  protected int iLayouter_ = -1;
  protected boolean autoCollapseExpand_ = false;
  protected boolean autoLayout_ = false;
  /** drag mode of the object being dragged (UGDraggable modes) */
  protected short dragMode_ = UGDraggable.NODRAG;
  /** free slot for layouters */
  public Object tmpLayout = null;

  /**
   * Starts with room for 10 selectables; the selection manager works on this array.
   */
  private UArray aSelectables_ = new UArray(new UGSelectable[10]);
  protected UGDraggable moveLeader_ = null;
  protected UGDraggable[] moveGroup_ = null;
  /** graphical shapes of the graph that are no nodes or edges */
  protected UArray aShapes_ = new UArray(new JNetGraphShape[0]);
  /** nodes, edges and shapes in drawing order, built by ensureZOrder() */
  protected JNetGraphComponent[] zOrder_ = new JNetGraphComponent[0];
  private Dimension grid_ = null;
  private boolean snap_ = false;
  /**
   * Never below 1x1: setSnap raises smaller sizes to 1.
   */
  private Dimension snapGrid_ = new Dimension(1, 1);
  private Point pos_ = new Point(0, 0);
  private boolean isDrawn_ = false;
  private UDOMElement sourceXML_ = null;
  private String activeFilter_ = null;
  private UGCLabelEditor inplaceEditor_ = null;
  /** label whose style (font, colors) the inplace editor takes, or null */
  private UGLabel inplaceEditorStyle_ = null;
  private UGSelectionObject.FrameStyle frameStyle_ = new UGSelectionObject.FrameStyle(null, null, -1, -1, -1);

  public JNetGraphPic(JNet jnet) {
    this(jnet, new JNetNodePic[INITIAL_CAPACITY]);
  }

  /** a graph whose nodes are held in an array of that (node class) type */
  public JNetGraphPic(JNet jnet, JNetNodePic[] nodes) {
    super(jnet, "", null, null, nodes, new JNetEdgePic[INITIAL_CAPACITY]);
    // The selection manager holds the graph's selectables in aSelectables_.
    selMan_ = new UGSelectionManager(aSelectables_, null, true);
  }

  /** the graph of the application (its own JNetGraphPic class if it has one) */
  public static JNetGraphPic createGraphPic(JNet jnet, String appName) {
    JNetGraphPic g = (JNetGraphPic) jnet.createAppObject(JNet.AppObject.JNetGraphPic, appName);
    // Falls back to this class when the application has no graph class of its own.
    return g != null ? g : new JNetGraphPic(jnet);
  }

  /** a new, empty graph of the same class as this one */
  public JNetGraphPic createGraphPic(JNet jnet) {
    try {
      // getConstructor finds only public constructors. A subclass without a public (JNet)
      // constructor is traced, and a plain JNetGraphPic takes its place.
      return (JNetGraphPic) getClass().getConstructor(new Class[] { JNet.class }).newInstance(new Object[] { jnet });
    } catch (Exception e) {
      UTrace.dump(e);
      return new JNetGraphPic(jnet);
    }
  }

  /**
   * a new graph of this class holding the nodes and edges that the graph type of that name
   * describes (null if there is no such type)
   */
  public JNetGraphPic createJNetGraphFromType(String typeName) {
    JNetTypeGraph tg = (JNetTypeGraph) jnet_.getType("GRAPH", typeName);
    // A graph type of that name takes precedence; a node type is looked up only if there is none.
    JNetTypeNode tn = tg == null ? (JNetTypeNode) jnet_.getType("NODE", typeName) : null;
    if (tg == null && tn == null) return null;
    JNetGraphPic g = createGraphPic(jnet_);
    if (tg == null) {  // a node type: a graph of one node of that type
      g.addNode(g.createNode(tn), true, null);
      return g;
    }
    g.setType(tg);
    // While this is set, setLinkTo fires no change events.
    g.inGraphConstruction_ = true;
    JNetNodePic[] nodes = new JNetNodePic[tg.nodes != null ? tg.nodes.length : 0];
    for (int i = 0; i < nodes.length; i++) {
      nodes[i] = g.createNode(tg.nodes[i]);
      // The nodes take the IDs from the type, so that the edges below can find their ends by
      // idNode.
      nodes[i].setID(tg.nodes[i].id);
      g.addNode(nodes[i]);
    }
    for (int i = 0; tg.edges != null && i < tg.edges.length; i++) {
      JNetTypeEdge te = tg.edges[i];
      JNetNodePic from = te.from != null ? (JNetNodePic) g.getNodeFromID(te.from.idNode) : null;
      JNetNodePic to = te.to != null ? (JNetNodePic) g.getNodeFromID(te.to.idNode) : null;
      // An edge whose start or end node id names no node is left out.
      if (from == null || to == null) continue;
      JNetEdgePic e = from.createEdge(te.from.iIO, te);
      // The edge is linked to the socket of index iIO at its target node.
      g.setLinkTo(e, (JNetSocketPic) to.getSocket(te.to.iIO, true));
    }
    g.inGraphConstruction_ = false;
    return g;
  }

  //-- type ----------------------------------------------------------------------------------

  public void setType(JNetTypeGraph type) {
    if (type == null) return;
    typeGraph_ = type;
    type_ = type;
    // The layouters were built with the former type's layout properties, so they are dropped. -1
    // makes the first supported layout active unless layoutOnLoad names another one.
    layouters_ = null;
    iLayouter_ = -1;
    activeFilter_ = type.activeFilter;
    // The view's grid becomes the snap grid; whether snapping is on stays as it was.
    if (type.view != null && type.view.grid != null) setSnap(snap_, type.view.grid.width, type.view.grid.height);
    if (U.isString(type.layoutOnLoad)) setActiveLayoutType(type.layoutOnLoad);
  }

  //-- component -----------------------------------------------------------------------------

  public JComponent getComponent() {
    return comp_;
  }

  public void setComponent(JComponent comp) {
    comp_ = comp;
    for (int i = 0; i < soms_.length; i++) {
      // Each kind gets its own manager for the new component, so objects of a former component are
      // dropped. With no component, all managers are null.
      soms_[i] = comp != null ? new UGSelectionObjectManager(comp) : null;
    }
  }

  /** The graph is shown in that component. */
  public void addNotify(JComponent comp) {
    setComponent(comp);
  }

  public UGSelectionManager getSelectionManager() {
    return selMan_;
  }

  public UGSelectionObject.FrameStyle getSelectionFrameStyle() {
    return frameStyle_;
  }

  /** Adds (or removes) an object to the selectable objects. */
  public void setSelectable(UGSelectable obj, boolean add) {
    selMan_.setSelectable(obj, add);
  }

  public void replaceSelectionObjects(int kind, UGSelectionObject oldObj, UGSelectionObject newObj) {
    // kind indexes soms_ (0 to 2). These calls do nothing while the graph has no component.
    if (soms_[kind] != null) soms_[kind].replaceObjects(oldObj, newObj);
  }

  public void addSelectionObjects(int kind, UGSelectionObject[] objs) {
    if (soms_[kind] != null) soms_[kind].addObjects(objs, true);
  }

  public void removeSelectionObjects(int kind, UGSelectionObject[] objs) {
    if (soms_[kind] != null) soms_[kind].removeObjects(objs);
  }

  /** the selection changed: true if the change is to be reported */
  public boolean selectionChanged(UGSelectionManager sm) {
    // This class reports every change.
    return true;
  }

  public JNetNodePic[] getSelectedNodes() {
    UGSelectable[] sel = selMan_.getSelection();
    // Only the nodes of the selection; selected edges are left out.
    return (JNetNodePic[]) U.filterArray(JNetNodePic.class, sel, false);
  }

  /** the objects dragged together with the leader */
  public void setMoveGroup(UGDraggable leader, UGDraggable[] group) {
    moveLeader_ = leader;
    moveGroup_ = group;
  }

  public UGDraggable[] getMoveGroup() {
    return moveGroup_;
  }

  /** true if the object leads the move group: the leader given, else the first of the group */
  public boolean isMoveGroupMaster(UGDraggable obj) {
    if (obj == null) return false;
    if (moveLeader_ != null) return obj == moveLeader_;
    // Without a leader, the first object of the group leads.
    return moveGroup_ != null && moveGroup_.length > 0 && moveGroup_[0] == obj;
  }

  /** Moves the other nodes of the move group along with the node that leads or belongs to it. */
  void moveGroupBy(JNetNodePic mover, int dx, int dy) {
    // Only the leader or a member of the group moves the others; for any other node nothing moves.
    if (moveGroup_ == null || (mover != moveLeader_ && U.indexOf(moveGroup_, mover, true) < 0)) return;
    for (int i = 0; i < moveGroup_.length; i++) {
      // The mover is skipped, as it moves itself. Draggables that are not nodes are not moved
      // here.
      if (moveGroup_[i] == mover || !(moveGroup_[i] instanceof JNetNodePic)) continue;
      Rectangle b = ((JNetNodePic) moveGroup_[i]).getBounds();
      ((JNetNodePic) moveGroup_[i]).shiftTo(b.x + dx, b.y + dy);
    }
  }

  public boolean isDrawn() {
    return isDrawn_;
  }

  public Point getPos() {
    // A copy, so a caller cannot change the graph's position through the returned point; setPos
    // copies too.
    return new Point(pos_);
  }

  public void setPos(Point p) {
    pos_ = new Point(p);
  }

  public void setViewPosition(int x, int y) {
    if (comp_ != null && comp_.getParent() instanceof javax.swing.JViewport) {
      javax.swing.JViewport vp = (javax.swing.JViewport) comp_.getParent();
      Dimension ext = vp.getExtentSize();
      // Centers the viewport on (x, y), clamped at 0. Example: with an extent of 400x300 and the
      // point (100, 500), the view position is (0, 350).
      vp.setViewPosition(new Point(Math.max(0, x - ext.width / 2), Math.max(0, y - ext.height / 2)));
    }
  }

  //-- grid ----------------------------------------------------------------------------------

  /** the grid of the graph: set explicitly, or given by the view of the graph type */
  public Dimension getGrid() {
    // An explicitly set grid takes precedence over the view's grid; either is returned as a copy.
    if (grid_ != null) return new Dimension(grid_);
    return typeGraph_.view != null && typeGraph_.view.grid != null ? new Dimension(typeGraph_.view.grid) : null;
  }

  public void setGrid(Dimension grid) {
    grid_ = grid == null ? null : new Dimension(grid);
  }

  public JNetGraphShape[] getShapes() {
    return (JNetGraphShape[]) aShapes_.compress(true);
  }

  /** Adds a graphical shape (no node or edge) to the graph. */
  public void addShape(JNetGraphShape shape) {
    aShapes_.add(shape);
    setInvalid(10);
  }

  public boolean isSnap() {
    return snap_;
  }

  public void setSnap(boolean snap, int w, int h) {
    snap_ = snap;
    // Sizes below 1 become 1. Example: (0, 5) gives a 1x5 grid.
    snapGrid_ = new Dimension(Math.max(1, w), Math.max(1, h));
  }

  public Dimension getSnapGrid() {
    return new Dimension(snapGrid_);
  }

  /** the usual distance between nodes in that direction */
  public int getNormalNodeDistance(boolean horizontal) {
    Dimension g = getGrid();
    if (g != null) return horizontal ? g.width : g.height;
    // Without a grid, the distance is 40 horizontally and 30 vertically.
    return horizontal ? 40 : 30;
  }

  /** the usual size of a node in that direction: the mean size of the nodes */
  public int getNormalNodeSize(boolean horizontal) {
    JNetNode[] nodes = getNodes();
    int sum = 0, n = 0;
    for (int i = 0; i < nodes.length; i++) {
      // Null slots of the node array are skipped and not counted.
      if (nodes[i] == null) continue;
      Rectangle r = ((JNetNodePic) nodes[i]).bounds_;
      sum += horizontal ? r.width : r.height;
      n++;
    }
    // An integer mean, and 0 for a graph without nodes. Example: widths 50, 60 and 71 give 181/3 =
    // 60.
    return n > 0 ? sum / n : 0;
  }

  //-- size ----------------------------------------------------------------------------------

  /** the bounds of all visible nodes and edges */
  public Rectangle getBounds() {
    calcBounds();
    return new Rectangle(bounds_);
  }

  private Rectangle bounds_ = new Rectangle();

  /** Computes the bounds of all visible nodes and edges. */
  protected void calcBounds() {
    Rectangle r = null;
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      // Invisible nodes and nodes excluded from the graph bounds do not count. Nodes are measured
      // by their outer bounds.
      if (nodes[i] == null || !nodes[i].isVisible() || ((JNetNodePic) nodes[i]).getExcludeForGraphBounds()) continue;
      Rectangle b = nodes[i].getOuterBounds();
      if (b == null) continue;
      if (r == null) r = new Rectangle(b);
      else r.add(b);
    }
    JNetEdge[] links = getLinks();
    for (int i = 0; i < links.length; i++) {
      if (links[i] == null || !links[i].isVisible()) continue;
      Rectangle b = links[i].getBounds();
      if (b == null) continue;
      if (r == null) r = new Rectangle(b);
      else r.add(b);
    }
    // A graph with nothing visible has an empty rectangle at the origin.
    bounds_ = r != null ? r : new Rectangle();
  }

  /** the size of the graph; with <code>withView</code> at least the size the view type asks for */
  public Dimension getSize(boolean withView) {
    Rectangle r = getBounds();
    // The size runs from the origin to the far corner, so it includes the space left and above the
    // graph. Example: a graph at (100,50) sized 200x100 gives 300x150. Negative ends give 0.
    Dimension d = new Dimension(Math.max(0, r.x + r.width), Math.max(0, r.y + r.height));
    if (withView && typeGraph_.view != null && typeGraph_.view.size != null) {
      // The view's size is a minimum here, not a limit.
      d.width = Math.max(d.width, typeGraph_.view.size.width);
      d.height = Math.max(d.height, typeGraph_.view.size.height);
    }
    return d;
  }

  /** the size the view type asks for at most, or null */
  public Dimension getMaxSize() {
    return typeGraph_.view != null && typeGraph_.view.size != null ? new Dimension(typeGraph_.view.size) : null;
  }

  public UGScale getUGScale(boolean vertical) {
    // Each call creates a new scale instance.
    return null == typeGraph_.getScale(vertical) ? null : JNetTypeScale.createInstance(typeGraph_.getScale(vertical));
  }

  public UGObject getUGCorner() {
    return null == typeGraph_.getCornerLabel() ? null : new JNgLabel(jnet_, typeGraph_.getCornerLabel());
  }

  public RenderingHints getPrinterRenderingHints() {
    if (typeGraph_.view == null || typeGraph_.view.print == null) return null;
    Properties p = typeGraph_.view.print.getRenderingHints();
    if (p == null) return null;
    // the properties name the fields of RenderingHints, e.g. KEY_ANTIALIASING=VALUE_ANTIALIAS_ON
    RenderingHints rh = new RenderingHints(null);
    for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
      String k = (String) e.nextElement();
      try {
        // The names are resolved as static fields of RenderingHints, hence get(null). Values are
        // trimmed, keys are not.
        Object key = RenderingHints.class.getField(k).get(null);
        Object val = RenderingHints.class.getField(p.getProperty(k).trim()).get(null);
        rh.put(key, val);
      } catch (Exception ex) {
        // An unknown key or value is only traced; the remaining hints still apply.
        UTrace.out.println("*** Unknown rendering hint: " + k + "=" + p.getProperty(k));
      }
    }
    return rh;
  }

  public boolean getCloseOnPrint() {
    return typeGraph_.view != null && typeGraph_.view.print != null && typeGraph_.view.print.getClosePreviewOnPrint();
  }

  /**
   * the object printed on each page for that component id of JNcPreviewFrame.Client.Components:
   * the border, header and footer of the print view, the vertical scale (leading horizontally)
   * and the horizontal scale (leading vertically)
   */
  public Object getPrintComponent(int kind, int count) {
    JNetTypeGraph.View.Print p = typeGraph_.view != null ? typeGraph_.view.print : null;
    if (p == null) return null;
    switch (kind) {
    case JNcPreviewFrame.Client.Components.BORDER:
      return JNetTypeBorder.createUGBorder(p.getBorder(true));
    case JNcPreviewFrame.Client.Components.HEADER:
      return JNetTypeNode.createUGNode(jnet_, p.getHeader(true));
    case JNcPreviewFrame.Client.Components.FOOTER:
      return JNetTypeNode.createUGNode(jnet_, p.getFooter(true));
    case JNcPreviewFrame.Client.Components.LEADING_HORZ:
      // The scales are repeated on the pages only if the print view asks for it. The leading
      // horizontal component is the vertical scale.
      return p.getScaleRepeat(true) ? getUGScale(true) : null;
    case JNcPreviewFrame.Client.Components.LEADING_VERT:
      return p.getScaleRepeat(true) ? getUGScale(false) : null;
    default:
      return null;
    }
  }

  /** the width (leading horizontally) or height (all others) that the print component takes */
  public int getPrintComponentSize(int kind) {
    // Measured on the component for count 0.
    Object o = getPrintComponent(kind, 0);
    // A border is measured by its thickness.
    if (o instanceof UGBorder) return ((UGBorder) o).getThickness();
    if (!(o instanceof UGObject)) return 0;
    Dimension d = ((UGObject) o).getSize();
    // The leading horizontal component takes its width, all others their height.
    return kind == JNcPreviewFrame.Client.Components.LEADING_HORZ ? d.width : d.height;
  }

  public Dimension getPreviewSize() {
    return getSize(false);
  }

  /** the grid of the graph as snap grid of the preview, or null */
  public UGSnapGrid getPreviewGrid() {
    Dimension g = getGrid();
    if (g == null) return null;
    return new UGSnapGrid(new UGSnapGrid.Grid(g.width, false), new UGSnapGrid.Grid(g.height, false));
  }

  public boolean usePageDialog() {
    return true;
  }

  public int usePrinterDialog() {
    return 1;
  }

  /** landscape if the print view lets the orientation follow the graph and it is wider than high */
  public boolean isLandscape() {
    JNetTypeGraph.View.Print p = typeGraph_.view != null ? typeGraph_.view.print : null;
    if (p == null || !p.getInitialOrientationDynamic()) return false;
    Dimension d = getSize(false);
    // A square graph stays portrait.
    return d.width > d.height;
  }

  public void drawPreview(Graphics g, int page, boolean drawPaper) {
    // The page and drawPaper arguments are ignored: the whole graph is drawn, without selection
    // marks.
    draw(g, false);
  }

  /** the export formats out of <code>types</code> that the graph type supports */
  public String[] filterSupportedExportFormats(String[] types) {
    String[] sup = typeGraph_.getSupportedExportFormats();
    // If either list is null, types is returned unfiltered.
    if (sup == null || types == null) return types;
    Vector v = new Vector();
    for (int i = 0; i < types.length; i++) {
      // Matched ignoring case; the order of types is kept.
      if (U.indexOfIgnoreCase(sup, types[i]) >= 0) v.add(types[i]);
    }
    return (String[]) v.toArray(new String[v.size()]);
  }

  //-- drawing -------------------------------------------------------------------------------

  public void draw(Graphics g) {
    draw(g, true);
  }

  /** Draws edges, then nodes, in the order of their z order layers. */
  public void draw(Graphics g, boolean withSelection) {
    // Set on the first draw and never reset.
    isDrawn_ = true;
    // The z order is built anew on each draw, so components added since then appear.
    ensureZOrder();
    JNetGraphComponent[] comps = zOrder_;
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] == null || !comps[i].isVisible()) continue;
      // Selection is marked only with withSelection; drawPreview passes false.
      boolean sel = withSelection && comps[i] instanceof UGSelectable && selMan_.isSelected((UGSelectable) comps[i]);
      if (comps[i] instanceof JNetEdgePic) ((JNetEdgePic) comps[i]).draw(g, sel);
      else if (comps[i] instanceof JNetNodePic) ((JNetNodePic) comps[i]).draw(g, sel);
      else if (comps[i] instanceof JNetGraphShape) ((JNetGraphShape) comps[i]).draw(g, sel);
    }
  }

  public void drawInNavigationArea(Graphics g) {
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] != null && nodes[i].isVisible()) nodes[i].drawInNavigationArea(g);
    }
  }

  /** all (visible) shapes, nodes and edges, sorted by z order layer (shapes, then edges first within a layer) */
  public JNetGraphComponent[] getZOrder(boolean onlyVisible) {
    Vector v = new Vector();
    JNetGraphShape[] shapes = getShapes();
    for (int i = 0; i < shapes.length; i++) {
      if (shapes[i] != null && (!onlyVisible || shapes[i].isVisible())) v.add(shapes[i]);
    }
    JNetEdge[] links = getLinks();
    for (int i = 0; i < links.length; i++) {
      if (links[i] != null && (!onlyVisible || links[i].isVisible())) v.add(links[i]);
    }
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] == null || (onlyVisible && !nodes[i].isVisible())) continue;
      v.add(nodes[i]);
      JNetEdgePic[] free = ((JNetNodePic) nodes[i]).getEdges();
      for (int j = 0; j < free.length; j++) {
        // Edges without a target node are gathered here, from their start node, right after that
        // node.
        if (free[j].getTo() == null && (!onlyVisible || free[j].isVisible())) v.add(free[j]);
      }
    }
    JNetGraphComponent[] res = (JNetGraphComponent[]) v.toArray(new JNetGraphComponent[v.size()]);
    // Arrays.sort on objects is stable, so within a layer the gathering order stays: shapes, then
    // edges, then nodes.
    java.util.Arrays.sort(res, new java.util.Comparator() {
      public int compare(Object a, Object b) {
        return layerOf(a) - layerOf(b);
      }
    });
    return res;
  }

  private static int layerOf(Object o) {
    // Objects that are not selectable go into layer 0.
    return o instanceof UGSelectable ? ((UGSelectable) o).getZOrderLayer() : 0;
  }

  /** Brings the selectables into the order of their z order layers. */
  protected void ensureZOrder() {
    JNetGraphComponent[] comps = getZOrder(false);
    for (int i = 0; i < comps.length; i++) {
      // Keeps the selection manager's order in step with the drawing order.
      if (comps[i] instanceof UGSelectable) selMan_.updateZOrder((UGSelectable) comps[i]);
    }
    zOrder_ = comps;
  }

  /** Scales the positions (and sizes) of all nodes: horizontally with rescaleWidth, vertically with rescaleHeight. */
  public void rescaleNodes(double factor, boolean rescaleWidth, boolean rescaleHeight) {
    JNetNode[] nodes = getNodes();
    JNetNodePic[] pics = new JNetNodePic[nodes.length];
    // Nodes that are not JNetNodePic leave null slots, which rescaleNodes_ skips.
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] instanceof JNetNodePic) pics[i] = (JNetNodePic) nodes[i];
    }
    rescaleNodes_(pics, factor, rescaleWidth, rescaleHeight);
    repaintComponent();
  }

  protected void rescaleNodes_(JNetNodePic[] nodes, double factor, boolean rescaleWidth, boolean rescaleHeight) {
    for (int i = 0; nodes != null && i < nodes.length; i++) {
      if (nodes[i] == null) continue;
      Rectangle b = nodes[i].getBounds();
      if (rescaleWidth) {
        // Positions and sizes are rounded half up. Example: x = 15 at factor 1.5 gives 22.5, which
        // becomes 23.
        b.x = (int) Math.round(b.x * factor);
        b.width = (int) Math.round(b.width * factor);
      }
      if (rescaleHeight) {
        b.y = (int) Math.round(b.y * factor);
        b.height = (int) Math.round(b.height * factor);
      }
      nodes[i].setBounds(b, UGDraggable.DIRECT);
    }
    setInvalid(9);
  }

  private void repaintComponent() {
    if (comp_ != null) comp_.repaint();
  }

  //-- nodes and edges -----------------------------------------------------------------------

  /** Creates the node object of that type; applications create their own node classes here. */
  protected JNetNodePic createNode(JNetTypeNode type) {
    // Types that describe a container give container nodes.
    if (type != null && type.container != null) return new JNetContainerNodePic(this, type);
    return new JNetNodePic(this, type);
  }

  /** Creates a node out of its DOM description (its type given by the "type" attribute). */
  protected JNetNodePic createNode(UDOMElement de) {
    // The type named by the "type" attribute, on the default NODE type as base.
    JNetTypeNode type = (JNetTypeNode) JNetType.getBaseFromDOM(JNetType.getDefaultForClass("NODE"), de);
    JNetNodePic node = createNode(type);
    node.fromDOMElement(de);
    return node;
  }

  /** the node and graph types of the type repository that may be created at that point */
  public JNetType[] getNodeTypes(Point p) {
    Vector v = new Vector();
    String[] classes = { "NODE", "GRAPH" };
    for (int c = 0; c < classes.length; c++) {
      String[] names = JNetType.getTypeNamesForClass(classes[c]);
      for (int i = 0; i < names.length; i++) {
        JNetType t = jnet_.getType(classes[c], names[i]);
        // && binds before ||, so any node type is offered, but a graph type only if it has nodes.
        if (t instanceof JNetTypeNode || t instanceof JNetTypeGraph && U.isArray(((JNetTypeGraph) t).nodes)) v.add(t);
      }
    }
    return (JNetType[]) v.toArray(new JNetType[v.size()]);
  }

  /** Links the edge to the socket (null: unlinks it). */
  public void setLinkTo(JNetEdgePic edge, JNetSocketPic socket) {
    // Fires no events while the graph is being built.
    setLinkTo(edge, socket, !inGraphConstruction_);
  }

  /** Links the edge to the socket (null: unlinks it); fires the change events if <code>fire</code>. */
  protected void setLinkTo(JNetEdgePic edge, JNetSocketPic socket, boolean fire) {
    if (edge.getTo() != null) {
      JNetNodeIOPic old = (JNetNodeIOPic) edge.getTo();
      // The old link is removed before the edge forgets its target.
      removeLink(edge);
      edge.setNodeTo(null);
      // A temporary socket left with no edges and no tmp is removed from its node.
      if (old.isTemporary() && old.tmp == null && old.getNumEdges() == 0) {
        ((JNetNodePic) old.getNode()).removeSocket(old.getIndex(), false);
      }
    }
    if (socket != null) {
      edge.setNodeTo(socket);
      addLink(edge, fire, null);
    }
  }

  /** Links the edge to the socket if the socket's node accepts it; true if linked. */
  public boolean checkLinkRequest(JNetEdgePic edge, JNetSocketPic socket) {
    if (edge == null || socket == null) return false;
    JNetNodePic node = (JNetNodePic) socket.getNode();
    if (!node.getEditprops().linkable) return false;
    // A socket that is already taken accepts another edge only if it is multiple.
    if (!socket.isFree() && !socket.isMultiple()) return false;
    String tname = edge.getType(false) != null ? edge.getType(false).tname : null;
    // An edge without a type name passes this test.
    if (tname != null && !socket.supportsEdge(tname)) return false;
    setLinkTo(edge, socket);
    return true;
  }

  /** Removes a node (with its edges) or an edge; false if that is not allowed. */
  public boolean removeComponent(JNetGraphComponent comp) {
    if (comp instanceof JNetEdgePic) {
      JNetEdgePic e = (JNetEdgePic) comp;
      if (!e.isDeleteable()) return false;
      ((JNetNodePic) e.getFrom().getNode()).removeEdge(e);
      return true;
    }
    if (comp instanceof JNetNodePic) {
      JNetNodePic n = (JNetNodePic) comp;
      if (!n.getEditprops().deleteable) return false;
      // Incoming edges are removed at their start nodes and outgoing ones here. Only then is the
      // node deselected, removed and destroyed, so no edge is left pointing at it.
      JNetEdge[] in = getIncomingLinks(n);
      for (int i = 0; in != null && i < in.length; i++) {
        ((JNetNodePic) in[i].getFrom().getNode()).removeEdge((JNetEdgePic) in[i]);
      }
      JNetEdgePic[] out = n.getEdges();
      for (int i = 0; i < out.length; i++) n.removeEdge(out[i]);
      setSelectable(n, false);
      removeNode(n);
      n.destroy();
      return true;
    }
    return false;
  }

  /** the topmost visible node at the point */
  public JNetNodePic getNodeForPoint(int x, int y) {
    return getNodeForPoint(x, y, null, false);
  }

  /** the topmost visible node at the point other than <code>except</code> (and its inner nodes) */
  public JNetNodePic getNodeForPoint(int x, int y, JNetNodePic except, boolean skipInner) {
    JNetGraphComponent[] comps = getZOrder(true);
    // Searches from the end of the z order, so the topmost node wins.
    for (int i = comps.length - 1; i >= 0; i--) {
      if (!(comps[i] instanceof JNetNodePic) || comps[i] == except) continue;
      JNetNodePic n = (JNetNodePic) comps[i];
      // With skipInner, nodes nested at any depth inside except are skipped too.
      if (skipInner && except != null && isInside(n, except)) continue;
      // Only the node's own bounds count, not its outer bounds.
      if (n.bounds_.contains(x, y)) return n;
    }
    return null;
  }

  private static boolean isInside(JNetNode n, JNetNode container) {
    for (JNetNode p = n.getParentNode(); p != null; p = p.getParentNode()) {
      if (p == container) return true;
    }
    return false;
  }

  /** the socket at the point */
  public JNetSocketPic getSocketForPoint(int x, int y) {
    JNetNodePic n = getNodeForPoint(x, y);
    if (n == null) return null;
    int idx = n.getSocketForPoint(x, y, false);
    // A negative index means there is no socket at the point.
    return idx >= 0 ? (JNetSocketPic) n.getSocket(idx, false) : null;
  }

  /** the nodes inside the rectangle (entirely, if <code>enclosed</code>) */
  public JNetNodePic[] findNodesInRect(Rectangle r, boolean enclosed) {
    return findNodesInRect(r, (JNetNodePic[]) U.createArray(JNetNodePic.class, getNodes()), null, enclosed, false);
  }

  /**
   * the nodes out of <code>nodes</code> other than <code>except</code> inside the rectangle
   * (entirely, if <code>enclosed</code>; invisible ones too, if <code>invisibleToo</code>)
   */
  public JNetNodePic[] findNodesInRect(Rectangle r, JNetNodePic[] nodes, JNetNodePic except, boolean enclosed, boolean invisibleToo) {
    Vector v = new Vector();
    for (int i = 0; nodes != null && i < nodes.length; i++) {
      if (nodes[i] == null || nodes[i] == except || (!invisibleToo && !nodes[i].isVisible())) continue;
      Rectangle b = nodes[i].bounds_;
      // With enclosed, a node must lie entirely inside the rectangle; otherwise any overlap
      // counts.
      if (enclosed ? r.contains(b) : r.intersects(b)) v.add(nodes[i]);
    }
    return (JNetNodePic[]) v.toArray(new JNetNodePic[v.size()]);
  }

  /** the nodes (and, with <code>edges</code>, the source nodes of edges) whose labels hold the text */
  public JNetNodePic[] findNodesForLabel(String what, boolean edges, boolean matchCase, boolean matchWord, boolean invisibles) {
    Vector v = new Vector();
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] == null || (!invisibles && !nodes[i].isVisible())) continue;
      if (matches(((JNetNodePic) nodes[i]).getLabels(), what, matchCase, matchWord)) v.add(nodes[i]);
    }
    if (edges) {
      JNetEdge[] links = getLinks();
      for (int i = 0; i < links.length; i++) {
        if (links[i] == null || (!invisibles && !links[i].isVisible())) continue;
        // A start node is added only once, however many of its edges match, and not again if it
        // matched itself.
        if (matches(((JNetEdgePic) links[i]).getLabels(), what, matchCase, matchWord) && !v.contains(links[i].getNodeFrom())) {
          v.add(links[i].getNodeFrom());
        }
      }
    }
    return (JNetNodePic[]) v.toArray(new JNetNodePic[v.size()]);
  }

  private static boolean matches(String[] labels, String what, boolean matchCase, boolean matchWord) {
    if (labels == null || what == null) return false;
    // Ignoring case means both the text and the labels are lowered.
    String w = matchCase ? what : what.toLowerCase();
    for (int i = 0; i < labels.length; i++) {
      if (labels[i] == null) continue;
      String l = matchCase ? labels[i] : labels[i].toLowerCase();
      if (matchWord) {
        // Matches whole words only. Example: "ab" matches "x ab" but not "xab".
        String[] words = U.buildWordArray(l);
        if (U.indexOf(words, w) >= 0) return true;
      } else if (l.indexOf(w) >= 0) {
        return true;
      }
    }
    return false;
  }

  /** the path of collapsed nodes from the tree root down to the node that hides <code>node</code> */
  public JNetNodePic[] getHidingPath(JNetGraph.Tree tree, JNetNodePic node) {
    Vector v = new Vector();
    JNetNode n = node;
    while (n != null) {
      v.insertElementAt(n, 0);
      JNetNode[] preds = getPredecessors(n);
      // Climbs by the first predecessor up to the root, and stops at a node already on the path,
      // so a cycle ends the climb.
      n = preds != null && preds.length > 0 && !v.contains(preds[0]) ? preds[0] : null;
    }
    Vector path = new Vector();
    for (int i = 0; i < v.size(); i++) {
      path.add(v.get(i));
      // The path ends at the first collapsed node above node. node itself being collapsed does not
      // end it.
      if (((JNetNodePic) v.get(i)).isCollapsed() && v.get(i) != node) break;
    }
    return (JNetNodePic[]) path.toArray(new JNetNodePic[path.size()]);
  }

  private JNetGraph.Tree collapseTree_ = null;

  /** the tree used for collapsing and expanding: set explicitly, else the successor tree */
  public JNetGraph.Tree getCollapseTree() {
    return collapseTree_ != null ? collapseTree_ : getSuccessorTree();
  }

  public void setCollapseTree(JNetGraph.Tree tree) {
    collapseTree_ = tree;
  }

  /** Hides the successors of collapsed nodes and shows those of the others. */
  public void checkCollapseExpand() {
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      // Setting the collapsed state again re-applies it to the successors.
      if (nodes[i] != null && ((JNetNodePic) nodes[i]).isCollapsed()) ((JNetNodePic) nodes[i]).setCollapsed(true, -1);
    }
  }

  /** Sets each edge visible that joins two visible nodes. */
  public void testLinkVisibility() {
    JNetEdge[] links = getLinks();
    for (int i = 0; i < links.length; i++) {
      // Edges without a target node are left as they are.
      if (links[i] == null || links[i].to_ == null) continue;
      links[i].setVisible(links[i].from_.node_.isVisible() && links[i].to_.node_.isVisible());
    }
  }

  /** Assigns the nodes to the containers whose bounds hold them. */
  public void buildAutomaticContent() {
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      // Containers themselves are not given a parent here.
      if (nodes[i] == null || nodes[i] instanceof JNetContainerNodePic) continue;
      JNetNodePic n = (JNetNodePic) nodes[i];
      JNetNodePic container = null;
      for (int j = 0; j < nodes.length; j++) {
        if (nodes[j] instanceof JNetContainerNodePic && nodes[j] != n
            && ((JNetNodePic) nodes[j]).bounds_.contains(n.bounds_)) {
          container = (JNetNodePic) nodes[j];
        }
      }
      n.setParentNode(container);
    }
  }

  /** a graph holding the nodes and the edges between them */
  public JNetGraphPic subGraph(JNetNodePic[] nodes) {
    return subGraph(nodes, false);
  }

  /**
   * a graph holding the nodes and the edges between them (and, if <code>allEdges</code>, all their
   * edges: those with one end outside are held as they are, as their other node is not in it)
   */
  public JNetGraphPic subGraph(JNetNodePic[] nodes, boolean allEdges) {
    UDOMElement de = new UDOMElement(null, "graph");
    Hashtable ht = new Hashtable();
    for (int i = 0; nodes != null && i < nodes.length; i++) {
      if (nodes[i] == null) continue;
      // The nodes are copied through the DOM, so the new graph holds new node objects.
      nodes[i].toDOMElement(de, "node");
      ht.put(nodes[i], nodes[i]);
    }
    JNetEdge[] links = getLinks();
    for (int i = 0; i < links.length; i++) {
      if (links[i] == null) continue;
      boolean from = ht.containsKey(links[i].getNodeFrom());
      boolean to = ht.containsKey(links[i].getNodeTo());
      // Only edges with both ends among the nodes are copied.
      if (from && to) ((JNetEdgePic) links[i]).toDOMElement(de, "edge");
    }
    JNetGraphPic g = createGraphPic(jnet_);
    g.setType(typeGraph_);
    g.insertDOMElement(de, false);
    for (int i = 0; allEdges && i < links.length; i++) {
      // != on the two flags means exactly one end is inside. These edges are added as the same
      // objects, not copies.
      if (links[i] != null && ht.containsKey(links[i].getNodeFrom()) != ht.containsKey(links[i].getNodeTo())) g.addLink(links[i], false, null);
    }
    return g;
  }

  /** Adds the nodes and edges of another graph, moved by dx, dy. */
  public void merge(JNetGraphPic other, int dx, int dy) {
    JNetNode[] nodes = other.getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] == null) continue;
      JNetNodePic n = (JNetNodePic) nodes[i];
      // The nodes are taken over as objects, not copies, and now belong to this graph.
      n.parent_ = this;
      n.jnet_ = jnet_;
      n.setPos(n.bounds_.x + dx, n.bounds_.y + dy);
      JNetEdgePic[] es = n.getEdges();
      for (int j = 0; j < es.length; j++) {
        es[j].parent_ = this;
        setSelectable(es[j], true);
      }
      setSelectable(n, true);
    }
    merge(other);
  }

  //-- layout --------------------------------------------------------------------------------

  /** the layouts that the graph type names */
  public String[] getSupportedLayouts() {
    return typeGraph_.layouts;
  }

  public String getActiveLayoutType() {
    String[] lt = getSupportedLayouts();
    // -1 stands for the first supported layout.
    int i = Math.max(iLayouter_, 0);
    return lt != null && i < lt.length ? lt[i] : null;
  }

  public void setActiveLayoutType(String type) {
    // A type that is not supported gives -1, so the first layout becomes active.
    iLayouter_ = U.indexOf(getSupportedLayouts(), type);
  }

  public JNetLayouter getActiveLayouter() {
    String t = getActiveLayoutType();
    return t != null ? getLayouterForType(t) : null;
  }

  /** the layouter of that layout type, created with the layout properties of the graph type */
  public JNetLayouter getLayouterForType(String type) {
    String[] lt = getSupportedLayouts();
    int idx = U.indexOf(lt, type);
    if (idx < 0) return null;
    // The cache is rebuilt when the number of layouts changed.
    if (layouters_ == null || layouters_.length != lt.length) layouters_ = new JNetLayouter[lt.length];
    if (layouters_[idx] == null) {
      layouters_[idx] = JNetLayouter.createLayouter(jnet_, type);
      if (layouters_[idx] != null) {
        Properties p = typeGraph_.getLayoutProperties(type);
        // The graph type's layout properties are set once, when the layouter is created.
        for (Enumeration e = p != null ? p.propertyNames() : null; e != null && e.hasMoreElements();) {
          String k = (String) e.nextElement();
          layouters_[idx].setProperty(k, p.getProperty(k));
        }
      }
    }
    return layouters_[idx];
  }

  public void doLayout() {
    doLayout(true);
  }

  /** Lays the graph out with the active layouter. */
  public void doLayout(boolean complete) {
    // complete is not used here.
    JNetLayouter l = getActiveLayouter();
    if (l == null) return;
    l.setGraph(this);
    l.doLayout();
    // Edge visibility is recomputed after the layout.
    testLinkVisibility();
    repaintComponent();
  }

  //-- filters -------------------------------------------------------------------------------

  public String[] getFilterNames() {
    Hashtable ht = typeGraph_.getFilters();
    // Sorted, as a Hashtable's keys have no fixed order.
    String[] names = (String[]) ht.keySet().toArray(new String[ht.size()]);
    java.util.Arrays.sort(names);
    return names;
  }

  public JNetGraphFilter getActiveFilter() {
    return getFilter(null);
  }

  public void setActiveFilter(String name) {
    activeFilter_ = name;
  }

  /** the filter of that name (null: the active one) */
  public JNetGraphFilter getFilter(String name) {
    String n = name != null ? name : activeFilter_;
    // An unknown name gives null.
    return n != null ? (JNetGraphFilter) typeGraph_.getFilters().get(n) : null;
  }

  //-- dialogs, editing ----------------------------------------------------------------------

  /** Shows the graph dialog; returns 1 if it was closed with OK. */
  public int graphDialog() {
    // This class has no graph dialog and always returns 0.
    return 0;
  }

  /** Shows the node dialog; returns 1 if it was closed with OK. */
  public int nodeDialog(JNetNodePic node) {
    return new com.sap.jnet.clib.JNcNodeDialog(jnet_, node).showDialog();
  }

  /** Shows the edge dialog; returns 1 if it was closed with OK. */
  public int edgeDialog(JNetEdgePic edge) {
    return new com.sap.jnet.clib.JNcEdgeDialog(jnet_, edge).showDialog();
  }

  /**
   * Starts editing the label of the node in place; the edited text is set as the node's label
   * when editing ends. Returns the editor, or null if the graph is not shown.
   */
  public UGCLabelEditor startInplaceEditor(UGLabel label, final JNetNodePic node) {
    if (comp_ == null || label == null) return null;
    // Only one inplace editor at a time; a running one is closed first.
    stopInplaceEditor();
    // The editor takes the drawing area's zoom, so it lies over the label as drawn.
    double scale = comp_ instanceof com.sap.jnet.clib.JNcDrawingArea ? ((com.sap.jnet.clib.JNcDrawingArea) comp_).getScale() : 1.0;
    inplaceEditor_ = new UGCLabelEditor(comp_, scale, label, inplaceEditorStyle_, new UGCLabelEditor.Listener() {
      public void editEnded(UGCLabelEditor editor) {
        // Cleared first, so a later stopInplaceEditor does not dispose the ended editor again.
        inplaceEditor_ = null;
        if (!editor.hasChanged()) return;
        int idx = node != null ? U.indexOf(node.labels_, editor.getLabel(), true) : -1;
        // A label of the node is set through the node; any other label gets its text directly.
        if (idx >= 0) node.setLabel(idx, editor.getText());
        else editor.getLabel().setText(editor.getText());
        repaintComponent();
      }
    }, true);
    return inplaceEditor_;
  }

  public void setInplaceEditorStyle(UGLabel style) {
    inplaceEditorStyle_ = style;
  }

  public void stopInplaceEditor() {
    if (inplaceEditor_ != null) inplaceEditor_.dispose();
    inplaceEditor_ = null;
  }

  /** Sets the texts of the labels again from the types, in the current language. */
  public void localizeLabels() {
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] == null) continue;
      JNetNodePic n = (JNetNodePic) nodes[i];
      for (int j = 0; j < n.labels_.length; j++) {
        if (n.labels_[j] != null && n.labels_[j].type != null && n.labels_[j].type.text != null) {
          // The type's text is the key of the text in the current language.
          n.labels_[j].setText(jnet_.getText(n.labels_[j].type.text));
        }
      }
    }
  }

  //-- mouse ---------------------------------------------------------------------------------

  private JNetNodePic hovered_ = null;

  /** Marks the node under the mouse as hovered (and the one before as not hovered any more). */
  public void mouseMoved(MouseEvent e) {
    if (!(comp_ instanceof JNcDrawingArea)) return;
    // Hit tests run in logical (unscaled) coordinates.
    Point p = ((JNcDrawingArea) comp_).toLogical(e.getPoint());
    JNetNodePic n = getNodeForPoint(p.x, p.y);
    boolean portChanged = false;
    if (n != null && n.outPPs_ != null) portChanged = n.outPPs_.highlightAt(p.x, p.y);
    // Both the output and the input ports are highlighted; either change repaints.
    if (n != null && n.inPPs_ != null) portChanged |= n.inPPs_.highlightAt(p.x, p.y);
    if (portChanged) repaintComponent();
    // Beyond the port highlight, a repaint is needed only when the hovered node changes.
    if (n == hovered_) return;
    if (hovered_ != null) hovered_.setHovered(false);
    hovered_ = n;
    if (n != null) n.setHovered(true);
    repaintComponent();
  }

  public void mousePressed(MouseEvent e) {
    // A mouse press ends inplace editing.
    stopInplaceEditor();
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  //-- serialization -------------------------------------------------------------------------

  public UDOMElement getSourceXML() {
    return sourceXML_;
  }

  public UDOMElement toDOMElement(UDOMElement parent, String key) {
    UDOMElement de = typeGraph_.toDOMElement(parent);
    de.setName(key);
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      // Nodes are written before edges, as insertDOMElement reads the nodes first and the edges
      // then find their ends.
      if (nodes[i] != null) ((JNetNodePic) nodes[i]).toDOMElement(de, "node");
    }
    JNetNode[] all = getNodes();
    for (int i = 0; i < all.length; i++) {
      if (all[i] == null) continue;
      JNetEdgePic[] es = ((JNetNodePic) all[i]).getEdges(true);
      for (int j = 0; j < es.length; j++) es[j].toDOMElement(de, "edge");
    }
    JNetEdge[] links = getLinks();  // edges held without their start node
    for (int i = 0; i < links.length; i++) {
      if (links[i] != null && !aNodes_.contains(links[i].getNodeFrom())) ((JNetEdgePic) links[i]).toDOMElement(de, "edge");
    }
    return de;
  }

  public void fromDOMElement(UDOMElement de) {
    fromDOMElement(de, true, true);
  }

  /** Reads the graph: its type, nodes and edges; lays it out if asked and the type says so. */
  protected void fromDOMElement(UDOMElement de, boolean initialize, boolean tryFirstLayout) {
    if (de == null) return;
    sourceXML_ = de;
    // The current type is the base if it has a name, else the default GRAPH type.
    JNetTypeGraph tg = (JNetTypeGraph) JNetType.getBaseFromDOM(typeGraph_ != null && U.isString(typeGraph_.tname)
        ? typeGraph_ : JNetType.getDefaultForClass("GRAPH"), de);
    tg.fromDOMElement(de, false);
    setType(tg);
    insertDOMElement(de, false);
    // Laid out on load only if the type names a layoutOnLoad.
    if (tryFirstLayout && U.isString(typeGraph_.layoutOnLoad)) doLayout(true);
  }

  public void insertDOMElement(UDOMElement de) {
    insertDOMElement(de, true);
  }

  /** Adds the nodes and edges described in the element; fires change events if <code>fire</code> */
  public void insertDOMElement(UDOMElement de, boolean fire) {
    if (de == null) return;
    inGraphConstruction_ = true;
    try {
      UDOMElement[] nodes = de.getChildren("node");
      for (int i = 0; i < nodes.length; i++) {
        JNetNodePic n = createNode(nodes[i]);
        addNode(n);
      }
      UDOMElement[] edges = de.getChildren("edge");
      for (int i = 0; i < edges.length; i++) {
        JNetEdgePic e = JNetEdgePic.getEdgeFromDOM(this, edges[i]);
        // An edge that cannot be read aborts the insert. Nodes and edges added before it stay in
        // the graph.
        if (e == null) throw new JNetException(jnet_, (short) 27);
        e.fromDOMElement(edges[i]);
        addLink(e, true, null);
      }
    } finally {
      // finally resets the flag, even when an edge aborts the insert.
      inGraphConstruction_ = false;
    }
    JNetNode[] all = getNodes();
    for (int i = 0; i < all.length; i++) {
      // Outer components are updated once all nodes and edges are in.
      if (all[i] != null) ((JNetNodePic) all[i]).updateOuterComponents(true);
    }
    if (fire) fireEvent(JNetGraphChangeEvent.GRAPH_ADDED, this);
    repaintComponent();
  }

  /** Writes nodes and edges of the graph to the trace. */
  public void dump(boolean type, boolean nodes, boolean links, boolean sels, boolean ids, boolean zorder) {
    if (type) UTrace.out.println(typeGraph_);
    if (nodes) UTrace.dumpArray("nodes", getNodes());
    if (links) UTrace.dumpArray("links", getLinks());
    if (sels) selMan_.dump();
    if (ids) UTrace.out.println(getNodeIDs());
    if (zorder) UTrace.dumpArray("zorder", getZOrder(false));
  }

  public void destroy() {
    // The editor is stopped before the nodes are destroyed. The component is detached last, which
    // drops the selection object managers.
    stopInplaceEditor();
    JNetNode[] nodes = getNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] != null) nodes[i].destroy();
    }
    setComponent(null);
  }
}
