package com.sap.components.controls.tree;

import javax.swing.tree.TreePath;

/**
 * Information object for selected items and nodes.
 */
public class SelectionInfo implements Cloneable {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SelectionInfo.java#1 $";

    /**
     * Static factory method for getting an (empty) selection objekt.
     *
     * @return Empty selection object
     */
    static protected SelectionInfo createEmptySelection() {
        // A null path with positions -1 marks an empty selection.
        return new SelectionInfo(null, -1, -1);
    }

    private TreePath mPath;
    private int mColumnPosition;
    private int mSubColumnPosition;

    public SelectionInfo(TreePath path, int columnPosition, int subColumnPosition) {
        mPath = path;
        mColumnPosition = columnPosition;
        mSubColumnPosition = subColumnPosition;
    }

    /**
     * Copies path and positions by reference; the TreePath is shared.
     */
    public SelectionInfo(SelectionInfo selInfo) {
        set(selInfo);
    }

    /** @return A (shallow) clone of this object */
    protected SelectionInfo clone() {
        return new SelectionInfo(this);
    }

    /** Sets all values to the values of the given SelectionInfo object */
    protected void set(SelectionInfo selInfo) {
        mPath = selInfo.mPath;
        mColumnPosition = selInfo.mColumnPosition;
        mSubColumnPosition = selInfo.mSubColumnPosition;
    }

    /**
     * Sets the values for this SelectionInfo.
     *
     * @param path The selected path or node
     * @param columnPosition The position of the column cell
     * @param subColumnPosition The position of the sub column cell
     */
    protected void set(TreePath path, int columnPosition, int subColumnPosition) {
        mPath = path;
        mColumnPosition = columnPosition;
        mSubColumnPosition = subColumnPosition;
    }

    /**
     * Returns whether this object is an empty selection.
     *
     * @return true, if this selection is empty, else false.
     */
    public boolean isEmpty() {
        return mPath == null;
    }

    /**
     * Returns whether this object is a node selection.
     *
     * @return true, if this selection is a node selection, else false.
     */
    public boolean isNode() {
        // A node selection has a path and both positions at -1.
        return !isEmpty()
            && (mColumnPosition == -1)
            && (mSubColumnPosition == -1);
    }

    /**
     * Returns whether this object is an item selection.
     *
     * @return true, if this selection is an item selection, else false.
     */
    public boolean isItem() {
        // This holds whenever the column position is 0 or more. The first clause adds nothing, so
        // the sub column position never matters here.
        return !isEmpty()
            && (((mColumnPosition == 0) && (mSubColumnPosition > 0))
                || (mColumnPosition >= 0));
    }

    /** @return The column position */
    public int getColumnPosition() {
        return mColumnPosition;
    }

    /** @return The sub column position */
    public int getSubColumnPosition() {
        return mSubColumnPosition;
    }

    protected void setPositions(int columnPosition, int subColumn) {
        mColumnPosition = columnPosition;
        mSubColumnPosition = subColumn;
    }

    protected void resetPositions() {
        setPositions(-1, -1);
    }

    /** @return The tree path */
    public TreePath getPath() {
        return mPath;
    }

    /**
     * Changing the path always clears the positions, so the selection becomes a node selection.
     */
    protected void setPath(TreePath path) {
        mPath = path;
        resetPositions();
    }

    /**
     * Compares this object to the given object. Both objects are equal, if both objects
     * consists of the same data.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof SelectionInfo) {
            SelectionInfo osi = (SelectionInfo)obj;
            if (mColumnPosition == osi.mColumnPosition && mSubColumnPosition == osi.mSubColumnPosition) {
                // Paths are equal when both are null or when they are equal by equals(); both
                // positions must match too.
                if (mPath == osi.mPath) {
                    ret = true;
                }
                else if(mPath != null && mPath.equals(osi.mPath)) {
                    ret = true;
                }
            }
        }
        return ret;
    }
    /** @see java.lang.Object#hashCode() */
    public int hashCode() {
        return 31 * (31 * (mPath == null ? 0 : mPath.hashCode()) + mColumnPosition) + mSubColumnPosition;
    }

    /** @see java.lang.Object#toString() */
    public String toString() {
        StringBuffer sbuf = new StringBuffer("SelectionInfo");
        if (isEmpty()) {
            sbuf.append(" []");
        }
        else {
            sbuf.append(" [");
            sbuf.append(getColumnPosition());
            sbuf.append(", ");
            sbuf.append(getSubColumnPosition());
            sbuf.append(", ");
            // Only the last component of the path is printed, not the full path.
            sbuf.append(getPath().getLastPathComponent());
            sbuf.append(" ]");
        }
        return sbuf.toString();
    }
}
