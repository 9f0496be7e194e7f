package com.sap.platin.base.awt.swing.treetable;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Keeping the expansion, selection and scroll state of a JTree.
 */
public class TreeState {

	private JTree mTree;

	private TreePath[] mSelected;

	private TreePath mTopPath;

	private ArrayList<TreePath> mExpanded;

	/** Save ths tree state */
	public TreeState(JTree tree) {
		mTree = tree;
		mSelected = tree.getSelectionPaths();
		// We get the path for the first location in the visible area
		Rectangle visible = tree.getVisibleRect();
		mTopPath = tree.getClosestPathForLocation(visible.x, visible.y);
		TreeModel model = tree.getModel();
		// Scans all groups in the tree and check so these are expanded in the
		// tree
		TreePath rootPath = new TreePath(model.getRoot());
		// Starting at the root path collects the expanded groups of the whole tree.
		mExpanded = getExpandedPaths(tree, rootPath);
	}

	/** Restore this tree status */
	public void restore() {

		// First expand all expanded
		for (TreePath path : mExpanded) {
			// Groups are expanded first, because scrolling and selecting need the rows of those
			// paths to exist.
			mTree.expandPath(path);
		}
		// Scroll to the same place as before, then restore the selection
		mTree.scrollPathToVisible(mTopPath);
		// SelectedPaths
		mTree.setSelectionPaths(mSelected);
	}

	/**
	 * List all expanded objects in the tree recursive from the parentPath.
	 * @param tree
	 *            object tree model with current data
	 * @param parentPath
	 *            parent where scanning should start
	 * @return all expanded paths
	 */
	private ArrayList<TreePath> getExpandedPaths(JTree tree, TreePath parentPath) {

		ArrayList<TreePath> expanded = new ArrayList<TreePath>();
		// Check all expanded objects to find
		Enumeration<TreePath> emumer = tree.getExpandedDescendants(parentPath);
		if(emumer != null) {
			while (emumer.hasMoreElements()) {
				TreePath treePath = emumer.nextElement();
				expanded.add(treePath);
			}
		}
		// Need to scann for more
		Object parent = parentPath.getLastPathComponent();
		TreeModel model = tree.getModel();
		int count = model.getChildCount(parent);
		for (int i = 0; i < count; i++) {
			Object child = model.getChild(parent, i);
			if (!model.isLeaf(child)) {
				TreePath childPath = parentPath.pathByAddingChild(child);
				// Recurse into expanded child groups
				if (tree.isExpanded(childPath)) {
					ArrayList<TreePath> expandedChildren = getExpandedPaths(tree, childPath);
					expanded.addAll(expandedChildren);
				}
			}
		}
		return expanded;
	}

}
