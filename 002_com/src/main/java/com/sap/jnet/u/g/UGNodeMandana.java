/*
 * Draws a rounded, shadowed node in one of three colour states, stacks its child components
 * vertically and keeps a set of horizontal separator lines. setState picks which six-entry colour
 * set draw uses. The setters first copy the static defaults into a per-instance Colors object, and
 * draw uses that copy whenever it exists. setSeparatorAt keeps separator offsets both in a BitSet
 * and in a sorted array. draw paints the array's lines, and layoutComponents adds a gap below the
 * first component while the array is non-null.
 */
package com.sap.jnet.u.g;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.BitSet;

public class UGNodeMandana extends UGNode {

  private static class Colors {
    Color[][] node = null;
    Color shadow = CLR_SHADOW;
    Color shadowBorder = CLR_SHADOW_BORDER;
    Color separator1 = CLR_SEP1;
    Color separator2 = CLR_SEP2;
  }

  private Colors colors_ = null;
  private int state3_ = 0; // current State

  /**
   * Default colour sets for states 0, 1 and 2. draw reads entry 0 for the outer border, 1 for the
   * background fill, 2 for the inner border, and 3 and 5 for the gradient's start and end.
   */
  private static final Color[][] COLORSETS = { {
      new Color(12108492), new Color(16777215), new Color(8822450),
          new Color(16317694), new Color(15989246), new Color(14215673), }, {
      new Color(6456231), new Color(6456231), new Color(8822450),
          new Color(15595260), new Color(13558775), new Color(12507892), }, {
      new Color(13748916), new Color(16235016), new Color(8822450),
          new Color(16317694), new Color(15989246), new Color(14215673), },

  };

  private static final Color CLR_SHADOW = new Color(110, 126, 141, 0x11 * 3);
  private static final Color CLR_SHADOW_BORDER = new Color(120, 120, 120, 25);
  private static final Color CLR_SEP1 = new Color(202, 212, 222, 0xaa);
  private static final Color CLR_SEP2 = new Color(255, 255, 255, 0xaa);

  public UGNodeMandana(UGBorder border, UGLabel labels[]) {
    super(1, border, false, null, null, labels, 1, null);
  }

  private UGNodeMandana() {
    this(null, null);
  }

  /**
   * Replaces colour set idx entry by entry. A null array leaves the set unchanged, and a null
   * entry resets that entry to its default rather than keeping the current value.
   */
  private void setColorSet(int idx, Color[] colors) {
    if (colors == null)
      return;
    if (colors.length != 6)
      throw new IllegalArgumentException("6 colours expected; found "
          + colors.length);

    ensureColors();
    for (int i = 0; i < COLORSETS[0].length; i++) {
      if (colors[i] != null)
        colors_.node[idx][i] = colors[i];
      else
        colors_.node[idx][i] = COLORSETS[idx][i];
    }
  }

  /**
   * Creates the override object lazily. Cloning each row keeps later edits out of the shared
   * static COLORSETS.
   */
  private void ensureColors() {
    if (colors_ == null) {
      colors_ = new Colors();
      colors_.node = new Color[COLORSETS.length][];
      for (int k = 0; k < COLORSETS.length; k++)
        colors_.node[k] = COLORSETS[k].clone();
    }
  }

  public void setColors(Color[] clrsNormal, Color[] clrsHigh,
      Color[] clrsSelected, Color clrShadow, Color clrShadowBorder,
      Color clrSep1, Color clrSep2) {
    setColorSet(0, clrsNormal);
    setColorSet(1, clrsHigh);
    setColorSet(2, clrsSelected);
    // Needed when all three arrays are null, because setColorSet then never creates colors_ before
    // the scalar fields are written.
    ensureColors();
    if (clrShadow != null)
      colors_.shadow = clrShadow;
    if (clrShadowBorder != null)
      colors_.shadowBorder = clrShadowBorder;
    if (clrSep1 != null)
      colors_.separator1 = clrSep1;
    if (clrSep2 != null)
      colors_.separator2 = clrSep2;

  }

  /**
   * Only entry 5, the gradient end colour, is given. Every other entry of all three sets is null
   * and so goes back to its default. The highlighted set gets a darker gradient end.
   */
  public void setFillColor(Color color) {
    Color[] arrNormal = new Color[6];
    Color[] arrHigh = new Color[6];
    Color[] arrSel = new Color[6];

    arrNormal[5] = color;

    arrHigh[5] = color.darker();

    arrSel[5] = color;

    setColors(arrNormal, arrHigh, arrSel, null, null, null, null);
  }

