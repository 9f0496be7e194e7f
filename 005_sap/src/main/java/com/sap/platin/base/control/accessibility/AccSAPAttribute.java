package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.util.Language;

/**
 * States and properties of SAP controls that are announced for accessibility,
 * each with a localized text.
 */
public enum AccSAPAttribute {

    DISABLED("AccSAP.DISABLED", "Disabled"),
    /**
     * {0} is a placeholder; the caller fills it with AccSAPUtils.replaceAttributesInString before
     * the text is announced.
     */
    TREE_ROW_COLOR("AccSAP.CTree.ROW.COLOR", "Color {0}");

    private final String mKey;
    private final String mDefaultText;

    private AccSAPAttribute(String key, String defaultText) {
        mKey = key;
        mDefaultText = defaultText;
    }

    /**
     * @return the localized text of the attribute
     */
    public String getLanguageAccAttribute() {
        // mDefaultText is passed to the lookup as the fallback text for mKey.
        return Language.getLanguageString(mKey, mDefaultText);
    }
}
