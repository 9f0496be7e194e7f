package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.awt.swing.BasicJToggleButton;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;

import javax.accessibility.AccessibleContext;

/**
 * Base of the toggle buttons of the control toolbars: its accessible name and description carry
 * the toolbar role that <code>getAccSAPComponentKey</code> names.
 */
public class SAPTBToggleButton extends BasicJToggleButton {

    /**
     * Creates the button with a model that keeps its state while it is not changeable.
     */
    public SAPTBToggleButton() {
        // isChangeable and setChangeable cast the model to SAPToggleButtonModel, so installing a
        // model of another type later makes them throw ClassCastException.
        setModel(new SAPToggleButtonModel());
    }

    /**
     * @return true if the button can be used
     */
    public boolean isChangeable() {
        return ((SAPToggleButtonModel) getModel()).isChangeable();
    }

    /**
     * Sets whether the button can be used. A button that is not changeable looks disabled
     * (client property "disabledIcon") and keeps its selection.
     * @param changeable false locks the button
     */
    public void setChangeable(boolean changeable) {
        ((SAPToggleButtonModel) getModel()).setChangeable(changeable);
        // The property is the inverse of the flag: changeable false stores true, and the locked
        // button is painted with its disabled icon.
        putClientProperty("disabledIcon", !changeable);
    }

    /**
     * Returns the accessibility role of this button.
     */
    protected AccSAPComponentKey getAccSAPComponentKey() {
        return AccSAPComponentKey.ROLE_TOOLBAR_TOGGLEBUTTON;
    }

    /**
     * The context is created on first request and then kept; the role key is asked for again on
     * every name and description query.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPTBToggleButton();
        }
        return accessibleContext;
    }

    /**
     * Accessible context that appends the role name to the name of the button.
     */
    protected class AccessibleSAPTBToggleButton extends AccessibleJToggleButton {

        public String getAccessibleName() {
            // The role name is appended to the button's own name each time, so an overriding
            // getAccSAPComponentKey also changes the reported name.
            return AccSAPUtils.concatenate(super.getAccessibleName(), getAccSAPComponentKey().getLanguageAccName());
        }

        public String getAccessibleDescription() {
            String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
            // A missing or empty role description falls back to the button's own description.
            return (accDesc != null && !accDesc.isEmpty()) ? accDesc : super.getAccessibleDescription();
        }
    }
}
