package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.util.Language;

/**
 * Roles of the SAP controls for accessibility. Each role has a localized name
 * that is announced together with the control, and may have a localized
 * description.
 */
public enum AccSAPComponentKey {

    /**
     * {0} and {1} are the current line and the line count. They must be filled before the name is
     * announced.
     */
    ROLE_ABAPEDITOR("AccSAP.CAbapEditor", "ABAP Editor, line {0} of {1}"),
    ROLE_IMAGE("AccSAP.CImage", "Picture"),
    ROLE_TOOLBAR("AccSAP.CToolBar", "Toolbar"),
    ROLE_TOOLBAR_BUTTON("AccSAP.CToolBar.BUTTON", "Button"),
    ROLE_TOOLBAR_TOGGLEBUTTON("AccSAP.CToolBar.TOGGLEBUTTON", "Toggle Button"),
    ROLE_TOOLBAR_DROPDOWNBUTTON("AccSAP.CToolBar.DROPDOWNBUTTON", "Dropdown Button"),
    ROLE_TOOLBAR_MENUBUTTON("AccSAP.CToolBar.MENUBUTTON", "Menu Button"),
    ROLE_TREE_ROW("AccSAP.CTree.ROW", "Tree Row");

    private final String mKey;
    private final String mDefaultName;

    private AccSAPComponentKey(String key, String defaultName) {
        mKey = key;
        mDefaultName = defaultName;
    }

    /**
     * @return the localized name of the role
     */
    public String getLanguageAccName() {
        return Language.getLanguageString(mKey, mDefaultName);
    }

    /**
     * @return the localized description of the role, or null if there is none
     */
    public String getLanguageAccDescription() {
        // The description key is the role key plus ".DESCRIPTION", e.g.
        // "AccSAP.CImage.DESCRIPTION". Because the fallback is null, a role without such an entry
        // gets null.
        return Language.getLanguageString(mKey + ".DESCRIPTION", null);
    }
}
