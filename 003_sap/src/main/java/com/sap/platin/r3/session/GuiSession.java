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
}
