package com.sap.platin.wdp.layout;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.CellVAlign;
import com.sap.platin.wdp.awt.WdpInvisibleElement;
import com.sap.platin.wdp.awt.WdpLabelRenderer;
import com.sap.platin.wdp.awt.WdpSectionHeader;
import com.sap.platin.wdp.awt.WdpTextEdit;
import com.sap.platin.wdp.awt.WdpTransparentContainer;
import com.sap.platin.wdp.awt.WdpViewContainerPanel;
import com.sap.platin.wdp.control.Standard.ColumnLayout;
import com.sap.platin.wdp.control.Standard.TableViewI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SizeRequirements;

/**
 * Fixed column based layout with three columns per fixed column. Regular dynamic grid layout used for
 * cell design so the column layout only have to deal with the grid creation. Each column is associated
 * with a lablel, component and padding column. 
 *
 * The column layout handles nested layouts in following ways:
 *
 * 1) ColumnLayout containers:
 * Column width: all nested layouts needs to specify the same column width percentage and the same column count. 
 * 
 * 2) GridLayout containers:
 * If the GridLayout isn't the only component within the column markers then the GridLayout must specify
 * column widths within the container.
 *
 */
public class WdpColumnLayout extends WdpGridLayout3 {
  /** Column percentage, column layout expects three columns per cell */
  private int[] mColPercentage = new int[]{45, 45, 0, 10, 36, 8, 10, 20, 5, 8, 14, 4, 7, 11, 3};

  /** Layout layout column count */
  private int mLayoutColumnCount;

  /** Set when a component in the grid spans more than one row */
  private boolean hasRowSpan;

  /** Parent layout when nested in column layout */
  protected WdpColumnLayout parentLayout;

  /** Parent column position when nested in column layout */
  protected int parentColumnPos;
  
  /**
   * Constructor
   */
  public WdpColumnLayout() {
    mStretchedHorizontally = true;
    mEqualPercentageDistribution = true;
    relativeWidth = true;
  }

  /**
   * Initializes member variables
   */
  @Override
  protected void initLayoutMembers() {
    if (mWdpLayout != null) {
      ColumnLayout layout = (ColumnLayout)mWdpLayout;

      // The layout column count is the wdp count plus one, so the wdp value counts from zero;
      // anything above five falls back to a single column.
      mLayoutColumnCount = layout.getWdpColCount().intValue() + 1;
      if (mLayoutColumnCount > 5) {
        mLayoutColumnCount = 1;
      }
      
      // Each layout column takes a label, a component and a padding grid column, but the last
      // padding column is dropped: 2 layout columns give 5 grid columns.
      mNumOfColumns = mLayoutColumnCount * 3 - 1;

      if (isTraceOn()) {
        trace("ColumnLayout [" + mID + "] initialized with column count: " + mLayoutColumnCount);
      }
    }
  }


