/*
 * Collects the keystrokes that are reachable in the window holding a given component and stores
 * them in the superclass's key map. storeKeyStrokes first walks the window's container tree with
 * an explicit stack. It hands each JComponent's WHEN_IN_FOCUSED_WINDOW bindings, plus its four
 * focus traversal key sets when those are enabled, to enumerateInputMap. It then walks the menu
 * bar that getMenuBar finds and records each enabled item's accelerator under that item's menu
 * path. getMenuBar prefers the root pane's own menu bar and otherwise searches the layered pane
 * through cycleForMenuBar.
 */
package com.sap.platin.base.control.usability.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Set;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Extends the ability of the AbstractComponentKeyMap to walk through all
 * components and menu items of a window.
 * 
 */
public class WindowKeyMap extends AbstractComponentKeyMap {

	final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/control/usability/util/WindowKeyMap.java#3 $";

	/**
	 * Delegates with extendBindingKey set to true.
	 */
	public WindowKeyMap(Component component, Set<? extends AWTKeyStroke> exc1,
			Set<? extends AWTKeyStroke> exc2) {
		this(component, exc1, exc2, true);
	}

	public WindowKeyMap(Component component, Set<? extends AWTKeyStroke> exc1,
			Set<? extends AWTKeyStroke> exc2, boolean extendBindingKey) {
		super(component, exc1, exc2, extendBindingKey);
	}

	@Override
	protected void storeKeyStrokes(final Component component,
			Set<? extends AWTKeyStroke> exc1, Set<? extends AWTKeyStroke> exc2,
			boolean extendBindingKey) {
		// A component that is not yet placed in a window yields no keystrokes at all.
		final Window window = SwingUtilities.getWindowAncestor(component);
		if (window == null)
			return;

		// Uses an explicit stack instead of recursion; children are pushed in order and popped in
		// reverse, so the walk is depth-first, last child first.
		Stack<Container> containerStack = new Stack<Container>();
		containerStack.push(window);
		// Fill Hashtable with keyStrokes of each JComponent within the
		// window.
		while (!containerStack.empty()) {
			Container container = containerStack.pop();
			if (container instanceof JComponent) {
				JComponent jcomp = (JComponent) container;
				Set<AWTKeyStroke> ftkSet1 = null;
				Set<AWTKeyStroke> ftkSet2 = null;
				Set<AWTKeyStroke> ftkSet3 = null;
				Set<AWTKeyStroke> ftkSet4 = null;
				// When traversal keys are disabled, all four sets stay null and are passed on as
				// null.
				if (jcomp.getFocusTraversalKeysEnabled()) {
					ftkSet1 = jcomp
							.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
					ftkSet2 = jcomp
							.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
					ftkSet3 = jcomp
							.getFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS);
					ftkSet4 = jcomp
							.getFocusTraversalKeys(KeyboardFocusManager.DOWN_CYCLE_TRAVERSAL_KEYS);
				}
				super.enumerateInputMap((JComponent) container,
						JComponent.WHEN_IN_FOCUSED_WINDOW, ftkSet1, ftkSet2,
						ftkSet3, ftkSet4, exc1, exc2, extendBindingKey);
			}
			// walk through child containers
			Component[] componentList = container.getComponents();
			for (int i = 0; i < componentList.length; i++) {
				// Every child that is a Container is pushed, including non-Swing ones, so
				// JComponents nested below plain AWT containers are still reached.
				if (componentList[i] instanceof Container) {
					containerStack.push((Container) componentList[i]);
				}
			}
		}

		// Add keyStrokes of all JMenuItems
		JRootPane root = SwingUtilities.getRootPane(component);
		JMenuBar menubar = getMenuBar(root);
		if (menubar != null) {
			Stack<MenuElement> menuStack = new Stack<MenuElement>();
			menuStack.push(menubar);
			while (!menuStack.empty()) {
				MenuElement element = menuStack.pop();
				Component comp = element.getComponent();
				if (comp instanceof JMenuItem) {
					JMenuItem item = (JMenuItem) comp;
					KeyStroke key = item.getAccelerator();
					// Disabled items and items without an accelerator are skipped, but their
					// sub-elements are still walked below.
					if (key != null && item.isEnabled()) {
						String menuPath = "";

						boolean isFirst = true;
						// Builds the path from the item outward and stops at the menu bar; e.g.
						// item "Save" in menu "File" first gives "Save", then the popup step
						// prepends "File", giving "File / Save".
						for (Component parent = item; parent != null
								&& !(parent instanceof JMenuBar); parent = parent
								.getParent()) {
							// A level that is neither a menu item nor a popup invoked by one keeps
							// "**" as its name.
							String itemName = "**";
							if (parent instanceof JMenuItem) {
								itemName = ((JMenuItem) parent).getText();
							} else if (parent instanceof JPopupMenu) {
								Component invoker = ((JPopupMenu) parent)
										.getInvoker();
								if (invoker instanceof JMenuItem) {
									itemName = ((JMenuItem) invoker).getText();
									// Jumps from the popup to its invoking menu, so the next step
									// continues with that menu's parent and the popup adds no
									// separate level.
									parent = invoker;
								}
							}

							if (isFirst) {
								menuPath = itemName;
								isFirst = false;
							} else {
								menuPath = String.format("%s / %s", itemName,
										menuPath);
							}
						}
						// All four traversal sets are null here, so only the two exclusion sets
						// take part in the check.
						if (!super.containsKeyCheck(key, exc1, exc2,
								(Set<AWTKeyStroke>) null,
								(Set<AWTKeyStroke>) null,
								(Set<AWTKeyStroke>) null,
								(Set<AWTKeyStroke>) null)) {
							// The stored value is the menu path prefixed with "$".
							super.put(key, "$" + menuPath);
						}
					}
				}
				// walk through popup menu and menu items
				MenuElement[] elementList = element.getSubElements();
				for (int i = 0; i < elementList.length; i++) {
					menuStack.push(elementList[i]);
				}
			}
		}
	}

	/**
	 * Returns null when the component has no root pane.
	 */
	private JMenuBar getMenuBar(JRootPane root) {
		if (root == null) {
			return null;
		}

		JMenuBar menuBar = root.getJMenuBar();
		if (menuBar == null) {
			// Cycle for menu bar
			menuBar = cycleForMenuBar(root.getLayeredPane(), root
					.getContentPane());
		}
		return menuBar;
	}

	/**
	 * Depth-first search for the first JMenuBar; the content pane's subtree is never entered, so a
	 * menu bar placed inside it is not found.
	 */
	private JMenuBar cycleForMenuBar(Component component, Container contentPane) {
		if (component instanceof JMenuBar) {
			return (JMenuBar) component;
		} else if (component == contentPane) {
			return null;
		} else if (component instanceof Container) {
			JMenuBar ret = null;
			Component[] cl = ((Container) component).getComponents();
			for (int i = 0; i < cl.length; i++) {
				ret = cycleForMenuBar(cl[i], contentPane);
				if (ret != null)
					return ret;
			}
		}

		return null;
	}

}
