/*
 * Adds table columns to a Swing tree model, so each cell is addressed by a tree node and a column
 * index instead of a row number.
 */
package com.sap.platin.wdp.awt.table;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {

  int getColumnCount();

  String getColumnName(int col);
    
  Class<?> getColumnClass(int col);

  Object getValueAt(Object node, int col);
  
  boolean isCellEditable(Object node, int col);
      
  void setValueAt(Object aValue, Object node, int col);
  
}
