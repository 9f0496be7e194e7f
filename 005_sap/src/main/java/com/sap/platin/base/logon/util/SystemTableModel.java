package com.sap.platin.base.logon.util;

import com.sap.platin.base.logon.GuiLogon;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * The SystemTableModel implements a TableModel for the connected systems.
 */
public class SystemTableModel implements TableModel, TreeSelectionListener, ListModel, TreeModelListener
{
    private NodeSystemListModel mTTModel;
    private ArrayList<TableModelListener> mListener;
    private ArrayList<ListDataListener> mListListener;
    private boolean mConnectionsOnly = false;
    private GuiLogon mGuiLogon;
    /**
     * Rows are built lazily on the first getRowCount and stay cached until fireModelChanged sets
     * this back to null.
     */
    private ArrayList<SystemListElement> mTreeChildren; //cache of the rows shown


    /** 
     * Constructs the SystemTableModel.
     * @param model the NodeSystemListModel instance
     * @param guiLogon the GuiLogon instance
     */
    public SystemTableModel(NodeSystemListModel model, GuiLogon guiLogon)
    {
        mTTModel = model;
        mTTModel.addTreeModelListener(this);
        mListListener = new ArrayList<ListDataListener>();
        mListener = new ArrayList<TableModelListener>();
        mGuiLogon = guiLogon;
        //Give the model a chance to do the preselection
        //or other things; it's all done in internal data
        model.setupInternalData(this);
    }

    /**
     * Sets wheter only currently open connections should be shown or
     * all relevant ones.
     * @param all true Do show only open connections else false.
     */
    public void setConnectionOnly(boolean all)
    {
        if(mConnectionsOnly != all){
            mConnectionsOnly = all;
            fireModelChanged();
        }
    }

    /**
     * Registers the specified listener with this model.
     * @param l The listener.
     */
    public void addTableModelListener(TableModelListener l)
    {
        mListener.add(l);
    }

    /**
     * Removes the specified listener from this model.s
     * @param l The listener.
     */
    public void removeTableModelListener(TableModelListener l)
    {
        mListener.remove(l);
    }


