package com.sap.platin.base.preference.util;

import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Decorator Class providing filtering possibilities to a normal tree model.<br>
 * The class needs a delegate model which delivers the raw, unfiltered data.<br>
 * <br>
 * The filtering will be performed on the information the PrefViewFactory knows
 * from the view class. Even if the view is not instantiated at the moment.
 *
 */
public class PrefStrainedTreeModelWrapper implements PrefFilteredTreeModelI {

	/**
	 * The delegate model for the view data.
	 */
	private TreeModel mDelegate = null;

	/**
	 * The currently set filter pattern. Null if no filtering should be performed.
	 */
	private String mFilterPattern = null;

	/** The list of TreeModelListener listeners */
	protected Vector<TreeModelListener> mListeners = null;


	/**
	 *  Constructs a new PrefStrainedTreeModelWrapper object.
	 *
	 * The delegate cannot be null as this class needs access to the data. No filtering
	 * would be possible without access to the actual data.
	 *
	 * @param pDelegate
	 */
	public PrefStrainedTreeModelWrapper(TreeModel pDelegate) {

		if (pDelegate == null) {
			throw new NullPointerException("PrefStrainedTreeModelWrapper - delegate should not be null!");
		}

		mDelegate = pDelegate;
		mFilterPattern = null;
		mListeners = new Vector<TreeModelListener>();
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener(TreeModelListener l) {
		// Also add the listener to the delegate model.
		mDelegate.addTreeModelListener(l);

		// The delegate has already received the listener above. This check keeps the local list
		// free of duplicates, so a listener added twice gets one structure event per filter
		// change.
		if (!mListeners.contains(l)) {
			mListeners.add(l);
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		// The listener is removed from both the delegate and the local list, matching the two
		// registrations in addTreeModelListener.
		mDelegate.removeTreeModelListener(l);
		mListeners.remove(l);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot() {
		return mDelegate.getRoot();
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf(Object node) {
		return mDelegate.isLeaf(node);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		mDelegate.valueForPathChanged(path, newValue);
	}

	/**
	 * This method sets the filter for the tree model view and notify all corresponding listeners.<br>
	 * At the moment no fine grained event handling is possible, so the whole structure is reported as changed.
	 *
	 * @param pattern String pattern to set as a new filter. Can be null for unfiltered access.
	 */
	public void setFilterPattern(String pattern) {

		// A pattern of only blanks counts as no filter, so getFilterPattern never returns an empty
		// or padded string and the unfiltered fast paths in getChild and getIndexOfChild apply.
		if (pattern == null || pattern.trim().equals("")) {
			mFilterPattern = null;
		}
		else {
			mFilterPattern = pattern.trim();
		}

		// The event's path holds only the root, so every listener rebuilds the whole tree, even if
		// the new pattern equals the old one.
		TreeModelEvent event = new TreeModelEvent(this, new Object[] {getRoot()});

		// Only listeners registered through this wrapper are told. The delegate knows nothing of
		// the filter and sends no event of its own here.
		Iterator<TreeModelListener> iter = mListeners.iterator();
	    while (iter.hasNext()) {
	    	iter.next().treeStructureChanged(event);
	    }

	}

	/**
	 *
	 * @see com.sap.platin.base.preference.util.PrefFilteredTreeModelI#getFilterPattern()
	 *
	 * @return String object which contains the currently used filter string. Returns null if no
	 * 		   filtering is currently active.
	 */
	public String getFilterPattern() {
		return mFilterPattern;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {

		// The unfiltered count is also the upper bound for the filtered one. A count of zero skips
		// the scan whether or not a filter is set.
		int d_count = mDelegate.getChildCount(parent);

		if (d_count > 0 && mFilterPattern != null) {

			int s_count = 0;
			PrefListNode node = null;

			T.race("PREFERENCE_2", "StrainedTreeModel.getChildCount() --- parent: " + parent + " original: " + d_count + " ---");
			for (int i = 0; i < d_count; i++) {
				// Every child must be a PrefListNode. Any other node type makes this cast throw
				// once a filter is active.
				node = (PrefListNode) mDelegate.getChild(parent, i);

				// Each child is tested with a full recursive descent, so counting costs a walk of
				// every subtree below the parent.
				if (isFulfillingFilterRec(node, mDelegate, mFilterPattern)) {
					// accept node
					T.race("PREFERENCE_2", "StrainedTreeModel.getChildCount() accept " + node);
					++s_count;
				}
			}

			// Nodes that fail the filter are dropped from the count. With children A, B, C where
			// only A and C match, the count is 2, and getChild indexes 0 and 1 map to A and C.
			d_count = s_count;
			T.race("PREFERENCE_2", "StrainedTreeModel.getChildCount() ############## count: " + d_count + " ###########");
		}

		return d_count;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild(Object parent, int index) {

		// If no filtering is used the original implementation from the delegate
		// model can be used.
		if (mFilterPattern == null) {
			return mDelegate.getChild(parent, index);
		}

		// There is some filtering active, so use own implementation
		T.race("PREFERENCE_2", "StrainedTreeModel.getChild() --- parent: " + parent + " index: " + index + " ---");

		// This must follow the same acceptance rule as getChildCount, or the filtered indexes
		// shown by the tree would point at the wrong nodes.
		Object child = getFilteredChild (parent, index, mDelegate, mFilterPattern);

		T.race("PREFERENCE_2", "StrainedTreeModel.getChild() return child: " + child);
		T.race("PREFERENCE_2", "StrainedTreeModel.getChild() ################ END ################");
		return child;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild(Object parent, Object child) {

		// If no filtering is used the original implementation from the delegate
		// model can be used.
		if (mFilterPattern == null) {
			return mDelegate.getIndexOfChild(parent, child);
		}

		// There is some filtering active, so use own implementation
		T.race("PREFERENCE_2", "StrainedTreeModel.getIndexOfChild() --- parent: " + parent + " child: " + child + "---");

		// A child that fails the filter yields -1 even though it still exists in the delegate.
		int index = getFilteredIndexOfChild (parent, child, mDelegate, mFilterPattern);

		T.race("PREFERENCE_2", "StrainedTreeModel.getIndexOfChild()return index: " + index);
		T.race("PREFERENCE_2", "StrainedTreeModel.getIndexOfChild() ################ END ################");
		return index;
	}

	/**
	 * This method acts as a filter for the nodes of the tree. The PrefListNode nodes of the tree
	 * are taken to find the matching view. The view class is analyzed for filter information and
	 * if it matches this information is returned as true, otherwise as false.<br>
	 * The method is called recursive for all children of the node also so a parent node (e.g. Category)
	 * is returned as true if any of its leaf children is accepted.
	 *
	 * @param item The node for which to decide if it matches the pattern.
	 * @param model The model to use for finding node informations.
	 * @param pattern The pattern against which the node should be matched.
	 *
	 * @return Whether the node is matching the used pattern.
	 */
	private static boolean isFulfillingFilterRec(PrefListNode item, TreeModel model, String pattern) {

		// If the current item is not a leaf, the child nodes must be checked.
		if (!item.isLeaf()) {

			// The child count is needed to check whether childnodes exist.
			// If there are not any subnodes it cannot be a match.
			int count = model.getChildCount(item);

			// A branch with no children never matches, so empty categories disappear while a
			// filter is active.
			if (count > 0) { // There are childnode

				for (int i = 0; i < count; i++) {
					// The scan stops at the first matching descendant, so a branch is accepted as
					// soon as one leaf below it matches.
					if (isFulfillingFilterRec((PrefListNode) model.getChild(item,i), model, pattern)) {
						// item fulfills filter, so return immediately
						return true;
					}
				}
			}

			// Reached both when the branch is empty and when no descendant matched.
			return false;
		}

		// The item is not branch but is a leaf. The filter matching must be performed.
		Class<?> view = PrefViewFactory.getInstance().getItem(item);

		// A null view class, from a node the factory cannot resolve, is rejected by
		// isViewFulfillingFilter.
		return isViewFulfillingFilter(view, pattern);
	}

	/**
	 * For the parent PrefListNode the method returns the filtered child with the elementIndex
	 * if any.
	 *
	 * @param parent The parent node for which the child should be returned.
	 * @param elementIndex The index of the child to return.
	 * @param model The model to use for finding node informations.
	 * @param pattern the current pattern.
	 *
	 * @return Object the filtered child of parent at the index position elementIndex.
	 * 			If no matching child exists at that position the last child is returned;
	 * 			null if the parent has no children.
	 */
	private static Object getFilteredChild (Object parent, int elementIndex, TreeModel model, String pattern) {

		// If we call this method we can assume, that there is at least one filter active.
		PrefListNode item = null;
		// The children are read from the given unfiltered model, so the positions tested here are
		// delegate positions.
		int count = model.getChildCount(parent);
		// This is the filtered index of the last accepted child, starting at -1 before any match.
		int f_index = -1;

		// Run through the children of the parent and check each child, if it is matching the filter.
		for (int i = 0; i < count ; i++) {

			item = (PrefListNode) model.getChild(parent, i);

			// Check if the node is possibly filtered out or we have a match
			if (isFulfillingFilterRec(item, model, pattern)) {
				// Only accepted children move the filtered index forward. Rejected ones are passed
				// over without counting.
				++f_index;
			}

			// This check also runs for a rejected item. It cannot wrongly match, because f_index
			// only equals elementIndex just after an accepted item has increased it.
			if (f_index == elementIndex) {
				// The requested filtered index is reached.
				return item;
			}
		}

		// When elementIndex is at or beyond the number of matches, this is the last child scanned,
		// whether it matched or not. If the parent has no children, it is null.
		return item;
	}

	/**
	 * For the parent PrefListNode the method returns the filtered index of the child, if the child
	 * is available at the model through a filtered request.
	 *
	 * @param parent For which node the index should be used.
	 * @param child The node to search for in the parent list.
	 * @param model The model to use for finding node informations.
	 * @param pattern The current filterpattern.
	 *
	 * @return int which is the index of child in the filtered list of values for the
	 * 		parent node. Returns -1 if there is no match.
	 */
	private static int getFilteredIndexOfChild (Object parent, Object child, TreeModel model, String pattern) {

		int f_index = -1;

		// The filtered position is found by counting matches in delegate order, the same order
		// getFilteredChild uses.
		int count = model.getChildCount(parent);
		int f_counter = 0;

		// Run through the children of the parent and check each child, if it is matching the filter.
		for (int i = 0; i < count; i++) {

			PrefListNode item = (PrefListNode) model.getChild(parent, i);

			// Check if the node is possibly filtered out or we have a match
			if (isFulfillingFilterRec(item, model, pattern)) {
				// We have a match. If it is the same as we want at the moment we can return it.
				++f_counter;

				// Equality is checked only for accepted items, so a child hidden by the filter is
				// never found.
				if (item.equals(child)) {
					// f_counter has already counted this match, so one is subtracted. The first
					// match gives index 0.
					f_index = f_counter - 1;
					return f_index;
				}
			}
		}

		return f_index;
	}

	/**
	 * Returns the boolean value whether the used filter pattern is matching the given view.<br>
	 * The view is not instantiated, only its static methods are called.<br>
	 * The filtering is thereby done on the following field:<br>
	 * <ul>
	 *  <li>Strings from getStrings() method of the view </li>
	 *  <li>View name as provided by AbstractViewComponent.getViewName() </li>
	 *  <li>Category as provided by AbstractViewComponent.getCategory() </li>
	 * </ul>
	 *
	 * @param pView The view which is analyzed.
	 * @param pattern The pattern against which the analysis should take place.
	 *
	 * @return boolean where true indicates the pattern has matched and the view
	 * can be returned.
	 */
	private static boolean isViewFulfillingFilter(Class<?> pView, String pattern) {

		// Branch nodes map to a null class in the factory and never match directly.
		if (pView == null)
			return false;

		// Get the String list for the matching
		@SuppressWarnings("unchecked")
		ArrayList<Object> stringList = (ArrayList<Object>) Dynamic.callMethod(pView, "getStrings", new Class[0], new Object[0]);
		// A view without a getStrings result is still matched on its view name and category.
		if (stringList == null) {
			T.raceWarning("No Filter String defined for class " + pView.getName() + "! Implement static method getStrings() from AbstractViewComponent class.");
			stringList = new ArrayList<Object>();
		}

		// Take the default information from the View to filter on
		String viewName = (String) Dynamic.callMethod(pView, "getViewName", new Class[0], new Object[0]);
		Category category = (Category) Dynamic.callMethod(pView, "getCategory", new Class[0], new Object[0]);

		// Add the informations to the list to filter with
		if (viewName != null) {
			// The list returned by getStrings is extended in place, so the name and category are
			// added to the very list the view handed back.
			stringList.add(viewName);
		}
		if (category != null) {
			// The Category object is matched through its toString text in isPatternInList.
			stringList.add(category);
		}


		// The match is computed a second time only when this trace level is on. The call has no
		// side effects, so the returned result is unchanged.
		if (T.race("PREFERENCE_3")) {
			if (isStringListFulfillingPattern(stringList, pattern)) {
				// accept node
				T.race("PREFERENCE_3", "### Accepted: " + viewName + " -\t " + stringList.toArray());
			}
			else {
				// filter out the node
				T.race("PREFERENCE_3", "--- Declined: " + viewName + " -\t " + stringList.toArray());
			}

		}

		// We have prepared the list to analyze, now just call the match method.
		return isStringListFulfillingPattern(stringList, pattern);
	}

	/**
	 * Method returns true, if the pattern is matching the stringlist. Otherwise false.<br>
	 * There is a special behaviour enabled through the "-" sign. With this sign it is possible to define
	 * filter string which must not occur in the viewlist. If the "-" sign is at the beginning of the
	 * given string, the rest of string is declared as exclude filter string.
	 *
	 * @param stringList The list to test.
	 * @param pattern The pattern for which is tested.
	 *
	 * @return boolean whether the pattern is matching the list.
	 */
	private static boolean isStringListFulfillingPattern(ArrayList<Object> stringList, String pattern) {

		// Contains all strings which should be contained in the list.
		ArrayList<String> goodList = new ArrayList<String>();
		// Contains all strings which should not be contained in the list.
		ArrayList<String> badList = new ArrayList<String>();

		// No filter for interpretation, so just do not filter out anything.
		if (pattern == null) {
			// No filter accepts every view. Callers normally do not get here with null, because
			// the wrapper checks for it first.
			return true;
		}

		// Use a space separated string tokenizer to get all values from the pattern
		StringTokenizer st = new StringTokenizer(pattern, " ");

		while (st.hasMoreTokens()) {

			String patternPart = st.nextToken();

			// A token made only of "-" gives an empty exclusion and is ignored, so "-" alone
			// excludes nothing.
			if (patternPart.startsWith("-")) {
				// Add this String to the invalidList
				String badString = patternPart.substring(1);
				if (badString.length() > 0) {
					badList.add(badString);
				}
			}
			else {
				// Add this String to the goodList
				goodList.add(patternPart);
			}

		}

		// Every included token must match. If there are no included tokens, isPatternInList
		// returns false, so a pattern made only of exclusions such as "-net" matches no view.
		boolean goodValue = isPatternInList(stringList, goodList, true);

		// An empty exclusion list returns false here, so it never rejects a view.
		return goodValue && !isPatternInList(stringList, badList, false);
	}

	/**
	 * Tests for a list of patterns if they match the values in the stringList, either all of them
	 * (logical AND) or at least one of them (logical OR).
	 *
	 * @param stringList The list of values which are available for item.
	 * @param patternList The list of patterns which should be found in the values list.
	 * @param shouldFulfillAllPattern whether every pattern of the list should be contained in the current list.
	 *
	 * @return boolean which is true if all patterns (or at least one, if not all are required) are matching.
	 * 		An empty pattern list never matches.
	 */
	private static boolean isPatternInList(ArrayList <Object> stringList, ArrayList <String> patternList, boolean shouldFulfillAllPattern) {

		Iterator<String> iterPattern = patternList.iterator();

		if (!iterPattern.hasNext()) {
			// A empty pattern list does not match any list
			return false;
		}

		while (iterPattern.hasNext()) {
			String patternItem = iterPattern.next();

			Iterator<Object> iterList = stringList.iterator();
			boolean foundCurrentPatternInList = false;

			while (iterList.hasNext()) {
				String listItem;
				Object temp = iterList.next();

				if (temp instanceof String) {
					listItem = (String) temp;
				}
				else {
					// Just call the normal toString method on that list item
					listItem = temp.toString();
				}

				// Matching is a case-insensitive substring test. For example, "Font" matches the
				// entry "Fonts and Colors".
				if (listItem.toLowerCase().indexOf(patternItem.toLowerCase()) != -1) {
					// Pattern item found

					// If only one item of the pattern list must be found the match is done.
					if (shouldFulfillAllPattern == false) {
						// In OR mode the first hit for any pattern ends the whole check.
						return true;
					}

					foundCurrentPatternInList = true;
					// Break from this list scan
					break;
				}
			}

			// In AND mode one unmatched pattern rejects the list at once. With patterns "a" and
			// "zz" against the list ["abc"], "zz" finds nothing and the result is false.
			if (shouldFulfillAllPattern == true) {

				if (foundCurrentPatternInList == false) {
					// Could not find a match for the current patternItem the list was searched through completely.
					return false;
				}
			}
			else {
					// In OR mode, reaching the last pattern without a hit means none matched.
					if (iterPattern.hasNext() == false) {
						// All patterns are checked, but none has matched. So there is no possible
						// match.
						return false;
					}
			}

		}

		// All items of the pattern list have matched.
		return true;
	}

}
