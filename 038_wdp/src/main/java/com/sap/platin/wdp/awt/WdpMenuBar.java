package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.MenuBarDesign;
import com.sap.platin.wdp.control.Standard.MenuBarViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * Implementation of MenuBarView
 */
public class WdpMenuBar extends JMenuBar implements PropertyChangeListener, MenuBarViewI, WdpComponentSizeI, WdpResetI, ContextMenuHandlerI {
    // Members holding size settings
    private WdpSize width = null;
    
    private static final String mMenuResourceFont = "Ur.Menu.font";
    
	// UI class-ID
	private static final String uiClassID = "WdpMenuBarUI";
	public String getUIClassID() {
		return uiClassID;
	}

	private MenuBarDesign mDesign;

	private boolean mWdpEnabled = true;
	private Visibility mVisibility;

	/**
	 * Create a WdpMenuBar.
	 */
	public WdpMenuBar()
	{
        // The font comes from the resource key, not from the look and feel default.
        setFont(ResManager.getFont(this, mMenuResourceFont));
        // The bar listens to its own property changes so that a "fontchange" reloads the resource
        // font.
        addPropertyChangeListener(this);
		setWdpEnabled(mWdpEnabled);
	}

    /**
     * Set the width of the menu bar.
     * 
     * @param _width width of the menu bar, 100 percent if null
     */
    public void setLocalWidth(WdpSize _width)
    {
        // Null is replaced by a full 100 percent width, so after this call getLocalWidth never
        // returns null.
        if (_width == null)
            width = new WdpSize(100.0, 3);
        else
            width = _width;
    } // end of: setLocalWidth(...)

    /**
     * Returns the width of the menu bar.
     * 
     * @return the width or null if the width was not set before.
     */
    public WdpSize getLocalWidth()
    {
        // Null until setLocalWidth has been called.
        return width;
    } // end of: getLocalWidth()


    /**
     * Return the actual size according to size defined by the programmer and
     * the local width.
     * 
     * @param _width
     *          the defined size
     * 
     * @return the actual size
     */
    public Dimension getWdpSize(final int _width, final int _height)
    {
        return WdpSize.calcWdpSize(this, _width, _height, width, null);
    } // end of: getWdpSize(...)


	/**
	 * Handle context menu event.
	 * 
	 * @see com.sap.platin.base.awt.ContextMenuHandlerI
	 */
    public void handleContextMenu(int xPos, int yPos)
    {
		// Built with the ID -1000, plus x and then y as two Integer parameters; listeners read the
		// coordinates by this order.
		WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
		ev.addParameter(new Integer(xPos));
		ev.addParameter(new Integer(yPos));
		fireWdpStateChanged(ev);		
	}


