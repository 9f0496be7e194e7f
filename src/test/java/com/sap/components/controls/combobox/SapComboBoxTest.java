/*
 * Tests the combo box control through its setters and its inner Swing box: a KEY/TEXT row set
 * built in memory becomes its entries. The tests check selection by key, selection through the
 * inner JComboBox, the events fired to listeners, repainting, and the toolbar variant's separate
 * listeners. table builds the data as the data provider hands it over, inner finds the nested
 * JComboBox, and show puts a control in a fresh frame that close disposes after each test.
 * Selections through the inner box run on the event thread, while most setters are called straight
 * from the test thread.
 */
package com.sap.components.controls.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sap.components.controls.toolbarcontainer.SapTBComboBox;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.dataprovider.DP_ATTRIBUTES;
import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.dataprovider.RS_FIELDINFO;
import com.sap.platin.r3.dataprovider.RS_METADATA;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SapComboBoxTest {

    /**
     * Set by show; close disposes it after every test, so each test must call show.
     */
    private JFrame frame;

    @BeforeAll
    static void lookAndFeel() throws Exception {
        GuiFocusTraversalPolicyManager.setupManager();
        UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** KEY/TEXT table as the data provider hands it to the control. */
    static GuiDataProviderData table(String... keyText) throws Exception {
        // Two string fields, KEY then TEXT; the values below are set by their 1-based column
        // position in this order.
        RS_FIELDINFO[] fields = {new RS_FIELDINFO(ENUM_RS_FIELDTYPE.RS_TYPE_STRING, "KEY", 0, 20, 0),
            new RS_FIELDINFO(ENUM_RS_FIELDTYPE.RS_TYPE_STRING, "TEXT", 20, 40, 0)};
        GuiApiRowSet rows = new GuiApiRowSet();
        rows.setMetaData(new RS_METADATA(2, 0, "T", fields, new String[] {"KEY", "TEXT"}, new int[] {0, 0}));
        rows.setAttributes(new DP_ATTRIBUTES(null, null, null, null, "1100", "", 0, true, false, null, null, null));
        // Arguments come in key, text pairs: ("R", "Red", "G", "Green") gives two rows, and
        // integer division drops an odd trailing argument.
        for (int i = 0; i < keyText.length / 2; i++) {
            // Row indices are 1-based and are set before each newRow.
            rows.setIndex(i + 1);
            rows.newRow();
            rows.setColumnValue(1, keyText[2 * i]);
            rows.setColumnValue(2, keyText[2 * i + 1]);
        }
        GuiDataProviderData data = new GuiDataProviderData("combo", "", "", "");
        data.setDataAsRowSet(rows);
        return data;
    }

    private static JComboBox<?> inner(SapComboBox box) {
        // Searches only direct children and returns the first JComboBox found.
        for (Component c : box.getComponents()) {
            if (c instanceof JComboBox) {
                return (JComboBox<?>) c;
            }
        }
        throw new AssertionError("no combo box inside");
    }

    private void show(Component c) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame("combo");
            c.setVisible(true);
            frame.add(c);
            frame.setSize(300, 80);
            frame.setVisible(true);
        });
    }

    @Test
    void showsLabelAndEntriesSelectsByKeyAndByMouseAndFires() throws Exception {
        // Created by class name through the control manager with id 100, as the framework creates
        // controls.
        SapComboBox box = (SapComboBox) new GuiCtlMgr().CreateControl(100,
            "com.sap.components.controls.combobox.SapComboBox", 0, 0);
        List<String> fired = new ArrayList<>();
        box.addSapComboBoxListener(e -> fired.add(((SapComboBox.CurSelEvent) e).getKey()));
        box.setLabelText("Colour");
        box.setItems(table("R", "Red", "G", "Green", "B", "Blue"));
        // The following test shows that a box that is not changeable ignores setCurSel.
        box.setChangeable(true);
        show(box);

        assertEquals("Colour", box.getLabel().getText());
        // Three key and text pairs give three entries.
        assertEquals(3, ((GuiCollection) box.getEntries()).getLength());
        box.setCurSel("G");
        assertEquals("G", box.getCurSel());
        assertEquals("Green", box.getText());
        assertEquals(List.of(), fired, "selecting by key does not fire");

        JComboBox<?> combo = inner(box);
        // Choosing index 2 on the inner box, as a user would, is what fires: key B is reported
        // once.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(combo.getItemAt(2)));
        assertEquals("B", box.getCurSel());
        assertEquals(List.of("B"), fired);
    }

    @Test
    void unknownKeyClearsTheSelectionAndAFixedBoxIgnoresKeys() throws Exception {
        SapComboBox box = new SapComboBox();
        box.setItems(table("R", "Red", "G", "Green"));
        box.setChangeable(true);
        show(box);
        box.setCurSel("R");
        // X matches no key, so the earlier R selection is cleared rather than kept, and the text
        // becomes empty.
        box.setCurSel("X");
        assertNull(box.getCurSel());
        assertEquals("", box.getText());

        box.setChangeable(false);
        // After switching the box to fixed, selecting an existing key leaves the selection empty.
        box.setCurSel("G");
        assertNull(box.getCurSel());
    }

    @Test
    void aSelectionByKeyRepaintsTheShownItem() throws Exception {
        SapComboBox box = new SapComboBox();
        box.setItems(table("R", "Red", "G", "Green"));
        box.setChangeable(true);
        // The selection is set before the box is shown, so the repaint checks below start from a
        // box showing R.
        box.setCurSel("R");
        show(box);
        JComboBox<?> combo = inner(box);
        Rectangle[] dirty = new Rectangle[2];
        SwingUtilities.invokeAndWait(() -> {
            RepaintManager repaints = RepaintManager.currentManager(combo);
            // Whatever the window's opening left to paint is dropped, so only the selection counts.
            repaints.markCompletelyClean(combo);
            box.setCurSel("G");
            // A dirty region the size of the whole inner box means the full box is queued for
            // painting, not only part of it.
            dirty[0] = repaints.getDirtyRegion(combo);
            repaints.markCompletelyClean(combo);
            box.setSelected("R");
            dirty[1] = repaints.getDirtyRegion(combo);
        });
        assertEquals(combo.getBounds().getSize(), dirty[0].getSize(), "setCurSel paints the box again");
        assertEquals(combo.getBounds().getSize(), dirty[1].getSize(), "setSelected paints the box again");
    }

    @Test
    void asToolbarItemItFiresToTheToolbarListenersOnly() throws Exception {
        // The toolbar variant is created by class name with id 101.
        SapTBComboBox box = (SapTBComboBox) new GuiCtlMgr().CreateControl(101,
            "com.sap.components.controls.toolbarcontainer.SapTBComboBox", 0, 0);
        List<String> toolbar = new ArrayList<>();
        List<String> plain = new ArrayList<>();
        box.addSapTBComboBoxListener(e -> toolbar.add(((SapComboBox.CurSelEvent) e).getKey()));
        box.addSapComboBoxListener(e -> plain.add("plain"));
        box.setLabelText("ignored");
        box.setItems(table("10", "Ten", "20", "Twenty"));
        box.setEnabled(true);
        show(box);

        // The toolbar variant drops label text: getLabelText is empty although "ignored" was set.
        assertEquals("", box.getLabelText());
        box.setCurSel("20");
        assertEquals("Twenty", box.getTextAbap());
        JComboBox<?> combo = inner(box);
        // Index 0 is Ten, key 10; only the toolbar listener list receives it and the plain list
        // stays empty.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(combo.getItemAt(0)));
        assertEquals("10", box.getCurSel());
        assertEquals(List.of("10"), toolbar);
        assertEquals(List.of(), plain);
    }

    @Test
    void aScriptsSelectedCallWithNothingChosenTellsTheListenersThatNoKeyIsSelected() throws Exception {
        SapComboBox box = new SapComboBox();
        List<String> fired = new ArrayList<>();
        // String.valueOf turns a null key into "null" so that it can be recorded.
        box.addSapComboBoxListener(e -> fired.add(String.valueOf(((SapComboBox.CurSelEvent) e).getKey())));
        box.setItems(table("R", "Red", "G", "Green"));
        box.setChangeable(true);
        show(box);
        assertNull(box.getCurSel());

        // With nothing chosen, selected() still fires one event, and its key is null.
        box.selected();
        assertEquals(List.of("null"), fired);
    }
}