  public void draw(Graphics g, boolean drawLabels) {

    ensureDimension(g);
    Rectangle rect = getBounds();

    Graphics2D g2d = (Graphics2D) g;
    Paint oldPaint = g2d.getPaint();
    Color oldColor = g.getColor();

    RenderingHints oldRH = g2d.getRenderingHints();
    g2d.addRenderingHints(new RenderingHints(
        RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));

    int arc = getArcDimension(false);

    Color clrShadow = CLR_SHADOW;
    Color clrShadowBorder = CLR_SHADOW_BORDER;
    Color[] clrsNode = COLORSETS[state3_];
    Color clrSep1 = CLR_SEP1;
    Color clrSep2 = CLR_SEP2;

    if (colors_ != null) {
      clrShadow = colors_.shadow;
      clrShadowBorder = colors_.shadowBorder;
      clrsNode = colors_.node[state3_];
      clrSep1 = colors_.separator1;
      clrSep2 = colors_.separator2;
    }

    // Schatten zeichnen
    g.setColor(clrShadow);
    // The shadow is painted first and shifted down by 4 and 5 pixels, so the node body drawn over
    // it leaves only the offset part visible.
    g.fillRoundRect(rect.x, rect.y+4,rect.width+1, rect.height-1, arc, arc);
    
    g.setColor(clrShadowBorder);
    g.fillRoundRect(rect.x-1,rect.y+5,rect.width+3,rect.height-1, arc, arc);

    // Node-Hintergrund füllen
    g.setColor(clrsNode[1]);
    g.fillRoundRect(rect.x, rect.y, rect.width, rect.height, arc, arc);

    // Node mit Farbverlauf
    g2d.setPaint(new GradientPaint(rect.x + 3, rect.y + 3
        + (rect.height / 5), clrsNode[3],  // Start Paint und Point
        rect.x + 3, rect.y + rect.height - 6, clrsNode[5])// Ende Paint und
    // Point
    );

    g.fillRoundRect(rect.x + 3, rect.y + 3, rect.width - 6, rect.height - 6,
        arc - 2, arc - 2);

    // Node-Rahmen
    g.setColor(clrsNode[0]);
    g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, arc, arc);

    // Rahmen im Node
    g.setColor(clrsNode[2]);
    g.drawRoundRect(rect.x + 3, rect.y + 3, rect.width - 6, rect.height - 6,
        arc - 2, arc - 2);

    // Hints are restored here, before separators and labels, so those are drawn with the caller's
    // original hints.
    g2d.setRenderingHints(oldRH);

    // Labels
    if (drawLabels) {

      // Trennzeichen
      if (separators_ != null) {
        for (int i = 0; i < separators_.length; i++) {
          // Offsets outside the current height are skipped. Each separator is a pair of lines one
          // pixel apart, inset 4 pixels from both sides.
          if (separators_[i] >= 0 && separators_[i] < rect.height) {
            g.setColor(clrSep1);
            g.drawLine(rect.x + 4, rect.y + separators_[i], rect.x
                + rect.width - 4, rect.y + separators_[i]);
            g.setColor(clrSep2);
            g.drawLine(rect.x + 4, rect.y + separators_[i] + 1, rect.x
                + rect.width - 4, rect.y + separators_[i] + 1);
          }
        }
      } //include separator lines

      drawLabels(g);
    }

    g2d.setPaint(oldPaint);
    g.setColor(oldColor);
  }

  /**
   * Widens the bounds by one pixel on each side and extends the bottom by 3, toward the shadow
   * painted beyond the node rectangle.
   */
  public Rectangle getOuterBounds() {
    Rectangle ret = super.getOuterBounds();
    ret.x--;
    ret.width += 2;
    ret.height += 3;
    return ret;
  }

  /*
   * @see UGNode#layoutComponents()
   */
  public void layoutComponents() {
    // Stacks the non-null components from the top inset, each as wide as the space between the
    // side insets and all as tall as the first non-null one. With top inset 5, height 16 and
    // separators set, the first lands at 5 and the second at 24, after the 3-pixel gap.
    comps_ = getComponents();
    if (comps_ != null)
    {
      int ySpan = insets_.top;
      int h = 0;

      for (int i = 0; i < comps_.length; i++) {
        if (comps_[i] != null) {
          if (h == 0) // erste Komponente -> H
          h = comps_[i].getHeight(); // bestimmen

          int w = dim_.width - insets_.left - insets_.right;
          comps_[i].setSize(w, h);
          comps_[i].setPos(pos_.x + insets_.left, pos_.y + ySpan);
          ySpan += h;

          if (separators_ != null) {
            if (i == 0) {
              ySpan += 3;
            }
          }
        }
      }
    }
  }

  public void setState(int s3) {
    if (s3 < 0 || s3 >= COLORSETS.length)
      throw new IllegalArgumentException("Invalid state3: " + s3
          + ". Must be between '0' and '" + (COLORSETS.length - 1) + "'");
    state3_ = s3;
  }

  /**
   * Working set of separator offsets. It is discarded and rebuilt from separators_ whenever the
   * size is not valid.
   */
  private BitSet bsSeps_ = null;
  /** the separator positions (relative y), ascending; null if none */
  private int[] separators_ = null;

  /**
   * Adds (b true) or removes a separator at an offset that must lie between 0 and height minus 1.
   * It then rebuilds separators_ in ascending order from the bit set, leaving it null when none
   * remain. With 10 and 30 set, clearing 10 leaves {30}.
   */
  public void setSeparatorAt(int relPosY, boolean b) {

    if (relPosY < 0 || relPosY >= dim_.height)
      throw new IllegalArgumentException("Invalid relPosY: " + relPosY
          + ". Must be between '0' and '" + (dim_.height - 1) + "'");

    if (!isSizeValid()) {
      bsSeps_ = null;
    }

    if (bsSeps_ == null) {
      bsSeps_ = new BitSet(dim_.height);

      if (separators_ != null) {
        for (int i = 0; i < separators_.length; i++) {
          bsSeps_.set(separators_[i]);
        }
      }
    }

    if (b)
      bsSeps_.set(relPosY);
    else
      bsSeps_.clear(relPosY);

    separators_ = null;
    // (re)create separators_

    if (bsSeps_.cardinality() > 0)
    {
      separators_ = new int[bsSeps_.cardinality()];
      int idx = 0;
      for (int i = 0; i < bsSeps_.length(); i++) {
        if (bsSeps_.get(i)) {
          separators_[idx] = i;
          idx++;
        }
      }
    }
  } // setSeparatorAt

}
