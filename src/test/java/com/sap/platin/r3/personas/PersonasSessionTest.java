package com.sap.platin.r3.personas;

import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.base.preference.PrefButtonManager;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.PrefOverviewPanel.CategoryBox.ItemComponent;
import com.sap.platin.base.preference.util.PrefViewFactory;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.preference.views.R3PersonasView;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server hands the session's screens their personas flavor; the program's flavor selector
 * switches to the other flavor, whose script button logs on.
 */
class PersonasSessionTest {

    private GuiSession mSession;

    @BeforeAll
    static void startProgram() throws Exception {
        StandInSessions.startProgram();
    }

    @AfterEach
    void close() {
        StandInSessions.close(mSession);
    }

    private Component awt(String id) {
        GuiVComponent c = (GuiVComponent) mSession.findById(id);
        return c == null ? null : c.getAWTComponent();
    }

    private String text(String id) {
        return ((JTextComponent) awt(id)).getText();
    }

    private static AbstractButton button(Component c, String actionCommand) {
        return button(c, b -> actionCommand.equals(b.getActionCommand()));
    }

    private static AbstractButton button(Component c, Predicate<AbstractButton> p) {
        if (c instanceof AbstractButton && p.test((AbstractButton) c)) {
            return (AbstractButton) c;
        }
        for (Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            AbstractButton found = button(child, p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void logonScreenComesWithItsFlavorAndTheSelectorSwitchesToTheOther() throws Exception {
        mSession = StandInSessions.open();
        PersonasManager pm = mSession.getPersonasManager();
        assertEquals("F1", pm.getFlavorId());
        assertNotNull(waitFor(() -> "User name".equals(text("wnd[0]/usr/lblUSER_LABEL"))), "the flavor's label text");
        assertNotNull(waitFor(() -> awt("wnd[0]/usr/txtUSER").getX() == 160), "the flavor moves the user field");
        assertEquals("#ff2e7d32", pm.getStyleMap((GuiVComponent) mSession.findById("wnd[0]/usr/btnLOGON")).get(1).get(1));

        // the selector works on the active main window, as when the user clicks the session window
        Window window = (Window) ((GuiVComponent) mSession.getMainWindow()).getAWTComponent();
        EventQueue.invokeAndWait(window::toFront);
        assertNotNull(waitFor(() -> GuiWindowManager.getWindowManager().getActiveMainWindow() == mSession.getMainWindow()));
        // the status bar's personas button opens the flavor bar
        AbstractButton bar = button(window, "Personas");
        assertNotNull(bar, "the status bar holds the personas button");
        EventQueue.invokeAndWait(bar::doClick);
        assertNotNull(waitFor(() -> PersonasSelector.getCurrentSelector(mSession.getMainWindow()).isVisible()),
                      "the flavor bar shows");
        EventQueue.invokeAndWait(() -> PersonasSelector.getCurrentSelector(mSession.getMainWindow()).setFlavor("F2"));
        assertNotNull(waitFor(() -> "F2".equals(pm.getFlavorId()) && StandInSessions.screen(mSession, "Logon")));
        assertNotNull(waitFor(() -> "Guest or user".equals(text("wnd[0]/usr/lblUSER_LABEL"))), "the other flavor's text");
        assertNotNull(waitFor(() -> !awt("wnd[0]/usr/pwdPASSWORD").isVisible()), "the other flavor hides the password");

        AbstractButton quick = (AbstractButton) ((GuiVComponent) pm.getPersonasControl("wnd[0]/usr/btnQUICK")).getAWTComponent();
        assertEquals("Log on as guest", quick.getText());
        EventQueue.invokeAndWait(quick::doClick);
        assertNotNull(waitFor(() -> StandInSessions.screen(mSession, "Welcome GUEST")), "the button's script logs on");
        assertNotNull(waitFor(() -> "Hello, guest".equals(text("wnd[0]/usr/lblWELCOME"))), "the second screen's flavor");
    }

    private static void click(AbstractButton b) throws Exception {
        EventQueue.invokeAndWait(() -> b.doClick(0));
    }

    private static PrefFrame prefFrame() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof PrefFrame && f.isShowing()) {
                return (PrefFrame) f;
            }
        }
        return null;
    }

    @Test
    void personasPreferencesDefaultsThenCancelKeepTheStoredSetting() throws Exception {
        GuiConfiguration.put(R3PersonasView.kPersonasColorsEnabled, false);
        try {
            // the logon window, shown again as its menu entry does when a session has closed it
            EventQueue.invokeAndWait(() -> GuiLogonManager.get().setVisibleLogonFrame(true));
            click(button(GuiLogonManager.get().getLogonFrameInstance().getJMenuBar(), GuiFileMenu.kPREFERENCES));
            PrefFrame frame = waitFor(PersonasSessionTest::prefFrame);
            assertNotNull(frame, "the logon window's menu opens the preferences");
            click(waitFor(() -> button(frame.getOverviewPanel(), b -> b instanceof ItemComponent
                && PrefViewFactory.getInstance().getItem(((ItemComponent) b).getNode()) == R3PersonasView.class)));
            assertNotNull(waitFor(() -> frame.getViewPanel().getView() instanceof R3PersonasView), "the Personas view");
            String text = Language.getLanguageString("pref_PersUseColors", "Use flavor and theme specific colors");
            AbstractButton colors = button(frame.getViewPanel().getView(), b -> text.equals(b.getText()));
            assertFalse(colors.isSelected(), "the view shows the stored setting");

            click(button(frame.getContentPane(), PrefButtonManager.DEFAULT));
            assertNotNull(waitFor(colors::isSelected), "Defaults shows the default");
            click(button(frame.getContentPane(), PrefButtonManager.CANCEL));
            assertNotNull(waitFor(() -> !frame.isDisplayable()), "Cancel closes the preferences");
            assertFalse(GuiConfiguration.getBooleanValue(R3PersonasView.kPersonasColorsEnabled), "the stored setting stays");
        } finally {
            GuiConfiguration.put(R3PersonasView.kPersonasColorsEnabled, true);
        }
    }
}
