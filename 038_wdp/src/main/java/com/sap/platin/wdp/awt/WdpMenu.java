package com.sap.platin.wdp.awt;

import com.sap.plaf.common.ThemeType;
import com.sap.plaf.synth.NovaPopupMenuUI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.MenuViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

/**
 * Implementation of MenuView
 */
public class WdpMenu extends JMenu implements MenuViewI, WdpResetI
{
	// UI class-ID
	private static final String uiClassID = "WdpMenuUI";
	/**
	 * Returning this ID makes UIManager look up the delegate registered under "WdpMenuUI" instead
	 * of the standard menu UI.
	 */
	public String getUIClassID() {
		return uiClassID;
	}

	private boolean mWdpEnabled = true;
	private Visibility mVisibility;

	public WdpMenu()
	{
		// Runs the enable-state sync once with the initial value true, so the Swing enabled state
		// starts out matching mWdpEnabled.
		setWdpEnabled(mWdpEnabled);
	}
	
	/*
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 * @see javax.swing.JMenuItem#setEnabled(boolean)
	 */
	/*
	 * changes to Swing-Menu: don't enable anything
	 * in web dynpro also the parent has to be enabled
	 */
	public void setEnabled(boolean b) {
		// A menu can only become enabled while its own wdp-enabled flag is set. For example,
		// setEnabled(true) on a wdp-disabled menu leaves it disabled.
		super.setEnabled(b && mWdpEnabled);
	}

	/*
	 * changes to Swing-Menu: a top level menu ignores the mouse entering it
	 * while only its menu bar and its own entry are on the selected path
	 */
	protected void processMouseEvent(MouseEvent e) {
		// Only mouse-entered events are filtered; every other mouse event goes straight to JMenu.
		if (e.getID() == MouseEvent.MOUSE_ENTERED) {
			MenuSelectionManager sm = MenuSelectionManager.defaultManager();
			MenuElement[] sp = sm.getSelectedPath();
			// A path of length 2 that starts with this menu's parent means only the menu bar and
			// this entry are selected. Consuming the event then keeps the entry from reacting when
			// the mouse enters it.
			if (isTopLevelMenu() && sp.length == 2 && sp[0] == getParent()) {
				e.consume();
				return;
			}
		}
		super.processMouseEvent(e);
	}

	/**
	 * Returns the (composite) container this component was added to. The
	 * optional constraints value may be used to determine the responsible
	 * container-component if the composite container contains more than one
	 * inner container. Only Swing-Components (AWT-Components are not allowed)
	 * may be added to the internal CompositeViews. The returned
	 * container-component must support add(<Swing-Component>) !
	 * 
	 * @param awtC -
	 *            AWT-Component has to be a Swing-Component not AWT.
	 * @param constraints -
	 *            optional constraints to identify the internal container.
	 * 
	 * @return Swing-Component which responsible for the passed AWT-Component,
	 *         else null.
	 */
	public Object getResponsibleContainer(Object awtC, Object constraints) {
		// Non-components get no container, so add() then adds nothing.
		if (!(awtC instanceof java.awt.Component)) {
			return null;
		} else {
			// Check the given parameter

			if ("Items".equals(constraints)) {
				// items are added to the menu itself
				return this;
			} else {
				// Any constraint other than the exact string "Items", including null, yields no
				// container, and add() then skips the component.
				return null;
			}
		}
	}

	/**
	 * Set the visibility state of the component.
	 * 
	 * @param visible -
	 *            visibility state
	 */
	public void setWdpVisible(Visibility visible) {
		// The raw value is stored even when it is null or an unknown mode, so getWdpVisible
		// returns exactly what was passed in.
		mVisibility = visible;

		// modes 2 and 4 show the component, modes 0, 1 and 3 hide it
		if (visible != null) {
			// A null value leaves the current Swing visibility untouched.
			switch (visible.intValue()) {
				case Visibility.BLANK_VALUE:
				case Visibility.NONE_VALUE:
				case Visibility.NOTYET_VALUE:
					setVisible(false);
					break;

				case Visibility.VISIBLE_VALUE:
				case Visibility.ALWAYS_VALUE:
					setVisible(true);
					break;

				default:
					// Unknown modes are only traced; the visibility stays as it was.
					T.raceError("WdpMenu.setWdpVisible() unknown visibility mode: " + visible.intValue());
			}
		}
	}

