/*
 * Gives a formatted text field a tooltip and accessible name and description that are worked out
 * by the accessibility helpers rather than taken as set. The constructor runs init, which sets an
 * empty tooltip. getToolTipText hands the stored text to AccTooltipManager. The accessible context
 * is built once, and it asks AccGUIContextDispatcher for the name and description, passing the key
 * "AccGUI.FormattedTextField" and the inherited value.
 */
package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.AccTooltipManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
 * JFormattedTextField with Accessibility Support.
*/
public class BasicJFormattedTextField extends JFormattedTextField {

    /**
     * Creates an empty unformatted JFormattedTextField.
     */
    public BasicJFormattedTextField() {
        init();
    }

    /**
     * Called by constructors for initialization.
     */
    protected void init() {
        // A non-null tooltip, even an empty one, registers the field with Swing's tooltip manager,
        // so getToolTipText is asked on hover.
        setToolTipText("");
    }

    /** 
     * @see javax.swing.JComponent#getToolTipText()
     */
    @Override
    public String getToolTipText() {
        return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
    }


    @Override
		public AccessibleContext getAccessibleContext() {
        // Built on first request and kept in the inherited field, so later calls return the same
        // context.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleBasicJFormattedTextField();
        }
        return accessibleContext;
    }

    protected class AccessibleBasicJFormattedTextField extends JTextField.AccessibleJTextField {

        protected AccessibleBasicJFormattedTextField() {
            super();
        }

        public String getAccessibleName() {
            return AccGUIContextDispatcher.getInstance().getAccName(
            									"AccGUI.FormattedTextField",
            									BasicJFormattedTextField.this,
            									super.getAccessibleName());
				}

        public String getAccessibleDescription() {
			return AccGUIContextDispatcher.getInstance().getAccDescription(
									"AccGUI.FormattedTextField",
									BasicJFormattedTextField.this,
									super.getAccessibleDescription());        	
        }
    }







}
