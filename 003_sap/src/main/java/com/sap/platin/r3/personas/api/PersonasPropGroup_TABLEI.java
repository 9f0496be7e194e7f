/*
 * Declares the property contract for a Personas table element: conditional formatting, selected
 * columns and rows, row limits, column order and the last fixed column.
 */
package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

public interface PersonasPropGroup_TABLEI {
    public Object getConditionalFormat();

    public String getOnConditionalFormat();

    public void setOnConditionalFormat(String value);

    public String getSelectedColumns();

    public void setSelectedColumns(String value);

    public Integer getMaxRows();

    public void setMaxRows(Integer maxRows);

    public Integer getVisibleRowCount();

    public ArrayList<String> getColumnOrder();

    public void setColumnOrder(ArrayList<String> value);

    public String getLastFixedColumnId();

    public void setLastFixedColumnId(String value);

    /**
     * Conditional format, visible row count, columns and row count have getters but no setters in
     * this interface, so they are read-only through it.
     */
    public Object getColumns();

    public String getSelectedRows();

    public void setSelectedRows(String selectedRows);

    public Integer getRowCount();
}
