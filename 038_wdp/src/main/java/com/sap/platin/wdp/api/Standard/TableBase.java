package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.AbstractMasterTableColumn;
import com.sap.platin.wdp.control.Standard.TableColumn;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the Table element: its properties and events.
 */
public abstract class TableBase extends UIElement
{

  /**
   * Property accessibilityDescription for the control.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property compatibilityMode for the control.
   */
  public static final String COMPATIBILITYMODE = "compatibilityMode";
  /**
   * Property dataSource for the control.
   */
  public static final String DATASOURCE = "dataSource";
  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";
  /**
   * Property firstVisibleRow for the control.
   */
  public static final String FIRSTVISIBLEROW = "firstVisibleRow";
  /**
   * Property footerVisible for the control.
   */
  public static final String FOOTERVISIBLE = "footerVisible";
  /**
   * Property handleHotkeys for the control.
   */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  /**
   * Property multiColSorting for the control.
   */
  public static final String MULTICOLSORTING = "multiColSorting";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property selectionMode for the control.
   */
  public static final String SELECTIONMODE = "selectionMode";
  /**
   * Property visibleRowCount for the control.
   */
  public static final String VISIBLEROWCOUNT = "visibleRowCount";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Name of the onFilter event.
   */
  public static final String FILTER_EVENT = "onFilter";
  /**
   * Name of the onLeadSelect event.
   */
  public static final String LEADSELECT_EVENT = "onLeadSelect";
  /**
   * Name of the onScroll event.
   */
  public static final String SCROLL_EVENT = "onScroll";
  /**
   * Name of the onSort event.
   */
  public static final String SORT_EVENT = "onSort";

