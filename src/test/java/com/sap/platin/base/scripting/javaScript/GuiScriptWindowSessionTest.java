package com.sap.platin.base.scripting.javaScript;

import static com.sap.platin.r3.session.StandInSessions.screen;
import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The script window (Scripts > Scripting) works on the open session through the scripting API,
 * and its recorder writes a round trip as a script that plays back.
 */
class GuiScriptWindowSessionTest {

    /**
     * Opened by each test and closed after each one.
     */
    private GuiSession mSession;

    @BeforeAll
    static void startProgram() throws Exception {
        // The program is started once for all tests of the class.
        StandInSessions.startProgram();
    }

    @AfterEach
    void close() {
        StandInSessions.close(mSession);
    }

    /** Scripts > Scripting in the logon window. */
    private static GuiScriptWindow scriptWindow() throws Exception {
        // Swing calls run on the event dispatch thread. The window is registered later, so it is
        // polled with waitFor.
        EventQueue.invokeAndWait(() -> GuiApplication.currentApplication().openScriptWindow());
        return waitFor(() -> GuiJavaScriptEventHandler.getGlobalHandler().getScriptWindow());
    }

    private static void menu(GuiScriptWindow window, String command) throws Exception {
        // Drives a menu item by sending its action command string to the window.
        EventQueue.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, command)));
    }

    private void logOff() throws Exception {
        // Pressing back returns to the logon screen, so the next step starts where the first one
        // did.
        EventQueue.invokeAndWait(((GuiButton) mSession.findById("wnd[0]/usr/btnBACK"))::press);
        assertNotNull(waitFor(() -> screen(mSession, "Logon")), "back to the logon screen");
    }

    @Test
    void scriptSetsTheUserFieldAndPressesEnterAndARecordedLogonPlaysBack() throws Exception {
        mSession = StandInSessions.open();
        GuiScriptWindow window = scriptWindow();
        // The script looks the session up by its id, so it acts on the session this test opened.
        String session = "application.findById(\"" + mSession.getId() + "\")";
        EventQueue.invokeAndWait(() -> window.requestTextArea.setText("var s = " + session + ";\n"
            + "s.findById(\"wnd[0]/usr/txtUSER\").text = \"alice\";\n"
            + "s.findById(\"wnd[0]\").sendVKey(0);"));
        menu(window, "gsw_runMenuItem");
        assertNotNull(waitFor(() -> screen(mSession, "Welcome ALICE")), "the script logs on");
        logOff();

        // Recording starts before the fields change, so the typed values and the Enter key are
        // captured.
        menu(window, "gsw_recordMenuItem");
        GuiVComponent user = (GuiVComponent) mSession.findById("wnd[0]/usr/txtUSER");
        GuiVComponent password = (GuiVComponent) mSession.findById("wnd[0]/usr/pwdPASSWORD");
        // The text is set on the Swing components, as by typing, so the recorder sees the changes
        // coming from the UI.
        EventQueue.invokeAndWait(() -> {
            ((JTextComponent) user.getAWTComponent()).setText("bob");
            ((JTextComponent) password.getAWTComponent()).setText("secret");
        });
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) mSession.getMainWindow()).sendVKey(0));
        assertNotNull(waitFor(() -> screen(mSession, "Welcome BOB")));
        // Recording stops before the text is read, so the script is complete.
        menu(window, "gsw_stopMenuItem");
        String recorded = window.requestTextArea.getText();
        assertTrue(recorded.contains("/wnd[0]/usr/txtUSER\").text = \"bob\";"), recorded);
        assertTrue(recorded.contains("/wnd[0]\").sendVKey(0);"), recorded);
        // a password is recorded masked, to be typed over before playing back
        assertTrue(recorded.contains("/wnd[0]/usr/pwdPASSWORD\").text = \"******\";"), recorded);
        // labels are output only: none of their texts is recorded as a change
        assertFalse(recorded.contains("/usr/lbl"), recorded);

        // Playback starts from the logon screen, as the recording did.
        logOff();
        menu(window, "gsw_runMenuItem");
        assertNotNull(waitFor(() -> screen(mSession, "Welcome BOB")), "the recorded script plays back");
    }
}
