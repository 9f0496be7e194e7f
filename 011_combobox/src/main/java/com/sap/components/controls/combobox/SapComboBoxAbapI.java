/*
 * Lists the calls an automation client makes on the combo box: getting and setting the selected
 * key, label text and width, items, and selection listeners.
 */
package com.sap.components.controls.combobox;

import com.sap.guiservices.dataprovider.DPDataI;

public interface SapComboBoxAbapI {


    public String getCurSel();
    public void setCurSel(String _selectedItem);
    public void setLabelText(String _labelText);
    public void setLabelWidth(int _labelWidth);
    public void setItems(DPDataI items);
    public void addSapComboBoxListener(SapComboBoxListener l);
    public void removeSapComboBoxListener(SapComboBoxListener l);
}
