package com.sap.platin.base.util;

/**
 * Interface to control whether cell editors (text fields)
 * of tables (grids) should be autoSelected.
 */
public interface SAPAutoSelectI {

    /**
     * Sets/Resets auto select for the cell editor of this table.
     *
     * @param doAutoSelect     true  - if cell editor should be autoSelected
     *                         false - otherwhise
     */
    void autoSelect(boolean doAutoSelect);
}
