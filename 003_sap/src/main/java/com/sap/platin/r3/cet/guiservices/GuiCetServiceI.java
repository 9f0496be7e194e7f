package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.r3.cet.GuiCtlMgr;

/**
 * Contract for services handed out by GuiServicePool, which passes in the control manager on
 * creation and calls destroy on pool teardown.
 */
public interface GuiCetServiceI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/guiservices/GuiCetServiceI.java#1 $";

    /**
     * Releases the resources held by the service
     */
    public void destroy();

    /**
     * Set the ctlMgr to be used
     */
    public void setCtlMgr(GuiCtlMgr ctlMgr);
}
