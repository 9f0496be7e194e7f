package com.sap.platin.wdp.awt;

import com.sap.plaf.HTMLConfiguratorI;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.AbstractLabelViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JLabel;

/**
 * Swing label renderer for Web Dynpro labels that tracks its own WD enabled flag, visibility and
 * text next to the Swing state. Text and state changes reach listeners through
 * WdpStateChangedListener events and property change events.
 */
public abstract class WdpAbstractLabelRenderer extends JLabel implements
    AbstractLabelViewI, WdpResetI, WdpStateChangedSourceI, ContextMenuHandlerI, WdpComponentSizeI,
    TextTransferHandler.TextCopyComponentI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpAbstractLabelRenderer.java#1 $";

    /**
     * Holds the caller's raw text, which may be null. The displayed text can differ from it,
     * because the UI may reformat it or an empty value is shown as null.
     */
    protected String mWdpText;

    private boolean mWrapping = false;

    // WdpComponentSize
    protected WdpSize width = null;
    
    /**
     * WD enabled flag. Swing enabling is ANDed with it, so setEnabled(true) cannot enable a label
     * that the WD side has disabled.
     */
    private boolean mWdpEnabled = true;
    private Visibility mVisibility;

    //
    // Constructors
    //

    public WdpAbstractLabelRenderer() {
        this("");
    }

    public WdpAbstractLabelRenderer(String text) {
        super(text);
        // Pushes the initial WD enabled state into Swing through the same path as later changes.
        setWdpEnabled(mWdpEnabled);
    }

    //
    // StateChangedI
    //

    public void addStateChangedListener(WdpStateChangedListener l) {
        listenerList.add(WdpStateChangedListener.class, l);
    }

    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        EventListener listeners[] = listenerList.getListeners(WdpStateChangedListener.class);
        // Listeners are notified from last registered to first.
        for (int i = listeners.length - 1; 0 <= i; i--) {
            ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
        }
    }

    public void handleContextMenu(int x, int y) {
        // The event code -1000 marks a context menu request, and the two parameters are the x and
        // y position, added in that order.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);
    }

    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any non-Component argument yields null. For every Component argument, the label reports
        // itself as the responsible container.
        if (!(awtC instanceof Component)) {
            return null;
        }

        return this;
    }

    // Only scroll when this label has the focus.
    public void scrollRectToVisible(Rectangle aRect) {
        if (hasFocus()) {
            super.scrollRectToVisible(aRect);
        }
    }

    public void setText(String text) {
        // The raw text is stored before any conversion, so getWdpText and getCopyText return
        // exactly what the caller passed.
        mWdpText = text;

        // Null and "" both clear the Swing text to null rather than an empty string.
        if (null != text && text.length() >= 1) {
            // An HTML-configuring UI builds the displayed text from this component. It reads
            // mWdpText, so the assignment above must come first.
            if (getUI() instanceof HTMLConfiguratorI) {
                setHTMLText(((HTMLConfiguratorI) getUI()).configureText(this));
            } else {
                super.setText(text);
            }
        } else {
            // Set the text to 'null' instead of giving it an empty string.
            super.setText(null);
        }

    }

    /**
     * Sets the text directly, bypassing the HTML configuration.
     */
    public void setHTMLText(String text) {
        super.setText(text);
    }

    public Dimension getPreferredSize() {
        // NOTE: must always call super
        Dimension pref = WdpSize.calcPreferredSize(getMinimumSize(), super.getPreferredSize(), width, null);

        return pref;
    }

    public Dimension getMinimumSize() {
        Dimension min = WdpSize.calcMinimumSize(super.getMinimumSize(), width, null);

        return min;
    }

    /**
     * Returns the Wdp size of this object
     * @param _width the number of a pixels this component will be wide
     * @param _height the number of a pixels this component will be high
     * @return a virtual Dimension
     */
    public Dimension getWdpSize(int _width, int _height) {
        return WdpSize.calcWdpSize(this, _width, _height, width, null);
    }

    /**
     * Return the same as preferredSize
     */
    public Dimension getMaximumSize() {
        // The maximum equals the preferred size, so layouts never stretch the label beyond its
        // preferred size.
        return getPreferredSize();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passing true only enables the label if mWdpEnabled is also true.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * @return the wdp text, which was set to this item
     */
    public String getWdpText() {
        return mWdpText;
    }

    public String getCopyText() {
        return getWdpText();
    }

    /**
     * WdpResetI method. Resets the already changed values.
     */
    public void reset() {
        setPreferredSize(null);
        setMinimumSize(null);
        setMaximumSize(null);
        width = null;
        mWdpEnabled = true;
        setEnabled(true);
    }

    /**
     * WdpResetI implementation for this UI Element. Delegates to reset().
     *
     * @param component a WdpComponent
     */
    public void reset(WdpComponent component) {
        reset();
    }

    /**
     * setVisible (not inherited) of SAP-UI officer models 
     * 
     * @param visible -  true/false
     */
    public void setWdpVisible(Visibility visible) {
        // The raw value is kept even when it is null or unknown. A null value leaves the Swing
        // visibility unchanged.
        mVisibility = visible;
        
        if (visible != null) {
            // Codes 0, 1 and 3 hide the label, and codes 2 and 4 show it. Any other code is only
            // traced and leaves the visibility as it was.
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
                    T.raceError("WdpAbstractLabelRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
                    break;
            }
        }
    }

    public Visibility getWdpVisible() {
        return mVisibility;
    }    

    /**
     * setWdpEnabled (not inherited) of SAP-UI officer models 
     * 
     * @param enabled -  true/false
     */
    public void setWdpEnabled(boolean enabled) {
        // The old value is needed both for the Swing state helper and for the property change
        // event.
        boolean oldValue = mWdpEnabled;

        mWdpEnabled = enabled;
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * isWdpEnabled (not inherited) of SAP-UI officer models 
     * 
     * @return true/false -  Is Wdp Enabled
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    public void setWrapping(boolean isWrapping) {
        boolean oldValue = mWrapping;

        mWrapping = isWrapping;

        // Subclasses can listen for "wrapping" to re-render the text.
        firePropertyChange("wrapping", oldValue, mWrapping);
    }

    public boolean isWrapping() {
        return mWrapping;
    }

    /**
     * Always return true, labels are focusable.
     * @return true
     */
    public boolean isFocusable() {
        // Labels always report focusable, so they take part in keyboard navigation even though
        // JLabel normally does not.
        return true;
    }

    /**
     * Always return true, labels are focus traversable.
     * @return true
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }

    /**
     * Get the String to display as tooltip.
     * If a tooltipextension is provided, the tooltip is restricted to the component size.
     * 
     * @return  the String to display as tooltip
     */
    public String getToolTipText() {
        // If the tooltip extension is provided, the tooltip is restricted to the component size
        return AccTooltipManager.getExtendedTooltip(this,
                                                   super.getToolTipText(),
                                                   new AccWdpTooltipExtension(this));
    }
    
    /**
     * Created lazily once and cached in the inherited accessibleContext field.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpAbstractLabelRenderer("AccUR.Label");
        }
        return accessibleContext;
    }

    // ---------------------------------------------------
    //               protected Classes
    // ---------------------------------------------------

    /**
     * Abstract Label Renderer accessible context.
     */
    protected class AccessibleWdpAbstractLabelRenderer extends JLabel.AccessibleJLabel {


        /**
         * Key of component, holds additional meta data for generation of name and description
         */
        String mKey = null;

        /**
         * Constructor
         */
        public AccessibleWdpAbstractLabelRenderer(String componentKey) {
            super();
            mKey = componentKey;
        }

        
        // Context: Name, Description, States
        
        public String getAccessibleName() {
        
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String ret = null;
    
            // An explicitly set accessible name takes precedence. Otherwise the name is built from
            // the "AccUR.Label" key and the raw WD text.
            if (accessibleName != null) {
                ret = accessibleName;
            } else {
                ret = acd.getAccName(mKey, WdpAbstractLabelRenderer.this, getWdpText());
            }
            return ret;
        }
        
        public String getAccessibleDescription() {

            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String ret = null;
            
            // The dispatcher receives the standard JLabel description as its fallback value.
            ret = acd.getAccDescription(mKey, WdpAbstractLabelRenderer.this, super.getAccessibleDescription());
            
            return ret;
        }
        
        public AccessibleStateSet getAccessibleStateSet() {
            
            AccessibleStateSet states = super.getAccessibleStateSet();
    
            return states;
        }
    }
    


}
