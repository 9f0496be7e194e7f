package com.sap.platin.base.protocol;

/**
 * This is the interface for a GuiCreateReply<br>
 *
 */
public interface GuiCreateReplyI extends GuiProtocolUnitI {
    /**
     * The getters and setters below are plain accessors. The error text is the only field whose
     * null value carries meaning: null signals success.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateReplyI.java#1 $";

    /**
     * GetContentProtocolVersion<br>
     *@return the mContentProtocolVersion
     */
    public String getContentProtocolVersion();

    /**
     * SetContentProtocolVersion<br>
     *@param pContentProtocolVersion the content protocol version to set
     */
    public void setContentProtocolVersion(String pContentProtocolVersion);

    /**
     * GetTransportProtocol<br>
     *@return the mTransportProtocol
     */
    public String getTransportProtocol();

    /**
     * SetTransportProtocol<br>
     *@param pTransportProtocol the protocol version to set
     */
    public void setTransportProtocol(String pTransportProtocol);

    /**
     * GetTransportProtocolVersion<br>
     *@return the transport protocol version
     */
    public String getTransportProtocolVersion();

    /**
     * SetTransportProtocolVersion<br>
     *@param pTransportProtocolVersion the version to set
     */
    public void setTransportProtocolVersion(String pTransportProtocolVersion);

    /**
     * SetTransportId<br>
     *@param pTransportId - sets the id for the transport
     */
    public void setTransportId(String pTransportId);

    /**
     * GetTransportId<br>
     *
     * The transport id conatins data to find the transport component in
     * the JVM. If a transport component has created two components, the
     * transport id must also contain information about which of the components
     * cerate the message<br>
     * @return the id of transport
     */
    public String getTransportId() ;

    /**
     * Get error text<br>
     * @return an error text, if the request is answered with an error message<br>
     */
    public String getErrorText();

    /**
     * Set error text<br>
     * @param pErrorText - the error text
     */
    public void setErrorText(String pErrorText);
}
