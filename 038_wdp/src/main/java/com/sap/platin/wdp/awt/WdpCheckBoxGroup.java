package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.CheckBoxGroupViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This class is the peer component of the container for checkboxes based on WDP.
 */
public class WdpCheckBoxGroup extends JPanel
    implements CheckBoxGroupViewI, 
               WdpResetI, 
               WdpComponentSizeI, 
               ActionListener,
               GroupContainerI,
               AccessKeyComponentI,
               ContextMenuHandlerI,
               WdpStateChangedListener { 
                   
    // Number of columns
    int            mColCount = 1;

    // Index of selected checkbox
    int            mLeadSelection = -1;
    
    // Index of last selected checkbox
    int            mLastActionIndex = -1;
    
    // Flag if read-only
    private boolean mReadOnly = false;
    
    // Flag if required
    private boolean mRequired;
    
    // Flag if enabled
    private boolean mWdpEnabled;
    
    // Flag, if visible (visibility mode)
    private Visibility mVisibility = null;
    
    // Accesskey enablement flag
    private boolean mAccessKeyEnabled = false;
    
    // Flag, if we are currently in a setup process.
    private boolean mInSetup = false;
    
    // Flags regarding touched items in setup process.
    private boolean[] mCheckItemSetupFlags = null;
    
    // UIClassID for own UI
    private static final String uiClassID = "WdpCheckboxGroupUI";
    
    /**
     * Constructor, calls super().
     */
    public WdpCheckBoxGroup() {
        super();
        setOpaque(false);
    }
    
    /**
     * Return the key for the UIManager (and Themes) of this component.
     * 
     * @return UIClassID for this class.
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    /**
     * Take over wdp enablement into swing enablement.
     */
    public void setEnabled(boolean enabled) {
        // Swing enablement can only be true while the WDP enablement is also true, so
        // setEnabled(true) on a WDP-disabled group leaves it disabled.
        super.setEnabled(enabled && mWdpEnabled);
    }
    
    /**
     * This function does the mapping of the components to their containers:
     * Always 'this' is returned for components.
     *
     * @param awtC  Component which should be added to another.
     * @param cons  Additional constraints from the WDP component.
     *
     * @return The 'responsible' container, or null if awtC is no component.
     */
    public Object getResponsibleContainer(Object awtC, Object cons) {
        if (!(awtC instanceof Component)) {
            return (null);
        }
        
        return this;
    }
    
    /**
     * Switch the setup mode on (at the beginning) and off (at the end)
     */
    public void setInSetupProcess(boolean inSetup) {
        // Repeated calls with the same value do nothing, so starting setup twice does not
        // reallocate and lose flags that are already set.
        if (inSetup != mInSetup) {
            mInSetup = inSetup;
            if (mInSetup) {
                if (getComponentCount() > 0) {
                    // The flag array is sized once from the current child count, so items appended
                    // later during setup are never marked or removed by finalizeItemSetup. With no
                    // children, the array stays null and nothing is removed at the end.
                    mCheckItemSetupFlags = new boolean[getComponentCount()];
                }
            } else {
                // The untouched trailing items are removed before the flags are cleared, because
                // finalizeItemSetup reads mCheckItemSetupFlags.
                finalizeItemSetup();
                mCheckItemSetupFlags = null;
            }
        }
    }

    /**
     * Finalizes the item setup process.
     */
    private void finalizeItemSetup() {
        if (mCheckItemSetupFlags != null) {
            // The loop walks backwards so that removing index i does not shift the indices still
            // to be checked. For example, with 5 children where only 0..2 were touched, indices 4
            // and 3 are removed, and the loop stops at 2.
            for (int i = mCheckItemSetupFlags.length-1; i >= 0; i--) {
                if (!mCheckItemSetupFlags[i]) {
                    // Only trailing untouched items are dropped, because an untouched item in the
                    // middle would be kept once a touched item follows it.
                    remove(i);

                    // notification
                    T.race("CHECKBOXGROUP", "WdpCheckBoxGroup.finalizeItemSetup(): item was not touched during setup "
                               + "so we'll remove it - index: " + i);
                } else {
                    // only trailing untouched items are removed
                    break;
                }
            }

        }
    }
    
    /**
     * Returns whether the setup mode is currently on.
     */
    public boolean isInSetupProcess() {
        return mInSetup;
    }
    
    /**
     * Set the visibility of the corresponding GUI elements according to the
     * given visibility mode.
     *
     * @param visible   Visibility mode to be activated.
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Modes 0, 1 and 3 hide the group, and modes 2 and 4 show it. A null mode is stored
            // but leaves the current Swing visibility unchanged.
            switch(visible.intValue()) {
            case Visibility.BLANK_VALUE:
            case Visibility.NONE_VALUE:
            case Visibility.NOTYET_VALUE:
                this.setVisible(false);
                break;
            case Visibility.VISIBLE_VALUE:
            case Visibility.ALWAYS_VALUE:
                this.setVisible(true);
                break;
            default:
                // The trace text names WdpAbstractLabelRenderer although the method belongs to
                // this class.
                T.raceError("WdpAbstractLabelRenderer.setWdpVisible() unknown visibility mode: "
                         + visible.intValue());
            }
        }
    }
    
    /**
     * Return the current visibility mode.
     *
     * @return  The current visibility mode (as an Visibility object);
     *          null, if not yet set.
     */
    public Visibility getWdpVisible() {
        return mVisibility;
    }
    
    /**
     * Set the enablement of the group. Will disable/enable the individual layer accordingly,
     * which will lead to the same property of the independent swing components, 
     * if they have not been disabled explicitly via setEnable() individually.
     *
     * @param enabled   Wanted enablement state.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled     = enabled;
        
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        firePropertyChange("wdpenabled", oldValue, enabled);
    }
    
    /**
     * Read if there are any enabled components in that group.
     *
     * @return True, if enabled - that does not mean, that the individual
     *         swing representations are enabled anyway ...
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }
    
    /**
     * Set the number of columns of the component.
     *
     * @param  count  is the number of columns.
     */
    public void setColCount(int count) {
        // A negative count is taken by its absolute value, and 0 becomes 1. For example, -3 gives
        // 3 columns and 0 gives 1. GridLayout with 0 rows grows the rows to fit the children.
        mColCount = Math.max(Math.abs(count), 1);
        this.setLayout(new GridLayout(0, mColCount));
    }
    
    /**
     * Creates or updates the checkbox at the given index.
     */
    public void createCheckbox(int idx, String text, boolean selected) {
        // make sure that the sub component really exists
        WdpCheckBoxRenderer checkbox;
        // Existing children are assumed to be WdpCheckBoxRenderer instances. An idx beyond the
        // count does not create that index; the new box is appended at the end.
        if (idx < getComponentCount()) {
            checkbox = (WdpCheckBoxRenderer) getComponent(idx);
            
            // notification
            T.race("CHECKBOXGROUP", "WdpCheckBoxGroup.createCheckbox(): existing checkbox item was modified - "
                       + "index: " + idx + ", text: " + text + ", selected: " + selected);
        } else {
            checkbox = new WdpCheckBoxRenderer();
            // The tooltip delegate, tooltip manager, state and action listeners are wired only
            // once, when the box is created. Reused boxes keep their existing registrations.
            checkbox.registerToolTipTextDelegate(this);
            AccTooltipManager.getInstance().registerComponent(checkbox);
            checkbox.addStateChangedListener(this);
            add(checkbox);
            checkbox.addActionListener(this);
            
            // notification
            T.race("CHECKBOXGROUP", "WdpCheckBoxGroup.createCheckbox(): new checkbox item was created - "
                       + "index: " + idx + ", text: " + text + ", selected: " + selected);
        }
        
        // make sure that the checkbox is properly set up
        checkbox.setSelected(selected);
        checkbox.setText(text);
        // Access-key registration depends on the text, so it must come after setText.
        checkbox.setAccessKeyEnabled(mAccessKeyEnabled);
        checkbox.setReadOnly(isReadOnly());
        // This passes on the group's Swing enablement, which is already combined with the group's
        // WDP enablement.
        checkbox.setEnabled(isEnabled());
        
        // The bounds check skips items beyond the array that was sized when setup started, and
        // also skips marking when not in setup.
        if (mCheckItemSetupFlags != null && idx < mCheckItemSetupFlags.length) {
            mCheckItemSetupFlags[idx] = true;
        }

    }

         
    /**
     * Deselects the previous lead selection and selects the checkbox with the given index.
     */
    public void setLeadSelection(int idx) {
        // The previous lead item is cleared first, so selecting the same index again ends
        // selected. This assumes mLeadSelection still indexes an existing child.
        if (mLeadSelection >= 0) {
            ((WdpCheckBoxRenderer) (getComponent(mLeadSelection))).setSelected(false);
        }
        // Any negative idx clears the lead selection. A positive idx must be a valid child index,
        // or getComponent throws.
        if (idx >= 0) {
            ((WdpCheckBoxRenderer) (getComponent(idx))).setSelected(true);
            mLeadSelection = idx;
        } else {
            mLeadSelection = -1;
        }
    }
    
    
    /** 
     * @param idx   Index of the checkbox.
     * 
     * @return True, if checkbox with given index is marked.
     */
    public boolean isSelected(int idx) {
        return ((WdpCheckBoxRenderer) (getComponent(idx))).isSelected();
    }
    
    
    /** 
     * @return The index of the actually triggered checkbox, which was selected by the user 
     *         (compare to a programmatically 'illuminated' one).
     */
    public int getLastActionIndex() {
        return mLastActionIndex;
    }
    
    
    /** 
     * @param idx   Index of the checkbox.
     * 
     * @return True, if checkbox with given index is the currently selected lead selection.
     */
    public boolean isLeadSelection(int idx) {
        return (idx == mLeadSelection);
    }
    
    
    /**
     * Set/unset the group to a read-only state.
     *
     * @param editable Read only flag.
     */
    public void setReadOnly(boolean editable) {
        // The property-change event fires only on an actual change. The parameter named editable
        // is stored as the read-only flag.
        if (mReadOnly != editable) {
            boolean oldVal = mReadOnly;
            mReadOnly = editable;
            
            firePropertyChange("editable", oldVal, mReadOnly);
        }
    }


    /**
     * Gather info about the group's readonly state.
     *
     * @return True, if group has the readonly state set.
     */
    public boolean isReadOnly() {
        return mReadOnly;
    }
    
    /**
     * Method to set the required flag, as a pseudo property
     *
     * @param required  Required flag.
     */
    public void setRequired(boolean required) {
        this.mRequired = required;
    }

    /**
     * Method to get the required flag, as a pseudo property
     *
     * @return  Flag if set to required.
     */
    public boolean isRequired() {
        return(mRequired);
    }
    
    
    /**
     * Wipes out all checkboxes and resets the selection state, layout and sizes.
     */
    public void reset() {
        // Action listeners are detached before removeAll, so removed boxes no longer report to
        // this group. Their state-changed listeners are left registered.
        for (int i = 0; i < getComponentCount(); i++) {
            ((WdpCheckBoxRenderer) getComponent(i)).removeActionListener(this);            
        }
        removeAll();
        mLeadSelection = -1;
        mLastActionIndex = -1;
        // The layout is dropped here, so setColCount must be called again before children are laid
        // out in a grid.
        setLayout(null);
        setPreferredSize(null);
        setMinimumSize(null);
        setMaximumSize(null);
    }
    
    /**
     * Reset the panel with a given WDP component; delegates to {@link #reset()}.
     * 
     * @param  c    Wdp component ranged before.
     */
    public void reset(WdpComponent c) {
        reset();
    }
    
    /**
     * Sets the access key enablement used for the contained checkboxes.
     *
     * @param enabled Enabled flag - enabling of accessibility shortcuts.
     */
    public void setAccessKeyEnabled(boolean enabled) {
        mAccessKeyEnabled = enabled;
    }

    
    /**
     * Requests focus on the indexed (child) component of this wdpcontrol.
     * 
     * @param index     Index of the child component.
     * @return          Returns <code>true</code> if focus should be changed.
     */
    public boolean accessKeyPerformed(int index) {
        Component c = getAccessKeyComponent(index);
        if (c != null) {
            return c.requestFocusInWindow();
        }
        
        return false;
    }
    
    
    /**
     * Returns the first component of this group according to the default focus traversal policy.
     *
     * @param  index    Index of the child component (given by AccessContextData)
     *
     * @return First focusable child component, or null if none.
     */
    public Component getAccessKeyComponent(int index) {
        // The index is ignored, and the first focusable descendant under the default policy is
        // returned. This may be null if nothing inside is focusable.
        FocusTraversalPolicy tp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
          
        return tp.getFirstComponent(this);
    }
    
    
    /**
     * Method for adding a WdpStateChanged listener
     * @param l Listener to be added.
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Method for removing WdpStateChanged listener
     * @param l Listener to be removed.
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Fires a WdpStateChanged e to all registered listeners.
     * @param e StateChanged event
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent e) {
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified in reverse order of registration.
        for (int i = listeners.length - 1; i >= 0; i--) {
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(e, null);
        }
    }
    
   /**
    * Handler method of the context menu. Responsible, if the mouse is over this
    * component. Fires a new WDPStateChangedEvent with the corresponding position.
    *
    * @param x X position of the context menu
    * @param y Y position of the context menu
    */
   public void handleContextMenu(int x, int y) {
       // Trigger -1000 marks a context-menu event. Its two Integer parameters are x and y in the
       // coordinates of the event source.
       WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
       ev.addParameter(new Integer(x));
       ev.addParameter(new Integer(y));
       fireWdpStateChanged(ev);
   }
    
   /**
    * Listener method of WdpStateChanged, fired by listened (child) components.
    * Converts the context menu position into own coordinates
    * and fires a new WDPStateChangedEvent with the corresponding position.
    *
    * @param ev Triggered WDPStateChangedEvent.
    */
    public void wdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo resolutionInfo) {
        int type = ev.getTrigger();
        // Only context-menu events from children are forwarded. Other triggers, such as a child's
        // action trigger 0, are ignored here because actionPerformed reports clicks separately.
        if (type == -1000) {
            // Getting the relative mouse position in the sub component (the original root cause of the WDPStateChanged)
            Point innerMousePoint = new Point(((Integer) ev.getParameters()[0]).intValue(),
                                              ((Integer) ev.getParameters()[1]).intValue());
            
            // get position in the own coordinates regarding the original root cause
            Point ownMousePoint = SwingUtilities.convertPoint((Component) ev.getSource(), innerMousePoint, this);
            
            // fire new WDPStateChangedEvent
            WdpStateChangedEvent newEv = new WdpStateChangedEvent(this, -1000);
            newEv.addParameter(new Integer(ownMousePoint.x));
            newEv.addParameter(new Integer(ownMousePoint.y));
            fireWdpStateChanged(newEv);
        }
    }
     
    // EventHandler - registered on all contained checkboxes.
    public void actionPerformed(ActionEvent e) {
        // we have to look which of our buttons has been clicked.
        Object source = e.getSource();
        
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            // The loop does not stop at a match; with distinct children, only one matches, so one
            // event fires per click.
            if (c == source) {
                mLastActionIndex = i;
                
                WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
                fireWdpStateChanged(ev);
            }
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // some useful methods according to local sizes.
    //
    private WdpSize width = null;

    public void setLocalWidth(WdpSize _width) {
        width = _width;
    }
    public WdpSize getLocalWidth() {
        return(width);
    }

    /**
     * Get minimum size, but calculate regarding local WDP width.
     */
    public Dimension getMinimumSize() {
        return(WdpSize.calcMinSize4Width(width, super.getMinimumSize()));
    }

    /**
     * Get preferred size, but calculate regarding local WDP width.
     */
    public Dimension getPreferredSize() {
        return(WdpSize.calcMinSize4Width(width, super.getPreferredSize()));
    }

    /**
     * Get maximum size - maximum is always preferredSize.
     */
    public Dimension getMaximumSize() {
        // The maximum size equals the preferred size, so layouts never stretch this group beyond
        // it.
        return(getPreferredSize());
    }

    /**
     * Calculates the preferred size of the container regarding the fixed size, respectively
     * additional width / height given by the model (in pixel).
     */
    public Dimension getWdpSize(int addWidth, int addHeight) {
        return(WdpSize.calcWdpSize4Width(addWidth, addHeight, width, this));
    }
    
    /**
     * Checks whether this component is to become a container of accessibility
     * information of sub components.
     *
     * @return  Returns <code>true</code> if this component is to be a container.
     */
    public boolean isGroupingContainer() {
        return true;
    }

    /**
     * @return <code>true</code> if original hiearchie is to be retained, <code>false</code> otherwise.
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }
    
    /**
     * Ignored for this component.
     * 
     * @param b <code>true</code> if initial focused component, <code>false</code> otherwise.
     */
    public void setInitialFocused(boolean b) {
    }

    /**
     * This component is never the initial focused component.
     * 
     * @return  Always <code>false</code>.
     */
    public boolean isInitialFocused() {
        return false;
    }

    /**
     * Returns the AccessKey used for this component.
     */
    public String getComponentKey() {
        return "AccUR.CheckboxGroup";
    }

    /**
    * Checks if this component is to receive comopnent separator markers.
    */
    public boolean shouldReceiveEndMarker() {
        return true;
    }

    /**
     * Returns the accessibility context dispatcher.
     * @return Context dispatcher that may be used for string retrieval.
     */
    public AccWdpContextDispatcherFactory getContextDispatcher() {
        return AccWdpContextDispatcherFactory.getInstance();
    }

    /**
     * Get ToolTip.
     */
    public String getToolTipText() {
         return AccTooltipManager.getExtendedTooltip(this, 
                                  super.getToolTipText(),
                                 new AccWdpTooltipExtension(this));
    }    
    
    
    /**
     * WdpCheckBoxGroup is always focusable.
     *
     * @return Always true.
     */
    public boolean isFocusable() {
        return true;
    }

    
    /**
     * Returns whether focus traversal keys are enabled: only while this component
     * owns the focus or in accessibility mode.
     *
     * @return Boolean wethter the focus transversal should be enabled or not.
     */
    public boolean getFocusTraversalKeysEnabled() {
        boolean retVal = isFocusOwner();
        // Accessibility mode always enables traversal keys. Otherwise they are enabled only while
        // the group owns the focus.
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        } else {
            return retVal;
        }
    }
    
    
    /**
     * Delegates to {@link #isFocusable()}.
     *
     * @return Boolean - whether this component could be focused by cursor keys.
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }


     /**
      * Get Accessible context.
      * @return AccessibleContext.
      */
     public AccessibleContext getAccessibleContext() {
         if (accessibleContext == null) {
             accessibleContext = new AccessibleWdpCheckBoxGroup(getComponentKey());
         }
         return accessibleContext;
     }
     
     /**
      * Set the Accessible name of this group of checkbox components.
      *
      * @param text Accessible name.
      */
     public void setWdpAccessibleName(String text) {
         mAccessibleName = text;
     }
     
     /*
      * Accessible name of the checkboxgroup (stored in the model).
      */
     private String mAccessibleName;
     
     /**
      * Accessible Context of the WdpCheckedBoxGroup.
      */
     protected class AccessibleWdpCheckBoxGroup extends AccessibleJPanel {
         // AccessKey of the component, used for reading language specific strings
         String mKey;
         /**
          * Constructor.
          * @param componentKey AccessKey of the component, used
          * for reading language specific strings.
          */
         public AccessibleWdpCheckBoxGroup(String componentKey) {
             super();
             mKey = componentKey;
         }
         /**
          * Get Accessible Name.
          * @return Accesiblename.
          */
         public String getAccessibleName() {
             String an = super.getAccessibleName();
             AccWdpContextDispatcherFactory acd = getContextDispatcher();
             // The child count is passed as a string parameter for the localized name text.
             Object[] parameters = {Integer.toString(WdpCheckBoxGroup.this.getComponentCount())};
             // The model name is appended after the Swing name with " - " when both are non-empty.
             // Otherwise the model name alone is used, and it may be null.
             if (an != null && an.length() > 0) {
                 if (WdpCheckBoxGroup.this.mAccessibleName != null && WdpCheckBoxGroup.this.mAccessibleName.length() > 0) {
                     an = an + " - " + WdpCheckBoxGroup.this.mAccessibleName;
                 }
             } else {
                an = WdpCheckBoxGroup.this.mAccessibleName;
             }
             return acd.getExtendedAccName(mKey, WdpCheckBoxGroup.this, an, parameters, null);
         }
         /**
          * Get Accessible Description.
          * @return Accessibledescription.
          */
         public String getAccessibleDescription() {
             AccWdpContextDispatcherFactory acd = getContextDispatcher();
             return acd.getAccDescription(mKey, WdpCheckBoxGroup.this, super.getAccessibleDescription());
         }
         /**
          * Accessiblerole is a GROUP_BOX.
          * @return Returns accessiblerole.
          */
         public AccessibleRole getAccessibleRole() {
             return AccessibleRole.GROUP_BOX;
         }
     }    // end AccessibleWdpCheckBoxGroup


}
