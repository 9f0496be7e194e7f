package com.sap.platin.r3.session;

import com.sap.components.controls.html.SapBrowser;
import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.plaf.common.SAPGUIPolicyI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.CustomMetricFunctionsI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.MetricType;
import com.sap.platin.r3.api.GuiFrameWindowAutoI;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.cet.GuiCtlInfo;
import com.sap.platin.r3.cet.GuiCustomControl;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetListener;
import com.sap.platin.r3.dragdrop.GuiDragRelateMgr;
import com.sap.platin.r3.personas.GuiHost;
import com.sap.platin.r3.personas.GuiUtils;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.scripting.PersonasGuiSessionWrapper;
import com.sap.platin.r3.util.GuiIMode;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.Statistics;
import com.sap.platin.r3.api.GuiSessionInfoAutoI;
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
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.dataprovider.GuiDataProviderData;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.personas.event.GuiLocalPersonasRunnableEvent;
import java.beans.PropertyChangeEvent;
import java.io.InputStream;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.api.event.GuiResizeAction;
import com.sap.platin.r3.api.event.GuiWindowAction;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.event.GuiCetValueChangeEvent;
import com.sap.platin.r3.cfw.event.GuiLocalMenuScriptsEvent;
import com.sap.platin.r3.cfw.event.GuiLocalWindowEvent;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.personas.event.GuiLocalPersonasScriptEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerPoolI;
import com.sap.platin.base.scripting.javaScript.GuiScriptWindow;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiSapInfo;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiRowSetOutputStream;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.personas.GuiRFC;
import com.sap.platin.r3.util.GuiParentInfo;
import java.security.Permissions;
import java.security.Principal;
import javax.swing.KeyStroke;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.r3.control.GuiOKCodeField;
import com.sap.platin.r3.personas.PersonasSelector;
import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;
import com.sap.platin.base.cfw.event.GuiLocalAppConnCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalSessionCreateEvent;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.event.GuiDragRelateChange;
import com.sap.platin.r3.api.event.GuiSessionChange;
import com.sap.platin.r3.cet.GuiDialogShell;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cet.GuiGOSShell;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiFrameWindowRootI;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.base.util.GuiObjectTree;
import com.sap.platin.r3.control.GuiPasswordField;
import com.sap.platin.r3.control.GuiStatusBar;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import javax.security.auth.Subject;
import com.sap.platin.base.security.GuiSessionPrincipal;
import com.sap.platin.base.security.GuiSessionPrincipalData;
import com.sap.platin.base.util.CustomMetricI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.control.GuiConstants;
import java.awt.Dimension;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Root container of one session. It holds the listener lists, shell registrations, Personas state
 * and file directories. cleanUp() empties and then nulls most of these fields, so any code that
 * can run after cleanUp must allow for null collections.
 */
