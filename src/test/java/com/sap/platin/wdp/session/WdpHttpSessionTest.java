package com.sap.platin.wdp.session;

import static com.sap.platin.wdp.session.WdpFileReplayTest.find;
import static com.sap.platin.wdp.session.WdpFileReplayTest.findButton;
import static com.sap.platin.wdp.session.WdpFileReplayTest.waitFor;
import static com.sap.platin.wdp.session.WdpFileReplayTest.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.protocol.cookie.GuiCookieManager;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.wdp.api.Standard.TextViewBase;
import com.sap.platin.wdp.control.Standard.SectionHeader;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wdpserver.WdpStandInServer;

/**
 * Opens a Web Dynpro connection over http ("prot=WDPhttp") to the loopback stand-in server, as
 * the logon window's Connect does.
 */
public class WdpHttpSessionTest {

    /**
     * The server is recreated for each test, so every test gets its own port and sessions.
     */
    private WdpStandInServer mServer;

    /**
     * This is set by connect on the event thread and stays null if the connection is never
     * created.
     */
    private GuiConnection mConnection;

    private Robot mRobot;

    @BeforeAll
    static void startProgram() throws Exception {
        WdpFileReplayTest.startProgram();
    }

    @BeforeEach
    void startServer() throws Exception {
        mServer = new WdpStandInServer(0);
        mServer.start();
        // the trust level the connection asks for once per host:port
        GuiConfiguration.assignTrustLevel("127.0.0.1:" + mServer.getPort(), TrustLevel.getDefaultLevel());
        mRobot = new Robot();
        // A 40 ms pause follows each robot event, so that the window can process one input before
        // the next arrives.
        mRobot.setAutoDelay(40);
    }

    @AfterEach
    void stop() throws Exception {
        // Closing here covers tests that fail before they close the connection themselves.
        if (mConnection != null) {
            mConnection.close();
        }
        // the next test's window is told apart from this one by its absence
        waitFor(() -> window("Stand-in application") == null ? Boolean.TRUE : null);
        // The server stops only after the window is gone, so that the close can still reach it.
        mServer.stop();
    }

    /**
     * The connection is created on the event thread, and each wait below must succeed in order:
     * the window, session 0, button B1 of Demo.Form, and then the menu bar.
     */
    private WdpSession connect() throws Exception {
        BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(
            "conn=http://127.0.0.1:" + mServer.getPort() + "/demo&prot=WDPhttp", "tmp");
        EventQueue.invokeAndWait(() -> mConnection = GuiApplication.currentApplication().createConnection(cDoc));
        assertNotNull(waitFor(() -> window("Stand-in application")), "the session window opens");
        WdpSession session = waitFor(() -> (WdpSession) mConnection.getSession(0));
        assertNotNull(waitFor(() -> shows(session, "Demo.Form")), "the first screen shows");
        // the window takes input once the session unlocks it, which also sets its menu bar
        assertNotNull(waitFor(WdpHttpSessionTest::menuBar), "the session window has its menu bar");
        return session;
    }

    /** The menu bar of the showing session window, or null. */
    private static JMenuBar menuBar() {
        JFrame frame = (JFrame) window("Stand-in application");
        return frame == null ? null : frame.getJMenuBar();
    }

