package com.sap.platin.wdp.protocol.xml;

import com.sap.platin.base.automation.GuiAutomationCall;
import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationResult;
import com.sap.platin.base.automation.GuiAutomationResultList;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.protocol.BaseReaderI;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiOpenRequest;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolParserI;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.event.WdpPortalRedirectActionEvent;
import com.sap.platin.wdp.protocol.WdpCloseRequest;
import com.sap.platin.wdp.protocol.WdpCloseRequestI;
import com.sap.platin.wdp.protocol.WdpDataFromServer;
import com.sap.platin.wdp.protocol.WdpDataFromServerI;
import com.sap.platin.wdp.protocol.WdpDataToServer;
import com.sap.platin.wdp.protocol.WdpDataToServerI;
import com.sap.platin.wdp.util.Statics;

import java.io.File;
import java.io.Reader;
import java.util.Hashtable;

/**
 *  Parser that translates Web Dynpro XML into automation calls and back.
 *          <br>
 *
 */
public class GuiWebDynproXmlToAutomationParser implements GuiProtocolParserI {

    private GuiAutomationId mConnectionAutoId = null;

    private GuiAutomationId mSessionAutoId = null;

	// 2 Handlers: one for coming data (delegating requests) and one for handling
  // requests (sending data to server).
  private GuiDataFromServerHandlerI mDataFromServerHandler = null;
	private GuiDataToServerHandlerI mDataToServerHandler = null;

    private XMLTranslatorI mXMLTranslator = null;

    private String mRedirectUrl = null;

    // Needed for getting the profile data
    private GuiConnection mConnection = null;

    /**
     * Session state is kept per modus id, but the array has one slot, so only modus id 0 is valid;
     * any other id throws ArrayIndexOutOfBoundsException on the first state read or write.
     */
    private int[] mSessionState = new int [1];


    /**
     * The states form a cycle: create moves NONEXISTING to WAIT_FOR_SESSION_CREATE, the session's
     * first result list moves it to WAIT_FOR_SERVER, session data from the server moves it to
     * WAIT_FOR_RESULT, and the session's reply moves it back to WAIT_FOR_SERVER. Values 2 and 3
     * are not used as states.
     */
    final private int ST_NONEXISTING = 0;
    final private int ST_WAIT_FOR_RESULT = 1;
    final private int ST_WAIT_FOR_SERVER = 4;
    final private int ST_WAIT_FOR_SESSION_CREATE = 5;

    /**
    *  Constructor
    *
    * @throws  Exception
    *
    */
    public GuiWebDynproXmlToAutomationParser()
        throws Exception
    {
        if (T.race("PAR"))
            T.race("PAR", "new GuiWebDynproXmlToAutomationParser");
    }

	/**
	*  Receives data from the server and sends a request to the session.
	*
	* @param   dataFromServer
	* @throws  Exception
    */
    public void
	handleDataFromServer(GuiDataFromServerI dataFromServer)
        throws Exception
    {
    	if (T.race("PDU"))
    	    T.race("PDU", "GuiWebDynproXmlToAutomationParser: " + dataFromServer);

        try
        {
            // Only WDPxml is accepted from the server side; the automation protocol is used only
            // toward the session.
            if (dataFromServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.WDPxml)
            {
                throw new Exception("GuiWebDynproXmlToAutomationParser.handleDataFromServer: " +
    				"invalid protocol '" + dataFromServer.getContentProtocol() + "'");
            }

            processDataFromServer(dataFromServer.getModusId(), dataFromServer.getType(),
                dataFromServer.getServerData(), dataFromServer.getCookie());
        }
        catch (Exception e)
        {
            // Every failure in processing, including a wrong protocol, is turned into a connection
            // destroy (type 3) carrying the exception message. It is passed to the session handler
            // on the same object, so its original type and data are overwritten.
            T.raceError("GuiWebDynproXmlToAutomationParser.handleDataFromServer() exception occured: " + e);
            // type 3: connection destroy
            dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
            dataFromServer.setServerData(e.getMessage());
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        }
    }

