package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.api.Standard.TableColumnBase;
import com.sap.platin.wdp.api.Standard.TableColumnHAlign;
import com.sap.platin.wdp.api.Standard.TableColumnSortDirection;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

import java.awt.Point;

import javax.swing.SwingConstants;

/**
 * Control adapter for a single column of a Table; the Swing view object is looked up through the
 * parent table, never held here.
 */
public class TableColumn extends TableColumnBase
{
    // cache value on first request to getColumnIndex() :
    private int mColumnIndex = -1;

    /**
     * Only trigger 3 (sort) is handled; any other trigger is left to the superclass alone.
     */
    protected void processWdpStateChange(WdpStateChangedEvent ev)
    {
        super.processWdpStateChange(ev);
        switch (ev.getTrigger())
        {
            // sort trigger
            case 3 :
                TableColumnSortDirection sortDirection = (TableColumnSortDirection)ev.getParameters()[1];
                Table tbl = getParentTable();
                // A sort is applied and reported only when the table listens for onSort and
                // sortState is bound, matching isSortEventActive().
                if (tbl != null && tbl.isEventActive("onSort") && isPropertyBound("sortState"))
                {
                    boolean multiColSorting = tbl.isWdpMultiColSorting();
                    // In single-column sorting the other columns' states are cleared first, so
                    // only this column ends up with a sort direction.
                    if (!multiColSorting)
                        tbl.clearSortStates(); // clear this state in other columns:
                    setWdpSortState(sortDirection);
                    // The sort event is built after the state is set, so listeners see the new
                    // direction on this column.
                    WdpActionEvent aev = tbl.new SortEvent(getUIElementId(), sortDirection, multiColSorting);
                    fireEvent(aev);
                }
                break;
        }
    }

    /**
     * Child ids take the form idBase[elementIndex]; with no binding info the brackets stay empty,
     * e.g. "cell[]".
     */
    public String getIdForChild(BasicComponentI child)
    {
        WdpComponent wdc = (WdpComponent)child;
        ResolutionInfo ri = wdc.getBindingInfo();
        String index = "";
        if (ri != null)
        {
            index += ri.getElementIndex();
        }
        return child.getIdBase() + "[" + index + "]";
    }

    /**
     * A null component is ignored; a component that is not a TableColumnViewI gets only the
     * superclass setup.
     */
    protected void setupComponentImpl(Object c)
    {
        if (c == null)
        {
            return;
        }
        super.setupComponentImpl(c);
        // Only handle our own component implementation here, ignore any others:
        if (!(c instanceof TableColumnViewI))
            return;
        TableColumnViewI tc = (TableColumnViewI)c;
        tc.setColumnData(this);

        String txt;
        // The summary block runs only when the WDPTABLESUMMARY trace is on and changes no state.
        if (T.race("WDPTABLESUMMARY"))
        {
            TableCellEditorI tce = getWdpTableCellEditor();
            txt = tce != null ? GuiObjectInfo.getClassId(tce) : "<null>";
            String primary = tce != null ? ((WdpComponent)tce).getPrimaryAttribute() : "";
            BindingKey key = tce != null ? ((WdpComponent)tce).getPropertyKey(primary) : null;
            T.race("WDPTABLESUMMARY", "----------------------------------------------------------------------");
            T.race("WDPTABLESUMMARY",
                   "Table column      : " + getColumnIndex() + " Id: " + getColumnId() + " @"
                           + Integer.toHexString(System.identityHashCode(this)));
            T.race("WDPTABLESUMMARY", "Column delegate   : "
                    + GuiObjectInfo.trimClassName(tc.getClass().getName()) + "@"
                    + Integer.toHexString(System.identityHashCode(tc)));
            T.race("WDPTABLESUMMARY", "Cell editor class : " + txt);
            T.race("WDPTABLESUMMARY", "   Primary key    : " + String.valueOf(key));
            T.race("WDPTABLESUMMARY", "Header Value      : " + getColumnHeader());
            T.race("WDPTABLESUMMARY", "width             : " + getWdpWidth());
            // This cast assumes the column delegate is also a Swing TableColumn.
            T.race("WDPTABLESUMMARY", "minWidth          : " + ((javax.swing.table.TableColumn)tc).getMinWidth());
            T.race("WDPTABLESUMMARY", "prefWidth         : " + ((javax.swing.table.TableColumn)tc).getPreferredWidth());
            T.race("WDPTABLESUMMARY", "maxWidth          : " + ((javax.swing.table.TableColumn)tc).getMaxWidth());
            T.race("WDPTABLESUMMARY", "visible           : " + isVisible());
            T.race("WDPTABLESUMMARY", "sortState         : " + getWdpSortState());
        }
    }

    protected void resetDelegate()
    {
    // no-op
    }

    /**
     * get WdpSortEventActive property.
     * <p>
     * Mark that the data of the Table may be resorted. This is "true", if the 'sortState'
     * property of the column is bound and the 'onSort' event of the parent table is active.
     * </p>
     */
    public boolean isSortEventActive()
    {
        boolean retVal = false;
        Table tbl = getParentTable();
        if (tbl != null)
            retVal = tbl.isEventActive("onSort") && isPropertyBound("sortState");
        return retVal;
    }

    public boolean isColSelectionEventActive()
    {
        boolean retVal = false;
        Table tbl = getParentTable();
        if (tbl != null)
            retVal = tbl.isEventActive("onColSelect");
        return retVal;
    }

    public boolean isColumnActionActive()
    {
        return isEventActive("onAction");
    }

