/*
 * Paints a sample text in the current font, centered on a filled background inside a titled
 * border, as a font preview. The largest of the border's four insets is used as one margin on
 * every side, and a clip set to that margin keeps the drawing off the border. The previous clip is
 * put back afterwards when there was one. The public font and previewText fields are read on each
 * paint, so callers assign them and then repaint.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.gui.dialog.ICPanel;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

public class ICPreviewFont extends ICPanel
{
  public ICFont font;
  public String previewText;
  /**
   * Field initializers run after the ICPanel constructor returns, so stroke and paint are built
   * from whatever envGfx that constructor set up.
   */
  ICStroke stroke = envGfx.createStroke();
  ICPaint paint = envGfx.createPaint();

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICPreviewFont(ICSystemEnvironment _envSys, ICFactoryColor _ofcCol) {
    this(_envSys, _ofcCol, "Vorschau");
  }

  public ICPreviewFont(ICSystemEnvironment _envSys, ICFactoryColor _ofcCol, String _title) {
    super(_envSys, null, _ofcCol, null);
    font = envGfx.createFont();
    setBorder(BorderFactory.createTitledBorder(_title));
  }

  //==========================================================================
  //  P a i n t
  //==========================================================================

  public Dimension getPreferredSize() {
    return new Dimension(150, 80);
  }

  public void paintComponent(Graphics _g) {
    if (font == null)
      return;

    Insets ins = getBorder().getBorderInsets(this);
    Dimension dGet = getSize();
    int fSize = font.stringWidth(previewText);
    int fHeight = font.getHeight();

    // The same margin is used on every side: with insets top 20 and left, right and bottom 5, the
    // offset is 20 all round.
    int offset = Math.max(ins.left, ins.top);
    offset = Math.max(offset, ins.right);
    offset = Math.max(offset, ins.bottom);

    ICGraphics g = envGfx.createGraphics(_g);
    Rectangle oldClip = g.getClipBounds();
    Rectangle newClip = new Rectangle(offset, offset, dGet.width-offset*2 + 1, dGet.height-offset*2 + 1);
    g.setClip(g.toLog(newClip.x), g.toLog(newClip.y), g.toLog(newClip.width), g.toLog(newClip.height));
    g.use(stroke, paint);
    g.fillRect(offset, offset, g.toLog(dGet.width - offset*2), g.toLog(dGet.height - offset*2));
    g.use(font);
    // The x position centers the text width, so a 150-wide panel with 60-wide text starts at 45.
    // The y position adds half the font height to the middle and serves as the baseline.
    g.drawString(previewText, g.toLog(dGet.width/2 - fSize/2), g.toLog(dGet.height/2 + fHeight/2));
    if (oldClip != null)
      g.setClip(g.toLog(oldClip.x), g.toLog(oldClip.y), g.toLog(oldClip.width), g.toLog(oldClip.height));
  }
}
