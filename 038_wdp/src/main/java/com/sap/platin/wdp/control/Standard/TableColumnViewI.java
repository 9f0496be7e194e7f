package com.sap.platin.wdp.control.Standard;

/**
 * Interface popoulating all methods that a TableColumnViewI must provide.
 */
public interface TableColumnViewI extends AbstractTableColumnViewI
{

    /**
     * Setup the TableColumn with data.
     * 
     * @param column the tablecolumn adapter
     */
    void setColumnData(TableColumn column);

    /**
     * Get the width of the tablecolumn.
     * 
     * @return the width
     */
    int getWidth();

}
