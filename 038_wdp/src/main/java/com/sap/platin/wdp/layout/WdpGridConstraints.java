/*
 * Holds the per-cell values that a grid or matrix layout reads: spans, alignments, sizes with
 * percent flags, padding, background design, gutter and a head-data marker. The constructor and
 * initLayoutMembers both start from resetConstraintValues, so values from earlier layout data
 * never survive a re-read. initLayoutMembers then copies values from the inherited mWdpConstraints
 * when it is GridData or MatrixData. Any other object, or null, leaves the defaults.
 */
package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.CellVAlign;
import com.sap.platin.wdp.api.Standard.LayoutCellDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.control.Standard.GridData;
import com.sap.platin.wdp.control.Standard.MatrixData;
import com.sap.platin.wdp.control.Standard.MatrixHeadData;
import com.sap.platin.wdp.util.WdpMetric;

/**
 * Utility class to handle all constraints that are associated with a Matrix- or
 * Grid-Cell.
 * 
 */
public class WdpGridConstraints extends WdpDefaultConstraints {

  public int mColSpan;
  public int mRowSpan;
  /**
   * Reset to 1 here and never read from layout data; WdpInternalPageLayout sets them directly.
   */
  public int mCorRowSpan;
  public int mCorColSpan;
  public CellHAlign mHAlign;
  public CellVAlign mVAlign;
  /**
   * Sizes hold only the number taken from WdpMetric, and the matching percent flag tells whether
   * that number is a percentage. 0 is the default when no data is present.
   */
  public int mHeight;
  public int mWidth;
  public boolean mHPercent;
  public boolean mWPercent;
  /**
   * Padding stays a string and is empty by default. Grid data supplies it, while matrix data gets
   * fixed values derived from its cell design.
   */
  public String mPaddingTop;
  public String mPaddingBottom;
  public String mPaddingLeft;
  public String mPaddingRight;
  public CellBackgroundDesign mCellDesign;
  public LayoutCellSeparator mVGutter;
  /**
   * True marks a matrix head cell; WdpMatrixLayout3 uses it to start a new row when counting
   * columns.
   */
  public boolean mHeadData;

  public WdpGridConstraints() {
    // Passes false for the flag that the factory calls isBlockElement.
    super(false);
    resetConstraintValues();
  }

  protected void resetConstraintValues() {
    mColSpan = 1;
    mRowSpan = 1;
    mCorColSpan = 1;
    mCorRowSpan = 1;

    mHAlign = CellHAlign.BEGINOFLINE;
    mVAlign = CellVAlign.BASELINE;
    mHeight = 0;
    mHPercent = false;
    mWidth = 0;
    mWPercent = false;
    mPaddingTop = "";
    mPaddingBottom = "";
    mPaddingLeft = "";
    mPaddingRight = "";
    mCellDesign = null;
    mVGutter = null;
    mHeadData = false;
  }

  protected @Override
  void initLayoutMembers() {
    resetConstraintValues();

    // No external constraints => keep the default values
    if (mWdpConstraints == null) {
      // No special attributes set => done
      return;
    }

    // metric 9 denotes a percentage value
    if (mWdpConstraints instanceof GridData) {
      GridData wdpConstraints = (GridData)mWdpConstraints;
      String wdpWidth = wdpConstraints.getWdpWidth();
      String wdpHeight = wdpConstraints.getWdpHeight();
      // Grid data sets both spans and all four paddings straight from its getters.
      mColSpan = wdpConstraints.getWdpColSpan();
      mRowSpan = wdpConstraints.getWdpRowSpan();
      mHAlign = wdpConstraints.getWdpHAlign();
      mVAlign = wdpConstraints.getWdpVAlign();
      mHeight = WdpMetric.getNonMetricValue(wdpHeight);
      mWidth = WdpMetric.getNonMetricValue(wdpWidth);
      mHPercent = (WdpMetric.getMetric(wdpHeight) == 9);
      mWPercent = (WdpMetric.getMetric(wdpWidth) == 9);
      mPaddingTop = wdpConstraints.getWdpPaddingTop();
      mPaddingBottom = wdpConstraints.getWdpPaddingBottom();
      mPaddingLeft = wdpConstraints.getWdpPaddingLeft();
      mPaddingRight = wdpConstraints.getWdpPaddingRight();
      mCellDesign = wdpConstraints.getWdpCellBackgroundDesign();
    } else if (mWdpConstraints instanceof MatrixData) {
      MatrixData wdpConstraints = (MatrixData)mWdpConstraints;
      LayoutCellDesign cellDesign = wdpConstraints.getWdpCellDesign();
      // Matrix data has no padding of its own, so it is derived from the cell design. LRPAD gives
      // top 2, bottom 2, left 4 and right 4. PADLESS gives 0 on every side. LPAD gives left 4 and
      // right 0.
      mPaddingTop = (cellDesign != LayoutCellDesign.PADLESS) ? "2" : "0";
      mPaddingBottom = (cellDesign != LayoutCellDesign.PADLESS) ? "2" : "0";
      mPaddingLeft = (cellDesign == LayoutCellDesign.LPAD || cellDesign == LayoutCellDesign.LRPAD) ? "4" : "0";
      mPaddingRight = (cellDesign == LayoutCellDesign.RPAD || cellDesign == LayoutCellDesign.LRPAD) ? "4" : "0";
      String wdpWidth = wdpConstraints.getWdpWidth();
      String wdpHeight = wdpConstraints.getWdpHeight();
      // Only the column span is read, so mRowSpan keeps the 1 set by the reset.
      mColSpan = wdpConstraints.getWdpColSpan();
      mHAlign = wdpConstraints.getWdpHAlign();
      mVAlign = wdpConstraints.getWdpVAlign();
      mHeight = WdpMetric.getNonMetricValue(wdpHeight);
      mWidth = WdpMetric.getNonMetricValue(wdpWidth);
      mHPercent = (WdpMetric.getMetric(wdpHeight) == 9);
      mWPercent = (WdpMetric.getMetric(wdpWidth) == 9);
      mCellDesign = wdpConstraints.getWdpCellBackgroundDesign();
      // The gutter is set only for matrix cells and stays null for grid data.
      mVGutter = wdpConstraints.getWdpVGutter();
      mHeadData = mWdpConstraints instanceof MatrixHeadData;
    }
  }

  @Override
  public String toString() {
    // The cell design prints as null when unset, so stringValue is never called on a null design.
    String text = new String("WdpGridConstraint:    " + "colSpan: " + mColSpan + "   hAlign: " + mHAlign + "   vAlign: " + mVAlign + "   height: " + mHeight + "   hPercent: " + mHPercent + "   width: " + mWidth + "   wPercent: " + mWPercent
        + "   hAlign: " + mHAlign + "   pTop: " + mPaddingTop + "   pBottom: " + mPaddingBottom + "   pLeft: " + mPaddingLeft + "   pRight: " + mPaddingRight + "   cell design:" + (mCellDesign != null ? mCellDesign.stringValue() : null) + "   head data: " + mHeadData);
    return text;
  }
}
