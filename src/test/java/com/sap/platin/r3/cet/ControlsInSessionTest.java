package com.sap.platin.r3.cet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briviVex.beans.chtchart.CHTChart;
import com.sap.components.controls.abapeditor.SapAbapEditor;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.advancedGrid.SapGrid;
import com.sap.components.controls.calendar2.SapCalendar;
import com.sap.components.controls.combobox.SapComboBox;
import com.sap.components.controls.html.SapBrowser;
import com.sap.components.controls.image.Jic;
import com.sap.components.controls.image.SapImage;
import com.sap.components.controls.inputfield.SapInputField;
import com.sap.components.controls.jnet.JNetBean;
import com.sap.components.controls.pdfViewer.SAPPDFPanel;
import com.sap.components.controls.textEdit.SapTextEdit;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.components.controls.tree.SapTree;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.platin.Gui;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.sapawt.SAPOKCodeField;
import com.sap.platin.r3.session.GuiSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Walks the control screens of the sessions stand-in through the program's own connection: each
 * OK code shows a control that the control manager made in its container, and a user action on
 * the control sends the control's event back through the control framework to the stand-in,
 * which names it in the status bar.
 */
class ControlsInSessionTest {

    /**
     * Set once by logOn and shared by all helpers; null until logOn has run.
     */
    private static GuiSession session;

