package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.MenuRadioButtonViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

/**
 * An implementation of a menu item which looks like a radio button and will behave like 
 * a radio button when being part of a radio button group. Holds the property to be 
 * enabled/disabled from the client.
 */
public class WdpMenuRadioButton extends JRadioButtonMenuItem implements MenuRadioButtonViewI, WdpStateChangedSourceI, ActionListener, WdpResetI {

	/**
	 * Swing's UIManager looks up the look-and-feel delegate for this item under this ID, returned
	 * by getUIClassID().
	 */
	private static final String uiClassID = "WdpRadioButtonMenuItemUI";
	
    private boolean mWdpEnabled = true;
    
    /** The visibility mode last set for this menu radiobutton. */
    private Visibility mVisibility;
    
    /**
     * Creates the item, activates the action listener and applies the initial
     * enable state.
     */
    public WdpMenuRadioButton() {
        // The listener is added before the model is replaced. AbstractButton rewires its model
        // listeners in setModel, so action events still reach this class.
        super();
        addActionListener(this);
        // The custom model must be in place before the enable state is applied, so that the state
        // is set on the model that is actually used.
        setModel(new WdpMenuRadioButtonModel());
        setWdpEnabled(mWdpEnabled);
    }
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Set the text direction
     */
    public void setTextDirection(TextDirection textDirection) {
    	putClientProperty("textdirection", textDirection.stringValue());
    	// INHERIT is only recorded in the client property and leaves the current orientation
    	// unchanged. The direction must not be null.
    	if (textDirection != TextDirection.INHERIT) {
    		setComponentOrientation(textDirection == TextDirection.RTL ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
    	}
    }
    
    public void setEnabled(boolean enabled) {
        // The effective state is the requested state AND the client flag. While the client flag is
        // false, setEnabled(true) still leaves the item disabled.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Returns this menu radiobutton as container where the given awt-object might be inserted.
     * Returns null, if the awt-object could not be identified as a component.
     * @see DmgrFactoryPlugInI
     * @see LayoutHintsI
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Only Components can be placed here; anything else gets null.
        if (!(awtC instanceof Component)) return null;
        return this;
    }

    /**
     * Set the visibility property for this component
     * @param visible The visibility mode
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Codes 0, 1 and 3 hide the item, and 2 and 4 show it. Any other code is only traced
            // and keeps the current visibility. A null mode is stored but changes nothing.
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE :
                case Visibility.NONE_VALUE :
                case Visibility.NOTYET_VALUE :
                    setVisible(false);
                    break;
                case Visibility.VISIBLE_VALUE :
                case Visibility.ALWAYS_VALUE :
                    setVisible(true);
                    break;
                default : 
                    T.raceError("WdpMenuRadioButton.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
    }

    /**
     * Get the visibility property for this component
     * @return Visibility The visibility mode
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }

    /**
     * Specifies whether the component should be modifiable.
     * 
     * @param enabled
     *           indicates whether the component should be modifiable.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        // Component fires this boolean change only when the old and new values differ.
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * Indicates whether this component is currently modifiable
     * by a user or not.
     * @return true, iff the component is enabled from the client.
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * adds a change listener
     * @param l
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
    	// The listeners are kept in the shared JComponent listener list under their own class key,
    	// apart from the other listener types.
    	listenerList.add(WdpStateChangedListener.class, l);
    }
    
    /**
     * removes a change listener
     * @param l
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
    	listenerList.remove(WdpStateChangedListener.class, l);
    }
    
    /**
     * notify listeners added for state changes.
     */
    protected void fireWdpStateChanged() {
    	WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        Object[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are walked backwards, so the one added last is notified first. The second
        // argument is always null.
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
        }
    }
    
	/**
	 * For each select or deselect of the menu button a notification should be
	 * fired.
	 */
	public void actionPerformed(ActionEvent e) {
		// Every action event, both select and deselect, notifies the state listeners.
		fireWdpStateChanged();
	}	
	
    /**
     * Returns the AccessibleContext to be used for accessibility.
     * @return an AccessibleContext instance.
     */   
    public AccessibleContext getAccessibleContext() {
        if( accessibleContext == null ) {
            // The context is created once, on first request. Its dispatcher key comes from
            // getComponentKey(), so a subclass that overrides that method changes the key.
            accessibleContext = new AccessibleWdpMenuRadioButtonItem(getComponentKey());
        }
        
        return accessibleContext;
    }
    
    /**
     * Returns the key used for registering the AccessibleWdpMenuRadioButton at the
     * accessibility context dispatcher.
     * @return the component key for this accessible menu item.
     */   
    public String getComponentKey() {
        return "AccUR.MenuItem";
    }
    
    /**
    * Subclass of AccessibleJRadioButtonMenuItem to provide needed logic
    */
    protected class AccessibleWdpMenuRadioButtonItem extends AccessibleJRadioButtonMenuItem {
        private String mKey;
        
        public AccessibleWdpMenuRadioButtonItem(String componentKey) {
            super();
            mKey = componentKey;
        }
        
        /**
        * Get the accessible name of this object.   
        *
        * @return A localized String describing the accessible name
        * @see javax.accessibility.AccessibleContext#getAccessibleName
        */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            // The position is 1-based. For the third of five menu items in the parent, this passes
            // {3, 5}.
            Object detParam[] = { new Integer(getIndexInParentImpl()+1), new Integer(getNumberOfElementsImpl()) };
            return acd.getExtendedAccName (mKey, WdpMenuRadioButton.this, super.getAccessibleName(), null, detParam);
        }
        
        /**
         * Get the index within the parent container
         */
        private int getIndexInParentImpl() {
            Container parent=getParent();
            // The index is zero-based among JMenuItem siblings only, so separators are skipped.
            // With no parent it stays -1. For a separator, an item, then this item, the result is
            // 1.
            int ret = -1;
            
            if (parent != null) {
                for (int i=0; i<parent.getComponentCount(); i++) {
                    Component c=parent.getComponent(i);
                    if (c instanceof JMenuItem) {
                        ret++;
                    }
                    // This item is itself a JMenuItem, so it is counted before the match is
                    // checked.
                    if (c == WdpMenuRadioButton.this) return ret;
                }
            }
            return ret;
        }
        
        /**
         * Get the number of elements in the parent container
         */
        private int getNumberOfElementsImpl() {
            Container parent=getParent();
            // The count is -1 without a parent. Otherwise it counts all JMenuItem siblings,
            // including this item.
            int ret =-1;
            if (parent != null) {
                ret = 0;
                for (int i=0; i<parent.getComponentCount(); i++) {
                    Component c=parent.getComponent(i);
                    if (c instanceof JMenuItem) {
                        ret++;
                    }
                }
            }
            return ret;
        }
    }

