package com.sap.components.controls.tree;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.awt.swing.BasicJLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;

public class TreeStringRenderer extends BasicJLabel implements TreeItemRendererI {
  

  /**
   * Selection information of the cell currently set up by this renderer.
   */
  private SelectionInfo mItemInfo;

  /**
   * True when the rendered item can be changed by the user.
   */
  private boolean mChangeable;

  /**
   * The UI paints at the origin, so the graphics are shifted to the renderer bounds and shifted
   * back afterwards for the next item.
   */
  public void paint(Graphics g) {
    Rectangle r = this.getBounds();
    g.translate(r.x, r.y);
    getUI().paint(g, this);
    g.translate(-r.x, -r.y);
  }

  /**
   * Method setColor Set the foreground color for the StringRenderer.
   * note: toolTipText is not an argument here since the toolTipText is set in ClientElement (BasicGuiComponent)
   * via a get->set statement.
   * 
   * @param secondCol Is the cell to be rendered using the secondary foreground color
   * @param primaryColor Primary foreground color
   * @param secondaryColor Secondary foreground color
   */
  public void setColor(boolean secondCol, Color primaryColor, Color secondaryColor) {
    Color col = secondCol ? secondaryColor : primaryColor;
    // Copies only the RGB parts, so any alpha of the chosen color is dropped.
    setForeground(new Color(col.getRed(), col.getGreen(), col.getBlue()));
  }

  /**
   * Sets the item's color depending on its changeable and selection state.
   */
  public void setColor(TreeGenericItem genericItem, TreeItem treeItem, CellRenderer renderer, boolean isSingleSelected) {
    // Set item's color
    Color dCol = renderer.getColor("disabledTextColor");
    Color fCol = renderer.getColor("foreColor");

    // The selection foreground applies only to changeable single-selected items; disabled ones
    // keep their colors.
    if (this.isChangeable() && isSingleSelected) {
      fCol = (Color) UIManager.get("Tree.selectionForeground");
    }

    /**
     * Inactive items on a list background: for high contrast themes the disabled color is set equal to the
     * text color fCol, for all other themes the disabled color stays as it is.
     */
    if (this.isChangeable() == false && (Boolean.TRUE.equals(this.getClientProperty("listBackground")))) {
      boolean isHCColor = (("High Contrast".equals(UIManager.getLookAndFeel().getName()))
          || ThemeType.isBelizeHCBHCW(UIManager.getLookAndFeel().getName())); // HC, HCW, HCB
      if (isHCColor && !isSingleSelected) {// only for high contrast
        dCol = fCol;
      }
    }

    // Disabled items are painted with the secondary color dCol.
    setColor(!this.isChangeable(), fCol, dCol);
  }

  /**
   * 
   * @param renderer - reference to the cell renderer object for this tree
   * @param treeItem - corresponding TreeItem
   * @param genericItem -item comming from the server - runtime data.
   * @return true if the text is shown as tooltip instead of being rendered
   */
  public boolean setupComponentBase(TreeGenericItem genericItem, TreeItem treeItem, CellRenderer renderer) {
    // Copied from the cell renderer so setColor can see whether a list background is used.
    Object val = renderer.getClientProperty("listBackground");
    this.putClientProperty("listBackground", val);
    // Set the font
    if (renderer.isFixedFont(genericItem)) {
      this.setFont(renderer.getFixedFont());
    } else {
      this.setFont(renderer.getPropFont());
    }
    // Set the text. Text may be set to a toolTipText in GuiTree.
    if (genericItem.getTextIsTooltip()) {
      // The text is cleared and setup stops early, so enabled state and bounds keep values from
      // the previous item.
      setText("");
      return true;
      // to tooltipText is set in ClientElement (BasicGuiComponent)
    }
    //Set the 'changeable' flag
    boolean enabled = genericItem.isEnabled();
    if (enabled) {
      //Check if the complete node (line) is enabled
      if (renderer.mNode != null) {
        // Replaces the item state with the node state; since enabled is already true here this
        // equals a logical and.
        enabled = renderer.mNode.isEnabled();
      }
    }
    this.setChangeable(enabled);

    String txt = treeItem.getText();
    // Truncation happens only for trees with ID 2; e.g. width 5 turns "Material" into "Mater".
    if ((genericItem.getWidth() > 0) && (genericItem.getTree().getID() == SapTree.LIST)
        && (txt != null) && (txt.length() > genericItem.getWidth())) {
      // Truncate text
      if (genericItem.getTree().traceIsOn2()) {
        genericItem.getTree().traceOutput2(
            "TreeStringRenderer.setupComponent() truncate text of item " + genericItem.getName() + " <" + txt + "> to length " + genericItem.getWidth() + " !");
      }
      txt = txt.substring(0, genericItem.getWidth());
    }
    this.setText(txt);
    return false;
  }

  /**
   * Method setupComponent
   * 
   * @param treeItem item to render
   * @param genericItem runtime data of the item
   * @param renderer cell renderer of the tree
   * @param x horizontal position
   * @param y vertical position
   * @param column column of the item
   * @param maxItemWidth maximum width of the item
   * @param subColumn sub column of the item
   * 
   * @return true if the text is shown as tooltip
   */
  public boolean setupComponent(TreeItem treeItem, TreeGenericItem genericItem, CellRenderer renderer, int x, int y, int column, int maxItemWidth, int subColumn) {

    if (setupComponentBase(genericItem, treeItem, renderer))
      return true;

    // Set bounds of and resize the renderer component
    Dimension dim = getPreferredSize();
    // Negative y is clamped to 0 so the label never starts above the row.
    if (y < 0) {
      y = 0;
    }
    // Only the width is capped; the height is always the node height of the cell renderer.
    if (dim.width > maxItemWidth) {
      dim.width = maxItemWidth;
    }
    this.setBounds(x, y, dim.width, renderer.nodeHeight);

    // Init
    this.setColor(genericItem, treeItem, renderer, renderer.isSingleSelected(column));

    // Keep information regarding cell that follows cursor
    setItemInfo(new SelectionInfo(renderer.mPath, column, subColumn));
    return false;
  }

  /**
   * Set the selection information for this renderer
   * 
   * @param selInfo
   */
  public void setItemInfo(SelectionInfo selInfo) {
    mItemInfo = selInfo;
  }

  /**
   * Return the currently set selection info
   * 
   * @return a copy of the selection info
   */
  public SelectionInfo getItemInfo() {
    return mItemInfo.clone();
  }

  /**
   * Get method for mChangeable
   * 
   * @return mChangeable
   */
  public boolean isChangeable() {
    return mChangeable;
  }

  /**
   * Set method for mChangeable
   * 
   * @param _changeable
   */
  public void setChangeable(boolean _changeable) {
    mChangeable = _changeable;
  }

}
