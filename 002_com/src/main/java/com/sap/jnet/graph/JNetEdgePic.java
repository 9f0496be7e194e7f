package com.sap.jnet.graph;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetDOMSerializable;
import com.sap.jnet.JNetException;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGEdge;
import com.sap.jnet.u.g.UGPlug;
import com.sap.jnet.u.g.UGPlugOrSocket;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.UGSelectionManagerBase;
import com.sap.jnet.u.g.UGSelectionObject;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
  This class is the client-side pendant for a directed <code>Edge</code>.
  The directed line for the edge can have a shape (e.g. arrow).
*/

public class JNetEdgePic extends JNetEdge implements UGDraggable, JNetDOMSerializable {
  /**
   * Cursors shared by every edge, indexed by drag mode. The first constructor call fills them from
   * the jnet_ of that edge, and setCursor changes them for all edges.
   */
  private static Cursor[] CURSORS = null;


  /**
    Temporary object used during layout. It is used as a user
    object by the layout routines.
  */
  public Object tmpLayout = null;


  /**
    This is the path of the edge.
    It is used to store the path when the node position
    changes and a re-calculation is necessary.
  */
  protected Point path_[] = null;

  /**
    Edge shape for drawing the edge.
  */
  protected UGEdge gEdge_;

  /**
    Plug shape (deco at the target side of the edge).
  */
  protected UGPlug gPlug_ = null;

  /**
    Optional plug at the source side of the edge.
  */
  private UGPlugOrSocket gSourceDeco_ = null;

  /**
    Edge bending policy.
  */
  private int bendPolicy_ = 3;

  /**
    Flag for layered edge bending.
  */
  private boolean bendLayered_ = false;

  /**
    The shape for the label.
  */
  protected JNgLabel gLabels_[];

  /**
    Selection area for a selected edge.
  */
  protected Rectangle rSelArea_ = new Rectangle();

  /**
    The dimension of the plug.
  */
  protected Dimension dimPlug_ = new Dimension();

  /**
    The insets for the parent.
  */
  private Insets parInsets_ = new Insets(0,0,0,0);

  /**
    Boundary rectangle for the edge used for quick repaints.
  */
  UG.Rect bounds_ = new UG.Rect();

  /**
    Flag for selection deco.
  */
  private boolean drawSelectionDeco_ = true;

  /**
    The currently active dragger for dragging.
  */
  private int iActiveDragger_ = -1;

  /**
    The draggers marking the points where you can grab to change the edge bends.
  */
  protected UGShape[] draggers_ = null;

  /**
    Flag for currently in drag.
  */
  protected boolean inDrag_ = false;

  /**
    Flag for plug position set through serialization.
  */
  protected boolean plugPosSetInData_ = false;


  /**
    The extracted popup dom element.
  */
  private UDOMElement dePopupMenu_ = null;


  /**
    CTOR.
  */
  protected JNetEdgePic(JNetTypeEdge te,
                        JNetNodeIOPic iPlug, JNetNodeIOPic iSocket)
  {
    super(iPlug, iSocket);
    // Slot 2 reuses the cursor of slot 0, and slot 3 is filled separately. getDraggingCursor
    // indexes this array by drag mode without a bounds check, so modes must stay within 0..3.
    if (CURSORS == null) {
      CURSORS = new Cursor[4];
      CURSORS[0]=jnet_.getCursor(JNet.Cursor.DragEdge);
      CURSORS[1]=jnet_.getCursor(JNet.Cursor.DragNoEdge);
      CURSORS[2]=CURSORS[0];
      CURSORS[3]=jnet_.getCursor(JNet.Cursor.Invalid_Link);
    }
    // The state is raised before the plug registration and type setup, and raised again once the
    // edge is fully constructed.
    incState((short) 1);
    iPlug.addEdge(this);

    // create the edge graphics stuff:
    gEdge_ = new UGEdge();
    // type:
    if (te==null) {
      // A null type falls back to the default edge type, so typeEdge_ is never null after
      // construction.
      te = (JNetTypeEdge) JNetType.getDefaultForClass("EDGE");
    }
    setType(te);
    // React on selects:
    ((JNetGraphPic)parent_).setSelectable(this,true);
    UGSelectionObject.FrameStyle fs = ((JNetGraphPic)parent_).getSelectionFrameStyle();
    // A selection frame with zero or negative thickness turns off the selection deco for this
    // edge.
    if (fs!=null) { if (fs.getThickness()<=0) drawSelectionDeco_=false; }
    incState((short) 2);
  }


  /**
    Create a label shape
    @param iLab Index of label as in <code>typeEdge_.labels</code>.
    @param gld Label description, may be null.
  */
  private JNgLabel createLabel(int iLab, JNetTypeLabel gld)
  {
    // Returns null without touching gLabels_ when there is no description, so that slot keeps its
    // previous value.
    if (gld==null) return null;
    gLabels_[iLab] = new JNgLabel(parent_.jnet_, gld);
    return gLabels_[iLab];
  }


  /**
    Does this edge type describe a label?
  */
  private boolean isLabelSet()
  {
    if ( typeEdge_!=null && typeEdge_.isElementSpecified(new String[]{"label"}) )
      return true;
    return false;
  }


  /**
    This method creates a new plug or socket for this edge.
    Only do this if needed and variables are set up (typeEdge_ esp.).
    @param bPlug Flag if the deco is at the target side, so create a plug.
    @return The construced plug/socket.
  */
  private UGPlugOrSocket createDeco(boolean bPlug)
  {
    // Shape 20 means no deco. Both cases return null, and callers must handle a missing plug or
    // source deco.
    JNetTypeEdge.Decoration td = bPlug? typeEdge_.decoTarget: typeEdge_.decoSource;
    if (td==null) return null;
    if (td.shape==20) return null;
    // By default the deco faces away from the source side. A target plug with no target node
    // points in the source direction, so that it looks like a dangling arrow.
    int effPlugSide = UG.D4.getOpposedSide(from_.side4_);
    if (bPlug) {
      if (to_!=null) {
        effPlugSide=UG.D4.getOpposedSide(to_.side4_);
      } else {
        effPlugSide=from_.side4_;
      }
    }
    UGPlugOrSocket pl=null;

    if (bPlug)    pl=new UGPlug(td.shape, effPlugSide, !td.rotate);
    else          pl=new UGPlugOrSocket(effPlugSide, td.shape, !td.rotate);

    // Image plug?
    if (td.shape==6) {
      // For an image deco that fails to load, the code only traces the failure and keeps the
      // shape-based deco without an image.
      Image imPlug = jnet_.getImage(td.getIcon());
      if (imPlug==null) { if (jnet_.getTraceLevel()>0) UTrace.out.println("*** unable to load image for edge deco: "+td.getIcon()); }
      else {
        pl.setImage(imPlug);
        pl.setAlignmentHorz(2);
        pl.setAlignmentVert(2);
      }
    }

    pl.setColor(JNetTypeColor.createObject(td.color));
    pl.setFillColor(JNetTypeColor.createObject(td.fillColor));
    pl.setDimensions(td.length, td.breadth);
    pl.setThickness(td.thickness);
    pl.setNodeDistance(td.nodeDistance);
    pl.setZOrderLayer(getZOrderLayer());
    // The deco always starts out plugged. setType overrides the target plug with the edge's
    // current plugged state.
    pl.setPlugged(true);
    if (bPlug)
      pl.setSelectionFrame(((JNetGraphPic)parent_).getSelectionFrameStyle());
    return pl;
  }


  /**
    Set the description type of the edge:
    This method should be called at the initialization if this edge is created.
    @param te The new type description.
  */
  public void setType(JNetTypeEdge te)
  {
    setType(te, true);
  }


  /**
    Set the description type of the edge:
    This method should be called at the initialization if this edge is created.
    @param te The new type description.
    @param ibNoCopyOnEqual if the given type is equal to the type of this edge then this method
      returns immediately without doing anything.
  */
  public void setType(JNetTypeEdge te, boolean ibNoCopyOnEqual)
  {
    if (te==null) return;

    // Skips the whole rebuild when the type is equal, unless the caller forces it. This check is
    // what keeps highlighting and type reapplication cheap.
    if (ibNoCopyOnEqual && U.equals(te, typeEdge_)) return;

    // Save edge specific elements
    Point iPath[] = path_;
    String sLabels[] = getLabels();

    // set the type specified:
    typeEdge_ = te;
    // type_ in the base class must point to the same object as typeEdge_.
    type_ = te;         // set inherited pointer, too!
    path_ = null;

    // Raw shapes for edge and plug and label:
    boolean bPlugged = isPlugged();
    gPlug_ = null;
    rSelArea_ = new Rectangle();
    dimPlug_  = new Dimension();
    parInsets_ = new Insets(0,0,0,0);
    gPlug_ = (UGPlug) createDeco(true);
    if (gPlug_!=null) {
      gPlug_.setPlugged(bPlugged);
      // get the outer bounds of the plug for selection:
      rSelArea_ = gPlug_.getBounds();
      // get plug dimensions for constant size regardless of scaling:
      dimPlug_=new Dimension(rSelArea_.width,rSelArea_.height);
      // get distances from sides for scaled insets for scrolling:
      Point ptInsets=gPlug_.getDisplacement();
      // The insets are the distances from the plug's reference point to each side of its bounds.
      // For example, a 10x6 plug displaced by (5,3) gives insets of 3,5,3,5.
      parInsets_ = new Insets(ptInsets.y, ptInsets.x, dimPlug_.height-ptInsets.y, dimPlug_.width-ptInsets.x);
    }
    // Plug shape for source side, too!
    gSourceDeco_ = createDeco(false);

    // Initialize labels:
    gLabels_=new JNgLabel[typeEdge_.labels.length];
    // Set label specified by type has priority:
    for (int i=0; i<gLabels_.length; i++) {
      // destroyed before?
      if (typeEdge_.labels[i]==null)
        continue;
      gLabels_[i]=createLabel(i, typeEdge_.labels[i]);
      if (gLabels_[i] != null) {
        gLabels_[i].setVisible(typeEdge_.labels[i].state.visible);
        gLabels_[i].setZOrderLayer(getZOrderLayer());
        // use prev. set label?
        if ( !((JNetGraphPic)parent_).inGraphConstruction_ && 
             sLabels != null && i < sLabels.length && 
             typeEdge_.labels[i].typeChangePolicy == 1 ) {
          setLabel(i,sLabels[i]);
        }
        Point ptPos=typeEdge_.labels[i].getLocation();
        // false is passed so that the spacing is not added again to a position the type already
        // defines.
        if (ptPos!=null) setLabelPos(i,ptPos.x,ptPos.y,false);	// do not degrade type positions by continue using spacing...
      }
    }
    setThickness(typeEdge_.thickness);
    setColor(typeEdge_.color.createObject());
    if (typeEdge_.backColor!=null)
      setBackColor(typeEdge_.backColor.createObject());
    else
      setBackColor(null);
    gEdge_.setZOrderLayer(getZOrderLayer());
    // Set shadow if type says so:
    Color col=null;
    // The shadow is cleared first, so a type without a shadow color removes any shadow left by the
    // previous type.
    gEdge_.setShadow(col);
    if (typeEdge_.getShadowColor()!=null) {
      col=typeEdge_.getShadowColor().createObject();
      gEdge_.setShadow(col);
      if (gPlug_!=null) gPlug_.setShadow(col);
      if (gSourceDeco_!=null) gSourceDeco_.setShadow(col);
    }
    setStroke(typeEdge_.stroke);
    // Stroke 2 is the dashed stroke, and only it takes the dash pattern from the type.
    if (2==typeEdge_.stroke) {
      gEdge_.setDashedPattern(typeEdge_.getDashedPattern(true), typeEdge_.getDashedPattern(false));
    }
    // explicitely set to invisible?
    if (typeEdge_.state.visible!=true)
      setVisible(typeEdge_.state.visible);
    // edge bending policy
    JNetTypeEdge.BendingStrategy bs = typeEdge_.getBendingStrategy();
    bendPolicy_ = bs.getType();
    bendLayered_ = bs.isLayered();
    // edge shape
    gEdge_.setCurveStyle(-1, null);
    if (3==typeEdge_.shape) {
      gEdge_.setCurveStyle(0, typeEdge_.getShapeProperties());
    } else if (6==typeEdge_.shape) {
      gEdge_.setCurveStyle(3, typeEdge_.getShapeProperties());
    } else if (4==typeEdge_.shape) {
      gEdge_.setCurveStyle(1, typeEdge_.getShapeProperties());
    }
    // Extract popup menu elem and save:
    dePopupMenu_ = typeEdge_.getPopupDOM();

    // Set path if it was specified:
    if (pathSetExplicitely_ && U.isArray(iPath))
      setPath(iPath, false);
    else
      setPath(null, false);
      
    // Set tooltip text of associated "real" edge:
    String sTip = typeEdge_.getToolTipText();
    if (U.isString(sTip)) {
      if (typeEdge_.hasToolTipMacroes()) {
        sTip = U.mergeMacros(sTip, JNetType.ToolTip.Macroes.names[0], typeEdge_.getProperties(), null);
      }
      gEdge_.setToolTipText(sTip);
      if (gPlug_!=null) gPlug_.setToolTipText(sTip);
      if (gSourceDeco_!=null) gSourceDeco_.setToolTipText(sTip);
    }
    
    // conditional visibility
    for (int i=0; i<JNet.DrawingContext.names.length; i++) {
      JNetType.ConditionalVisibility cv = typeEdge_.getConditionalVisibility(i);
      if (cv!=null) gEdge_.setConditionalVisibility(i, cv);
    }

    setDirty();
  }