	/**
	 * Fires the WdpStateChangedEvent
	 */
	protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
		// Guaranteed to return a non-null array
		EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 1; i >= 0; i--) {
			((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
		}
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
					T.raceError("WdpMenuBar.setWdpVisible() unknown visibility mode: " + visible.intValue());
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
		WdpUtilities.setSwingEnableState(this, newValue, oldValue);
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
	 * Set the design (layout) of the MenuBar.
	 * 
	 * @param design the new design
	 * 
	 * @see getDesign()
	 */
	public void setDesign(final MenuBarDesign design) {
		MenuBarDesign oldDesign = mDesign;
		mDesign = design;
		firePropertyChange("design", oldDesign, mDesign);
	}

	/**
	 * Get the design of the MenuBar.
	 * 
	 * @return the design of the MenuBar
	 * 
	 * @see setDesign(MenuBarDesign)
	 */
	public MenuBarDesign getDesign() {
		return mDesign;
	}

	/**
	 * Reset a WdpMenuBar.
	 */
	public void reset()
	{
		// After reset the bar no longer listens to itself, so later "fontchange" events do not
		// reload its font.
		removePropertyChangeListener(this);
		mDesign = null;
		mWdpEnabled = true;
		// mWdpEnabled is set first so true gets through; the loop in setEnabled then re-enables
		// the children.
		setEnabled(true);
	}

	/**
	 * Reset a WdpMenuBar.
	 * 
	 * @param component the associated WdpComponent
	 */
	public void reset(WdpComponent component)
	{
		reset();
	}
	
    /**
     * Set the enable status after checking the dependent parent elements.
     * For example Frame > GroupBox1 > Menubar1 > MenuItem can not be 
     * enabled if Frame, GroupBox1, MenuBar1 are disabled.
     * 
     * @param b true or false
     */
    public void setEnabled(boolean b){
        super.setEnabled(b && mWdpEnabled);
        // Process child components
        for (int i=0; i<getComponentCount(); i++) {
            // Children follow the bar's resulting state, not b. For example, setEnabled(true) on a
            // wdp-disabled bar disables every child.
            getComponent(i).setEnabled(isEnabled());
        }
        
    }

	/**
	 * overwrites and handels the width
	 */
	public Dimension getMinimumSize() {
		// Minimum equals preferred, so layouts never shrink the bar below its computed size.
		return getPreferredSize();
	}

	/**
	 * overwrites and handels the width
	 */
	public Dimension getPreferredSize() {
        // The local width is applied on top of both Swing sizes; a null width passes no width
        // constraint.
        return WdpSize.calcPreferredSize(super.getMinimumSize(), super.getPreferredSize(), width, null);
	}

	/**
	 * The width is unbounded, but the height is pinned to the preferred height, so layouts cannot
	 * stretch the bar vertically.
	 */
	public Dimension getMaximumSize() {
		// Set maximum dimension to avoid bigger elements in a flow or 
		// board layout manager. To ensure that the getPreferredDimension is 
		// returned ->
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}
	
	/**
	 * Add *MenuActionItem, *MenuCheckBoxItem and *MenuSingleSelection elements. 
	 * *Menu elements are just automatically contained.
	 */
	public Component add(Component menu) {
				
		// Check parameters
		Container container = (Container) this.getResponsibleContainer(menu, null);
		// Assumes a JComponent; any other component throws a ClassCastException before anything is
		// added.
		JComponent comp = (JComponent) menu;
		
		// All direct menu items must not get the focus
		comp.setFocusable(false);

		// All direct children can not be disabled if then WdpMenubar is not enabled  
		comp.setEnabled(this.isWdpEnabled());
        
		// getResponsibleContainer returns this for every component, so this branch is always
		// taken.
		if (container == this) {
			// All menu items are added to the WdpMenuBar itself 
			return super.add(menu);
		}
		else {
			// No additional responsible container supported
			return null;
		}
	}
	/**
	 * Add WdpStateChangedListener to this MenuBar
	 */
	public void addStateChangedListener(WdpStateChangedListener l) {
		listenerList.add(WdpStateChangedListener.class, l);
	}

	/**
	 * Remove WdpStateChangedListener from the MenuBar
	 */
	public void removeStateChangedListener(WdpStateChangedListener l) {
		listenerList.remove(WdpStateChangedListener.class, l);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object obj = evt.getSource();
		// Only "fontchange" events from JComponent sources reload the font, and each source gets
		// the resource font for itself.
		if ("fontchange".equals(propertyName)
			&& obj instanceof javax.swing.JComponent) {
			((javax.swing.JComponent) obj).setFont(
				ResManager.getFont(((javax.swing.JComponent) obj), mMenuResourceFont));
		}
	}

	public boolean isFocusable() {
		// The bar can take focus only while it is enabled.
		return isEnabled();
	}

	/*
	 * All PullDownMenuItems have to get the focus as long as their menubar
	 * looses it. This is only possible if here the KeyTraversalEvents are
	 * enabled.
	 */
	public boolean getFocusTraversalKeysEnabled() {
		// The focus owner keeps its traversal keys even if it has been disabled since, so focus
		// can still move on to the items.
		if (isFocusOwner())
			return true;
		return isEnabled();
	}

	public boolean isFocusTraversable() {
		return isFocusable();
	}

}
