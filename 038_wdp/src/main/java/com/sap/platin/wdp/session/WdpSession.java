package com.sap.platin.wdp.session;

import com.sap.plaf.common.SAPGUIPolicyI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerPoolI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.security.ApplicationPermission;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.security.WdpSessionPrincipal;
import com.sap.platin.base.security.WdpSessionPrincipalData;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.session.GuiWdpSessionI;
import com.sap.platin.base.session.WdpSessionMenuI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiObjectTree;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.Statistics;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.contmgr.WdpContentManager;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpContainer;
import com.sap.platin.wdp.control.WdpPrivateTimingI;
import com.sap.platin.wdp.control.Window;
import com.sap.platin.wdp.control.WindowRootI;
import com.sap.platin.wdp.control.view.View;
import com.sap.platin.wdp.dmgr.WdpDataManager;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpActionEventI;
import com.sap.platin.wdp.event.WdpConsoleEvent;
import com.sap.platin.wdp.event.WdpContextMenuActionEvent;
import com.sap.platin.wdp.event.WdpOnChangeEvent;
import com.sap.platin.wdp.event.WdpPageRequestActionEvent;
import com.sap.platin.wdp.event.WdpQueuableActionEventI;
import com.sap.platin.wdp.event.WdpServiceEvent;
import com.sap.platin.wdp.event.WdpStatisticsEvent;
import com.sap.platin.wdp.mgr.WdpActionManager;
import com.sap.platin.wdp.mgr.WdpAutomationManager;
import com.sap.platin.wdp.mgr.WdpContextMenuManager;
import com.sap.platin.wdp.mgr.WdpDumpManager;
import com.sap.platin.wdp.mgr.WdpLifeCycleManager;
import com.sap.platin.wdp.mgr.WdpMessageManager;
import com.sap.platin.wdp.mgr.WdpUrlManager;
import com.sap.platin.wdp.mgr.WdpViewManager;
import com.sap.platin.wdp.mgr.WdpWindowManager;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClient;
import com.sap.platin.wdp.runtime.WdpClassFactory;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.SupportBitStringException;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FilePermission;
import java.lang.reflect.InvocationTargetException;
import java.security.Permissions;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

/**
 * Container class that holds data and UI elements of a single web page.
 */
public class WdpSession extends WdpContainer implements WdpSessionRootI, GuiSessionI, WdpSessionMenuI, GuiWdpSessionI {
	/** Name of the section node with header information. */
	private static final String N_Header = "Header";

	/** Name of the section node with simple type information. */
	private static final String N_SimpleTypes = "SimpleTypes";

	/** Name of the section node with complex type information. */
	private static final String N_ComplexTypes = "ComplexTypes";

	/** Name of the section node with container type information. */
	private static final String N_ContainerTypes = "ContainerTypes";

	/** Name of the section node with data information. */
	private static final String N_Data = "Data";

	/** Name of the section node with actions information. */
	private static final String N_Actions = "Actions";

	/** Name of the section node with controls information. */
	private static final String N_Views = "Views";

	/** Name of the section node with automation information. */
	private static final String N_Automation = "Automation";

	/** Name of the section node with pages information. */
	private static final String N_Pages = "Pages";

	/** Name of the section node with windows information. */
	private static final String N_Windows = "Windows";

	/** Name of the section node with message information. */
	private static final String N_Messages = "Messages";

	/** Name of the header sub node with server information. */
	private static final String N_Server = "Server";

	/** Name of the header sub node with url aliases. */
	private static final String N_Aliases = "Aliases";

	/** Name of the header sub node with localization information. */
	private static final String N_Localisation = "Localization";

	/** Name of the section node with statistics information. */
	private static final String N_Statistics = "Statistics";

	/** Name of the section node with client information. */
	private static final String N_Client = "Client";

	/** Name of the key for session url attribute. */
	private static final String kATTR_sessionUrl = "sessionUrl";

	/** Name of the key for protocol version attribute. */
	private static final String kATTR_version = "version";

	/** Name of the key for security token attribute. */
	private static final String kATTR_secToken = "secToken";

	/** Name of the key for download url attribute. */
	private static final String kATTR_downloadUrl = "downloadUrl";

	/** Name of the key for the http form request attribute. */
	private static final String kATTR_HTTPFormRequest = "httpFormRequest";

	/** Name of the key for locale setting */
	private static final String kATTR_Locale = "locale";

	/** Name of the key for date format setting */
	private static final String kATTR_DateFormat = "dateFormat";

	/** Name of the key for decimal separator */
	private static final String kATTR_DecimalSeparator = "decimalSeparator";

	/** Name of the key for grouping separator */
	private static final String kATTR_GroupingSeparator = "groupingSeparator";

	/** key for support bits for server attribute in client node */
	private static final String kATTR_ServerSupportBits = "supportBits";

	/** key for Scripting enabled flag */
	private static final String kAttr_ScriptingEnabled = "enableClientScripting";

	/** Name of the key for support bits attribute in host tag of SCXML root tag */
	private static final String kAttr_SupportBits = "supportBits";

	/**
	 * Control type identifier for the XML Header tag. This identifies the "Header" tag and its
	 * attached data.
	 */
	public static final int kXMLHeader = 1;

	/**
	 * Control type identifier for the XML Automation tag. This identifies the "Automation" tag and
	 * its attached data.
	 */
	public static final int kXMLAutomation = 2;

	/**
	 * Control type identifier for the XML Windows tag. This identifies the "Windows" tag and its
	 * attached data.
	 */
	public static final int kXMLWindows = 3;

	/**
	 * Control type identifier for the XML Views tag. This identifies the "Views" tag and its
	 * attached data.
	 */
	public static final int kXMLViews = 4;

	/**
	 * Control type identifier for the XML ContainerTypes tag. This identifies the "ContainerTypes"
	 * tag and its attached data.
	 */
	public static final int kXMLContainerTypes = 5;

	/**
	 * Control type identifier for the XML SimpleTypes tag. This identifies the "SimpleTypes" tag
	 * and its attached data.
	 */
	public static final int kXMLSimpleTypes = 6;

	/**
	 * Control type identifier for the XML Data tag. This identifies the "Data" tag and its attached
	 * data.
	 */
	public static final int kXMLData = 7;

	/**
	 * Control type identifier for the XML Actions tag. This identifies the "Actions" tag and its
	 * attached data.
	 */
	public static final int kXMLActions = 8;

	/**
	 * Control type identifier for the XML Messages tag. This identifies the "Messages" tag and its
	 * attached data.
	 */
	public static final int kXMLMessages = 9;

	/**
	 * Control type identifier for the XML Pages tag. This identifies the "Pages" tag and its
	 * attached data.
	 */
	public static final int kXMLPages = 10;

	/**
	 * Control type identifier for the XML ComplexTypes tag. This identifies the "ComplexTypes" tag
	 * and its attached data.
	 */
	public static final int kXMLComplexTypes = 11;

	/**
	 * Netweaver User Agent
	 */
	private static final String kUserAgent = "SAP-NW-Java";

	/** Flag if we are in the update phase or not. */
	private boolean mChanging = true;

	/** Flag if we are locked, f.e. don't accept any user data */
	private boolean mLocked = true;

	/** Instance of WebDynpro session URL */
	private String mSessionUrl = null;

	/** Instance of WebDynpro download URL */
	private String mDownloadUrl = null;

	/** Instance of tunnel protocol version */
	private String mProtocolVersion = null;

	/** WdpSession security token */
	private String mSecToken = null;

	/** Instance of current event list */
	private GuiEventList mCurrentEventList = null;

	/** Instance of our client event list handler */
	private GuiEventListHandlerI mEventListHandler = null;

	/** Instance of the connection root */
	private GuiConnectionRootI mConnectionRoot = null;

	/** Instance of the window manager */
	private WdpWindowManager mWindowManager = null;

	/** Instance of the view manager */
	private WdpViewManager mViewManager = null;

	/** Instance of the automation manager */
	private WdpAutomationManager mAutomationManager = null;

	/** Instance of the model manager */
	private WdpContentManager mContentManager = null;

	/** Instance of the data manager */
	private WdpDataManager mDataManager = null;

	/** Instance of the action manager */
	private WdpActionManager mActionManager = null;

	/** Message manager instance. */
	private WdpMessageManager mMessageManager = null;

	/** Dump file manager instance. */
	private WdpDumpManager mDumpManager = null;

	/** URL manager instance. */
	private WdpUrlManager mUrlManager = null;

	/** Instance of WebDynpro Context Menu manager */
	private WdpContextMenuManager mContextMenuManager = null;

	/** Instance of WebDynpro life cycle manager */
	private WdpLifeCycleManager mLifeCycleManager = null;

	/** registered listeners for gui locking */
	private Vector<GuiLockListener> mLockListeners = null;

	/** registered property change listeners */
	private Vector<PropertyChangeListener> mPropertyChangeListeners = null;

	/** enables/disables all the events in the session container */
	private boolean mEventEnabled = true;

	/** indicates whether beginUpdate has been called */
	private boolean mBeginUpdateInProcess = false;

	/** Request parameter for HTTP request, activated by actions in client */
	private String mHTTPFormRequest = null;

	/** WebDynpro archive status */
	private boolean mWebDynproArchiveRunning = false;

	/** Container for client support bits */
	private WdpSupportBits mSupportBits = null;

	/** Container for server support bits */
	private WdpSupportBits mServerSupportBits = null;

	/** Flag which shows that client statistics should be sent to server */
	private boolean mSendClientStatistics = false;

	/** Holds client statistics xml as send tor server */
	private XMLNode mClientStatistics = null;

