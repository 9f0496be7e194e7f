/*
 * Starts the whole program with an emptied .SAPGUI folder, waits for the logon window, and adds
 * one connection entry so that its list has a row to paint. Then, for each design BaseThemeType
 * offers, it stores the design, reloads the configuration, installs a new DesignLookAndFeel,
 * checks that the list colours are defined, reopens the logon window and switches its list through
 * every view, painting the window each time. Uncaught exceptions from any thread are collected by
 * a default handler and must be absent after each design. The static helpers run code on the event
 * thread and search component trees.
 */
package com.sap.platin.base.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.Gui;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.MergeLandscape;

/** Every design the theme view offers, stored and installed as at a start, carries the logon window's list. */
class DesignLookAndFeelTest {

    /** The colours the logon window's list renderers copy when they are built. */
    private static final String[] LIST_COLOURS = { "Table.alternate1Background", "Table.alternate2Background",
            "Table.selectionForeground", "Table.leadSelectionBackground", "Table.selectionBackground",
            "Table.foreground", "Table.alternate2Foreground", "Table.tech1Foreground", "Table.tech2Foreground",
            "Table.techSelectedForeground" };

    /** The logon window's view menu commands: tree, flat table and flat tiles. */
    private static final String[] LIST_VIEWS = { "glf_listTree", "glf_listFlat", "glf_flatTypetable", "glf_flatTypebox" };

    /**
     * Collects what the default uncaught-exception handler set in the test receives; it is never
     * cleared, so once it holds an error every later check fails too.
     */
    private static final List<Throwable> UNCAUGHT = new ArrayList<>();

    /**
     * Runs c on the event thread with invokeAndWait and returns its result; any Exception thrown
     * by c is caught there and rethrown here, while an Error such as a failed assertion is not
     * caught and comes out of invokeAndWait wrapped in an InvocationTargetException.
     */
    static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> e = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(c.call());
            } catch (Exception x) {
                e.set(x);
            }
        });
        if (e.get() != null) {
            throw e.get();
        }
        return r.get();
    }

    /**
     * Depth-first search for the first AbstractButton whose action command equals command, or
     * null; a JMenu is walked through getMenuComponents because its items sit in its popup, not
     * among its own children.
     */
    static AbstractButton menuItem(Container root, String command) {
        for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = menuItem((Container) c, command);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first JList under root, or null.
     */
    static JList<?> findList(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JList) {
                return (JList<?>) c;
            }
            JList<?> l = c instanceof Container ? findList((Container) c) : null;
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @AfterAll
    static void closeWindows() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    void everyOfferedDesignShowsTheLogonList() throws Exception {
        Path dir = new File(System.getProperty("user.home"), ".SAPGUI").toPath();
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order visits the deepest paths first, so each folder is already empty
                // when its turn comes.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // The loop below polls every 100 ms for up to 60 seconds until the logon window exists and
        // is showing.
        Gui.main(new String[0]);
        long end = System.currentTimeMillis() + 60000;
        while (GuiLogonManager.get().getLogonFrameInstance() == null
                || !GuiLogonManager.get().getLogonFrameInstance().isShowing()) {
            assertTrue(System.currentTimeMillis() < end, "the logon window opens");
            Thread.sleep(100);
        }
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is still called, so this one only adds the recording.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            UNCAUGHT.add(e);
            if (h != null) {
                h.uncaughtException(t, e);
            }
        });
        // one connection entry, so that the list paints a row through its renderers
        onEdt(() -> {
            MergeLandscape land = GuiConfiguration.getCurrent().getLandscape();
            LandscapeWorkspace ws = land.getDefaultWorkspace() != null ? land.getDefaultWorkspace() : land.createDefaultWorkspace();
            LandscapeService service = LandscapeService.createService(LandscapeService.ServiceType.SAPGUI);
            land.addTMPService(service);
            LandscapeItem item = LandscapeFactory.getFactory().getItemInstance();
            item.setService(service);
            item.setParent(ws);
            BasicConnectionDocument doc = BasicConnectionDocument.createConnectionDocument(land, item);
            doc.setNew(true);
            doc.setName("Theme entry");
            doc.setExpert(true);
            // Here the host is set directly with setHostSpec rather than parsed from a conn=
            // string.
            doc.setHostSpec("/H/theme.example/S/3200");
            item = doc.getItemUpdated();
            land.add(service);
            land.removeTMPService(service);
            ws.insert(item, ws.getChildCount());
            land.saveLandscape(false);
            return null;
        });

        String[] designs = BaseThemeType.getDesignTypes();
        assertTrue(designs.length > 1, "the theme view offers designs");
        for (String design : designs) {
            // stored as the theme view stores it and read back as at a restart
            DesignLookAndFeel.putCurrentDesign(design);
            // reloadTables rereads the stored configuration, so getCurrentDesign shows what a
            // restart would see.
            GuiConfiguration.reloadTables();
            assertEquals(design, DesignLookAndFeel.getCurrentDesign());
            // installed as the start does, then the logon window is built anew
            onEdt(() -> {
                // The window is hidden before the look and feel changes and shown again
                // afterwards, so it is rebuilt with the new design's UIManager values.
                GuiLogonManager.get().setVisibleLogonFrame(false);
                UIManager.setLookAndFeel(new DesignLookAndFeel());
                return null;
            });
            // The installed look and feel must report the chosen design as its name.
            assertEquals(design, UIManager.getLookAndFeel().getName(), "the installed design");
            for (String key : LIST_COLOURS) {
                assertNotNull(UIManager.getColor(key), design + " defines " + key);
            }
            onEdt(() -> {
                GuiLogonManager.get().setVisibleLogonFrame(true);
                return null;
            });
            // the window's opening selects the first entry and then focuses the list
            onEdt(() -> null);
            onEdt(() -> null);
            // its list in each of its views, painted (one user action at a time)
            for (String command : LIST_VIEWS) {
                onEdt(() -> {
                    JFrame logon = GuiLogonManager.get().getLogonFrameInstance();
                    AbstractButton view = menuItem(logon.getJMenuBar(), command);
                    assertNotNull(view, "the view menu holds " + command);
                    // The item's parent is the menu's popup, whose invoker is the JMenu; the menu
                    // is selected around the click as when a user opens it.
                    JMenu menu = (JMenu) ((JPopupMenu) view.getParent()).getInvoker();
                    menu.setSelected(true);
                    assertTrue(view.isEnabled(), command + " is enabled");
                    // doClick(0) fires the item's action at once, with no pressed delay.
                    view.doClick(0);
                    menu.setSelected(false);
                    return null;
                });
                onEdt(() -> {
                    JFrame logon = GuiLogonManager.get().getLogonFrameInstance();
                    logon.validate();
                    // Painting the root pane into an off-screen image makes the list's renderers
                    // run now; an Exception they throw comes back through onEdt.
                    BufferedImage img = new BufferedImage(logon.getWidth(), logon.getHeight(), BufferedImage.TYPE_INT_RGB);
                    logon.getRootPane().paint(img.getGraphics());
                    return null;
                });
            }
            assertTrue(UNCAUGHT.isEmpty(), design + ": no uncaught exception: " + UNCAUGHT);
        }
        // the last view is the tile list, showing the entry
        int rows = onEdt(() -> findList(GuiLogonManager.get().getLogonFrameInstance().getContentPane())
                .getModel().getSize());
        assertEquals(1, rows, "the logon window's list shows the entry");
    }
}
