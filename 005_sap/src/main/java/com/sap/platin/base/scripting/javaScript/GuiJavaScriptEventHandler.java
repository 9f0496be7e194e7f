/*
 * Runs JavaScript for one global scope or for one session on its own daemon worker thread, which
 * is fed by two queues: one for script text and one for application events. Callers on any thread
 * add work through processScript, processScriptSync, processEvent or the listener callbacks, and
 * each of these notifies under this object's monitor. The worker blocks in waitForWork, then takes
 * scripts before events and passes them to the interpreter. stop sets a flag and queues a null
 * entry so the worker leaves its loop, cleans up the interpreter and unregisters as a listener. A
 * static field holds the latest global handler, while local handlers go only to the caller.
 */
package com.sap.platin.base.scripting.javaScript;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.scripting.GuiScriptFrameWindowI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiObjectQueue;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import javax.swing.JOptionPane;

public class GuiJavaScriptEventHandler
  implements GuiScriptHandlerI, GuiScriptEventListenerI, Runnable
{
  /**
   * Tell perforce to substitute following tags.
   */
  public static final String
      __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/javaScript/GuiJavaScriptEventHandler.java#8 $";

  // (declaration of event id's:
  public static final short kEndRequest = 1;
  /**
   * Event ids stored in ScriptEvent and switched on in processEventNow; each listener callback
   * below queues one of them.
   */
  public static final short kStartRequest = 2;
  public static final short kSessionCreate = 3;
  public static final short kSessionDelete = 4;
  public static final short kSpyEvent = 5;
  public static final short kError = 6;

  /**
   * Latest handler from createGlobalHandler; the static processGlobalScript methods route through
   * it.
   */
  private static GuiJavaScriptEventHandler mGlobalHandler = null;

  private GuiJavaScriptInterpreter mScriptInterpreter;
  private GuiScriptWindow mScriptWindow;
  /**
   * Pending script strings from processScript and processScriptSync, drained by the worker ahead
   * of any event; created in init.
   */
  private GuiObjectQueue mScriptQueue = null;
  /**
   * Pending ScriptEvent objects, taken by the worker only on a pass that gets no script, or
   * drained by processEventQueue on the caller's thread.
   */
  private GuiObjectQueue mEventQueue = null;
  /**
   * Set by stop under the monitor; the worker tests it only after a pass that finds neither a
   * script nor an event.
   */
  private boolean mStopRunning = false;
  /**
   * Title handed to the script window: a fixed label for the global scope, the session id for a
   * local one.
   */
  private String mScopePath;
  /**
   * Null for the global handler; otherwise passed to scriptStarted/scriptFinished and unregistered
   * from when the worker ends.
   */
  private GuiSessionI mSession = null;

  /**
   * Queued event: an id from the k constants plus the argument array whose positions
   * processEventNow casts according to that id.
   */
  class ScriptEvent
  {
    private short mId;
    private Object[] mParams;

    public ScriptEvent(short id, Object[] params)
    {
      mId = id;
      mParams = params;
    }

    public short getId()
    {
      return mId;
    }

    public Object[] getParams()
    {
      return mParams;
    }
  }

  public static GuiJavaScriptEventHandler createGlobalHandler(GuiApplication application)
  {
    // Replaces any earlier global handler without stopping it, so the earlier handler's worker
    // thread keeps running.
    mGlobalHandler = new GuiJavaScriptEventHandler(application);
    return mGlobalHandler;
  }

  public static GuiJavaScriptEventHandler getGlobalHandler()
  {
    return mGlobalHandler;
  }

  public static GuiJavaScriptEventHandler createLocalHandler(GuiApplication application, GuiConnection connection,
      GuiSessionI session)
  {
    return new GuiJavaScriptEventHandler(application, connection, session);
  }

  public static String processGlobalScript(String script)
  {
    if(mGlobalHandler == null)
    {
      T.raceError("GuiJavaScriptEventHandler.processGlobalScript() no global script handler available.");
    }
    return mGlobalHandler.processScript(script);
  }

  public static String processGlobalScriptSync(String script)
  {
    if(mGlobalHandler == null)
    {
      T.raceError("GuiJavaScriptEventHandler.processGlobalScriptSync() no global script handler available.");
    }
    return mGlobalHandler.processScriptSync(script);
  }

  public GuiJavaScriptEventHandler(GuiApplication application)
  {
    if(T.race("SCRIPT"))
      T.race("SCRIPT", "new GuiJavaScriptEventHandler for global scope");
    mScopePath = "Global script";
    // The global interpreter gets no connection or session; its events come from the
    // application-level listener.
    mScriptInterpreter = new GuiJavaScriptInterpreter(this);
    // Registration happens before init creates the queues and starts the worker; every callback
    // and process call depends on those queues.
    application.addGuiScriptEventListener(this);
    init();
  }

  public GuiJavaScriptEventHandler(GuiApplication application, GuiConnection connection, GuiSessionI session)
  {
    if(T.race("SCRIPT"))
      T.race("SCRIPT", "new GuiJavaScriptEventHandler for local scope");
    mSession = session;
    // The session must also be a BasicContainerI; its id names this scope in the script window.
    mScopePath = ((BasicContainerI)session).getId();
    mScriptInterpreter = new GuiJavaScriptInterpreter(this, application, connection, session);
    session.addGuiScriptEventListener(this);
    init();
  }

  public boolean hasEventHandler(String eventHandler)
  {
    return mScriptInterpreter.hasEventHandler(eventHandler);
  }

  // interface: GuiScriptEventListenerI

  public void connectionCreated(BasicComponentI session)
  {
    // Don't process!
  }

  public void connectionDeleted(BasicComponentI session)
  {
    // Don't process!
  }

  public void sessionCreated(BasicComponentI session)
  {
    // One-element array; processEventNow reads the session at index 0 and finds its connection
    // through the session's parent container.
    Object[] params = new Object[]
        {
          session
        };
    processEvent(kSessionCreate, params);
  }

  public void sessionDeleted(BasicComponentI session)
  {
    Object[] params = new Object[]
        {
          session
        };
    processEvent(kSessionDelete, params);
  }

  public void startRequest(BasicComponentI connection, BasicComponentI session, BasicComponentI window)
  {
    // The order connection, session, window matches the indices that processEventNow casts for
    // start and end requests.
    Object[] params = new Object[]
        {
          connection, session, window
        };
    processEvent(kStartRequest, params);
  }

  public void endRequest(BasicComponentI connection, BasicComponentI session, BasicComponentI window)
  {
    Object[] params = new Object[]
        {
          connection, session, window
        };
    processEvent(kEndRequest, params);
  }

  public void spyEventOccured(BasicComponentI session, BasicComponentI component, String cookie)
  {
    // The order session, component, cookie matches the casts in the kSpyEvent case.
    Object[] params = new Object[]
        {
          session, component, cookie
        };
    processEvent(kSpyEvent, params);
  }

  // interface: GuiScriptHandlerI
  // ------------------------------------------------------------------------------------------------

  public synchronized String processScript(String script)
  {
    //
    // --- show parameters in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processScript");
    }

    //
    // --- fill async stack
    //

    if(mScriptWindow != null)
      mScriptWindow.displayScript(script);

    // The caller returns at once with an empty string; the interpreter's result is shown only
    // through the script window, in processScriptNow.
    mScriptQueue.put(script);
    // Wakes the worker if it is blocked in waitForWork; this method holds the monitor, as notify
    // requires.
    notify();

    return "";
  }

  public synchronized String processScriptSync(String script)
  {
    //
    // --- show parameters in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processScriptSync");
    }

    //
    // --- fill async stack
    //

    if(mScriptWindow != null)
      mScriptWindow.displayScript(script);

    mScriptQueue.put(script);
    // Empty entry queued after the script; processScriptNow skips empty strings, so this adds a
    // pass with no interpreter call.
    mScriptQueue.put("");
    notify();

    if(T.race("SCRIPT"))
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processScriptSync: waiting for work. "
          + "ScriptQueue:" + mScriptQueue.isEmpty());
    waitForWork();
    if(T.race("SCRIPT"))
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processScriptSync: all work are done.");
    return "";
  }

  // ------------------------------------------------------------------------------------------------

  public synchronized void processEvent(short id, Object[] params)
  {
    //
    // --- show parameters in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processEvent");
    }

    //
    // --- fill event stack
    //
    ScriptEvent ev = new ScriptEvent(id, params);
    // Events are only queued here; processEventNow runs them later, on the worker or in
    // processEventQueue.
    mEventQueue.put(ev);
    notify();

  }

  public void openScriptWindow()
  {
    // Created once and reused; closeScriptWindow disposes the window but keeps the reference, so a
    // later open shows the same window and displayScript/displayResults still target it.
    if(mScriptWindow == null)
      mScriptWindow = new GuiScriptWindow(this, mSession, mScopePath);
    mScriptWindow.setVisible(true);
  }

  public void closeScriptWindow()
  {
    if(mScriptWindow != null)
      mScriptWindow.dispose();
  }

  public GuiScriptWindow getScriptWindow()
  {
    return mScriptWindow;
  }

  public  void destroyScriptEventHandler(String eventHandler)
  {
    mScriptInterpreter.destroyEventHandler(eventHandler);
  }

  public  void destroyScriptingContext()
  {
    // Starts a new interpreter scope in place of the current one.
    mScriptInterpreter.newScope();
  }

  // interface: Runnable
  // ------------------------------------------------------------------------------------------------

  public void run()
  {
    //
    // --- show parameter in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.run");
    }

    // Outer loop: sleep until work arrives, drain both queues, then re-check the stop flag.
    while(! mStopRunning)
    {
      //
      // --- loop until a script has been specified --------------------------
      //
      waitForWork();

      while(true)
      {
        // Scripts are taken before events; a null here, including the one that stop queues, sends
        // this pass to the event queue instead.
        String script = (String)mScriptQueue.get();

        //
        // --- process the script and display the outcome
        //

        if(script != null)
        {
          //
          // --- trace script if necessary
          //

          if(T.race("SCRIPT"))
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processing Script: " + script.length());

          //
          // --- process it asyncronously
          //

          processScriptNow(script);
          if(mScriptQueue.isEmpty())
          {
            try
            {
              notify();
            }
            catch(IllegalMonitorStateException imse)
            {
            }
          }
        }
        else
        {
          //
          // --- process Event asyncronously
          //
          if(T.race("SCRIPT"))
          {
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processing ScriptEvent");
          }
          // Takes one event per pass, so a script queued in the meantime runs before the next
          // event; null ends the drain and returns to the outer loop.
          ScriptEvent ev = (ScriptEvent)mEventQueue.get();
          if(ev == null)
            break;
          processEventNow(ev);
          if(mScriptQueue.isEmpty())
          {
            try
            {
              notify();
            }
            catch(IllegalMonitorStateException imse)
            {
            }
          }
        }
      }
    }

    // Reached only after stop has set the flag: the interpreter releases its resources, then this
    // handler unregisters from the application and, for a local scope, from its session.
    mScriptInterpreter.cleanUp();

    if(GuiApplication.currentApplication() != null)
    {
      GuiApplication.currentApplication().removeGuiScriptEventListener(this);
    }

    if(mSession != null)
    {
      mSession.removeGuiScriptEventListener(this);
    }

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler: thread finished");
    }

  }

  public synchronized void stop(boolean askForContext)
  {
    //
    // --- show parameter in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.stop");
    }

    // Ask user wether to delete the scripting context or not
    if(askForContext && mScriptInterpreter.hasEventHandlers())
    {
      Object[] options =
          {
              Language.getLanguageString("msg_Yes3", "   Yes   "),
              Language.getLanguageString("msg_No3", "    No   ")};
      // With custom options the return value is the chosen index: the second button returns 1,
      // which equals NO_OPTION; closing the dialog returns CLOSED_OPTION (-1), which falls through
      // to stopping.
      int option = JOptionPane.showOptionDialog(null, Language.getLanguageString("scr_jsi_destroyContext",
          "Do you want to destroy current scripting context?"), Language.getLanguageString("qst_scr_01", "Scripting"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

      // Answering No keeps the worker, the queues and the scripting context alive; only the window
      // is closed.
      if(option == JOptionPane.NO_OPTION)
      {
        closeScriptWindow();
        return;
      }
    }

    // close window!
    closeScriptWindow();

    // set stop-flag
    mStopRunning = true;

    // flush stack
    mScriptQueue.put(null);
    // Wakes a worker blocked in waitForWork so it re-checks the queues; after its drain,
    // mStopRunning ends its outer loop.
    notify();

  }

  // ------------------------------------------------------------------------------------------------

  public void processEventQueue()
  {
    ScriptEvent ev;
    // Runs each queued event on the calling thread until get returns null, bypassing the worker
    // and without holding this object's monitor.
    while((ev = (ScriptEvent)mEventQueue.get()) != null)
    {
      processEventNow(ev);
    }
  }

  // ------------------------------------------------------------------------------------------------

  private void init()
  {
    mScriptQueue = new GuiObjectQueue();
    mEventQueue = new GuiObjectQueue();

    // run thread as a daemon
    Thread t = new Thread(this);
    // Daemon status keeps this worker from holding the JVM open if stop is never called.
    t.setDaemon(true);
    t.start();
  }

  private void processScriptNow(String script)
  {
    //
    // --- show parameters in debug mode
    //

    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processScriptNow");
    }

    // Null and the empty marker from processScriptSync are skipped without notifying the
    // application.
    if(script != null && !"".equals(script))
    {

      //
      // --- process it asynchronously
      //

      GuiApplication.currentApplication().scriptStarted(mSession);
      String resultString = null;
      try
      {
        resultString = mScriptInterpreter.processScript(script);
      }
      finally
      {
        // The finally block reports the end even when the interpreter throws; that exception then
        // skips displayResults and propagates out of run.
        GuiApplication.currentApplication().scriptFinished(mSession);
      }

      //
      // --- show results if script window has been defined
      //

      if(mScriptWindow != null)
        mScriptWindow.displayResults(resultString);

    }
  }

  private void processEventNow(ScriptEvent ev)
  {
    if(T.race("SCRIPT"))
    {
      T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow");
    }

    // process event in javascript
    if(ev == null)
      return;

    Object[] params = ev.getParams();
    switch(ev.getId())
    {
      case kEndRequest:
      {
        // Params come from startRequest or endRequest in connection, session, window order; while
        // the server disables the connection, the event is dropped, not requeued.
        GuiConnection connection = (GuiConnection)params[0];
        GuiSessionI session = (GuiSessionI)params[1];
        GuiScriptFrameWindowI window = (GuiScriptFrameWindowI)params[2];

        // Only process requests if connection is not locked by server
        if(! connection.isDisabledByServer())
        {
          if(T.race("SCRIPT"))
          {
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow(): doEndRequest: " + session + ", " + window);
          }
          mScriptInterpreter.doEndRequest(session, window);
        }
        break;
      }
      case kStartRequest:
      {
        GuiConnection connection = (GuiConnection)params[0];
        GuiSessionI session = (GuiSessionI)params[1];
        GuiScriptFrameWindowI window = (GuiScriptFrameWindowI)params[2];

        // Only process requests if connection is not locked by server
        if(! connection.isDisabledByServer())
        {
          if(T.race("SCRIPT"))
          {
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow(): doStartRequest: " + session + ", " + window);
          }
          mScriptInterpreter.doStartRequest(session, window);
        }
        break;
      }

      case kSessionCreate:
      {
        GuiSessionI session = (GuiSessionI)params[0];
        // The connection is the session's parent container and may be null, in which case the
        // event is dropped just as for a server-disabled connection.
        GuiConnection connection = (GuiConnection)((BasicContainerI)session).getParentContainer();

        // Note: Connection might be null
        if(connection != null && ! connection.isDisabledByServer())
        {
          if(T.race("SCRIPT"))
          {
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow(): doSessionCreate: ");
          }
          mScriptInterpreter.doSessionCreate(session);
        }
        break;
      }
      case kSessionDelete:
      {
        GuiSessionI session = (GuiSessionI)params[0];
        GuiConnection connection = (GuiConnection)((BasicContainerI)session).getParentContainer();

        // Note: Connection might be null
        if(connection != null && ! connection.isDisabledByServer())
        {
          if(T.race("SCRIPT"))
          {
            T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow(): doSessionDelete: ");
          }
          mScriptInterpreter.doSessionDelete(session);
        }
        break;
      }

      case kSpyEvent:
      {
        if(T.race("SCRIPT"))
        {
          T.race("SCRIPT", "GuiJavaScriptEventHandler.processEventNow(): doSpyEvent: ");
        }
        // Spy events skip the disabled-connection check and always reach the interpreter.
        GuiSessionI session = (GuiSessionI)params[0];
        BasicComponentI component = (BasicComponentI)params[1];
        String cookie = (String)params[2];
        mScriptInterpreter.doSpyEvent(session, component, cookie);
        break;
      }

      default:
      {
        // kError or any id without a case ends here; the event is traced and discarded.
        T.raceError("GuiJavaScriptEventHandler.processEventNow unknown event.");
        break;
      }
    }
  }

  // ------------------------------------------------------------------------------------------------

  private synchronized void waitForWork()
  {
    // Called by the worker; wait releases the monitor so processScript, processEvent and stop can
    // enqueue and notify, and the loop re-checks both queues after every wake-up, ignoring
    // interrupts.
    while(mScriptQueue.isEmpty() && mEventQueue.isEmpty())
    {
      try
      {
        wait();
      }
      catch(InterruptedException exception)
      {
      }
    }
  }

}
