/*
 * Draws a 3D area series with one optional data label for each point, placed at the matching
 * vertex of the area's top outline and projected to the screen. The label hooks of ICArea3D are
 * overridden to paint, select and hit-test these labels; they ignore the width, depth and height
 * arguments and use the vertex positions instead. getLabelPos writes the current anchor into three
 * shared fields that each hook reads right after calling it.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx3D.ICArea3D;
import com.briviVex.graphics.gfx3D.ICGfxEnvironment3D;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

//
// This class represents a 3D area chart.
class Chart3DArea extends ICArea3D implements CHTConstant
{
  /**
   * Label i belongs to vertexListTop.vertex[i], and an entry may be null.
   */
  private ICVectorObject labels = new ICVectorObject();
  /**
   * Scratch anchor filled by getLabelPos and read right after each call.
   */
  private double labelPosX = 0;
  private double labelPosY = 0;
  private double labelPosZ = 0;

  // Constructor
  public Chart3DArea(ICGfxEnvironment3D env, int max, boolean showblack)
  {
    super(env ,max, showblack);
  }

  // Add a label for the area.
  public void addLabel(CHTDataLabel l)
  {
    labels.add(l);
  }

  private void getLabelPos(int i)
  {
    // When i is not below the label count, the earlier anchor stays in place.
    if (i < labels.getSize())
    {
      labelPosX = vertexListTop.vertex[i].x;
      labelPosY = vertexListTop.vertex[i].y;
      labelPosZ = vertexListTop.vertex[i].z;
    }
  }

  // Overwrite the method.
  protected void paintlabel(ICGraphics3D g3D, double width, double depth, double height)
  {
    CHTDataLabel l;
    Point p2D;
    ICInsets bounds;
    int size = labels.getSize();

    for (int index = 0; index < size; index++)
    {
      l = (CHTDataLabel) labels.getAt(index);
      getLabelPos(index);

      // Null labels and labels of type 0 take no space and draw nothing.
      if ((l == null) || (l.type == 0))
        continue;

      p2D = g3D.env3D.to2D(labelPosX, labelPosY, labelPosZ);
      // Zero-size insets at the anchor; the label works out its own extent around that point.
      bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);

      // The label is told its point index before painting, so it can show the value for that
      // point.
      l.index = index;
      l.paint(g3D.gfx2D, bounds);
    }
  }

  // Overwrite the method.
  protected void getLabelSelectionPts(double width, double depth, double height, ICVectorPoint pts, boolean isCorner)
  {
    CHTDataLabel l;

    // Only the last label gives selection points.
    int index = labels.getSize() - 1;
    l = (CHTDataLabel) labels.getAt(index);

    getLabelPos(index);

    if ((l == null) || (l.type == 0))
      return;

    ICInsets bounds;

    Point p2D = envGfx.to2D(labelPosX, labelPosY, labelPosZ);
    bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);

    l.getBounds(bounds);

    // Corner mode gives four corner points; otherwise it gives the midpoints of the left and right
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
    int index;
    CHTDataLabel l;
    Point p2D;
    ICInsets bounds;

    // The search runs from the last label to the first, so the label painted last, which lies on
    // top, wins the hit.
    for (index = labels.getSize() - 1; index >= 0; index--)
    {
      l = (CHTDataLabel) labels.getAt(index);

      getLabelPos(index);

      if ((l == null) || (l.type == 0))
        continue;

      p2D = envGfx.to2D(labelPosX, labelPosY, labelPosZ);
      bounds = new ICInsets(p2D.y, p2D.x, p2D.y, p2D.x);
      l.index = index;
      if (l.isHit(bounds, mouse))
      {
        // The hit point is stored in the inherited index field.
        this.index = index;
        return true;
      }
    }
    return false;
  }
}
