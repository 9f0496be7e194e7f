/*
 * Draws a graph node that also serves as a container when it has more than one label: labels 1 and
 * up become bands stacked vertically inside it. Each child node is assigned to the band that holds
 * its centre. fromDOMElement sets the band count and lays the bands out, and setBounds lays them
 * out again after each bounds change. testSelection works out whether a click hit a port, a band
 * label or the node itself. It stores any port it hit in portDragged_, which dragTo, getDragBounds
 * and createEdge then read. initClass fills the static colours that fromDOMElement uses.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeEditprops;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGPlugOrSocket;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.Properties;

class ViewNode extends JNetContainerNodePic {
  private final static String PROPS_ACTIVE = "active";

  /**
   * Looks up the view background colours and the container shape type in jnet's type registry and
   * keeps them in static fields shared by every ViewNode.
   */
  static void initClass(JNet jnet) {
    CLR_VIEW = ((JNetTypeColor)jnet.getType(1,"WE.Color.View.Back"))
               .createObject();
    CLR_ACTIVEVIEW = ((JNetTypeColor)jnet.getType(1,"WE.Color.ActiveView.Back"))
               .createObject();
    TP_SHAPE = (JNetTypeShape)jnet.getType(5,"WE.ContainerShape");
  }
  protected JNcDrawingArea da_;

  private static Color CLR_VIEW = null;
  private static Color CLR_ACTIVEVIEW = null;
  private static JNetTypeShape TP_SHAPE = null;

  private boolean isActive_ = false;

  protected JNetGraphPic graph_;
  /**
   * This class's own child list, returned by getChildNodes in place of super's. setupContainer and
   * addChildNode fill it, and invalidateContent clears it.
   */
  private ViewNode[] childNodes_ = null;
  /**
   * ID of the label type of the band this node sits in. testChild sets it only when called with
   * assign set.
   */
  private String idParentContainer_ = null;

  /**
   * Container insets from the node type replace the default INSETS. graph_ is the same parent_
   * object, cast to JNetGraphPic.
   */
  protected ViewNode(JNetGraph graph, JNetTypeNode type) {
    super(graph,type);
    setAutoChildMove(true);
    if (type.container.insets!=null) insets_ = type.container.insets;
    graph_ = (JNetGraphPic)parent_;
  }
  protected void setupContainer() {
    super.setupContainer();
    childNodes_ = (ViewNode[])U.copyArray(super.getChildNodes());
  }
  public JNetNodePic[] getChildNodes() { return childNodes_; }
  /**
   * Each child is detached (parent and band ID cleared) before the list is dropped. zol_ goes back
   * to super's layer, which undoes any lowering done by addChildNode.
   */
  public void invalidateContent() {
    super.invalidateContent();
    if (childNodes_!=null) {
      for (int i=0; i<childNodes_.length; i++) {
        childNodes_[i].parentNode_ = null; childNodes_[i].idParentContainer_ = null;
      }
    }
    childNodes_ = null; zol_ = super.getZOrderLayer();
  }
  /**
   * Appends the child, or starts the list with it. Only a container lowers its own layer and takes
   * ownership of the child.
   */
  void addChildNode(ViewNode child) {
    if (childNodes_==null) childNodes_ = new ViewNode[] { child };
    else childNodes_ = (ViewNode[])U.appendArray(childNodes_,child);
    if (isContainer()) {
      // Keeps the container's layer at least one below every added child's. Example: own layer 5
      // and child layer 3 give 2, and a later child at 4 leaves it at 2.
      zol_ = Math.min(zol_,child.getZOrderLayer()-1);
      child.parentNode_ = this; child.setSizeable(false);
    }
  }

  /**
   * Initialised from super's layer once the super constructor has run.
   */
  private int zol_ = super.getZOrderLayer();
  public int getZOrderLayer() {
    return zol_;
  }

  /**
   * The graph's active port and label are cleared first, so only this call's result stays active.
   */
  public boolean testSelection(UGSelectable.Selection selection) {
    ((JNetGraphPic)parent_).setActivePort(null);
    ((JNetGraphPic)parent_).setActiveLabel(null);
    boolean isSel = super.testSelection(selection); 
    boolean selLabel = false;
    // A band label becomes the active label only if this is a container, the hit object is a
    // UGLabel and the parameter is a non-empty string other than "0".
    if (isSel && isContainer() && U.isString(selection.parameter) && !"0".equals(selection.parameter)
        && selection.objHit!=null && selection.objHit instanceof UGLabel) {
      graph_.setActiveLabel((UGLabel)selection.objHit);
      selLabel = true;
     }
    // A port hit takes priority. It fires event 1 with the port, makes the port active, clears the
    // parameter and counts as a selection even if super said no.
    JNetNodeIO port = getPortForPoint(selection.x,selection.y);
    if (port!=null) {
      jnet_.getEventManager().dispatchEvent(jnet_,new Event(jnet_,1,this,port));
      graph_.setActivePort((JNetNodeIOPic)port);
      selection.parameter = null; isSel = true;
    }
    // Becomes null when no port was hit, which ends any earlier port drag.
    portDragged_ = (JNetNodeIOPic)port;
    // The node's own selection decoration shows only when neither a port nor a band label was hit.
    // It is repainted only when that state changes.
    boolean sel = (portDragged_==null && !selLabel);
    boolean change = (sel!=hasSelectionDeco());
    setSelectionDeco(sel);
    if (change) repaint(getOuterBounds());
    return isSel;
  }

  /**
   * Port picture with one icon per direction in UG.D4. The icons come from the shape's icon URL
   * when it has one, or else from the default plug or socket path.
   */
  static class Port extends JNetSocketPic {
    private final static String IMG_PATH_DEFAULT_IN = "apps/wined/InPlug";
    private final static String IMG_PATH_DEFAULT_OUT = "apps/wined/OutPlug";

    Port(JNet jnet, JNetNode n, boolean isPlug, int pid, JNetTypeNode.IO tp) {
      super(n,pid,tp);
      isDrawn_ = true;
      Image[] imgs = new Image[UG.D4.names.length];
      String defImgPath = isPlug ? IMG_PATH_DEFAULT_OUT : IMG_PATH_DEFAULT_IN;
      JNetTypeShape shape = tp.getShape();
      if (shape!=null && U.isString(shape.getIconUrl())) defImgPath = shape.getIconUrl();
      for (int i=0; i<UG.D4.names.length; i++) {
        // The image name is the base path plus "-" and the direction name in upper case.
        // Locale.ENGLISH keeps the upper-casing independent of the default locale.
        Image img = jnet.getImage
          ((defImgPath+"-"+UG.D4.names[i].toUpperCase(Locale.ENGLISH)));
        // For a socket, the image named after direction i is stored under the opposite direction.
        if (isPlug) imgs[i] = img; else imgs[UG.D4.getOpposedSide(i)] = img;
      }
      ugPoS_ = new UGPlugOrSocket(imgs,getSide(),isPlug);
      ugPoS_.setAlignmentHorz(2);
      ugPoS_.setAlignmentVert(2);
      ugPoS_.setSelectionFrame(new UGSelectionObject.FrameStyle(Color.black,Color.white,2,0,0));
      if (shape!=null) ugPoS_.setToolTipText(shape.tooltip);
    }
    UGPlugOrSocket getUGO() { return ugPoS_; }
    UDOMElement getPopupXML() { return UDOM.getChild(typeIO_.getSource(),"PopupMenu"); }
    int getWidth() { return ugPoS_.getWidth(); }
    int getHeight() { return ugPoS_.getHeight(); }
    /**
     * Returns the width when UG.D4 calls the side vertical, otherwise the height.
     * addDistanceToPort offsets positions by half this value.
     */
    int getLength() { return UG.D4.isVertical(getSide()) ? getWidth() : getHeight(); }

    public void draw(Graphics g) {
       super.draw(g);
      // Draws the selection frame over the icon while the graph reports this port as active.
      if (((JNetGraphPic)node_.getParent()).isActivePort(this)) ugPoS_.drawSelectedFrame(g);      
    }
  }

  /**
   * The side argument is not used. The port type comes from the plug or socket definition for pid.
   */
  protected JNetNodeIOPic createPort(boolean isPlug, int pid, int side) {
    return new Port(jnet_,this,isPlug,pid,isPlug ? typeNode_.getPlug(pid):typeNode_.getSocket(pid));
  }

  /**
   * A container lays its bands out again after every bounds change, scaling them by the stored
   * factors_.
   */
  public void setBounds(Rectangle bounds, short handle) {
    Rectangle pBounds = new Rectangle(bounds_);
    super.setBounds(bounds,handle);
    if (isContainer()) doContainerLayout();
  }

  /**
   * While a port is being dragged there are no drag bounds, so super's node-move rectangle is not
   * offered.
   */
  public Rectangle getDragBounds() {
    if (portDragged_!=null) return null;
    else return super.getDragBounds();
  }

  private JNetNodeIOPic portDragged_ = null;
  private Point ptOnBorder_ = new Point();
  private Point ptMouse_ = new Point();

  public boolean dragTo(int x, int y, boolean testOnly, short handle) {
    // A dragged port slides along the node border instead of moving the node
    if (portDragged_!=null) {
      ptMouse_.setLocation(x,y);
      // Puts the point where the line towards the mouse crosses the node's bounds into
      // ptOnBorder_. The port is placed there, relative to the node's origin.
      UG.calcIntersection(ptOnBorder_,bounds_,ptMouse_);
      portDragged_.setRelPos(ptOnBorder_.x-bounds_.x,ptOnBorder_.y-bounds_.y);
      // A handle of 2 or more ends the port drag and brings back the node's selection decoration.
      if (handle>=2) {
        setSelectionDeco(true); portDragged_ = null;
      }
      return false;
    }
    boolean targetFound = false;
    if (!testOnly) {
      // With handle 1, the band under the point is highlighted if this node could be placed in it.
      // testChild probes without assigning. Handle 2 clears the highlight.
      if (handle==1) {
        JNetNodePic node = graph_.getNodeForPoint(x,y,this,true);
        if (node!=null && !node.equals(this) && (node instanceof ViewNode)
            && ((ViewNode)node).isContainer()) {
          int lid = ((ViewNode)node).testChild(this,false);
          if (lid>0) {
            graph_.highlightContainer(((ViewNode)node).labels_[lid]);
            targetFound = true;
          }
        }
        if (!targetFound) graph_.highlightContainer(null);
      } else if (handle==2) {
        graph_.highlightContainer(null);
      }
    }
    return super.dragTo(x,y,testOnly,handle);
  }

  public int getSocketForPoint(int x, int y, boolean addrOnly) {
    if (sockets_==null) return -1;
    // Null sockets, and sockets without bounds, are skipped. The result is the first matching
    // socket index, or -1.
    for (int i=0; i<sockets_.length; i++) {
      if (sockets_[i]==null) continue;
      Rectangle bnds = getBoundsForPort(sockets_[i]);
      if (bnds==null) continue;
      // Double the hit area around the socket
      bnds.x -= (bnds.width/2); bnds.y -= (bnds.height/2);
      // Example: socket bounds (95,45,10,10) become (90,40,20,20), with the same centre at
      // (100,50).
      bnds.width += bnds.width; bnds.height += bnds.height;
      if (bnds.contains(x,y)) return i;
    }
    return -1;
  }
  /**
   * A negative socket id refuses the link with null.
   */
  public JNetNodeIO linkRequest(JNetEdge linkToEdge, int sid) {
    if (sid>=0) return super.linkRequest(linkToEdge,sid); else return null;
  }
  protected JNetEdgePic createEdge(JNetTypeEdge typeEdge, JNetNodeIOPic plug) {
    return new WinedEdgePic(typeEdge,plug,null);
  }
  /**
   * Builds an edge only while the graph is creating an edge for toSid and a plug is being dragged.
   * portDragged_ is cleared, so a drag yields one edge.
   */
  public JNetEdgePic createEdge(Point at, int toSid) {
    if (graph_.inEdgeCreation(toSid)) {
      if (portDragged_!=null && portDragged_.isPlug()) {
        // The new edge has no target port yet; WinedEdgePic handles a null target.
        JNetEdgePic edge = createEdge(getEdgeTypeForPlug(-1),portDragged_);
        portDragged_ = null;
        return edge;
      } else return null;
    } else return null;
  }
  public void draw(Graphics g, boolean forInteraction) {
    super.draw(g,forInteraction);
    // Plugs are drawn after the node body, so they appear on top of it.
    if (plugs_!=null) for (int i=0; i<plugs_.length; i++) if (plugs_[i]!=null) plugs_[i].draw(g);
    if (labels_!=null) {
      // Only the first band label that is active or highlighted gets a frame.
      for (int i=0; i<labels_.length; i++) if (labels_[i]!=null
          && (graph_.isActiveLabel(labels_[i]) || graph_.isHighlightedContainer(labels_[i]))) {
        labels_[i].drawSelectedFrame(g);
        break;
      }
    }
  }
  public Point getPlugPos(int pid) {
    Point pt = super.getPlugPos(pid);
    // The position is moved off the border by half the port's length; see addDistanceToPort.
    addDistanceToPort(pt,plugs_[pid]);
    return pt;
  }
  public Point getSocketPos(int sid) {
    Point pt = super.getSocketPos(sid);
    addDistanceToPort(pt,sockets_[sid]);
    return pt;
  }
  public int dropRequest(JNetNodePic droped, String addr, Point at, int selector, int dropOption) {
    int sid = super.dropRequest(droped,addr,at,selector,dropOption);
    // Only containers accept drops. On any other node a valid socket id becomes -1.
    if (sid>=0 && !isContainer()) sid = -1;
    return sid;
  }

  void fromDOMElement(UDOMElement elm) {
    Properties props = UDOM.getProperties(elm,null);
    // A missing "active" property keeps the current value.
    if (props!=null) isActive_ = U.parseBoolean(props.getProperty(PROPS_ACTIVE),isActive_);
    if (isActive_) gNode_.setColor(CLR_ACTIVEVIEW);
    // Label 0 belongs to the node itself, and each further label is a band. A node with a single
    // label is not a container.
    qContainers_ = labels_.length-1;
    if (isContainer()) {
      doContainerLayout();
      JNetTypeEditprops ep = getEditprops();
      if (ep!=null) {
        // Minimum height is the insets plus 20 per band. Example: default insets (23+10) and 3
        // bands give 93, raised to any larger existing minimum height. The width is passed as -1.
        int height = insets_.top+insets_.bottom+qContainers_*(20+YSPACE);
        Dimension dim = ep.getMinSize();
        if (dim!=null) height = Math.max(height,dim.height);
        ep.setMinSize(-1,height);
      }
    }
  }
  public UDOMElement toDOMElement(UDOMElement parent, String tagName) {
    UDOMElement elm = super.toDOMElement(parent,tagName);
    // The flag is written only when true. Reading falls back to the current value, which starts as
    // false.
    if (isActive_) UDOM.putProperty(elm,PROPS_ACTIVE,UDOM.unparseBoolean(isActive_));
    return elm;
  }

  /**
   * Empty override, so moving the node updates no outer components.
   */
  protected void updateOuterComponents(boolean didMove) { }

  /**
   * Default band insets, used unless the node type defines container insets.
   */
  private final static Insets INSETS = new Insets(23,10,10,10);
  private final static int YSPACE = 0;

  static UGSelectionObject.FrameStyle frContainerLabel_ = new UGSelectionObject.FrameStyle(Color.black,Color.white,2,0,0);
  static UGSelectionObject.FrameStyle frContainerLabelHigh_ = new UGSelectionObject.FrameStyle(new Color(0xff9900),Color.white,2,0,0);
  private Insets insets_ = INSETS;

  boolean isContainer() { return qContainers_>0; }
  /**
   * vspace is the height left inside the insets. The first call sizes bands 1 to n-1 from their
   * label type's height, or an equal share, and the last band takes the remainder. The shares are
   * stored in factors_. Example: height 200 gives vspace 167, split 55, 55, 57. Later calls scale
   * by factors_: height 300 gives vspace 267 and bands 87, 87, 91, with truncation losing a pixel
   * or two.
   */
  void doContainerLayout() {
    if (!isContainer()) return;
    int vspace = bounds_.height - insets_.top - insets_.bottom - (qContainers_-1)*YSPACE;
    int[] vsizes = new int[labels_.length];
    if (factors_==null) {
      int vsum = 0;
      for (int i=1; i<labels_.length-1; i++) {
        JNetTypeLabel lt = getLabelType(i);
        if (lt.size!=null) vsizes[i] = lt.size.height;
        if (vsizes[i]<=0) vsizes[i] = vspace/qContainers_;
        vsum += vsizes[i];
      }
      vsizes[labels_.length-1] = vspace-vsum;
      factors_ = new double[labels_.length];
      for (int i=1; i<labels_.length; i++) {
        factors_[i] = vsizes[i]/(double)vspace;
      }
    } else {
      for (int i=1; i<labels_.length; i++) {
        vsizes[i] = (int)(vspace*factors_[i]);
      }
    }
    // Bands are stacked from the top inset. Each gets both its relative position and its absolute
    // bounds, plus the black frame style and a popup owner from its type's PopupMenu.
    int ypos = bounds_.y+insets_.top;
    for (int i=1; i<labels_.length; i++) {
      labels_[i].setRelPos(insets_.left,ypos-bounds_.y);
      labels_[i].setBounds(bounds_.x+insets_.left,ypos,
                           bounds_.width-insets_.left-insets_.right,vsizes[i]);
      ypos += (vsizes[i]+YSPACE);
      labels_[i].setSelectionFrame(frContainerLabel_);
      UDOMElement elm = labels_[i].type.getSource();
      if (elm!=null) labels_[i].setOwner(elm.getChild("PopupMenu"),i);
     }
  }
  private int qContainers_ = 0;
  private double[] factors_ = null;
  /**
   * The child's centre must lie inside this node and inside a band. When graph property 0 is set,
   * a container child must also lie wholly inside this node. The result is the band index (at
   * least 1) or -1.
   */
  int testChild(ViewNode child, boolean assign) {
    if (!isContainer()) return -1;
    Point chPt = new Point(child.bounds_.x+child.bounds_.width/2,child.bounds_.y+child.bounds_.height/2);
    if (!bounds_.contains(chPt)) return -1;
    for (int i=1; i<labels_.length; i++) {
      if (labels_[i].getBounds().contains(chPt) && !(graph_.props.getBoolean(0)
           && child.isContainer() && !bounds_.contains(child.bounds_))) {
        if (assign) {
          child.parentNode_ = this;            
          child.idParentContainer_ = labels_[i].type.getID();          
        }
        return i;
      }
    }
    return -1;
  }
  String getContainerID() { return idParentContainer_; }
  /**
   * Returns the PopupMenu of the first band that contains the point and has a type, or null.
   */
  UDOMElement getPopupXMLForPoint(Point pt) {
    if (!isContainer()) return null;
    if (!bounds_.contains(pt)) return null;
    for (int i=1; i<labels_.length; i++) {
      if (labels_[i].getBounds().contains(pt) && labels_[i].type!=null) {
        UDOMElement elm = labels_[i].type.getSource();
        if (elm!=null) return elm.getChild("PopupMenu");
      }
    }
    return null;
  }

  /**
   * A rectangle the size of the port's icon, centred on the port's relative position.
   */
  private final Rectangle getBoundsForPort(JNetNodeIO port) {
    Point rel = port.getRelPos(false);
    Rectangle bnds = new Rectangle(bounds_.x+rel.x,bounds_.y+rel.y,
                                   ((Port)port).getWidth(),((Port)port).getHeight());
    bnds.x -= (bnds.width/2); bnds.y -= (bnds.height/2);
    return bnds;
  }

  /**
   * Side 0 shifts the point up, 1 right, 2 down and 3 left, in screen coordinates.
   */
  private static void addDistanceToPort(Point pt, JNetNodeIO port) {
    int side = ((Port)port).getLength()/2;
    switch (port.getSide()) {
      case 0:pt.y -= side; break;
      case 1:pt.x += side; break;
      case 2:pt.y += side; break;
      case 3:pt.x -= side; break;
    }
  }
  private final JNetNodeIO getPortForPoint(int x, int y, JNetNodeIO[] ports) {
    if (ports==null) return null;
    for (int i=0; i<ports.length; i++) {
      if (ports[i]==null) continue;
      Rectangle bnds = getBoundsForPort(ports[i]);
      if (bnds.contains(x,y)) return ports[i];
    }
    return null;
  }
  /**
   * Plugs are checked before sockets, so a plug wins where the two overlap.
   */
  private final JNetNodeIO getPortForPoint(int x, int y) {
    JNetNodeIO port = getPortForPoint(x,y,plugs_);
    if (port==null) port = getPortForPoint(x,y,sockets_);
    return port;
  }
  final JNetNodeIOPic getPortForIndex(String realIndex, boolean isPlug) {
    // A negative or unparsable index gives null, as does an array that fails the U.isArray check.
    int index = U.parseInt(realIndex,-1);
    if (index<0) return null;
    JNetNodeIOPic[] ports = isPlug ? plugs_ : sockets_;
    if (U.isArray(ports,index+1,index+1)) return ports[index];
    return null;
  }
}