public class GuiSession extends GuiContainer
        implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI,
        PersonasScriptCallbackI {
    /** Defines a registration element cotaining a shell and its dynproLevel */
    public class ShellRegistration {
        private GuiShell mShell;
        private int mDynproLevel;

        /** constructor */
        public ShellRegistration(GuiShell shell, int dynproLevel) {
            mShell = shell;
            mDynproLevel = dynproLevel;
        }

        /** @return shell */
        public GuiShell getShell() {
            return mShell;
        }

        /** @return dynproLevel */
        public int getDynproLevel() {
            return mDynproLevel;
        }
    }

    public class GuiPersonasRunModeElement {
        private GuiPersonasRunMode mRunMode = null;
        private GuiFrameWindowI mWindow = null;

        public GuiPersonasRunModeElement(GuiPersonasRunMode runMode, GuiFrameWindowI window) {
            mRunMode = runMode;
            mWindow = window;
        }

        public GuiPersonasRunMode getRunMode() {
            return mRunMode;
        }

        public GuiFrameWindowI getWindow() {
            return mWindow;
        }

        @Override
        public String toString() {
            // The window can be null, because the constructor seeds the run-mode deque with a
            // NORMAL element that has no window.
            if (mWindow == null) {
                return mRunMode.toString() + "(NULL)";
            } else {
                return mRunMode.toString() + "(" + mWindow.getName() + ")";
            }
        }

        /**
         * This is an equality test, not an ordering. Two elements match when their run modes are
         * the same, and the window is ignored. A null argument gives false.
         */
        public boolean compareTo(GuiPersonasRunModeElement other) {
            if (other == null) {
                return false;
            }
            if (other == this) { // At least they work with the same object.
                return true;
            }
            if (getRunMode() != other.getRunMode()) {
                return false;
            }
            return true;
        }
    }

    public static final String __perforceId__ =
            "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/session/GuiSession.java#195 $";

    private GuiEventListHandlerI mEventListHandler;

    /** The current event which is processed by the list handler. */
    private GuiEventList mCurrentEventList;

    /** modus Id */
    private int mModusId;

    /** Interface to the Data Provider Manager */
    private GuiDataMgr mDataManager;

    /** GUI Personas: Enumerator with the Engine commands and events */
    @SuppressWarnings("JavadocMethod")
    public enum GuiPersonasCommunicationEvents { // GUI Engine/Personas Events (in process)
        PERS_FROM_SERVER_STARTED, PERS_FROM_SERVER_ENDED, PERS_TO_SERVER_STARTED,
        PERS_TO_SERVER_ENDED, PERS_PROXY_UPDATE_READ_STARTED, PERS_PROXY_UPDATE_READ_ENDED,
        PERS_PROXY_UPDATE_READ_ERROR, PERS_PROXY_UPDATE_WRITE_STARTED,
        PERS_PROXY_UPDATE_WRITE_ENDED, PERS_PROXY_UPDATE_WRITE_ERROR, PERS_PROXY_UPDATE_WAIT_STARTED,
        PERS_PROXY_UPDATE_WAIT_ENDED, PERS_SCRIPT_STARTED, PERS_SCRIPT_ENDED
    };

    /** GUI Personas: Modes for loading Personas Data from Engine Server */
    @SuppressWarnings("JavadocMethod")
    public enum GuiPersonasRunMode {
        NORMAL, PERS_FROM_SERVER, PERS_TO_SERVER, PERS_SCRIPT_RUNNING, PERS_WRITE_RUNNING,
        PERS_READ_RUNNING, PERS_WAIT_RUNNING
    };

    /** GUI Personas: Enumerator for the Scripts inside the Personas DOM tree */
    public enum GuiPersonasScripts { // Enumerator for Personas Scripts
        PERS_SCRIPT_UNKNOWN, PERS_ON_ENTER, PERS_ON_BEFORE_REFRESH, PERS_ON_AFTER_REFRESH, PERS_ON_LOAD
    };

    /** Vector for modal windows */
    private Vector<GuiFrameWindowI> mModalWindows = null;

    /** All Registrations of shells with the GuiSession */
    private Vector<ShellRegistration> mShellRegistrations;

    /** All registered custom controls of the session */
    private List<GuiCustomControl> mCustomControlList;

    /** Container for Information about created Custom Control */
    private Vector<GuiCtlInfo> mCustomControlRegistrations;

    /** List of interactive mode listeners */
    private Vector<GuiIModeListener> mIModeListeners;

    /** List of lock listeners */
    private Vector<GuiLockListener> mLockListeners;

    /** List of property change listeners For Api access only */
    private Vector<PropertyChangeListener> mPropertyChangeListeners;

    /** List of Listeners for XML updates */
    private Vector<GuiXMLListener> mXMLListeners;

    /** List of listeners for value set events */
    private Vector<GuiValueSetListener> mValueSetListeners;

    /** Hashtable with the non changing shells */
    private Hashtable<Integer, GuiShell> mStaticShells;

    /** VKeyTable of the session */
    private GuiKeyTable mVKeyTable;

    private boolean mResizeAllowed = true;

    private String mOkCode;

    /** XML Manager. */
    private GuiXMLManager mXMLManager;

    /** Drag And Relate Manager. */
    private GuiDragRelateMgr mDragRelateManager;

    /** Current interactive mode name */
    private String mCurrentIMode;

    /** List of Interactive modes */
    private Hashtable<String, GuiIMode> mIModeContainers;

    /** Indicates if the content of the session is changing */
    private boolean mChanging = false;

    /**
     * The initially focussed component This field is set in the means of optimizing the search
     * process for this component.
     */
    private GuiVComponent mInitiallyFocussedComponent = null;
    private GuiVComponent mInitiallyFocussedFrameComponent = null;
    private GuiVComponent mInitiallyFocussedBean = null;
    private GuiVComponent mInitiallyFocussedPersonasComponent = null;

    /** Indicates if the session is suspended */
    private boolean mIsSuspended = false;

    /** Indicates if the graph framework is active */
    private boolean mIsGraphActive = false;

    /** Registered script recorders */
    private Vector<GuiScriptRecorder> mScriptRecorders = null;

    /** Indicator for more data in the data grid of the APO. */
    private boolean mMoreDataIndicator = false;

    /**
     * For the fill lists (APO) we have to know, that an user action has been sent to the server.
     */
    private boolean mHaveSentDataMgrAction = false;

    /** Information about the session. */
    private GuiSessionInfo mSessionInfo;

    /** Registered Listeners for Gui Script Events */
    private Vector<GuiScriptEventListenerI> mGuiScriptEventListeners =
            new Vector<GuiScriptEventListenerI>();

    private boolean mSendCreateEvent;

    /** Test tool mode */
    private long mTestToolMode = 0L;
    private boolean mEventQueueLocked = false;
    private boolean mBeginUpdateInProcess = false;
    private boolean mExecuteStartRequest = true;
    /**
     * This flag is used to prevent event processing in the time between the beginUpdate and the
     * lock of the event queue.
     */
    private boolean mEventEnabled = true;
    /** Defines the state of the session in the connection */
    private int mSessionState = 2;
    private boolean mSessionIsClosing = false;
    /** Contains the name of the XML file / R/3 Transaction Id */
    private String mPersonasXML = null;
    /** Support for GUI Personas: Manager for all Personas functions */
    private PersonasManager mPersonasManager = null;
    private boolean mPersonasScriptEventInProcess = false;
    private boolean mPersonasSystemEvent = false;
    /** This flag is set, if a OnLoad event will be deferred. */
    private boolean mPersonasDefferedOnLoad = false;
    /** This flag is set, if a OnAfterRefresh event will be deferred. */
    private boolean mPersonasDefferedOnAfterRefresh = false;
    /** The currently running script. It neccessary for the identification of script active. */
    private GuiPersonasScripts mPersonasRunningScript = GuiPersonasScripts.PERS_SCRIPT_UNKNOWN;
    private GuiFrameWindowAutoI mMainWindow = null;
    private int mDynproCounter = 0;
    private boolean mIsTAStarted = false;
    private boolean mIsLoggedIn = false;
    private GuiConnection mConnection = null;
    private Timer mShutDownTimer = null;
    private List<Notify.Note> mNotesToShow = new ArrayList<Notify.Note>();
    private GuiVComponentI mR3FrameFocus = null;
    private boolean mR3FrameFocusEventActive = false;

    /**
     * Flag if the session user has been granted the session permissions
     */
    private boolean mSessionPermissions = false;

    /**
     * Session base dir.
     */
    private File mSessionBaseDir = null;

    /**
     * Temporary path.
     */
    private File mTempDir = null;

    /**
     * Work path.
     */
    private File mWorkDir = null;

    /**
     * Vector for Personas run modes.
     */
    private SapConcurrentLinkedDeque<GuiPersonasRunModeElement> mPersonasRunModes = null;

    /** Session utility class */
    private GuiUtils mUtils = null;
    /** Session host */
    private GuiHost mHost = null;

    /** List of model ids assigned to certain Personas aliases */
    private Map<String, String> mAliasMap = new HashMap<String, String>();
    private Map<String, String> mReverseAliasMap = new HashMap<String, String>();

    /**
     * True, if a system event is already pending because of a script event.
     **/
    private boolean mSystemEventPending = false;

    /**
     * A deferred system event.
     */
    private GuiEventI mAfterwardEvent = null;

    /**
     * Each session has its own metric object. setMetricType() forwards to it and traces the
     * change.
     */
    private CustomMetricFunctionsI mSessionMetric = new CustomSessionMetric();
    private boolean mPersonasReadNotExecutedViaEndUpdate = false;

    /**
     * Empty classes whose instances serve only as monitor objects. A separate class for each lock
     * makes it identifiable by class name in thread dumps.
     */
    private class GuiSessionMutex {
    };

    private GuiSessionMutex mSessionMutex = new GuiSessionMutex();

    private class GuiUnlockMutex {
    };

    private GuiUnlockMutex mUnlockMutex = new GuiUnlockMutex();

    private class GuiPersonasMutex {
    };

    private GuiPersonasMutex mPersonasMutex = new GuiPersonasMutex();

    /**
     * Default Constructor
     */
    public GuiSession() {
        // ----------------------------------------------------------------------
        if (T.race("SES")) {
            T.race("SES", "new GuiSession");
        }
        // ----------------------------------------------------------------------

        mModusId = -1;

        // Every collection is created here. cleanUp() sets them back to null, which is why the
        // code there checks each one before clearing it.
        mModalWindows = new Vector<GuiFrameWindowI>();
        mShellRegistrations = new Vector<ShellRegistration>();
        mCustomControlList = new ArrayList<GuiCustomControl>();
        mCustomControlRegistrations = new Vector<GuiCtlInfo>();
        mStaticShells = new Hashtable<Integer, GuiShell>();
        mIModeContainers = new Hashtable<String, GuiIMode>();
        mIModeListeners = new Vector<GuiIModeListener>();
        mLockListeners = new Vector<GuiLockListener>();
        mPropertyChangeListeners = new Vector<PropertyChangeListener>();
        mXMLListeners = new Vector<GuiXMLListener>();
        mValueSetListeners = new Vector<GuiValueSetListener>();
        mXMLManager = new GuiXMLManager(this);
        mSendCreateEvent = true;
        mScriptRecorders = new Vector<GuiScriptRecorder>();
        // The deque starts with one NORMAL element that has no window, so it is not empty before
        // any Personas run mode is pushed.
        mPersonasRunModes = new SapConcurrentLinkedDeque<GuiPersonasRunModeElement>();
        mPersonasRunModes.addLast(new GuiPersonasRunModeElement(GuiPersonasRunMode.NORMAL, null));
        mPersonasManager = new PersonasManager(this);

        // init URL stream handler factory
        SapBrowser.initializeGuiURLStreamHandlerFactory();
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public GuiMetricI getSessionMetric() {
        return mSessionMetric;
    }

    private void setMetricType(MetricType type) {
        mSessionMetric.setMetricType(type);

        // ----------------------------------------------------------------------
        if (T.race("METRIC")) {
            T.race("METRIC",
                    "GuiSession.setMetricType(): metric type has been changed to: " + type);
        }
        // ----------------------------------------------------------------------
    }

    @SuppressWarnings("JavadocMethod")
    public void close() {
        // A second call while the session is closing does nothing. cleanUp() resets the flag, so
        // the same instance can be closed again after it is reused.
        if (!isClosing()) { // Avoid double entries!

            this.setClosing(true);

            // ---------------------------------------------
            if (T.race("SHUTDOWN")) {
                T.race("SHUTDOWN", "GuiSession.close(): " + this.getId());
            }
            // ---------------------------------------------

            String command = this.getOKCodeForClose();

            // While the event queue is locked, the close command is not sent. It is stored as the
            // ok code instead.
            if (this.isEventQueueLocked()) { // ASYNC close
                this.setOkCode(command); // Set the close command as Ok code
                // ---------------------------------------------
                if (T.race("SHUTDOWN")) {
                    T.race("SHUTDOWN", "GuiSession.close(): setOkCode to " + command + "  <"
                            + this.getId() + ">");
                }
                // ---------------------------------------------
            } else { // Else it is possible to send command
                sendCommand(command);
                // ---------------------------------------------
                if (T.race("SHUTDOWN")) {
                    T.race("SHUTDOWN", "GuiSession.close(): sendCommand " + command + "  <"
                            + this.getId() + ">");
                }
                // ---------------------------------------------
            }

            // start time task
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The task reads mShutDownTimer when it runs, not when it is created, so it
                    // sees the value assigned after scheduling or the null left by cleanUp().
                    synchronized (mShutDownTimer) {
                        if (mShutDownTimer != null) {
                            mShutDownTimer.cancel();
                            mShutDownTimer = null;
                        }
                        // kill the session (Recovery).
                        // This will forcefully destroy the session, without listening to any
                        // responses.
                        if (mConnection != null) {
                            mConnection.createConnectionDestroy(mModusId);
                        }
                        // ---------------------------------------------
                        if (T.race("SHUTDOWN")) {
                            T.race("SHUTDOWN",
                                    "GuiSession.close(): forced shutdown on timeout: Session #"
                                            + getModusId());
                        }
                        // ---------------------------------------------
                    }
                }
            };
            // start run timer
            mShutDownTimer = new Timer("GuiSession " + getId() + " Shutdown", true);
            try {
                // The delay is 10000 ms (10 s). If cleanUp() runs before then, it cancels the
                // timer and the forced destroy never happens.
                mShutDownTimer.schedule(task, 10000);
            } catch (IllegalStateException e) {
                // Means probably, that the ShutDown has already been done
                // In this case we just ignore it.
            }
        }
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public void registerAlias(String personasAlias, String scriptingID) {
        if (personasAlias != null && scriptingID != null) {
            mAliasMap.put(personasAlias, scriptingID);
            mReverseAliasMap.put(scriptingID, personasAlias);
        }
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public void unregisterAlias(String _personasAlias, String _scriptingID) {
        if (_personasAlias != null && _scriptingID != null) {

            // Only the scripting id is used for the lookup. The alias argument is checked for null
            // but is otherwise unused; the alias removed is whichever one the reverse map held for
            // that id.
            String key = mReverseAliasMap.remove(_scriptingID);
            // only remove aliases from mAliasMap, if the reverse map contained the
            // information.
            if (key != null) {
                mAliasMap.remove(key);
            }
        }
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public String resolveAlias(String personasAlias) {
        return mAliasMap.get(personasAlias);
    }

    /**
     * Passes the file to the connection to be considered for cleanup.
     */
    @SuppressWarnings("JavadocMethod")
    public void considerForCleanup(File f) {
        if (this.mParent != null) {
            ((GuiConnection) this.mParent).considerForCleanup(f);
        }
    }

    @SuppressWarnings("JavadocMethod")
    public void addFileToKeep(File f) {
        if (this.mParent != null) {
            ((GuiConnection) this.mParent).addFileToKeep(f);
        }
    }

    /**
     * Adds a file to the connection's cleanup list.
     */
    @SuppressWarnings("JavadocMethod")
    public void addFileForCleanup(File f) {
        if (this.mParent != null) {
            ((GuiConnection) this.mParent).addFileForCleanup(f);
        }
    }

    /**
     * Adds a file to the file map, if it lies in the session's work or temp directory.
     * 
     * @param f the file you want to add to the map.
     */
    public void addFile(File f) {
        // Without a parent connection the file is ignored.
        if (null != this.mParent) {
            try {
                // A canonical path removes "." and ".." parts and resolves links before the prefix
                // test below. If that fails, the error is traced and the file is used as given.
                f = f.getCanonicalFile();
            } catch (IOException ioe) {
                T.raceError("GuiSession.registerDownloadFile(): can not calculate canonical path for \""
                        + f + "\"", ioe);
            }
            String fileName = f.getAbsolutePath();
            String tmpDirName = getSessionTempDir().getAbsolutePath();
            String wrkDirName = getSessionWorkDir().getAbsolutePath();
            // Only files whose path starts with the session work or temp directory are passed on
            // to the connection.
            if (fileName.startsWith(wrkDirName) || fileName.startsWith(tmpDirName)) {
                ((GuiConnection) this.mParent).addFile(f);
            }
        }
    }

    /**
     * Returns the given file unchanged.
     * 
     * @return the argument itself
     */
    @SuppressWarnings("JavadocMethod")
    public File virtualizePath(File f, FilePermission p) {
        return f;
    }

    /**
     * Returns the given file unchanged.
     * 
     * @return the argument itself
     */
    @SuppressWarnings("JavadocMethod")
    public File devirtualizePath(File f) {
        return f;
    }

    /**
     * Checks if this files path is already virtualized
     * 
     * @return always false
     */
    @SuppressWarnings("JavadocMethod")
    public boolean isVirtualized(File f) {
        return false;
    }

    /**
     * Simple convenience method that determines if /i or /nex should be send on close
     * 
     * @return The correct OK code to use for closing the sesssion
     */
    @SuppressWarnings("JavadocMethod")
    private String getOKCodeForClose() {
        String command = "/i";
        // The parent container is cast to GuiConnection, so this method assumes the session is
        // already attached to a connection.
        GuiConnection conn = (GuiConnection) this.getParentContainer();
        GuiCollection sessions = conn.getOpenedSessions(); // Asks for session list

        // If there's no other opened session, kill the connection
        // by sending /nex
        if (sessions.getLength() < 1) {
            command = "/nex";
        }
        return command;
    }

    @SuppressWarnings("JavadocMethod")
    public PersonasGuiSessionWrapper getPersonasWrapper() {
        // A new wrapper is created on every call; it is not cached.
        return (PersonasGuiSessionWrapper) PersonasScriptWrapper.createWrapper(this, null);
    }

    @SuppressWarnings("JavadocMethod")
    public Object getWindowMenu() {
        Object retVal = null;
        GuiFrameWindowI window = this.getMainWindow();

        // Returns null when the session has no main window. The three status-bar methods below
        // follow the same rule.
        if (window != null) {
            retVal = (Object) (window.getMenuBar().delegate());
        }

        return retVal;
    }

    @SuppressWarnings("JavadocMethod")
    public void setStatusBarInvisible() {
        GuiFrameWindowI window = this.getMainWindow();

        if (window != null) {
            window.getStatusBar().delegate().setStatusBarInvisible();
        }
    }

    @SuppressWarnings("JavadocMethod")
    public Object getStatusBarPanel() {
        Object retVal = null;
        GuiFrameWindowI window = this.getMainWindow();

        if (window != null) {
            retVal = window.getStatusBar().delegate().getStatusPanel();
        }
        return retVal;
    }

    @SuppressWarnings("JavadocMethod")
    public Object getStatusBarMessageLabel() {
        Object retVal = null;
        GuiFrameWindowI window = this.getMainWindow();

        if (window != null) {
            retVal = window.getStatusBar().delegate().getStatusTextLabel();
        }
        return retVal;
    }

    /**
     * Sends the given ok code to the server.
     * 
     * @param okCode
     */
    public void sendOkCode(String okCode) {
        // While a beginUpdate is in progress, the code is stored as the ok code rather than sent
        // at once. Outside that window it is sent immediately.
        if (this.isBeginUpdateInProcess()) {
            this.setOkCode(okCode);
        } else {
            this.sendCommand(okCode);
        }
    }

    /**
     * Set / reset the 'closing' flag
     * 
     * @param b true or false
     */
    private synchronized void setClosing(boolean b) {
        // The setter is synchronized, but isClosing() reads the field without a lock.
        mSessionIsClosing = b;
    }

    /**
     * Accessor to read the 'closing' flag.
     * 
     * @return boolean true or false
     */
    public boolean isClosing() {
        return mSessionIsClosing;
    }

    /**
     * While closing, this always reports 1, whatever state is stored. Otherwise it returns
     * mSessionState, which starts at 2 and is reset to 2 ('free') by cleanUp().
     */
    public int getSessionState() {
        int retVal = mSessionState;

        if (isClosing()) {
            retVal = 1;
        }
        return retVal;
    }

    @Override
    public void cleanUp() {
        // Nothing is done when there is no delegate.
        if (this.hasDelegate()) {

            // first stop timer task
            if (mShutDownTimer != null) {
                mShutDownTimer.cancel();
                mShutDownTimer = null;
            }

            // inform possible property change listeners about closed
            if (mPropertyChangeListeners != null) {
                // This is fired before the listener vector is cleared below; otherwise no listener
                // would receive it. The old value is -1 and the new value is the modus id.
                firePropertyChange(this, "documentClosed", new Integer(-1),
                        new Integer(this.getModusId()));
            }

            // remove temporary permissions for this session from the policy
            SAPGUIPolicy.getInstance().removeTemporaryPermissions(this.getSessionKey());
            SAPGUIPolicy.getInstance()
                    .removeTemporaryPermissions(SAPGUIPolicyI.TemporaryPermissionKeys.FileChooser.name());
            // remove temporary transaction permissions if existing
            SAPGUIPolicy.getInstance().removeTemporaryPermissions(this.getTransactionKey());

            // don't forget to call super.cleanup in order to delete all child frames, containers
            // etc.

            super.cleanUp();
            this.notifyForUnlock();

            GuiJavaScriptEventHandler jsEventHandler = getJSEventHandler();
            if (jsEventHandler != null) {
                jsEventHandler.stop(false);
            }

            // clear the instance vars
            if (mModalWindows != null) {
                mModalWindows.removeAllElements();
            }
            if (mShellRegistrations != null) {
                mShellRegistrations.removeAllElements();
            }
            if (mCustomControlList != null) {
                mCustomControlList.clear();
            }
            if (mCustomControlRegistrations != null) {
                mCustomControlRegistrations.removeAllElements();
            }
            if (mIModeListeners != null) {
                mIModeListeners.removeAllElements();
            }
            if (mLockListeners != null) {
                mLockListeners.removeAllElements();
            }
            if (mXMLListeners != null) {
                mXMLListeners.removeAllElements();
            }
            if (mValueSetListeners != null) {
                mValueSetListeners.removeAllElements();
            }
            if (mPropertyChangeListeners != null) {
                mPropertyChangeListeners.removeAllElements();
            }
            if (mStaticShells != null) {
                mStaticShells.clear();
            }
            if (mIModeContainers != null) {
                mIModeContainers.clear();
            }
            if (mScriptRecorders != null) {
                mScriptRecorders.removeAllElements();
            }
            if (mPersonasManager != null) {
                mPersonasManager.cleanup();
            }
            // No null check here. This relies on the manager created in the constructor not having
            // been destroyed yet; the field is nulled only further down.
            mXMLManager.destroy(this);

            mEventListHandler = null;
            mCurrentEventList = null;

            mDataManager = null;

            // null the instance vars
            mModalWindows = null;
            mShellRegistrations = null;
            mCustomControlRegistrations = null;
            mIModeListeners = null;
            mLockListeners = null;
            mPropertyChangeListeners = null;
            mXMLListeners = null;
            mValueSetListeners = null;
            mStaticShells = null;
            mVKeyTable = null;
            mXMLManager = null;
            mDragRelateManager = null;
            mIModeContainers = null;
            mInitiallyFocussedComponent = null;
            mInitiallyFocussedFrameComponent = null;
            mInitiallyFocussedBean = null;
            mScriptRecorders = null;
            mSessionInfo = null;
            mMainWindow = null;

            this.mR3FrameFocus = null;

            // The closing flag is cleared again so that close() works if this instance is reused.
            setClosing(false);
            // Wakes the threads started by waitForClose.
            synchronized (this) {
                notifyAll();
            }

            // Set mSessionState to 'free' & set Connection state to 'free'
            mSessionState = 2;
            // The connection is informed before the reference is dropped two lines below.
            if (mConnection != null) {
                mConnection.setSessionState(this);
            }
            mConnection = null;
            mSessionPermissions = false;
            mSessionBaseDir = null;
            mTempDir = null;
            mWorkDir = null;
            // The Personas manager was asked to clean up above; only the reference is dropped
            // here.
            mPersonasManager = null;
            mUtils = null;
            mHost = null;
            // ----------------------------------------------------------------------
            if (T.race("SHUTDOWN")) {
                T.race("SHUTDOWN", "GuiSession.cleanUp(): done.");
            }
            // ----------------------------------------------------------------------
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
  
  /**
   * pass the current event list to all registered recorders and
   * drop the cet value change events from it afterwards
   *
   */
  private void recordEventList() {
    // Nothing happens without recorders or without events. Every recorder gets the same list
    // together with the top-most modal window's program, dynpro and title.
    if ( (mScriptRecorders.size() > 0) && (mCurrentEventList.size() > 0) ) {
      Enumeration<GuiScriptRecorder> e=mScriptRecorders.elements();
      while(e.hasMoreElements()) {
        GuiScriptRecorder rec = e.nextElement();
        // the recorder also gets the current window title etc.
        GuiFrameWindow window =
          (GuiFrameWindow)getTopMostModalWindow();
        rec.recordEventList(
          mCurrentEventList.getEvents(),
          this,
          window,
          getInfo().getTransaction(),
          window.getProgramName(),
          window.getDynproName(),
          window.getText());
      }
      // remove all cet value change events
      GuiEventI[] eventList = mCurrentEventList.getEvents();
      // Walk backwards so that removing an entry by index never shifts the entries still to be
      // visited. Only the cet value change events are dropped; all other events stay in the list
      // after recording.
      for (int i = eventList.length - 1; i >= 0; i--) {
        GuiEventI element = eventList[i];
        if (element instanceof GuiCetValueChangeEvent) {
          mCurrentEventList.removeEventAt(i);
        }
      }
    }
  }

  /**
   * The event list lives only for this call. It is filled by fireValueChanges, passed to the
   * recorders, and then the field is null again.
   */
  public void recordValueChanges() {
    mCurrentEventList = new GuiEventList();
    fireValueChanges(this, false);
    recordEventList();
    mCurrentEventList = null;
  }
  /**
   * we may use this session for another applet instance
   *
   */
  public void suspend() {
    if (T.race("APPLET"))
      T.race("APPLET", "GuiSession.suspend("+getModusId()+")");
    mIsSuspended = true;
  }

  /**
   * are we suspended?
   *
   */
  public boolean isSuspended() {
    return mIsSuspended;
  }
  
  /**
   * returns true if scripting is on for this session
   *
   */
  @Override
  public boolean isScriptingOn() {
    // Scripting counts as on as soon as at least one recorder is registered.
    return mScriptRecorders.size() > 0;
  }
  
  /**
   * returns true if any part of this instance is associated with the applet
   * passed as the parameter
   *
   */
  public boolean usesApplet(Object applet) {
    // A suspended session never reports using an applet, so resume takes the "/o" route for it.
    // Only the main window is checked.
    if (isSuspended())
      return false;
    // check main window only
    GuiFrameWindowI mainWindow = getMainWindow();
    if (mainWindow != null && ((GuiFrameWindow)mainWindow).usesApplet(applet))
    {
      return true;
    }
    return false;
  }
  
  /**
   * resumes the session using the documents connection/session data
   * for resuming
   *
   */
  public boolean resume(Object applet, BasicConnectionDocument basicConnectionDocument) {
    GuiConnectionDocument connectionDocument = (GuiConnectionDocument)basicConnectionDocument;
    // Without transaction data the session cannot be reused, so false is returned and nothing is
    // sent.
    if (!connectionDocument.hasTransactionData())
    {
      if (T.race("APPLET"))
        T.race("APPLET",
        "GuiSession.resume: not reusable: no transaction data");
      return false;
    }
    if (T.race("APPLET"))
      T.race("APPLET", "GuiSession.resume("+getModusId()+")");

    String okCode = connectionDocument.getTransaction();
    // A session whose applet is still in use stays where it is and only changes transaction with
    // "/n". A suspended session is first attached to the new applet and then gets "/o". The
    // embedding container must be set before the command goes out.
    if (usesApplet(applet)) {
      if (T.race("APPLET"))
        T.race("APPLET",
        "GuiSession.resume: reusing existing applet, changing = "+
        isChanging());
      // all components are still alive - just go to the transaction
      if (!isChanging())
      {
        sendCommand("/n"+okCode);
      }
      else
      {
        setOkCode("/n"+okCode);
      }
    } else {
      if (isSuspended()) {
        if (T.race("APPLET"))
          T.race("APPLET",
          "GuiSession.resume: resuming for new applet, changing = "+
          isChanging());
        ((GuiConnection)getParentContainer()).setEmbeddingContainer(applet);
        if (!isChanging())
        {
          sendCommand("/o"+okCode);
        }
        else
        {
          setOkCode("/o"+okCode);
        }
      }
    }
    // This also returns true when the applet is not in use and the session is not suspended, in
    // which case nothing is sent.
    return true;
  }
  
  @Override
  public void addScriptRecorder(GuiScriptRecorder scriptRecorder) {
    // Duplicate recorders are ignored, and none are added when recording is disabled on the
    // connection.
    if (mScriptRecorders.contains(scriptRecorder)) return;
    // recording disabled at connection level: no recording
    if ( getParentInfo().getConnectionRoot().isRecordingDisabled() ) return;
    mScriptRecorders.addElement(scriptRecorder);
  }

  @Override
  public void removeScriptRecorder(GuiScriptRecorder scriptRecorder) {
    mScriptRecorders.removeElement(scriptRecorder);
  }

  @Override
  public void endOfTransaction() {
  }
  
  /*
   * returns true if this sessions requires at least one okcode to send for
   * the first dispatch cycle
   */
  private boolean hasPresetOkCode() {
    return mOkCode != null;
  }

  /*
   * fire the event for the okcode that this session requires at least
   * one okcode to send for an initial dispatch cycle
   */
  private void firePresetOkCode() {
    if (mOkCode != null)
    {
      GuiActionEvent ev = null;
      // Okcodes with the "%_GS" prefix become system actions; every other okcode becomes a session
      // action.
      if (mOkCode.startsWith("%_GS"))
      {
        ev = new GuiSystemAction        (this, mOkCode);
      }
      else
      {
        ev = new GuiSessionAction (this, mOkCode);
      }
      // The okcode is cleared before dispatching. This way a nested call during guiEventOccurred
      // cannot fire the same okcode twice, and hasPresetOkCode already reports false.
      mOkCode = null;
      guiEventOccurred(ev);
    }
  }

  /*
   * listener support for XML listeners.
   */
  @Override
  public void addXMLListener(GuiXMLListener listener) {
    if (!mXMLListeners.contains(listener))
      mXMLListeners.addElement(listener);
  }

  @Override
  public void removeXMLListener(GuiXMLListener listener) {
    mXMLListeners.removeElement(listener);
  }

  /*
   * listener support for lock listeners; high priority ones go first
   */
  @Override
  public void addGuiLockListener(GuiLockListener listener, boolean isHighPrio) {
    if (listener == null || mLockListeners.contains(listener)) return;
    
    if (isHighPrio)
    {
      // Later high priority listeners go before earlier ones. Null and duplicate listeners are
      // ignored.
      mLockListeners.insertElementAt(listener, 0);
    }
    else
    {
      mLockListeners.addElement(listener);
    }
  }

  @Override
  public void addGuiLockListeners(GuiLockListener[] listener, boolean isHighPrio) 
  {
    for (int i = 0; i < listener.length; i++) 
    {
      // Each high priority listener is inserted at index 0, so the array ends up reversed at the
      // front. For [a, b] added to [x], the result is [b, a, x].
      if (listener[i] == null || mLockListeners.contains(listener[i])) continue;
      
      if (isHighPrio)
      {
        mLockListeners.insertElementAt(listener[i], 0);
      }
      else
      {
        mLockListeners.addElement(listener[i]);
      }
    }
  }

  @Override
  public void removeGuiLockListener(GuiLockListener listener) {
    mLockListeners.removeElement(listener);
  }
  
  /*
  * listener support for property changes
  */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if ((listener != null) && !mPropertyChangeListeners.contains(listener)) {
      mPropertyChangeListeners.addElement(listener);
      // A listener added while mSendCreateEvent is set immediately gets "documentLoading", with -1
      // as old value and the modus id as new value.
      if (mSendCreateEvent)
        listener.propertyChange(
                new PropertyChangeEvent(
                this, "documentLoading", -1, getModusId()));
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    mPropertyChangeListeners.removeElement(listener);
  }

  /*
   * iMode code
  */
  @Override
  public void addGuiIModeListener( GuiIModeListener listener ) {
    if (!mIModeListeners.contains(listener))
      mIModeListeners.addElement(listener);
  }
  
  @Override
  public void removeGuiIModeListener( GuiIModeListener listener ) {
    mIModeListeners.removeElement(listener);
  }
  
  @Override
  public void newIMode( String iMode ) {
    if (T.race("IMODE"))
      T.race("IMODE", "GuiSession.newIMode ("+iMode+")");
    // The container is added as a child and registered under its name before listeners are told
    // about it. A repeated name replaces the earlier map entry.
    GuiIMode mode = new GuiIMode(iMode);
    mode.setName(iMode);
    add((BasicComponentI)mode);
    mIModeContainers.put(iMode, mode);
    for (int i = 0; i < mIModeListeners.size(); i++)
    {
      GuiIModeListener listener = mIModeListeners.elementAt(i);
      listener.newIMode(iMode);
    }
  }

  @Override
  public void delIMode( String iMode ) {
    if (T.race("IMODE"))
      T.race("IMODE", "GuiSession.delIMode ("+iMode+")");
    GuiComponentI mode = mIModeContainers.get(iMode);
    if (mode != null)
    {
      // An unknown name is logged, but the map entry is still removed and all listeners are still
      // notified.
      GuiAutomationDispatcher.destroyObject(mode);
    }
    else
    {
      T.raceError("GuiSession.delIMode() no IMode container found.");
    }
    mIModeContainers.remove(iMode);
    for (int i = 0; i < mIModeListeners.size(); i++)
    {
      GuiIModeListener listener = mIModeListeners.elementAt(i);
      listener.delIMode(iMode);
    }
  }

  @Override
  public void curIMode( String iMode ) {
    if (T.race("IMODE"))
      T.race("IMODE", "GuiSession.curIMode ("+iMode+")");
    mCurrentIMode = iMode;
  }
  
  @Override
  public String getIMode() {
    return mCurrentIMode;
  }

  public GuiIMode getIModeContainer() {
    GuiIMode retVal = null;
    // Returns null when no iMode is current or the current name has no container; getCtlMgr then
    // returns null as well.
    if (mCurrentIMode != null)
    {
      retVal = mIModeContainers.get(mCurrentIMode);
    }
    return retVal;
  }

  /**
   * delegates to iMode container
   */
  @Override
  public GuiCtlMgr getCtlMgr() {
    GuiCtlMgr retVal = null;
    GuiIMode iMode = getIModeContainer();
    if (iMode != null)
    {
      retVal = iMode.getCtlMgr_2();
    }
    return retVal;
  }
  
  /*
  * listener support for value sets.
  */
  @Override
  public void addGuiValueSetListener(GuiValueSetListener listener){
    if (!mValueSetListeners.contains(listener))
      mValueSetListeners.addElement(listener);
  }

  @Override
  public void removeGuiValueSetListener(GuiValueSetListener listener){
    mValueSetListeners.removeElement(listener);
  }
  
  /*
   * direct property setting. this is for setting a number of flags from the
   * outside of the container.
   */
  @Override
  public void setProperty(String property, String value) 
  {
    // Null property or value means nothing is done. Both are trimmed and upper-cased, so " visible
    // " and "VISIBLE" match, and unknown properties are ignored.
    if (property != null && value != null)
    {
      value    = GuiStringConverter.toUpperCaseTechEnc(value.trim());
      property = GuiStringConverter.toUpperCaseTechEnc(property.trim());
    }
    else
    {
      return;
    }
    if (T.race("PROPERTY"))
      T.race("PROPERTY", "GuiSession.setProperty(): Property "+
             property+" = ["+value+"]");
    
    if (property.equals("ACTIVATE"))
    {
      // Only "0", "" and "false" in any case count as false. Every other value, for example "1" or
      // "yes", counts as true.
      boolean val = !value.equals("0") && !value.equals("") && !value.equals("FALSE");
      if (val)
        pushModalStackToFront();
      else
        pushModalStackToBack();
    }
    else if (property.equals("VISIBLE"))
    {
      boolean val = !value.equals("0") && !value.equals("") && !value.equals("FALSE");
      setModalStackVisible(val);
    }
  }
  
  @Override
  public void setModusId(int modusId)
  {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.setModusId");
    mModusId = modusId;
  }
  @Override
  public int getModusId()
  {
    return mModusId;
  }
  public void openScriptWindow()
  {
    createJSLocalHandler().openScriptWindow();
  }

  private GuiJavaScriptEventHandler createJSLocalHandler()
  {
    // check first if a handler already exist for this session
    GuiJavaScriptEventHandler jsScriptHandler = getJSEventHandler();
    // A new local handler is created only when getJSEventHandler returns null; otherwise the
    // existing one is reused.
    if (jsScriptHandler == null)
    {
      return GuiJavaScriptEventHandler.createLocalHandler(
        GuiApplication.currentApplication(), 
        (GuiConnection)getParentContainer(), 
        this);
    }
    return jsScriptHandler;
  }
  
  @Override
  public void guiEventOccurred(GuiEventI event) 
  {
    if (T.race("SES1"))
      T.race("SES1", "    GuiSession.guiEventOccurred(): event is "+event.getClass().getName());

    // internal events are handled locally
    if (event instanceof GuiInternalEventI)
    {
      if (event instanceof GuiLocalWindowEvent)
      {
        GuiComponentI eventSource = (GuiComponentI)event.getEventSource();
        // take windows id: open, close, etc.
        int id = ((GuiLocalWindowEvent)event).getId();
        if (GuiWindowManager.useMenu(null))
        {
          try
          {
            if (id == 205)
              GuiWindowManager.getWindowManager().setActiveWindow(getMainWindow(), eventSource);
            else if ((id == 206) &&
                     (!GuiPrint.getPrintActive()))
              GuiWindowManager.getWindowManager().setActiveWindow(null, null);
          }
          catch (Exception e)
          {
            T.raceError("ERROR: Can't invoke method \"GuiWindowManager.setActiveWindow()\"");
          }
        }
        // find the modal window stacked above the event source
        GuiFrameWindow nextModalWindow = null;
        int idx;
        // The window to act on is the modal window stacked directly after the event source. If the
        // source is the last window or is not in the list, nothing more is done.
        if ( (idx = mModalWindows.indexOf(eventSource)) != -1 && (idx+1 < mModalWindows.size()) )
        {
          nextModalWindow = (GuiFrameWindow)mModalWindows.elementAt(idx+1);
        }
        
        // nothing to do here
        if (nextModalWindow == null)
        {
          return;
        }
        // "activate" modal window
        if (id == 205)
        {
          nextModalWindow.toFront();
        }
        else
        if (id == 203)
        {
          nextModalWindow.setFrameIconified(true);
        }
        else
        if (id == 204)
        {
          nextModalWindow.setFrameIconified(false);
        }
      }
      else
      if (event instanceof GuiLocalMenuEvent)
      {
        // ignore local menu events when quitting
        if (GuiApplication.currentApplication().isQuitting())
        {
          return;
        }
        // open the script editor
        String actionCommand = ((GuiLocalMenuEvent)event).getActionCommand();
        if (actionCommand.equals("mi_GSM_SCRIPTING"))
        {
          openScriptWindow();
        }
        else
        if (actionCommand.equals("Print"))
        {
          // print this session
          GuiMainWindow gmw = (GuiMainWindow)getActiveWindow();
          if (GuiPrint.doPageSetup(gmw.getMainWindowFrame(), true))
          {
            GuiPrint.doPrint(gmw);
          }
        }
        else
        {
          // dispatch to super for other local menu events
          super.guiEventOccurred(event);
        }
      }
      else
      if (event instanceof GuiLocalMenuScriptsEvent)
      {
        // ignore local menu events when quitting
        if (GuiApplication.currentApplication().isQuitting())
        {
          return;
        }
        // execute own scripts
        String scriptName = ((GuiLocalMenuScriptsEvent)event).getFileName();
        // A ".scpt" file name matches in any case. The helper class is loaded by reflection, and
        // any failure to find or call it is only logged.
        if (SystemInfo.getOSClass() == 3 &&
            scriptName.toLowerCase().endsWith(".scpt"))
        {
          // use reflection here, so the mac helper is not needed at compile time
          try {
            java.lang.Class<?> asHelper = java.lang.Class.forName("com.sap.platin.r3.macosx.AppleScriptEditorHelper");
            Method asMethod =
            asHelper.getMethod("execASEditorOpenScript", new Class<?>[] { Class.forName("java.lang.String") } );
            asMethod.invoke(null, new Object[] { scriptName });
          } catch (Exception e) {
            T.raceError("PHANTOM: could not call AppleScriptHelper.execASEditorOpenScript("+scriptName+") :: "+e.toString(), e);
          }
        }
        else
        {
          String script = ((GuiLocalMenuScriptsEvent)event).getScript();
          createJSLocalHandler().processScript(script);
        }
      }
      else
      if (event instanceof GuiLocalPersonasScriptEvent) {
        // Personas script events are skipped while a proxy read or write is active.
        if (!(isPersonasProxyWriteActive() || isPersonasProxyReadActive())) {
          mPersonasManager.processScriptEvent(
                  (GuiLocalPersonasScriptEvent)event, false);
        } else {
          if (T.race("SCRIPT"))
            T.race("SCRIPT",
                   "   -> not handled, because TabMerge algo runs.");
        }
      }
      else
      if (event instanceof GuiLocalPersonasRunnableEvent)
      {
        mPersonasManager.processRunnableEvent((GuiLocalPersonasRunnableEvent)event);
      }
      else
      {
        // dispatch to super to do the right thing
        super.guiEventOccurred(event);
      }
    }
    else if ((event instanceof GuiActionEvent) && mEventEnabled)
    {
      // dispatch immediately if this is a gmux or data manager event
      if (event instanceof GuiGmuxDataAction ||
          event instanceof GuiGmuxOkCodeAction ||
          event instanceof GuiDataMgrAction)
      {
        if (T.race("EVENT"))
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+event.getClass());
        processActionEvent((GuiActionEvent)event);
      }
      else
      // dispatch shell and session events immediately if they come outside a change
      if (     ((event instanceof GuiShellAction) ||
                (event instanceof GuiSessionAction))
          && !isChanging())
      {
        if (T.race("EVENT"))
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+event.getClass());
        processActionEvent((GuiActionEvent)event);
      }
      else
      if (!isEventQueueLocked()) 
      {
        if (T.race("EVENT"))
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+event.getClass());
        // window actions are only accepted from the top most modal window
        if (event instanceof GuiWindowAction)
        {
          // This is an identity comparison. Window actions from any window other than the top-most
          // modal one are discarded.
          if (!(event.getEventSource() == getTopMostModalWindow()))
          {
            return;
          }
        }
        processActionEvent((GuiActionEvent)event);
      }
      else
      if (isEventQueueLocked())
      {
        // keep a typeahead search for later, warn about other premature events
        if (event instanceof GuiTypeaheadSearchAction)
        {
          mAfterwardEvent = (GuiActionEvent)event;
        }
        else if (!(event instanceof GuiResizeAction))
        {
          T.raceError("GuiSession.guiEventOccured(): warning: ignored premature action event '"+event+"'", new Exception("StackTrace"));
        }
      }
    }
    else if (event instanceof GuiValueChangeEvent)
    {
      processValueChangeEvent((GuiValueChangeEvent)event);
    }
    else
    {
      T.raceError("GuiSession.guiEventOccurred: unknown event type "+
               "'"+event.getClass().getName()+"'");
    }
  }
  
  /**
   * Get the id for a child controlled by this session. If it is created
   * by this session it should (but is not forced to) already have an 
   * id (idBase). 
   * This method is used to generate id:s for children that doesn't already
   * have one.
   * @param child The child to get an id for.
   * @return The id that the child should have.
   */
  public String getIdForChild(BasicComponentI child)
  {
    // The index counts only earlier siblings with the same type id as the child. For children
    // A(type X), B(type Y), C(type X), C gets its id base plus "[1]" and A gets it plus "[0]". A
    // child that is not among the components gets its bare id base.
    int idx = 0;
    BasicComponentI[] children = getComponents();
   
    for (int i=0;i<children.length;i++) {
      if (child.equals(children[i])) {
        return child.getIdBase() + "[" + idx + "]";
      }
      if (children[i].getTypeId().equals(child.getTypeId()))
        idx++;
    }
    
    return child.getIdBase();
  }
 
  /**
   * Attaches this session to a new parent container or, if the container
   * is null, detaches it from its current parent and marks it inactive.
   * @param container specifies the new parent.
   * @param parentInfo this is the object that can function as an information 
   * interface to the parent.
   */
  public synchronized void setParent(BasicContainerI container,
                                     BasicParentInfoI parentInfo)
  {
    if (T.race("SES1"))
      T.race("SES1", "    GuiSession.setParent(" +container + ")" );
    
    // Create own parentInfo capable of handling connection and session
    GuiParentInfo guiParentInfo = new GuiParentInfo();
    // Without parentInfo the new info carries neither a connection root nor this session as
    // session root.
    if (parentInfo != null) {
      guiParentInfo.setConnectionRoot(parentInfo.getConnectionRoot());
      guiParentInfo.setSessionRoot(this);
    }

    //If trying to unmount from a parent
    if (container == null && getParentContainer() != null) {
      // Detaching requires the current parent to be a GuiConnection, or the cast fails. The state
      // is set to inactive and reported to the connection before the delete event is fired, so
      // handlers of that event see the session as inactive.
      GuiConnection conn = (GuiConnection) getParentContainer();
      
      //Mark session as invalid
      mSessionState = 1;
      conn.setSessionState(this);
      
      // No local delete event is sent when the server has disabled the connection.
      if (!getParentInfo().getConnectionRoot().isDisabledByServer()) {
        getParentContainer().guiEventOccurred
        (new com.sap.platin.base.cfw.event.GuiLocalSessionDeleteEvent(this));
      }

      // An open script window of this session is told it is closing, as if the user had closed it.
      GuiJavaScriptEventHandler jsEventHandler = getJSEventHandler();
      if (jsEventHandler != null) {
        GuiScriptWindow window = jsEventHandler.getScriptWindow();
        if (window != null)
          window.windowClosing
          (new java.awt.event.WindowEvent(window,
                                          java.awt.event.WindowEvent.WINDOW_CLOSING));
      }
    }
    //Trying to register with a new parent
    if (container != null) {
      // A new parent must be a GuiConnection. The state goes to active and is reported to it
      // before the parent link is made.
      GuiConnection conn = (GuiConnection) container;
      
      //Mark session as valid
      mSessionState = 0;
      conn.setSessionState(this);
   
      // mName is taken from the new container's child numbering and is assigned before
      // super.setParent makes the link.
      mName = container.getIdForChild(this); // Sets the id base.
    }
    
    super.setParent(container, guiParentInfo);

    /* When the EventlistHandler for this session is linked we need 
     * to set the reference for the event. */
    if ((container != null)
      && (container instanceof GuiEventListHandlerPoolI))
    {
      GuiEventListHandlerPoolI c = (GuiEventListHandlerPoolI) container;
      // The event list handler is chosen by modus id. For a container that is not a handler pool,
      // or on detach, it is cleared.
      mEventListHandler = c.getEventListHandler(mModusId);
      if ( container instanceof GuiConnection ) {
        mConnection = (GuiConnection) container;        
      }
    } else {
      mEventListHandler = null;
    }
  }
    
  /**
   * Create the session specific permissions used for e.g. downloaded files
   */
  private boolean createSessionSpecificPermissions()
  {
    boolean retVal = false;
    String systemKey = getSystemKey();
    
    // Permissions are granted only when a system key exists. With an empty key nothing is
    // registered and false is returned.
    if (systemKey.length() > 0) {
      // These calls create the tmp and work directories on disk as a side effect.
      File tmpDir = getSessionTempDir();
      File wrkDir = getSessionWorkDir();
      File downloadDir = GuiDesktopModel.getCommandPath("DownloadDirectory");
      
      Permissions pList = new Permissions();
      List<Principal> prList = new ArrayList<Principal>();
      com.sap.platin.base.security.GuiSessionPrincipalData prInfo = new 
        com.sap.platin.base.security.GuiSessionPrincipalData(systemKey, 
                                                             "*", "*", null);
      String tDirPath = tmpDir.getAbsolutePath();
      String wDirPath = wrkDir.getAbsolutePath();
      // Without a configured download directory, the download openDocument grants fall back to the
      // temp directory path.
      String dDirPath = (downloadDir != null) ? downloadDir.getAbsolutePath() : tDirPath;

      // Each directory gets three FilePermission entries: the directory itself, "*" for the files
      // directly in it, and "-" for everything below it recursively.
      pList.add(new java.io.FilePermission(tDirPath,
                                           "read,write,delete"));
      pList.add(new java.io.FilePermission(tDirPath + java.io.File.separator  + "*",
                                           "read,write,delete"));
      pList.add(new java.io.FilePermission(tDirPath + java.io.File.separator  + "-",
                                           "read,write,delete"));
      pList.add(new java.io.FilePermission(wDirPath,
                                           "read,write,delete"));
      pList.add(new java.io.FilePermission(wDirPath + java.io.File.separator + "*",
                                           "read,write,delete"));
      pList.add(new java.io.FilePermission(wDirPath + java.io.File.separator + "-",
                                           "read,write,delete"));

      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(tDirPath + java.io.File.separator + "*",
                                      "openDocument"));
      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(tDirPath + java.io.File.separator + "-",
                                      "openDocument"));
      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(wDirPath + java.io.File.separator + "*",
                                      "openDocument"));
      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(wDirPath + java.io.File.separator + "-",
                                      "openDocument"));
      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(dDirPath + java.io.File.separator + "*",
                                      "openDocument"));
      pList.add(new com.sap.platin.base.security.
                ApplicationPermission(dDirPath + java.io.File.separator + "-",
                                      "openDocument"));
      
      prList.add(new com.sap.platin.base.security.GuiSessionPrincipal(this, prInfo));

      // The grants are stored as temporary permissions under this session's key, together with a
      // principal holding the system key and wildcards.
      com.sap.platin.base.security.SAPGUIPolicy.getInstance().
        addTemporaryPermissions(getSessionKey(), pList, prList, null);

      retVal = true;
      // Cleanup is registered only when there is a parent. The temp dir is passed as a file and
      // the base dir as a directory.
      if (mParent != null) {
        // Register the session directories for cleanup by the connection
        ((GuiConnection)mParent).addFileForCleanup(mTempDir);
        ((GuiConnection)mParent).addDirectoryForCleanup(mSessionBaseDir);
      }
    }

    return retVal;
  }
  
  /**
   * Get a path for generating temporary files for this session only
   * @return The path
   */
  public java.io.File getSessionTempDir() {
    // The directory is created lazily under the base dir and made on disk on the first call. Later
    // calls return the cached file.
    if (mTempDir == null) {
      mTempDir = getSessionBaseDir();
      mTempDir = new File(mTempDir, "tmp");

      IOUtils.createDirectories(mTempDir);
    }
    return mTempDir;
  }
  /**
   * Path to the root dir for this session (independent of connection-level)
   *
   * @return Returns the Path to this session base dir
   */
  public java.io.File getSessionBaseDir() {
    if (mSessionBaseDir == null) {
      File path = PathInfo.getCurrent().locatePath(10026, false);
      // The name joins the system name and the hex identity hash of this object, e.g.
      // "XYZ.1b6d3586", so sessions to the same system typically get separate directories. It is
      // computed once, and the directory is not created here.
      String pathName = getInfo().getSystemName() + "." + 
                        Integer.toHexString(System.identityHashCode(this));
      
      mSessionBaseDir = new File(path, pathName);
    }

    return mSessionBaseDir;
  }
  
  /**
   * Get a work directory name, where a session may temporarily store data
   * which can be released automatically at the end of a session.
   * @return The path
   */
  public File getSessionWorkDir()
  {
    // The directory is created lazily under the base dir and made on disk on the first call. Later
    // calls return the cached file.
    if (mWorkDir == null) {
      mWorkDir = getSessionBaseDir();
      mWorkDir = new File(mWorkDir, "work");
    
      IOUtils.createDirectories(mWorkDir);
    }

    return mWorkDir;
  }

  /**
   * Clear the Virtual key table (VKeyTable)
   */
  public void clearVKeyTable() {
    if (mVKeyTable != null) {
      // After clearing, the next addVKey or getVKeyTable starts a new empty table.
      mVKeyTable = null;
    }
  }
  
  /**
   * Add a vKey to virtual key table (VKeyTable)
   */
  public void addVKey(int vKeyId, int packedKeyCode, 
                      String description)
  {
    if (mVKeyTable == null) {
      mVKeyTable = new GuiKeyTable();
    }

    // The packed key code is turned into a Swing KeyStroke before it is stored under the vKey id.
    KeyStroke keyStroke = GuiKeyTable.translatePackedKeyCode(packedKeyCode);
    mVKeyTable.addKeyEntry(vKeyId, keyStroke, description);
  }

  /**
   * Get the virtual key table
   * @return The virtual key table
   */
  public GuiKeyTable getVKeyTable() {
    if (mVKeyTable == null) {
      mVKeyTable = new GuiKeyTable();
    }

    return mVKeyTable;
  }

  /**
   * Set the test tool mode.
   * @param mode the testtool mode.
   */
  public void setTestToolMode(long mode) {
    mTestToolMode = mode;
  }
  
  /**
   * Get the test tool mode.
   * @return The mode
   */
  public long getTestToolMode() {
    return mTestToolMode;
  }

  /**
   * @return the content encoding of the parent connection, or null if there is none
   */
  public java.lang.String getContentEncoding() {
    String result = null;
    GuiConnection conn = (GuiConnection) getParentContainer(); 
    // The result is null when the session has no parent. A parent that is not a GuiConnection
    // makes the cast fail.
    if (conn!=null)  {
      result = conn.getContentEncoding();
    }
    return result;
  }

  /**
   * Add the given DataManger as the current DataManager
   */
  public void setDataManager(GuiDataMgr dataManager) {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.setDataManager()" );

    mDataManager = dataManager;
  }

  /**
   * Get the current DataManger
   */
  public GuiDataMgr getDataManager() {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.getDataManager()" );
    
    return mDataManager;
  }

  /**
   * Get the XML manager
   */
  public GuiXMLManager getXMLManager() {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.getXMLManager()" );
    
    return mXMLManager;
  }


  public void setDragRelateManager(GuiDragRelateMgr dragrelateManager) {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.setDragRelateManager()" );
    
    mDragRelateManager = dragrelateManager;
  }

  public GuiDragRelateMgr getDragRelateManager() {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.getDragRelateManager()" );
    
    return mDragRelateManager;
  }
  
  /**
   * Pass the given ValueSet to the listeners registered for its name
   */
  public void setValueSet (GuiValueSet valueset) {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.setValueSet()" );

    // Every listener whose value ID equals the set's name receives it, so several listeners can
    // get the same set.
    for ( int i =0 ; i < mValueSetListeners.size(); i++) {
      GuiValueSetListener listener = mValueSetListeners.elementAt(i);
      if ( valueset.getName().equals(listener.getValueID())){
        listener.newValueSet(valueset);
      }
    }
  }

  public GuiValueSet getValueSet(String name) {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.getValueSet()" );

    if (mDataManager != null) {
      // The lookup is scoped to the current IMode. Without a data manager the result is null.
      return mDataManager.getValueSet(mCurrentIMode, name);
    }
    return null;
  }

  public void setXMLString(String xmlString) {
    if (T.race("PROP"))
      T.race("PROP", "GuiSession.setXMLString(): NOT SUPPORTED RIGHT NOW " + xmlString);
    return;
  }

  public String getXMLString() {
    notifyXMLListeners(true);
    String xmlString = mXMLManager.getXmlString();
    if (T.race("PROP"))
      T.race("PROP", "GuiSession.getXMLString():\n" + xmlString);
    return xmlString;
  }

  public void saveDPData(String url, byte[] xmlByteArray, int codePage) {
    try {
      if (mDataManager != null) {
        GuiApiRowSet rowSet = mDataManager.internal_createGuiApiRowSet(url);
        // The declared size is the byte array length, and the code page is passed as its decimal
        // string. Attributes, one-column metadata and the client table are set up before any bytes
        // are written to the row set.
        mDataManager.setAttributes(url,
                                   "APPLICATION",
                                   "text/xml",
                                   null, null, //filename/orig. filename
                                   Integer.toString(codePage),
                                   "V",
                                   xmlByteArray.length, true, false, null, null, null, 0);
        mDataManager.setMetaData(url, 1, 0, "XML_TOO_LARGE");

        mDataManager.setMetaDataColumn(url,
                                       0,
                                       9, "XML-BLOB",
                                       0,
                                       255,
                                       0, "", 0);

        mDataManager.putClientTable(url);
        GuiRowSetOutputStream dostr = new GuiRowSetOutputStream(rowSet);
        dostr.write(xmlByteArray, 0, xmlByteArray.length);
        dostr.close();
        dostr.flush();

      } else {
        T.raceError("GuiSession.saveDPData() no dataMgr available.");
      }
    } catch (Exception e) {
      // Any failure is only traced; the caller gets no sign that nothing was saved.
      T.raceError("GuiSession.saveDPData() exception occured: " + e);
    }

  }


  /**
   * Add a component to the proper IMode Hierarchy. The IMode container
   * is retreived via getIModeContainer(). The function calls the built
   * in add function in that class. It also makes sure that important
   * IMode related functionality is preformed for certain components.
   * @param component The component to add to the IMode.
   */
  public void addToImode(GuiComponentI component)
  {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.addToImode()" );
    
    GuiIMode mode = getIModeContainer();
    
    if ( mode != null) {
      mode.add(component);

      // A GuiSapInfo is linked back to this session after it is added. Without a current IMode
      // nothing is added and only an error is traced.
      if (component instanceof GuiSapInfo)
        ((GuiSapInfo) component).addSession(this);
    } else {
      T.raceError("GuiSession.addToIMode() no current IMode found.");
    }
  }

  /**
   * Remove a component from the proper IMode Hierarchy. The IMode container
   * is retreived via getIModeContainer(). The function calls the built
   * in remove function in that class.
   * @param component The component to remove from the IMode.
   */
  public void removeFromImode(GuiComponent component)
  {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.removeWithImode()" );
    
    GuiIMode mode = getIModeContainer();
    
    if ( mode != null) {
     mode.remove((BasicComponentI) component);
    } else {
      T.raceError("GuiSession.removeFromImode() no current IMode found.");
    }
  }

  public boolean isChanging(){
    return mChanging;
  }
  
  public boolean isBeginUpdateInProcess() {
    return mBeginUpdateInProcess;
  }

  /** 
   * Creates a new object of the specified class and adds it to the
   * current IMode object
   *
   * In case of error null is returned
   * @param  classString the java class that should be created
   * @return the newly created object
   */

  public Object createIModeObject(String classString) {
    GuiComponentI object = null;
    try {
      // Null is returned if creation or the cast to GuiComponentI fails. A non-null result can
      // still be unattached when there is no current IMode, because addToImode only traces that
      // case.
      object =
        (GuiComponentI )GuiAutomationDispatcher.createObject(classString);
      addToImode(object);
    } catch (Exception e) {
      T.raceError("GuiSession.createIModeObject() failed: " +  e);
    }
    return object;
  }

  /** 
   * Creates a new RFC
   *
   * @param  function name of the bapi to call
   * @return the newly created object
   */

  public Object createRFC(String function) {
    // Each call creates a new GuiRFC bound to this session.
    return new GuiRFC(this, function, null);
  }

  /**
   * Remembers the bean that should initially receive focus.
   */
  public void requestBeanFocusFor(GuiVComponent component) {
    mInitiallyFocussedBean = component;
  }

  public void requestPersonasFocusFor(GuiVComponent component) {
    mInitiallyFocussedPersonasComponent = component;
  }

  /**
   * Remembers the component that should initially receive focus.
   */
  public void requestGuiFocusFor(GuiVComponent component) {
    // if a Personas proxy for the widget <component> that wants the focus  
    //  already exists 
    //   then focus is given to this Personas proxy
    //   else focus is given to <component>
    String proxyId = getPersonasManager().proxyExists(component.getScriptingID());
    // If a proxy id is known but no component with that id is found, focus falls back to the
    // component itself.
    if (proxyId != null) {
      BasicComponentI proxy = findByIdPersonas(proxyId);
      if (proxy != null) {
        mInitiallyFocussedComponent = (GuiVComponent) proxy;
        return;
      }
    }
    
    mInitiallyFocussedComponent = component;    
  }

  public void requestGuiFrameFocusFor(GuiVComponent component) {
    mInitiallyFocussedFrameComponent = component;
  }  
  public void setMoreDataIndicator(boolean mdi) {
    mMoreDataIndicator = mdi;
  }

  public boolean getMoreDataIndicator() {
    // A sent data manager action suppresses the indicator once. The next call returns false and
    // clears the flag, and later calls return mMoreDataIndicator again.
    if (mHaveSentDataMgrAction) {
      mHaveSentDataMgrAction = false;
      return false;
    } else {
      return mMoreDataIndicator;
    }
  }

  /**
   * Signals that stream of events constituting a single update 
   * (re-paint) event is beginning.
   *  
   * The beginUpdate and endUpdate events are emitted around blocks
   * of incremental updates so that the java client may handle 
   * updates more efficiently.
   *
   */
  public void beginUpdate() {
    if (T.race("SES1"))
      T.race("SES1", "GuiSession.beginUpdate()" );
    
    if (T.race("UPDATE")) {
      T.race("UPDATE", "GuiSession.beginUpdate()" );
    }

    // This method only sets both flags; nothing here resets them.
    mChanging = true;
    mBeginUpdateInProcess = true;

    // if personas is active then disable the personas event processing for
    // this window
    PersonasManager personasManager = getPersonasManager();
    // Personas processing is locked with a PERS_FROM_SERVER element for the topmost modal window
    // only when Personas is active and in normal mode.
    if (personasManager != null && personasManager.isPersonasActive() && isPersonasNormalMode()) {
      mPersonasManager.lockPersonasThread(true,
              new GuiPersonasRunModeElement(GuiPersonasRunMode.PERS_FROM_SERVER, getTopMostModalWindow()));
    }
    lockGuiForUser();
    // Focus requests from an earlier update are dropped, so only requests made during this update
    // decide the initial focus.
    mInitiallyFocussedBean = null;
    mInitiallyFocussedComponent = null;
    mInitiallyFocussedFrameComponent = null;
  }

  /* -------------------------------------RICH CLIENT METHODS----------------------------------- */
 
  public void setControlFocus(int shellID) {
    if (T.race("FOCUS"))
      T.race("FOCUS", "GuiSession.setControlFocus(): shellID = "+shellID);
    GuiIMode iMode = getIModeContainer();
    // Without an IMode or a control manager the call does nothing.
    if (iMode != null) {
      GuiCtlMgr cm = iMode.getCtlMgr_2();
      if (cm != null) {
        cm.SetFocus(shellID);
      }
    }
  }

  public GuiShell getControlShell(int shellID) {
    GuiShell retVal = null;
    GuiIMode iMode = getIModeContainer();
    // The result is null when there is no IMode, no control manager or no matching shell.
    if (iMode != null) {
      GuiCtlMgr cm = iMode.getCtlMgr_2();
      if (cm != null) {
        retVal = cm.findCtlShell(shellID);
      }
    }
    return retVal;
  }


  /* -------------------------------------ADM3 METHODS----------------------------------- */

  public GuiUtils getUtils() 
  {
    // The instance is created on first use and reused afterwards.
    if (mUtils == null)
      mUtils = new GuiUtils(this);

    return mUtils;
  }

  public GuiHost getHost() 
  {
    // The instance is created on first use and reused afterwards.
    if (mHost == null)
      mHost = new GuiHost(this);

    return mHost;
  }

  /**
   * Sets the focus on the component collected as initially focussed
   * and clears the collected components.
   *
   */
  private void setInitialFocus(GuiFrameWindowI topMostModalWindow) {

    GuiVComponent componentToFocus = null;
    PersonasSelector personasSelector = getTopMostModalWindow().getPersonasSelector();
    // Priority: bean first, then the collected component, then the Personas component.
    if (mInitiallyFocussedBean != null) {

      componentToFocus = mInitiallyFocussedBean;
    } else if (mInitiallyFocussedComponent != null) {

      /*
       * A Personas component takes precedence over an initially focussed OK code field.
       */

      componentToFocus = mInitiallyFocussedPersonasComponent != null
          && (mInitiallyFocussedComponent instanceof GuiOKCodeField)
          ? mInitiallyFocussedPersonasComponent : mInitiallyFocussedComponent;
    } else if (mInitiallyFocussedPersonasComponent != null) {

      componentToFocus = mInitiallyFocussedPersonasComponent;
    }

    if (T.race("FOCUS")) {

      T.race(
          "FOCUS",
          "GuiSession.setInitialFocus(): " + GuiObjectInfo.getClassName(componentToFocus)
              + (componentToFocus == null ? "" : " [" + componentToFocus.getId()));
    }
    // Kept in a local because the field is cleared below, before the runnable is built.
    GuiVComponent frameComponent = mInitiallyFocussedFrameComponent;
    // The collected components are discarded even when focus stays on the Personas selector below.
    mInitiallyFocussedBean = null;
    mInitiallyFocussedComponent = null;
    mInitiallyFocussedFrameComponent = null;
    mInitiallyFocussedPersonasComponent = null;

    if (personasSelector != null && personasSelector.isVisible()) {

      // The focus remains on the GUIPersonasSelector
      return;
    }

    Runnable runnable = new FocusSettingRunnable(componentToFocus, frameComponent);

    try {

      // Set the focus on the event dispatch thread
      if (SwingUtilities.isEventDispatchThread()) {

        runnable.run();
      } else {

        SwingUtilities.invokeAndWait(runnable);
      }

    } catch (InvocationTargetException e) {

      T.raceError("Error while setting initial focus: " + e, e);
    } catch (InterruptedException e) {

      T.raceError("Error while setting initial focus: " + e, e);
    }

  }


  public void setPersonasScriptEventIsRunning(boolean state) {

    mPersonasScriptEventInProcess = state;
  }


  public boolean isPersonasScriptEventRunning() {

    return mPersonasScriptEventInProcess;
  }


  public void setPersonasScriptType(GuiPersonasScripts scriptType) {

    mPersonasRunningScript = scriptType;
  }


  public GuiPersonasScripts getPersonasScriptType() {

    return mPersonasRunningScript;
  }


  /**
   * Returns only after a notifyForPersonasUnlock call made while this thread is waiting.
   */
  public void waitForPersonasUnlock() throws InterruptedException {

    synchronized (mPersonasMutex) {

      mPersonasMutex.wait();
    }
  }


  private void notifyForPersonasUnlock() {

    synchronized (mPersonasMutex) {

      // The flag is cleared inside the monitor before notify(), so the woken thread sees it as
      // false. notify() wakes only one waiting thread.
      setPersonasScriptEventIsRunning(false);
      mPersonasMutex.notify();
    }
  }


  /**
   * These queries read the top of the stack through peekLast(). They assume the deque is set and
   * never empty.
   */
  public GuiPersonasRunMode getCurrentRunMode() {

    return mPersonasRunModes.peekLast().getRunMode();
  }


  @Override
  public boolean isPersonasNormalMode() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.NORMAL);
  }


  public boolean isPersonasFromServerMode() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_FROM_SERVER);
  }


  public boolean isPersonasToServerMode() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_TO_SERVER);
  }


  @Override
  public boolean isPersonasScriptingActive() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_SCRIPT_RUNNING);
  }


  @Override
  public boolean isPersonasProxyWriteActive() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_WRITE_RUNNING);
  }


  @Override
  public boolean isPersonasProxyReadActive() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_READ_RUNNING);
  }


  public boolean isPersonasProxyWaitMode() {

    return (mPersonasRunModes.peekLast().getRunMode() == GuiPersonasRunMode.PERS_WAIT_RUNNING);
  }


  @Override
  public void setPersonasCommEvent(GuiPersonasCommunicationEvents mode) {

    setPersonasCommEvent(mode, getTopMostModalWindow());
  }


  public void
      setPersonasCommEvent(GuiPersonasCommunicationEvents mode, GuiFrameWindowI window) {

    if (T.race("PERSONAS")) {
      // used to differentiate this block of dump lines while debugging stuff
      T.race("PERSONAS",
          "=========================================================================");
      T.race("PERSONAS", "GuiSession.setPersonasCommEvent(): " + getPersonasEventString(mode)
          + " window: " + (window == null ? "<null>" : window.getName()));
    }

    // The flavor or context changed flag is reset only while at NORMAL, so it collects changes
    // across one whole nested run.
    if (this.isPersonasNormalMode() && getPersonasManager() != null) {

      getPersonasManager().resetFlavorOrContextChanged();
    }

    switch (mode) {

      case PERS_FROM_SERVER_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_FROM_SERVER, window));
        break;

      case PERS_TO_SERVER_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(GuiPersonasRunMode.PERS_TO_SERVER,
            window));
        break;

      case PERS_PROXY_UPDATE_READ_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_READ_RUNNING, window));
        break;

      case PERS_PROXY_UPDATE_WRITE_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_WRITE_RUNNING, window));
        break;

      case PERS_PROXY_UPDATE_WAIT_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_WAIT_RUNNING, window));
        // When the session is closing, the change and tree steps are skipped, but the GUI is still
        // unlocked.
        if (!isClosing()) {

          mPersonasManager.applyCurrentChanges();
          mPersonasManager.addOrRemovePersonasControlsFromTree();
          invokeEndComponentUpdate();
        }
        unlockGuiForUser();
        break;

      case PERS_SCRIPT_STARTED:
        mPersonasRunModes.addLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_SCRIPT_RUNNING, window));

        // The GUI stays locked for the script until PERS_SCRIPT_ENDED unlocks it back at NORMAL.
        lockGuiForScripting();
        break;

      case PERS_FROM_SERVER_ENDED:
        // Follow-up work for every *_ENDED event runs only when pollLastIf returns an element. An
        // end event that does not match the top of the stack changes nothing else.
        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_FROM_SERVER, window)) != null) {
          if (hasPresetOkCode()) {

            firePresetOkCode();
          }
          // Nested modes keep the GUI locked. It is unlocked only once the stack is back at NORMAL
          // and no roundtrip is pending.
          if (this.isPersonasNormalMode() && !hasPendingRoundtrip()) {

            // We are back in Personas normal mode, unlock the GUI
            unlockGuiForUser();
          }
        }
        break;

      case PERS_TO_SERVER_ENDED:
        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_TO_SERVER, window)) != null) {
          if (this.isPersonasNormalMode() && !hasPendingRoundtrip()) {

            unlockGuiForUser();
          }
        }
        break;

      case PERS_SCRIPT_ENDED:
        // Cleared before the pop, so the flag is reset even when the pop does not match.
        setPersonasScriptEventIsRunning(false);
        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_SCRIPT_RUNNING, window)) != null) {
          checkForDeferredOnLoadOrAfterRefreshScripts();
          if (hasPresetOkCode()) {

            firePresetOkCode();
          }
          if (this.isPersonasNormalMode()
              && !getPersonasManager().hasWorkPending() && !hasPendingRoundtrip()) {

            unlockGuiForUser();
          }
        }
        break;

      case PERS_PROXY_UPDATE_READ_ENDED: // Values updated in Gui

        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_READ_RUNNING, window)) != null) {
          if (!isClosing()) {

            mPersonasManager.addOrRemovePersonasControlsFromTree();

            // syncExec to lock until GUI synchronization is done.
            try {

              // Blocks the session thread until the end update has run. On interruption the
              // thread's interrupt flag is set again.
              invokeAndWaitEndComponentUpdate();
            } catch (InvocationTargetException e1) {

              T
                  .raceError(
                      "GuiSession::setPersonasCommEvent(): Session Thread could not find invocation target!",
                      e1);
            } catch (InterruptedException e1) {

              T.raceError("GuiSession::setPersonasCommEvent(): Session Thread got interrupted!", e1);
              Thread.currentThread().interrupt();
            }

          }

          if (isPersonasReadNotExecutedViaEndUpdate()) {

            setPersonasReadNotExecutedViaEndUpdate(false);
            unlockPersonasScripting();
          }
        }
        break;

      case PERS_PROXY_UPDATE_WRITE_ENDED: // Values changed in Proxy

        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_WRITE_RUNNING, window)) != null) {

          boolean hasRunnable = false;

          if (!isClosing()) {

            // Changes are applied before the tree update, and the synchronous end update runs
            // after it. Both happen only when the flavor or context changed.
            if (getPersonasManager().flavorOrContextChanged()) {

              mPersonasManager.applyCurrentChanges();
            }
            mPersonasManager.addOrRemovePersonasControlsFromTree();
            if (getPersonasManager().flavorOrContextChanged()) {

              // syncExec to lock until GUI synchronization is done.
              try {

                invokeAndWaitEndComponentUpdate();
              } catch (InvocationTargetException e1) {

                T
                    .raceError(
                        "GuiSession::setPersonasCommEvent(): Session Thread could not find invocation target!",
                        e1);
              } catch (InterruptedException e1) {

                T.raceError("GuiSession::setPersonasCommEvent(): Session Thread got interrupted!",
                    e1);
                Thread.currentThread().interrupt();
              }

            }

            loadAsyncDataIfNeeded();
            if (hasPresetOkCode()) {

              firePresetOkCode();
            }
            // Set before handleProxyUpdateForRead may queue a read event. The matching
            // PERS_PROXY_UPDATE_READ_ENDED then clears it and unlocks scripting, so scripting
            // stays locked until that read is done.
            setPersonasReadNotExecutedViaEndUpdate(true);
            hasRunnable = handleProxyUpdateForRead();
            // While a script event runs, onLoad and onAfterRefresh scripts are only checked, not
            // run. PERS_SCRIPT_ENDED picks them up through
            // checkForDeferredOnLoadOrAfterRefreshScripts.
            if (isPersonasScriptEventRunning()) {
              checkOnLoadOrAfterRefreshScripts();
            } else {
              executeOnLoadOrAfterRefreshScripts();
            }
          } // closing

          // No read event was queued, so nothing else will clear the flag; unlock scripting here
          // instead.
          if (!hasRunnable) {

            setPersonasReadNotExecutedViaEndUpdate(false);
            unlockPersonasScripting();
          } // else unlock scripting only after this update is read
        }
        break;

      case PERS_PROXY_UPDATE_WAIT_ENDED:

        if (mPersonasRunModes.pollLastIf(new GuiPersonasRunModeElement(
            GuiPersonasRunMode.PERS_WAIT_RUNNING, window)) != null) {
          // Nothing more to do once the wait mode has been removed.
        }
        break;

      // Error events pop nothing in particular. They drop the whole stack back to NORMAL, end the
      // component update and release both the GUI and scripting locks.
      case PERS_PROXY_UPDATE_READ_ERROR:
      case PERS_PROXY_UPDATE_WRITE_ERROR:
        resetPersonasRunModesToNormal();
        invokeEndComponentUpdate();
        unlockGuiForUser();
        unlockPersonasScripting();
        break;

      default:
        break;
    }
    dumpPersonasRunModesStack();
  }


  public void dumpPersonasRunModesStack() {

    if (T.race("PERSONAS")) {

      T.race("PERSONAS",
          "=========================================================================");
      T.race("PERSONAS", "   Personas run mode stack: " + mPersonasRunModes);
      T.race("PERSONAS",
          "=========================================================================");
    }
  }


  public void resetPersonasRunModesToNormal() {

    resetPersonasRunModesToNormal(null);
  }


  public void resetPersonasRunModesToNormal(String windowName) {

    // Without a window name this pops until the top entry is NORMAL, so it relies on a NORMAL
    // entry lying below every pushed mode. With a name, only a top entry whose window has that
    // name is removed.
    while (!this.isPersonasNormalMode()) {

      if (windowName == null) {
        mPersonasRunModes.pollLast();
      } else {

        GuiPersonasRunModeElement runModeElement = mPersonasRunModes.peekLast();
        GuiFrameWindowI window = runModeElement.getWindow();
        if (window != null && window.getName().equals(windowName)) {

          mPersonasRunModes.pollLastIf(runModeElement);
        } else {
          break;
        }
      }
    }
  }


  /**
   * A null mode yields an empty string.
   */
  private String getPersonasEventString(GuiPersonasCommunicationEvents mode) {

    String modeString = "";
    if (mode != null) {

      modeString = mode.toString();
    }
    return modeString;
  }


  public String getPersonasRunModeString(GuiPersonasRunModeElement modeElement) {

    String modeString = "not specified";
    if (modeElement != null) {

      modeString = modeElement.getRunMode().toString();
      if (modeElement.getWindow() != null) {

        modeString += "(" + modeElement.getWindow().getName() + ")";
      } else {

        modeString += "(NULL)";
      }
    }
    return modeString;
  }


  public boolean hasPersonasRunnable() {

    return mPersonasManager.hasPersonasRunnable();
  }


  /**
   * Returns null when no Personas runnable is pending.
   */
  public Runnable getPersonasRunnable() {

    Runnable retVal = null;
    if (mPersonasManager.hasPersonasRunnable()) {

      retVal = mPersonasManager.getPersonasRunnable().getRunnable();
    }
    return retVal;
  }

  /**
   * Notification that update is done, do cleanup or whatever should
   * be done at end of updates.
   *
   */
  @Override
  public void endUpdate() {

    if (T.race("UPDATE")) {
      T.race("UPDATE", "GuiSession.endUpdate() for communication mode: "
          + getPersonasRunModeString(mPersonasRunModes.peekLast()));
    }
    if (T.race("PERSONAS")) {
      T.race("PERSONAS", "GuiSession.endUpdate() for communication mode: "
          + getPersonasRunModeString(mPersonasRunModes.peekLast()));
    }
    if (getDataManager() != null) {

      getDataManager().clearSubscribers();
    }
    setMetricType(mPersonasManager.isPersonasActive() ? MetricType.WEBGUI : MetricType.SAPGUI);
    notifyRegisteredCustomControls();
    // Notify any listening application frames
    notifyRegisteredShells();

    // Cleared before the communication mode end update, so code run from there no longer sees a
    // begin update in process.
    mBeginUpdateInProcess = false;

    doCommunicationModeEndUpdate();

    notifyAsyncDataSubscribers();

    initializeSessionPermission();

    handleSessionCreate();

    // Execute any afterwardsEvent
    if (mAfterwardEvent != null) {

      guiEventOccurred(mAfterwardEvent);
      mAfterwardEvent = null;
    }

    // Reset on every end update, so it applies to one update only.
    mPersonasSystemEvent = false;

    PersonasManager personasManager = getPersonasManager();
    // The Personas thread is released only in NORMAL or from-server mode. The element passed is
    // always a PERS_FROM_SERVER entry for the topmost window.
    if (personasManager != null && personasManager.isPersonasActive()
        && (this.isPersonasNormalMode() || this.isPersonasFromServerMode())) {

      mPersonasManager.lockPersonasThread(
          false,
          new GuiPersonasRunModeElement(GuiPersonasRunMode.PERS_FROM_SERVER,
              getTopMostModalWindow()));
    }
  }


  // returns true if there are any runnable Pending
  private boolean handleProxyUpdateForRead() {

    // Returns true only when a proxy read event was queued. The caller uses that to defer the
    // scripting unlock.
    if (mPersonasManager.isPersonasActive()) {
      // start proxyRead on Gui Thread
      final Runnable proxyUpdateRunnable = mPersonasManager.getProxyManager().proxyUpdateForRead();

      if (proxyUpdateRunnable != null) {
        final GuiLocalPersonasRunnableEvent proxyReadEvent = new GuiLocalPersonasRunnableEvent(
            this, proxyUpdateRunnable, true);

        guiEventOccurred(proxyReadEvent);
        return true;
      }
    }
    return false;
  }


  /**
   * Runs the onLoad handling of all modal windows and the onAfterRefresh handling
   * of the top most window if any of them needs it.
   */
  private void executeOnLoadOrAfterRefreshScripts() {

    // For a system event this is skipped unless the flavor or context changed.
    if (getTopMostModalWindow() != null
        && (!mPersonasSystemEvent || mPersonasManager.flavorOrContextChanged())) {
      boolean needsSetup = false;

      for (GuiFrameWindowI w : mModalWindows) {

        // With |= every call is made, so needsOnLoad(false) is evaluated for each modal window.
        needsSetup |= w.needsOnLoad(false);
      }

      needsSetup |= getTopMostModalWindow().needsOnAfterRefresh();

      // Validation and setup run once before any handler. onLoad runs for every modal window,
      // onAfterRefresh only for the topmost one.
      if (needsSetup) {
        doWindowValidation();
        invokeSetupComponent();
        for (GuiFrameWindowI w : mModalWindows) {

          w.handleOnLoad(false);
        }

        getTopMostModalWindow().handleOnAfterRefresh();
      }
    }
  }

    /**
     * checkOnLoadOrAfterRefreshScripts defers the PERS_ON_LOAD and the PERS_ON_AFTER_REFRESH scripts while
     * Personas scripting is active and the current script is neither of them.
     */
    private void checkOnLoadOrAfterRefreshScripts() {
        if (isPersonasScriptingActive()) {
            // The on-load and after-refresh scripts themselves are excluded, so running them does
            // not schedule them again.
            if (getPersonasScriptType() != GuiSession.GuiPersonasScripts.PERS_ON_AFTER_REFRESH
                    && getPersonasScriptType() != GuiSession.GuiPersonasScripts.PERS_ON_LOAD) {
                // In case we have a flavor or context change, we defer the PERS_ON_LOAD script again
                if (getPersonasManager().flavorOrContextChanged()) {
                    mPersonasDefferedOnLoad = true;
                }
                // The PERS_ON_AFTER_REFRESH script is deferred in any case.
                mPersonasDefferedOnAfterRefresh = true;
            }
        }
    }

    /**
     * checkForDeferredOnLoadOrAfterRefreshScripts runs the deferred PERS_ON_LOAD and PERS_ON_AFTER_REFRESH scripts.
     */
    private void checkForDeferredOnLoadOrAfterRefreshScripts() {
        // Each flag is cleared before its script runs, so a script that defers again sets the flag
        // anew instead of having it wiped afterwards.
        if (mPersonasDefferedOnLoad) {
            mPersonasDefferedOnLoad = false;
            // The on-load script runs for every modal window, the after-refresh script only for
            // the topmost one.
            for (GuiFrameWindowI w : mModalWindows) {
                w.handleOnLoad(true);
            }
        }
        if (mPersonasDefferedOnAfterRefresh) {
            mPersonasDefferedOnAfterRefresh = false;
            getTopMostModalWindow().handleOnAfterRefresh();
        }
    }

    private void initializeSessionPermission() {
        // Permissions are created once a system name is known. A false result leaves the flag
        // false, so a later call tries again.
        if (!mSessionPermissions && getInfo().getSystemName() != null) {
            mSessionPermissions = createSessionSpecificPermissions();
        }
    }

    /**
     * Send the assync data event to all subscribers.
     */
    private void notifyAsyncDataSubscribers() {
        mDataManager.notifySubscribers();
    }

    /**
     * doCommunicationModeEndUpdate handles the endUpdate event for all supported communication types
     */
    private void doCommunicationModeEndUpdate() {
        // The run mode at the tail of mPersonasRunModes picks the end-of-update sequence. In most
        // modes the Personas changes and the control tree are applied before the windows are
        // updated, and the event queue is unlocked only after that.
        switch (mPersonasRunModes.peekLast().getRunMode()) {
            case NORMAL: // The normal behavior in the normal execution
                // endupdate is a refresh of the currently shown (top) window
                mPersonasManager.applyCurrentChanges();
                // AddOrRemove the Personas controls if needed.
                mPersonasManager.addOrRemovePersonasControlsFromTree();
                handleProxyUpdateForRead();
                // invokeAndWait blocks the session thread until each window update has run on the
                // Swing event thread. Called from the event thread itself it throws an Error, so
                // this mode handler must run on the session thread.
                try {
                    invokeAndWaitEndComponentUpdate();
                } catch (InvocationTargetException e1) {
                    com.sap.platin.trace.T
                            .raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread could not find invocation target!",
                                    e1);
                } catch (InterruptedException e1) {
                    com.sap.platin.trace.T.raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread got interrupted!", e1);
                    Thread.currentThread().interrupt(); // we have to interrupt again if caught
                }

                executeOnLoadOrAfterRefreshScripts();
                // This runs before the preset ok-code checks below and sets an ok-code through
                // setOkCode.
                loadAsyncDataIfNeeded();

                setEventQueueLocked(false);
                if (hasPresetOkCode() && !getPersonasManager().hasWorkPending()) {
                    firePresetOkCode();
                }
                // hasPresetOkCode is read again after firePresetOkCode, so a firing that leaves no
                // ok-code can still unlock the GUI in this same pass.
                if (!hasPresetOkCode() && !getPersonasManager().hasWorkPending() && !hasPendingRoundtrip()) {
                    // Only if there is no preset ok-code, no pending Personas work and no pending roundtrip,
                    // we can unlock the gui for user input.
                    unlockGuiForUser();
                } else {
                    if (com.sap.platin.trace.T.race("PERSONASDEBUG")) {
                        doWindowValidation();
                        doUnlockRepainting();
                        try {
                            // This pause keeps the session thread still for 500 ms after windows
                            // are validated and repainting is unlocked, so the intermediate state
                            // is shown before scripting goes on.
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    unlockPersonasScripting();
                }
                break;

            case PERS_WAIT_RUNNING:
                // endupdate is a refresh of the currently shown (top) window
                mPersonasManager.applyCurrentChanges();
                // AddOrRemove the Personas controls if needed.
                mPersonasManager.addOrRemovePersonasControlsFromTree();

                // A stopped tab merge has to be reactivated when the session is in proxy wait mode and the tab merge
                // of the top most window is waiting.
                boolean reactivateTabMerge = isPersonasProxyWaitMode()
                        && this.mPersonasManager.isTabMergeWaiting(getTopMostModalWindow().getName());
                // While a stopped tab merge waits, the proxy update and the on-load and
                // after-refresh scripts are skipped for this update. The merge is resumed at the
                // end of this case.
                if (reactivateTabMerge) {
                    if (com.sap.platin.trace.T.race("PERSONAS")) {
                        com.sap.platin.trace.T.race("PERSONAS",
                                "GuiSession.doCommunicationModeEndUpdate() need to reactivate stopped tab merge.");
                    }
                } else {
                    handleProxyUpdateForRead();
                    executeOnLoadOrAfterRefreshScripts();
                }
                try {
                    invokeAndWaitEndComponentUpdate();
                } catch (InvocationTargetException e1) {
                    com.sap.platin.trace.T
                            .raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread could not find invocation target!",
                                    e1);
                } catch (InterruptedException e1) {
                    com.sap.platin.trace.T.raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread got interrupted!", e1);
                    Thread.currentThread().interrupt(); // we have to interrupt again if caught
                }

                loadAsyncDataIfNeeded();
                setEventQueueLocked(false);
                if (hasPresetOkCode() && !getPersonasManager().hasWorkPending()) {
                    firePresetOkCode();
                }
                // A tab merge that is about to resume also keeps the GUI locked for the user; only
                // Personas scripting is unlocked.
                if (reactivateTabMerge || hasPresetOkCode() || getPersonasManager().hasWorkPending() || hasPendingRoundtrip()) {
                    if (com.sap.platin.trace.T.race("PERSONASDEBUG")) {
                        doWindowValidation();
                        doUnlockRepainting();
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    unlockPersonasScripting();
                } else {
                    // Only if there is no preset ok-code, no pending Personas work and no pending roundtrip,
                    // we can unlock the gui for user input.
                    unlockGuiForUser();
                }
                // The merge is resumed only after the windows are updated and the event queue and
                // scripting are unlocked.
                if (reactivateTabMerge) {
                    // Reactivate the stopped tab merge of the top most window.
                    this.mPersonasManager.resumeTabMerge(getTopMostModalWindow().getName());
                }
                break;

            case PERS_FROM_SERVER:
                mPersonasManager.applyCurrentChanges();
                // AddOrRemove the Personas controls if needed.
                mPersonasManager.addOrRemovePersonasControlsFromTree();
                handleProxyUpdateForRead();
                try {
                    invokeAndWaitEndComponentUpdate();
                } catch (InvocationTargetException e1) {
                    com.sap.platin.trace.T
                            .raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread could not find invocation target!",
                                    e1);
                } catch (InterruptedException e1) {
                    com.sap.platin.trace.T.raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread got interrupted!", e1);
                    Thread.currentThread().interrupt(); // we have to interrupt again if caught
                }
                executeOnLoadOrAfterRefreshScripts();
                loadAsyncDataIfNeeded();

                setEventQueueLocked(false);
                unlockPersonasScripting();
                break;

            // No window update happens in this mode, only the event queue is unlocked.
            case PERS_TO_SERVER: // If we are currently sending data to the server, just wait for next receive to
                                 // arrive.
                setEventQueueLocked(false);
                break;

            case PERS_SCRIPT_RUNNING: // We are in the current script execution mode
                // endupdate is a refresh of the currently shown (top) window
                mPersonasManager.applyCurrentChanges();
                // AddOrRemove the Personas controls if needed.
                mPersonasManager.addOrRemovePersonasControlsFromTree();

                // Unlike the other modes, script mode unlocks the event queue before the proxy
                // update and the window update.
                setEventQueueLocked(false);
                handleProxyUpdateForRead();

                // The deferral check runs before the windows are updated, so a flavor or context
                // change seen there defers the on-load script.
                checkOnLoadOrAfterRefreshScripts();
                try {
                    invokeAndWaitEndComponentUpdate();
                } catch (InvocationTargetException e1) {
                    com.sap.platin.trace.T
                            .raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread could not find invocation target!",
                                    e1);
                } catch (InterruptedException e1) {
                    com.sap.platin.trace.T.raceError("GuiSession::doCommunicationModeEndUpdate(): Session Thread got interrupted!", e1);
                    Thread.currentThread().interrupt(); // we have to interrupt again if caught
                }
                loadAsyncDataIfNeeded();

                // We can send the okCode in any case of the script running mode.
                if (hasPresetOkCode()) {
                    firePresetOkCode();
                }
                if (com.sap.platin.trace.T.race("PERSONASDEBUG")) {
                    doWindowValidation();
                    doUnlockRepainting();
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Components are set up and scripting is unlocked only if the script is still
                // active after the update.
                if (isPersonasScriptingActive()) {
                    invokeSetupComponent();
                    unlockPersonasScripting();
                }
                break;

            // Read and write modes post the updates with invokeLater, and they unlock GUI
            // scripting rather than Personas scripting.
            case PERS_READ_RUNNING: // Read in CI script is running
                // endupdate is a refresh of the currently shown (top) window
                doEndComponentUpdate();
                if (com.sap.platin.trace.T.race("PERSONASDEBUG")) {
                    doWindowValidation();
                    doUnlockRepainting();
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                setEventQueueLocked(false);
                unlockGuiScripting();
                break;

            case PERS_WRITE_RUNNING: // Write in CI script is running
                // endupdate is a refresh of the currently shown (top) window
                doEndComponentUpdate();
                if (com.sap.platin.trace.T.race("PERSONASDEBUG")) {
                    doWindowValidation();
                    doUnlockRepainting();
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                setEventQueueLocked(false);
                unlockGuiScripting();
                break;
            // Any other run mode only writes an error, and the event queue stays as it was.
            default:
                // ERROR
                com.sap.platin.trace.T.raceError("GuiSession.doCommunicationModeEndUpdate() not valid communication mode: " + mPersonasRunModes);
                break;
        }
    }

    private void loadAsyncDataIfNeeded() {
        if (shouldLoadAsyncData()) {
            loadAsyncData();
        }
    }

    /**
     * Checks for Async data loading handling when no okCode is present.
     *
     * @return true if we need to load async data.
     */
    private boolean shouldLoadAsyncData() {
        // Async data is requested only while no ok-code is set, so setOkCode never replaces a
        // pending ok-code.
        if (mDataManager.hasAsynchronousDataWaiting() && mOkCode == null) {
            return true;
        }
        return false;
    }

    /**
     * Get the async load data from the server. An ok-code is sent.
     */
    private void loadAsyncData() {
        setOkCode("%_GS 0 1");
    }

    /**
     * doEndComponentUpdate processes the update of ALL windows with relevant data at the endUpdate.
     * It does a refresh of the currently visible windows.
     */
    private void doEndComponentUpdate() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doEndComponentUpdate() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        // Only this variant and invokeSetupComponent reset mChanging; invokeEndComponentUpdate
        // leaves it as it is.
        mChanging = false;
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate: posting EndComponentUpdater");
            }
            // The updates are posted without blocking, and waitForEventProcessing follows only
            // after every window has one queued.
            SwingUtilities.invokeLater(new EndComponentUpdater(window, true));
        }
        waitForEventProcessing("after endComponentUpdate");
    }

    /**
     * invokeEndComponentUpdate processes the update of ALL windows with relevant data at the endUpdate.
     * It does a refresh of the currently visible windows.
     * It works like doEndComponentUpdate but does not reset the changing flag.
     */
    private void invokeEndComponentUpdate() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doEndComponentUpdate() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate: posting EndComponentUpdater");
            }
            SwingUtilities.invokeLater(new EndComponentUpdater(window, true));
        }
        waitForEventProcessing("after endComponentUpdate");
    }

    /**
     * invokeAndWaitEndComponentUpdate processes the update of ALL windows with relevant data at the endUpdate.
     * It does a refresh of the currently visible windows.
     * It works like doEndComponentUpdate but use invokeAndWait instead invokeLater and DOES wait for the executing.
     * To avoid dead-locks, pay attention to which thread this command is executed.
     *
     * @throws InvocationTargetException
     * @throws InterruptedException
     */
    private void invokeAndWaitEndComponentUpdate() throws InvocationTargetException, InterruptedException {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doEndComponentUpdate() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate: posting EndComponentUpdater");
            }
            // Each window's update finishes before the next one is posted, in the order of
            // mModalWindows.
            SwingUtilities.invokeAndWait(new EndComponentUpdater(window, true));
        }
        waitForEventProcessing("after endComponentUpdate");
    }

    /**
     * Posts a SetupComponentInvoker for all windows in mModalWindows
     */
    public void invokeSetupComponent() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.invokeSetupComponent() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        mChanging = false;
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate: posting SetupComponentInvoker");
            }
            SwingUtilities.invokeLater(new SetupComponentInvoker(window, true));
        }
        waitForEventProcessing("after invokeSetupComponent");
    }

    private void doLockValidation() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doLockValidation() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            window.lockValidate(true);
        }
    }

    /**
     * Unlock validation and validate the windows.
     */
    private void doWindowValidation() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doWindowValidation() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            // Validation is unlocked before validate is called on each window.
            window.lockValidate(false);
            window.validate();
        }

        waitForEventProcessing("after validate");
    }

    /**
     * doTopmostWindowHandling brings the top most modal window of the session to front
     */
    private void doTopmostWindowHandling() {
        GuiFrameWindowI topMostModalWindow = getTopMostModalWindow();

        // The flag is cleared only when a window was brought to front; with no window it stays set
        // for a later call.
        if (mIsGraphActive && (topMostModalWindow != null)) {
            topMostModalWindow.toFront();
            mIsGraphActive = false;
        }
    }

    /**
     * doLockRepainting deactivates the repainting for all windows
     */
    private void doLockRepainting() {

        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doLockRepainting() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }

        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate(): unlock repaint.");
            }
            window.lockRepaint(true);
        }
    }

    /**
     * doUnlockRepainting activates the repainting for all windows
     */
    private void doUnlockRepainting() {
        if (com.sap.platin.trace.T.race("PERSONAS")) {
            com.sap.platin.trace.T.race("PERSONAS",
                    "---> GuiSession.doUnlockRepainting() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast())
                            + "  <---");
        }
        for (int index = 0; index < mModalWindows.size(); index++) {
            GuiFrameWindowI window = mModalWindows.elementAt(index);
            if (com.sap.platin.trace.T.race("SYNCWAIT")) {
                com.sap.platin.trace.T.race("SYNCWAIT", "GuiSession.endUpdate(): unlock repaint.");
            }
            window.lockRepaint(false);
        }
        waitForEventProcessing("after unlock RepaintManager");
    }

    /**
     * doProfiling sends a request to the profiling engine to show that this connection has completed the open
     */
    private void doProfiling() {
        GuiConnection conn = ((GuiConnection) getParentContainer());
        int connId = conn.getConnectionId();
        GuiProfileData pd = GuiProfileData.getProfileData(connId, getModusId());
        // send detail data for each session modus:
        String cBlockInfo = this.getInfo().getTransaction() + ":" + this.getInfo().getProgram() + ":"
                + this.getInfo().getScreenNumber();
        pd.setCommunicationBlockName(cBlockInfo);
        pd.stampOpenedForUser();
    }

    /**
     * Cleans the undo managers of all modal windows.
     */
    private void doCleanupUndoRedo() {
        for (int index = 0; index < mModalWindows.size(); index++) {
            ((GuiFrameWindow) mModalWindows.elementAt(index)).cleaningUndoManager();
        }
    }

    /**
     * Sends the pending session create event.
     */
    private void handleSessionCreate() {
        // The create event is sent once, and the flag is cleared after sending.
        if (mSendCreateEvent) {
            getParentContainer().guiEventOccurred(new GuiLocalSessionCreateEvent(this));

            // If the session is root session
            // (not an extended session - between /1 /2 /3 ... etc.
            if (getModusId() == 0) {
                // send also the attach event for the current application.
                String connectionString = ((GuiConnection) getParentInfo().getConnectionRoot()).getConnectionDocument()
                        .serialize(false);
                getParentContainer().guiEventOccurred(
                        new GuiLocalAppConnCreateEvent(GuiApplication.currentApplication(), connectionString));
            }
            mSendCreateEvent = false;
        }
    }

    /**
     * Adds a Window to the session, and assigns a delegate shell.
     *
     * @param window the window to be added
     */
    public void addModalWindow(GuiFrameWindowI window) {
        // All changes to mModalWindows and mStaticShells happen under mSessionMutex, so the shell
        // id and the map entry match the same window count.
        synchronized (mSessionMutex) {
            mModalWindows.addElement(window);

            // lock the repaint immediately.
            window.lockRepaint(true);

            // offset the position of the new window by the position of the main window
            GuiFrameWindowI mainWindow = getMainWindow();
            // The main window itself is not offset, only windows added after it.
            if ((mainWindow != null) && (mainWindow != window)) {
                GuiRectangle guiRect = mainWindow.getCurrentGuiBoundsToScreen();
                GuiPoint gp = guiRect.getLocation();
                window.setLocationOffset(gp);
            }
            if (com.sap.platin.trace.T.race("GFW")) {
                com.sap.platin.trace.T.race("GFW", "GuiSession.addModalWindow(): [" + window + "]");
                com.sap.platin.trace.T.race("GFW", "         number of windows :" + mModalWindows.size() + "]");
            }
            // Register a delegate shell for the window; its id depends on the window's position.
            GuiShell shell = window.createDelegateShell(10 + (mModalWindows.size() - 1));
            // The shell id argument is 10 plus the new window's index: the first window gets 10,
            // the third gets 12.
            mStaticShells.put(new Integer(shell.getShellId()), shell);
        }
    }

    /**
     * Removes a modal Window from the session
     *
     * @param window the window to remove
     */
    public void removeModalWindow(GuiFrameWindowI window) {
        synchronized (mSessionMutex) {
            // The map entry is removed while the delegate shell is still attached, since its id is
            // read from that shell.
            mStaticShells.remove(new Integer(window.getDelegateShell().getShellId()));

            window.removeDelegateShell();

            // rc is false when the window was not in the list; that case is only traced.
            boolean rc = mModalWindows.removeElement(window);
            if (com.sap.platin.trace.T.race("GFW")) {
                com.sap.platin.trace.T.race("GFW", "GuiSession.removeModalWindow(): [" + rc + "]");
                com.sap.platin.trace.T.race("GFW", "            number of windows :" + mModalWindows.size() + "]");
            }
        }
    }

    /**
     * Process the JS script event queue.
     */
    public void processScriptingEventQueue() {
        // Process the events in connection queue.
        GuiJavaScriptEventHandler jsEventHandler = getJSEventHandler();
        // The connection's queue is processed before the application-wide queue; either handler
        // may be absent.
        if (jsEventHandler != null) {
            jsEventHandler.processEventQueue();
        }
        // Process The events in application queue.
        GuiJavaScriptEventHandler globalHandler = GuiApplication.currentApplication().getJSEventHandler();
        if (globalHandler != null) {
            globalHandler.processEventQueue();
        }
    }

    /**
     * Returns the static shell with the given shell id
     */
    @Override
    public GuiShell getStaticShell(int shellId) {
        // Returns null when no window registered this shell id.
        return mStaticShells.get(new Integer(shellId));
    }

    /**
     * Retrieves the main window in the session's frame stack.
     * The main window is the first in the frame stack.
     */
    public GuiFrameWindowI getMainWindow() {
    	// Null when the stack is missing or empty.
    	GuiFrameWindowI retVal = null;
        if (mModalWindows != null && !mModalWindows.isEmpty()) {
            retVal = mModalWindows.firstElement();
        }
    	return retVal;
    }
    
    /**
      * Private utility method to set the state of all modal windows.
      * @param visible the new visible state.
      */
     private void setModalStackVisible(boolean visible) {
         if (T.race("PROPERTY")) T.race("PROPERTY",this.getClass().getName() + ".setModalStackVisible(" + visible + ")");
         // Requires the stack to exist, and every entry must be a GuiFrameWindow.
         if (!mModalWindows.isEmpty()) {
        	 for(int index=0; index<mModalWindows.size(); index++){
        		GuiFrameWindow window = (GuiFrameWindow)(mModalWindows.elementAt(index));
                 window.setVisibleProperty(new Boolean(visible));
                 window.setVisibility();
             }
         }
     }

     /**
      * Bring the stack of modal windows to the front of the screen.
      */
    public void pushModalStackToFront() {
        if (T.race("PROPERTY")) T.race("PROPERTY",this.getClass().getName() + ".pushModalStackToFront()");
    	GuiFrameWindow window = (GuiFrameWindow) getMainWindow();
        if (window != null) {
            window.toFront();
        }
    }
    
    /**
     * Push the stack of modal windows to the back of the screen.
     */
    public void pushModalStackToBack() {
        if (T.race("PROPERTY")) T.race("PROPERTY", this.getClass().getName() + ".pushModalStackToBack()");
    	GuiFrameWindow window = (GuiFrameWindow) getMainWindow();
        if (window != null) {
            window.toBack();
        }
    }

    /**
     * returns the last window in the stack.
     */
    @Override
    public GuiFrameWindowI getTopMostModalWindow() {
    	// Null when the stack is missing or empty.
    	GuiFrameWindowI rc = null;
        if (mModalWindows != null && !mModalWindows.isEmpty()) {
        	rc = mModalWindows.lastElement();
        }
    	return rc;
    }

    /**
     * returns the index of a window in the stack.
     */
    public int getIndexForWindow(GuiFrameWindowI w) {
        // Returns -1 when the window is not on the stack.
        return mModalWindows.indexOf(w);
    }
    
    /**
     * returns the window for a given index in the stack.
     */
    public GuiFrameWindowI getWindowForIndex(int index) {
        // An index outside the stack throws ArrayIndexOutOfBoundsException.
        return mModalWindows.get(index);
    }

    /**
     * returns the topmost modal window for scripting adapters.
     */
    public com.sap.platin.base.cfw.BasicComponentI getScriptTopMostModalWindow() {
    	return getTopMostModalWindow();
    }
    
    /**
     * Debug function to dump the contents of modal window vector
     */
    public void dumpModalWindows() {
        if (mModalWindows == null) {
            T.raceError("no vector for modal windows");
        } else {
            System.err.println(mModalWindows.size() + " windows in stack.");
            for(int index=0; index<mModalWindows.size(); index++) {
                GuiVContainerI c = (GuiVContainerI)mModalWindows.elementAt(index);
                System.err.println(c.getClass().getName());
            }
        }
    }

    @Override
    public void fireValueChanges(BasicContainerI container, boolean saveState) {

    	// Holds the session mutex for the whole sequence, so the events and the topmost window's
    	// value changes are not interleaved with other users of the mutex.
    	synchronized (mSessionMutex) {
    		/* notify about the test tool mode */
    		if (mTestToolMode > 0) {
    			GuiSessionChange sessionChange = new GuiSessionChange(this, mTestToolMode);
    			guiEventOccurred(sessionChange);
    		}

    		/* notify about dragrelate state changes */
    		if (GuiApplication.isDragRelateStateChanged()) {
    			GuiDragRelateChange drChange = new GuiDragRelateChange(this, GuiApplication.isDragRelateEnabled());
    			guiEventOccurred(drChange);
    			// Clearing the global flag right after notifying means one drag-relate change
    			// produces one event.
    			GuiApplication.setDragRelateStateChanged(false);
    		}

    		if (!mModalWindows.isEmpty()) {
    			// the window might already be gone.
    			GuiFrameWindowI top = getTopMostModalWindow();
    			if (null != top) {
    				if (T.race("SES1"))
    					T.race("SES1", "    " + this.getClass().getName()
    							+ ".fireValueChanges: call fire value changes on "
    							+ top);
    				// The control focus is checked before the topmost window reports its values.
    				if (getCtlMgr() != null) 
    					getCtlMgr().checkForControlFocus();
    				top.fireValueChanges(this, saveState);
    			}
    		}
    	}
    }

    /**
     * register a shell.
     * @param shell The GuiShell to be registered.
     * @param dynproLevel The Dynpro Level where the shell should be displayed.
     */
    @Override
    public void registerShell(GuiShell shell, int dynproLevel) {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.registerShell()" );
    	ShellRegistration reg = new ShellRegistration(shell, dynproLevel);
    	mShellRegistrations.addElement(reg);
    }
    
    /**
     * unregister a shell.
     * @param shell The GuiShell to be unregistered.
     */
    @Override
    public void unRegisterShell(GuiShell shell) {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.unRegisterShell()" );
        for(int i=0;i<mShellRegistrations.size();i++) {
            ShellRegistration reg = mShellRegistrations.elementAt(i);
            GuiShell currentShell = reg.getShell();
            // Matches by identity, not equals.
            if(currentShell == shell)
                mShellRegistrations.removeElementAt(i);
        }
    }

    private void notifyXMLListeners(boolean isRFC) {
        //Fire event beforeGenerateXML to all listeners first
        for(int i = 0; i < mXMLListeners.size() ; i++) {
            GuiXMLListener listener = mXMLListeners.elementAt(i);
            listener.beforeGenerateXML(isRFC);
        }
        //Then fire event generateXML to all listeners
        for(int i = 0; i < mXMLListeners.size() ; i++) {
            GuiXMLListener listener = mXMLListeners.elementAt(i);
            listener.generateXML(isRFC);
        }

    }

    private void notifyRegisteredShells() {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.notifyRegisteredShells()" );
    	for(int i=0;i<mShellRegistrations.size();i++) {
    		boolean computeUserArea = true;
    		ShellRegistration reg = mShellRegistrations.elementAt(i);
    		int dynproLevel = reg.getDynproLevel();
    		final GuiShell shell = reg.getShell();
    		// An unparented shell is placed through computeContainer. Dock and GOS shells go into
    		// the window itself, never its user area. A dialog shell goes into a user area only if
    		// its own dynpro level is 10 to 19. The placement level comes from the registration,
    		// not from the shell.
    		if (shell.getParentContainer() == null) {
    		    if((shell instanceof GuiDockShell) || (shell instanceof GuiGOSShell))
    		        computeUserArea = false;
    		    else if(shell instanceof GuiDialogShell) {
    		        if(shell.getDynproLevel() < 10 || shell.getDynproLevel() > 19)
    		            computeUserArea = false;
    		    }
    			final BasicContainerI parent = computeContainer(dynproLevel, computeUserArea);
    			if (parent != null) {
                    if(checkShellIModeContext(shell) && checkShellABAPContext(parent,shell)) {
                        // The add is deferred to the event dispatch thread and happens only if
                        // both the i-mode and the ABAP context match at this point.
                        SwingUtilities.invokeLater(new Runnable () {
                            @Override
                            public void run() {
                                parent.add(shell);
                            }
                        });
                    }
                }
    		} else {
                // An already parented shell whose context no longer matches is removed later on
                // the event dispatch thread. The parent is read again inside run() because it may
                // change before the task executes.
                if(!checkShellIModeContext(shell) || !checkShellABAPContext(shell.getParentContainer(),shell)) {
                    SwingUtilities.invokeLater(new Runnable () {
                        @Override
                        public void run() {
                            if (shell.getParentContainer() != null) {
                                shell.getParentContainer().remove(shell);
                            }
                        }
                    });
                }
    		}
    	}
    }
    
    /*
     * This method checks if the shell can be displayed in the current i-mode context.
     * @param shell to be checked
     * @return true if the context is valid, false otherwise.
     */
    private boolean checkShellIModeContext(GuiShell shell) {
        return shell.getIMode().equals(getIMode());
    }

    /*
     * This method checks if the shell can be displayed in the current ABAP context
     * @param parent current ABAP window.
     * @param shell to be checked
     * @return true if the context is valid, false otherwise.
     */
    private boolean checkShellABAPContext(BasicContainerI parent, GuiShell shell) {
        boolean retVal = true;
        // Only frame window roots are checked. Any other parent accepts the shell. Program and
        // dynpro names are trimmed before the shell compares them.
        if(parent instanceof GuiFrameWindowRootI) {
            GuiFrameWindowRootI windowRoot = (GuiFrameWindowRootI) parent;
            String programName = windowRoot.getProgramName().trim();
            String dynproName = windowRoot.getDynproName().trim();
            retVal = shell.checkABAPContext(programName,dynproName);
        }
        return retVal;
    }

    public void lockGuiForUser() {
        lockComponents();
        doLockValidation();
    	// Repainting is locked before the window here, whereas lockGuiForScripting locks the
    	// window first.
    	doLockRepainting();
        lockWindow();
    }

    public void lockWindowForUser() {
        lockComponents();
        lockWindow();
    }

    public void unlockWindowForUser() {
        unlockComponents();
    	unlockWindow();
    }

    public void unlockGuiForUser() {
        invokeSetupComponent();
        doTopmostWindowHandling();
    	// documentLoaded reports the change from -1 to this session's modus id, mirroring the
    	// documentLoading event fired in lockWindow.
    	firePropertyChange(this, "documentLoaded",
    		new Integer(-1), new Integer(getModusId()));

        doCleanupUndoRedo();

        if (T.race ( "SYNCWAIT" ))
            T.race ( "SYNCWAIT", "GuiSession.endUpdate: posting unlockWindow" );
        unlockWindowResize();

        doWindowValidation();

        unlockComponents();

        // The final unlock runs only when no preset OK code, no Personas work and no roundtrip is
        // pending. If a preset OK code exists it is fired instead, and the window stays locked. In
        // the remaining cases the window also stays locked.
        if (!hasPresetOkCode() && !getPersonasManager().hasWorkPending() && !hasPendingRoundtrip()) {

            SwingUtilities.invokeLater(new Runnable() {
    		@Override
    		public void run() {
                    setInitialFocus(getTopMostModalWindow());
                    if (T.race ( "SYNCWAIT" ))
                        T.race ( "SYNCWAIT", "GuiSession.unlockWindow: run" );
                    doUnlockRepainting();
                    unlockWindow();
                    unlockGuiScripting();
                    doAutomaticLogonIfNeeded();
                    handleNotes();
                    if (T.race("CALL")) T.race("CALL","GuiSession.unlockWindow: Window (" + mModusId + ") unlocked for user.");
                    if (T.race ( "SYNCWAIT" ))
                        T.race ( "SYNCWAIT", "GuiSession.unlockWindow: done" );
                }
            });
    		// This waits until the deferred block above has run, so focus, repainting, window
    		// unlock and the scripting release all happen before this method continues.
    		waitForEventProcessing("after setting focus");
    	} else if(hasPresetOkCode()) {
    	    firePresetOkCode();
    	}
        waitForEventProcessing("after doUnlockWindow");
    	doProfiling();
    }
    
    public void lockGuiForScripting() {
        lockComponents();
        doLockValidation();
    	lockWindow();
    	doLockRepainting();
    }
    
    private void lockWindow() {
        if (T.race("PERSONAS")) T.race("PERSONAS",
            "---> GuiSession.lockWindow() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast()) + "  <---");
        
        // Only the topmost window is deactivated. With an empty stack or a null top entry, the
        // method returns without firing documentLoading. A null stack still fires it.
        if (null != mModalWindows) {
            if (mModalWindows.size() == 0) {
                return;
            }
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window == null) {
                return;
            }
            window.setActive(false);
        }
        firePropertyChange(this, "documentLoading",
            new Integer(-1), new Integer(getModusId()));
    }

    private void unlockWindow() {
        if (T.race("PERSONAS")) T.race("PERSONAS",
            "---> GuiSession.unlockWindow() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast()) + "  <---");

        if (null != mModalWindows && mModalWindows.size() > 0) {
            // Every window not in spy mode has its visibility reapplied, but only the topmost one
            // is activated again.
            for(GuiFrameWindowI window : mModalWindows) {
                if (!window.isInSpyMode()) {
                    ((GuiFrameWindow)window).setVisibility();
                }
            }
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window != null && !window.isInSpyMode()) {
                window.setActive(true);
            }
        }
	waitForEventProcessing("unlock window");
    }

    private void unlockWindowResize() {
        // Only the topmost window gets its resize unlocked.
        if (null != mModalWindows && mModalWindows.size() > 0) {
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window != null && !window.isInSpyMode()) {
                ((GuiFrameWindow)window).setUnlockResize(true);
            }
        }
    }

    public void unlockGuiScripting() {
	// While the event queue is locked, end-request listeners are not notified, waiters are not
	// woken, and the start-request flag is cleared instead.
	if (!isEventQueueLocked()) {
            notifyEndRequestListeners();
            mExecuteStartRequest = true;
	    notifyForUnlock();
	} else {
	    mExecuteStartRequest = false;
	}
    }

    public void unlockPersonasScripting() {
        notifyForPersonasUnlock();
    }

    private void doAutomaticLogonIfNeeded() {
        // Automatic logon is attempted only for the session with modus id 0.
        if (mModusId == 0) {
            doAutomaticLogon();
        }
    }
    
    private void notifyStartRequestListeners() {
	// Session listeners are notified first, then the global JavaScript handler if one exists. The
	// same order is used for end-request and spy events.
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = en.nextElement();
            listener.startRequest(getParentContainer(), this, getTopMostModalWindow());
	}
        GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
        if (globalHandler != null) {
            globalHandler.startRequest(getParentContainer(), this, getTopMostModalWindow());
        }
    }

    private void notifyEndRequestListeners() {
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = en.nextElement();
	    listener.endRequest(getParentContainer(),this,getTopMostModalWindow());
	}
	GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
	if (globalHandler != null) {
            globalHandler.endRequest(getParentContainer(),
                                     this,
                                     getTopMostModalWindow());
	}
    }

    public void notifySpyEventListeners(GuiComponentI component, String cookie) {
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = en.nextElement();
	    listener.spyEventOccured(this, component, cookie);
	}
	GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
	if (globalHandler != null) {
            globalHandler.spyEventOccured(this, component, cookie);
	}
    }

	@Override
	public void addGuiScriptEventListener(GuiScriptEventListenerI listener) {
        // The same listener is never added twice.
        if (!mGuiScriptEventListeners.contains(listener)) {
            mGuiScriptEventListeners.addElement(listener);
        }
    }

    @Override
    public void removeGuiScriptEventListener(GuiScriptEventListenerI listener) {
        mGuiScriptEventListeners.removeElement(listener);
    }

    @Override
    public void waitForUnlock() throws InterruptedException {
	// Monitor wait with no condition flag: a notifyForUnlock issued before this thread waits is
	// not remembered.
	synchronized(mUnlockMutex) {
	    mUnlockMutex.wait();
	}
    }

    public void notifyForUnlock() {
	synchronized(mUnlockMutex) {
	    // notify wakes at most one thread blocked in waitForUnlock.
	    mUnlockMutex.notify();
	}
    }

    private void lockComponents() {
        for(int i=0;i<mLockListeners.size();i++) {
            GuiLockListener listener = mLockListeners.elementAt(i);
            listener.guiLocked();
        }
	waitForEventProcessing("lockComponents");
    }

    private void unlockComponents() {
	// Listeners are called on a copy, so a listener may add or remove listeners during
	// guiUnlocked. Iteration stops as soon as isChanging() becomes true.
	Vector<GuiLockListener> ll = new Vector<GuiLockListener>(mLockListeners);
	for (int i = 0; (!isChanging()) && (i < ll.size()); i++) {
	    GuiLockListener listener = ll.elementAt(i);
	    listener.guiUnlocked();
	}
	waitForEventProcessing("unlockComponents");
    }

    /**
     * Maps a dynpro level to a host container. Levels -1 and 33 select the topmost modal window, 0
     * and 99 the main window, and 10 to 19 the stack entry at level minus 10. For example, level
     * 12 needs at least three windows and yields index 2. Any other level, or a stack that is too
     * short, yields null.
     */
    private GuiVContainerI computeContainer(int dynproLevel, boolean computeUserArea) {
        GuiVContainer modalWindow = null;
        GuiVContainer userArea = null;
        final BasicComponentI[] components = getComponents();
        switch(dynproLevel) {
            case -1 : modalWindow = (GuiVContainer)getTopMostModalWindow();
                      break;
            case 0  : modalWindow = (GuiVContainer)getMainWindow();
                      break;
            case 10 :
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
                if(mModalWindows.size() > dynproLevel - 10)
                    modalWindow = (GuiVContainer)mModalWindows.elementAt(dynproLevel-10);
                break;
            case 33 : modalWindow = (GuiVContainer)getTopMostModalWindow();
                      break;
            case 99 : modalWindow = (GuiVContainer)getMainWindow();
                      break;
            default : ;
        }
        if(modalWindow != null) {
            // When several children are GuiUserArea instances, the last one wins because the loop
            // never breaks. Without a user area the window itself is returned, and that may be
            // null.
            if(computeUserArea) {
                final BasicComponentI[] children = modalWindow.getComponents();
                for(int j=0;j<children.length;j++) {
                    BasicComponentI component = children[j];
                    if(component instanceof GuiUserArea)
                        userArea = (GuiUserArea)component;
                }
            }
        }
        if(userArea != null)
            return userArea;
        else
 	    return modalWindow;
    }

    /**
     * This is the inverse of the 10 to 19 range in computeContainer. A window at stack index 3
     * gives level 13. Windows are matched by identity; if a window appears twice, the later index
     * wins. The result is -1 when the component has no window or its window is not on the stack.
     */
    @Override
    public int computeDynproLevel(GuiVComponent component) {
        // default is to use dynpro level -1, that is top modal wn 
        int retval = -1;
        GuiVContainer frameWindow = component.getWindow();
        if (frameWindow != null) {
            for (int index = 0; index < mModalWindows.size(); index++) {
                GuiFrameWindowI currentWindow = mModalWindows.elementAt(index);
                 if (currentWindow == frameWindow) {
                     retval = index + 10; // modality of 1.window is dyn.lev. 10 and on
                }
            }
        } else {
            T.raceError(
                "*** GuiSession:computeDynproLevel no valid frame found.");
        }
	return retval;
    }
    @Override
    public void registerCustomControlForNotification(GuiCustomControl customControl) {
	mCustomControlList.add(customControl);
    }

    @Override
    public void unRegisterCustomControlForNotification(GuiCustomControl customControl) {
	mCustomControlList.remove(customControl);
    }

    private void notifyRegisteredCustomControls() {
	for (GuiCustomControl customControl : mCustomControlList) {
	    customControl.doRegistration();
	}
    }

  
  // ///////////////////////////////////////////////////////////////////////////////////////////
  // PUBLIC Methods
  // ///////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Register a Custom Control
   *
   * @param customControl
   * @param program
   * @param dynpro
   * @param dynproLevel
   * @param customControlName
   */
  public void registerCustomControl(GuiVComponent customControl,
                                    String program, // the program for this control, can be ""
                                    String dynpro, // the dynpro for the control to come
                                    int dynproLevel, // the increment of the dynpro, realtive to the dynpro of the envelope
                                    String customControlName){
    GuiCtlInfo info;

    if (T.race("CET"))
      T.race("CET", "GuiSession.registerCustomControl(): Program: "+program+" Dynpro: "+dynpro+" Level:"+dynproLevel+" CustomControl: "+customControlName);

    info = new GuiCtlInfo(customControl, program, dynpro, dynproLevel, customControlName);
    // Registrations are appended without a duplicate check; a control registered twice has two
    // entries.
    mCustomControlRegistrations.addElement(info);

    // now let the registered shells in all the Control Managers know
    // that there is a new custom control
    Enumeration<GuiIMode> e = mIModeContainers.elements();
    // Every IMode's control manager is told about the new control, so shells already waiting for
    // it can pick it up; IModes without a manager are skipped.
    while (e.hasMoreElements()){
      GuiIMode mode = e.nextElement();
      GuiCtlMgr ctlMgr = mode.getCtlMgr_2();
      if (ctlMgr != null){
        ctlMgr.checkShellList(info);
      }
    }
  }

  public void unRegisterCustomControl(GuiVComponent customControl){
    GuiCtlInfo info;

    if (T.race("CET"))
      T.race("CET", "GuiSession.unRegisterCustomControl()");

    for (int i=0; i < mCustomControlRegistrations.size(); i++){
      info = mCustomControlRegistrations.elementAt(i);
      if (info.getControl() == customControl){
        mCustomControlRegistrations.removeElementAt(i);
        if (T.race("CET"))
          T.race("CET", "   ...custom control found");
        // Only the first entry holding this exact control instance is removed; leaving the loop
        // also avoids skipping an element after the removal shifts the indices.
        break;
      }
    }
  }

  public GuiVContainerI checkCustomControlList(GuiCtlInfo shellInfo){
    int i;
    GuiCtlInfo info;
    for (i=0; i < mCustomControlRegistrations.size(); i++){
      info = mCustomControlRegistrations.elementAt(i);
      // The custom control name must always match exactly, and so must the dynpro level.
      if (info.getCustomControlName().equals(shellInfo.getCustomControlName())){
        // an empty program or a dynpro of -1 in the shell info matches
        // any registered program or dynpro
        if ((shellInfo.getProgram().equals("") || info.getProgram().equals(shellInfo.getProgram())) &&
            (shellInfo.getDynpro() == -1 || info.getDynpro() == shellInfo.getDynpro()) &&
            (info.getDynproLevel() == shellInfo.getDynproLevel())) {
          // The first matching registration in registration order wins; null is returned when none
          // matches.
          return (GuiVContainerI)info.getControl();
        }
      }
    }
    return null;
  }

  /**
   * Safely lets the actuall UI tree validate the components
   * @param obj UI control whose tree layout should be validated
   */
  public void validateSubTree(Component obj){
    // An already valid tree returns at once and skips the round trip to the event dispatch thread.
    if (obj.isValid()){
      return;
    }
    try{
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "GuiSession.validateSubTree: posting runnable");
      // invokeAndWait throws an Error when called on the event dispatch thread; the Error branch
      // below then validates directly on the current thread instead.
      SwingUtilities.invokeAndWait(new GenericValidator(obj));
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "GuiSession.validateSubTree: done");
    } catch (InvocationTargetException e){
      T.raceError("GuiSession.validateSubTree: "+e.getTargetException());
    } catch (InterruptedException e2){
      T.raceError("GuiSession.validateSubTree: "+e2);
    } catch (Error e3){
      obj.validate();
    }
  }

  /**
   * Safely waits until the eventQueue of swing has processed all current events.
   */
  public void waitForEventProcessing(final String label){
    // On the event dispatch thread the wait is skipped, since invokeAndWait cannot be used there
    // and would block the queue it waits for.
    if (!SwingUtilities.isEventDispatchThread()){
      try{
        if (T.race("SYNCWAIT"))
          T.race("SYNCWAIT", "GuiSession.waitForEventProcessing: posting runnable: "+label);
        long t0 = System.currentTimeMillis();
        
        // The empty runnable only returns after every event queued before it has been processed,
        // which is the whole purpose of the call.
        SwingUtilities.invokeAndWait(new Runnable(){
  	  public void run(){
          }
        });
        long t1 = System.currentTimeMillis();
        
        if (T.race("SYNCWAIT"))
          T.race("SYNCWAIT", "GuiSession.waitForEventProcessing: ("+label+") done in "+Long.toString(t1-t0)+" ms");
      } catch (Throwable t){
        T.raceError("Warning: GuiSession.waitForEventProcessing: "+t, t);
      }
    }
  }

  /**
   * Set the container which contains the "real" keyboard focus
   * (user events, by the keyboard).
   * @param component The new frame focus provider component.
   */
  public void setR3FrameFocus (GuiVComponentI component){
    // The listener is detached from the old component first, so it stops reporting frame focus
    // changes; setting the same component again detaches and reattaches it.
    if (mR3FrameFocus != null){
      mR3FrameFocus.removeFrameFocusListener(this);
    }
    mR3FrameFocus = component;

    if (T.race("FRAMEFOCUS"))
      T.race("FRAMEFOCUS", "GuiSession.setR3FrameFocus(): ["+mR3FrameFocus+"]");

    if (component != null){
      component.addFrameFocusListener(this);
    }
  }

  /**
   * Returns the GuiVComponent which contains the "real" keyboard focus.
   * @return GuiVComponentI The current frame focus provider component.
   */
  public GuiVComponentI getR3FrameFocus() {
    return(mR3FrameFocus);
  }

  
  /**
   * Indicates, that the frame focus set, is active for the next EVENT-processing.
   */
  public void setR3FrameFocusEventActive(boolean active){
    mR3FrameFocusEventActive = active;
  }

  /**
   * Returns, if the frame focus is marked to be active for the next EVENT.
   */
  public boolean isR3FrameFocusEventActive(){
    return(mR3FrameFocusEventActive);
  }
  
  /**
   * Indicate if a resize is allowed, or not.
   */
  public void setResizeAllowed(boolean resizeAllowed) {
    mResizeAllowed = resizeAllowed;
  }

  /**
   * Returns wether a resize is allowed, or not.
   */
  public boolean isResizeAllowed() {
    boolean retVal;
    // Beware side effect, it should be true after get once!
    retVal = mResizeAllowed;
    // Reading the flag resets it to true, so setResizeAllowed(false) suppresses exactly one resize
    // check; the next call reports true again unless the flag is cleared anew.
    mResizeAllowed = true;
    return retVal;
  }

  /**
   * Stores the passed okcode
   *
   * @param okCode
   *            string ok code
   */
  public void setOkCode(String okCode) {
    mOkCode = okCode;
  }

  /**
   * Fires all properties collected in a property setting session
   */
  public void fireGlobalProperties() {

    if (T.race("PROP"))
      T.race("PROP", "GuiSession.fireGlobalProperties()");
    if (mXMLManager != null){
      mXMLManager.fireGlobalProperties();
    } else {
      T.raceError("*** GuiSession.fireGlobalProperties() no XMLMgr found.");
    }
  }



  /**
   * Sets spymode in all windows
   */
  public void spyMode(boolean activate) {
    int i;
    GuiFrameWindow window;

    // Without modal windows this is a no-op; each entry is assumed to be a GuiFrameWindow.
    if (mModalWindows != null) {
      for (i = 0; i < mModalWindows.size(); i++) {
        window = (GuiFrameWindow)mModalWindows.elementAt(i);
        window.setElementVisualizationMode(activate);
      }
    }
  }

  /**
   * Returns true if the corresponding connection has been disabled by the
   * server or false if it has not.
   */
  public boolean isDisabledByServer() {
    GuiConnection con = (GuiConnection)getParentContainer();
    if (con != null) {
      return con.isDisabledByServer();
    } else {
      T.raceError("*** GuiSession.isDisabledByServer(): no GuiConnection found.");
      // Without a parent connection the session reports not disabled.
      return false;
    }
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////
  // PRIVATE Methods
  // ///////////////////////////////////////////////////////////////////////////////////////////

  //
  // Counts the dynpros shown in the main window; from the third one on
  // the transaction counts as started.
  //
  private void checkTAJump() {
    if(mMainWindow == null){
      // The window active on the first call is taken as the main window for the rest of the
      // session; only dynpros shown there are counted.
      mMainWindow = getActiveWindow();
    }
    GuiFrameWindowAutoI activeWindow = getActiveWindow();
    if(activeWindow == mMainWindow){
      mDynproCounter++;
      // Equality is tested, so the flag is set once, on exactly the third counted dynpro; later
      // increments change nothing.
      if(mDynproCounter == 3){
        this.mIsTAStarted = true;
      }
    }
  }
  
  private void doAutomaticLogon() {
    // set once the field for the user name has been filled in
    boolean userNameEntered = false;
    // Assumes the parent container is a GuiConnection holding a GuiConnectionDocument.
    GuiConnectionDocument connectionDocument = (GuiConnectionDocument)((GuiConnection)getParentContainer()).getConnectionDocument();

    // no logon data for this session? - then stop automatic logon
    if (!connectionDocument.hasLogonData()) {
      return;
    }

    // All logon fields are looked up in the topmost modal window, and the program and dynpro
    // checks below also refer to it.
    GuiFrameWindow window = (GuiFrameWindow)getTopMostModalWindow();
    String program = window.getProgramName();
    String dynpro = window.getDynproName();

    // check if active window is the one where transaction should be started
    if(!mIsTAStarted){
      checkTAJump();
    }
    

    // login window?
    if (program.equals("SAPMSYST") && dynpro.equals("0020")) {

      // if already logged on do nothing
      if (mIsLoggedIn){
        return;
      }

      String client = connectionDocument.getClient();
      String user = connectionDocument.getUser();
      String language = connectionDocument.getLanguage();
      boolean snc = connectionDocument.isSncOn();
      GuiTextField tf;

      // for wan connections: fill in fields are inactiv, so inform user
      if ((connectionDocument.isWanConnection()) && ((client.length() + user.length() + language.length()) > 0)){
        GuiMainWindow mw = (GuiMainWindow)getMainWindow();
        GuiStatusBar sb =  mw.getStatusBar();
        sb.setText("Can't fill in logon data when using a wan connection.");
        sb.setIcon("f_canc");
      }

      // enter client
      if (!client.equals("")) {
        tf = (GuiTextField)window.findByName("RSYST-MANDT", "GuiTextField");
        if (tf != null) tf.setText(client);
      }

      // enter user name
      if (!user.equals("")) {
        tf = (GuiTextField)window.findByName("RSYST-BNAME", "GuiTextField");
        if (tf != null) {
          tf.setText(user);
          userNameEntered = true; // username is filled for that user
        }
      }

      // fill field for password
      boolean passEntered = false;
      GuiPasswordField pf = (GuiPasswordField)window.findByName("RSYST-BCODE", "GuiPasswordField");
      if (pf != null) {
        // use the stored password if there is one
        char[] password = connectionDocument.getPass();
        if (password != null) {
          pf.setText(password);
          passEntered = true;
          // The stored password is consumed here, so a later visit to the login dynpro finds no
          // password to fill in.
          connectionDocument.resetPass(); // password is taken if possible.
        } else if (userNameEntered)
          // without a password the focus is set to the password field,
          // so login can be done by pressing "enter"
          pf.setFocus();
      }


      // enter language
      if (!language.equals("")) {
        tf = (GuiTextField)window.findByName("RSYST-LANGU", "GuiTextField");
        if (tf != null) {
          String actualLanguage = tf.getText();
          // A language already present in the field is kept; the stored language only fills an
          // empty field.
          if (actualLanguage.equals(""))
            tf.setText(language);
        }
      }

      boolean vkeySent = false;
      // need explcit logon only for user+(pass or snc)
      if (userNameEntered && (snc || passEntered) && !connectionDocument.isWanConnection()){
        vkeySent = true;
        // send VKEY enter  for login
        window.sendVKey(0);
      }

      // LOGIN
      this.firePropertyChange(this, "sessionLogin", new Integer(-1), new Integer(getModusId()));
      // The session is marked logged in even when no VKey was sent, so the login dynpro is never
      // filled a second time in this session.
      mIsLoggedIn = true;

      // must wait event processing since the new dynpro must
      // be already in place before transaction is started.
      if (vkeySent)
        waitForEventProcessing("GuiiSession.doAutomaticLogon()");
    }

    // workplace mode?
    //  in workplace mode the processing of transaction data is only
    //  done after the system dynpro has been left.
    //  -> so we have to check if we are now in a dynpro after the
    //    system dynpro, if yes, we can start the transaction.
    if ( //is TA used in login data?
          connectionDocument.hasTransactionData() &&
          //is it functional workplace?
          connectionDocument.isWorkplace() &&
          //either we are in the workplace dynpro (SAPMSYST - 0040)
          //  or on the current dynpro navigation (SAPLSMTR .... - 0100) if it is available
          ( (program.equals("SAPMSYST") && dynpro.equals("0040"))   // no current dynpro navigation
              || (program.equals("SAPLSMTR_NAVIGATION") && dynpro.equals("0100")))  // current dynpro navigation is running
          ) {

      // if we have already entered the TA (ok code), we do nothing!
      if (mIsTAStarted)
        return;

      String tcode = connectionDocument.getTransaction();
      // when using * then delete that
      if (tcode.startsWith("*")) {
        // Only one leading asterisk is removed, e.g. "*SE38" becomes "SE38" and is sent as
        // "/nSE38"; "**SE38" still keeps one.
        tcode = tcode.substring(1);
      }

         if (!connectionDocument.isWanConnection()){ // it is not possible to use transaction in wan connections
             sendCommand("/n"+tcode);    // send new transaction to session
         }
      // The transaction counts as started even on a WAN connection where no command was sent, so
      // no further attempt is made.
      mIsTAStarted = true;
    }
  }

  public String getVKeyDescription(long vKey) {
    // The key is narrowed to int, so values outside the int range wrap before the lookup.
    return mVKeyTable.getText(new Long(vKey).intValue());
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // ///////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Find a Gui control subtree with specified id.
   * <p>
   * This one also finds Proxy replacements.
   *
   * @param id
   *            The id to search for
   * @return The branch root
   */
  public BasicComponentI findByIdPersonas(String id) {
    BasicComponentI control = null;
    // The Personas manager must be set before this is called; a non-null proxy id redirects the
    // search to the proxy replacement.
    String proxyId = getPersonasManager().proxyExists(id);

    // is this requested element a proxy replacement?
    if (proxyId != null){
      control = findById(proxyId);
    } else {
      control = super.findById(id);
    }
    return control;
  }

  /**
   * Searches the topmost modal window only.
   */
  public GuiCollection findByPosition(long x, long y, boolean raise) {
    GuiFrameWindow activeWindow = (GuiFrameWindow)getTopMostModalWindow();
    GuiCollection collection = activeWindow.findByPosition(x, y);
    // A null search result becomes an empty collection unless raise is set, in which case null is
    // returned to the caller.
    if (collection == null && !raise) {
      return new GuiCollection();
    }
    return collection;
  }


  public boolean idExists(String controlId){
    return (findById(controlId) != null);
  }

  public void cancelRequest(){
    if (getInfo().isCancelRequestSupported()){
       ((GuiConnection)getParentContainer()).cancelRequest(getModusId());
    }
  }

  public void newSession(){
    if (getInfo().isCancelRequestSupported()){
       ((GuiConnection)getParentContainer()).newSession(getModusId());
    }
  }

  public Thread waitForClose() {
    Thread closeSessionThread = new Thread() {
      public void run() {
        try {
          synchronized (GuiSession.this) {
            GuiSession.this.wait();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }; // new Thread()

    closeSessionThread.start();
    return closeSessionThread;
  }


  /**
   * Stores the Personas XML and passes it to the Personas manager.
   */
  public void setPersonasXML(String xml) {
    mPersonasXML = xml;
    // A null or empty XML is stored but not passed on, so the Personas manager keeps its previous
    // state.
    if (xml != null && xml.length() > 0) {
      if (T.race("PERSONAS"))
        T.race("PERSONAS", "GuiSession.setPersonasXML(): new xml available");
      // Send the received Xml to the Personas Manager
      mPersonasManager.update(xml);
    }else{
      if (T.race("PERSONAS"))
        T.race("PERSONAS", "GuiSession.setPersonasXML(): NO xml available");

    }
  }

  /**
   * Returns the Personas XML
   *
   */
  public String getPersonasXML() {
    return mPersonasXML;
  }

    /**
     * Returns the personas manager
     *
     */
  public PersonasManager getPersonasManager() {
    return mPersonasManager;
  }

  /**
   * Changes the transaction
   * @param transaction the transaction to start
   */
  public void callTransaction(String transaction){
    // The Personas manager is informed before the system action event is dispatched.
    mPersonasManager.callTransaction(transaction);
    GuiSystemAction ev = new GuiSystemAction(this, "%_GS " + String.valueOf(0) + " "
        + String.valueOf(4));
    guiEventOccurred(ev);
  }

  // ///////////////////////////////////////////////////////////////////////////////////////////
  // INNER CLASSES
  // ///////////////////////////////////////////////////////////////////////////////////////////

  /**
   * A helper for validateSubTree.
   */
  public class GenericValidator implements Runnable{

    Component mObj = null;

    public GenericValidator(Component c){
      mObj = c;
    }

    public void run(){
      mObj.validate();
    }
  } // ShellRegistration


  public class EndComponentUpdater implements Runnable{

    GuiVComponentI mVComponent    = null;
    boolean mShouldRefreshGuiTree = false;

    public EndComponentUpdater(GuiVComponentI vComponent) {
      this(vComponent, false);
    }

    public EndComponentUpdater(GuiVComponentI vComponent, boolean refreshGuiTree) {
      mVComponent    = vComponent;
      mShouldRefreshGuiTree = refreshGuiTree;
    }

    public void run(){
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "EndComponentUpdater.run");
      mVComponent.endComponentUpdate();
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "EndComponentUpdater: done");

      // The object tree is refreshed only after the component update has ended, and only when
      // requested.
      if(mShouldRefreshGuiTree)
        GuiObjectTree.refresh();
    }
  }

  /**
   * Invokes setupComponent() on a component. Traverses the children and recursively invokes
   * setupComponent() on those.
   *
   */
  public class SetupComponentInvoker implements Runnable {

    GuiVComponentI mVComponent = null;

    boolean mShouldRefreshGuiTree = false;

    public SetupComponentInvoker(GuiVComponentI vComponent) {
      this(vComponent, false);
    }

    public SetupComponentInvoker(GuiVComponentI vComponent, boolean refreshGuiTree) {
      mVComponent = vComponent;
      mShouldRefreshGuiTree = refreshGuiTree;
    }

    /**
     * Actually invokes setupComponent on the given hierarchy. setupComponent is only invoked if
     * root is a GuiVComponentI.
     *
     * @param root the root container. Will be traversed if it is a container.
     */
    public void traverseTree(BasicComponentI root) {
      // Children are set up before their parent, so a parent's setupComponent runs with its whole
      // subtree already set up.
      if (root instanceof BasicContainerI) {
        BasicComponentI[] children = ((BasicContainerI)root).getComponents();

        for (int i = 0; i < children.length; i++) {
          traverseTree(children[i]);
        }
      }

      // Nodes that are neither containers nor GuiVComponentI are passed over without any call.
      if (root instanceof GuiVComponentI)
        ((GuiVComponentI)root).setupComponent();
    }

    public void run() {
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "SetupComponentInvoker.run");
      traverseTree(mVComponent);
      if (T.race("SYNCWAIT"))
	T.race("SYNCWAIT", "SetupComponentInvoker: done");

      if(mShouldRefreshGuiTree)
        GuiObjectTree.refresh();

    }
  } // SetupComponentInvoker

  private class FocusSettingRunnable implements Runnable {

    private GuiVComponent mDefaultFocusVComp = null;
    private GuiVComponent mFrameFocusVComp;

    public FocusSettingRunnable(GuiVComponent defaultFocus,
        GuiVComponent frameFocus) {

      mDefaultFocusVComp = defaultFocus;
      mFrameFocusVComp = frameFocus;
    }

    public void run() {
      T.race("FRAMEFOCUS", "def. component: "+mDefaultFocusVComp+"; frame focus component: "+mFrameFocusVComp);
      T.race("FOCUS", "def. component: "+mDefaultFocusVComp+"; frame focus component: "+mFrameFocusVComp);
      if (mFrameFocusVComp != null) {
        // do not simply set the mR3FrameFocus, because this might not be the real
        // frame focus which was set through focusEvents
        mFrameFocusVComp.setFrameFocus();  // sets the real focus
      } else {
        // Passing null clears the stored frame focus and detaches this session as listener from
        // the previous component.
        setR3FrameFocus(null);
      }

      // set default focus
      if (mDefaultFocusVComp != null){
        mDefaultFocusVComp.setFocus();
      }
    }
  } // FocusSettingRunnable

  private void handleNotes() {
    // The notes list is also the lock; addNote holds it while calling here, which Java's reentrant
    // monitors allow.
    synchronized (mNotesToShow) {
      // While the event queue is locked the notes stay in the list and are shown on a later call.
      if (!isEventQueueLocked() && !mNotesToShow.isEmpty()) {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        Notify.showNotes(w, mNotesToShow);
      }
    }
  }

  @Override
  public void addNote(Notify.Note note) {
    synchronized (mNotesToShow) {
      mNotesToShow.add(note);
      handleNotes();
    }
  }

  public String getSessionKey() {
    // The key is the identity hash in hex, e.g. 0x1b6d3586 gives "1b6d3586"; identity hashes are
    // not guaranteed unique across objects.
    return Integer.toHexString(System.identityHashCode(this));
  }

  public String getTransactionKey() {
    // For example "Session#1b6d3586:Transaction:SE38".
    return "Session#" + getSessionKey() + ":Transaction:" + getInfo().getTransaction();
  }

  public String getSystemKey() {
    // Like doAutomaticLogon, this needs a GuiConnection parent with a GuiConnectionDocument.
    GuiConnectionDocument conDoc = (GuiConnectionDocument)((GuiConnection)getParentContainer()).getConnectionDocument();
    return conDoc.getSystemNameKey(getInfo().getSystemName());
  }

  public Subject getSubject(String userInfo) {
    return getSubject(userInfo, true, true);
  }
  /**
   * Returns a subject for this session.
   * @param userInfo the user info to add to the subject
   * @param addTransaction if set the transaction information is added to the subject
   * @param addProgram if set the program information is added to the subject
   *
   * @return the subject holding the user info
   */
  public Subject getSubject( String userInfo, boolean addTransaction, boolean addProgram )
  {
    // "*" is used in place of the transaction or program when the caller does not ask for it.
    String transaction = addTransaction ? getInfo().getTransaction() : "*";
    String program = addProgram ? getInfo().getProgram() : "*";
    String systemKey = getSystemKey();
    GuiSessionPrincipalData pd = new GuiSessionPrincipalData( systemKey, transaction, program,
                                                              userInfo );
    GuiSessionPrincipal p = new GuiSessionPrincipal( this, pd );
    Set<Principal> principals = Collections.synchronizedSet( new HashSet<Principal>() );
    principals.add( p );
    // The subject is created read-only, so its principal set cannot be changed after it is
    // returned. The public and private credential sets are empty.
    return new Subject( true, principals, Collections.emptySet(), Collections.emptySet() );
  }

  public Object findByRestGuiId( String guiId )
  {
    // Always returns null here.
    return null;
  }

  /**
   * Static, so every session returns the same GuiConstants instance.
   */
  private static GuiConstants _constants = new GuiConstants();

  public GuiConstants getConstants()
  {
    return _constants;
  }

  private boolean hasPendingRoundtrip()
  {
    // A roundtrip counts as pending while any of these Personas states is set: a deferred event, a
    // preset OK code, an update in progress, or more data expected.
    return mAfterwardEvent!=null || hasPresetOkCode() || mBeginUpdateInProcess || mMoreDataIndicator;
  }

  /**
   * Class to access the custom metric functions of the session.
   */
  private final class CustomSessionMetric implements CustomMetricFunctionsI
  {
    /**
     * Defaults to SAPGUI, so the custom sizes below are ignored until the type is changed.
     */
    private MetricType mMetricType = MetricType.SAPGUI;

    // -1 until custom values are set
    private int mBaseHeight = -1;
    private int mBaseWidth = -1;
    private int mTableBaseHeight = -1;
    private int mTableRowHeight = -1;

    public void setCustomMetricData( int baseHeight, int baseWidth,
                                     int tableBaseHeight, int tableRowHeight )
    {
      mBaseHeight = baseHeight;
      mBaseWidth = baseWidth;
      mTableBaseHeight = tableBaseHeight;
      mTableRowHeight = tableRowHeight;
    }

    public void setMetricType( MetricType type )
    {
      mMetricType = type;
    }

    public boolean isConvertible( int metric )
    {
      return GuiMetric.getFunctions().isConvertible( metric );
    }

    public void initializeMetric()
    {
      GuiMetric.getGlobalMetric().initializeMetric();
    }

    public int getCellHeight( int font )
    {
      // SAPGUI metric passes null so the global functions use their default metric. Any other type
      // passes this object, so its base sizes are used instead.
      return GuiMetric.getFunctions().getCellHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public int getCellWidth( int font )
    {
      return GuiMetric.getFunctions().getCellWidth( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public Dimension getCellDimension( int font )
    {
      return GuiMetric.getFunctions().getCellDimension( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public int convertX( int x, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertX( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), x,
                                                fromMetric, toMetric );
    }

    public int convertY( int y, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertY( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), y,
                                               fromMetric, toMetric );
    }

    public int convertWidth( int width, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertWidth( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), width,
                                                    fromMetric, toMetric );
    }

    public int convertHeight( int height, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), height,
                                                     fromMetric, toMetric );
    }

    public GuiRectangle convertMetric( GuiRectangle rect, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertMetric( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), rect,
                                                     fromMetric, toMetric );
    }

    public GuiPoint convertMetric( GuiPoint point, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertMetric( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), point,
                                                     fromMetric, toMetric );
    }

    public int getTableBaseHeight()
    {
      return GuiMetric.getFunctions().getTableBaseHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this) );
    }

    public int getTableRowHeight()
    {
      return GuiMetric.getFunctions().getTableRowHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this) );
    }

    public int getCustomBaseHeight()
    {
      // Only CUSTOM returns the values from setCustomMetricData, which stay -1 until that is
      // called. Other types return the sizes fixed by their MetricType.
      return (mMetricType == MetricType.CUSTOM) ? mBaseHeight : mMetricType.getBaseHeight();
    }

    public int getCustomBaseWidth()
    {
      return (mMetricType == MetricType.CUSTOM) ? mBaseWidth : mMetricType.getBaseWidth();
    }

    public int getCustomTableBaseHeight()
    {
      return (mMetricType == MetricType.CUSTOM) ? mTableBaseHeight : mMetricType.getTableBaseHeight();
    }

    public int getCustomTableRowHeight()
    {
      return (mMetricType == MetricType.CUSTOM) ? mTableRowHeight : mMetricType.getTableRowHeight();
    }

    public MetricType getMetricType()
    {
      return mMetricType;
    }
  }
  
  public class PersonasInconsistentStateException extends Exception
  {
    public PersonasInconsistentStateException()
    {
    }

    public PersonasInconsistentStateException( String message )
    {
      super( message );
    }

    public PersonasInconsistentStateException( Throwable cause )
    {
      super( cause );
    }

    public PersonasInconsistentStateException( String message, Throwable cause )
    {
      super( message, cause );
    }
  }

  /**
   * Deque used as a stack of Personas run modes, with the newest state at the tail. The
   * conditional add and poll methods and the peeks share this object's lock, so a peek-then-change
   * step cannot interleave with another such step.
   */
  private class SapConcurrentLinkedDeque<E extends GuiPersonasRunModeElement> extends ConcurrentLinkedDeque<E>
  {
    @Override
    synchronized public E peekLast()
    {
      return super.peekLast();
    }

    @Override
    synchronized public E peekFirst()
    {
      return super.peekFirst();
    }

    @Override
    synchronized public E peek()
    {
      return super.peek();
    }
    
    synchronized public E pollLastIf( E testElement )
    {
      // Pops only when the topmost element has the same run mode as the test element; otherwise it
      // dumps the run mode stack, reports the inconsistency and returns null without changing the
      // deque.
      if (this.peekLast().compareTo( testElement ) )
        return super.pollLast();
      else {
        // run modes have an inconsistent state
        GuiSession.this.dumpPersonasRunModesStack();
        T.raceError( "Tried to poll " + testElement.toString() + " from the stack, "
                    + "although it is not the topmost state!", new PersonasInconsistentStateException() );
      }
      return null;
    }
    
    synchronized public void addLastIf( E addedElement )
    {
      // Uses the added element as its own test, so it is refused when its run mode is already on
      // top.
      this.addLastIf( addedElement, addedElement );
    }
    
    synchronized public void addLastIf( E addedElement, E testElement )
    {
      // Pushes only if the current top has a different run mode than the test element. With the
      // one-argument form, the same run mode is never pushed twice in a row.
      if (! this.peekLast().compareTo( testElement ) )
      {
        super.addLast( addedElement);
      } else 
        T.raceError( "Tried to add " + addedElement.toString() + ", though " + testElement.toString() + " was "
                    + "already on the stack!", new PersonasInconsistentStateException() );
    }
  }

  public boolean isPersonasReadNotExecutedViaEndUpdate()
  {
    return mPersonasReadNotExecutedViaEndUpdate;
  }

  public void setPersonasReadNotExecutedViaEndUpdate( boolean mPersonasReadNotExecutedViaEndUpdate )
  {
    this.mPersonasReadNotExecutedViaEndUpdate = mPersonasReadNotExecutedViaEndUpdate;
  }
}
