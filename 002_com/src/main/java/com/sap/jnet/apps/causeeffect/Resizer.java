/*
 * Resizer is a drag handle for one grid row or column; it is never saved. When a drag starts, it
 * limits how small the row or column can get. It also joins a move group with every following
 * header, handle and node. Each non-down drag step sets the header's height or width to reach the
 * handle's centre, and for columns it resizes the table cells. A grade 2 step recomputes the
 * graph's drag limits.
 */
package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Rectangle;
import java.util.Vector;

class Resizer extends JNetNodePic {
  
  private JNetGraphPic.Grid.RowOrCol roc_;

  public Resizer(JNetGraph graph, JNetTypeNode ntype, JNetGraphPic.Grid.RowOrCol roc) {
    super(graph, ntype);
    roc_ = roc;
    // The ID encodes the axis and index; for example, row 3 gives "S.R-3".
    setID("S."+(roc.isRow ? "R" : "C")+"-"+roc.index);
    setSelectionDeco(false);
  }

  public UDOMElement toDOMElement(UDOMElement parentDOM, String namespace) {
    return null;
  }

  public boolean dragTo(int relX, int relY, boolean down, short grade) {
    if (grade == 0 && !down) {      
      // The limits start as the drawing area, then the near edge is set so the handle centre stays
      // at least minSize past the header start. For example, header y 100, minSize 40 and handle
      // height 10 give a limit of y 135.
      dragLimits_ = ((JNcDrawingArea)((JNetGraphPic)parent_).getComponent()).getInnerBounds();
      int minSize = roc_.getMinSize();
      if (roc_.isRow) {
        dragLimits_.y = roc_.header.getBounds().y+minSize-bounds_.height/2;
      } else {
        dragLimits_.x = roc_.header.getBounds().x+minSize-bounds_.width/2;
      }

      // move this resizer together with all following rows or columns
      Vector v = new Vector();
      // The handle is placed first so the loop below clears the limits of every other group member
      // except it.
      v.add(this);
      JNetGraphPic.Grid.RowOrCol[] rs = (roc_.isRow) ? ((JNetGraphPic)parent_).grid_.rows : ((JNetGraphPic)parent_).grid_.cols;
      for (int i = roc_.index+1; i < rs.length; i++) {
        v.add(rs[i].header);
        v.add(rs[i].resizer);
        v.addAll(rs[i].getNodes()); 
      }
      ((JNetGraphPic)parent_).addPostIts(v,
        ((roc_.isRow) ? bounds_.y+bounds_.height/2 : bounds_.x+bounds_.width/2),
        ((roc_.isRow) ? false : true));
      JNetNodePic[] map = (JNetNodePic[])v.toArray(new JNetNodePic[v.size()]);
      for (int i = 1; i < map.length; i++) {
        map[i].setDragLimits(null);
      }
      ((JNetGraphPic)parent_).setMoveGroup(this, map);
    }
    // The superclass moves the handle, and with it the move group set up above.
    boolean moved = super.dragTo(relX, relY, down, grade);
    if (!down) {
      Rectangle b = roc_.header.getBounds();
      if (roc_.isRow) {
        // The header's extent becomes the handle centre minus the header start; for example, y
        // 195, height 10 and header y 100 give 100.
        b.height = bounds_.y+bounds_.height/2-b.y;
      } else {
        b.width  = bounds_.x+bounds_.width/2-b.x;
      }
      roc_.header.setBounds(b, grade);
      if (!roc_.isRow) {
        // Only columns carry table cells, which take the new column width.
        TableCell[] cells = roc_.getTableCells();
        if (cells!=null) {
          for (int i = 0; i < cells.length; i++) {
            cells[i].setWidth(b.width);
          }
        }
      }
    }
    if (grade == 2 && !down) {
      ((JNetGraphPic)parent_).calcDragLimits();
    }
    return moved;
  }

  void checkPotentialMove() {
    // A grade 0 step sets up limits and the move group, then a grade 2 step finishes it, all at
    // the current position.
    dragTo(bounds_.x, bounds_.y, false, (short)0);
    dragTo(bounds_.x, bounds_.y, false, (short)2);
  }

} // Resizer
