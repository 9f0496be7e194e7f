package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Defines a column for the table. The column header contains a button. A click on this button handles:
 * 	 <ul><li>sorting of column contents,
 * 	 <li>selection of a set of filter values for filtering,
 * 	 <li>selection of a set of values for grouping.
 * 	</ul>
 * 	The cells of the column display the values passed to the column via columns data source. Within a column the cells are either editable or read only. The column inherits the corresponding state of the table.
 * 	If no column data source is bound, the column is always editable. See also
 * 	 <code>Cell</code>.
 * 	The design of a column is defined by 
 * 	 <ul><li>designs of the header cells (for details see<code>HeaderCellBase</code>) which can be displayed in the
 * 	 <code>headerArea</code>.
 * 	 <li> the selection state of the column, defined by
 * 	 <code>cellDesign</code>.
 * 	 <li>  the background of the cells, defined by
 * 	 <code>design</code>.
 * 	</ul>
 * 	A Popin defined in the
 * 	 <code>popin</code> attribute is used to display the content of the column to the user in top of the current columns.
 * 	<bold>Renderer</bold>: abstract
 */
public abstract class TableColumnBase extends com.sap.platin.wdp.control.Standard.AbstractTableColumn {
  /**
   * Attribute names double as property keys for setProperty, getProperty and getPropertyKey and as
   * keys for setAttributeProperty, so renaming one changes the stored key.
   */
  public static final String CELLDESIGN = "cellDesign";
  public static final String COLSELECTIONSTATE = "colSelectionState";
  public static final String DESIGN = "design";
  public static final String FILTERVALUE = "filterValue";
  public static final String GROUPINGVALUE = "groupingValue";
  public static final String HALIGN = "hAlign";
  public static final String ISFILTERED = "isFiltered";
  public static final String RESIZABLE = "resizable";
  public static final String SELECTEDCELLVARIANT = "selectedCellVariant";
  public static final String SORTSTATE = "sortState";
  public static final String WIDTH = "width";

