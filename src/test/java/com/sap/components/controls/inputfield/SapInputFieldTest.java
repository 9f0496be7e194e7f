/*
 * Exercises an input field that has a label, a find button and a history, shown in a frame. It
 * sends synthetic key events on the event thread and records each submit as "command:text". The
 * focus policy manager and the look and feel are installed once per class, before any field is
 * built. Each field's history name has the nanosecond clock appended, so entries from one run do
 * not turn up in another. The tests cover submitting by Enter and by the button, the history
 * offering the submitted text, the key of a field with an empty service, and locked events being
 * dropped.
 */
package com.sap.components.controls.inputfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sap.guiservices.GuiServiceI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SapInputFieldTest {

    private JFrame frame;
    private SapInputField field;
    private final List<String> submitted = new ArrayList<>();

    @BeforeAll
    static void lookAndFeel() throws Exception {
        GuiFocusTraversalPolicyManager.setupManager();
        UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
    }

    @BeforeEach
    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field = new SapInputField();
            // Every event is cast to SubmitEvent, so the list entries read like "submit:hello" or
            // "buttonPressed:hello".
            field.addSapInputFieldListener(e -> submitted.add(((SapInputField.SubmitEvent) e).getActionCommand() + ":" + ((SapInputField.SubmitEvent) e).getText()));
            field.setLabelText("Find");
            field.activateFindButton();
            field.activateHistory();
            field.setHistoryName("SapInputFieldTest" + System.nanoTime());
            // Events are unlocked for the tests; lockedFieldDropsItsEvents locks them again to
            // show that nothing then reaches the listener.
            field.unlockEvents();
            field.setupComponentImpl();
            frame = new JFrame("input");
            frame.add(field);
            frame.setSize(300, 80);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private void type(String text) throws Exception {
        JTextField tf = field.getTextField();
        SwingUtilities.invokeAndWait(() -> {
            for (char c : text.toCharArray()) {
                // KEY_TYPED with VK_UNDEFINED is how AWT carries a typed character. The events go
                // straight to the text field, so no focus is needed.
                tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    private void enter() throws Exception {
        JTextField tf = field.getTextField();
        SwingUtilities.invokeAndWait(() -> tf.dispatchEvent(
            new KeyEvent(tf, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
        // The empty call waits until anything the Enter handling posted to the event queue has
        // run, so the submit is recorded before the caller checks the list.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void typedTextIsSubmittedOfferedByTheHistoryAndFoundWithTheButton() throws Exception {
        type("hello");
        assertEquals("hello", field.getText());
        enter();
        assertEquals(List.of("submit:hello"), submitted);

        // the session stores the field's entry when the submit goes out
        HistoryControl.addEntry();
        // After the update, the prefix "h" must match exactly the one stored entry, hello.
        HistoryManager.update(null);
        ListModel<?> offered = HistoryManager.getMatchingEntries(null, field.getHistoryKey(), "h");
        assertNotNull(offered, "history is active");
        assertEquals(1, offered.getSize());
        assertEquals("hello", offered.getElementAt(0));

        // mButton is the find button switched on in setup; its click submits the current text with
        // the command buttonPressed.
        SwingUtilities.invokeAndWait(() -> field.mButton.doClick());
        assertEquals(List.of("submit:hello", "buttonPressed:hello"), submitted);
    }

    @Test
    void historyFieldWithAGuiServiceButNoScriptServiceUnlocksWithoutAKey() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SapInputField plain = new SapInputField();
            plain.activateHistory();
            // The proxy returns null from every GuiServiceI method, so the field has a service
            // that supplies nothing; unlocking must still succeed and leave the history key empty.
            plain.setGuiService((GuiServiceI) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GuiServiceI.class }, (p, m, a) -> null));
            plain.unlockEvents();
            assertEquals("", plain.getHistoryKey());
        });
    }

    @Test
    void lockedFieldDropsItsEvents() throws Exception {
        type("x");
        // Events are locked after typing, so both the Enter press and the button click must be
        // dropped and the list stays empty.
        field.lockEvents();
        enter();
        SwingUtilities.invokeAndWait(() -> field.mButton.doClick());
        assertEquals(List.of(), submitted);
    }
}
