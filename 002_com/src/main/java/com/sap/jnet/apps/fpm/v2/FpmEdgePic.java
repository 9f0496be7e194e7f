package com.sap.jnet.apps.fpm.v2;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGPlugOrSocket;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;

// =============================================================================
/**
 */
class FpmEdgePic extends JNetEdgePic
{
   /**
    * Cursor slot 1 is used while the edge is dragged, slot 2 for connecting.
    */
   protected FpmEdgePic (JNetTypeEdge type, JNetNodeIOPic outputPort,
      JNetNodeIOPic inputPort)
   {
      super(type, outputPort, inputPort);
      setSelectionDeco(false);
      setCursor(1, JNetGraphPic.CSR_DRAG_CONNECT);
      setCursor(2, JNetGraphPic.CSR_CONNECT);
   }

   public void draw (Graphics g, boolean hover)
   {
      // The plug deco is looked up once and cached.
      if (gPlug_ == null)
         gPlug_ = getDeco(false);

      boolean pd = gPlug_.isPlugged();
      // The plug always draws as plugged; its real state is put back afterwards so only drawing is
      // affected.
      gPlug_.setPlugged(true);
      super.draw(g, hover);
      gPlug_.setPlugged(pd);
   }

   /**
    * Is called from within JNetGraphPic when the edge is draged to the passed
    * position. Edges that are already connected are not dragged.
    *
    * @param id The drag phase; 0 highlights the edge with a solid stroke,
    *           2 resets the style.
    *
    * @return Whether the mouse did "hit" something, thus a complete (not
    *         only partly) re-draw is required.
    */
   public boolean dragTo (int xLog, int yLog, boolean start, short id)
   {
      // A connected edge is not dragged; the cursor is cleared and no repaint is asked for.
      if (getTo() != null) {
         Component comp = ((JNetGraphPic) getParent()).getComponent();

         if (comp != null) comp.setCursor(null);
         return false;
      }

      boolean repaint = super.dragTo(xLog, yLog, start, id);
      // Phase 0 shows the dragged edge thick and solid; phase 2 puts it back.
      if (id == 0)
         setStyle(true, true);
      else if (id == 2)
         setStyle(false, false);

      return repaint;
   }

   /**
    * Is the edge currently selected by the JNetGraphPic's SelectionManager?
    */
   private boolean isSelected ()
   {
      return (((JNetGraphPic) parent_).getSelectionManager().isSelected(this));
   }
   
   private void _setStroke (int stroke)
   {
      getUGEdge().setStroke(stroke);
   }
   
   /**
    * Does nothing when the thickness already matches, so repeated hover calls repaint only on
    * change.
    */
   void setStyle (boolean highlight, boolean solid)
   {
      _setStroke(solid ? 1 : 0);
      if (highlight) {
         if (getThickness() != 3) {
            setThickness(3);
            if (gPlug_ != null)
               gPlug_.setDimensions(7, 14);
            if (U.isArray(gLabels_, 1, 1))
               gLabels_[0].setBold(true);

            ((JNetGraphPic) parent_).win_.repaintAll();
         }
      } else if (getThickness() != 1) {
         setThickness(1);
         if (gPlug_ != null)
            gPlug_.setDimensions(5, 10);
         if (U.isArray(gLabels_, 1, 1))
            gLabels_[0].setBold(false);

         ((JNetGraphPic) parent_).win_.repaintAll();
      }
   }

   /**
    * In case the specified coordinates are over the edge,
    * CSR_CONNECT is returned. The edge is highlighted while hovered
    * or selected.
    *
    * @param xLog The mouse-coordinate in logical coordinate-points.
    * @param yLog The mouse-coordinate in logical coordinate-points.
    * @param oldCursor The cursor to return if the edge is not hit.
    */
   Cursor testHover (int xLog, int yLog, Cursor oldCursor)
   {
      Cursor csr = oldCursor;
      boolean atEdge = testBounds(xLog,yLog);
      // Selection keeps the edge highlighted, but the connect cursor shows only when the mouse is
      // on the edge.
      if (atEdge || isSelected()) {
         setStyle(true, false);
         csr = atEdge ? JNetGraphPic.CSR_CONNECT : oldCursor;
      } else
         setStyle(false, false);

      return csr;
   }

   // -- I N T E R N A L S ...

   private UGPlugOrSocket gPlug_ = null;
}