    /**
     * One changed row is sent to both the table listeners and the list listeners.
     */
    void fireDataChanged(final int row)
    {
        for (int i = 0; i < mListener.size(); i++) {
            TableModelEvent ev  = new TableModelEvent(this, row);
            TableModelListener listener = mListener.get(i);
            listener.tableChanged(ev);
        }
        if(mListListener != null){
            for (int i = 0; i < mListListener.size(); i++) {
                ListDataListener listener = mListListener.get(i);
                ListDataEvent listEv = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, row, row);
                listener.contentsChanged(listEv);
            }
        }
    }

    /**
     * Update the model.
     */
    public void fireModelChanged()
    {
        int oldRowCount = 0;
        if (null != mTreeChildren)
        {
            oldRowCount = mTreeChildren.size();
        }

        //invalidate the cached values
        mTreeChildren = null;

        for (int i = 0; i < mListener.size(); i++)
        {
            TableModelEvent ev = new TableModelEvent(this);
            TableModelListener listener = mListener.get(i);
            listener.tableChanged(ev);
        }

        if (mListListener != null)
        {
            for (int i = 0; i < mListListener.size(); i++)
            {
                ListDataListener listener = mListListener.get(i);
                if (oldRowCount > 0)
                {
                    ListDataEvent listEv = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, 0, oldRowCount-1);
                    listener.intervalRemoved(listEv);
                }
                // getSize reloads the cache, so the new rows are fetched once, for the first list
                // listener.
                if (getSize() > 0)
                {
                    ListDataEvent listEv = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, 0, getSize()-1);
                    listener.intervalAdded(listEv);
                }
            }
        }
    }

    /**
     * Returns a class for the given column.
     *
     * @param   columnIndex  The column.
     * @return  One of <code>String.class</code>, <code>Icon.class</code> or <code>SystemListElement.class</code>.
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        Class<?> clazz = String.class;
        SystemListModel.ColumnType ct = getColumnType(columnIndex);
        if(ct == SystemListModel.ColumnType.Info)
            clazz = Icon.class;
        else if(ct == SystemListModel.ColumnType.Tree)
            clazz = SystemListElement.class;
        return clazz;
    }

    /**
     * Returns the column count.
     * @return  The column count of the underlying model.
     */
    public int getColumnCount()
    {
        return mTTModel.getColumnCount();
    }

    /**
     * Returns the column name for the given column.
     * @param   columnIndex The column.
     * @return  The name of the column's type.
     */
    public String getColumnName(int columnIndex)
    {
        return mTTModel.getColumnName(getColumnType(columnIndex));
    }


    public String getColumnName(SystemListModel.ColumnType ct) { 
        return mTTModel.getColumnName(ct);
    }

    public SystemListModel.ColumnType getColumnType(int column) {
        return mTTModel.getColumnType(column);
    }


    /**
     * Returns the number of children of the connected systems.
     * @return  The number.
     */
    public int getRowCount() {
        int rowCount = 0;

        if (mTreeChildren == null)
        {
            if(mConnectionsOnly) {
                mTreeChildren = mTTModel.getConnectionElements();
            } else {
                // With no tree selection this returns 0 and leaves the cache null, so every call
                // asks the tree again.
                TreePath path = mGuiLogon.getTree().getSelectionPath();
                if (path == null) {
                    return 0;
                }

                SystemListElement elem = (SystemListElement)path.getLastPathComponent();
                // When a leaf is selected, its siblings are shown by listing its parent's
                // children.
                if (elem.isLeaf()) {
                    elem = elem.getParent();
                }
                mTreeChildren = mTTModel.childrenAll(elem);
            }
        }
        
        rowCount = mTreeChildren.size();
        return rowCount;
    }

    /**
     * Returns the element for the given row.
     * @param   rowIndex The row.
     * @param columnIndex the column index
     * @return  The <code>SystemListElement</code> or <code>null</code>.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        SystemListElement sle = null;

        // At the moment a single value is asked for the tree;
        if (mTreeChildren == null)
        {
            getRowCount();
        }

        // The lower bound is checked here; an index at or past the row count throws from
        // ArrayList.get.
        if ((mTreeChildren != null) && (rowIndex >= 0) && (mTreeChildren.size() != 0))
        {
            sle = mTreeChildren.get(rowIndex);

            // Without a column the element itself is returned.
            Object value = sle;
            // A negative column, as passed by getElementAt, returns the element itself.
            if(columnIndex >= 0){
                SystemListElement displayTarget = sle;
                // Description and URL come from the link target; tree, icon and type columns use
                // the link element itself.
                if(sle.isLink()){
                    // Display link target.
                    displayTarget = sle.getLinkTarget();
                    if(displayTarget == null)
                        displayTarget = sle;
                }

                SystemListModel.ColumnType ct = getColumnType(columnIndex);
                // An unknown column type returns the element itself.
                if(ct == null){
                }else if(ct == SystemListModel.ColumnType.Tree)
                    value = sle;
                else if(ct == SystemListModel.ColumnType.Desc)
                    value = displayTarget.getSystemDescription();
                else if(ct == SystemListModel.ColumnType.ConnStr)
                   value = SystemListModel.getConnectionURL(displayTarget, false);
                else if(ct == SystemListModel.ColumnType.Info)
                    value = mGuiLogon.getCellRenderer().setLeafIcon(sle);
                else if(ct == SystemListModel.ColumnType.Type)
                    value = mGuiLogon.getCellRenderer().getTypeText(sle);

            }
            return value;
        }

        return null;
    }

    /**
     * Returs always false, since we provide no edit functionality.
     * @param   rowIndex Row index.
     * @param   columnIndex Column index.
     * @return  false
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Set the value. Not implemented.
     *
     * @param   aValue      Value.
     * @param   rowIndex    Row index.
     * @param   columnIndex Column index.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    /**
     * Detect tree selection change.
     *
     * @param   e   Selection event.
     */
    public void valueChanged(TreeSelectionEvent e)
    {
        fireModelChanged();
    }

    public void addListDataListener(ListDataListener l)
    {
        mListListener.add(l);
    }

    public void removeListDataListener(ListDataListener l)
    {
        mListListener.remove(l);
    }


    public Object getElementAt(int index)
    {
        return getValueAt(index, -1);
    }

    public int getSize()
    {
        return getRowCount();
    }

    /**
     * Notification from TreeModel; ignored.
     * @param e the TreeModel-Event
     */
    public void treeNodesChanged(TreeModelEvent e) {}

    /**
     * Notification from TreeModel -> signal data change.
     * // Used for list behaviour.
     * @param e the TreeModel-Event
     */
    public void treeNodesInserted(TreeModelEvent e)
    {
        fireModelChanged();
    }

    /**
     * Notification from TreeModel -> signal data change.
     * // Used for list behaviour.
     * @param e the TreeModel-Event
     */
    public void treeNodesRemoved(TreeModelEvent e)
    {
        fireModelChanged();
    }

    /**
     * Notification from TreeModel -> signal data change.
     * // Used for list behaviour.
     * @param e the TreeModel-Event
     */
    public void treeStructureChanged(TreeModelEvent e)
    {
        fireModelChanged();
    }
}
