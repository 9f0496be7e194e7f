/*
 * Previews a stroke and paint pair by filling a rectangle with them inside a titled border. A null
 * field is replaced by the matching null constant of ICGraphics, and when both are null only the
 * background is painted.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.dialog.ICPanel;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class ICPreviewPaint extends ICPanel
{
  public ICStroke stroke;
  public ICPaint paint;

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICPreviewPaint(ICSystemEnvironment _envSys, String _title) {
    super(_envSys, null, null, null);
    envGfx.setMetricSystem(2);
    setOpaque(true);
    setBorder(BorderFactory.createTitledBorder(_title));
  }

  //==========================================================================
  //  P a i n t
  //==========================================================================

  public Dimension getPreferredSize() {
    return new Dimension(150, 150);
  }

  public void paintComponent(Graphics _g) {
    fillBack(_g);

    if (stroke == null && paint == null)
      return;

    ICGraphics g = envGfx.createGraphics(_g);
    Insets ins = g.toLog(getBorder().getBorderInsets(this));
    int dot = g.toLog(1);
    Dimension dimLog = g.toLog(getSize());

    if (stroke != null)
      g.use(stroke);
    else
      g.use(ICGraphics.STROKE_NULL);
    if (paint != null)
      g.use(paint);
    else
      g.use(ICGraphics.PAINT_NULL);
    // Sizes are in logical units. The rectangle stays 200 units inside each border inset, so 400
    // comes off each dimension. One pixel converted to logical units (dot) is added back so the
    // fill reaches the last pixel column and row.
    g.fillRect(ins.left + 200, ins.top + 200,
               dimLog.width - ins.left - ins.right - 400 + dot,
               dimLog.height - ins.top - ins.bottom - 400 + dot);
    g.restoreAWTGfx();
  }
}
