package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridModel;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import com.sap.platin.r3.util.GuiUtilities;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SapGrid extends JPanel
    implements DPDataAsyncListener,
    GuiServiceUserI,
    GuiCtxMenuServiceI,
    SapToolBarListener,
    GuiScriptServiceUserI,
    SapContextMenuListener,
    GuiGenericPropertiesI,
    ActionListener,
    AdjustmentListener,
    GridCellListener,
    GridColumnListener,
    GridStyleFilter,
    GuiDumpStateI,
    GuiAmbiPropsChangeListener,
    GuiPersonasBeanContainerI,
    GuiPersonasDelegateI,
    PersonasStyleI,
    GuiPersonasUserI,
    GuiHostComponentServiceConsumerI,
    PersonasScriptCallbackI

{
    private HashMap<String, SapGridColumn> mPersonasColumns;
    private DNDGrid mTable;
    int m_nCurTopRow;
    
    private GuiHostComponentServiceI mGuiHostComponentService;
    private Map<Integer, Map<Integer, String>> mPersonasStyles;
    private PersonasGuiGridViewI mPersonasDelegate;
    private GuiPersonasI mPersonasService;
    private int mPersMaxRows;
    private String mCurCFScriptId;
    private BitSet mShownRowsBitSet;
    boolean mPersonasOnSelectSurpress;
    private SapToolBar mToolBar;
    private TitleLabel mTitle;
    
    /**
     * Records an insertRows call into a script event, passing the row string unchanged.
     */
    class InsertRowsAction implements GridAction
    {
        private String mStrRows;

        public InsertRowsAction(String strRows)
        {
            mStrRows = strRows;
        }
        
        @Override
        public void onRecordChanges(GuiScriptEventI scriptEvent)
        {
            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "insertRows");
            entry.addParameter(mStrRows);
            scriptEvent.addScriptEntry(entry);
        }        
    }
    class DeleteRowsAction implements GridAction
    {
        private String mStrRows;

        public DeleteRowsAction(String strRows)
        {
            mStrRows = strRows;
        }

        @Override
        public void onRecordChanges(GuiScriptEventI scriptEvent)
        {
            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "deleteRows");
            entry.addParameter(mStrRows);
            scriptEvent.addScriptEntry(entry);
        }        
    }
    class DuplicateRowsAction implements GridAction
    {
        private String mStrRows;

        public DuplicateRowsAction(String strRows)
        {
            mStrRows = strRows;
        }

        @Override
        public void onRecordChanges(GuiScriptEventI scriptEvent)
        {
            GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "duplicateRows");
            entry.addParameter(mStrRows);
            scriptEvent.addScriptEntry(entry);
        }        
    }

    @Override
    public Object getColumns()
    {
        GuiCollection cols = new GuiCollection();

        int colCount = mTable.getColumnCount();
        for (int i = 1; i <= colCount; i++)
        {
            // Row 0 holds the column header styles carrying the column id
            cols.add(getPersonasColumn(mTable.getStyleRowColDirect(0, i).getStringUserAttribute((byte) 2)));
        }

        return cols;
    }
    
    @Override
    public String getPersonasSelectedColumns()
    {
        // Grid column 0 is skipped and the others shifted down by one, so grid column 3 is
        // reported as "2".
        int[] selCols = mTable.getSelectedColumns();
        StringJoiner sj = new StringJoiner(";");
        for (int col : selCols)
        {
            if (col == 0) continue;
            sj.add(col - 1 + ""); 
        }
        return sj.toString();
    }

    @Override
    public void setPersonasSelectedColumns(String _selectedColumns)
    {
        // The parsed values are read two at a time as inclusive from/to pairs in 0-based Personas
        // numbering. Each is shifted by one past grid column 0.
        List<Integer> ranges = collToList(_selectedColumns, ";,");
        // Empty input returns early and leaves the current column selection untouched.
        if (ranges.size() == 0)
        {
            return;
        }
        Iterator<Integer> itr = ranges.iterator();
        // The old selection is cleared only once there is something to select.
        mTable.removeColumnSelectionInterval(0, mTable.getColumnCount());

        while (itr.hasNext())
        {
            mTable.addColumnSelectionInterval(itr.next() + 1, itr.next() + 1);
        }
    }
    
    private void applyPersonasConditionalFormat()
    {
        // Nothing is formatted until a conditional format script id has been set.
        if (mCurCFScriptId == null) return;
        // Conditional format for visible rows if requested
        // If there are rows not yet considered (visible rows not within shown rows bit set) then do the cond format call
        int lastVisibleRow = mTable.getLastVisibleRow();
        // mShownRowsBitSet marks rows already handed to the script. With top row 10, rows 10 to 20
        // marked and last visible row 30, the first clear bit is 21. Since 21 <= 30, the script
        // fires.
        if (mShownRowsBitSet.nextClearBit(m_nCurTopRow) <= lastVisibleRow)
        {
            // There are visible rows not styled, apply conditional format
            firePersonasOnConditionalFormat();
        }
        
        // Mark all visible rows as conditional format taken care of
        mShownRowsBitSet.set(m_nCurTopRow, lastVisibleRow + 1);
    }
    
    public void setRowBackgroundColor(int row, String color)
    {
        // Personas rows are 0-based. Grid row 0 is the header, so data row n is grid row n + 1.
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        // This is the same attribute that setCellBackgroundColor uses and that
        // cleanPersonasCFAttributes resets.
        style.setUserAttribute((byte) 55, colorIdx);
        mTable.setBaseRowStyle(style, gridRow);
    }

    public void setRowTextColor(int row, String color)
    {
        int gridRow = row + 1;
        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 54, colorIdx);
        mTable.setBaseRowStyle(style, gridRow);
    }

    public void setCellBackgroundColor(int row, String columnId, String color)
    {
        // The id resolves to a view position, but styles are stored per model column. After a
        // column move the two differ.
        int column = mTable.convertColumnIndexToModel(getColPosFromID(columnId));
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 55, colorIdx);

        mTable.setStyle(gridRow, column, style);
    }

    public void setCellTextColor(int row, String columnId, String color)
    {
        int column = mTable.convertColumnIndexToModel(getColPosFromID(columnId));
        int gridRow = row + 1;

        int colorIdx = mTable.getCustomColorIndex(color);

        GridCellStyle style = new GridCellStyle();
        style.setUserAttribute((byte) 54, colorIdx);

        mTable.setStyle(gridRow, column, style);
    }

    private void cleanPersonasConditionalFormat()
    {
        cleanPersonasConditionalFormat(0, getRowCount());
    }

    /**
     * Both bounds are inclusive. The no-argument overload starts at row 0 and goes up to
     * getRowCount().
     */
    private void cleanPersonasConditionalFormat(int fromRow, int toRow)
    {
        GridModel model = mTable.getModel();
        int colCount = model.getColumnCount();
        for (int row = fromRow; row <= toRow; row++)
        {
            // The row-wide style and every cell style are reset, because colours can sit at either
            // level.
            cleanPersonasCFAttributes(model.getBaseRowStyle(row));

            for (int col = 0; col < colCount; col++)
            {
                cleanPersonasCFAttributes(model.getStyleAt(row, col));
            }
        }
    }

    private void cleanPersonasCFAttributes(GridCellStyle style)
    {
        // Rows or cells without a style of their own are skipped.
        if (style == null)
        {
            return;
        }

        // Only positive values are reset. A zero value is left as is.
        if (style.getIntUserAttribute((byte) 55) > 0)
        {
            style.setUserAttribute((byte) 55, 0);
        }

        if (style.getIntUserAttribute((byte) 54) > 0)
        {
            style.setUserAttribute((byte) 54, 0);
        }
    }

    /**
     * Converts to a 0-based index. getColPosFromID yields 0 for an id the callers treat as
     * invalid, which gives -1 here.
     */
    public int getColumnIndex(String columnId)
    {
        return getColPosFromID(columnId) - 1;
    }

    public String getColumnName(int columnIndex)
    {
        return getColIDFromPos(columnIndex + 1);
    }

    @Override
    public void borderChanged()
    {
    }

    @Override
    public void colorChanged()
    {
        // Colour and font changes re-apply the styles. The other ambient property changes need no
        // action here.
        updateStyles();
    }

    @Override
    public void dimensionChanged()
    {
    }

    @Override
    public void fontChanged()
    {
        updateStyles();
    }

    @Override
    public void iconChanged()
    {
    }

    @Override
    public void insetsChanged()
    {
    }

    @Override
    public void intChanged()
    {
    }

    @Override
    public void stringChanged()
    {
    }

    @Override
    public void objectChanged()
    {
    }
    
    @Override
    public Object getHorizontalAlign()
    {
        return null;
    }

    @Override
    public String getPersonasSelectedRows()
    {
        return getPersonasSelectedRowsAbsolute();
    }

    public String getPersonasSelectedRowsAbsolute()
    {
        int[] selRows = mTable.getSelectedRows();
        StringJoiner sj = new StringJoiner(";");
        for (int row : selRows)
        {
            // Header row 0 is never reported. The other rows are shifted to 0-based numbering.
            if (row == 0) continue;
            sj.add(row - 1 + ""); 
        }
        return sj.toString();
    }

    @Override
    public void setPersonasSelectedRows(String _selectedRows)
    {
        setPersonasSelectedRowsAbsolute(_selectedRows);
    }

    public void setPersonasSelectedRowsAbsolute(String _selectedRowsAbsolute)
    {
        // Set before any selection change, so selection handlers checking this flag can tell the
        // change came from Personas. It is cleared on both exits.
        mPersonasOnSelectSurpress = true;
        List<Integer> ranges = collToList(_selectedRowsAbsolute, ";,");
        if (ranges.size() == 0)
        {
            mPersonasOnSelectSurpress = false;
            return;
        }
        Iterator<Integer> itr = ranges.iterator();
        // Holding the adjusting state while clearing and adding ranges lets listeners see a single
        // final selection.
        mTable.getSelectionModel().setValueIsAdjusting(true);
        mTable.removeRowSelectionInterval(0, mTable.getRowCount() );

        while (itr.hasNext())
        {
            // The parsed values are read as inclusive from/to pairs, as with columns.
            mTable.addRowSelectionInterval(itr.next() + 1, itr.next() + 1);
        }

        mTable.getSelectionModel().setValueIsAdjusting(false);
        mPersonasOnSelectSurpress = false;
    }

    @Override
    public BasicComponentI findById(String id, String shellId)
    {
        if (id.startsWith("col"))
        {
            // The "col" prefix is stripped before lookup. Toolbar ids are passed on whole.
            return getPersonasColumn(id.substring("col".length()));
        }
        else if (id.startsWith("tbar"))
        {
            return mToolBar.findById(id, shellId);
        }

        return null;
    }

    SapGridColumn getPersonasColumn(String colId)
    {
        // The column cache is created lazily on first lookup.
        if (mPersonasColumns == null)
        {
            mPersonasColumns = new HashMap<String, SapGridColumn>();
        }

        SapGridColumn persCol = mPersonasColumns.get(colId);
        if (persCol == null)
        {
            // Personas column ids may differ from the ABAP field names, so try to map them first
            String abapColId = GuiUtilities.translateToAbapFieldNameFromPersonasFieldName(colId, getAbapColumnNames());
            if (abapColId != null)
            {
                // If a column is already cached under the translated ABAP name, it is returned
                // without being cached under the Personas id.
                persCol = mPersonasColumns.get(abapColId);
                if (persCol == null)
                {
                    // New columns are always keyed and constructed with the id as passed in, not
                    // the translated name.
                    persCol = new SapGridColumn(this, colId);
                    mPersonasColumns.put(colId, persCol);
                }
            }
            else
            {
                persCol = new SapGridColumn(this, colId);
                mPersonasColumns.put(colId, persCol);
            }
        }

        return persCol;
    }

    @Override
    public String getPersonasText()
    {
        String text;
        // Delegate text wins when non-null. Otherwise the title label text is used.
        if (mPersonasDelegate == null) return mTitle.getText();
        else if ((text = mPersonasDelegate.getText()) != null) {return text;}
        else {return mTitle.getText();}
    }

    @Override
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        // The delegate must be a PersonasGuiGridViewI, or this cast throws ClassCastException.
        mPersonasDelegate = (PersonasGuiGridViewI) delegate;
    }

    @Override
    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }

    @Override
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
    {
        mPersonasStyles = personasStyles;
        // The title and toolbar border are refreshed before the UI update, so the repaint picks up
        // the new styles.
        updateTitleToolbarBorder();
        updateUI();
    }


    @Override
    public GuiExternalEvent firePersonasValueChanges()
    {
        // Value changes are not supported on the grid
        return null;
    }

    @Override
    public String getPersonasTooltip()
    {
        return mTitle.getToolTipText();
    }

    class TitleLabel extends JLabel implements PersonasStyleI
    {
        Map<Integer, Map<Integer, String>> mPStyle;

        @Override
        public Map<Integer, Map<Integer, String>> getPersonasStyles()
        {
            return mPStyle;
        }

        @Override
        public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
        {
            mPStyle = personasStyles;
        }
    }

    @Override
    public GuiPersonasI getPersonasService()
    {
        return mPersonasService;
    }

    @Override
    public void setPersonasService(GuiPersonasI service)
    {
        mPersonasService = service;
        // The toolbar is kept on the same Personas service as the grid.
        mToolBar.setPersonasService(service);
    }

    boolean isPersonasAvailable()
    {
        // All three must be present. An active service without a delegate still counts as
        // unavailable.
        return (mPersonasService != null && mPersonasService.isPersonasActive() && mPersonasDelegate != null);
    }

    @Override
    public String getAssociatedLabel()
    {
        return null;
    }

    @Override
    public void personasSelectAll()
    {
        // Suppresses Personas select handling for the duration of selectAll.
        mPersonasOnSelectSurpress = true;
        selectAll();
        mPersonasOnSelectSurpress = false;
    }

    @Override
    public void personasModifyCell(int rowIndex, String columnName, String value) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        // A position of 0 means the id did not resolve to a data column.
        if (getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }
        if (rowIndex < 0 || rowIndex > getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + rowIndex);
        }

        modifyCellS(rowIndex, columnName, value);
    }

    @Override
    public void setGuiHostComponentService(GuiHostComponentServiceI service)
    {
        mGuiHostComponentService = service;
        mToolBar.setGuiHostComponentService(service);
    }

    @Override
    public GuiHostComponentServiceI getGuiHostComponentService()
    {
        return mGuiHostComponentService;
    }

    @Override
    public void personasDoubleClick(int rowIndex, String columnName) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        if (getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }
        if (rowIndex < 0 || rowIndex > getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + rowIndex);
        }

        doubleClick(rowIndex, columnName);
    }

    @Override
    public Integer getPersonasFirstVisibleRow()
    {
        // Converts the grid's row, which counts the header as 0, to 0-based Personas numbering.
        return getFirstVisibleRow() - 1;
    }

    @Override
    public void setPersonasMaxRows(int _maxRows) throws PersonasInvalidArgument
    {
        if (_maxRows < 0)
        {
            throw new PersonasInvalidArgument("Maximum row value is negative: " + _maxRows);
        }
        // The value is stored even when no resize follows. Zero means "no limit", and
        // getPersonasMaxRows then reports the visible row count.
        int oldMaxRows = mPersMaxRows;
        mPersMaxRows = _maxRows;
        if (_maxRows <= 0 || _maxRows == oldMaxRows || mPersonasService == null)
        {
            return;
        }

        // Height needed to show the header row and the requested number of rows
        int maxHeight = mTable.getRowHeight(0) + mTable.getRowHeight() * _maxRows;
        if (mTable.getHorizontalScrollBar().isVisible())
        {
            maxHeight += mTable.getCorner("LOWER_LEADING_CORNER").getHeight();
        }
        Insets insets = mTable.getInsets();
        maxHeight += insets.top + insets.bottom;
        // A positive delta shrinks the component and a negative one grows it. A 400-pixel table
        // against 225 gives 175, so a 500-pixel panel is resized to 325.
        int delta = mTable.getHeight() - maxHeight;

        // Only the height is changed
        mPersonasService.updatePersonasSize(new Rectangle(-1, -1, -1, getHeight() - delta));

    }

    @Override
    public Object getPersonasMaxRows()
    {
        return (mPersMaxRows > 0) ? mPersMaxRows : getVisibleRowCount();
    }

    @Override
    public void setPersonasCurrentCell(int row, String columnName) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange
    {
        // Row -1 is accepted and maps to grid row 0, the header.
        if (row < -1 || row > mTable.getRowCount())
        {
            throw new PersonasRowIndexOutOfRange("Invalid row: " + row);
        }
        if (columnName == null || getColPosFromID(columnName) == 0)
        {
            throw new PersonasWrongColumnName("Invalid column name: " + columnName);
        }

        setCurrentCellRowPosColID(row + 1, columnName);
    }

    public ArrayList<String> getAbapColumnNames()
    {
        final ArrayList<String> coll = new ArrayList<String>();

        // The list is filled inside the Runnable and read after safeRunWait returns. Column 0 is
        // skipped as in getColumns.
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                int colCount = mTable.getColumnCount();
                for (int i = 1; i <= colCount; i++)
                {
                    coll.add(getColID(i));
                }
            }
        });

        return coll;
    }
    /**
     * Each action writes the script call that replays its change.
     */
    interface GridAction
    {
        void onRecordChanges(GuiScriptEventI scriptEvent);
    }
}