  /**
   * Create the grid structure to use for the layout with informational parameters about the grid.
   * 
   * @param parent the parent Container to layout
   * @param grid The grid to fill in
   * @param colCount The number of columns in the grid
   */
  @Override
  protected void createGrid(Container parent, List<List<Component>> grid, int colCount) {
    int componentCount = parent.getComponentCount();
    // List for one row
    int currentGridCol = 0;
    int colSpan = 1;
    int rowSpan = 1;
    int currentRow = 0;
    List<Component> rowArray = new ArrayList<Component>(mNumOfColumns);

    for (int i = 0; i < componentCount; i++) {
      int emptyCellCount = 0;
      Component c = parent.getComponent(i);

      // the padding column of each fixed column never gets content, it is filled with an empty cell
      if (currentGridCol % 3 != 2) {
        if (!needsSpace(c)) {
          continue;
        } else {
          emptyCellCount = getEmptyCellCount(c, grid, currentRow, currentGridCol);
        }
      } else {
        emptyCellCount = 1;
      }
      
      if (emptyCellCount > 0) {
        // Empty cells are capped at the remaining columns of the row so the row never exceeds
        // mNumOfColumns.
        emptyCellCount = Math.min(emptyCellCount, mNumOfColumns - currentGridCol);
        currentGridCol = fillEmptyCells(rowArray, emptyCellCount, currentGridCol, mNumOfColumns,
                                        currentRow == 0);
        // The component has not been placed yet, so the index is stepped back to handle it again
        // after the empty cells.
        i--; // since we still haven't put the component in the grid we don't want to mess up
             // the for loop at the end so we decrement the index
        
      } else {
        // If the component wants to be on a new line and we're not at the beginning of the grid
        WdpGridConstraints colCons = mCompMap.get(c);

        // Wrapping happens only when the row already holds cells; a wrap at column 0 would add an
        // empty row.
        if (i > 0 && shouldWrap(c, grid, currentRow, currentGridCol) && currentGridCol > 0) {
          // Padd out the first line of the grid
          if (currentGridCol < mNumOfColumns && currentRow == 0) {
            fillEmptyCells(rowArray, mNumOfColumns - currentGridCol, currentGridCol,  mNumOfColumns, true);
          }
          grid.add(rowArray);
          rowArray = new ArrayList<Component>(mNumOfColumns);
          currentRow++;
          currentGridCol = 0;
        }
        colSpan = getComponentColumnSpan(c, currentGridCol, mNumOfColumns, Math.max(colCons.mColSpan, 1));
        rowSpan = getComponentRowSpan(c);

        if (rowSpan > 1) {
          hasRowSpan = true;
        }
        int percentWidth = getPercentageWidthForGridColumns(currentGridCol, mLayoutColumnCount, colSpan);
        setupConstraints(colCons, rowSpan, colSpan, percentWidth);
        
        setComponentOffsets(c);
        // add component to current row
        rowArray.add(c);
        // Span by placing null in the grid
        for (int k = 1; k < colSpan; k++) {
          // Spanned cells hold null so getRowSpanCellCount and the grid see them as covered by the
          // component to the left.
          rowArray.add(null);
        }
        currentGridCol += colSpan;
      }

      if (currentGridCol >= mNumOfColumns || i == componentCount - 1) {
        // Padd out the first line of the grid
        if (currentGridCol < mNumOfColumns && currentRow == 0) {
          fillEmptyCells(rowArray, mNumOfColumns - currentGridCol, currentGridCol, mNumOfColumns, true);
        }
        // add grid row to grid
        grid.add(rowArray);
        rowArray = new ArrayList<Component>(mNumOfColumns);
        currentRow++;
        currentGridCol = 0;
      }
    }
    if (!rowArray.isEmpty()) {
      // Padd out the first line of the grid
      if (currentGridCol < mNumOfColumns && currentRow == 0) {
        fillEmptyCells(rowArray, mNumOfColumns - currentGridCol, currentGridCol, mNumOfColumns, true);
      }
      // add grid row to grid
      grid.add(rowArray);
      currentRow++;
    }
    // When any component spans rows, the components of the last row get a 100 percent height so
    // they take up the remaining vertical space.
    if (hasRowSpan && currentRow > 0) {
      relativeHeight = true;
      rowArray = grid.get(currentRow - 1);
      for (Component comp : rowArray) {
        if (comp != null) {
          WdpGridConstraints colCons = mCompMap.get(comp);
          colCons.mHPercent = true;
          colCons.mHeight = 100;
        }
      }
    }
  }

  public int getColumnCount() {
    return mLayoutColumnCount;
  }
  
  private void setupConstraints(WdpGridConstraints constr, int rowSpan, int colSpan, int percentWidth) {
    constr.mCorColSpan = colSpan;
    constr.mCorRowSpan = rowSpan;
    constr.mWPercent = true;
    constr.mWidth = percentWidth;
    constr.mHAlign = CellHAlign.BEGINOFLINE;
    constr.mVAlign = CellVAlign.BASELINE;
  }

