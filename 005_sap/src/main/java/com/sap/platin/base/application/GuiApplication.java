package com.sap.platin.base.application;

import com.sap.guiservices.misc.GuiGlobalServiceI;
import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.guiservices.scripting.base.DoNotScriptI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.base.api.BasicComponentAutoI;
import com.sap.platin.base.api.GuiApplicationAutoI;
import com.sap.platin.base.api.GuiApplicationProxyI;
import com.sap.platin.base.api.scripting.GuiApplicationWrapper;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.awt.ApplicationHandlerManager;
import com.sap.platin.base.awt.FilterPopupTriggerEvents;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicContainerImpl;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiLocalAppConnCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalConnCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalConnDeleteEvent;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.cfw.event.GuiLocalSessionCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalSessionDeleteEvent;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.connection.GuiEmbeddedConnectionI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.macosx.MacGuiInit;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.views.basics.SystemColorManager;
import com.sap.platin.base.preference.views.basics.SystemSchemeWindow;
import com.sap.platin.base.protocol.GuiConnectionManager;
import com.sap.platin.base.scripting.GuiCtxMnuRecordModeListenerI;
import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.scripting.GuiUtils;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.AboutDialog;
import com.sap.platin.base.util.BasicParentInfo;
import com.sap.platin.base.util.GuiAmbiPropsRelay;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.GuiLocale;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.GuiRepaintManager;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.Statistics;
import com.sap.platin.base.util.TraceFrame;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.GuiAppContext;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.InstallationInfo;
import com.sap.platin.micro.MicroUtils;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.micro.event.GuiEventQueue;
import com.sap.platin.trace.NativeTraceHookI;
import com.sap.platin.trace.T;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Main class of the application. Working with the connections, preferences etc.
 * must be done through an object of this class. The application gets
 * information about connections and the window representation of the
 * application by its children (objects that implement BasicComponentI).
 * This object contains lots of settings.
 */
