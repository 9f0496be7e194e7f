package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.swing.MessageBarPanel;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Pattern.MessageAreaViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

/**
 * An implementation of the MessageArea of a window.
 */
public class WdpMessageBarPanel extends MessageBarPanel implements MessageAreaViewI, WdpResetI {
    private boolean mWdpEnabled = true;
    
    /** The visibility mode last set for this message area. */
    private Visibility mVisibility;
    
    /**
     * Constructor with no parameters.
     */
    public WdpMessageBarPanel() {
        super();
        // The initial enable state is pushed through the Swing helper once during construction.
        setWdpEnabled(mWdpEnabled);
    }

    public void setEnabled(boolean enabled) {
        // The enabled state is the request AND the client flag, so a client-disabled panel cannot
        // be re-enabled through setEnabled alone.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Set the visibility property for this component
     * @param visible The visibility mode
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Codes 0, 1 and 3 hide the panel, and 2 and 4 show it. Other codes are only traced. A
            // null mode is stored but changes nothing.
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
                    T.raceError("WdpMessageBarPanel.setWdpVisible() unknown visibility mode: " + visible.intValue());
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

	/*
	 *  (non-Javadoc)
	 * @see com.sap.platin.wdp.awt.WdpResetI#reset()
	 */
	public void reset() {
	    cleanupMessages();      //Cleans up all messages
	    mSystemMessages.removeAllElements(); //and finally cleans up the list
	    mSystemMessages = null; //then the list itself should be free for GC'ing
	    mWdpEnabled = true; //setWdpEnabled() has side effects, like putting the ui to a default state
	    // This is called after the flag is set back to true, so the AND in setEnabled yields
	    // enabled.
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
