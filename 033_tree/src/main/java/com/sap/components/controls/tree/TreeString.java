package com.sap.components.controls.tree;

/**
 * Representation of a text inside a tree. This object will be kept in the userObject of the
 * treenode.
 */
public class TreeString extends TreeItem {

    private String string;

    /**
     * Constructor for a text item.
     */
    public TreeString(String string) {
        this.string = string;
    }

    /**
     * Returns the text of this item.
     */
    public String getString() {
        return string;
    }

    /**
     * Sets the text of this item.
     */
    public void setString(String string) {
        this.string = string;
    }

    /**
     * Returns the text of this item.
     */
    public String getText() {
        return string;
    }
}
