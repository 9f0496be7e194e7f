/*
 * Status code node that, when dragged with horiz false and strategy 0, is bounded by its parent's
 * bounds. Any call with strategy 2 or more clears those limits after the move.
 */
package com.sap.jnet.apps.mdrs.sam;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;

class StatusCode extends JNetNodePic
{

  public StatusCode(JNetGraph g, JNetTypeNode type) {
    super(g, type);
  }


  public boolean dragTo(int dx, int dy, boolean horiz, short strategy)
  {
    // keep the node inside its parent while dragging
    if (!horiz && strategy == 0)
    {
      // A node without a parent gets no drag limits.
      if (parentNode_ != null) setDragLimits(parentNode_.getBounds());
    }

    boolean check = super.dragTo(dx, dy, horiz, strategy);

    if (strategy >= 2) setDragLimits(null);

    return check;
  } // ***** dragTo
} // ***** StatusCode
