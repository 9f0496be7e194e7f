package com.sap.platin.base.automation;

import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServer;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolProcessorI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.trace.T;
import com.sap.platin.trace.TraceFilterableI;

import java.util.List;

/**
 * Protocol processor for automation content of one modus. It runs server call lists, returns their
 * results and sends client event lists. Event lists raised while a call list runs are held back
 * until the call list is done.
 */
public class GuiAutomationProcessor implements GuiProtocolProcessorI, GuiEventListHandlerI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationProcessor.java#7 $";

    // Data member
    private GuiDataToServerHandlerI mDataToServerHandler;
    /**
     * Stays -1 until the constructor sets it. Every incoming data block must carry this modus id
     * or it is rejected.
     */
    private int mModusId = -1;
    /**
     * Owned here only until a call list finishes with it enabled. After that it is closed and set
     * to null.
     */
    private GuiProgressMonitorI mLogonProgressMonitor;
    // false: no processing 
    // true:  remote procedure calls are running
    private boolean mIsProcessingAutomationCalls;
    // A pending list of events, which should be send to the server
    private GuiEventList mPendingEventList;
    // The id of the corresponding connection 
    // (needed for profile data)
    private int mConnectionId = -1;
    
    /**
    * Creates a new GuiAutomationProcessor instance
    *
    */
    public GuiAutomationProcessor(int modusId, int connId)
    {
        mModusId = modusId;
        mConnectionId = connId;
    }
    
    /**
    * Sets the DataToServer handler of GUI protocol 
    * for this instance
    *
    * @param dataToServerHandler the DataToServer handler
    */
    @Override
    public void setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandler)
    {
        mDataToServerHandler = dataToServerHandler;
    }
    
    /**
    * Set the progress monitor for the login progress bar.
    *
    * @param  progressMonitor  The progress monitor
    */
    public void setProgressMonitor(GuiProgressMonitorI progressMonitor)
    {
        mLogonProgressMonitor = progressMonitor;
    }
    
    /**
    * Handles GUI protocol data from server
    * of possible other Protocol processors
    *
    * @param dataFromServer The data from server
    * @exception object specific Exception
    */
    @Override
    public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception 
    {
        // Trace data from server
        if (T.race("PDU"))
        {
            T.race("PDU", "GuiAutomationProcessor: " + dataFromServer);
        }
        // Only automation content is accepted. Any other protocol aborts before the processing
        // flag is touched.
        if (dataFromServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.automation)
        {
            throw new Exception("GuiAutomationProcessor.handleDataFromServer: invalid protocol '" 
                                + dataFromServer.getContentProtocol() + "'");
        }
        
        // start processing automation call list
        synchronized (this)
        {
            // While this flag is true, handleEventList parks event lists instead of sending them.
            // Otherwise events would reach the server ahead of the call results.
            mIsProcessingAutomationCalls = true;
        }
        // If this throws, the flag is still cleared and the pending list is still sent. Later event
        // lists are then sent directly.
        try
        {
            processDataFromServer( dataFromServer );
        }
        finally
        {
            // process automation calls synchronously
            synchronized (this)
            {
                // The flag must be cleared before the pending list is sent. A handleEventList arriving
                // now then sends directly instead of parking.
                mIsProcessingAutomationCalls = false;
            }
            // Handle intermediate pending event list
            if (mPendingEventList != null)
            {
                // The held-back event list goes out after the call results were forwarded by
                // processDataFromServer.
                processEventList(mPendingEventList);
            }
            synchronized (this)
            {
                // Cleared after sending, so the same pending list is never sent twice.
                mPendingEventList = null;
            }
        }
    }

    
    /**
    * Handles the event list
    *
    * @param eventList The event list
    */
    @Override
    public void handleEventList(GuiEventList eventList)
    {
        // synhronized processing within automation calls
        // Do not send intermediate event lists to the server !!
        synchronized (this)
        {
            // Only one list can be parked per call list. A second list during the same run is
            // traced as an error and discarded.
            if (mIsProcessingAutomationCalls == true)
            {
                if (mPendingEventList != null)
                {
                    T.raceError("GuiAutomationProcessor.handleEventList: already have a pending event list");
                    return;
                }
                else
                {
                    // Set the event list as pending                     
                    mPendingEventList = eventList;
                    return;
                }
            }
        }
            
        // no concurrent automation call processing
        // Send the event list
        processEventList(eventList);
    }

    /**
    * Processing of the data from the server.
    *
    * @param dataFromServer The GuiDataFromServerI object
    */
    private void processDataFromServer( GuiDataFromServerI dataFromServer ) throws Exception
    {
        // Get the modus id
        int modusId = dataFromServer.getModusId();
        // A mismatch means the data belongs to another modus. It is refused before any type
        // handling.
        if (modusId != mModusId)
        {
            throw new Exception("GuiAutomationProcessor.processDataFromServer(" 
                                + mModusId + "): invalid modus id " + modusId);
        }
        // Process data according to the type
        int type = dataFromServer.getType();
        // Type codes: 0 asks for a poll, 1 destroys an object, 2 carries a call list. Any other
        // value throws.
        switch(type)
        {
            case 0:
                // poll request
                forwardPoll(mModusId);
                break;

            case 1:
                // destroy the automation object sent by the server
                Object session = dataFromServer.getServerData();
                if (session != null)
                {
                    // The object is destroyed regardless of its reference count. A null payload is
                    // skipped silently.
                    GuiAutomationDispatcher.destroyObjectIgnoringRefCount(session);
                }
                break;

            case 2:
                // Block profile data
                GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(), modusId);
                // The block is stamped in the profile before the payload type is checked, so an
                // invalid payload still counts as a processed block.
                pd.stampBlockProcessing();
                if (dataFromServer.getServerData() instanceof GuiAutomationCallList)
                {
                    // The call list is handled synchronously on this thread. Its results are
                    // forwarded before this method returns.
                    processAutomationCallList((GuiAutomationCallList)dataFromServer.getServerData());
                }
                else
                {
                    throw new Exception("GuiAutomationProcessor.processDataFromServer: invalid server data type '"
                                        + dataFromServer.getClass().getName() + "'");
                }
                break;

            default:
                throw new Exception("GuiAutomationProcessor.processDataFromServer: invalid type '" 
                                    + type + "'");
        }
    }

    /**
    * Processing of the automation call list
    *
    * @param automationCallList The GuiAutomationCallList object
    */
    private void processAutomationCallList( GuiAutomationCallList automationCallList )
    {
        GuiAutomationResult automationResult = null;
        GuiAutomationCall[] automationCalls;
        int i;
        int newProgressValue;
        // start progress value for the progress bar indicating 
        // runtime of automation calls
        int lastProgressValue = 50;
        GuiAutomationResultList automationResultList = new GuiAutomationResultList();

        // Get the GuiAutomationCall objects
        automationCalls = automationCallList.getAutomationCalls();
        if (T.race("SES"))
        {
            T.race("SES", "GuiAutomationProcessor: processing automation call list for modus id " 
                  + mModusId);
        }
        // invoke the automation calls
        // synchronous processing of automation calls
        boolean traceCalls = T.race("CALL");
        GuiAutomationTraceFilterable traceFilter = null;
        if (traceCalls)
        {
            // A filter is installed only when filter arguments are active for CALL and none is set
            // yet. Otherwise traceFilter stays null and the existing filter is used.
            if (T.isFilterActiveForKey("CALL"))
            {
                if (!T.isFilterAvailableForKey("CALL"))
                {
                    traceFilter = new GuiAutomationTraceFilterable();
                    T.setFilter("CALL", traceFilter);
                }
            }
        }
        for (i = 0; i < automationCalls.length; i++)
        {
            if (traceCalls)
            {
                if (traceFilter != null)
                {
                    // The filter decides per call from the target, so it must point at the current
                    // call before that call is traced.
                    traceFilter.setCurrentAutomationCall(automationCalls[i]);
                }
            }
            if (traceCalls)
            {
                automationCalls[i].traceTo("CALL", "Call " + i + ": ");
            }
            // invoke the automation call
            automationResult = automationCalls[i].invoke();
            // Add the result to the automation result list
            automationResultList.addAutomationResult(automationResult);
            // A null result is still added to the list; it is just not traced.
            if (traceCalls && (automationResult != null))
            {
                if (automationResult.getReturnCode() == 0)
                {
                    T.race("CALL", "Result " + i + ": " + automationResult.getResultObject());
                }
                else
                {
                    T.race("CALL", "Result " + i + ": " + "*** " + automationResult.getExceptionText());
                }
            }
            // progress value: 55 is the start of invoking a call list, so start with a higher value. 
            // On the next 10 positions we still have the call list
            if (mLogonProgressMonitor != null && mLogonProgressMonitor.isEnabled())
            {
                // Integer arithmetic, evaluated left to right. For 4 calls: i=0 gives 55, i=1
                // gives 55+10/4*5=65, i=2 gives 80, i=3 gives 90.
                newProgressValue = 55 + i * 10 / automationCalls.length * 5;
                // The monitor is only updated when the value changes.
                if(newProgressValue != lastProgressValue)
                {
                    mLogonProgressMonitor.setValue(newProgressValue);
                    lastProgressValue = newProgressValue;
                }
            }
        }
        
        // clear the automation filter
        if (traceCalls && T.isFilterActiveForKey("CALL"))
        {
            // The filter is removed even if it was installed elsewhere, whenever CALL filtering is
            // active.
            T.removeFilter("CALL");
        }

        if (mLogonProgressMonitor != null)
        {
            // An enabled monitor is shown at 100% and then released. The next call list will not
            // drive it.
            if (mLogonProgressMonitor.isEnabled())
            {
                // send a 100% to let the user see the result of the progress
                mLogonProgressMonitor.setValue(100);
                // Close the progress monitor
                mLogonProgressMonitor.close();
                mLogonProgressMonitor = null;
            }
            else
            {
                // if the progress monitor is not usable leave it in a way that it can be
                // used for all subsequent automationCalls, e.g. create or logoff
                mLogonProgressMonitor.setEnabled(true);
            }
        }

        // Send the automation result list to the server
        forwardAutomationResultList(mModusId, automationResultList);
    }

    /**
    * Processing of an event list
    *
    * @param eventList The GuiEventList object
    */
    private void processEventList( GuiEventList eventList )
    {
    
        GuiExternalEvent[] events;
        GuiAutomationId sourceId;

        if (T.race("SES"))
        {
            T.race("SES", "GuiAutomationProcessor: sending event list to server for modus " 
                      + mModusId);
        }

        // Replace the automation sources in the external events by id's
        // and destroy the source objects
        events = eventList.getEvents();
        for (int i = 0; i < events.length; i++)
        {
            // Event sources are live objects. They are replaced by their automation ids before
            // sending, because only ids go to the server.
            sourceId = GuiAutomationDispatcher.getIdByObject(events[i].getEventSource());
            if (sourceId != null)
            {
                events[i].setEventSourceId(sourceId);
                // Each source object is destroyed once its id has been taken. The event then
                // carries only the id.
                GuiAutomationDispatcher.destroyObject(events[i].getEventSource());
            }
            else
            {
                if (events[i].needsAutomationSource() == true)
                {
                    // Should never happen !!
                    T.raceError("GuiAutomationProcessor.processEventList(): " +
                                "Event without living source object: " +
                                "Event " + i + ": " + events[i].toString(), 
                                new Exception("Stacktrace"));
                }
                // Events without a known source get id -1. The list is still sent, even when a
                // source was required.
                sourceId = new GuiAutomationId(-1);
                events[i].setEventSourceId(sourceId);
            }
            if (T.race("EVENT"))
            {
                events[i].traceTo("EVENT", "Event " + i + ": ");
            }
        }
        // Send the event list
        forwardEventList(mModusId, eventList);
    }
    
    /**
    * Sends the event list to server
    *
    * @param eventList The GuiEventList object
    */
    private void forwardEventList(int modusId, GuiEventList eventList)
    {
        GuiDataToServerI dataToServer;

        dataToServer = new GuiDataToServer();
        dataToServer.setContentProtocol( GuiProtocolFactory.ContentProtocol.automation );
        dataToServer.setModusId(mModusId);
        dataToServer.setServerData(eventList);
        
        // Send failures are only traced. The caller never sees them, and the events are not
        // retried.
        try
        {
            mDataToServerHandler.handleDataToServer(dataToServer);
        }
        catch (Exception e)
        {
            T.raceError("GuiAutomationProcessor.forwardEventList: " + e);
            e.printStackTrace();
        }
    }

    /**
    * Sends an automation result list to the server
    *
    * @param automationResultList The GuiAutomationResultList object
    */
    private void forwardAutomationResultList(int modusId, GuiAutomationResultList automationResultList )
    {
        GuiDataToServerI dataToServer;

        dataToServer = new GuiDataToServer();
        dataToServer.setContentProtocol( GuiProtocolFactory.ContentProtocol.automation );
        dataToServer.setModusId( mModusId );
        dataToServer.setServerData( automationResultList );

        try
        {
            mDataToServerHandler.handleDataToServer( dataToServer );
        }
        catch (Exception e)
        {
            T.raceError("GuiAutomationProcessor.forwardEventList: " + e, e);
        }
    }

    /**
    * Sends polling information to the server
    *
    * @param modusId The modus id
    */
    private void forwardPoll(int modusId)
    {
        GuiDataToServerI dataToServer;

        // Poll the server for more data
        dataToServer = new GuiDataToServer();
        dataToServer.setContentProtocol( GuiProtocolFactory.ContentProtocol.automation );
        dataToServer.setModusId(mModusId);
        // A poll carries no server data. Only the more-data indicator is set.
        dataToServer.setMoreDataIndicator(true);
        try
        {
            mDataToServerHandler.handleDataToServer(dataToServer);
        }
        catch (Exception e)
        {
            T.raceError("GuiAutomationProcessor.forwardPoll: " + e, e);
        }
    }
    
    /**
     * Set the id of the corresponding connection.
     * Needed to get the profile data
     * @param connId the connection id
     */
    public void setConnectionId(int connId)
    { 
        mConnectionId = connId;
    }
    
    /**
     * Get the id of the corresponding connection.
     * Needed to get the profile data
     * @return the connection id
     */
    public int getConnectionId()
    {
        return mConnectionId; 
    }

    /**
     * Special TraceFilterableI implementation for the CALL Trace
     */
    private static class GuiAutomationTraceFilterable implements TraceFilterableI
    {
        private GuiAutomationCall mCurrentAutomationCall = null;
        
        public GuiAutomationTraceFilterable()
        {
        }
        
        public void setCurrentAutomationCall(GuiAutomationCall call)
        {
            mCurrentAutomationCall = call;
        }

        /**
         * setCurrentAutomationCall must have been called before the trace asks this filter. The
         * current call is dereferenced here.
         */
        public boolean filter(List<String> activeFilterArguments)
        {
            String className = GuiObjectInfo.getClassName(mCurrentAutomationCall.getTarget().resolveReference());                            
            GuiAutomationId targetId = mCurrentAutomationCall.getAutomationId();
                                
            if (activeFilterArguments.contains(className)) 
            {
                return true;
            }
            
            // the string object id looks like this: [xxx]
            // - remove the brackets from the string and then you may find this id
            // in the filter
            String targetIdString = targetId.toString();
            // Strips the first and last character. For example, "[12]" becomes "12", which is
            // compared with the filter arguments.
            String shortendTargetIdString = targetIdString.substring(1, targetIdString.length()-1);
                                
            if (activeFilterArguments.contains(shortendTargetIdString)) 
            {
                return true;
            }
            
            return false;
        }
    }
    
}
