/*
 * Drives a grid control created by class name through the control manager and shown in a frame. It
 * is fed an info table that describes the columns and a data table with one entry per cell, both
 * built as row sets by table(). A dynamic proxy stands in for the grid listener and records each
 * event that is not a scroll as its method name plus its arguments, so tests compare the events
 * list with expected strings. Each test gets a fresh grid and frame from open(), and the frame is
 * disposed afterwards; the focus manager and look and feel are set up once for all tests.
 */
package com.sap.components.controls.advancedGrid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.dataprovider.DP_ATTRIBUTES;
import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.dataprovider.RS_FIELDINFO;
import com.sap.platin.r3.dataprovider.RS_METADATA;

import com.sap.platin.base.control.grid.GridTableView;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SapGridTest {

    private JFrame frame;
    private SapGrid grid;
    /**
     * Filled by the listener proxy. JUnit makes a new instance for each test, so each test starts
     * with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeAll
    static void lookAndFeel() throws Exception {
        GuiFocusTraversalPolicyManager.setupManager();
        UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
    }

    /** Row set as the data provider hands it on: a string column where the first row holds a String, else int. */
    static GuiDataProviderData table(String[] names, Object[]... rows) throws Exception {
        // Field offsets are laid end to end, 40 for a string column and 4 for an int column. For
        // INFO, FIELD spans 0 to 40, LEVEL 40 to 80, COL (an int) 80 to 84, and TEXT starts at 84.
        RS_FIELDINFO[] fields = new RS_FIELDINFO[names.length];
        int offset = 0;
        for (int c = 0; c < names.length; c++) {
            // Column types are taken from the first row only, so every row must use the same Java
            // type in a column, and at least one row must be given.
            boolean text = rows[0][c] instanceof String;
            int len = text ? 40 : 4;
            fields[c] = new RS_FIELDINFO(text ? ENUM_RS_FIELDTYPE.RS_TYPE_STRING : ENUM_RS_FIELDTYPE.RS_TYPE_INT4,
                names[c], offset, len, 0);
            offset += len;
        }
        GuiApiRowSet rs = new GuiApiRowSet("grid", new RS_METADATA(names.length, 0, "T", fields, names,
            new int[names.length]), new DP_ATTRIBUTES(null, null, null, null, "1100", "", 0, true, false, null, null, null));
        for (int r = 0; r < rows.length; r++) {
            // Rows and columns of the row set are 1-based: setIndex(r + 1) comes before newRow(),
            // then each value goes to column c + 1.
            rs.setIndex(r + 1);
            rs.newRow();
            for (int c = 0; c < names.length; c++) {
                rs.setColumnValue(c + 1, rows[r][c]);
            }
        }
        GuiDataProviderData data = new GuiDataProviderData("grid", "", "", "");
        data.setDataAsRowSet(rs);
        return data;
    }

    /**
     * Names of the info table's columns. col() fills its values in this same order, so the two
     * must stay aligned position by position.
     */
    static final String[] INFO = {"FIELD", "LEVEL", "COL", "TEXT", "OUTLEN", "MERGE", "STYLE", "COLSTYLE",
        "TOOLTIP", "DRAGDROP", "CLEVEL", "STYLE2"};
    static final String[] DATA = {"COL", "ROW", "STYLE", "VALUE", "DRAGDROP", "STYLE2"};

    /**
     * One info row: the header text is also used as the tooltip, the output length is 10, and
     * colStyle carries the column's style bits; the other fields are zero or empty.
     */
    static Object[] col(String id, int col, String text, int colStyle) {
        return new Object[] {id, "", col, text, 10, "", 0, colStyle, text, 0, 0, 0};
    }

    /**
     * One data row in DATA order: column, row, style bits, value, then zero for drag-drop and for
     * the second style. Rows here are 1-based, as the event "handleModifyCell [1, QTY, 7]" for
     * grid row 0 shows.
     */
    static Object[] cell(int col, int row, String value, int style) {
        return new Object[] {col, row, style, value, 0, 0};
    }

    @BeforeEach
    void open() throws Exception {
        grid = (SapGrid) new GuiCtlMgr().CreateControl(300, "com.sap.components.controls.grid.SapGrid", 0, 0);
        // The proxy returns null from every listener method. Calls whose first argument is not a
        // grid event, and methods ending in "Scroll", are not recorded.
        grid.addSapGridListener((SapGridListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SapGridListener.class}, (proxy, method, args) -> {
                if (args != null && args[0] instanceof SapGridEvent && !method.getName().endsWith("Scroll")) {
                    events.add(method.getName() + " " + Arrays.toString(((SapGridEvent) args[0]).getArgs()));
                }
                return null;
            }));
        // The frame is built and shown on the event thread, and the tables are set only after it
        // is visible.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame("grid");
            grid.setVisible(true);
            frame.add(grid);
            frame.setSize(500, 300);
            frame.setVisible(true);
        });
        // NAME sorted ascending (column style bit 1), QTY filtered (bit 4); the QTY cell of row 1
        // is editable (0x80000), that of row 2 read-only (0x100000); column -1 holds the row IDs
        grid.setInfoTable(table(INFO, col("NAME", 1, "Name", 1), col("QTY", 2, "Quantity", 4)));
        grid.setDataTable(table(DATA, cell(-1, 1, "R1", 0), cell(1, 1, "Apple", 0), cell(2, 1, "3", 0x80000),
            cell(-1, 2, "R2", 0), cell(1, 2, "Pear", 0), cell(2, 2, "5", 0x100000)));
    }

    @AfterEach
    void close() throws Exception {
        // Runs on the event thread; the grid goes away with its frame.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test
    void showsRowsAndColumnsFromTheDataProvider() throws Exception {
        // The row-ID entries in column -1 do not count as a column, which leaves NAME and QTY.
        assertEquals(2, grid.getRowCount());
        assertEquals(2, grid.getColumnCount());
        assertEquals("Quantity", grid.getDisplayedColumnTitle("QTY"));
        // Rows are 0-based here, though cell() used 1-based rows: row 0 is R1 ("Apple") and row 1
        // is R2 (QTY "5").
        assertEquals("Apple", grid.getCellValue(0, "NAME"));
        assertEquals("5", grid.getCellValue(1, "QTY"));
    }

    @Test
    void showsSortAndFilterOfAColumnAndAsksForThemByHeaderClick() throws Exception {
        // Follows from the column styles set in open(): NAME has bit 1 and reads Ascending, while
        // QTY has only bit 4, so it has a filter but no sort.
        assertEquals("Ascending", grid.getColumnSortType("NAME"));
        assertEquals("None", grid.getColumnSortType("QTY"));
        assertTrue(grid.isColumnFiltered("QTY"));
        assertFalse(grid.isColumnFiltered("NAME"));
        // The header click is reported as handleClickColHeader with the column name and 0, and it
        // is the only event recorded.
        grid.pressColumnHeader("QTY");
        assertEquals(List.of("handleClickColHeader [QTY, 0]"), events);
    }

    @Test
    void selectsRowsAndCellsAndMovesTheCurrentCell() throws Exception {
        // Selected rows are set and read back as a string.
        grid.setSelectedRowsS("1");
        assertEquals("1", grid.getSelectedRowsS());
        grid.setCurrentCell(1, "QTY");
        assertEquals("QTY", grid.getCurrentCellColumn());
        assertEquals(1, grid.getCurrentCellRowS());
    }

    @Test
    void editsAnEditableCellAndFiresModifyCell() throws Exception {
        // modifyCellS writes the value and fires exactly one handleModifyCell, carrying row 1 for
        // grid row 0.
        assertTrue(grid.getCellChangeable(0, "QTY"));
        grid.modifyCellS(0, "QTY", "7");
        assertEquals("7", grid.getCellValue(0, "QTY"));
        assertEquals(List.of("handleModifyCell [1, QTY, 7]"), events);
    }

    @Test
    void entryIntoAReadOnlyCellIsRefused() throws Exception {
        // Both ways of entering text are tried on R2's read-only QTY cell: modifyCellS with the
        // 0-based row 1, and pasteTextRowCol with row 2 and column 2 on the event thread. The
        // value stays "5" and no event is recorded.
        assertFalse(grid.getCellChangeable(1, "QTY"));
        grid.modifyCellS(1, "QTY", "9");
        SwingUtilities.invokeAndWait(() -> grid.pasteTextRowCol(2, 2, "9"));
        assertEquals("5", grid.getCellValue(1, "QTY"));
        assertEquals(List.of(), events);
    }

    @Test
    void spaceDoesNotToggleAReadOnlyCheckBox() throws Exception {
        // an editable grid whose QTY cell of row 1 is a checked check box (0x40000) that is
        // read-only (0x100000) and clickable (0x200000), so the box itself is drawn enabled
        grid.setGridReadOnly(false);
        // Replaces the data with a single row, so only R1 remains.
        grid.setDataTable(table(DATA, cell(-1, 1, "R1", 0), cell(1, 1, "Apple", 0), cell(2, 1, "X", 0x340000)));
        grid.setCurrentCell(0, "QTY");
        SwingUtilities.invokeAndWait(() -> {
            // The key events go straight to the data cell view that view() finds, not to the grid
            // component.
            JComponent view = view(grid.getGridComponent());
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                view.dispatchEvent(new KeyEvent(view, id, System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' '));
            }
        });
        // An empty task on the event thread lets events queued by the key handling run before the
        // check.
        SwingUtilities.invokeAndWait(() -> { });
        // a click on the clickable cell may be reported, a change of the box may not
        assertTrue(events.stream().noneMatch(e -> e.startsWith("handleModifyCheckBox")), events.toString());
    }

    @Test
    void acceptsTextDroppedOnTheGrid() throws Exception {
        // the drop target asks the grid's transfer handler before any data is imported
        JComponent table = grid.getGridComponent();
        assertTrue(table.getTransferHandler().canImport(new TransferHandler.TransferSupport(table, new StringSelection("9"))));
    }

    /** The table view of the data cells (below the column headers, right of the row headers). */
    static JComponent view(Container c) {
        // Searches the component tree depth first and returns the first GridTableView whose row
        // and column offsets are both above zero, or null if there is none. A subtree that matches
        // is searched twice, once for the test and once for the return value.
        for (Component child : c.getComponents()) {
            if (child instanceof GridTableView && ((GridTableView) child).getRowOffset() > 0
                    && ((GridTableView) child).getColumnOffset() > 0) {
                return (JComponent) child;
            }
            if (child instanceof Container && view((Container) child) != null) {
                return view((Container) child);
            }
        }
        return null;
    }
}
