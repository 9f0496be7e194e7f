package com.sap.platin.wdp.api.Standard;

/**
 * Defines a group of columns. The children of a column are the component of this group. The header cell of the group may have the children cells with the same heigth as the child columns or it has one large cell. The group is displayed as a class of non quite columns.
 */
public abstract class TableColumnGroupBase extends com.sap.platin.wdp.control.Standard.AbstractTableColumn {

  /**
  * Constructor
  */
  public TableColumnGroupBase() {
    /**
    * Contains the columns of the group.
    */
    addAggregationRole("columns");
  }

  /**
   * Returns a new array each call, empty when the group has no columns; arraycopy throws
   * ArrayStoreException for a child that is not an AbstractTableColumn.
   */
  public com.sap.platin.wdp.control.Standard.AbstractTableColumn[] getWdpColumns() {
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("columns");
    com.sap.platin.wdp.control.Standard.AbstractTableColumn[] tmp = new com.sap.platin.wdp.control.Standard.AbstractTableColumn[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }
}
