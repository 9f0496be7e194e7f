package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.MenuCheckBoxViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

/**
 * Implementation of MenuCheckBoxViewI.
 */
public class WdpMenuCheckBox extends JCheckBoxMenuItem 
	implements MenuCheckBoxViewI, ActionListener, WdpResetI
{
	// UI class-ID
	private static final String uiClassID = "WdpCheckBoxMenuItemUI";

	public WdpMenuCheckBox()
	{
		addActionListener(this);
		// Replacing the model keeps the action listener registered above, because that listener is
		// attached to the item and not to the model.
		setModel(new WdpMenuCheckboxButtonModel());
		// Syncs the Swing enabled state with the initial value true.
		setWdpEnabled(mWdpEnabled);
	}
	
	public String getUIClassID() {
		return uiClassID;
	}
		
	/**
	 * Sets the text direction of the menu item.
	 */
	public void setTextDirection(TextDirection textDirection) {
		putClientProperty("textdirection",textDirection.stringValue());
		if(textDirection != TextDirection.INHERIT){
			setComponentOrientation((textDirection == TextDirection.RTL) 
				? ComponentOrientation.RIGHT_TO_LEFT 
				: ComponentOrientation.LEFT_TO_RIGHT);
		}
	}

	/*
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 * @see javax.swing.JMenuItem#setEnabled(boolean)
	 */
	/*
	 * changes to Swing-Menu: don't enable anything
	 * in web dynpro also the parent has to be enabled
	 */
	public void setEnabled(boolean b){
        // Same rule as the menu: the item is enabled only while its wdp flag is also set.
        super.setEnabled(b && mWdpEnabled);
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
		if (!(awtC instanceof java.awt.Component)) {
			return null;
		} else {
			// Any component is accepted, whatever the constraints.
			return this;
		}
	}

	/**
	 * The visibility state of the component.
	 */
	private Visibility mVisibility;

	/**
	 * Set the visibility state of the component.
	 * 
	 * @param visible -
	 *            visibility state
	 */
	public void setWdpVisible(Visibility visible) {
		mVisibility = visible;

		// modes 2 and 4 show the component, modes 0, 1 and 3 hide it
		if (visible != null) {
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
					T.raceError("WdpMenuCheckBox.setWdpVisible() unknown visibility mode: " + visible.intValue());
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
	 * Value of the WdpMenuCheckBox's wdpEnabled property.
	 */
	private boolean mWdpEnabled = true;

	/**
	 * Sets the wdpEnabled property.
	 *
	 * @param	enabled	New state of the property.
	 */
	public void setWdpEnabled(boolean enabled)
	{
		// Unlike the menu and the menu bar, this method fires no "wdpenabled" property change.
		boolean oldValue = mWdpEnabled;
		mWdpEnabled = enabled;
		
		// Enable/disable component.
		WdpUtilities.setSwingEnableState(this, enabled, oldValue);
	}

	/**
	 * Gets the wdpEnabled property.
	 *
	 * @return	Current state of the property.
	 */
	public boolean isWdpEnabled()
	{
		return mWdpEnabled;
	}

	/**
	 * Set button pressed
	 */
	public void setChecked(boolean b)
	{
		// setState changes the selection without firing an action event, so a programmatic change
		// sends no WdpStateChangedEvent.
		super.setState(b);
	}

	/**
	 * Is button pressed
	 */
	public boolean isChecked()
	{
		return super.getState();	
	}

	/**
	 * Add WdpStateChangedListener to this button
	 */
	public void addStateChangedListener(WdpStateChangedListener l)
	{
		listenerList.add(WdpStateChangedListener.class, l);
	}

	/**
	 * Remove WdpStateChangedListener
	 */
	public void removeStateChangedListener(WdpStateChangedListener l)
	{
		listenerList.remove(WdpStateChangedListener.class, l);
	}

	/**
	 * Fires the WdpStateChangedEvent
	 */
	protected void fireWdpStateChanged()
	{
		WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
		// Guaranteed to return a non-null array
		EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-1; i>=0; i--) 
		{
			((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
		}
	}

	/**
	 * ActionListener
	 */
	public void actionPerformed(ActionEvent e)
	{
		fireWdpStateChanged();
	}

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Created once on first request, using the key from getComponentKey.
            accessibleContext = new AccessibleWdpMenuCheckBoxItem(getComponentKey());
        }
        return accessibleContext;
    }
	
	/**
	 * gets the resource key for this component
	 * 
	 * @return String the resource key
	 */
	public String getComponentKey() {
		return "AccUR.MenuItem";
	}
	
	/**
	 * The class to implement the AccessibleContext for this component
	 */
	protected class AccessibleWdpMenuCheckBoxItem extends AccessibleJCheckBoxMenuItem {
	
		/** the String key of this instance */
		private String mKey;

	    public AccessibleWdpMenuCheckBoxItem(String componentKey) {
			super();
	        mKey = componentKey;
	    }
	    
	    /**
	     * overwrites the method to get the correct name of this instance
	     * @return Name of the checkbox menu item
	     */
	    public String getAccessibleName() {
	        AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
	        // Both values count only menu items. For example, the third item of five gives {3, 5}.
	        Object[] detParam = { this.getIndexInParentImpl() + 1, this.getNumberOfElementsImpl() };
	        return acd.getExtendedAccName(mKey, WdpMenuCheckBox.this, super.getAccessibleName(), null, detParam);
	    }
	    
	    /** returns the index of the checkbox menu item within the menu items
	     * of the Menu it belongs to 
	     */
	    private int getIndexInParentImpl() {
	        // Only JMenuItem siblings are counted, and the count starts at -1, so the result is
	        // zero-based. Without a parent the result stays -1.
	        Container parent = WdpMenuCheckBox.this.getParent();
	        int ret = -1;
	        if (parent != null) {
	            for (int i = 0; i < parent.getComponentCount(); i++) {
	                Component c = parent.getComponent(i);
	                if (c instanceof JMenuItem) 
	                    ret++;
	                if (c == WdpMenuCheckBox.this)
	                    return ret;
	            }
	        }
	        return ret;
	    }
	    
	    /** returns the number of menu items of the Menu this check box menu item
	     * has.
	     */
	    private int getNumberOfElementsImpl() {
	        Container parent = WdpMenuCheckBox.this.getParent();
	        // -1 without a parent; otherwise the number of JMenuItem children, this item included.
	        int ret = -1;
	        if (parent != null) {
	            ret = 0;
	            for (int i = 0; i < parent.getComponentCount(); i++) {
	                Component c = parent.getComponent(i);
	                if (c instanceof JMenuItem)
	                    ret++;
	            }
	        }
	        return ret;
	    }
	    
	}
	
	/**
	 * A Button Model which can also be armed while disabled if the
	 * accessibility mode is active.
	 */
	private class WdpMenuCheckboxButtonModel extends JToggleButton.ToggleButtonModel {
        /**
         * Sets the <em>armed</em> state for this button.
         * <em>armed</em> means that the button has been pressed but
         * not released yet.
         *
         * @param b true to arm the button so it can be selected
         * @see #isArmed
         */
	    public void setArmed(boolean b) {
	        // Does nothing if the state is unchanged. A disabled item is armed only in
	        // accessibility mode, so in that mode keyboard users can still reach disabled items.
	        if ((isArmed() == b) || (!isEnabled() && !GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())) {
	            return;
	        }
	        if (b) {
	            stateMask |= ARMED;
	        }
	        else {
	            stateMask &= ~ARMED;
	        }
	        // Listeners are notified only on a real change of the armed bit.
	        fireStateChanged();
	    }
   }

    /**
     * Reset a WdpMenuCheckBox.
     */
	public void reset()
	{
		// Unlike WdpMenu, this reset leaves the stored visibility untouched.
		mWdpEnabled = true;
		setEnabled(true);
	}

	/**
	 * Reset a WdpMenuCheckBox.
	 * 
	 * @param component the associated WdpComponent
	 */
	public void reset(WdpComponent component)
	{
		reset();
	}

} // end of: WdpMenuCheckBox
