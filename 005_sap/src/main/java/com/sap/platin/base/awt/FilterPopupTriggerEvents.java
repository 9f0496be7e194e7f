package com.sap.platin.base.awt;

import com.sap.platin.micro.event.EventFilterI;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The FilterPopupTriggerEvents allows the implementation of a context menu for
 * components implementing ContextMenuHandlerI. This component implements the
 * EventFilterI interface, which allows overriding of the MouseEvent. This way a
 * context menu can be displayed.
 * 
 */
public class FilterPopupTriggerEvents implements EventFilterI {
	
	/**
	 * Displays the context menu of the deepest component under the mouse that
	 * implements ContextMenuHandlerI when the event is a popup trigger.
	 * 
	 * @param event -
	 *            the AWT event to be analysed (a MouseEvent)
	 * @return boolean returns true if the event was handled and false if the
	 *         parent container should manage the event.
	 */
	public boolean filterEvent(AWTEvent event) {
		boolean retVal = false;

		// Unchecked cast: the filter must be registered only for mouse events, or this throws
		// ClassCastException.
		MouseEvent mouseEvent = (MouseEvent) event;
		if (mouseEvent.isPopupTrigger()) {
			// Do not generate a context menu for drag events
			if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
				return retVal;
			}
			if (mouseEvent.getSource() instanceof Component) {
				Component source = (Component) mouseEvent.getSource();
				// initial point is the click point
				Point mousePoint = new Point(mouseEvent.getX(), mouseEvent.getY());
				// check for RootPaneContainers like dialog and frame first
				if (source instanceof RootPaneContainer) {
					// convert the point to the content pane coordinates
					Container contPane = ((RootPaneContainer) source).getContentPane();
					// A frame or dialog reports coordinates relative to its outer bounds. They are
					// converted so the hit test below runs in content pane space.
					mousePoint = SwingUtilities.convertPoint(source, mousePoint, contPane);
					source = contPane;
				}
				// determine the target component
				Component c = SwingUtilities.getDeepestComponentAt(source, mousePoint.x, mousePoint.y);
				// check for registered menu
				while ((c != null) && !(c instanceof ContextMenuHandlerI)) {
					// Walks up to the nearest ancestor that handles context menus. Null means no
					// handler, and the event is left alone.
					c = c.getParent();
				}
				if (c != null) {
					// determine focused component
					Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
					// safe state of the focused component
					while ((comp != null) && !(comp instanceof FireStateChangedI)) {
						// Before the menu opens, the focused control (or its nearest
						// FireStateChangedI ancestor) pushes its pending state into the model, so
						// the menu sees current values.
						comp = comp.getParent();
					}
					if (comp != null) {
						// make model up to date
						((FireStateChangedI) comp).fireStateChanged();
					}
					// now determine the location within the registered menu
					Point localPoint = SwingUtilities.convertPoint(source, mousePoint, c);
						((ContextMenuHandlerI) c).handleContextMenu(localPoint.x, localPoint.y);
					// do only display the context menu (do not execute any
					// button click!
					mouseEvent.consume();
					// The consumed event and the true result stop the click from also reaching the
					// component.
					retVal = true;
				}
			}
		}
		return retVal;
	}

}
