/*
 * Checks that a table scrolled down by ten rows keeps its selection in place when the personas
 * selection is read and written straight back. The absolute form must then report the rows counted
 * over the whole table.
 */
package com.sap.platin.r3.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.platin.r3.session.StandInSessions;

import java.awt.EventQueue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A table control's selected rows, as a personas script reads and writes them.
 */
class GuiTableControlTest {

    @BeforeAll
    static void startProgram() throws Exception {
        StandInSessions.startProgram();
    }

    @Test
    void selectedRowsReadFromAScrolledTableAreWrittenBackToTheSameRows() throws Exception {
        GuiTableControl table = new GuiTableControl();
        String[] selected = new String[1];
        // Swing components are set up and queried on the event dispatch thread, and the
        // one-element array carries the result out of the lambda.
        EventQueue.invokeAndWait(() -> {
            table.createDefaultRenderer();
            table.setTableDimensions(5, 2, 0);
            table.setPermutationArray("0 1");
            table.setVScrollValues(10, 5, 16); // 20 rows, scrolled to row 10
            table.setupTables();
            table.setPersonasSelectedRows("1-2");

            // Writing back what was just read would move the selection if the getter and the
            // setter counted rows from different bases.
            table.setPersonasSelectedRows(table.getPersonasSelectedRows());
            selected[0] = table.getPersonasSelectedRowsAbsolute();
        });

        // The visible rows 1-2 plus the scroll offset 10 give 11-12.
        assertEquals("11-12", selected[0]);
    }
}
