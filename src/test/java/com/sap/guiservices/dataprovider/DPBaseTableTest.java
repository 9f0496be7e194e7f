/*
 * Builds a generic grid table with one cell, sets the field type of its first two columns, and
 * wraps it in the base table. The test then appends one row of two cells and checks that fetching
 * the grid returns exactly those cells.
 */
package com.sap.guiservices.dataprovider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;

import org.junit.jupiter.api.Test;

class DPBaseTableTest {

    @Test
    void appendedGridRowCanBeFetched() throws Exception {
        // A generic table holds one cell per row: logical row, logical column, text.
        DPGuiApiTableBase guiTable = new DPGuiApiTableBase(
                new Object[][] {{1, 1, "a"}}, new int[] {10, 10, 10});
        guiTable.getMetaData().mSeqColumnType[0].mFieldType = ENUM_RS_FIELDTYPE.from_int(4);
        guiTable.getMetaData().mSeqColumnType[1].mFieldType = ENUM_RS_FIELDTYPE.from_int(4);
        DPBaseTable table = new DPBaseTable(guiTable);

        table.appendGrid(new String[][] {{"x", "y"}});

        assertArrayEquals(new String[][] {{"x", "y"}}, table.fetchGrid(2, 1, 1, 2));
    }
}
