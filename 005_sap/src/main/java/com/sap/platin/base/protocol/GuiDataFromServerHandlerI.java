package com.sap.platin.base.protocol;

/**
 * A processor receiving the data coming from the server.
 *
 */

public interface GuiDataFromServerHandlerI {
    /**
     * Version-control marker string; it has no effect on behaviour.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiDataFromServerHandlerI.java#1 $";

    /**
     * this method is called, when some data arrives from the server connection
     * to the given processor
     *
     * @param dataFromServer part of the data stream as transported form the server to the client
     *
     * @exception Exception if the implementation throws an exception
     */
    public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception;
}
