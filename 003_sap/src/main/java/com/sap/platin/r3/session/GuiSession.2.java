package com.sap.platin.r3.session;
import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.Statistics;
import com.sap.platin.r3.api.GuiFrameWindowAutoI;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionInfoAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.api.event.GuiCurrentFocus;
import com.sap.platin.r3.api.event.GuiDataMgrAction;
import com.sap.platin.r3.api.event.GuiDragRelateMgrAction;
import com.sap.platin.r3.api.event.GuiGmuxDataAction;
import com.sap.platin.r3.api.event.GuiGmuxOkCodeAction;
import com.sap.platin.r3.api.event.GuiSessionAction;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.api.event.GuiTypeaheadSearchAction;
import com.sap.platin.r3.api.event.GuiVKeyAction;
import com.sap.platin.r3.api.event.GuiXMLChange;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasRunnableEvent;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Vector;

/**
 * Root of an R/3 session. It turns OK codes and component events into event lists, one list at a
 * time, and routes them through Personas handling when Personas is active.
 */
public class GuiSession extends GuiContainer
    implements GuiSessionRootI, 
               GuiSessionAutoI,
               GuiSessionI,
               GuiR3SessionI,
               GuiSessionProxyI,
               PersonasScriptCallbackI
{
    
    private GuiEventListHandlerI mEventListHandler;
    private GuiEventList mCurrentEventList;
    private GuiDataMgr mDataManager;
    
    private Vector<PropertyChangeListener> mPropertyChangeListeners;
    
    private GuiXMLManager mXMLManager;
    private boolean mChanging = false;
    private boolean mIsGraphActive = false;
    private boolean mHaveSentDataMgrAction = false;
    
    private GuiSessionInfo mSessionInfo;
    
    
    private Vector<GuiScriptEventListenerI> mGuiScriptEventListeners = new Vector<GuiScriptEventListenerI>();
    
    /**
     * Set while an action event is being processed.
     */ 
    private boolean mEventQueueLocked = false;
    
    private boolean mBeginUpdateInProcess = false;
    private boolean mExecuteStartRequest = true;
    private boolean mEventEnabled = true;
    
    /**
     * takes over management of Personas inside sessions.
     */
    private PersonasManager mPersonasManager = null;
    /**
     * Indicates Personas system events.
     */
    private boolean mPersonasSystemEvent = false;
    /**
     * true while the value changes of a system action are being fired.
     */
    private boolean mSystemEventPending = false;
    
    public enum GuiPersonasRunMode
    {
		NORMAL,
        PERS_FROM_SERVER,
		PERS_TO_SERVER, 
        PERS_SCRIPT_RUNNING,
        PERS_WRITE_RUNNING,
        PERS_READ_RUNNING,
        PERS_WAIT_RUNNING
    }
    
    /**
     * A Personas run mode together with the window it applies to.
     */ 
    public class GuiPersonasRunModeElement
    {
        private GuiPersonasRunMode mRunMode = null;
        private GuiFrameWindowI mWindow = null;
        
		public GuiPersonasRunModeElement(GuiPersonasRunMode runMode, GuiFrameWindowI window)
		{
			mRunMode = runMode;
            mWindow = window;
		}
		
		public GuiPersonasRunMode getRunMode()
		{
			return mRunMode;
		}
        
        public GuiFrameWindowI getWindow()
        {
            return mWindow;
        }

        /*
         * Return a String representation
         */  
        @Override
        public String toString()
        {
            // The window may be null, for example "PERS_TO_SERVER(NULL)".
            if (mWindow == null) return mRunMode.toString() + "(NULL)";
            return mRunMode.toString() + "(" + mWindow.getName() + ")";
        }
        
        public boolean compareTo(GuiPersonasRunModeElement other)
        {
        	// Only the run mode is compared and the window is ignored. This returns a boolean and
        	// is not a Comparable ordering.
        	if (other == null) return false;
        	if (other == this) return true;
        	return getRunMode() == other.getRunMode();
        }
    }
    
	
    /**
     * Retrieve the data of a global URL for direct access.
     * 
     * @param url URL to access
     * @return Information about the data accessed, null if an error occured.
     */
    public GuiGlobalURLDataI getDataForGlobalURL(String url)
    {
        try {
            if (mDataManager == null) {
                return null;
            }
            GuiDataProviderData data = mDataManager.getData(url);
            if (data == null) {
                return null;
            }
            class GuiGlobalURLData implements GuiGlobalURLDataI
            {
                InputStream mData = null;
                String mMimeType = null;
                String mEncoding = null;
                GuiGlobalURLData(InputStream data, String mimeType, String encoding)
                {
                    mData = data;
                    mMimeType = mimeType;
                    mEncoding = encoding;
                }
                @Override
                public InputStream getDataAsStream()
                {
                    return mData;
                }
                @Override
                public String getContentEncoding()
                {
                    return mEncoding;
                }
                @Override
                public String getMimeType()
                {
                    return mMimeType;
                }
                @Override
                public String byteArrayToString(byte[] bytes)
                {
                    return GuiStringConverter.byteArrayToString(bytes, mEncoding);
                }
            }
         
            // The encoding comes from this session, not from the data provider entry. Any
            // exception is printed and null is returned.
            return new GuiGlobalURLData(data.getDataAsInputStream(), data.getMimeType(), getContentEncoding());
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns the registered JavaScript event handler, or null if none is registered.
     * 
     * @return java script event handler or null.
     */
    public GuiJavaScriptEventHandler getJSEventHandler()
    {
        // Returns the first JavaScript handler in registration order.
        for (int i = 0; i < mGuiScriptEventListeners.size(); ++i)
        {
            Object listener = mGuiScriptEventListeners.elementAt(i);
            if (listener instanceof GuiJavaScriptEventHandler)
            {
                return (GuiJavaScriptEventHandler) listener;
            }
        }
        return null;
    }
    
    /**
     * Destroys the scripting context of the JavaScript event handler, if one is registered.
     */
    public void initScriptingContext()
    {
        GuiJavaScriptEventHandler jsEventHandler = getJSEventHandler();
        if (jsEventHandler != null)
        {
            jsEventHandler.destroyScriptingContext();
        }
    }
    
   


   @Deprecated
   public void createSession() 
   {
      sendCommand("/o0");
   }
   
  
   public void startTransaction(String transaction)
   {
       // Send a "free" event, i.e. not bound to a component
       sendCommand("/n" + transaction);
   }
   
   public void endTransaction()
   {
       // Send a "free" event, i.e. not bound to a component
       sendCommand("/n");
   }
    
 
  
    /**
     * Method to send an OKCode command to the session
     * @param okCode the OK code
     */
    @Override
    public void sendCommand(String okCode)
    {
    	// Either a %_GS system action or a session action
    	GuiActionEvent ev = null;
    	// The prefix match is case-sensitive, and a null okCode throws.
    	if(okCode.startsWith("%_GS"))
    		ev = new GuiSystemAction(this, okCode);
    	else
    		ev = new GuiSessionAction(this, okCode);
    	
    	guiEventOccurred(ev);
    }

    /**
     * Returns the active top-most window or null if there is no active window 
     * 
     * @return the GuiFrameWindowAutoI representing active top-most window or null
     */
	public GuiFrameWindowAutoI getActiveWindow()
	{
		return (GuiFrameWindowAutoI)getTopMostModalWindow();
	}
    
   
    @Override
    public void setInfo(GuiSessionInfoAutoI info) 
    {
        // A null info is ignored and the previous session info is kept.
        if (info != null) 
        {
            mSessionInfo = (GuiSessionInfo)info;
			// Cast through Object because the parent's static type does not convert directly to
			// GuiConnection.
			GuiConnection connection = (GuiConnection) (Object) getParent();
			if (connection != null) 
			{
				GuiConnectionDocument connectionDocument = (GuiConnectionDocument) connection.getConnectionDocument();
				if (connectionDocument != null) 
				{
					// Update the session info from the data in the GuiConnectionDocument.
					mSessionInfo.setSession(this);
	                String messageServer = connectionDocument.getMessageServerName();
					mSessionInfo.setMessageServer(messageServer);
					mSessionInfo.setGroup(connectionDocument.getGroup());     
					long systemNumber = connectionDocument.getSystemNumber();     
					mSessionInfo.setSystemNumber(systemNumber);   
					mSessionInfo.setLowSpeedConnection(connectionDocument.isWanConnection());  
					mSessionInfo.setLowSpeedConnection(connectionDocument.isWanConnection());
				}
			}
        }
    }

    /**
     * notify the property listeners of an event
     * @param source an event source
     * @param propertyName a property name
     * @param oldValue a property old value
     * @param newValue a property new value
     */
    public void firePropertyChange(
    								Object source, 
    								String propertyName, 
    								Object oldValue, 
    								Object newValue)
	{
		// call all of the registered listeners
		for(int i = 0; i < mPropertyChangeListeners.size(); i++)
		{
			PropertyChangeListener listener = mPropertyChangeListeners.elementAt(i);
			listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));	
		}
	}
    
    @Override
    public GuiSessionInfo getInfo() 
    {
        return mSessionInfo;
    }
    

    /**
     * Set if event-firing is enabled
     * @param enabled
     */
    public void setEventEnabling(boolean enabled)
    {
        mEventEnabled = enabled;
    }
    
    /**
     * Processes an empty action event for this session.
     */
    public void forceFireEvent()
    {
        // Goes through processActionEvent, so the automation-source and Personas checks apply to
        // this empty event as well.
        GuiActionEvent aev = new GuiActionEvent(this);
        processActionEvent(aev);
    }

    /**
     * If we get in an undesired state (e.g. due to a missing END_UPDATE), we can force out of this using this method.
     */
    public void forceEndComponentUpdate()
    {
        // The update is ended before setup is invoked again.
        doEndComponentUpdate();
        invokeSetupComponent(); // Just to be sure.
    }
    
    /**
     * Locks or unlocks the event queue.
     *
     * @param b boolean
     */
    public void setEventQueueLocked(boolean b)
    {
        mEventQueueLocked = b;
        if (com.sap.platin.trace.T.race("ACTIVE")) com.sap.platin.trace.T.race("ACTIVE", "GuiSession.setEventQueueLocked(): " + mEventQueueLocked);
    }

    public boolean isEventQueueLocked()
    {
        if (com.sap.platin.trace.T.race("ACTIVE")) com.sap.platin.trace.T.race("ACTIVE", "GuiSession.isEventQueueLocked(): " + mEventQueueLocked);
        return mEventQueueLocked;
    }

    public void redirectPortalEvent(Object epcm) 
    {
    }

    /**
     * Processes an action event, routing it through the Personas handling if Personas is active.
     *
     * @param actionEvent the event that occurred
     */
    private void processActionEvent(com.sap.platin.base.api.event.GuiActionEvent actionEvent)
    {
	    if (com.sap.platin.trace.T.race("SES1"))
		    com.sap.platin.trace.T.race("SES1", "GuiSession.processActionEvent");
		
		// Events that need an automation source are dropped if that source no longer has an
		// automation id.
		if (actionEvent.needsAutomationSource() && !GuiAutomationDispatcher.hasAutomationId(actionEvent.getEventSource()))
		{
			T.raceError("Drop action event since there is no living event source: " + actionEvent, new Exception("Stacktrace"));
			return;
		}
		
		if (isPersonasScriptingActive())
		{
			setPersonasScriptEventIsRunning(true);
		}
		
		// System and typeahead actions set the system-event flag, which sends them past the
		// Personas branch below.
		if (actionEvent instanceof GuiSystemAction ||
			actionEvent instanceof GuiTypeaheadSearchAction) 
		{
			mPersonasSystemEvent = true;
		}

		if (mPersonasManager.isPersonasActive() && !mPersonasSystemEvent && (isPersonasNormalMode() || isPersonasScriptingActive()))
		{
			if (isPersonasNormalMode())
			{
				// The Personas thread is locked in PERS_TO_SERVER mode before the handlers run.
				// The mode is checked again afterwards, and the lock is released only if that mode
				// is still in effect.
				mPersonasManager.lockPersonasThread(true, new GuiPersonasRunModeElement(GuiPersonasRunMode.PERS_TO_SERVER, getTopMostModalWindow()));
			}
			if (isPersonasToServerMode())
			{
				boolean hasOnChange = false;
				
				if (actionEvent instanceof GuiVKeyAction )
				{
					BasicComponentI focussedComponent = getTopMostModalWindow().findFocusedGuiComponent();
					if (focussedComponent != null)
					{
						if (focussedComponent instanceof GuiTextField)
						{
							hasOnChange = ((GuiTextField)focussedComponent).handleOnChange();	
						}
					}
				}
				
				boolean hasOnEnter = false;
				
				if (actionEvent instanceof GuiVKeyAction)
				{
					hasOnEnter = getTopMostModalWindow().handleOnEnter(actionEvent);
				}
				
				boolean hasOnBeforeRefesh = getTopMostModalWindow().handleOnBeforeRefresh(actionEvent);
				boolean hasProxyWrite = handlePersonasProxyWrite(actionEvent, (hasOnBeforeRefesh || hasOnEnter || hasOnChange));
				
				// If onChange, onEnter or onBeforeRefresh returned true, handlePersonasProxyWrite
				// always returns true too, because it either posts a proxy update or posts a
				// runnable that later calls processActionEventImpl. So the event is processed
				// directly here only when no handler and no proxy write claimed it.
				if (!hasOnChange && !hasOnEnter && !hasOnBeforeRefesh && !hasProxyWrite)
				{
					processActionEventImpl(actionEvent);
				}
			}
			else
			{
				if (!handlePersonasProxyWrite(actionEvent, false))
				{
					processActionEventImpl(actionEvent);
				}
			}
			if (isPersonasToServerMode())
			{
				mPersonasManager.lockPersonasThread(false, new GuiPersonasRunModeElement(GuiPersonasRunMode.PERS_TO_SERVER, getTopMostModalWindow()));
			}
		}
		else
		{
			processActionEventImpl(actionEvent);
		}
    }
    
	// Stops Personas if the script returned true
	@Override
	public void scriptCallback(Object context, String result)
	{
		// Only the text "true", in any letter case, stops Personas. A null or any other result
		// leaves it running.
		boolean stopAction = Boolean.valueOf(result).booleanValue();
		if (stopAction)
		{
			mPersonasManager.stopPersonas();
		}
		else if (T.race("SCRIPT"))
		{
			T.race("SCRIPT", "GuiSession.scriptCallback(): action event surpressed.");
		}
	}
	
	// Personas helper method to execute the Proxy Event handling
	public boolean handlePersonasProxyWrite(GuiActionEvent actionEvent, boolean hasOnBeforeRefresh)
	{
		boolean retVal = false;
		
		// A pending proxy update takes precedence. The proxy write is posted and the original
		// action is not processed here.
		Runnable proxyUpdateRunnable = mPersonasManager.getProxyManager().proxyUpdateForWrite(actionEvent);
		if (proxyUpdateRunnable != null)
		{
			// Update the GuiElement Proxy
			GuiLocalPersonasRunnableEvent proxyWriteEvent = new GuiLocalPersonasRunnableEvent(this, proxyUpdateRunnable);
			guiEventOccurred(proxyWriteEvent);
			retVal = true;
		}
		else if (hasOnBeforeRefresh)
		{
			// A final copy is needed so the anonymous Runnable can capture the event.
			final com.sap.platin.base.api.event.GuiActionEvent actionEv = actionEvent;
			Runnable eventRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					processActionEventImpl(actionEv);				
				}
			};
			GuiLocalPersonasRunnableEvent actionRunnable = new GuiLocalPersonasRunnableEvent(this, eventRunnable);
			guiEventOccurred(actionRunnable);
			retVal = true;				
			
		}
		
		return retVal;
	}
	
	/**
	 * Both overloads are synchronized on the session, so event lists from different threads do not
	 * interleave.
	 */
	public synchronized void processActionEventImpl(com.sap.platin.base.api.event.GuiActionEvent actionEvent)
	{
		processActionEventImpl(actionEvent, null); 
	}
	
	public synchronized void processActionEventImpl(com.sap.platin.base.api.event.GuiActionEvent actionEvent,
		com.sap.platin.base.api.event.GuiValueChangeEvent preDefinedValueChangeEvent)
	{		
		// The queue is marked locked before any listener, script or event list work starts.
		setEventQueueLocked(true);
		
		// Make sure that even scripting events can trigger the update, if they must
		if (mExecuteStartRequest)
		{
			notifyStartRequestListeners();
			mExecuteStartRequest = false;
			
			// Execute all scripting trigger elements now
			processScriptingEventQueue();
		}
		
		// Only one event list may be open at a time. An action arriving while one is open (for
		// example, re-entered from a guiEventOccurred call further down) is logged and dropped,
		// not queued.
		if (mCurrentEventList == null)
		{
			// no event list was fired up yet. We create it and perform all required steps.

			BasicComponentI eventSource = actionEvent.getEventSource();
			// Only leaf components are repainted. Containers are left as they are.
			if (eventSource instanceof GuiVComponent && !(eventSource instanceof GuiVContainer))
			{
				((GuiVComponent)eventSource).repaint();
			}
	        
			// Lock the GUI against user input
			lockGuiForUser();
	        
			mChanging = true;
	        mBeginUpdateInProcess = true;
	        
	        // Statistics are cleared at the start of each new event list.
	        if (Statistics.isActive())
	        {
	            Statistics.clear();
	        }
	        
	        try
	        {
	            boolean scriptEvent = true;
	            mCurrentEventList = new GuiEventList();
	            // The application-level list is kept only while recording and while the server has
	            // not disabled the connection. The same condition guards every access to that list
	            // below.
	            if (GuiApplication.currentApplication().isRecording() && !getParentInfo().getConnectionRoot().isDisabledByServer())
	            {
	                GuiApplication.currentApplication().createEventList();
	            }
		
	            // Data manager actions skip the XML transfer and script recording, and only the
	            // data manager's own value changes are fired.
	            if (actionEvent instanceof GuiDataMgrAction)
	            {
	                // No XML transfer on dataMgr requests
	                mHaveSentDataMgrAction = true;
	    			scriptEvent = false;
	    			
	    			getDataManager().fireValueChanges(this, true);
	    		}
	            // No XML transfer on Gmux actions either
	            else if (actionEvent instanceof GuiGmuxDataAction || actionEvent instanceof GuiGmuxOkCodeAction)
				{
	    			scriptEvent = false; //No system event scripting callback
	            }
	            else
	            {
                    // set flag for fireValueChanges() that we have a SystemEvent pending.
	    			if (actionEvent instanceof GuiSystemAction)
	                    mSystemEventPending = true;
	                
                    // Find and notify all "changing" controls that have unsent value changes
                    fireValueChanges(this, true);
	    			            
	                // If predefined ValueChangeEvent exist, fire them before xmlChange
                    if (preDefinedValueChangeEvent != null) {
                        guiEventOccurred(preDefinedValueChangeEvent);
                    }

	                // reset flag for fireValueChanges()
	                if (actionEvent instanceof GuiSystemAction)
	                    mSystemEventPending = false;
	                
	                // Add an entry to the history
                    // - Do not add Autocomplete entries to history
                    if (HistoryManager.isHistoryManagerActive() && !(actionEvent instanceof GuiTypeaheadSearchAction))
	                {
	                    HistoryControl.addEntry();
	                    HistoryManager.update(getId());
	                }

	    			if (T.race("PROP")) 
	    				T.race("PROP", "GuiSession.processActionEvent: checking XML:");
	    			
	    			// A failure while collecting XML properties is only logged. The XML string is
	    			// still read and sent if it is not null.
	    			try 
	    			{
	    				notifyXMLListeners(false);
	    			}
	    			catch(Exception e) 
	    			{
	    				T.raceError("GuiSession.processActionEvent: exception caught during collection of xml properties: " + e,e);
	    			}
			         
	    			String xmlString = mXMLManager.getXmlString();
	    			
	                if (T.race("PROP")) 
	                    T.race("PROP", "   " + xmlString);
	
	                    // A null XML string sends no XML change event.
	                    if (xmlString != null) 
	                    {
	                        GuiXMLChange ev = new GuiXMLChange(this, xmlString);
	    					guiEventOccurred(ev);
	    				}
	                scriptEvent = true;
	            }    		    		    	     
	    		
	            // Insert new event to eventList
	    		mCurrentEventList.addEvent(actionEvent);
	            if (GuiApplication.currentApplication().isRecording() && !getParentInfo().getConnectionRoot().isDisabledByServer())
	            {
	                GuiApplication.currentApplication().getEventList().addElement(actionEvent);
	            }        
	    		
	       		if (scriptEvent)
		    	{
	    			// Let the script listeners record the event list.
	                if (GuiApplication.currentApplication().isRecording() && !getParentInfo().getConnectionRoot().isDisabledByServer())
	                {
	                    GuiApplication.currentApplication().recordEventList();
	                }
	    			recordEventList();
		    	}
	
	            // If the event that started the update is a shell-event,
	    		// a system event or a drag relate event,
	            // then we must change the event to a sessionAction 
	            // using the okcode from the original event
                if (actionEvent instanceof GuiShellAction ||
	                actionEvent instanceof GuiSystemAction ||
	                actionEvent instanceof GuiDragRelateMgrAction
                   )
	            {
	    			// The shell, system or drag-relate event is replaced by a session action
	    			// carrying params[0] as its OK code. params[0] must be a String. Otherwise the
	    			// cast throws, the catch below logs it, and the original event stays in the
	    			// list.
	    			Object[] params = actionEvent.getEventParams();
	    			String retCode = (String)params[0];
	                GuiSessionAction sessionAction = new GuiSessionAction(this, retCode);
	                actionEvent = sessionAction;
	                
	                // Now need to remove the last element & replace with the new actionEvent (where the retCode is stored)
	    			mCurrentEventList.removeEventAt(mCurrentEventList.size()-1);
	    	       	mCurrentEventList.addEvent(actionEvent);  	        
	            	if (GuiApplication.currentApplication().isRecording() && !getParentInfo().getConnectionRoot().isDisabledByServer())
	            	{
	                    Vector<GuiEventI> vector = GuiApplication.currentApplication().getEventList(); 
	        
	                    if (vector != null) 
	                    {
	        				vector.removeElementAt(vector.size()-1);
	        				vector.addElement(actionEvent);
	            		}
	            	}            
	            }
	            
	            // If the event is a GuiGmuxDataAction or a GuiGmuxOkCodeAction
	            // then we must hold a boolean value (mIsGraphActive)
	            if (actionEvent instanceof GuiGmuxDataAction || actionEvent instanceof GuiGmuxOkCodeAction)
	            {
	            	Object[] params = actionEvent.getEventParams();
	                // params[1] must be a Boolean. A null or a different type throws, and the
	                // catch below logs it without changing mIsGraphActive.
	                mIsGraphActive = (Boolean)params[1];
	            }
	            
	        }
	        catch (Exception e)
	        {
        		T.raceError("GuiSession.processActionEvent: exception caught" + e,e);
	        }
			
			// Runs even after an exception in the block above, so the list built so far is still
			// handled. Resetting to null afterwards lets the next action open a new list.
			mEventListHandler.handleEventList(mCurrentEventList);
			// even sync event list must be closed.
			mCurrentEventList = null;
		}
		else
		{
			// An event list is already open; the event is dropped.
			T.raceError("GuiSession.processActionEventImpl(): Action event fired while an event list was already open. Event will be dropped.", new Exception("Stracktrace"));
		}
	}
    
    private void processValueChangeEvent(GuiValueChangeEvent valueChangeEvent)
    {
	    if(com.sap.platin.trace.T.race("SES1"))
		    com.sap.platin.trace.T.race("SES1", "GuiSession.processValueChangeEvent");
	    // The event source must be a GuiComponentI, or the cast throws.
	    GuiComponentI evSrc = (GuiComponentI)valueChangeEvent.getEventSource();
		// Personas filters the events preventing them to create an entry in the Event list
        if (evSrc.isPersonasControl())
        {
	        if (!isPersonasProxyReadActive())
	        {
		        mPersonasManager.processValueChangeEvent(valueChangeEvent, mSystemEventPending);
            }
            if (evSrc instanceof GuiVComponent && ((GuiVComponent)evSrc).isPersonasNewControl())
            {
                if (valueChangeEvent instanceof GuiCurrentFocus)
                {
                    requestPersonasFocusFor((GuiVComponent)evSrc);
                }
            }
        }
        else
		{
            if (GuiApplication.currentApplication().isRecording() && !getParentInfo().getConnectionRoot().isDisabledByServer())
            {
                GuiApplication.currentApplication().getEventList().addElement(valueChangeEvent);
            }
            
            // Without recording, a value change with no open event list is ignored. While
            // recording, it is added to the application's list even when no event list is open.
            if (!GuiApplication.currentApplication().isRecording() && mCurrentEventList == null)
	        {
	            // Occurred due to value change outside normal event, ignore the event
	            T.raceError("*** GuiSession.processValueChangeEvent: invocation without previous action event");
	            return;
	        }
	
	        if (mCurrentEventList != null)	// may be != null when recording
	        {
	            mCurrentEventList.addEvent(valueChangeEvent);
	        }
		}
    }
}
