/*
 * Exercises HistoryManager through its static methods and, in one test, through a
 * BasicHistoryJTextField shown in a frame. Each test uses a fresh history key, so entries left by
 * earlier runs cannot leak in. Entries are added, flushed for their session with update, and read
 * back with getMatchingEntries; prefsChanged is called to drop cached histories so that reads come
 * from disk, and the expiry test waits for any thread named HistoryCleanup after that call.
 */
package com.sap.platin.base.history;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.base.config.GuiConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HistoryManagerTest {

    /** a key of its own for each run, as the test home is kept */
    private static String newKey() {
        // The nanosecond clock and the bits of a random double, both in hex, make a key that is
        // unlikely to repeat.
        return Long.toHexString(System.nanoTime()) + Long.toHexString(Double.doubleToLongBits(Math.random()));
    }

    /**
     * Copies the ListModel returned by getMatchingEntries into a list in model order, so that
     * assertions can compare it with List.of.
     */
    private static List<Object> offered(String session, String key, String startWith) {
        ListModel<?> m = HistoryManager.getMatchingEntries(session, key, startWith);
        List<Object> retVal = new ArrayList<Object>();
        for (int i = 0; i < m.getSize(); i++) {
            retVal.add(m.getElementAt(i));
        }
        return retVal;
    }

    @Test
    void entriesTypedIntoAHistoryFieldAreOfferedAgainAfterARestart() throws Exception {
        String key = newKey();
        assertTrue(HistoryManager.isHistoryManagerActive(), "history is on by default");
        BasicHistoryJTextField field = new BasicHistoryJTextField(20);
        field.putClientProperty("write", Boolean.TRUE);
        field.putClientProperty("sessionId", "s1");
        // The fresh key set here is the one getPopup(key) and offered use later.
        field.putClientProperty("historyKey", key);
        field.putClientProperty("uiElementId", "wnd[0]/usr/txtF");
        JFrame frame = new JFrame();
        try {
            // The frame and the field are Swing components, so they are shown and typed into on
            // the event thread.
            SwingUtilities.invokeAndWait(() -> {
                frame.add(field);
                frame.pack();
                frame.setVisible(true);
                field.setHistoryInvoker(field);
                for (String typed : new String[] { "Alpha", "beta" }) {
                    field.setText(typed);
                    // what the session does when the screen is sent
                    HistoryControl.addEntry();
                    HistoryManager.update("s1");
                }
            });
            // the settings are read again and every cached history dropped: the entries come from the disk
            HistoryManager.prefsChanged();
            // Switching to session s2 shows that the entries are offered to another session, not
            // only to the one that typed them.
            field.putClientProperty("sessionId", "s2");
            SwingUtilities.invokeAndWait(() -> {
                field.setText("");
                field.showHistoryPopup();
            });
            HistoryPopup popup = HistoryControl.getPopup(key);
            assertTrue(popup.isVisible());
            ListModel<?> list = popup.getList().getModel();
            // Newest first: beta was typed after Alpha, so it leads the popup list.
            assertEquals(List.of("beta", "Alpha"), List.of(list.getElementAt(0), list.getElementAt(1)));
            // The prefix "al" finds Alpha but not beta, so the match ignores case.
            assertEquals(List.of("Alpha"), offered("s2", key, "al"));
        } finally {
            // Runs even when an assertion fails, so neither the popup nor the frame outlives the
            // test.
            SwingUtilities.invokeAndWait(() -> {
                HistoryControl.hidePopup();
                frame.dispose();
            });
        }
    }

    @Test
    void historyKeepsTheNewestEntriesUpToTheConfiguredMaximum() {
        String key = newKey();
        int max = GuiConfiguration.getIntValue(HistoryManager.kConfigHistoryMaxEnt);
        // Adds max + 3 values, value0 up to value(max+2), flushing each one right away.
        for (int i = 0; i < max + 3; i++) {
            HistoryManager.addEntry("s", key, "field", "value" + i, false);
            HistoryManager.update("s");
        }
        List<Object> entries = offered("s", key, "");
        assertEquals(max, entries.size());
        // With max 20, for example, 23 values are added, the 20 kept run from value22 down to
        // value3, and value0 to value2 are dropped.
        assertEquals("value" + (max + 2), entries.get(0));
        assertEquals("value3", entries.get(max - 1));
    }

    @Test
    void historiesUntouchedLongerThanTheExpiryAreDeletedOnStart() throws Exception {
        String oldKey = newKey();
        String freshKey = newKey();
        HistoryManager.addEntry("s", oldKey, "field", "old", false);
        HistoryManager.addEntry("s", freshKey, "field", "new", false);
        HistoryManager.update("s");

        Calendar c = Calendar.getInstance();
        // Moves the time back by the configured expiry in months plus one more day, so the old
        // file is just past the limit.
        c.add(Calendar.MONTH, -GuiConfiguration.getIntValue(HistoryManager.kConfigHistoryExpr));
        c.add(Calendar.DAY_OF_MONTH, -1);
        File oldFile = new File(HistoryManager.getHistoryCachePath(), oldKey);
        // setLastModified returns false when the time could not be set, which would leave nothing
        // to expire, so the result is asserted.
        assertTrue(oldFile.setLastModified(c.getTimeInMillis()));

        HistoryManager.prefsChanged();
        // Joins every thread named HistoryCleanup for up to ten seconds, so the deletion is done
        // before the reads; when none runs, the loop does nothing.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("HistoryCleanup".equals(t.getName())) {
                t.join(10000);
            }
        }
        assertEquals(List.of(), offered("s", oldKey, ""));
        assertEquals(List.of("new"), offered("s", freshKey, ""));
    }
}