  private int fillEmptyCells(List<Component> row, int count, int currentCol, int colCount, boolean withEmptyComponent) {
    for (int k = 0; k < count; k++) {
      if (withEmptyComponent) {
        Component c = new EmptyColumnComponent();
        WdpColumnConstraints colCons = new WdpColumnConstraints();

        // Calculate percentage width, set flag
        int percentWidth = getPercentageWidthForGridColumns(currentCol, mLayoutColumnCount, 1);
        setupConstraints(colCons, 1, 1, percentWidth);

        row.add(c);
        mCompMap.put(c, colCons);
      } else {
        row.add(null);
      }
      currentCol++;
    }
    return currentCol;
  }

  /**
   * Checks if the component is a block component, subclass this to have different
   * behavior for component cell design.
   *
   * @param c component to check for cell design
   * @return true if the component is a block component, false otherwise
   */
  boolean isBlockComponent(Component c) {
    if (c instanceof WdpTransparentContainer) {
      return true;
    }
    return false;
  }

  /**
   * Returns if we should wrap this component in the grid or not. Head data, tables, non column layout
   * containers and nested column layouts that don't fit into the remaining columns are wrapped.
   *
   * @param c the component to check if we should wrap
   * @param grid The grid to fill in
   * @param currentGridRow The current row we're at
   * @param currentGridCol The current column we're at
   * @return true if we should wrap, false otherwise
   */
  boolean shouldWrap(Component c, List<List<Component>> grid, int currentGridRow, int currentGridCol) {
    WdpGridConstraints constr= mCompMap.get(c);

    c = getComponentFromViewProxy(c);
      
    if (constr.mHeadData || c instanceof TableViewI) {
      return true;
    }
    if (c instanceof WdpTransparentContainer) {
      LayoutManager layout = ((WdpTransparentContainer) c).getLayout();
      if (! (layout instanceof WdpColumnLayout)) {
        return true;
      } else {
        int nestedColCount = ((WdpColumnLayout) layout).getColumnCount();
        int curLayoutColumn = currentGridCol / 3;
        if (mLayoutColumnCount - curLayoutColumn < nestedColCount) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Calculate the number of empty cells to insert before the component.
   *
   * @param comp the component to calculate span for
   * @param grid The grid to fill in
   * @param row The current row we're at
   * @param col The current column we're at
   * @return the number of empty cells needed before the component
   */
  int getEmptyCellCount(Component comp, List<List<Component>> grid, int row, int col) {
    int res = 0;

    comp = getComponentFromViewProxy(comp);
    
    // A label, invisible element or container arriving at a component column is pushed two cells
    // on, to the next label column.
    if (col % 3 == 1 && 
        (comp instanceof WdpLabelRenderer ||
         comp instanceof WdpInvisibleElement ||
         comp instanceof WdpTransparentContainer)) {
      return 2;
    }
    
    if (row > 0 && hasRowSpan) {
      res = getRowSpanCellCount(comp, grid, row, col);
    }
    return res;
  }

 
  private Component getComponentFromViewProxy(Component c) {
    if (c instanceof WdpViewContainerPanel) {
      if (((WdpViewContainerPanel) c).getComponentCount() > 0) {
        c = ((WdpViewContainerPanel) c).getComponent(0);
        if (c instanceof WdpViewContainerPanel) {
          c = getComponentFromViewProxy(c);
        }
      }
    }
    
    return c;
  }
  
  /**
   * Calculate the number of cells occupied by components of previous rows spanning into this row.
   *
   * @param comp the component to calculate span for
   * @param grid The grid to fill in
   * @param row The current row we're at
   * @param col The current column we're at
   * @return the number of cells that needs to be spanned because of row span
   */
  int getRowSpanCellCount(Component comp, List<List<Component>> grid, int row, int col) {
    int res = 0;
    if (row > 0) {
      for(int i = 0; i < row; i++) {
        List<Component> gridRow = grid.get(i);
        if (col < gridRow.size()) {
          Component c = gridRow.get(col);
          if (c != null) {
            WdpGridConstraints gridCons = mCompMap.get(c);
            int rowSpan = Math.max(1, gridCons.mCorRowSpan);
            // A component from an earlier row that still covers this row forces the covered column
            // count to be skipped; rows it fully spans are jumped over.
            if (i+rowSpan-1 >= row) {
              return Math.max(1, gridCons.mCorColSpan);
            }
            else {
              i += rowSpan - 1;
            }
          }
        }
      }
    }
    // At a label column, a row span coming down in the component column also blocks the label, so
    // one extra cell is counted.
    if (col % 3 == 0 && res == 0) {
      res = getRowSpanCellCount(comp, grid, row, col+1);
      if (res > 0) res++;
    }
    return res;
  }

  /**
   * Sets component offsets for label components Works as long as we fill in empty cells for the
   * spanned rows. Only necessary when blockElements start and / or end in a row.
   *
   * @param c the component to set offsets for
   */
  void setComponentOffsets(Component c) {
    WdpGridConstraints constr = mCompMap.get(c);

    if (c != null) {
      constr.mPaddingTop = "4px";
    }
  }

  /**
   * The column layout doesn't update the background.
   *
   * @return always false
   */
  @Override
  public boolean updateBackground() {
    return false;
  }


  int getPercentageWidthForGridColumns(int col, int colCount, int colSpan) {
    // mColPercentage holds three entries per layout column count, so colCount 3 starts at offset 6
    // and reads {10, 20, 5}.
    int arrayOffset = (colCount-1) * 3;
    int colOffset = col % 3;

    int res = 0;
    for (int i = 0; i < colSpan; i++) {
      // A span wraps through the label, component and padding entries of the same layout column,
      // e.g. a span of 2 from column 0 with colCount 2 gives 10 + 36 = 46.
      res += mColPercentage[arrayOffset + ((colOffset+i) % 3)];
      
      // With five layout columns, grid columns 4 and 10 lose one percent each so the widths sum to
      // 100 instead of 102.
      if (colCount == 5 &&
          (col + i == 4 ||
           col + i == 10)) {
        res--;
      }
      
    }
    return res;
  }
  
  int getComponentColumnSpan(Component c, int colPos, int colCount, int wdpColSpan) {
    int colSpan = 1;

    c = getComponentFromViewProxy(c);
    
    if (c instanceof WdpTransparentContainer) {
      LayoutManager layout = ((WdpTransparentContainer) c).getLayout();

      if (layout instanceof WdpColumnLayout) {
        ((WdpColumnLayout) layout).setParentLayout(this, colPos / 3);
        // A nested column layout spans its own grid width, e.g. two nested columns span 5 grid
        // columns; this also records where it sits in this layout.
        colSpan = (((WdpColumnLayout) layout).getColumnCount()) * 3 - 1;
      } else {
        // span all remaining columns
        colSpan = colCount - colPos;
      }
    } else if (c instanceof TableViewI) {
      // span all remaining columns
      colSpan = colCount - colPos;
    } else if (c instanceof WdpSectionHeader || colPos % 3 == 0 &&
               !(c instanceof WdpLabelRenderer || c instanceof WdpInvisibleElement)) {
      // Section headers, and non-label components at a label column, take both label and component
      // cells.
      colSpan = 2;
    }
    return colSpan;
  }

  int getComponentRowSpan(Component c) {
    int rowSpan = 1;
    if (c instanceof WdpTextEdit) {
      // How to calculate the real number of lines ?
      rowSpan = Math.round(1 + 0.7f * (((WdpTextEdit)c).getRows() - 1));
    }
    return rowSpan;
  }

  /**
   * Adds component and contraints to grid and component map
   * the component and contraints is check, if they are the
   * correct types
   *
   * @param comp the component to add
   * @param constraints the constraint to add
   */
  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    if (constraints instanceof WdpColumnConstraints) {
      mCompMap.put(comp, (WdpColumnConstraints) constraints);
      if (isTraceOn()) {
        trace("Constraint: " + constraints + " added for " + comp.getClass());
      }
    }
    else {
      super.addLayoutComponent(comp, constraints);
    }
  }

  /**
   * Sets the parentLayout and parent column position
   * 
   * @param parentLayout the parentLayout to set
   * @param parentColPos the parent column position
   * @exception IllegalArgumentException if the parent column position and the layout column count
   *            doesn't fit into the parent layout
   */
  public void setParentLayout(WdpColumnLayout parentLayout, int parentColPos) {
    // Only a negative remaining count is rejected; a position equal to the parent column count
    // passes.
    if (parentLayout.getColumnCount() - parentColPos < 0) {
      throw new IllegalArgumentException("Layout doesn't fit into parent layout" +
                                         " with parent column position: " + parentColPos);
    }
    this.parentLayout = parentLayout;
    this.parentColumnPos = parentColPos;
  }


  /**
   * Call this method if you change the contents on the grid container and
   * want to recalculate the grid spans.
   */
  @Override
  public void invalidateGrid() {
    super.invalidateGrid();
    // The parent link is set again while the parent builds its grid, so it is cleared here with
    // the grid.
    parentLayout = null;
    parentColumnPos = 0;
  }
  
  @Override
  protected void checkMultiColumnCell(int col, int ncols, Component c) {
    super.checkMultiColumnCell(col, ncols, c);

    c = getComponentFromViewProxy(c);

    if (c instanceof WdpTransparentContainer) {
      LayoutManager layout = ((WdpTransparentContainer) c).getLayout();

      if (layout instanceof WdpColumnLayout) {
        // Is nested column layout, need to check if small column exists.
        SizeRequirements[] colReqs = ((WdpColumnLayout) layout).columnRequirements;
        for (int i = col; i < ncols; i++) {
          // Column requirements of a nested column layout are merged column by column starting at
          // its own position, so the outer columns are at least as wide.
          columnRequirements[i].minimum = Math.max(columnRequirements[i].minimum, colReqs[i-col].minimum);
          columnRequirements[i].preferred = Math.max(columnRequirements[i].minimum, colReqs[i-col].preferred);
        }
      }
    }
  }

  /**
   * Calculates offsets and spans Special implementation for nested column layouts.
   *
   * @param targetWidth the target width to calculate offsets and spans for
   */
  @Override
  protected void calculateColumnOffsets(int targetWidth) {
    if (parentLayout != null) {
    
      // A nested layout copies its column offsets and spans from the parent, shifted so that its
      // first column starts at zero, which keeps nested columns aligned with the parent.
      int startPos = parentColumnPos * 3;
      int endPos = mNumOfColumns + startPos;
      
      for (int i = startPos; i < endPos; i++) {
        columnOffsets[i - startPos] = parentLayout.columnOffsets[i] -
          parentLayout.columnOffsets[startPos];
        
        columnSpans[i - startPos] = parentLayout.columnSpans[i];
      }
    }
    else {
      super.calculateColumnOffsets(targetWidth);
    }
  }

  static final void trace(String traceText) {
    T.race("COLUMNLAYOUT", traceText);
  }

  static final boolean isTraceOn() {
    return T.race("COLUMNLAYOUT");
  }

  /**
   * A zero-sized, non-focusable filler used for empty grid cells so they take width only from
   * their percentage constraints.
   */
  class EmptyColumnComponent extends JComponent {
    private Dimension zeroDim = new Dimension(0, 0);

    @Override
    public Dimension getMinimumSize() {
        return zeroDim;
    }
    @Override
    public Dimension getPreferredSize() {
        return zeroDim;
    }

    @Override
    public boolean isRequestFocusEnabled() {
      return false;
    }
  }
}
