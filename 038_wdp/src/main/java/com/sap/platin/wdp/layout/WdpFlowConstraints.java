package com.sap.platin.wdp.layout;

import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.CellHAlign;
import com.sap.platin.wdp.api.Standard.LayoutCellDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;
import com.sap.platin.wdp.control.Standard.FlowData;
import com.sap.platin.wdp.control.Standard.RowHeadData;
import com.sap.platin.wdp.util.WdpMetric;

/**
 * Holds info from corresponding wdp constraint objects
 * set by user, and some internal things.
 *
 * Also reset settings on mWdpConstraints changed.
 * The mWdpConstraints object is the Layout UI element, no the variables.
 * Also holds variables storing all attributes from UI element for fast access
 * by the layout managers.
 *
 */

public class WdpFlowConstraints extends WdpDefaultConstraints {

  public final static int CELL_DESIGN_HOR_PADDING = 4;
  public final static int CELL_DESIGN_VERT_PADDING = 2;

  //Horizontal alignment of the component/cell
  private CellHAlign mCellHAlign;

  // Row background design
  private CellBackgroundDesign mRowBackgroundDesign;
  //Gutter design vertical
  private LayoutCellSeparator mVGutter;

  //Flag to indicate if is a rowhead head element or not
  private boolean mHeadData;
  //Flag to indicate if is a rowhead data element or not
  private boolean mRowData;

  //Top Padding of the component/cell
  private int mTopPadding;
  //Bottom Padding of the component/cell
  private int mBottomPadding;
  //Left Padding of the component/cell
  private int mLeftPadding;
  //Right Padding of the component/cell
  private int mRightPadding;

  /**
   * Constructor.
   * @param isBlockElement
   */
  public WdpFlowConstraints(boolean isBlockElement){
    super(isBlockElement);
    resetConstraints();
  }

  /**
   * Reset flow constraints
   */
  protected void resetConstraints() {
    // Set constraints to default values
    mCellHAlign = CellHAlign.BEGINOFLINE;
    mRowBackgroundDesign = null;
    mVGutter = null;
    mHeadData = false;
    mRowData = false;
    mTopPadding = 0;
    mBottomPadding = 0;
    mRightPadding = 0;
    mLeftPadding = 0;
  }
  

  public CellBackgroundDesign getRowBackgroundDesign(){
    return mRowBackgroundDesign;
  }

  public LayoutCellSeparator getVGutter(){
    return mVGutter;
  }

  public int getTopPadding(){
    return mTopPadding;
  }

  public int getBottomPadding(){
    return mBottomPadding;
  }

  public int getRightPadding(){
    return mRightPadding;
  }

  public int getLeftPadding(){
    return mLeftPadding;
  }

  public boolean isRowHeadData(){
    return mHeadData;
  }

  public boolean isRowData(){
    return mRowData;
  }

  public CellHAlign getHorizontalAlignment(){
    return mCellHAlign;
  }

  @Override
  protected void initLayoutMembers(){
    // Defaults are restored first so values from an earlier wdp object never survive, including
    // when it is null.
    resetConstraints();
    
    if(mWdpConstraints == null)
      return;

    if(mWdpConstraints instanceof FlowData){
      FlowData rowdata = (FlowData)mWdpConstraints;

      // Init paddings
      mTopPadding = WdpMetric.getNonMetricValue(rowdata.getWdpPaddingTop());
      mBottomPadding = WdpMetric.getNonMetricValue(rowdata.getWdpPaddingBottom());
      mLeftPadding = WdpMetric.getNonMetricValue(rowdata.getWdpPaddingLeft());
      mRightPadding = WdpMetric.getNonMetricValue(rowdata.getWdpPaddingRight());

      // cell design value 4 has no padding
      int cellDesignInt = rowdata.getWdpCellDesign().intValue();
      // Cell design 4 removes the added horizontal padding; design 1 adds none on either side, 2
      // only on the left and 0 only on the right.
      boolean padless = (cellDesignInt == LayoutCellDesign.PADLESS_VALUE);
      // The design padding is added to the padding given on the flow data rather than replacing
      // it.
      mRightPadding += padless ||
        (cellDesignInt == LayoutCellDesign.LPAD_VALUE ||
         cellDesignInt == LayoutCellDesign.LRNOPAD_VALUE) ? 0 : CELL_DESIGN_HOR_PADDING;
      mLeftPadding += padless ||
        (cellDesignInt == LayoutCellDesign.RPAD_VALUE ||
         cellDesignInt == LayoutCellDesign.LRNOPAD_VALUE) ? 0 : CELL_DESIGN_HOR_PADDING;

      // Gutter design
      LayoutCellSeparator vgutter = rowdata.getWdpVGutter();
      if (!padless && vgutter.intValue() != LayoutCellSeparator.NONE_VALUE) {
        mVGutter = vgutter;        
        // With a vertical gutter, the left padding becomes at least the gutter width, so the
        // gutter fits in the cell.
        mLeftPadding = Math.max(mLeftPadding, WdpGutterDesign.getVGutterPixels(vgutter));
      }
    }
    else if(mWdpConstraints instanceof RowHeadData) {
      RowHeadData rowdata = (RowHeadData)mWdpConstraints;

      // Init horizontal alignment
      mCellHAlign = rowdata.getWdpHAlign();

      // Init row background
      mRowBackgroundDesign = rowdata.getWdpRowBackgroundDesign();

      mHeadData = true;

      // Init paddings, row design value 4 has no padding
      int rowDesignInt = rowdata.getWdpRowDesign().intValue();
      boolean padless = (rowDesignInt == LayoutCellDesign.PADLESS_VALUE);
      // For row head data the padding comes only from the row design, replacing any earlier
      // values, with 2 pixels top and bottom unless the design is 4.
      mRightPadding = padless || 
        (rowDesignInt == LayoutCellDesign.LPAD_VALUE ||
         rowDesignInt == LayoutCellDesign.LRNOPAD_VALUE) ?
        0 : CELL_DESIGN_HOR_PADDING;
      mLeftPadding = padless || 
        (rowDesignInt == LayoutCellDesign.RPAD_VALUE ||
         rowDesignInt == LayoutCellDesign.LRNOPAD_VALUE) ?
        0 : CELL_DESIGN_HOR_PADDING;
      
      // Top and bottom padding
      mTopPadding = padless ? 0 : CELL_DESIGN_VERT_PADDING;
      mBottomPadding = padless ? 0 : CELL_DESIGN_VERT_PADDING;

      // Gutter design
      LayoutCellSeparator vgutter = rowdata.getWdpVGutter();
      // Unlike flow data, the gutter is applied here even for row design 4.
      if (vgutter.intValue() != LayoutCellSeparator.NONE_VALUE) {
        mVGutter = vgutter;
        mLeftPadding = Math.max(mLeftPadding, WdpGutterDesign.getVGutterPixels(vgutter));
      }
    }
    else {
      // Any other constraints object, including one not of a known type, is treated as row data.
      mRowData = true;
    }
  }
}
