/*
 * Draws a 3D pie slice that can carry one data label. The label is anchored at the point (width,
 * depth, height) that the ICPiePiece3D base passes to its label hooks, projected to the screen.
 * Painting, selection handles and hit testing all build the same zero-size insets at that point,
 * so the handles and the hit area match the drawn label.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.graphics.gfx3D.ICPiePiece3D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

// This class has the pie solid.
class Chart3DPie extends ICPiePiece3D implements CHTConstant
{
  /**
   * Stays null when the slice has no label; each hook then does nothing.
   */
  CHTDataLabel dataLabel;

  // Constructor
  public Chart3DPie(ICGfxEnvironment3D env, int max, boolean showblack)
  {
    super(env, max, showblack);
  }

  // Overwrite the method.
  protected void paintlabel(ICGraphics3D g3D, double width, double depth, double height)
  {
    if ((dataLabel == null) || (dataLabel.type == CT_DATALABELS_SHOW_NONE))
      return;

    Point p2D = g3D.env3D.to2D(width, depth, height);
    ICInsets bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);

    // The slice's own index is set on the label before painting, so the text is for this slice.
    dataLabel.index = index;
    dataLabel.paint(g3D.gfx2D, bounds);
  }

  // Overwrite the method
  protected void getLabelSelectionPts(double width, double depth, double height, ICVectorPoint pts, boolean isCorner)
  {
    if ((dataLabel == null) || (dataLabel.type == CT_DATALABELS_SHOW_NONE))
      return;

    ICInsets bounds;

    Point p2D = envGfx.to2D(width, depth, height);
    bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);

    // getBounds widens the anchor-point insets to the full label box, and the handles are taken
    // from that box.
    dataLabel.getBounds(bounds);

    // Corner mode gives four corner points; otherwise it gives the middles of the left and right
    // edges.
    if (isCorner)
    {
      pts.add(new Point(bounds.left, bounds.bottom));
      pts.add(new Point(bounds.left, bounds.top));
      pts.add(new Point(bounds.right, bounds.top));
      pts.add(new Point(bounds.right, bounds.bottom));
    }
    else
    {
      pts.add(new Point(bounds.left, bounds.getCenterY()));
      pts.add(new Point(bounds.right, bounds.getCenterY()));
    }
  }

  // Overwrite the method
  protected boolean isHitLabel(double width, double depth, double height, Point mouse)
  {
    if ((dataLabel == null) || (dataLabel.type == CT_DATALABELS_SHOW_NONE))
      return false;

    Point p2D = envGfx.to2D(width, depth, height);
    // The hit area uses the same anchor bounds as the painted label.
    ICInsets bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);

    // The index is set here as well, since the label text, and so its hit area, can depend on it.
    dataLabel.index = index;
    if (dataLabel.isHit(bounds, mouse))
    {
      return true;
    }
    return false;
  }
}
