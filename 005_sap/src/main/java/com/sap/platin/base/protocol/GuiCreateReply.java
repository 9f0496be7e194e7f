/*
 * Value object for the answer to a create request: it carries the content protocol version, the
 * transport protocol and its version, an id of the transport that answered, and an error text. The
 * setters only store their argument and check nothing, and the content protocol itself comes from
 * the superclass. toString builds one trace line in which a missing error text reads as OK.
 */
package com.sap.platin.base.protocol;

/**
 * Utility class to support creation and transport of GuiCreateReplys<br>
 *
 */
public class GuiCreateReply extends GuiProtocolUnit implements GuiCreateReplyI {

    /**
     * RCS Id
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateReply.java#1 $";

    /**
     * All fields are null until their setter is called.
     */
    private String mContentProtocolVersion;
    private String mTransportProtocol;
    private String mTransportProtocolVersion;
    /**
     * Holds the id of the transport component that created the reply, as described on
     * getTransportId in the interface.
     */
    private String mTransportId;
    /**
     * Null means the create request succeeded; any non-null text is treated as the failure message
     * by toString.
     */
    private String mErrorText;

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#getContentProtocolVersion()
     */
    public String getContentProtocolVersion() {
        return mContentProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#setContentProtocolVersion(java.lang.String)
     */
    public void setContentProtocolVersion(String contentProtocolVersion) {
        mContentProtocolVersion = contentProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#getTransportProtocol()
     */
    public String getTransportProtocol() {
        return mTransportProtocol;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#setTransportProtocol(java.lang.String)
     */
    public void setTransportProtocol(String transportProtocol) {
        mTransportProtocol = transportProtocol;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#getTransportProtocolVersion()
     */
    public String getTransportProtocolVersion() {
        return mTransportProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#setTransportProtocolVersion(java.lang.String)
     */
    public void setTransportProtocolVersion(String transportProtocolVersion) {
        mTransportProtocolVersion = transportProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#getErrorText()
     */
    public String getErrorText() {
        return mErrorText;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateReplyI#setErrorText(java.lang.String)
     */
    public void setErrorText(String errorText) {
        mErrorText = errorText;
    }

    /**
     * Get TransportId<br>
     */
    public String getTransportId() {
        return mTransportId;
    }

    /**
     * Set TransportId<br>
     */
    public void setTransportId(String transportId) {
        mTransportId = transportId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Unset fields print as "null" through string concatenation; for example, a reply with
        // transport id "t1" and no error text ends with "t1, null/null, " followed by the content
        // protocol part and "{OK}]". The "->" prefix matches GuiDataFromServer, while requests
        // print "<-".
        return "-> GuiCreateReply["
               + super.toString()
               + ": "
               + mTransportId
               + ", "
               + mTransportProtocol
               + "/"
               + mTransportProtocolVersion
               + ", "
               + getContentProtocol()
               + "/"
               + mContentProtocolVersion
               + ", {"
               + (mErrorText == null ? "OK" : mErrorText)
               + "}]";
    }
}
