/*
 * Uses StandInSessions to start the program and open sessions, and drives the script window by
 * sending menu commands as ActionEvents to its actionPerformed on the event thread. One test runs
 * a typed script on a session, then records a logon and replays it. Three tests type an unsaved
 * script and check that it survives in three cases: Open after Yes with the save cancelled, Clear
 * All after Yes with a save that cannot write, and Clear All with the save question closed. The
 * last test checks that closing a session's script window stops its recording. Dialogs opened by a
 * command are answered from the test thread while another thread waits in the command. Each test's
 * session is closed after it.
 */
package com.sap.platin.base.scripting.javaScript;

import static com.sap.platin.r3.session.StandInSessions.screen;
import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The script window (Scripts > Scripting) works on the open session through the scripting API,
 * and its recorder writes a round trip as a script that plays back.
 */
class GuiScriptWindowSessionTest {

    /**
     * The session of the running test. It stays null in tests that use only the logon window's
     * script window, and is passed to StandInSessions.close after each test.
     */
    private GuiSession mSession;

    @BeforeAll
    static void startProgram() throws Exception {
        StandInSessions.startProgram();
    }

    @AfterEach
    void close() throws Exception {
        StandInSessions.close(mSession);
    }

    /** Scripts > Scripting in the logon window. */
    private static GuiScriptWindow scriptWindow() throws Exception {
        // Opens the application's script window on the event thread, then polls until the global
        // handler returns it.
        EventQueue.invokeAndWait(() -> GuiApplication.currentApplication().openScriptWindow());
        return waitFor(() -> GuiJavaScriptEventHandler.getGlobalHandler().getScriptWindow());
    }