  /**
    This method is called to destroy the shape objects before they are to be removed from
    the tree hierarchy.
  */
  public void destroy()
  {
    // Remove tooltips
    if (null!=gEdge_) gEdge_.setToolTipText(null);
    if (null!=gPlug_) gPlug_.setToolTipText(null);
    if (null!=gSourceDeco_) gSourceDeco_.setToolTipText(null);
    // Remove draggers
    if (null!=draggers_) {
      ((JNetGraphPic) parent_).removeSelectionObjects(2, draggers_);
    }
  }


  /**
    Return the graphics shape object for the edge.
    @return The edge drawing object.
  */
  protected UGEdge getUGEdge() { return gEdge_; }


  /**
    Get the deco at the source or target side.
    @param iSide true for the source side, false for the target side.
    @return The deco.
  */
  protected UGPlugOrSocket getDeco(boolean iSide) {
    return iSide?gSourceDeco_:gPlug_;
  }

  /**
    Set the selection deco.
  */
  public void setSelectionDeco(boolean bDo) {
    drawSelectionDeco_=bDo;
  }


  /**
    Set a new cursor for the specified position mode.
  */
  protected void setCursor(int iMode, Cursor cursor) {
    // Out-of-range modes are ignored. The array is static, so a change affects every edge.
    if (iMode>=0 && iMode<CURSORS.length) CURSORS[iMode]=cursor;
  }


  /** Is this edge editable? */
  public boolean isEditable()
  {
    // A non-editable type wins over every other condition below.
    if (!typeEdge_.editprops.editable) return false;
    // bent edges are always movable:
    if (isBent()) return true;
    String elT[] = ((JNetNodePic)from_.node_).getSupportedEdgeTypes();
    if (elT!=null && elT.length>1) return true;
    if (typeEdge_.labels!=null) {
      for (int i=0; i<typeEdge_.labels.length; i++) {
        if (typeEdge_.labels[i]!=null && typeEdge_.labels[i].editprops.editable)
          return true;
      }
    }
    if (typeEdge_.editprops.editableInplace) return true;
    return false;
  }


  /**
    Get the popup menu of this edge.
  */
  public UDOMElement getPopupDOM() {
    return dePopupMenu_;
  }


  /**
    Return the text of the label:
  */
  public String getLabel() {
    // No bounds or null check: label 0 must exist, unlike in getLabel(int).
    return gLabels_[0].getText();
  }

  /**
    Return the text of the label:
  */
  public String getLabel(int i) {
    // Returns null when the label is missing or has neither text nor icon.
    if (!ensureLabel(this, i, true)) return null;
    return gLabels_[i].getText();
  }


  public JNetTypeLabel getLabelType(int i) {
    if (!ensureLabel(this, i, true)) return null;
    return gLabels_[i].type;
  }

  /**
    Set new text of the label:
  */
  public void setLabel(String s) {
    JNetTypeLabel te = new JNetTypeLabel();
    te.text=s;
    // Set this label at position 0 (default):
    createLabel(0, te);
    setDirty();
  }


  /**
    Set a label position.
  */
  public void setLabelPos(int i, int x, int y, boolean bAppSpace) {
    // Indexes gLabels_ directly, so an index out of range throws.
    if (gLabels_[i]==null) {
      return;
    }

    // Left and right alignments (0/1) and top and bottom alignments (3/4) move the point by the
    // type spacing, so it ends up at the same spot the spaced alignment would reach.
    if (bAppSpace) {
      // make usage of offsets out of the label type for adjusting horizontal/vertical pos:
      if (gLabels_[i].type.halign==0) x+=gLabels_[i].type.xspace;
      else if (gLabels_[i].type.halign==1) x-=gLabels_[i].type.xspace;
      if (gLabels_[i].type.valign==3) y+=gLabels_[i].type.yspace;
      else if (gLabels_[i].type.valign==4) y-=gLabels_[i].type.yspace;
    }

    gLabels_[i].setPosAbsolute(x,y);
    // overwrite alignment:
    gLabels_[i].setAlignment(0,3,true);
    gLabels_[i].setAlignment(0,3,false);
    // overwrite with zero space:
    gLabels_[i].setSpaces(0,0);
    setDirty();
  }


  /**
    Return all set labels text:
  */
  public String[] getLabels()
  {
    if (gLabels_==null) return null;
    String sL[] = new String[gLabels_.length];
    for (int i=0; i<sL.length; i++) {
      if (gLabels_[i] != null)
        sL[i]=gLabels_[i].getText();
    }
    return sL;
  }


  /**
    Return the label descriptions.
  */
  public String[] getLabelDescriptions()
  {
    String sLD[] = new String[typeEdge_.labels.length];
    for (int i=0; i<sLD.length; i++) {
      // Throws when the type holds a null label slot, because the description is read without a
      // check.
      sLD[i]=typeEdge_.labels[i].description;
    }
    return sLD;
  }


  /**
    Set the text of label:<br>
    If no label at that index no label is set.
  */
  public void setLabel(int i, String s) {
    if (!ensureLabel(this, i))
      return;
    gLabels_[i].setText(s);
    setDirty();
  }

  /**
    Return the visible size of the label:
  */
  public Dimension getLabelSize(int i) {
    if (!ensureLabel(this, i)) return null;
    return gLabels_[i].getVisibleSize();
  }


  /**
    Does this edge have any labels that are visible?
    @return true if at least one label is visible that has text or an icon set.
  */
  public boolean hasVisibleLabels() {
    if (gLabels_!=null)
      for (int i=0; i<gLabels_.length; i++) {
        if (gLabels_[i] != null && isLabelVisible(i)) {
          return true;
        }
      }
    return false;
  }


  /**
    Set the visibility of a label.
    @param iLab The index of the label.
  */
  public void setLabelVisible(int iLab, boolean bVis) {
    if (!ensureLabel(this, iLab, true)) return;
    gLabels_[iLab].setVisible(bVis);
  }


  /**
    Is this label visibile (Otherwise it will not be printed).
    @param iLab Index of label affected.
  */
  public boolean isLabelVisible(int iLab) {
    if (!ensureLabel(this, iLab, true)) return false;
    return gLabels_[iLab].isVisible();
  }


  /**
    Return the edge position of the label.
    An automatic position is resolved to source, center or target
    depending on the number of edges at the connected nodes.
    @param iLab Index of label.
    @return The position of the label, -1 if there is no label or no edge.
  */
  public int getLabelEdgePosition(int iLab) {
    // A label with no text and no icon counts as absent here and yields -1.
    if ( !ensureLabel(this, iLab, true) ) return -1;
    // No edge?
    if (gEdge_==null) return -1;

    int edgePos = gLabels_[iLab].type.getEdgePosition();
    // Automatic position (4) resolves to 1 (source). With several outgoing edges it resolves to 3
    // (target) when the target has one incoming edge, and to 2 (middle) otherwise.
    if (edgePos==4) {
      edgePos = 1;
      // First there must be an edge created:
      if (to_!=null) {
        int nPrOut = parent_.getNumSuccessors (from_.node_, true);
        int nPrIn  = parent_.getNumPredecessors(to_.node_, true);
        // More than one outgoing on source side?
        if (nPrOut>1) {
          if (nPrIn==1) edgePos=3;
          else edgePos=2;
        }
      }
    }
    // return the edge
    return edgePos;
  }


  /**
    Set the alignment of label to overwrite setting from type.
    @param iLab Index of label.
    @param iHorz Horizontal alignment.
    @param iVert Vertical alignment.
  */
  public void setLabelAlignment(int iLab, int iHorz, int iVert) {
    if (!ensureLabel(this, iLab, true)) return;
    gLabels_[iLab].setAlignment(iHorz, iVert, false);
    gLabels_[iLab].setAlignment(iHorz, iVert, true);
  }


  /**
    Return the alignment of a label, either as set by the type or as currently used.
  */
  public int getLabelAlignment(int iLab, boolean bHorz, boolean bText, boolean bByType) {
    if (!ensureLabel(this, iLab, true)) return -1;
    if (bByType)
      return bHorz ? gLabels_[iLab].type.halign : gLabels_[iLab].type.valign;
    else
      return bHorz ? gLabels_[iLab].getAlignmentHorz() : gLabels_[iLab].getAlignmentVert();
  }


