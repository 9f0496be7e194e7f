package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.plaf.common.SAPChangeableI;

import java.awt.event.ActionEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;

/**
 * JCheckBox with Accessibility Support.
*/
public class BasicJCheckBox extends JCheckBox implements SAPChangeableI {

    private boolean mChangeable = true;

    /**
     * Creates an initially unselected check box with the specified text.
     * @param text
     *          the text of the check box.
     */
    public BasicJCheckBox(String text) {
        super(text);
        // The no-text constructor also calls init, so both paths register with the tooltip
        // manager.
        init();
    }

    /**
     * Creates an initially unselected check box without text.
     */
    public BasicJCheckBox() {
        init();
    }

    /**
     * Creates a check box with text and icon, and the given selection state.
     * @param text the text of the check box
     * @param icon the icon of the check box
     * @param selected the initial selection state
     */
    public BasicJCheckBox(String text, javax.swing.Icon icon, boolean selected) {
        super(text, icon, selected);
        init();
    }

    /**
     * @return true if the check box can be used
     */
    public boolean isChangeable() {
        return mChangeable;
    }

    /**
     * Sets whether the check box can be used. A check box that is not changeable
     * looks disabled (client property "disabledIcon") and fires no action events.
     * @param changeable false locks the check box
     */
    public void setChangeable(boolean changeable) {
        boolean old = mChangeable;
        mChangeable = changeable;
        putClientProperty("disabledIcon", !changeable);
        firePropertyChange("changeable", old, changeable);
        repaint();
    }

    /**
     * Actions are only sent while the check box is changeable.
     */
    protected void fireActionPerformed(ActionEvent event) {
        if (mChangeable) {
            super.fireActionPerformed(event);
        }
    }

    /**
     * Called by constructors for initialization.
     */
    protected void init() {
        // An empty, non-null tooltip registers the check box with the Swing tooltip manager, so
        // the overridden getToolTipText is consulted.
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
        if (accessibleContext == null) {
            accessibleContext = new AccessibleBasicJCheckBox();
        }
        return accessibleContext;
    }

    /**
     * The name and description are resolved through the dispatcher under "AccGUI.CheckBox", with
     * the Swing values as the fallback.
     */
    protected class AccessibleBasicJCheckBox extends AccessibleJCheckBox {

        protected AccessibleBasicJCheckBox() {
            super();
        }

        public String getAccessibleName() {
            return AccGUIContextDispatcher.getInstance().getAccName(
            									"AccGUI.CheckBox",
            									BasicJCheckBox.this,
            									super.getAccessibleName());
		        }

        public String getAccessibleDescription() {
			return AccGUIContextDispatcher.getInstance().getAccDescription(
									"AccGUI.CheckBox",
									BasicJCheckBox.this,
									super.getAccessibleDescription());        	
        }
    }






}