	/**
	 * Indicates that client scripting is permitted by the server.
	 */
	private boolean mScriptingEnabled = false;

	/** Indicates if we are in replay mode (logon), and avoids to re-send screen events to server */
	private boolean mReplayMode = false;

	/** Cache for intermediate state of view components */
	private HashMap<String, Object> mSessionCache = new HashMap<String, Object>();

	/** date format */
	private String mDateFormat = null;

	/** locale that is used for this session */
	private String mLocale = null;

	/** decimal separator */
	private String mDecimalSeparator = null;

	/** grouping separator */
	private String mGroupingSeparator = null;

	/** connection instance of this session */
	private GuiConnection mConnection = null;

	/** Indicates that the components have to be updated in endUpdate */
	private boolean mUpdateComponents = false;

	/** Marks the session state so that we know at which state of the session we currently are */
	private int mSessionState = 2;

	/** Caching intermediate states of component */
	private static final HashMap<String, Object> mDelegateCache =
		new HashMap<String, Object>(50);

	/** Flag to cache WdpOnChangeActionEvent */
	private WdpActionEvent mOnChangeActionEvent = null;

	/** Container for current action event */
	private WdpActionEventI mReasonForLock = null;

	/** Queued action event, processed after the current update */
	private WdpQueuableActionEventI mActionEventQeue = null;

	/** Temporary directory instance for all session-related files. */
	private File mTempDir = null;

	/** Base directory instance for all session-related files. */
	private File mSessionBaseDir = null;

	/** Working directory instance for all session-related files. */
	private File mWorkDir = null;

	/** state of file permissions of this session */
	private boolean mSessionPermissions = false;

	/** Component with registered focus */
	private WdpComponent mFocussedComponent = null;

	/** Flag indicating, that the GUI opened since the last action event */
	private boolean mGuiOpenedSinceLastActionEvent = false;

	/** CONSTRUCTORS ===================================================== */

	/** Constructor. */
	public WdpSession() {
		// A new session starts changing and locked, so no user input or action event is processed
		// until the first endUpdate has run its EndComponentUnlocker.
		if (T.race("WDPCTRL"))
			T.race("WDPCTRL", "new WdpSession");

		mLockListeners = new Vector<GuiLockListener>();
		mPropertyChangeListeners = new Vector<PropertyChangeListener>();

		// The client support bits start from their defaults; setUserAgent and setStatisticsMode
		// later switch bits 3 and 4 and publish the result in the user agent string.
		mSupportBits = new WdpSupportBits();
		mSupportBits.setDefaultBits();
	}

	/**
	 * A session key, which identifies this session within the current system connection. The
	 * session key consists of the system key and the identity hash code of this session.
	 */
	public String getSessionKey() {
		// Combines the system key with this object's identity hash, e.g. system key "ABC:01" and
		// hash 0x1f3a gives "ABC:01:1f3a". The same key names the temporary permission set in
		// createSessionSpecificPermissions and close, so it must stay stable for the session's
		// lifetime.
		return getSystemKey() + ":" + Integer.toHexString(System.identityHashCode(this));
	}

	/**
	 * Returns the transaction name of the WdpSession
	 */
	public String getTransactionKey() {
		return "Session#" + getSessionKey() + ":Transaction:Generic";
	}

	@Override
	public Subject getSubject(String userInfo, boolean reserved0, boolean reserved1) {
		// Returns a subject only when a parent, a connection and a net connection all exist;
		// otherwise null. The principal set is read-only (first argument true) and holds exactly
		// one session principal.
		BasicParentInfoI parentInfo = getParentInfo();
		if (parentInfo != null) {
			GuiConnection conn = (GuiConnection) parentInfo.getConnectionRoot();
			if (conn != null) {
				GuiHttpWdpClient nc = (GuiHttpWdpClient) conn.getNetConnection();
				if (nc != null) {
					WdpSessionPrincipalData pi = new WdpSessionPrincipalData(getSystemKey());
					WdpSessionPrincipal p = new WdpSessionPrincipal(this, pi);

					Set<Principal> principals = Collections.synchronizedSet(new HashSet<Principal>());
					principals.add(p);
					return new Subject(true, principals, Collections.emptySet(), Collections.emptySet());
				}
			}
		}
		return null;
	}

	/** Adds a basic component to this container. */
	@Override
	public void add(BasicComponentI component) {
		// Permissions are created once; while createSessionSpecificPermissions returns false,
		// every further add retries it.
		super.add(component);

		if (!mSessionPermissions)
			mSessionPermissions = createSessionSpecificPermissions();
	}

	/**
	 * Closes the current session. Delete all ressources /lists etc. This method is called by the
	 * window manager.
	 */
	@Override
	public void close() {
		// Marking the session changing and locked first makes processActionEvent reject further
		// actions while resources are torn down.
		if (T.race("WDPCTRL"))
			T.race("WDPCTRL", "WdpSession.close()");

		// invalidate session
		setChanging(true);
		setLocked(true);

		// stop web dynpro archive if running
		if (isWebDynproArchiveRunning()) {
			stopLogging();
		}

		// delete all files from the session folder
		Set<File> cleanUpSet = new HashSet<File>();
		// Only the tmp folder is emptied here; deleteEmptyDirectories then removes the base folder
		// only if nothing else (for example the work folder) remains in it.
		cleanUpSet.add(mTempDir);
		GuiUtilities.cleanupFiles(cleanUpSet);

		// delete session base folder
		StringBuilder msg = new StringBuilder();
		IOUtils.deleteEmptyDirectories(msg, mSessionBaseDir);

		// deregister the file permissions
		String sessionKey = getSessionKey();
		if (sessionKey != null) {
			// Removes both the session-keyed permissions added in createSessionSpecificPermissions
			// and the shared file chooser permissions.
			SAPGUIPolicy.getInstance().removeTemporaryPermissions(getSessionKey());
			SAPGUIPolicy.getInstance().removeTemporaryPermissions(
					SAPGUIPolicyI.TemporaryPermissionKeys.FileChooser.name());
		}

		// "close the server session"
		if (mConnection != null) {
			mConnection.wdpClose();
		}
	}

	/**
	 * Returns whether the WdpSession is in a state of invalidity (after a sap-system-logout ->
	 * bye_1_1 has been fired or after an error in the session has forced a connection close) or is
	 * locked.
	 */
	@Override
	public boolean isLocked() {
		return mLocked;
	}

	/** Locks the WdpSession after sap-system-logout -> bye_1_1 or after an error */
	private void setLocked(boolean locked) {
		this.mLocked = locked;
	}

	/**
	 * Returns session state
	 */
	public int getSessionState() {
		return mSessionState;
	}

	/**
	 * Returns the basic component identified by 'id'. Id might reference containers and elements in
	 * this container.
	 */
	@Override
	public BasicComponentI findById(String id) {
		// The id must contain a dot: everything before the last dot is the view id and the rest
		// the element id, e.g. "main.layout.Edit_1" gives view "main.layout" and element "Edit_1".
		// Without a dot, lastIndexOf returns -1 and substring throws.
		int index = id.lastIndexOf('.');

		String viewId = id.substring(0, index);
		String elementId = id.substring(index + 1);

		return findUIElement(viewId, elementId);
	}

	/**
	 * Starts to kill all references to objects. This is called from the connection container.
	 */
	@Override
	public void cleanUp() {
		// Listeners are told "documentClosed" before the managers are released, while the session
		// can still answer their queries.
		if (T.race("WDPCTRL"))
			T.race("WDPCTRL", "WdpSession.cleanUp()");

		super.cleanUp();

		// inform the listeners that the screen will be removed
		firePropertyChange(this, "documentClosed",
				new Integer(-1), new Integer(this.getModusId()));

		// Manager teardown runs on the event dispatch thread, so it cannot interleave with Swing
		// code that still uses the managers. Every manager is nulled after its cleanUp, so later
		// calls on this session see null managers.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (mViewManager != null) {
					mViewManager.cleanUp();
					mViewManager = null;
				}
				if (mDataManager != null) {
					mDataManager.getDataTypeManager().cleanUp();
					mDataManager.cleanUpDataRelated();
					mDataManager.cleanUpViewRelated();
					mDataManager = null;
				}

				if (mActionManager != null) {
					mActionManager.cleanUp();
					mActionManager = null;
				}

				if (mDumpManager != null) {
					mDumpManager.cleanUp();
					mDumpManager = null;
				}

				if (mContextMenuManager != null) {
					mContextMenuManager.cleanUp();
					mContextMenuManager = null;
				}

				// unregister all listeners
				if (mLockListeners != null)
					mLockListeners.removeAllElements();
				// Both listener vectors end up null, so firePropertyChange becomes a no-op
				// afterwards; addGuiLockListener and lockComponents would throw.
				mLockListeners = null;

				if (mPropertyChangeListeners != null)
					mPropertyChangeListeners.removeAllElements();
				mPropertyChangeListeners = null;

