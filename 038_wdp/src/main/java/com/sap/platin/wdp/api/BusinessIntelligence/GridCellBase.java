package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessIntelligence.Grid;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Generated base class for GridCell.
 *
 */
public abstract class GridCellBase extends ViewElement {

  /** The name of the col property. */
  public static final String COL = "col";

  /** The name of the colSpan property. */
  public static final String COLSPAN = "colSpan";

  /** The name of the row property. */
  public static final String ROW = "row";

  /** The name of the rowSpan property. */
  public static final String ROWSPAN = "rowSpan";

  /** The name of the template property. */
  public static final String TEMPLATE = "template";

  /** The name of the style property. */
  public static final String STYLE = "style";

  /**
   * Every property is declared bindable here, and the cell can belong to a grid through the "grid"
   * aggregation role that getWdpGrid reads.
   */
  public GridCellBase()
  {
    addAggregationRole("grid");
    setAttributeProperty("col", "bindingMode", "BINDABLE");
    setAttributeProperty("colSpan", "bindingMode", "BINDABLE");
    setAttributeProperty("row", "bindingMode", "BINDABLE");
    setAttributeProperty("rowSpan", "bindingMode", "BINDABLE");
    setAttributeProperty("template", "bindingMode", "BINDABLE");
    setAttributeProperty("style", "bindingMode", "BINDABLE");
  }
  /**
   * Sets the col.   */
  public void setWdpCol(int _wdpCol)
  {
    // The int is boxed because setProperty stores values as objects keyed by the property name.
    Integer tmpValue = new Integer(_wdpCol);
    setProperty(Integer.class, "col", tmpValue);
  }
  /**
   * Gets the col.   */
  public int getWdpCol()
  {
    // An unset col reads as 0, so a cell that was never placed sits in the first column.
    int retVal = 0;
    Integer tmpVal = (Integer)getProperty(Integer.class, "col");
    if(tmpVal != null)
    {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }
  /**
   * Gets the binding Key for col.
   */
  public BindingKey getKeyWdpCol()
  {
    return getPropertyKey("col");
  }
  /**
   * Sets the colSpan.   */
  public void setWdpColSpan(int _wdpColSpan)
  {
    Integer tmpValue = new Integer(_wdpColSpan);
    setProperty(Integer.class, "colSpan", tmpValue);
  }
  /**
   * Gets the colSpan.   */
  public int getWdpColSpan()
  {
    // An unset colSpan reads as 1, not 0, so an unconfigured cell still covers exactly one column.
    int retVal = 1;
    Integer tmpVal = (Integer)getProperty(Integer.class, "colSpan");
    if(tmpVal != null)
    {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }
  /**
   * Gets the binding Key for colSpan.
   */
  public BindingKey getKeyWdpColSpan()
  {
    return getPropertyKey("colSpan");
  }
  /**
   * Sets the row.   */
  public void setWdpRow(int _wdpRow)
  {
    Integer tmpValue = new Integer(_wdpRow);
    setProperty(Integer.class, "row", tmpValue);
  }
  /**
   * Gets the row.   */
  public int getWdpRow()
  {
    // An unset row reads as 0, the first row, matching the col default.
    int retVal = 0;
    Integer tmpVal = (Integer)getProperty(Integer.class, "row");
    if(tmpVal != null)
    {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }
  /**
   * Gets the binding Key for row.
   */
  public BindingKey getKeyWdpRow()
  {
    return getPropertyKey("row");
  }
  /**
   * Sets the rowSpan.   */
  public void setWdpRowSpan(int _wdpRowSpan)
  {
    Integer tmpValue = new Integer(_wdpRowSpan);
    setProperty(Integer.class, "rowSpan", tmpValue);
  }
  /**
   * Gets the rowSpan.   */
  public int getWdpRowSpan()
  {
    // An unset rowSpan reads as 1, so width and height default to a single cell.
    int retVal = 1;
    Integer tmpVal = (Integer)getProperty(Integer.class, "rowSpan");
    if(tmpVal != null)
    {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }
  /**
   * Gets the binding Key for rowSpan.
   */
  public BindingKey getKeyWdpRowSpan()
  {
    return getPropertyKey("rowSpan");
  }
  /**
   * Sets the template.   */
  public void setWdpTemplate(String _wdpTemplate)
  {
    setProperty(String.class, "template", _wdpTemplate);
  }
  /**
   * Gets the template.   */
  public String getWdpTemplate()
  {
    // An unset template reads as an empty string, never null, so callers need no null check.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, "template");
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Gets the binding Key for template.
   */
  public BindingKey getKeyWdpTemplate()
  {
    return getPropertyKey("template");
  }
  /**
   * Sets the style.   */
  public void setWdpStyle(String _wdpStyle)
  {
    // A null passed here is stored as given; the getter still reports it as an empty string.
    setProperty(String.class, "style", _wdpStyle);
  }
  /**
   * Gets the style.   */
  public String getWdpStyle()
  {
    // An unset style reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, "style");
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Gets the binding Key for style.
   */
  public BindingKey getKeyWdpStyle()
  {
    return getPropertyKey("style");
  }

    /**
     * Only the first component in the "grid" role is returned; null means the cell is not attached
     * to a grid.
     */
    public Grid getWdpGrid()
    {
        BasicComponentI aggregation[] = getComponents("grid");
        if (aggregation.length == 0)
            return null;
        else
            return (Grid)aggregation[0];
    }
}
