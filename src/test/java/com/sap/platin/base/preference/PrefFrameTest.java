/*
 * Starts the whole program with an emptied settings folder and opens File > Preferences... from
 * the logon window. Each enabled view of the overview is opened in turn, then "Use Large Fonts" is
 * turned on in the Fonts view and saved. The written settings file must hold the font size, and
 * after reloadTables() both font sizes must read 14. Uncaught exceptions from any thread are
 * collected while the window is in use and must stay empty. The static helpers are shared with
 * other tests through static imports: polling with a time limit, running a Callable on the event
 * thread, a recursive component search, finding the showing preferences frame, clicking, and
 * selecting a view.
 */
package com.sap.platin.base.preference;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.Gui;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.preference.PrefOverviewPanel.CategoryBox.ItemComponent;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.preference.views.GeneralFontSettingsView;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.util.Language;

/** File -> Preferences... of the logon window, its views, and a setting saved there and read at a restart. */
public class PrefFrameTest {

    /**
     * Filled by the default uncaught-exception handler installed in the test, and checked once
     * after Save.
     */
    private static final List<Throwable> UNCAUGHT = new ArrayList<>();

    /**
     * Polls every 50 ms until the condition holds or the deadline has passed. A condition that is
     * already true returns at once without sleeping. On time-out it returns false instead of
     * throwing, so callers wrap it in assertTrue with their own message.
     */
    static boolean waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * Runs c on the event thread and blocks until it ends. An Exception thrown by c is caught
     * there and rethrown on the calling thread. A null result comes back as null.
     */
    static <T> T onEdt(java.util.concurrent.Callable<T> c) throws Exception {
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
     * Depth-first search of the whole tree under root, with a parent checked before its children.
     * A JMenu is special-cased because its items live in its popup and are reached only through
     * getMenuComponents(), not getComponents(). A matching container is still searched further, so
     * nested matches are returned too. Callers run it inside onEdt.
     */
    public static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            if (type.isInstance(c) && p.test(type.cast(c))) {
                out.add(type.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(find((Container) c, type, p));
            }
        }
        return out;
    }

    /**
     * Returns the first showing PrefFrame in Frame.getFrames() order, or null. A frame that was
     * opened earlier and disposed is skipped because it no longer shows.
     */
    static PrefFrame prefFrame() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof PrefFrame && f.isShowing()) {
                return (PrefFrame) f;
            }
        }
        return null;
    }

    /**
     * Clicks on the event thread and returns once the click's listeners have run; work they post
     * for later is not waited for.
     */
    static void click(AbstractButton b) throws Exception {
        onEdt(() -> {
            b.doClick(0);
            return null;
        });
    }

    /** Selects the item in the overview and waits until its own view class is shown. */
    static AbstractViewComponent select(PrefFrame frame, ItemComponent item) throws Exception {
        // The view class expected for the item is looked up before the click, so the wait can tell
        // the new view from the one shown before.
        Class<?> viewClass = PrefViewFactory.getInstance().getItem(item.getNode());
        click(item);
        // Waits up to 20 seconds. The assertion message names the view class actually shown, which
        // helps when a different view opens.
        boolean shown = waitFor(() -> viewClass.isInstance(frame.getViewPanel().getView()), 20000);
        AbstractViewComponent view = frame.getViewPanel().getView();
        assertTrue(shown, "view " + item.getText() + " (" + viewClass.getName() + ") opens, shown is "
                + (view == null ? null : view.getClass().getName()));
        return view;
    }

    @AfterAll
    static void closeWindows() throws Exception {
        // Disposes every window of the JVM once the class is done, on the event thread.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    void logonWindowOpensPreferencesWhoseViewsOpenAndSaveASettingReadAfterRestart() throws Exception {
        // Deletes the settings folder under user.home bottom-up: reverse path order puts each file
        // before its folder. The program then starts with defaults, and the settings file read at
        // the end is the one Save wrote.
        Path dir = new File(System.getProperty("user.home"), ".SAPGUI").toPath();
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Starts the program in this JVM; the logon window gets up to 60 seconds to show.
        Gui.main(new String[0]);
        assertTrue(waitFor(() -> GuiLogonManager.get().getLogonFrameInstance() != null
                && GuiLogonManager.get().getLogonFrameInstance().isShowing(), 60000), "the logon window opens");
        // The previous default handler is kept and still called, so the collector adds to the
        // existing reporting rather than replacing it.
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            UNCAUGHT.add(e);
            if (h != null) {
                h.uncaughtException(t, e);
            }
        });

        // File -> Preferences... of the logon window
        JFrame logon = GuiLogonManager.get().getLogonFrameInstance();
        JMenuBar bar = onEdt(logon::getJMenuBar);
        List<AbstractButton> item = onEdt(() -> find(bar, AbstractButton.class,
                b -> GuiFileMenu.kPREFERENCES.equals(b.getActionCommand())));
        // Exactly one item must carry the preferences command, so get(0) below clicks the only
        // match.
        assertEquals(1, item.size(), "the logon window's menu holds Preferences...");
        click(item.get(0));
        assertTrue(waitFor(() -> prefFrame() != null, 30000), "the preferences window opens");
        PrefFrame frame = prefFrame();

        // every view of the overview opens
        List<ItemComponent> items = onEdt(() -> find(frame.getOverviewPanel(), ItemComponent.class,
                ItemComponent::isEnabled));
        assertTrue(items.size() > 5, "the overview lists the views: " + items.size());
        ItemComponent fonts = null;
        for (ItemComponent i : items) {
            // Each select waits for its own view class before the next starts, so views open one
            // after another.
            select(frame, i);
            if (PrefViewFactory.getInstance().getItem(i.getNode()) == GeneralFontSettingsView.class) {
                fonts = i;
            }
        }
        assertNotNull(fonts, "the Fonts view is listed");

        // Fonts -> Use Large Fonts -> Save
        AbstractViewComponent view = select(frame, fonts);
        // The check box is found by the label text the view shows, taken from the same language
        // key with the English text as the second argument.
        String large = Language.getLanguageString("pref_genFontSettingsLargeFont", "Use Large Fonts");
        click(onEdt(() -> find(view, AbstractButton.class, b -> large.equals(b.getText()))).get(0));
        click(onEdt(() -> find(frame.getContentPane(), AbstractButton.class,
                b -> PrefButtonManager.SAVE.equals(b.getActionCommand()))).get(0));
        // Save must dispose the preferences window, which makes it undisplayable.
        assertTrue(waitFor(() -> !frame.isDisplayable(), 10000), "Save closes the preferences window");
        assertTrue(UNCAUGHT.isEmpty(), "no uncaught exception: " + UNCAUGHT);

        String settings = Files.readString(dir.resolve("settings"));
        // The (?s) flag lets .* span lines. The size must appear as genFontSize = "14" with any
        // spacing, and \b keeps a longer key ending in genFontSize from matching.
        assertTrue(settings.matches("(?s).*\\bgenFontSize\\s*=\\s*\"14\".*"), "the size is written:\n" + settings);
        GuiConfiguration.reloadTables();
        assertEquals(14, GuiConfiguration.getIntValue("genFontSize"), "the size is read back");
        assertEquals(14, GuiConfiguration.getIntValue("labelFontSize"), "the size is read back");
    }
}