public class GuiApplication extends BasicComponent implements
        BasicContainerI, GuiApplicationAutoI, GuiGlobalServiceI, GuiApplicationProxyI {
    static {
        // REGISTER C-CLEANUP HOOK - BEGIN
        // Makes the two C-worlds quit together with the java world.
        Thread shutdownHook = new Thread() {
            public void run() {
                exitInWdpWorld();
                exitInR3World();
            }
        };
        // If the JVM is already shutting down, addShutdownHook throws. That failure is only
        // traced, so class loading still succeeds.
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (RuntimeException e) {
            T.raceError("GuiApplication.<clinit>: can't register shutdown hook to release C-Resources: " + e, e);
        }
        // REGISTER C-CLEANUP HOOK - END
    }

    /** Perforce version id */
    public static final String __PerforceID =
            "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/application/GuiApplication.java#14 $";

    /** key to store the instance into the appcontext */
    private static final String INSTANCEKEY = "SAP:Application";

    private static final int APPLICATION_RUNNING = 0;
    private static final int APPLICATION_STOPPING = 1;
    private static final int APPLICATION_STOPPED = 2;

    /** the GuiLocale for this application */
    private GuiLocale mGuiLocale = null;

    /** the Locale of the system for this application */
    private Locale mSystemLocale = null;

    /** the GuiAmbiPropsRelay for this application */
    private GuiAmbiPropsRelay mAmbiPropsRelay = null;

    /** enables the dragmode with relate behaviour */
    private long mDragRelateEnabled = 0;

    /** true if the drag relate state has changed */
    private boolean mDragRelateStateChanged = false;

    /** count the Profiling usage */
    private int mProfiling = 0;

    /** List with listener for LookAndFeel changes */
    private Vector<GuiLookAndFeelListenerI> mLookAndFeelListeners = new Vector<GuiLookAndFeelListenerI>();

    /** List with listener for GuiScriptEvents */
    private Vector<GuiScriptEventListenerI> mGuiScriptEventListeners = new Vector<GuiScriptEventListenerI>();

    private String mThemeType = "Enjoy";

    private static SystemSchemeWindow mSystemSchemeWindow;

    /** flag if execution is an externally (COM) executed script */
    private boolean mIsExternalScript = false;

    private GuiUtils mGuiUtils = new GuiUtils();

    /** display a progress bar during lengthy operations */
    private static boolean mUseProgressBar = true;

    /**
     * This very universal field may be used by any implementing environment to
     * register any external object that may support communication with the GUI
     */
    private Object mExternalCommunicationObject = null;

    /** contains all components, that should be recorded */
    private Vector<GuiScriptRecorder> mScriptRecorders = null;

    /** actual EventList */
    private Vector<GuiEventI> mCurrentEventList = null;

    /** Collects all CtxMnuRecordModeListeners */
    private Vector<GuiCtxMnuRecordModeListenerI> mCtxMnuRecordModeListeners = new Vector<GuiCtxMnuRecordModeListenerI>();

    /** Delegate for BasicContainerI interface */
    private BasicContainerImpl mContainerDelegate = null;

    private List<GuiConnection> mClosingConnections = new ArrayList<GuiConnection>();

    private BasicComponent mEmbeddedHostProxy = null;

    private int mApplicationState = APPLICATION_STOPPED;

    /**
     * creates a global application object This is the top of the
     * GuiWidgetTree.
     */
    public GuiApplication() {
        T.addTraceHook(new GuiUtilities());
        if (Version.CURRENT.isOfType(1)) {
            Object hook = Dynamic.createObject("com.sap.platin.r3.trace.NativeTraceHook",
            new Class[0], new Object[0], getClass().getClassLoader());
            if(hook != null){
                T.setNativeTraceHook((NativeTraceHookI) hook);
            }
        }

        if (T.race("APP")) {
            T.race("APP", "new GuiApplication");
        } else if (T.race("SHUTDOWN")) {
            T.race("SHUTDOWN", "new GuiApplication");
        } else if (T.race("APPSTART")) {
            T.race("APPSTART", "new GuiApplication");
        }

        // check and change the event queue
        EventQueue currQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        // The GUI expects its own GuiEventQueue. When the code was started without one, a new
        // queue is pushed and the system queue is read again, so that the cast below succeeds.
        if (!(currQueue instanceof GuiEventQueue)) {
            T.raceWarning("GuiApplication() push new GuiEventQueue(). This code was NOT started via MicroKernel!");
            currQueue.push(new GuiEventQueue());
            currQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        }

        ((GuiEventQueue) currQueue).addEventFilter(new FilterPopupTriggerEvents(),
        1);

        // Load the configuration
        GuiConfiguration.getCurrent();
        // The container delegate must exist before initManagers() or any add() call, because all
        // child handling is forwarded to it.
        mContainerDelegate = new BasicContainerImpl();
        mContainerDelegate.setHost(this);

        mSystemLocale = Locale.getDefault();
        // If the system locale has no matching GuiLocale, English is used. After the constructor,
        // mGuiLocale is therefore non-null unless the "en" lookup itself fails.
        mGuiLocale = GuiLocaleInfo.getLocale(mSystemLocale);
        if (mGuiLocale == null) {
            mGuiLocale = GuiLocaleInfo.getLocale("en");
        }
        // Add the default parentinfo to indicate that this is an APPLICATION:
        setParent(null, new BasicParentInfo());

        if (T.race("APPSTART")) {
            T.race("APPSTART", "GuiApplication.<init>: initialize Managers");
        }
        // The repaint, connection, focus and tooltip managers are installed before any connection
        // can be created.
        initManagers();

        if (T.race("APPSTART")) {
            T.race("APPSTART", "GuiApplication.<init>: create GuiObjectCache");
        }

        if (T.race("APPSTART")) {
            T.race("APPSTART", "GuiApplication.<init>: create GuiAmbiPropsRelay");
        }
        mAmbiPropsRelay = new GuiAmbiPropsRelay();

        // mScriptRecorders must be set before any recording method runs, because isRecording() and
        // addScriptRecorder() dereference it without a check.
        mScriptRecorders = new Vector<GuiScriptRecorder>();

        setApplicationState(APPLICATION_RUNNING);
        // cleanup (maybe) old temp files
        GuiUtilities.cleanupFiles();
    }

    /** ID for this component */
    public String getId() {
        return "/app";
    }

    /** Returns name of this component */
    public String getName() {
        return Version.CURRENT.getLongProductName();
    }

    /**
     * Function registers component by root.registerScriptingId() This
     * implementation is only a dummy method.
     */
    public void registerScriptingID() {
        // dummy method needed, because the Application not have a parent
    }

    /**
     * Returns the only running GuiApplication in this JVM.
     *
     * @return the running GuiApplication
     */
    public static GuiApplication currentApplication() {
        // Once an exit thread is registered, no new application is created, and the method may
        // return null during and after shutdown.
        GuiApplication retVal = getApplicationInstance();
        Thread exitThread = getExitThread();
        // Create a new application only if there is no exit thread
        if (exitThread == null && retVal == null) {
            // The instance is created through the automation dispatcher and stored under
            // INSTANCEKEY in the current GuiAppContext, so each app context has at most one
            // application.
            retVal = GuiAutomationDispatcher.createApplication();
            setApplicationInstance(retVal);
        }
        return retVal;
    }

    /**
     * Sets the current activated application.
     */
    private static void setApplicationInstance(GuiApplication app) {
        GuiAppContext appContext = GuiAppContext.getAppContext();

        if (app != null) {
            appContext.put(INSTANCEKEY, app);
        } else {
            appContext.remove(INSTANCEKEY);
        }
    }

    /**
     * @return the current activated application.
     */
    private static GuiApplication getApplicationInstance() {
        GuiAppContext appContext = GuiAppContext.getAppContext();
        GuiApplication retVal = null;
        retVal = (GuiApplication) appContext.get(INSTANCEKEY);
        return retVal;
    }

    /**
     * Recording status.
     *
     * @return true if at least one script recorder is registered
     */
    public boolean isRecording() {
        if (mScriptRecorders.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if a script is actually played. If a session object is
     * provided, the playback status of that session only will be returned.
     *
     * @param session
     *            the session object (may be <code>null</code>)
     * @return true when a script is actually executed
     */
    public boolean isScriptPlaying(GuiSessionI session) {
    // With a session that has no entry in the per-session map, the answer falls back to the count
    // of scripts that were started without a session.
    return session == null ?
        amountOfRunnedScripts > 0 :
        amountOfRunnedScriptsPerSession.containsKey(session) ?
                amountOfRunnedScriptsPerSession.get(session) > 0 :
                amountOfRunnedScripts > 0;
    }


    /**
     * Collection of all connections in this application
     *
     * @return collection of GuiConnection
     */
    public GuiCollection getConnections() {
        // Build new vector with the childrens
        Vector<GuiConnection> vect = new Vector<GuiConnection>(getConnectionsList());
        return new GuiCollection(vect);
    }

    /**
     * @return list of all connections in this application
     */
    public List<GuiConnection> getConnectionsList() {
        ArrayList<GuiConnection> connections = new ArrayList<GuiConnection>();
        BasicComponentI[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof GuiConnection) {
                connections.add((GuiConnection) components[i]);
            }
        }
        return connections;
    }

    /**
     * reverse search of the session belonging to the control manager
     *
     * @return session
     * @param ctlMgr
     *            the control manager
     */
    public GuiSessionI getSessionForCtlMgr(BasicComponentI ctlMgr) {
        GuiSessionI ses;
        GuiCollection colList = getConnections();
        for (int i = 0; i < colList.getLength(); i++) {
            GuiConnection con = (GuiConnection) colList.elementAt(i);
            GuiCollection sesList = con.getSessions();
            for (int j = 0; j < sesList.getLength(); j++) {
                ses = (GuiSessionI) sesList.elementAt(j);
                BasicComponentI com = ((GuiR3SessionI) ses).getCtlMgr();
                if (com != null) {
                    if (com == ctlMgr) {
                        return ses;
                    }
                }
            }
        }
        return null;
    }

    /**
     * provides the major version of this browser
     *
     * @return long the version of this object
     */
    public long getMajorVersion() {
        String version = Version.CURRENT.getNumericVersionString();
        // This relies on the numeric version string starting with four digits. For example, a
        // string beginning "7500" yields 7500 * 10 = 75000.
        return (new Long(version.substring(0, 4)).longValue() * 10);
    }

    /**
     * provides the minor version of this browser
     *
     * @return long the version of this object
     */
    public long getMinorVersion() {
        return 0;
    }

    /**
     * provides the revision of this browser
     *
     * @return long the version of this object
     */
    public long getRevision() {
        String version = Version.CURRENT.getNumericVersionString();
        // Characters 8 and 9 form the revision. A numeric version string shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        return new Long(version.substring(8, 10)).longValue();
    }

    /**
     * provides the patch level of this browser
     *
     * @return long the version of this object
     */
    public long getPatchLevel() {
        String version = Version.CURRENT.getNumericVersionString();
        // Characters 10 and 11 form the patch level, so the string must be at least 12 characters
        // long.
        return new Long(version.substring(10, 12)).longValue();
    }

    /**
     * Gets the GuiAmbiPropsRelay for this application
     */
    public static GuiAmbiPropsRelay getGuiAmbiPropsRelay() {
        GuiAmbiPropsRelay theRet = null;
        GuiApplication theApp = GuiApplication.currentApplication();
        if (theApp != null) {
            theRet = theApp.mAmbiPropsRelay;
        } else {
            T.raceError("GuiApplication.getGuiAmbiPropsRelay: can't get application instance");
        }
        return theRet;
    }

    /**
     * check if the profiling mode is on
     *
     * @return a boolean
     */
    public static boolean isProfiling() {
        boolean retVal = false;
        GuiApplication app = GuiApplication.currentApplication();
        if (app != null) {
            retVal = app.mProfiling > 0;
        }
        return retVal;
    }

    /**
     * set the kind of Profiling mode
     *
     * @param value
     *            the Profiling Mode we set
     */
    public static void setProfilingMode(String value) {
        // A non-null value always turns profiling on, even when the mode name is not a valid
        // ProfilingMode. An unknown name is ignored silently, and the previous profiling mode
        // stays in place.
        if (value != null) {
            setProfiling(true);
            try {
                GuiProfileData.setProfilingMode(GuiProfileData.ProfilingMode.valueOf(value.trim()));
            } catch (IllegalArgumentException e) {
                ;
            }
        }
    }

    /**
     * Switches the Profiling mode on/off
     *
     * @param state
     *            the state the profiling mode will be set
     */
    public static void setProfiling(boolean state) {
        GuiApplication app = GuiApplication.currentApplication();
        if (app != null) {
            if (state) {
                // mProfiling is a counter, not a flag. Each setProfiling(true) must be balanced by
                // a setProfiling(false), and profiling stays on while the count is above zero.
                app.mProfiling++;
            } else {
                app.mProfiling--;
            }
            // Set the statistic mode of existing connections:
            GuiCollection col = app.getConnections();
            for (int i = 0; i < col.getLength(); i++) {
                GuiConnection con = (GuiConnection) col.elementAt(i);
                // The loop pushes the resulting on/off state to every existing connection, not
                // only to connections created afterwards.
                con.setStatisticsMode(isProfiling());
            }
        }
    }

    /**
     * Dragging means at this point responsible selecting and deselecting of
     * elements within a table.
     *
     * @param state determines the drag behaviour;
     * 0 = none, 1 = all, 2 = control, 3 = combined
     */
    public static void setDragRelate(long state) {
        GuiApplication app = GuiApplication.currentApplication();
        // Setting the same drag relate value again clears the changed flag. Only a real change
        // sets it to true.
        if (state != app.mDragRelateEnabled) {
            app.mDragRelateEnabled = state;
            app.mDragRelateStateChanged = true;
        } else {
            app.mDragRelateStateChanged = false;
        }
    }

    /**
     * Returns the current state of drag relate mode; 0 = none, 1 = all, 2 =
     * control, 3 = combined
     *
     * @return the current drag relate mode
     */
    public static long isDragRelateEnabled() {
        GuiApplication app = GuiApplication.currentApplication();
        return app.mDragRelateEnabled;
    }

    /**
     * Store drag relate state changes
     */
    public static void setDragRelateStateChanged(boolean state) {
        GuiApplication app = GuiApplication.currentApplication();
        app.mDragRelateStateChanged = state;
    }

    /**
     * Returns the changed state of drag relate mode
     *
     * @return True when drag relate state changed, False otherwise
     */
    public static boolean isDragRelateStateChanged() {
        GuiApplication app = GuiApplication.currentApplication();
        return app.mDragRelateStateChanged;
    }

    public static boolean isFitToPageEnabled() {
        return GuiConfiguration.getBooleanValue("fitToPage");
    }

    public static void setFitToPage(boolean state) {
        GuiConfiguration.put("fitToPage", state);
    }

    public static void setListboxKeyAlwaysShown(boolean state) {
        GuiConfiguration.put("showListboxKeyAlways", state);
    }

    public static boolean isListboxKeyAlwaysShown() {
        return GuiConfiguration.getBooleanValue("showListboxKeyAlways");
    }

    public static void setListboxSortByKey(boolean state) {
        GuiConfiguration.put("listboxSortByKey", state);
    }

    public static boolean isListboxSortByKey() {
        return GuiConfiguration.getBooleanValue("listboxSortByKey");
    }

    public static boolean isShowSBTextInDialog() {
        return GuiConfiguration.getBooleanValue("showMessageInNewDialog");
    }

    public static boolean[] getShowNewDialogModes() {
        String[] theModeStrings = new String[] { "showNewDialogOnError",
        "showNewDialogOnWarning", "showNewDialogOnSuccess" };
        boolean[] showingNewDialogMode = new boolean[3];

        for(int i = 0; i < 3; i++ ) {
            showingNewDialogMode[i] = GuiConfiguration.getBooleanValue(theModeStrings[i]);
        }
        return showingNewDialogMode;
    }

    public static void setScriptRecordingMode(int mode) {
        GuiConfiguration.put("scriptRecording", mode);
    }

    public static void setCtxMnuScriptRecordingMode(int mode) {
        // Values outside 0 to 2 are stored as 0, and the getter applies the same bound in case the
        // configuration holds an out-of-range value.
        if (mode < 0 || mode > 2) {
            // Fall back
            mode = 0;
        }
        GuiConfiguration.put("scriptCtxMnuRecording", mode);
    }

    public static int getCtxMnuScriptRecordingMode() {
        int retVal = GuiConfiguration.getIntValue("scriptCtxMnuRecording");
        if (retVal < 0 || retVal > 2) {
            // Fall back
            retVal = 0;
        }
        return retVal;
    }
    
    /**
     * Add a CtxMnuRecordModeListener to list
     */
    public void addCtxMnuRecordModeListener(GuiCtxMnuRecordModeListenerI listener) {
        mCtxMnuRecordModeListeners.addElement(listener);
    }

    /**
     * Remove a CtxMnuRecordModeListener from list
     */
    public void removeCtxMnuRecordModeListener(GuiCtxMnuRecordModeListenerI listener) {
        mCtxMnuRecordModeListeners.removeElement(listener);
    }
    
    public void notifyCtxMnuRecordModeListeners(int mode) {
        for (Enumeration<GuiCtxMnuRecordModeListenerI> enumeration = mCtxMnuRecordModeListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiCtxMnuRecordModeListenerI listener = enumeration.nextElement();
            listener.ctxMenuRecordModeChanged(mode);
        }
    }

    public static void setScriptingDisabled(boolean disabled) {
        GuiConfiguration.put("scriptingDisabled", disabled);
    }

    public static boolean isScriptingDisabledByUser() {
        return GuiConfiguration.getBooleanValue("scriptingDisabled");
    }

    public static boolean getScriptingNotifyAttach() {
        return GuiConfiguration.getBooleanValue("scriptingNotifyAttach");
    }

    public static boolean getScriptingNotifyOpenConn() {
        return GuiConfiguration.getBooleanValue("scriptingNotifyOpenConn");
    }

    /**
     * Initialises all Managers, which are used by the application, before any
     * further initialisation takes place.
     */
    public void initManagers() {
        RepaintManager repaintManager = RepaintManager.currentManager(null);
        if (!(repaintManager instanceof GuiRepaintManager)) {
            RepaintManager.setCurrentManager(new GuiRepaintManager());
        }
        // set up the connection manager
        GuiConnectionManager.setupConnections();
        // initialize global focus traversal policy manager
        GuiFocusTraversalPolicyManager.setupManager();
        // register the tooltip manager
        AccTooltipManager.setupManager();
    }

    /**
     * Adds the dummy event host to the application.
     */
    public void addEmbeddedHostProxy() {
        // At most one embedded host proxy is added. Repeated calls do nothing while the proxy
        // exists.
        if (mEmbeddedHostProxy == null) {
            mEmbeddedHostProxy = new BasicComponent();
            mEmbeddedHostProxy.setName("EmbeddedHostProxy");
            add((BasicComponentI) mEmbeddedHostProxy);
        }
    }

    /**
     * Releases the dummy host application reference to allow external
     * deletions.
     */
    public void releaseEmbeddedApplication() {
        if (mEmbeddedHostProxy != null) {
            GuiAutomationDispatcher.destroyObject(mEmbeddedHostProxy);
        }
        // The reference is dropped even when no proxy exists, so a later addEmbeddedHostProxy()
        // creates a fresh one.
        mEmbeddedHostProxy = null;
    }

    public String getEmbeddedVersion() {
        return MicroUtils.getEmbeddedVersion(InstallationInfo.getRunningInstallation());
    }

    /**
     * Returns the given configuration table
     */
    public List<HashMap<String, String>> getEmbeddedConfigurationTable(String table) {
        // An unknown table name returns an empty list, not null.
        List<HashMap<String, String>> r = new ArrayList<HashMap<String, String>>();

        if ("MESSAGESERVER".equals(table)) {
            r = GuiConfiguration.getMessageServerList();
        } else if ("ROUTER".equals(table)) {
            r = GuiConfiguration.getRouterList();
        } else if ("R3CONNECTIONS".equals(table)) {
            r = GuiConfiguration.getR3ConnectionList();
        } else if ("SAPUILANDSCAPE".equals(table)) {
            r = GuiConfiguration.getLSList();
        }

        return r;
    }

    /**
     * Returns the given configuration table and an error message
     *
     * @param msg
     *            receives the error message.
     */
    public List<HashMap<String, String>> getEmbeddedConfigurationTable(StringBuilder msg, String table) {
        List<HashMap<String, String>> r = getEmbeddedConfigurationTable(table);
        msg.append(GuiConfiguration.getErrorMessage(table));

        return r;
    }

    /**
     * Creates an embedded connection.
     *
     * @param container
     *            the host container, set as embedding container if not null.
     */
    public GuiEmbeddedConnectionI createEmbeddedConnection(Object container) {
        // The connection is created without a connection document, so it is not opened here. The
        // embedding container is attached before the embedded connection is handed out.
        GuiConnection con = createConnection(null);
        if (container != null) {
            con.setEmbeddingContainer(container);
        }
        return con.getEmbeddedConnection();
    }

    /**
     * sets a high priority external Communication Object
     *
     * @param obj
     *            any object that either registers itself or is provided as
     *            argument in an api call.
     */
    public Boolean setExternalCommunicationObject(Object obj) {
        // The return value is always false, whatever the object stored.
        boolean retVal = false;
        mExternalCommunicationObject = obj;
        return retVal;
    }

    /**
     * Interface method for retrieving objects by id Basically the local
     * Automation dispatcher is contacted.
     *
     * @param id
     *            the id of the component (returned by wrapObject).
     * @return The Object itself - if found in the cache
     */
    public Object getObject(int id) {
        return GuiAutomationDispatcher.getObjectById(new GuiAutomationId(id));
    }

    /**
     * put the application asleep shouldn't have any effect on the appl. itself,
     * but provide some sort of 'wait' mechanism available for external apps..
     */
    public void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Opens the about box
     */
    public void openAboutBox() {

        // creating version string
        String javaVersion = Version.CURRENT.getFullProductName();
        String messageText = javaVersion;

        if (!Version.CURRENT.isOfType(2)) {
            String libversion = Version.getLibVersion();
            if ((libversion != null) && (!javaVersion.equals(libversion))) {
                messageText += " (java),\n" + libversion + " (lib)";
            }
        }

        messageText += "\n(Version ID " + Version.CURRENT.getNumericVersionString() + ")\n";
        messageText += MicroUtils.getBuildDate() + "\n";
        messageText += MicroUtils.getBuildDetails() + "\n";
        // JVM version
        messageText += "Java VM: " + System.getProperty("java.vendor") + " Version "
                + System.getProperty("java.version") + "\n";
        // OS
        messageText += "OS: " + System.getProperty("os.name") + "(" + System.getProperty("os.arch") + ") Version "
                + System.getProperty("os.version");

        if (Version.CURRENT.isOfType(5)) {
            Dynamic.createObject(
            "com.sap.platin.base.nwbc.window.AboutDialog",
            new Class[] { String.class },
            new Object[] { messageText },
            getClass().getClassLoader());
        } else {
            AboutDialog.openAboutBox(messageText);
        }
    }

    /**
     * Call default manual.html
     */
    public void showManual() {
        showManual("manual.html");
    }

    /**
     * Shows help page from help directory
     *
     * @param page
     *            help page to show
     */
    public void showManual(final String page) {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>() {
            public Object run() {
                // The help page is not opened while the application is quitting.
                if (currentApplication().isQuitting()) {
                    return null;
                }
                File docuPage = new File(PathInfo.getCurrent().locatePath(PathInfo.D_DOCUMENTATION), page);
                try {
                    GuiDesktopModel.openDocument(docuPage);
                } catch (IOException e) {
                    T.raceError(e.getMessage() + ": <" + docuPage + ">");
                }
                return null;
            }
        }, null);
    }

    /**
     * opens the trace window
     */
    public void openTraceWindow() {
        GuiAutomationId applicationId = GuiAutomationDispatcher.getIdByObject(this);
        TraceFrame.open(applicationId);
        // The trace window keeps only the automation id, so the automation reference to this
        // application is released right after it opens.
        GuiAutomationDispatcher.destroyObject(this);
    }

    /**
     * sets the Statistics mode and opens the statistics windows
     *
     * @param statisticOn
     *            boolean if true than activate statistics windows and statistic
     *            mode
     */
    public static void setStatisticsMode(boolean statisticOn) {
        try {
            setProfiling(statisticOn);
            if (statisticOn) {
                Statistics.showStatisticsFrame();
            }
        } catch (Exception e) {
            T
                    .raceError("GuiApplication.setStatisticsMode() can't open statistics window. Exception occured: "
                            + e);
        }
    }

    /**
     * Initialize the preference window. Once initialized, the window is simply
     * brought to the front.
     */
    public static void openPreferenceWindow() {
        try {
             Window prefFrame = PrefFrame.getInstance();
             prefFrame.toFront();
        } catch (Exception e) {
            T.raceError("GuiApplication: Could not initialize PreferenceWindow", e);
        }
    }

    /**
     * Opens the system scheme preference window for a given system.
     */
    public static void openSystemSchemeWindow(String system, String client, String themetype, String systemThemeName) {
        SystemColorManager.showSystemDialog(system, client, themetype, systemThemeName);
    }

    /**
     * Opens a new connection.
     *
     * @param systemName
     *            the name of the entry in the preference dialog
     * @return the new created connection object
     */
    public GuiConnection openConnection(String systemName) {
        GuiConnection connection = null;
        BasicConnectionDocument cDoc = GuiConfiguration.getConnectionDocument(systemName);
        if (cDoc != null) {
            // External (COM) scripts must get user confirmation before opening a connection, when
            // that notification is configured. Any button other than the first (OK) cancels.
            if (mIsExternalScript && getScriptingNotifyOpenConn()) {
                String theOK = Language.getLanguageString("msg_OK2", "  OK  ");
                int option = JOptionPane.showOptionDialog(null, Language.getLanguageString(
                        "wrn_app_01", "External script is trying to open a connection!"),
                        "W01: " + Language.getLanguageString("msg_Warning", "Warning"), JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.WARNING_MESSAGE, null, new Object[] { theOK,
                                Language.getLanguageString("msg_Cancel", "Cancel") }, theOK);
                if (option > 0) {
                    // user pressed Cancel-button
                    return null;
                }
            }
            connection = createConnection(cDoc);
            try {
                // The caller blocks until the connection has a session. An interrupt is only
                // traced, and the connection is still returned.
                connection.waitForSession();
            } catch (InterruptedException e) {
                T.raceError("GuiApplication.waitForSession() was interrupted.", e);
            }
        }

        return connection;
    }

    /**
     * Creates a new connection.
     *
     * @param connectionData
     *            the SAP connection string
     * @return the new created connection object
     */
    public GuiConnection openConnectionByConnectionString(String connectionData) {
        if (mIsExternalScript && getScriptingNotifyOpenConn()) {
            String theOK = Language.getLanguageString("msg_OK2", "  OK  ");
            int option = JOptionPane.showOptionDialog(GuiLogonManager.get()
                    .getLogonFrameInstance(), Language.getLanguageString("wrn_app_01",
                    "External script is trying to open a connection!"), "W01: "
                    + Language.getLanguageString("msg_Warning", "Warning"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, new Object[] {
                            theOK, Language.getLanguageString("msg_Cancel", "Cancel") }, theOK);
            if (option > 0) {
                // user pressed Cancel-button
                return null;
            }
        }

        GuiConnection connection = null;

        // An unparsable connection string gives a null document, and then null is returned without
        // creating a connection.
        BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(connectionData,
                "tmp");
        if (cDoc != null) {
            connection = createConnection(cDoc);
            try {
                connection.waitForSession();
            } catch (InterruptedException e) {
                T.raceError("GuiApplication.waitForSession() was interrupted.", e);
            }
        }
        return connection;
    }

    public GuiConnection createConnection(BasicConnectionDocument cDoc){
        // set the notification mode
        Notify.setMode(12);
        GuiConnection connection = new GuiConnection();
        GuiAutomationDispatcher.wrapObject(connection);
        // The connection is wrapped for automation before it is added as a child, so listeners
        // notified on add can already resolve its automation id.
        add((BasicComponentI) connection);
        if (cDoc != null){
            connection.open(cDoc);
        }
        return connection;
    }
    
    /**
     * This method is used to open a connection from an applet
     *
     * @param applet
     *            the applet
     * @param connectionData
     *            the SAP connection string
     * @return the new created connection object
     */
    public GuiConnection createAppletConnection(Object applet, String connectionData) {

        // set the notification mode
        Notify.setMode(12);

        // Create and show a message-box if system is in unconfigured state
        if (connectionData.equals("conn=/H/demoserver.demo.de/S/3200&PLEASE_CHANGE_THIS")) {
            String msgText = "You have successfully started " + Version.CURRENT.getOfficialName()
                    + " and contacted your\n" + "installation web server.\n\n"
                    + "In order to open a connection to an SAP server, please configure the web page\n"
                    + "correctly ('/H/demoserver.demo.de/S/3200' is just an example).\n\n"
                    + "Refer to chapter 8 (Web Server Configuration) of the manual for " + "detailed instructions.\n\n";
            JOptionPane.showMessageDialog(null, msgText, "Test successful", JOptionPane.INFORMATION_MESSAGE);
            return null;
        }

        if (T.race("APPLET")) {
            T.race("APPLET", "GuiApplication.createAppletConnection: creating new connection");
        }
        GuiConnection connection = new GuiConnection();

        add((BasicComponentI) connection);
        GuiAutomationDispatcher.wrapObject(connection);


        // The applet is set as the embedding container before opening, so that the connection
        // opens inside it.
        connection.setEmbeddingContainer(applet);

        BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(connectionData, "tmp");
        if (cDoc != null){
            connection.open(cDoc);
        }
        return connection;
    }

    /**
     * Gets a GuiUtils instance for traversing the screen etc.
     *
     * @return Returns the GuiUtils.
     */
    public GuiUtils getUtils() {
        return mGuiUtils;
    }

    /**
     * Returns if the application uses the new visual design. For compatibility
     * it is worth to mention, that by default the new visual design is used!
     *
     * @return true if the new visual design is set. false otherwise
     */
    public boolean isNewVisualDesign() {
        return true;
    }

    /**
     * Sets the current theme
     *
     * @param theme
     */
    public static void setThemeType(String theme) {
        GuiApplication app = currentApplication();
        app.mThemeType = theme;
    }

    /**
     * Returns the Theme Type
     *
     * @return the theme type
     */
    public static String getThemeType() {
        GuiApplication app = currentApplication();
        return app.mThemeType;
    }

    /**
     * Add a LookAndFeel Change listener to list
     */
    public void addLookAndFeelListener(GuiLookAndFeelListenerI listener) {
        mLookAndFeelListeners.addElement(listener);
    }

    /**
     * Remove a LookAndFeel Change listener from list
     */
    public void removeLookAndFeelListener(GuiLookAndFeelListenerI listener) {
        mLookAndFeelListeners.removeElement(listener);
    }

    /**
     * Signalise LookAndFeelListeners...
     */
    public void notifyLookAndFeelListeners(int type) {
        // Any open system scheme window is closed before the look-and-feel listeners are told
        // about the change.
        if (mSystemSchemeWindow != null) {
            mSystemSchemeWindow.closeWindow();
        }
        for (Enumeration<GuiLookAndFeelListenerI> enumeration = mLookAndFeelListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiLookAndFeelListenerI listener = enumeration.nextElement();
            listener.lookAndFeelChanged(type);
        }
    }

    /**
     * inform the application that colors are changed...
     */
    public void fireColorsChanged() {
        notifyLookAndFeelListeners(GuiLookAndFeelListenerI.HUESHIFT);
    }

    /**
     * inform the application that fonts are changed...
     */
    public void fireFontsChanged() {
        notifyLookAndFeelListeners(GuiLookAndFeelListenerI.FONT);
    }

    /**
     * inform the application that ListBox key state changed ...
     */
    public void fireListBoxKeyChanged() {
        notifyLookAndFeelListeners(GuiLookAndFeelListenerI.DROPDOWNKEYCHANGE);
    }

    /**
     * Add a GuiScript listener to list
     */
    public void addGuiScriptEventListener(GuiScriptEventListenerI listener) {
        // Script event listeners are kept unique, so each one is notified once per event.
        if (!mGuiScriptEventListeners.contains(listener)) {
            mGuiScriptEventListeners.addElement(listener);
        }
    }

    /**
     * Remove a GuiScript listener from list
     */
    public void removeGuiScriptEventListener(GuiScriptEventListenerI listener) {
        mGuiScriptEventListeners.removeElement(listener);
    }

    /**
     * Signalise All Listeners...
     */
    public void notifyConnectionCreateListeners(BasicComponentI connection) {

        for (Enumeration<GuiScriptEventListenerI> enumeration = mGuiScriptEventListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiScriptEventListenerI listener = enumeration.nextElement();
            listener.connectionCreated(connection);
        }

    }

    /**
     * Signalise All Listeners...
     */
    public void notifyConnectionDeleteListeners(BasicComponentI connection) {

        for (Enumeration<GuiScriptEventListenerI> enumeration = mGuiScriptEventListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiScriptEventListenerI listener = enumeration.nextElement();
            listener.connectionDeleted(connection);
        }

    }

    /**
     * Signalise All Listeners...
     */
    public void notifySessionCreateListeners(BasicComponentI session) {

        for (Enumeration<GuiScriptEventListenerI> enumeration = mGuiScriptEventListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiScriptEventListenerI listener = enumeration.nextElement();
            listener.sessionCreated(session);
        }

    }

    /**
     * Signalise All Listeners...
     */
    public void notifySessionDeleteListeners(BasicComponentI session) {

        for (Enumeration<GuiScriptEventListenerI> enumeration = mGuiScriptEventListeners.elements(); enumeration
                .hasMoreElements();) {
            GuiScriptEventListenerI listener = enumeration.nextElement();
            listener.sessionDeleted(session);
        }

    }

    /**
     * The application name cannot be changed; the name is always reset to the
     * type id.
     *
     * @param name
     *            ignored
     */
    public void setName(String name) {
        // Interface method does nothing since the name is fixed by
        // getName();
        mName = getTypeId();
    }

    // =========================================================================
    // interface methods from GuiApplicationI, GuiGlobalServiceI
    // =========================================================================
    /**
     * Creates an object of the specified type @param strClassName Name of
     * class. @return Reference of created object.
     */
    public Object createObject(String className) throws Exception {
        return GuiAutomationDispatcher.createObject(className);
    }

    /**
     * Duplicates an object @param pSrcObject Reference to the source object.
     * @return Reference to duplicated object in the case of having created a
     * copy, otherwise the reference passed.
     */
    public Object createObjectFrom(Object source) throws Exception {
        return GuiAutomationDispatcher.createObjectFrom(source);
    }

    /**
     * Invalidates the reference of an object @param pTargetObject Reference of
     * the target object.
     */
    public void freeObject(Object targetObject) {
        GuiAutomationDispatcher.destroyObject(targetObject);
    }

    /**
     * Invalidates the reference of an object @param pTargetObject Reference of
     * the target object.
     */
    public void FreeObject(Object targetObject) {
        GuiAutomationDispatcher.destroyObject(targetObject);
    }

    /**
     * Creates a user collection object. @return Reference to collection
     * object.
     */
    public GuiCollectionI createGuiCollection() {
        return new GuiCollection();
    }

    /**
     * Traces the Component-Tree
     */
    public void dumpComponents() {
        // should write out the component tree into the trace window
        trace("Component Tree:");
    }

    /**
     * Enables object caching
     */
    public void setCachingEnabled(boolean enable) {
        GuiObjectCache.setCachingEnabled(enable);
    }

    /**
     * Clears the object cache
     */
    public void clearCache() {
        GuiObjectCache.clearCache();
    }

    /**
     * Returns the JSEventHandler
     */
    public GuiJavaScriptEventHandler getJSEventHandler() {
        // This returns the first registered JavaScript handler, or null when none is registered.
        for (int i = 0; i < mGuiScriptEventListeners.size(); i++) {
            Object listener = mGuiScriptEventListeners.elementAt(i);
            if (listener instanceof GuiJavaScriptEventHandler) {
                return (GuiJavaScriptEventHandler) listener;
            }
        }
        return null;
    }

    /** Opens the script window of the JavaScript handler */
    public void openScriptWindow() {
        GuiJavaScriptEventHandler jsScriptHandler = createJSGlobalHandler();
        jsScriptHandler.openScriptWindow();
    }

    /** private method, that creates the global JSEventHandler if necessary. */
    private GuiJavaScriptEventHandler createJSGlobalHandler() {
        GuiJavaScriptEventHandler retVal;
        // Have a look to the Event Listeners, may be a handler exists already
        GuiJavaScriptEventHandler jsScriptHandler = getJSEventHandler();
        if (jsScriptHandler == null) {
            // The global handler is created only when no JavaScript handler is registered among
            // the script event listeners.
            retVal = GuiJavaScriptEventHandler.createGlobalHandler(this);
        } else {
            retVal = jsScriptHandler;
        }
        return retVal;
    }

    /**
     * Add a recorder that'll be called each time a recordable event occurs.
     *
     * @param scriptRecorder
     */
    public void addScriptRecorder(GuiScriptRecorder scriptRecorder) {
        // Recorders are kept unique, so an event list is never recorded twice by the same
        // recorder.
        if (!mScriptRecorders.contains(scriptRecorder)) {
            mScriptRecorders.addElement(scriptRecorder);
        }
    }

    /**
     * Removes a recorder that'll be called each time a recordable event occurs.
     *
     * @param scriptRecorder
     */
    public void removeScriptRecorder(GuiScriptRecorder scriptRecorder) {
        mScriptRecorders.removeElement(scriptRecorder);
    }

    /**
     * Creates a new EventList
     */
    public void createEventList() {
        if (mCurrentEventList == null) {
            mCurrentEventList = new Vector<GuiEventI>();
        }
    }

    /**
     * Returns EventList
     *
     * @return the current event list
     */
    public Vector<GuiEventI> getEventList() {
        return mCurrentEventList;
    }

    /** Simulate Recording of currently EventList */
    public void recordEventList() {
        // Only Record, if a single component is registered!
        if (mScriptRecorders.size() > 0 && mCurrentEventList.size() > 0) {
            for (Enumeration<GuiScriptRecorder> e = mScriptRecorders.elements(); e.hasMoreElements();) {
                GuiScriptRecorder rec = e.nextElement();
                GuiEventI[] events = new GuiEventI[mCurrentEventList.size()];
                mCurrentEventList.copyInto(events);
                rec.recordEventList(events, null, null, null, null, null, null);
            }
            // Removes all DoNotScript Events from mCurrentEventList. However,
            // now this could be empty, but this is "ok".
            GuiEventI[] eventList = new GuiEventI[mCurrentEventList.size()];
            mCurrentEventList.copyInto(eventList);
            // Removal runs from the back, so removing an element does not shift the indices of
            // entries that are still to be checked.
            for (int i = eventList.length - 1; i >= 0; i--) {
                GuiEventI element = eventList[i];
                if (element instanceof DoNotScriptI) {
                    mCurrentEventList.removeElementAt(i);
                }
            }
        }
        // The event list is always discarded afterwards, so each recording cycle starts with a new
        // list.
        mCurrentEventList = null;
    }

    /** Simulate the responsible state obtaining for successfully recording */
    public void recordValueChanges() {
        // A new event list is started here, and each R3 session fills it with its current values
        // before the list is recorded.
        mCurrentEventList = new Vector<GuiEventI>();
        GuiCollection connections = getConnections();
        for (int i = 0; i < connections.getLength(); i++) {
            GuiConnection connection = (GuiConnection) connections.elementAt(i);
            GuiCollection sessions = connection.getSessions();
            for (int j = 0; j < sessions.getLength(); j++) {
                GuiSessionI session = (GuiSessionI) sessions.elementAt(j);
                ((GuiR3SessionI) session).fireValueChanges((BasicContainerI) session, false);
            }
        }
        recordEventList();
    }

    /**
     * Returns the top level object available from the scripting api. In this
     * case it's the GuiApplicationWrapper object.
     *
     * @return the top level object for scripting.
     */
    public static Object getScriptingRootObject() {
        Object retVal = null;
        // Scripting from within Java-World is always supposed to be NO external
        // execution mode - on each request this must be revoked.
        currentApplication().mIsExternalScript = false;
        if (!isScriptingDisabledByUser()) {
            retVal = new GuiApplicationWrapper(currentApplication(), null);
        }
        return retVal;
    }

    /**
     * This is called from external (COM) scripting API. Marks the application
     * as used by an external script and, if scripting is allowed and the user
     * confirms, returns a scripting wrapper for it.
     *
     * @return the application wrapper, or null if refused
     */
    public static Object createApplicationWrapper() {
        Object retVal = null; // Indicates failing

        // Mark the GuiApplication as created by an external section.
        GuiApplication theAppl = GuiApplication.currentApplication();
        // The external mark is set even when scripting is disabled or the user refuses. Later
        // openConnection calls then ask for confirmation.
        theAppl.mIsExternalScript = true;
        if (!isScriptingDisabledByUser()) {
            int option = JOptionPane.OK_OPTION;
            if (getScriptingNotifyAttach()) {
                String msg = Language.getLanguageString("msg_ScriptingExt",
                        "External script is trying to attach to the running GUI!");
                String okStr = Language.getLanguageString("msg_OK", "OK");
                String cancelStr = Language.getLanguageString("msg_Cancel", "Cancel");
                option = JOptionPane.showOptionDialog(null,
                        msg,
                        "Warning",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null,
                        new Object[] { "  " + okStr + "  ", cancelStr },
                        new String("  " + okStr + "  "));
            }
            // When no attach notification is configured, the option stays OK and the wrapper is
            // returned without asking the user.
            if (option == JOptionPane.OK_OPTION) {
                retVal = new GuiApplicationWrapper(theAppl, null);
            }
        } else {
            String msg = Language.getLanguageString("msg_ScriptingDisable",
                    "Executing external script is disabled by user.");
            JOptionPane.showMessageDialog(null, msg, "Warning", JOptionPane.WARNING_MESSAGE);
        }

        return retVal;
    }

    // =========================================================================
    // access API
    // =========================================================================
    /**
     * Getter for the Gui language
     *
     * @return the GuiLocale of this application
     */
    public GuiLocale getGuiLocale() {
        return mGuiLocale;
    }

    /**
     * Returns the locale of the underlying operating system.
     *
     * @return the locale of the underlying operating system.
     */
    public Locale getSystemLocale() {
        return mSystemLocale;
    }

    /**
     * Sets the flag if Progress bar shall be used in style bar for running
     * tasks.
     *
     * @param useProgressBar
     *            Indicates if progress bar shall be used
     */
    public static void useProgressBar(boolean useProgressBar) {
        mUseProgressBar = useProgressBar;
    }

    /**
     * Returns true if progress bar shall be displayed in style bar for running
     * tasks (e.g. vkeys).
     *
     * @return true if progress bar shall be displayed
     */
    public static boolean isUseProgressBar() {
        return mUseProgressBar;
    }

    /**
     * gets the high priortiy external Communication Object
     *
     * @return the external communication object
     */
    public Object getExternalCommunicationObject() {
        return mExternalCommunicationObject;
    }

    /**
     * Add the given child to this container.
     *
     * @param component
     *            new child
     */
    public void add(BasicComponentI component) {
        // A child added during quitting is only traced. It is still added.
        if (currentApplication().isQuitting()) {
            T.raceError("GuiApplication.add() component added during quit process!");
        }

        mContainerDelegate.add(component, -1);
    }

    /**
     * Checks whether given component is contained in this container, or not.
     * @return Boolean true: Component is contained in this list. false:
     * Component is not contained in this list.
     * @param component
     * Component that shall be checked.
     */
    public boolean contains(BasicComponentI component) {
        return mContainerDelegate.contains(component);
    }

    /**
     * Releases resources before destroying.
     */
    public void cleanUp() {
        if (com.sap.platin.trace.T.race("SHUTDOWN")) {
            com.sap.platin.trace.T.race("SHUTDOWN", "GuiApplication.cleanUp(): cleanup resources");
        }

        // Children are cleaned up before super, and the delegate is detached and dropped. A second
        // cleanUp() therefore skips this block, and getComponents() returns an empty array
        // afterwards.
        if (mContainerDelegate != null) {
            // Clean up the children and super.
            mContainerDelegate.cleanUp();
            super.cleanUp();
            mContainerDelegate.setHost(null); // Resets the Ref to this.
            mContainerDelegate = null;
        }

        // Removing the instance from the app context means the next currentApplication() creates a
        // new one, unless an exit thread is registered.
        setApplicationInstance(null);

        if (GuiSystem.isStandalone()) {
            ApplicationHandlerManager.get().removeApplicationListener();
        }

        // Mac OS
        if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
            MacGuiInit.exit();
        }

        dumpFramesAndThreads();

        // Dispose the shared owner frames of Swing and drop the frame references.
        Frame[] frames = Frame.getFrames();
        // Only the shared owner frame of Swing is disposed. Other frames are left as they are, and
        // only the local array slot is cleared.
        for (int a = 0; a < frames.length; a++) {
            String name = frames[a].getClass().getName();
            if ("javax.swing.SwingUtilities$SharedOwnerFrame".equals(name)) {
                if (com.sap.platin.trace.T.race("SHUTDOWN")) {
                    com.sap.platin.trace.T.race("SHUTDOWN", "GuiApplication.cleanUp()   dispose this frame");
                }
                frames[a].dispose();
            }
            frames[a] = null;
        }

        setApplicationState(APPLICATION_STOPPED);

        if (com.sap.platin.trace.T.race("SHUTDOWN")) {
            com.sap.platin.trace.T.race("SHUTDOWN", "GuiApplication.cleanUp(): cleanup done");
        }
    }

    /**
     * Returns the current application state.
     *
     * @return the current state
     */
    public static int getApplicationState() {
        // Without an application instance, the state reported is always APPLICATION_STOPPED.
        int retVal = APPLICATION_STOPPED;
        // If there is no application instance stopped is always correct
        GuiApplication instance = getApplicationInstance();
        if (instance != null) {
            retVal = instance.mApplicationState;
        }
        return retVal;
    }

    /**
     * Sets the application state
     */
    private void setApplicationState(int applicationState) {
        mApplicationState = applicationState;
    }


    /**
     * Find the Component with the ID by a static call. This makes only sense if
     * there is exactly one application. The GuiAutomationDispatcher is such a
     * case.
     *
     * @param id
     *            ID of component which has to be found.
     * @return Found component, or null - if the component does not exist.
     */
    public static BasicComponentI staticFindById(String id) {
        BasicComponentI retVal = null;
        GuiApplication instance = GuiApplication.getApplicationInstance();
        if (instance != null) {
            // staticFindById goes through the instance stored in the current app context, so it
            // only finds components of that context's application.
            retVal = instance.mContainerDelegate.findById(id);
        }
        return retVal;
    }


    /**
     * Delivers the component with this ID, else 'null'
     *
     * @param id
     *            String
     * @return instance
     */
    public BasicComponentI findById(String id) {
        return mContainerDelegate.findById(id);
    }


    /**
     * Simply a hook to the children via method fireValueChanges
     *
     * @param container
     *            with whom there is to send
     * @param saveState
     *            passed on to the children and super.
     */
    public void fireValueChanges(BasicContainerI container, boolean saveState) {
        mContainerDelegate.fireValueChanges(container, saveState);
        super.fireValueChanges(container, saveState);
    }


    /**
     * Getter for the children.
     *
     * @return Collection of children
     */
    public GuiCollection getChildren() {
        return mContainerDelegate.getChildren();
    }


    /**
     * Getter for the components
     *
     * @return Array of children
     */
    public BasicComponentI[] getComponents() {
    	BasicComponentI[] retVal = new BasicComponentI[0];
    	if(mContainerDelegate != null){
    		retVal = mContainerDelegate.getComponents();
    	}
        return retVal;
    }


    /**
     * Returns id for given child.
     *
     * @param child
     *            Child for which the ID is required.
     * @return String Requested ID, or the id base if the child was not found.
     */
    public String getIdForChild(BasicComponentI child) {
        // The index counts only earlier siblings with the same type id. For example, the third
        // connection, after two others, gets idBase + "[2]". A child that is not found gets the
        // bare id base.
        int idx = 0;
        BasicComponentI[] children = getComponents();
        for (int i = 0; i < children.length; i++) {
            if (child.equals(children[i])) {
                return child.getIdBase() + "[" + idx + "]";
            } else if (children[i].getTypeId().equals(child.getTypeId())) {
                idx++;
            }
        }
        return child.getIdBase();
    }


    /**
     * This function is used to forward application-specific events to the
     * GuiApplication listeners.
     *
     * @param event
     *            Events that triggered to event call.
     */
    public void guiEventOccurred(GuiEventI event) {
        if (T.race("APP")) {
            T.race("APP", "GuiApplication.guiEventOccurred");
        }
        // The quitting state is read once per event. While quitting, only connection and session
        // delete events are still forwarded.
        boolean isQuitting = isQuitting();
        if (!isQuitting && event instanceof GuiLocalMenuEvent) {
            String actionCommand = ((GuiLocalMenuEvent) event).getActionCommand();
            if (actionCommand.equals("Trace")) {
                openTraceWindow();
            } else if (actionCommand.equals("Help")) {
                showManual();
            } else if (actionCommand.equals("About")) {
                openAboutBox();
            } else if (actionCommand.equals("Preferences")) {
                openPreferenceWindow();
            } else if (actionCommand.equals("mi_GuiFileMenu_SCEME")) {
                // The scheme menu event must carry at least four additional info entries: system,
                // client, theme type and theme name.
                openSystemSchemeWindow(((GuiLocalMenuEvent)event).getAdditionalInfo()[0],
                                       ((GuiLocalMenuEvent)event).getAdditionalInfo()[1],
                                       ((GuiLocalMenuEvent)event).getAdditionalInfo()[2],
                                       ((GuiLocalMenuEvent)event).getAdditionalInfo()[3]);
            } else {
                T.raceError("GuiApplication.guiEventOccurred: unhandled action command " + actionCommand);
            }
        } else if (!isQuitting && event instanceof GuiLocalConnCreateEvent) {
            notifyConnectionCreateListeners(event.getEventSource());
        } else if (event instanceof GuiLocalConnDeleteEvent) {
            notifyConnectionDeleteListeners(event.getEventSource());
        } else if (!isQuitting && event instanceof GuiLocalSessionCreateEvent) {
            notifySessionCreateListeners(event.getEventSource());
            // Record the session creation if the connection root is disabled by the server
            if (isRecording()) {
                // Session creation is recorded only when its connection root is disabled by the
                // server.
                if (event.getEventSource().getParentInfo().getConnectionRoot().isDisabledByServer()){
                    createEventList();
                    mCurrentEventList.addElement(event);
                    recordEventList();
                }
            }
        } else if (event instanceof GuiLocalSessionDeleteEvent) {
            notifySessionDeleteListeners(event.getEventSource());
        } else if (!isQuitting && event instanceof GuiLocalAppConnCreateEvent) {
            if (isRecording()) {
                createEventList();
                mCurrentEventList.addElement(event);
                recordEventList();
            }
        } else if (!isQuitting) {
            T.raceError("GuiApplication.guiEventOccurred: unhandled event " + event);
        }
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return the hash code of this object.
     */
    public int hashCode() {
        // The hash follows the container delegate, and becomes 0 after cleanUp().
        if (mContainerDelegate != null) {
            return mContainerDelegate.hashCode();
        } else {
            return 0;
        }
    }


    /**
     * WDP shutdown hook: closes all connections.
     */
    public static void exitInWdpWorld() {
        // This is called from the shutdown hook. Because it goes through currentApplication(), it
        // can create an application if none exists and no exit thread is registered.
        if (Version.CURRENT.isOfType(2)) {
            GuiApplication app = GuiApplication.currentApplication();
            if (app != null) {
                List<GuiConnection> connections = app.getConnectionsList();
                if (connections.size() > 0) {
                    for (int i = 0; i < connections.size(); i++) {
                        GuiConnection connection = connections.get(i);
                        connection.wdpClose();
                    }
                }
            }
        }
    }

    /**
     * R3 shutdown hook: exits the C-world if the native library is loaded.
     */
    public static void exitInR3World() {
        if (Version.CURRENT.isOfType(1)) {
            boolean isLibLoaded = false;
            try {
                // The native classes are looked up by reflection, so this code also runs when the
                // R3 classes are absent. Any failure is only traced.
                Class<?> c = Class.forName("com.sap.platin.r3.util.GuiJniLoader");
                if (c != null) {
                    Method m = c.getMethod("isLoaded", (Class[]) null);
                    isLibLoaded = ((Boolean) m.invoke(null, (Object[]) null)).booleanValue();
                }
            } catch (Throwable t) {
                T.raceError("Java GUI native library is unavailable: " + t);
            }
            // exitCWorld is called only when the native library reports that it is loaded.
            if (isLibLoaded) {
                try {
                    Class<?> c = Class.forName("com.sap.platin.r3.util.JniGuiUtilities");
                    if (c != null) {
                        Method m = c.getMethod("exitCWorld", (Class[]) null);
                        m.invoke(null, (Object[]) null);
                    }
                } catch (Throwable t) {
                    T.raceError("Java GUI native library is unavailable: " + t);
                }
            }
        }

    }


    /**
     * Removes given component from this container.
     *
     * @param component
     *            Component that shall be removed from this list.
     */
    public void remove(BasicComponentI component) {

        mContainerDelegate.remove(component);

        // Removing any child clears all script recorders, which stops recording.
        if (mScriptRecorders != null) {
            mScriptRecorders.removeAllElements();
        }

        // setState may destroy the application's automation object when this was the last child
        // and no connection is still closing.
        setState(component);

        if (com.sap.platin.trace.T.race("SHUTDOWN")) {
            com.sap.platin.trace.T.race("SHUTDOWN", "GuiApplication.remove(): active children remaining: "
                            + getChildrenCount() + "  removed: " + component.getName());
        }
    }

    /**
     * Sets the application exit thread.
     */
    private static void setExitThread(Thread thread) {
        GuiAppContext appContext = GuiAppContext.getAppContext();
        if (thread != null) {
            appContext.put("SAP:ApplicationExitThread", thread);
        } else {
            appContext.remove("SAP:ApplicationExitThread");
        }
    }

    /**
     * @return the application exit thread.
     */
    private static Thread getExitThread() {
        GuiAppContext appContext = GuiAppContext.getAppContext();
        return (Thread) appContext.get("SAP:ApplicationExitThread");
    }

    /**
     * Notifies the application that it should release all resources and quit
     * the application.
     * @return Thread which does the quit job. If an exit thread already exists,
     * that thread is returned.
     */
    public Thread exit() {

        // A second exit() call returns the thread that is already registered instead of starting
        // another shutdown.
        Thread exitThread = getExitThread();
        if (exitThread != null) {
            T.raceError("GuiApplication.Shutdown.run() already started");
            if (T.race("SHUTDOWN")) {
                dumpFramesAndThreads();
            }
            return exitThread;
        }

        // The exit work runs on its own thread so that the caller can join it or hand it back to a
        // second caller of exit(). It is registered before being started, so isQuitting() turns
        // true before any close work begins.
        exitThread = new Thread("GuiApplication.Shutdown") {
            public void run() {
                if (T.race("SHUTDOWN")) {
                    T.race("SHUTDOWN", "GuiApplication.Shutdown.run(): start ...");
                }

                // Only the lowest three notification mode bits are kept during shutdown. For
                // example, the mode 12 set by createConnection becomes 12 & 7 = 4.
                int mode = Notify.getMode() & 7;
                Notify.setMode(mode);

                // Close all non-connection components on this thread
                BasicComponentI[] components = getComponents();
                for (int i = 0; i < components.length; i++) {
                    // connections are closed below
                    if (components[i] instanceof GuiConnection) {
                        continue;
                    }

                    if (components[i] instanceof GuiApplicationComponentI) {
                        try {
                            ((GuiApplicationComponentI) components[i]).closeApplicationComponent();
                        } catch (Exception e) {
                            T.raceError("GuiApplication.exit() Exception while shutdown", e);
                        }
                    } else {
                        T.race("SHUTDOWN", "GuiApplication.Shutdown: <" + components[i].getName() + "> class:"
                                + components[i].getClass().getName());
                    }
                }

                // All connection close threads are started before any of them is joined, so
                // connections shut down in parallel. A connection that returns null is not waited
                // for.
                List<GuiConnection> connections = getConnectionsList();
                if (connections.size() > 0) {
                    // get all connection close threads:
                    List<Thread> connectionCloseThreads = new ArrayList<Thread>();
                    for (int i = 0; i < connections.size(); i++) {
                        Thread t = connections.get(i).closeApplicationComponent();
                        if (t != null) {
                            connectionCloseThreads.add(t);
                        }
                    }
                    // Wait for the GuiConnections to finish their thread
                    // processing
                    for (Iterator<Thread> iterator = connectionCloseThreads.iterator(); iterator.hasNext();) {
                        Thread t = iterator.next();
                        try {
                            // The join has no timeout, so a connection that never finishes closing
                            // blocks the exit thread indefinitely.
                            t.join();
                        } catch (InterruptedException e) {
                            T
                                    .raceError(
                                            "GuiApplication.Shutdown.run(): interupted while waiting for connections to die.",
                                            e);
                        }
                    }
                }
                if (T.race("SHUTDOWN")) {
                    T.race("SHUTDOWN", "GuiApplication.Shutdown.run(): done!");
                }

                if (T.race("SHUTDOWN")) {
                    dumpFramesAndThreads();
                }
            }
        };
        // As a daemon, the exit thread never keeps the JVM alive by itself.
        exitThread.setDaemon(true);

        // Registering the exit thread is what makes isQuitting() true. From then on
        // currentApplication() stops creating a new instance, and add() traces an error for late
        // children.
        setExitThread(exitThread);

        // on the event dispatch thread run asynchronously, otherwise synchronously
        if(SwingUtilities.isEventDispatchThread()){
            exitThread.start();
        } else {
            exitThread.run();
        }

        return exitThread;
    } // exit()

    /**
     * Traces all windows and all alive threads.
     */
    public void dumpFramesAndThreads() {

        if (T.race("SHUTDOWN")) {

            T.race("SHUTDOWN", "All windows:");
            Window[] windows = Window.getWindows();
            for (int a = 0; a < windows.length; a++) {
                String title = "";
                if (windows[a] instanceof Frame) {
                    title = ((Frame) windows[a]).getTitle();
                } else if (windows[a] instanceof Dialog) {
                    title = ((Dialog) windows[a]).getTitle();
                }
                T.race("SHUTDOWN", "  " + a + ": " + windows[a].getClass().getName() + ", title: <" + title
                                + ">, name: <" + windows[a].getName() + ">, displayable : "
                                + windows[a].isDisplayable() + ", visible: " + windows[a].isVisible());
            }

            Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUITrace);
            Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                public Object run() {
                    T.race("SHUTDOWN", "Threads:");
                    Set<Map.Entry<Thread,StackTraceElement[]>> threads = Thread.getAllStackTraces().entrySet();
                    Iterator<Map.Entry<Thread,StackTraceElement[]>> iterator2 = threads.iterator();
                    while (iterator2.hasNext()) {
                        Map.Entry<Thread,StackTraceElement[]> entry = iterator2.next();
                        Thread thread = entry.getKey();

                        // filters out dead threads
                        if (thread.isAlive()) {
                            T.race("SHUTDOWN", (thread.isDaemon() ? "X" : "-") + "  Name: " + thread.getName()
                                    + "\tState:" + thread.getState());
                        }
                    }

                    return null;
                }
            }, null);
        }
    }

    /**
     * Exits the application after the user has confirmed by the quit dialog or
     * has no connections.
     */
    public Thread exitWithConfirmation() {
        Thread exit = null;

        // Exit starts only when quitMessage() returns true. Otherwise null is returned and nothing
        // is shut down.
        if (quitMessage()) {
            exit = exit();
        }

        return exit;
    }

    /**
     * Should the application exit.
     *
     * @return true if the application is in exit state
     */
    public boolean isQuitting() {
        return getExitThread() != null;
    }

    /**
     * Shows a message box before the exit gui application to allow the user the
     * abort the quit process, if there are open connections.
     *
     * @return <code>true</code> if the user has choosen to exit gui
     */
    private boolean quitMessage() {
        boolean theRet = true;

        int theConNumLen = getConnectionsList().size();
        if (T.race("APP")) {
            T.race("APP", "GuiApplication.quitMessage(): Number of connections = " + theConNumLen);
        }

        // The confirmation box is shown only when connections are open. With none open, quitting
        // proceeds without asking.
        if (theConNumLen > 0) {
            if (T.race("APP")) {
                T.race("APP", "GuiApplication.quitMessage(): theUtils = " + getUtils());
            }
            long theUA = getUtils().showMessageBox(
                    Language.getLanguageString("quit_Title", "Quit {0}", Version.CURRENT.getShortName()),
                    Language.getLanguageString("quit_Text",
                            "Quitting this application will close all connections and unsaved data will be lost.")
                            + "\n" + Language.getLanguageString("quit_Text2", "Do you want to quit?"),
                    1L, 1L);
            // 3 is the answer "No"
            if (T.race("APP")) {
                T.race("APP", "GuiApplication.doQuit(): Answer = " + (theUA == 3L ? "No" : "Yes"));
            }
            // Only the answer code 3 counts as No. Every other answer lets the quit continue.
            if (theUA == 3L) {
                theRet = false;
            }
        }
        return theRet;
    }

    /**
     * Adds an component to the application
     * @param component new component
     */
    public void add(BasicComponentAutoI component) {
        add((BasicComponentI)component);
    }

    /**
     * Tracks the state of a GuiConnection and destroys the application when
     * no children and no closing connections remain.
     */
    public void setState(Object obj) {

        if (obj instanceof GuiConnection) {
            GuiConnection connection = (GuiConnection) obj;

            switch (connection.getState()) {
                case GuiConnection.CONNECTION_STARTED:
                    if (T.race("SHUTDOWN")) {
                        T.race("SHUTDOWN", "GuiApplication.setConnectionState(): CONNECTION_STARTED");
                    }

                    break;

                case GuiConnection.CONNECTION_CLOSING:
                    // A closing connection is tracked in a list until it reports state 2, so the
                    // application is not destroyed while it is still shutting down.
                    mClosingConnections.add(connection);
                    if (T.race("SHUTDOWN")) {
                        T.race("SHUTDOWN", "GuiApplication.setConnectionState(): CONNECTION_CLOSING, active children: "
                                        + getChildrenCount() + ", closing connections: " + mClosingConnections.size());
                    }

                    break;

                case GuiConnection.CONNECTION_STOPPED:
                    mClosingConnections.remove(connection);
                    if (T.race("SHUTDOWN")) {
                        T.race("SHUTDOWN", "GuiApplication.setConnectionState(): CONNECTION_STOPPED, active children: "
                                        + getChildrenCount() + ", closing connections: " + mClosingConnections.size());
                    }

                    break;

                default:
                    break;
            }
        }

        /* Now check if the application can be stopped now */
        if ( (getChildrenCount() == 0) && (mClosingConnections.size() == 0) ) {
            setApplicationState(APPLICATION_STOPPED);
            if (T.race("SHUTDOWN")) {
                T.race("SHUTDOWN", "GuiApplication.setConnectionState(): destroy application");
            }

            /*
             * Destroy only when no children exist.
             */
            GuiAutomationDispatcher.destroyObject(this);
        }
    } // setState()

    /**
     * Returns the number of children
     *
     * @return count of children
     */
    private int getChildrenCount() {
        return getComponents().length;
    }

    /**
     * Remove the given child from the container.
     *
     * @param component
     *            child to remove
     */
    public void remove(BasicComponentAutoI component) {
        remove((BasicComponentI)component);

    }

    //
    // Trace functions
    //
    /**
     * Traces information about the internal state of the object.
     */
    public void trace(String offset) {
        mContainerDelegate.trace(offset);
    }

    /**
     * Callback each node
     * @param runnable the TraverseTreeAction
     */
    public void traverseTree(BasicComponentI root, TraverseTreeAction runnable) {
        mContainerDelegate.traverseTree(root, runnable);
    }

    // **************************************************************************************
    // interface GuiGlobalServiceI
    // The following code handles GUI scripting support across connections /
    // sessions
    // **************************************************************************************

    /**
     * GuiGlobalServiceI abstracts global consideration of URLs across all
     * sessions of the application.
     *
     * @param url
     *            URL to be search for
     * @return GuiGlobalURLDataI that can be queried for detailed information
     */
    public GuiGlobalURLDataI getDataForGlobalURL(String url) {
        GuiCollection colList = getConnections();
        for (int i = 0; i < colList.getLength(); i++) {
            GuiConnection con = (GuiConnection) colList.elementAt(i);
            GuiCollection sesList = con.getSessions();
            for (int j = 0; j < sesList.getLength(); j++) {
                GuiSessionI ses = (GuiSessionI) sesList.elementAt(j);
                // The first session that reports data for the URL wins. Connections and sessions
                // are searched in child order, and null means no session knows the URL.
                GuiGlobalURLDataI data = ((GuiR3SessionI) ses).getDataForGlobalURL(url);
                if (data != null) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns the string representation for the application object.
     *
     * @return the string representation for the application object.
     */
    public String toString() {
        return "GuiApplication@" + Integer.toHexString(System.identityHashCode(this));
    }

    // --- remembers the amount of running scripts ---
    private int amountOfRunnedScripts = 0;

    // --- mapping for every running newly started/recording script onto it's session. ---
    private HashMap<GuiSessionI, Integer> amountOfRunnedScriptsPerSession = new HashMap<GuiSessionI, Integer>();

    /**
     * increases the value of script that are currently running and remember which
     * session (the script has a part of) caused this.
     *
     * @param session session that caused a script to run
     */
    public void scriptStarted(GuiSessionI session ) {

        if (session == null) {
            // Scripts started without a session are counted only in the global counter, and
            // scriptFinished(null) must balance each of them.
            amountOfRunnedScripts++;
        } else {
            if (amountOfRunnedScriptsPerSession.containsKey(session)) {
                // --- get amount of running scripts for this session ---
                int _amountOfRunnedScriptsPerSession =
                    amountOfRunnedScriptsPerSession.get(session);
                if (T.race("APP")) {
                    T.race("APP",
                            "GuiApplication.scriptStarted(): ADD Running Script -> "
                            + "Number of runned scripts per session = "
                            + _amountOfRunnedScriptsPerSession);
                }
                // --- increment amount of running scripts, including current and ---
                // --- insert new value into list ---
                amountOfRunnedScriptsPerSession.put(session, _amountOfRunnedScriptsPerSession + 1);
            } else {
                // --- add first start script for new session to list ---
                if (T.race("APP")) {
                    T.race("APP", "GuiApplication.scriptStarted(): ADD First Running Script for specified Session.");
                }
                // A session's entry is created at 1 and removed once its count would drop to 0, so
                // the map only holds sessions that have scripts running.
                amountOfRunnedScriptsPerSession.put(session, 1);
            }
        }
    }

    /**
     * decreases the value of scripts that are currently running. If the session
     * does not cause any scripts to run, the session is removed from the list
     * of sessions that cause script to run.
     *
     * @param session session that caused a script to run
     */
     public void scriptFinished(GuiSessionI session ) {

        if (session == null) {
            // The global counter is not bounded, so an unmatched finish call makes it negative and
            // isScriptPlaying(null) then returns false.
            amountOfRunnedScripts--;
        } else {
            if (amountOfRunnedScriptsPerSession.containsKey(session)) {
                // --- get amount of running scripts for this session ---
                int _amountOfRunnedScriptsPerSession = amountOfRunnedScriptsPerSession.get(session);
                if (T.race("APP")) {
                    T.race("APP",
                            "GuiApplication.scriptFinished(): REMOVE Running Script ->"
                            + " Number of runned scripts per session = "
                            + _amountOfRunnedScriptsPerSession);
                }
                // --- is this the last application of the script ? ---
                if (_amountOfRunnedScriptsPerSession <= 1) {
                    amountOfRunnedScriptsPerSession.remove(session);
                } else {
                    amountOfRunnedScriptsPerSession.put(session, _amountOfRunnedScriptsPerSession - 1);
                }
            } else {
                // Finishing a script for a session that has no entry changes nothing apart from
                // the trace.
                if (T.race("APP")) {
                    T.race("APP", "GuiApplication.scriptFinished(): Error - Trying to remove runned script for session, but session does not have such script.");
                }
            }
        }
    }
}