  /**
    Check if the label at the given position is available.
  */
  private final static boolean ensureLabel(JNetEdgePic ep, int iLab, boolean bTextIsNeeded) {
    // With bTextIsNeeded, a label counts as present only when it has text or an icon.
    if (ep.gLabels_==null) return false;
    if (iLab<0) return false;
    if (ep.gLabels_.length<=iLab) return false;
    if (ep.gLabels_[iLab]==null) return false;
    if (bTextIsNeeded) {
      if (!U.isString(ep.gLabels_[iLab].getText())) {
        if (ep.gLabels_[iLab].getIcon()==null) {
          return false;
        }
      }
    }
    return true;
  }


  private final static boolean ensureLabel(JNetEdgePic ep, int iLab) {
    return ensureLabel(ep, iLab, false);
  }


  /** For debugging purpose only! */
  public void dumpLabel(int iLab) {
    UTrace.out.println(" Label["+iLab+"]: "+ gLabels_[iLab].type.xspace + "," + gLabels_[iLab].type.yspace);
  }


  /**
    Convenience method to set the visibility of the line and all associated labels
    at the same time.
  */
  public void setVisible(boolean b) {
    // Update edge:
    super.setVisible(b);
    // Label:
    for (int i=0; i<gLabels_.length; i++) {
      if (gLabels_!=null && gLabels_[i]!=null)
        gLabels_[i].setVisible(b);
    }
    // Plugs:
    if (gPlug_!=null) gPlug_.setVisible(b);
    if (gSourceDeco_!=null) gSourceDeco_.setVisible(b);
  }


  // member to store the type which was active before highlighting; needed to switch it back when cancelling the highlight mode
  private JNetTypeEdge tpLo_ = null;


  /**
    Highlight this edge.
  */
  public void setHighlighted(boolean bHi) {
    // Returning early on an unchanged state keeps tpLo_ from being overwritten by the highlight
    // type.
    if (bHi==isHighlighted_) return;
    super.setHighlighted(bHi);

    if (typeEdge_.state.typeHighlighted!=null) {
      JNetTypeEdge tp = (JNetTypeEdge) jnet_.getType("EDGE", typeEdge_.state.typeHighlighted);
      if (tp!=null) {
        
        if (bHi) {
          // The non-highlighted type is saved so that it can be restored when the highlight ends.
          tpLo_=typeEdge_;    // Save the type edge to be used when setting back from highlight mode
          UDOMElement domMenu = dePopupMenu_;
          setType(tp);
        } else if (tpLo_!=null) {
          setType(tpLo_);
        }
        
      }
    }

  }


  /**
    Just convenience for draw.
  */
  public Color getColor() {
    return gEdge_.getColor();
  }


  /**
    Just convenience for draw.
  */
  public void setColor(Color col, boolean doLine, boolean doFill) {
    if (col==null) return;
    
    gEdge_.setColor(col);
    if (null!=gPlug_) {
      if (doLine) gPlug_.setColor(col);
      if (doFill) gPlug_.setFillColor(col);
    }
    if (null!=gSourceDeco_) { 
      if (doLine) gSourceDeco_.setColor(col);
      if (doFill) gSourceDeco_.setFillColor(col);
    }
    
  }


  /**
    Set a new color for the edge.
  */
  public void setColor(Color col) {
    // The target plug outline follows the edge color only when its deco defines no color of its
    // own. decoTarget must not be null here.
    setColor(col, (typeEdge_.decoTarget.color==null), false);
  }


  /**
    Just convenience for draw.
  */
  public void setBackColor(Color col) {
    gEdge_.setBackColor(col);
  }


  /**
    Just convenience for draw.
  */
  public int getThickness() {
    return gEdge_.getThickness();
  }


  /**
    Just convenience for draw.
  */
  public void setThickness(int iThickness) {
    setThickness(iThickness, true);
  }
  
  
  /**
    Set the thickness of the edge line, optionally resetting the path.
  */
  public void setThickness(int iThickness, boolean resetPath) {
    // Thickness changes the path geometry, so by default the cached path is dropped and rebuilt on
    // the next draw.
    if (resetPath) path_ = null;
    gEdge_.setThickness(iThickness);
    setDirty();
  }


  /**
    Just convenience for draw.
  */
  public void setStroke(int iStroke) {
    path_ = null;
    gEdge_.setStroke(iStroke);
    setDirty();
  }



  /**
    Just convenience for draw.
  */
  public int getStroke() { return typeEdge_.stroke; }


  /**
    Move a given point given as argument to a new
    position by substracting/adding the length of the used plug.
    @param pt The point to shift.
    @param bSub Substract <pt> (source -> target).
      If false the point is added (target->source).
    @param bTakeNodeDistance
      If true use the nodeDistance_ of an eventual used deco so
      the arrow might be moved even more out.
  */
  protected void correctArrowTip(Point pt, boolean bSub, boolean bTakeNodeDistance) {
    if (dimPlug_==null) {
      return;
    }
    // Without a target, the side is the opposite of the source side, matching the direction of a
    // dangling plug.
    int iSide = to_!=null? to_.side4_: UG.D4.getOpposedSide(from_.side4_);
    int iLen;
    // for dynamic arrows, take node distance bigger:
    if (bTakeNodeDistance && gPlug_!=null)
      gPlug_.translateForNodeDistance(pt, bSub);

    iLen = dimPlug_.height;
    // The plug extent along the edge is the width on sides 1 and 3 and the height on sides 0 and
    // 2.
    if (1==iSide || 3==iSide) {
      iLen=dimPlug_.width;
    }
    // image plug with center alignment? Then reduce pt so it goes just to border of target socket:
    if (gPlug_!=null && gPlug_.getImage()!=null && (UG.D4.isVertical(iSide) && gPlug_.getAlignmentHorz()==2 || !UG.D4.isVertical(iSide) && gPlug_.getAlignmentVert()==2)) {
      // An image centered on the tip covers only half its length past the end point.
      iLen /= 2;
    }
    // bSub reverses the shift. For example, on side 0 with a plug height of 8, false moves the
    // point up by 8 and true moves it down by 8.
    if (bSub) iLen=-1*iLen;
    switch(iSide) {
      case 0: pt.y -= iLen; break;
      case 1: pt.x += iLen; break;
      case 2: pt.y += iLen; break;
      case 3: pt.x -= iLen; break;
    }

  }


  /**
    Indicator if edge has been shifted to new path explicitely.
  */
  private boolean pathSetExplicitely_=false;

  /**
    Set the path explicitely:<br>
    This with the start and end pos included!
    @param p Path which must have one start (edge source) and one end point (edge target).
    @param bCorrect Flag if the arrow tip at the end of the path is to be corrected.
  */
  public void setPath(Point p[], boolean bCorrect) {
    setDirty();
    // A null path clears the explicit flag and any serialized plug position, so the path is
    // rebuilt from the default routing.
    if (p==null) {
      pathSetExplicitely_=false;
      plugPosSetInData_=false;
      gEdge_.setPath(null);
    } else {
      pathSetExplicitely_=true;
    }
    // Passing the same array again skips the tip correction, so the tip is never shifted twice.
    if (path_ == p) return;
    path_ = p;
    if (bCorrect && path_!=null && path_.length>1) {
      correctArrowTip(path_[path_.length-1], false, true);
    }
    gEdge_.setPath(path_);
    // Resetting to the default path also drops absolute label positions and restores the label
    // type's alignment and spacing. This only happens outside graph construction.
    if (!((JNetGraphPic)parent_).isInConstruction() && p==null && gLabels_!=null) {
      for (int l = 0; l < gLabels_.length; l++) {
        if (gLabels_[l] != null && gLabels_[l].isPosAbsolute()) {
          if (typeEdge_.labels[l] != null) {
            JNetTypeLabel gld = typeEdge_.labels[l];
            gld.setLocation(null);
            gLabels_[l].resetPos();
            gLabels_[l].setAlignment(gld.halign, gld.valign, true);
            gLabels_[l].setAlignment(gld.halignText, gld.valignText, false);
            gLabels_[l].setSpaces(gld.xspace, gld.yspace);
          }
        }
      }
    }
  }


  /**
    Reset the path back to the default path.
    @param bIgnorePaintables If true, an explicitely set path with draggers is kept.
  */
  void resetPath(boolean bIgnorePaintables)
  {
    // if with bent points ignore this...
    if (bIgnorePaintables && pathSetExplicitely_ && draggers_!=null)
      return;
      
    setPath(null, false);
  }


  /**
    Convenience method to reset the path back to default path.
  */
  public void resetPath()
  {
    resetPath(false);
  }
  
  
  /**
    Edge(<Label>)[<Index>]: <Source Node>-><Target Node>
  */
  public String toString(boolean bLabel, boolean bIndex, boolean bSource, boolean bTarget, boolean bVisible)
  {
    StringBuffer ss = new StringBuffer(128);
    ss.append("Edge");
    if (bLabel) {
      ss.append('(');
      if (gLabels_!=null && gLabels_[0]!=null) ss.append(gLabels_[0].getText());
      ss.append(')');
    }
    if (bIndex) {
      // from_ must not be null here, even though the source check below tests for null.
      ss.append('['); ss.append(Integer.toString(from_.index_)); ss.append(']');
    }
    if (bSource && from_!=null) {
      ss.append(": "); ss.append(from_.node_.id_);
    }
    if (bTarget && to_!=null) {
      ss.append("->");
      ss.append(to_.node_.id_);
    }
    if (bVisible && !isVisible_) {
      ss.append(", invisible");
    }
    return ss.toString();
  }


  /**
    Edge(<Label>)[<Index>]: <Source Node>-><Target Node>
  */
  public String toString()
  {
    return toString(true, true, true, true, true);
  }


  /**
    Set new source node connector to this edge.
    This will only register this as a new user in the
    "outs":
  */
  public void setNodeFrom(JNetNodeIO plNew) {
    if (plNew==null) return;
    // The edge is unregistered from the old source before it is registered with the new one.
    if (plNew.equals(from_)) return;
    ((JNetNodeIOPic)from_).removeEdge(this);
    from_=plNew;
    ((JNetNodeIOPic)from_).addEdge(this);

    // validation done by setPath() called out of resetPath():
    resetPath();

    ((JNetNodePic)from_.node_).outerBounds_.isDirty=true;

  }


