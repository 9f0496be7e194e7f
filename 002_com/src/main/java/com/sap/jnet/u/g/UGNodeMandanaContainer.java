/*
 * Draws a flat rounded node with a fill, an inner outline and an outer border in fixed colours. It
 * lays out a component in the top-right corner, a second across the rest of the top row and an
 * optional third beneath them.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public class UGNodeMandanaContainer extends UGNode {

  private static final Color CLR_BDR_OUTER = new Color(181, 197,
      209);
  private static final Color CLR_BDR_INNER = new Color(0xFF, 0xFF,
      0xFF);
  private static final Color CLR_NODE = new Color(0xED, 0xF4,
      0xF8);

  public UGNodeMandanaContainer(UGBorder border, UGLabel labels[]) {
    super(1, border, false, null, null, labels, 1, null);
  }

  public void draw(Graphics g, boolean drawLabels) {

    ensureDimension(g);
    Rectangle rect = getBounds();

    Graphics2D g2d = (Graphics2D) g;
    Color oldColor = g.getColor();

    RenderingHints oldRH = g2d.getRenderingHints();
    g2d.addRenderingHints(new RenderingHints(
        RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));

    int arc = getArcDimension(false);

    // Node-Hintergrund füllen
    g.setColor(CLR_NODE);
    g.fillRoundRect(rect.x, rect.y, rect.width, rect.height, arc, arc);

    g.setColor(CLR_BDR_INNER);
    // Inset one pixel on each side with a smaller arc, so this outline sits just inside the outer
    // border drawn next.
    g.drawRoundRect(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2,
        arc - 1, arc - 1);

    // Node-Rahmen
    g.setColor(CLR_BDR_OUTER);
    g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, arc, arc);

    g2d.setRenderingHints(oldRH);

    // Labels
    if (drawLabels) {
      drawLabels(g);
    }

    g.setColor(oldColor);

  }

  /*
   * @see UGNode#layoutComponents()
   */
  public void layoutComponents() {

    comps_ = getComponents();
    if (!U.isArray(comps_, 2, 2)) {
      return;
    }

    // comps_[0] keeps its own size, and its width is taken from the second component. With width
    // 200, both side insets 4 and comps_[0] 16 wide, comps_[0] starts 180 pixels in and comps_[1]
    // gets width 176.
    Dimension sizeBtnExpand = comps_[0].getSize();
    // erste Komponente: rechts oben
    comps_[0].setPos(pos_.x + dim_.width - insets_.right
        - sizeBtnExpand.width, pos_.y + insets_.top);

    // zweite Komponente: links oben
    comps_[1].setPos(pos_.x + insets_.left, pos_.y + insets_.top);
    comps_[1].setSize(dim_.width - insets_.right - insets_.left
        - sizeBtnExpand.width, comps_[1].getHeight());

    // The third component spans the full inner width directly below the second.
    if (comps_.length > 2 && comps_[2] != null) // dritte Komponente, falls vorhanden
    {
      comps_[2].setPos(pos_.x + insets_.left, pos_.y + insets_.top
          + comps_[1].getHeight());
      comps_[2].setSize(
          dim_.width - insets_.right - insets_.left, comps_[2]
              .getHeight());
    }

  } // layoutComponents
}
