package com.sap.platin.wdp.layout;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.GridData;
import com.sap.platin.wdp.control.Standard.MatrixLayout;

import java.awt.Component;
import java.awt.Container;

/**
 * Logic to implement the MatrixLayout functionality.
 * 
 */
public class WdpMatrixLayout3 extends WdpGridLayout3 {

  protected void initLayoutMembers() {    
    if (mWdpLayout != null) {
      MatrixLayout layout = (MatrixLayout) mWdpLayout;
      mStretchedHorizontally = layout.isWdpStretchedHorizontally();
      mStretchedVertically = layout.isWdpStretchedVertically();
    }
  }
  
  /**
   * The column count is the widest matrix row, so it must be known before the base class builds
   * the grid.
   */
  protected void updateGrid(Container parent) {
    int colCounter = 0;
    int tempColCounter = 0;

    // evaluate number of columns
    if (!mGridValid) {
      if (T.race("LAYOUT1")) {
        T.race("LAYOUT1", "======================== COMPUTE MATRIX ===========================");
      }
      int numOfComponents = parent.getComponentCount();
      // Each head-data cell starts a new row; spans are summed per row and the maximum kept: rows
      // of spans 1+2 and 1+1+1+1 give 4 columns.
      for (int i = 0; i < numOfComponents; ++i) {
        Component comp = parent.getComponent(i);
        // Every child is expected to have constraints in the map, otherwise this fails on null.
        WdpGridConstraints gridCons = mCompMap.get(comp); 
        // check if this is a head data entry
        if (gridCons.mHeadData) {
          // if true compare temp counter with max so far
          if (tempColCounter > colCounter) {
            colCounter = tempColCounter;
          }
          // reset the value, start new line
          tempColCounter = 0;
        }
        // take result from constraints
        tempColCounter += gridCons.mColSpan;
      }

      // The last row has no head data after it, so it is compared here.
      if (tempColCounter > colCounter) {
        colCounter = tempColCounter;
      }
      if (T.race("LAYOUT1")) {
        T.race("LAYOUT1", "number of columns for the Grid layout: " + colCounter);
      }
      mNumOfColumns = colCounter;
      if (T.race("LAYOUT1")) {
        T.race("LAYOUT1", "======================== END COMPUTE MATRIX ===========================");
      }
    }

    super.updateGrid(parent);
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    // If the constraints is already a WdpConstraint then keep these constraints
    if (!(constraints instanceof WdpGridConstraints)) {
      constraints = new WdpGridConstraints();
      ((WdpGridConstraints) constraints).setWdpConstraints(GridData.createDefaultConstraints());
    }
    super.addLayoutComponent(comp, constraints);
  }
}
