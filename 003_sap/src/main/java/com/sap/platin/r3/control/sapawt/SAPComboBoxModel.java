package com.sap.platin.r3.control.sapawt;

import java.awt.FontMetrics;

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

    /**
     * Returns whether the keys are numerical; their leading zeros are then not shown.
     */
    public boolean isNumerical();

    /**
     * Returns the width of the widest key in the given font.
     */
    public int getMaxKeyWidth(FontMetrics fm);

    /**
     * Returns the gap between the key and the value column in the given font.
     */
    public int getColumnGap(FontMetrics fm);
}
