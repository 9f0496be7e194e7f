package com.sap.platin.base.protocol;

/**
 * Message type indicating that all communication of the GuiDataToServerI- and
 * GuiDataFromServerI-handler should run down.
 * 
 */

public interface GuiCloseRequestI extends GuiProtocolUnitI {
    /**
     * Version-control marker string. The interface adds no members, so its type alone identifies
     * the close message.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCloseRequestI.java#1 $";

    // nothing to implement here
}
