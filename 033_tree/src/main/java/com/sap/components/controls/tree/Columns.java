/*
 * Creates Column handles over a SapTree's ColumnManager and passes column additions, insertions
 * and removals through to that manager. Each lookup builds a new Column rather than returning a
 * cached one.
 */
package com.sap.components.controls.tree;

public class Columns {

	public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/tree/Columns.java#1 $";

	private SapTree tree;

	private ColumnManager cM;

	public Columns(SapTree tree) {
		this.tree = tree;
		cM = tree.getColumnManager();

	}

	public Column addColumn() {
		return addColumn(null);
	}

	public Column addColumn(String key) {
		return new Column(cM.addColumn(key), tree);
	}

	public Column getHierarchyColumn() {
		// The hierarchy column is always index 0, and no bounds check is made.
		return new Column(0, tree);
	}

	public Column insertColumnAt(int index) {
		return insertColumnAt(index, null);
	}

	public Column insertColumnAt(int index, String key) {
		cM.insertColumnAt(index, key);
		// The returned handle uses the requested index, not a value reported back by the manager.
		return new Column(index, tree);
	}

	public Column getColumn(int index) {
		// Valid indexes run from 0 to count minus 1. With 3 columns, index 3 throws.
		if ((index < 0) || (index >= cM.getColumnNumber()))
			throw new IndexOutOfBoundsException("invalid column index: "
					+ index);
		return new Column(index, tree);
	}

	public Column getColumn(String key) {
		int index = cM.getIndexForKey(key);
		// The manager returns -1 for an unknown key.
		if (index == -1)
			throw new IllegalArgumentException("invalid column key: " + key);
		return new Column(index, tree);
	}

	public void removeColumn(int index) {
		String key = cM.getKeyForIndex(index);
		// A null key means no column exists at this index, so the message always reads "null".
		if (key == null)
			throw new IllegalArgumentException("invalid column key: " + key);
		cM.removeColumn(key);
	}

	public void removeColumn(String key) {
		// The key goes straight to the manager, without the check that removeColumn(int) makes.
		cM.removeColumn(key);
	}

	public void setMinimumColumnWidth(int i) {
		cM.setMinColumnWidth(i);
	}

	public int getColumnNumber() {
		return cM.getColumnNumber();
	}

}
