package com.sap.platin.r3.typeahead;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.sap.guiservices.dataprovider.DPGuiRowSet;

/**
 * A typed row set: header row, field row, then data rows, each with its type key in column 1.
 */
class TypeAheadTableModelTest {

    @Test
    void everyFieldColumnIsMappedIncludingTheLastOne() {
        TypeAheadTableModel model = new TypeAheadTableModel(new DPGuiRowSet(new String[][] {
                { "TYPE_AHEAD_HEADER", "Name", "City" },
                { "TYPE_AHEAD_FIELDS", "F-NAME", "F-CITY" },
                { "TYPE_AHEAD_DATA", "Smith", "Berlin" } }));

        // Column 0 holds the row type key, so the fields map to 1 and 2. The model's value column
        // is that number minus 1, so F-CITY's 2 reads "Berlin" at 1.
        assertEquals(Map.of("F-NAME", 1, "F-CITY", 2), model.getFields());
        // fillFields reads the value of a field at its mapped number minus 1
        assertEquals("Berlin", model.getValueAt(0, model.getFields().get("F-CITY") - 1));
    }
}
