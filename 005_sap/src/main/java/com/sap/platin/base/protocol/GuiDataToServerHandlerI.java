package com.sap.platin.base.protocol;

/**
 * A transport which will send the data to the server.
 *
 */

public interface GuiDataToServerHandlerI {
    /**
     * Version-control marker string; it has no effect on behaviour.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataToServerHandlerI.java#1 $";

    /**
     * this method is called, when some data goes to the server connection of the given transport
     *
     * @param dataToServer part of the data stream as transported form the client to the server
     *
     * @exception Exception if the implementation throws an exception
     */
    public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception;
}