	/**
	*  Handles data from the session that is to be sent to the server.
	*
	* @param   dataToServer
	* @throws  Exception
	*
    */
	public void
	handleDataToServer(GuiDataToServerI dataToServer)
        throws Exception
    {
        if (T.race("PDU"))
            T.race("PDU", "GuiWebDynproXmlToAutomationParser: " + dataToServer);

        // Only the automation protocol is accepted from the session side; the XML protocol is used
        // only toward the server.
        if (dataToServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.automation)
        {
            throw new Exception ("GuiWebDynproXmlToAutomationParser.handleDataToServer: " +
				"invalid protocol '" + dataToServer.getContentProtocol() + "'");
        }

        Object serverData = dataToServer.getServerData();
        int modusId = dataToServer.getModusId();

        if (serverData instanceof GuiAutomationResultList)
        {
        	// The first reply to session create is the list with the session
        	// object.
            if (mSessionState[modusId] == ST_WAIT_FOR_SESSION_CREATE)
            {
                handleSessionCreate(modusId,(GuiAutomationResultList)serverData);
            }
            else
            {
            	// Just forward the results but check the session state.
            	if (mSessionState[modusId] != ST_WAIT_FOR_RESULT)
            	{
    	        	T.raceError("GuiWebDynproXmlToAutomationParser.handleDataToServer: " +
	                "Warning: illegal session state " + mSessionState[modusId] + " for results");
            	}

				processAutomationResultList(modusId, (GuiAutomationResultList)serverData);

                // ST_WAIT_FOR_RESULTS -> ST_WAIT_FOR_SERVER
        		mSessionState[modusId] = ST_WAIT_FOR_SERVER;
			}
		}
		else if (serverData instanceof GuiEventList)
		{
                // Events are accepted in any state; the state is forced to WAIT_FOR_SERVER with no
                // check of the state before.
                processEventList(modusId, (GuiEventList)serverData);

                // ST_WAIT_FOR_RESULTS -> ST_WAIT_FOR_SERVER
        		mSessionState[modusId] = ST_WAIT_FOR_SERVER;
		}
		else if ((serverData == null))
		{
            // A null request asks for reading data from the server
			if (mSessionState[modusId] == ST_WAIT_FOR_SESSION_CREATE)
			{
                // Reply to the session creation: wait for the result list
                // of the new session.
				if (T.race("PDU"))
					T.race("PDU", "   was SESSION_CREATE reply. just wait for the next ARL from the session instanciation.");
			}
			else
			{
				// Send a simple get to the server
                forwardXmlData (modusId, null, "GET");
			}
		}
		else
		{
			throw new Exception("GuiWebDynproXmlToAutomationParser.handleDataToServer: " +
				"illegal request type '" + serverData.getClass().getName() + "'");
		}
    }

	//
	// GuiProtocolParserI interface
	//

