package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.control.Core.WdpElementSizesI;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout to position components around an optional center component
 */
public class WdpInternalPageLayout extends WdpGridLayout3 {

  // reference to all five sub components
  private Component mTopComponent;
  private Component mBottomComponent;
  private Component mBeginComponent;
  private Component mEndComponent;
  private Component mCenterComponent;
  // references to the inner components
  private Component mInnerBeginComponent;
  private Component mInnerEndComponent;
  private Component mInnerTopComponent;
  private Component mInnerBottomComponent;

  /**
   * Creation of layout
   */
  public WdpInternalPageLayout() {
    // setting up static values
    mStretchedHorizontally = true;
    mStretchedVertically = true;
    relativeWidth = true;
    mEqualPercentageDistribution = true;
  }

  /**
   * @see java.awt.LayoutManager2#addLayoutComponent
   */
  public void addLayoutComponent(Component comp, Object constraints) {
    // create new constraints
    WdpGridConstraints constr = new WdpGridConstraints();

    // set spans -> always 1 in page layout
    constr.mCorRowSpan = 1;
    constr.mCorColSpan = 1;

    // components are added at specific positions only
    if (constraints == "Top") {
      mTopComponent = comp;
      setupConstraints(constr, mTopComponent, constraints);
      mCompMap.put(mTopComponent, constr);
    } else if (constraints == "Bottom") {
      mBottomComponent = comp;
      setupConstraints(constr, mBottomComponent, constraints);
      mCompMap.put(mBottomComponent, constr);
    } else if (constraints == "InnerTop") {
      mInnerTopComponent = comp;
      setupConstraints(constr, mInnerTopComponent, constraints);
      mCompMap.put(mInnerTopComponent, constr);
    } else if (constraints == "InnerBottom") {
      mInnerBottomComponent = comp;
      setupConstraints(constr, mInnerBottomComponent, constraints);
      mCompMap.put(mInnerBottomComponent, constr);
    } else if (constraints == "Center") {
      mCenterComponent = comp;
      setupConstraints(constr, mCenterComponent, constraints);
      mCompMap.put(mCenterComponent, constr);
    } else if (constraints == "Begin") {
      mBeginComponent = comp;
      setupConstraints(constr, mBeginComponent, constraints);
      mCompMap.put(mBeginComponent, constr);
    } else if (constraints == "End") {
      mEndComponent = comp;
      setupConstraints(constr, mEndComponent, constraints);
      mCompMap.put(mEndComponent, constr);
    } else if (constraints == "InnerBegin") {
      mInnerBeginComponent = comp;
      setupConstraints(constr, mInnerBeginComponent, constraints);
      mCompMap.put(mInnerBeginComponent, constr);
    } else if (constraints == "InnerEnd") {
      mInnerEndComponent = comp;
      setupConstraints(constr, mInnerEndComponent, constraints);
      mCompMap.put(mInnerEndComponent, constr);
    }
    // Recount the columns after each add, since a new position may add a column.
    updateColumnCount();
    // invalidate the grid on change
    invalidateGrid();
  }

  /**
   * Only the center cell gets a width, 100 percent, so it takes the space the side cells leave.
   */
  private void setupConstraints(WdpGridConstraints contr, Component c, Object constraints) {
    ((WdpElementSizesI)c).getLocalWidth();
    ((WdpElementSizesI)c).getLocalHeight();

    // the center component takes the full remaining width
    if (c == mCenterComponent) {
      contr.mWPercent = true;
      contr.mWidth = 100;
    }
  }

  /**
   * Counts one column per side or center component; a top or bottom component alone still needs
   * one column.
   */
  private void updateColumnCount() {
    int colCount = 0;
    if (mBeginComponent != null) {
      colCount++;
    }
    if (mEndComponent != null) {
      colCount++;
    }
    if (mInnerBeginComponent != null) {
      colCount++;
    }
    if (mInnerEndComponent != null) {
      colCount++;
    }
    if (mCenterComponent != null) {
      colCount++;
    }
    if (mTopComponent != null || mBottomComponent != null || mInnerTopComponent != null || mInnerBottomComponent != null) {
      colCount = Math.max(1, colCount);
    }
    mNumOfColumns = colCount;
  }

