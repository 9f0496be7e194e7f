package com.sap.platin.r3.control.sapawt;

/**
 * Common combobox interface
 *
 *
 */
public interface SAPComboBoxI extends SAPEditorComponentI
{
    /**
     * Sets the highlighted state.
     * @param aToSet true if highlighted, false otherwise.
     */
    public void setHighlighted(boolean aToSet);

    /**
     * Retrieves the highlighted state.
     * @return true if highlighted, false otherwise.
     */
    public boolean isHighlighted();

    /**
     * Allows text of the combobox to be edited
     * @param aEditable
     */
    public void setEditable(boolean aEditable);

    /**
     * Retrieves edit state of combobox.  If true then text on the combobox can be edited.
     * @return true if text can be edited, false otherwise.
     */
    public boolean isEditable();

    /**
     * Sets the required flag.
     * @param aToSet required flag value
     */
    public void setRequired(boolean aToSet);

    /**
     * Retrieves the required flag.
     * @return true if required, false otherwise
     */
    public boolean isRequired();

    /**
     * Sets the recommended flag.
     * @param aToSet recommended flag value
     */
    public void setRecommended(boolean aToSet);

    /**
     * Retrieves the recommended flag.
     * @return true if recommended, false otherwise.
     */
    public boolean isRecommended();

    /**
     * Sets the changeable flag.
     * @param aToSet flag value.
     */
    public void setChangeable(boolean aToSet);

     /**
     * Retrieves the changeable flag.
     * @return true if changeable, false otherwise.
     */
    public boolean isChangeable();
}
