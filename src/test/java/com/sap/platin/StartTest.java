/*
 * Starts the whole client as a first-time user and waits for the logon window. It then writes a
 * landscape with two services, selects the second entry and runs Edit > Delete on it the way
 * Swing's menu does, checking that only that entry is removed. startAsNewUser first deletes the
 * settings folder under user.home, and waitForFrame finds the window by polling the showing frames
 * for a class name suffix. The test changes real files under the user's home directory.
 */
package com.sap.platin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.menu.GuiMenuBarManager;

class StartTest {

    /**
     * Polls every frame every 200 ms until one is showing and its class name ends with
     * classSuffix, and returns null once millis have passed; a nested class is matched by its "$"
     * form.
     */
    static Frame waitForFrame(String classSuffix, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getClass().getName().endsWith(classSuffix)) {
                    return f;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    static void startAsNewUser() throws Exception {
        // Removes all stored settings so the client starts as if for a new user.
        Path settings = new File(System.getProperty("user.home"), ".SAPGUI").toPath();
        if (Files.exists(settings)) {
            try (Stream<Path> s = Files.walk(settings)) {
                // Reverse order visits children before their parents, so each folder is already
                // empty when its own delete runs; any delete that fails is ignored.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // main runs in this JVM; the test then polls for the logon window rather than relying on
        // main.
        Gui.main(new String[0]);
    }

    @Test
    void startShowsTheLogonWindow() throws Exception {
        startAsNewUser();
        Frame logon = waitForFrame("GuiLogonLS$GuiLogonFrame", 60000);
        assertNotNull(logon, "the logon window opens");
        assertTrue(new File(System.getProperty("user.home"), ".SAPGUI/SAPGUI.policy").isFile(), "the policy is installed");

        // Edit > Delete on the second of two entries, chosen as Swing's menu does it: the menu
        // closes, then the item is clicked
        String id = "00000000-0000-0000-0000-0000000000";
        // Services A and B each have one item in workspace W; every uuid is the shared prefix plus
        // two hex digits, so A's item ends in 1a and refers to service 0a.
        Files.writeString(new File(System.getProperty("user.home"), ".SAPGUI/SAPGUILandscape.xml").toPath(),
            "<Landscape version=\"1\"><Services>"
            + "<Service name=\"A\" uuid=\"" + id + "0a\" type=\"SAPGUI\" server=\"a.example:3200\" mode=\"1\"/>"
            + "<Service name=\"B\" uuid=\"" + id + "0b\" type=\"SAPGUI\" server=\"b.example:3200\" mode=\"1\"/>"
            + "</Services><Workspaces><Workspace name=\"W\" uuid=\"" + id + "01\">"
            + "<Item uuid=\"" + id + "1a\" serviceid=\"" + id + "0a\"/><Item uuid=\"" + id + "1b\" serviceid=\"" + id + "0b\"/>"
            + "</Workspace></Workspaces></Landscape>");
        JMenuBar mb = ((JFrame) logon).getJMenuBar();
        JMenu edit = GuiMenuBarManager.getMenu(mb, "m_GMB_EDIT");
        JMenuItem delete = GuiMenuBarManager.getMenuItem(edit, "mi_GuiEditMenu_DEL");
        SwingUtilities.invokeAndWait(() -> {
            // The file was written behind the client's back, so the landscape is reloaded and the
            // list rebuilt before the last row, entry B, is selected.
            GuiConfiguration.getCurrent().resetLandscape();
            GuiLogonLS.getLogonFrame().updateList();
            JTree tree = GuiLogonLS.getLogonFrame().getTree();
            tree.setSelectionRow(tree.getRowCount() - 1);
            tree.requestFocusInWindow();
        });
        // Waits up to 600 times 100 ms, about a minute, for the focus request to take effect.
        for (int i = 0; i < 600 && !GuiLogonLS.getLogonFrame().getTree().isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        assertTrue(GuiLogonLS.getLogonFrame().getTree().isFocusOwner(), "the connection view has the focus");
        SwingUtilities.invokeAndWait(() -> {
            // Opening and then closing Edit reproduces the focus change a real menu causes; Delete
            // has to stay enabled afterwards.
            MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] {mb, edit, edit.getPopupMenu()});
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        assertTrue(delete.isEnabled(), "Delete stays enabled while the entry is selected");
        SwingUtilities.invokeAndWait(() -> {
            MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] {mb, edit, edit.getPopupMenu(), delete});
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // doClick(0) fires the action immediately, without the usual pressed delay.
            delete.doClick(0);
        });
        SwingUtilities.invokeAndWait(() -> { }); // the handler removes in a later event
        assertTrue(GuiConfiguration.getCurrent().getLandscape().getItemsByName("B").isEmpty(), "Edit > Delete removes the entry");
        assertEquals(1, GuiConfiguration.getCurrent().getLandscape().getItemsByName("A").size(), "the other entry stays");
    }
}
