package com.sap.platin.base.protocol;

import com.sap.platin.base.logon.BasicConnectionDocument;

/**
 * This is the generic interface for a GuiCreateRequest to be send to the transport
 *
 */
public interface GuiCreateRequestI extends GuiProtocolUnitI {
    /**
     * The setters store values with no validation. Getters return whatever was last set, or null.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateRequestI.java#1 $";

    /**
     * @return the content protocol version
     */
    public String getContentProtocolVersion();

    /**
     * @param pContentProtocolVersion the content protocol version to set
     */
    public void setContentProtocolVersion(String pContentProtocolVersion);

    /**
     * @return the transport protocol
     */
    public String getTransportProtocol();

    /**
     * @param pTransportProcotol the transport protocol to set
     */
    public void setTransportProtocol(String pTransportProcotol);

    /**
     * @return the transport protocol version
     */
    public String getTransportProtocolVersion();

    /**
     * @param pTransportProcotolVersion the transport protocol version to set
     */
    public void setTransportProtocolVersion(String pTransportProcotolVersion);

    /**
     * Set the ConnectionDocument<br>
     * @param pConnectionDocument the document to set
     */
    public void setConnectionDocument(BasicConnectionDocument pConnectionDocument);

    /**
     * Get the ConnectionDocument<br>
     * @return the document previously set
     */
    public BasicConnectionDocument getConnectionDocument();
}
