/*
 * Checks that inserting through a FilterTreeModel at an index equal to the parent's child count
 * appends the node, both in the wrapped DefaultTreeModel and in the filtered view.
 */
package com.sap.platin.base.awt.swing.treetable;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.Test;

/** Inserting through the filtered view of a tree. */
class FilterTreeModelTest {

    @Test
    void nodeInsertedAtChildCountGoesLast() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        root.add(new DefaultMutableTreeNode("a"));
        root.add(new DefaultMutableTreeNode("b"));
        DefaultTreeModel base = new DefaultTreeModel(root);
        FilterTreeModel model = new FilterTreeModel(base);

        DefaultMutableTreeNode moved = new DefaultMutableTreeNode("c");
        // root holds a and b, so index 2 is one past the last child and c must land at position 2.
        model.insertNodeInto(moved, root, root.getChildCount());
        assertSame(moved, base.getChild(root, 2));
        assertSame(moved, model.getChild(root, 2));
    }
}
