package com.sap.platin.r3.api;

/**
 * Interface for (raw bean) implementations of GuiCTextField.
 */
public interface GuiCTextFieldAutoI extends com.sap.platin.r3.api.GuiTextFieldAutoI {
    /** 
     * Default value for the comboOnFocus property 
     */
    public static final boolean DEFAULT_COMBOONFOCUS = true;

    /** 
     * Default value for the typeaheadSearch property 
     */
    public static final boolean DEFAULT_TYPEAHEADSEARCH = false;

    /** 
     * Default value for the typeaheadSearchLimitText property 
     */
    public static final boolean DEFAULT_TYPEAHEADSEARCHLIMITTEXT = false;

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
