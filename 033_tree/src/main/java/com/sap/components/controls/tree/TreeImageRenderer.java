package com.sap.components.controls.tree;

import java.awt.Dimension;

import javax.swing.Icon;

public class TreeImageRenderer extends TreeStringRenderer implements TreeItemRendererI {

  /**
   * Method setupComponentBase
   * 
   * @param genericItem runtime data of the item
   * @param treeItem image item to render
   * @param renderer cell renderer of the tree
   * 
   * @return always false
   */
  public boolean setupComponentBase(TreeGenericItem genericItem, TreeItem treeItem, CellRenderer renderer) {
    Object val = renderer.getClientProperty("listBackground");
    this.putClientProperty("listBackground", val);
    // Clears any size fixed by an earlier item so the preferred size is recomputed from the new
    // icon.
    this.setPreferredSize(null);

    // Set the font
    if (renderer.isFixedFont(genericItem)) {
      this.setFont(renderer.getFixedFont());
    } else {
      this.setFont(renderer.getPropFont());
    }
    //Set the 'changeable' flag
    boolean enabled = genericItem.isEnabled();
    if (enabled) {
      //Check if the complete node (line) is enabled
      if (renderer.mNode != null) {
        // A disabled node disables all its items, even enabled ones.
        enabled = enabled && renderer.mNode.isEnabled();
      }
    }
    this.setChangeable(enabled);

    Icon icon = ((TreeImage) treeItem).getIcon();
    setIcon(icon);
    setText("");
    // A zero-width icon would collapse the cell; reserve one character plus the gaps so the column
    // keeps its space.
    if ((icon != null) && (icon.getIconWidth() == 0)) {
      // Set the preferred size using icon Gap and character width.
      // This is used to make sure that renderer icon always takes the space
      Dimension dim = getPreferredSize();
      if (dim.width == 0) {
        dim.width = renderer.charWidth + 2 * renderer.iconGap + renderer.leftGap;
        this.setPreferredSize(dim);
      }
    }
    // Never reports the text as tooltip, because images have no text.
    return false;
  }

  /**
   * Also toggles Swing enabled state so the icon is painted greyed out when not changeable.
   */
  public void setChangeable(boolean _changeable) {
    super.setChangeable(_changeable);
    this.setEnabled(_changeable);
  }
}
