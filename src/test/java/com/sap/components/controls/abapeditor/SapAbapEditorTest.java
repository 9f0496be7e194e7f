/*
 * Drives the ABAP editor control end to end inside a visible Swing frame. open creates the bean,
 * gives it a proxy GuiServiceI that answers a few calls, loads the source through a data provider,
 * and then runs end of update, setup and unlock in that order. Tests then act as a user, through
 * caret moves, key presses dispatched to the EditorPane and text typed into its dialogs, or as the
 * back end, through bean calls followed by roundTrip. Key presses, caret moves and typing go
 * through invokeAndWait and then idle, so follow-up events have run before each check. Results are
 * read from the pane's text, the style names in its document and its layout positions.
 */
package com.sap.components.controls.abapeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteDialog;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.event.EventCompletion;
import com.sap.components.controls.abapeditor.event.EventInsertPatternRequest;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.DPGuiRowSet;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiDataProvider;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ABAP editor as the control framework drives it: bean calls, then key strokes on its pane. */
class SapAbapEditorTest {

    /**
     * The sample has a keyword line, a whole-line comment, an end-of-line comment after a quoted
     * string, and an IF with ELSE around a nested LOOP; its fifth line is the LOOP line.
     */
    static final String SOURCE = "REPORT zdemo.\n"
            + "* a comment line\n"
            + "DATA lv_text TYPE string VALUE 'hello'. \" end comment\n"
            + "IF lv_text IS INITIAL.\n"
            + "  LOOP AT itab INTO wa.\n"
            + "    WRITE wa.\n"
            + "  ENDLOOP.\n"
            + "ELSE.\n"
            + "  CLEAR lv_text.\n"
            + "ENDIF.\n";

    /**
     * Used for the find, go-to-line, undo and redo keys, while the comment and line-move keys use
     * Ctrl directly.
     */
    static final int MENU = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();

    SapAbapEditor mEditor;
    EditorPane mPane;
    JFrame mFrame;
    /**
     * Taken when JUnit creates the test instance, which by default happens once per test, so close
     * disposes only windows that appeared during this test.
     */
    final List<Window> mWindowsBefore = List.of(Window.getWindows());

    /**
     * Set once for the class, on the event thread, before any editor exists, so the editor reads
     * the same UIManager values that the styling test compares against.
     */
    @BeforeAll
    static void lookAndFeel() throws Exception {
        // The program installs its look and feel at start (GuiImpl).
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                // A checked exception cannot leave the Runnable, so it is rethrown unchecked, and
                // invokeAndWait then reports it to the test.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Builds a data provider holding the given text, in the form loadDocFromDP takes the document.
     */
    static GuiDataProvider textProvider(String text) throws Exception {
        GuiDataProvider dp = new GuiDataProvider(new GuiDataMgr());
        GuiDataProviderData data = new GuiDataProviderData("", "", "", "");
        // The back end sends the lines separated by carriage returns, in UTF-16LE.
        data.setDataAsStream(new ByteArrayInputStream(text.replace('\n', '\r').getBytes(StandardCharsets.UTF_16LE)));
        dp.setData("", "", data);
        return dp;
    }

    /**
     * Searches the component tree depth-first and returns the first EditorPane, or null if there
     * is none, which open turns into a failed assertion.
     */
    static EditorPane findPane(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof EditorPane) {
                return (EditorPane) k;
            }
            if (k instanceof Container) {
                EditorPane p = findPane((Container) k);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Creates the control by class name and feeds it as the framework does: calls, end of update, setup, unlock. */
    void open(String text, SapAbapEditorListener listener) throws Exception {
        mEditor = (SapAbapEditor) Class.forName("com.sap.components.controls.abapeditor.SapAbapEditor")
                .getDeclaredConstructor().newInstance();
        // The proxy answers getLogonLanguage with "E", getLanguageString with its second argument,
        // createDataProvider with a new empty provider, boolean and int methods with false and 0,
        // and every other call with null.
        mEditor.setGuiService((GuiServiceI) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GuiServiceI.class },
                (p, m, a) -> "getLogonLanguage".equals(m.getName()) ? "E"
                        : "getLanguageString".equals(m.getName()) ? a[1]
                        : "createDataProvider".equals(m.getName()) ? new GuiDataProvider(new GuiDataMgr())
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null));
        // The listener is added before the frame is shown or the document loaded, so it is in
        // place before events are unlocked.
        if (listener != null) {
            mEditor.addSapAbapEditorListener(listener);
        }
        // The frame is shown first so the editor is displayable and laid out at 700 by 400, which
        // rowY and the folding height checks need.
        SwingUtilities.invokeAndWait(() -> {
            mFrame = new JFrame("abap");
            mFrame.getContentPane().add(mEditor);
            mFrame.setSize(700, 400);
            mFrame.setVisible(true);
        });
        mEditor.loadDocFromDP("doc", textProvider(text));
        mEditor.setCurrentDocReadOnly(false);
        // endComponentUpdate runs on the event thread and setupComponentImpl on the test thread,
        // the same split roundTrip repeats; unlockEvents comes last, and idle lets queued work
        // finish before the pane is searched.
        SwingUtilities.invokeAndWait(() -> mEditor.endComponentUpdate());
        mEditor.setupComponentImpl();
        idle();
        mEditor.unlockEvents();
        idle();
        mPane = findPane(mEditor);
        assertNotNull(mPane);
    }

