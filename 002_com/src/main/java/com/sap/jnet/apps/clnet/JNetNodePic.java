/*
 * Container node whose label at index 1 works as a zoom toggle: clicking it expands or collapses
 * the container and then lays out the whole graph again. Links are made partner sensitive.
 */
package com.sap.jnet.apps.clnet;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

class
JNetNodePic
  extends JNetContainerNodePic
{
  JNetGraphPic  graph_;

  public
   JNetNodePic( JNetGraph  parent_,
                JNetTypeNode tpNode_   )
  {
    super(parent_, tpNode_);

    setLinksPartnerSensitive(true);
    graph_ = (JNetGraphPic) parent_;
  }



  private int iZoomLabel_ = 1;


  public
  int
  getSelectableLabel( int xAbs,
                      int yAbs  )
  {
    // Containers whose type is not changeable report no selectable label and never toggle.
    if( !typeNode_.container.isChangeable )
      return( -1 );

    int ix = super.getSelectableLabel(xAbs, yAbs);

    if( ix == iZoomLabel_ ) 
    {
      if(isCollapsed_) 
        expand(-1);
      else 
        collapse();

      graph_.myLayout(true);
    }

    // The hit label index is returned even after toggling, so the caller still sees which label
    // was clicked.
    return(ix);
  }


  protected
  JNetError
  toggleState()
  {
    return(super.toggleState());
  }

}