    private static void menu(GuiScriptWindow window, String command) throws Exception {
        // Calls actionPerformed directly with the command string. invokeAndWait returns only when
        // the command ends, so a command that shows a modal dialog blocks this call until the
        // dialog is answered.
        EventQueue.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, command)));
    }

    /** The showing dialog (message or file dialog) that holds a component of the type. */
    private static <T extends Component> T dialog(Class<T> type) {
        // Only the direct children of a showing JDialog's content pane are checked, not deeper
        // components. Returns the first match or null, so waitFor can poll it.
        for (Window w : Window.getWindows()) {
            for (Component c : w instanceof JDialog && w.isShowing() ? ((JDialog) w).getContentPane().getComponents() : new Component[0]) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    /** Picks the menu command as the user does, without waiting for the dialogs it opens. */
    private static Thread menuLater(GuiScriptWindow window, String command) {
        // The command runs on its own thread, so the test thread stays free to answer the dialogs
        // it opens and joins that thread afterwards. A failure is rethrown as
        // IllegalStateException, which ends only that thread.
        Thread t = new Thread(() -> {
            try {
                menu(window, command);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        return t;
    }

    /** Answers the question whether to save the changes: 0 Yes, 1 No. */
    private static void answer(int option) throws Exception {
        // Waits for the showing question, then sets the option at that index as its value, which
        // answers it.
        JOptionPane question = waitFor(() -> dialog(JOptionPane.class));
        EventQueue.invokeAndWait(() -> question.setValue(question.getOptions()[option]));
    }

    private void logOff() throws Exception {
        // Presses the button with id wnd[0]/usr/btnBACK, then waits until the logon screen shows
        // again.
        EventQueue.invokeAndWait(((GuiButton) mSession.findById("wnd[0]/usr/btnBACK"))::press);
        assertNotNull(waitFor(() -> screen(mSession, "Logon")), "back to the logon screen");
    }

    @Test
    void scriptSetsTheUserFieldAndPressesEnterAndARecordedLogonPlaysBack() throws Exception {
        mSession = StandInSessions.open();
        GuiScriptWindow window = scriptWindow();
        // The script reaches the session through application.findById with this session's id.
        String session = "application.findById(\"" + mSession.getId() + "\")";
        // The script sets the user field and sends virtual key 0 to the main window.
        EventQueue.invokeAndWait(() -> window.requestTextArea.setText("var s = " + session + ";\n"
            + "s.findById(\"wnd[0]/usr/txtUSER\").text = \"alice\";\n"
            + "s.findById(\"wnd[0]\").sendVKey(0);"));
        // A welcome screen with the user name in capitals shows that the script ran on the
        // session.
        menu(window, "gsw_runMenuItem");
        assertNotNull(waitFor(() -> screen(mSession, "Welcome ALICE")), "the script logs on");
        logOff();

        // Recording starts before the fields are filled, so the changes and the key land in the
        // request area.
        menu(window, "gsw_recordMenuItem");
        GuiVComponent user = (GuiVComponent) mSession.findById("wnd[0]/usr/txtUSER");
        GuiVComponent password = (GuiVComponent) mSession.findById("wnd[0]/usr/pwdPASSWORD");
        // The fields are set through their Swing text components, not through the scripting API.
        EventQueue.invokeAndWait(() -> {
            ((JTextComponent) user.getAWTComponent()).setText("bob");
            ((JTextComponent) password.getAWTComponent()).setText("secret");
        });
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) mSession.getMainWindow()).sendVKey(0));
        assertNotNull(waitFor(() -> screen(mSession, "Welcome BOB")));
        // Stopping leaves the recorded script in the request area, where it is checked and later
        // run as it stands.
        menu(window, "gsw_stopMenuItem");
        String recorded = window.requestTextArea.getText();
        assertTrue(recorded.contains("/wnd[0]/usr/txtUSER\").text = \"bob\";"), recorded);
        assertTrue(recorded.contains("/wnd[0]\").sendVKey(0);"), recorded);
        // a password is recorded masked, to be typed over before playing back
        assertTrue(recorded.contains("/wnd[0]/usr/pwdPASSWORD\").text = \"******\";"), recorded);
        // labels are output only: none of their texts is recorded as a change
        assertFalse(recorded.contains("/usr/lbl"), recorded);

        logOff();
        // Runs the recorded text, so the same welcome screen must show again after logging off.
        menu(window, "gsw_runMenuItem");
        assertNotNull(waitFor(() -> screen(mSession, "Welcome BOB")), "the recorded script plays back");
    }

    /** Types a script that is not saved yet into the window's request area and returns its text. */
    private static String typeUnsavedScript(GuiScriptWindow window, String script) throws Exception {
        // setText replaces the text, and the dispatched KEY_TYPED event of ';' then goes through
        // the area like a keystroke. That may add the ';' to the text, so the text is read back
        // rather than taken from script.
        EventQueue.invokeAndWait(() -> {
            window.requestTextArea.setText(script);
            window.requestTextArea.dispatchEvent(new KeyEvent(window.requestTextArea, KeyEvent.KEY_TYPED,
                System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ';'));
        });
        return window.requestTextArea.getText();
    }

    @Test
    void openAfterYesAndACancelledSaveKeepsTheTypedScript() throws Exception {
        GuiScriptWindow window = scriptWindow();
        String typed = typeUnsavedScript(window, "var typed = 1");
        // The open command asks first whether to save the typed script.
        Thread open = menuLater(window, "mi_GuiFileMenu_OPENSCRIPT");
        answer(0);
        JFileChooser save = waitFor(() -> dialog(JFileChooser.class));
        EventQueue.invokeAndWait(save::cancelSelection);
        // Waits until the open command has ended or a second chooser has appeared; which of the
        // two happens decides what opened holds below.
        assertNotNull(waitFor(() -> !open.isAlive() || dialog(JFileChooser.class) != null));
        JFileChooser opened = dialog(JFileChooser.class);
        // A chooser that came up is cancelled so the command can end; the assertion below still
        // fails on it.
        if (opened != null) {
            EventQueue.invokeAndWait(opened::cancelSelection);
        }
        String kept = window.requestTextArea.getText();
        // Clear All without saving leaves the window unchanged for the other case
        Thread clear = menuLater(window, "gsw_clearAllMenuItem");
        answer(1);
        // The join is limited to 60 seconds, so a stuck command cannot hang the test.
        clear.join(60000);
        // The assertions come only after Clear All, so every dialog is answered even when they
        // fail.
        assertNull(opened, "no file is offered to open over the unsaved script");
        assertEquals(typed, kept);
    }

    @Test
    void clearAllAfterYesAndASaveThatCannotWriteKeepsTheTypedScript(@TempDir Path dir) throws Exception {
        GuiScriptWindow window = scriptWindow();
        String typed = typeUnsavedScript(window, "var typed = 2");
        Thread clear = menuLater(window, "gsw_clearAllMenuItem");
        answer(0);
        JFileChooser save = waitFor(() -> dialog(JFileChooser.class));
        // a name in a folder that does not exist cannot be written
        EventQueue.invokeAndWait(() -> {
            // Selects a file in a folder that does not exist and approves it, as pressing Save
            // with that name would.
            save.setSelectedFile(dir.resolve("missing/kept.js").toFile());
            save.approveSelection();
        });
        clear.join(60000);
        assertEquals(typed, window.requestTextArea.getText());
        // The failed write must be reported in the window's log area.
        assertTrue(window.logTextArea.getText().contains("Cannot save"), window.logTextArea.getText());
    }

    @Test
    void clearAllWithTheSaveQuestionClosedKeepsTheTypedScript() throws Exception {
        GuiScriptWindow window = scriptWindow();
        String typed = typeUnsavedScript(window, "var typed = 3");
        Thread clear = menuLater(window, "gsw_clearAllMenuItem");
        JOptionPane question = waitFor(() -> dialog(JOptionPane.class));
        // the close box of the question
        Window box = SwingUtilities.getWindowAncestor(question);
        // WINDOW_CLOSING is sent to the question's window, which answers neither Yes nor No.
        EventQueue.invokeAndWait(() -> box.dispatchEvent(new WindowEvent(box, WindowEvent.WINDOW_CLOSING)));
        clear.join(60000);
        String kept = window.requestTextArea.getText();
        // Clear All without saving leaves the window unchanged for the other cases
        Thread clearNo = menuLater(window, "gsw_clearAllMenuItem");
        answer(1);
        clearNo.join(60000);
        assertEquals(typed, kept);
    }

    @Test
    void closingTheSessionsScriptWindowWhileRecordingStopsTheRecording() throws Exception {
        mSession = StandInSessions.open();
        // Opens the session's own script window, which is found through the session's handler
        // rather than the global one.
        EventQueue.invokeAndWait(mSession::openScriptWindow);
        GuiScriptWindow window = waitFor(() -> mSession.getJSEventHandler().getScriptWindow());
        menu(window, "gsw_recordMenuItem");
        EventQueue.invokeAndWait(window::closeWindow);
        // The request area's text at the moment of closing is kept for the comparison at the end.
        String closed = window.requestTextArea.getText();
        GuiVComponent user = (GuiVComponent) mSession.findById("wnd[0]/usr/txtUSER");
        EventQueue.invokeAndWait(() -> ((JTextComponent) user.getAWTComponent()).setText("carol"));
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) mSession.getMainWindow()).sendVKey(0));
        assertNotNull(waitFor(() -> screen(mSession, "Welcome CAROL")));
        // the logon after closing is not recorded into the closed window
        assertEquals(closed, window.requestTextArea.getText());
    }
}
