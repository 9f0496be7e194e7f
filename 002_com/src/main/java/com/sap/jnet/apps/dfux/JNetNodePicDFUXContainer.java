/*
 * Container node whose label 0 toggles it. A hit records an expand or collapse request with the
 * graph, which carries it out on mouse release, and after each successful toggle label 2 is
 * visible only while the node is collapsed.
 */
package com.sap.jnet.apps.dfux;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

class JNetNodePicDFUXContainer extends JNetContainerNodePic {

private static final int ILAB_PLUSMINUS_ = 0;

JNetGraphPic graph_;


public JNetNodePicDFUXContainer( JNetGraph jng, JNetTypeNode nodeType) {
  super( jng, nodeType);
  graph_ = (JNetGraphPic) jng;
  setSelectionDeco( false);
}


protected JNetError toggleState() {

  JNetError err = super.toggleState();
  if ( err != null) return err;
  // The length check keeps nodes with fewer than three labels from indexing past the array.
  if ( labels_ != null && labels_.length > 2) {
    if ( labels_[ 2] != null) labels_[ 2].setVisible( isCollapsed_);
  }
  return err;
}


protected int getSelectableLabel( int xShape, int yShape) {

  int index = super.getSelectableLabel( xShape, yShape);

  if ( ILAB_PLUSMINUS_ == index) graph_.requestLayout( this, isCollapsed_);

  return index;
}



boolean isChangeable() { return typeNode_.container.isChangeable; }



}
