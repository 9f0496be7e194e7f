/*
 * A node whose dragging is kept inside the bounds of its parent node; the sameditor graph creates
 * it for node types whose name starts with SE.Node.StatusCode. dragTo sets the limit before
 * delegating to the base drag and clears it afterwards, so each limit lasts only for one drag.
 */
package com.sap.jnet.apps.sameditor;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;

//-----------------------------------------------------------------------------
// Class:       StatusCode
//
// Extends:     JNetNodePic
//
//-----------------------------------------------------------------------------

class StatusCode extends JNetNodePic
//-----------------------------------------------------------------------------
{
  //-----------------------------------------------------------------------------
  // Constructor: StatusCode
  //-----------------------------------------------------------------------------
  public StatusCode (JNetGraph graph, JNetTypeNode type)
  //-----------------------------------------------------------------------------
  {
    super (graph, type);
  }

  // limit dragging of node to parent node
  
  //---------------------------------------------------------------------------
  // Method:      dragTo
  //---------------------------------------------------------------------------
  public boolean dragTo (int deltaX, int deltaY, boolean bRepaint, short phase)
  //---------------------------------------------------------------------------
  {
    // The limit is set once, at phase 0 without repaint, and only when a parent exists; a node
    // with no parent drags freely.
    if (!bRepaint && 0 == phase && null != parentNode_)
    {
      setDragLimits (parentNode_.getBounds ());
    } 
    // Setting the limit first lets the base drag clamp the movement to the parent's bounds.
    boolean bStatus = super.dragTo (deltaX, deltaY, bRepaint, phase);
    // Clearing at phase 2 or later keeps an old limit from carrying over into the next drag.
    if (phase >= 2)
      setDragLimits (null);
    return bStatus;
  }
}
