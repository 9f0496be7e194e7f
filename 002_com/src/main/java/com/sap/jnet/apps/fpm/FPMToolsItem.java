/*
 * Swing panel that shows one FPMNodePic as an entry in the FPM palette. The panel takes the node's
 * size and paints the node with drawAsToolsItem, and getNode lets the drawing area find which node
 * was dropped.
 */
package com.sap.jnet.apps.fpm;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

/*
** This class represents a FPM tools area entry for a predefined
** FPM node (@FPMNodePic), which is placed on Drop (@JNcDrawingArea).
*/
public class FPMToolsItem
  extends JPanel
{
//-----------------------------------------------------------------------------
  FPMToolsItem(FPMNodePic _nd)
  {
    super();
    nd_ = _nd;
  }

//-----------------------------------------------------------------------------
  public Dimension
  getPreferredSize()
  {
    Dimension result = super.getPreferredSize();
    // Fallback of 120x60, used when there is no node or the node has no bounds.
    result.width = 120;
    result.height = 60;
    if (nd_ != null)
    {
      Rectangle bounds = nd_.getBounds();
      if (bounds != null)
      {
        // The panel matches the node's own size, so the preview is drawn without scaling.
        result.width = bounds.width;
        result.height = bounds.height;
      }
    }
    return result;
  }

//-----------------------------------------------------------------------------
  public void
  paintComponent(Graphics g)
  {
    if (nd_ != null)
    {
      // Paints only the node; with no node the panel paints nothing.
      nd_.drawAsToolsItem(g);
    }
  }

//-----------------------------------------------------------------------------
  public String
  toString()
  {
    return "FPMToolsItem(" + nd_.getID() + ")";
  }

//-----------------------------------------------------------------------------
  FPMNodePic
  getNode() { return nd_; }

//-----------------------------------------------------------------------------
  FPMNodePic nd_ = null;
//-----------------------------------------------------------------------------
}
