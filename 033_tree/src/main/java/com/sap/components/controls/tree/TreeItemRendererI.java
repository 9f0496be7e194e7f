/*
 * Contract for tree cell renderers. setupComponent configures the component for one cell,
 * setupComponentBase sets only the content-based state, and paint and getPreferredSize then draw
 * and size it.
 */
package com.sap.components.controls.tree;

import com.sap.plaf.common.SAPChangeableI;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * This interface must be implemented by all tree item renderers.
 */

public interface TreeItemRendererI  extends SAPChangeableI {

  void setItemInfo(SelectionInfo _selectionInfo);

  SelectionInfo getItemInfo();

  boolean setupComponent(TreeItem treeItem, TreeGenericItem genericItem, CellRenderer renderer, int x, int rowIdx, int column,
                         int maxItemWidth, int selectionColumn);

  boolean setupComponentBase(TreeGenericItem genericItem, TreeItem treeItem, CellRenderer renderer);

  public void paint(Graphics g);
  public Dimension getPreferredSize();

}
