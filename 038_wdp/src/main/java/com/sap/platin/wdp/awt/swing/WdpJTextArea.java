package com.sap.platin.wdp.awt.swing;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

/**
 * Text area that announces its text on focus and uses its tooltip as the accessible description.
 */
public class WdpJTextArea extends BasicJTextArea {

    private static final String uiClassID = "WdpJTextAreaUI";

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    /** A focusable textArea which has focus must always receive traversal keys by default,
     /* in order to be able to switch focus 
     **/
    public boolean getFocusTraversalKeysEnabled() {
        if (isFocusOwner()) {
            return true;
        }
        else {
            return super.getFocusTraversalKeysEnabled();
        }
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getAccessibleContext()
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpJTextArea("AccUR.Texteditor");
        }
        return accessibleContext;
    }

    protected class AccessibleWdpJTextArea extends JTextArea.AccessibleJTextArea {
        String mKey;

        public AccessibleWdpJTextArea(String roleKey) {
            super();
            mKey = roleKey;
            // announce the text when the area gains focus
            WdpJTextArea.this.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    final String message = WdpJTextArea.this.getText();
                    AccBasicAccessibilityUtilities.triggerInformationAnnouncement(AccessibleWdpJTextArea.this, message);
                }
                
            });
        }

        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccName(mKey, WdpJTextArea.this, super.getAccessibleName());
        }
        
        public String getAccessibleDescription() {
            // The description is always the tooltip text; the dispatcher is not consulted.
            return WdpJTextArea.this.getToolTipText();
        }
    }

}
