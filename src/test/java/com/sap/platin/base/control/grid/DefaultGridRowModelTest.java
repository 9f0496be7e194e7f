/*
 * Checks that DefaultGridRowModel moves each row's hidden state and size with its row when one row
 * is inserted or removed at index 0.
 */
package com.sap.platin.base.control.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DefaultGridRowModelTest {

    @Test
    void hiddenRowsKeepStateAndSizeWhenRowsAreInsertedAndRemovedAbove() {
        DefaultGridRowModel model = new DefaultGridRowModel();
        model.setRowSize(2, 20);
        model.setRowSize(3, 30);
        model.setRowVisible(2, false);
        model.setRowVisible(3, false);

        // Inserting one row at 0 shifts rows 2 and 3 to 3 and 4, so index 2 is now a new, visible
        // row.
        model.insertRows(0, 1);
        assertTrue(model.isRowVisible(2));
        assertFalse(model.isRowVisible(3));
        assertFalse(model.isRowVisible(4));
        assertEquals(20, model.getRowSize(3, true));
        assertEquals(30, model.getRowSize(4, true));

        model.removeRows(0, 1);
        assertFalse(model.isRowVisible(2));
        assertFalse(model.isRowVisible(3));
        assertTrue(model.isRowVisible(4));
        assertEquals(20, model.getRowSize(2, true));
        assertEquals(30, model.getRowSize(3, true));
        // getRowSize with true returns the stored size of a hidden row, while the one-argument
        // form gives 0 for it.
        assertEquals(0, model.getRowSize(3));
    }
}
