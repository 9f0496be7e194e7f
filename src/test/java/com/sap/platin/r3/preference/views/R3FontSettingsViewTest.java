package com.sap.platin.r3.preference.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.Gui;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.preference.util.PrefFrameHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class R3FontSettingsViewTest {

    /** Choose... opens the font chooser, and its OK sets the preview and tells the view's listener, all on the event thread. */
    @Test
    void chooseButtonRunsTheChooserOnTheEventThread() throws Exception {
        Gui.main(new String[] {"-b"});
        assertTrue(waitFor(() -> GuiLogonManager.get().getLogonFrameInstance() != null
                && GuiLogonManager.get().getLogonFrameInstance().isShowing()), "the logon window opens");
        AtomicReference<Boolean> onEventThread = new AtomicReference<>();
        R3FontSettingsView[] view = new R3FontSettingsView[1];
        EventQueue.invokeAndWait(() -> {
            view[0] = new R3FontSettingsView();
            view[0].initView();
            view[0].loadViewDefaults();
            view[0].setViewListener(new PrefFrameHandler.ViewPropertyChangeListener(null) {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onEventThread.set(EventQueue.isDispatchThread());
                }
            });
            find(view[0], BasicJButton.class).doClick(0);
        });
        JOptionPane[] pane = new JOptionPane[1];
        assertTrue(waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    pane[0] = find(w, JOptionPane.class);
                }
            }
            return pane[0] != null;
        }), "the font chooser opens");
        EventQueue.invokeAndWait(() -> pane[0].setValue(JOptionPane.OK_OPTION));
        assertTrue(waitFor(() -> onEventThread.get() != null), "OK tells the view's listener");
        assertEquals(Boolean.TRUE, onEventThread.get(), "the chosen font is set on the event thread");
    }

    private static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T inner = c instanceof Container ? find((Container) c, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }
}
