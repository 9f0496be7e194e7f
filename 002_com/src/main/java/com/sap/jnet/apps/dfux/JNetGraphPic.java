/*
 * Graph picture that builds its own node classes, registers containers, gives them a stable
 * initial layout, and carries out single-node expand or collapse requests when the mouse is
 * released. A hit on a container's plus-minus label calls requestLayout; mouseReleased then
 * toggles, lays the graph out again and may scale the view to fit according to Props. The drawing
 * area fills da through setGraph, and setSelected lets nodes select themselves.
 */
package com.sap.jnet.apps.dfux;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {



Props props = null;


JNcAppWindow win;
/**
 * Assigned by the drawing area's setGraph; while it is null, mouseReleased ignores pending
 * requests and myLayout never fits.
 */
JNcDrawingArea da;

/**
 * Container nodes in creation order; fromDOMElement and setState work on an array snapshot of it.
 */
private Vector vConts_ = new Vector();


public JNetGraphPic( JNet jnet) { 

super( jnet);
win   = (JNcAppWindow) jnet.getRootWindow();
props = new Props( jnet);
}



/**
 * Every node gets a subclass from this package; only containers are added to vConts_.
 */
protected JNetNodePic createNode( JNetTypeNode nodeType) {

JNetNodePic ndp = null;

if ( nodeType.container != null) {

	ndp = new JNetNodePicDFUXContainer( this, nodeType);
	vConts_.add( ndp);

} else {

	ndp = new JNetNodePicDFUX( this, nodeType);
}
      
return ndp;
}



public void fromDOMElement( UDOMElement element) {

super.fromDOMElement( element, true, false);

if ( null == type_) return;
if ( !U.isString( type_.tname)) return;



/******
* for a stable layout, lay out with all changeable containers expanded and all links visible,
* then restore the previous states
*/
JNetNodePicDFUXContainer[] cnodes = (JNetNodePicDFUXContainer[]) vConts_.toArray( new JNetNodePicDFUXContainer[ vConts_.size()]);

  Vector extended = new Vector();
  Vector extendedEdges = new Vector();

  setActiveLayoutType( JNetLayouter.Type.names[ 3]);
  JNetLayouter d2params = getLayouterForType( JNetLayouter.Type.names[ 3]);
  if ( d2params == null) return;

  // With STABLE_LAYOUT, layout runs on the fully expanded graph so positions don't depend on
  // current collapse states; only the containers and links changed here are recorded and switched
  // back afterwards.
  if ( d2params.getPropertyBoolean( "STABLE_LAYOUT")) {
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
      ((JNetNodePicDFUXContainer) e.nextElement()).toggleState();
    }
  }



//
// if indicated by type element's attribute, layout on load:
//

if ( U.isString( typeGraph_.layoutOnLoad)) { 

  doLayout();
}


}



/***********
* propagate layout request back to method expand() or collapse() of ndRequestingLayout_ node
*/

private JNetContainerNodePic ndRequestingLayout_ = null;
private boolean              doExpand_ = false;


public void mouseReleased( MouseEvent evt) {

super.mouseReleased( evt);

// Nothing happens unless a node recorded a request and the drawing area is attached; otherwise the
// request stays pending.
if ( ndRequestingLayout_ == null || da == null) return;

if ( doExpand_) {
	ndRequestingLayout_.expand( -1); 
} else {
	ndRequestingLayout_.collapse();
}

// After the new layout, the view fits the whole graph when the node ended collapsed, or the node's
// bounds when it ended expanded, each only if Props enables it.
myLayout( props.autoFit_Single);

if ( ndRequestingLayout_.isCollapsed()) {
	if ( props.autoFit_Collapse) da.setScaleToFit( 0.1, props.autoFit_scaleMax, null);
} else {
	if ( props.nodeFit_Expand) da.setScaleToFit( 0.1, props.autoFit_scaleMax, ndRequestingLayout_.getBounds());        
}

ndRequestingLayout_ = null;


}



void requestLayout( JNetContainerNodePic nd, boolean doExpand) {

ndRequestingLayout_ = nd;
doExpand_           = doExpand;
}



private void myLayout( boolean doScaleToFit) {

  super.doLayout();

  if ( da != null && doScaleToFit && da.isShowing()) da.setScaleToFit( 0.1, props.autoFit_scaleMax, null);

  if ( win != null && win.isShowing()) win.repaintAll();
}



private void setState( boolean isCollapsed) {

JNetNodePicDFUXContainer[] cnodes = (JNetNodePicDFUXContainer[]) vConts_.toArray( new JNetNodePicDFUXContainer[ vConts_.size()]);

for ( int i = 0; i < cnodes.length; i++) {
	// Only changeable containers not already in the target state are toggled, so a repeated call
	// changes nothing, and layout runs once at the end.
	if ( cnodes[ i].isChangeable() && isCollapsed != cnodes[ i].isCollapsed()) {
		cnodes[ i].toggleState(); 
	}
}

myLayout( props.autoFit_All);
}



public void collapseAll() { setState( true); }
public void expandAll()   { setState( false); }



void setSelected( UGSelectable node){ selMan_.setSelected( node); }



}
