/*
 * Draws an edge that, when drawn for interaction, puts two selection shapes at the ends of its
 * path. Each shape is pushed off the port by half its own size. Selection tests first clear the
 * graph's active port and label.
 */
package com.sap.jnet.apps.wined;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGShape;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

class WinedEdgePic extends JNetEdgePic {
  /**
   * Half-sizes of the two decoration shapes. The array is static, so it is computed once from the
   * first edge's shapes and shared by every edge.
   */
  private static Dimension[] DIM_DECOS = null;
  protected WinedEdgePic(JNetTypeEdge typeEdge, JNetNodeIOPic from, JNetNodeIOPic to) {
    super(typeEdge,from,to);
  }

  private UGShape[] selDecos_ = null;
  public boolean testSelection(UGSelectable.Selection selection) {
    ((JNetGraphPic)parent_).setActivePort(null);
    ((JNetGraphPic)parent_).setActiveLabel(null);
    return super.testSelection(selection);
  }

  private void setDeco(int idShape, Point[] path) {
    // Shape 0 sits at the first path point and shape 1 at the last.
    Point pt = idShape==0 ? new Point(path[0]) : new Point(path[path.length-1]);
    if (DIM_DECOS==null) DIM_DECOS = new Dimension[2];
    if (DIM_DECOS[idShape]==null) DIM_DECOS[idShape] = new Dimension(selDecos_[idShape].getWidth()/2,
                                                                     selDecos_[idShape].getHeight()/2);
    // The end shape uses the target port's side. When the edge has no target yet, as when
    // ViewNode.createEdge builds it, it uses the source port's side.
    int side = idShape==0 ? from_.getSide() : (to_==null ? from_.getSide() : to_.getSide());
    switch (side) {
      case 0:pt.y -= DIM_DECOS[idShape].height; break;
      case 1:pt.x += DIM_DECOS[idShape].width; break;
      case 2:pt.y += DIM_DECOS[idShape].height; break;
      case 3:pt.x -= DIM_DECOS[idShape].width; break;
    }
    selDecos_[idShape].setOrg(pt.x,pt.y);
  }
  public void draw(Graphics g, boolean forInteraction) {
    super.draw(g,forInteraction);
    if (forInteraction) {
      // Both shapes are created once per edge, on its first interactive draw. When the edge is
      // drawn normally they are hidden.
      if (selDecos_==null) {
        selDecos_ = new UGShape[2];
        selDecos_[0] = JNetTypeShape.createShape(jnet_,(JNetTypeShape)jnet_.getType(5,"WE.EdgeSourceSelectionShape"));
        selDecos_[1] = JNetTypeShape.createShape(jnet_,(JNetTypeShape)jnet_.getType(5,"WE.EdgeSelectionShape"));
      }
      if (selDecos_!=null) {
        Point[] p = getPath();
        for (int i=0; i<selDecos_.length; i++) if (selDecos_[i]!=null) {
          setDeco(i,p);
          selDecos_[i].setVisible(true);
          selDecos_[i].draw(g);
        }
      }
    } else if (selDecos_!=null) {
      for (int i=0; i<selDecos_.length; i++) if (selDecos_[i]!=null) selDecos_[i].setVisible(false);
    }
  }
}
