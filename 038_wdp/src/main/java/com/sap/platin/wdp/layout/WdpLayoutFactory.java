/*
 * Maps a WDP layout model object to an AWT LayoutManager, and a pairing of layout and layout data
 * to a constraints object. createLayout returns null for a null or unrecognized layout.
 * getConstraint needs both the layout type and the data type to match. Otherwise it falls back to
 * WdpDefaultConstraints carrying the block flag.
 */
package com.sap.platin.wdp.layout;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Core.LayoutData;
import com.sap.platin.wdp.control.Standard.ColumnLayout;
import com.sap.platin.wdp.control.Standard.ColumnLayoutData;
import com.sap.platin.wdp.control.Standard.ColumnLayoutHeadData;
import com.sap.platin.wdp.control.Standard.FlowData;
import com.sap.platin.wdp.control.Standard.FlowLayout;
import com.sap.platin.wdp.control.Standard.GridData;
import com.sap.platin.wdp.control.Standard.GridLayout;
import com.sap.platin.wdp.control.Standard.MatrixData;
import com.sap.platin.wdp.control.Standard.MatrixHeadData;
import com.sap.platin.wdp.control.Standard.MatrixLayout;
import com.sap.platin.wdp.control.Standard.RowData;
import com.sap.platin.wdp.control.Standard.RowHeadData;
import com.sap.platin.wdp.control.Standard.RowLayout;

import java.awt.LayoutManager;

/**
 * This factory generates layout classes based on the WDP layout
 * information.
 * 
 */
public class WdpLayoutFactory {

  public static LayoutManager createLayout(Layout wdpLayout) {
    // A null layout gives a null manager without any report.
    if (wdpLayout == null) {
      return null;
    }
    if (wdpLayout instanceof GridLayout) {
      return new WdpGridLayout3();
    } else if (wdpLayout instanceof FlowLayout) {
      return new WdpFlowLayout3();
    } else if (wdpLayout instanceof MatrixLayout) {
      return new WdpMatrixLayout3();
    } else if (wdpLayout instanceof RowLayout) {
      return new WdpRowLayout3();
    } else if (wdpLayout instanceof ColumnLayout) {
      return new WdpColumnLayout();
    } else {
      // Unknown layout: we don't know how to create it.
      T.raceError("WdpLayoutFactory.createLayout() unknown layout: " + wdpLayout);
      // Callers must handle null here as well as for a null layout.
      return null;
    }
  }

  /**
   * Flow and row layouts both yield WdpFlowConstraints, and grid and matrix layouts both yield
   * WdpGridConstraints. isBlockElement is used only by the flow constraints and the fallback.
   */
  public static WdpDefaultConstraints getConstraint(Layout wdpLayout, LayoutData wdpLayoutData, boolean isBlockElement) {
    if (wdpLayout instanceof FlowLayout && wdpLayoutData instanceof FlowData) {
      return new WdpFlowConstraints(isBlockElement);
    }
    if (wdpLayout instanceof RowLayout && ((wdpLayoutData instanceof RowData) || (wdpLayoutData instanceof RowHeadData))) {
      return new WdpFlowConstraints(isBlockElement);
    }
    if (wdpLayout instanceof GridLayout && wdpLayoutData instanceof GridData) {
      return new WdpGridConstraints();
    }
    if (wdpLayout instanceof MatrixLayout && ((wdpLayoutData instanceof MatrixData) || (wdpLayoutData instanceof MatrixHeadData))) {
      return new WdpGridConstraints();
    }
    if (wdpLayout instanceof ColumnLayout && ((wdpLayoutData instanceof ColumnLayoutData) || (wdpLayoutData instanceof ColumnLayoutHeadData))) {
      return new WdpColumnConstraints();
    }

    // Mismatched pairs land here; for example, a MatrixLayout with GridData gets default
    // constraints.
    return new WdpDefaultConstraints(isBlockElement);
  }
}
