/*
 * Declares what SAPCTextField implements: focus-dependent F4 button display, host field access,
 * system and theme ids, and type-ahead settings.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.GuiCTextField;

/**
 * Interface for SAPCTextField
 *
 */
public interface SAPCTextFieldI extends SAPTextFieldI
{
    /**
     * In SAPCTextField, true shows the F4 button only while focused; false keeps it always
     * visible.
     */
    public void setComboOnFocus(boolean onFocus);

    public boolean getComboOnFocus();

    public GuiCTextField getHostTextField();

    public void setSystem(String system);

    public void setTheme(String theme);

    public void setTypeaheadSearch(boolean b);
    
    public void setTypeAheadLimitLength(boolean b);
}
