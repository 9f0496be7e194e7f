package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Pattern.ExpandableTitleViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JToggleButton;

/**
 * WdpExpandableTitle represents the swing version of the pattern ExpandableTitle.
*/
 public class WdpExpandableTitle extends JToggleButton
                                 implements ExpandableTitleViewI,
                                            ActionListener,
                                            WdpStateChangedSourceI,
                                            WdpResetI {

    /**
     * Perforce tag.
     */
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/pattern/WdpExpandableTitle.java#1 $";

    /**
     * Keys into the UIManager. Used by updateUI to get the ComponentUI
     * class for this Component. The WdpExpandableTitleUI is the real ui handler.
     */
    private static final String uiClassID = "WdpExpandableTitleUI";

    /**
     * True, if the title can be expanded or collapsed
     */
    private boolean mExpandable;

    /**
     * The state of the element if expandable is set to true.
     */
    private boolean mExpanded;

    /**
     *  The disable property initiated by WDP callback
     */
    private boolean mWdpEnabled = true;

    /**
     * Visibility information
     */
    private Visibility mVisibility;

    /**
     * Create a default instance
     */
     public WdpExpandableTitle() {
         super();
         // The action listener is registered here, so every click toggles the expanded state
         // through actionPerformed.
         createDefaultRenderer();
         // An empty text, rather than null, is set here, and getToolTipText extends the resulting
         // tooltip.
         setToolTipText("");
         // initialize enable state
         setWdpEnabled(mWdpEnabled);
     }

    /**
     * Return the uiClassID so easily overwriting of the UI handler is possible
     * @return uiClassID The uiClassID of the UI handler
     */
    public String getUIClassID(){
        return uiClassID;
    }

    /**
     * Overwrites the renderer of the swing component
     */
    public void createDefaultRenderer() {
        addActionListener(this);
        // align to the center
        setAlignmentX(.5f);
    }

    /**
     * Calculate the maximum size for the widget. Here the remaining width
     * of the parent can be consumed.
     */
    public Dimension getMaximumSize(){
        // Only the height is bounded by Swing; a width of Integer.MAX_VALUE lets box layouts
        // stretch the title across the whole parent width.
        Dimension retValue = new Dimension(0,0);
        Dimension maxDim = super.getMaximumSize();
        retValue.width = Integer.MAX_VALUE;
        retValue.height = maxDim.height;
        return retValue;
    }

    /**
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enable){
        super.setEnabled(enable && mWdpEnabled);
    }

    /**
     * Return the container responsible for the specific component registered with
     * constraint.
     * @param awtC The component
     * @param constraints The constraints
     * @return The container, which has these constraints
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any Component maps to this button itself, whatever the constraint; anything else yields
        // null.
        if (!(awtC instanceof Component) ) return null;

        return this;
    }

    /**
     * Sets the label text
     * @param WdpText Text
     */
    public void setTitle(String WdpText) {
        if (T.race("EXPTI")) {
            T.race("EXPTI", "WdpExpandableTitle.setTitle (String text)  text=<" + WdpText + ">)");
        }
        setText(WdpText);
    }

    /**
     * Sets if the label can be expanded
     * @param expandable Expandable or not expandable
     */
    public void setExpandable(boolean expandable) {
        boolean oldValue = mExpandable;
        mExpandable = expandable;
        // Property change events fire only when the old and new values differ.
        firePropertyChange("expandable", oldValue, mExpandable);
    }

    /**
     * Sets the state of the label
     * @param expanded Expanded or collapsed
     */
    public void setExpanded(boolean expanded) {
        boolean oldValue = mExpanded;
        mExpanded = expanded;
        // This only stores the state and fires the property change; it does not notify the WDP
        // state listeners, which receive events only from clicks.
        firePropertyChange("expanded", oldValue, mExpanded);
    }

    /**
     * Returns the state information.
     * @return boolean Expanded or collapsed
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Returns if the title is expandable.
     * @return boolean Collapsible or not
     */
    public boolean isExpandable() {
        return mExpandable;
    }

    /**
     * Sets the visibility of the item and recalculates the visibility.
     * @param visible The visibility
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;

        if (visible != null) {
            // The codes are the same as for the contextual panel: 0, 1 and 3 hide, 2 and 4 show,
            // and anything else is traced only.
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
                    T.raceError("WdpExpandableTitle.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }

    /**
     * Returns the visibility of the item
     * @return Visibility The visibility
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }

    /**
     * Sets the WDP enable state of the title.
     * @param enable The new state
     */
    public void setWdpEnabled(boolean enable) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enable;

        WdpUtilities.setSwingEnableState(this, enable, oldValue);
        // fire wdpenabled property change event, because the enabled property
        // is set with a call from the parent
        firePropertyChange("wdpenabled", oldValue, enable);
    }

    /**
     * Returns the enable state
     * @return boolean The enable state
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Adds a listener to the list that's notified each time a change
     * to the state occurs.
     * @param l The listener
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class,l);
    }


    /**
     * Removes a listener from list that's notified each time a change
     * to the state occurs.
     * @param l The listener
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class,l);
    }


    protected void fireWdpStateChanged() {
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        // The event carries the state after toggling: true if the title is now expanded.
        ev.addParameter(new Boolean(isExpanded()));
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are called from the most recently added to the first, following the usual
        // Swing listener order.
        for (int i = listeners.length -1; i >= 0; --i) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev,null);
        }
    }

    /**
     * Toogle between collapsed and expanded state
     * @param e Event
     */
    public void actionPerformed(ActionEvent e) {
        // A click on a title that is not expandable changes nothing and notifies no listener, even
        // though the button itself still reacts to the click.
        if (isExpandable()) {
            // The state is toggled before the event is fired, so listeners read the new value.
            setExpanded(!isExpanded());
            fireWdpStateChanged();
        }
    }

    /**
     * <code>true</code> if component is focus owner or keyboard traversal of
     * focus is allowed;  <code>false</code> otherwise.
     * @return status as above
     */
    public boolean getFocusTraversalKeysEnabled() {
        // Focus ownership and accessibility mode each enable traversal keys; otherwise only an
        // expandable title enables them.
        if (isFocusOwner() || GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        }
        if (isExpandable()) {
            return true;
        } else {
            return false;
        }
    }

    /** 
     * returns the inherit tooltip.
     * @see JComponent#getToolTipText
     * @return the appropriate tooltip.
     */
    public String getToolTipText() {
        return AccBasicTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  accessibility                                                               //
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the AccessibleContext of the component. If <var>accessibleContext</var>
     * is <code>null</code>, a new <code>AccessibleWdpExpandableTitle</code> instance is
     * created.
     *
     * @return the AccessibleContext of this button component
     * @see JComponent#getAccessibleContext
     * @see #accessibleContext
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // The key is fixed here and only takes effect on the first call, because the context
            // is created once and then reused.
            accessibleContext = new AccessibleWdpExpandableTitle("AccUR.Togglebutton");
        }
        return accessibleContext;
    }

    /**
     * Accessibility support for the expandable title. Name and description
     * are delivered by the context dispatcher.
     */
    protected class AccessibleWdpExpandableTitle extends JToggleButton.AccessibleJToggleButton {
        String mKey;

        /**
         * Constructs an instance of AccessibleJToggleButton.
         * @param componentKey the component id in the ResMan
         */
        public AccessibleWdpExpandableTitle(String componentKey) {
            super();
            mKey = componentKey;
        }

        /**
         * Gets AccessibleName property.
         * @return String
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccName(mKey, WdpExpandableTitle.this, super.getAccessibleName());
        }

        /**
         * Gets AccessibleDescription property.
         * @return String
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccDescription(mKey, WdpExpandableTitle.this, super.getAccessibleDescription());
        }

        /**
         * Gets the AccessibleRole of the object in case it is not expandable
         * the corresponding JLabel role will be delivered.
         * @return an instance of AccessibleRole describing the role of the object
         * @see javax.accessibility.AccessibleContext
         */
        public AccessibleRole getAccessibleRole(){
            // A title that is not expandable reports itself as a label, since a click on it does
            // nothing.
            if (!WdpExpandableTitle.this.isExpandable()){
                return (AccessibleRole.LABEL);
            } else {
                return super.getAccessibleRole();
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //  wdp reset                                                                   //
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * Method from WDPResetI.
     */
    public void reset() {
        // Clearing the visibility does not change the current Swing visibility; only getWdpVisible
        // returns null afterwards.
        mVisibility = null;
        // Neither the expandable nor the expanded state is reset here, so both keep their previous
        // values.
        mWdpEnabled = true;
        setEnabled(true);
    }

    /**
     * Method from WDPResetI.
     * @param component Callback call
     */
    public void reset(WdpComponent component) {
        reset();
    }

}