	/**
	*  Returns content protocol identifier
	*
	* @return  content protocol ID
	*
	*/
	public GuiProtocolFactory.ContentProtocol getContentProtocol()
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.getContentProtocol(): WDPxml");
		return GuiProtocolFactory.ContentProtocol.WDPxml;
	}

	/**
	*  Returns content protocal version
	*
	* @return  content protocal version
	*
	*/
	public String
	getContentProtocolVersion()
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.getContentProtocolVersion(): 0.1");
		return "0.1";
	}


	/**
	* Configure the protocol/parser
	*
	* @param parserInfo GuiAutomationId on the Connection
	* @param codePage not used
	* @param contentEncoding not used  
	* @throws Exception wrong parserInfo object(s)
	*
	*/
	public void
	configure(Object parserInfo,
			  int codePage, // not used
			  String contentEncoding) // not used
        throws Exception
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.configure(): " +
					   "parserInfo: " + parserInfo +
					   " codePage: " + codePage +
					   " contentEncoding: " + contentEncoding);

		// A null parserInfo fails the instanceof check, and then getClass() in the message throws
		// NullPointerException instead of the intended exception.
		if (parserInfo instanceof GuiAutomationId)
		{
			mConnectionAutoId = (GuiAutomationId)parserInfo;
		}
		else
		{
			throw new Exception("GuiWebDynproXmlToAutomationParser.<init>: " +
					"illegal parser info type '" + parserInfo.getClass().getName() + "'");
		}
	}

	/**
	*  Sets data from server handler
	*
	* @param   dataFromServerHandler
	*
	*/
    public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.setDataFromServerHandler(): " + dataFromServerHandler);
		mDataFromServerHandler = dataFromServerHandler;
	}

	/**
	*  Sets data to server handler
	*
	* @param   dataToServerHandler
    */
    public void
	setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandler)
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.setDataToServerHandler(): " + dataToServerHandler);
		mDataToServerHandler = dataToServerHandler;
	}


	//
	// Middleware interface
	//

	/**
     * Creates application-server-specific open request object.
     * @return open request
     */
    public GuiOpenRequestI
	createOpenRequest(BasicConnectionDocument connectionDocument) 
		throws Exception
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.createOpenRequest()");
		GuiOpenRequestI openRequest = new GuiOpenRequest();
		openRequest.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);
        openRequest.setConnectionDocument(connectionDocument);
        return openRequest;
    }

    /**
     * Creates application-server-specific close request object
	 * that can be sent to the application server when the connection
	 * shall be closed.
     * @return close request
     */
    public GuiCloseRequestI
	createCloseRequest()
		throws Exception
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.createCloseRequest()");
		WdpCloseRequestI closeRequest = new WdpCloseRequest();
		closeRequest.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);
        // With no redirect URL yet, the close request is sent with a null URL.
        String url = mRedirectUrl;

		// Build a logoff URL out of the redirect URL
        if (mRedirectUrl != null)
        {
			int index = mRedirectUrl.indexOf("sap.session.client=XmlClient");
			if (index != -1)
			{
				url = mRedirectUrl.substring(0,
                    mRedirectUrl.indexOf("sap.session.client=XmlClient"));
			}
			else
			{
				url += "&";
			}
            url += "sap.session.cmd=close&sap-sessioncmd=USR_LOGOFF";
		}

		closeRequest.setCloseRequestUrl(url);
 		return closeRequest;
    }

    /*
    *  Dispatches a request from the server by its type.
    *
    * @param   type  type of request (create, destroy, data, connection destroy)
    * @param   data  data of the request
    *
    */
    private void
    processDataFromServer(int modusId, int type, Object data, Object cookie)
        throws Exception
    {
        // The type codes 0 to 3 match the ones this class itself sets on data sent to the session:
        // 0 create, 1 destroy, 2 data, 3 connection destroy.
        switch (type)
        {
            case 0: // session create
                if (mSessionState[modusId] != ST_NONEXISTING)
                {
                    T.raceError("GuiWebDynproXmlToAutomationParser.sendDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for create");
                }
                // The state is set after forwarding, and the session's replies arrive later
                // through handleDataToServer, which checks for WAIT_FOR_SESSION_CREATE. If the
                // handler answers synchronously during this call, the reply sees the old state.
                forwardSessionCreate(modusId, data);

                // ST_NONEXISTING -> ST_WAIT_FOR_SESSION_CREATE
                mSessionState[modusId] = ST_WAIT_FOR_SESSION_CREATE;
                break;
            case 1: // session destroy
                if (mSessionState[modusId] == ST_NONEXISTING)
                {
                    T.raceError("GuiWebDynproXmlToAutomationParser.sendDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for destroy");
                }
                forwardSessionDestroy(modusId);
                // ??? -> ST_NONEXISTING
                mSessionState[modusId] = ST_NONEXISTING;
                break;
            case 2: // session data
                if (mSessionState[modusId] == ST_NONEXISTING || mSessionState[modusId] == ST_WAIT_FOR_RESULT)
                {
                    T.raceError("GuiWebDynproXmlToAutomationParser.sendDataFromServer: " +
                        "Warning: illegal session state " + mSessionState[modusId] + " for session data");
                }
                processSessionData(modusId, data, cookie);
                // ST_WAIT_FOR_SERVER -> ST_WAIT_FOR_RESULTS
                mSessionState[modusId] = ST_WAIT_FOR_RESULT;
                break;
            case 3: // connection destroy
                // Here data must be a String, the error text; any other type throws
                // ClassCastException.
                forwardConnectionDestroy(modusId, (String)data);
                break;
            default:
                T.raceError("GuiWebDynproXmlToAutomationParser.sendDataFromServer: " +
    				"illegal request type '" + type + "'");
                break;
            }
    }

    /**
    *  Translates XML session data into an automation call list and
    *  forwards it to the session.
    *
    * @param   serverData  reader of the server data
    * @param   cookie      web archive path, may be null
    *
    */
    private void
    processSessionData(int modusId, Object serverData, Object cookie)
        throws Exception
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.processSessionData()");
        if (serverData instanceof Reader)
        {
			GuiAutomationCallList ACL = null;

			// This needs setConnection to have been called first, otherwise mConnection is null.
			GuiProfileData pd = GuiProfileData.getProfileData(mConnection.getConnectionId(), 0);
			pd.stampBlockReceived();
			pd.stampBlockParsing();

			// The comparison is case sensitive and uses only these exact upper-case forms. Any
			// other content type leaves ACL null, which leads to the dump and exception below. A
			// null content type throws NullPointerException.
			String str = ((BaseReaderI)serverData).getContentType();
			if (str.equals("TEXT/XML") || str.equals("APPLICATION/VND.SAP.WEBDYNPRO"))
				{
			    // The translator is created lazily with the session id that is current at that
			    // moment, so it is built once and reused for later pages. processSessionData must
			    // therefore not run before the session create result has set mSessionAutoId.
			    if (mXMLTranslator == null)
                    mXMLTranslator = new XMLTranslatorAdvanced(mSessionAutoId, mConnection);

			    ACL = new GuiAutomationCallList();
				// setWebArchivePath is placed first in the list so that the session has the
				// archive path before the translated calls run.
				if (cookie != null)
				{
			        GuiAutomationCall call = new GuiAutomationCall(mSessionAutoId, "setWebArchivePath",
			            1, 1);
	                call.addParameter(cookie);
	                ACL.addAutomationCall(call);
				}

				// The translator also determines the redirect URL for further requests
				mXMLTranslator.XMLtoACL(ACL, (Reader)serverData);
				// The redirect URL is refreshed after every page. It is used later as the target
				// of GETs and POSTs, as the base for resolving relative URLs, and for the logoff
				// URL.
				mRedirectUrl = mXMLTranslator.getRedirectUrl();
			}

			if (ACL != null)
			{
                forwardAutomationCallList(modusId, ACL);
			}
            else
            {
 				// The file name is relative, so the dump goes to the current working directory and
 				// is overwritten by each failure.
 				String filename = "WrongContentFromServer.txt";
				File fout = new File (filename);
            	T.raceError("GuiWebDynproXmlToAutomationParser.processSessionData() " +
            	    "no XML content available. Content is: " + str + ". Dump content to: " + fout.getAbsolutePath());
				((BaseReaderI)serverData).dumpContent(filename);
				// Show HTML content in a frame for debugging
				if (str.toUpperCase().equals("TEXT/HTML"))
					Statics.showURLinFrame("file://" + fout.getAbsolutePath(), null, null);

            	throw new Exception ("GuiWebDynproXmlToAutomationParser.processSessionData() " +
            	    "no XML content available. Content is: " + str + ".\n" + "Dump content to: " + fout.getAbsolutePath());
            }
        }
        else
        {
            throw new Exception("GuiAutomationToXmlParser.processSessionData: " +
				"illegal session data type '" + serverData.getClass().getName() + "'");
        }
    }
	
    private void
    processAutomationResultList(int modusId, GuiAutomationResultList automationResultList)
        throws Exception
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.processAutomationResultList("+modusId+")");

        // With the PAR1 trace off, the results are not examined at all; only the profile timestamp
        // is recorded.
        GuiAutomationResult[] automationResults = automationResultList.getAutomationResults();

		if (T.race("PAR1"))
		{
			for(int i=0; i< automationResults.length; i++)
			{
			    if (automationResults[i] == null)
			        T.race("PAR1", "    GuiWebDynproXmlToAutomationParser: automationResult[" + i + "] = (void)");
			    else if (automationResults[i].getReturnCode() == 0)
				    T.race("PAR1", "    GuiWebDynproXmlToAutomationParser: automationResult[" + i + "] = " +
					    automationResults[i].getResultObject());
			    else
				    T.race("PAR1", "    GuiWebDynproXmlToAutomationParser: automationResult[" + i + "] = *** " +
					    automationResults[i].getExceptionText());
		 	}
        }

		GuiProfileData pd = GuiProfileData.getProfileData(mConnection.getConnectionId(), 0);
		pd.stampResultParsing();

    }

    private void
    processEventList(int modusId, GuiEventList eventList)
        throws Exception
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.processEventList("+modusId+")");

        GuiExternalEvent[] events = eventList.getEvents();

		if (T.race("PAR1"))
		{
			for(int i=0; i< events.length; i++)
			{
			    T.race("PAR1", "    GuiWebDynproXmlToAutomationParser: event["+i+"] = " + events[i]);
		 	}
        }

		// FORM requests are sent as HTTP forms
        if (eventList.isHTTPFormRequest())
        {
            byte httpBody[] = null;
            Hashtable<String,String> httpHeader = new Hashtable<String,String>();

            // Only events[0] is inspected, so an empty event array throws here. A portal redirect
            // carries url, method and params at event parameter indexes 0, 1 and 2.
            if (events[0] instanceof WdpPortalRedirectActionEvent)
            {
				String url = (String) (events[0].getEventParams())[0];
				String method = (String) (events[0].getEventParams())[1];
				String params = (String) (events[0].getEventParams())[2];

            	// For a GET, the params are appended after "?", for example "x.jsp" with params
            	// "a=1" becomes "x.jsp?a=1". This assumes the URL has no query yet.
            	if (method.toUpperCase().equals("GET"))
				{
            		// GET may have parameters, need to add a ? to the existing url
                    httpHeader.put ("Content-Type",  "application/x-www-form-urlencoded");
					url += "?" + params;

                    // Resolve a relative url against the actual redirect URL
                    if (Statics.isRelativeURL(url))
                    {
                        // A relative URL is resolved against the current redirect URL, and the
                        // result becomes the new target, which forwardHttpForm then sends as the
                        // redirect URL.
                        String totalUrl = Statics.resolveRelativeUrl(mRedirectUrl, url);
                        mRedirectUrl = totalUrl;
					}
                    else
					{
                        mRedirectUrl = url;
					}
				    // Modus id 0 is hard-coded for these requests, matching the one-slot session
				    // state array.
				    forwardHttpForm(0, httpHeader, httpBody, "GET");
				}
				else
				{
                    // do POST, the parameters go into the body
                    httpHeader.put ("Content-Type",  "application/x-www-form-urlencoded");

                    // Resolve a relative url against the actual redirect URL
                    if (Statics.isRelativeURL(url))
                    {
                        String totalUrl = Statics.resolveRelativeUrl(mRedirectUrl, url);
                        mRedirectUrl = totalUrl;
					}
                    else
					{
                        mRedirectUrl = url;
					}

                    // The body is encoded with the platform default charset.
                    httpBody = params.getBytes();
				    forwardHttpForm(0, httpHeader, httpBody, "POST");
				}
	  		}
            else
            {
                // This branch needs mXMLTranslator to be non-null, which means a page must already
                // have been translated; otherwise it throws NullPointerException. A null body
                // sends a POST with no data.
                String body = mXMLTranslator.toHTTPForm(events, httpHeader);
                if (body != null)
                    httpBody = body.getBytes();
                // POST is used always
		        forwardHttpForm(0, httpHeader, httpBody, "POST");
            }
		}
		else if (mXMLTranslator != null)
	  	{
	  	    // Translate the events to XML and send them
	  	    byte xmlBlob [] = mXMLTranslator.toXML(events);
	    	forwardXmlData (0, xmlBlob, "POST");
        }
        else
        {
            T.raceError("GuiWebDynproXmlToAutomationParser.processEventList() no XML translator found");
        }

    }


    /**
	*  Sends an HTTP form request to the server.
	*
	*/
	private void
    forwardHttpForm(int modusId, Hashtable<String,String>httpHeader, byte [] httpBody, String httpCommand)
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.forwardHttpHeader()");
		WdpDataToServerI dataToServer = new WdpDataToServer();
		dataToServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);

        dataToServer.setModusId(modusId);
		// This first setServerData is overwritten three lines below by httpBody.
		dataToServer.setServerData(null);
		dataToServer.setHttpCommand(httpCommand);
        dataToServer.setHttpHeader(httpHeader);
        dataToServer.setServerData(httpBody);
			// If this is a redirect, the url is set here otherwise this
			// is just null
        dataToServer.setRedirectUrl(mRedirectUrl);

		try
		{
            // The session state has already moved to WAIT_FOR_SERVER, so a send failure is
            // reported back to the session as a connection destroy.
            mDataToServerHandler.handleDataToServer(dataToServer);
        }
        catch (Exception e)
        {
            T.raceError("GuiWebDynproXmlToAutomationParser.forwardHttpHeader: " + e);
            forwardConnectionDestroy(modusId, e.getMessage());
        }
    }

	/**
	*  Sends XML data to the server.
	*
	*/
	private void
    forwardXmlData(int modusId, byte[] serverData, String httpCommand)
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.forwardXmlData()");
		WdpDataToServerI dataToServer = new WdpDataToServer();
		dataToServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);

        dataToServer.setModusId(modusId);
        dataToServer.setServerData(serverData);
		dataToServer.setHttpCommand(httpCommand);
		// If this is a redirect, the url is set here otherwise this
		// is just null
        dataToServer.setRedirectUrl(mRedirectUrl);

		try
		{
            mDataToServerHandler.handleDataToServer(dataToServer);
        }
        catch (Exception e)
        {
            T.raceError("GuiWebDynproXmlToAutomationParser.forwardXmlData: " + e);
        }
    }


    /**
    * Forwards an automation call list to the session.
	*
    */
    public void
	forwardAutomationCallList(int modusId, GuiAutomationCallList ACL)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.forwardAutomationCallList(" + modusId + ")");
        WdpDataFromServerI dataFromServer = new WdpDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);

        dataFromServer.setModusId(modusId);
        // Type 2 makes the session treat the list as session data, which is the same code
        // processDataFromServer uses for data.
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DATA);
        dataFromServer.setServerData(ACL);

        try
        {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        }
        catch (Exception e)
        {
			T.raceError("GuiXmlToAutomationParser.forwardAutomationCallList: " + e);
			e.printStackTrace() ;
        }
    }

    /**
    * Forwards a connection destroy with an error text to the session.
	*
    */
    public void
	forwardConnectionDestroy(int modusId, String errorText)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.forwardConnectionDestroy(" + modusId + ")");
        WdpDataFromServerI dataFromServer = new WdpDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);

        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
        dataFromServer.setServerData(errorText);

        try
        {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        }
        catch (Exception e)
        {
			T.raceError("GuiXmlToAutomationParser.forwardConnectionDestroy: " + e);
			e.printStackTrace() ;
        }
    }

    /*
    *  Sends a session create followed by the automation calls that
    *  instantiate the session.
    *
    * @param   serverData  "createConsoleWindow" to also create a console window
    *
    */
    public void
	forwardSessionCreate(int modusId, Object serverData)
    {
        if (T.race("PDU"))
            T.race("PDU", "   send a SESSION_CREATE and SESSION_DATA with a ACL for session creation.");

        WdpDataFromServerI dataFromServer = new WdpDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);

        dataFromServer.setModusId(modusId);
        // The create notice carries no data. The calls that actually instantiate the session
        // follow in a separate type 2 message, whose results come back as the result list that
        // handleSessionCreate expects.
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_CREATE);

        try
        {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        }
        catch (Exception e)
        {
			T.raceError("GuiWebDynproXmlToAutomationParser.forwardSessionCreate: " + e);
			e.printStackTrace() ;
        }

		// Build a Faked - Infrastructure for creation of the session
		GuiAutomationCallList ACL = createSessionACL(serverData);
		WdpDataFromServerI fakeDataFromServer = new WdpDataFromServer();
        fakeDataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);

        fakeDataFromServer.setModusId(modusId);
        fakeDataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DATA);
        fakeDataFromServer.setServerData(ACL);

        try
        {
            mDataFromServerHandler.handleDataFromServer(fakeDataFromServer);
        }
        catch (Exception e)
        {
			T.raceError("GuiWebDynproXmlToAutomationParser.forwardSessionCreate: " + e);
			e.printStackTrace() ;
        }

        // End of faking

    }


   public void
    processConnectionDestroy(int modusId, String errorText)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.processConnectionDestroy()");
        forwardConnectionDestroy(modusId, errorText);
    }

    public void
    forwardSessionDestroy(int modusId)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.forwardSessionDestroy(" + modusId + ")");
        WdpDataFromServerI dataFromServer = new WdpDataFromServer();
        dataFromServer.setContentProtocol(GuiProtocolFactory.ContentProtocol.automation);

        dataFromServer.setModusId(modusId);
        dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DESTROY);

        try
        {
            mDataFromServerHandler.handleDataFromServer(dataFromServer);
        }
        catch (Exception e)
        {
			T.raceError("GuiWebDynproXmlToAutomationParser.forwardSessionDestroy: " + e);
			e.printStackTrace() ;
        }
    }

    /**
    *  Not used by this parser; only traced.
    *
	* @param   id
	*
	*/
	public void
	setConnectionId(int id)
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.setConnectionId()");
	}

    public void setContentEncoding(String contentEncoding)
    {
    }


    /**
    *  Set the connection object
    *
	* @param   connection
	*
	*/
	public void
	setConnection(GuiConnection connection)
	{
		mConnection = connection;
	}

	public int
	getConnectionId()
	{
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.getConnectionId()");
		// This always returns -1; the connection id used for profiling comes from mConnection
		// instead.
		return -1;
	}

	//
	// Application-server-specific make session and connections
	//
    private GuiAutomationCallList
	createSessionACL(Object serverData)
	{
        // create default session
        GuiAutomationCallList ACL = new GuiAutomationCallList();
        // The id -2 is the target of the createObject call; what it denotes is left to the session
        // side.
        GuiAutomationId createId = new GuiAutomationId(-2);

	   GuiAutomationCall call = new GuiAutomationCall(createId, "createObject",
				1, 1);
		call.addParameter("java:com.sap.platin.wdp.session.WdpSession");
		ACL.addAutomationCall(call);

		// Create the session environment for the connection
	    GuiAutomationCall envCall = new GuiAutomationCall(call, "createSessionEnvironment",
				1, 1);
	    envCall.addParameter(mConnectionAutoId);
		ACL.addAutomationCall(envCall);

		// Any serverData that is not a String throws ClassCastException here; null means no
		// console window.
		if ((serverData != null) && (((String)serverData).equals("createConsoleWindow")))
		{
		    GuiAutomationCall consoleCall = new GuiAutomationCall(call, "createConsoleWindow",
    				0, 1);
            ACL.addAutomationCall(consoleCall);
        }

		return ACL;
	}

    /**
    *  Reply of the session has confirmed the session creation
    *
	* @param   automationResultList  results of the session creation
	*
	*/
    public void
	handleSessionCreate(int modusId, GuiAutomationResultList automationResultList)
    {
        if (T.race("PAR"))
            T.race("PAR", "GuiWebDynproXmlToAutomationParser.handleSessionCreate("+modusId+")");

    // The state is set to WAIT_FOR_SERVER before the GET is sent, so a reply that arrives during
    // forwardXmlData sees the correct state.
    processSessionARL(modusId, automationResultList);

    // ST_WAIT_FOR_SESSION_CREATE -> ST_WAIT_FOR_SERVER
    mSessionState[modusId] = ST_WAIT_FOR_SERVER;

    forwardXmlData(modusId, null, "GET");
    }

	/**
	*  Takes the session automation id from the result list
	*
	* @param   automationResultList  results of the session creation
	*
	*/
	private void
    processSessionARL(int modusId, GuiAutomationResultList automationResultList)
    {
        GuiAutomationResult[] results = automationResultList.getAutomationResults();


                                // Create the mSessionAutoId
                                mSessionAutoId = (GuiAutomationId) (results[0].getResultObject());
    }

}
