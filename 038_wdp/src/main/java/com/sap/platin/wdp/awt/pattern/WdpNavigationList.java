package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Pattern.NavigationListViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Web Dynpro navigation list panel.
 */
public class WdpNavigationList extends JPanel 
                            implements NavigationListViewI, WdpResetI
{

    // Current WDP enabled state
    private boolean   mWdpEnabled;
    // Current WDP visibility state
    private Visibility mVisibility;

    /**
     * Constructor.
     */
    public WdpNavigationList() {
        super();
        // This must be set before setWdpEnabled, because the field defaults to false. Otherwise
        // the call would see a change and fire a "wdpenabled" event during construction.
        mWdpEnabled = true;
        
        setWdpEnabled(mWdpEnabled);  
    }

    /**
     * Check the WDP enabled and call the super enable setting method
     * @param enabled indicates if the component should be enabled
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // The Swing enabled state can only be true while the WDP state is true.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Returns the container to which children should be
     * added.
     * @return The container instance(here "this")
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any non-Component, including null, gets no container. Every other child goes straight
        // into this panel, whatever its constraints.
        if (!(awtC instanceof Component)) {
            return null;
        }
        
        // This component is so far not supporting constraints
        return this;
    }
    
    /**
     * Sets the visible state of the view.
     * @param visible The visible state
     * @see com.sap.platin.wdp.control.WdpComponentViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        
        // Null only clears the stored value. Values 0, 1 and 3 hide the panel, and 2 and 4 show
        // it. Any other value is traced and changes nothing.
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
                    T.raceError("WdpNavigationList.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
    }

    /**
     * @return The WDP visibility mode 
     * @see com.sap.platin.wdp.control.WdpComponentViewI#getWdpVisible()
     */
    public Visibility getWdpVisible() {
        return mVisibility; 
    }

    /**
     * Sets the enabled state of the view.
     * @param enabled The enabled state
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);

    }

    /**
     * @return The WDP enabled state
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset() {
        // mWdpEnabled must be true before setEnabled(true), or the AND in setEnabled would keep
        // the panel disabled. No event is fired, and the Swing visibility stays as is.
        mVisibility = null;
        mWdpEnabled = true;
        setEnabled(true);
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
     */
    public void reset(WdpComponent component) {
        reset();
    }
}
