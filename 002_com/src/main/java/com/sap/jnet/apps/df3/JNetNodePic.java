/*
 * Container node whose labels after the zoom label are shown only while it is collapsed. A hit on
 * the zoom label asks the graph to expand or collapse the node on the next mouse release.
 */
package com.sap.jnet.apps.df3;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

import java.awt.Image;

class JNetNodePic extends JNetContainerNodePic {

private static final String ID_ZOOM_LABEL = "zoomLabel";

/**
 * Index of the label with ID zoomLabel in the node layout, falling back to 1 when the layout has
 * none.
 */
private int       iZoomLabel_ = 1;
JNetGraphPic      graph_;


public JNetNodePic( JNetGraph jng, JNetTypeNode nodeType) {
  super( jng, nodeType);
  graph_ = (JNetGraphPic) jng;

  if ( ! graph_.props.enableExpliciteContainerLinks) {
    setLinksPartnerSensitive( true);
  }

  iZoomLabel_ = typeNode_.layout.getComponentIndexForID( ID_ZOOM_LABEL);
  if ( -1 == iZoomLabel_) iZoomLabel_ = 1;

  if ( isChangeable()) {
    // At construction the labels after the zoom label are hidden; toggleState later shows them
    // only while the node is collapsed.
    for ( int i = iZoomLabel_+1; i < labels_.length; i++) if ( labels_[ i] != null) labels_[ i].setVisible( false);
  }
}


protected JNetError toggleState() {

  Object[] oo = new Object[ labels_.length];
  for ( int i = 0; i < labels_.length; i++) {
    if ( labels_[ i] == null) continue;
    Image icon = null;
    if ( i > iZoomLabel_) icon = labels_[ i].getIcon();
    if ( null != icon) oo[ i] = icon;
    else               oo[ i] = labels_[ i].getText();
  }

  JNetError err = super.toggleState();
  if ( err != null) {
    return err;
  }

  for ( int i = iZoomLabel_+1; i < labels_.length; i++) {
    if ( labels_[ i] != null) labels_[ i].setVisible( isCollapsed_);
  }
  return err;
}



public int getSelectableLabel( int xShape, int yShape) {

  if ( ! typeNode_.container.isChangeable) return -1;

  int index = super.getSelectableLabel( xShape, yShape);

  // isCollapsed_ is passed as doExpand, so a collapsed node expands and an expanded one collapses
  // on release.
  if ( index == iZoomLabel_) graph_.requestLayout( this, isCollapsed_);

  return index;
}



void setupNode() {
  // A collapsed container that cannot change has its zoom label hidden; getSelectableLabel never
  // reports hits for such nodes.
  if ( typeNode_.container.isCollapsed && ! typeNode_.container.isChangeable && -1 != iZoomLabel_) {
    labels_[ iZoomLabel_].setVisible( false);
  }
}


boolean isChangeable() { return typeNode_.container.isChangeable; }


}
