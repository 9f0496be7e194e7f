package com.sap.platin.base.protocol;

/**
 * A processor supporting it will receive this kind of message.
 * 
 */

public interface GuiCloseRequestHandlerI {
    /**
     * Version-control marker string; it has no effect on behaviour.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCloseRequestHandlerI.java#1 $";

    /**
     * The GuiCloseRequestI specifies, that the communication of the
     * GuiDataToServerI- and GuiDataFromServerI-handler should run down.
     * In other words: no processor shall be waiting at the time this
     * method is called.
     *
     * @param closeRequest description of the close request
     *
     * @throws Exception this may result in loosing some data
     */
    public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception;
}
