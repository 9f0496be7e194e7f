package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.CheckBoxViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpComponentInvalidI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * This is the peer component of the CheckBox based on WDP.
 */
public class WdpCheckBoxRenderer extends JCheckBox
    implements
               CheckBoxViewI,
               WdpResetI,
               ActionListener, WdpComponentInvalidI,
               ContextMenuHandlerI, WdpReadonlyI,
               AccessKeyComponentI {
    private static final String uiClassID = "WdpCheckBoxUI";

    /** Const String for invalid changed property **/
    public static final String INVALID_CHANGED_PROPERTY = "invalid";

    /** Flag to mark an invalid state of the checkbox. */
    private boolean         mInvalid = false;

    /** Required flag, if the checkbox is "required". */
    protected boolean       mRequired;

    /** Tooltip */
    private JComponent mToolTipDelegate = null;

    /** Flag to prevent recursive calls in getToolTipText */
    private boolean mToolTipFlag = false;

    /**
     * Flag that indicates if a WDP-enable state of this component has been set.
     */
    private boolean         mWdpEnabled = true;

    /**
     * An identifier indicating the last visibility mode set for this component.
     */
    private Visibility      mVisibility = null;

    /** Constructor */
    public WdpCheckBoxRenderer() {
        super();
        // The custom model must be installed before setReadOnly or isReadOnly, which cast
        // getModel() to WdpToggleButtonModel.
        setModel(new WdpToggleButtonModel());
        this.addActionListener(this);
        // The call reapplies the initial true state through setSwingEnableState; the old and new
        // values are equal here.
        this.setWdpEnabled(mWdpEnabled);
    }

    /**
     * Because the checkbox is not designed of several components,
     * checkboxes can also be contained as direct GUI components, i.e. in the
     * Model there is no corresponding container for this control.
     * This function does the mapping of the components to their containers:
     * Always 'this' is returned by definition.
     *
     * @param awtC  Component which should be added to another.
     * @param cons  Additional constraints from the WDP component.
     *
     * @return The 'responsible' container. If the function does not recognize the component,
     *         it returns null, so that the component can be rejected.
     */
    public Object getResponsibleContainer(Object awtC, Object cons) {
        if (!(awtC instanceof Component)) {
            return (null);
        }

        return this;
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
                T.raceError("WdpCheckBoxRenderer.setWdpVisible() unknown visibility mode: "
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
        return(mVisibility);
    }

    /**
     * Set the WDP enablement and update the swing enablement accordingly.
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;

        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * Read the WDP enablement of this checkbox.
     *
     * @return True, if enabled - that does not mean, that the
     *         swing representation is enabled anyway ...
     */
    public boolean isWdpEnabled() {
        return(mWdpEnabled);
    }


    /**
     * Sets the text direction of the checkbox.
     *
     * @param textDirection  New text direction.
     */
    public void setTextDirection(TextDirection textDirection) {
        // A null direction throws here. INHERIT stores the property but keeps the current
        // orientation.
        this.putClientProperty("textdirection", textDirection.stringValue());
        if (textDirection != TextDirection.INHERIT) {
            setComponentOrientation((textDirection == TextDirection.RTL) ? ComponentOrientation.RIGHT_TO_LEFT
                                    : ComponentOrientation.LEFT_TO_RIGHT);
        }
    }


    /**
     * Assigns the given icon to the checkbox.
     *
     * @param ico Icon to be set.
     */
    public void setIcon(Icon ico) {
        super.setIcon(ico);
    }


    /**
     * Sets the read-only state of the checkbox model.
     *
     * @param readOnly <code>true</code> if readOnly, <code>false</code> otherwise
     */
    public void setReadOnly(boolean readOnly) {
        ((WdpToggleButtonModel) getModel()).setReadOnly(readOnly);
    }


    /**
     * Complement to the above: Queries the field about its input mode.
     *
     * @return <code>true</code> if readOnly, <code>false</code> otherwise
     */
    public boolean isReadOnly() {
        return((WdpToggleButtonModel) getModel()).isReadOnly();
    }

    /**
     * Set required flag (as described in accessibility specification).
     */
    public void setRequired(boolean required) {
        this.mRequired = required;
    }

    /**
     * Get required flag (as described in accessibility specification).
     */
    public boolean isRequired() {
        return(mRequired);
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
     * Get's the preferred size. Will be calculated by the look & feel.
     *
     * @return Dimension
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (T.race("PREF")) {
            T.race("PREF", "WdpCheckBox.getPreferredSize(" + getName() + "): " + dim);
        }
        return dim;
    }

    /**
     * Get's the minimum size - always the preferred size.
     *
     * @return Dimension
     */
    public Dimension getMinimumSize() {
        return(getPreferredSize());
    }

    /**
     * Get's the maximum size - always the preferred size.
     *
     * @return Dimension
     */
    public Dimension getMaximumSize() {
        return(getPreferredSize());
    }

    /**
     * Set's the enablement of the swing element. Only enabled, if the wdp enablement allows.
     * Call is delegated to the super class.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Resets the sizes and the enablement.
     */
    public void reset() {
        this.setPreferredSize(null);
        this.setMinimumSize(null);
        this.setMaximumSize(null);
        // The WDP flag is restored before setEnabled, because setEnabled would otherwise stay
        // false after a WDP disable.
        mWdpEnabled = true;
        this.setEnabled(true);
    }

    /**
     * Reset the checkbox with a given WDP component; delegates to {@link #reset()}.
     *
     * @param  c    Wdp component ranged before.
     */
    public void reset(WdpComponent c) {
        reset();
    }

    /**
     * Sets the visual invalid state of the checkbox.
     *
     * @param state new invalid state of the checkbox.
     */
    public void setInvalid(boolean state) {
        boolean oldVal = mInvalid;
        mInvalid = state;
        firePropertyChange(INVALID_CHANGED_PROPERTY, oldVal, mInvalid);

        this.repaint();
    }

    /**
     * Getter method for the visual invalid state of the checkbox.
     */
    public boolean isInvalid() {
        return mInvalid;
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
       WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
       ev.addParameter(new Integer(x));
       ev.addParameter(new Integer(y));
       fireWdpStateChanged(ev);
   }

    /**
     * Set if this button has an accesskey - boolean param with <code>true</code> if enabled and <code>false</code> otherwise.
     */
    public void setAccessKeyEnabled(boolean enabled) {
        // Registration uses the current text, so it must be called again after the text changes,
        // as createCheckbox does.
        SlippyKeyManager.getInstance().getAccessKeyManager().doRegistration(this, getText(), enabled);
    }

    /**
     * Method to handle an access key event; requests the focus for this checkbox.
     *
     * @param index Index of the child component.
     */
    public boolean accessKeyPerformed(int index) {
        return getAccessKeyComponent(index).requestFocusInWindow();
    }

    /**
     * Returns the component standing for the given index - always this checkbox.
     *
     * @param index Index of the child component to look at.
     *
     * @return This component.
     */
    public Component getAccessKeyComponent(int index) {
        return this;
    }

    /**
    * Listener method called by the swing component, signalling a user event.
    * Fires a WdpStateChangedEvent to the registered listeners.
    *
    * @param e action event that occured.
    */
    public void actionPerformed(ActionEvent e) {
        // Trigger 0 marks a user action, as opposed to the context-menu trigger -1000.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
        fireWdpStateChanged(ev);
    }

    /**
     * Register a JComponent to be used for getToolTipText
     * instead of this component itself.
     */
    public void registerToolTipTextDelegate(JComponent delegate) {
        mToolTipDelegate = delegate;
        // The delegate's tooltip is copied here so that super.getToolTipText() is non-null, which
        // getToolTipText needs before it will defer to the delegate.
        setToolTipText(delegate.getToolTipText());
    }

    /**
     * Get ToolTip from either own or other delegated component.
     * Will use AccToolTip when accessibility is switched on.
     * @return ToolTip for getting, if enabled.
     */
    public String getToolTipText() {
        String tooltip = super.getToolTipText();
        // The delegate is used only while a tooltip of its own is set. With a null own tooltip,
        // the extended tooltip path is taken instead.
        if (mToolTipDelegate != null && tooltip != null) {
            return mToolTipDelegate.getToolTipText();
        }
        // The flag blocks recursion if the extended tooltip computation calls back into
        // getToolTipText. A nested call returns the plain tooltip.
        if (!mToolTipFlag) {
            boolean ttInitialized = (tooltip != null);
            mToolTipFlag = true;
            tooltip = AccTooltipManager.getExtendedTooltip(this, tooltip,
                                                           new AccWdpTooltipExtension(this));
            mToolTipFlag = false;
            // This falls back to the label text only when a tooltip existed but the extension
            // produced an empty one.
            if (ttInitialized && (tooltip == null || tooltip.length() == 0)) {
                Object label = getClientProperty(AccessibleRelation.LABELED_BY);
                if (label instanceof WdpLabelRenderer) {
                    tooltip = ((WdpLabelRenderer)label).getWdpText();
                }
            }
        }
        return tooltip;
    }

    /**
     * Returns whether focus traversal keys are enabled: always while this component
     * owns the focus or in accessibility mode, never when read-only, otherwise
     * the behaviour of {@link JComponent#getFocusTraversalKeysEnabled()}.
     *
     * @return Boolean indicates whether the focus transversal should be enabled or not.
     */
    public boolean getFocusTraversalKeysEnabled() {
        if (isFocusOwner() ||
            GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return true;
        }

        // While read-only and not focused, traversal keys are disabled.
        if (((WdpToggleButtonModel) getModel()).isReadOnly()) {
            return false;
        } else {
            return super.getFocusTraversalKeysEnabled();
        }
    }


     /**
      * Get Accessible context.
      * @return AccessibleContext.
      */
    public AccessibleContext getAccessibleContext() {
         if (accessibleContext == null) {
             accessibleContext = new AccessibleWdpCheckBox("AccUR.Checkbox");
         }
         return accessibleContext;
    }

     /**
      * Class AccessibleWdpCheckBox.
      * Uses the component's access key for getting
      * language-specific accessible names and descriptions.
      */
    protected class AccessibleWdpCheckBox extends AccessibleJCheckBox {
        //Components Accesskey
        String mKey;
        /**
         * Constructor.
         * @param componentKey Accesskey.
         */
        public AccessibleWdpCheckBox(String componentKey) {
            mKey = componentKey;
        }
        /**
         * @return Accesible Name of the Checkbox, for speacking aloud.
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String an = super.getAccessibleName();
            if (an == null || an.length() == 0) {
                String border = getBorderTitle(getBorder());
                //use the label's accessible name if available
                Object label = getClientProperty(AccessibleRelation.LABELED_BY);
                String ltext = null;
                if (label instanceof Accessible) {
                    AccessibleContext ac = ((Accessible)label).getAccessibleContext();
                    if (ac != null) {
                        String lt = ac.getAccessibleName();
                        if (lt != null && lt.length() > 0) {
                            ltext = lt;
                        }
                    }
                }
                // A border title takes precedence over the label's accessible name.
                if (border != null && border.length() > 0) {
                    an = border;
                } else {
                    if (ltext != null) {
                        an = ltext;
                    }
                }
            }
            return acd.getAccName(mKey, WdpCheckBoxRenderer.this, an);
        }
        /**
         * @return Description of the Checkbox, longer than Name, for speacking aloud.
         */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccDescription(mKey, WdpCheckBoxRenderer.this, super.getAccessibleDescription());
        }
        /*
         * Property changes are suppressed while the component has a "preparationState" client property.
         */
        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
            // All accessible property events are dropped while the preparationState client
            // property is set.
            if (getClientProperty("preparationState") != null) {
                return;
            }
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

}
