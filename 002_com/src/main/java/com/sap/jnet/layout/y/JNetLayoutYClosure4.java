package com.sap.jnet.layout.y;

import java.awt.geom.Rectangle2D;

import y.base.EdgeList;
import y.base.NodeList;
import y.geom.YPoint;
import y.geom.YRectangle;
import y.layout.ComponentLayouter;
import y.layout.LayoutGraph;

/**
** Component layouter that places the components side by side, left to right.
** Based on the <em>y</em>layouting package.<br>
** This class is intended to be instantiated and used by
** <a href="JNetLayoutY.html">JNetLayoutY</a>,
** so it always has access to member variables.
**/
class
JNetLayoutYClosure4 extends ComponentLayouter
{
  private final JNetLayoutY owner;

  JNetLayoutYClosure4(final JNetLayoutY _owner)
    {
    owner = _owner;
    }

  protected void
  arrangeComponents(
    final LayoutGraph graph,
    final NodeList[] components,
    final EdgeList[] replacedEdges,
    YRectangle[] componentRects,
    Rectangle2D[] cycleRects)
    {
    // Running left edge of the next component; each one starts where the previous one ended plus
    // the owner's node spacing, so 100 and 80 wide components with spacing 20 land at x 0 and 120.
    double xPos = 0;

    for (int i = 0; i < components.length; i++)
      {
      final YPoint pPos = new YPoint(xPos,0);

      // Assumes replacedEdges and componentRects are indexed in step with components.
      setOrigin(graph, components[i], replacedEdges[i], pPos, componentRects[i]);

      xPos += componentRects[i].width + owner.distNodes_;
      }
    }

} // JNetLayoutYClosure4
