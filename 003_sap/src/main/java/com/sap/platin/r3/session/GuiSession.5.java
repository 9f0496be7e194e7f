package com.sap.platin.r3.session;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.MetricType;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiOKCodeField;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.r3.personas.event.GuiLocalPersonasRunnableEvent;
import com.sap.platin.trace.T;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import javax.swing.SwingUtilities;


/**
 * This class is the root container for all SAP GUI.
 *
 */
public class GuiSession extends GuiContainer implements GuiSessionRootI,
    GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI {

  // The currently shown modal windows.
  private Vector<GuiFrameWindowI> mModalWindows = null;
  /**
   * Focus candidates collected during an update. setInitialFocus uses them once and clears them
   * all.
   */
  private GuiVComponent mInitiallyFocussedComponent = null;
  private GuiVComponent mInitiallyFocussedFrameComponent = null;
  private GuiVComponent mInitiallyFocussedBean = null;
  private GuiVComponent mInitiallyFocussedPersonasComponent = null;
  private boolean mBeginUpdateInProcess = false;
  private PersonasManager mPersonasManager = null;
  private boolean mPersonasScriptEventInProcess = false;
  private boolean mPersonasSystemEvent = false;
  private GuiPersonasScripts mPersonasRunningScript = GuiPersonasScripts.PERS_SCRIPT_UNKNOWN;
  /**
   * Used as a stack whose last element is the current run mode. *_STARTED events push an entry and
   * *_ENDED events pop it.
   */
  private SapConcurrentLinkedDeque<GuiPersonasRunModeElement> mPersonasRunModes = null;
  /**
   * Fired once at the end of the next endUpdate, then cleared.
   */
  private GuiEventI mAfterwardEvent = null;

  /**
   * Communication events that push or pop a Personas run mode on the session's run mode stack.
   */
  public enum GuiPersonasCommunicationEvents {
    PERS_FROM_SERVER_STARTED,
    PERS_FROM_SERVER_ENDED,
    PERS_TO_SERVER_STARTED,
    PERS_TO_SERVER_ENDED,

    PERS_PROXY_UPDATE_READ_STARTED,
    PERS_PROXY_UPDATE_READ_ENDED,
    PERS_PROXY_UPDATE_READ_ERROR, // reset stack, unlock scripting, end update.

    PERS_PROXY_UPDATE_WRITE_STARTED,
    PERS_PROXY_UPDATE_WRITE_ENDED,
    PERS_PROXY_UPDATE_WRITE_ERROR,

    PERS_PROXY_UPDATE_WAIT_STARTED,
    PERS_PROXY_UPDATE_WAIT_ENDED,

    PERS_SCRIPT_STARTED,
    PERS_SCRIPT_ENDED
  };

  /**
   * NORMAL marks the base of the run mode stack. Each other value is pushed by a matching
   * *_STARTED event.
   */
  public enum GuiPersonasRunMode {

    NORMAL,
    PERS_FROM_SERVER,
    PERS_TO_SERVER,
    PERS_SCRIPT_RUNNING,
    PERS_WRITE_RUNNING,
    PERS_READ_RUNNING,
    PERS_WAIT_RUNNING
  };

  public enum GuiPersonasScripts {
    PERS_SCRIPT_UNKNOWN,
    PERS_ON_ENTER,
    PERS_ON_BEFORE_REFRESH,
    PERS_ON_AFTER_REFRESH,
    PERS_ON_LOAD
  };

  public class GuiPersonasRunModeElement {

    private GuiPersonasRunMode mRunMode = null;
    private GuiFrameWindowI mWindow = null;

    public GuiPersonasRunModeElement(GuiPersonasRunMode runMode, GuiFrameWindowI window) {

      this.mRunMode = runMode;
      this.mWindow = window;
    }

    public GuiPersonasRunMode getRunMode() {

      return mRunMode;
    }

    public GuiFrameWindowI getWindow() {

      return mWindow;
    }

    @Override
    public String toString() {

      if (mWindow == null) {

        return mRunMode.toString() + "(NULL)";
      }

      return mRunMode.toString() + "(" + mWindow.getName() + ")";
    }

    /**
     * Matches on run mode only and ignores the window, so two entries for the same mode in
     * different windows compare true.
     */
    public boolean compareTo(GuiPersonasRunModeElement other) {

      if (other == null) {

        return false;
      } else if (other == this) {

        return true;
      }

      return this.getRunMode() == other.getRunMode();
    }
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

  private GuiPersonasMutex mPersonasMutex = new GuiPersonasMutex();

}
