package com.sap.components.controls.textEdit;

import com.sap.components.util.IconUtil;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * This class implements the line number row header.
 *
 * A line number row header is a JTable with one row per view line of the
 * TextEditPane, a column for the line numbers and a column for the break points.
 * <p>
 * A line number model is attached to this table. In this model,
 * the number of rows is updated by the number of view lines in the TextEditPane.
 *
 */
public class TextEditLineNumbers
extends BasicJTable
{
    /** columns of LN model */
    enum COLS { LineNumber, BreakPoint };
    private TextEditPane mTextPane;
    /** current height of a cell in the columns */
    private int mCellHeight;
    /** cached renderer for Breakpoint column */
    private BreakPointRenderer mBreakPointRend;
    /** cached renderer for LineNumber column */
    private LineNumberRenderer mLineNumberRenderer;

    /**
     * Create a line number Row header.
     * <p>
     * Creates a default model, which is dynamically adapted to the row number of the textpane.
     *
     * @param tec the TextEditPane containing the text where the line numbers are supposed to be created
     */
    private TextEditLineNumbers(TextEditPane tec) {
        // We'll use our model to display the line numbers
        // and generate the background by ourselves
        super(new LNModel(tec), false);
        // The row header paints no background of its own, so the scroll pane's row header
        // background shows through.
        putClientProperty("BackgroundAlwaysPainted", Boolean.FALSE);
        // no L&F, because this is definitely not a table
        // but some place holder for line numbers
        putClientProperty("type", "noStyle");
        setBorder(null);
        mTextPane = tec;
        mTextPane.traceOutput("TextEditLineNumbers.<init>()");
        setFocusable(false);
        setRowSelectionAllowed (false);
        setShowGrid(false);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        setIntercellSpacing( new Dimension( 0, 0));
        // The model fires structure changes on every row count update; without this, the table
        // would rebuild its columns and drop the preferred widths set on them.
        setAutoCreateColumnsFromModel(false);
        Font font = mTextPane.getFont();
        setFont(font);
    }

    /**
     * Create a line number row header.
     * <p>
     * Creates a default model, which is dynamically adapted to the row number of the textpane.
     * The line number row header is attached to the textpane.
     *
     * @param tec the TextEditPane containing the text where the line numbers are supposed to be created
     */
    public static TextEditLineNumbers createTextEditLineNumbers(TextEditPane tec) {
        TextEditLineNumbers tln = new TextEditLineNumbers(tec);
        // put the line numbers into a panel and
        // set the panel as row header view of the scroll pane
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(tln);
        Insets ins = tec.getInsets();
        // need some free space to the left and right of them
        // in order that the numbers are not at the border
        panel.setBorder( BorderFactory.createEmptyBorder(
            ins.top, 5, ins.bottom, 5));
        // The row header is owned by the scroll pane through this panel, not added to the text
        // pane itself.
        tec.getScrollPane().setRowHeaderView( panel);
        // This must come after setRowHeaderView, because setVisible reaches the scroll pane's row
        // header viewport, which would not exist yet.
        tln.setVisible( tec.isLineNumbering() );
        return tln;
    }

    /**
     * Do the cleanup.
     */
    public void destroy() {
        // Pending invokeLater updates test this field and return early once it is null.
        mTextPane = null;
        ((LNModel)getModel()).destroy();
        return;
    } // destroy

    /**
     * Updates the row height, if the font has been changed
     */
    private void updateRowHeight() {
        FontMetrics fm = getFontMetrics(getFont());
        // Row height follows the font height so each row lines up with one view line of the text
        // pane, assuming the pane uses the same font.
        mCellHeight = fm.getHeight();
        setRowHeight(mCellHeight);
    } // updateRowHeight

    /**
     * Update the line numbers in the row header.
     * The update is done later in the swing event loop thread.
     *
     */
    public void updateLineNumbers() {
        // Deferred to the event thread, so several calls in a row each queue their own update; the
        // pane may be destroyed before the update runs.
        SwingUtilities.invokeLater(() -> updateLineNumbersAWT());
    }

    // should be executed in the swing event loop thread
    private void updateLineNumbersAWT() {
        // may have been destroyed, when the update is executed
        // in the swing event loop thread
        if (mTextPane == null) {
            return;
        }

        if (mTextPane.traceOutput2()) {
            mTextPane.traceOutput2("TextEditLineNumbers.updateLineNumbers()");
        }
        LNModel model = (LNModel)getModel();
        // Row count is refreshed first, because the width calculation below depends on it.
        model.updateRowCount(mTextPane);
        if (model.getRowCount() > 0) {
            // the preferred width is the width of the rendered
            // line number, at least that of 9999
            TableColumn column = getColumnModel().
                getColumn(COLS.LineNumber.ordinal());
            if (column != null) {
                TableCellRenderer r = column.getCellRenderer();
                if (r == null) {
                    r = getCellRenderer(0, COLS.LineNumber.ordinal());
                }
                if (r != null) {
                    // The widest value is rendered to size the column, with 9999 as the minimum so
                    // the width only starts growing beyond four digits; 12000 view lines give a
                    // width for "12000".
                    int anz = Math.max(model.getRowCount(), 9999);
                    Component c =
                        r.getTableCellRendererComponent(this, anz, false, true, 0, COLS.LineNumber.ordinal());
                    int w = c.getPreferredSize().width;
                    // set the preferred column width depending on the row number
                    column.setPreferredWidth(w);
                }
            }
            column = getColumnModel().getColumn(COLS.BreakPoint.ordinal());
            if (column != null) {
                TableCellRenderer r = column.getCellRenderer();
                if (r == null) {
                    r = getCellRenderer(0, COLS.BreakPoint.ordinal());
                }
                if (r != null) {
                    Component c = r.getTableCellRendererComponent(
                        this, Boolean.TRUE, false, true, 0, COLS.BreakPoint.ordinal());
                    int w = c.getPreferredSize().width;
                    column.setPreferredWidth(w);
                }

            }
        }
    } // updateLineNumbersAWT

    @Override
    public void setFont(Font font)
    {
        super.setFont(font);
        // The row height must be set before the deferred width update renders cells.
        updateRowHeight();
        updateLineNumbers();
    } // setFont

    /**
     * Set the row header to invisible/visible.
     *
     * @param ln the new visible flag for line numbers
     */
    @Override
    public void setVisible(boolean ln) {
        mTextPane.traceOutput("TextEditLineNumbers.setVisible() " + ln);
        super.setVisible(ln);
        // The viewport is hidden as well, so no empty header strip remains.
        mTextPane.getScrollPane().getRowHeader().setVisible(ln);
    } // setVisible

    /**
     * Renderers are created lazily and then reused for every cell of their column.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer ret = null;
        if (column == COLS.BreakPoint.ordinal()) {
            if (mBreakPointRend == null) {
                mBreakPointRend = new BreakPointRenderer();
            }
            ret = mBreakPointRend;
        }
        else if (column == COLS.LineNumber.ordinal()) {
            if (mLineNumberRenderer == null) {
                mLineNumberRenderer = new LineNumberRenderer();
            }
            ret = mLineNumberRenderer;
        }
        else {
            ret = super.getCellRenderer(row, column);
        }
        return ret;
    }

    /**
     * The renderer for the breakpoint column
     */
    private static class BreakPointRenderer
    extends BasicJLabel
    implements TableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                   Object           value,
                                                   boolean          isSelected,
                                                   boolean          hasFocus,
                                                   int              row,
                                                   int              column) {
            setBackground(null);
            setFont(table.getFont());
            setText(null);
            // get and set the current value
            Boolean val = Boolean.valueOf(value.toString());
            if (val) {
                setIcon(IconUtil.getIcon("S_BRKP"));
            }
            else {
                setIcon(null);
            }
            return this;
        } // getTableCellRendererComponent
    } // BreakPointRenderer

    /**
     * The renderer for the line number column
     */
    private static class LineNumberRenderer
    extends BasicJLabel
    implements TableCellRenderer
    {
        /**
         * Constructor
         */
        public LineNumberRenderer() {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                   Object           value,
                                                   boolean          isSelected,
                                                   boolean          hasFocus,
                                                   int              row,
                                                   int              column) {
            setBackground(null);
            setFont(table.getFont());
            //
            // a value of 0 marks a continuation part of a broken line;
            // only the first display part of a visual line shows the number
            // of the logical line
            //
            if (((Integer)value).intValue() == 0) {
                setText("\u2026");
            }
            else {
                setText(value.toString());
            }
            setIcon(null);
            return this;
        }
    }

    /**
     * Implement a model of this table row header.
     *
     * The model has a column for the line numbers and a second column for the break points
     */
    private static class LNModel
    extends AbstractTableModel
    {
        /**
         * Starts at 1 so an empty pane still shows one numbered row; destroy sets it to 0.
         */
        private int mRowCount = 1;
        TextEditPane mTextPane;

        /**
         * A new model for line numbers for the given textpane.
         *
         * @param tec the TextEditPane containing the text where the line breaks are supposed to be shown
         */
        LNModel(TextEditPane tec) {
            mTextPane = tec;
        } // LNModel

        /**
         * Do the cleanup.
         */
        public void destroy() {
            mTextPane = null;
            mRowCount = 0;
            return;
        } // LNModel.destroy

        /**
         * Return the number of rows, which is the number of view lines
         *
         * @see javax.swing.table.TableModel#getRowCount()
         */
        @Override
        public int getRowCount() {
            return mRowCount;
        }

        /**
         * Return the number of columns
         *
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        @Override
        public int getColumnCount() {
            return COLS.values().length;
        }

        /**
         * Return the line number or the break point flag for the row number
         *
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == COLS.LineNumber.ordinal()) {
                // A logical line index equal to that of the previous view line means this row
                // continues a wrapped line and gets 0; for example, if view rows 3 and 4 both map
                // to index 2, row 3 shows "3" and row 4 shows the ellipsis.
                int row = getRowNum(rowIndex);
                // Row 0 never has a predecessor, so it always shows its own number.
                if (rowIndex > 0) {
                    int rowPrev = getRowNum(rowIndex - 1);
                    if (rowPrev == row) {
                        return 0;
                    }
                }
                return row + 1;
            }
            else if (columnIndex == COLS.BreakPoint.ordinal()) {
                // View lines are 1-based while table rows start at 0.
                return isBreakpoint(rowIndex + 1) ? Boolean.TRUE : Boolean.FALSE;
            }
            return "";
        } // getValueAt

        /**
         * Returns the zero-based logical line index for the given row index.
         * The row indices start at 0 and the view lines at 1.
         * @param rowIndex the row index
         * @return the logical line index, 0 if the view line is invalid
         */
        private int getRowNum(int rowIndex) {
            int row = 0;
            try {
                // Any view line whose start offset is rejected maps to index 0, the first logical
                // line.
                int viewLineOffset = mTextPane.getViewLineStartOffset(rowIndex + 1);
                // For every new line, a new element is created.
                Element root = mTextPane.getDocument().getDefaultRootElement();
                row = root.getElementIndex(viewLineOffset);
            }
            catch (BadLocationException e) {
                // return row 0, if the current view line start offset is invalid
                row = 0;
            }
            return row;
        } // getRowNum

        /**
         * Integer for the line number column, Boolean for the break point column,
         * String otherwise.
         *
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            Class<?> cl = String.class;
            if (columnIndex == COLS.LineNumber.ordinal()) {
                cl = Integer.class;
            }
            else if (columnIndex == COLS.BreakPoint.ordinal()) {
                cl = Boolean.class;
            }
            return cl;
        } // getColumnClass

        /**
         * The line numbers are not editable.
         *
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * Update the number of rows, which is the number of view lines
         * (at least 1)
         */
        private void updateRowCount(TextEditPane mTextPane) {
            int tecLen = mTextPane.getDocument().getLength();
            // The view line containing the end of the document is taken as the total number of
            // view lines; 0 is raised to 1.
            mRowCount = mTextPane.getViewLineAtPosition(tecLen);
            if (mRowCount == 0) {
                mRowCount = 1;
            }
            // A structure change rather than a data change, since the row count itself changes.
            fireTableStructureChanged();
        } // updateRowCount

        /**
         * @param lineNum
         *            position for which bp value shall be returned
         * @return true iff lin is an ABAP breakpoint
         */
        boolean isBreakpoint(int lineNum) {
            if (mTextPane.isHighlightBreakpoints()) {
                int offset = -1;
                try {
                    // we need to ask for the view line start offset, since
                    // this is called for the line numbers.
                    offset = mTextPane.getViewLineStartOffset(lineNum);
                } catch (BadLocationException ex) {
                    // Any negative offset means no breakpoint; -2 only marks that the lookup
                    // failed.
                    offset = -2;
                }
                if (offset >= 0) {
                    if (mTextPane.drawBreakpoint(offset)) {
                        return true;
                    }
                }
            }
            return false;
        } // isBreakpoint
    } // TextEditLineNumbers.LNModel

} // TextEditLineNumbers
