package com.sap.platin.r3.cet.docklayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout of a docked shell: the content fills the container inside its insets (the border
 * leaves room for the sash on the side facing the working pane), and each <code>SAPSash</code>
 * is placed on that side by its own orientation.
 */
public class SAPSashLayout implements LayoutManager {

  /** The container this layout is made for. */
  private final Container mTarget;

  /**
   * @param target the container this layout lays out
   */
  public SAPSashLayout(Container target) {
    mTarget = target;
  }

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

  private Dimension layoutSize(Container parent, boolean preferred) {
    synchronized (parent.getTreeLock()) {
      Dimension size = new Dimension(0, 0);
      for (Component c : parent.getComponents()) {
        // Sashes are not counted, because they lie in the insets, which are added once below.
        if (c.isVisible() && !(c instanceof SAPSash)) {
          Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
          size.width = Math.max(size.width, d.width);
          size.height = Math.max(size.height, d.height);
        }
      }
      Insets in = parent.getInsets();
      size.width += in.left + in.right;
      size.height += in.top + in.bottom;
      return size;
    }
  }

  public void layoutContainer(Container parent) {
    // A null parent falls back to the container given at construction.
    Container target = (parent != null) ? parent : mTarget;
    synchronized (target.getTreeLock()) {
      Insets in = target.getInsets();
      Dimension size = target.getSize();
      for (Component c : target.getComponents()) {
        // A sash is placed from the full container size, not from the area inside the insets.
        if (c instanceof SAPSash) {
          ((SAPSash) c).recalcNewLocation(size);
        } else {
          // Every child that is not a sash gets the same inner rectangle, so two such children
          // would overlap. Math.max keeps width and height at 0 when the insets are larger than
          // the size.
          c.setBounds(in.left, in.top,
                      Math.max(0, size.width - in.left - in.right),
                      Math.max(0, size.height - in.top - in.bottom));
        }
      }
    }
  }
}
