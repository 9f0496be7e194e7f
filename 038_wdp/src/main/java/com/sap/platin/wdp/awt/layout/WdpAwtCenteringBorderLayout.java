/*
 * Places up to five children by the BorderLayout names. North and south span the full inner width
 * at their preferred height, at the top and bottom. East and west take their preferred width at
 * the sides, and center gets the width that is left. The three middle children keep their
 * preferred height, capped by the middle band, and are centered vertically in it. Line start and
 * line end stand in for west or east according to the container's orientation. The size methods
 * add up the middle widths and stack the north and south heights.
 */
package com.sap.platin.wdp.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * A border layout whose east, west and center children keep their preferred height and are
 * centered vertically in the middle band, so a title and its buttons line up on one axis.
 * North and south span the full width. Constraints are the BorderLayout names.
 */
public class WdpAwtCenteringBorderLayout implements LayoutManager2 {

  public static final String NORTH = "North";
  public static final String SOUTH = "South";
  public static final String EAST = "East";
  public static final String WEST = "West";
  public static final String CENTER = "Center";
  /**
   * These are the same strings as BorderLayout's LINE_START and LINE_END, so constraints written
   * for BorderLayout also work here.
   */
  public static final String LINE_START = "Before";
  public static final String LINE_END = "After";

  /** Horizontal gap between the children. */
  protected int hgap;

  /** Vertical gap between the children. */
  protected int vgap;

  /**
   * Each position holds one child. Adding another child under a used name replaces the reference
   * but does not take the old child out of the container.
   */
  private Component mNorth;
  private Component mSouth;
  private Component mEast;
  private Component mWest;
  private Component mCenter;
  private Component mLineStart;
  private Component mLineEnd;

  public WdpAwtCenteringBorderLayout() {
    this(0, 0);
  }

  /**
   * @param h the horizontal gap
   * @param v the vertical gap
   */
  public WdpAwtCenteringBorderLayout(int h, int v) {
    hgap = h;
    vgap = v;
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    synchronized (comp.getTreeLock()) {
      // A null constraint passes through to the String overload, which puts the child in the
      // center. Any other non-string constraint throws.
      if (constraints == null || constraints instanceof String) {
        addLayoutComponent((String) constraints, comp);
      } else {
        throw new IllegalArgumentException("cannot add to layout: constraint must be a string (or null)");
      }
    }
  }