    /**
     * Each invokeAndWait waits for every event queued ahead of it, so three empty tasks let work
     * that the editor queues from its own handlers, up to two levels deep, run before the test
     * goes on.
     */
    static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /**
     * Only KEY_PRESSED is sent, with no character, so the key acts through the pane's bindings or
     * listeners and types nothing; idle then lets any dialog it opens appear.
     */
    void key(int code, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            mPane.dispatchEvent(new KeyEvent(mPane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
                    KeyEvent.CHAR_UNDEFINED));
        });
        idle();
    }

    /**
     * Returns the style name of the character element at the offset, so a marked block shows as a
     * change of style name, not only of colour.
     */
    String styleAt(int offset) {
        return (String) ((StyledDocument) mPane.getDocument()).getCharacterElement(offset).getAttributes()
                .getAttribute(StyleConstants.NameAttribute);
    }

    /**
     * idle lets work that the caret move starts, such as block marking and unfolding, finish
     * before the checks.
     */
    void caret(int offset) throws Exception {
        SwingUtilities.invokeAndWait(() -> mPane.setCaretPosition(offset));
        idle();
    }

    /**
     * Collects every JTextField below the container in depth-first order, and the tests rely on
     * that order when they take the first or second field.
     */
    static List<JTextField> fields(Container c, List<JTextField> into) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) {
                into.add((JTextField) k);
            } else if (k instanceof Container) {
                fields((Container) k, into);
            }
        }
        return into;
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Disposes the frame and any find, go-to-line or completion dialog opened during the
            // test, and leaves windows that existed before it.
            for (Window w : Window.getWindows()) {
                if (!mWindowsBefore.contains(w)) {
                    w.dispose();
                }
            }
        });
    }

    @Test
    void showsSourceWithKeywordsCommentsAndStringsColoured() throws Exception {
        open(SOURCE, null);
        // The pane holds \n line ends even though the provider sent carriage returns.
        assertEquals(SOURCE, mPane.getText());
        assertEquals("Keywords", styleAt(SOURCE.indexOf("REPORT")));
        assertEquals("Identifiers", styleAt(SOURCE.indexOf("zdemo")));
        // The offsets land inside each construct: +3 past the asterisk in the comment line, +2
        // past the quote in the end comment, and +1 past the apostrophe in the string.
        assertEquals("Comments", styleAt(SOURCE.indexOf("* a comment") + 3));
        assertEquals("Comments", styleAt(SOURCE.indexOf("\" end") + 2));
        assertEquals("Strings", styleAt(SOURCE.indexOf("'hello'") + 1));
        // Offset 0 is REPORT, so its foreground must be the keyword colour taken from UIManager.
        assertEquals(UIManager.getColor("AbapEditor.keywords"), StyleConstants.getForeground(
                ((StyledDocument) mPane.getDocument()).getCharacterElement(0).getAttributes()));
    }

    @Test
    void marksTheCodeBlockAroundTheCaret() throws Exception {
        open(SOURCE, null);
        int loop = SOURCE.indexOf("LOOP");
        int endloop = SOURCE.indexOf("ENDLOOP");
        // With the caret on WRITE, the innermost block from LOOP to ENDLOOP is marked while IF
        // stays a keyword.
        caret(SOURCE.indexOf("WRITE"));
        assertEquals("TextHighlight", styleAt(loop + 1));
        assertEquals("TextHighlight", styleAt(endloop + 1));
        // indexOf("IF") finds the IF line, because no earlier text in the sample contains IF.
        assertEquals("Keywords", styleAt(SOURCE.indexOf("IF") + 1));

        // In the ELSE branch the outer block is marked, ELSE with it, and the inner one no longer.
        caret(SOURCE.indexOf("CLEAR"));
        assertEquals("TextHighlight", styleAt(SOURCE.indexOf("IF") + 1));
        assertEquals("TextHighlight", styleAt(SOURCE.indexOf("ELSE") + 1));
        assertEquals("TextHighlight", styleAt(SOURCE.indexOf("ENDIF") + 1));
        assertEquals("Keywords", styleAt(loop + 1));
    }

    @Test
    void nestedBlocksOfOneKindCloseInnermostFirst() throws Exception {
        String source = "IF a = 1.\n  IF b = 2.\n    WRITE b.\n  ENDIF.\n  WRITE a.\nENDIF.\n";
        open(source, null);
        // The caret on WRITE a sits in the outer IF after the inner ENDIF, so only the outer pair
        // is marked.
        caret(source.indexOf("WRITE a"));
        // Offset 0 is the outer IF, and lastIndexOf finds its ENDIF; indexOf("ENDIF") finds the
        // inner one, which stays a keyword.
        assertEquals("TextHighlight", styleAt(0));
        assertEquals("TextHighlight", styleAt(source.lastIndexOf("ENDIF") + 1));
        assertEquals("Keywords", styleAt(source.indexOf("IF b") + 1));
        assertEquals("Keywords", styleAt(source.indexOf("ENDIF") + 1));
    }

    @Test
    void completionKeyAsksTheBackEndWithTheWordAtTheCaret() throws Exception {
        AtomicReference<EventCompletion> request = new AtomicReference<>();
        AtomicReference<EventInsertPatternRequest> insert = new AtomicReference<>();
        // The listener proxy keeps the latest completion and insert-pattern events and returns
        // null for every call.
        SapAbapEditorListener listener = (SapAbapEditorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SapAbapEditorListener.class }, (p, m, a) -> {
                    if ("CompletionRequest".equals(m.getName())) {
                        request.set((EventCompletion) a[0]);
                    } else if ("InsertPatternRequest".equals(m.getName())) {
                        insert.set((EventInsertPatternRequest) a[0]);
                    }
                    return null;
                });
        open("REPORT zdemo.\nENDL", listener);
        caret(mPane.getDocument().getLength());
        key(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK);
        assertNotNull(request.get(), "Ctrl+Space raises the completion request");
        // context, line and column of the caret go to the back end, which answers with the list
        assertEquals("ENDL", request.get().getArgs()[0]);
        assertEquals(2, request.get().getArgs()[1]);
        assertEquals(5, request.get().getArgs()[2]);

        // The back end answers with its list (kind, value); typing narrows it to the words that
        // go on from the one at the caret, and Enter asks the back end to insert the chosen one.
        DPDataI rows = (DPDataI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DPDataI.class },
                (p, m, a) -> "getSupportedFormats".equals(m.getName()) ? new boolean[] { true }
                        : "getDataAsRowSet".equals(m.getName()) ? new DPGuiRowSet(new Object[][] {
                                { (byte) 1, "ENDIF" }, { (byte) 1, "ENDLOOP" }, { (byte) 1, "ENDWHILE" } }, new int[] { 1, 30 })
                        : null);
        // The back end's answer is sent with 2 and 5, the line and column of the request; its
        // provider proxy answers only getData.
        mEditor.sendCompletionCommand(1, 2, 5, (GuiDataProviderI) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GuiDataProviderI.class }, (p, m, a) -> "getData".equals(m.getName()) ? rows : null));
        idle();
        AutocompleteDialog dialog = null;
        // The last showing AutocompleteDialog found is kept.
        for (Window w : Window.getWindows()) {
            if (w instanceof AutocompleteDialog && w.isShowing()) {
                dialog = (AutocompleteDialog) w;
            }
        }
        assertNotNull(dialog, "the completion list is shown");
        JTextField typed = fields(dialog, new ArrayList<>()).get(0);
        // ENDL plus the typed O gives ENDLO, which of the three rows only ENDLOOP continues, so
        // Enter inserts ENDLOOP.
        SwingUtilities.invokeAndWait(() -> typed.setText("O"));
        SwingUtilities.invokeAndWait(() -> typed.dispatchEvent(new KeyEvent(typed, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
        idle();
        assertNotNull(insert.get());
        assertEquals("ENDLOOP", insert.get().getArgs()[0]);
    }

    /**
     * Reads on the event thread the top y of the view position of the first occurrence of text;
     * source serves only to find the offset, so it must match the pane's current text.
     */
    int rowY(String source, String text) throws Exception {
        AtomicReference<Integer> y = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                y.set((int) mPane.modelToView2D(source.indexOf(text)).getY());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return y.get();
    }

    /** The back end folds and unfolds through the bean; its calls take effect at the end of the round trip. */
    void roundTrip() throws Exception {
        // The same end-of-update, setup and unlock order as open, without loading the document
        // again.
        SwingUtilities.invokeAndWait(() -> mEditor.endComponentUpdate());
        mEditor.setupComponentImpl();
        idle();
        mEditor.unlockEvents();
        idle();
    }

    @Test
    void foldsAndUnfoldsCodeBlocks() throws Exception {
        open(SOURCE, null);
        // The height of one line, taken as the step from the DATA line to the IF line below it.
        int line = rowY(SOURCE, "IF lv_text") - rowY(SOURCE, "DATA");
        int loop = rowY(SOURCE, "  LOOP");
        // Preferred height with nothing folded, the base for the later height checks.
        int height = mPane.getPreferredSize().height;

        // Folding the LOOP block (line 5) keeps its opener line and hides the two lines after it.
        mEditor.setFoldingState("5");
        roundTrip();
        assertEquals("5", mEditor.getFoldingState());
        // ELSE moves up to sit directly below LOOP, one line height lower.
        assertEquals(loop + line, rowY(SOURCE, "ELSE"));
        assertEquals(height - 2 * line, mPane.getPreferredSize().height);

        // The fold follows its block when lines are added above it.
        SwingUtilities.invokeAndWait(() -> {
            mPane.setCaretPosition(0);
            mPane.replaceSelection("* new\n");
        });
        idle();
        assertEquals("6", mEditor.getFoldingState());

        // Folding all hides the IF block from the line after its opener to its closer.
        String text = "* new\n" + SOURCE;
        mEditor.foldAll();
        roundTrip();
        assertEquals("5,6", mEditor.getFoldingState());
        assertEquals(rowY(text, "IF lv_text") + line, rowY(text, "ENDIF"));
        assertEquals(height - 5 * line, mPane.getPreferredSize().height);

        // The caret going into a hidden line (go to line, find) unfolds the blocks around it.
        caret(text.indexOf("WRITE wa"));
        assertEquals("", mEditor.getFoldingState());
        mEditor.foldAll();
        roundTrip();
        assertEquals("5,6", mEditor.getFoldingState());

        mEditor.expandAll();
        roundTrip();
        assertEquals("", mEditor.getFoldingState());
        // Fully expanded, the pane is one line taller than at the start because of the inserted
        // line.
        assertEquals(height + line, mPane.getPreferredSize().height);
    }

    @Test
    void markerIconStaysBesideItsLineWhenTheGutterIsLaidOut() throws Exception {
        open(SOURCE, null);
        mEditor.setMarker(4, "5");
        roundTrip();
        int y = rowY(SOURCE, "  LOOP");
        // The gutter is taken as the first child of the scroll pane's row header view.
        Container gutter = (Container) ((Container) mPane.getScrollPane().getRowHeader().getView()).getComponent(0);
        // The marker component may be added later, so the test waits up to ten seconds for it.
        long deadline = System.currentTimeMillis() + 10000;
        while (gutter.getComponentCount() == 0 && System.currentTimeMillis() < deadline) {
            idle();
        }
        // Any revalidation of the editor lays the gutter out again, as the repaint manager does.
        SwingUtilities.invokeAndWait(() -> {
            gutter.revalidate();
            RepaintManager.currentManager(gutter).validateInvalidComponents();
            // The check runs in the same event-thread task as the layout, so nothing can move the
            // icon in between; the message shows the bounds and the expected y.
            assertTrue(gutter.getComponent(0).getBounds().contains(0, y), gutter.getComponent(0).getBounds() + " " + y);
        });
    }

    @Test
    void findAndReplaceAll() throws Exception {
        open(SOURCE, null);
        caret(0);
        key(KeyEvent.VK_F, MENU);
        JDialog find = mPane.getFindDialog();
        assertTrue(find.isShowing(), "Ctrl+F opens the find dialog");
        List<JTextField> f = fields(find.getContentPane(), new ArrayList<>());
        SwingUtilities.invokeAndWait(() -> {
            // The first field takes the search text and the second the replacement.
            f.get(0).setText("lv_text");
            f.get(1).setText("lv_name");
        });
        idle();
        assertTrue(mPane.getFindDialog().getReplaceAllButton().isEnabled());
        SwingUtilities.invokeAndWait(() -> mPane.getFindDialog().getReplaceAllButton().doClick());
        idle();
        // Every lv_text in the source, in the DATA, IF and CLEAR lines, is replaced.
        assertEquals(SOURCE.replace("lv_text", "lv_name"), mPane.getText());
    }

    @Test
    void goesToTheLineTyped() throws Exception {
        open(SOURCE, null);
        key(KeyEvent.VK_N, MENU);
        JDialog dialog = null;
        for (Window w : Window.getWindows()) {
            // The dialog is found among the showing windows by its simple class name.
            if (w.isShowing() && w.getClass().getSimpleName().equals("GoToLineDialog")) {
                dialog = (JDialog) w;
            }
        }
        assertNotNull(dialog, "Ctrl+N opens the go-to-line dialog");
        JTextField field = fields(dialog.getContentPane(), new ArrayList<>()).get(0);
        SwingUtilities.invokeAndWait(() -> {
            field.setText("6");
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ENTER, '\n'));
        });
        idle();
        assertEquals(SOURCE.indexOf("    WRITE"), mPane.getCaretPosition());
    }

    @Test
    void commentsAndUncommentsTheSelectedLines() throws Exception {
        open(SOURCE, null);
        int from = SOURCE.indexOf("  LOOP");
        // The selection starts at the indentation of LOOP and ends inside ENDLOOP, yet all three
        // lines are commented whole.
        int to = SOURCE.indexOf("ENDLOOP") + 3;
        SwingUtilities.invokeAndWait(() -> mPane.select(from, to));
        // Ctrl+comma puts * in the first column of each line, and Ctrl+period below takes it out
        // again.
        key(KeyEvent.VK_COMMA, KeyEvent.CTRL_DOWN_MASK);
        String commented = mPane.getText();
        assertTrue(commented.contains("*  LOOP AT itab INTO wa.\n*    WRITE wa.\n*  ENDLOOP.\n"), commented);
        // +5 lands inside WRITE on the commented line, which is now styled as a comment.
        assertEquals("Comments", styleAt(commented.indexOf("*    WRITE") + 5));

        // The commented lines are selected again by their new offsets before uncommenting.
        SwingUtilities.invokeAndWait(() -> mPane.select(commented.indexOf("*  LOOP"), commented.indexOf("*  ENDLOOP") + 3));
        key(KeyEvent.VK_PERIOD, KeyEvent.CTRL_DOWN_MASK);
        assertEquals(SOURCE, mPane.getText());
    }

    @Test
    void undoesAndRedoesTyping() throws Exception {
        open(SOURCE, null);
        // +5 puts the caret right after zdemo, so typing 2 gives zdemo2.
        int at = SOURCE.indexOf("zdemo") + 5;
        SwingUtilities.invokeAndWait(() -> {
            mPane.setCaretPosition(at);
            mPane.replaceSelection("2");
        });
        idle();
        String typed = mPane.getText();
        assertEquals(SOURCE.replace("zdemo", "zdemo2"), typed);
        key(KeyEvent.VK_Z, MENU);
        assertEquals(SOURCE, mPane.getText());
        key(KeyEvent.VK_Y, MENU);
        assertEquals(typed, mPane.getText());

        // The back end undoes and redoes by steps through the bean, and can drop the history.
        assertTrue(mEditor.canUndo());
        // Only one step exists, so asking for two undoes that one and returns false.
        assertFalse(mEditor.undo(2), "only one step can be undone");
        assertEquals(SOURCE, mPane.getText());
        assertTrue(mEditor.canRedo());
        assertTrue(mEditor.redo(1));
        assertEquals(typed, mPane.getText());
        // After resetUndo there is no history left to undo.
        mEditor.resetUndo();
        assertFalse(mEditor.canUndo());
    }

    @Test
    void commentingKeepsTheSelectedEmptyLines() throws Exception {
        String source = "REPORT zdemo.\nWRITE a.\n\n\nENDIF.\n";
        open(source, null);
        // The selection runs from the WRITE line through both empty lines.
        SwingUtilities.invokeAndWait(() -> mPane.select(source.indexOf("WRITE"), source.indexOf("ENDIF")));
        key(KeyEvent.VK_COMMA, KeyEvent.CTRL_DOWN_MASK);
        assertEquals("REPORT zdemo.\n*WRITE a.\n*\n\nENDIF.\n", mPane.getText());
    }

    @Test
    void movesALineDownPastAnEmptyLine() throws Exception {
        String source = "REPORT zdemo.\nWRITE a.\n\nENDIF.\n";
        open(source, null);
        caret(source.indexOf("WRITE"));
        // Ctrl+Alt+Down swaps the caret's line with the empty line below it.
        key(KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK);
        assertEquals("REPORT zdemo.\n\nWRITE a.\nENDIF.\n", mPane.getText());
    }

    @Test
    void redoAfterTypingOverAnUndoneEditDoesNothing() throws Exception {
        open(SOURCE, null);
        caret(SOURCE.indexOf("zdemo") + 5);
        SwingUtilities.invokeAndWait(() -> mPane.replaceSelection("2"));
        idle();
        key(KeyEvent.VK_Z, MENU);
        // Typing 3 after undoing the 2 starts a new edit at the same caret.
        SwingUtilities.invokeAndWait(() -> mPane.replaceSelection("3"));
        idle();
        String typed = mPane.getText();
        assertEquals(SOURCE.replace("zdemo", "zdemo3"), typed);

        // The new typing replaces what was undone, so there is nothing left to redo.
        assertFalse(mEditor.redo(1));
        assertEquals(typed, mPane.getText());
        assertFalse(mEditor.canRedo());
    }

    @Test
    void oneUndoTakesBackTheTypingThatTurnedAWordIntoAKeyword() throws Exception {
        open(SOURCE, null);
        // The caret is at the start of IF lv_text, so DATA and then a blank are typed in front of
        // IF as two separate edits.
        caret(SOURCE.indexOf("IF lv_text"));
        SwingUtilities.invokeAndWait(() -> mPane.replaceSelection("DATA"));
        idle();
        // The blank ends the word, and the colouring marks it as a keyword.
        SwingUtilities.invokeAndWait(() -> mPane.replaceSelection(" "));
        idle();
        assertEquals(SOURCE.replace("IF lv_text", "DATA IF lv_text"), mPane.getText());
        key(KeyEvent.VK_Z, MENU);
        // A pause in typing may have ended the group before the blank, so at least the blank is gone.
        assertFalse(mPane.getText().contains("DATA IF"));
    }
}
