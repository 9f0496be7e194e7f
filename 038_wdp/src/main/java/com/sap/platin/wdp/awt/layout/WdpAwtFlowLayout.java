package com.sap.platin.wdp.awt.layout;

import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Wrapping flow layout that can tell the size its container needs for a given width: with
 * wrapping enabled the children fold into as many rows as that width requires.
 */
public class WdpAwtFlowLayout extends WrappingFlowLayout {

  /**
   * @param hgap the horizontal gap
   * @param vgap the vertical gap
   */
  public WdpAwtFlowLayout(int hgap, int vgap) {
    super(hgap, vgap);
  }

  /**
   * The size the container needs when it is given the width.
   *
   * @param width the width offered to the container
   * @param height the height offered to the container; the rows decide the height
   * @param c the container laid out by this layout
   * @return the preferred size for that width
   */
  public Dimension getWdpPreferredSize(int width, int height, Component c) {
    // The component must be a Container; any other type fails the cast.
    Container target = (Container) c;
    // Without wrapping, the offered width has no effect on the result.
    if (!isWrappingEnabled()) {
      return preferredLayoutSize(target);
    }
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      // One hgap is reserved on each side. For example, a width of 200, insets of 5 on each side
      // and an hgap of 4 leave 182.
      int allocatedWidth = width - insets.left - insets.right - 2 * hgap;
      int rowWidth = 0;
      int rowHeight = 0;
      int maxWidth = 0;
      int totalHeight = 0;
      boolean firstRow = true;
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component m = target.getComponent(i);
        if (WdpUtilities.isComponentTakesSpace(m)) {
          Dimension d = m.getPreferredSize();
          int needed = (rowWidth > 0) ? rowWidth + hgap + d.width : d.width;
          // A component always joins an empty row. One wider than the allocation therefore gets a
          // row of its own instead of leaving an empty row before it.
          if (rowWidth > 0 && needed > allocatedWidth) {
            // The row is full: the component starts the next row.
            maxWidth = Math.max(maxWidth, rowWidth);
            // The vgap is added only between rows, never above the first one.
            totalHeight += (firstRow ? 0 : vgap) + rowHeight;
            firstRow = false;
            rowWidth = d.width;
            rowHeight = d.height;
          } else {
            rowWidth = needed;
            rowHeight = Math.max(rowHeight, d.height);
          }
        }
      }
      // This closes the last row. With no space-taking children the result is just the insets and
      // the gaps.
      if (rowWidth > 0) {
        maxWidth = Math.max(maxWidth, rowWidth);
        totalHeight += (firstRow ? 0 : vgap) + rowHeight;
      }
      // The width never exceeds the offered width, even when a single child is wider. The height
      // parameter is not used.
      return new Dimension(Math.min(maxWidth, Math.max(allocatedWidth, 0)) + insets.left + insets.right + 2 * hgap,
                           totalHeight + insets.top + insets.bottom + 2 * vgap);
    }
  }
}
