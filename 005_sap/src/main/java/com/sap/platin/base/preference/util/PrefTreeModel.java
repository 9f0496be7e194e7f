package com.sap.platin.base.preference.util;

import com.sap.platin.base.preference.views.basics.Category;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The PrefTreeModel-Class provides the Tree view for the PrefFrame-Class.<br>
 * The tree will be built up by PrefListNodes which are dynamically created on request.<br>
 * No filtering option is included! It should be done by a Decorator class, which will
 * add this functionality dynamically.
 *
 */
public class PrefTreeModel implements TreeModel {

	/**
	 * The root node of the tree model. The filtering will be done on leaf level, there is no
	 * special information needed. Only one tree can use this model.
	 */
	private final PrefListNode mRoot = new PrefListNode(null, -1, -1, -1);

	/**
	 * Variable for storing the last parent node whose children information was calculated.
	 * If the last cached values are used this value will be used to check.
	 */
	private PrefListNode mLastParent = null;

	/**
	 * The last children list which corresponds to mLastParent.
	 */
	private Vector<PrefListNode> mLastChildren = null;

	/**
	 * The listener of the tree model.
	 */
	protected TreeModelListener mListener;


	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener(TreeModelListener l) {
		// Only one listener is kept. A second registration replaces the first, which then gets no
		// events from this model.
		mListener = l;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		// Any removal clears the single listener, whichever listener is passed.
		mListener = null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild(Object parent, int index) {
		// Each call may rebuild the child list and create new PrefListNode objects, so callers
		// depend on PrefListNode.equals rather than on identity.
		return getChildren((PrefListNode)parent).elementAt(index);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {
		return getChildren((PrefListNode)parent).size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// indexOf uses equals, so a child built by an earlier call is still found if it compares
		// equal.
		return getChildren((PrefListNode)parent).indexOf(child);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot() {
		// Invalidate all caches
		mLastParent = null;
		// Clearing the cache here means a tree rereading from the root after a structure change
		// never gets children computed before the change.
		mLastChildren = null;

		return mRoot;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf(Object node) {
		return ((TreeNode)node).isLeaf();
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		// Not defined yet.
	}

	/**
	 * Method returns the children of the parent object in an easy cached way.<br>
	 * If the last call of the method was with the same parameter, the cached list is returned.
	 * Otherwise the children list is build up from the parent informations.
	 *
	 * @param parent The parent for which the children should be calculated
	 *
	 * @return Vector of PrefListNodes which belong to the parent.
	 */
	private Vector<PrefListNode> getChildren(PrefListNode parent) {

		// If we ask with the same node reference as last time, just return the cached value
		if (parent.equals(mLastParent)) {
			// The cache holds only the most recent parent. Walking across different parents, as
			// the filter wrapper does, rebuilds the list on almost every call.
			return mLastChildren;
		}
		else { // Cache does not contain the needed value

			Vector<PrefListNode> retVector = new Vector<PrefListNode>();

			// These keys encode the node's position: the table selects one of the factory's view
			// lists, and the index points into that list.
			int lTableKey = parent.getTableKey();
			int lIndexKey = parent.getIndexKey();
			int lCategoryKey = parent.getCategoryKey();
			Category currCat;

			Vector<Category> matchCategories = new Vector<Category>();
			PrefViewFactory lViewList = PrefViewFactory.getInstance();

			if (isLeaf(parent)) {// This is a leaf, so do nothing.
			    return retVector;
			}
			else if (parent.equals(mRoot)) { // The rootnode is the parent, so that show the four main branches

                // The root gets one main branch for each non-empty list, so technologies without
                // views get no node.
                for (int i = 0 ; i < PrefViewFactory.LIST_COUNT ; i++) {
                    ArrayList<Class<?>> currList = lViewList.getList(i);

                	// Add every non-empty list as a main branch
                	if (currList != null && !currList.isEmpty()) {
                	    retVector.add(new PrefListNode(parent, i, lIndexKey, lCategoryKey));
                	}
                }
            }
			else if (parent.isMainBranch()) {
				// A category must be used as root nodes. The parent is a main branch node without category.
			    // So get the list and run through.
                ArrayList<Class<?>> currList = lViewList.getList(lTableKey);

                // a category node must be created
				for (int i = 0 ; i < currList.size() ; i++) {

					// Categories are read statically from the view classes. No view is
					// instantiated here.
					currCat = lViewList.getCategory(lTableKey, i);

					// take children from the list with no category
					if (currCat == null) {
						// A view with no category becomes a direct child of the main branch, with
						// category key -1.
						retVector.add(new PrefListNode(parent, lTableKey, i, -1));
					}
					// take children from the list with category that is not in matchCategories
					else if (!matchCategories.contains(currCat)) {
						matchCategories.addElement(currCat);
						// Only the first view of each category makes a category node, and its list
						// index stands for the category. Category key 0 marks the node as a
						// category.
						retVector.add(new PrefListNode(parent, lTableKey, i, 0));
					}
				}
			}
			else {
				// A category node is currently used as the root node. So all children of this node must be taken which
				// has the same category.
                ArrayList<Class<?>> currList = lViewList.getList(lTableKey);
                // The category node's own index key points to the representative view, and that
                // view's category selects the siblings shown below it.
                Category parentCat = lViewList.getCategory(lTableKey, lIndexKey);

                // a child node must be created. The parent has a category
				for (int i = 0 ; i < currList.size() ; i++) {
					currCat = lViewList.getCategory(lTableKey, i);
					// The representative view appears again here as a leaf, because its category
					// equals the parent's.
					if (currCat != null && currCat.equals(parentCat)) {
						retVector.add(new PrefListNode(parent, lTableKey, i, -1));
					}
				}
			}

			// The cache is updated only after a list has been built, so the leaf case above never
			// replaces a cached list.
			mLastChildren = retVector;
			mLastParent = parent;

			return retVector;
		}
	}
}
