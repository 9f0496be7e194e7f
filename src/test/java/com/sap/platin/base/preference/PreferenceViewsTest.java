/*
 * Starts the program with "-b" and waits for the logon window, then tests two things. In the R/3
 * and web font views, a view is built and loaded on the event thread and its first BasicJButton
 * opens a font chooser. OK is set on the chooser's JOptionPane, and the listener installed on the
 * view must then run on the event thread. In the R3PersonasView view, Defaults must show the
 * default state of the colors check box, and Cancel must close the window without storing it.
 */
package com.sap.platin.base.preference;

import static com.sap.platin.base.preference.PrefFrameTest.click;
import static com.sap.platin.base.preference.PrefFrameTest.find;
import static com.sap.platin.base.preference.PrefFrameTest.onEdt;
import static com.sap.platin.base.preference.PrefFrameTest.prefFrame;
import static com.sap.platin.base.preference.PrefFrameTest.select;
import static com.sap.platin.base.preference.PrefFrameTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.platin.Gui;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.preference.PrefOverviewPanel.CategoryBox.ItemComponent;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.preference.views.R3FontSettingsView;
import com.sap.platin.r3.preference.views.R3PersonasView;
import com.sap.platin.wdp.preference.views.WdpFontSettingsView;

/** Views of the preferences window: the R/3 and web font views' chooser, the Personas view's Defaults. */
class PreferenceViewsTest {

    @BeforeAll
    static void start() throws Exception {
        // Runs once for the class; the tests later open the preferences through the logon window's
        // menu.
        Gui.main(new String[] {"-b"});
        assertTrue(waitFor(() -> GuiLogonManager.get().getLogonFrameInstance() != null
                && GuiLogonManager.get().getLogonFrameInstance().isShowing(), 60000), "the logon window opens");
    }

    /**
     * Shared by both font tests; create supplies a new view. The view is initialized and loaded
     * with defaults before the listener is set, so property changes from setting it up do not
     * reach the listener.
     */
    static void chooserAnswersOnTheEventThread(Supplier<AbstractViewComponent> create) throws Exception {
        // Stays null until the listener runs, then holds whether it ran on the event thread.
        AtomicReference<Boolean> onEventThread = new AtomicReference<>();
        onEdt(() -> {
            AbstractViewComponent view = create.get();
            view.initView();
            view.loadViewDefaults();
            view.setViewListener(new PrefFrameHandler.ViewPropertyChangeListener(null) {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onEventThread.set(SwingUtilities.isEventDispatchThread());
                }
            });
            // The first BasicJButton in the view opens the chooser. Its dialog is found afterwards
            // by polling, not assumed to be open when the click returns.
            find(view, BasicJButton.class, b -> true).get(0).doClick(0);
            return null;
        });
        AtomicReference<JOptionPane> pane = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // A pane whose value is still UNINITIALIZED_VALUE has not been answered yet,
                    // so a pane already answered is skipped. forEach(pane::set) keeps the last
                    // match.
                    find(w, JOptionPane.class, p -> p.getValue() == JOptionPane.UNINITIALIZED_VALUE).forEach(pane::set);
                }
            }
            return pane.get() != null;
        }, 60000), "the font chooser opens");
        onEdt(() -> {
            // Setting the value answers the pane as pressing OK would.
            pane.get().setValue(JOptionPane.OK_OPTION);
            return null;
        });
        // Two checks: first that the listener ran at all, then which thread it ran on.
        assertTrue(waitFor(() -> onEventThread.get() != null, 60000), "OK tells the view's listener");
        assertEquals(Boolean.TRUE, onEventThread.get(), "the chosen font is set on the event thread");
    }

    @Test
    void r3FontChooserAnswersOnTheEventThread() throws Exception {
        chooserAnswersOnTheEventThread(R3FontSettingsView::new);
    }

    @Test
    void webFontChooserAnswersOnTheEventThread() throws Exception {
        chooserAnswersOnTheEventThread(WdpFontSettingsView::new);
    }

    /** Defaults shows the default values; Cancel then keeps the stored settings. */
    @Test
    void personasDefaultsThenCancelKeepTheStoredSetting() throws Exception {
        // Stores false so the view's check box starts cleared and the default can be told apart
        // from it. The finally block puts true back for later tests.
        GuiConfiguration.put(R3PersonasView.kPersonasColorsEnabled, false);
        try {
            JMenuBar bar = onEdt(GuiLogonManager.get().getLogonFrameInstance()::getJMenuBar);
            click(onEdt(() -> find(bar, AbstractButton.class, b -> GuiFileMenu.kPREFERENCES.equals(b.getActionCommand()))).get(0));
            assertTrue(waitFor(() -> prefFrame() != null, 30000), "the preferences window opens");
            PrefFrame frame = prefFrame();
            // Opens the overview item whose view class is R3PersonasView and waits until that view
            // shows.
            AbstractViewComponent view = select(frame, onEdt(() -> find(frame.getOverviewPanel(), ItemComponent.class,
                    i -> PrefViewFactory.getInstance().getItem(i.getNode()) == R3PersonasView.class)).get(0));
            String text = Language.getLanguageString("pref_PersUseColors", "Use flavor and theme specific colors");
            AbstractButton colors = onEdt(() -> find(view, AbstractButton.class, b -> text.equals(b.getText()))).get(0);
            assertFalse(colors.isSelected(), "the view shows the stored setting");

            click(onEdt(() -> find(frame.getContentPane(), AbstractButton.class,
                    b -> PrefButtonManager.DEFAULT.equals(b.getActionCommand()))).get(0));
            // Defaults must turn the check box on, waited for up to 10 seconds.
            assertTrue(waitFor(colors::isSelected, 10000), "Defaults shows the default");
            click(onEdt(() -> find(frame.getContentPane(), AbstractButton.class,
                    b -> PrefButtonManager.CANCEL.equals(b.getActionCommand()))).get(0));
            assertTrue(waitFor(() -> !frame.isDisplayable(), 10000), "Cancel closes the preferences");
            // Read after Cancel has closed the window: the stored value must still be false,
            // although the view showed the default.
            assertFalse(GuiConfiguration.getBooleanValue(R3PersonasView.kPersonasColorsEnabled), "the stored setting stays");
        } finally {
            GuiConfiguration.put(R3PersonasView.kPersonasColorsEnabled, true);
        }
    }
}
