package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.control.Standard.TableColumnGroup;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class WdpDefaultTableColumnModel extends DefaultTableColumnModel {
  /**
   * Holds every column in display order, hidden ones included; tableColumns is the visible subset
   * in the same relative order.
   */
  protected List<TableColumn> allTableColumns = new ArrayList<TableColumn>();
  
  public void setColumnVisible(TableColumn column, boolean visible) {
    // Hiding removes the column only from the visible list; it stays in allTableColumns so it can
    // be shown again at its old place.
    if (visible == false) {
      int columnIndex = tableColumns.indexOf(column);
      if (columnIndex != -1) {
        column.removePropertyChangeListener(this);
        tableColumns.removeElementAt(columnIndex);
        // -1 forces the total width to be recomputed on next request.
        totalColumnWidth = -1;
        fireColumnRemoved(new TableColumnModelEvent(this, columnIndex, 0));        
      }
    }
    else {
      int columnIndex = tableColumns.indexOf(column);
      if (columnIndex == -1) {
        // The loop walks all columns in order and advances visibleIndex past each visible one, so
        // the column is reinserted after exactly the visible columns that precede it in
        // allTableColumns.
        int visibleIndex = 0;
        int noVisibleColumns = tableColumns.size();
        int noInvisibleColumns = allTableColumns.size();
        
        for (int invisibleIndex = 0; invisibleIndex < noInvisibleColumns; ++invisibleIndex) {
          TableColumn visibleColumn = 
            visibleIndex < noVisibleColumns ? tableColumns.get(visibleIndex) : null;
          TableColumn testColumn = allTableColumns.get(invisibleIndex);
          if (testColumn == column) {
            // Guard against inserting a column that already sits at this visible position.
            if (visibleColumn != column) {
              tableColumns.add(visibleIndex, column);
              column.addPropertyChangeListener(this);
              totalColumnWidth = -1;
              // The event reports the last index rather than the insert position.
              fireColumnAdded(new TableColumnModelEvent(this, 0, getColumnCount() - 1));
            }
            break;
          }
          if (testColumn == visibleColumn) {
            visibleIndex++;
          }
        }
      }
    }
  }
  
  /**
   * Returns the table column in this table column model
   * whose <code>modelIndex</code> is identical to <code>idx</code>.
   * The <code>onlyVisible</code> flag denotes whether only visible column
   * should be considered or both visible and invisible column need to be
   * searched for. For performance reasons the <code>modelIndex</code>
   * field for the table column should match the index inside the table
   * column model.
   * 
   * @param idx Queried <code>modelIndex</code> of the column.
   * @param onlyVisible Flag denoting whether only visible or both visible and
   *                    invisible columns should be looked for
   * @return the requested column
   */
  public TableColumn getColumnByModelIndex(int idx, boolean onlyVisible) {
    int count = getColumnCount(onlyVisible);
    TableColumn tc = (idx >= 0 && idx < count) ? getColumn(idx, onlyVisible) : null;
    // A fast index lookup is tried first; if idx is beyond the chosen list it falls back to
    // searching all entries.
    if (tc != null && tc.getModelIndex() == idx) {
      // default case: assumption of same indices is correct
      return tc;
    } else {
      // this is not supposed to happen, but if it happens check all
      // table columns
      for (TableColumn col : (onlyVisible ? tableColumns : allTableColumns)) {
        if (col.getModelIndex() == idx) {
          return col;
        }
      }
    }
    // requested column not contained in this table column model
    return null;
  }
  
  public boolean isColumnVisible(TableColumn column) {
    return tableColumns.contains(column);
  }
  
  /**
   * Insert the specified table column into the model, if the table column
   * corresponds to a visible column the modification is sent to the super
   * class.
   * 
   * @param column Column to be sent to the super class for
   *               visible columns
   */
  public void addColumn(TableColumn column) {
    boolean visible = true;
    // Every column is recorded even when hidden, so setColumnVisible can later show it.
    allTableColumns.add(column);
    if (column instanceof WdpTableColumn) {
      com.sap.platin.wdp.control.Standard.TableColumn tca = ((WdpTableColumn) column).getColumnData();
      if(tca != null) {
        visible = tca.isVisible();
      }
    }
    if (visible) {
      super.addColumn(column);
    }
  }
  
  /**
   * The table column is removed from all column stack and the change is
   * sent to the super class.
   * 
   * @param column Column to be removed from all columns stack and deleted
   */
  public void removeColumn(TableColumn column) {
    // Removal from the super class is a no-op for a hidden column, but it is still dropped from
    // the full list.
    allTableColumns.remove(column);
    super.removeColumn(column);
  }
  
  /**
   * Moves the column and heading at <code>oldIndex</code> to
   * <code>newIndex</code>.  The old column at <code>oldIndex</code>
   * will now be found at <code>newIndex</code>.  The column
   * that used to be at <code>newIndex</code> is shifted left or right
   * to make room.
   *
   * @param   oldIndex    index of column to be moved
   * @param   newIndex    destination of moved column
   * @exception  IllegalArgumentException  if <code>oldIndex</code> or
   *                                       <code>newIndex</code>are outside 
   *                                       the range of the visible column count
   */
  public void moveColumn(int oldIndex, int newIndex) {
    if ((oldIndex < 0) || (oldIndex >= getColumnCount()) ||
        (newIndex < 0) || (newIndex >= getColumnCount())) {
      throw new IllegalArgumentException("WdpDefaultTableColumnModel.moveColumn() - Index out of range");
    }
    
    TableColumn fromColumn = tableColumns.get(oldIndex);
    TableColumn toColumn = tableColumns.get(newIndex);
    // Both indices are read before the list changes; removing first and inserting at the old
    // target position yields the same order as the visible move.
    int allColumnsOldIndex = allTableColumns.indexOf(fromColumn);
    int allColumnsNewIndex = allTableColumns.indexOf(toColumn);
    
    // Moving to the same place must not touch allTableColumns.
    if (oldIndex != newIndex) {
      allTableColumns.remove(allColumnsOldIndex);
      allTableColumns.add(allColumnsNewIndex, fromColumn);
    }      
    
    super.moveColumn(oldIndex, newIndex);
  }
  
  /**
   * Returns the number of columns currently in the column stack. The 
   * argument <code>visible</code> determines whether to include all defined 
   * columns or just the visible columns. 
   * 
   * @param visible Decides whether to count all columns or only visible
   *                columns
   * @return The number of columns in this table column model 
   *         according to the <code>visible</code> argument
   */
  public int getColumnCount(boolean visible) {
    List<TableColumn> columns = visible ? tableColumns : allTableColumns;
    
    return columns.size();
  }
  
  /**
   * Returns the table column in this table column model
   * that has the given <code>columnIndex</code>. 
   * Only visible columns are taken into account.
   *
   * @param columnIndex  the index of the column desired
   * @return the <code>TableColumn</code> object that matches the column index
   */
  public WdpTableColumn getColumn(int columnIndex) {
    // the super class implementation fails if
    // columnIndex >= getColumnCount(),
    // therefore we check this explicitly and return null 
    // if needed
    if (columnIndex >= getColumnCount()) {
      return null;
    }
    
    return (WdpTableColumn) super.getColumn(columnIndex);
  }
  
  /**
   * This method is introduced to expose the return type of 
   * super.getColumns()
   * @return enumeration of all currently visible columns
   */
  public Enumeration<TableColumn> getColumns() {
    return super.getColumns();
  }
  
  /**
   * This method returns iterator with all visible columns if
   * @param visible set to true. Otherwise the iterator over
   * all columns (visible and invisible) is returned.
   * 
   * @param visible The flag indicating whether to return
   *                visible or all columns
   * @return The iterator over all visible columns if
   *         @p visible is true and all defined columns on false
   */
  public Iterator<TableColumn> getColumns(boolean visible) {
    List<TableColumn> columns = visible ? tableColumns : allTableColumns;
    
    return columns.iterator();
  }
  
  /**
   * Returns the index of the first <code>TableColumn</code>
   * in the visible or all columns list whose 
   * identifier is equal to
   * <code>identifier</code>, when compared using
   * <code>equals</code>.
   * 
   * @exception IllegalArgumentException      if <code>identifier</code>
   *                                          is <code>null</code>, or if
   *                                          no <code>TableColumn</code>
   *                                          has this <code>identifier</code>
   * 
   * @param   identifier      the identifier object
   * @param   visible         a flag whether to get the index of a visible column
   *                          or not
   * @return  the index of the first table column
   *          whose identifier is equal to <code>identifier</code>
   */
  public int getColumnIndex(Object identifier, boolean visible) {
    if (identifier == null) {
      throw new IllegalArgumentException("Identifier is null");
    }
    
    List<TableColumn> columns = visible ? tableColumns : allTableColumns;
    
    int columnIndex = 0;
    for (Iterator<TableColumn> iterator = columns.iterator(); iterator.hasNext(); ++columnIndex) {
      TableColumn column = iterator.next();
      if (identifier.equals(column.getIdentifier())) {
        return columnIndex;
      }
    }
    
    throw new IllegalArgumentException("Identifier not found");
  }
  
  /**
   * Returns the column at the given position, either among the visible
   * columns only or among all columns.
   * @param columnIndex         the position of the column which is supposed to
   *                            be returned
   * @param onlyVisible         if <code>true</code> then only consider visble columns
   * @return The column at the given position
   */
  public WdpTableColumn getColumn(int columnIndex, boolean onlyVisible) {
    return (WdpTableColumn) (onlyVisible ? tableColumns : allTableColumns).get(columnIndex);
  }

  /**
   * @param columnGroup Column group to find the first visible column in.
   * @return Index of the first visible column inside the column model of
   * the given column group. If no visible column can be found returns -1.
   */
  public int getFirstVisibleColumn(TableColumnGroup columnGroup) {
    int retVal = -1;
    
    int allColumnsFirstIndex = 
      allTableColumns.indexOf(columnGroup.getFirstColumn().getAWTComponent());
    int allColumnsLastIndex = 
      allTableColumns.indexOf(columnGroup.getLastColumn().getAWTComponent());
    
    if (allColumnsFirstIndex < 0 || allColumnsLastIndex < 0) {
      return retVal;
    }
    
    int index = allColumnsFirstIndex;
    WdpTableColumn c = null;
    // The scan runs forward over all columns in the group range and stops at the first visible
    // one, returning its visible index.
    do {
      c = getColumn(index++, false);
      if (isColumnVisible(c)) {
        retVal = tableColumns.indexOf(c); 
      }
    } 
    while (retVal < 0 && index <= allColumnsLastIndex); 
    // or until we found a visible column
    
    return retVal;
  }
  
  /**
   * Find the index of the last visible column within the given column group.
   * 
   * @param columnGroup  column group to find the last visible column in
   * 
   * @return  the index of the last visible column within <code>columnGroup</code>
   */
  public int getLastVisibleColumn(TableColumnGroup columnGroup) {
    int retVal = -1;
    
    int allColumnsFirstIndex = 
      allTableColumns.indexOf(columnGroup.getFirstColumn().getAWTComponent());
    int allColumnsLastIndex = 
      allTableColumns.indexOf(columnGroup.getLastColumn().getAWTComponent());
    
    if (allColumnsFirstIndex < 0 || allColumnsLastIndex < 0) {
      return retVal;
    }
    
    int index = allColumnsLastIndex;
    WdpTableColumn c = null;
    // Mirror of getFirstVisibleColumn, scanning backward from the group's last column.
    do {
      c = getColumn(index--, false);
      if (isColumnVisible(c)) {
        retVal = tableColumns.indexOf(c); 
      }
    } 
    while (retVal < 0 && index >= allColumnsFirstIndex); 
    // or until we found a visible column
    
    return retVal;
  }
}
