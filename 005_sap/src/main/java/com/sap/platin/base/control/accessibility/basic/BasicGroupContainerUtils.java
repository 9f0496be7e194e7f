package com.sap.platin.base.control.accessibility.basic;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * utility class for managing part of the group handling.
 *
 */
public class BasicGroupContainerUtils {

	/**
	 * instance of the class.
	 */
	private static BasicGroupContainerUtils sInstance = null;

	/**
	 * instance of the ContainerListener used to add/remove
	 * focus listeners to the added/removed components.
	 */
	protected BasicGroupContainerListener mContainerListener;

	/**
	 * return the instance.
	 *
	 * @return instance of the BasicGroupContainerUtils class.
	 */
	public static BasicGroupContainerUtils getInstance() {
		// Lazily created and not synchronized, so two threads calling this first can each build an
		// instance; it is meant to be called on one thread only.
		if (sInstance == null) {
			sInstance = new BasicGroupContainerUtils();
		}
		return sInstance;
	}

	/**
	 * protected constructor.
	 */
	protected BasicGroupContainerUtils() {
		// One focus listener instance is shared by every component this utility sets up, so its
		// editor-container state spans all of them.
		mContainerListener = new BasicGroupContainerListener(new BasicGroupContainerFocusListener());
	}

	/**
	 * return the AccessibilityGroupContainer for the given Component.
	 *
	 * @param component  component to find the AccessibilityGroupContainer for
	 * @return appropriate AccessibilityGroupContainer or null if no
	 * AccessibilityGroupContainer can be found
	 */
	public GroupContainerI getGroupContainer(Component component) {
		Component comp = component;
		// Starts with the component itself, so a group container returns itself. A null component
		// returns null.
		while (comp != null) {
			if (comp instanceof GroupContainerI) {
				return (GroupContainerI) comp;
			}
			// Walks the plain AWT parent chain up to the top-level window and returns null once
			// past the root.
			comp = comp.getParent();
		}
		return null;
	}

