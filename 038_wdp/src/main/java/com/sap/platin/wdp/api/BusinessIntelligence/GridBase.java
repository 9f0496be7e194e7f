/*
 * Grid element base that declares a mandatory node-bound data source, an optional pixels-per-inch
 * setting and four child aggregations. The constructor registers the roles and the binding
 * metadata. The accessors then read properties through the inherited store, substituting defaults
 * when a value is absent, and copy aggregation contents into typed arrays.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessIntelligence.GridCell;
import com.sap.platin.wdp.control.BusinessIntelligence.GridCellStyle;
import com.sap.platin.wdp.control.BusinessIntelligence.GridCellTemplate;
import com.sap.platin.wdp.control.BusinessIntelligence.GridCellTextStyle;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class GridBase extends UIElement {
  public static final String DATASOURCE = "dataSource";

  public static final String PIXELSPERINCH = "pixelsPerInch";

  public GridBase() {
    addAggregationRole("cell");
    addAggregationRole("cellStyles");
    addAggregationRole("textStyles");
    addAggregationRole("cellTemplates");

    // The data source binds to a context node and must be bound, unlike pixelsPerInch, which may
    // stay unbound.
    setAttributeProperty("dataSource", "bindingType", "node");
    setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
    setAttributeProperty("pixelsPerInch", "bindingMode", "BINDABLE");
  }

  public void setWdpDataSource(Object _wdpDataSource) {
    setProperty(Object.class, "dataSource", _wdpDataSource);
  }

  public Object getWdpDataSource() {
    // No default is substituted here, so an unset or unbound data source yields null.
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, "dataSource");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpDataSource() {
    return getPropertyKey("dataSource");
  }

  public void setWdpPixelsPerInch(int _wdpPixelsPerInch) {
    Integer tmpValue = new Integer(_wdpPixelsPerInch);
    setProperty(Integer.class, "pixelsPerInch", tmpValue);
  }

  public int getWdpPixelsPerInch() {
    // 72 is returned whenever no value has been set or bound.
    int retVal = 72;
    Integer tmpVal = (Integer) getProperty(Integer.class, "pixelsPerInch");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpPixelsPerInch() {
    return getPropertyKey("pixelsPerInch");
  }

  /**
   * Only the first component of the cell role is returned, and null when the role holds none.
   */
  public GridCell getWdpCell() {
    BasicComponentI[] aggregation = getComponents("cell");

    if (aggregation.length == 0) {
      return null;
    } else {
      return (GridCell) aggregation[0];
    }
  }

  public GridCellStyle[] getWdpCellStyles() {
    BasicComponentI[] aggregation = getComponents("cellStyles");

    // A new typed array is filled, so callers can change it without touching the aggregation;
    // System.arraycopy throws ArrayStoreException if a component is not a GridCellStyle.
    GridCellStyle[] tmp = new GridCellStyle[aggregation.length];

    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);

    return tmp;
  }

  public GridCellTextStyle[] getWdpTextStyles() {
    BasicComponentI[] aggregation = getComponents("textStyles");

    GridCellTextStyle[] tmp = new GridCellTextStyle[aggregation.length];

    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);

    return tmp;
  }

  public GridCellTemplate[] getWdpCellTemplates() {
    BasicComponentI[] aggregation = getComponents("cellTemplates");

    GridCellTemplate[] tmp = new GridCellTemplate[aggregation.length];

    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);

    return tmp;
  }
}
