package com.sap.components.controls.tree;

/**
 * Manages all columns of a <code>SapTree</code>.
 */
public class ABAPHeaders {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPHeaders.java#1 $";

    /**
     * The hierarchy header is always column 0 and is created with this object. The list header is
     * column 1 and is created on first use.
     */
    private ABAPHeader hierarchyHeader;
    private ABAPHeader listHeader;
    static final String HIERARCHY_NAME = "HierarchyHeader";
    static final String LIST_NAME = "ListItems";

    private SapTree tree;


    /**
     * Create the object.
     * 
     * @param tree
     *            the SapTree for which this headers manages the columns
     */
    public ABAPHeaders(SapTree tree) {
        this.tree = tree;
        hierarchyHeader = new ABAPHeader(tree, 0, HIERARCHY_NAME);
    }


    /**
     * This method must be called at least once before any column headers or
     * items are added. It returns the column object of the first column.
     * 
     * @return the column in which objects and texts added after this call will
     *         be inserted.
     */
    public ABAPHeader getHierarchyHeader() {
        tree.traceOutput("ABAPHeaders.getHierarchyHeader called");
        // an undetermined ID defaults to 1
        if (tree.getID() == SapTree.NONE) {
            tree.setID(1);
        }
        ColumnManager cM = tree.getColumnManager();
        // The first column is added only when none exist, so repeated calls do not add duplicates.
        if (cM.getColumnNumber() == 0) {
            cM.addColumn(ABAPHeaders.HIERARCHY_NAME);
        }
        return hierarchyHeader;
    }


    /**
     * This method must be called at least once before any column headers or
     * items are added. It returns the column object of the second column.
     * 
     * @return the column in which objects and texts added after this call will
     *         be inserted.
     */
    public ABAPHeader getListItems() {
        tree.traceOutput("ABAPHeaders.getListItems called"); 
        
        // Only tree type 2 has a list column.
        if (tree.getID() != SapTree.LIST) {
        	throw new IllegalArgumentException(
        			"ListItems can only be invoked on a list tree.");
        }
        
        if (listHeader == null) {
            listHeader = new ABAPHeader(tree, 1, LIST_NAME);
        }
        
        ColumnManager cM = tree.getColumnManager();
        // The fall-through is intended. With no columns, both columns are added. With one, only
        // the list column is added. With two or more, nothing is added.
        switch (cM.getColumnNumber()) {
            case 0:
                cM.addColumn(ABAPHeaders.HIERARCHY_NAME);
            case 1:
                cM.addColumn(LIST_NAME);
        }
        return listHeader;
    }


    /**
     * Returns a column object for the column of the given structure.
     * 
     * @return the column object
     * @param key
     *            the header key
     * @param lastStructure
     *            the key of the column structure
     */
    public ABAPHeader addEx(String key, String lastStructure) {
        tree.traceOutput("ABAPHeaders.addEx(key= <" + key
                + ">, lastStructure) called");
        int index = tree.getColumnManager().getIndexForKey(lastStructure);
        // Integer.MIN_VALUE marks a key unknown to the column manager.
        if (index == Integer.MIN_VALUE)
            throw new IllegalArgumentException("no structure found for key: "
                    + lastStructure);
        // A new object is returned on each call. Objects for the same index share the column's
        // state in the tree.
        return new ABAPHeader(tree, index, key);
    }


    public ABAPHeader itemEx(String key) {
        tree.traceOutput("ABAPHeaders.itemEx(key= <" + key + ">) called");
        if (!tree.getStructuresContainsKey(key))
            throw new IllegalArgumentException("no header found for key: " + key);
        // A header key is resolved in two steps: first to its column key through the structures,
        // then to the column index.
        String columnKey = tree.getStructuresKey(key);
        int index = tree.getColumnManager().getIndexForKey(columnKey);
        if (index == Integer.MIN_VALUE)
            throw new IllegalArgumentException(
                    "last structure for header invalid: " + columnKey);
        return new ABAPHeader(this.tree, index, tree.getHeader().getKey(index));
    }
}