  /**
    Set new target node connector to this edge.
    This will only register this as a new user in the
    list of socket style <code>JNetSocketPic</code>
    elements.
  */
  public void setNodeTo(JNetNodeIO plNew) {

    // Free old target:
    if (to_!=null && !to_.equals(plNew)) {
      ((JNetSocketPic)to_).removeEdge(this);
    }
    int sideDeco = from_.side4_;
    // Set it to new position:
    if (plNew!=null) {
      ((JNetSocketPic)plNew).addEdge(this);
      // invalidate only if position mode is not changeable:
      if (!JNetTypeNode.IO.isChangeable(plNew.getPositionMode()))
        plNew.invalidate(false);
      // Set deco side:
      sideDeco=UG.D4.getOpposedSide(plNew.side4_);
    }
    to_=plNew;

    // Set deco plug to new position:
    if (gPlug_!=null && !typeEdge_.decoTarget.rotate) {
      // set new side:
      gPlug_.setDirection4(sideDeco);
      // Repos:
      validatePlug();
    }
    // Update plugged state:
    setPlugged(to_!=null);
    // validation done by setPath() called out of resetPath():
    resetPath();
    ((JNetNodePic)from_.node_).outerBounds_.isDirty=true;
  }

  /** The plugged flag */
  private boolean isPlugged_ = false;

  /** Set the plugged flag. */
  protected void setPlugged(boolean bPlugged) {
    isPlugged_ = bPlugged;
    // update deco shape, too:
    if (gPlug_!=null) gPlug_.setPlugged(bPlugged);
  }

  /** Determine if the plug of this edge is plugged in. */
  public boolean isPlugged()
  {
    return isPlugged_;
  }

  /**
    Determine if this edge path is bent, which is configurable
    by the <code>JNetTypeEdge.BendingStrategy</code>.
  */
  public boolean isBent() {
    if (typeEdge_!=null && (typeEdge_.shape==2 || typeEdge_.shape==3))
      return true;
    else
      return false;
  }


  /**
    Return the user preferences bend policy.
  */
  public int getBendingStrategy()
  {
    return bendPolicy_;
  }


  /**
    Set the bend policy of this edge.<br> 
    Calls to this method only take effect when the path is recalculated (e.g. by the next layouting run).
    @param bs Either one of the <code>JNetTypeEdge.BendingStrategy.Type</code>.  
  */
  public void setBendingStrategy(int bs) {
    path_=null;
    // path_ is cleared even when the value is out of range and is ignored.
    if (bs<0 || bs >= JNetTypeEdge.BendingStrategy.Type.names.length) return;
    bendPolicy_ = bs;
  }


  /**
    Return the user preferences boolean flag <code>bendLayered</code>.
  */
  public boolean isBendingLayered()
  {
    return bendLayered_;
  }


  /**
    Set the bending layered flag of this edge.
    Calls to this method only take effect when the path is recalculated (e.g. by the next layouting run).
  */
  public void setBendingLayered(boolean bl){
    path_=null;
    bendLayered_=bl;
  }


  /**
    Return the end position of the edge where it attaches to the
    plug of the target node. This is generally the tip of the arrow point
    used at the target node.
    If not connected a position in a given distance away from source node is returned.
    @return Position of the node connector of target where edge goes to.
  */
  protected Point getEndPos() {
    Point pt;
    // Path part of serialization?
    if (plugPosSetInData_ && U.isArray(path_, 1, -1)) {
      return path_[path_.length-1];
    }
    // In drag, target side is not free?
    if (inDrag_ && !isPlugged()) {
      pt=gEdge_.getEndPos();
    } else {
      pt = to_==null?
        getDefaultEndPos(from_.index_)
                     :
        ((JNetNodePic) to_.node_).getSocketPos(to_.index_);
    }
    if (to_!=null && gPlug_!=null) {
      //ensure dimensions of used plug:
      validatePlug();
      gPlug_.translateForNodeDistance(pt, false);
    }
    return pt;
  }


  /**
    Return the position for the hypothetical target position of
    the plug tip when not set yet.
    This position is used when user edits the edge and the downpointing
    arrow has been hit.

    The distance is set to the plug size.

    Might be important: The coordinates are out of normal node bounds!
    <br/>
    @return The position.
  */
  public Point getDefaultEndPos(int iSock) {
    Point pt = ((JNetNodePic)from_.node_).getPlugPos(iSock);
    // distance for placing the arrow tip away from source node
    // use minimal distance for now
    int iDist = 8;
    // make sure dims are set:
    validatePlug();

    // Apply side for arrow by modifing endpoint:
    switch(from_.side4_) {
      case 0: pt.y-=(iDist+dimPlug_.height);break;
      case 1: pt.x+=(iDist+dimPlug_.width);break;
      case 2: pt.y+=(iDist+dimPlug_.height);break;
      case 3: pt.x-=(iDist+dimPlug_.width);break;
    }
    return pt;
  }


  /**
    Convenience method: Return the plug index of the source.
    @return The index of the plug this edge starts at.
  */
  public int getPlugIndex() {
    return from_.index_;
  }


  /**
    Return the path.
  */
  public Point[] getPath()
  {
    return getPath(false);
  }


  /**
    Get the path of the edge.
    If <code>updateEnd</code> is true, the last position is updated to a possibly changed
    end point of the edge.
    Otherwise the ends of the path have to be set always manually.
  */
  public Point[] getPath(boolean updateEnd)
  {
    Point[] p = path_;
    // This writes into the cached path_ array itself rather than into a copy.
    if (updateEnd && to_!=null) {
      p[p.length-1] = ((JNetNodePic)to_.node_).getSocketPos(to_.index_);
    }
    return p;
  }


  /**
    Move the edge by (dx,dy).
  */
  protected void moveBy(int dx, int dy) {
    bounds_.x += dx;
    bounds_.y += dy;
    // Only a connected edge is marked for recomputation. A dangling edge moves along with its
    // bounds.
    bounds_.isDirty=to_!=null;
    if (path_!=null) {
      for (int i=0; i<path_.length; i++) {path_[i].x=path_[i].x+dx;path_[i].y=path_[i].y+dy;}
    }
    if (gEdge_!=null) gEdge_.moveBy(dx, dy);
    if (gPlug_!=null) gPlug_.moveBy(dx, dy);
    if (gSourceDeco_!=null) gSourceDeco_.moveBy(dx, dy);
    if (gLabels_!=null) {
      for (int i=0; i<gLabels_.length; i++) {
        if (gLabels_[i]!=null)
          gLabels_[i].moveBy(dx, dy);
      }
    }
  }


  /** Flag if posModes were explicitely set. */
  private boolean posModesChanged_ = false;


  /** Mode which was saved for restoring mode of the plug to it's former value */
  private int pmPlug_ = -1;


  /** Mode which was saved for restoring mode of the socket to it's former value */
  private int pmSocket_ = -1;


  /**
    Set the position modes of the plug and socket of this edge.
    The former modes are saved so they can be restored by <code>resetPositionModes()</code>.
    @param iPlug  The new position mode for the plug side.
    @param iSocket The new position mode for the socket side.
  */
  public void setPositionModes(int iPlug, int iSocket) {
    posModesChanged_ = true;

    // save for resetting:
    if (iPlug!=from_.getPositionMode())
      pmPlug_  = from_.getPositionMode();
    from_.setPositionMode(iPlug);

    // set only if plugged somewhere
    if (to_!=null) {
      // save for resetting:
      if (iSocket!=to_.getPositionMode())
        pmSocket_ = to_.getPositionMode();
      to_.setPositionMode(iSocket);
    }
  }


  /**
    Reset the position moodes of plug and socket backt to the values before
    using <code>setPositionModes()</code>.
    If that method was not called this method has no effect.
  */
  public void resetPositionModes() {
    if (pmPlug_!=-1)
      from_.setPositionMode(pmPlug_);
    if (to_!=null && pmSocket_!=-1)
      to_.setPositionMode(pmSocket_);
    pmPlug_ = -1;
    pmSocket_ = -1;
  }


  /**
    Check if one of the connected nodes can change it's port.
  */
  private boolean canPlugFlip()
  {
    // After setPositionModes the plug is assumed to be able to flip, regardless of the position
    // modes.
    if (posModesChanged_) return true;
    if (JNetTypeNode.IO.isSideDynamic( from_.posMode_))
      return true;
    if (to_!=null) {
      if (JNetTypeNode.IO.isSideDynamic( to_.posMode_))
        return true;
    }
    return false;
  }


  /**
    This method is to be called when the node links (plugs) are initially
    given or the dimension of the plug itself changed.
    It updates the plug direction, the selection area, the plug dimension
    and the parent insets.
  */
  public void validatePlug() {
    // Set the side again if flipping resp. potential flipping is set:
    if (gSourceDeco_!=null && canPlugFlip()) {
      gSourceDeco_.setDirection4( UG.D4.getOpposedSide(from_.side4_) );
    }
    if (gPlug_==null) return;
    if (canPlugFlip()) {
      if (to_==null)
        gPlug_.setDirection4(from_.side4_);
      else
        gPlug_.setDirection4(UG.D4.getOpposedSide(to_.side4_));
    }
    // a dynamic plug rotates with the rotation point at the edges last bend mark
    if (typeEdge_.decoTarget.rotate && path_!=null) {
      int x = path_[path_.length-2].x;
      int y = path_[path_.length-2].y;
      gPlug_.setReferencePoint(x,y);
    }

    // Apply bounds:
    rSelArea_ = gPlug_.getBounds();
    // get plug dimensions for constant size regardless of scaling:
    dimPlug_  = new Dimension(rSelArea_.width,rSelArea_.height);
    // get distances from sides for scaled insets for scrolling:
    Point ptInsets=gPlug_.getDisplacement();
    parInsets_ = new Insets(ptInsets.y, ptInsets.x, dimPlug_.height-ptInsets.y, dimPlug_.width-ptInsets.x);
  }


  /**
    Return the bounds of the edge.<br>
    The bounds include the plugs, labels and draggers.
  */
  public Rectangle getBounds()
  {
    if (bounds_.isDirty) {
      // at least we need the positon of the endpoint:
      Point ptEnd = getEndPos();
      // A missing path is built here so that the bounds reflect the current geometry. Labels are
      // then positioned without a Graphics context.
      if (path_==null) {
        path_ = buildPath(ptEnd);
        calcLabelOrgs(null);
      }
      bounds_.setSize(0,0);
      if (path_==null) return bounds_;
      bounds_.setLocation(path_[0]);
      for (int i=1; i<path_.length; i++) {
        bounds_.add(path_[i].x, path_[i].y);
      }

      if (gPlug_!=null) {
        // During a drag the plug keeps the position the drag gave it.
        if (!inDrag_) {
          gPlug_.setOrg(ptEnd);
          validatePlug();
        }
        Rectangle re = gPlug_.getBounds();
        if (!re.isEmpty())
          bounds_.add(re);
      }
      if (gSourceDeco_!=null) {
        if (!inDrag_) gSourceDeco_.setOrg(path_[0]);
        Rectangle re = gSourceDeco_.getBounds();
        if (!re.isEmpty())
          bounds_.add(re);
      }
      if (gLabels_!=null) {
        for (int i=0; i<gLabels_.length; i++) {
          if (gLabels_[i]!=null && gLabels_[i].isVisible()) {
            Rectangle re = gLabels_[i].getVisibleBounds();
            if (!re.isEmpty())
              bounds_.add(re);
          }
        }
      }
      if (draggers_!=null) {
        for (int i=0; i<draggers_.length; i++)
          if (draggers_[i].isVisible()) {
            Rectangle re = draggers_[i].getBounds();
            if (!re.isEmpty()) bounds_.add(re);
          }
      }
      bounds_.isDirty=false;
    }
    return bounds_;
  }


