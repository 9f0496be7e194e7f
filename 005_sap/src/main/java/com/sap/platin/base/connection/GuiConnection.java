/*
 * Connects one backend system for a desktop GUI client by joining a transport connection (the net
 * connection) to a content parser, and dispatches the parsed automation data to per-session
 * processors keyed by modus id. open builds the chain net connection → connection multiplexer →
 * parser → connection multiplexer → this object, and sends a create request; handleCreateReply
 * then sends the open request and starts the multiplexer. Sessions are child components held by a
 * container delegate, and their state changes decide when the connection destroys itself. close
 * runs closeImpl on a daemon thread that polls until cleanUp sets CONNECTION_STOPPED. The class
 * also tracks temporary files to delete, offers an embedding facade for hosts, and holds a
 * trust-level dialog.
 */
package com.sap.platin.base.connection;

import com.sap.platin.base.api.BasicComponentAutoI;
import com.sap.platin.base.api.GuiApplicationAutoI;
import com.sap.platin.base.api.GuiConnectionAutoI;
import com.sap.platin.base.api.GuiConnectionProxyI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.application.GuiApplicationComponentI;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationProcessor;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicContainerImpl;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerPoolI;
import com.sap.platin.base.cfw.event.GuiLocalConnCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalConnDeleteEvent;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.GuiLogonProgressWindow;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiCreateReplyHandlerI;
import com.sap.platin.base.protocol.GuiCreateReplyI;
import com.sap.platin.base.protocol.GuiCreateRequest;
import com.sap.platin.base.protocol.GuiCreateRequestI;
import com.sap.platin.base.protocol.GuiDataFromServer;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiJniBlobUserI;
import com.sap.platin.base.protocol.GuiMultiplexer;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.base.protocol.GuiProtocolParserI;
import com.sap.platin.base.protocol.GuiProtocolProcessorI;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.scripting.javaScript.GuiScriptHandlerI;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.session.GuiWdpSessionI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * GuiConnection brings together the net connection (transport) and the parser (content).
 **/
