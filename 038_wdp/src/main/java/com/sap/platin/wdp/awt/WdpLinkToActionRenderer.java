package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.LinkToActionViewI;
import com.sap.platin.wdp.control.usability.HotKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;

/**
 *   This is a link that performs an action on clicking.
 */
public class WdpLinkToActionRenderer extends WdpAbstractLink implements
        LinkToActionViewI, HotKeyComponentI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpLinkToActionRenderer.java#1 $";

    private static final String uiClassID = "WdpLinkToActionUI";

    /** The WDP enabled state. */
    private boolean mWdpEnabled = true;

    /*
     * defines the components visibility
     */
    private Visibility mVisibility;

    // Flag denoting if this component has a popup menu
    boolean mHasPopup = false;

    /**
     * Standard Constructor. Returns a link-object.
     */
    public WdpLinkToActionRenderer() {
        super();
        // use our setEnable state
        setWdpEnabled(mWdpEnabled);
    }

    public String getUIClassID() {
        return uiClassID;
    }

    // ////////////////////////////////////////////////////
    // WdpContainerI

    /** Satisfy WdpContainerI: the link itself is responsible for components */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any Component is accepted as a child of the link; anything else is refused with null.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    // WdpVisibleViewI

    /**
     * Set the components visibility. The modes 0, 1 and 3 hide the component,
     * the modes 2 and 4 show it.
     * 
     * @param visible
     *            new Visibility state of the component
     * @see #getWdpVisible()
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        // A null value is stored but leaves the current Swing visibility unchanged; unknown mode
        // numbers only trace an error.
        if (visible != null) {
            switch (visible.intValue()) {
            case Visibility.BLANK_VALUE:
            case Visibility.NONE_VALUE:
            case Visibility.NOTYET_VALUE:
                setVisible(false);
                break;
            case Visibility.VISIBLE_VALUE:
            case Visibility.ALWAYS_VALUE:
                // Just show the component
                setVisible(true);
                break;
            default:
                T.raceError("WdpLinkToActionRenderer.setWdpVisible() unknown visibility mode: "
                        + visible.intValue());
            }
        }
    }

    /**
     * Returns the components visibility
     * 
     * @return Visibility state of the component
     * @see #setWdpVisible(Visibility)
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }

    // WdpEnabledI

    /**
     * Enable or disable the component.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        // Receives the old value so the helper can compare it with the new state before changing
        // the Swing enabled state.
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /** Returns the WDP enabled state. */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    // -------------------------------------------
    // Part used for popup menu
    // -------------------------------------------

    /**
     * Sets whether this link has a popup menu.
     */
    public void setPopupMenuFlag(boolean hasPopup) {
        mHasPopup = hasPopup;
    }

    /** Give popup Flag */
    public boolean hasPopupMenu() {
        return mHasPopup;
    }

    // -------------------------------------------
    // Part used for hotkeying
    // -------------------------------------------

    public void setHotKey(Hotkey hk) {
        SlippyKeyManager.getInstance().getHotKeyManager().doRegistration(this, hk);
    }

    public boolean hotKeyPerformed(int index) {
        // Triggers the same action path as a mouse click; always reports the key as handled.
        doClick();
        return true;
    }

    public Component getHotKeyComponent(int index) {
        return this;
    }

    // traces the preferred size
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();

        // The trace text is built only when the PREF trace is active.
        if (T.race("PREF")) {
            T.race("PREF", "WdpLinkToAction.getPreferredSize(" + getName()
                    + "): " + dim);
        }
        return dim;
    }

    /**
     * Enables the component only if it is WDP enabled, too.
     */
    public void setEnabled(boolean enabled) {
        // enable if Swing AND WDP are enabled
        super.setEnabled(enabled && mWdpEnabled);
    }

    // -------------------------------------------
    // Part used for resetting
    // -------------------------------------------

    /**
     * Reset the object to state "empty".
     */
    public void reset() {
        super.reset();
        // Set after super.reset() so the reset object starts out WDP enabled.
        mWdpEnabled = true;
    }
}
