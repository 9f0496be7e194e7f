package com.sap.platin.r3.api;

import com.sap.platin.base.api.BasicComponentAutoI;

/**
 * Automation interface for GuiComponent.
 */

public interface GuiComponentAutoI
extends BasicComponentAutoI
{
    /** 
     * Sets the Personas alias of the control
     */
    void setPersonasAlias(String alias);

}
