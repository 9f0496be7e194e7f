/*
 * Runs the text editor application in its own frame and checks typing, overwrite mode, find and
 * replace, saving and opening through the file dialogs and directly with a named encoding, line
 * protection, and the line-number column. The security policy is installed once per class. Each
 * test builds a new app on the event thread, keeps its editor pane, and disposes the frame and the
 * controller afterwards. Text is set and read on the event thread, and keys are sent as KEY_TYPED
 * events straight to the pane at a chosen caret position. File dialogs are answered by polling the
 * windows for a file chooser.
 */
package com.sap.components.controls.textEdit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.micro.GuiPrincipal;

import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Element;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextEditAppTest {

    @TempDir
    Path dir;

    private TextEditApp app;
    private TextEditPane pane;

    @BeforeAll
    static void security() {
        SAPGUIPolicy.installPolicy();
    }

    @BeforeEach
    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> app = new TextEditApp(new String[0]));
        pane = app.mEditor.getEditorPane();
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app.mFrame.dispose();
            app.mController.dispose();
        });
    }

    private void setText(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> app.mEditor.setText(text));
    }

    private String text() throws Exception {
        String[] t = new String[1];
        SwingUtilities.invokeAndWait(() -> t[0] = app.mEditor.getText());
        return t[0];
    }

    /** Types the characters at the offset as key events on the pane. */
    private void type(int offset, String chars) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The caret is set first so that the characters go in at the offset, each one moving
            // the caret on by one.
            pane.setCaretPosition(offset);
            for (char c : chars.toCharArray()) {
                pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    private int lineStart(int line) {
        Element root = pane.getDocument().getDefaultRootElement();
        return root.getElement(line - 1).getStartOffset();
    }

    @Test
    void opensTheEditorWindowAndTypedTextGoesInOrOverwrites() throws Exception {
        assertTrue(app.mFrame.isShowing());
        assertTrue(app.mEditor.isShowing());
        setText("abcdef");
        type(0, "XY");
        assertEquals("XYabcdef", text());
        SwingUtilities.invokeAndWait(() -> pane.setOverWriteMode(true));
        // In overwrite mode, typing at offset 2 of "XYabcdef" replaces a and b, giving "XY12cdef".
        type(2, "12");
        assertEquals("XY12cdef", text());
    }

    @Test
    void findsAndReplacesOneAtATimeWrappingAroundAndAll() throws Exception {
        setText("one two one two one");
        // Offset 6 lies inside the first "two", so the first replace hits the "one" that follows,
        // at offset 8.
        SwingUtilities.invokeAndWait(() -> pane.setCaretPosition(6));
        assertTrue(app.mEditor.findAndReplace("one", "1", false, false));
        assertEquals("one two 1 two one", text());
        assertTrue(app.mEditor.findAndReplace("one", "1", false, false));
        // The second call replaces the last "one"; the third wraps to the start and replaces the
        // first.
        assertTrue(app.mEditor.findAndReplace("one", "1", false, false));
        assertEquals("1 two 1 two 1", text());
        // No "one" is left, so the call returns false and the text stays the same.
        assertFalse(app.mEditor.findAndReplace("one", "1", false, false));
        // With these false flags the uppercase "TWO" still replaces both lowercase "two", and the
        // count of 2 is returned.
        assertEquals(2, app.mEditor.replaceAll("TWO", "2", false, false));
        assertEquals("1 2 1 2 1", text());
    }

    /** Answers the editor's open or save dialog with the file and the filter of that description. */
    private void chooseFile(Runnable request, Path file, String filter) throws Exception {
        // invokeLater lets the test thread keep running while the request shows its dialog, so it
        // can look for that dialog.
        SwingUtilities.invokeLater(request);
        JFileChooser chooser = null;
        // Polls up to 100 times at 50 ms, about 5 seconds in all, for a showing dialog whose
        // content pane's first child is a JFileChooser.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        JFileChooser fc = chooser;
        SwingUtilities.invokeAndWait(() -> {
            for (FileFilter f : fc.getChoosableFileFilters()) {
                // The filter is chosen by its description; if none matches, the chooser's current
                // filter stays.
                if (f.getDescription().equals(filter)) {
                    fc.setFileFilter(f);
                }
            }
            fc.setSelectedFile(file.toFile());
            fc.approveSelection();
        });
        // The empty call waits until the events posted while approving have been handled, before
        // the caller checks the file or the text.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void savesAndLoadsAFileThroughTheDialogsWithTheUtf8Filter() throws Exception {
        Path file = dir.resolve("out.txt");
        setText("Grüße\nzwei");
        chooseFile(() -> pane.handleUserSaveRequest(null), file, "Text (UTF-8)");
        // Line endings are normalized so the check holds whether the save writes \n or \r\n.
        assertEquals("Grüße\nzwei", Files.readString(file, StandardCharsets.UTF_8).replace("\r\n", "\n"));

        Path bom = dir.resolve("bom.txt");
        // The file starts with a UTF-8 byte order mark; the expected text has none, so loading
        // with the UTF-8 filter must drop it.
        Files.write(bom, "\uFEFFÄhm".getBytes(StandardCharsets.UTF_8));
        chooseFile(() -> pane.handleUserOpenRequest(null), bom, "Text (UTF-8)");
        assertEquals("Ähm", text());
    }

    @Test
    void programmaticSaveAndOpenKeepTheTextInTheGivenEncoding() throws Exception {
        Path file = dir.resolve("latin.txt");
        setText("Maß");
        SwingUtilities.invokeAndWait(() -> pane.FileSaveAs(file.toString(), "ISO-8859-1"));
        // ß is the single byte 0xDF in ISO-8859-1 but two bytes in UTF-8, so three bytes show that
        // the given encoding was used.
        assertArrayEquals(new byte[] {'M', 'a', (byte) 0xDF}, Files.readAllBytes(file));
        // The text is cleared first so that the reopened text can only come from the file.
        setText("");
        SwingUtilities.invokeAndWait(() -> pane.FileOpen(file.toString(), "ISO-8859-1",
            GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser)));
        assertEquals("Maß", text());
    }

    @Test
    void protectedLineRefusesTypingTheNextLineTakesItAndOpeningIsRefused() throws Exception {
        setText("line1\nline2\nline3");
        SwingUtilities.invokeAndWait(() -> pane.ProtectLines(2, 2, true));
        type(lineStart(2) + 1, "X");
        assertEquals("line1\nline2\nline3", text());
        type(lineStart(3) + 1, "Y");
        assertEquals("line1\nline2\nlYine3", text());

        Path file = dir.resolve("in.txt");
        Files.writeString(file, "replaced");
        // With a protected line in place, the open must leave the text unchanged.
        SwingUtilities.invokeAndWait(() -> pane.FileOpen(file.toString(), "UTF-8",
            GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser)));
        assertEquals("line1\nline2\nlYine3", text());
    }

    @Test
    void lineNumbersShowOneRowPerLine() throws Exception {
        setText("a\nb\nc\nd");
        // Two empty event-thread calls let the work queued by setText, and any work it queues in
        // turn, finish before the table is read.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        // The row header's view is a container whose first child is the line-number table.
        JTable numbers = (JTable) ((java.awt.Container) pane.getScrollPane().getRowHeader().getView()).getComponent(0);
        assertTrue(numbers.isVisible());
        assertEquals(4, numbers.getRowCount());
        assertEquals("4", String.valueOf(numbers.getValueAt(3, 0)).trim());
    }

    @Test
    void aWrappedFirstLineShowsItsNumberOnlyOnItsFirstRow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            pane.setWordWrapMode(TextEditPane.Mode_WordWrapAtFixedPosition);
            pane.setWordWrapPosition(10);
        });
        // At wrap position 10 the 19-character first line takes two rows and "x" takes one, so
        // there are three rows.
        setText("aaaa bbbb cccc dddd\nx");
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        JTable numbers = (JTable) ((java.awt.Container) pane.getScrollPane().getRowHeader().getView()).getComponent(0);
        // the first line takes two rows; its second row shows the ellipsis (0), not 1 again
        assertEquals(3, numbers.getRowCount());
        assertEquals("0", String.valueOf(numbers.getValueAt(1, 0)));
        assertEquals("2", String.valueOf(numbers.getValueAt(2, 0)));
    }
}
