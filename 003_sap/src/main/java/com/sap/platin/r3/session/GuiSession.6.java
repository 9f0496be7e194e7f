package com.sap.platin.r3.session;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.event.GuiLocalAppConnCreateEvent;
import com.sap.platin.base.cfw.event.GuiLocalSessionCreateEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.SwingUtilities;

public class GuiSession extends GuiContainer implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI
{

    private GuiDataMgr mDataManager;

    /**
     * Of these script types, only PERS_ON_LOAD and PERS_ON_AFTER_REFRESH are deferred while
     * another script runs.
     */
    public enum GuiPersonasScripts {
        PERS_SCRIPT_UNKNOWN,
        PERS_ON_ENTER,
        PERS_ON_BEFORE_REFRESH,
        PERS_ON_AFTER_REFRESH,
        PERS_ON_LOAD
    };

    /**
     * Windows in stacking order, with the main window first. The position of each window decides
     * its delegate shell id in addModalWindow.
     */
    private Vector<GuiFrameWindowI> mModalWindows = null;
    private GuiSessionMutex mSessionMutex = new GuiSessionMutex();
    /**
     * Delegate shells keyed by shell id. Entries are added in addModalWindow and removed in
     * removeModalWindow.
     */
    private Hashtable<Integer, GuiShell> mStaticShells;
    /**
     * shouldLoadAsyncData asks for async data only while this is null.
     */
    private String mOkCode;
    private boolean mChanging = false;
    /**
     * Cleared once doTopmostWindowHandling has brought the topmost window to front.
     */
    private boolean mIsGraphActive = false;
    private boolean mSendCreateEvent;

    // The personas management instance for each session
    private PersonasManager mPersonasManager = null;
    /**
     * Set by checkOnLoadOrAfterRefreshScripts and consumed by
     * checkForDeferredOnLoadOrAfterRefreshScripts.
     */
    private boolean mPersonasDefferedOnLoad = false;
    private boolean mPersonasDefferedOnAfterRefresh = false;
    /**
     * Becomes true only after createSessionSpecificPermissions succeeds.
     */
    private boolean mSessionPermissions = false;

    /**
     * mPersonasRunModes stores a stack of the PersonasRunModes with connected data for its functioning. The
     * elements have the meaning of personasCommunicationModes values.
     */
    private SapConcurrentLinkedDeque<GuiPersonasRunModeElement> mPersonasRunModes = null;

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

}
