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
     * Returns the accessibility role of this button.
     */
    protected AccSAPComponentKey getAccSAPComponentKey() {
        return AccSAPComponentKey.ROLE_TOOLBAR_TOGGLEBUTTON;
    }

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
            return AccSAPUtils.concatenate(super.getAccessibleName(), getAccSAPComponentKey().getLanguageAccName());
        }

        public String getAccessibleDescription() {
            String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
            return (accDesc != null && !accDesc.isEmpty()) ? accDesc : super.getAccessibleDescription();
        }
    }
}