public class GuiConnection extends BasicComponent implements BasicContainerI,
                                                             GuiConnectionAutoI,
                                                             GuiScriptHandlerI,
                                                             GuiConnectionRootI,
                                                             GuiDataFromServerHandlerI,
                                                             GuiDataToServerHandlerI,
                                                             GuiCreateReplyHandlerI,
                                                             GuiEventListHandlerPoolI,
                                                             GuiLockListener,
                                                             GuiApplicationComponentI,
                                                             GuiConnectionProxyI {
  // connection state: open for sessions
  public static final int        CONNECTION_STARTED          = 0;
  // connection state: waiting for sessions to terminate
  public static final int        CONNECTION_CLOSING          = 1;
  // connection state: all sessions control ok -> can be deleted
  public static final int        CONNECTION_STOPPED          = 2;

  /**
   * Shared router for traffic in both directions between the net connection, the parser and this
   * object; closeImpl and destroyNetConnectionAndParser treat null as "already closed".
   */
  private GuiMultiplexer         mConnectionMultiplexer      = null;
  private GuiProtocolNetConnectionI mNetConnection           = null;
  private GuiProtocolParserI     mParser                     = null;
  /**
   * Guards open against a second call; it is set true at the start of open and not set back to
   * false after the constructor.
   */
  private boolean                mOpened                     = false;

  /**
   * Indexed directly by modus id and sized 8 in the constructor, so ids 0 to 7 are accepted; a
   * larger id makes processDataFromServer throw ArrayIndexOutOfBoundsException, and an empty slot
   * means no live session for that id.
   */
  private GuiMultiplexer[]       mSessionMultiplexers        = null;
  private GuiProtocolProcessorI[] mSessionProcessors         = null;

  /**
   * Kept after open and read for language, codepage, system name, host spec and connection type.
   */
  private BasicConnectionDocument mConnectionDocument        = null;
  /**
   * Strong reference to the host object; getEmbeddingContainer and destroyNetConnectionAndParser
   * both set it back to null.
   */
  private Object                 mEmbeddingContainer         = null;
  /**
   * Created only when the application uses a progress bar, and then handed to the net connection
   * and to every new session processor.
   */
  private GuiProgressMonitorI    mLogonProgressMonitor       = null;

  /**
   * Set by add when a session arrives while mWaitForFirstSession is true, and cleared again in
   * guiUnlocked after the waiting thread is notified.
   */
  private GuiSessionI            mFirstSession               = null;
  private boolean                mWaitForFirstSession        = false;
  /**
   * Starts as true until setDisabledByServer is called.
   */
  private boolean                mDisabledByServer           = true;
  private boolean                mRecordingDisabled          = false;
  private boolean                mScriptingReadOnly          = false;

  /**
   * Identity hash taken once at construction; the same number identifies this connection to the
   * context, net connection, parser and session processors.
   */
  private final int              mConnectionId               = hashCode();

  private String                 mContentEncoding            = null;

  private GuiConnection.EmbeddedConnection mEmbeddedConnection = null;

  private BasicContainerImpl     mContainerDelegate          = null;

  // Stores parameters about this connection for use by other components
  private GuiConnectionContext   mContext                    = null;

  /**
   * Sessions that reported SESSION_CLOSING but not yet SESSION_STOPPED; closeImpl skips them, and
   * the connection destroys itself only when this list is empty.
   */
  private List<GuiSessionI>      mClosingSessions            = new ArrayList<GuiSessionI>();
  /**
   * Private monitor for the wait in waitForSession and the notify in notifyForSession, separate
   * from the connection's own lock.
   */
  private GuiSessionOpenMutex    mSessionOpenMutex           = new GuiSessionOpenMutex();

  private GuiApplication         mApplication                = null;

  /**
   * -1 only until the constructor sets CONNECTION_STARTED; cleanUp later moves it to
   * CONNECTION_STOPPED.
   */
  private int                    mConnectionState            = -1;

  /**
   * Makes createConnectionDestroy send its request at most once per connection.
   */
  private boolean                mConnectionDestroyStarted = false;
  /**
   * Stays false if the server ends the connection before any session was added; then the
   * TYPE_CONNECTION_DESTROY branch destroys this object itself.
   */
  private boolean                mHadASession = false; // were sessions opened already for this connection?

  /**
   * Weak copy of the embedding container that survives getEmbeddingContainer clearing the strong
   * field, so showErrorDialog can still find a parent window.
   */
  private WeakReference<Object>  mEmbeddedContainerRef     = null;

  /**
   * Set by displayConnectionAbortedError and reset in the TYPE_CONNECTION_DESTROY branch, so the
   * "Connection closed" dialog is skipped once after an abort was shown.
   */
  private boolean                mConnectionAbortDisplayed   = false;

  // List of all files, which should be cleaned up, when this connection was closed
  private Set<File>              mCleanupSet                 = new HashSet<File>();
  /**
   * Files cached for this connection; considerForCleanup moves them to mCleanupSet unless they are
   * in mKeepFileSet.
   */
  private Set<File>              mFileSet                    = new HashSet<File>();
  /**
   * Files that must outlive the connection; considerForCleanup drops them from both this set and
   * the cache instead of deleting them.
   */
  private Set<File>              mKeepFileSet                = new HashSet<File>();
  /**
   * Directories that cleanUp removes only if they are empty.
   */
  private Set<File>              mEmptyDirectories           = new HashSet<File>();

  /**
   * Sets up context services, the container delegate and the session arrays; open must still be
   * called before any traffic flows.
   */
  public GuiConnection() {
    if (T.race("CON"))
      T.race("CON", "new GuiConnection");
    setState(CONNECTION_STARTED);
    mContext = new GuiConnectionContext();
    // The language defaults to the JVM locale here; open replaces it when the connection document
    // names a language.
    mContext.setService("connectionId", new Integer(getConnectionId()));
    mContext.setService("connectionLanguage", Locale.getDefault().getLanguage());
    // Children (sessions) are stored by the delegate, and setHost lets it refer back to this
    // connection; cleanUp breaks that link again.
    mContainerDelegate = new BasicContainerImpl();
    mContainerDelegate.setHost(this);
    mOpened = false;
    mSessionMultiplexers = new GuiMultiplexer[8];
    // The processor array is typed GuiAutomationProcessor, so only such processors can be stored
    // in it.
    mSessionProcessors = new GuiAutomationProcessor[8];

    // The rectangle is static, so only the first connection built in the JVM (or any built after
    // it is still null) reads frameWidth and frameHeight; if either is 0 or negative it stays
    // null.
    if (mInitialWindowRect == null) {
      // read initial window rect from GuiConfiguration ...
      int width = GuiConfiguration.getIntValue("frameWidth");
      int height = GuiConfiguration.getIntValue("frameHeight");
      if (width > 0 && height > 0)
        mInitialWindowRect = new GuiRectangle(0, 0, width, height, 3);
    }

  }

  public GuiConnectionContext getConnectionContext() {
    return mContext;
  }

  /**
   * Creates and wires the transport and content objects, then sends the create request; the rest
   * of the opening continues in handleCreateReply. Any failure is reported and everything built so
   * far is torn down.
   */
  public void open(BasicConnectionDocument cDoc) {
    if (T.race("CON"))
      T.race("CON", "GuiConnection.open(" + cDoc.serialize(true) + "," + cDoc.getName() + ")");
    if (mOpened) {
      T.raceError("GuiConnection: already open");
      return;
    }
    mOpened = true;

    // The progress window shows 10 here and 20 once the parser exists.
    if (GuiApplication.isUseProgressBar()) {
      mLogonProgressMonitor = new GuiLogonProgressWindow();
      mLogonProgressMonitor.setVisible(true);
      mLogonProgressMonitor.setValue(10);
    }

    try {
      mConnectionDocument = cDoc;
      
      // An empty language in the document keeps the JVM default set in the constructor.
      if (mConnectionDocument.getLanguage().length() > 0)
        mContext.setService("connectionLanguage", mConnectionDocument.getLanguage());
      // Only for embedded connections: drag-relate mode is 1 for a workplace document, otherwise
      // 0.
      if (hasEmbeddingContainer())
         GuiApplication.setDragRelate(mConnectionDocument.isWorkplace() ? 1 : 0);

      GuiProtocolFactory.TransportProtocol transportProtocol = mConnectionDocument.getTransportProtocol();
      GuiProtocolFactory.ContentProtocol contentProtocol = mConnectionDocument.getContentProtocol();
  
      mConnectionMultiplexer = new GuiMultiplexer("GuiMultiplexer(Connection)");
      mNetConnection = GuiProtocolFactory.createNetConnection(transportProtocol);
      mNetConnection.setConnectionContext(mContext);
      mNetConnection.setConnectionId(getConnectionId());
      mNetConnection.setProgressMonitor(mLogonProgressMonitor);
  
      // obtain the automation id of this connection, which is passed to the parser
      GuiAutomationId connectionId = GuiAutomationDispatcher.getIdByObject(this);
      GuiAutomationDispatcher.destroyObject(this);
  
      // set codepage before the parser is created:
      setContentEncoding(mConnectionDocument.getJavaEncoding());
  
      if (T.race("LOCALE")) {
        T.race("LOCALE", "GuiConnection.open() ContentEncoding: " + getContentEncoding() + ", SAPCodepage: "
            + mConnectionDocument.getCodepage());
        T.race("LOCALE", "GuiConnection.open() connectionDocument: " + mConnectionDocument);
      }
      mParser = GuiProtocolFactory.createAutomationParser(contentProtocol);
      mParser.setConnectionId(getConnectionId());
      mParser.configure(connectionId, mConnectionDocument.getCodepage(), getContentEncoding());
      mParser.setConnection(this);
      
      if (mLogonProgressMonitor != null)
        mLogonProgressMonitor.setValue(20);
      // Inbound path: net connection → connection multiplexer → parser (for the document's content
      // protocol) → multiplexer → this object (automation protocol).
      mNetConnection.setDataFromServerHandler(mConnectionMultiplexer);
      // Outbound path runs the other way: this object → multiplexer → parser (automation) →
      // multiplexer → net connection (document's content protocol).
      mConnectionMultiplexer.setDataToServerHandler(contentProtocol, mNetConnection, false);
  
      mConnectionMultiplexer.setDataFromServerHandler(contentProtocol, mParser, true);
      mParser.setDataToServerHandler(mConnectionMultiplexer);
      mParser.setDataFromServerHandler(mConnectionMultiplexer);
      mConnectionMultiplexer.setDataToServerHandler(GuiProtocolFactory.ContentProtocol.automation, mParser, true);
      mConnectionMultiplexer.setDataFromServerHandler(GuiProtocolFactory.ContentProtocol.automation, this, false);
      mNetConnection.setCreateReplyHandler(this);
      // Java blobs are switched on for whichever side implements GuiJniBlobUserI when the other
      // side does not; when both or neither implement it, nothing changes.
      if ((mParser instanceof GuiJniBlobUserI) && !(mNetConnection instanceof GuiJniBlobUserI)) {
        ((GuiJniBlobUserI) mParser).useJavaBlobs(true);
      }
      if (!(mParser instanceof GuiJniBlobUserI) && (mNetConnection instanceof GuiJniBlobUserI)) {
        ((GuiJniBlobUserI) mNetConnection).useJavaBlobs(true);
      }
  
      // The request carries both protocol names and versions plus the document; the reply comes
      // back to handleCreateReply because this object was registered as create-reply handler.
      GuiCreateRequestI createRequest = new GuiCreateRequest();
      createRequest.setContentProtocol(mParser.getContentProtocol());
      createRequest.setContentProtocolVersion(mParser.getContentProtocolVersion());
      createRequest.setTransportProtocol(mNetConnection.getTransportProtocol());
      createRequest.setTransportProtocolVersion(mNetConnection.getTransportProtocolVersion());
      createRequest.setConnectionDocument(mConnectionDocument);
  
      mNetConnection.handleCreateRequest(createRequest);

    } catch (AccessControlException e) {
      Notify.accessViolation("Access violation while opening connection", e);
      destroyNetConnectionAndParser();
      GuiAutomationDispatcher.destroyObject(this);
    } catch (Exception e) {
      displayError("Connection failed", e.getMessage(), e);
      destroyNetConnectionAndParser();
      GuiAutomationDispatcher.destroyObject(this);
    }

  }
  
  /**
   * this might be used to signal the WDP GUI-Engine that no more sessions can be started
   */
  public void createConnectionDestroy(int session) {
    // The flag is set even when mParser is still null, so a call before the connection is
    // established blocks any later call too.
    if (!mConnectionDestroyStarted) {
      mConnectionDestroyStarted = true;
      if (mParser != null) { //Not null if Connection is already established
        mParser.processConnectionDestroy(session, null);
      }
    }
  }

  /**
   * Shortcut for {@link #displayError(String, String, Object)} when the reason
   * for displaying the error message is a connection's abort. Prevents the same
   * error message from being displayed twice when the connection is closed.
   * @param headline  headline
   * @param errorText   error text
   * @param technicalInfo technical info
   */
  public void displayConnectionAbortedError(String headline, String errorText, Object technicalInfo) { 
    // The flag must be set before the dialog so the later TYPE_CONNECTION_DESTROY for the same
    // abort shows nothing.
    mConnectionAbortDisplayed = true;
    displayError(headline, errorText, technicalInfo);
  }
  
  /**
   * Prefixes the headline with the system name and repeats it as the first line of the text; for
   * system "ABC" and headline "Connect failed" the dialog shows "ABC: Connect failed" and the text
   * "ABC: Connect failed\n" followed by the error text. No colon is added when either part is
   * empty.
   */
  public void displayError(String headline, String errorText, Object technicalInfo) {
    if (headline == null)
      headline = "";
    headline = headline.trim();
    String system = "";
    BasicConnectionDocument doc = getConnectionDocument();
    if (doc != null && doc.getSystemName() != null)
      system = doc.getSystemName();
    if (system.length() > 0 && headline.length() > 0)
      system += ": ";
    headline = system + headline;
    errorText = headline + "\n" + errorText;
    showErrorDialog(headline, errorText, technicalInfo);
  }

  /**
   * Fills in default texts, picks a parent window and shows the error through Notify. A missing
   * error text with no technical info gets a fresh Throwable so the dialog still shows a stack
   * trace.
   */
  public void showErrorDialog(String headline, String errorText, Object technicalInfo) {
    if (headline == null)
      headline = "Connection Error";
    if (errorText == null) {
      errorText = "Unspecified error occurred, no error description was provided.";
      if (technicalInfo == null) {
        // Create a throwable so that there is at least a stack trace displayed in the error dialog.
        Throwable t = new Throwable();
        technicalInfo = t;
      }
    } else {
      errorText = errorText.trim();
    }
    // Parent window order: the active window, then the embedding container (itself a Window, or
    // the window around a Component), then the logon frame.
    Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    if (w == null && mEmbeddedContainerRef != null) {
      // Try to retrieve a valid parent window from the embedding container
      Object o = mEmbeddedContainerRef.get();
      if (o != null) {
        if (o instanceof Window)
          w = (Window) o;
        else if (o instanceof Component)
          w = SwingUtilities.getWindowAncestor((Component) o);
      }
    }
    // The progress window is not used as parent, because destroyNetConnectionAndParser closes it.
    if (w == null || w instanceof GuiLogonProgressWindow)
      w = GuiLogonManager.get().getLogonFrameInstance();
    Notify.error(headline, w, errorText, null, technicalInfo);
  }

  /**
   * waits synchronized until the first session is logged on.
   **/
  public synchronized GuiSessionI waitForFirstSession() throws InterruptedException {
    GuiSessionI firstSession = getSession(0);
    if (firstSession == null) {
      waitForSession();
    }
    return getSession(0);
  }

  /**
   * blocks current thread until the session is available
   */
  public void waitForSession() throws InterruptedException {

    // Returns without waiting when no net connection exists, because no session could arrive to
    // end the wait.
    if (getNetConnection() == null)
      return;
    // The flag tells add to treat the next session as the first session and to watch its GUI lock.
    mWaitForFirstSession = true;
    synchronized (mSessionOpenMutex) {
      // Woken by the single notify in notifyForSession, which guiUnlocked calls once the first
      // session's GUI is unlocked.
      mSessionOpenMutex.wait();
    }
  }

  /**
   * tells a possible waiting thread, that the connection is now available
   */
  public void notifyForSession() {
    // notify wakes just one thread waiting on the mutex.
    synchronized (mSessionOpenMutex) {
      mSessionOpenMutex.notify();
    }
  }

  // ****** implementation of GuiCreateReplyHandlerI *****

  public void handleCreateReply(GuiCreateReplyI createReply) throws Exception {
    if (T.race("PDU"))
      T.race("PDU", "GuiConnection: " + createReply);
    processCreateReply(createReply);
  }

  /**
   * An error text in the reply ends the opening with a dialog and teardown. Otherwise the parser
   * builds the open request from the document, the net connection sends it, and the connection
   * multiplexer starts dispatching.
   */
  private void processCreateReply(GuiCreateReplyI createReply) throws Exception {
    String errorText = createReply.getErrorText();
    if (errorText != null) {
      displayError("Connect failed", errorText, null);
      destroyNetConnectionAndParser();
      GuiAutomationDispatcher.destroyObject(this);
      return;
    }

    GuiOpenRequestI openRequest = mParser.createOpenRequest(mConnectionDocument);
    mNetConnection.handleOpenRequest(openRequest);
    mOpened = true;
    mConnectionMultiplexer.start();
  }

  // ****** implementation of GuiDataFromServerHandlerI *****

  public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception {
    if (T.race("PDU"))
      T.race("PDU", "GuiConnection: " + dataFromServer);
    processDataFromServer(dataFromServer);
  }

  /**
   * Reached from the connection multiplexer only for the automation protocol, so any other
   * protocol is rejected; each PDU type creates, feeds or destroys the session slot at its modus
   * id.
   */
  private void processDataFromServer(GuiDataFromServerI dataFromServer) throws Exception {
    if (dataFromServer.getContentProtocol() != GuiProtocolFactory.ContentProtocol.automation)
      throw new Exception("GuiConnection.processDataFromServer: invalid protocol '"
          + dataFromServer.getContentProtocol() + "'");
    int modusId = dataFromServer.getModusId();
    int type = dataFromServer.getType();
    switch (type) {
      case GuiDataFromServerI.TYPE_SESSION_CREATE : {
        // Each session gets its own processor and multiplexer; outbound data goes processor →
        // session multiplexer → this object's handleDataToServer.
        GuiAutomationProcessor automationProcessor = new GuiAutomationProcessor(modusId, getConnectionId());
        GuiMultiplexer sessionMultiplexer = new GuiMultiplexer("GuiMultiplexer(Session)");
        if (mLogonProgressMonitor != null)
          automationProcessor.setProgressMonitor(mLogonProgressMonitor);
        automationProcessor.setDataToServerHandler(sessionMultiplexer);
        sessionMultiplexer.setDataFromServerHandler(GuiProtocolFactory.ContentProtocol.automation, automationProcessor,
            true);
        sessionMultiplexer.setDataToServerHandler(GuiProtocolFactory.ContentProtocol.automation, this, true);

        mSessionMultiplexers[modusId] = sessionMultiplexer;
        mSessionProcessors[modusId] = automationProcessor;
        // The create PDU itself is forwarded to the new multiplexer before start, so the processor
        // receives it as its first data.
        mSessionMultiplexers[modusId].handleDataFromServer(dataFromServer);
        sessionMultiplexer.start();
        break;
      }
      case GuiDataFromServerI.TYPE_SESSION_DESTROY : {
        GuiSessionI session = getSession(modusId);
        // The existing session is attached as server data so the processor can act on it; the
        // slots are cleared afterwards, so later data for this modus id hits an empty slot.
        dataFromServer.setServerData(session);
        mSessionMultiplexers[modusId].handleDataFromServer(dataFromServer);
        mSessionMultiplexers[modusId].stop();
        mSessionMultiplexers[modusId] = null;
        mSessionProcessors[modusId] = null;
        break;
      }
      case GuiDataFromServerI.TYPE_SESSION_DATA : {
        mSessionMultiplexers[modusId].handleDataFromServer(dataFromServer);
        break;
      }
      // A server-side end of the whole connection: a synthetic TYPE_SESSION_DESTROY is sent
      // through handleDataFromServer for each live slot before the transport is torn down.
      case GuiDataFromServerI.TYPE_CONNECTION_DESTROY: {
        // close all sessions that are still open
        for (int i = 0; i < mSessionMultiplexers.length; i++) {
          if (mSessionMultiplexers[i] != null) {
            GuiDataFromServerI dataFromServerBroadcast = new GuiDataFromServer();
            dataFromServerBroadcast.setModusId(i);
            dataFromServerBroadcast.setContentProtocol(dataFromServer.getContentProtocol());
            dataFromServerBroadcast.setType(GuiDataFromServerI.TYPE_SESSION_DESTROY);
            handleDataFromServer(dataFromServerBroadcast);   
          }
        }
        // The server data is shown as the reason unless an abort dialog was already displayed for
        // this connection.
        if (dataFromServer.getServerData() != null &&
            !mConnectionAbortDisplayed) { // avoid displaying the same error twice
          displayError("Connection closed", String.valueOf(dataFromServer.getServerData()), null);
        }
        mConnectionAbortDisplayed = false;
        destroyNetConnectionAndParser();
        // Without any session no setSessionState call will destroy the connection, so it destroys
        // itself here, unless it has no parent or is already closing.
        if (!mHadASession && getParent() != null && !isClosing()) {   // no session was ever opened: destroy connection object, if we're not already being closed
          GuiAutomationDispatcher.destroyObject(this);
        }
        break;
      }
      default : {
        throw new Exception("GuiConnection.processDataFromServer: invalid type '" + type + "'");
      }
    }

  }

  // ****** implementation of GuiDataToServerHandlerI *****

  public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception {
    if (T.race("PDU"))
      T.race("PDU", "GuiConnection: " + dataToServer);
    // Each outbound PDU takes the more-data indicator of its session; when no session matches the
    // modus id, true is used. After teardown the PDU is dropped silently.
    GuiSessionI session = getSession(dataToServer.getModusId());
    if (session != null)
      dataToServer.setMoreDataIndicator(session.getMoreDataIndicator());
    else
      dataToServer.setMoreDataIndicator(true);
    if (mConnectionMultiplexer != null)
      mConnectionMultiplexer.handleDataToServer(dataToServer);
  }

  // ****** implementation of GuiEventListHandlerPoolI ****

  // interface to the sessions
  public GuiEventListHandlerI getEventListHandler(int modusId) {
    // Returns null for an empty slot or a processor that does not handle event lists.
    if (mSessionProcessors[modusId] instanceof GuiEventListHandlerI)
      return (GuiEventListHandlerI) mSessionProcessors[modusId];
    else
      return null;
  }

  // *********************************************** //

  public GuiApplicationAutoI getApplication() {
    // The parent container is cast without a check, so the parent must implement
    // GuiApplicationAutoI.
    return (GuiApplicationAutoI) getParentContainer();
  }

  public GuiProtocolNetConnectionI getNetConnection() {
    return mNetConnection;
  }

  /**
   * Close this connection.
   * This method is asynchronous. It returns a thread the execution state of which
   * can be tracked by using Thread.isAlive().
   */
  public ConnectionCloseThread close() {
    // start a new thread which cleans up the connections data
    // and blocks until the connection is closed
    ConnectionCloseThread retVal = new ConnectionCloseThread(this);
    retVal.start();
    return retVal;
  }

  /**
   * Returns false only when an embedding listener vetoes the close. With sessions, each one not
   * already closing is asked to close and the connection waits for setSessionState; without
   * sessions it ends the connection directly.
   */
  public synchronized boolean closeImpl() {
    if (mEmbeddedConnection != null && !mEmbeddedConnection.closing()) {
      return false; // They won't let us close this window
    }
    if (T.race("SHUTDOWN")) {
      T.race("SHUTDOWN", "GuiConnection.close: " + this);
    }
    if (mConnectionMultiplexer == null) {
      // connection already closed
      if (T.race("SHUTDOWN")) {
        T.race("SHUTDOWN", "GuiConnection.close: already closed: nothing to do: " + this);
      }
      return true;
    }

    if (T.race("SHUTDOWN")) {
      T.race("SHUTDOWN", this + " Now check for still active sessions ...");
    }

    BasicComponentI components[] = getComponents();
    if (components.length > 0) {
      for (int i = 0; i < components.length; i++) {
        if (components[i] instanceof GuiSessionI) {
          GuiSessionI ses = (GuiSessionI) components[i];
          if (!mClosingSessions.contains(ses)) {
            if (T.race("SHUTDOWN")) {
              T.race("SHUTDOWN", this + " Close session : #" + ses.getModusId());
            }
            ses.close();
          }
        }
      }
      if (T.race("SHUTDOWN")) {
        T.race("SHUTDOWN", this + " All sessions should close by now");
      }
    } else {
      if (T.race("SHUTDOWN")) {
        T.race("SHUTDOWN", this + " GuiConnection.close() No sessions, force connection shutdown.");
      }
      // R3 connections ask the parser for a connection destroy and remove this object at once;
      // other types send a close request through wdpClose.
      if (mConnectionDocument.getConType() == GuiProtocolFactory.ConnectionType.R3) {
        if (!isClosing()) {   //make sure we don't call one of these more than once.
          createConnectionDestroy(0);
          GuiAutomationDispatcher.destroyObjectIgnoringRefCount(this);
        }
      } else {
        wdpClose();
      }
    }
    return true;
  }

  /**
   * Sends the parser's close request and drops the net connection; on an exception the reference
   * stays set and the error is only traced.
   */
  public void wdpClose() {
    if (mNetConnection != null) {
      try {
        GuiCloseRequestI closeRequest = mParser.createCloseRequest();
        mNetConnection.handleCloseRequest(closeRequest);
        mNetConnection = null;
      } catch (Exception e) {
        T.raceError("GuiConnection.close: " + e, e);
      }
    }
  }

  /**
   * Teardown order: embedding listeners first, then the multiplexer stops so no more PDUs are
   * routed, then the progress window, then the close request. All references are nulled even if
   * the close request fails, and hasEmbeddingContainer returns false afterwards.
   */
  private void destroyNetConnectionAndParser() {
    if (T.race("CON"))
      T.race("CON", "GuiConnection.destroyNetConnectionAndParser");
    if (mEmbeddedConnection != null) {
      mEmbeddedConnection.destroying();
    }
    if (mConnectionMultiplexer != null) {
      mConnectionMultiplexer.stop();
    }
    mConnectionMultiplexer = null;

    if (mLogonProgressMonitor != null)
      mLogonProgressMonitor.close();

    mLogonProgressMonitor = null;

    if (mNetConnection != null) {
      try {
        GuiCloseRequestI closeRequest = mParser.createCloseRequest();
        mNetConnection.handleCloseRequest(closeRequest);
      } catch (Exception e) {
        T.raceError("GuiConnection.close: " + e);
        e.printStackTrace();
      }
    }
    mNetConnection = null;
    mParser = null;
    mEmbeddingContainer = null;
  }

  // for tracing ...
  public String toString() {
    return "GuiConnection@" + Integer.toHexString(hashCode());
  }

  /**
   * Runs the script through the global JavaScript handler, independent of this connection's
   * sessions.
   */
  public String processScript(String script) {
    String resultString = GuiJavaScriptEventHandler.processGlobalScript(script);
    return resultString;
  }

  /**
   * set an embedding that contains this GuiConnection.
   *
   * @param embeddingContainer
   *            embedding that contains this GuiConnection.
   */
  public void setEmbeddingContainer(Object embeddingContainer) {
    // Stores the container strongly for hasEmbeddingContainer and getApplet, and weakly for error
    // dialog parenting.
    mEmbeddingContainer = embeddingContainer;
    mEmbeddedContainerRef = new WeakReference<Object>(embeddingContainer);
  }

  /**
   * returns an embedding that contains this GuiConnection.
   *
   * @return embedding that contains this GuiConnection.
   */
  public Object getEmbeddingContainer() {
    // A read that also clears the field, so after the first call hasEmbeddingContainer and
    // getApplet see no container; the weak reference remains.
    Object retVal = mEmbeddingContainer;
    mEmbeddingContainer = null;
    return retVal;
  }

  /**
   * tests if this GuiConnection is embedded.
   *
   * @return the embedding status the GuiConnection.
   */
  public boolean hasEmbeddingContainer() {
    return mEmbeddingContainer != null;
  }

  /**
   * Always forwards to session 0, which must exist.
   */
  public void redirectPortalEvent(Object epcm) {
    getSession(0).redirectPortalEvent(epcm);
  }

  /**
   * Shared by every connection in the JVM, so a size set through one connection applies to all
   * later ones.
   */
  private static GuiRectangle mInitialWindowRect = null;

  /**
   * Get the initial window's size which is described by a GuiRectangle.
   */
  public GuiRectangle getInitialWindowRect() {
    return mInitialWindowRect;
  }

  /**
   * Writes the size to the configuration only when it differs from the stored rectangle, clamped
   * to at least 100 by 50; a 80 x 40 rectangle is saved as 100 x 50 but kept unclamped in the
   * field. A null argument is ignored.
   */
  public void setInitialWindowRect(GuiRectangle rect) {
    if (rect != null) {
      if ( mInitialWindowRect == null
        || rect.width != mInitialWindowRect.width
        || rect.height != mInitialWindowRect.height
        || rect.metric != mInitialWindowRect.metric ) {
        GuiConfiguration.put("frameWidth", Math.max(100, rect.width));
        GuiConfiguration.put("frameHeight", Math.max(50, rect.height));
      }
      mInitialWindowRect = rect;
    }
  }

  /**
   * get the connection string, which gives the host spec, etc.
   *
   * @return string which describes connection
   */
  public String getConnectionString() {
    // Null before open, because the document is set only there.
    String connectionString = null;
    if (mConnectionDocument != null) {
      connectionString = mConnectionDocument.getHostSpec();
    }
    return connectionString;
  }

  /**
   * get connection document that was used for opening connection.
   *
   * @return connection document
   */
  public BasicConnectionDocument getConnectionDocument() {
    return mConnectionDocument;
  }

  /**
   * get the connection description
   *
   * @return string which describes connection
   */
  public String getDescription() {
    String description = null;
    if (mConnectionDocument != null) {
      description = mConnectionDocument.getName();
    }
    return description;
  }

  public String getHostSpec() {
    String hostSpec = null;
    if (mConnectionDocument != null) {
      hostSpec = mConnectionDocument.getHostSpec();
    }
    return hostSpec;
  }

  /**
   * Each R3 session rebuilds its scripting context so it picks up the new server setting; other
   * session types are not touched.
   */
  public void setDisabledByServer(boolean isDisabled) {
    mDisabledByServer = isDisabled;
    BasicComponentI components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof GuiR3SessionI) {
        GuiR3SessionI session = (GuiR3SessionI) components[i];
        session.initScriptingContext();
      }
    }
  }

  public boolean isDisabledByServer() {
    return mDisabledByServer;
  }

  public void setRecordingDisabled(boolean isRecordingDisabled) {
    mRecordingDisabled = isRecordingDisabled;
  }

  public boolean isRecordingDisabled() {
    return mRecordingDisabled;
  }

  public void setScriptingReadOnly(boolean isScriptingReadOnly) {
    mScriptingReadOnly = isScriptingReadOnly;
  }

  public boolean isScriptingReadOnly() {
    return mScriptingReadOnly;
  }

  /**
   * finds GuiSession with the given modus id
   *
   * @param modusId
   *            modus id
   *
   * @return found GuiSession or null, if not found
   */
  public GuiSessionI getSession(int modusId) {

    BasicComponentI components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof GuiSessionI) {
        GuiSessionI session = (GuiSessionI) components[i];
        if (session.getModusId() == modusId)
          return session;
      }
    }
    return null;
  }

  public void guiLocked() {
  }

  /**
   * Called once the first session's GUI unlocks: stops listening, gives that session to the
   * embedding facade, and wakes the thread in waitForSession. It relies on add having set
   * mFirstSession.
   */
  public void guiUnlocked() {
    mFirstSession.removeGuiLockListener(this);
    if (mEmbeddedConnection != null)
      mEmbeddedConnection.setSession(mFirstSession);
    mFirstSession = null;
    notifyForSession();
  }
  
  // BasicContainerI implementation

  public void add(BasicComponentI component) {
    if (T.race("CON1"))
      T.race("CON1", "GuiConnection.add(" + component + ")");
    // Any added component counts as a session for the self-destroy check in processDataFromServer.
    mHadASession = true;
    mContainerDelegate.add(component, -1);
    // Only the first session added after the flag was set is watched; the flag is cleared so later
    // sessions do not replace it.
    if (mWaitForFirstSession && component instanceof GuiSessionI) {
      mFirstSession = (GuiSessionI)  component;
      mFirstSession.addGuiLockListener(this, false);    
      mWaitForFirstSession = false;
    }
    // With an embedding facade, every added component is cast to GuiSessionI so its property
    // changes reach the facade's listeners.
    if (mEmbeddedConnection != null)
      ((GuiSessionI) component).addPropertyChangeListener(mEmbeddedConnection);      
  }

  public boolean contains(BasicComponentI component) {
    return mContainerDelegate.contains(component);
  }

  /**
   * notification of session state change, if last session is deleted,
   * the connection is removed
   *
   * @param session
   *            session whose state changed
   */
  public synchronized void setSessionState(GuiSessionI session) {

    switch (session.getSessionState()) {
      case GuiSessionI.SESSION_STARTED : {
        if (T.race("SHUTDOWN"))
          T.race("SHUTDOWN", "GuiConnection.setSessionState(): SESSION_STARTED");
        break;
      }

      case GuiSessionI.SESSION_CLOSING : {
        mClosingSessions.add(session);
        if (T.race("SHUTDOWN"))
          T.race("SHUTDOWN", "GuiConnection.setSessionState(): SESSION_CLOSING"
              + ", active sessions: " + getNumberOfSessions() + ", closing sessions: " + mClosingSessions.size());
        break;
      }

      case GuiSessionI.SESSION_STOPPED : {
        mClosingSessions.remove(session);

        if (T.race("SHUTDOWN"))
          T.race("SHUTDOWN", "GuiConnection.setSessionState(): SESSION_STOPPED" + ", active sessions: "
              + getNumberOfSessions() + ", closing sessions: " + mClosingSessions.size());
        break;
      }
    }

    if (getNumberOfSessions() == 0 && mClosingSessions.size() == 0) {
      // CONNECTION_CLOSING also makes closeImpl and processDataFromServer skip their own destroy
      // calls.
      setState(CONNECTION_CLOSING);
      if (T.race("SHUTDOWN"))
        T.race("SHUTDOWN", "GuiConnection.setSessionState(): destroy connection");
      GuiAutomationDispatcher.destroyObjectIgnoringRefCount(this);
    }
  }

  public void remove(BasicComponentI component) {
    if (T.race("CON1"))
      T.race("CON1", "GuiConnection.remove(" + component + ")");
    // Mirrors add: the component is cast to GuiSessionI to detach the facade listener.
    if (mEmbeddedConnection != null)
      ((GuiSessionI) component).removePropertyChangeListener(mEmbeddedConnection);
    mContainerDelegate.remove(component);
  }

  private void setState(int state) {
    mConnectionState = state;
  }

  public int getState() {
    return mConnectionState;
  }

  public boolean isStopped() {
    return getState() == CONNECTION_STOPPED;
  }

  /**
   * Release all resources - to help GC. This object is not used anymore
   */
  public void cleanUp() {
    if (T.race("CON1"))
      T.race("CON1", "GuiConnection.cleanup");
    
    if (T.race("DESKTOP"))
      T.race("DESKTOP", "GuiConnection.cleanUp(): clean up temporary files and directories.");

    // Delete registered files from connection
    GuiUtilities.cleanupFiles(mCleanupSet);
    StringBuilder msg = new StringBuilder();
    for (File f : mEmptyDirectories) {
      // Directories are handled after the files are deleted, so a directory emptied by that step
      // can be removed as well.
      IOUtils.deleteEmptyDirectories(msg, f);
    }
    mCleanupSet.clear();
    mFileSet.clear();
    mKeepFileSet.clear();
    mEmptyDirectories.clear();
    
    mContainerDelegate.cleanUp(); // Take out all connection objects
    super.cleanUp();
    mContainerDelegate.setHost(null); // Remove the cyclic reference GuiConnection->mContainerDelegate->mHost
    mContainerDelegate = null;
    mContext = null;
    
    setState(CONNECTION_STOPPED);
    mApplication.setState(this);
    if (mEmbeddedContainerRef != null) {
      mEmbeddedContainerRef.clear();
      mEmbeddedContainerRef = null;
    }
    mApplication = null;
  }
  
  /**
   * Moves a cached file to the cleanup set unless it is marked for keep.
   * A file marked for keep is removed from the cache and keep lists instead.
   * @param f File 
   */
  public void considerForCleanup(File f) {
    if (!mKeepFileSet.contains(f)) {
      if (mFileSet.contains(f)) {
        addFileForCleanup(f);
      }
    } else {
      mFileSet.remove(f);
      mKeepFileSet.remove(f);
    }
  }
  
  /**
   * Add a file to cache list.
   * @param f File 
   */
  public void addFile(File f) {
    mFileSet.add(f);
  }

  /**
   * Add a file to keep list
   * @param f File 
   */
  public void addFileToKeep(File f) {
    mKeepFileSet.add(f);
  }


  /**
   * Add a file for cleanUp
   * @param f File 
   */
  public void addFileForCleanup(File f) {
    mCleanupSet.add(f);
    if (T.race("DESKTOP"))
      T.race("DESKTOP", "GuiConnection.addDirectoryForCleanup(): register file for clean up: \"" + f + "\"");
    if (mFileSet.contains(f)) {
      mFileSet.remove(f);
    }
  }

  /**
   * Add a directory which is deleted on cleanUp if it is empty.
   * @param f Directory 
   */
  public void addDirectoryForCleanup(File f) {
    if (T.race("DESKTOP"))
      T.race("DESKTOP", "GuiConnection.addDirectoryForCleanup(): register directory for clean up: \"" + f + "\"");
    mEmptyDirectories.add(f);
  }


  /**
   * Writes this node and then every child with two more spaces of indent.
   */
  public void trace(String offset) {
    String id = null;
    id = getId();
    T.race("TRC", (offset + "+ " + getClass().getName() + " " + GuiAutomationDispatcher.getTraceIdByObject(this) + " \"" + id + "\""));
    BasicComponentI children[] = getComponents();
    for (int i = 0; i < children.length; i++) {
      children[i].trace(offset + "  ");
    }
  }

  public void traverseTree(BasicComponentI root, TraverseTreeAction runnable) {
    mContainerDelegate.traverseTree(root, runnable);
  }

  public void guiEventOccurred(GuiEventI event) {
    mContainerDelegate.guiEventOccurred(event);
  }

  /**
   * Returns an empty array after cleanUp, so counts and lookups keep working on a cleaned-up
   * connection.
   */
  public BasicComponentI[] getComponents() {
    BasicComponentI retval[] = new BasicComponentI[0];
    if (mContainerDelegate != null)
      retval = mContainerDelegate.getComponents();
    return retval;
  }

  public GuiCollection getChildren() {
    return mContainerDelegate.getChildren();
  }

  /**
   * Builds the id from the child's id base and its position, e.g. base "ses" at index 2 gives
   * "ses[2]"; a child not found gets the plain base.
   */
  public String getIdForChild(BasicComponentI child) {
    BasicComponentI[] children = getComponents();
    for (int i = 0; i < children.length; i++) {
      if (child.equals(children[i]))
        return child.getIdBase() + "[" + i + "]";
    }
    return child.getIdBase();
  }

  public BasicComponentI findById(String id) {
    return mContainerDelegate.findById(id);
  }

  // BasicContainerAutoI implementation

  public void add(BasicComponentAutoI component) {
    add((BasicComponentI) component);
  }

  public void remove(BasicComponentAutoI component) {
    remove((BasicComponentI) component);
  }

  /**
   * Counts every child, so non-session children would also be counted.
   */
  public int getNumberOfSessions() {
    return getComponents().length; // number of components is number of sessions
  }

  /**
   * Gives this connection its own copy of the parent info with itself as connection root, and
   * sends delete or create events to the old or new parent before delegating.
   */
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
    if (T.race("CON1"))
      T.race("CON1", "    GuiConnection.setParent(" + container + ")");

    // create an own copy of constraints for this connection
    BasicParentInfoI cloneInfo = null;
    if (parentInfo != null) {
      cloneInfo = (BasicParentInfoI) parentInfo.clone();
      cloneInfo.setConnectionRoot(this);
    }
    if (container == null && getParentContainer() != null)
      getParentContainer().guiEventOccurred(new GuiLocalConnDeleteEvent(this));
    if (container != null) {
      // The name is taken from the parent before the create event is raised, so listeners see the
      // final id.
      mName = container.getIdForChild(this);
      container.guiEventOccurred(new GuiLocalConnCreateEvent(this));
      if (container instanceof GuiApplication)
        mApplication = (GuiApplication) container;
    }
    super.setParent(container, cloneInfo);
  }

  public GuiCollection getSessions() {
    GuiCollection collection = new GuiCollection();
    BasicComponentI[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof GuiSessionI)
        collection.add(components[i]);
    }
    return collection;
  }

  /**
   * Unlike getSessions, only sessions in state SESSION_STARTED are returned.
   */
  public GuiCollection getOpenedSessions() {
    GuiCollection collection = new GuiCollection();
    BasicComponentI[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof GuiSessionI) {
        GuiSessionI ses = (GuiSessionI) components[i];
        if (ses.getSessionState() == GuiSessionI.SESSION_STARTED)
          collection.add(components[i]);
      }
    }
    return collection;
  }

  /**
   * returns the connection id
   *
   */
  public int getConnectionId() {
    return mConnectionId;
  }

  /**
   * The id must resolve to a session; anything else is only traced.
   */
  public void closeSession(String id) {
    BasicComponentI comp = findById(id);
    if (comp != null && comp instanceof GuiSessionI) {
      GuiSessionI ses = (GuiSessionI) comp;
      ses.close();
    } else
      T.raceError("GuiConnection.closeSession: no session for id: " + id);
  }

  /**
   * Before an encoding is set, the default locale's encoding is returned and a stack trace is
   * dumped.
   */
  public String getContentEncoding() {
    String result = mContentEncoding;
    if (mContentEncoding == null) {
      result = GuiLocaleInfo.getDefaultLocale().getEncoding();
      T.raceError("GuiConnection.getContentEncoding(): encoding not defined. This should not happen !");
      Thread.dumpStack();
    }
    return result;
  }

  /**
   * set codepage for connection
   */
  public void setContentEncoding(String contentEncoding) {
    if (T.race("LOCALE"))
      T.race("LOCALE", "GuiConnection.setContentEncoding(): " + contentEncoding);
    if (mParser != null)
      mParser.setContentEncoding(contentEncoding);
    mContentEncoding = contentEncoding;
  }

  /**
   * Both methods only forward to the net connection and trace an error when it is gone.
   */
  public void cancelRequest(int inSessionID) {

    if (mNetConnection != null)
      mNetConnection.cancelRequest(inSessionID);
    else
      T.raceError("GuiConnection.cancelRequest: The current connection has empty network connection object");
  }

  public void newSession(int inSessionID) {

    if (mNetConnection != null)
      mNetConnection.newSession(inSessionID);
    else
      T.raceError("GuiConnection.newSession: The current connection has empty network connection object");
  }

  /**
   * Only Web Dynpro sessions take the statistics mode; other sessions are skipped.
   */
  public void setStatisticsMode(boolean mode) {
    GuiCollection col = getSessions();
    for (int i = 0; i < col.getLength(); i++) {
      GuiSessionI ses = (GuiSessionI) col.elementAt(i);
      if (ses instanceof GuiWdpSessionI)
        ((GuiWdpSessionI) ses).setStatisticsMode(mode);
    }
  }

  /**
   * Created once on first request and reused; creating it also makes the next added session the
   * first session.
   */
  public GuiEmbeddedConnectionI getEmbeddedConnection() {
    if (mEmbeddedConnection == null)
      mEmbeddedConnection = new EmbeddedConnection();
    return mEmbeddedConnection;
  }

  /**
   * Facade for a host program: it opens and closes the outer connection, reports close and destroy
   * to GuiEmbeddedListenerI listeners, and forwards session property changes.
   */
  protected class EmbeddedConnection implements GuiEmbeddedConnectionI, PropertyChangeListener {

    private boolean                         mConnected                = false;
    private GuiSessionI                     mFSession                 = null;
    private boolean                         mEventEnabled             = true;
    private Vector<GuiEmbeddedListenerI>    mGuiEmbeddedListeners     = null;
    private Vector<PropertyChangeListener>  mPropertyChangeListeners  = null;

    public EmbeddedConnection() {
      // Assigning the outer field and setting mWaitForFirstSession here means the next session
      // added is later handed to setSession by guiUnlocked.
      mEmbeddedConnection = this;
      mWaitForFirstSession = true;
      mGuiEmbeddedListeners = new Vector<GuiEmbeddedListenerI>();
      mPropertyChangeListeners = new Vector<PropertyChangeListener>();
    }

    /**
     * finalize, automatically called by the GC
     * ensure cleanup of all resources
     */
    protected void finalize() throws Throwable {
      close(); // This is the way to get a connection cleanup()
      super.finalize();
    }

    /**
     * Applies the stored enabling state so a call to setEventEnabling made before the session
     * existed still takes effect.
     */
    public void setSession(GuiSessionI session) {
      /* remember the first session and apply the current event enabling */
      mFSession = session;
      mFSession.setEventEnabling(mEventEnabled);
    }

    /**
     * Builds a connection document from the string with an empty second argument and opens the
     * outer connection; a second call throws.
     */
    public void open(String connectionString) throws Exception {
      if (!mConnected) {
        GuiConnection.this.open(BasicConnectionDocument.createConnectionDocument(connectionString, ""));
        mConnected = true;
      } else
        throw new Exception("Can't open connection, its already opened.");
    }

    /**
     * Returns null when the facade never opened a connection. cleanUp detaches the facade from the
     * outer connection, so closeImpl no longer asks these listeners.
     */
    public Thread close() {
      Thread t = null;
      if (mConnected)
        t = GuiConnection.this.close();
      cleanUp();
      return t;
    }

    /**
     * Every listener must agree; the first one returning false stops the loop and vetoes the
     * close.
     */
    public boolean closing() {
      for (int i = 0; i < mGuiEmbeddedListeners.size(); i++) {
        GuiEmbeddedListenerI listener = mGuiEmbeddedListeners.elementAt(i);
        if (!listener.guiEmbeddedClosing(this))
          return false; // One listener said no
      }
      return true;
    }

    public void destroying() {
      for (int i = 0; i < mGuiEmbeddedListeners.size(); i++) {
        GuiEmbeddedListenerI listener = mGuiEmbeddedListeners.elementAt(i);
        listener.guiEmbeddedDestroying(this);
      }
    }

    public void setEventEnabling(boolean enabled) throws Exception {
      /* trigger session and all subsessions to activate/deactivate their scripting features */
      mEventEnabled = enabled;
      if (mFSession != null) {
        mFSession.setEventEnabling(enabled);
      }
    }

    /**
     * Only the four window properties are stored in the connection context; other names are
     * ignored. windowMaximize stores its own name as value, and windowIcon must be a valid URL or
     * a MalformedURLException is thrown.
     */
    public void setProperty(String name, String value) throws Exception {
      if (name != null) {
        if (name.equals("windowMaximize")) {
          if (T.race("CON"))
            T.race("CON", "EmbeddedConnection.setProperty(" + name + "\"," + value + ")");
          mContext.setService(name, name);
        } else if (name.equals("windowWidth")) {
          if (T.race("CON"))
            T.race("CON", "EmbeddedConnection.setProperty(" + name + "\"," + value + ")");
          mContext.setService(name, value);
        } else if (name.equals("windowHeight")) {
          if (T.race("CON"))
            T.race("CON", "EmbeddedConnection.setProperty(" + name + "\"," + value + ")");
          mContext.setService(name, value);
        } else if (name.equals("windowIcon")) {
          if (T.race("CON"))
            T.race("CON", "EmbeddedConnection.setProperty(" + name + "\"," + value + ")");
          mContext.setService(name, new URL(value));
        }
      }
    }

    /**
     * The index is the child position, not the modus id; it must be greater than 0 here, while
     * sendOKCode also accepts 0.
     */
    public void closeSession(int session) {
      BasicComponentI children[] = getComponents();
      if (session > 0 && session < children.length) {
        BasicComponentI c = children[session];
        if (c instanceof GuiSessionI)
          ((GuiSessionI) c).close();
      }
    }

    public int getSessionCount() {
      return getNumberOfSessions();
    }

    public void sendOKCode(int session, String code) {
      BasicComponentI children[] = getComponents();
      if (session >= 0 && session < children.length) {
        BasicComponentI c = children[session];
        if (c instanceof GuiSessionI)
          ((GuiSessionI) c).sendOkCode(code);
      }
    }

    /**
     * Forwards each session property change to the host's listeners in registration order.
     */
    public void propertyChange(PropertyChangeEvent evt) {
      for (int i = 0; i < mPropertyChangeListeners.size(); i++) {
        PropertyChangeListener currListener = mPropertyChangeListeners.elementAt(i);
        currListener.propertyChange(evt);
      }
    }

    public void addGuiEmbeddedListener(GuiEmbeddedListenerI listener) {
      mGuiEmbeddedListeners.add(listener);
    }

    public void removeGuiEmbeddedListener(GuiEmbeddedListenerI listener) {
      mGuiEmbeddedListeners.remove(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
      mPropertyChangeListeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
      mPropertyChangeListeners.remove(listener);
    }

    /**
     * Detaches from the outer connection and drops the embedding listeners; the property change
     * listener list is kept.
     */
    private void cleanUp() {
      mEmbeddedConnection = null;
      mConnected = false;
      if (mGuiEmbeddedListeners != null) {
        mGuiEmbeddedListeners.removeAllElements();
        mGuiEmbeddedListeners = null;
      }
    }
  }
  
  /**
   * Runs closeImpl off the caller's thread and then polls every 100 ms until the connection
   * reaches CONNECTION_STOPPED; it is a daemon so it does not keep the JVM running.
   */
  public class ConnectionCloseThread extends Thread {
    boolean mReturnValue = false;
    GuiConnection mConnection = null;
    
    public ConnectionCloseThread(GuiConnection connection) {
      mConnection = connection;
      setDaemon(true);
      setName("ConnectionCloseThread[" + mConnection.getId() + "]");
    }
    
    public void run() {
      if (T.race("SHUTDOWN"))
        T.race("SHUTDOWN", "GuiConnection.ConnectionCloseThread.run(): calling closeImpl()");
      mReturnValue = mConnection.closeImpl();
      try {
        // The poll has no timeout: it ends only on CONNECTION_STOPPED or on interrupt. isStopped
        // belongs to the enclosing connection, which close also passes as mConnection.
        while (!isStopped()) {
          Thread.sleep(100);
        }
      } catch (InterruptedException e) {
        T.raceError("GuiConnection.ConnectionCloseThread.run(): interrupted wait for connection close.");
      }
      if (T.race("SHUTDOWN"))
        T.race("SHUTDOWN", "GuiConnection.ConnectionCloseThread.run(): Connection closed");
    }
    
    public boolean getReturnValue() {
      return mReturnValue;
    }
  }

  /**
   * Empty class used only as the lock object for waitForSession and notifyForSession.
   */
  private class GuiSessionOpenMutex {
  }

  // Implementer of GuiApplicationComponentI /////////////////////////////////

  public Thread closeApplicationComponent() {
    return close();
  }

  /**
   * Get the parent JApplet if the connection is running in applet mode.
   *
   * @return The parent applet if in applet mode, otherwise <code>null</code>
   */
  public JApplet getApplet() {
    JApplet retVal = null;
    if (mEmbeddingContainer instanceof JApplet)
      retVal = (JApplet) mEmbeddingContainer;
    return retVal;
  }

  /**
   * Test if this connection is in state CONNECTION_CLOSING.
   *
   * @return <code>true</code> The connection is in state CONNECTION_CLOSING.
   */
  public synchronized boolean isClosing() {
    return mConnectionState == CONNECTION_CLOSING;
  }

  /**
   * Renderer for TrustLevel in comboboxes
   */
  public static class TrustLevelRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        TrustLevel t = (TrustLevel) value;
        JLabel j = (JLabel)c;
        j.setText(t.getValue() + ": " + t.getDescription());
        return c;
    }
  }

  /**
   * Dialog for trust level selection and classification
   */
  public static class TrustLevelPanel extends JDialog implements PropertyChangeListener {
    private JOptionPane                            mOptionPane         = null;
    private String                                                   mSystemName         = null;
    private BasicJComboBox <TrustLevel>                              mTrustLevelComboBox = null;
    /**
     * The first entry is the OK label; propertyChange compares the chosen value against it to tell
     * OK from Cancel.
     */
    private Object[]                                                 mSelOpt             = { Language
            .getLanguageString("tlcd_OK", "OK"),
        Language.getLanguageString("tlcd_cancel", "Cancel") };
    private String mText;

    /**
     * Dialog with standard text
     *
     * @param owner
     *            Frame
     * @param systemName
     *            System id
     */
    public TrustLevelPanel(Frame owner, String systemName) {
      super(owner, true); // Application modal
      mSystemName = systemName;
      mText = null;
      init();
    }

    /**
     * Dialog with a caller provided text
     *
     * @param owner
     *            Frame
     * @param systemName
     *            System id
     * @param text
     *            Text
     */
    public TrustLevelPanel(Frame owner, String systemName, String text) {
      super(owner, true); // Application modal
      mSystemName = systemName;
      mText = text;
      init();
    }

    /**
     * Initialize GUI
     */
    private void init() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      JLabel trustLevelLabel = new JLabel();
      mTrustLevelComboBox = new BasicJComboBox<TrustLevel>();
      trustLevelLabel.setText("Trust level: ");
      for (TrustLevel level : TrustLevel.getTrustLevels()) {
        mTrustLevelComboBox.addItem(level);
      }
      mTrustLevelComboBox.setActionCommand("trustLevelChanged");
      mTrustLevelComboBox.setRenderer(new TrustLevelRenderer());
      TrustLevel t = GuiConfiguration.getTrustLevel(mSystemName);
      if (t == null) {
        t = TrustLevel.getDefaultLevel();
      }
      mTrustLevelComboBox.setSelectedItem(t);
      panel.add(trustLevelLabel);
      panel.add(Box.createHorizontalStrut(8));
      panel.add(mTrustLevelComboBox);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      String dText = mText;
      if (dText == null)
        dText = Language.getLanguageString("tlcd_Text", "You have not assigned a trust level for {0}", mSystemName);
      Object[] array = { dText, panel };
      mOptionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, mSelOpt);
      String dTitle = Language.getLanguageString("tlcd_Title", "Trust level classification: {0}", mSystemName);
      setTitle(dTitle);
      setContentPane(mOptionPane);
      mOptionPane.addPropertyChangeListener(this);
      pack();
      setLocation(getStandardLocation());
      setVisible(true);

    }

    /**
     * Centers the dialog on its screen; a 400 x 200 dialog on a 1920 x 1080 screen at 0,0 is
     * placed at 760,440.
     */
    private Point getStandardLocation() {
      GraphicsConfiguration gc = getGraphicsConfiguration();
      Rectangle gcBounds = gc.getBounds();
      int width = gcBounds.width;
      int height = gcBounds.height;
      Point retVal = new Point(gcBounds.x + (width - getSize().width) / 2, gcBounds.y
          + (height - (getSize()).height) / 2);
      return retVal;
    }

    /** Stores the selected trust level when the dialog is confirmed */
    public void propertyChange(PropertyChangeEvent e) {
      String prop = e.getPropertyName();
      if (isVisible() && ("value".equals(prop))) {
        if (mSelOpt[0].equals(String.valueOf(e.getNewValue()))) {
          GuiConfiguration.assignTrustLevel(mSystemName, (TrustLevel) mTrustLevelComboBox.getSelectedItem());
        }
        dispose();
      }
    }
  } // end of class TrustLevelPanel
}
