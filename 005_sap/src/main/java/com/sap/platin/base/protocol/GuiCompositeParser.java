package com.sap.platin.base.protocol;

import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.trace.T;

/**
 * Processor that is a composition of two other processors which operate in
 * parallel.

 */
public class GuiCompositeParser implements GuiProtocolParserI {

    /**
     * Id for RCS
     */
    final public static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCompositeParser.java#2 $";

    /**
     * Id of the connection assoc. with this parser
     */
    private int mConnectionId = -1;

    /**
     * The internal name of the parser
     */
    private String mName;

    /**
     * The parser info to be passed to the right parser
     */
    private Object mParserInfo;

    /**
     * The code page passed in the configuration
     */
    private int mCodePage;

    /**
     * The encoding method to be used for transfering the data
     */
    private String mContentEncoding;

    /**
     * The left parser, receiving the data from the server
     */
    private GuiProtocolParserI mLeftParser;

    /**
     * The right parser, receiving the data to the server
     */
    private GuiProtocolParserI mRightParser;

    /**
     * Constructor
     * @param namePrefix - the internal name of the parser
     * @param leftProtocol - the content protocol for the left parser
     * @param rightProtocol - the content protocol for the right parser
     * @throws GuiProtocolFactory.ParserCreationException - when it is not possible to instantiate right or left parser
     */
    public GuiCompositeParser(String namePrefix, GuiProtocolFactory.ContentProtocol leftProtocol, GuiProtocolFactory.ContentProtocol rightProtocol)
    throws GuiProtocolFactory.ParserCreationException {

        // The name is set first so the trace below can include it.
        mName = namePrefix;
        if (T.race("PAR")) {
            T.race("PAR", "new GuiCompositeParser(" + mName + "): left: " + leftProtocol + ", right: " + rightProtocol);
        }

        // Both parsers are created before any wiring; a ParserCreationException from either one
        // aborts construction.
        mLeftParser = GuiProtocolFactory.createAutomationParser(leftProtocol);
        mRightParser = GuiProtocolFactory.createAutomationParser(rightProtocol);

        // Chains the two parsers. Server data leaves the left parser into the right one, and
        // client data leaves the right parser back into the left one.
        mLeftParser.setDataFromServerHandler(mRightParser);
        mRightParser.setDataToServerHandler(mLeftParser);

        // When only one side implements GuiJniBlobUserI, that side is told to use Java blobs. If
        // both or neither implement it, nothing is changed.
        if (mLeftParser instanceof GuiJniBlobUserI && ! (mRightParser instanceof GuiJniBlobUserI)) {
            ((GuiJniBlobUserI) mLeftParser).useJavaBlobs(true);
        }
        if (! (mLeftParser instanceof GuiJniBlobUserI) && mRightParser instanceof GuiJniBlobUserI) {
            ((GuiJniBlobUserI) mRightParser).useJavaBlobs(true);
        }
    }


    /**
     * Process the connection destroy message.  Pass it on to the right parser
     * @param modusId - modus id for connection destroy
     * @param errorText - text describing the error condition
     */
    public void processConnectionDestroy(int modusId, String errorText) {
        // Only the right parser hears about a connection destroy; the left parser is not told.
        mRightParser.processConnectionDestroy(modusId, errorText);
    }

    /**
     *  Delegate data from server to left parser
     */
    public synchronized void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception {
        // The message is built only when PDU tracing is on, which avoids the string concatenation
        // otherwise.
        if (T.race("PDU")) {
            T.race("PDU", mName + ": " + dataFromServer);
        }

        // Synchronized, so only one inbound unit at a time passes through this composite.
        mLeftParser.handleDataFromServer(dataFromServer);
    }

    /**
     * Delegate data tol server to right parser
     */
    public synchronized void handleDataToServer(GuiDataToServerI dataToServer) throws Exception {
        if (T.race("PDU")) {
            T.race("PDU", mName + ": " + dataToServer);
        }

        // Outbound data enters at the right parser and reaches the server through the left
        // parser's handler.
        mRightParser.handleDataToServer(dataToServer);
    }

    /**
     *  Return the content protocol of the left parser
     */
    public GuiProtocolFactory.ContentProtocol getContentProtocol() {
        // The composite reports the left parser's protocol, which is the side facing the server.
        return mLeftParser.getContentProtocol();
    }

    /**
     *  Return the content protocol version of the left parser
     */
    public String getContentProtocolVersion() {
        return mLeftParser.getContentProtocolVersion();
    }

    /**
     *  Pass the "configuration information" and save it for passing it later to
     *  the right parser
     */
    public void configure(Object parserInfo, int codePage, String contentEncoding) throws Exception {

        // The values are only stored here. They are applied to both parsers in createOpenRequest,
        // so calling configure after that has no effect on the current connection.
        mParserInfo = parserInfo;
        mCodePage = codePage;
        mContentEncoding = contentEncoding;
    }

    /**
     *  Set handler for data coming from the server which is the handler for the
     *  right parser
     */
    public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler) {
        // External consumers of server data hang off the right parser, the end of the inbound
        // chain.
        mRightParser.setDataFromServerHandler(dataFromServerHandler);
    }

    /**
     *  Set handler for data going to the server
     */
    public void setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandler) {
        // The real transport is attached to the left parser, the end of the outbound chain.
        mLeftParser.setDataToServerHandler(dataToServerHandler);
    }

    /**
     *  Create an "r/3" connection
     * @see com.sap.platin.base.protocol.GuiProtocolParserI#createOpenRequest(BasicConnectionDocument)
     */
    public GuiOpenRequestI createOpenRequest(BasicConnectionDocument connDoc) throws Exception {

        // The order matters. The right parser must be configured and build its request first,
        // because its server data and connection document become the input for the left parser.
        mRightParser.configure(mParserInfo, mCodePage, mContentEncoding);
        GuiOpenRequestI openRequest = mRightParser.createOpenRequest(connDoc);
        mLeftParser.configure(openRequest.getServerData(), mCodePage, mContentEncoding);
        return mLeftParser.createOpenRequest(openRequest.getConnectionDocument());
    }

    /**
     *  Create a close request which is the one for the left parser
     */
    public GuiCloseRequestI createCloseRequest() throws Exception {
        // Closing goes through the left parser only.
        return mLeftParser.createCloseRequest();
    }

    /**
     *  Set the content encoding for this parser
     * @see com.sap.platin.base.protocol.GuiProtocolParserI#setContentEncoding(java.lang.String)
     */
    public void setContentEncoding(String contentEncoding) {
        mContentEncoding = contentEncoding;
    }

    /**
     *  Set the connection ID for this parser
     */
    public void setConnectionId(int connId) {
        mConnectionId = connId;
    }

    /**
     *  Return the connection ID for this parser
     */
    public int getConnectionId() {
        return mConnectionId;
    }

    /**
     * Do nothing (not implemented)
     */
    public void setConnection(GuiConnection connection) {
    }

}