  /**
    Draw this connector.
    @param g The graphics context.
  */
  public void draw(Graphics g) {
    draw(g,from_.index_,false);
  }


  /**
    Draw this connector starting at the given plug.
    @param g The graphics context.
    @param iSock Index of the plug the edge starts at.
    @param bSelected Flag if selected.
  */
  public void draw(Graphics g, int iSock, boolean bSelected) {
    draw(g, ((JNetNodePic)from_.node_).getPlugPos(iSock), iSock, false, bSelected);
  }


  /**
    Draw this connector in the navigation area.
    @param g The graphics context.
  */
  public void drawInNavigationArea(Graphics g) {

    if (to_==null) return;
    if (to_.node_==null) return;

    // A node not visible must not be considered in the navigation area:
    if (!to_.node_.isVisible_) return;

    // Do not draw if setting in typedef says so
    if (typeEdge_.navigation!=null && typeEdge_.navigation.getHide()) return;

    int iSock = from_.index_;
    draw(g, ((JNetNodePic)from_.node_).getPlugPos(iSock),iSock, true,false);
  }


  /**
    Internal caching.
  */
  private int bendPolicyUsed_ = -1;


  /**
    Helper method to return if there is a node
    in the given rectangle.
    @param r The rectangle to check.
    @return true if so.
  */
  private boolean isRectOccupied(Rectangle r)
  {
    JNetNodePic nps[] = ((JNetGraphPic)parent_).findNodesInRect(r, false);
    for (int i=0; i<nps.length; i++) {
      if (nps[i].typeNode_.getZOrderLayer()>=0)
        return true;
    }
    return false;

  }


  /**
    Apply the current bend strategy (<code>bendPolicy_</code>).
    The given path must have start point and end point set correctly,
    and at the right side of the plug!!!
  */
  protected void applyBendingStrategy(Point path[])
  {
    boolean bHorz = !UG.D4.isVertical(from_.side4_);
    Point ptS = path[0];
    // The caller passes a four-point path, so the end point is at index 3.
    Point ptE = path[3];
    int lenP = bHorz ? dimPlug_.height : dimPlug_.width;
    int dist = bHorz ? Math.abs(ptE.y - ptS.y) : Math.abs(ptE.x - ptS.x);
    Dimension gd = ((JNetGraphPic)parent_).getGrid();
    int iGrid = 0;
    if (gd!=null)
        iGrid = bHorz ? gd.height : gd.width;
    bendPolicyUsed_ = bendPolicy_;

    // if no grid, fall back to the default policy
    if (gd==null) bendPolicyUsed_ = 1;
    // if the normal size of the grid is big enough ...  
    if (bendPolicyUsed_ != 1 &&  
        ((JNetGraphPic)parent_).getNormalNodeSize(bHorz) >= iGrid - lenP ) {
      // (otherwise there would be no space to draw this)
      bendPolicyUsed_ = 1;
    }
    // snapping take place when succ. is really snapped on grid:
    if (bendPolicyUsed_ == 3 && 
          (inDrag_ || to_==null || !((JNetGraphPic)parent_).isSnap() )
       )
    {
      bendPolicyUsed_ = 1;
    }
    if (1==bendPolicyUsed_ && !bendLayered_)
      return;

    // local dist is the node distance minus the plug length
    int locDist = 0;
    if (bendPolicyUsed_!=1) {
      // locDist is the node distance minus the plug length, capped at the gap plus 2 and never
      // negative. For example, a distance of 40, a plug of 10 and a gap of 20 give min(30,22)=22.
      locDist = Math.max( Math.min( ((JNetGraphPic)parent_).getNormalNodeDistance(bHorz) - lenP, dist + 2 ), 0 );
    }

    if (bHorz) {

      // mid point or on snap?
      int bend = (ptE.y - ptS.y) / 2;
      int towards = 0;  // align links at source or target node
      switch(bendPolicyUsed_) {
        // Policy 0 bends at the source, 2 bends locDist before the target, and 3 bends at the last
        // free grid cell.
        case 0: bend = 0;
          break;
        case 2:
          bend = Math.max(0, (ptE.y - ptS.y) - locDist);
          break;
        case 3:
          // find at which index of used grid yE is located
          int iNrSrc = ((JNetNodePic)from_.node_).getGridCoords().y;
          int iNrSnk = ((JNetNodePic)to_.node_).getGridCoords().y;
          int iNrDg = iNrSnk - iNrSrc;
          // Check if there is enough space before node is met:
          Rectangle re = new Rectangle(((JNetNodePic)from_.node_).bounds_);
          // align rect at next grid after source grid
          re.y += Math.max(iGrid, re.height);
          int i = 0;

          // run loop grids -1 times as target grid is not needed to check:
          while (i<iNrDg-1 && !isRectOccupied(re)) {
            re.y += iGrid;
            i++;
          }
          bend = i*iGrid;
          break;
      }
      // first to consider at layered edge bending:
      if (to_!=null) {
        if (bendLayered_) {
          // distance to next node:
          int d = ((JNetNodePic)from_.node_).bounds_.width;
          // edge shifting:
          double off = (double)(Math.min(locDist-(typeEdge_.thickness + 3), d))/d;
          towards = (int)(off*from_.posRel_.x);
          if (ptE.x>ptS.x) towards = (int)(off*(d-from_.posRel_.x - 1));
        }
        else if (bendPolicyUsed_!=1)
          towards = (locDist/2);
      }
      path[1] = new Point(ptS.x, ptS.y+bend+towards);
      path[2] = new Point(ptE.x, path[1].y);
    } else {
      // mid point or on snap?
      int bend = (ptE.x - ptS.x) / 2;
      int towards = 0;    // align links at source or target node
      switch(bendPolicyUsed_) {
        case 0: bend = 0;
          break;
        case 2:
          bend = Math.max(0, (ptE.x - ptS.x) - locDist);
          break;
        case 3:
          // find at which index of used grid xE is located
          int iNrSrc = ((JNetNodePic)from_.node_).getGridCoords().x;
          int iNrSnk = ((JNetNodePic)to_.node_).getGridCoords().x;
          int iNrDg = iNrSnk - iNrSrc;
          // Check if there is enough space before node is met:
          Rectangle re = new Rectangle(((JNetNodePic)from_.node_).bounds_);
          re.x += Math.max(iGrid, re.width);
          int i = 0;
          // run loop grids -1 times as target grid is not needed to check:
          while (i<iNrDg-1 && !isRectOccupied(re)) {
            re.x += iGrid;
            i++;
          }
          bend = i*iGrid;
          break;
      }
      // first to consider at layered edge bending:
      if (to_!=null) {
        if (bendLayered_) {
          // distance to next node:
          int d = ((JNetNodePic)from_.node_).bounds_.height;
          // edge shifting:
          double off = (double)(Math.min(locDist-(typeEdge_.thickness + 3), d))/d;
          towards = (int)(off*from_.posRel_.y);
          if (ptE.y>ptS.y) towards = (int)(off*(d-from_.posRel_.y - 1));
        }
        else if (bendPolicyUsed_!=1)
          towards = (locDist/2);
      }
      path[1] = new Point(ptS.x+bend+towards,ptS.y);
      path[2] = new Point(path[1].x, ptE.y);
    }
  }


