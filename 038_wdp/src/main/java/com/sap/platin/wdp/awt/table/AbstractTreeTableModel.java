package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.control.Standard.AbstractMasterTableColumn;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

/**
 * Common part of the tree table models of a Table: the elements of the table's data manager are
 * the tree nodes, and the table's master column tells the tree structure of each element.
 * Root, listeners and the tree navigation come from the base tree table model.
 */
public abstract class AbstractTreeTableModel
    extends com.sap.platin.base.awt.swing.treetable.AbstractTreeTableModel implements TreeTableModel {

  /** The table whose data is shown as a tree. */
  protected Table mHostTable;

  /**
   * @param hostTable the table holding data source and master column
   * @param root the root object of the tree
   */
  public AbstractTreeTableModel(Table hostTable, Object root) {
    // hostTable must not be null, because every column method reads from it.
    mHostTable = hostTable;
    setRoot(root);
  }

  /** The columns are those of the host table. */
  public int getColumnCount() {
    // The columns are read from the table on each call rather than kept in the model.
    return mHostTable.getWdpColumns().length;
  }

  public String getColumnName(int col) {
    // Column names are the columns' ids, not their header texts.
    return mHostTable.getWdpColumns()[col].getWdpId();
  }

  /** The first column shows the tree, the others the elements' values. */
  public Class<?> getColumnClass(int col) {
    // Column 0 is marked by the TreeTableModel class, which sets the tree column apart from the
    // value columns.
    return (col == 0) ? TreeTableModel.class : Object.class;
  }

  /** A cell shows its row's element; the column's cell editor renders the attribute. */
  public Object getValueAt(Object node, int col) {
    return node;
  }

  /** Values are written through the columns' cell editors, not through the tree model. */
  public void setValueAt(Object aValue, Object node, int col) {
  }

  /**
   * @param key the key of a node of the data manager
   * @return the node, or null when the data manager has none
   */
  protected WdpDmgrNodeI getDmgrNode(NodeKey key) {
    return (WdpDmgrNodeI) mHostTable.getDataManager().find(key);
  }

  /**
   * @param element an element of the data manager
   * @return the node that holds the element
   */
  protected WdpDmgrNodeI getDmgrNode(WdpDmgrElementI element) {
    // The parent key of an element's key must be a NodeKey; anything else fails the cast.
    return getDmgrNode((NodeKey) element.getKey().getParentKey());
  }

  /**
   * Binds the table's master column to the element, so its properties read that element's data.
   *
   * @param node an element of the data manager
   * @return the master column bound to the element
   */
  AbstractMasterTableColumn setupTreeTableColumn(Object node) {
    // There is one shared master column. Each call rebinds it, so the returned column reflects
    // only the node of the latest call.
    AbstractMasterTableColumn column = mHostTable.getWdpMasterColumn();
    BindingKey key = ((WdpDmgrElementI) node).getKey();
    // The binding names the element's parent node together with the element's index taken from its
    // own key.
    column.setBindingInfo(new ResolutionInfo(key.getParentKey(), null, key.getIndexAt(key)));
    return column;
  }
}
