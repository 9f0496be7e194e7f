/*
 * Value object for a create request handed to a transport: it holds the content protocol version,
 * the transport protocol with its version, and the connection document describing the target.
 * Every setter simply stores its argument without checks, and the content protocol is read from
 * the superclass. toString gives a single trace line that copes with a missing connection
 * document.
 */
package com.sap.platin.base.protocol;

import com.sap.platin.base.logon.BasicConnectionDocument;

/**
 * Utility class to support creation and transport of GuiCreateRequests<br>
 *
 */
public class GuiCreateRequest extends GuiProtocolUnit implements GuiCreateRequestI {

    /**
     * RCS Id
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateRequest.java#1 $";

    /**
     * String fields stay null until set; nothing here gives them defaults.
     */
    private String mContentProtocolVersion;
    private String mTransportProtocol;
    private String mTransportProtocolVersion;
    /**
     * May be null; toString checks for that before calling the document's own toString.
     */
    private BasicConnectionDocument mConnectionDocument;

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#getContentProtocolVersion()
     */
    public String getContentProtocolVersion() {
        return mContentProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#setContentProtocolVersion(java.lang.String)
     */
    public void setContentProtocolVersion(String contentProtocolVersion) {
        mContentProtocolVersion = contentProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#getTransportProtocol()
     */
    public String getTransportProtocol() {
        return mTransportProtocol;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#setTransportProtocol(java.lang.String)
     */
    public void setTransportProtocol(String transportProtocol) {
        mTransportProtocol = transportProtocol;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#getTransportProtocolVersion()
     */
    public String getTransportProtocolVersion() {
        return mTransportProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#setTransportProtocolVersion(java.lang.String)
     */
    public void setTransportProtocolVersion(String transportProtocolVersion) {
        mTransportProtocolVersion = transportProtocolVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#getConnectionDocument()
     */
    public BasicConnectionDocument getConnectionDocument() {
        return mConnectionDocument;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.base.protocol.GuiCreateRequestI#setConnectionDocument(com.sap.platin.base.logon.BasicConnectionDocument)
     */
    public void setConnectionDocument(BasicConnectionDocument connectionDocument) {
        // The document is stored by reference, so later changes to that object are visible through
        // getConnectionDocument.
        mConnectionDocument = connectionDocument;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Unset strings print as "null", and a missing document is printed as "null" too; the
        // closing "{}" has no content here, unlike the error block in GuiCreateReply. For example,
        // with only the transport protocol "HTTP" set, the line contains ": HTTP/null, " followed
        // by the content protocol part and "null, {}]".
        return "<- GuiCreateRequest["
               + super.toString()
               + ": "
               + mTransportProtocol
               + "/"
               + mTransportProtocolVersion
               + ", "
               + getContentProtocol()
               + "/"
               + mContentProtocolVersion
               + ", "
               + (mConnectionDocument == null ? "null" : mConnectionDocument.toString())
               + ", {}]";
    }
}
