package com.sap.platin.base.preference.util;

import com.sap.platin.base.util.ArrayEnumerator;

import java.util.Enumeration;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This class defines a node within the tree of the PrefListView which can
 * be seen on the left hand side of the preferences window.
 *
 */
public class PrefListNode implements TreeNode {
    /** Identifies the main table */
    private int mTableKey;

    /** Identifies the entry in the table with the mTableKey, or -1 for a table node */
    private int mIndexKey;

    /** Identifies the category, or -1 for a table node or an index node */
    private int mCategoryKey;

    /** The parent node, set to null for a table node */
    private PrefListNode mParent;

    /** Stored hashcode value */
    private Integer mHashCode;

    /**
     * Constructs a PrefListNode out of a parent, a tablekey (index into the main table
     * of all panels), an indexKey (index of the entry in the table) and a category key (index about
     * the category of the panel)
     *
     * @param parent     the parent list node
     * @param tabKey     the key of the main table, or -1
     * @param idxKey     the index key witin the table, or -1
     * @param catKey     the category key, or -1
     */
    public PrefListNode(PrefListNode parent, int tabKey, int idxKey, int catKey) {
        // The node keeps no children; they are always looked up through the factory's tree model.
        mParent = parent;
        mTableKey = tabKey;
        mIndexKey = idxKey;
        mCategoryKey = catKey;
    }

    /**
     * Checks whether an entry with the given parameters indicates one concrete module or is just
     * a node and has children.
     *
     * @param catKey  the category key
     * @param idxKey  the index key
     *
     * @return True - if the given parameters describe a leaf; otherwise false.
     */
    public static boolean isLeaf(int catKey, int idxKey) {
        // A leaf has no category key and a non-negative index key; category nodes are therefore
        // never leaves.
        if (catKey == -1) {
            // category key == -1  --> view or table node
            if (idxKey >= 0) {
                //  view node
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether this is a leaf entry, that belongs to exactly one concrete module or
     * is just a node and has children.
     *
     * @return True - if the entry is a leaf; otherwise false.
     */
    @Override
    public boolean isLeaf() {
        // Category and index keys decide; the table key plays no part.
        return isLeaf(getCategoryKey(), getIndexKey());
    }

    /**
     * Returns the number of children of this node.
     *
     * @return the number of children of this node
     */
    @Override
    public int getChildCount() {
        // Depends on the factory tree model; the count is not cached.
        TreeModel model = PrefViewFactory.getInstance().getTreeModel();
        return model.getChildCount(this);
    }

    /**
     * Interface definition. Returns whether or not this node allows children. <br>
     * In general, this node allows children, unless it has been specifically identified as
     * a leaf.
     *
     * @return true if this node allows children, else false.
     */
    @Override
    public boolean getAllowsChildren() {
        return !isLeaf();
    }

    /**
     * Interface definition. Returns the children of the receiver as an Enumeration.
     * If the node has no children an empty Enumeration is returned.
     *
     * @return Enumeration
     */
    @Override
    public Enumeration children() {
        TreeModel model = PrefViewFactory.getInstance().getTreeModel();
        // Children are fetched once per call into a fresh array, so the enumeration does not
        // follow later model changes.
        Object[] childList = new Object[getChildCount()];
        for (int i = 0; i < childList.length; i++) {
            childList[i] = model.getChild(this, i);
        }
        return new ArrayEnumerator(childList);
    }

    /**
     * Interface definition.
     *
     * @return the parent node
     */
    @Override
    public TreeNode getParent() {
        return mParent;
    }

    /**
     * Interface definition. Returns the nth child.
     *
     * @param    childIndex    index of the child
     *
     * @return   TreeNode, or the node at the childIndex positon
     */
    @Override
    public TreeNode getChildAt(int childIndex) {
        TreeModel model = PrefViewFactory.getInstance().getTreeModel();
        return (TreeNode) model.getChild(this, childIndex) ;
    }

    /**
     * Interface definition. Returns the index of the given child node.
     *
     * @param    child         child node to determine the index for
     *
     * @return   the index of the given child node.
     */
    @Override
    public int getIndex(TreeNode child) {
        TreeModel model = PrefViewFactory.getInstance().getTreeModel();
        return model.getIndexOfChild(this, child) ;
    }

    /**
     * Returns true in case this node represents one of the main branches. These branches
     * correspond to the tables in the PrefViewFactory class.
     *
     * @return True if the node represents one of the main branches, else false.
     */
    public boolean isMainBranch() {
        // A table node has index -1 and a non-negative table key; the root has both at -1.
        if (getIndexKey() == -1) {
            // index key == -1  --> root or table node
            if (getTableKey() >= 0) {
                //  table node
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true in case this node represents the general main branch. This is the one
     * that represents the table with key 0.
     *
     * @return True if the node represents the main general branches, else false.
     */
    public boolean isGeneralMainBranch() {
        return isMainBranch() && (mTableKey == 0);
    }

    /**
     * Interface definition. Returns the string representation of this TreeNode.
     *
     * @return the node name provided by the PrefViewFactory, or "root" for the root node.
     */
    @Override
    public String toString() {
        PrefViewFactory lViewList = PrefViewFactory.getInstance();
        // Both table and index at -1 is the root, whatever the category key.
        if (mTableKey == -1 && mIndexKey == -1) {
            return "root";
        } else if (mTableKey >= 0 && mIndexKey == -1) {
            return lViewList.getTableName(mTableKey);
        } else if (mCategoryKey == -1) {
            // Index nodes are named by the factory from the node itself, not from its keys.
            return lViewList.getViewName(this);
        } else if (mCategoryKey >=0) {
            return lViewList.getCategoryName(mTableKey, mIndexKey, mCategoryKey);
        } else {
            // Reached only for a negative category key other than -1.
            return null;
        }

    }

    /**
     * Reads the mTableKey
     * @return the table key
     */
    public int getTableKey() {
        return mTableKey;
    }

    /**
     * Reads the mIndexKey
     * @return the index key
     */
    public int getIndexKey() {
        return mIndexKey;
    }

    /**
     * Reads the mCategoryKey
     * @return the category key
     */
    public int getCategoryKey() {
        return mCategoryKey;
    }

    /**
     * This method compares this to another object (a reference) and decides
     * whether it is the similar preference node in this style: A == B --> A.equals(B).<br>
     * Hint: Parents are not compared.
     *
     * @param obj  the other object to compare with
     * @return     true if they are equal, else false
     */
    @Override
    public boolean equals(Object obj) {
        // Also false for null.
        if (!(obj instanceof PrefListNode)) {
            return false;
        }
        PrefListNode node = (PrefListNode) obj;

        // compare the unique object attributes
        return mTableKey == node.mTableKey &&
        mIndexKey == node.mIndexKey &&
        mCategoryKey == node.mCategoryKey;
    }

    /**
     * Hashcode is overridden because hashcode should be overridden if equals is overridden
     * to deal with main uses of hashcode e.g. HashMap's.
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Computed once and cached, which assumes keys and parent never change after construction.
        if (mHashCode == null) {
            int retVal = 17;
            int hashMultiplier = 59;
            if (mParent != null) {
                // Each term is multiplied by 59, e.g. keys table 1, index 2, category -1 with no
                // parent give 17 + 59*(-1) + 59*2 + 59*1 = 135.
                retVal += hashMultiplier * mParent.hashCode();
            }
            retVal += hashMultiplier * mCategoryKey;
            retVal += hashMultiplier * mIndexKey;
            retVal += hashMultiplier * mTableKey;
            mHashCode = new Integer(retVal);
        }
        return mHashCode.intValue();
    }
}
