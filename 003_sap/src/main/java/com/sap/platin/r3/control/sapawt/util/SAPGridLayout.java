/*
 * GridLayout variant in which hidden children take up no cells. The two size methods use the
 * largest preferred or minimum size among visible children as the cell size and multiply it by the
 * grid. layoutContainer splits the parent's inner area into equal cells and fills them row by row
 * with visible children only. When the row count is above zero it stays fixed and the column count
 * is derived from the number of visible children; otherwise the column count stays fixed and the
 * row count is derived. All three methods run under the parent's tree lock.
 */
package com.sap.platin.r3.control.sapawt.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * This is a special GridLayout used with table cells and list cells
 * which only takes visible sub components into account when computing
 * the number of rows and columns, the layout sizes and the cell positions.
 *
 * <br>
 *
 */

public class SAPGridLayout  extends GridLayout {

  public SAPGridLayout(int rows, int cols) {
    super(rows, cols);
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    // Holding the tree lock keeps the child list from changing while it is counted and measured.
    synchronized (parent.getTreeLock()) {
      int w = 0;
      int h = 0;

      int numComponents = parent.getComponentCount();
      int numVisibleComponents = 0;

      for (int i=0;i < numComponents;i++) {
        Component comp = parent.getComponent(i);
        if (comp.isVisible()) {
          numVisibleComponents++;

          /* update w and h */
          Dimension d = comp.getPreferredSize();

          if (w < d.width)
            w = d.width;

          if (h < d.height)
            h = d.height;
        }
      }

      int numRows = getRows();
      int numCols = getColumns();

      // Ceiling division. Example: 7 visible children and 3 rows give (7+2)/3 = 3 columns.
      if (numRows > 0)
        numCols = (numVisibleComponents + numRows - 1)/numRows;
      else {
        // A row count of zero means the configured columns are used. Example: 5 visible children
        // and 2 columns give (5+1)/2 = 3 rows.
        numRows = (numVisibleComponents + numCols - 1)/numCols;
      }

      Insets insets = parent.getInsets();

      // Example: cell 50x20, 2 rows and 3 columns, hgap 5, vgap 4, no insets gives 3*50+2*5 = 160
      // wide and 2*20+4 = 44 high.
      return new Dimension(insets.left + insets.right +
                           numCols*w + (numCols-1)*getHgap(),
                           insets.top + insets.bottom +
                           numRows*h + (numRows-1)*getVgap());
    }
  }

  /**
   * Same grid arithmetic as preferredLayoutSize, but built from the children's minimum sizes.
   */
  @Override
  public Dimension minimumLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      int w = 0;
      int h = 0;

      int numComponents = parent.getComponentCount();
      int numVisibleComponents = 0;

      for (int i=0; i < numComponents; i++) {
        Component comp = parent.getComponent(i);
        if (comp.isVisible()) {
          numVisibleComponents++;

          /* update w and h */
          Dimension d = comp.getMinimumSize();

          if (w < d.width)
            w = d.width;

          if (h < d.height)
            h = d.height;
        }
      }

      int numRows = getRows();
      int numCols = getColumns();

      if (numRows > 0)
        numCols = (numVisibleComponents + numRows - 1)/numRows;
      else {
        numRows = (numVisibleComponents + numCols - 1)/numCols;
      }

      Insets insets = parent.getInsets();

      return new Dimension(insets.left + insets.right +
                           numCols*w + (numCols-1)*getHgap(),
                           insets.top + insets.bottom +
                           numRows*h + (numRows-1)*getVgap());
    }
  }

  @Override
  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      int numComponents = parent.getComponentCount();
      if (numComponents == 0)
        return;

      int numVisibleComponents = 0;

      for (int i=0;i < numComponents;i++) {
        if (parent.getComponent(i).isVisible()) {
          numVisibleComponents++;
        }
      }

      int numRows = getRows();
      int numCols = getColumns();
      if (numRows > 0)
        numCols = (numVisibleComponents + numRows - 1)/numRows;
      else {
        numRows = (numVisibleComponents + numCols - 1)/numCols;
      }

      // With no visible children the derived count is zero; returning here avoids dividing by it
      // below and leaves every child's bounds untouched.
      if (numRows == 0 || numCols == 0) return;

      Insets insets = parent.getInsets();
      int w = parent.getBounds().width - (insets.left+insets.right);
      int h = parent.getBounds().height - (insets.top+insets.bottom);

      // Integer division, so leftover pixels stay unused at the right and bottom. Example: inner
      // width 100, 3 columns and hgap 5 give (100-10)/3 = 30.
      w = (w - (numCols-1)*getHgap())/numCols;
      h = (h - (numRows-1)*getVgap())/numRows;

      // i is shared by both loops, so each visible child is placed once, in container order.
      int i=0;
      for (int r = 0, y = insets.top ; r < numRows ; r++, y += h+getVgap()) {
        for (int c = 0, x = insets.left ; c < numCols ; c++, x += w+getHgap()){
          // place the next visible component into this cell
          while (i < numComponents) {
            Component comp = parent.getComponent(i++);
            if (comp.isVisible()) {
              comp.setBounds(x, y, w, h);
              break;
            }
          }
        }
      }
    }
  }

}
