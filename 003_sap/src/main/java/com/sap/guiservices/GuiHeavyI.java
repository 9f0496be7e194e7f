/*
 * Reports whether the implementing object is heavyweight.
 */
package com.sap.guiservices;

public interface GuiHeavyI
{
    public boolean isHeavyWeight();
}
