/*
 * Starts the whole program once, opens connections as the logon window would, and drives the
 * session's screens through main-window key events. After each step it polls the Swing state until
 * the round trip settles. The logon test covers an empty user, a second screen with a text edit
 * control, /o opening a second session and /nex ending the first. The other test expects a refusal
 * dialog for a host other than 127.0.0.1. Both tests share the one program started in
 * startProgram, and the package-visible static helpers are also called from the other session
 * helper class in this package.
 */
package com.sap.platin.r3.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.textEdit.SapTextEdit;
import com.sap.platin.Gui;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiMainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.Supplier;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Connects to the sessions stand-in as the logon window's Connect does, and works in its screens
 * through the session's own event calls.
 */
public class GuiSessionConnectTest {

    @BeforeAll
    public static void startProgram() throws Exception {
        // The stand-in's system is trusted beforehand, so that no trust-level dialog waits.
        Path trust = Paths.get(System.getProperty("user.home"), ".SAPGUI", "trustClassification");
        // Creating the directory first lets the write succeed in a fresh home directory. APPEND
        // keeps any existing entries, so repeated runs add the same line again.
        Files.createDirectories(trust.getParent());
        Files.write(trust, "\nLOC:Level1\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND);
        // The program is started with the single -b argument and is then checked by polling for
        // its logon frame, not by assuming the frame already shows.
        Gui.main(new String[] {"-b"});
        assertNotNull(waitFor(() -> frame("GuiLogonLS$GuiLogonFrame")), "the logon window opens");
    }

    /**
     * Matches by the end of the class name, so the nested logon frame class is found without a
     * compile-time reference. Only frames that are showing count, so disposed frames are skipped.
     */
    static Frame frame(String classSuffix) {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getClass().getName().endsWith(classSuffix)) {
                return f;
            }
        }
        return null;
    }

    static <V> V waitFor(Supplier<V> s) throws InterruptedException {
        // Polls every 100 ms for up to 60 seconds, and both null and Boolean.FALSE mean "not yet",
        // so a supplier may return an object or a condition. On timeout the last value is returned
        // as it is, which may be null or false, and callers assert on it.
        long end = System.currentTimeMillis() + 60000;
        V v = s.get();
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            v = s.get();
        }
        return v;
    }

    /** The first component of the type, whose text, when a text is given, holds that text. */
    static <C extends Component> C find(Component c, Class<C> type, String text) {
        // Searches depth first and tests the component itself before its children, so an enclosing
        // match wins over a nested one. String.valueOf turns a missing text into "null" rather
        // than throwing.
        if (type.isInstance(c) && (text == null || String.valueOf(textOf(c)).contains(text))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                C found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Component c) {
        return c instanceof JLabel ? ((JLabel) c).getText()
            : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }

    private static GuiConnection connect(String connectionString) throws Exception {
        BasicConnectionDocument doc = BasicConnectionDocument.createConnectionDocument(connectionString, "tmp");
        GuiConnection[] connection = new GuiConnection[1];
        // createConnection runs on the event dispatch thread, and the one-element array carries
        // its result out of the lambda.
        EventQueue.invokeAndWait(() -> connection[0] = GuiApplication.currentApplication().createConnection(doc));
        return connection[0];
    }

    /** An element of the session by its scripting id, as scripts and personas find it. */
    private static GuiVComponent element(GuiSession session, String id) {
        // findById is only called once a main window exists. Before that the result is null, which
        // waitFor treats as not yet.
        return session.getMainWindow() == null ? null : (GuiVComponent) session.findById(id);
    }

    private static void type(GuiVComponent field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Takes the first text component inside the element's AWT tree. An element without one
            // gives a null reference, and the step fails on the event thread.
            JTextComponent awt = find(field.getAWTComponent(), JTextComponent.class, null);
            awt.requestFocusInWindow();
            awt.setText(text);
        });
    }

    /** The status bar shows the text and the session takes events again. */
    private static Supplier<Boolean> statusIs(GuiSession session, String text) {
        // Requires both the status text and an unlocked event queue, so the next key is not sent
        // while the previous round trip is still running.
        return () -> text.equals(((GuiMainWindow) session.getMainWindow()).getStatusBar().getText())
            && !session.isEventQueueLocked();
    }

    @Test
    void logonScreenSecondScreenAndEnd() throws Exception {
        GuiConnection connection = connect("conn=/H/127.0.0.1/S/3200");
        GuiSession session = waitFor(() -> (GuiSession) connection.getSession(0));
        assertNotNull(session, "a session opens");
        // The logon button is awaited because the screen arrives only after the session object
        // exists.
        assertNotNull(waitFor(() -> element(session, "wnd[0]/usr/btnLOGON")), "the logon screen shows");
        assertEquals("Logon", session.getMainWindow().getText());
        assertTrue(waitFor(() -> StandInSessions.screen(session, "Logon")), "the session window shows and takes events");

        // An empty user is answered with the same screen and a message.
        type(element(session, "wnd[0]/usr/txtUSER"), "");
        // The key goes through the main window on the event thread, as the user's key press would.
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) session.getMainWindow()).sendVKey(0));
        assertTrue(waitFor(statusIs(session, "Enter a user name")), "the status bar asks for a user");

        // The user field is looked up again through waitFor after the round trip, instead of
        // reusing the element found earlier.
        type(waitFor(() -> element(session, "wnd[0]/usr/txtUSER")), "tester");
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) session.getMainWindow()).sendVKey(0));
        assertTrue(waitFor(statusIs(session, "Logged on as TESTER")), "the second screen follows");
        assertEquals("Welcome TESTER", session.getMainWindow().getText());
        Component window = ((GuiMainWindow) session.getMainWindow()).getAWTComponent();
        // The text edit control is placed after the screen shows, so it is awaited separately.
        SapTextEdit editor = waitFor(() -> find(window, SapTextEdit.class, null));
        assertNotNull(editor, "the control manager put a text edit control in the screen");
        assertEquals("Notes of TESTER", editor.getText());

        // each step leaves the command field empty, so /nex typed after /o is /nex
        GuiVComponent okCode = waitFor(() -> element(session, "wnd[0]/tbar[0]/okcd"));
        type(okCode, "/o");
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) session.getMainWindow()).sendVKey(0));
        // The /o step leaves the status bar empty, and an empty status together with an unlocked
        // queue marks the end of this round trip.
        assertTrue(waitFor(statusIs(session, "")), "the /o step is answered");
        assertNotNull(waitFor(() -> connection.getSession(1)), "/o opens another session");
        // The step has emptied the command field, so the /nex typed next is not appended to /o.
        assertEquals("", find(okCode.getAWTComponent(), JTextComponent.class, null).getText());
        type(okCode, "/nex");
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) session.getMainWindow()).sendVKey(0));
        // Session 0 disappearing from the connection is the sign that /nex ended it. The logon
        // frame must still be showing afterwards.
        assertTrue(waitFor(() -> connection.getSession(0) == null), "/nex ends the session");
        assertNotNull(frame("GuiLogonLS$GuiLogonFrame"), "the logon window stays");
    }

    @Test
    void anotherHostIsRefused() throws Exception {
        // Only the host in the connection string differs. The refusal must appear in some showing
        // window, as a text component or a label that names the host.
        connect("conn=/H/otherhost/S/3200");
        Window dialog = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (find(w, JTextComponent.class, "'otherhost' refused") != null
                                      || find(w, JLabel.class, "'otherhost' refused") != null)) {
                    return w;
                }
            }
            return null;
        });
        assertNotNull(dialog, "the connection error names the refusal");
        // The dialog is disposed so it does not stay open in the program the other test shares.
        EventQueue.invokeAndWait(dialog::dispose);
    }
}
