package com.sap.platin.base.awt.swing.treetable;

import javax.swing.tree.TreeModel;

/**
 * Model for a TreeTable, a tree model with table columns for each node.
 * This interface uses the same objects for the JTree and colum in the tree for 
 * the table.
 */
public interface TreeTableModelI extends TreeModel {
	
	/**
	 * @see javax.swing.table.TableModel
	 */
	public int getColumnCount();

	/**
	 * @see javax.swing.table.TableModel
	 */
	public String getColumnName(int column);

	/**
	 * @see javax.swing.table.TableModel
	 */
	public Class<?> getColumnClass(int column);

	/**
	 * @see javax.swing.table.TableModel
	 */
	public Object getValueAt(Object node, int column);

	/**
	 * @see javax.swing.table.TableModel
	 */
	public boolean isCellEditable(Object node, int column);

	/**
	 * @see javax.swing.table.TableModel 
	 */
	public void setValueAt(Object aValue, Object node, int column);

}
