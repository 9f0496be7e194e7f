/*
 * Drives a whole session through its logon screen: keys are dispatched to the USER field on the
 * event thread, virtual key 0 is sent, the welcome screen is awaited and its back button pressed.
 * On the logon screen that returns, a Backspace in the empty field must open a history popup whose
 * first entry is the value typed before.
 */
package com.sap.platin.base.history;

import static com.sap.platin.r3.session.StandInSessions.screen;
import static com.sap.platin.r3.session.StandInSessions.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.StandInSessions;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A value typed into a field of a session's screen and sent is offered by that field's input
 * history the next time the screen comes.
 */
class HistorySessionTest {

    /**
     * The session opened by the test; close shuts it after each test.
     */
    private GuiSession mSession;

    @BeforeAll
    static void startProgram() throws Exception {
        StandInSessions.startProgram();
    }

    @AfterEach
    void close() throws Exception {
        // The popup is hidden before the session closes, so no history window is left open.
        EventQueue.invokeAndWait(HistoryControl::hidePopup);
        StandInSessions.close(mSession);
    }

    private JTextComponent userField() {
        // The field is looked up by id on each call rather than kept, so the call after Back reads
        // whatever component that screen shows.
        return (JTextComponent) ((GuiVComponent) mSession.findById("wnd[0]/usr/txtUSER")).getAWTComponent();
    }

    /**
     * Sends a key press and, when c is a real character, the matching key-typed event, from which
     * Swing text components insert text; Backspace with '\b' is thus sent as both.
     */
    private static void key(JTextComponent field, int code, char c) {
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
        if (c != KeyEvent.CHAR_UNDEFINED) {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    @Test
    void valueSentFromAFieldIsOfferedByItsHistoryOnTheNextScreen() throws Exception {
        // A value built from the clock in base 36 is unlikely to be in the history already, so
        // finding it at the top shows that this run stored it.
        String typed = "u" + Long.toString(System.nanoTime(), 36);
        mSession = StandInSessions.open();
        JTextComponent field = userField();
        EventQueue.invokeAndWait(() -> {
            field.requestFocusInWindow();
            for (char c : typed.toCharArray()) {
                key(field, KeyEvent.getExtendedKeyCodeForChar(c), c);
            }
        });
        assertEquals(typed, field.getText());
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) mSession.getMainWindow()).sendVKey(0));
        // The welcome screen shows the user in upper case, so the typed value is upper-cased for
        // the match.
        assertNotNull(waitFor(() -> screen(mSession, "Welcome " + typed.toUpperCase())));
        EventQueue.invokeAndWait(((GuiButton) mSession.findById("wnd[0]/usr/btnBACK"))::press);
        assertNotNull(waitFor(() -> screen(mSession, "Logon")));

        // Backspace in the empty field opens its history
        JTextComponent next = userField();
        EventQueue.invokeAndWait(() -> key(next, KeyEvent.VK_BACK_SPACE, '\b'));
        String key = (String) next.getClientProperty("historyKey");
        // Yields the popup for the field's key only once it exists and is visible, and null until
        // then.
        HistoryPopup popup = waitFor(() -> HistoryControl.getPopup(key) != null && HistoryControl.getPopup(key).isVisible()
            ? HistoryControl.getPopup(key) : null);
        assertNotNull(popup, "the field's history opens");
        JList<?> list = popup.getList();
        assertEquals(typed, list.getModel().getElementAt(0));
    }
}
