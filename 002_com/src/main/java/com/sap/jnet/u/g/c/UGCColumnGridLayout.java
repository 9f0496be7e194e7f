package com.sap.jnet.u.g.c;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Arrays;

/**
 * Lays out components in a grid where each column has a specified width, and
 * the height of each row is determined by the layout's preferredLayoutSize().
 * 
 * Optionally, row heights may be equalized to 'bEqualRowHeights' == true.
 */
public class UGCColumnGridLayout extends GridLayout {
    /**
     * Default 2 means vertical centering; see setVerticalAlign.
     */
    private boolean bEqualRowHeights_ = true;
    private boolean bPreferredHeights_ = false;
    private int valign_ = 2;
    private int[] widths_;
    /**
     * Columns marked here keep their fixed width; the others grow to their widest preferred child.
     */
    private boolean[] wdSet_;
    private int[] heights_;


    /**
     * Create a grid layout
     */
    public UGCColumnGridLayout( int rows, int cols, int hgap, int vgap,
                                boolean bPreferredHeights) {
        super(rows, cols, hgap, vgap);
        widths_ = new int[cols];
        wdSet_ = new boolean[cols];
        heights_ = new int[rows];
        for (int ii=0; ii<wdSet_.length; ++ii)
            wdSet_[ii] = false;

        bPreferredHeights_ = bPreferredHeights;
    }

    /**
     * Create a grid layout
     */
    public UGCColumnGridLayout( int rows, int cols, int hgap, int vgap) {
        this(rows, cols, hgap, vgap, false);
    }

    /**
     * Set fixed width of a column.
     */
    public void setWidth(int col, int wd) {
        if (col >= 0 && col < widths_.length) {
            widths_[col] = wd;
            wdSet_[col] = true;
        }
    }

    /**
     * Use preferred height for component instead of whole row height
     */
    public void setPreferredHeights(boolean b) {
        bPreferredHeights_ = b;
    }

    /**
     * Use same height for all rows.  Default is equal row heights.
     */
    public void setEqualRowHeights(boolean b) {
        bEqualRowHeights_ = b;
    }

    /**
     * Set vertical alignment: 2 centers a component in its row, 4 aligns it
     * to the bottom, other values align it to the top.
     */
    public void setVerticalAlign(int i) {
        valign_ = i;
    }

    /**
     * Determines the preferred size of a container to lay out using
     * this layout manager: the sum of the column widths and either the
     * tallest component times the number of rows or the sum of the row
     * heights, plus gaps and insets.
     * @param parent the container in which to do the layout.
     * @return the preferred dimension to lay out the
     * subcomponents of the specified container.
     */
    @Override
    public Dimension preferredLayoutSize(Container parent) {
      synchronized (parent.getTreeLock()) {
        Insets insets = parent.getInsets();
        int ncomponents = parent.getComponentCount();
        int nrows = super.getRows();
        int ncols = super.getColumns();
        int hgap = super.getHgap();
        int vgap = super.getVgap();

        if (nrows > 0) {
          // With rows fixed the column count is derived, e.g. 7 components in 3 rows give 3
          // columns.
          ncols = (ncomponents + nrows - 1) / nrows;
        }
        else {
          nrows = (ncomponents + ncols - 1) / ncols;
        }
        if (heights_.length < nrows)
            heights_ = Arrays.copyOf(heights_, nrows);
        int at_row=0, at_col=0, maxh=0;
        for (int ii=0; ii < ncomponents; ++ii) {
            // Despite their names, at_row is the column index and at_col the row index, since
            // components fill row by row.
            at_row = ii % ncols;
            at_col = ii / ncols;
            Component cp = parent.getComponent(ii);
            Dimension dm = cp.getPreferredSize();
            // Widths and heights only ever grow across calls; they are never reset when components
            // shrink.
            if (!wdSet_[at_row] && widths_[at_row] < dm.width)
                widths_[at_row] = dm.width;
            if (maxh < dm.height)
                maxh = dm.height;
            if (heights_[at_col] < dm.height)
                heights_[at_col] = dm.height;
        }
        int smw = 0;
        for (int ii=0; ii < ncols; ++ii)
            smw += widths_[ii];
        // Equal rows all take the tallest component's height, e.g. 3 rows with max 20 give 60
        // before gaps.
        int smh = nrows * maxh;
        if (!bEqualRowHeights_) {
            smh = 0;
            for (int jj=0; jj<heights_.length; ++jj)
                smh += heights_[jj];
        }
        return new Dimension(insets.left + insets.right + smw +
            (ncols - 1)*hgap, insets.top + insets.bottom + smh + (nrows - 1)*vgap);
      }
    }

