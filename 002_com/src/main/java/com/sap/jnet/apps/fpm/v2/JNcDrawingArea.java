/*
 * Adapts the general drawing area for the FPM editor. The constructor sets the zoom step to 0.25,
 * tells the event manager to preserve its queue, and frames the tools area's top component with
 * the border colour. During layout it applies the same border to the first enclosing JScrollPane
 * it finds. It accepts drops only when the current tools-area drag source wraps a node: the node
 * is handed to JNetGraphPic.nodeDropped, the tools item is told of the drop, and the drop is
 * accepted; every other case ends in rejectDrop.
 */
package com.sap.jnet.apps.fpm.v2;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.u.g.c.UGC;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

// =============================================================================
/**
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
   public JNcDrawingArea (JNet jnet)
   {
      super(jnet);
      setZoomDifference(0.25);

      jnet.getEventManager().setPreserveQ(true);

      JNcToolsArea jta = ((JNcAppWindow) jnet.getRootWindow()).getToolsArea();
      if (jta != null) {
         Component c = jta.getTopComponent();
         if (c != null && c instanceof JComponent)
            ((JComponent) c).setBorder(new LineBorder(CLR_BORDER));
      }
   }

   // set once the border of the enclosing scroll pane has been applied
   private boolean frameDone_ = false;

   public void doLayout ()
   {
      super.doLayout();
      // The enclosing scroll pane may not exist yet at construction, so the search runs on each
      // layout until a JScrollPane ancestor is found, and then stops for good.
      if (!frameDone_) {
         Component parents[] = UGC.getParents(this);
         if (parents != null) {
            for (int i = 0; i < parents.length; i++) {
               if (parents[i] != null && parents[i] instanceof JScrollPane) {
                  ((JScrollPane) parents[i]).setBorder(new LineBorder(CLR_BORDER));
                  frameDone_ = true;
                  break;
               }
            }
         }
      }
   }

   /**
    * Eventhandler for when nodes are dropped by the user.
    *
    * @param evt The DropTargetDropEvent.
    */
   public void drop (DropTargetDropEvent evt)
   {
      try {
         Transferable transfr = evt.getTransferable();
         if (transfr.isDataFlavorSupported(DataFlavor.stringFlavor)) {

            JNetToolsItem ti = JNcToolsArea.getCurrentDragSource();

            if (ti != null) {
               // Header panels carry no node, so getNode returns null and the drop is rejected; a
               // custom component that is not an FPMToolsItem raises ClassCastException, which the
               // catch below handles.
               FPMNodePic np = ((FPMToolsItem) ti.getCustomComponent()).getNode();
               if (np != null) {
                  ((JNetGraphPic) jnGraphPic_).nodeDropped(np, evt.getLocation());

                  // The node is placed first and the drop reported second, so the tools item
                  // learns of the drop only after the node is on the canvas.
                  ti.reportDrop(np);

                  evt.acceptDrop(evt.getDropAction());
                  evt.getDropTargetContext().dropComplete(true);

                  repaint();
                  return;
               }
            }
         }
      } catch(Exception e) {
         // Any exception is reported and then falls through to rejectDrop, so a failed drop is
         // never left unanswered.
         jnet_.handleException(e);
      }
      evt.rejectDrop();
   }

   // -- c o n s t a n t s ...

   private static final Color CLR_BORDER = new Color(125, 154, 185);
}
