/*
 * Edge for the RPM tree that shows two selection decorations at its ends and lets the user drag
 * the start decoration. While a drag runs, dragTo keeps a fixed end point and the cursor position,
 * and draw paints a plain line between them instead of the edge. At drag start it also sets the
 * dragging flag that JNetGraphPic.setLinkTo checks when the edge is dropped.
 */
package com.sap.jnet.apps.rpm;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeShape;
import com.sap.jnet.u.g.UGShape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/** Edge for RPM. */
class RpmEdgePic extends JNetEdgePic
   {
   /**
    * The half sizes and the drag color are static, so the first edge to compute them sets them for
    * every edge.
    */
   private static Dimension[] DIM_DECOS = null;
   private static Color       CLR_DRAG = null;
   private UGShape[] selDecos_ = null;
   
   protected RpmEdgePic (JNetTypeEdge type, JNetNodeIOPic from, JNetNodeIOPic to)  {  super (type, from, to);   }

   private void setDeco (int i, Point[] pts)
      {
      // Index 0 sits at the path's first point by the source socket. Index 1 sits at its last
      // point by the target socket, or by the source when there is no target.
      Point pt = (i == 0) ? new Point (pts[0]) : new Point (pts[pts.length-1]);
      if (DIM_DECOS == null)   DIM_DECOS = new Dimension[2];
      if (DIM_DECOS[i] == null)
         DIM_DECOS[i] = new Dimension (selDecos_[i].getWidth()/2, selDecos_[i].getHeight()/2);
      // shift the deco away from the socket side by half its size
      switch ((i==0) ? from_.getSide() : (to_==null)?from_.getSide():to_.getSide())
         {
         // Sides 0 to 3 push the decoration up, right, down and left; e.g. a 10 by 8 decoration on
         // side 1 moves 5 pixels right.
         case 0:  pt.y -= DIM_DECOS[i].height;  break;
         case 1:  pt.x += DIM_DECOS[i].width;   break;
         case 2:  pt.y += DIM_DECOS[i].height;  break;
         case 3:  pt.x -= DIM_DECOS[i].width;   break;
         }
      selDecos_[i].setOrg (pt.x, pt.y);
      }

   private boolean isDragging_ = false;
   void setDragging (boolean drag) { isDragging_ = drag;  }
   boolean isDragging ()  { return isDragging_;  }

   private Point    ptEnd_ = null;
   private Point    ptStart_ = new Point();
   
   public void draw (Graphics g, boolean selected)
      {
      if (ptEnd_ != null)
         {
         Color clr = g.getColor();
         if (CLR_DRAG == null)
            CLR_DRAG = JNetTypeColor.createObject((JNetTypeColor)jnet_.getType(1,"RPMColor.Edge"));
         g.setColor (CLR_DRAG);
         g.drawLine (ptStart_.x, ptStart_.y, ptEnd_.x, ptEnd_.y);
         g.setColor (clr);
         // The start decoration follows the cursor while the target decoration stays where it was.
         selDecos_[0].setOrg (ptStart_.x, ptStart_.y);
         selDecos_[0].draw (g);
         selDecos_[1].draw (g);
         }
      else
      {
      super.draw (g, selected);  // paint edge

      if (selected)
         {
         // The decoration shapes are created on the first selected draw. dragTo reads them, so a
         // drag must come after such a draw.
         if (selDecos_ == null)
            {
            selDecos_ = new UGShape[2];
            selDecos_[0] = JNetTypeShape.createShape (jnet_, (JNetTypeShape) jnet_.getType (5, "RPM.EdgeSelectionShape"));
            selDecos_[1] = JNetTypeShape.createShape (jnet_, (JNetTypeShape) jnet_.getType (5, "RPM.EdgeTargetSelectionShape"));
            }
         if (selDecos_ != null)
            {
            Point[] pts = getPath();
            for (int i = 0;  i < selDecos_.length; i++)
               if (selDecos_[i] != null)
                  {
                  setDeco (i, pts);
                  selDecos_[i].setVisible (true);
                  selDecos_[i].draw(g);
                  }
            }
         }
      else // not selected
      if (selDecos_ != null)
         for (int i = 0;  i < selDecos_.length; i++)
            if (selDecos_[i] != null)
               selDecos_[i].setVisible (false);
         }
      } 

   public boolean dragTo (int newX, int newY, boolean shift, short state)
      {
      boolean b = super.dragTo (newX, newY, shift, state);
      
      if (state == 0)
         {
         // State 0 begins the drag and fixes the line's end at the target decoration. State 2 ends
         // it, and normal drawing resumes.
         ptEnd_ = selDecos_[1].getPos();
         setDragging (true);
         }
      else
      if (state == 2)
   	 ptEnd_ = null;
      
      ptStart_.setLocation (newX, newY);
   
      return b;
      }

   }