    /**
     * Overwritten to get the component really used by the view.
     */
    public Object getAWTComponent()
    {
        Object retVal = null;
        Table tbl = getParentTable();
        if (tbl != null)
        {
            TableViewI jtc = (TableViewI)tbl.getAWTComponent();
            if (jtc != null)
                retVal = jtc.getColumnDelegate(getColumnIndex());
        }
        return retVal;
    }

    /**
     * Returns the aligment of the header column item. Will return one of the SwingConstants CENTER, LEFT, RIGHT,
     * LEADING or TRAILING.
     * 
     * @return the align-parameter of the Header
     */
    public int getHeaderAlignment()
    {
        TableColumnHAlign ha = getWdpHAlign();
        int align = SwingConstants.LEADING;
        // Enum values map as 1 to CENTER, 2 and 7 to LEADING, 3 and 5 to TRAILING, 4 to LEFT, 6 to
        // RIGHT; anything else becomes LEADING.
        switch (ha.intValue())
        {
            case TableColumnHAlign.CENTER_VALUE :
                align = SwingConstants.CENTER;
                break;
            case TableColumnHAlign.LEFT_VALUE :
            case TableColumnHAlign.BEGINOFLINE_VALUE :
                align = SwingConstants.LEADING;
                break;
            case TableColumnHAlign.RIGHT_VALUE :
            case TableColumnHAlign.ENDOFLINE_VALUE :
                align = SwingConstants.TRAILING;
                break;
            case TableColumnHAlign.FORCEDLEFT_VALUE :
                align = SwingConstants.LEFT;
                break;
            case TableColumnHAlign.FORCEDRIGHT_VALUE :
                align = SwingConstants.RIGHT;
                break;
            default :
                align = SwingConstants.LEADING;
        }
        return align;
    }

    /**
     * @see com.sap.platin.wdp.api.Standard.TableColumnBase#setAWTComponent(Object)
     */
    protected void setAWTComponent(Object component)
    {
    // Intentionally does not store the view component.
    }

    /**
     * @see com.sap.platin.wdp.api.Standard.TableColumnBase#cleanUp()
     */
    public void cleanUp()
    {
        super.cleanUp();
    }

    /**
     * Get the preferred location where a message should be shown on a child's behalf.
     * 
     */
    public Point getMessageLocationForChild(WdpComponent child, BindingKey key)
    {
        Point retVal = null;

        // Assumes a parent table with a view exists; a null here throws, unlike getAWTComponent().
        Table table = getParentTable();
        TableViewI view = (TableViewI)table.getAWTComponent();

        // Figure out the column and row indexes to determine the vertical
        // and horizontal offsets to use.
        int columnIndex = getColumnIndex();
        int rowIndex = getRowIndexForKey(key);

        retVal = view.getMessageLocationForChild(rowIndex, columnIndex);
        return retVal;
    }

    /**
     * Moves focus to the cell at this column and the row that the key resolves to.
     */
    public void focusChild(WdpComponent child, BindingKey key)
    {
        Table table = getParentTable();
        TableViewI view = (TableViewI)table.getAWTComponent();

        // Figure out the column and row indexes to determine the vertical
        // and horizontal offsets to use.
        int columnIndex = getColumnIndex();
        int rowIndex = getRowIndexForKey(key);

        view.focusCell(rowIndex, columnIndex);
    }

    /**
     * Will be called when an error value change occurs to show the list.
     * 
     */
    public void showListOnChild(WdpComponent child, BindingKey key)
    {
        Table table = getParentTable();
        TableViewI view = (TableViewI)table.getAWTComponent();

        // Figure out the column and row indexes to determine the vertical
        // and horizontal offsets to use.
        int columnIndex = getColumnIndex();
        int rowIndex = getRowIndexForKey(key);

        view.showListOnCell(rowIndex, columnIndex);
    }

    /**
     * Return the index of the row, based on the supplied key specific for the individual cell.
     * 
     * @param key the key
     * @return the rowindex in the table.
     */
    private int getRowIndexForKey(BindingKey key)
    {
        int retVal = -1;
        Table table = getParentTable();
        // The row is the key's index at the table's row binding (its dataSource).
        retVal = key.getIndexAt(table.getKeyWdpDataSource());
        return retVal;
    }

    /**
     * Return the index of this column in the parent table. The index is looked up among the table's columns once and
     * then cached.
     * 
     * @return the index of the column
     */
    public int getColumnIndex()
    {
        Table table = getParentTable();
        // The search runs only while the index is still -1; once found it is never recomputed, so
        // moving a column in the table leaves a stale value. Without a parent table, or when not
        // found, -1 is returned.
        if (table != null && mColumnIndex < 0)
        {
            TableColumn[] columns = table.getWdpColumns();
            for (int i = 0; i < columns.length; i++)
            {
                if (columns[i] == this)
                {
                    // We found ourselves...
                    mColumnIndex = i;
                    break;
                }
            }
        }
        return mColumnIndex;
    } // getColumnIndex()

    /**
     * Methods gets the parent table adapter.
     */
    public Table getTableAdapter()
    {
        return getParentTable();
    }

    /**
     * Return the first parent that is positioned inside a Table UIElement. This will search through all parent
     * containers until it find a container that is an instance of Table, an then return this container.
     * 
     * @return the parent table.
     */
    protected Table getParentTable()
    {
        // Walks up the container chain; returns null when no ancestor is a Table.
        BasicContainerI pc = getParentContainer();
        while (pc != null && !(pc instanceof Table))
        {
            pc = pc.getParentContainer();
        }
        return (Table)pc;
    }
}
