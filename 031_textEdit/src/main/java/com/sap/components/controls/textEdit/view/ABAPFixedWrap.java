package com.sap.components.controls.textEdit.view;

import com.sap.components.controls.textEdit.TextEditViewI;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * A View implementation to display a paragraph broken into logical lines that are word-wrapped at a
 * fixed border, which is drawn as a line
 */
public class ABAPFixedWrap extends ABAPBorderWrap {
  public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/view/ABAPFixedWrap.java#1 $";

  /**
   * Creates a new ABAPFixedWrap using WordWrap
   * @param elem Element for this view
   * @param edp Panel where the document is edited
   */
  public ABAPFixedWrap(Element elem, TextEditViewI edp) {
    super(elem, edp, true);
  }

  /**
   * Paints this view and the right border line
   * @param g Graphics to use for painting
   * @param a Shape with the view
   */
  @Override
  public void paint(Graphics g, Shape a) {
    super.paint(g, a);

    g.setColor(ep.getRightBorderLineColor());
    // The border is placed 4 pixels past the fixed line length and adjusted by the allocation's x
    // offset. For example, a length of 600 with x = 10 gives xPos = 594.
    int xPos = ep.getMaxLineLengthInFixedMode() - a.getBounds().x + 4;
    int height = ep.getHeight();
    // The line spans the full height of the edit view, not only this view's allocation.
    g.drawLine(xPos, 0, xPos, height);
  }

  /**
   * Returns the preferred span of this view along an axis. The span is the estimated size in pixels this view would like
   * to be displayed within.
   * @param axis X or Y axis; for the X axis the span of the edit view is used
   * @return Float representing the preferred span
   */
  @Override
  public float getPreferredSpan(int axis) {
    float span = super.getPreferredSpan(axis);
    if (axis == View.X_AXIS)
      span = ep.getSpan();
    return span;
  }

  /**
   * Set the size of the view. The width is always the maximum line length in fixed mode.
   * @param width Float for the new width, ignored
   * @param height Float for the new height
   */
  @Override
  public void setSize(float width, float height) {
    // The width passed in is ignored, so wrapping always happens at the fixed line length.
    width = ep.getMaxLineLengthInFixedMode();
    super.setSize(width, height);
  }
}