    /**
     * Lays out the container in the specified panel.
     * @param parent the specified component being laid out.
     * @see java.awt.Container
     */
    @Override
    public void layoutContainer(Container parent) {
      synchronized (parent.getTreeLock()) {
        Insets insets = parent.getInsets();
        int ncomponents = parent.getComponentCount();
        int pd_width=parent.getWidth(), pd_height=parent.getHeight();
        boolean ltr = parent.getComponentOrientation().isLeftToRight();

        int nrows = super.getRows();
        int ncols = super.getColumns();
        int hgap = super.getHgap();
        int vgap = super.getVgap();

        if (ncomponents == 0) {
            return;
        }
        if (nrows > 0) {
            ncols = (ncomponents + nrows - 1) / nrows;
        }
        else {
            nrows = (ncomponents + ncols - 1) / ncols;
        }

        if (heights_.length < nrows)
            heights_ = Arrays.copyOf(heights_, nrows);
        int aw = pd_width - (insets.left + insets.right);
        int ah = pd_height - (insets.top + insets.bottom);
        // Space left after gaps is split evenly and used for columns with no width recorded; e.g.
        // 300 wide, 3 columns, gap 6 gives 96 each.
        aw = (aw - (ncols - 1) * hgap) / ncols;
        ah = (ah - (nrows - 1) * vgap) / nrows;

        for (int hsf=0, cc=0, xx=insets.left; cc < ncols; ++cc, xx += hsf+hgap) {
          hsf = widths_[cc] == 0 ? aw : widths_[cc];
          // The last column takes all remaining width so rounding or fixed widths leave no strip
          // at the right.
          if (cc == ncols-1) {
              hsf = pd_width - insets.right - xx;
          }
          int yc = 0;
          // With unequal rows the whole block is centered vertically in the parent unless valign_
          // is 3.
          if (!bEqualRowHeights_ && valign_ != 3) {
            yc = (pd_height - preferredLayoutSize(parent).height) / 2;
          }
          for (int rc=0, ysf=0, yy=insets.top+yc; rc < nrows;
              ++rc, yy += ysf+vgap) {
            ysf = bEqualRowHeights_? ah : heights_[rc];
            // Components are stored row by row, so index is column plus row times column count;
            // trailing cells may be empty.
            int ind = cc + (rc * ncols);
            if (ind < ncomponents) {
              Component cp = parent.getComponent(ind);
              int drawHeight = ysf;
              if (bPreferredHeights_) {
                Dimension pd_dim = cp.getPreferredSize();
                drawHeight = pd_dim.height;
              }
              // Limit the height of each component to its maximum size
              Dimension max_dim = cp.getMaximumSize();
              // Height if packed large enough:
              int maxWantedHeight = Math.min(drawHeight, max_dim.height);
              int yTop = yy;
              switch (valign_) {
                  case 2:
                      // Alignment offsets use the row height minus the height actually drawn.
                      yTop += (ysf - maxWantedHeight)/2;
                      break;
                  case 4:
                      yTop += ysf - maxWantedHeight;
                      break;
              }
              int xLeft = Math.min(hsf, max_dim.width);
              // now place it with the calculated height and width
              if (ltr) {
                  cp.setBounds(xx, yTop, xLeft, maxWantedHeight);
              }
              else {
                  // Right-to-left mirrors the x position within the parent's width.
                  cp.setBounds(pd_width - xx - xLeft, yTop, xLeft,
                          maxWantedHeight);
              }
            }
          }
        }
      }
    }
}
