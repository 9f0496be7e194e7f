package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Standard.RadioButtonViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Swing implementation of the radio button peer.
 */
public class WdpRadioButtonRenderer extends JRadioButton implements ActionListener, 
                                                                    RadioButtonViewI, 
                                                                    WdpResetI, 
                                                                    WdpStateChangedSourceI, 
                                                                    WdpReadonlyI, 
                                                                    AccessKeyComponentI, 
                                                                    ContextMenuHandlerI {

   public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpRadioButtonRenderer.java#3 $";

    private final static String uiClassID = "WdpRadioButtonUI";

    private boolean mRequired;
    private boolean mWdpEnabled = true;
    private Visibility mVisibility;

    /**
     * Creates a new instance of WdpRadioButtonRenderer
     */
    public WdpRadioButtonRenderer() {
        // The model is replaced before the listener is added and before setWdpEnabled runs, so the
        // casts to WdpToggleButtonModel elsewhere in this class hold from the start.
        super();
        setModel(new WdpToggleButtonModel());
        addActionListener(this);
        setWdpEnabled(mWdpEnabled);
    }

    public String getUIClassID() {
        return uiClassID;
    }

    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return super.getPreferredSize();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A plain enable request never overrides a WDP disable: the component stays disabled while
        // mWdpEnabled is false, whatever the caller passes.
        super.setEnabled(enabled && mWdpEnabled);
    }

    public void handleContextMenu(int x, int y) {
        // The id -1000 marks a context-menu request; the x and y coordinates follow as the two
        // event parameters, in that order.
        final WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);         
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);            
    }
    
    public void setRequired (boolean required) {
        mRequired = required;
    }

    public boolean isRequired () {
        return mRequired;
    }

    // Implementation of WdpResetI

    public void reset() {
        // Reset keeps this renderer as its own action listener, so after a reset clicks still
        // force selection and fire WDP state changes.
        // The flag is cleared before setEnabled so that the guarded override actually enables the
        // component.
        mWdpEnabled = true;
        setEnabled(true);
    }

    public void reset(WdpComponent comp) {
        reset();
    }

    // Implementation of WdpStateChangedSourceI

    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        // Guaranteed to return a non-null array
        EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-1; i>=0; i--)
            ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
    }

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (! (awtC instanceof Component))
            return null;
        return this;
    }

    //  Implementation of the WdpVisibilityInterface
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            switch (visible.intValue()) {
                // modes that hide the component
                case Visibility.BLANK_VALUE:
                case Visibility.NONE_VALUE:
                case Visibility.NOTYET_VALUE:
                    setVisible(false);
                    break;
                // modes that show the component
                case Visibility.VISIBLE_VALUE:
                case Visibility.ALWAYS_VALUE:
                    setVisible(true);
                    break;
                default:
                    T.raceError("WdpRadioButtonRenderer.setWdpVisible() unknown visibility mode: " +
                        visible.intValue());
             }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }

    /**
     * Implementation of the <code>WdpEnabledInterface</code> interface.
     */
    public void setWdpEnabled(boolean enabled) {
        // Get old value for event notification
        boolean oldValue = mWdpEnabled;

        mWdpEnabled = enabled;

        // Set the enable status normally to update correctly the sub components
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
               
        // Fire the state change event
        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * Implementation of the <code>WdpEnabledInterface</code> interface.
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Sets the text direction for this component.
     */
    public void setTextDirection(TextDirection textDirection) {
        // Set the client property
        putClientProperty("textdirection", textDirection.stringValue());

        // Set the reading direction
        if (textDirection != TextDirection.INHERIT) {
            setComponentOrientation((textDirection == TextDirection.RTL)
                                            ? ComponentOrientation.RIGHT_TO_LEFT
                                            : ComponentOrientation.LEFT_TO_RIGHT);
        }
    }

    /**
     * Register the <code>AccessKeyComponentI</code> interface.
     */
    public void setAccessKeyEnabled(boolean enabled) {
        SlippyKeyManager.getInstance().getAccessKeyManager()
                        .doRegistration(this, getText(), enabled);
    }

    /**
     * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#accessKeyPerformed(int)
     */
    public boolean accessKeyPerformed(int accessKeyId) {
        return getAccessKeyComponent(accessKeyId).requestFocusInWindow();
    }
    
    /**
     * @see com.sap.platin.wdp.control.usability.AccessKeyComponentI#getAccessKeyComponent(int)
     */
    public Component getAccessKeyComponent(int accessKeyId) {
        return this;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Clicking a selected radio button keeps it selected, and listeners are notified on every
        // action, even when the selection did not change.
        setSelected(true);
        final WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
        fireWdpStateChanged(ev);
    }

    public boolean isEditable() {
        // A button is editable exactly when the model's read-only flag is not set.
        return !((WdpToggleButtonModel)getModel()).isReadOnly();
    }     

    //
    //  Implementation of the WdpReadonlyInterface
    //
    public void setReadOnly(boolean value) {
        ((WdpToggleButtonModel)getModel()).setReadOnly(value);
    }
    
    /**
     * @see javax.swing.JComponent#getToolTipText()
     */
    public String getToolTipText() {
        String tooltip = super.getToolTipText();
        boolean ttInitialized = (tooltip != null);

        // Build extended tooltip
        tooltip = AccTooltipManager.getExtendedTooltip(this, 
              tooltip, new AccWdpTooltipExtension(this));

        // If no tooltip assigned, use java label text instead
        if (ttInitialized && (tooltip == null || tooltip.length() == 0)) {
            Object label = getClientProperty(AccessibleRelation.LABELED_BY);
            if (label instanceof WdpLabelRenderer) {
                tooltip = ((WdpLabelRenderer)label).getWdpText();
            }
        }

        return tooltip;

    }
    
    //
    // Focus Management
    //
    public boolean getFocusTraversalKeysEnabled() {
        // Default return value from the super class
        boolean ret = super.getFocusTraversalKeysEnabled();
        
        // Avoids focus traversal during these operations.
        if(isFocusOwner() || 
           GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())
            return true;

        // Main condition
        if(((WdpToggleButtonModel)getModel()).isReadOnly())
            return false;

        if (ret) {
            Container parent = getParent();
            if (parent instanceof WdpRadioButtonGroup) {
                // If no radio is selected or the parent must have the focus,
                //  just let everything be focusable
                int sel = ((WdpRadioButtonGroup)parent).getSelectedRadio();
                if(sel != -1) {
                    // The focus may not be inside the radio-button-group as long as the selected 
                    //  radio-button has not received the focus.
                    ret = isSelected();
                } else {
                    // No radio is currently selected.
                    // The group will grant focus if it does not yet have it.
                    //  So disallow the focus for this radio-button.
                    Component fo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                    // With nothing selected, traversal is refused only when focus already lies
                    // inside the group; from outside, every button stays reachable.
                    if(fo != null && SwingUtilities.isDescendingFrom(fo, parent))
                        ret = false;
                }
            } else {
                // Not in a RadioButtonGroup: use standard Swing approach...
                final ButtonGroup bg = ((DefaultButtonModel)getModel()).getGroup();
                // Outside a WdpRadioButtonGroup the same rule uses the Swing ButtonGroup: once the
                // group has a selection, only the selected button is traversable.
                if (bg != null && bg.getSelection() != null) {
                    ret = isSelected();
                }
            }
        }
        return ret;
    }

    public boolean isFocusable() {
        return true;
    }

    public boolean isFocusTraversable() {
        return isFocusable();
    }


    /**
     * Gets the AccessibleContext associated with this radio button.
     * 
     * A new AccessibleWdpRadioButton instance is created if necessary.
     * 
     * @return  an AccessibleWdpRadioButton that serves as the 
     *		AccessibleContext of this radio button
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpRadioButton("AccUR.Radiobutton");
        }
        return accessibleContext;
    }

    protected class AccessibleWdpRadioButton extends JRadioButton.AccessibleJRadioButton {
        
        String mKey;

        public AccessibleWdpRadioButton (String componentKey) {
            super();
            mKey = componentKey;
        }

        public String getAccessibleName() {

            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            // Default value: label text or tooltip text
            String an = super.getAccessibleName();
            
            if (an == null || an.length() == 0) {
                // A non-empty border title wins over the label's accessible name; either one is
                // used only when the inherited name is null or empty.
                String border = getBorderTitle(getBorder()); 
                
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
                if (border != null && border.length() > 0) {
                    an = border;
                } else if (ltext != null) {
                    an = ltext;
                }
            }
            // The resolved name is always passed through the dispatcher under the key given at
            // construction, which may change or extend it.
            return acd.getAccName(mKey, WdpRadioButtonRenderer.this, an);
        }
        
        public String getAccessibleDescription() {

            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String ret = acd.getAccDescription(mKey, WdpRadioButtonRenderer.this,
                    super.getAccessibleDescription());
            return ret;
        }
    }

    public boolean isReadOnly() {
        return ((WdpToggleButtonModel)getModel()).isReadOnly();
    }
}