    /**
     * This model refuses to arm while disabled unless accessibility mode is on, so a disabled
     * entry is not highlighted on mouse-over.
     */
    private class WdpMenuRadioButtonModel extends JToggleButton.ToggleButtonModel {
        /**
         * Does not allow to arm a disabled menu radio button, unless the
         * accessibility mode is active. The model is called when the mouse
         * passes over the menu button.
         */
        public void setArmed(boolean b) {
            // The state mask is set directly, and only on a real change. An unchanged value, or a
            // refused arm, fires no state event.
            if ( (isArmed() != b) &&
                 ( this.isEnabled() || 
                   GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() ) ) {
                if (b) {
                    stateMask |= ARMED;
                } else {
                    stateMask &= ~ARMED;
                }
                fireStateChanged();
            } 
        }
    }    

	/*
	 *  (non-Javadoc)
	 * @see com.sap.platin.wdp.awt.WdpResetI#reset()
	 */
	public void reset() {
	    // Only the stored mode is cleared. The current visibility of the item is left as it is.
	    mVisibility = null; 
	    mWdpEnabled = true; //setWdpEnabled() has side effects, like putting the ui to a default state
	    // This must come after the flag is restored. Otherwise the AND in setEnabled would keep
	    // the item disabled.
	    setEnabled(true);
    }
	/*
	 *  (non-Javadoc)
	 * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
	 */
	public void reset(WdpComponent component) {
	    reset();
    }
}
