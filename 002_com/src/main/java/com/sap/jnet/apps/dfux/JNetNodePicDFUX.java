/*
 * Non-container node that marks the separators listed in its type's separators property and passes
 * its selection or highlight state to its shape before drawing. A hit on label 7 selects the node
 * and opens the drawing area's popup menu near the lower-right corner of its shape.
 */
package com.sap.jnet.apps.dfux;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGNodeMandana;

import java.awt.Graphics;
import java.awt.Rectangle;

class JNetNodePicDFUX extends JNetNodePic {

private static final int  ILAB_MENU_   = 7;


public JNetNodePicDFUX( JNetGraph jng, JNetTypeNode nodeType) {

super( jng, nodeType);

setSelectionDeco( false);
}


protected void setType( JNetTypeNode nodeType) { 

super.setType( nodeType);

int[] iSep = U.parseIntArray( nodeType.getProperty( "separators"), ",");

if ( iSep != null) for (int i = 0; i < iSep.length; i++) {
  ((UGNodeMandana) gNode_).setSeparatorAt( iSep[ i], true);
}
}



public void draw( Graphics g, boolean sel) {

if ( gNode_ != null) {
  // Selection takes precedence over highlighting: state 1 when selected, otherwise 2 when
  // highlighted, otherwise 0.
  int state = (sel) ? 1 : ((isHighlighted()) ? 2 : 0);
  ((UGNodeMandana) gNode_).setState( state);
}

super.draw( g, sel);
}



protected int getSelectableLabel( int xShape, int yShape) {

int index = super.getSelectableLabel( xShape, yShape);

if ( ILAB_MENU_ == index) {

  ((JNetGraphPic) parent_).setSelected( this);
  // The popup opens 9 units left of and 8 units above the bottom-right corner of the shape's
  // bounds.
  Rectangle rShape = gNode_.getBounds();
  ((JNcDrawingArea) ((JNetGraphPic) getParent()).getComponent()).popupMenu (rShape.x + rShape.width - 9, rShape.y + rShape.height - 8, false);
}
return index;
}


}
