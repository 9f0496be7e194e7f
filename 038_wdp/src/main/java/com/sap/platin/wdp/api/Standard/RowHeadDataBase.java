package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.RowData;

/**
 * Base class for a RowHeadData.
 */
public abstract class RowHeadDataBase extends RowData {

  public static final String HALIGN="hAlign";
  public static final String ROWDESIGN="rowDesign";
  public static final String VGUTTER="vGutter";
  public static final String ROWBACKGROUNDDESIGN="rowBackgroundDesign";



  /**
   * None of the row-head layout properties can be bound to context data.
   */
  public RowHeadDataBase () {
    super();
    setAttributeProperty ("hAlign", "bindingMode",  "NOT_BINDABLE");
    setAttributeProperty ("rowDesign", "bindingMode",  "NOT_BINDABLE");
    setAttributeProperty ("vGutter", "bindingMode",  "NOT_BINDABLE");
    setAttributeProperty ("rowBackgroundDesign", "bindingMode",  "NOT_BINDABLE");
  }


  /**
   * Sets the value of the property hAlign.
   */
  public void setWdpHAlign (final CellHAlign _wdpHAlign) {
    setProperty (CellHAlign.class , HALIGN, _wdpHAlign);
    }

  /**
   * Returns the value of the property hAlign.
   */
  public CellHAlign getWdpHAlign () {
    // Unset alignment reads back as BEGINOFLINE.
    CellHAlign retVal = CellHAlign.valueOf ("BEGINOFLINE");

    final CellHAlign tmpVal = (CellHAlign) getProperty (CellHAlign.class , HALIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Sets the value of the property rowDesign.
   */
  public void setWdpRowDesign (final LayoutCellDesign _wdpRowDesign) {
    setProperty (LayoutCellDesign.class , ROWDESIGN, _wdpRowDesign);
    }

  /**
   * Returns the value of the property rowDesign.
   */
  public LayoutCellDesign getWdpRowDesign () {
    // Unset row design reads back as RPAD.
    LayoutCellDesign retVal = LayoutCellDesign.valueOf ("RPAD");

    final LayoutCellDesign tmpVal = (LayoutCellDesign) getProperty (LayoutCellDesign.class , ROWDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Sets the value of the property vGutter.
   */
  public void setWdpVGutter (final LayoutCellSeparator _wdpVGutter) {
    setProperty (LayoutCellSeparator.class , VGUTTER, _wdpVGutter);
    }

  /**
   * Returns the value of the property vGutter.
   */
  public LayoutCellSeparator getWdpVGutter () {
    // No gutter unless one is set.
    LayoutCellSeparator retVal = LayoutCellSeparator.valueOf ("NONE");

    final LayoutCellSeparator tmpVal = (LayoutCellSeparator) getProperty (LayoutCellSeparator.class , VGUTTER);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Sets the value of the property rowBackgroundDesign.
   */
  public void setWdpRowBackgroundDesign (final CellBackgroundDesign _wdpRowBackgroundDesign) {
    setProperty (CellBackgroundDesign.class , ROWBACKGROUNDDESIGN, _wdpRowBackgroundDesign);
    }

  /**
   * Returns the value of the property rowBackgroundDesign.
   */
  public CellBackgroundDesign getWdpRowBackgroundDesign () {
    // Unset background reads back as TRANSPARENT.
    CellBackgroundDesign retVal = CellBackgroundDesign.valueOf ("TRANSPARENT");

    final CellBackgroundDesign tmpVal = (CellBackgroundDesign) getProperty (CellBackgroundDesign.class , ROWBACKGROUNDDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

}
