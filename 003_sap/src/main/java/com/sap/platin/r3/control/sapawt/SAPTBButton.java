package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.base.control.accessibility.AccSAPUtils;

import javax.accessibility.AccessibleContext;

/**
 * Base of the buttons of the control toolbars: its accessible name and description carry
 * the toolbar role that <code>getAccSAPComponentKey</code> names.
 */
public class SAPTBButton extends BasicJButton {

    /**
     * Returns the accessibility role of this button.
     */
    protected AccSAPComponentKey getAccSAPComponentKey() {
        return AccSAPComponentKey.ROLE_TOOLBAR_BUTTON;
    }

    /**
     * The context is created on first request and then kept, so assistive technology always gets
     * the same object; the role key itself is asked for again on every name and description query.
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPTBButton();
        }
        return accessibleContext;
    }

    /**
     * Accessible context that appends the role name to the name of the button.
     */
    protected class AccessibleSAPTBButton extends AccessibleBasicJButton {

        public String getAccessibleName() {
            // The role name is appended to the button's own name each time, so a subclass that
            // overrides getAccSAPComponentKey changes the reported name as well.
            return AccSAPUtils.concatenate(super.getAccessibleName(), getAccSAPComponentKey().getLanguageAccName());
        }

        public String getAccessibleDescription() {
            String accDesc = getAccSAPComponentKey().getLanguageAccDescription();
            // A missing or empty role description falls back to the button's own description.
            return (accDesc != null && !accDesc.isEmpty()) ? accDesc : super.getAccessibleDescription();
        }
    }
}