    /**
     * A lookup that throws yields null, the same result the waits get while nothing is found.
     */
    private static Boolean shows(WdpSession session, String view) {
        try {
            return session.findUIElement(view, "B1") != null && session.findUIElement(view, "B1").getAWTComponent() != null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Waiting for idle first lets layout settle before the screen location is read; the click
     * lands 4 pixels from the left edge at half height.
     */
    private void click(Component c) {
        mRobot.waitForIdle();
        Point p = c.getLocationOnScreen();
        mRobot.mouseMove(p.x + 4, p.y + c.getHeight() / 2);
        mRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        mRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        mRobot.waitForIdle();
    }

    /**
     * The UI element's AWT component is searched for a component of the given type, and the search
     * is retried through waitFor.
     */
    private static <C extends Component> C element(WdpSession session, String view, String id, Class<C> type) throws Exception {
        return waitFor(() -> find((Component) session.findUIElement(view, id).getAWTComponent(), type));
    }

    /** Types "zed" into the name field of the first screen and presses its button. */
    private void typeNameAndPressNext(WdpSession session) throws Exception {
        JTextComponent name = element(session, "Demo.Form", "I1", JTextComponent.class);
        click(name);
        // as a user does: type once the field has the focus, press the button once the name shows
        waitFor(name::isFocusOwner);
        for (int key : new int[] {KeyEvent.VK_Z, KeyEvent.VK_E, KeyEvent.VK_D}) {
            mRobot.keyPress(key);
            mRobot.keyRelease(key);
        }
        // The button is pressed only after the field shows all three letters, so the event carries
        // "zed".
        waitFor(() -> "zed".equals(name.getText()));
        click(element(session, "Demo.Form", "B1", AbstractButton.class));
    }

    private static String typed(WdpSession session) {
        try {
            // The text is read only after shows answers for Demo.Result; any exception yields
            // null, so the caller keeps waiting.
            return shows(session, "Demo.Result") != null ? ((TextViewBase) session.findUIElement("Demo.Result", "T1")).getWdpText() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    void eventsBringTheNextScreenAndCloseEndsTheServerSession() throws Exception {
        WdpSession session = connect();
        assertEquals("Who are you?", ((SectionHeader) session.findUIElement("Demo.Form", "SH")).getWdpText());
        String url = session.getSessionUrl();
        // The id is everything after "sap-wd-session="; for example, "…/demo?sap-wd-session=abc"
        // gives "abc".
        String id = url.substring(url.indexOf("sap-wd-session=") + "sap-wd-session=".length());
        assertTrue(mServer.isOpen(id), url);

        typeNameAndPressNext(session);
        assertEquals("zed", waitFor(() -> typed(session)), "the second screen shows the typed value");

        // B1 of Demo.Result is the Back button; the field on the first screen still holds the
        // typed name afterwards.
        click(element(session, "Demo.Result", "B1", AbstractButton.class));
        assertNotNull(waitFor(() -> shows(session, "Demo.Form")), "Back shows the first screen");
        assertEquals("zed", element(session, "Demo.Form", "I1", JTextComponent.class).getText());

        // The menu item is found and clicked on the event thread, and only then does the test wait
        // for the server and the window.
        EventQueue.invokeAndWait(closeServerConnection()::doClick);
        assertNotNull(waitFor(() -> mServer.isOpen(id) ? null : Boolean.TRUE), "the stand-in's session ends");
        assertNotNull(waitFor(() -> window("Stand-in application") == null ? Boolean.TRUE : null), "the session window closes");
        // The connection is already closed, so the teardown must not close it again.
        mConnection = null;
    }

    /** The session window's File > Close Server Connection. */
    private static JMenuItem closeServerConnection() {
        JMenuBar bar = menuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu menu = bar.getMenu(i);
            // getMenu can return null for a menu bar child that is not a JMenu, and getItem can
            // return null for an entry that is not a menu item, so both are skipped.
            for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && "Close Server Connection".equals(menu.getItem(j).getText())) {
                    return menu.getItem(j);
                }
            }
        }
        throw new AssertionError("the session window's File menu has Close Server Connection");
    }

    /** The program's login dialog: the showing dialog with a password field. */
    private static Dialog loginDialog() throws InterruptedException {
        // The dialog is found by its password field rather than by its title.
        return waitFor(() -> showingLoginDialog());
    }

    private static Dialog showingLoginDialog() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof Dialog && find(w, JPasswordField.class) != null) {
                return (Dialog) w;
            }
        }
        return null;
    }

    @Test
    void lostSessionCookieAsksForALoginAndResendsTheEvent() throws Exception {
        WdpSession session = connect();
        GuiCookieManager.clearAllCookies();

        typeNameAndPressNext(session);
        Dialog login = loginDialog();
        assertNotNull(login, "the 401 answer opens the login dialog");
        EventQueue.invokeLater(() -> {
            find(login, JTextField.class).setText("ann");
            find(login, JPasswordField.class).setText("secret");
            findButton(login, "OK").doClick();
        });
        // The resent event must bring up the result screen with the name typed before the login.
        assertEquals("zed", waitFor(() -> typed(session)), "the event is resent with the login and answered");
        assertFalse(login.isShowing());
    }

    @Test
    void closeWithoutTheSessionCookieAsksForNoLogin() throws Exception {
        connect();
        GuiCookieManager.clearAllCookies();

        // the stand-in answers the logoff with 401; the program's authenticator leaves logoffs alone
        EventQueue.invokeLater(closeServerConnection()::doClick);
        // The wait ends on either outcome, so a login dialog that appears is caught at once rather
        // than after the window times out; the two assertions below then tell which outcome
        // happened.
        assertNotNull(waitFor(() -> window("Stand-in application") == null || showingLoginDialog() != null ? Boolean.TRUE : null));
        assertNull(showingLoginDialog(), "no login dialog on Close Server Connection");
        assertNull(window("Stand-in application"), "the session window closes");
        mConnection = null;
    }
}