  protected @Override
  void createGrid(Container parent, List<List<Component>> grid, int colCount) {
    ArrayList<Component> row;
    int innerSpan = 1;

    // apply col spans on top bottom row if applicable
    if (colCount > 1) {
      if (mTopComponent != null) {
        mCompMap.get(mTopComponent).mCorColSpan = colCount;
      }

      if (mBottomComponent != null) {
        mCompMap.get(mBottomComponent).mCorColSpan = colCount;
      }
      innerSpan = Math.max(innerSpan, ((mCenterComponent != null) ? 1 : 0) + ((mInnerBeginComponent != null) ? 1 : 0) + ((mInnerEndComponent != null) ? 1 : 0));
      if (mInnerTopComponent != null) {
        mCompMap.get(mInnerTopComponent).mCorColSpan = innerSpan;
      }
      if (mInnerBottomComponent != null) {
        mCompMap.get(mInnerBottomComponent).mCorColSpan = innerSpan;
      }
    }

    // apply row spans in left right if applicable (only in simple case)
    int rowSpan = Math.max(1, ((mInnerTopComponent != null) ? 1 : 0) + ((mInnerBottomComponent != null) ? 1 : 0) + ((mCenterComponent != null) ? 1 : 0));
    if (rowSpan > 1) {
      if (mBeginComponent != null) {
        mCompMap.get(mBeginComponent).mCorRowSpan = rowSpan;
      }
      if (mEndComponent != null) {
        mCompMap.get(mEndComponent).mCorRowSpan = rowSpan;
      }
    }

    // we add components now in the following order each representing a line. center comp is
    // added either to top, inner top, center line or inner bottom depending on existence of
    // other comps. Same applies to left and right components which occupy the same cells
    // as center might.

    // top may always occupy full width
    row = new ArrayList<Component>();
    if (mTopComponent != null) {
      row.add(mTopComponent);
      addEmptyCells(row, colCount - 1);
      grid.add(row);
      row = new ArrayList<Component>();
    }

    if (mBeginComponent != null) {
      row.add(mBeginComponent);
    }
    // Inner top opens its own row, so End joins here and the center row gets a null placeholder
    // under Begin.
    if (mInnerTopComponent != null) {
      // One dimension -> additional empty cells for full width we prefer
      // top bottom over center layout
      row.add(mInnerTopComponent);
      addEmptyCells(row, innerSpan - 1);
      if (mEndComponent != null) {
        row.add(mEndComponent);
      }
      grid.add(row);
      row = new ArrayList<Component>();
      if (mBeginComponent != null) {
        // Placeholder keeps the center row aligned under Begin, which spans down from the row
        // above.
        row.add(null);
      }
    }
    if (mInnerBeginComponent != null) {
      row.add(mInnerBeginComponent);
    }
    if (mCenterComponent != null) {
      row.add(mCenterComponent);
    }
    if (mInnerEndComponent != null) {
      row.add(mInnerEndComponent);
    }

    // End component follows others
    if (mInnerTopComponent == null) {
      if (mEndComponent != null) {
        row.add(mEndComponent);
      }
    } else {
      if (mEndComponent != null) {
        row.add(null);
      }
    }
    if (row.size() > 0) {
      grid.add(row);
      row = new ArrayList<Component>();
    }

    // end line
    if (mInnerBottomComponent != null) {
      // Fill also left and right cells if they are used
      if (mBeginComponent != null) {
        row.add(null);
      }
      row.add(mInnerBottomComponent);
      if (mEndComponent != null) {
        row.add(null);
      }
      addEmptyCells(row, innerSpan - 1);
      grid.add(row);
      row = new ArrayList<Component>();
    }

    if (mBottomComponent != null) {
      row.add(mBottomComponent);
      addEmptyCells(row, colCount - 1);
    }
    if (row.size() > 0) {
      grid.add(row);
    }
  }

  private void addEmptyCells(List<Component> list, int count) {
    for (int i = 0; i < count; i++) {
      list.add(null);
    }
  }
}
