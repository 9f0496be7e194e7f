package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.dataprovider.DPDataI;

public interface SapTBComboBoxAbapI {

    /**
     * Used by the toolbar to report which function the combo stands for.
     */
    String getFcode();
    void setFcode(String fcode);
    
    /** public interface method - set the selected item
     *  @param _selectedItem the item to be shown
     *                       in the combo box
     */
    void setCurSel(String _selectedItem);
    String getCurSel();
    
    /** public interface method
         *
         * Set the items of the drop down with a DPDataI object
         *
         * @param data DPData object with the list of items
         */
    void setItems(DPDataI data);
    
    String getTooltipAbap();
    void   setTooltipAbap(String tooltip);
    
    /** public interface method
     * <p>
     * Set the width of the drop down in characters
     *
     * @param width width
     */
    void setWidthAbap(int width);
    /**
     * An empty string is stored as null, which means no prototype.
     */
    void setPrototypeDisplay(String prototypeDisplay);

    /**
     * Sets the label text.
     * 
     * @param _labelText the text to display inside the label
     */
    void setLabelText(String _labelText);
    
    /**
     * Sets the label width.
     * 
     * @param _labelWidth
     */
    void setLabelWidth(int _labelWidth);

    /**
     * These are separate from the SapComboBoxListener registration in SapComboBox.
     */
    void addSapTBComboBoxListener(SapTBComboBoxListener listener);
    void removeSapTBComboBoxListener(SapTBComboBoxListener listener);
}
