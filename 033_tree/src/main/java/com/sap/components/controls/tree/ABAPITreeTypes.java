package com.sap.components.controls.tree;

/**
 * Tree types defined in the ABAPIs, as set through SapTree.setID.
 */
public interface ABAPITreeTypes {

    /** Simple tree: one text per node. */
    public static final int ISDE_SIMPLETREE = 0;
    /** Column tree: a hierarchy column followed by further columns. */
    public static final int ISDE_COLUMNTREE = 1;
    /** List tree: a list of items per node. */
    public static final int ISDE_LISTTREE = 2;
}
