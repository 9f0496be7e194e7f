package com.sap.platin.r3.api;

/**
 * Proxy interface of GuiCTextField.
 */
public interface GuiCTextFieldProxyI extends com.sap.platin.r3.api.GuiTextFieldProxyI {
    /**
     * Returns whether this field is shown as combo box on focus.
     */
    public boolean isComboOnFocus();

    /**
     * Sets whether this field is shown as combo box on focus.
     */
    public void setComboOnFocus(boolean aComboOnFocusFlag);

    /**
     * Returns whether the field supports a typeahead search.
     */
    public boolean isTypeaheadSearch();

    /**
     * Sets whether the field supports a typeahead search.
     */
    public void setTypeaheadSearch(boolean aTypeaheadSearchFlag);

    /**
     * Returns whether the typeahead search limits the text of the field.
     */
    public boolean isTypeaheadSearchLimitText();

    /**
     * Sets whether the typeahead search limits the text of the field.
     */
    public void setTypeaheadSearchLimitText(boolean aTypeaheadSearchLimitTextFlag);

}