				if (mMessageManager != null) {
					mMessageManager.cleanUp();
					mMessageManager = null;
				}
				if (mWindowManager != null) {
					mWindowManager.cleanUp();
					mWindowManager = null;
				}
				if (mAutomationManager != null) {
					mAutomationManager.cleanUp();
					mAutomationManager = null;
				}
				if (mContentManager != null) {
					mContentManager.cleanUp();
					mContentManager = null;
				}
				if (mUrlManager != null) {
					mUrlManager.cleanUp();
					mUrlManager = null;
				}
				if (mLifeCycleManager != null) {
					mLifeCycleManager.cleanUp();
					mLifeCycleManager = null;
				}
				// Uncouple the WdpSession from tree structure
				mSessionState = 2;
				mConnection.setSessionState(WdpSession.this);
			}
		};

		// invokeAndWait must not be called from the event dispatch thread itself, hence the direct
		// run there.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (InterruptedException e) {
				T.raceError("WdpSession.cleanUp(): interrupted " + e, e);
			} catch (InvocationTargetException e) {
				T.raceError("WdpSession.cleanUp(): cleanup failed with exception: " + e,
						e.getTargetException());
			}
		}
	}

	/**
	 * Allows to switch to 'fire events' mood and blocking events while createing or changing the
	 * data model or the data view
	 */
	public void setEventEnabling(boolean enabled) {
		this.mEventEnabled = enabled;
	}

	/**
	 * This method creates a service event and processes it.
	 */
	public void forceFireEvent() {
		// Fires an action with no payload so the current user input is sent to the server through
		// the normal action path.
		WdpServiceEvent aev = new WdpServiceEvent(1,
				this, "", "", "");
		this.processActionEvent(aev);
	}

	/** Internal method to notify all propertyChangeListeners */
	@Override
    public void firePropertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
		// The listener vector is read by index without copying, so a listener must not remove
		// itself during the callback without shifting later listeners.
		if (mPropertyChangeListeners != null) {
			for (int i = 0; i < mPropertyChangeListeners.size(); i++) {
				PropertyChangeListener listener =
					mPropertyChangeListeners.elementAt(i);
				listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue,
						newValue));
			}
		}
	}

	/** initiate archive logging from GUI */
	public boolean startLogging() {
		// Needs mDumpManager, mContentManager and mMessageManager, so this is only valid after
		// createSessionEnvironment.
		boolean created = this.mDumpManager.createWebDynproArchive();

		if (created) {
			mWebDynproArchiveRunning = true;
			mContentManager.setWebArchiveRunning(true);

			String loggingMessage =
				Language.getLanguageString("log_msg", "Logging is active!"); //$NON-NLS-1$ //$NON-NLS-2$
			mMessageManager.addSystemMessage(loggingMessage);
		}

		return created;
	}

	/** stop archive logging from GUI */
	public void stopLogging() {
		this.mWebDynproArchiveRunning = false;
		mContentManager.setWebArchiveRunning(false);

		// close the archive
		mDumpManager.closeWebDynproArchive();

		// Must produce the same string as startLogging, since the system message is removed by
		// value.
		String loggingMessage =
			Language.getLanguageString("log_msg", "Logging is active!"); //$NON-NLS-1$ //$NON-NLS-2$
		mMessageManager.removeSystemMessage(loggingMessage);
	}

	/**
	 * Returns if WebDynpro archive is running
	 */
	@Override
	public boolean isWebDynproArchiveRunning() {
		return mWebDynproArchiveRunning;
	}

	/**
	 * Sets up the entire container, i.e. the attached models and views from an XML node.
	 * scxmlNode has to be the SCXML subtree inside the current protocol. Note that this SCXML data
	 * might belong to a previous request.
	 */
	public void setupFromXML(XMLNode scxmlNode) {
		// The order of the sections matters. Session url and version come first, so the header can
		// resolve a relative download url. Type sections (simple, complex, container) precede
		// Data, and Data and Actions precede Views and Windows, which bind to them. Each handled
		// child is removed from scxmlNode, so scxmlNode is changed by this call.
		if (T.race("PARSE")) {
			T.race("PARSE", "   sessionUrl: " + scxmlNode.getAttribute(kATTR_sessionUrl));
			T.race("PARSE", "   version: " + scxmlNode.getAttribute(kATTR_version));
		}

		// While archiving, the raw server XML is dumped before any section is removed from it.
		if (mWebDynproArchiveRunning) {
			// create dynamic directory for archive
			mDumpManager.createWebDynproArchiveFolder();
			// dump all data from xml node to file system
			mDumpManager.dumpDataFromServer(scxmlNode);
		}

		// handle protocol version and session url
		handleSCXMLNode(scxmlNode);

		// handle header node
		XMLNode headerNode = scxmlNode.getChildByName(N_Header);
		if (headerNode != null) {
			scxmlNode.remove(headerNode);
			dispatchXML(headerNode, kXMLHeader);
		}

		// handle simple type node
		XMLNode simpleTypesNode = scxmlNode.getChildByName(N_SimpleTypes);
		if (simpleTypesNode != null) {
			// Any model or UI section marks the components for a full update in endUpdate; Header,
			// Automation and Pages alone do not.
			mUpdateComponents = true;
			scxmlNode.remove(simpleTypesNode);
			dispatchXMLToManager(simpleTypesNode, kXMLSimpleTypes);
		}

		// handle complex type node
		XMLNode complexTypesNode = scxmlNode.getChildByName(N_ComplexTypes);
		if (complexTypesNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(complexTypesNode);
			dispatchXMLToManager(complexTypesNode, kXMLComplexTypes);
		}

		// handle container type node
		XMLNode containerTypesNode = scxmlNode.getChildByName(N_ContainerTypes);
		if (containerTypesNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(containerTypesNode);
			dispatchXMLToManager(containerTypesNode, kXMLContainerTypes);
		}

		// handle Data node
		XMLNode dataNode = scxmlNode.getChildByName(N_Data);
		if (dataNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(dataNode);
			dispatchXMLToManager(dataNode, kXMLData);
		}

		// handle Actions node
		XMLNode actionsNode = scxmlNode.getChildByName(N_Actions);
		if (actionsNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(actionsNode);
			dispatchXMLToManager(actionsNode, kXMLActions);
		}

		// handle Views node
		XMLNode viewsNode = scxmlNode.getChildByName(N_Views);
		if (viewsNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(viewsNode);
			dispatchXMLToManager(viewsNode, kXMLViews);
		}

		// handle Windows node
		XMLNode windowsNode = scxmlNode.getChildByName(N_Windows);
		if (windowsNode != null) {
			mUpdateComponents = true;
			scxmlNode.remove(windowsNode);
			dispatchXML(windowsNode, kXMLWindows);
		}

		// handle messages node
		XMLNode messagesNode = scxmlNode.getChildByName(N_Messages);
		if (messagesNode != null) {
			mUpdateComponents = true;
			// Default messages are dropped only when the server sends a Messages section.
			this.mMessageManager.cleanupDefaultMessages();
			scxmlNode.remove(messagesNode);
			dispatchXML(messagesNode, kXMLMessages);
		}

		// handle automation node
		XMLNode automationNode = scxmlNode.getChildByName(N_Automation);
		if (automationNode != null) {
			scxmlNode.remove(automationNode);
			dispatchXML(automationNode, kXMLAutomation);
		}

		// handle pages node
		XMLNode pagesNode = scxmlNode.getChildByName(N_Pages);
		if (pagesNode != null) {
			scxmlNode.remove(pagesNode);
			dispatchXML(pagesNode, kXMLPages);
		}
	}
	
	/**
	 * Dispatches the Set, Merge and Remove sub nodes of a protocol node to the managers, or the
	 * protocol node itself if none of them is present.
	 */
	public void dispatchXML(XMLNode protocolNode, int type) {
		// Set, Merge and Remove are dispatched in that fixed order, all to the same manager. The
		// protocol node itself is dispatched only when none of them is present.
		boolean domManipulationAvailable = false;

		XMLNode domManipulationNode = protocolNode.getChildByName("Set");
		if (domManipulationNode != null) {
			dispatchXMLToManager(domManipulationNode, type);
			domManipulationAvailable = true;
		}

		domManipulationNode = protocolNode.getChildByName("Merge");
		if (domManipulationNode != null) {
			dispatchXMLToManager(domManipulationNode, type);
			domManipulationAvailable = true;
		}

		domManipulationNode = protocolNode.getChildByName("Remove");
		if (domManipulationNode != null) {
			dispatchXMLToManager(domManipulationNode, type);
			domManipulationAvailable = true;
		}

		if (!domManipulationAvailable) {
			dispatchXMLToManager(protocolNode, type);
		}
	}

	/**
	 * Do the real work of operating on the managers.
	 */
	private void dispatchXMLToManager(XMLNode protocolNode, int type) {
		// Each case assumes its manager exists, i.e. createSessionEnvironment has run; a null
		// manager throws here.
		switch (type) {
		case kXMLHeader:
			handleHeaderNode(protocolNode);
			break;
		case kXMLAutomation:
			mAutomationManager.setupXMLNode(protocolNode);
			break;
		case kXMLWindows:
			mWindowManager.setupFromXML(protocolNode);
			break;
		case kXMLViews:
			mViewManager.setupFromXML(protocolNode);
			break;
		case kXMLContainerTypes:
			mDataManager.getDataTypeManager().setupFromXML_ContainerType(protocolNode);
			break;
		case kXMLSimpleTypes:
			mDataManager.getDataTypeManager().setupFromXML_SimpleType(protocolNode);
			break;
		case kXMLData:
			mDataManager.setupFromXML(protocolNode, type);
			break;
		case kXMLActions:
			mActionManager.setupFromXML(protocolNode);
			break;
		case kXMLMessages:
			mMessageManager.setupFromXML(protocolNode);
			break;
		case kXMLPages:
			// treat Pages section in the protocol
			if (protocolNode.getChildAt(0).getName().equals("ContextMenuPage")) {
				// this is a Contex Menu Page
				mContextMenuManager.setupFromXML(protocolNode.getChildAt(0));
			} else
				mDataManager.setupFromXML(protocolNode, type);
			break;
		case kXMLComplexTypes:
			mDataManager.getDataTypeManager().setupFromXML_ComplexType(protocolNode);
			break;
		default:
			T.raceError("WdpSession.setupFromXML() unknown XMl dispatch type: " + type);
		break;
		}
	}

	/**
	 * handles the SCXMLnode in SrvResponseNode
	 */
	private void handleSCXMLNode(XMLNode scxmlNode) {
		// Every attribute is overwritten on each response, so an attribute missing from a response
		// resets the stored value to whatever getAttribute returns for it.
		setSessionUrl(scxmlNode.getAttribute(kATTR_sessionUrl));
		setProtocolVersion(scxmlNode.getAttribute(kATTR_version));
		setSecToken(scxmlNode.getAttribute(kATTR_secToken));
		mHTTPFormRequest = scxmlNode.getAttribute(kATTR_HTTPFormRequest);

		// The server bits replace any earlier server bits. Malformed bits are only traced, and the
		// previous value is kept.
		String theServerBits = scxmlNode.getAttribute("supportBits");
		if (theServerBits != null) {
			try {
				// only the support bits sent by the server are used on the client side
				mServerSupportBits = new WdpSupportBits(theServerBits);
				if (T.race("SUPBIT"))
					T.race("SUPBIT", WdpSupportBits.dump("(server AND client)",
							new WdpSupportBits(theServerBits)));
			} catch (Throwable t) {
				T.raceError("WdpSesion.handleSCXMLNode() can't handle server support bits: " + t);
			}
		}

	}

	/** handles the header-node in SrvResponseNode */
	private void handleHeaderNode(XMLNode headerNode) {
		if (T.race("PARSE"))
			T.race("PARSE", "======================= HEADER NODE =======================");

		// handle Header node
		if (headerNode != null) {
			processHeaderNode(headerNode, kXMLHeader);
		}

		if (T.race("PARSE"))
			T.race("PARSE", "======================= END HEADER NODE =======================");
	}

	/** Processes the server, alias, localization and client information of the header node. */
	public void processHeaderNode(XMLNode headerNode, int mode) {

		// handle download url
		XMLNode serverNode = headerNode.getChildByName(N_Server);
		// A relative download url is resolved against the session url set by handleSCXMLNode, e.g.
		// session url ".../app/session" and "res/x" resolve to a url under ".../app/". This
		// depends on handleSCXMLNode running first.
		if (serverNode != null) {
			// store the server statistics from the header in the profile data
			XMLNode statistics = serverNode.getChildByName(N_Statistics);
			if (statistics != null) {
				// The parent container must be a GuiConnection; the cast fails otherwise.
				GuiConnection conn = (GuiConnection) getParentContainer();
				int connId = conn.getConnectionId();
				GuiProfileData pd = GuiProfileData.getProfileData(connId, 0);

				// set mServerStatistics in GPD
				pd.setServerStatistics(statistics);
			}
			String downloadUrl = serverNode.getAttribute(kATTR_downloadUrl);
			if (Statics.isRelativeURL(downloadUrl)) {
				downloadUrl = Statics.resolveRelativeUrl(getSessionUrl(), downloadUrl);
				if (T.race("PARSE"))
					T.race("PARSE", "   downloadUrl (new): " + downloadUrl);
			}
			setDownloadUrl(downloadUrl);

			String scriptingEnabled = serverNode.getAttribute(kAttr_ScriptingEnabled);
			if (scriptingEnabled != null) {
				mScriptingEnabled = Boolean.valueOf(scriptingEnabled);
			}
		}

		// handle url aliases
		XMLNode aliasesNode = headerNode.getChildByName(N_Aliases);
		// Aliases are passed on even when absent, so the url manager has to accept a null node.
		mUrlManager.setupFromXML(aliasesNode);

		// Get the locale
		XMLNode localNode = headerNode.getChildByName(N_Localisation);

		if (localNode != null) {
		if (T.race("PARSE")) {
			T.race("PARSE", "   Locale:        " + localNode.getAttribute(kATTR_Locale));
			T.race("PARSE", "   Date format:   " + localNode.getAttribute(kATTR_DateFormat));
			T.race("PARSE", "   Number format: 1"
					+ localNode.getAttribute(kATTR_GroupingSeparator) + "000"
					+ localNode.getAttribute(kATTR_DecimalSeparator) + "00");
		}

		// Extract date format
		String attrValue = localNode.getAttribute(kATTR_DateFormat);
		if (attrValue != null) {
			mDateFormat = attrValue;
		}

		// Locale
		attrValue = localNode.getAttribute(kATTR_Locale);
		if (attrValue != null)
			mLocale = attrValue;

		// grouping separator
		attrValue = localNode.getAttribute(kATTR_GroupingSeparator);
		if (attrValue != null)
			mGroupingSeparator = attrValue;

		// decimal separator
		attrValue = localNode.getAttribute(kATTR_DecimalSeparator);
		if (attrValue != null)
			mDecimalSeparator = attrValue;
		}

		// Scripting enabling information
		XMLNode clientNode = headerNode.getChildByName(N_Client);
		// A Client node's scripting flag is read after the Server node's, so it wins when both are
		// present.
		if (clientNode != null) {
			String scriptingEnabled = clientNode.getAttribute(kAttr_ScriptingEnabled);
			if (scriptingEnabled != null) {
				mScriptingEnabled = Boolean.valueOf(scriptingEnabled);
			}
		}

		// Trace server support bits which are sent inside the server tag
		if (serverNode != null) {
			String supportBits = serverNode.getAttribute(kAttr_SupportBits);
			// The server tag's support bits are only traced here; the bits used for decisions come
			// from handleSCXMLNode.
			if (T.race("SUPBIT")) {
				try {
					T.race("SUPBIT", WdpSupportBits.dump("server", new WdpSupportBits(supportBits)));
				} catch (SupportBitStringException e) {

					T.raceError("WdpSession.processHeaderNode() can't dup server support bits. Exception occured: "
							+ e);
				}
			}
		}

	}

	/**
	 * Sets a new parent for this container. If this parent is not NULL, the connection root, the
	 * event list handler and the user agent will be set up.
	 */
	@Override
	public synchronized void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
		// The connection gets this session's state before super.setParent runs, so it sees state 0
		// while attaching and state 1 while detaching.
		if (container != null) {
			mSessionState = 0;

			if (container instanceof GuiConnection) {
				mConnection = (GuiConnection) container;
				mConnection.setSessionState(this);
			}
		} else {
			mSessionState = 1;
		}
		super.setParent(container, parentInfo);

		if (container != null) {
			if (container instanceof GuiConnection) {
				mConnection = (GuiConnection) container;
			}
			// Any non-null parent must implement GuiConnectionRootI; the cast fails otherwise.
			mConnectionRoot = (GuiConnectionRootI) container;

			// In replay mode guiEventOccurred drops screen events so a replayed logon does not
			// send them to the server again.
			this.mReplayMode =
				Boolean.valueOf(
						(String) mConnectionRoot.getConnectionContext().getService("replayMode"))
								.booleanValue();

			// get the event list handler for our controller
			if (container instanceof GuiEventListHandlerPoolI) {
				this.mEventListHandler =
					((GuiEventListHandlerPoolI) container).getEventListHandler(0);
			} else
				this.mEventListHandler = null;

			// setup the user agent transmitted to the server for statistics
			setUserAgent();
		}
	}

	/**
	 * Returns the identifier base for this container. The identifier base is a string used to
	 * create the unique name of this component.
	 */
	@Override
	public String getIdBase() {
		return "ses";
	}

	/**
	 * Returns the identifier for the child element passed. child never can be null.
	 */
	@Override
	public String getIdForChild(BasicComponentI child) {
		// Builds an index among earlier siblings with the same type id. For children A(type x),
		// B(type y), C(type x), C gets "<base of C>[1]". A child that is not found gets its bare
		// id base.
		int idx = 0;
		BasicComponentI[] children = getComponents();

		for (int i = 0; i < children.length; i++) {
			if (child.equals(children[i]))
				return child.getIdBase() + "[" + idx + "]";
			else {
				if (children[i].getTypeId().equals(child.getTypeId()))
					idx++;
			}
		}
		return child.getIdBase();
	}

	/**
	 * This method is called by the children and recursively by the parents to forward occurred
	 * events to the session.
	 */
	@Override
	public void guiEventOccurred(GuiEventI event) {
		if (T.race("WDPCTRL")) {
			T.race("WDPCTRL", "WdpSession.guiEventOccurred(): event is " + event.getClass().getName());
		}

        // we are in replay mode: don't create screen events
        // if java tracing is active, allow the events in order to collect all data
        if (mReplayMode && (!(event instanceof WdpConsoleEvent)) && (!T.race("WDPAUTOSKIP"))) {
            return;
        }

		// Queueable action events pass even while events are disabled, so they can be queued
		// behind a running page request.
		if (this.mEventEnabled || (event instanceof WdpQueuableActionEventI)) {
			if (event instanceof WdpOnChangeEvent)
				processOnChangeEvent((WdpOnChangeEvent) event);
			else if (event instanceof WdpActionEvent) {
				getWindowManager().saveFocusOwner(event);
				processActionEvent((WdpActionEventI) event);
			} else {
				// Anything that is neither an on-change nor an action event must be a
				// GuiExternalEvent; the cast fails otherwise.
				processValueChangeEvent((GuiExternalEvent) event);
			}
		}
	}

	/**
	 * This method allows to add gui locking listener. If listener is null or it is already within
	 * the list, nothing happens. Provide hiPrio true to add the listener at the first position,
	 * otherwise to add it at last position.
	 */
	@Override
	public void addGuiLockListener(GuiLockListener listener, boolean isHighPrio) {
		if (listener != null) {
			// Duplicates are ignored. A high priority listener goes to the front, so
			// lockComponents calls it before the earlier ones.
			if (!mLockListeners.contains(listener)) {
				if (isHighPrio)
					mLockListeners.insertElementAt(listener, 0);
				else
					mLockListeners.addElement(listener);
			}
		}
	}

	/**
	 * This method allows to remove a gui locking listener. If listener is null or does not exists
	 * within the list, nothing happens.
	 */
	@Override
	public void removeGuiLockListener(GuiLockListener listener) {
		mLockListeners.removeElement(listener);
	}

	/** Method to add property change listeners */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// A listener added while the screen is still loading is immediately sent
		// "documentLoading", so it is in the same state as listeners that saw lockWindow.
		if (listener != null && !mPropertyChangeListeners.contains(listener)) {
			mPropertyChangeListeners.addElement(listener);

			// is screen still changing (in loading).
			if (isChanging()) {
				// inform the new listener
				listener.propertyChange(new PropertyChangeEvent(this,
						"documentLoading", new Integer(-1),
						this.getModusId()));
			}
		}
	}

	/** Method to remove property change listeners */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		mPropertyChangeListeners.removeElement(listener);
	}

	/** Get the current mode id of the container. */
	@Override
	public int getModusId() {
		return 0;
	}

	public boolean getMoreDataIndicator() {
		return false;
	}

	/**
	 * Sets the request parameter string of HTTP request
	 */
	@Override
	public void setHTTPFormRequest(String request) {
		mHTTPFormRequest = request;
	}

	/** Start the update of the presentation. No model data are transfered. */
	public void beginUpdate() {
		if (T.race("UPDATE"))
			T.race("UPDATE", "WdpSession.beginUpdate()");

		// Components are updated in endUpdate only if setupFromXML sets this flag again between
		// beginUpdate and endUpdate.
		this.mUpdateComponents = false;
		mBeginUpdateInProcess = true;
		if (mContentManager != null) {
			mContentManager.setKeepData(true);
		}

		// all components deepest in the hierarchie will be updated first
		BasicComponentI[] childs = getComponents("set:default");

		// Repaint and validation of every window are locked on the event dispatch thread. The wait
		// below makes sure the lock is in place before new server data arrives.
		SwingUtilities.invokeLater(new RepaintValidateLocker(childs));

		/* Wait for all Events set during create of View */
		waitForEventProcessing("Component lock repaint and validate");
	}

	/** Sets the OkCode of the server response */
	public void sendOkCode(String code) {
	}

	/* store registered focus */
	@Override
	public void registerFocussedComponent(WdpComponent wdpComponent) {
		mFocussedComponent = wdpComponent;
	}

	/** Sends user data to the server and requests a new presentation. */
	public void endUpdate() {
		if (T.race("UPDATE"))
			T.race("UPDATE", "WdpSession.endUpdate()");
		// set changing indicator to false
		setChanging(false);
		// Clearing the lock reason means that from here on a non-queued action is rejected instead
		// of queued (see processActionEvent).
		mReasonForLock = null;
		mContentManager.waitForAllContent();
		BasicComponentI[] childs = getComponents("set:default");

		if (T.race("UPDATE"))
			T.race("UPDATE", " -> EndComponentUpdater");
		// update all components in this session
		if (mUpdateComponents) {
			// Each updater runs on the event dispatch thread while this thread blocks in
			// postEndUpdateRunnable, so windows are updated strictly one after another.
			if (childs.length > 0) {
				/*
				 * Execute all Runnables in queue Send an update before setting the new data
				 */
				for (int i = 0; i < childs.length; ++i) {
					postEndUpdateRunnable(new EndComponentUpdater((Window) childs[i]));
				}
			}
			// notify all to unregister
			mDataManager.getPageManager().removeValueChangeListeners();
		} else
			mDataManager.getPageManager().notifyValueChangeListeners();

		waitForEventProcessing("Component update");

		if (T.race("UPDATE"))
			T.race("UPDATE", " <- EndComponentUpdater");

		// add information to GuiProfileData for diagnosis
		// get std profile data object for session
		GuiConnection conn = (GuiConnection) getParentContainer();
		// The parent container must be a GuiConnection for the profile data lookup.
		int connId = conn.getConnectionId();
		GuiProfileData pd = GuiProfileData.getProfileData(connId, 0);

		String cBlockInfo = "Root View: ";
		Window mainWindow = getWindowManager().getMainWindow();
		if (mainWindow != null)
			cBlockInfo += mainWindow.getWdpViewId();

		// set information and stamp event processing
		pd.setCommunicationBlockName(cBlockInfo);
		pd.stampOpenedForUser();

		if (T.race("UPDATE"))
			T.race("UPDATE", " -> EndComponentValidator");

		/*
		 * Validate all containers together in current EDT (now waiting) Only after setting of all
		 * contained UIElements we can do a validate
		 */
		if (childs.length > 0) {
			// Validation is unlocked only after all windows got their data, so no window validates
			// a half-filled layout.
			for (int i = 0; i < childs.length; ++i) {
				((Window) childs[i]).lockValidate(false);

				/* And now set a Runnable in the EDT for the real validate */
				postEndUpdateRunnable(new EndComponentValidator((Window) childs[i]));
			}
		}
		if (T.race("UPDATE"))
			T.race("UPDATE", " <- EndComponentValidator");

		// finish the update unless a queued action event has been sent instead
		if (mReplayMode || !mDataManager.hasPageRequestsPending()
				|| !depleteActionEventQueue()) {
			waitForEventProcessing("validate");

			/* Next post Runner --> We can unlock repaint again */
			postEndUpdateRunnable(new EndComponentRepaintUnlocker(childs));

			waitForEventProcessing("repaint");

			if (mDataManager != null)
				mDataManager.setChanging(mChanging);

			// reinstall Focus
			getWindowManager().restoreFocusOwner();

			// process the actions from all secondary controllers
			mAutomationManager.processXMLNode();

			// execute model class methods. This must be done after view init.
			mLifeCycleManager.executeCalls();

			// A nested action started by the steps above sets changing again; in that case
			// unlocking is left to that action's own update.
			if (!isChanging()) {
				if (T.race("UPDATE"))
					T.race("UPDATE", " -> EndComponentUnlocker");
				// after all children are updated
				postEndUpdateRunnable(new EndComponentUnlocker());
				waitForEventProcessing("unlock");
				if (T.race("UPDATE"))
					T.race("UPDATE", " <- EndComponentUnlocker");
				if (mFocussedComponent != null) {
					mFocussedComponent.realizeRegisteredFocus();
				}
				firePropertyChange(this, "documentLoaded", new Integer(
						-1), new Integer(this.getModusId()));

				// activate automode on the rootwindow
				mainWindow = getWindowManager().getMainWindow();
				if (mainWindow != null)
					mainWindow.activateAutoMode();
			}
		}
		if (!isChanging())
			suppressAnimation(false);

		// Now, clear all intermediate states currently held as inMemory state
		// But do this later when all events have been executed
		// Otherwise we might not be able to realize members with same id
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				clearDelegateStates();
			}
		});

		// set flag to send statistics
		mSendClientStatistics = WdpSupportBits.isSupportBitSet(mServerSupportBits,
				WdpSupportBits.kClientStatistics);
	}

	/**
	 * Processes the queued action event, if there is one.
	 */
	private boolean depleteActionEventQueue() {
		// The queued event is processed but the field is not cleared here; processActionEvent
		// clears it, and it uses the equality with the field to let this event through while
		// changing.
		boolean retVal = (null != mActionEventQeue);

		if (retVal) {
			processActionEvent(mActionEventQeue);
		}

		return retVal;
	}

	/** Set the session URL used for navigating within the server. */
	public void setSessionUrl(String sessionUrl) {
		this.mSessionUrl = sessionUrl;
	}

	/** Returns the session URL used for navigating within the server. */
	@Override
	public String getSessionUrl() {
		return this.mSessionUrl;
	}

	/** Set the download URL used for artifact services */
	public void setDownloadUrl(String resourceUrl) {
		this.mDownloadUrl = resourceUrl;
	}

	/** Returns the artifact service download URL. */
	@Override
	public String getDownloadUrl() {
		return this.mDownloadUrl;
	}

	public void setProtocolVersion(String protocolVersion) {
		mProtocolVersion = protocolVersion;
	}

	public String getProtocolVersion() {
		return mProtocolVersion;
	}

	/** Set the security token. */
	public void setSecToken(String secToken) {
		this.mSecToken = secToken;
	}

	/** Returns the security token. */
	public String getSecToken() {
		return this.mSecToken;
	}

	/** Returns the servers' supported bits */
	@Override
	public WdpSupportBits getServerSupportBits() {
		return mServerSupportBits;
	}

	/** Indicates whether user data is accepted. */
	@Override
	public boolean acceptUserData() {
		// Delegates to the data manager's changing flag, not this session's mChanging.
		return mDataManager.isChanging();
	}

	/** Is this view in update mode */
	@Override
	public boolean isChanging() {
		return mChanging;
	}

	/** Changes the changing/update mode of the session container. */
	public void setChanging(boolean ch) {
		mChanging = ch;
	}

	/** Returns the factory to create the components. */
	public WdpClassFactory getClassFactory() {
		return WdpClassFactory.getClassFactory();
	}

	/** Returns and removes the cached state of the delegate */
	@Override
	public Object getDelegateState(String viewId, String elementId, String attribute) {
		// Keys are "view.element" or "view.element.attribute", e.g. ("v1", "e2", "text") gives
		// "v1.e2.text". An empty attribute is treated like null.
		String key = viewId + "." + elementId;
		if ((attribute != null) && (attribute.length() > 0))
			key += "." + attribute;
		// mDelegateCache is static, so the state is shared by all sessions and can collide for
		// equal keys. A get also removes the entry, so each state can be read only once.
		Object retVal = mDelegateCache.get(key);

		// Clear entry, remove must be fast so use this approach
		if (retVal != null)
			mDelegateCache.remove(key);
		return retVal;
	}

	/** Save the data passed into an extra list */
	@Override
	public void setDelegateState(String viewId, String elementId, String attribute, Object data) {
		// Use case:
		// Inplace Control in Calendar (or Editor scrolling) has filled the vector
		String key = viewId + "." + elementId;
		if ((attribute != null) && (attribute.length() > 0))
			key += "." + attribute;

		// Storing null removes the entry, so a null state is never cached.
		if (data != null)
			mDelegateCache.put(key, data);
		else
			mDelegateCache.remove(key);
	}

	/**
	 * Empty cache after a onRedraw
	 */
	public void clearDelegateStates() {
		// free resources by calling reset() of the delegate
		Iterator<String> it = mDelegateCache.keySet().iterator();
		// Every cached WdpResetI is reset before the cache is emptied, so a delegate state has to
		// tolerate reset.
		while (it.hasNext()) {
			Object key = it.next();
			Object element = mDelegateCache.get(key);
			if (element instanceof WdpResetI)
				((WdpResetI)element).reset();
		}

		mDelegateCache.clear();
	}

	/** Returns whether a state of the delegate is cached */
	@Override
	public boolean hasDelegateState(String viewId, String elementId, String attribute) {
		String key = viewId + "." + elementId;
		if ((attribute != null) && (attribute.length() > 0))
			key += "." + attribute;
		return mDelegateCache.containsKey(key);
	}

	/**
	 * Returns temporary model data. Note that the cache is not cleared in the session container, so
	 * unused caches are a problem !
	 */
	@Override
	public Object getSessionState(String viewId, String elementId, String attribute) {
		// Same key scheme as the delegate cache, but this cache is per session and is never
		// cleared by the session.
		String key = viewId + "." + elementId;
		if ((attribute != null) && (attribute.length() > 0))
			key += "." + attribute;
		return mSessionCache.get(key);
	}

	/** Saves temporary model data. */
	@Override
	public void setSessionState(String viewId, String elementId, String attribute, Object data) {
		String key = viewId + "." + elementId;
		if ((attribute != null) && (attribute.length() > 0))
			key += "." + attribute;

		if (data != null)
			mSessionCache.put(key, data);
		else
			mSessionCache.remove(key);
	}

	/**
	 * Returns true if the server permits client scripting.
	 */
	@Override
	public boolean isScriptingEnabled() {
		return mScriptingEnabled;
	}

	/** Returns the root of the connection. */
	@Override
	public GuiConnectionRootI getConnectionRoot() {
		return this.mConnectionRoot;
	}

	/**
	 * Returns the main window root. May be used to attach additional components to the main window.
	 */
	@Override
	public WindowRootI getMainWindowRoot() {
		return this.mWindowManager.getMainWindow();
	}

	/** Returns the model manager from this session */
	@Override
	public WdpContentManagerI getContentManager() {
		return this.mContentManager;
	}

	/** Returns the action manager from this session */
	@Override
	public WdpActionManager getActionManager() {
		return mActionManager;
	}

	/** Returns the data manager from this session */
	@Override
	public WdpDataManagerI getDataManager() {
		return this.mDataManager;
	}

	/** returns the context menu manager from this session */
	@Override
	public WdpContextMenuManager getContextMenuManager() {
		return this.mContextMenuManager;
	}

	/**
	 * Returns the view element named by the given id. The id is evaluated like follows:
	 * viewId.elementId
	 * <ul>
	 * <li>viewId e.g. "_FISPAnnualTaxApplet_content"
	 * <li>elementid, if one-dot structured: "layout", the first element is the name of the content,
	 * the second element the name of the UI element.
	 * <li>elementid, if two-dot structured: "layout.InPlaceEdit_12"
	 * </ul>
	 */
	public WdpComponent findUIElement(String viewId, String elementId) {
		View view = getViewManager().getView(viewId);
		if (view != null)
			return view.findInView(elementId);
		else
			return null;
	}

	/** Returns the view manager */
	@Override
	public WdpViewManager getViewManager() {
		return this.mViewManager;
	}

	/** Returns the window manager */
	@Override
	public WdpWindowManager getWindowManager() {
		return this.mWindowManager;
	}

	/** Returns the dump manager */
	public WdpDumpManager getDumpManager() {
		return this.mDumpManager;
	}

	/** Returns the message manager. */
	@Override
	public WdpMessageManager getMessageManager() {
		return this.mMessageManager;
	}

	/** Returns the URL manager. */
	@Override
	public WdpUrlManager getUrlManager() {
		return this.mUrlManager;
	}

	/** Returns the life cycle manager */
	@Override
	public WdpLifeCycleManager getLifeCycleManager() {
		return mLifeCycleManager;
	}

	/** Returns the system key. */
	private String getSystemKey() {
		String retVal = null;
		// The connection root must be a GuiConnection. The result is null when there is no net
		// connection.
		GuiConnection conn = (GuiConnection) getConnectionRoot();
		GuiProtocolNetConnectionI netConnection = conn.getNetConnection();
		if (netConnection != null) {
			retVal = netConnection.getSystemKey();
		}
		return retVal;
	}

	/** Creates system specific permissions */
	private boolean createSessionSpecificPermissions() {
		boolean retVal = false;

		// A missing system key makes length() throw; an empty key leaves the permissions unset so
		// add retries them.
		String systemKey = getSystemKey();
		if (systemKey.length() > 0) {
			File tmpDir = getSessionTempDir();
			File wrkDir = getSessionWorkDir();
			File downloadDir = GuiDesktopModel.getCommandPath("DownloadDirectory");

			Permissions pList = new Permissions();
			List<Principal> prList = new ArrayList<Principal>();
			WdpSessionPrincipalData prInfo = new WdpSessionPrincipalData(systemKey);

			String tDirPath = tmpDir.getAbsolutePath();
			String wDirPath = wrkDir.getAbsolutePath();
			String dDirPath;
			// Without a configured download directory, the openDocument permissions for it fall
			// back to the temp folder.
			if (downloadDir != null)
				dDirPath = downloadDir.getAbsolutePath();
			else
				dDirPath = tDirPath;

			// For each folder, the plain path covers the folder itself, "*" covers files directly
			// inside it and "-" covers everything below it recursively.
			pList.add(new FilePermission(tDirPath, "read,write,delete"));
			pList.add(new FilePermission(tDirPath + File.separator + "*", "read,write,delete"));
			pList.add(new FilePermission(tDirPath + File.separator + "-", "read,write,delete"));

			pList.add(new FilePermission(wDirPath, "read,write,delete"));
			pList.add(new FilePermission(wDirPath + File.separator + "*", "read,write,delete"));
			pList.add(new FilePermission(wDirPath + File.separator + "-", "read,write,delete"));

			pList.add(new ApplicationPermission(tDirPath + File.separator + "*", "openDocument"));
			pList.add(new ApplicationPermission(tDirPath + File.separator + "-", "openDocument"));
			pList.add(new ApplicationPermission(wDirPath + File.separator + "*", "openDocument"));
			pList.add(new ApplicationPermission(wDirPath + File.separator + "-", "openDocument"));
			pList.add(new ApplicationPermission(dDirPath + File.separator + "*", "openDocument"));
			pList.add(new ApplicationPermission(dDirPath + File.separator + "-", "openDocument"));

			prList.add(new WdpSessionPrincipal(this, prInfo));

			// Registered under the session key, so close can remove exactly this set.
			SAPGUIPolicy.getInstance().addTemporaryPermissions(getSessionKey(), pList, prList, null);

			retVal = true;
		}

		return retVal;
	}

	/** Returns the temporary directory instance for this session. */
	@Override
	public File getSessionTempDir() {
		// Lazily created below the session base folder, e.g. "<base>/tmp"; the directories are
		// created on first access.
		if (mTempDir == null) {
			mTempDir = getSessionBaseDir();
			mTempDir = new File(mTempDir, "tmp");
			IOUtils.createDirectories(mTempDir);
		}
		return mTempDir;
	}

	/** Returns the base-directory instance for this session. */
	private File getSessionBaseDir() {
		if (mSessionBaseDir == null) {
			File path = PathInfo.getCurrent().locatePath(10026, false);
			String pathName =
				(getSystemKey() + "." + Integer.toHexString(System.identityHashCode(this))).replace(
						':', '_');
			mSessionBaseDir = new File(path, pathName);
		}
		return mSessionBaseDir;
	}

	/** Returns the working directory instance for this session. */
	@Override
	public File getSessionWorkDir() {
		if (mWorkDir == null) {
			mWorkDir = getSessionBaseDir();
			mWorkDir = new File(mWorkDir, "work");
			IOUtils.createDirectories(mWorkDir);
		}
		return mWorkDir;
	}

	/**
	 * Creates managers and other objects that are needed by the session. For avoiding loop in the
	 * session c'tor we have to create all this objects here.
	 */
	public void createSessionEnvironment(BasicContainerI container) {
		// Adding to the container first calls setParent, which sets mConnectionRoot; the dump and
		// content managers below need it, so this line must come first.
		container.add(this);

		this.mDataManager = new WdpDataManager(this);
		this.mDumpManager = new WdpDumpManager(this.mConnectionRoot.getConnectionContext());
		this.mUrlManager = new WdpUrlManager(this);
		this.mContentManager = WdpContentManager.createWdpContentManager(this, 
				this.mConnectionRoot.getConnectionContext());
		// The automation manager takes the url manager, so the url manager must be created first.
		this.mAutomationManager = new WdpAutomationManager(this, mUrlManager);
		this.mWindowManager = new WdpWindowManager(this);
		this.mActionManager = new WdpActionManager(this);
		this.mViewManager = new WdpViewManager(this);
		this.mMessageManager = new WdpMessageManager(this);
		this.mContextMenuManager = new WdpContextMenuManager(this);
		this.mLifeCycleManager = new WdpLifeCycleManager(this);

		// start logging if the LOGGING trace is active
		if (T.race("LOGGING"))
			startLogging();
	}

	/* creates console window */
	public void createConsoleWindow() {
		this.mWindowManager.createConsoleWindow();
	}

	/* updates console window if available */
	public void updateConsoleWindow(String fileName, int fileCounter, int fileListLength) {
		Window mainWindow = this.getWindowManager().getMainWindow();
		if (mainWindow != null)
			mainWindow.updateConsoleWindow(fileName, fileCounter, fileListLength);
	}

	public void setWebArchivePath(String WebArchivePath) {
		if (mUrlManager != null)
			mUrlManager.setWebArchivePath(WebArchivePath);
	}

	/** Dispatches action events from the controler. */
	private synchronized void processActionEvent(WdpActionEventI actionEvent) {
		if (T.race("EVENT")) {
			T.race("EVENT", "WdpSession.processActionEvent: " + actionEvent);
		}

		/*
		 * If mActionEventQeue isn't the current event, ignore commands until after posted update
		 * (except for Page Request Action Events)
		 */
		if (((mActionEventQeue != actionEvent) && (isChanging()))) {
			if (mReasonForLock instanceof WdpPageRequestActionEvent) {
				/*
				 * If actionEvent is not queueable ignore the action event
				 */
				if (actionEvent instanceof WdpQueuableActionEventI)
					mActionEventQeue = (WdpQueuableActionEventI) actionEvent;
			}
			else {
				T.raceError("WdpSession.processActionEvent() can't fire event because we are in a server communication state. Event source: "
						+ ((GuiExternalEvent) actionEvent).getEventSource());
			}
		} else {
			// stamp the event for profiling
			GuiConnection conn = (GuiConnection) getParentContainer();
			// Client statistics are captured before the new processing stamp, so they describe the
			// previous round trip.
			int connId = conn.getConnectionId();
			GuiProfileData pd = GuiProfileData.getProfileData(connId, 0);

			if (mSendClientStatistics)
				mClientStatistics = pd.createClientStatisticsDom();
			pd.stampEventProcessing();

			// Taking the event clears the queue, so depleteActionEventQueue will not send it a
			// second time.
			mActionEventQeue = null;
			mReasonForLock = actionEvent;

			// Animations are paused for page requests and context menu actions; endUpdate resumes
			// them once changing is over.
			if (((actionEvent instanceof WdpPageRequestActionEvent) || (actionEvent instanceof WdpContextMenuActionEvent))) {
				suppressAnimation(true);
			}

			/*
			 * lock all elements to substitute the common input lock.
			 */

			lockWindow();

			// check for History Manager and add new entry
			if (HistoryManager.isHistoryManagerActive()) {
				// Locking the window before setting the flags fires "documentLoading" to listeners
				// while the old screen is still shown.
				HistoryControl.addEntry();
				HistoryManager.update(this.getId());
			}

			// set data changing to true. This disables all data model events.
			setChanging(true);
			setLocked(true);
			mBeginUpdateInProcess = true;

			// reset statistics counter to avoid accumulation
			if (Statistics.isActive()) {
				Statistics.clear();
			}

			// A leftover event list means an earlier call never finished; it is discarded and the
			// window unlocked instead of sending two lists. Changing and locked stay set.
			if (mCurrentEventList != null) {
				T.raceError("*** WdpSession.processActionEvent: multiple invocation");
				mCurrentEventList = null;
				unlockWindow();
				return;
			}
			mCurrentEventList = new GuiEventList();
			// if we have a HTTP form request to be used, set it into the event list
			// the data manager will take this flag and send a HTTP request for the following
			// screen

			/*
			 * The HTTP Request is set in the Action Event, because two or more Requests to the
			 * server may be sent asynchronously (queuable action events). The first
			 * request will be the current Action event and the second the queued event. If the
			 * eventlist will be closed before the second event will be prepared with the http
			 * request, the info will be lost. To get rid of this, an explicit order to send http
			 * form request will be set in the current eventlist
			 */
			if (null != mHTTPFormRequest && !(actionEvent instanceof WdpConsoleEvent)) {
				actionEvent.setHTTPFormRequest(mHTTPFormRequest);
				mCurrentEventList.setHTTPFormRequest(true);
			}

			// all events fired here, should be part of other event sequences.
			if (actionEvent instanceof WdpPageRequestActionEvent) {
				mDataManager.firePageRequestEvents();
			} else {
				// Fire before backen request to components, so they have a chance to
				// add model changed events to the datamanager
				fireProcessBeforeBackendRequest();
				fireValueChanges();
				setGuiHasBeenOpened(false);
				mDataManager.setChanging(true);

				// if there is a pending OnChange event, prepend it.
				if (mOnChangeActionEvent != null) {
					mCurrentEventList.addEvent(mOnChangeActionEvent);

					// A pending OnChange event always goes first. A context menu action that
					// follows it is then not sent.
					if (!(actionEvent instanceof WdpContextMenuActionEvent)) {
						// add the event to the list.
						mCurrentEventList.addEvent((GuiExternalEvent) actionEvent);
					}
				} else {
					// add the event to the list.
					mCurrentEventList.addEvent((GuiExternalEvent) actionEvent);
				}
			}

			// Must be set by setParent through a GuiEventListHandlerPoolI parent; otherwise this
			// throws.
			mEventListHandler.handleEventList(mCurrentEventList);
			mCurrentEventList = null;
			mOnChangeActionEvent = null;
		}
	}

	private void setGuiHasBeenOpened(boolean opened) {
		if (T.race("EVENT"))
			T.race("EVENT", "WdpSession.setGuiHasBeenOpened(): " + opened);
		this.mGuiOpenedSinceLastActionEvent = opened;
	}

	@Override
	public boolean hasGuiBeenOpened() {
		return this.mGuiOpenedSinceLastActionEvent;
	}

	/**
	 * Dispatches value change events, triggered by the data model, and adds the change event to the
	 * current event list.
	 */
	private synchronized void processValueChangeEvent(GuiExternalEvent valueChangeEvent) {
		if (T.race("EVENT"))
			T.race("EVENT", "WdpSession.processValueChangeEvent");

		// Value changes only count while processActionEvent has an open event list; outside it
		// they are dropped and traced.
		if (mCurrentEventList != null) {
			mCurrentEventList.addEvent(valueChangeEvent);
		} else {
			T.raceError("WdpSession.processValueChangeEvent() no event list available.");
		}
	}

	/**
	 * Notifies all components implementing WdpPrivateTimingI before a request is sent to the
	 * backend.
	 */
	public void fireProcessBeforeBackendRequest() {
		// all components deepest in the hierarchie will be updated first
		traverseTree("set:default", this, new TraverseTreeAction() {
			public void action(Object c) {
				// Components deepest in the tree are visited first, so children finish before
				// their parents.
				if (c != null && c instanceof WdpPrivateTimingI)
					((WdpPrivateTimingI) c).processBeforeBackendRequest();
			}
		});
	}

	/**
	 * Calls all components to update the model from their editors and to save their delegate
	 * state, then lets the data and automation managers fire their value changes.
	 */
	public void fireValueChanges() {
		// all components deepest in the hierarchie will be updated first
		traverseTree("set:default", this, new TraverseTreeAction() {
			public void action(Object c) {
				if (c != null && c instanceof WdpComponent) {
					WdpComponent wdpc = (WdpComponent) c;
					wdpc.setupFromEditor(null);

					/*
					 * Store current state in cache to prepare for next round of in place editor usage
					 * (scroll down/ scroll up)
					 */
					wdpc.saveDelegateState();
				}
			}
		});
		if (mDataManager != null) {
			mDataManager.fireValueChanges(this);
		}
		if (mAutomationManager != null) {
			mAutomationManager.fireValueChanges(this);
		}

		// special event for statistics - send after already fired events
		if (mSendClientStatistics && (null != mClientStatistics)) {
			// Statistics are sent last, through guiEventOccurred, so they land in the open list
			// after all value changes.
			WdpStatisticsEvent ev =
				new WdpStatisticsEvent(2, this,
						mClientStatistics);
			guiEventOccurred(ev);
		}
	}

	/**
	 * OnChangeEvents are not added to the event list immediately, so that fast_backedn_communication
	 * calls are not needed. Possible OnChangeEvents are streamlined to only one change event.
	 */
	private void processOnChangeEvent(WdpOnChangeEvent event) {
		if (T.race("EVENT"))
			T.race("EVENT", "WdpSession.processOnChangeEvent");

		// without an action event, fire the pending OnChange event; otherwise remember it
		if (event.getActionEvent() == null) {
			WdpActionEvent ae = this.mOnChangeActionEvent;
			this.mOnChangeActionEvent = null;
			if (ae != null) {
				guiEventOccurred(ae);
			}
		} else {
			this.mOnChangeActionEvent = event.getActionEvent();
		}
	}

	/** Internal class used to do the work on the gui after the processing of a session request. */
	public class EndUpdateRunnable implements Runnable {
		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			// release lock in connection thread
			deblockSession();
		}
	}

	public class EndComponentUpdater extends EndUpdateRunnable {
		/* Pointer to rootwindow */
		Window mUpdateComponent = null;

		public EndComponentUpdater(Window obj) {
			super();
			mUpdateComponent = obj;
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			mUpdateComponent.endComponentUpdate();
			super.run();
		}
	}

	public class EndComponentValidator extends EndUpdateRunnable {
		/* Pointer to rootwindow */
		Window mValidateComponent = null;

		public EndComponentValidator(Window obj) {
			super();
			mValidateComponent = obj;
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			mValidateComponent.validate();
			super.run();
		}
	}

	public class EndComponentRepaintUnlocker extends EndUpdateRunnable {
		/* Pointer to rootwindow */
		BasicComponentI[] mChilds;

		public EndComponentRepaintUnlocker(BasicComponentI[] childs) {
			super();
			mChilds = childs;
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			for (int i = 0; i < mChilds.length; ++i) {
				((Window) mChilds[i]).lockRepaint(false);
			}
			super.run();
		}
	}

	public class EndComponentUnlocker extends EndUpdateRunnable {
		public EndComponentUnlocker() {
			super();
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			unlockWindow();

			// Unlocks the window before lifting the session lock, then reports that the GUI has
			// opened since the last action.
			setLocked(false);
			GuiObjectTree.refresh();
			super.run();
			setGuiHasBeenOpened(true);
		}
	}

	public class GenericValidator implements Runnable {
		/* Pointer to rootwindow */
		Component mObj = null;

		public GenericValidator(Component c) {
			mObj = c;
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {
			mObj.validate();
		}
	}

	public class RepaintValidateLocker implements Runnable {
		BasicComponentI[] mChilds;

		public RepaintValidateLocker(BasicComponentI[] childs) {
			mChilds = childs;
		}

		/**
		 * Run class which is called by SwingUtilities with EDTs
		 */
		@Override
		public void run() {

			if (mChilds.length > 0) {
				for (int i = 0; i < mChilds.length; ++i) {
					((Window) mChilds[i]).lockRepaint(true);
					((Window) mChilds[i]).lockValidate(true);
				}
			}
		}
	}

	/** Posts new Runnables in queue and remember that thread must wait */
	private synchronized void postEndUpdateRunnable(Runnable r) {
		// The caller holds this monitor while posting. wait() releases it, and deblockSession
		// needs the monitor to notify, so the notify cannot happen before the wait has started.
		// Calling this on the event dispatch thread blocks forever, because the runnable could
		// never run.
		SwingUtilities.invokeLater(r);
		/* Block current thread until the runnable has been processed */
		blockSession();
	}

	/** Blocks current thread until it is notified again */
	private synchronized void blockSession() {
		try {
			// A single notify wakes one waiting thread; only one thread posts end-update runnables
			// at a time.
			this.wait();
		} catch (Exception e) {
			T.raceError("WdpSession.blockSession() exception occured: " + e);
			e.getStackTrace();
		}
	}

	/**
	 * Unblocks current Thread by releasing lock
	 */
	private synchronized void deblockSession() {
		try {
			this.notify();
		} catch (Exception e) {
			T.raceError("WdpSession.deblockSession() exception occured: " + e);
			e.getStackTrace();
		}
	}

	/** Locks the window and all the necessary components. */
	private void lockWindow() {
		/*
		 * The window has to be locked before lockComponents to be able to lock contained
		 * elements !
		 */
		mWindowManager.lockWindow();
		lockComponents();
		firePropertyChange(this, "documentLoading", new Integer(
				-1), new Integer(this.getModusId()));
	}

	/** Unlocks the window and all the necessary components. */
	private void unlockWindow() {
		mWindowManager.unlockWindow();
		unlockComponents();
		mBeginUpdateInProcess = false;
		if (mContentManager != null) {
			mContentManager.setKeepData(false);
		}
	}

	/** Locks the components. */
	private void lockComponents() {
		// Send out a gui locked event to all listeners.
		for (int i = 0; i < mLockListeners.size(); i++) {
			GuiLockListener listener = mLockListeners.elementAt(i);
			listener.guiLocked();
		}
	}

	/** Unlocks the Components */
	private void unlockComponents() {
		/*
		 * Send out a gui unlocked event to all listeners. Send only if nothing is pending on queue
		 * to avoid subsequent displays.
		 */
		for (int i = 0; !isChanging() && (i < mLockListeners.size()); i++) {
			GuiLockListener listener = mLockListeners.elementAt(i);
			listener.guiUnlocked();
		}
	}

	/**
	 * Add a Runnable to the Queue as Swing Utilities do, and wait for its processing, so that all
	 * events in front of it are processed.
	 */
	public void waitForEventProcessing(String title) {
		try {
			// The empty runnable returns once all events queued before it have run. On the event
			// dispatch thread invokeAndWait throws an Error, which is only traced here.
			SwingUtilities.invokeAndWait(new Runnable() {
				/* Do' nothing, is only an EDT stopper */
				@Override
				public void run() {
				}
			});
		} catch (Throwable t) {
			T.raceError("Warning: WdpSession.waitForEventProcessing: " + t);
		}
	}

	/**
	 * Validate a subtree within the EDT. If this fails with an error, the subtree is validated
	 * directly.
	 */
	@Override
	public void validateSubTree(Component obj) {
		/* If Container isnt invalid we have nothing to do */
		if (obj.isValid())
			return;

		try {
			SwingUtilities.invokeAndWait(new GenericValidator(obj));
		} catch (InvocationTargetException e) {
			T.raceError("WdpSession.validateSubTree: " + e.getTargetException());
			e.getTargetException().printStackTrace();
		} catch (InterruptedException e) {
			T.raceError("WdpSession.validateSubTree: " + e);
		} catch (Error e) {
			/* If we get an error (e.g. we are in EDT) then try direct validate */
			obj.validate();
		}
	}

	/** Check if the contained editor uses this applet */
	public boolean usesApplet(Object applet) {
		boolean retVal = false;
		Window mainWindow = getWindowManager().getMainWindow();

		if (mainWindow != null) {
			if (mainWindow.usesApplet(applet))
				retVal = true;
		}
		return retVal;
	}

	/** Method creates user-agent string for HTTP header */
	private void setUserAgent() {
		GuiConnectionContext context = mConnectionRoot.getConnectionContext();

		// if we are in profiling (perfomance recording) mode, switch
		// on respective support bits
		if (GuiApplication.isProfiling()) {
			// Profiling turns on support bits 3 and 4 before the user agent is built, so the
			// server sees them.
			mSupportBits.set(3, true);
			mSupportBits.set(4, true);
		}

		// E.g. "SAP-NW-Java/<full product name>/2/<bits>"; the bits part is left out when the bit
		// string is empty.
		String userAgent = kUserAgent + "/" + Version.CURRENT.getFullProductName() + "/2";

		// append support bits if non empty
		String supportBits = mSupportBits.toString();
		if (supportBits.length() != 0)
			userAgent += "/" + supportBits;

		context.setService("UserAgent", userAgent);
	}

	/**
	 * Suppresses the animation during actions like page request, due to problems with repaint.
	 */
	private void suppressAnimation(boolean suppress) {
		// Every child in "set:default" must be a Window; the cast fails otherwise.
		BasicComponentI[] childs = getComponents("set:default");
		for (int i = 0; i < childs.length; ++i) {
			((Window) childs[i]).suppressAnimation(suppress);
		}
	}

	/**
	 * Redirect Portal Events --> Automaton
	 */
	public void redirectPortalEvent(Object epcm) {
		if (mAutomationManager != null) {
			mAutomationManager.redirectPortalEvent(epcm);
		}
	}

	/** Switch on/off statistics mode */
	public void setStatisticsMode(boolean mode) {
		if (mode) {
			mSupportBits.set(3, true);
			mSupportBits.set(4, true);
		} else {
			mSupportBits.set(3, false);
			mSupportBits.set(4, false);
		}
		// reinit user agent string with new support bits
		this.setUserAgent();
	}

	/**
	 * Adds a new script event listener which is called if a new event is fired. This can be used
	 * for session script recording and replaying or monitoring the server.
	 */
	public void addGuiScriptEventListener(GuiScriptEventListenerI listener) {
	}

	/** Removes a gui script event listener */
	public void removeGuiScriptEventListener(GuiScriptEventListenerI listener) {
	}

	/** Adds a script recorder to this session. */
	public void addScriptRecorder(GuiScriptRecorder scriptRecorder) {
	}

	/** Removes a script recorder from this session. */
	public void removeScriptRecorder(GuiScriptRecorder scriptRecorder) {
	}

	/** Forces to put all current value changes into the scripting event queue. */
	public void recordValueChanges() {
	}

	/** Forces processing of the scripting event queue. */
	public void processScriptingEventQueue() {
	}

	public boolean isBeginUpdateInProcess() {
		return mBeginUpdateInProcess;
	}

	@Override
	public void saveConnectionDocument() {
		GuiConnection conn = (GuiConnection) getParentContainer();
		ConnectionDocumentSaver.saveConnectionDocument(conn.getConnectionDocument());
	}

	@Override
	public String getDateFormat() {
		return mDateFormat;
	}

	@Override
	public String getLocale() {
		return mLocale;
	}

	@Override
	public String getDecimalSeparator() {
		return mDecimalSeparator;
	}

	@Override
	public String getGroupingSeparator() {
		return mGroupingSeparator;
	}

	/**
	 * Interface defines a pretest if personas session extension is available for a given session
	 */
	public boolean hasPersonasRunnable() {
		return false;
	}

	/**
	 * Returns Personas Extension
	 */
	public Runnable getPersonasRunnable() {
		return null;
	}

  public boolean isEventQueueLocked() {
    // The event queue counts as locked exactly while the session is locked.
    return isLocked();
  }

}
