package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Standard.TableColumnGroupBase;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * A group of columns in a {@link Table}.
 * 
 */
public class TableColumnGroup extends TableColumnGroupBase implements Comparable<TableColumnGroup>
{
    
    /**
     * Flattened list of leaf columns, built lazily and reset in preSetup and cleanUp.
     */
    private List<TableColumn> mColumns = null;
    
    public List<TableColumn> getColumns()
    {
        if (mColumns == null)
            mColumns = getColumns(this);
        return mColumns;
    }
    
    /**
     * Nested groups are expanded depth-first, so the list keeps the columns in left-to-right
     * order.
     */
    private List<TableColumn> getColumns(TableColumnGroup group)
    {
        List<TableColumn> retVal = new ArrayList<TableColumn>();
        AbstractTableColumn[] columns = group.getWdpColumns();
        for (int i = 0; i < columns.length; i++)
        {
            BasicComponentI column = columns[i];
            if (column instanceof TableColumnGroup)
                retVal.addAll(getColumns((TableColumnGroup)column));
            else if (column instanceof TableColumn)
                retVal.add((TableColumn)column);
        }
        return retVal;
    }
    
    public void processXml()
    {        
        super.processXml();
        WdpDataManagerI dataMgr = getDataManager();

        // When visible is bound, every leaf column listens to the group's visible key; cleanUp
        // removes the same listeners.
        if (isPropertyBound("visible"))
        {
            for (Iterator<TableColumn> iterator = getColumns().iterator(); iterator.hasNext();)
            {
                TableColumn tc = iterator.next();
                dataMgr.addValueChangeListener(getKeyWdpVisible(), tc);
            }
        }
    }
    
    @Override
    public boolean isVisible()
    {
        // A group counts as visible only if it is visible itself and at least one of its columns
        // is; an empty group is never visible.
        final boolean hierarchyVisible = super.isVisible();
        boolean columnsVisible = false;
        final List<TableColumn> columns = getColumns();
        for (Iterator<TableColumn> iterator = columns.iterator(); iterator.hasNext();)
        {
            TableColumn col = iterator.next();
            columnsVisible |= col.isVisible();
        }
        return hierarchyVisible && columnsVisible;
    }
    
    public TableColumn getFirstColumn()
    {
        TableColumn retVal = null;
        final List<TableColumn> columns = getColumns();
        if (columns != null && !columns.isEmpty())
            retVal = columns.get(0);
        return retVal;
    }

    public TableColumn getLastColumn()
    {
        TableColumn retVal = null;
        final List<TableColumn> columns = getColumns();
        if (columns != null && !columns.isEmpty())
            retVal = columns.get(columns.size() - 1);
        return retVal;
    }

    public void cleanUp()
    {
        super.cleanUp();
        WdpDataManagerI dataMgr = getDataManager();

        if (isPropertyBound("visible"))
        {
            for (Iterator<TableColumn> iterator = getColumns().iterator(); iterator.hasNext();)
            {
                TableColumn tc = iterator.next();
                dataMgr.removeValueChangeListener(getKeyWdpVisible(), tc);
            }
        }
        // Reset after removing the listeners, because the removal loop needs the cached list.
        mColumns = null;
    }
    
    @Override
    protected void preSetup()
    {
        mColumns = null;
    }
    
    /**
     * Returns the aligment of the header column group item. Always returns CENTER.
     * 
     * @return the align-parameter of the Header
     */
    public int getHeaderAlignment()
    {
        return SwingConstants.CENTER;
    }

    public void dumpColSpan()
    {
        TableColumn first = getFirstColumn();
        TableColumn last = getLastColumn();
        if (first != null && last != null)
            System.err.print(getUIElementId() + ", \"" + getColumnHeader() + "\" ["
                    + getFirstColumn().getColumnIndex() + "-" + getLastColumn().getColumnIndex() + "]   ");
        else
            System.err.print(getUIElementId() + ", \"" + getColumnHeader() + "\" [no columns]");
    }

    /**
     * Comparable interface that is used for sorting columngroups. Uses the first column and the last column to compare.
     * 
     * @param that the second object to compare against.
     * 
     * @return 1 if this is bigger, -1 if this is smaller or 0 if they are equal.
     */
    public int compareTo(TableColumnGroup that)
    {
        // Groups are ordered by their column ranges: ranges 0-2 and 3-5 give -1, while overlapping
        // ranges compare as 0. Empty groups sort first.
        int retVal = 0;
        if (this != that)
        {
            TableColumn thisFirst = getFirstColumn();
            TableColumn thisLast = getLastColumn();
            TableColumn thatFirst = that.getFirstColumn();
            TableColumn thatLast = that.getLastColumn();
            // both columns have no columns (shouldn't happen) :
            if ((thisFirst == null || thisLast == null) && (thatFirst == null || thatLast == null))
                retVal = 0;
            else
            // this colgroup has no columns, so:
            if ((thisFirst == null || thisLast == null) && (thatFirst != null && thatLast != null))
                retVal = -1;
            else
            // that colgroup has no columns, so:
            if ((thisFirst != null && thisLast != null) && (thatFirst == null || thatLast == null))
                retVal = 1;
            // this colgroup is after that colgroup, so:
            else if (thisFirst.getColumnIndex() > thatLast.getColumnIndex())
                retVal = 1;
            // this colgroup is before that colgroup, so:
            else if (thisLast.getColumnIndex() < thatFirst.getColumnIndex())
                retVal = -1;
            // otherwise the groups overlap and are treated as equal
        }
        return retVal;
    }

    /** 
     * Returns true if this columgroup "contains" 
     * the column addressed by index,  that is, if the 
     * index of the column is greater than or equal
     * to the index of the first column in this colmgroup and 
     * index of the last column in this colmngroup
     * is less than or eq. to the index of the addressed column.
     * @param index the index of column
     * @return true if column is in this colgroup
     */

    public boolean containsColumn(final int index)
    {
        // Throws if the group has no columns, because getFirstColumn() then returns null.
        return getFirstColumn().getColumnIndex() <= index && getLastColumn().getColumnIndex() >= index;
    }

    /** 
     * Returns true if this columgroup "contains" 
     * the given column,  that is, if the 
     * index of this column is greater than or equal
     * to the index of the first column in this colmgroup and 
     * index of the last column in this colmngroup
     * is less than or eq. to the index of the given column.
     * @param column a column
     * @return true if column is in this colgroup
     */

    public boolean containsColumn(final TableColumn column)
    {
        // Same rule as the int variant: an empty group throws.
        final int index = column.getColumnIndex();
        return getFirstColumn().getColumnIndex() <= index && getLastColumn().getColumnIndex() >= index;
    }

}
