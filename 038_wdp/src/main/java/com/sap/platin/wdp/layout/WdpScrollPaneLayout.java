package com.sap.platin.wdp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;

/**
 * Layout of the Web Dynpro scroll panes. On an axis whose scroll bar is never shown the pane
 * cannot scroll, so it does not shrink below the minimum size of its view on that axis.
 */
public class WdpScrollPaneLayout extends ScrollPaneLayout {

  public Dimension minimumLayoutSize(Container parent) {
    Dimension min = super.minimumLayoutSize(parent);
    // Without a viewport or view the base minimum stands.
    Component view = (viewport != null) ? viewport.getView() : null;
    if (view != null) {
      Dimension viewMin = view.getMinimumSize();
      Insets insets = parent.getInsets();
      // The minimum is the view's minimum plus the pane's insets: a view min width of 120 with
      // insets 1 and 1 gives 122, if above the base minimum.
      if (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
        min.width = Math.max(min.width, viewMin.width + insets.left + insets.right);
      }
      if (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
        min.height = Math.max(min.height, viewMin.height + insets.top + insets.bottom);
      }
    }
    return min;
  }
}
