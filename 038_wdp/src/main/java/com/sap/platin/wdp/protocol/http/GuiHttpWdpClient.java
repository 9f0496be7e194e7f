/*
 * Connects a WDP session to an HTTP server and passes the results back to the session layer.
 * Create and open requests are answered locally with built replies. Each outgoing data PDU is sent
 * as one HTTP request to the base URL or to a redirect URL, and a 200 reply's reader is handed on
 * through the data-from-server handler. Other status codes go through doResponseHandling. It
 * resends the PDU after a 301, 302 or 307 redirect, or after a 401 credentials dialog, and
 * otherwise ends the connection with a TYPE_CONNECTION_DESTROY message and an error dialog. The
 * reply handlers and the connection context are used without null checks, so they must be set
 * before requests arrive.
 */
package com.sap.platin.wdp.protocol.http;

import com.sap.components.controls.html.SimpleCoreBrowser;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiCreateReply;
import com.sap.platin.base.protocol.GuiCreateReplyHandlerI;
import com.sap.platin.base.protocol.GuiCreateReplyI;
import com.sap.platin.base.protocol.GuiCreateRequestI;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.base.protocol.security.GuiHostnameVerifier;
import com.sap.platin.base.protocol.security.GuiTrustManager;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.protocol.WdpCloseRequestI;
import com.sap.platin.wdp.protocol.WdpDataFromServer;
import com.sap.platin.wdp.protocol.WdpDataFromServerI;
import com.sap.platin.wdp.protocol.WdpDataToServerI;
import com.sap.platin.wdp.util.Statics;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class GuiHttpWdpClient implements GuiProtocolNetConnectionI {

  // Constants ================================

  // protocol constant
  private static final String HTTP = "http";
  /**
   * Reported as the transport version both in create replies and by getTransportProtocolVersion.
   */
  private static final String HTTP_VERSION = "1.0";

  // the trust manager
  private static boolean mTrustManagerInstalled = false;

  // Constant for ConnectionTimeout:
  private final static int CONNECTION_TIMEOUT = 10*1000;
  
  // Constant for ReadTimeout:
  private final static int READ_TIMEOUT = 10*1000;

  // Membervariables ==========================

  // callback to deliver servers data to caller
  private GuiDataFromServerHandlerI mDataFromServerHandler;

  // callback to deliver create reply respons
  private GuiCreateReplyHandlerI mCreateReplyHandler;

  // the progress monitor
  private GuiProgressMonitorI mProgressMonitor;

  // base URL of HTTP server
  private URL mMyBaseURL = null;
  
  // the requested content protocol
  private GuiProtocolFactory.ContentProtocol mContentProtocol;
  
  /**
   * Base64 credentials passed into every request built here. They come from the URL's user info or
   * from the 401 dialog. Null means no credentials, and the 401 branch treats null as a failed
   * authorization.
   */
  private String mAuthorization;

  // connection id
  private int mConnectionId = -1;

  /**
   * Supplies the "UserAgent", "connectionLanguage" and "connectionId" services, so it must be set
   * before any data or close request.
   */
  private GuiConnectionContext mContext; 

  /**
   * The request currently waiting for a server reply. A close request can disconnect it. It is
   * cleared once its response has been handled.
   */
  private GuiHttpWdpClientRequest mPendingClientRequest;
  
  /**
   * Set once by a close request and never reset. After that, abortConnection still sends the
   * destroy message but shows no dialog.
   */
  private boolean mClosing = false; 

  // Methods ==================================

  // -- constructors ----------------------------------

  /**
   * Constructs a new HTTP-Client with given parameters.
   * 
   * @param httpGate
   *          The HTTP Gate URL.
   */
  public GuiHttpWdpClient(String httpGate, String transportId, int modusId) {
    // Runs before any URL is used, so the first HTTPS request already gets the custom socket
    // factory and hostname verifier.
    installTrustManager();
    try {
      // A malformed gate string throws here and is only traced, which leaves the base URL null and
      // mAuthorization unset.
      setBaseURL(new URL(httpGate));
      if (getBaseURL().getUserInfo() != null
          && getBaseURL().getUserInfo().length() > 0) {
        // The user-info part of the URL ("name:secret") is encoded with the platform default
        // charset and sent as the credentials of later requests.
        mAuthorization = Base64.getEncoder().encodeToString(getBaseURL().getUserInfo().getBytes());
      }
    } catch (Exception e) {
      T.raceError("GuiHttpWdpClient() exception occured: " + e, e);
    }
  }

  /**
   * Sets the host to connect to.
   */
  public void setBaseURL(URL url) {
    // The host:port keys from before and after the change are compared, so a new path on the same
    // host and port never triggers the trust dialog.
    String oldSystemData = getSystemKey();
    mMyBaseURL = url;
    String systemData = getSystemKey();
    // The dialog appears only when the key changed and TRUSTCLASSIFICATION has no entry for the
    // new key.
    if (!systemData.equals(oldSystemData)) {
      Map<String, Object> table = GuiConfiguration
          .getTable("TRUSTCLASSIFICATION");
      if (!table.containsKey(systemData)) {
        // if this server is not yet stored in configuration, ask for trust
        // level

        // get active window
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager()
            .getActiveWindow();

        // show the trust dialog
        new GuiConnection.TrustLevelPanel(
                w instanceof Frame ? (Frame) w : (Frame) null,
                systemData);
      }
    }
  }

  /**
   * Returns the host, a colon and the port, or null when no base URL is set. A missing port is
   * replaced by the scheme default: an http URL for host srv without a port gives "srv:80", and
   * the same URL with ":8000" gives "srv:8000".
   */
  @Override
  public String getSystemKey() {
    String retVal;
    URL url = getBaseURL();
    if (url == null) {
      return null;
    }
    retVal = url.getHost();
    int port = url.getPort();
    if (port == -1) {
      port = url.getDefaultPort();
    }
    retVal += ":" + String.valueOf(port);
    return retVal;
  }

  /**
   * Gets the HTTP server base URL
   * 
   * @return URL of HTTP server
   */
  public URL getBaseURL() {
    return mMyBaseURL;
  }

  public void setConnectionContext(GuiConnectionContext context) {
    mContext = context;
  }

  public String getTransportProtocol() {
    return HTTP;
  }

  public String getTransportProtocolVersion() {
    return HTTP_VERSION;
  }
  
  public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler) {
    mDataFromServerHandler = dataFromServerHandler;
  }

  public void setCreateReplyHandler(GuiCreateReplyHandlerI createReplyHandler) {
    mCreateReplyHandler = createReplyHandler;
  }

  /**
   * Contacts no server. It stores the requested content protocol for all later messages, then
   * replies with transport "http" and "1.0", the request's own content protocol and version, and a
   * null error text.
   */
  public void handleCreateRequest(GuiCreateRequestI createRequest) throws Exception {
    if (T.race("PDU")) T.race("PDU", "GuiHttpWdpClient.handleCreateRequest()");
    
    mContentProtocol = createRequest.getContentProtocol();
    String contentProtocolVersion = createRequest.getContentProtocolVersion();
    
    GuiCreateReplyI createReply = new GuiCreateReply();
    createReply.setTransportProtocol(HTTP);
    createReply.setTransportProtocolVersion(HTTP_VERSION);
    createReply.setContentProtocol(mContentProtocol);
    createReply.setContentProtocolVersion(contentProtocolVersion);
    createReply.setErrorText(null);
    
    mCreateReplyHandler.handleCreateReply(createReply);
  }

  /**
   * Also sends nothing over HTTP. It disables the progress monitor and reports TYPE_SESSION_CREATE
   * with modus id 0, the same id later given to data replies. Handler exceptions are traced and
   * printed, not rethrown.
   */
  public void handleOpenRequest(GuiOpenRequestI openRequest) throws Exception {
    if (T.race("PDU")) T.race("PDU", "GuiHttpWdpClient.handleOpenRequest()");
    
    // make sure the progress monitor is disabled:
    if (mProgressMonitor != null) {
      mProgressMonitor.setEnabled(false);
    }

    // setup a WDPDataFromServer
    int modusId = 0;
    WdpDataFromServerI dataFromServer= new WdpDataFromServer();
    dataFromServer.setContentProtocol(mContentProtocol);
    dataFromServer.setModusId(modusId);
    // open reply
    dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_CREATE);
    
    try {
      mDataFromServerHandler.handleDataFromServer(dataFromServer);
    } catch (Exception e) {
      T.raceError("GuiHttpWdpClient.handleOpenRequest: " + e);
      e.printStackTrace();
    }  
    
  }
  
  /**
   * Marking mClosing first means any abortConnection that follows, for example from a data request
   * failing after its disconnect, sends its destroy message without an error dialog.
   */
  public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception {
    if (T.race("PDU")) T.race("PDU", "GuiHttpWdpClient: " + closeRequest);

    mClosing = true;
    
    // An in-flight request is disconnected instead of posting to the close URL. The cast below
    // makes a close request that is not a WdpCloseRequestI throw out of this method.
    if (mPendingClientRequest != null) {
      mPendingClientRequest.disconnect();
      mPendingClientRequest = null;
    } else {
      String url = ((WdpCloseRequestI)closeRequest).getCloseRequestUrl();
      if (url != null) {
        GuiHttpWdpClientRequest httpClientRequest = new GuiHttpWdpClientRequest(url,
            "POST", mAuthorization, null, (String)mContext.getService("UserAgent"),
            (String)mContext.getService("connectionLanguage"));
        httpClientRequest.setConnectionTimeout(CONNECTION_TIMEOUT);
        httpClientRequest.setReadTimeout(READ_TIMEOUT);
        try {
          // Sends the POST with no body. The returned status is ignored, and failures are only
          // traced, so the destroy message below is still sent.
          httpClientRequest.writeBlob(null);
        } catch (Exception e) {
          T.raceError("GuiHttpWdpClientRequest.handleCloseRequest() exception occured: " + e);
        }
      }
    }
    
    // Sent on every path through this method, with modus id -1, so the handler tears the
    // connection down whether or not the server was reached.
    WdpDataFromServerI dataFromServer= new WdpDataFromServer();
    dataFromServer.setContentProtocol(mContentProtocol);
    dataFromServer.setModusId(-1);
    // close reply
    dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
    
    try {
      mDataFromServerHandler.handleDataFromServer(dataFromServer);
    } catch (Exception e) {
      T.raceError("GuiHttpWdpClient.handleOpenRequest: " + e);
      e.printStackTrace();
    }  
  }

  public void setProgressMonitor(GuiProgressMonitorI progressMonitor) {
    mProgressMonitor = progressMonitor;
  }

  /**
   * Sends one PDU and waits for its reply on the calling thread. Redirect and 401 handling call
   * this method again with the same PDU object, so one call can make several HTTP requests.
   */
  @Override
  public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception {
    // handle PDU if selection
    WdpDataToServerI wdpDataToServer = null;
    if (T.race("PDU")) T.race("PDU", "GuiHttpWdpClient: " + dataToServer);
    
    if (dataToServer instanceof WdpDataToServerI) {
      wdpDataToServer = (WdpDataToServerI)dataToServer;
      // Taken from each PDU so the reply built for it carries the same content protocol.
      mContentProtocol = wdpDataToServer.getContentProtocol();

      // The redirect URL, when one is set, takes priority over the base URL; for a first send it
      // is null.
      String url = (wdpDataToServer.getRedirectUrl() == null) ?
          getBaseURL().toExternalForm() : wdpDataToServer.getRedirectUrl();
      GuiHttpWdpClientRequest httpClientRequest = new GuiHttpWdpClientRequest(url,
          wdpDataToServer.getHttpCommand(), mAuthorization, wdpDataToServer.getHttpHeader(),
          (String)mContext.getService("UserAgent"), (String)mContext.getService("connectionLanguage"));
      // Stored before writing so a close request can disconnect it while the call blocks. Nested
      // redirect or 401 calls overwrite and clear it themselves before this outer call clears it
      // again.
      mPendingClientRequest = httpClientRequest;
      
      // Only the first send of a user round trip is stamped, not its redirect follow-ups. The
      // "connectionId" service is unboxed from an Integer here, so a missing service throws.
      if (!wdpDataToServer.isRedirect()) {
        // Set this Block Write to ProfileData if we are not in a
        // redirection (anyway Block Write is not relevant to ProfileData)
        int connectionId = (Integer)mContext.getService("connectionId");  
        GuiProfileData pd = GuiProfileData.getProfileData(connectionId, 0);
        pd.stampBlockWrite();
      }

      try {
        // writeBlob returns the HTTP status code. The server data must be a byte array, or null as
        // in a redirect GET.
        int response = httpClientRequest.writeBlob((byte[])wdpDataToServer.getServerData());

        switch (response) {
          case HttpURLConnection.HTTP_OK :
            {
              // A 200 reply is wrapped as TYPE_SESSION_DATA with the response reader.
              WdpDataFromServerI dataFromServer = readDataFromServer(httpClientRequest);
              mDataFromServerHandler.handleDataFromServer(dataFromServer);  
              break;
            }
          default:
            doResponseHandling(response, httpClientRequest, wdpDataToServer);
            break;
        }
      } catch (Exception e) {
        // Any exception is turned into an abort, including one thrown by the data handler. The
        // exception becomes the technical info; it is not a String, so no MIME check is done on
        // it.
        abortConnection("Connection closed.\nServer returned exception:\n"
                + e.toString(), e);
      }

      mPendingClientRequest = null;
    } else {
      // A PDU that is not a WdpDataToServerI is only traced; nothing is sent and the handler gets
      // no reply.
      T.raceError("GuiHttpWdpClient.handleDataToServer() can't cast dataToServer.");
    }
  }

  public void setConnectionId(int connId) {
    mConnectionId = connId;
  }

  public int getConnectionId() {
    return mConnectionId;
  }

  public void cancelRequest(int inSessionId) {
    // @todo following distribute the cancel to each wdpclient need to implemented
    // usually, another thread needs to cancel the blocking wait for reply here
    // note: this does only happen in handleDataToServer, not in create and open
  }

  public void newSession(int inSessionId) {
    // Not possible in HTTP
    if (T.race("PDU")) T.race("PDU", "GuiHttpWdpClient.newSession() ist not available.");
  }

  /**
   * Builds the reply for a 200 response. If getReader throws, the reply becomes
   * TYPE_CONNECTION_DESTROY carrying the exception message, and its modus id is never set.
   */
  private WdpDataFromServerI readDataFromServer(GuiHttpWdpClientRequest httpClientRequest) {
    int modusId = 0;
    WdpDataFromServerI dataFromServer = new WdpDataFromServer();
    dataFromServer.setContentProtocol(mContentProtocol);

    try {
      // The reader is fetched before the type is set, so a failure leaves no half-built data
      // reply.
      Reader reader = httpClientRequest.getReader();
      // data reply
      dataFromServer.setType(GuiDataFromServerI.TYPE_SESSION_DATA);
      dataFromServer.setModusId(modusId);
      dataFromServer.setServerData(reader);
    } catch (Exception e) {
      // close reply
      dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
      dataFromServer.setServerData(e.getMessage());
    }
    return dataFromServer;
  }

  /**
   * Handles all not OK response codes from HTTP server.
   * 
   * @param response
   */
  private void doResponseHandling(int response,
      GuiHttpWdpClientRequest httpClientRequest,
      WdpDataToServerI wdpDataToServer) {

    // Every exception in here is traced and printed, not rethrown. This includes a malformed
    // redirect URL and failures in the nested resends, so none of them reach the caller's catch
    // block.
    try {
      switch (response) {
        // -- Successful: 2xx ------------------------

        case HttpURLConnection.HTTP_ACCEPTED : // 202
        {
          // Request accepted
          // @todo Implement accepted handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          // 2xx codes other than 200 are not processed. Each one is aborted with the server's
          // error output dumped.
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        case HttpURLConnection.HTTP_NOT_AUTHORITATIVE : // 203 new 1.1
        {
          // Request accepted, but not authorative
          // @todo Implement accepted not authorative handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        case HttpURLConnection.HTTP_RESET : // 205 new 1.1
        {
          // Request was successful, do new fill controls
          // @todo Implement reset handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        case HttpURLConnection.HTTP_PARTIAL : // 206  new 1.1
        {
          // Partial content
          // @todo Implement partial content handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        case HttpURLConnection.HTTP_CREATED : // 201
        {
          // Request was successful a new ressource was created, redirect
          // @todo Implement created handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }
          
        case HttpURLConnection.HTTP_NO_CONTENT : // 204
        {
          // no response body
          // @todo do something usefull on this condition

          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }
          
          // -- Redirection: 3xx --------------------------------------------
          
        case HttpURLConnection.HTTP_MULT_CHOICE : // 300
        {
          // Redirect to multiple choices
          // Not to be handled
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        // 307, 301 and 302 share one block: the Location target is resolved and the same PDU is
        // resent as a GET.
        case 307 : // NEW 1.1
        case HttpURLConnection.HTTP_MOVED_PERM : // 301
        case HttpURLConnection.HTTP_MOVED_TEMP : // 302
        {
          // Redirect
          // Redirect response are only with GET and HEAD requests allowed
          // 1.1 adds 307 redirect

          // open new connection with location address
          String redirectUrl = httpClientRequest.getRedirectURL();
          
          // A relative Location is resolved against the current base URL, so it takes the base
          // URL's scheme, host and port.
          if (Statics.isRelativeURL(redirectUrl)) {
            if (T.race("HTTP")) T.race("HTTP", "GuiHttpWdpClient.doResponseHandling() resolve relative url: " + redirectUrl);
            redirectUrl = Statics.resolveRelativeUrl(getBaseURL().toExternalForm(), redirectUrl);
            if (T.race("HTTP")) T.race("HTTP", "   to: " + redirectUrl);
          }
          
          // request the XML client instead of the HTML client
          if (redirectUrl.endsWith("sap.session.client=HtmlClient")) {
            int startIndex = redirectUrl.lastIndexOf("sap.session.client=HtmlClient");
            int endIndex = startIndex + 29;
            String modifiedUrl = redirectUrl.substring(0, startIndex);
            modifiedUrl += "sap.session.client=XmlClient";
            modifiedUrl += redirectUrl.substring(endIndex);
            redirectUrl = modifiedUrl;
          }
          
          // Only a 307 replaces the base URL, so later PDUs without a redirect URL go to the new
          // location, and setBaseURL may ask for trust if host:port changed. A 301 or 302 affects
          // only this PDU.
          if(response == 307) {
            // redirect permanent (xml requests)
            setBaseURL(new URL(redirectUrl));            
          } 
          
          if (T.race("HTTP")) T.race("HTTP", "GuiHttpWdpClient.doResponseHandling(): redirect URL found: " + redirectUrl);
          
          // The PDU becomes a bodyless GET flagged as a redirect, so the nested call skips the
          // block-write stamp. Its redirect URL stays set on the object afterwards.
          wdpDataToServer.setRedirectUrl(redirectUrl);
          wdpDataToServer.setHttpCommand("GET");
          wdpDataToServer.setServerData(null);
          wdpDataToServer.setRedirect(true);
          
          handleDataToServer(wdpDataToServer);
          break;
        }
        // 303 and 305 fall through into the 304 block, so all three are traced and aborted with
        // the error dump.
        case HttpURLConnection.HTTP_SEE_OTHER :  // 303 // NEW 1.1
        case HttpURLConnection.HTTP_USE_PROXY : // 305
          // USE PROXY
          // open with proxy and resend request
          // @todo implement proxy handling
        case HttpURLConnection.HTTP_NOT_MODIFIED : // 304
        {
          // Not modified
          // @todo implement proper caching
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

          // -- Client Error: 4xx ---------------------------------------------

        case HttpURLConnection.HTTP_BAD_REQUEST : // 400
        {
          // Requested Resource bad formed
          // @todo Implement bad request handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }
          
        case HttpURLConnection.HTTP_FORBIDDEN : // 403
        {
          // Forbidden Response
          // @todo implement forbidden handling
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

          // Authorization
        case HttpURLConnection.HTTP_UNAUTHORIZED : // 401 // Authorization required
        {
          // Authorization is required
          if (T.race("HTTP")) T.race("HTTP", "GuiHttpWdpClient.doResponseHandling(): autohorization error. Open dialog...");
          // The dialog result replaces mAuthorization. A non-null value resends the same PDU
          // through handleDataToServer; null aborts with no technical info.
          doAuthorization(httpClientRequest);

          if (mAuthorization != null) {
            // resend request if user clicks OK
            // @todo control maximum number of iterations
            handleDataToServer(wdpDataToServer);
          } else {
            abortConnection("Authorization failed.", null);
          }
          break;
        }

        // These client errors are not retried; each is aborted with the server's error output
        // dumped.
        case HttpURLConnection.HTTP_NOT_FOUND : // 404
        case HttpURLConnection.HTTP_BAD_METHOD : // 405
        case HttpURLConnection.HTTP_NOT_ACCEPTABLE : // 406
        case HttpURLConnection.HTTP_CONFLICT : // 409
        case HttpURLConnection.HTTP_GONE : // 410
        case HttpURLConnection.HTTP_LENGTH_REQUIRED : // 411
        case HttpURLConnection.HTTP_PAYMENT_REQUIRED : // 402 // not supported yet
        case HttpURLConnection.HTTP_PROXY_AUTH : // 407
        case HttpURLConnection.HTTP_ENTITY_TOO_LARGE : // 413
        case HttpURLConnection.HTTP_REQ_TOO_LONG : // 414  // NEW 1.1
        case HttpURLConnection.HTTP_UNSUPPORTED_TYPE : // 415  // NEW 1.1
        case HttpURLConnection.HTTP_CLIENT_TIMEOUT : // 408
        case HttpURLConnection.HTTP_PRECON_FAILED : // 412
         {
          // Report error to user, not to be handled
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;
        }

        // -- Server Error: 5xx -------------------------

        case HttpURLConnection.HTTP_INTERNAL_ERROR : // 500
        // These 5xx codes log only to the "HTTP" trace, not as errors, before the same abort with
        // dump.
        case HttpURLConnection.HTTP_NOT_IMPLEMENTED : // 501
        case HttpURLConnection.HTTP_BAD_GATEWAY : // 502
        case HttpURLConnection.HTTP_UNAVAILABLE : // 503
        case HttpURLConnection.HTTP_GATEWAY_TIMEOUT : // 504 // NEW 1.1
        case HttpURLConnection.HTTP_VERSION : // 505
          // Server internal Error
          // Report error to user, not to be handled
          if (T.race("HTTP")) T.race("HTTP", "GuiHttpWdpClient.doResponseHandling(): internal server error.");
          abortConnectionWithHTTPError(httpClientRequest, response);
          break;

        // -- Default ---------------------------------

        default :
          {
          // Codes not listed above, such as 1xx or 418, are aborted without calling dumpError, so
          // no dump file is named.
          T.raceError("GuiHttpWdpClient.doResponseHandling() unhandeled response code: "
                          + response);
          abortConnection("Fatal HTTP error " + response
                          + " occured. Connection is closed now.", null);
          }
      }
    } catch (Exception e) {
      T.raceError("GuiHttpWdpClient.doResponseHandling() exception occured: " + e);
      e.printStackTrace();
    }
  }
  
  /**
   * dumpError returns two entries: index 0 is the dump file path and index 1 is the technical info
   * shown in the dialog. A null path makes the message read "null", for example "Fatal HTTP error
   * 404 occured. ... logged in "null"".
   */
  private void abortConnectionWithHTTPError(GuiHttpWdpClientRequest httpClientRequest, int response) {
    String[] results = httpClientRequest.dumpError();
    T.raceError("GuiHttpWdpClient.doResponseHandling() " +
        "internal error. Dumping to \"" + results[0] + "\"");
    File f = null;
    if (results[0] != null) {
      f = new File(results[0]);
    }
    abortConnection("Fatal HTTP error " + response
                    + " occured. Connection is closed now.\n The exact "
                    + "error information is logged in\n\""
                    + f
                    + "\"", results[1]);
  }

  
  /**
   * Always sends TYPE_CONNECTION_DESTROY with modus id -1 to the data handler, with the dialog
   * text as server data when present. Before that, the error dialog is shown only when there is
   * text and no close is in progress.
   */
  private void abortConnection(String dialogString, Object technicalInfo) {
    WdpDataFromServerI dataFromServer = new WdpDataFromServer();
    dataFromServer.setContentProtocol(mContentProtocol);
    dataFromServer.setModusId(-1);
    // close reply
    dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
    if (dialogString != null) {
      dataFromServer.setServerData(dialogString);
    }
    try {
      if (dialogString != null && !mClosing) {
        Object technicalInfoObject = technicalInfo;
        // A String that sniffs as text/html is rendered in a SimpleCoreBrowser. Any other String
        // is shown as plain text, and non-String info such as an exception is passed through
        // unchanged.
        if (technicalInfo instanceof String) {
          // we get an String, but maybe we can create a richer display
          // create richer display if html will be returned - otherwise
          // pass the String for simple display
          String mimeType = MimeMagic.getMimeType(((String)technicalInfo).getBytes());
          if ("text/html".equals(mimeType)) {
            technicalInfoObject = new SimpleCoreBrowser();
            ((SimpleCoreBrowser)technicalInfoObject).loadContent((String)technicalInfo);            
          } else {
            technicalInfoObject = technicalInfo;
          }
        }
        // The dialog is parented to the logon frame, whatever window currently has focus.
        Notify.error("Connection aborted.",
                     GuiLogonManager.get().getLogonFrameInstance(),
                     dialogString,
                     null,
                     technicalInfoObject);
      }
      // Runs even when the dialog was skipped, so the session layer learns of every abort.
      mDataFromServerHandler.handleDataFromServer(dataFromServer);  
    } catch (Exception e) {
      T.raceError("GuiHttpWdpClient.abortConnection: " + e, e);
    }  
  }
  
  /**
   * Does an authorization with a dialog, sets authorization property.
   */
  private void doAuthorization(GuiHttpWdpClientRequest httpClientRequest) {
    // The dialog result is stored as is, and the 401 branch reads a null result as a failed
    // authorization.
    GuiHttpAuthorizationDialog theDialog = new GuiHttpAuthorizationDialog();
    theDialog.open();
    mAuthorization = theDialog.getAuthorization();
  }

  /**
   * Installs the TrustManager used by the HTTPClient.
   */
  private void installTrustManager() {
    // Runs at most once per JVM after a success. The defaults set here apply to every
    // HttpsURLConnection the JVM opens later, not only to this class.
    if (!mTrustManagerInstalled) {
      try {
        TrustManager[] tm = new TrustManager[] { GuiTrustManager.getTrustManager() };
        // The context uses the default key managers (null), GuiTrustManager's trust manager and a
        // fresh SecureRandom.
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, tm, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new GuiHostnameVerifier());
        mTrustManagerInstalled = true;
      } catch (Exception e) {
        // On failure, the JVM's default SSL settings stay in place and the flag stays false.
        T.raceError("GuiHttpWdpClient.installTrustManager(): GuiTrustManager could not be instantiated, got exception: " +
                    e.getClass() + ", message =  " + e.getMessage());
      }
    }
  }

}
