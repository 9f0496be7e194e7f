/*
 * Stacks the visible children top to bottom. The size methods add up the children's heights and
 * take the widest child's width, plus the insets. layoutContainer gives each visible child the
 * container's inner width and its preferred height. Hidden children take no space.
 */
package com.sap.platin.wdp.awt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children from top to bottom, each with its preferred height and the full
 * width of the container.
 */
public class VerticalStackLayout implements LayoutManager {

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  /**
   * Serves both the preferred and the minimum size. For example, children of 80x20 and 120x30 with
   * insets of 5 on all sides give max(80,120)+10 = 130 wide and 20+30+10 = 60 high.
   */
  private Dimension layoutSize(Container parent, boolean preferred) {
    synchronized (parent.getTreeLock()) {
      Dimension dim = new Dimension(0, 0);
      for (int i = 0; i < parent.getComponentCount(); i++) {
        Component c = parent.getComponent(i);
        if (c.isVisible()) {
          Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
          dim.width = Math.max(dim.width, d.width);
          dim.height += d.height;
        }
      }
      Insets insets = parent.getInsets();
      dim.width += insets.left + insets.right;
      dim.height += insets.top + insets.bottom;
      return dim;
    }
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int width = parent.getWidth() - insets.left - insets.right;
      int y = insets.top;
      for (int i = 0; i < parent.getComponentCount(); i++) {
        Component c = parent.getComponent(i);
        if (c.isVisible()) {
          // The preferred height is used even when the container is shorter, so no child is shrunk
          // to fit.
          int h = c.getPreferredSize().height;
          c.setBounds(insets.left, y, width, h);
          y += h;
        }
      }
    }
  }
}
