/*
 * Builds a key-stroke panel for a text area on the event thread and selects its last row. It then
 * switches the same panel to a button's keys and checks that the table has fewer rows and no
 * selected row. Expert mode is switched on around the work.
 */
package com.sap.platin.base.control.usability.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.control.usability.HelpWindowManager;

/** The key analyzer's table of bound keys, refilled when the analyzed component changes. */
class KeyStrokePanelTest {

    @Test
    void keysOfAnotherComponentReplaceTheRowsAndTheirSelection() throws Exception {
        // Holds the row count before, the row count after, and the selected row after; filled on
        // the event thread and read here.
        int[] rows = new int[3];
        // expert mode lists the action names as they are, without the description files
        HelpWindowManager.getInstance().setExpertMode(true);
        EventQueue.invokeAndWait(() -> {
            KeyStrokePanel panel = new KeyStrokePanel(new ComponentKeyMap(new JTextArea()), "Component");
            JTable table = panel.getTable();
            rows[0] = table.getRowCount();
            // Selecting the last row leaves a selection index that the button's shorter list
            // cannot hold.
            table.setRowSelectionInterval(rows[0] - 1, rows[0] - 1);
            panel.changeContent(new ComponentKeyMap(new JButton()));
            rows[1] = table.getRowCount();
            rows[2] = table.getSelectedRow();
        });
        // Expert mode is reset before the assertions, so a failing check still leaves it off for
        // other tests.
        HelpWindowManager.getInstance().setExpertMode(false);
        assertTrue(rows[1] < rows[0], rows[0] + " rows, then " + rows[1]);
        assertEquals(-1, rows[2], "the row selected in the old keys stays selected");
    }
}