  /**
   * Create a Table base element.
   */
  public TableBase()
  {
    super();
    // Six aggregation roles are registered. Only columns, masterColumn and rowArrangement have
    // getters here, each reading its role by the same string.
    addAggregationRole("groupedColumns");
    addAggregationRole("header");
    addAggregationRole("toolBar");
    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    addAggregationRole("columns");
    setAttributeProperty(COMPATIBILITYMODE, "bindingMode", "BINDABLE");
    setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE");
    // dataSource is the only property given bindingType "node". Its getter returns a plain Object.
    setAttributeProperty(DATASOURCE, "bindingType", "node");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(FIRSTVISIBLEROW, "bindingMode", "BINDABLE");
    // firstVisibleRow is marked viewStateChangeable and is the only property here with a public
    // setter.
    setAttributeProperty(FIRSTVISIBLEROW, "viewStateChangeable", "true");
    setAttributeProperty(FOOTERVISIBLE, "bindingMode", "BINDABLE");
    addAggregationRole("masterColumn");
    addAggregationRole("rowArrangement");
    setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(MULTICOLSORTING, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTIONMODE, "bindingMode", "BINDABLE");
    setAttributeProperty(VISIBLEROWCOUNT, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the accessibilityDescription attribute.
   *
   * @return The accessibilityDescription value, the empty string when unset.
   */
  public String getWdpAccessibilityDescription()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the columns aggregation.
   *
   * @return the children of the columns role
   */
  public TableColumn[] getWdpColumns()
  {
    // Each call returns a new array, and an empty role gives an empty array.
    BasicComponentI[] aggregation = getComponents("columns");
    TableColumn[] tmp = new TableColumn[aggregation.length];
    // System.arraycopy throws ArrayStoreException if a child in the columns role is not a
    // TableColumn.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

  /**
   * Get the value for the compatibilityMode attribute.
   *
   * @return The compatibilityMode value, AUTO when unset.
   */
  public TableCompatibilityMode getWdpCompatibilityMode()
  {
    TableCompatibilityMode retVal = TableCompatibilityMode.valueOf("AUTO");
    TableCompatibilityMode tmpVal = (TableCompatibilityMode)this.getProperty(TableCompatibilityMode.class, COMPATIBILITYMODE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the dataSource attribute.
   *
   * @return The dataSource value.
   */
  public Object getWdpDataSource()
  {
    // Unlike the other getters, this returns null when dataSource is unset.
    Object retVal = null;
    Object tmpVal = this.getProperty(Object.class, DATASOURCE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for dataSource.
   *
   * @return the BindingKey for dataSource.
   */
  public BindingKey getKeyWdpDataSource()
  {
    return this.getPropertyKey(DATASOURCE);
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, STANDARD when unset.
   */
  public TableDesign getWdpDesign()
  {
    TableDesign retVal = TableDesign.valueOf("STANDARD");
    TableDesign tmpVal = (TableDesign)this.getProperty(TableDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the firstVisibleRow property.
   *
   * @param _wdpFirstVisibleRow The firstVisibleRow value.
   */
  public void setWdpFirstVisibleRow(int _wdpFirstVisibleRow)
  {
    // The value is boxed as an Integer so that the getter's Integer lookup finds it.
    setProperty(Integer.class, FIRSTVISIBLEROW, Integer.valueOf(_wdpFirstVisibleRow));
  }

  /**
   * Get the value for the firstVisibleRow attribute.
   *
   * @return The firstVisibleRow value, 0 when unset.
   */
  public int getWdpFirstVisibleRow()
  {
    // The default 0 is the first row. A set value is returned without a range check.
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, FIRSTVISIBLEROW);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the footerVisible attribute.
   *
   * @return The footerVisible value, true when unset.
   */
  public boolean isWdpFooterVisible()
  {
    // footerVisible is the only boolean here that defaults to true.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, FOOTERVISIBLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the masterColumn aggregation: its first child, or null.
   *
   * @return the masterColumn
   */
  public AbstractMasterTableColumn getWdpMasterColumn()
  {
    BasicComponentI[] aggregation = getComponents("masterColumn");
    // An empty role gives null. When there are several children, only the first is used.
    if (aggregation.length == 0)
    {
      return null;
    }
    // A first child of another type throws ClassCastException here.
    return (AbstractMasterTableColumn) aggregation[0];
  }

  /**
   * Get the rowArrangement aggregation: its first child, or null.
   *
   * @return the rowArrangement
   */
  public TableRowArrangementI getWdpRowArrangement()
  {
    // Same rule as masterColumn: null when empty, otherwise the first child cast to
    // TableRowArrangementI.
    BasicComponentI[] aggregation = getComponents("rowArrangement");
    if (aggregation.length == 0)
    {
      return null;
    }
    return (TableRowArrangementI) aggregation[0];
  }

  /**
   * Get the value for the handleHotkeys attribute.
   *
   * @return The handleHotkeys value, false when unset.
   */
  public boolean isWdpHandleHotkeys()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, HANDLEHOTKEYS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the multiColSorting attribute.
   *
   * @return The multiColSorting value, false when unset.
   */
  public boolean isWdpMultiColSorting()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, MULTICOLSORTING);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the readOnly attribute.
   *
   * @return The readOnly value, false when unset.
   */
  public boolean isWdpReadOnly()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the selectionMode attribute.
   *
   * @return The selectionMode value, AUTO when unset.
   */
  public TableSelectionMode getWdpSelectionMode()
  {
    TableSelectionMode retVal = TableSelectionMode.valueOf("AUTO");
    TableSelectionMode tmpVal = (TableSelectionMode)this.getProperty(TableSelectionMode.class, SELECTIONMODE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the visibleRowCount attribute.
   *
   * @return The visibleRowCount value, 5 when unset.
   */
  public int getWdpVisibleRowCount()
  {
    // Five rows are reported when visibleRowCount is unset.
    int retVal = 5;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, VISIBLEROWCOUNT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, the empty string when unset.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onFilter event.
   */
  public class FilterEvent extends WdpActionEvent
  {
    public FilterEvent()
    {
      // onFilter sends no parameters.
      super(1, TableBase.this, FILTER_EVENT, TableBase.this.getViewId(), TableBase.this.getUIElementId());

    }
  }

  /**
   * Typed event class for the onLeadSelect event.
   */
  public class LeadSelectEvent extends WdpActionEvent
  {
    public LeadSelectEvent(String col, String newLeadSelection, String oldLeadSelection, int row)
    {
      // Non-static inner classes: every event is built from a table instance, which supplies the
      // view id and element id.
      super(1, TableBase.this, LEADSELECT_EVENT, TableBase.this.getViewId(), TableBase.this.getUIElementId());
      addParameter("col", col);
      addParameter("newLeadSelection", newLeadSelection);
      addParameter("oldLeadSelection", oldLeadSelection);
      // The row travels as decimal text, for example 3 becomes "3".
      addParameter("row", String.valueOf(row));
    }
  }

  /**
   * Typed event class for the onScroll event.
   */
  public class ScrollEvent extends WdpActionEvent
  {
    public ScrollEvent(int firstVisibleRow, int oldFirstVisibleRow)
    {
      super(1, TableBase.this, SCROLL_EVENT, TableBase.this.getViewId(), TableBase.this.getUIElementId());
      // The new and old first rows are sent as decimal text, for example 10 and 0 become "10" and
      // "0".
      addParameter("firstVisibleRow", String.valueOf(firstVisibleRow));
      addParameter("oldFirstVisibleRow", String.valueOf(oldFirstVisibleRow));
    }
  }

  /**
   * Typed event class for the onSort event.
   */
  public class SortEvent extends WdpActionEvent
  {
    public SortEvent(String col, TableColumnSortDirection direction, boolean multiColSorting)
    {
      super(1, TableBase.this, SORT_EVENT, TableBase.this.getViewId(), TableBase.this.getUIElementId());
      addParameter("col", col);
      // String.valueOf yields "null" for a null direction. Otherwise it uses the direction's
      // toString.
      addParameter("direction", String.valueOf(direction));
      // multiColSorting travels as "true" or "false".
      addParameter("multiColSorting", String.valueOf(multiColSorting));
    }
  }

}
