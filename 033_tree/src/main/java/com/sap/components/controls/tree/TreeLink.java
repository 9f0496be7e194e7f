package com.sap.components.controls.tree;

/**
 * Representation of a link inside a tree. This object will be kept in the userObject of the
 * treenode; the tree mouse listener marks it as clicked while the mouse is pressed on it.
 */
public class TreeLink extends TreeItem {

    private String string;
    private boolean clicked;

    /**
     * Constructor for a link item.
     */
    public TreeLink(String string) {
        this.string = string;
    }

    /**
     * Returns the text of this link.
     */
    public String getString() {
        return string;
    }

    /**
     * Sets the text of this link.
     */
    public void setString(String string) {
        this.string = string;
    }

    /**
     * Returns the text of this link.
     */
    public String getText() {
        return string;
    }

    /**
     * Sets whether the link is currently pressed.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
