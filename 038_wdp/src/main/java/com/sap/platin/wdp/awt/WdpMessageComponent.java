package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.MessageComponentI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.mgr.WdpMessageManager;
import com.sap.platin.wdp.session.WdpSession;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;

/**
 * A MessageComponent is a widget for displaying a message label.
 */
public class WdpMessageComponent extends WdpJButton implements MessageComponentI, ActionListener {
    private static final String uiClassID = "WdpMessageComponentUI";
    private WdpMessageManager mMessageManager = null;
    private String mType = null;
    private BindingKey mData = null;
    
    public String getUIClassID() {
        return uiClassID;
    }

    public WdpMessageComponent (WdpMessageManager messageManager, String text, String type, BindingKey data, boolean focusable) {
        super(text);
        // The focusable setting is decided only by the constructor argument.
        super.setFocusable(focusable);
        mMessageManager = messageManager;
        mData = data;
        // Only a message with a binding key gets the hand cursor and click handling. Without data,
        // a click notifies no one.
        if (mData != null) {
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            addActionListener(this);
        }
        setType(type);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getToolTipText()
     */
    public String getToolTipText() {
        String tooltip = super.getToolTipText();
        // When no tooltip is set, the message text itself serves as the tooltip.
        if ((tooltip == null) || (tooltip.length() == 0)) {
            tooltip = getText();
        }
        // Check the length
        if ((tooltip != null) && (tooltip.length() > 0)) {
            FontMetrics fm = getFontMetrics(getFont());
            int textWidth = (int) (fm.getStringBounds(tooltip, getGraphics()).getWidth());
            int windowWidth  = Toolkit.getDefaultToolkit().getScreenSize().width;
            // for a long text convert to multi lines text 
            if (textWidth > windowWidth) {
            	// Text wider than the screen is wrapped as HTML at screen width. For example, a
            	// 2400-pixel text on a 1920-pixel screen gets a body width of 1920.
            	tooltip = "<html><body width=" + windowWidth + ">" + tooltip + "</body></html>";
            }
        }
        return tooltip;
    }
 
    /**
     * Notifies the message manager that this message was clicked.
     * @return true, if a binding key and a message manager are available.
     */
    public boolean focusMessageDialog() {
        boolean retVal = false;
        BindingKey key = getBindingKey();
        // Both a key and a manager are needed. Otherwise nothing is notified and false is
        // returned.
        if ((key != null) && (mMessageManager != null)) {
            mMessageManager.messageLabelClicked(key, getText(), getType());
            retVal = true;
        }
        return retVal;
    }
    
    /**
     * Resets the focus owner of the session's window manager and requests
     * the focus for this component.
     */
    public void requestOwnFocus() {
        if (mMessageManager != null) {
            WdpSession session = mMessageManager.getSession();
            if (session != null) {
                // The window manager's focus owner is reset before this component asks for focus.
                session.getWindowManager().resetFocusOwner();
            }
        }
        if (!isFocusOwner()) {
            requestFocusInWindow();
        }
    }
    
    // Resets the tooltip text.
    public void checkTooltip() {
        // An empty string rather than null keeps the component registered with the ToolTipManager.
        // getToolTipText then falls back to the message text.
        setToolTipText("");
    }

    /**
     * Set the type of this message component
     * @param type The message type
     */
    public void setType(String type) {
        String oldType = mType;
        mType = type;
        // No event is fired when the old and new types are equal, including when both are null.
        firePropertyChange("type", oldType, mType);
    }
    
    /**
     * Get the type of this message component
     * @return The message type
     */
    public String getType() {
        return mType;
    }
    
    /** 
     * Get the message for this message component
     * @return The message
     */
    public String getMessage() {
        return getText();
    }
    
    /**
     * Get the data to which this message component is bound.
     * @return The binding key 
     */
    public BindingKey getBindingKey() {
        return mData;
    }

    /** (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        if (mMessageManager != null) {
            // This listener is registered only when data is present, so mData is not null for
            // clicks.
            mMessageManager.messageLabelClicked(mData, getText(), mType);
        }
    }

    /**
     * Determines whether this <code>Component</code>'s focusTraversalKeys are enabled.
     * If disabled the complete awt traversing mechanism does not happen for this component.
     * @return <code>true</code> if this <code>WdpMessageComponent</code>'s focusTraversalKeys are enabled; 
     * <code>false</code> otherwise 
     */
    public boolean getFocusTraversalKeysEnabled() {
       // Focus traversal keys work only while this component owns the focus or global
       // accessibility mode is on.
       return isFocusOwner() || GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus();
    }
    
    
    /**
     * Returns the AccessibleContext to be used for accessibility.
     * @return an AccessibleContext instance.
     */   
    public AccessibleContext getAccessibleContext() {
        if( accessibleContext == null ) {
            // The context is created once, on first request, under the status bar key.
            accessibleContext = new AccessibleWdpMessageComponent("AccUR.Statusbar");
        }
        return accessibleContext;
    }
    
    /**
    * Subclass of AccessibleJButton to provide needed logic
    */
    protected class AccessibleWdpMessageComponent extends AccessibleJButton {
        String mKey;
             
        public AccessibleWdpMessageComponent(String componentKey) {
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
            return acd.getAccName(mKey, WdpMessageComponent.this, super.getAccessibleName());
        }
        
        /**
        * Get the accessible description of this object.
        *
        * @return A localized String describing the accessible description
        * @see javax.accessibility.AccessibleContext#getAccessibleDescription
        */
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccDescription(mKey, WdpMessageComponent.this, super.getAccessibleDescription());
        }    
        
        /**
        * Get the role of this object.
        *
        * @return An instance of AccessibleRole describing the role of the object.
        * @see javax.accessibility.AccessibleRole
        */
        public AccessibleRole getAccessibleRole() {
            // The role is always ALERT, whatever the message type.
            return javax.accessibility.AccessibleRole.ALERT;
        }
    }
}