  public void addLayoutComponent(String name, Component comp) {
    synchronized (comp.getTreeLock()) {
      if (name == null || CENTER.equals(name)) {
        mCenter = comp;
      } else if (NORTH.equals(name)) {
        mNorth = comp;
      } else if (SOUTH.equals(name)) {
        mSouth = comp;
      } else if (EAST.equals(name)) {
        mEast = comp;
      } else if (WEST.equals(name)) {
        mWest = comp;
      } else if (LINE_START.equals(name)) {
        mLineStart = comp;
      } else if (LINE_END.equals(name)) {
        mLineEnd = comp;
      } else {
        throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + name);
      }
    }
  }

  /**
   * The five plain positions and the two line slots are checked independently, so one call can
   * clear a component from both groups.
   */
  public void removeLayoutComponent(Component comp) {
    synchronized (comp.getTreeLock()) {
      if (comp == mCenter) {
        mCenter = null;
      } else if (comp == mNorth) {
        mNorth = null;
      } else if (comp == mSouth) {
        mSouth = null;
      } else if (comp == mEast) {
        mEast = null;
      } else if (comp == mWest) {
        mWest = null;
      }
      if (comp == mLineStart) {
        mLineStart = null;
      } else if (comp == mLineEnd) {
        mLineEnd = null;
      }
    }
  }

  /**
   * The child in the position; in a right-to-left container line start is east and line end is
   * west. Only visible children count.
   *
   * @param key NORTH, SOUTH, EAST, WEST or CENTER
   * @param ltr true for a left-to-right container
   * @return the visible child, or null
   */
  protected Component getChild(String key, boolean ltr) {
    Component result = null;
    if (NORTH.equals(key)) {
      result = mNorth;
    } else if (SOUTH.equals(key)) {
      result = mSouth;
    } else if (WEST.equals(key)) {
      // Orientation decides which relative slot acts as west. In a left-to-right container that is
      // line start, and in a right-to-left one it is line end. A filled relative slot wins over
      // the plain West child.
      result = ltr ? mLineStart : mLineEnd;
      if (result == null) {
        result = mWest;
      }
    } else if (EAST.equals(key)) {
      result = ltr ? mLineEnd : mLineStart;
      if (result == null) {
        result = mEast;
      }
    } else if (CENTER.equals(key)) {
      result = mCenter;
    }
    // Invisible children count as absent, so they take no space in the size and are not placed.
    if (result != null && !result.isVisible()) {
      result = null;
    }
    return result;
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  /**
   * East and west each add their width plus hgap, and center adds its width alone. The height is
   * the tallest of the three. North and south then widen the size to their own width if larger and
   * add their height plus vgap. For example, with east 30x20, center 100x40, north 150x10, hgap 5,
   * vgap 2 and no insets, the width is max(35+100, 150) = 150 and the height is 40+10+2 = 52.
   */
  private Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      Dimension dim = new Dimension(0, 0);
      boolean ltr = target.getComponentOrientation().isLeftToRight();
      Component c;
      if ((c = getChild(EAST, ltr)) != null) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width += d.width + hgap;
        dim.height = Math.max(d.height, dim.height);
      }
      if ((c = getChild(WEST, ltr)) != null) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width += d.width + hgap;
        dim.height = Math.max(d.height, dim.height);
      }
      if ((c = getChild(CENTER, ltr)) != null) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width += d.width;
        dim.height = Math.max(d.height, dim.height);
      }
      if ((c = getChild(NORTH, ltr)) != null) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width = Math.max(d.width, dim.width);
        dim.height += d.height + vgap;
      }
      if ((c = getChild(SOUTH, ltr)) != null) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width = Math.max(d.width, dim.width);
        dim.height += d.height + vgap;
      }
      Insets insets = target.getInsets();
      dim.width += insets.left + insets.right;
      dim.height += insets.top + insets.bottom;
      return dim;
    }
  }

  public Dimension maximumLayoutSize(Container target) {
    // No upper bound is set on the container's size.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    // Both alignments are 0.5, so a LayoutManager2-aware parent centers this container.
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  /**
   * The layout caches no sizes, so there is nothing to discard.
   */
  public void invalidateLayout(Container target) {
  }

  /**
   * North and south are placed first, and they shrink top and bottom. That leaves the band for
   * east, west and center. East and west then narrow right and left, and center receives what
   * remains.
   */
  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int top = insets.top;
      int bottom = target.getHeight() - insets.bottom;
      int left = insets.left;
      int right = target.getWidth() - insets.right;
      boolean ltr = target.getComponentOrientation().isLeftToRight();
      Component c;
      if ((c = getChild(NORTH, ltr)) != null) {
        Dimension d = c.getPreferredSize();
        c.setBounds(left, top, right - left, d.height);
        top += d.height + vgap;
      }
      if ((c = getChild(SOUTH, ltr)) != null) {
        Dimension d = c.getPreferredSize();
        c.setBounds(left, bottom - d.height, right - left, d.height);
        bottom -= d.height + vgap;
      }
      int band = bottom - top;
      if ((c = getChild(EAST, ltr)) != null) {
        Dimension d = c.getPreferredSize();
        // A child taller than the band is cut to the band height. A shorter child is centered: a
        // band of 50 and a preferred height of 20 give y = top + 15.
        int h = Math.min(d.height, band);
        c.setBounds(right - d.width, top + (band - h) / 2, d.width, h);
        right -= d.width + hgap;
      }
      if ((c = getChild(WEST, ltr)) != null) {
        Dimension d = c.getPreferredSize();
        int h = Math.min(d.height, band);
        c.setBounds(left, top + (band - h) / 2, d.width, h);
        left += d.width + hgap;
      }
      if ((c = getChild(CENTER, ltr)) != null) {
        Dimension d = c.getPreferredSize();
        int h = Math.min(d.height, band);
        // Center gets the width left after east, west and their gaps, not its own preferred width.
        c.setBounds(left, top + (band - h) / 2, right - left, h);
      }
    }
  }
}
