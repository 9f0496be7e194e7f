/*
 * Previews a stroke and an optional marker. A horizontal line is drawn across the middle of the
 * panel with the stroke, or with the null stroke when none is set, and the marker is moved to the
 * panel's center and painted over the line.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICStroke;
import com.briviVex.graphics.gfx2D.ICMarker2D;
import com.briviVex.gui.dialog.ICPanel;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;

public class ICPreviewStroke extends ICPanel
{
  public ICStroke stroke;
  public ICMarker2D marker;

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICPreviewStroke(ICSystemEnvironment _envSys, String _title) {
    super(_envSys, null, null, null);
    envGfx.setMetricSystem(2);
    setBorder(BorderFactory.createTitledBorder(_title));
  }

  //==========================================================================
  //  P a i n t
  //==========================================================================

  public Dimension getPreferredSize() {
    return new Dimension(100, 80);
  }

  public void paintComponent(Graphics _g) {
    fillBack(_g);

    ICGraphics g = envGfx.createGraphics(_g);
    Dimension dimLog = g.toLog(getSize());

    if (stroke != null)
      g.use(stroke);
    else
      g.use(ICGraphics.STROKE_NULL);
    // The line starts 15 pixels from the left edge and ends 16 pixels before the right, both
    // converted to logical units.
    g.drawLine(g.toLog(15), dimLog.height/2, dimLog.width-g.toLog(16), dimLog.height/2);
    if (marker != null) {
      marker.setPosition(dimLog.width/2, dimLog.height/2);
      marker.paint(g);
    }
    g.restoreAWTGfx();
  }
}
