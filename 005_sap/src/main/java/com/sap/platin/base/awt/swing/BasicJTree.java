package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;

import java.awt.AWTKeyStroke;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This class is a basic tree that acts as a grouping container for accessibility.
 */
public class BasicJTree extends JTree implements GroupContainerI {

    /**
     * Creates a new BasicJTree.
     *
     */
    public BasicJTree() {

        super();
    }

    /**
     * Creates a new BasicJTree.
     *
     * @param model Treemodel
     */
    public BasicJTree(TreeModel model) {

        super(model);
    }

    /**
     * Creates a new BasicJTree using an hierarchical TreeNodes
     *
     * @param node root tree node
     */
    public BasicJTree(TreeNode node) {

        super(node);
    }

    /**
     * Method to get the keys, that make the traversal.
     *
     * @param where id that determines forward or backward
     * @return set containing the traversal key
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys(int where) {
        // Behaves the same as the inherited method.
        return super.getFocusTraversalKeys(where);
    }

    /**
     * Grouping container for accessibility; children are not treated as being on the same level.
     */
    public boolean isGroupingContainer() {
        return true;
    }
    
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
    public boolean isInitialFocused() {
        return false;
    }
    
    public void setInitialFocused(boolean b) {
    }
    
    public boolean shouldReceiveEndMarker() {
        return false;
    }
    
    public String getComponentKey() {
        return null;
    }

    public AccAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }
}