  /**
    Create the full path (poly lines) to draw the edge.
    Put the path right to the inside of plug so it
    can be repainted easy (inside of plug!) and does not
    overlap with a maybe selected plug frame.
    @param ptEnd Position of the arrow tip.
    @return path
  */
  protected Point[] buildPath(Point ptEnd) {
    // number of draggers, used to check that the path still matches them:
    int nDrNo = 0; if (draggers_!=null) nDrNo = draggers_.length;

    Point path[];
    boolean bPlugged_ = false;
    // A target counts as plugged only when no drag is in progress.
    if (to_!=null && !inDrag_) bPlugged_=((JNetNodeIOPic)to_).isPlugged_;

    Point ptStartPos = ((JNetNodePic) from_.node_).getPlugPos(from_.index_);
    Point ptEndPos = new Point(ptEnd);
    if (gPlug_!=null) {
      // The line ends at the base of the plug, so it does not draw over the arrow.
      correctArrowTip(ptEndPos, false, false);
    }

    // handle line:
    if (6==typeEdge_.shape) {
      ptEnd = ptEndPos;
      path = new Point[] {ptStartPos, ptEnd };
      return path;
     }

    // For polygon lines using bending strategy follow predefined style found in property:
    if (4==typeEdge_.shape && to_!=null) {
      gEdge_.setAngles( new int[] {
        from_.getSide(), to_.getSide()
      });

      path = new Point[] {ptStartPos,ptEndPos};
      return path;
    }


    // straight line possible or not:
    // Node in between of source and target?
    // if so poly lines are preferred:
    boolean bNodesBetween = false;
    // Shape 0 never routes around nodes. Facing the same side, or a bounding box that crosses
    // either node, needs a polyline.
    if (0!=typeEdge_.shape) {
      if (bPlugged_) {
        if (from_.side4_==to_.side4_) {
          bNodesBetween=true;
        } else {
          Point a0 = new Point(ptStartPos);
          UG.forcePointOutsideBox(a0, ((JNetNodePic) from_.node_).bounds_);
          Point a1 = new Point(ptEndPos);
          UG.forcePointOutsideBox(a1, ((JNetNodePic) to_.node_).bounds_);
          Rectangle rLine = new Rectangle(Math.max(1, Math.abs(a0.x-a1.x)), Math.max(1, Math.abs(a0.y-a1.y)));
          rLine.setLocation(Math.min(a0.x, a1.x), Math.min(a0.y, a1.y));
          if (rLine.intersects(((JNetNodePic) to_.node_).bounds_)) bNodesBetween=true;
          if (!bNodesBetween) {
            if (rLine.intersects(((JNetNodePic) from_.node_).bounds_)) bNodesBetween=true;
          }
        }
      }
    }

    // Line? the case line is set is already handled before.
    boolean bLine = !bNodesBetween;
    if (isBent()) {
    // bent line requested?
    // force the bent look, too!
      if (bPlugged_ || inDrag_) bLine = false;
    }
    // in drag always a straight line:
    if (inDrag_) { bLine=true; }

    if (bLine) {
      path = new Point[]{ptStartPos, ptEndPos};
    } else {
      // More than two points needed to draw the line parallel
      // to target node bounds:
      boolean bParallel=true;
      if (bPlugged_) bParallel=UG.D4.areParallel(from_.side4_, to_.side4_);
      int iNewPoints;
      if (!bNodesBetween) {
        if (bParallel) {
          // only 2 needed,
          iNewPoints = 2;
        } else {
          iNewPoints = 1;
        }
      } else {
        if (bParallel) {
          // 2 needed if same side, otherwise 4:
          if (from_.side4_==to_.side4_)
            iNewPoints = 2;
          else {
            iNewPoints = 4;
          }
        } else {
          // 3 needed
          iNewPoints = 3;
        }
      }

      // custom bending strategy defines the number of points itself:
      JNetTypeEdge.BendingStrategy bs = typeEdge_.getBendingStrategy();
      // Custom policy 4 takes its point count from the strategy and skips routing around nodes.
      if (4==bendPolicy_) {
        bNodesBetween = false;
        iNewPoints = bs.getNumPoints();
      }

      // Create path:
      path = new Point[iNewPoints+2];
      path[0]=ptStartPos;
      path[path.length-1]=ptEndPos;
      
      // part the bend node distance into parts:
      // dist 1 is the part locally at the source node and dist2 locally at target node
      int iDist1 = bs.getSourceDistance();
      int iDist2 = bs.getTargetDistance();
      // distance to keep away from the source node:
      int iNDist = bs.getNodeDistance();

      switch (iNewPoints) {
        case 1: // "S": target node not above in middle of from_ and to_:
          // <.......|-+
          //         |__+
          path[1] = new Point(ptStartPos);
          if (UG.D4.isVertical(from_.side4_)) {
            // vertical line must have same x:
            path[1].x = ptEndPos.x;
          } else {
            // horizontal line must have same y:
            path[1].y = ptEndPos.y;
          }
          break;
        case 2:
          // 2 draggers are folowed by this point set:
          //  +..+
          //  |  ^ arrow
          //  `--+
          path[1] = new Point(ptStartPos);
          path[2] = new Point(ptEndPos);

          if (bNodesBetween) {
            // route around the nodes on the side of the source connector:
            switch (from_.side4_) {
              case 0:
                path[2].y = path[1].y = Math.min(ptStartPos.y-iDist1, ptEndPos.y-iDist2);
                break;
              case 1:
                path[2].x = path[1].x = Math.max(ptStartPos.x+iDist1, ptEndPos.x+iDist2);
                break;
              case 2:
                path[2].y = path[1].y = Math.max(ptStartPos.y+iDist1, ptEndPos.y+iDist2);
                break;
              case 3:
                path[2].x = path[1].x = Math.min(ptStartPos.x-iDist1, ptEndPos.x-iDist2);
                break;
            }
            break;
          }

          if (UG.D4.isVertical(from_.side4_)) {
            // cnt to the vertical mid:
            int cnt=0;
            switch(bendPolicy_) {
              case 0: {
                if (from_.side4_==1)
                  cnt=ptStartPos.x+iDist1;
                else
                  cnt=ptStartPos.x-iDist1;
                break;
              }
              case 2: {
                // near target: // look where the target socket is:
                if (to_.side4_==1)  
                  cnt=ptEndPos.x+iDist2;
                else
                  cnt=ptEndPos.x-iDist2;
                break;
              }
              default: { 
                // middle (default):
                cnt = Math.min(ptStartPos.x,ptEndPos.x);
                cnt += (Math.abs(ptStartPos.x-ptEndPos.x)/2);
              }
            }
            path[1].x=cnt;
            path[2].x=cnt;
          } else {    // horz

            int cnt=0;
            switch(bendPolicy_) {
              case 0: {
                if (from_.side4_==2)   
                  cnt=ptStartPos.y+iDist1;
                else
                  cnt=ptStartPos.y-iDist1;
                break;
              }
              case 2: {
                // near target: // look where the target socket is:
                if (to_.side4_==2)  
                  cnt=ptEndPos.y+iDist2;
                else
                  cnt=ptEndPos.y-iDist2;
                break;
              }
              default: {
                // middle (default):
                cnt = Math.min(ptStartPos.y,ptEndPos.y);
                cnt+=(Math.abs(ptStartPos.y-ptEndPos.y)/2);
              }
            }
            path[1].y=cnt;
            path[2].y=cnt;
          }

          if (bendPolicy_!=1 || bendLayered_) {
            applyBendingStrategy(path);
          }

          break;

        case 3:
          path[1] = new Point(ptStartPos);
          path[3] = new Point(ptEndPos);

          if (UG.D4.isVertical(from_.side4_)) {
            if (1==from_.side4_)
              path[1].x+=iDist1;
            else
              path[1].x-=iDist1;
            if (2==to_.side4_)
              path[3].y+=iDist2;
            else
              path[3].y-=iDist2;
            // path except first and last init coords:
            path[2] = new Point(path[1]);
            path[2].y = path[3].y;
          } else {    // horz
            if (2==from_.side4_)
              path[1].y+=iDist1;
            else
              path[1].y-=iDist1;
            if (1==to_.side4_)
              path[3].x+=iDist2;
            else
              path[3].x-=iDist2;
            path[2] = new Point(path[1]);
            path[2].x = path[3].x;
          }
          break;
        case 4:
          //--1---------2----------3-----+
          //  |                    |     |
          //  |  o-----o    o------o     |
          //  |  |     |    |            ^
          //  +--+     +----+------------+
          Rectangle rFrom = ((JNetNodePic) from_.node_).bounds_;
          path[1] = new Point(ptStartPos);
          path[4] = new Point(ptEndPos);
          if (UG.D4.isVertical(from_.side4_)) {
            if (1==from_.side4_)
              path[1].x+=iDist1;
            else
              path[1].x-=iDist1;
            if (1==to_.side4_)
              path[4].x+=iDist2;
            else
              path[4].x-=iDist2;
            int ynta = Math.min(ptStartPos.y, ptEndPos.y);
            ynta += (Math.abs(ptStartPos.y-ptEndPos.y) / 2);
            // check if points are in middle of from and to:
            if ((ynta>rFrom.y-iNDist && ynta<rFrom.y+rFrom.height+iNDist) || bendPolicy_==0) {
              if (ptEndPos.y>ptStartPos.y)
                ynta=rFrom.y+rFrom.height+iNDist;
              else
                ynta=rFrom.y-(iNDist+1);
            }
            path[2] = new Point(path[1]);
            path[2].y=ynta;
            path[3] = new Point(path[4]);
            path[3].y=path[2].y;
          } else {    // horz
            if (2==from_.side4_)
              path[1].y+=iDist1;
            else
              path[1].y-=iDist1;
            if (2==to_.side4_)
              path[4].y+=iDist2;
            else
              path[4].y-=iDist2;
            int xnta = Math.min(ptStartPos.x, ptEndPos.x);
            xnta += (Math.abs(ptStartPos.x-ptEndPos.x) / 2);
            // check if points are in middle of from and to:
            if ((xnta>rFrom.x-iNDist && xnta<rFrom.x+rFrom.width+iNDist) || bendPolicy_==0) {
              if (ptEndPos.x>ptStartPos.x)
                xnta=rFrom.x+rFrom.width+iNDist;
              else
                xnta=rFrom.x-(iNDist+1);
            }
            path[2] = new Point(path[1]);
            path[2].x=xnta;
            path[3] = new Point(path[4]);
            path[3].x=path[2].x;
          }

          break;
        default: break;
      }

      // the dragger count must match the number of bend points, otherwise remove the draggers:
      if (draggers_!=null && path.length-2!=nDrNo) draggers_ = null;
    }

    return path;
  }

  /**
    Helper to find the edge.
    Does <i>not</i> check the connector indexes!
    @param srcID     ID of a source node.
    @param trgID     Optional ID of target node. If set we check both ids.
    @param asID      If true the given arguments are the node ids.
                     Otherwise they are taken as labels.
    @return True if edge was found.
  */
  private boolean isFromTo(String srcID, String trgID, boolean asID) {
    // must return false if there is no target:
    if (to_ == null) {
      return false;
    }
    if (to_.node_ == null) {
      return false;
    }
    // Matches by node id, or by the first node label when asID is false.
    String s = asID ? from_.node_.id_ : ((JNetNodePic) from_.node_).getLabel(0);
    if (!U.isString(s)) return false;
    boolean bOK = srcID.equals(s);
    // Target node required in args?
    if (bOK && trgID!=null)
      bOK=trgID.equals(asID?to_.node_.id_:((JNetNodePic)to_.node_).getLabel(0));
    return bOK;
  }


  /**
    This can be stimulated from node to update size, position...
  */
  protected void setDirty() {
    bounds_.isDirty=true;
    parent_.setInvalid(9);
  }

  private void calcLabelOrgs(Graphics g) {
    Point p[] = path_;
    if (p==null) return;
    if (gLabels_==null) return;
    for (int i=0; i<gLabels_.length; i++) {
      if (gLabels_[i]==null) continue;
      if (gLabels_[i].isPosAbsolute()) {
        continue;
      }
      if (g!=null) {
        gLabels_[i].ensureDimension(g);
      }

      Point ptLoc=null;
      switch(getLabelEdgePosition(i)) {
        case 0:
        case 1:
          // at source:
          ptLoc=new Point(p[0]);
          break;
        case 2:
          // in the middle between start and end:
          ptLoc=new Point( (p[0].x + p[p.length-1].x) / 2, (p[0].y + p[p.length-1].y) / 2);
          break;
        case 3:
          // at target:
          ptLoc= new Point(p[p.length-1]);
          break;
      }
      if (ptLoc!=null) {
        Point offset = gLabels_[i].type.getOffset();
        if (offset!=null) {
          ptLoc = new Point(ptLoc.x+offset.x,ptLoc.y+offset.y);
        }
        gLabels_[i].setOrg(ptLoc.x, ptLoc.y);
      }
    }
  }