  /**
  * Constructor
  */
  public TableColumnBase() {
    /**
    * The table this column belongs to.
    */
    addAggregationRole("table");
    /**
    * Renderer: Editor for the cells of the columns, which contain as content something different from text or identifiers. Has to be placed in any painted UIElement container. Do not use for default text or identifier columns.
    */
    addAggregationRole("tableCellEditor");
    /**
    * Defines the view to be used as popin.
    */
    addAggregationRole("popin");
    /**
    * Defines the cell and header variants of this column, iff it is no group.
    */
    addAggregationRole("cellVariants");
    /**
    * Defines the fixed bottom cells
    */
    addAggregationRole("fixedBottomCells");
    /**
    * Defines the fixed top cells
    */
    addAggregationRole("fixedTopCells");
    // binding mode and view state changeability of the attributes
    setAttributeProperty(CELLDESIGN, "bindingMode", "BINDABLE");
    // Only colSelectionState, filterValue, sortState and width are marked viewStateChangeable
    // here; the other attributes get only a binding mode.
    setAttributeProperty(COLSELECTIONSTATE, "bindingMode", "BINDABLE");
    setAttributeProperty(COLSELECTIONSTATE, "viewStateChangeable", "true");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(FILTERVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(FILTERVALUE, "viewStateChangeable", "true");
    setAttributeProperty(GROUPINGVALUE, "bindingMode", "BINDABLE");
    setAttributeProperty(HALIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(ISFILTERED, "bindingMode", "BINDABLE");
    setAttributeProperty(RESIZABLE, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDCELLVARIANT, "bindingMode", "BINDABLE");
    setAttributeProperty(SORTSTATE, "bindingMode", "BINDABLE");
    setAttributeProperty(SORTSTATE, "viewStateChangeable", "true");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "viewStateChangeable", "true");
  }
  /**
  * Defines the design of the cell background. With this property it is also possible to show, if the column is selected <br/> Bindable: true
  */
  public void setWdpCellDesign(TableCellDesign _wdpCellDesign) {
    // A null argument is passed through; the getter then falls back to STANDARD, so null and
    // STANDARD read back alike.
    setProperty(TableCellDesign.class, CELLDESIGN, _wdpCellDesign);
  }
  /**
  * Bindable: true
  */
  public TableCellDesign getWdpCellDesign() {
    // Default returned when no value is stored; valueOf returns null for an unknown label, so this
    // label must stay in TableCellDesign's table.
    TableCellDesign retVal = TableCellDesign.valueOf("STANDARD");
    TableCellDesign tmpVal = (TableCellDesign)getProperty(TableCellDesign.class, CELLDESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * The key identifies the cellDesign property for binding and is read through getPropertyKey, not
   * from the stored value.
   */
  public BindingKey getKeyWdpCellDesign( ) {
    return getPropertyKey(CELLDESIGN);
  }
  /**
  * The current column selection state <br/> Bindable: true
  */
  public void setWdpColSelectionState(TableColumnSelectionState _wdpColSelectionState) {
    setProperty(TableColumnSelectionState.class, COLSELECTIONSTATE, _wdpColSelectionState);
  }
  /**
  * Bindable: true
  */
  public TableColumnSelectionState getWdpColSelectionState() {
    // Without a stored value the column reports NOTSELECTABLE, not NOTSELECTED.
    TableColumnSelectionState retVal = TableColumnSelectionState.valueOf("NOTSELECTABLE");
    TableColumnSelectionState tmpVal = (TableColumnSelectionState)getProperty(TableColumnSelectionState.class, COLSELECTIONSTATE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpColSelectionState( ) {
    return getPropertyKey(COLSELECTIONSTATE);
  }
  /**
  * The background design of the cells associated to this column; transparent if not set.
  *  <br/> Bindable: true
  */
  public void setWdpDesign(CellBackgroundDesign _wdpDesign) {
    setProperty(CellBackgroundDesign.class, DESIGN, _wdpDesign);
  }
  /**
  * Bindable: true
  */
  public CellBackgroundDesign getWdpDesign() {
    // Matches the setter comment: with no stored design the background reads as TRANSPARENT.
    CellBackgroundDesign retVal = CellBackgroundDesign.valueOf("TRANSPARENT");
    CellBackgroundDesign tmpVal = (CellBackgroundDesign)getProperty(CellBackgroundDesign.class, DESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpDesign( ) {
    return getPropertyKey(DESIGN);
  }
  /**
  * comma separated list of values, e.g. 1000,3000,5000 <br/> Bindable: true
  */
  public void setWdpFilterValue(String _wdpFilterValue) {
    setProperty(String.class, FILTERVALUE, _wdpFilterValue);
  }
  /**
  * Bindable: true
  */
  public String getWdpFilterValue() {
    // An unset filter value reads as an empty string, never null, so callers cannot tell unset
    // from explicitly empty.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, FILTERVALUE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpFilterValue( ) {
    return getPropertyKey(FILTERVALUE);
  }
  /**
  * represents the value of the column <br/> Bindable: true
  */
  public void setWdpGroupingValue(String _wdpGroupingValue) {
    setProperty(String.class, GROUPINGVALUE, _wdpGroupingValue);
  }
  /**
  * Bindable: true
  */
  public String getWdpGroupingValue() {
    // An unset grouping value reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, GROUPINGVALUE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpGroupingValue( ) {
    return getPropertyKey(GROUPINGVALUE);
  }
  /**
  * Horizontal alignment of the cells belonging to this column. This alignment value applies only for data cells of columns which appear in Normal mode.
  * In this case, the cell information will be aligned according to this property. In Pop-In mode the alignment value is set to left-alignment for the
  * sake of readability. In Condensed or Compact mode, even the column header information will be aligned according to this alignment property.
  *  <br/>Note: <i>Header cells, appearing in Compact mode take the alignment for ALL cells including Data cells. This means that the very
  * same logic is used for the header alignment in the Compact mode. In other words, if the application defines the alignment with 
  * TableColumnHAlign.LEFT, the associated Column header as well as the cell data appearing in Compact mode will be left-aligned.</i>
  * Possible options are:
  * 	<ul>
  * 	 <li>auto (start | end depending on current theme, according to WDP2S)</li>
  * 	 <li>center)</li>
  * 	 <li>left </li>
  * 	 <li>right </li>
  * 	 <li>forcedLeft (left together with EndOfLine wrapping)</li>
  * 	 <li>endOfLine</li>
  * 	 <li>forcedRight (right together with BeginOfLines wrapping</li>
  * 	 <li>beginOfLine</li>
  * 	</ul>
  *  <br/> Bindable: true
  */
  public void setWdpHAlign(com.sap.platin.wdp.api.Standard.TableColumnHAlign _wdpHAlign) {
    setProperty(TableColumnHAlign.class, HALIGN, _wdpHAlign);
  }
  /**
  * Bindable: true
  */
  public com.sap.platin.wdp.api.Standard.TableColumnHAlign getWdpHAlign() {
    // AUTO is the fallback alignment and has int value 0 in TableColumnHAlign.
    TableColumnHAlign retVal = TableColumnHAlign.valueOf("AUTO");
    TableColumnHAlign tmpVal = (TableColumnHAlign)getProperty(TableColumnHAlign.class, HALIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpHAlign( ) {
    return getPropertyKey(HALIGN);
  }
  /**
  * If true the column is filtered <br/> Bindable: true
  */
  public void setWdpIsFiltered(boolean _wdpIsFiltered) {
    // The primitive is boxed because setProperty stores objects; the getter unboxes it again.
    Boolean tmpValue = new Boolean(_wdpIsFiltered);
    setProperty(Boolean.class, ISFILTERED, tmpValue);
  }
  /**
  * Bindable: true
  */
  public boolean isWdpIsFiltered() {
    // An unset isFiltered reads as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ISFILTERED);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  public BindingKey getKeyWdpIsFiltered( ) {
    return getPropertyKey(ISFILTERED);
  }
  /**
  * Defines, if the column can be resized. Turn this property off, if you bind the width to e.g. an application controller method, which updates the values depending on the resized columns. Note: Only fixed width columns can be resized. <br/> Bindable: true
  */
  public void setWdpResizable(boolean _wdpResizable) {
    Boolean tmpValue = new Boolean(_wdpResizable);
    setProperty(Boolean.class, RESIZABLE, tmpValue);
  }
  /**
  * Bindable: true
  */
  public boolean isWdpResizable() {
    // Unlike isFiltered, an unset resizable reads as true, so columns are resizable unless it is
    // turned off.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, RESIZABLE);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }
  public BindingKey getKeyWdpResizable( ) {
    return getPropertyKey(RESIZABLE);
  }
  /**
  * Defines the title / name of the variant of the cells defined in this column, which shall be used to represent this column if the column is in selected state. It is an error, if the current variant name is not associated to a variant within this table. In this case no variant is selected. If no variant title is associated, no variant takes place. <br/> Bindable: true
  */
  public void setWdpSelectedCellVariant(String _wdpSelectedCellVariant) {
    setProperty(String.class, SELECTEDCELLVARIANT, _wdpSelectedCellVariant);
  }
  /**
  * Bindable: true
  */
  public String getWdpSelectedCellVariant() {
    // An empty string here means no variant name is set.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, SELECTEDCELLVARIANT);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpSelectedCellVariant( ) {
    return getPropertyKey(SELECTEDCELLVARIANT);
  }
  /**
  * The sort state of this column. <br/> Bindable: true
  */
  public void setWdpSortState(TableColumnSortDirection _wdpSortState) {
    setProperty(TableColumnSortDirection.class, SORTSTATE, _wdpSortState);
  }
  /**
  * Bindable: true
  */
  public TableColumnSortDirection getWdpSortState() {
    // An unset sort state reads as NONE, which differs from NOTSORTABLE.
    TableColumnSortDirection retVal = TableColumnSortDirection.valueOf("NONE");
    TableColumnSortDirection tmpVal = (TableColumnSortDirection)getProperty(TableColumnSortDirection.class, SORTSTATE);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpSortState( ) {
    return getPropertyKey(SORTSTATE);
  }
  /**
  * Defines the width of the column. You can specify the complete column width in percentage or you can specify a minimum width in pixels. In the later case all columns of the table are set to the same width if no horizontal scrolling is needed to show tables completely. If horizontal scrolling is necessary columns have at least this minimum width. Columns with filled screen area may show larger width before scrolling is activated. The default width for an AwAbstractTableColumn object has no value. This means if no width property is set, the table distributes the columns evenly across the table area. <br/> Bindable: true
  */
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
  }
  /**
  * Bindable: true
  */
  public String getWdpWidth() {
    // An empty width means no width is set, which the setter comment describes as even
    // distribution across the table.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }
  public BindingKey getKeyWdpWidth( ) {
    return getPropertyKey(WIDTH);
  }
  /**
   * Only the first component of the "table" role is returned; null when the role is empty.
   */
  public com.sap.platin.wdp.control.Standard.Table getWdpTable() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("table");
    if (aggregation.length == 0) {
      return null;
    } else {
      // The cast fails with ClassCastException if the aggregated component is not a Table.
      return (com.sap.platin.wdp.control.Standard.Table)aggregation[0];
    }
  }
  /**
   * Returns null when no editor is aggregated; otherwise the first entry cast to TableCellEditorI.
   */
  public com.sap.platin.wdp.api.Standard.TableCellEditorI getWdpTableCellEditor() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("tableCellEditor");
    if (aggregation.length == 0) {
      return null;
    } else {
      return (com.sap.platin.wdp.api.Standard.TableCellEditorI)aggregation[0];
    }
  }
  /**
   * Returns null when no popin is aggregated; only the first entry is used.
   */
  public com.sap.platin.wdp.control.Standard.TablePopin getWdpPopin() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("popin");
    if (aggregation.length == 0) {
      return null;
    } else {
      return (com.sap.platin.wdp.control.Standard.TablePopin)aggregation[0];
    }
  }
  /**
   * Returns a new typed array, empty rather than null when the role has no components.
   */
  public com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] getWdpCellVariants() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("cellVariants");
    com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] tmp = new com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[aggregation.length];
    // System.arraycopy checks each element's type and throws ArrayStoreException if a component is
    // not an AbstractTableCellVariant.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
  /**
   * Same copy rule as getWdpCellVariants, for the "fixedBottomCells" role.
   */
  public com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] getWdpFixedBottomCells() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("fixedBottomCells");
    com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] tmp = new com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
  /**
   * Same copy rule as getWdpCellVariants, for the "fixedTopCells" role.
   */
  public com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] getWdpFixedTopCells() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("fixedTopCells");
    com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[] tmp = new com.sap.platin.wdp.control.Standard.AbstractTableCellVariant[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
}
