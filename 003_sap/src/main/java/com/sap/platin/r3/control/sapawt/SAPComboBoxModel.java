package com.sap.platin.r3.control.sapawt;

/**
 * Model of an SAP combo box that can run the Personas on select script of its control.
 */
public interface SAPComboBoxModel {

    /**
     * Runs the Personas on select script for the current selection, if there is one.
     *
     * @return true if a script was started
     */
    public boolean firePersonasOnSelectEvent();
}