  private Point ptEnd_ = new Point(0,0);
  
  
  /** Draw the connector at given point. */
  protected void draw(Graphics g, Point ptStart, int iSock, boolean bNavArea, boolean bSelected)
  {
    if (!gEdge_.isVisibleForContext(g)) return;

    Point ptEnd = getEndPos();
  
    // build the full path when valid and required:
    if (path_==null) {
      path_ = buildPath(ptEnd);
    } else {
      // The start follows the source node unless the path was set explicitly and has no draggers.
      if (ptStart!=null)
        if (!pathSetExplicitely_ || draggers_!=null)
          if (!ptStart.equals(path_[0])) path_[0]=ptStart;
    }

    // Update the edge graphics shape edge path
    gEdge_.setPath(path_);
    
    // Plug present?
    if (gPlug_!=null) {
      Point p[] = path_;
      if (typeEdge_.decoTarget.rotate) {
        gPlug_.setOrg(ptEnd.x, ptEnd.y);
        // the rotation point is always just after the second last point:
        int x = p[p.length-2].x;
        int y = p[p.length-2].y;
        gPlug_.setReferencePoint(x,y);
        gEdge_.setEndPos( gPlug_.getBasePoint() );
        gPlug_.draw(g);
      } else {
        gPlug_.draw(g, ptEnd.x, ptEnd.y);
      }
      rSelArea_ = gPlug_.getBounds();
    }
    // deco at source?
    if (gSourceDeco_!=null) {
      if (typeEdge_.decoSource.rotate ) {
        gSourceDeco_.setOrg(ptStart.x, ptStart.y);
        Point p1 = path_[1];
        if (gPlug_!=null && typeEdge_.decoTarget.rotate) p1 = gPlug_.getBasePoint();
        gSourceDeco_.setReferencePoint(p1.x, p1.y);
        gSourceDeco_.draw(g);
      } else {
        gSourceDeco_.draw(g, ptStart.x, ptStart.y);
      }
      gEdge_.setStartPos( gSourceDeco_.getBasePoint() );
    }

    gEdge_.draw(g);

    // draw labels, too (not in the navigation area):
    if (!bNavArea && gLabels_!=null) {
      calcLabelOrgs(g);
      for (int i=0; i<gLabels_.length; i++) {
        if (gLabels_[i]!=null && gLabels_[i].isVisible()) {
          gLabels_[i].draw(g);
        }
      }
    }

    // Moved in drag and len/pos change?
    if (inDrag_ == false) {

      // A moved end point invalidates the bounds so that the enclosing area repaints.
      if (ptEnd.x != ptEnd_.x || ptEnd.y != ptEnd_.y) {
        // paint me again after returning, positio/size of whole edge changed!
        setDirty();
      }

      ptEnd_.x=ptEnd.x;
      ptEnd_.y=ptEnd.y;

      // If following the snap bending strategy regenerate path:
      if (isBent() && bendPolicyUsed_==3) {
        path_ = null;
        setDirty();
      }

    } else {
      bounds_.isDirty = true;
    }
  }


  /**
    Notification about a mouse over event. This  is called by the selection manager
    currently handling this object when the mouse-over state is changed.
    @param selobj The selection object handling the mouse-over event.
    @param set Flag if mouse is over the object or not.
  */
  protected void mouseOver(UGSelectionObject selobj, boolean set) {
    int iOwnId=selobj.getOwnerID();
    iActiveDragger_ = (set) ? iOwnId : -1;
  }


  /**
    Draw a selection deco for this edge.
    @param g          The graphics context.
    @param bSelected  Flag if selected.
  */
  public void draw(Graphics g, boolean bSelected)
  {
    // draw line and arrows:
    draw(g,from_.index_,bSelected);
    if (!drawSelectionDeco_)
      return;

    // draw selection if any, too:
    if (bSelected) {

      // make sure that draggers will be placed again:
      if (draggers_==null && typeEdge_.getDraggerShape()!=null) {
        Point p[] = gEdge_.getPath();
        // use the bend points of the path, otherwise the number of draggers of the type:
        int nDrNo = p.length>2 ? p.length-2 : typeEdge_.getNumDraggers();
        if (nDrNo>0) {
          draggers_ = new UGShape[nDrNo];
          for (int i=0; i<draggers_.length; i++) {
            draggers_[i] = JNetTypeShape.createShape(jnet_, typeEdge_.getDraggerShape());
            draggers_[i].setOwner(this, i);
            }
          ((JNetGraphPic)parent_).addSelectionObjects(2, draggers_);
        }
      }

      // Draw plug deco:
      if (gPlug_!=null) gPlug_.drawSelectedFrame(g);

      // move the draggers to right position of current path (this might be expensive ;-( ):
      if (draggers_!=null) {
        Point p[] = gEdge_.getPath();
        // Begin and end points without bends? Then distribute the draggers evenly between source and target:
        if (p.length==2) {
          // Draggers on a straight line are spaced evenly. For example, 2 draggers over dx=90 land
          // at +30 and +60.
          int iXStep = (p[p.length-1].x-p[0].x) / (draggers_.length+1);
          int iYStep = (p[p.length-1].y-p[0].y) / (draggers_.length+1);
          for (int i=0; i<draggers_.length; i++) {
            int x = p[0].x + ((i+1)*iXStep);
            int y = p[0].y + ((i+1)*iYStep);
            draggers_[i].setOrg(x, y);
          }
        } else {
          // normal handling: dragger count is the same as occ. bend points
          for (int i=0; i<draggers_.length; i++) {
            // Take the point from point 0 plus i (as first point is source and last is target):
            draggers_[i].setOrg(p[1+i].x, p[1+i].y);
          }
        }
        // Show if hit:
        for (int i=0; i<draggers_.length; i++) {
          draggers_[i].setVisible(true);
          draggers_[i].draw(g);
        }
      }

    } else {
      // hide draggers:
      if (draggers_!=null)
        for (int i=0; i<draggers_.length; i++) draggers_[i].setVisible(false);
    }
  }



  /**
    Return the index of the label under position <x>,<y>
    of this edge, -1 if there is none.
    The position <x>,<y> must be in client area coordinates.
    @param x X pos.
    @param y Y pos.
  */
  protected int getSelectableLabel(int x, int y)
  {
     if (typeEdge_==null) return -1;
     for (int j=0; j<Math.min(gLabels_.length, typeEdge_.labels.length); j++) {
      if (gLabels_[j]==null || typeEdge_.labels[j]==null)
        continue;

      // Get inner or outer bounds:
      Rectangle re = gLabels_[j].getSelectOnInnerBounds()? gLabels_[j].getVisibleBounds() : gLabels_[j].getBounds();
      if (x >= re.x && x< (re.x + re.width) && y >= re.y && y< (re.y + re.height)) {
        return j;
      }
    }
    return -1;
  }


  /**
    Helper test on plug.
  */
  private boolean testSelArea(int x, int y)
  {
    int x1 = rSelArea_.x;
    int y1 = rSelArea_.y;
    if (x>=x1 && y>=y1) {
      int x2 = (rSelArea_.width + x1) +1;
      int y2 = (rSelArea_.height+ y1)+1;
      // Handle just the rect with integer overflow like in Rectangle2D:
      if ( !((x2<x1 || x2>x) && (y2<y1||y2>y)) )
        return false;
      return true;
    }
    return false;
  }


  /**
    Helper for adding parameter to as selection parameter...
    Well the label might have to added!
  */
  private boolean returnTestSelection(UGSelectable.Selection ev)
  {
    ev.parameter="";
    // Look if label is above...
    int iLab = getSelectableLabel(ev.x,ev.y);
    if (iLab>=0) {
      ev.parameter=Integer.toString(iLab);
      // The parameter is the label's id when one is set, otherwise its index.
      if (typeEdge_.labels!=null && iLab<typeEdge_.labels.length && typeEdge_.labels[iLab]!=null) {
        String id = typeEdge_.labels[iLab].getID();
        if (U.isString(id))
          ev.parameter=id;
      }
    }
    return true;
  }


  /**
    Test if a selection at location <x>,<y> happened on this edge.
    @param ev   Selection to test, min. has x+y.
    @return True when it occured on this, false otherwise.
  */
  public boolean testSelection(UGSelectable.Selection ev)
  {
    if (!isVisible_) return false;
    // An active dragger already taken?
    if (draggers_!=null) {
      // An active dragger keeps the selection on this edge without a hit test.
      if (iActiveDragger_>=0) return returnTestSelection(ev);
      // Look if dragger was hit:
      for (int i=0; i<draggers_.length; i++) {
        if ((draggers_[i]).getBounds().contains(ev.x, ev.y)) {
          iActiveDragger_=i;
          return returnTestSelection(ev);
        }
      }
    }
    // plug?
    if (testSelArea(ev.x, ev.y)) return returnTestSelection(ev);
    // line?
    if (gEdge_.contains(ev.x, ev.y)) return returnTestSelection(ev);
    // label?
    if (gLabels_!=null) {
      for (int j=0; j<gLabels_.length; j++) {
        if (gLabels_[j]==null) continue;
        if (!gLabels_[j].isVisible()) continue;
        if (gLabels_[j].getBounds().contains(ev.x,ev.y)) return returnTestSelection(ev);
      }
    }
    return false;
  }


  /**
    Test if <x>,<y> is in the bounds of this edge, including draggers,
    plug and labels.
    @param x X position on Panel.
    @param y Y position on Panel.
    @return True if the position is inside the edge bounds.
  */
  public boolean testBounds(int x, int y)
  {
    if (draggers_!=null) {
      // Look if dragger was hit:
      for (int i=0; i<draggers_.length; i++) {
        if ((draggers_[i]).getBounds().contains(x, y))
          return true;
      }
    }
    // plug?
    if (testSelArea(x,y)) return true;
    // line?
    if (gEdge_.contains(x,y)) return true;
    // label?
    if (gLabels_!=null) {
      for (int j=0; j<gLabels_.length; j++) {
        if (gLabels_[j]==null) continue;
        if (gLabels_[j].getBounds().contains(x,y)) return true;
      }
    }
    return false;
  }


  /**
    Convenience: call the indicated handler.
  */
  public boolean isDeleteable() { return typeEdge_.editprops.deleteable; }

  /**
    Convenience: call the indicated handler.
  */
  public boolean isSelectable(UGSelectionManagerBase sm) {
    if (sm instanceof UGSelectionManager)
      return typeEdge_.editprops.selectable;
    else {
      return true;
    }
  }

  /**
    Return the z order layer number.
    @return The z order layer of the edge type.
  */
  public int getZOrderLayer() {
    return typeEdge_.getZOrderLayer();
  }


  /**
    Convenience: call the indicated handler.
  */
  public boolean isDraggable(int x, int y) { return (typeEdge_!=null)? typeEdge_.editprops.moveable:true; }

  /**
    For now no resize of edges.
  */
  public boolean isSizing() { return false; }


  /**
    Drag the plug of this connector to new position
    as realized
  */
  public boolean dragTo(int x, int y, boolean bRel, short iMode) {
    boolean bOK = false;
    JNetGraphPic gp = (JNetGraphPic)parent_;
    dragMode_ = iMode;
    gp.dragMode_ = iMode;
    // Mode 2 (drop) ends the drag state. Every other mode marks the edge as being dragged.
    inDrag_=dragMode_!=2;
    // In drag event over a dragger?
    if (iActiveDragger_>=0) {
      if (bRel)
        draggers_[iActiveDragger_].moveBy(x, y);
      else
        draggers_[iActiveDragger_].setOrg(x, y);
      Point path[] = gEdge_.getPath();
      // a path without bends gets one point per dragger:
      if (path.length==2) {
        Point ppp[] = path;
        path = new Point[draggers_.length+2];
        path[0]=ppp[0]; path[path.length-1]=ppp[ppp.length-1];
        // from source at 0 and target at len add +1
        for (int i=0; i<draggers_.length; i++)
          path[1+i]=draggers_[i].getOrg();
      }
      // Assume same point position in path as dragger is in array.
      path[1+iActiveDragger_] = draggers_[iActiveDragger_].getOrg();
      setPath(path, false);
      // Dragging a bend never counts as a completed drop.
      return false;
    }

    if (inDrag_) { path_ = null; }

    // Ensure to toggle if disconnected the connection:
    if (iMode==0) {
      setPlugged(false);
    }

    // Dropped? Then the drag is finished:
    if (iMode==2) {
      bOK = true;
      dragMode_ = -1;
      gp.dragMode_ = -1;
    } else {
      if (bRel)
        gEdge_.moveBy(x,y);
      else
        gEdge_.setEndPos(x,y);
    }
    if (bOK) {
      setDirty();
    }
    return bOK;
  }


