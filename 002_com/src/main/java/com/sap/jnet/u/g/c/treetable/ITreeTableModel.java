/*
 * A Swing TreeModel and TableModel in one object, so a single model can drive both the tree column
 * and the other columns. It maps rows to nodes and looks nodes up by key; DefaultNode.getKey
 * supplies such keys. It also carries header values, the tree column and combo columns.
 */
package com.sap.jnet.u.g.c.treetable;

import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

public interface ITreeTableModel extends TreeModel, TableModel
{
  public void setTree(InnerTree t);
  public InnerTree getTree();

  public int  getColumnCount();
  public String getColumnName(int column);
  public Object getColumnValue(int column);
  public Class  getColumnClass(int column);
  public boolean isCellEditable(Object node, int col);

  public ITreeTableNode nodeForRow(int row);
  public ITreeTableNode nodeForKey(Object key);
  public TableModel getHeaderModel();

  public void setHeaderName(String name);
  public void setHeaderValue(IUserObject iObj);
  public IUserObject getHeaderValue();
  
  public boolean isModelCellEditable(int row,int column);
  
  public void setTreeColumn(int iColumn);
  public int getTreeColumn();
  
  public void setComboColumn(int iColumn);
  public void removeComboColumn(int iColumn);
  
  public void fireTableDataChanged();
  
  public boolean rowIsDescendant(int row,int potentialAncestorRow);

  /**
   * DefaultNode calls this on its root's model after each add, insert, remove and reparent.
   */
  public void updateModel();

  public int getRowHeight(int row);
  public Object getCellValueAt(int row,int col);
}