	/**
	 * Get the visibility state of the component.
	 * 
	 * @return visibility state
	 */
	public Visibility getWdpVisible() {
		return mVisibility;
	}

	/**
	 * set the property wdpenable: this property allows to prohibit the
	 * possibility to set the enable in the wdp_awt package. you can not change
	 * the wdpenable to true if Frame > CheckBox1 is set to false and your call
	 * is to make the CheckBox1 true !
	 * 
	 * this means it is a read only property, only the wdp_base component can
	 * handle this
	 */
	public void setWdpEnabled(final boolean newValue) {
		boolean oldValue = mWdpEnabled;
		mWdpEnabled = newValue;
		// Both the old and the new value are passed, so the utility can act on the transition.
		WdpUtilities.setSwingEnableState(this, newValue, oldValue);
		// Fired after the field is updated, so listeners that read isWdpEnabled see the new value;
		// no event is fired when the value is unchanged.
		firePropertyChange("wdpenabled", oldValue, newValue);
	} // end of setWdpEnabled

	/**
	 * Get the enabled state of the component.
	 * 
	 * @return true if component is enabled
	 */
	public boolean isWdpEnabled() {
		return mWdpEnabled;
	} // end of: isWdpEnabled(...)
	
	/**
	 * Add *MenuActionItem, *MenuCheckBoxItem and *MenuSingleSelection elements. 
	 * *Menu elements are just automatically contained.
	 */
	public void add(Component comp, Object constraints) {
		// Check parameters
		Container container = (Container) this.getResponsibleContainer(comp, constraints);
		if (container != null) {
			container.add(comp);
		}

		// Under a Synth look and feel the popup gets a NovaPopupMenuUI. The instanceof check means
		// repeated adds install it only once.
		if (ThemeType.isSynth(UIManager.get("lookAndFeel")) &&
				!(this.getPopupMenu().getUI() instanceof NovaPopupMenuUI)){
			this.getPopupMenu().setUI(new NovaPopupMenuUI());
		}
	}
	
	/**
	 * Sets the text direction of the menu.
	 */
	public void setTextDirection(TextDirection textDirection) {
		// The client property is set even for INHERIT. Only LTR or RTL change the orientation, so
		// INHERIT keeps the current one. A null argument throws here.
		putClientProperty("textdirection",textDirection.stringValue());
		if(textDirection != TextDirection.INHERIT){
			setComponentOrientation((textDirection == TextDirection.RTL) ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
		}
	}

	/**
	 * Reset a WdpMenu.
	 */
	public void reset()
	{
		// Visibility goes back to null, but setVisible is not called, so the component stays shown
		// or hidden as it was.
		mVisibility = null;
		mWdpEnabled = true;
		// mWdpEnabled is reset first; otherwise the overridden setEnabled would turn true into
		// false.
		setEnabled(true);
	}

	/**
	 * Reset a WdpMenu.
	 * 
	 * @param component the associated WdpComponent
	 */
	public void reset(WdpComponent component)
	{
		reset();
	}

	/**
	 * The Accessibility relevant class, returns the AccesibleContext of this object.
	 * @return the AccessibleContext
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			// Created on first request and cached in the inherited field; the key is fixed.
			accessibleContext = new AccessibleWdpMenu("AccUR.Menu");
		}
		return accessibleContext;
	}

	/**
	 * Accessibility implementation class for the menu.
	 */
	protected class AccessibleWdpMenu extends AccessibleJMenu {

		/** the String key of this instance */
		String mKey;

		public AccessibleWdpMenu (String componentKey) {
			super();
			mKey = componentKey;
		}

		/**
		 * overwrites the method to get the correct name of this instance
		 * @return Name of the menu
		 */
		public String getAccessibleName() {
			AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
			Object[] detParam = null;
			// Position data is passed only for menus that sit directly in a WdpMenuBar. The index
			// is 1-based, so the second of four menus gives {2, 4}.
			if (getAccessibleParent() instanceof WdpMenuBar) {
				detParam = new Object[] { this.getAccessibleIndexInParent() + 1, 
						                  this.getAccessibleParent().getAccessibleContext().getAccessibleChildrenCount() };
			}
			return acd.getExtendedAccName(mKey, WdpMenu.this, super.getAccessibleName(), null, detParam);
		}
	}
}