	/**
	 * is the given component an active group container?
	 * an active group container is an GroupContainer which also
	 * is a GroupingContainer and GroupContainer modus is turned on
	 * @param comp the component to query the
	 * @return true if the component is an AccessibilityGroupContainer and isGroupingContainer is true
	 */
	public boolean isActiveGroupContainer(Component comp) {
		// the first check ensures it is an groupcontainer, the second
		// ensures the groupcontainer modus is turned on
		if (comp instanceof GroupContainerI) {
			// Both conditions must hold. A group container that has grouping turned off counts as
			// inactive.
			if (((GroupContainerI) comp).isGroupingContainer()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * determine all group containers, which will be
	 * affected, if the singe component is a target for a focus change
	 * from the from-component.
	 * The list contains all GroupContainers from which
	 * to the component <code>toComponent</code>
	 * for which AccessibilityGroupContainer.shouldReceiveEndMarker() is true
	 * (except one which may be the common ancestor of the start and the
	 * target component).
	 * Caution: This method ignores the isGroupingContainer() result. Make sure
	 *       it results true before using the return values!
	 * @param fromComponent the component to start the search from
	 * @param toComponent the component to stop the search at
	 * @return a list containing GroupContainerI. The list may be null, to
	 *   represent no group containers are affected.
	 */
	public List<GroupContainerI> getDisjunctGroupContainerList(Component fromComponent, Component toComponent) {
		// Returns null rather than an empty list, so callers must check for null on every result.
		if (fromComponent == null || toComponent == null) {
			return null;
		}

		List<GroupContainerI> groupList = null;
		GroupContainerI group = null;

		// Collects the containers from the start component outward. The innermost container comes
		// first and the outermost last.
		while ((group = getGroupContainer(fromComponent)) != null) {
			if (group.shouldReceiveEndMarker()) {
				if (groupList == null) {
					// Created only when the first container wants an end marker. A walk with no
					// such container returns null.
					groupList = new ArrayList<GroupContainerI>(5);
				}
				groupList.add(group);
			}
			// when the component is equal its group container, we
			// start from the parent; otherwise we continue at
			// the parent group container which was found by
			// getGroupContainer
			if (getGroupContainer((Component) group) == group) {
				// A group container is its own nearest group container, so the walk must go on
				// from its parent. Otherwise the loop would find the same group again and never
				// end.
				fromComponent = ((Container) group).getParent();
			} else {
				fromComponent = (Component) group;
			}
		}

		if (groupList != null) {
			// Walks up from the target the same way, looking for the first container that both
			// walks share.
			while ((group = getGroupContainer(toComponent)) != null) {
				if (groupList.contains(group)) {
					// If we find that we reach the same groupContainer
					// from start and target component,
					// remove this GroupContainer, plus all found
					// which contained the GroupContainer,
					// from the list. Whenever we remove a
					// GroupContainer, remove only the entries
					// until this one.
					Iterator<GroupContainerI> iter = groupList.iterator();
					GroupContainerI tmpGroup;
					// reduce the size by one to use it for the
					// minimum size for this list
					groupList = new ArrayList<GroupContainerI>(groupList.size()-1);
					// Copies the entries that come before the shared container, which are the ones
					// inside it on the start side. The shared container and every outer one are
					// dropped.
					while ((tmpGroup = iter.next()) != group) {
						// The shared group is always in the list, so the loop stops on it before
						// the iterator runs out. A null entry only ends the copy early.
						if (tmpGroup == null) {
							break;
						}
						groupList.add(tmpGroup);
					}
					return groupList;
				} else {
					// when the component is equal its group container, we
					// start from the parent; otherwise we continue at
					// the parent group container which was found by
					// getGroupContainer
					if (getGroupContainer((Component) group) == group) {
						toComponent = ((Container) group).getParent();
					} else {
						toComponent = (Component) group;
					}
				}
			}
		}

		// Reached only when no start-side container is an ancestor of the target, so every
		// collected container is kept.
		return groupList;
	}

	/**
	 * initial the focus and container listeners for the given container.
	 * Call this method to setup the BasicGroupContainerUtils for the
	 * given container only once!
	 * @param c a Container to set up focus listening.
	 */
	public final void setupGroupContainerFocusListener(Container c) {
		// add all focus listeners to the given container
		mContainerListener.checkComponents(c, true);

		// after having added the focus listener, add the
		// container listener to the container to add listeners for
		// contained components which are added after the setup
		c.removeContainerListener(mContainerListener);
		// Removing first keeps a second call from registering the listener twice. The focus
		// listeners themselves are added again on each call.
		c.addContainerListener(mContainerListener);
	}

	/**
	 * does the first component contain the second?
	 * This method is different to Component.contains since
	 * this method also works for components added to JLayeredPanes.
	 * @param container the "parent" component
	 * @param element the "child" component
	 * @return true if the second component is contained within the first
	 */
	public boolean contains(Component container, Component element) {
		// Check if the two components are the same, if not
		// walk up the parents of the element and compare the
		// x/y coordinate of each level with the bounds of the container,
		// since the elements are in the parents coordinate system.
		Component child = element;
		// Identity counts as containment.
		if (container == child) {
			return true;
		}
		// Kept so that a sibling of the container on the element's chain is tested in the
		// container's own parent coordinates.
		Container contParent = container.getParent();
		Container parent = null;
		// The element's location in its parent's coordinates. Each step up replaces it with the
		// parent's location, so only the position of the branch on the current level is tested,
		// never an accumulated offset.
		int ex = child.getX();
		int ey = child.getY();
		parent = child.getParent();
		while (parent != null) {  // up to the root of the hierarchy
			if (parent == container) {
				// the element lies within the container if its
				// location is inside the container's size
				if (ex >= 0 && ex < container.getWidth()
						&& ey >= 0 && ey < container.getHeight()) {
					return true;
				}
			} else if (parent == contParent) {
				// special case: both container and element have the
				// same parent; here always getParent of the container, not
				// of the element must be used
				if ((ex >= container.getX() && ex < container.getX() + container.getWidth())
						&& (ey >= container.getY() && ey < container.getY() + container.getHeight())) {
					return true;
				}
			}
			ex = parent.getX();
			ey = parent.getY();
			// Continues to the root even after a failed test, so a later match higher up can still
			// return true.
			parent = parent.getParent();
		}
		return false;
	}


	/**
	 * private class implementing a ContainerListener
	 * that adds/removes focus listeners from components
	 * as its added/removed to its container.
	 */
	protected static class BasicGroupContainerListener implements ContainerListener {

		/**
		 * an FocusListener which sets the initial focused state on
		 * the group containers.
		 */
		private BasicGroupContainerFocusListener mFocusListener;

		/**
		 * Construct a container listener that adds focus listener to
		 * components on containers it listens for.
		 * @param focusListener  the focus listener to add to the
		 * components
		 */
		public BasicGroupContainerListener(BasicGroupContainerFocusListener focusListener) {
			mFocusListener = focusListener;
		}

		/**
		 * @see java.awt.event.ContainerListener#componentAdded(java.awt.event.ContainerEvent)
		 */
		public void componentAdded(ContainerEvent e) {
			// Covers the added child and its whole subtree, including listening for later
			// additions inside it.
			checkComponents(e.getChild(), true);
		}

		/**
		 * @see java.awt.event.ContainerListener#componentRemoved(java.awt.event.ContainerEvent)
		 */
		public void componentRemoved(ContainerEvent e) {
			// remove the focus listeners from the removed component and its children
			checkComponents(e.getChild(), false);
		}

		/**
		 * check if this component and all its children need the focus handling.
		 *
		 * @param component
		 *            the component to be checked
		 * @param add
		 *            add the focus handling if true, otherwise remove it.
		 */
		public void checkComponents(Component component, boolean add) {
			// be sure, we are in accessibility modus. If not,
			// le's turn on, perform the BCA_ALWAYS_CALL_ACC code
			// and go back to the modification mode
			AccBasicAbstractAccessibilityManager ftpm = AccBasicAbstractAccessibilityManager.instance();
			// isFocusable is read while the accessibility mode is on, so a component that answers
			// differently in that mode is judged the accessible way. The mode is switched back
			// right after.
			boolean isAcc = ftpm.isInAccessibilityModus();
			if (!isAcc) {
				ftpm.setLocalAccessibilityModus(true);
			}

			boolean focusable = component.isFocusable();

			// go back to non-accessible modus
			if (!isAcc) {
				// Restored before recursing into children, so each child toggles the mode for
				// itself.
				ftpm.setLocalAccessibilityModus(false);
			}

			// Components that are not focusable never get the listener, and are skipped on removal
			// as well.
			if (focusable) {
				if (add) {
					component.addFocusListener(mFocusListener);
				} else {
					component.removeFocusListener(mFocusListener);
				}
			}

			if (component instanceof Container) {
				Component[] items = ((Container) component).getComponents();
				for (int i = 0; i < items.length; i++) {
					checkComponents(items[i], add);
				}
				((Container) component).removeContainerListener(this);
				((Container) component).addContainerListener(this);
			}
		}
	}

    /**
	 * focus listener which sets the initial focus state information
	 * of the AccessibilityGroupContainer objects.
	 * Sets the initial focus state if the focus change is did by the
	 * editor (cell editor or popup list editor).
	 *
	 */
	protected static class BasicGroupContainerFocusListener extends FocusAdapter {

		/**
		 * Container of the editor component (table, tree or list), in which
		 * the focus was before an cell/item editor was activated.
		 * If an editor component has activated, this variable contains the group container of the
		 * start of the editor. At the end of the editor we need this information
		 * to detect if the group container has lost its focus continuously
		 * or not.
		 */
		private Container mEditorContainer = null;

		/**
		 * invoked when a component gains the keyboard focus.
		 *
		 * @param e
		 *            A FocusEvent object.
		 */
		public void focusGained(FocusEvent e) {
			GroupContainerI gc = getGroupContainer(e.getComponent());

			// opposite component can be null if the focus is set
			// outside the current window
			// I don't know if this also applies for non-inactive
			// windows
			Component opp = e.getOppositeComponent();

			// Components outside every group container are ignored, and the editor state is left
			// unchanged.
			if (gc == null) {
				return;
			} else if (opp != null && opp.isShowing() == false) {
				// the opposite component is no longer showing (e.g. a closed
				// editor), so use the last editor container instead
				opp = mEditorContainer;
			}


			// check, if this is a focus start from the editor
			mEditorContainer = getEditorContainer(gc, e.getComponent());

			// first condition of setInitialFocusState: if an initial focus
			// is allready set on an parent group container, you will never
			// set an initial focus on the child (may be done by this method)
			// let's do the other checks....
			boolean initiallyFocused = (opp == null || !isComponentChildOfContainer(gc, opp));

			// Focus from inside the group can still count as initial when it came out of the
			// editor and the group was already initially focused, so the state survives editing.
			if (mEditorContainer != null && initiallyFocused == false) {
				// initialy focus, if the previous focus was done by the
				// editor, but the oppsite component is not an ancestor
				// of the actual group container
				initiallyFocused = (SwingUtilities.isDescendingFrom(opp, mEditorContainer)
						&& gc.isInitialFocused());
			}

			if (initiallyFocused) {
				// this group container is responsible, it has the initial
				// focus if there was no previous focus; if there was, this
				// focused one was not responsible, it may have been set
				// as result of the focus traversal from the editor comp
				T.race("R3ACCPROPERTIES_1", "BasicGroupContainerFocusListener.focusGained()"
				        + " set initially focused: " + gc);
				gc.setInitialFocused(true);
			} else {
				// it was not responsible, yet it became the focused one
				// as target of this focus change
				T.race("R3ACCPROPERTIES_1", "BasicGroupContainerFocusListener.focusGained()"
				        + " UNset initially focused: " + gc);
				gc.setInitialFocused(false);
			}

		}

		/**
		 * return the editor container of this component, if applicable.
		 * The editor container is the enclosing JTable, JTree or JList
		 * inside the given group container.
		 *
         * @param gc
         *            the group container the editor container has to belong to.
		 * @param component
		 *            the component to query the editor container for.
		 * @return the editor container or null if no editor container exists for this component
		 *
		 */
		private Container getEditorContainer(GroupContainerI gc, Component component) {
			// Checked in the order table, tree, list, so a list inside a table resolves to the
			// table.
			Container ret = SwingUtilities.getAncestorOfClass(JTable.class, component);
			if (ret == null) {
				ret = SwingUtilities.getAncestorOfClass(JTree.class, component);
			}
			if(ret == null) {
				ret = SwingUtilities.getAncestorOfClass(JList.class, component);
			}
			// An editor outside the given group container is ignored.
			if (ret != null && !isComponentChildOfContainer(gc, ret)) {
				ret = null;
			}
			return ret;
		}

		/**
		 * Checks, if the given component is an descending of the given
		 * group container. This method is for detecting that a
		 * focus lost on an page is switched to another one.
		 * e.g. two vtabs. Opposite component of the newly set page
		 * is part of the old page.
		 *
		 * @param gc  the group container to check as parent
		 * @param comp  the component to check as descending of the container
		 * @return true if comp is a descending of gc
		 */
		protected boolean isComponentChildOfContainer(GroupContainerI gc, Component comp) {
			// Only a strict descendant counts. The group container itself is not counted as its
			// own child.
			return SwingUtilities.isDescendingFrom(comp, (Component) gc);
		}

		/**
		 * return the AccessibilityGroupContainer for the given Component.
		 *
		 * @param component  component to find the AccessibilityGroupContainer for
		 * @return appropriate AccessibilityGroupContainer or null if no
		 * AccessibilityGroupContainer can be found
		 */
		protected GroupContainerI getGroupContainer(Component component) {
			// Always goes through the shared singleton, so an override of getGroupContainer in a
			// subclass of the utility class is not seen here.
			return BasicGroupContainerUtils.getInstance().getGroupContainer(component);
		}
	}
}