    @BeforeAll
    static void logOn() throws Exception {
        // The HTML viewer runs on JavaFX, which needs GTK 3; Java 17's AWT loads GTK 2 unless told.
        System.setProperty("jdk.gtk.version", "3");
        // The PDF viewer's settings folder, which it otherwise asks to create on first use.
        System.setProperty("swingri.home", Files.createTempDirectory("pdfviewer").toString());
        // Adds an entry to the trust file under the user's home; CREATE with APPEND makes the file
        // if absent and keeps any entries already there.
        Path trust = Paths.get(System.getProperty("user.home"), ".SAPGUI", "trustClassification");
        Files.createDirectories(trust.getParent());
        Files.write(trust, "\nLOC:Level1\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND);
        Gui.main(new String[] {"-b"});
        // waitFor returns null if no application appears within 30 seconds, which makes this
        // assertion fail.
        assertNotNull(waitFor(() -> GuiApplication.currentApplication()), "the program starts");
        BasicConnectionDocument doc = BasicConnectionDocument.createConnectionDocument("conn=/H/127.0.0.1/S/3200", "tmp");
        // A one-element array, because the lambda run on the event thread cannot assign a local
        // variable.
        GuiConnection[] connection = new GuiConnection[1];
        EventQueue.invokeAndWait(() -> connection[0] = GuiApplication.currentApplication().createConnection(doc));
        // getSession(0) can be null until the server opens the session, so it is polled.
        session = waitFor(() -> (GuiSession) connection[0].getSession(0));
        assertNotNull(session, "a session opens");
        assertNotNull(waitFor(() -> element("LOGON")), "the logon screen shows");
        assertTrue(waitFor(() -> mainWindow() != null && mainWindow().isShowing()), "the session window shows");
        // The name goes into the USER field, and Enter sends it; the expected status shows it in
        // capitals.
        type(element("USER"), "tester");
        enter();
        assertTrue(waitFor(() -> "Logged on as TESTER".equals(status())), "logged on: " + status());
    }

    @Test
    void eachControlScreenShowsItsControlAndAnswersItsEvent() throws Exception {
        SapTextEdit text = (SapTextEdit) screen("TEXTEDIT", "Text edit", SapTextEdit.class);
        // the status line counts the lines of the font in use, as laid out on the screen
        EventQueue.invokeAndWait(() -> text.getEditorPane().setCaretPosition(
            text.getEditorPane().getDocument().getDefaultRootElement().getElement(1).getStartOffset() + 4));
        // An empty task queued after the caret move runs only once earlier events are done, so the
        // status fields are updated before they are read.
        EventQueue.invokeAndWait(() -> { });
        // Two fields start with ln, so their two texts are joined, each ending in a bar.
        assertEquals("ln 2, col 5|ln 1 - ln 2 of 2 lns|", lineStatus(text));
        EventQueue.invokeAndWait(() -> text.getEditorPane().replaceSelection("x"));
        expect("Text edit: modified 1");

        // the menu button's menu is a context menu built from the stand-in's table
        SapToolBar toolBar = (SapToolBar) screen("TOOLBAR", "Toolbar", SapToolBar.class);
        // The button is clicked again on each poll until a showing Copy item turns up in some
        // window, because the menu comes only after the server builds it.
        JMenuItem copy = waitFor(() -> {
            try {
                EventQueue.invokeAndWait(() -> ((SapTBCLToolbarDropMenuButton) toolBar.getToolbarPanel()
                    .getComponentFromFCode("MORE")).getButton().doClick());
                // Gives the popup time to be shown before the windows are searched.
                Thread.sleep(500);
            } catch (Exception e) {
                // Supplier cannot throw checked exceptions, so they are wrapped.
                throw new IllegalStateException(e);
            }
            // The popup can live in its own window, so every window is searched, not just the main
            // one.
            for (Window w : Window.getWindows()) {
                JMenuItem item = find(w, JMenuItem.class, "Copy");
                if (item != null) {
                    return item;
                }
            }
            return null;
        });
        assertNotNull(copy, "the menu button opens its menu");
        EventQueue.invokeAndWait(copy::doClick);
        expect("Toolbar: function COPY");

        SapImage image = (SapImage) screen("IMAGE", "Image", SapImage.class);
        // The first Jic inside the image control.
        Jic picture = find(image, Jic.class, null);
        EventQueue.invokeAndWait(() -> {
            // The click lands 5 and 6 pixels past the picture's drawn corner, and the expected
            // status reports exactly 5,6, so the event is given relative to the picture.
            Point at = picture.getDrawPosition();
            picture.dispatchEvent(new MouseEvent(picture, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON1_MASK, at.x + 5, at.y + 6, 1, false));
        });
        expect("Image: click at 5,6");

        SapCalendar calendar = (SapCalendar) screen("CALENDAR", "Calendar", SapCalendar.class);
        clickDay(calendar, LocalDate.of(2026, 12, 15));
        expect("Calendar: date 20261215");

        SapInputField input = (SapInputField) screen("INPUTFIELD", "Input field", SapInputField.class);
        // The find button may appear only after layout, so it is polled before it is clicked.
        assertTrue(waitFor(() -> input.mButton.isShowing()), "the find button shows");
        EventQueue.invokeAndWait(() -> {
            // Text and click run in one event-thread task, so the click submits the text just set.
            find(input, JTextField.class, null).setText("bolts");
            input.mButton.doClick();
        });
        expect("Input field: submit bolts");

        SapComboBox combo = (SapComboBox) screen("COMBOBOX", "Combo box", SapComboBox.class);
        JComboBox<?> box = find(combo, JComboBox.class, null);
        assertEquals(3, box.getItemCount());
        // Index 1 is the second of the three entries; the server reports it as G.
        EventQueue.invokeAndWait(() -> box.setSelectedIndex(1));
        expect("Combo box: selected G");

        SapBrowser browser = (SapBrowser) screen("HTML", "HTML viewer", SapBrowser.class);
        // The page loads asynchronously, so its content is polled for the link text before the
        // script runs.
        assertTrue(waitFor(() -> browser.getContent() != null && browser.getContent().contains("Show order 4711")),
            "the page shows");
        EventQueue.invokeAndWait(() -> {
            // The script clicks the element with id order, which makes the page raise a sapevent
            // link that the viewer passes to the server.
            browser.setScriptText("document.getElementById('order').click();");
            browser.ExecuteScript();
        });
        expect("HTML viewer: link sapevent:SHOW?order=4711");

        JNetBean graph = (JNetBean) screen("GRAPH", "Graph", JNetBean.class);
        Component area = find(graph, JNcDrawingArea.class, null);
        // A single click is sent before the count-2 click, the way a real double click arrives.
        click(area, 40, 30, 1);
        click(area, 40, 30, 2);
        expect("Graph: NODE_DOUBLE_CLICKED a");

        SapTree tree = (SapTree) screen("TREE", "Tree", SapTree.class);
        JTree nodes = find(tree, JTree.class, null);
        // Three rows are the folder and its two orders, so row 2 is the second order.
        assertTrue(waitFor(() -> nodes.getRowCount() == 3), "the folder shows its two orders");
        Rectangle row = nodes.getRowBounds(2);
        // 10 pixels in from the row's left edge and halfway down, which is inside row 2.
        click(nodes, row.x + 10, row.y + row.height / 2, 1);
        click(nodes, row.x + 10, row.y + row.height / 2, 2);
        expect("Tree: double click on node ORDER2");

        SapGrid grid = (SapGrid) screen("GRID", "Grid", SapGrid.class);
        JTable table = find(grid, JTable.class, null);
        assertEquals(2, table.getRowCount());
        assertEquals("Bolts", grid.getCellValue(0, "MATERIAL"));
        // Row 1 and column 1 are the second row and second column, which the server names R2 and
        // QUANTITY.
        Rectangle cell = table.getCellRect(1, 1, false);
        click(table, cell.x + 5, cell.y + 5, 1);
        click(table, cell.x + 5, cell.y + 5, 2);
        expect("Grid: double click on row R2 column QUANTITY");

        SapAbapEditor editor = (SapAbapEditor) screen("ABAPEDITOR", "ABAP editor", SapAbapEditor.class);
        // The editor pane is built after the control shows, so it is looked up by polling.
        EditorPane pane = waitFor(() -> find(editor, EditorPane.class, null));
        assertTrue(waitFor(() -> pane.getText().startsWith("REPORT zhello.")), "the source shows");
        click(pane, 20, 5, 1);
        click(pane, 20, 5, 2);
        expect("ABAP editor: double click");

        CHTChart chart = (CHTChart) screen("CHART", "Chart", CHTChart.class);
        assertEquals(1, chart.getSeriesCount());
        assertEquals(3, chart.getCategoryCount());
        // A point a third of the way across and halfway down the chart, where the expected status
        // names its Sales series.
        click(chart, chart.getWidth() / 3, chart.getHeight() / 2, 1);
        expect("Chart: selected Sales");

        // the PDF is shown by the HTML viewer's PDF panel; it sends no event of its own
        SapBrowser pdfBrowser = (SapBrowser) screen("PDF", "PDF viewer", SapBrowser.class);
        // The panel is looked up again on each poll because it appears only once the document has
        // loaded.
        assertTrue(waitFor(() -> {
            SAPPDFPanel panel = find(pdfBrowser, SAPPDFPanel.class, null);
            return panel != null && panel.isShowing();
        }), "the PDF panel shows the document");

        // With a null type, screen only waits for the screen and returns null; the shells are
        // checked here instead.
        assertNull(screen("CONTAINER", "Container", null));
        GuiShell inner = manager().findCtlShell(102);
        assertTrue(inner instanceof GuiContainerShell, "a container in the custom control's container");
        // The container shell's own component is clicked near its corner, and the status reports
        // the point 2,2.
        click(inner.getAWTComponent(), 2, 2, 1);
        expect("Container: click at 2,2");

        assertNull(screen("DOCKING", "Docking container", null));
        assertTrue(manager().findCtlShell(101) instanceof GuiDockShell, "a docking container");
        GuiShell dock = manager().findCtlShell(101);
        // The dock's properties 120 and 500 must hold the same value.
        assertEquals(dock.getProperty(120), dock.getProperty(500), "the left docking container's height");
        // Shell 102, the text edit, must sit inside the docking container 101.
        changeTextIn(manager().findCtlShell(102), manager().findCtlShell(101));
        expect("Docking container: text edit in it modified 1");

        assertNull(screen("DIALOG", "Dialog box container", null));
        assertTrue(manager().findCtlShell(101) instanceof GuiDialogShell, "a dialog box container");
        Window dialog = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The dialog is the showing window, other than the main window, that holds a text
                // edit.
                if (w.isShowing() && find(w, SapTextEdit.class, null) != null && w != mainWindow()) {
                    return w;
                }
            }
            return null;
        });
        assertNotNull(dialog, "the dialog box opens with its text edit");
        // A window-closing event acts like the user closing the dialog, which the server reports
        // as closed.
        EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        expect("Dialog box container: closed");
        // Once the server closes the dialog, its window is disposed and no longer displayable.
        assertFalse(dialog.isDisplayable(), "the closed dialog box is destroyed");

        // The returned null is not checked here; the shell checks follow.
        screen("SPLITTER", "Splitter container", null);
        assertTrue(manager().findCtlShell(102) instanceof GuiSplitterShell, "a splitter container");
        GuiShell firstCell = manager().findCtlShell(103);
        // The cell 103 hangs under the splitter 102 through a container between them, so its
        // parent's parent is the splitter.
        assertSame(manager().findCtlShell(102), firstCell.getParentContainer().getParentContainer(),
            "the first cell's container in the splitter");
        changeTextIn(manager().findCtlShell(104), firstCell);
        expect("Splitter container: text edit in it modified 1");
    }

    /**
     * Types the OK code in the command field and sends Enter; checks that the screen comes with the
     * control manager's control of the type, or none for a type of null, made as shell 102 in the
     * container shell 101 of the screen's custom control.
     */
    private static Object screen(String code, String title, Class<?> type) throws Exception {
        // Typing before the session is free again could lose the OK code.
        assertTrue(waitFor(() -> !session.isEventQueueLocked()), "the session takes the next action");
        type(element("okcd"), code);
        enter();
        // The new title alone is not enough; the session must also be unlocked and not changing,
        // or the shells read next could be from the old screen.
        assertTrue(waitFor(() -> title.equals(session.getMainWindow().getText()) && !session.isEventQueueLocked()
                                 && !session.isChanging()), "the screen of " + code);
        if (type == null) {
            return null;
        }
        // On every control screen the control is shell 102, inside container 101.
        GuiShell shell = manager().findCtlShell(102);
        assertSame(manager().findCtlShell(101), shell.getParentContainer(), code + " in its container");
        assertTrue(manager().findCtlShell(101).getParentContainer() instanceof GuiCustomControl,
            code + "'s container in the custom control: " + manager().findCtlShell(101).getParentContainer());
        Object bean = shell.getObject();
        assertTrue(type.isInstance(bean), code + ": " + bean);
        // Events sent while the shell is locked would not reach the server, so the test waits for
        // the lock to clear.
        assertTrue(waitFor(() -> !locked(shell)), code + " takes events");
        // A width above 0 shows that layout has run, so clicks at given points hit the control.
        assertTrue(waitFor(() -> ((Component) bean).isShowing() && ((Component) bean).getWidth() > 0),
            code + " shows");
        return bean;
    }

    /** Whether the shell still holds its control's events back, as it does while a screen comes. */
    private static boolean locked(GuiShell shell) {
        // mLocked is private, so it is read through reflection; a missing field throws
        // IllegalStateException.
        try {
            java.lang.reflect.Field locked = GuiShell.class.getDeclaredField("mLocked");
            locked.setAccessible(true);
            return locked.getBoolean(shell);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static GuiCtlMgr manager() {
        return session.getCtlMgr();
    }

    private static Window mainWindow() {
        Component c = ((GuiMainWindow) session.getMainWindow()).getAWTComponent();
        // The main window's AWT component is either the window itself or a component inside one.
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /** Types into the text edit of the shell, which must stand in the container. */
    private static void changeTextIn(GuiShell textShell, GuiShell container) throws Exception {
        // Fails at once if the text edit is not a child of the expected container.
        assertSame(container, textShell.getParentContainer());
        SapTextEdit text = (SapTextEdit) textShell.getObject();
        assertTrue(waitFor(() -> !locked(textShell)), "the text edit takes events");
        assertTrue(waitFor(() -> text.isShowing() && text.getWidth() > 0), "the text edit in the container shows");
        // Inserting x at the caret changes the text, which the server reports as modified 1.
        EventQueue.invokeAndWait(() -> text.getEditorPane().replaceSelection("x"));
    }

    private static void expect(String message) throws Exception {
        // Returns the message once the status matches it, or null after 30 seconds.
        String shown = waitFor(() -> message.equals(status()) ? message : null);
        // On timeout the current status is compared, so the failure shows the text actually shown.
        assertEquals(message, shown != null ? shown : status());
    }

    private static String status() {
        return ((GuiMainWindow) session.getMainWindow()).getStatusBar().getText();
    }

    /** The texts of the fields inside c that start with "ln ", each followed by "|". */
    private static String lineStatus(Component c) {
        // Fields are visited depth-first in component order, which sets the order of the joined
        // texts.
        String s = c instanceof JTextField && ((JTextField) c).getText().startsWith("ln ") ? ((JTextField) c).getText() + "|" : "";
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                s += lineStatus(child);
            }
        }
        return s;
    }

    private static void enter() throws Exception {
        // Sends virtual key 0 through the main window, as Enter.
        EventQueue.invokeAndWait(() -> ((GuiMainWindow) session.getMainWindow()).sendVKey(0));
    }

    private static GuiVComponent element(String name) {
        // Searches the main window's element tree depth-first for the first element with the name.
        return (GuiVComponent) named((com.sap.platin.base.cfw.BasicComponentI) session.getMainWindow(), name);
    }

    private static com.sap.platin.base.cfw.BasicComponentI named(com.sap.platin.base.cfw.BasicComponentI c,
                                                                String name) {
        // A null element returns null, which ends that branch of the search.
        if (c == null || name.equals(c.getName())) {
            return c;
        }
        if (c instanceof com.sap.platin.base.cfw.BasicContainerI) {
            for (com.sap.platin.base.cfw.BasicComponentI child
                     : ((com.sap.platin.base.cfw.BasicContainerI) c).getComponents()) {
                com.sap.platin.base.cfw.BasicComponentI found = named(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(GuiVComponent field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> {
            Component c = field.getAWTComponent();
            // The OK code field keeps its text field inside; for other fields the first text
            // component inside is used.
            JTextComponent t = c instanceof SAPOKCodeField ? ((SAPOKCodeField) c).getTextField()
                : find(c, JTextComponent.class, null);
            t.setText(text);
        });
    }

    /** Presses, releases and clicks the left button at the point, with the click count. */
    private static void click(Component c, int x, int y, int count) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Events go to the deepest component under the point, because that is the child that
            // listens, not the outer control.
            Component target = SwingUtilities.getDeepestComponentAt(c, x, y);
            if (target == null) {
                target = c;
            }
            // The point is converted into the target's coordinates, since the event's x and y are
            // read relative to its source.
            Point p = SwingUtilities.convertPoint(c, x, y, target);
            long now = System.currentTimeMillis();
            // All three events share one timestamp and the click count, so a count of 2 is read as
            // the second click of a double click.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                target.dispatchEvent(new MouseEvent(target, id, now, InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, count,
                    false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Clicks the day's cell in the calendar's date navigator. */
    private static void clickDay(SapCalendar calendar, LocalDate day) throws Exception {
        // The date navigator is built after the calendar shows, so it is found by polling.
        Component nav = waitFor(() -> find(calendar, com.sap.components.controls.calendar2.CalDateNavigator.class, null));
        Rectangle[] r = new Rectangle[1];
        EventQueue.invokeAndWait(() -> {
            try {
                // getRowColFromDate is not public, so reflection maps the day to its row and
                // column.
                Method rowCol = nav.getClass().getDeclaredMethod("getRowColFromDate", ChronoLocalDate.class);
                rowCol.setAccessible(true);
                int[] rc = (int[]) rowCol.invoke(nav, day);
                r[0] = ((com.sap.components.controls.calendar2.CalDateNavigator) nav).getCellRect(rc[0], rc[1], false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Clicks the centre of the day's cell.
        click(nav, r[0].x + r[0].width / 2, r[0].y + r[0].height / 2, 1);
    }

    /**
     * Polls the supplier every 100 ms for up to 30 seconds until it gives something other than
     * null or FALSE, and then returns that value. On timeout it returns the last value, null or
     * FALSE. For example, a supplier that answers true on its third call returns after about 200
     * ms.
     */
    static <V> V waitFor(Supplier<V> s) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        V v = s.get();
        while ((v == null || Boolean.FALSE.equals(v)) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            v = s.get();
        }
        return v;
    }

    /** The first component of the type inside c, or the first showing menu item whose text holds the text. */
    static <C extends Component> C find(Component c, Class<C> type, String text) {
        // With a text, only a showing menu item whose text holds it matches; with null, the first
        // component of the type matches, c itself included.
        if (type.isInstance(c) && (text == null || (c instanceof JMenuItem && c.isShowing()
                                                      && ((JMenuItem) c).getText().contains(text)))) {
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
}
