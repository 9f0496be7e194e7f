package com.sap.jnet.apps.aii;

import javax.swing.table.DefaultTableModel;

/**
 * TableModel with all cells as uneditable
 */
class CustomTableModel extends DefaultTableModel {

    public CustomTableModel() {
        super();
    }

    /**
     * No cell can be edited; edits go through CustomTable's combo editors only if the table uses a
     * model that allows them.
     */
    public boolean isCellEditable( int row, int column ) {
        return false;
    }
}
