/*
 * A HeavyMenu whose heavyweight checks are answered by an optional GuiServiceI, given to the
 * constructor or set later with setGuiService.
 */
package com.sap.components.util.awt;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.sapawt.HeavyMenu;

public class ControlMenu extends HeavyMenu
{
    private GuiServiceI guiService;

    public ControlMenu(GuiServiceI _guiservice)
    {
        this();
        guiService = _guiservice;
    }


	public ControlMenu()
	{
	}

    public void setGuiService(GuiServiceI _guiservice)
    {
        guiService = _guiservice;
    }

    /**
     * With no service set, both overloads return false. Otherwise the service's answer is passed
     * back unchanged.
     */
    public boolean checkForHeavyWeight(java.awt.Component theComponent)
    {
        if(guiService != null)
            return guiService.checkForHeavyWeight(theComponent);
        return false;
    }

    public boolean checkForHeavyWeight(java.awt.Component theComponent, java.awt.Rectangle localRect)
    {
        if(guiService != null)
            return guiService.checkForHeavyWeight(theComponent, localRect);
        return false;
    }
}
