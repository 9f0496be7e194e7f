package com.sap.platin.r3.session;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiEventList;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiPrint;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.api.event.GuiDataMgrAction;
import com.sap.platin.r3.api.event.GuiGmuxDataAction;
import com.sap.platin.r3.api.event.GuiGmuxOkCodeAction;
import com.sap.platin.r3.api.event.GuiResizeAction;
import com.sap.platin.r3.api.event.GuiSessionAction;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.api.event.GuiTypeaheadSearchAction;
import com.sap.platin.r3.api.event.GuiWindowAction;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.event.GuiCetValueChangeEvent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.event.GuiLocalMenuScriptsEvent;
import com.sap.platin.r3.cfw.event.GuiLocalWindowEvent;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetListener;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasRunnableEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasScriptEvent;
import com.sap.platin.r3.util.GuiIMode;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.trace.T;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Root container of one session. It holds the modal windows, the iMode containers and the listener
 * lists, and routes incoming events either to local handling or to action processing.
 */
public class GuiSession extends GuiContainer
  implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI,
             GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI {

  //IMPLEMENTATION ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
  private GuiEventList          mCurrentEventList;

  private int mModusId;

  /**
   * modal windows of this session
   *
   */
  private Vector<GuiFrameWindowI> mModalWindows = null;
  
  private Vector<GuiIModeListener> mIModeListeners;
  
  private Vector<GuiLockListener> mLockListeners;
  
  private Vector<PropertyChangeListener> mPropertyChangeListeners;
  private Vector<GuiXMLListener>         mXMLListeners;
  private Vector<GuiValueSetListener>    mValueSetListeners;
  private String                         mOkCode;
  private String                         mCurrentIMode;
  private Hashtable<String, GuiIMode>       mIModeContainers;
  private boolean                        mIsSuspended = false;
  
  private Vector<GuiScriptRecorder>      mScriptRecorders     = null;
  private boolean                        mSendCreateEvent;
  private boolean                        mEventEnabled = true;
  private PersonasManager mPersonasManager = null;
  private GuiEventI                      mAfterwardEvent = null;
  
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
        (GuiSession)this);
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
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+((GuiEventI) event).getClass());
        processActionEvent((GuiActionEvent)event);
      }
      else
      // dispatch shell and session events immediately if they come outside a change
      if (     ((event instanceof GuiShellAction) ||
                (event instanceof GuiSessionAction))
          && !isChanging())
      {
        if (T.race("EVENT"))
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+((GuiEventI) event).getClass());
        processActionEvent((GuiActionEvent)event);
      }
      else
      if (!isEventQueueLocked()) 
      {
        if (T.race("EVENT"))
          T.race("EVENT", "GuiSession.guiEventOccurred(): processActionEvent "+((GuiEventI) event).getClass());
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
}
