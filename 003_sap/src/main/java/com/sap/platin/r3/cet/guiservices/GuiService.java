package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.r3.cet.GuiCtlMgr;

public class GuiService implements GuiCetServiceI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/guiservices/GuiService.java#1 $";

    /**
     * Null until the pool calls setCtlMgr; subclasses must check it before use.
     */
    protected GuiCtlMgr mCtlMgr = null;

    public GuiService() {
    }

    /**
     * Releases the resources held by the service
     */
    public void destroy()
    {
}

    /**
     * Set the ctlMgr to be used
     */
    public void setCtlMgr(GuiCtlMgr ctlMgr)
	{
		mCtlMgr = ctlMgr;
	}
}