  /**
    Return the drag bounds.
  */
  public Rectangle getDragBounds() {
    // An empty bounds rect at this drag point?
    if (rSelArea_.x==0 && rSelArea_.y==0) {
      // Create a rect for now of 10x10 if there is no plug:
      Point ptEnd = getEndPos();
      if (gPlug_!=null) {
        gPlug_.setOrg(ptEnd);
        rSelArea_ = gPlug_.getBounds();
      } else {
        rSelArea_ = new Rectangle(ptEnd.x-5,ptEnd.y-5,10,10);
      }
    }
    return rSelArea_;
  }

  /**
    Return the drag mode which can be
    <li> 0: Drag starts at this component.
    <li> 1: The drag is over this component.
    <li> 2: Drag is dropped on this component.
    <li> 3: Drag ends (other place outside this component).
  */
  protected short dragMode_ = -1;
  public short getDragMode() { return dragMode_; }

  /**
    Get the insets of the parent for the scroll rectangle.
    This is for edges seldom non Zero.
  */
  public Insets getDragParentInsets() {
    return parInsets_;
  }

  /**
    Return the tooltip for dragging.
  */
  public String getDraggingToolTip(boolean b) { return null; }
  public Cursor getDraggingCursor(short iMode, Object o) {
    if (iActiveDragger_>=0) {
      return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    } else {
      // iMode must be within 0..3.
      return CURSORS[iMode];
    }
  }


  /**
    Convenience method: See JNetTypeNode.getLayoutHint().
  */
  public String getLayoutHint(String cl, String ty) {
    return typeEdge_.getLayoutHint(cl,ty);
  }

  /**
    Convenience method: See JNetTypeNode.getLayoutHint().
    The appropriate layout class is taken out of the parent panel.
  */
  public String getLayoutHint(String ty) {
    String sHnt = getLayoutHint( ((JNetGraphPic) parent_).getActiveLayoutType(), ty);
    // if undefined for specific version, check the default layout, too...
    if (sHnt!=null) return sHnt;
    return typeEdge_.getLayoutHint("*", ty);
  }


  /**
    Convenience method for tooltip enabling of child objects of this edge.
  */
  void addToolTipObjects(ArrayList objToAdd) {
    if (U.isString(gEdge_.getToolTipText())) {
      objToAdd.add(gEdge_);
      // gPlug_ may be null and is added without a check.
      objToAdd.add(gPlug_);
      if (gSourceDeco_ != null)  objToAdd.add(gSourceDeco_);
    }
    if (gLabels_==null) return;
    for (int i=0; i<gLabels_.length; i++) {
      if (gLabels_[i]==null || !U.isString(gLabels_[i].getToolTipText())) continue;
      objToAdd.add(gLabels_[i]);
    }
  }


  /** Index of this edge at its plug. */
  private int iEdgeInPlug_ = -1;


  /** Index of this edge at its socket. */
  private int iEdgeInSocket_ = -1;


  /**
    Set the index of this edge at its plug.
  */
  void setIndexInPlug(int iIdx) {
    iEdgeInPlug_=iIdx;
  }


  /**
    Set the index of this edge at its socket.
  */
  void setIndexInSocket(int iIdx) {
    iEdgeInSocket_=iIdx;
  }


  /**
    Return the index of this edge at its plug.
    @return The index.
  */
  public int getIndexInPlug() {
    return iEdgeInPlug_;
  }


  /**
    Return the index of this edge at its socket.
    @return The index.
  */
  public int getIndexInSocket() {
    return iEdgeInSocket_;
  }


  /**
    Helper method.
  */
  private JNetTypeColor testColor(JNetTypeColor col, Color colComp) {
    if (colComp!=null && col!=null)
      if (!col.equalsObject(colComp))
        return JNetTypeColor.createFromObject(colComp);
    return col;
  }

  
  /**
    Convenience method for the dom.<br>
    Write the edge properties, labels, colors, the source and target connectors
    and an explicitely set path to the given DOM element tree.
    @param e The DOM element tree to write to.
    @param sKey The member name of the DOM element within parent (someting like 'e').
    @return The element contain the stuff.
  */
  public UDOMElement toDOMElement(UDOMElement e, String sKey) {

    // A clone of the type collects the current state, so typeEdge_ itself is not modified.
    JNetTypeEdge te = (JNetTypeEdge) typeEdge_.cloneType();

    for (int i=0; i<Math.min(te.labels.length,gLabels_.length); i++) {
      if (gLabels_[i]==null || (!U.isString(gLabels_[i].getText()) && gLabels_[i].getIcon()==null)) continue;
      if (te.labels[i]==null) te.labels[i]=new JNetTypeLabel();
      te.labels[i].text=gLabels_[i].getText();
      if (gLabels_[i].isPosAbsolute()) te.labels[i].setLocation(gLabels_[i].getPos());
    }
    te.thickness = getThickness();
    // check if rgb of colors differ, if so write to type:
    te.color         = testColor(te.color, getColor());
    if (te.decoTarget!=null && gPlug_!=null) {
      te.decoTarget.color = testColor(te.decoTarget.color, gPlug_.getColor());
      te.decoTarget.fillColor=testColor(te.decoTarget.fillColor, gPlug_.getFillColor());
    }
    if (te.decoSource!=null && gSourceDeco_!=null) {
      te.decoSource.color = testColor(te.decoSource.color, gSourceDeco_.getColor());
      te.decoSource.fillColor=testColor(te.decoSource.fillColor, gSourceDeco_.getFillColor());
    }
    te.setBendingStrategy(bendPolicy_, bendLayered_);

    // Just prepare base type of this edge:
    JNetTypeEdge teCmp = (JNetTypeEdge) JNetType.cloneType(14, typeEdge_.tname);
    // The serialized type is written as the difference from the named base type, or from the type
    // captured when the edge was read.
    if (teCmp==null) teCmp = typeAtRead_;
    UDOMElement dee = te.toDOMElement(e, teCmp);
    dee.addAttribute("id",id_);

    // Write connector references like source and target nodes and sockets:
    from_.toDOMElement(dee, "from", true);
    // to_ must not be null. A dangling edge cannot be written.
    to_.toDOMElement(dee, "to", true);

    // Write path too:
    if (pathSetExplicitely_ && path_!=null) {
      // check if extracted graph: then avoid saving of path...
      if (dee.getParent("JNetExtractedGraph", false)==null) {
        Point p[] = (Point[]) U.copyArray(path_);
        p[p.length-1] = new Point(p[p.length-1]);
        // write edge path end from getEndPos rather than path_[last]:
        p[p.length-1] = getEndPos();
        UDOM.addElement(dee, "path", p);
      }
    }
    // change name to have key
    dee.setName(sKey);
    return dee;
  }

  
  /**
    Internal caching for the type at read, needed for base type store.
  */
  private JNetTypeEdge typeAtRead_ = null;


  /**
    Read the edge properties, the target connector and the path from the DOM element.
  */
  public void fromDOMElement(UDOMElement de)
  {
    String idAtt = de.getAttribute("id");
    if (U.isString(idAtt))
      id_ = idAtt;

    // The pre-read type is kept as the fallback base for a later write.
    typeAtRead_ = (JNetTypeEdge) typeEdge_.cloneType();

    // Load maybe given base type and apply it on the edge:
    JNetTypeEdge teB = (JNetTypeEdge) JNetType.getBaseFromDOM(typeEdge_, de);
    teB.fromDOMElement(de);
    boolean bExtra = de.getAttribute("type")!=null;
    // and set the base extracted out of document:
    setType(teB);

    // set thickness and color only if not given as type extension
    if (!bExtra) {
      setThickness(teB.thickness);
      setColor( teB.color.createObject() );
      setStroke(teB.stroke);
    }

    // get target:
    UDOMElement det = de.getChild("to");
    if (null==det) throw new JNetException(parent_.jnet_, (short) 27);
    String sNd = det.getAttribute("node");
    // Retrieve the node out of main map:
    JNetNodePic gnp = (JNetNodePic)parent_.getNodeFromID(sNd);
    if (gnp==null) throw new JNetException(parent_.jnet_, (short) 28, sNd);
    // get socket:
    JNetNodeIO gnio = gnp.getSocket(this, det);
    if (gnio==null) throw new JNetException(parent_.jnet_, (short) 29, gnp.getID(), det.getAttribute("socket"));
    // Set target node as user...
    setNodeTo(gnio);
    Point p[] = UDOM.getChildPoints(de, "path", null);
    if (null!=p) {
      boolean portsIncluded = UDOM.getChildAttributeBoolean(de, "path", "portsIncluded", true);
      // Without ports, the source and socket positions are added at both ends and the arrow tip is
      // corrected.
      if (!portsIncluded) {
        Point p0[] = p;
        p = new Point[p0.length+2];
        System.arraycopy(p0, 0, p, 1, p0.length);
        p[0] = from_.getPos();
        p[p.length-1] = gnio.getPos();
      }
      setPath(p, !portsIncluded);
      plugPosSetInData_ = portsIncluded;
    }
  }


  /**
    Context here is the panel object.<br>
    Find the edge described in the DOM element tree by its id or by searching for the
    source node and then for the edge of that node.
  */
  public static JNetEdgePic getEdgeFromDOM(JNetGraph gp, UDOMElement deEdge)
  {

    String sA = deEdge.getAttribute("id");
    if (U.isString(sA)) {
      JNetGraphComponent gno = gp.getObjectFromID(sA);
      // The id is tried first. Otherwise the search goes through the source node and the type
      // attribute.
      if ((null!=gno) && gno instanceof JNetEdgePic) return (JNetEdgePic) gno;
    }

    // Get source node:
    UDOMElement det = deEdge.getChild("from");
    if (null==det) throw new JNetException(gp.jnet_, (short) 25);
    // retrieve the source node out of main map:
    JNetNodePic gnSrc = (JNetNodePic)gp.getNodeFromID(det.getAttribute("node"));
    if (gnSrc==null) throw new JNetException(gp.jnet_, (short) 26, det.getAttribute("node"));
    // search for edge matching det... edge type must be set...
    sA = deEdge.getAttribute("type");
    return gnSrc.getEdgeForSourceDescription(det, sA);
  }

}
