/*
 * Builds a context menu from function items and a submenu on the event thread, and records the
 * function codes its listener receives. One test reaches the nested "Paste" item both by text and
 * by the position string "2". The other checks that a lower-case accelerator letter becomes its
 * key code with ALT.
 */
package com.sap.components.controls.contextMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.componentServices.contextMenu.SapContextMenuAdapter;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.platin.r3.cet.GuiShell;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SapContextMenuTest {

    /**
     * Only the text and the function code are set; the function code is what a selection reports.
     */
    static Function function(String text, String fCode) {
        Function f = new Function();
        f.setText(text);
        f.setFunctionCode(fCode);
        return f;
    }

    @Test
    void anItemInASubmenuIsSelectedByItsTextAndPosition() throws Exception {
        List<String> selected = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            SapContextMenu menu = new SapContextMenu();
            // A GuiShell is set as the script service before the listener and items are added.
            menu.setGuiScriptService(new GuiShell());
            menu.addSapContextMenuListener(new SapContextMenuAdapter() {
                public void handleContextMenuSelected(FunctionCodeEvent e) { selected.add(e.getFunctionCode()); }
            });
            Submenu more = new Submenu();
            more.setText("More");
            more.add(function("Paste", "PASTE"));
            menu.add(function("Copy", "COPY"));
            menu.add(more);

            // Both calls end at PASTE inside the submenu, and each fires the listener once, which
            // gives two entries.
            menu.selectContextMenuItemByText("Paste");
            menu.selectContextMenuItemByPosition("2");
        });
        assertEquals(List.of("PASTE", "PASTE"), selected);
    }

    @Test
    void aLowerCaseAcceleratorIsBoundToItsLetterKey() {
        Function f = function("Copy", "COPY");
        f.setAcceleratorKey('c');
        // 'c' maps to VK_C, the key code shared by both cases, combined with ALT_MASK.
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_MASK), f.getAccelerator());
    }
}
