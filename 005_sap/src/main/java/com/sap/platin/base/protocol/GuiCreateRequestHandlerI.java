package com.sap.platin.base.protocol;

/**
 * A processor supporting it will receive this kind of message.
 *
 */

public interface GuiCreateRequestHandlerI {
    /**
     * Version-control marker string; it has no effect on behaviour.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateRequestHandlerI.java#1 $";

    /**
     * The GuiCreateRequestI specifies, that this transportHandler should initialize
     * itself fresh to be read for the new connection mentioned in the info. of
     * The GuiCreateRequestI.
     *
     * @param openRequest description of the open request
     *
     * @exception Exception if the implementation throws an exception
     */
    public void handleCreateRequest(GuiCreateRequestI openRequest) throws Exception;
}
