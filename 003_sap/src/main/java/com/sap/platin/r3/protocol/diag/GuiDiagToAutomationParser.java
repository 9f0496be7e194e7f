package com.sap.platin.r3.protocol.diag;

import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationResult;
import com.sap.platin.base.automation.GuiAutomationResultList;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.protocol.GuiCloseRequest;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiDataFromServer;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServer;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiJniBlobUserI;
import com.sap.platin.base.protocol.GuiOpenRequest;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolParserI;
import com.sap.platin.base.util.GuiObjectQueue;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.trace.T;

/**
 * Handles Diag/Automation transformations.
 */
public class GuiDiagToAutomationParser
implements
    GuiProtocolParserI,
    GuiJniParserCallbackI,
    GuiJniBlobUserI
{
    /**
     * Version control marker; not used by the parser logic.
     */
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/diag/GuiDiagToAutomationParser.java#4 $";

    /**
     * Data from server handler.
     */
    private GuiDataFromServerHandlerI mDataFromServerHandler;

    /**
     * Data to server handler.
     */
    private GuiDataToServerHandlerI mDataToServerHandler;

    /**
     * AGI library adaptor - bridge to JNI calls.
     */
    private JniAgiLibAdaptor mAgiLibAdaptor;

    /**
     * Flag indicating whether we use Java byte arrays in the agi transport.
     */
    private boolean mUseJavaBlobs = false;    // Set to true to use Java blobs, false - to use JNI blobs

    /**
     * Queues containing pending data from server, one per session.
     */
    private GuiObjectQueue[] mPendingDataFromServerQueues = new GuiObjectQueue[8];

    /**
     * States of the parser for each session with AGI.
     */
    private int[] mSessionState = new int[8];
    /**
     * Per-modus states kept in mSessionState; all start at 0, so every session begins as not
     * existing.
     */
    private final int ST_NONEXISTING = 0; // Session not yet created on AGI server
    private final int ST_WAIT_FOR_RESULT = 1; // Session created; waiting for result from AGI call
    private final int ST_WAIT_FOR_EVENT = 2; // Session created; waiting for event list from AGI call
    private final int ST_WAIT_FOR_SERVER = 3; // Session created; waiting for data from AGI server
    private final int ST_WAIT_FOR_RESULT_OR_SERVER = 4; // Session created; waiting for result from AGI call
                                                        // or data from AGI server

    /**
     * Connection id that is used for profiling.
     */
    private int mConnectionId = -1;

    /**
     * Event list parked for processing while result response is parsed.
     */
    private GuiDataToServerI mParkingEventList = null;

    /**
     * The current connection, used for error popups.
     */
    private GuiConnection mConnection = null;

    /**
     * Constructor.
     *
     * @exception Exception    Declared for implementations of the parser
     */
    public GuiDiagToAutomationParser()
        throws Exception
    {
        if(T.race("PAR")) {
            T.race("PAR", "new " + "GuiDiagToAutomationParser");
        }

        // Make queue dimensions equal to maximum amount of sessions
        for(int i = 0; i < 8; i++) {
            mPendingDataFromServerQueues[i] = new GuiObjectQueue();
        }
    }

    /**
     * Toggle the way the parser passes the Diag blob between itself and the communication layer
     *
     * @param toggle            set true to use Java blobs, set false to use JNI blobs
     */
    public void useJavaBlobs(boolean toggle) {
        mUseJavaBlobs = toggle;
    }

    /**
     * Handle data from server.
     *
     * @param    dataFromServer    The data from the server
     * @throws Exception
     */
    synchronized public void handleDataFromServer(GuiDataFromServerI dataFromServer)
        throws Exception
    {
        if(T.race("PDU")) {
            T.race("PDU",
                   "GuiDiagToAutomationParser: " +
                   dataFromServer);
        }

        // Type 2: session data
        if (dataFromServer.getType() == GuiDataFromServerI.TYPE_SESSION_DATA) {
            GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(),
                                                              dataFromServer.getModusId());
            pd.stampBlockParsing();
        }

        if(dataFromServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.diag) {
            throw new Exception(
                "GuiDiagToAutomationParser.handleDataFromServer: " +
                "invalid protocol '" + dataFromServer.getContentProtocol() + "'");
        }

        // Null, JNI blocks and strings pass unchanged; only raw byte arrays are wrapped into a JNI
        // block so processDataFromServer can cast them to GuiJniDataBlock.
        if (dataFromServer.getServerData() == null
        || dataFromServer.getServerData() instanceof GuiJniDataBlock
        || dataFromServer.getServerData() instanceof String) { // We know what to handle
        }
        else if (dataFromServer.getServerData() instanceof byte[]) { // Incoming data sent as Java blob
            dataFromServer.setServerData(mAgiLibAdaptor.wrapBlob((byte[]) dataFromServer.getServerData()));
        }
        else {
            throw new Exception(
                "GuiDiagToAutomationParser.handleDataFromServer: " +
                "invalid server data type '" + dataFromServer.getServerData().getClass().getName() + "'");
        }

        // Connection destroy (type 3) can be processed immediately
        if (dataFromServer.getType() == GuiDataFromServerI.TYPE_CONNECTION_DESTROY) {
            processDataFromServer(dataFromServer.getModusId(),
                                  dataFromServer.getType(),
                                  dataFromServer.getServerData());
        }
        else { // Other requests need to wait for result data object, so put them in pending queue
            // The modus id indexes an array of 8, so ids outside 0 to 7 throw here.
            mPendingDataFromServerQueues[dataFromServer.getModusId()].put(dataFromServer);

            // Since event list also can arrive immediately, we must also check queue
            checkPendingDataFromServerQueue(dataFromServer.getModusId());
        }

    }

    /**
     * Handle data to server.
     * This is part of <code>GuiDataToServerHandler</code> and is called,
     * when the parser has data to send to the server.
     *
     * @param    dataToServer    The data to send to the server
     * @throws Exception
     */
    synchronized public void handleDataToServer(GuiDataToServerI dataToServer)
        throws Exception
    {
        if(T.race("PDU")) {
            T.race("PDU",
                   "GuiDiagToAutomationParser: " +
                   dataToServer);
        }

        if(dataToServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.automation) {
            throw new Exception(
                "GuiDiagToAutomationParser.handleDataToServer: " +
                "invalid protocol '" + dataToServer.getContentProtocol() + "'");
        }

        Object serverData = dataToServer.getServerData();
        int modusId = dataToServer.getModusId();
        boolean moreDataIndicator = dataToServer.getMoreDataIndicator();
        // Reset here so the acknowledgement check below sees only what this call sent; nested
        // calls into the adaptor may set it through forwardDiagData.
        mHaveSentToServer = false;

        if(serverData instanceof GuiAutomationResultList) { // Receiving a result from AGI

            if(mSessionState[modusId] == ST_WAIT_FOR_RESULT
            || mSessionState[modusId] == ST_WAIT_FOR_RESULT_OR_SERVER)
            {
                // As expected
            }
            else {
                T.raceError(
                    "GuiDiagToAutomationParser.handleDataToServer: " +
                    "Warning: illegal session state " + mSessionState[modusId] + " for results");
            }

            GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(),
                                                              modusId);
            pd.stampResultParsing();

            processAutomationResultList(modusId,
                    (GuiAutomationResultList) serverData);

            // Diag data was already sent while this session's data was being processed, so the
            // server reply is still due; the more-data flag is overridden so no extra
            // acknowledgement is sent.
            if (mSessionState[modusId] == ST_WAIT_FOR_RESULT_OR_SERVER) {
                mSessionState[modusId] = ST_WAIT_FOR_SERVER;
                moreDataIndicator = false; // Ignore this indicator and wait for the server
            }
            else {
                mSessionState[modusId] = moreDataIndicator ?
                            ST_WAIT_FOR_SERVER : // Got result, waiting for forwarded server request
                            ST_WAIT_FOR_EVENT; // Got result, waiting for events
            }

            if (mParkingEventList != null // We had parked an event list, so let's get a move on
            && mSessionState[mParkingEventList.getModusId()] == ST_WAIT_FOR_EVENT) {
                // The parked list is replayed only once its session waits for events; otherwise it
                // stays parked and is kept for a later result. The field is cleared before the
                // replay, and the sent flag of this call is kept across it.
                GuiDataToServerI parkedEventList = mParkingEventList;
                mParkingEventList = null;
                boolean haveSentToServer = mHaveSentToServer;
                handleDataToServer(parkedEventList);
                mHaveSentToServer = mHaveSentToServer || haveSentToServer;
            }
        }
        else if (serverData instanceof GuiEventList) { // Receiving an event list from AGI

            // An event list arriving before its result is parked, not dropped; only one list is
            // held, so a second early list replaces the first.
            if (mSessionState[modusId] != ST_WAIT_FOR_EVENT) {
                mParkingEventList = dataToServer;
                return;
            }

            GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(),
                                                              modusId);
            pd.stampEventProcessing();

            processEventList(modusId,
                             (GuiEventList) serverData);
            mSessionState[modusId] = ST_WAIT_FOR_SERVER;
        }
        else if(serverData == null) { // A diag request to server has been sent

            forwardDiagData(modusId,
                            null);
        }
        else {
            throw new Exception(
                "GuiDiagToAutomationParser.handleDataToServer: " +
                "illegal request type '" + serverData.getClass().getName() + "'");
        }

        // When the server expects more data and nothing went out during this step, an empty Diag
        // block is sent as acknowledgement; forwardDiagData sets mHaveSentToServer, which was
        // reset at the start of this call.
        if (moreDataIndicator && !mHaveSentToServer) { // Acknowledge if nothing has been sent yet
            forwardDiagData(modusId,
                            null);
        }

        // Parser has been idle while waiting for this response, so check pending queue
        checkPendingDataFromServerQueue(modusId);
    }

    /**
     * Get protocol type.
     *
     * @return    The protocol type of this parser
     */
    public GuiProtocolFactory.ContentProtocol getContentProtocol() {
        return GuiProtocolFactory.ContentProtocol.diag;
    }

    /**
     * Get content protocol version.
     *
     *@return    The protocol version of this parser
     */
    public String getContentProtocolVersion() {
        return "1.1";
    }

    /**
     * Set the name of the content encoding.
     *
     * @param contentEncoding The requested content encoding
     */
    public void setContentEncoding(String contentEncoding) {
        if (mAgiLibAdaptor != null) {
            mAgiLibAdaptor.setContentEncoding(contentEncoding);
        }
    }
    /**
     * Initialize the parser.
     *
     * @param parserInfo     The (protocol-specific) parser information
     * @param codePage       The (protocol-specific) code page
     * @param contentEncoding The requested content encoding
     */
    public void configure(Object parserInfo,
                          int codePage,
                          String contentEncoding)
        throws Exception
    {
        // A null parserInfo fails this check and then throws NullPointerException while building
        // the message.
        if(!(parserInfo instanceof GuiAutomationId)) {
            throw new Exception(
                "GuiDiagToAutomationParser.<init>: " +
                "illegal parser info type '" + parserInfo.getClass().getName() + "'");
        }

        // Create the AGI library bridge
        // 'this' is passed as callback implementation for the native parser
        mAgiLibAdaptor = new JniAgiLibAdaptor((GuiAutomationId) parserInfo,
                                              codePage,
                                              this,
                                              contentEncoding);
    }

    /**
     * Set data from server handler.
     * This handler passes data from one parser onto another.
     *
     * @param   dataFromServerHandler   The data from server handler
     */
    public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler) {
        mDataFromServerHandler = dataFromServerHandler;
    }

    /**
     * Set data to server handler.
     * This handler passes data to the server from one parser onto another.
     *
     * @param   dataToServerHandler   The data to server handler
     */
    public void setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandler) {
        mDataToServerHandler = dataToServerHandler;
    }

    /**
     * Create the open request connection with the server.
     *
     * @param basicConnectionDocument   The connection document to base the open request upon
     * @return                          The open request
     * @throws Exception
     */
    public GuiOpenRequestI createOpenRequest(BasicConnectionDocument basicConnectionDocument)
        throws Exception
    {
        GuiConnectionDocument connectionDocument = (GuiConnectionDocument) basicConnectionDocument;

        GuiOpenRequestI openRequest = new GuiOpenRequest();
        openRequest.setContentProtocol(GuiProtocolFactory.ContentProtocol.diag);
        connectionDocument.resolve();
        openRequest.setConnectionDocument(connectionDocument);

        // The adaptor must be configured before this call, or mAgiLibAdaptor is null.
        GuiJniDataBlock connectData = mAgiLibAdaptor.getConnectInfo(connectionDocument);

        if(mUseJavaBlobs) {
            openRequest.setServerData(mAgiLibAdaptor.unwrapBlob(connectData));
        }
        else {
            openRequest.setServerData(connectData);
        }

        return openRequest;
    }

    /**
     * Create the close request.
     * This is used to close down the connection with the server.
     *
     * @return    The close request
     */
    public GuiCloseRequestI createCloseRequest() {
        GuiCloseRequestI closeRequest = new GuiCloseRequest();
        closeRequest.setContentProtocol(GuiProtocolFactory.ContentProtocol.diag);
        return closeRequest;
    }

    // -l------------------------------------------------------------------------
    // -s-                   GuiJniParserCallbackI                          -s-
    // vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv

    /**
     * Show fatal error popup for an aborted connection.
     *
     * @param   modusId Id of the modus the error belongs to
     * @param   textID Id for error message that should be sent to JniAgiLibAdaptor
     *                 to get the text displayed in the popup
     */
    public void showErrorMessage(int modusId, long textID){
        GuiJniDataBlock dataBlock = new GuiJniDataBlock(textID);
        // Nothing is shown when the text cannot be unwrapped; mConnection must be set before a
        // non-null text arrives.
        byte[] ta =  mAgiLibAdaptor.unwrapBlob(dataBlock);
        if (ta != null) {
            String text = GuiStringConverter.byteArrayToString(ta,
                                                       mAgiLibAdaptor.getContentEncoding());
            // The session number shown is one-based, so modus 0 is shown as Session 1.
            mConnection.displayConnectionAbortedError("Session " + (modusId+1), text, null);
        }
    }

    /**
     * Callup to create session.
     *
     * @param   modusId Id of modus that must be created
     */
    public void createSession(int modusId) {
        forwardSessionCreate(modusId);
    }

    /**
     * Callup to destroy the modus.
     * From C, indicating that a destroy has been received.
     *
     * @param   modusId Id of modus that must be closed
     */
    public void destroySession(int modusId) {

        forwardSessionDestroy(modusId);
    }

    /**
     * Callup to process AGI request.
     * From C, indicating that an automation call has occurred.
     *
     * @param automationCallList The AGI request
     */
    public void processAutomationCallList(int modusId, GuiAutomationCallList automationCallList) {
        // GuiAutomationCallList is used as is. No need to wrap it
        forwardAutomationCallList(modusId, automationCallList);
    }

    /**
     * Callup to process Diag reply.
     * From C, indicating that a diag reply is ready to be sent.
     *
     * @param diagDataId       The JNI data packet handler for the data from the reply
     */
    public void jniProcessDiagReply(int modusId, long diagDataId) {
        GuiJniDataBlock diagData = new GuiJniDataBlock(diagDataId);

        forwardDiagData(modusId, diagData);
    }
    // ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
    // -e-                   GuiJniParserCallbackI                          -e-
    // -l------------------------------------------------------------------------


    /**
     * Check the pending queue for data from server.
     */
    synchronized private void checkPendingDataFromServerQueue(int modusId)
        throws Exception
    {
        // Find pending data from server that can be processed (by a non-busy modus)
        if (!mPendingDataFromServerQueues[modusId].isEmpty() // We have data pending
        && mSessionState[modusId] != ST_WAIT_FOR_RESULT // No response pending
        && mSessionState[modusId] != ST_WAIT_FOR_RESULT_OR_SERVER)
        {
            GuiDataFromServerI dataFromServer = (GuiDataFromServerI) mPendingDataFromServerQueues[modusId].get();
            processDataFromServer(dataFromServer.getModusId(),
                                  dataFromServer.getType(),
                                  dataFromServer.getServerData());
        }
    }

    /**
     * Process data from server.
     *
     * @param    modusId        The modus id to process
     * @param    type           The type of indata from server
     * @param    serverData     The data from the server
     * @throws Exception
     */
    private void processDataFromServer(int modusId,
                                       int type,
                                       Object serverData)
        throws Exception
    {
        // Cleared so the session data case can tell whether the adaptor sent Diag data during this
        // step.
        mHaveSentToServer = false;

        switch (type) {
            case GuiDataFromServerI.TYPE_SESSION_CREATE: // Session create

                // State mismatches are only traced; processing still goes ahead and the state is
                // overwritten.
                if (mSessionState[modusId] != ST_NONEXISTING) {
                    T.raceError(
                        "GuiDiagToAutomationParser.processDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for create");
                }

                processSessionCreate(modusId, (GuiJniDataBlock) serverData);

                mSessionState[modusId] = ST_WAIT_FOR_SERVER;
                break;
            case GuiDataFromServerI.TYPE_SESSION_DESTROY: // Session destroy

                if (mSessionState[modusId] == ST_NONEXISTING) {
                    T.raceError(
                        "GuiDiagToAutomationParser.processDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for destroy");
                }

                processSessionDestroy(modusId, (GuiJniDataBlock) serverData);

                mSessionState[modusId] = ST_NONEXISTING;
                break;
            case GuiDataFromServerI.TYPE_SESSION_DATA: // Session data

                if (mSessionState[modusId] == ST_NONEXISTING
                || mSessionState[modusId] == ST_WAIT_FOR_RESULT
                || mSessionState[modusId] == ST_WAIT_FOR_RESULT_OR_SERVER) {
                    T.raceError(
                        "GuiDiagToAutomationParser.processDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for session data");
                }

                processSessionData(modusId, (GuiJniDataBlock) serverData);

                // forwardDiagData was called during processing, so both the AGI result and a new
                // server reply may come next in either order.
                if (mHaveSentToServer) {
                    // Data was already sent to the server while processing, so both a result
                    // and server data may follow
                    mSessionState[modusId] = ST_WAIT_FOR_RESULT_OR_SERVER;
                }
                else {
                    mSessionState[modusId] = ST_WAIT_FOR_RESULT;
                }
                break;
            case GuiDataFromServerI.TYPE_CONNECTION_DESTROY: // Connection destroy
                // For type 3 the payload is the error text string, or null when there is no error.
                processConnectionDestroy(modusId, (String) serverData);
                break;
            default:
                T.raceError(
                    "GuiDiagToAutomationParser.processDataFromServer: " +
                    "illegal request type '" + type + "'");
                break;
        }
    }

    /**
     * Process session create.
     * Forwarded to the AGI library adaptor.
     *
     * @param modusId The modus id the session belongs to
     * @param diagData The data block containing create data
     */
    private void processSessionCreate(int modusId,
                                      GuiJniDataBlock diagData)
        throws Exception
    {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processSessionCreate()");
        }

        mAgiLibAdaptor.processSessionCreate(modusId, diagData);
    }

    /**
     * Process session destroy.
     * Forwarded to the AGI library adaptor.
     *
     * @param modusId The modus id the session belongs to
     * @param diagData The data block containing destroy data
     */
    private void processSessionDestroy(int modusId,
                                       GuiJniDataBlock diagData)
        throws Exception
    {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processSessionDestroy()");
        }

        mAgiLibAdaptor.processSessionDestroy(modusId, diagData);
    }

    /**
     * Process session data.
     * This is application data (Anwendungsdaten) to be processed.
     *
     * @param diagData Application data
     * @param modusId The modus id the session belongs to
     * @throws Exception
     */
    private void processSessionData(int modusId,
                                    GuiJniDataBlock diagData)
        throws Exception
    {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processSessionData()");
        }
        mAgiLibAdaptor.processSessionData(modusId, diagData);
    }

    /**
     * Process connection destroy.
     *
     * @param modusId The modus id the request belongs to
     * @param errorText Error text(s), only applicable when error occurs, null otherwise
     */
    public void processConnectionDestroy(int modusId,
                                         String errorText){
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processConnectionDestroy()");
        }
        // The native bridge is released before the close is passed on, so the adaptor must not be
        // used for this connection afterwards.
        mAgiLibAdaptor.destroy();

        forwardConnectionDestroy(modusId, errorText);
    }

    /**
     * Process automation result.
     * Simply forward to the adaptor in the C bridge.
     *
     * @param automationResultList The result object
     * @throws Exception
     */
     private void processAutomationResultList(int modusId,
                                              GuiAutomationResultList automationResultList)
        throws Exception
    {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processAutomationResultList(" + modusId + ")");
        }

        GuiAutomationResult[] automationResults = automationResultList.getAutomationResults();

        if(T.race("PAR1")) {
            for(int i = 0; i < automationResults.length; i++) {
                if(automationResults[i] == null) {
                    T.race("PAR1", "    GuiDiagToAutomationParser: " +
                           "automationResult[" + i + "] = (void)");
                }
                else if(automationResults[i].getReturnCode() == 0) {
                    T.race("PAR1", "    GuiDiagToAutomationParser: " +
                           "automationResult[" + i + "] = " +
                           automationResults[i].getResultObject());
                }
                else {
                    T.race("PAR1", "    GuiDiagToAutomationParser: " +
                           "automationResult[" + i + "] = *** " +
                           automationResults[i].getExceptionText());
                }
            }
        }

        mAgiLibAdaptor.processAutomationResultList(modusId, automationResultList);
    }

    /**
     * Process event list.
     * Simply forward to the adaptor in the C bridge.
     *
     * @param modusId The modus id the session belongs to
     * @param eventList The event list
     */
    private void processEventList(int modusId,
                                  GuiEventList eventList)
        throws Exception
    {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.processEventList(" + modusId + ")");
        }

        // Focus is cleared once before the whole list is replayed, not per event.
        mAgiLibAdaptor.clearFocus();

        int count = 0;

        for(GuiExternalEvent evt : eventList.getEvents()) {
            if(T.race("PAR1")) {
            T.race("PAR1", "    GuiDiagToAutomationParser: " +
                   "event[" + count++ + "] = " + evt);
            }

            mAgiLibAdaptor.processEvent(evt);
        }
    }

    /**
     * Forward a diag data block to the communication layer.
     *
     * @param diagData The data block going to the server
     */
    private void forwardDiagData(int modusId, GuiJniDataBlock diagData) {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.forwardDiagData()");
        }

        GuiDataToServerI dataToServer = new GuiDataToServer();
        dataToServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.diag);
        dataToServer.setModusId(modusId);

        // A null block is passed as null even in Java blob mode, which is how an empty
        // acknowledgement is sent.
        if(mUseJavaBlobs && diagData != null) {
            dataToServer.setServerData(mAgiLibAdaptor.unwrapBlob(diagData));
        }
        else {
            dataToServer.setServerData(diagData);
        }

        // Send failures are traced and swallowed, and mHaveSentToServer is still set, so the
        // caller treats the data as sent.
        try {
            mDataToServerHandler.handleDataToServer(dataToServer);
        } catch (Exception e) {
            T.raceError("GuiDiagToAutomationParser.forwardDiagData: " + e);
            e.printStackTrace();
        }

        mHaveSentToServer = true;
    }

    /**
     * Forward a create session call to the communication layer.
     */
    public void forwardSessionCreate(int modusId) {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.forwardSessionCreate(" + modusId + ")");
        }

        GuiDataFromServerI dataFromServer = new GuiDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);
        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_CREATE);

        try {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiDiagToAutomationParser.forwardSessionCreate(data): " + e);
            e.printStackTrace();
        }
    }

    /**
     * Forward a destroy session call to the communication layer.
     */
    public void forwardSessionDestroy(int modusId) {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.forwardSessionDestroy(" + modusId + ")");
        }

        GuiDataFromServerI dataFromServer = new GuiDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);
        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DESTROY);

        try {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiDiagToAutomationParser.forwardSessionDestroy: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Forward a connection closure to the communication layer.
     */
    public void forwardConnectionDestroy(int modusId,
                                         String errorText) {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.forwardConnectionDestroy(" + modusId + ")");
        }

        GuiDataFromServerI dataFromServer = new GuiDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);
        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
        dataFromServer.setServerData(errorText);

        try {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiDiagToAutomationParser.forwardConnectionDestroy: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Forward an AGI request to the communication layer.
     */
    public void forwardAutomationCallList(int modusId,
                                          GuiAutomationCallList automationCallList) {
        if(T.race("PAR")) {
            T.race(
                "PAR",
                "GuiDiagToAutomationParser.forwardAutomationCallList(" + modusId + ")");
        }

        GuiDataFromServerI dataFromServer = new GuiDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);
        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DATA);
        dataFromServer.setServerData(automationCallList);

        try {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        } catch (Exception e) {
            T.raceError("GuiDiagToAutomationParser.forwardAutomationCallList: " + e);
            e.printStackTrace();
        }
    }

    public void setConnectionId(int connId) {
        mConnectionId = connId;
    }
    /**
     * Get connection id this object is associated with
     * @return connectionId
     */
    public int getConnectionId() {
        return mConnectionId;
    }

    /**
     * Set the connection used for error popups.
     */
    public void setConnection(GuiConnection connection) {
        mConnection = connection;
    }

    /**
     * Flag indicating that something has been sent to the server
     * during the current processing step.
     */
    private boolean mHaveSentToServer;

}
