/*
 * Graph picture that registers container nodes as they are created, gives them a stable initial
 * layout, and carries out single-node expand or collapse requests when the mouse is released. A
 * node hit during the press calls requestLayout; mouseReleased then applies the toggle, lays the
 * graph out again and may scale the view to fit. The drawing area fills da through setGraph, and
 * Props, read once in the constructor, decides when fitting happens.
 */
package com.sap.jnet.apps.df3;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

JNcAppWindow     win;
/**
 * Assigned by the drawing area's setGraph; while it is null, mouseReleased ignores pending
 * requests and myLayout never fits.
 */
JNcDrawingArea   da;

/**
 * Container nodes in creation order; fromDOMElement and setState work on an array snapshot of it.
 */
Vector           vConts = new Vector();
Props            props  = null;

public JNetGraphPic( JNet jnet) { super( jnet);

  win   = (JNcAppWindow) jnet.getRootWindow();
  props = new Props( jnet);
}



/**
 * Types with a container description get a container node that is also registered in vConts; all
 * other types use the base class node.
 */
protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode nodeType) {

  if ( nodeType.container != null) {
    JNetNodePic ndp = new JNetNodePic( this, nodeType);
    vConts.add( ndp);
    return ndp;
  } else return super.createNode( nodeType);
}



public void fromDOMElement( UDOMElement element) {
  super.fromDOMElement( element, true, false);

  if ( null == type_) return;
  if ( !U.isString( type_.tname)) return;

  //
  // for a stable layout, lay out with all changeable containers expanded and all links visible,
  // then restore the previous states:
  //

  JNetNodePic[] cnodes = (JNetNodePic[]) vConts.toArray( new JNetNodePic[ vConts.size()]);

  setActiveLayoutType( JNetLayouter.Type.names[ 3]);
  JNetLayouter d2params = getLayouterForType( JNetLayouter.Type.names[ 3]);
  if ( d2params == null) return;

  // With STABLE_LAYOUT, layout runs on the fully expanded graph so positions don't depend on
  // current collapse states; only the containers and links changed here are recorded and switched
  // back afterwards.
  if ( d2params.getPropertyBoolean( "STABLE_LAYOUT")) {

    Vector extended = new Vector();
    Vector extendedEdges = new Vector();

    for ( int i = 0; i < cnodes.length; i++) {
      if ( cnodes[ i].isChangeable() && cnodes[ i].isCollapsed()) {
        cnodes[ i].toggleState();
        extended.add( cnodes[ i]);
      }
    }

    JNetEdgePic[] edges = (JNetEdgePic[]) getLinks();
    for ( int i = 0; i < edges.length; i++) {
      if ( ! edges[ i].isVisible()) {
        extendedEdges.add( edges[ i]);
        edges[ i].setVisible( true);
      }
    }

    doLayout();

    Enumeration e = extendedEdges.elements();
    while ( e.hasMoreElements()) {
      ((JNetEdgePic) e.nextElement()).setVisible( false);
    }

    e = extended.elements();
    while ( e.hasMoreElements()) {
      ((JNetNodePic) e.nextElement()).toggleState();
    }
  }

  // setupNode runs for every container whether or not the stable layout ran, but the early returns
  // above skip it.
  for ( int i = 0; i < cnodes.length; i++) {
    cnodes[ i].setupNode();
  }

  //
  // if indicated by type element's attribute, layout on load:
  //
  if ( U.isString( typeGraph_.layoutOnLoad)) doLayout();
}


// propagate layout request back to method expand() or collapse() of ndRequestingLayout_ node:
//
private JNetContainerNodePic ndRequestingLayout_ = null;
private boolean              doExpand_ = false;

public void mouseReleased( MouseEvent evt) {

  super.mouseReleased( evt);

  // Consumes the request a node recorded during the press: a collapsed node expands and an
  // expanded one collapses. After the new layout, the view fits the whole graph after a collapse
  // or the node's bounds after an expand, as Props allows.
  if ( ndRequestingLayout_ != null && da != null) {
    if ( doExpand_) ndRequestingLayout_.expand( -1); 
    else            ndRequestingLayout_.collapse();

    myLayout( props.autoFit_Single);

    if ( ndRequestingLayout_.isCollapsed()) {
      if ( props.autoFit_Collapse) da.setScaleToFit( .1, props.autoFit_scaleMax, null);
    } else {
      if ( props.nodeFit_Expand) da.setScaleToFit( .1, props.autoFit_scaleMax, ndRequestingLayout_.getBounds());        
    }
    ndRequestingLayout_ = null;

  } else return;
}


void requestLayout( JNetContainerNodePic nd, boolean doExpand) {
  ndRequestingLayout_ = nd;
  doExpand_           = doExpand;
}



void myLayout( boolean doScaleToFit) {

  super.doLayout();

  if ( da != null && doScaleToFit && da.isShowing()) da.setScaleToFit( .1, props.autoFit_scaleMax, null);

  if ( win != null && win.isShowing()) win.repaintAll();
}


private void setState( boolean isCollapsed) {

  JNetNodePic[] cnodes = (JNetNodePic[]) vConts.toArray( new JNetNodePic[ vConts.size()]);

  for ( int i = 0; i < cnodes.length; i++) {
    // Only changeable containers not already in the target state are toggled, so a repeated call
    // changes nothing, and layout runs once at the end.
    if ( cnodes[ i].isChangeable() && isCollapsed != cnodes[ i].isCollapsed()) {
      cnodes[ i].toggleState();
    }
  }
  myLayout( props.autoFit_All);
}


public void collapseAll() {
  setState( true);
}


public void expandAll() {
  setState( false);
}


}
