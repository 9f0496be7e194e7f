package com.sap.jnet.apps.fpm;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcToolsArea;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;

public class
JNcDrawingArea
  extends com.sap.jnet.clib.JNcDrawingArea
{
  public JNcDrawingArea(JNet _jnet)
  {
    super(_jnet);
  }

//-----------------------------------------------------------------------------

  // we support JNet specific drop operations
  // a) dropping a JNetToolsItem from a JNcToolsArea
  //    For this, we place its predefined JNetNodePic into the drawing area
  //
  public void
  drop(DropTargetDropEvent dtde)
  {
    try
    {
      Transferable tr = dtde.getTransferable();

      // Only string-flavoured transfers are considered. The payload itself is ignored and the node
      // comes from the current drag source.
      if (tr.isDataFlavorSupported(DataFlavor.stringFlavor))
      {
        FPMNodePic nd = null;
        JNetToolsItem ti = JNcToolsArea.getCurrentDragSource();
        if (ti != null)
        {
          // Assumes every tools item here wraps an FPMToolsItem. Any other custom component throws
          // ClassCastException, which the catch block handles, and the drop is rejected.
          nd = ((FPMToolsItem)ti.getCustomComponent()).getNode();
          if (nd != null)
          {
            // scenario a)
            ((JNetGraphPic)jnGraphPic_).nodeDropped(nd, dtde.getLocation());
            ti.reportDrop(/*node*/nd);
            // acceptDrop must come before dropComplete. The early return skips the rejectDrop
            // below.
            dtde.acceptDrop(dtde.getDropAction());
            dtde.getDropTargetContext().dropComplete(true);
            repaint();
            return;
          }
        }
      }
    }
    catch(Exception e)
    {
      jnet_.handleException(e);
    }
    // Reached when the flavour is unsupported, nothing is being dragged, or an exception was
    // thrown.
    dtde.rejectDrop();
  }
}
