package com.sap.jnet.u.g.c.treetable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A default base model of AbstractModel that uses ITreeTableNode and
 * IUserObject.
 */
public class DefaultModel extends AbstractModel {

    /**
     * Describes one column: the header object, an optional unique key and the content class, which
     * picks the cell handler.
     */
    class ColumnInfo {
        Object object;
        Object key;
        Class c;
        ColumnInfo() {
            super();
        }
        /**
         * Refuses a non-null key that equals a key already in the model, but does not check
         * entries created with the no-argument constructor.
         */
        ColumnInfo(final Object object, final Object key, final Class c) {
            super();
            this.object = object; // maybe of different class, e.g. string
            this.key = key;
            this.c = c;
            if (null != key) {
                ArrayList nodes = DefaultModel.this.columnInfo;
                for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                    Object key0 = ((ColumnInfo)it.next()).key;
                    // A duplicate key is refused; setColumn hides the key of the column it replaces.
                    if (null != key0 && key.equals(key0)) throw new RuntimeException("duplicate key: " + key);
                }
            }
        }
    }

    protected ArrayList columnInfo;
    protected int treeColumn = -1;
    
    /**
     * The Object class is looked up once and cached in a static field shared with HeaderModel.
     */
    private final Class DEFAULT_CLASS = (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass;
    static Class objectClass, treeCellHandlerClass, comboCellHandlerClass;
    
    /**
     * Creates a model for the given root without columns.
     */
    DefaultModel(final ITreeTableNode root) {
        super();
        setRoot(root);
        this.columnInfo = new ArrayList();
    }

    /**
     * @param columnObjects the column object to be applied for the header line
     * @param columnKeys A set of unique string keys. Each key correspond via
     *        index with a column object.
     */
    public DefaultModel(final ITreeTableNode root, final Collection columnObjects, final Collection columnKeys) {
        this(root);
        // Objects and keys are paired by iteration order, so both collections need a matching,
        // stable order.
        if (columnObjects.size() != columnKeys.size()) {
            throw new RuntimeException("different size of column objects and keys");
        }
        Iterator itObjects = columnObjects.iterator();
        Iterator itKeys = columnKeys.iterator();
        while (itObjects.hasNext()) {
            // The no-argument constructor skips the duplicate key check, so duplicate keys given
            // here are accepted.
            ColumnInfo info = new ColumnInfo();
            info.object = itObjects.next(); // column object may be of arbitrary class
            info.key = itKeys.next();
            info.c = DEFAULT_CLASS;
            this.columnInfo.add(info);
        }
    }

    /**
     * Returns a single column model for the header objects of the nodes.
     */
    public TableModel getHeaderModel() {
        HeaderModel header = new HeaderModel(this, (ITreeTableNode)getRoot());
        header.setTree(getTree());
        // The header model shares the listener list, so its events reach the same listeners.
        header.tableModelListeners = this.tableModelListeners;
        return header;
    }

    /**
     * @param key
     *        the key of a column
     * @return the model index (independent on column movements) for the given
     *         key. -1 if the key cannot be found.
     */
    public int getModelIndexForKey(final String key) {
        int index = 0;
        for (Iterator it = this.columnInfo.iterator(); it.hasNext(); index++) {
            Object key0 = ((ColumnInfo)it.next()).key;
            if (null != key0 && key.equals(key0)) return index;
        }
        return -1;
    }

    /**
     * @param key
     *        the key of a column
     * @return the view (movable) column index for the column with the given
     *         key. -1, if the key cannot be found.
     */
    public int getViewIndexForKey(final String key) {
        int modelIndex  = getModelIndexForKey(key);
        if (modelIndex == -1) return -1;
        JTreeTable tab = getTree().getTable();
        return tab.convertColumnIndexToView(modelIndex);
    }
    
    /**
     * Adds another column behind the last existing one. The column's content
     * class is by default the object class.
     *
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     */
    public void addColumn(final String columnObject, final String columnKey) {
        addColumn(columnObject, columnKey, DEFAULT_CLASS);
    }

    /**
     * Adds another column behind the last existing one.
     *
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     * @param c The column's content class.
     */
    public void addColumn(final String columnObject, final String columnKey, final Class c) {
        // A TreeCellHandler column becomes the only tree column; the previous tree column goes
        // back to Object.
        if (c == (treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass)) { // tree cell handler
            if (this.treeColumn != -1) { // re-set old tree column, if existent
                ((ColumnInfo)this.columnInfo.get(this.treeColumn)).c = DEFAULT_CLASS;
            }
            // The new column is appended, so its index is the size before the add.
            this.treeColumn = this.columnInfo.size(); // new tree column
        }
        this.columnInfo.add(new ColumnInfo(columnObject, columnKey, c));
    }

    /**
     * Sets a column at a given index.
     *
     * @param columnIndex a column index smaller or equal than the current
     *        number of columns
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     */
    public void setColumn(final int columnIndex, final String columnObject, final String columnKey) {
        setColumn(columnIndex, columnObject, columnKey, DEFAULT_CLASS);
    }

    /**
     * Sets a column at a given index.
     *
     * @param columnIndex a column index smaller or equal than the current
     *        number of columns
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     * @param c The column's content class.
     */
    public void setColumn(final int columnIndex, final String columnObject, final String columnKey, final Class c) {
        if (c == (treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass)) { // tree cell handler
            if (this.treeColumn != -1) { // re-set old tree column, if existent
                ((ColumnInfo)this.columnInfo.get(this.treeColumn)).c = DEFAULT_CLASS;
            }
            this.treeColumn = columnIndex; // new tree column
        }
        final ColumnInfo old = (ColumnInfo)this.columnInfo.get(columnIndex);
        final Object oldKey = old.key;
        old.key = null;
        try {
            this.columnInfo.set(columnIndex, new ColumnInfo(columnObject, columnKey, c));
        } finally {
            old.key = oldKey;
        }
    }

    /**
     * Inserts another column at a given index.
     *
     * @param columnIndex a column index smaller or equal to the current number
     *        of columns
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     */
    public void insertColumn(final int columnIndex, final String columnObject, final String columnKey) {
        insertColumn(columnIndex, columnObject, columnKey, DEFAULT_CLASS);
    }

    /**
     * Inserts another column at a given index.
     *
     * @param columnIndex a column index smaller or equal to the current number
     *        of columns
     * @param columnObject must respond to toString() in order to be shown in
     *        the header line
     * @param columnKey the unique key of the column
     * @param c The column's content class.
     */
    public void insertColumn(final int columnIndex, final String columnObject, final String columnKey, final Class c) {
        if (c == (treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass)) { // tree cell handler
            if (this.treeColumn != -1) { // re-set old tree column, if existent
                ((ColumnInfo)this.columnInfo.get(this.treeColumn)).c = DEFAULT_CLASS;
            }
            // An ordinary column inserted at or before the tree column shifts treeColumn by one.
            this.treeColumn = columnIndex; // new tree column
        } else if (this.treeColumn != -1 && columnIndex <= this.treeColumn) {
            this.treeColumn++;
        }
        this.columnInfo.add(columnIndex, new ColumnInfo(columnObject, columnKey, c));
    }

    /**
     * Removes a column.
     *
     * @param columnIndex the index of the column to remove
     */
    public void removeColumn(final int columnIndex) {
        if (columnIndex == treeColumn) {
            // Removing a column before the tree column shifts treeColumn down by one.
            treeColumn = -1; // no more a tree column
        } else if (columnIndex < treeColumn) {
            treeColumn--;
        }
        this.columnInfo.remove(columnIndex);
    }

    public boolean isModelCellEditable(final int row, final int column) {
        return isModelCellEditable(nodeForRow(row), column);
    }

    private boolean isModelCellEditable(final Object object, final int column) {
        boolean editable = false;
        if (null != object && object instanceof ITreeTableNode) {
            final IUserObject usrObj = ((ITreeTableNode)object).getUserObject(column);
            if (null != usrObj) editable = usrObj.isEditable();
        }
        return editable;
    }

    /**
     * The tree column is always editable, other cells follow their user object.
     */
    public boolean isCellEditable(final Object object, final int column) {
        // The tree column is editable whatever its user object says.
        if (column == this.treeColumn) return true;
        return isModelCellEditable(object, column);
    }

    /**
     * Implements TreeModel
     */
    public Object getChild(final Object object, final int index) {
        if (object instanceof TreeNode) {
            return ((TreeNode)object).getChildAt(index);
        }
        return null;
    }

    /**
     * Implements TreeModel
     */
    public int getChildCount(final Object object) {
        if (object instanceof TreeNode) {
            return ((TreeNode)object).getChildCount();
        }
        return 0;
    }

    public int getIndexOfChild(final Object object, final Object child) {
        // Children are compared with equals, and -1 is returned when no child matches.
        for (int i = 0; i < getChildCount(object); i++) {
            if (getChild(object, i).equals(child)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isLeaf(final Object object) {
        return getChildCount(object) == 0;
    }

    public void valueForPathChanged(final TreePath path, final Object newValue) {
    }

    public int getColumnCount() {
        return this.columnInfo.size();
    }

    public String getColumnName(final int columnIndex) {
        final ColumnInfo info = (ColumnInfo)this.columnInfo.get(columnIndex);
        // The header text is toString of the column object, or null when there is none.
        return (null == info || null == info.object) ? null : info.object.toString();
    }
    
    public Object getColumnValue(final int columnIndex) {
        final ColumnInfo info = (ColumnInfo)this.columnInfo.get(columnIndex);
        return (null == info) ? null : info.object;
    }

    public Class getColumnClass(final int columnIndex) {
        final ColumnInfo info = (ColumnInfo)this.columnInfo.get(columnIndex);
        return (null == info) ? DEFAULT_CLASS : info.c;
    }

    public int getTreeColumn() {
        return this.treeColumn;
    }
 
    /**
     * Sets a column as a tree column.
     * @param column the column index
     */
    public void setTreeColumn(final int column) {
        // The column's class is replaced, and listeners are told the whole table changed.
        setColumnClass(column, (treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass));
        fireTableDataChanged();
    }

    /**
     * Sets a column as a combo column.
     * @param column the column index
     */
    public void setComboColumn(final int column) {
        setColumnClass(column, (comboCellHandlerClass == null ? (comboCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.ComboCellHandler")) : comboCellHandlerClass));
    }
    
    /**
     * Removes combo attributes from a column.
     * @param column the column index
     */
    public void removeComboColumn(final int column) {
        removeColumnClass(column);
    }
    
    public void setColumnClass(final int column, final Class cls) {
        if (cls == (treeCellHandlerClass == null ? (treeCellHandlerClass = classForName("com.sap.jnet.u.g.c.treetable.TreeCellHandler")) : treeCellHandlerClass)) { // tree cell handler
            if (this.treeColumn != -1) { // re-set old tree column, if existent
                ((ColumnInfo)this.columnInfo.get(this.treeColumn)).c = DEFAULT_CLASS;
            }
            this.treeColumn = column; // new tree column
        }
        ((ColumnInfo)this.columnInfo.get(column)).c = cls;
    }

    public void removeColumnClass(final int column) {
        if (column == this.treeColumn) {
            this.treeColumn = -1; // no more a tree column
        }
        final ColumnInfo info = (ColumnInfo)this.columnInfo.get(column);
        // A removed class leaves the column with a null content class, not Object.
        if (null != info) info.c = null;
    }

    /**
     * Implements TableModel
     */
    public int getRowCount() {
        // -1 stands for no tree yet, before one is set.
        return (getTree() == null) ? -1 : getTree().getRowCount();
    }

    public boolean isCellEditable(final int row, final int column) {
        return this.isCellEditable(this.nodeForRow(row), column);
    }

    /**
     * Implements TableModel
     */
    public Object getValueAt(final int row, final int column) {
        // Each cell returns the whole row node; the renderers pick the user object for the column.
        return this.nodeForRow(row);
    }

    public Object getCellValueAt(final int row, final int column) {
        final Object object = this.nodeForRow(row);
        if (null != object && object instanceof ITreeTableNode) {
            return ((ITreeTableNode)object).getUserObject(column);
        }
        return null;
    }
    public Object getCellValueAt(final String key, final int column) {
        final Object object = this.nodeForKey(key);
        if (null != object && object instanceof ITreeTableNode) {
            return ((ITreeTableNode)object).getUserObject(column);
        }
        return null;
    }

    public void setValueAt(final Object value, final int row, final int column) {
        final Object object = this.nodeForRow(row);
        if (null != object && object instanceof ITreeTableNode) {
            final IUserObject usrObj = ((ITreeTableNode)object).getUserObject(column);
            // A null value or a missing user object leaves the cell unchanged and fires no event.
            if (null != usrObj && null != value) {
                usrObj.setText(value.toString());
                this.fireTreeNodesChanged(object, ((ITreeTableNode)object).getPath(), null, null);
            }
        }
    }

    /**
     * Returns the row height of the node in the given row.
     *
     * @param row the row index
     * @return the row height, -1 if there is no node in the row
     */
    public int getRowHeight(final int row) {
        final Object object = nodeForRow(row);
        // The node is cast without a check, so every row node must be an ITreeTableNode.
        return (object == null) ? -1 : ((ITreeTableNode)object).getHeight();
    }
    
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers do not have to handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
