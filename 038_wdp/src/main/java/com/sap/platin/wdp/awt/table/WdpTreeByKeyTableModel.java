package com.sap.platin.wdp.awt.table;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TreeByKeyTableColumn;
import com.sap.platin.wdp.dmgr.NodeKey;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Implementation of a tree table model, which is based on a table with a core hierarchy, therefore the 
 * table's parent-key field and the HierarchyItemDescriptor are needed.
 * This model class hence uses for its basic structure the data (WdpDataManager), the tree model
 * (MyTreeModel) and if something changes within the model the table properties treeFieldKey, 
 * index, parentKey and rowKey.  
 */
public class WdpTreeByKeyTableModel extends AbstractTreeTableModel {

	/**
	 * Constructur expects a table with a core hierarchy to access the data.
	 * @param hostTable a table with a core hierarchy.
	 * @param root the root object of the tree.
	 */
	public WdpTreeByKeyTableModel(Table hostTable, Object root) {
		super(hostTable, root);
	}
	/**
	 * Returns the child at the given running index among those elements whose parent key equals the
	 * row key of the given parent, ordered by their visible index. For the root the elements of the
	 * table's data source are used.
	 *
	 * @param	parent the hierarchy parent of the tree table parent 
	 * @param	index the running child index
	 * @return	object an element of the data model, or null if there is none at the index
	 */
	public Object getChild(Object parent, int index) {
		// hierarchy parent
		WdpDmgrElementI dmgrElement = (WdpDmgrElementI) parent;
		// Before the root check dmgrNode comes from the parent element; for the root it is
		// replaced by the table's data source node.
		WdpDmgrNodeI dmgrNode = getDmgrNode(dmgrElement);

		/* The root (virtual tree element) is identified by its key; for it
		 * the data source node of the table is used instead. */
		if (dmgrElement.getKey().dumpFullKey().equals(
			((WdpDmgrElementI) this.getRoot()).getKey().dumpFullKey())) {
			NodeKey dataSourceKey = (NodeKey) mHostTable.getDataSource().getKey();
			dmgrNode = getDmgrNode(dataSourceKey);
		}
		String treeRowKey = getWdpRowKey(parent);

		// can't sort the childList itself, because the index is needed for the hierarchy
		// therefore, we use new arrays, which are sorted, the elemList has only the elements sorted
		ArrayList<Integer> idxList = new ArrayList<Integer>();
		ArrayList<WdpDmgrElementI> elemList = new ArrayList<WdpDmgrElementI>();

		// loop over the data elements
		Enumeration<?> elements = dmgrNode.getAvailableElements();
		while (elements.hasMoreElements()) {
			WdpDmgrElementI tbkColElement = (WdpDmgrElementI) elements.nextElement();

			// Points the tree column at this element so its parent key and visible index are read
			// for it.
			TreeByKeyTableColumn tbkCol = setupTreeTableColumn(tbkColElement);

			if (T.race("WDPTABLE"))
				T.race(
					"WDPTABLE",
					"WdpTreeByKeyTableModel.getChild() "
						+ tbkColElement.getKey().dumpFullKey()
						+ "  "
						+ tbkCol.getWdpParentKey());

			// A null parent key throws NullPointerException here.
			if (tbkCol.getWdpParentKey().equals(treeRowKey)) {
				int visIdx = tbkCol.getWdpVisibleIndex();
				{
					// the elements are not guaranteed to come in order of their visible index,
					// so insert them sorted; by default at the end
					int newIdx = idxList.size();
					// Insertion sort on visible index; equal indices keep arrival order, e.g.
					// visible indices 3, 1, 3 give 1, 3, 3.
					for (int i = 0; i < idxList.size(); ++i)
						if (idxList.get(i).intValue() > visIdx) {
							newIdx = i;
							break;
						}

					idxList.add(newIdx, new Integer(visIdx));
					elemList.add(newIdx, tbkColElement);
				}
			}
		}
		// if nothing found at the given index, we return null
		if (index >= 0 && index < elemList.size()) {
			WdpDmgrElementI child = elemList.get(index);
			if (T.race("WDPTABLE"))
				T.race("WDPTABLE", "WdpTreeByKeyTableModel.getChild(): " + child.getKey().dumpFullKey());

			return child;
		} else
			return null;
	}
	/**
	 * Returns the number of elements whose parent key equals the row key of the given parent.
	 * For the root the elements of the table's data source are counted. */
	public int getChildCount(Object parent) {
		// hierarchy parent
		WdpDmgrElementI dmgrElement = (WdpDmgrElementI) parent;
		WdpDmgrNodeI dmgrNode = getDmgrNode(dmgrElement);

		/* The root (virtual tree element) is identified by its key; for it
		 * the data source node of the table is used instead. */
		if (dmgrElement.getKey().dumpFullKey().equals(
			((WdpDmgrElementI) this.getRoot()).getKey().dumpFullKey())) {
			NodeKey dataSourceKey = (NodeKey) mHostTable.getDataSource().getKey();
			dmgrNode = getDmgrNode(dataSourceKey);
		}

		// Counting must match getChild(): both use the same node choice and parent key comparison,
		// so each index below this count returns a child.
		String treeRowKey = getWdpRowKey(parent);

		int childCount = 0;
		Enumeration<?> elements = dmgrNode.getAvailableElements();

		// loop over data manager
		while (elements.hasMoreElements()) {
			WdpDmgrElementI tbkColElement = (WdpDmgrElementI) elements.nextElement();

			TreeByKeyTableColumn tbkCol = setupTreeTableColumn(tbkColElement);

			// Every available element is scanned on each call, so the count costs time linear in
			// the node size.
			if (tbkCol.getWdpParentKey().equals(treeRowKey)) {
				childCount++;
			}
		}
		return childCount;
	}

	/** 
	 * Returns the row key of the given node, which identifies a data element.
	 */
	public String getWdpRowKey(Object node) {
		// Each call rebinds the shared tree column to node, so the value is read immediately after
		// setup.
		return setupTreeTableColumn(node).getWdpRowKey();
	}
	
	/**  Returns getWdpParentKey(). 
	 */
	public String getWdpParentKey(Object node) {
		return setupTreeTableColumn(node).getWdpParentKey();
	}
	
	/**  Returns getWdpLevel(). 
	 */
	public int getWdpLevel(Object node) {
		return setupTreeTableColumn(node).getWdpLevel();
	}
	/**
	 * Returns getWdpVisibleIndex().
	 */
	public int getWdpVisibleIndex(Object node) {
		return setupTreeTableColumn(node).getWdpVisibleIndex();
	}

	TreeByKeyTableColumn setupTreeTableColumn(Object node) {
		// Narrows the inherited column to the tree-by-key type; it throws ClassCastException if
		// the host table's column is of another kind.
		return (TreeByKeyTableColumn) super.setupTreeTableColumn(node);
	}
}
