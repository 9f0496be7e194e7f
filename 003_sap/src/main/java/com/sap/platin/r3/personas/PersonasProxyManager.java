package com.sap.platin.r3.personas;

import com.sap.components.util.PersonasGuiEventRouterI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.event.GuiCurrentControlFocus;
import com.sap.platin.r3.api.event.GuiCurrentFocus;
import com.sap.platin.r3.api.event.GuiCursorChange;
import com.sap.platin.r3.api.event.GuiVKeyAction;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiOKCodeField;
import com.sap.platin.r3.control.GuiTab;
import com.sap.platin.r3.control.GuiTabStrip;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;


/**
 * The <code>PersonasProxyManager</code> manages all proxy objects which represent one fully
 * working screen in Personas.<br>
 * It is responsible to do the following:<br>
 * <ul>
 *  <li>registering a proxy when it has gotten focus; the proxy gets synchronized</li>
 *  <li>register all tabstrips which belong to a proxy</li>
 *  <li>open all tabs which belong to a proxy</li>
 *  <li>all tabstrips gets synchronized without considering which one is interesting for the proxy</li>
 *  <li>registering an event and generate the ignored tabstrips & tabs</li>
 *  <li>the algorithm (<code>proxyUpdateAlgo</code>) generates a table which holds the dependencies
 *      between the following items:
 *      <br>- tabstrips
 *      <br>- tabs
 *      <br>- proxies
 *      <br>- events
 *      <br>This object controls the opening/closing of tabs (switching the focus also). When the table is
 *      completely processed, all tabstrips are switched back to the state before this algo.</li>
 * </ul>
 * 
 */
public class PersonasProxyManager{

  //table values
  /**
   * Type of a row in the registration table.
   */
  private enum ROW_TYPE {PROXY_UPDATE, TAB_ACTIVATION, COLLAPSIBLE_ACTIVATION, EVENT};
  
  private enum ALGOSTATE_TYPE {INITIAL, TAB_ACTIVATION, COLLAPSIBLE_ACTIVATION};
  
  // mode for reading the state of the original controls into the proxies
  public static final int ALGO_READ  = 0x0001;
  // mode for writing the state of the proxies into the original controls
  public static final int ALGO_WRITE = 0x0002;
  
  public static String kType_GuiButton = "GuiButton";
  public static String kType_GuiTab = "GuiTab";
  
  private static String kOKCodeFieldId = "wnd[0]/tbar[0]/okcd";
  
  // **********************************************************************
  // **                                                                  **
  // **                  Private instance variables                      **
  // **                                                                  **
  // **********************************************************************

  /**
   * the GuiSession it is related to
   */
  private GuiSession             mSession;

  /**
   * the owning PersonasManager
   */
  private PersonasManager        mPersonasManager;
  
  /**
   * The registration table.
   * One algo step consist of three registration tables: mRegistrationTable,
   * mCurrRegistrationtable and mRegisteredProxies.<br>
   * The mRegistrationTable has at the beginning the same values as the
   * mCurrRegistrationtable, but this more or less a original version. The values in
   * mCurrRegistrationTable are changed during the algo steps.<br>
   * When the algo needs the proxies for a update the proxy should give the mPersonasManager
   * its own list for all proxies where this method is relevant to work on it.
   * When the algo process this table it has a distinct order.
   * <ul>
   * <li>process the mCurrRegistrationTable (work only on column elements)</li>
   * <li>if it is important which proxies it has to process then take the mRegisteredProxies
   *     to know that. The mCurrRegistrationTable has to be the result of a intersect with
   *     the mRegisteredProxies table</li>
   * </ul>
   */
  private ArrayList<RegistrationRow>     mRegistrationTable;
  
  /**
   * @see mRegistrationTable
   */
  private ArrayList<RegistrationRow>     mCurrRegistrationTable;

  /**
   * All proxies which one needs synchronization related to a current user action.
   * @see mRegistrationTable
   */
  private HashMap<String, RegistrationRow>          mRegisteredProxies;
  
  /**
   * All activation objects, without the proxyupdate row entries
   * @see mRegistrationTable
   */
  private HashMap<String, RegistrationRow> mRegisteredActivations;
  
  /**
   * Result of one algo step is to make sure the widget tree in every window is
   * reduced to the state before running. This table is needed for this work.
   */
  private Stack<AlgoState> mAlgoState;
  
  /**
   * the window of the current action event.
   */
  private GuiFrameWindowI mCurrWindow;
  
  /**
   * the current ActionEvent using in this algo step.
   */
  private GuiActionEvent              mCurrActionEvent;
  
  /**
   * Synchronizing tab merge means to access the UI element of the Personas client.
   * Remember values which have anything to do with the current user action.
   */
  private String mOKCode;
  
  private HashMap<String, MergeErrorScriptResult> mOnMergeErrorScriptResults = null;

  private int    mRegistrationCounter;
  
  /**
   * Standard constructor of this class.
   * @param session the GuiSession belongs to this proxy manager
   * @param personasManager PersonasManager of the personas scenario
   */
  public PersonasProxyManager ( GuiSession session, PersonasManager personasManager ) {
  
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "new PersonasProxyManager");
    }
    mSession        = session;
    mPersonasManager = personasManager;
    
    mRegistrationTable = new ArrayList<RegistrationRow>();
    mRegisteredProxies = new HashMap<String, RegistrationRow>();
    mRegisteredActivations = new HashMap<String, RegistrationRow>();
    mAlgoState = new Stack<AlgoState>();
    
    mCurrRegistrationTable = null;
    mCurrWindow = null;
    mCurrActionEvent = null;
    mOKCode = null;
    mOnMergeErrorScriptResults = new HashMap<String, MergeErrorScriptResult>();
  }
  
  /**
   * Clean up the resources. Useful before closing the connection.
   */
  public void cleanUp() {

    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.cleanUp()");
    }
    
    mRegistrationTable.clear();
    mRegisteredProxies.clear();
    mRegisteredActivations.clear();
    mAlgoState.clear();
    
    // cleanup

    mCurrRegistrationTable = null;
    mCurrWindow = null;
    mCurrActionEvent = null;
    mOKCode = null;
    mOnMergeErrorScriptResults.clear();
  }

  /**
   * Returns the original control to a given Personas proxy.
   * @param delegate A Personas proxy.
   * @return The original control. <code>null</code> if the control could not found (e.g. in local tabs).
   */
  public BasicComponentI getOriginalControl(PersonasGuiVComponentI delegate) {
    
    BasicComponentI retVal = null;
    
    if ( delegate.getOriginalId() != null ) {
      retVal = mSession.findById(delegate.getOriginalId());
    }
    
    return retVal;
  }
  
  public ArrayList<RegistrationRow> cloneRegistrationTable() {
    
    ArrayList<RegistrationRow> cloneTable = new ArrayList<RegistrationRow>();
    // Shallow copy: the rows are shared, so priority changes made in a run also show in
    // mRegistrationTable.
    for (RegistrationRow row : mRegistrationTable) {
      cloneTable.add(row);
    }
    
    return cloneTable;
  }
  
  public Runnable proxyUpdateForRead() {
    Runnable retVal = null;
    
    if ( proxiesAvailable(ALGO_READ, null) ) {
      retVal = new Runnable() {
        public void run() {
          
          try {
            if ( T.race("PERSONAS") ) {
              T.race("PERSONAS", "\n============================== PersonasProxyManager.proxyUpdateForRead() =========================================");
            }
            if ( T.race("SCRIPT") ) {
              T.race("SCRIPT", "============================== PersonasProxyManager.proxyUpdateForRead() =========================================");
            }
            
            // Modul Notification
            mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_READ_STARTED);
            
            proxyUpdateAlgo(ALGO_READ, null);
             
            if ( T.race("PERSONAS") ) {
              T.race("PERSONAS", "============================== PersonasProxyManager.proxyUpdateForRead() finished =========================================\n");
            }
            if ( T.race("SCRIPT") ) {
              T.race("SCRIPT", "============================== PersonasProxyManager.proxyUpdateForRead() finished =========================================\n");
            }
            
            // Modul Notification
            if ( mSession.isPersonasProxyReadActive() ) {
              mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_READ_ENDED);
            }
          }
          catch (TabMergeException e) {
            T.raceError("PersonasManager.proxyUpdateForRead() unknown environment exception occured during TabMerge.", e);
          }
        }
      };
    }
    
    return retVal;
  }
  
  public Runnable proxyUpdateForWrite(final GuiActionEvent actionEvent) {
    Runnable retVal = null;
    
    if ( proxiesAvailable(ALGO_WRITE, actionEvent) ) {
      retVal = new Runnable() {
        public void run() {
          
          try {
            if ( T.race("PERSONAS") ) {
              T.race("PERSONAS", "\n============================== PersonasProxyManager.proxyUpdateForWrite() =========================================");
            }
            if ( T.race("SCRIPT") ) {
              T.race("SCRIPT", "============================== PersonasProxyManager.proxyUpdateForWrite() =========================================");
            }
            
            // Modul Notification
            mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_WRITE_STARTED);
            
            proxyUpdateAlgo(ALGO_WRITE, actionEvent);

            if ( T.race("PERSONAS") ) {
              T.race("PERSONAS", "============================== PersonasProxyManager.proxyUpdateForWrite() finished =========================================\n");
            }
            if ( T.race("SCRIPT") ) {
              T.race("SCRIPT", "============================== PersonasProxyManager.proxyUpdateForWrite() finished =========================================\n");
            }
            // Modul Notification
            if ( mSession.isPersonasProxyWriteActive() ) {
              mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_WRITE_ENDED);
            }
          }
          catch (TabMergeException e) {
            T.raceError("PersonasManager.proxyUpdateForWrite() unknown environment exception occured during TabMerge.", e);
          }
        }
      };
      
    }
    
    return retVal;
  }
  
  private void rememberOKCode() {
    
    if ( mOKCode == null ) {
      // The OK code is saved and cleared before containers are switched, so that tab or button
      // actions do not submit it. It is written back just before the event.
      GuiOKCodeField okCodeField = (GuiOKCodeField)mSession.findByIdPersonas(kOKCodeFieldId);
      if ( okCodeField != null ) {
        mOKCode = okCodeField.getText();
        okCodeField.setText(null);
      }
      else {
        T.raceError("OKCodeField not found ("+kOKCodeFieldId+")!");
      }
    }
  }
  
  private void writeBackOkCode() {
    if ( mOKCode != null ) {
      GuiOKCodeField okCodeField = (GuiOKCodeField)mSession.findById(kOKCodeFieldId);
      if ( okCodeField != null ) {
        okCodeField.setText(mOKCode);
      }
      else {
        T.raceError("OKCodeField not found ("+kOKCodeFieldId+")!");
      }
    }
  }
  
  private void deleteSavedOKCode() {
    mOKCode = null;
  }
  
  private GuiVComponentI mFocussedComponent = null;
  private GuiVComponentI mOriginalFocussedComponent = null;
  
  private void rememberFocussedComponent() {
    
    // Only the focus of the topmost modal window is remembered.
    GuiUserArea ua = (GuiUserArea)mSession.getTopMostModalWindow().getUserArea();
    if ( ua == null ) return;
     
    mFocussedComponent = ua.getR3Focus();    
  }
  
  private void resetFocussedComponent() {
    mFocussedComponent = null;
    mOriginalFocussedComponent = null;
  }
  
  private void proxyUpdateAlgo(int mode, GuiActionEvent actionEvent) throws TabMergeException {

    if ( mode == ALGO_WRITE ) {
      rememberFocussedComponent();
    }
    mOnMergeErrorScriptResults.clear();
    
    try {
      
      mCurrActionEvent = actionEvent;
      mCurrWindow = mSession.getTopMostModalWindow();
      mCurrRegistrationTable = cloneRegistrationTable();
      
      // collect all informations, needed for synchronizing all Personas proxies
      if ( actionEvent != null ) {
        registerEvent(actionEvent);
      }
      
      if ( T.race("PERSONAS_REGISTRATION") ) {
        T.race("PERSONAS_REGISTRATION", "PersonasProxyManager.proxyUpdateAlgo(): unsorted table");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
  
      sortRegistrationTable();
  
      if ( T.race("PERSONAS_REGISTRATION") ) {
        T.race("PERSONAS_REGISTRATION", "PersonasProxyManager.proxyUpdateAlgo(): sorted table");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
      
      resolveDependencies();
  
      if ( T.race("PERSONAS_REGISTRATION") ) {
        T.race("PERSONAS_REGISTRATION", "PersonasProxyManager.proxyUpdateAlgo(): resolved dependencies");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
  
      // check all proxies which needs an synchronization, to delete all proxies which are not on the screen or
      // in another modal window (depends entry)
      deleteProxiesNotOnScreenOrSatisfied(mode);
      if ( T.race("PERSONAS_REGISTRATION") ) {
        T.race("PERSONAS_REGISTRATION", "PersonasProxyManager.proxyUpdateAlgo(): deleted proxies not on screen or satisfied");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
  
      deleteUnusedDependencies();
      if ( T.race("PERSONAS_REGISTRATION") ) {
        T.race("PERSONAS_REGISTRATION", "PersonasProxyManager.proxyUpdateAlgo(): deleted dependencies.");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
      if ( !T.race("PERSONAS_REGISTRATION") && T.race("PERSONAS") ) {
        T.race("PERSONAS", "PersonasProxyManager.proxyUpdateAlgo(): Final registration table.");
        dumpRegistrationTable(mCurrRegistrationTable);
      }
  
      updateProxies(mode);
    }
    catch (TabMergeException e) {
      // if the merge conflict has stopped, undo all changes
      if ( !e.shouldRetry() ) {
        
        writeBackOkCode();
        resetFocussedComponent();
        
        // reset the state of the Personas Run-Modes stack
        mSession.resetPersonasRunModesToNormal(mCurrWindow.getName());
        
        // unlock the blocked client
        mSession.unlockGuiForUser();

        mSession.dumpPersonasRunModesStack();
      }
      
      T.raceError("TabMerge Error occurred!", e);
    }
    finally {
      mCurrRegistrationTable = null;
      mCurrWindow = null;
      mCurrActionEvent = null;
      deleteSavedOKCode ();
    }
  }
  
  private void updateProxies(int mode) throws TabMergeException {
    
    rememberOKCode();
    
    // the initial state
    pushState(ALGOSTATE_TYPE.INITIAL, null, null, false);
    mRegistrationCounter = 0;
    // The table can grow or shrink during the loop only through recursion, so the size is read
    // again on every pass.
    while ( mCurrRegistrationTable != null && mRegistrationCounter < mCurrRegistrationTable.size() ) {
      
      RegistrationRow currRegistration = mCurrRegistrationTable.get(mRegistrationCounter);
      
      // remove elements from the algostate stack, where no dependendies are available any more
      while ( (currRegistration.mDepends == null && mAlgoState.peek().mId != null) ||
              (currRegistration.mDepends != null && !currRegistration.mDepends.equals(mAlgoState.peek().mId)) ) {
        
        popState(mode);
      }
      
      // activate a container for the current row
      if ( currRegistration.mActivationId != null && !mAlgoState.peek().mCurrSelectedTab.equals(currRegistration.mActivationId) ) {
        activateGuiTab(mode, currRegistration.mActivationId);
        // Remember the new selection so that later rows in the same tab strip do not select the
        // same tab again. popState restores mOrigSelectedTab, not this value.
        mAlgoState.peek ().mCurrSelectedTab = currRegistration.mActivationId;
      }
      
      if ( currRegistration.mType == ROW_TYPE.PROXY_UPDATE ) {
        GuiVComponentI proxy = mPersonasManager.getPersonasControl(currRegistration.mId);
        if ( proxy != null ) {
          updateProxy(proxy, mode);
        }
        else {
          T.raceError("PersonasProxyManager.updateProxies(). Proxy not registered for id: "+ currRegistration.mId);
        }
      }
      //remember tab as intermediate state for algo return
      else if ( currRegistration.mType == ROW_TYPE.TAB_ACTIVATION ) {
        pushState(ALGOSTATE_TYPE.TAB_ACTIVATION, currRegistration.mId, null, false);
      }
      //remeber collapsible button as intermediate state
      else if ( currRegistration.mType == ROW_TYPE.COLLAPSIBLE_ACTIVATION ) {
        
        // if the collapsible button is open mark these intervall in the algostate to close the button
        // when the state has reached
        if ( mSession.findById(currRegistration.mOriginalId) == null ) {
          pushState(ALGOSTATE_TYPE.COLLAPSIBLE_ACTIVATION, currRegistration.mId, currRegistration.mOriginalId, true);
          activateCollapsibleButton(mode, currRegistration.mId, currRegistration.mOriginalId, true);
        }
        else {
          pushState(ALGOSTATE_TYPE.COLLAPSIBLE_ACTIVATION, currRegistration.mId, currRegistration.mOriginalId, false);
        }
      }
      else if ( currRegistration.mType == ROW_TYPE.EVENT ) {
        
        if ( currRegistration.mOriginalId != null ) {
          
          GuiVComponentI originalControl = (GuiVComponentI)mSession.findById(currRegistration.mOriginalId);
          
          if ( originalControl instanceof PersonasGuiEventRouterI ) {
            PersonasGuiEventRouterI eventRouterControl = (PersonasGuiEventRouterI)originalControl;
            // The event router replaces the event with one that is valid for the original control
            // of the proxy.
            GuiVComponentI proxy = mPersonasManager.getPersonasControl(currRegistration.mId);
            mCurrActionEvent = eventRouterControl.swapActionEventToValid (mCurrActionEvent,
                                                                          proxy);
          }
          else if ( originalControl != null ) {
            mCurrActionEvent.setEventSource(originalControl);
          }
        }
        else {
          // of the last item on the table is the event, all tabstrips and tabs stuff on
          // the stack can be reset
          
          RegistrationRow beforeEventRow = (mRegistrationCounter > 0) ? mCurrRegistrationTable.get(mRegistrationCounter - 1) : null;
          
          if ( beforeEventRow == null || !Objects.equals(beforeEventRow.mActivationId,
                                                         currRegistration.mActivationId) ) {
            
            // The event is the first row or has an activation id different from the preceding row, so
            // every switched container is restored, including the INITIAL state, before the event is
            // fired. After that the stack is empty, and any row following would fail in peek().
            while ( !mAlgoState.isEmpty() ) {
              popState(mode);
            } 
          }
        }
        
        // Wait for a running session update before the OK code is put back and the event is fired,
        // and again afterwards so that the next row starts from a settled tree.
        checkToken();
        
        writeBackOkCode();
        if ( mode == ALGO_WRITE ) {
          
          GuiValueChangeEvent changeEv = null;

          // Set only by updateProxy in write mode, when the proxy that had focus was written. The
          // focus is moved to the original control together with the event.
          if ( mOriginalFocussedComponent != null ) {

            GuiVComponentI tempFocussedComponent = mOriginalFocussedComponent;
            resetFocussedComponent();

            // The focus is transferred only if the original control is still in the session tree
            // after the containers were restored.
            if ( tempFocussedComponent.getScriptingID() != null &&
                 mSession.findById(tempFocussedComponent.getScriptingID()) != null ) {

              if ( tempFocussedComponent instanceof PersonasGuiEventRouterI ) {
                BasicComponentI shell = mSession.findById(((PersonasGuiEventRouterI)tempFocussedComponent).getShellId());
                
                // In Personas one can focus anything, but in R/3 the native control has to have the focus.
                // Because of that we'll set the best matching one.
                if ( shell != null ) {
                  int shellId = ((GuiShell)shell).getShellId(); 
                  changeEv = new GuiCurrentControlFocus(mSession, shellId);
                }
              }
              // .. else: the component should have a scripting event for focussing - this one will be processed.
              else {
                changeEv = new GuiCurrentFocus(tempFocussedComponent);
              }
            }
          }
          
          mSession.processActionEventImpl(mCurrActionEvent, changeEv);
        }
        checkToken();
        
        // check that no error has occurred up to here
        try {
          // This block runs only for EVENT rows, so the condition is never true and checkForError
          // is never called from here.
          if ( currRegistration.mType != ROW_TYPE.EVENT ) {
            checkForError(mode, ALGOSTATE_TYPE.INITIAL, null, false);
          }
        } 
        catch (TabMergeException tmEx) {
          // recover from merge error
          if ( tmEx.shouldRetry() ) {
            // Retrying restarts the whole table from row 0 with a new INITIAL state and resets
            // mRegistrationCounter. When the recursion returns, the outer loop goes on with the
            // counter the inner run left behind.
            updateProxies(mode);
          }
          // don't recover, the algo has reached its final state
          else {
            throw tmEx;
          }
        }
      }
      
      mRegistrationCounter++;
    }
    
    // leave the algo with only the initial state in the statestack
    while ( !mAlgoState.isEmpty() ) { 
      popState(mode);
    }
  }
  
  private void pushState(ALGOSTATE_TYPE mode, String id, String testId, boolean mark) {
    
    AlgoState state = null;
    
    // use a switch instead of a class tree
    switch ( mode ) {
      case INITIAL:
        state = new AlgoState(mode, null, null, null, false);
        break;
      case TAB_ACTIVATION : {
        GuiTabStrip tabStrip = (GuiTabStrip)mSession.findById(id);
        // A tab strip that cannot be found records "" as its original tab. Restoring it later
        // makes activateGuiTab log that it cannot find the container.
        String origSelectedTab = (tabStrip == null) ? "" : ((GuiTab)tabStrip.getSelectedTab()).getPersonasId ();
        state = new AlgoState(mode, id, origSelectedTab, origSelectedTab, false);
        break;
      }
      case COLLAPSIBLE_ACTIVATION:
        state = new AlgoState(mode, id, testId, null, mark);
        break;
      default:
    }
    
    mAlgoState.push(state);
    
    // debug
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.pushState()");
      dumpAlgoState();
    }
  }
  
  /**
   * Recover all algo state objects which one has to recover. Technically this means to
   * switch to the whole state of all windows is the same as it was before running the
   * algo.
   */
  private void popState(int mode) throws TabMergeException {
    
    // Only tab and marked collapsible states need restoring. INITIAL and unmarked collapsible
    // states are just removed. This throws EmptyStackException when the stack is empty, so callers
    // check isEmpty or rely on the INITIAL state being at the bottom.
    switch ( mAlgoState.peek().mMode ) {
      
      case TAB_ACTIVATION:
        activateGuiTab(mode, mAlgoState.peek().mOrigSelectedTab);
        break;
      case COLLAPSIBLE_ACTIVATION:
        if ( mAlgoState.peek().mMark ) {
          // For collapsible states mOrigSelectedTab holds the test id, not a tab. Closing is
          // checked by expecting that id to disappear.
          activateCollapsibleButton(mode, mAlgoState.peek().mId, mAlgoState.peek ().mOrigSelectedTab, false);
        }
    }
    
    mAlgoState.pop();
    
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.popState()");
      dumpAlgoState();
    }
  }
  
  private void dumpAlgoState() {
    
    System.err.println("==================== ALGO STATE ======================");
    
    Iterator<AlgoState> iter = mAlgoState.iterator();
    
    String stackString = null;
    while ( iter.hasNext() ) {
      if ( stackString == null ) {
        stackString = iter.next().toString();
      }
      else {
        // The stack's iterator goes from bottom to top, so prepending gives the top of the stack
        // as the first printed line.
        stackString = iter.next() + "\n" + stackString;
      }
    }
    
    System.err.println(stackString);
    System.err.println("======================================================");
  }
  
  
  /**
   * Registers a table about all proxy informations which are needed to synchronize this
   * proxy with its correlated original control.
   * @param proxy The proxy to register.
   */
  public void registerProxy(GuiVComponentI proxy) {
    
    // proxy.getId() is called for tracing before the null check below. With tracing on, a null
    // proxy throws NullPointerException instead of being logged.
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.registerProxy(): " + proxy.getId());
    }
    
    if ( T.race("PERSONASLIFETIME") ) {
      T.race("PERSONASLIFETIME", "PersonasProxyManager.registerProxy(): " + proxy.getId());
    }
    
    if ( proxy == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): proxy is null!");
      return;
    }
    
    // if there is a new proxy without entry in mRegisteredProxies there is also a new row in the
    // mRegistrationTable to create, this table is the mCurrRegistrationtable.
    
    PersonasGuiVComponentI delegate = (PersonasGuiVComponentI)proxy.getBasicPersonasDelegate();
    
    if ( delegate == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): delegate is null!");
      return;
    }
    
    if ( delegate.getId() == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): proxy has NO id: Proxy id is: " + proxy.getPersonasId());
      return;
    }
    
    if ( delegate.getOriginalId() == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): proxy has NO originalId: Proxy id is: " + proxy.getPersonasId());
      return;
    }

    // A proxy that lies directly in the screen gets a row without dependency. Such a row is
    // updated without switching any container.
    if ( delegate.getOriginalActivationId() == null ) {
      registerProxy(delegate.getId(), delegate.getOriginalId(), null, mRegistrationTable);
      return;
    }
    
    ProxyActivationObject lastActivation = null;
    
    boolean proxyRegistered = false;
    // The activation list is walked from its last element to its first. Each entry gets its
    // neighbours: the entry after it is its child (last), the entry before it is its parent
    // (next). The proxy row itself depends on the last entry, which is the innermost container.
    ArrayList<ProxyActivationObject> activationArray = delegate.getOriginalActivationId();

    if ( activationArray.size () > 0 ) {
      for ( int i = activationArray.size() - 1 ; i >= 0 ; i-- ) {
        
        ProxyActivationObject currActivation = activationArray.get(i);
        
        if ( !proxyRegistered ) {
          registerProxy(delegate.getId(), delegate.getOriginalId(), currActivation, mRegistrationTable);
          proxyRegistered = true;
        }
        
        ProxyActivationObject nextActivation = (i - 1 >= 0) ? activationArray.get(i - 1) : null;
        
        registerActivation(lastActivation, currActivation, nextActivation, delegate.getOriginalId(), false, mRegistrationTable);
        lastActivation = currActivation;
      }
    }
    else {
      registerProxy(delegate.getId(), delegate.getOriginalId(), null, mRegistrationTable);
    }
  }
  
  /**
   * Does the same as registering a proxy (see <code>registerProxy</code>) but it also normalizes
   * the tabstrips and bring the current tab to setup the original widget tab state.
   * Also it adds a special row which represents the event to be fired.
   * This table is the mCurrRegistrationtable.<br>
   * The position of the event row depends where there are differences between the activation
   * containers between the two GUI elements a new proxy has to be generated for.
   */
  public void registerEvent( GuiActionEvent actionEvent ) {
    
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.registerEvent(): " + actionEvent);
    }
    
    // get event source
    BasicComponentI eventSource = actionEvent.getEventSource();
    if ( eventSource == null ) {
      T.raceError("PersonasProxyManager.registerEvent() event source is null");
      return;
    }
    
    // A virtual key acts on the focused field, not on the event source. So the event is placed
    // behind the containers of the focused proxy, which makes its tab active when the event is
    // fired. This block always returns, even when the event source is a proxy.
    if ( (actionEvent instanceof GuiVKeyAction) && mFocussedComponent != null && mFocussedComponent.isPersonasProxy() ) {
      mFocussedComponent.proxyForceUpdate(); // needed to attach the original component to the focus component
      
      boolean shouldSwitchTabToFocussedOriginalComponent = true;
      
      if (shouldSwitchTabToFocussedOriginalComponent) {
        PersonasGuiVComponentI delegate = (PersonasGuiVComponentI)mFocussedComponent.getBasicPersonasDelegate();
        if (delegate != null) {
          
          if ( delegate.getOriginalActivationId() != null ) {
   
            ProxyActivationObject lastActivation = null;
            boolean eventRegistered = false;
            ArrayList<ProxyActivationObject> activationArray = delegate.getOriginalActivationId();
   
            for ( int i = activationArray.size() - 1 ; i >= 0 ; i-- ) {
              
              ProxyActivationObject currActivation = activationArray.get(i);
              
              if ( !eventRegistered ) {
                // Event rows never carry a proxy id here, so the later EVENT step keeps the event
                // source unchanged (mOriginalId is null).
                registerEvent(null, null, currActivation, mCurrRegistrationTable);
                eventRegistered = true;
              }
              
              ProxyActivationObject nextActivation = (i - 1 >= 0) ? activationArray.get(i - 1) : null;
              
              registerActivation(lastActivation, currActivation, nextActivation, null, true, mCurrRegistrationTable);
              lastActivation = currActivation;
            }
          }
          else {
            registerEvent(null, null, null, mCurrRegistrationTable);
          }
        }
        else {
          registerEvent(null, null, null, mCurrRegistrationTable);
        }
      }
      return;
    }
    
    // Events on non-proxy controls still need an event row, so the event is fired after all
    // proxies are written. Without activation it sorts with the rows that have no dependency.
    if ( !(eventSource instanceof GuiVComponentI) ) {
      registerEvent(null, null, null, mCurrRegistrationTable);
      return;
    }
    
    GuiVComponentI control = (GuiVComponentI)eventSource;
    if ( !control.isPersonasProxy() ) {
      registerEvent(null, null, null, mCurrRegistrationTable);
      return;
    }
    // proxyForceUpdate is called before the delegate is read. The comment on this line gives the
    // reason.
    control.proxyForceUpdate(); // needed to attach the original component to the focus component
    
    // get Personas delegate
    PersonasGuiVComponentI delegate = (PersonasGuiVComponentI)control.getBasicPersonasDelegate();
    if ( delegate == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): delegate is null!");
      return;
    }
    
    if ( delegate.getId() == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): proxy has NO id: Proxy id is: " + control.getPersonasId());
      return;
    }
    
    if ( delegate.getOriginalId() == null ) {
      T.raceError("PersonasProxyManager.registerProxy(): proxy has NO originalId: Proxy id is: " + control.getPersonasId());
      return;
    }
    
    if ( delegate.getOriginalActivationId() == null ) {
      registerEvent(delegate.getId(), delegate.getOriginalId(), null, mCurrRegistrationTable);
      return;
    }
    
    ProxyActivationObject lastActivation = null;
    
    boolean eventRegistered = false;
    ArrayList<ProxyActivationObject> activationArray = delegate.getOriginalActivationId();
    
    for ( int i = activationArray.size() - 1 ; i >= 0 ; i-- ) {
      
      ProxyActivationObject currActivation = activationArray.get(i);
      
      if ( !eventRegistered ) {
        registerEvent(delegate.getId(), delegate.getOriginalId(), currActivation, mCurrRegistrationTable);
        eventRegistered = true;
      }
      
      ProxyActivationObject nextActivation = (i - 1 >= 0) ? activationArray.get(i - 1) : null;
      
      registerActivation(lastActivation, currActivation, nextActivation, delegate.getOriginalId(), true, mCurrRegistrationTable);
      lastActivation = currActivation;
    }
  }
  
  /**
   * Because in the process of generating the values on proxies from the backend,
   * the backend has to make sure all values in the original control are the same
   * as in the correlated proxies if they are focused.
   * 
   * @param valueChangeEvent
   */
  public void processValueChangeEvent(GuiValueChangeEvent valueChangeEvent) {
    // A non-proxy event source is cast here too. It is assumed that only proxies route value
    // changes here, since getBasicPersonasDelegate is cast without a check.
    GuiVComponentI proxy = (GuiVComponentI)valueChangeEvent.getEventSource();
    
    if ( proxy != null ) {
      
      // Only focus and cursor changes are passed to the original control. Other value changes just
      // refresh the proxy.
      if ( (valueChangeEvent instanceof GuiCurrentFocus) ||
           (valueChangeEvent instanceof GuiCursorChange) ) {
        
        BasicComponentI comp = getOriginalControl((PersonasGuiVComponentI)proxy.getBasicPersonasDelegate());
        if ( comp != null ) {
          valueChangeEvent.setEventSource(comp);
          mSession.guiEventOccurred(valueChangeEvent);
        }
      }
      
      proxy.proxyForceUpdate();
    }
  }
  
  /**
   * Sorts the table by these terms, prioritized rows are moved behind:
   * 1. <code>null</code> sign - increase
   * 2. depends - increase
   * 3. activation id - increase
   */
  private void sortRegistrationTable() {
    
    Collections.sort(mCurrRegistrationTable, new Comparator<RegistrationRow>() {
      public int compare(RegistrationRow a, RegistrationRow b) {                
                
        int retVal = 0;

        if ( a.mDepends == null && b.mDepends == null ) {
          
          // Rows with no dependency form one group, and inside it the result depends only on a's
          // priority. A prioritized row sorts behind, every other row sorts in front. The
          // comparator is not symmetric here, since compare(a,b) and compare(b,a) can both return
          // -1. The final order of these rows can therefore depend on the sort implementation and
          // the input order.
          if ( a.mPriority ) return 1;
          else return -1;
        }
        else if ( a.mDepends == null ) {
          
          return -1;
        }
        else if ( b.mDepends == null ) {
          
          return 1;
        }
        else {
          
          retVal = a.mDepends.compareTo(b.mDepends);
          
          // Only exact -1 or 1 from String.compareTo is tested here, but compareTo may return any
          // negative or positive value. A prioritized row therefore moves behind a row with a
          // smaller dependency only when the two strings differ by one in their first differing
          // char, or when one is a prefix shorter by one.
          if ( retVal == -1 && b.mPriority )
            return 1;
          else if ( retVal == 1 && a.mPriority )
            return -1;
        }
        
        // Equal dependencies: the prioritized row goes behind, a row without activation id goes in
        // front, otherwise the activation ids decide. For example, rows depending on "T1" with
        // activation ids "T12" and "T11" order as T11, T12, so each tab is selected at most once
        // while running through the group.
        if ( retVal == 0 ) {
          
          if ( a.mPriority )
            return 1;
          else if ( b.mPriority )
            return -1;
          else if ( a.mActivationId == null )
            return -1;
          else if ( b.mActivationId == null )
            return 1;
          else
            return a.mActivationId.compareTo(b.mActivationId);
        }
        else {
          
          return retVal;
        }
      }
    });
  }
  
  /**
   * Methods moves the registration rows in the correct order to
   * guarantee the correct activation of the elements.
   */
  private void resolveDependencies() {
    
    // move tabs if a tab has another child tab, for example 1 contains 2 contains 3 contains 4
    for ( int i = 0 ; i < mCurrRegistrationTable.size() ; i++ ) {
      
      // Only container rows can be the target of a dependency, so proxy and event rows are skipped
      // as sources.
      if ( mCurrRegistrationTable.get(i).mType == ROW_TYPE.PROXY_UPDATE || mCurrRegistrationTable.get(i).mType == ROW_TYPE.EVENT ) continue;

      String id = mCurrRegistrationTable.get(i).mId;
      
      // search for moving elements
      if ( i + 1 < mCurrRegistrationTable.size() ) {
        for ( int j = i + 1 ; j < mCurrRegistrationTable.size () ; j++ ) {
          
          String depends = mCurrRegistrationTable.get(j).mDepends;
          
          if ( id.equals(depends) ) {
            
            // move all elements which don't have the same source than the current element and which stands
            // between j and i.
            for ( int slot = i + 1 ; slot < mCurrRegistrationTable.size() ; slot++ ) {
              if ( !depends.equals(mCurrRegistrationTable.get(slot).mDepends) ) {
                Collections.swap(mCurrRegistrationTable, slot, j);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Method deletes tabs and tabstrips which are not used any more.
   * In the resulting table all remaining tabs and tabstrips have proxies (on the top of the table)
   * which has direct or indirect dependencies to these elements.
   * In other words, in the resulting table we need all tabs and tabstrips to generate the
   * correct values for the proxies.
   */
  private void deleteUnusedDependencies() {
    
    // Working from the bottom, a container is kept only if a kept row further down depends on it.
    // Reversing lets one pass carry dependencies up through nested containers. For example, with
    // P11 depending on T1 and T1 on C1, T1 and then C1 are kept. Dropping P21 and P22 leaves T2
    // without a dependent row, so T2 is removed.
    Collections.reverse(mCurrRegistrationTable);
    
    HashSet<String> tempSet = new HashSet<String>();
    
    Iterator<RegistrationRow> iterator = mCurrRegistrationTable.iterator();
    while ( iterator.hasNext() ) {
      RegistrationRow currRow = iterator.next();
      
      switch ( currRow.mType ) {
        // collect the dependencies between all proxies and/or events
        case PROXY_UPDATE:
        case EVENT:
          if ( currRow.mDepends != null ) {
            tempSet.add(currRow.mDepends);
          }
          break;
        case TAB_ACTIVATION:
        case COLLAPSIBLE_ACTIVATION:
          if ( tempSet.contains(currRow.mId) ) {
            if ( currRow.mDepends != null ) {
              tempSet.add(currRow.mDepends);
            }
          }
          else {
            iterator.remove();
          }
          break;
      }
    }
    
    // Restores the original order after filtering.
    Collections.reverse(mCurrRegistrationTable);
  }
  
  /**
   * Method loops over the all registered proxies, those one which are in different modals
   * will be deleted from the registration table.
   * After that third case will be checked: are all needed values set in the back-end elements?
   * If not, delete the proxy from the registration table.
   */
  private void deleteProxiesNotOnScreenOrSatisfied(int mode) {
    
    // Rows are removed only from the current copy. mRegisteredProxies and mRegistrationTable keep
    // every proxy for later runs.
    Iterator<Map.Entry<String, RegistrationRow>> entries = mRegisteredProxies.entrySet().iterator();
    
    while ( entries.hasNext() ) {
      
      Map.Entry<String, RegistrationRow> currEntry = entries.next();
      // getPersonasControl may return null for a proxy that has died (proxiesAvailable checks for
      // this), so such a proxy is removed like one without a parent.
      GuiVComponentI currProxy = mPersonasManager.getPersonasControl(currEntry.getKey());
      
      // check if proxy exists on modals already (should never happen? but the proxy could have been deleted from demodal)
      if ( currProxy == null || currProxy.getParent() == null ) {
        mCurrRegistrationTable.remove(currEntry.getValue());
        continue;
      }

      // check if the proxy is only visible in another modal window (Greyzone effect)
      GuiParentInfo info = (GuiParentInfo)currProxy.getParentInfo();
      // Compared by reference: a proxy whose window is covered by a modal window cannot be
      // synchronized in this run.
      if ( info.getFrameWindowRoot() != info.getSessionRoot().getTopMostModalWindow() ) {
        mCurrRegistrationTable.remove(currEntry.getValue());
        continue;
      }
      
      // check if each proxy has the attribute: needsUpdate == true
      if ( mode == ALGO_READ ? !currProxy.proxyNeedsUpdate() : !currProxy.isProxyDirty() ) {
        mCurrRegistrationTable.remove(currEntry.getValue());
        continue;
      }
    }
  }

  
  /**
   * Generates an entry in the registration table.<br>
   * Assumption: There is always an activation row available related to the event.
   * @param proxyId (can be null)
   * @param originalId (could be null)
   * @param activation if <code>null</code> this can also be <code>null</code>.
   * @param table Real table, not a backup.
   */
  private void registerEvent(String proxyId, String originalId, ProxyActivationObject activation, ArrayList<RegistrationRow> table) {
  

    if ( activation != null ) {
      // For a tab, the row depends on the tab strip (the parent) and needs the tab itself
      // activated. For a collapsible button, the button id is the dependency and there is no
      // activation id.
      String depends = (activation.getType().equals(kType_GuiTab)) ? activation.getParent() : activation.getId();
      String activationId = (activation.getType().equals(kType_GuiTab)) ? activation.getId() : null;
      
      RegistrationRow row = new RegistrationRow(ROW_TYPE.EVENT, proxyId, depends, activationId, originalId);
      // Priority sorts the event behind all rows of its group, so every proxy in the same
      // container is written before the event is fired.
      row.mPriority = true;
      table.add(row);
    }
    else {
      RegistrationRow row = new RegistrationRow(ROW_TYPE.EVENT, proxyId, null, null, originalId);
      row.mPriority = true;
      table.add(row);
    }
  }
  
  
  /**
   * Generates an entry in the registration table.
   * @param proxyId (can be null)
   * @param originalId (could be null)
   * @param activation if <code>null</code> this can also be <code>null</code>.
   * @param table Real table, not a backup.
   */
  private void registerProxy(String proxyId, String originalId, ProxyActivationObject activation, ArrayList<RegistrationRow> table) {
  
    RegistrationRow row = null;
    if ( activation != null && activation.getType() != null ) {
      String depends = (activation.getType().equals(kType_GuiTab)) ? activation.getParent() : activation.getId();
      String activationId = (activation.getType().equals(kType_GuiTab)) ? activation.getId() : null;
      
      row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, proxyId, depends, activationId, originalId);
    }
    else {
      row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, proxyId, null, null, originalId);
    }
    
    // add the proxy only if it does not already exist in mRegisteredProxies
    if ( !mRegisteredProxies.containsKey(proxyId) ) {
      mRegisteredProxies.put(proxyId, row);
      table.add(row);
    }
  }
  
  /**
   * Selects if a tabstrip or a collapsible button has to be stored in the
   * table.
   * @param lastActivation child of id.
   * @param currActivation id
   * @param nextActivation parent of id
   * @param proxyOriginalId originalId of the proxy
   * @param priority <code>true</code> if the method caller is a event.
   * @param table Real table, not a backup.
   */
  private void registerActivation(ProxyActivationObject lastActivation,
                                  ProxyActivationObject currActivation,
                                  ProxyActivationObject nextActivation,
                                  String proxyOriginalId,
                                  boolean priority,
                                  ArrayList<RegistrationRow> table) {
    
    // register a GuiTab -> GuiTabStrip sub table, in front of this GuiTab should stay a
    // GuiButton (collapsible button) or a GuiTab, in both cases register more informations
    // about it.
    if ( currActivation.getType() != null ) {
      if (currActivation.getType().equals(kType_GuiTab)) {
        registerTabActivation(lastActivation, currActivation, nextActivation, priority, table);
      }
      else {
        registerCollapsibleButtonActivation(lastActivation, currActivation, nextActivation, proxyOriginalId, priority, table);
      }
    }
  }
 
  /**
   * Generates a entry in the registration table if a GuiTab/GuiTabStrip is available
   * between a proxy and the original control, this entry represents the switch of the
   * selection of the tab related to the tabstrip.
   * @param lastActivation LastActivation object.
   * @param currActivation CurrActivation object.
   * @param nextActivation NextActivation object.
   * @param priority <code>true</code> if the method caller is a event.
   * @param table Real table, not a backup.
   */
  private void registerTabActivation(ProxyActivationObject lastActivation,
                                     ProxyActivationObject currActivation,
                                     ProxyActivationObject nextActivation,
                                     boolean priority,
                                     ArrayList<RegistrationRow> table) {
    
    String depends = null;
    String activationId = null;
    // A tab activation registers its tab strip: the row id is the parent strip, and tabs are
    // selected through the rows' activation ids.
    String id = currActivation.getParent();

    // get two objects which store the GuiTab -> GuiTabStrip Hierarchy
    if ( !mRegisteredActivations.containsKey(id) ) {

      if ( nextActivation != null ) {
        depends = (nextActivation.getType().equals(kType_GuiTab)) ? nextActivation.getParent() : nextActivation.getId();
        activationId = (nextActivation.getType().equals(kType_GuiTab)) ? nextActivation.getId() : null;
      }
      
      RegistrationRow row = new RegistrationRow(ROW_TYPE.TAB_ACTIVATION, id, depends, activationId, null);
      row.mPriority = priority;
      table.add(row);
      mRegisteredActivations.put(id, row);
    }
    else if ( priority ) {
      mRegisteredActivations.get(id).mPriority = true;
    }
  }
  
  /**
   * Generates a entry in the registration table if a GuiButton is available between a proxy
   * and the original control.
   * The entry is needed to expand/collapse a collapsible button (a special kind of button which
   * has the functionality of a expandable pannel.).
   * @param lastActivation Child of id.
   * @param currActivation the current activation container.
   * @param nextActivation parent of id
   * @param priority <code>true</code> if the method caller is a event.
   * @param table Real table, not a backup.
   */
  private void registerCollapsibleButtonActivation(ProxyActivationObject lastActivation,
                                                   ProxyActivationObject currActivation,
                                                   ProxyActivationObject nextActivation,
                                                   String proxyOriginalId,
                                                   boolean priority,
                                                   ArrayList<RegistrationRow> table) {
    
    String depends = null;
    String activationId = null;
    String id = currActivation.getId();
    
    if ( !mRegisteredActivations.containsKey(id) ) {
      
      if ( nextActivation != null ) {
        depends = (nextActivation.getType().equals(kType_GuiTab)) ? nextActivation.getParent() : nextActivation.getId();
        activationId = (nextActivation.getType().equals(kType_GuiTab)) ? nextActivation.getId() : null;
      }
      
      String originalId = null;
      // The test id for the button is the next inner container, or the proxy's original control
      // for the innermost button. Its presence in the session tree shows that the button is
      // expanded.
      if ( lastActivation == null ) {
        originalId = proxyOriginalId;
      }
      else {
        originalId = (lastActivation.getType().equals(kType_GuiTab)) ? lastActivation.getParent() : lastActivation.getId();
      }
      
      RegistrationRow row = new RegistrationRow(ROW_TYPE.COLLAPSIBLE_ACTIVATION, id, depends, activationId, originalId);
      row.mPriority = priority;
      table.add(row);
      mRegisteredActivations.put(id, row);
    }
    else if ( priority ) {
      mRegisteredActivations.get(id).mPriority = true;
    }
  }

  
  /**
   * Synchronizes the proxy with its original control, depending on the mode.
   * @param currProxy the proxy to process
   * @param mode mode we are running in
   */
  private void updateProxy(GuiVComponentI currProxy, int mode) {
    
    if ( T.race("PERSONAS") ) {
      
      String modeString = (mode == ALGO_READ) ? "read" : "write";
      T.race("PERSONAS", "      -> update proxy (" + modeString + "): " + currProxy.getClass().getName() + ", id: " + currProxy.getPersonasId());
    }
    
    switch ( mode ) {
      
      case ALGO_READ:
        
        currProxy.getProxyStateFromOriginalControl(mPersonasManager);
        
        if ( currProxy instanceof GuiVContainer && ((GuiVContainer)currProxy).needsPersonasLazyProxies() ) {
          createLazyProxies(mPersonasManager, (GuiVContainer)currProxy);
        }
        
        // debug
        if ( T.race("PERSONAS") ) {
          T.race("PERSONAS", "         -> call setupComponent on proxy: " + currProxy.getClass().getName() + ", id: " + currProxy.getPersonasId());
        }
        
        try {
          // invokeAndWait blocks until the EDT has run each step, so endComponentUpdate finishes
          // before setupComponent starts and both finish before the next row switches containers.
          // An interrupt is logged and the interrupt flag is set again.
          SwingUtilities.invokeAndWait(
            mSession.new EndComponentUpdater(currProxy));
          
          SwingUtilities.invokeAndWait(
              mSession.new SetupComponentInvoker(currProxy));
        }
        catch ( InvocationTargetException e ) {
          T.raceError("InvocationTargetException: ", e);
        }
        catch ( InterruptedException e ) {
          T.raceError("InterruptedException: ", e);
          Thread.currentThread().interrupt();
        }
        break;
      case ALGO_WRITE: {
        currProxy.setProxyStateToOriginalControl(mPersonasManager);
        // Remembers the original of the focused proxy once it has been written. The EVENT step
        // then moves the R/3 focus there.
        if ( mFocussedComponent != null && mFocussedComponent.isPersonasProxy() && (currProxy == mFocussedComponent) ) {
          BasicComponentI originalControl = getOriginalControl((PersonasGuiVComponentI)mFocussedComponent.getBasicPersonasDelegate());
          if ( originalControl != null ) {
            mOriginalFocussedComponent = (GuiVComponentI)originalControl;
          }
        }
      }
    }
  }

  /**
   * Opens a tab in the related tabstrip.
   * Wait till the async process for this work is mostly blocked till it is 100% possible to
   * get the current selected tab.
   * @param mode mode we are running in
   * @param activationId id of the activation id to open.
   */
  
  private void activateGuiTab(int mode, String activationId) throws TabMergeException {
    
    Object control = mSession.findById(activationId);
    
    if ( control != null ) {
      if ( control instanceof GuiTab ) {
        
        GuiTab currTab = (GuiTab)control;
        
        // select tab except when it is a local tab
        if ( !currTab.isLocalTab() ) {
          
          checkToken();
          
          if ( T.race("PERSONAS") ) {
            T.race("PERSONAS", "PersonasProxyManager.activateGuiTab(): select GuiTab: " + activationId);
          }
          
          currTab.select();
       
          checkToken();
          
          // wait for the backend to synch the over the frontend triggered data
          waitForEventProcessing ();
        }
         
        // security check
        try {
          checkForError(mode, ALGOSTATE_TYPE.TAB_ACTIVATION, activationId, false);
        }
        catch (TabMergeException tmEx) {
          // recover from merge error
          if ( tmEx.shouldRetry() ) {
            // A retry runs the whole selection again, and it recurses with no limit apart from the
            // onMergeError script count and popup waits.
            activateGuiTab(mode, activationId);
          }
          // don't recover, the algo has reached its final state
          else {
            throw tmEx;
          }
        }
      }
    }
    else {
      T.raceError("PersonasProxyManager.activateGuiTab(): can't find container for id: " + activationId);
    }
  }
  
  /**
   * Opens/closes a CollapsibleButton in the related container by pressing it.
   * @param mode mode we are running in
   * @param activationId the activation container.
   * @param testId the id to test on the existence of it on the open/closing button.
   * @param open <code>true</code> to open, <code>false</code> to close the button.
   */
  private void activateCollapsibleButton(int mode, String activationId, String testId, boolean open) throws TabMergeException {
    
    Object control = mSession.findById(activationId);
    
    if ( control != null ) {
      
      if ( control instanceof GuiButton ) {
        
        GuiButton currButton = (GuiButton)control;
        
        checkToken();
        
        if ( T.race("PERSONAS") ) {
          T.race("PERSONAS", "PersonasProxyManager.activateCollapsibleButton(): press GuiButton: " + activationId);
        }
        
        currButton.press();

        checkToken();
      }
    }
    else {
      T.raceError("PersonasProxyManager.activateCollapsibleButton(): can't find container for id: " + activationId);
    }
    
    // security check, recover if necessary
    try {
      // Runs even when the button cannot be found or is not a GuiButton. The check then decides
      // from the test id alone.
      checkForError(mode, ALGOSTATE_TYPE.COLLAPSIBLE_ACTIVATION, testId, open);
    }
    catch (TabMergeException tmEx) {
      // recover from merge error
      if ( tmEx.shouldRetry() ) {
        activateCollapsibleButton(mode, activationId, testId, open);
      }
      // don't recover, the algo has reached its final state
      else {
        throw tmEx;
      }
    }
  }
  
  /**
   * If a session update is in process, waits until the session is unlocked again
   * and processes the queued scripting events.
   */
  protected void checkToken() {
    // Blocks the caller while a session update holds the lock, then replays the queued scripting
    // events. Exceptions are only logged, so the algo goes on.
    if ( mSession != null && mSession.isBeginUpdateInProcess() && ((BasicComponentI)mSession).getParentInfo() != null) {
      try {
        if ( T.race("SCRIPT") ) {
          T.race("SCRIPT", "...PersonasProxyManager: waiting for token");
        }
        mSession.waitForUnlock();
        if ( T.race("SCRIPT") ) {
          T.race("SCRIPT", "...PersonasProxyManager: token is back");
        }
        mSession.processScriptingEventQueue(); 
      }
      catch ( Exception e ) {
        T.raceError("GuiScriptWrapper.checkToken() exception occured: " + e);
      }
    }
  }
  
  
  /**
   * Wait till the async process for modifying the widget tree is finished.
   * This is a dummy message in Swing event queue, which wait for all events before
   * on the event queue.
   */
  private void waitForEventProcessing() {
    
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        // The empty runnable only waits for all events queued before it.
        public void run () {}
      });
    }
    catch ( Throwable t ) {
      T.raceError( "Warning: PersonasProxyManager.waitForEventProcessing: " + t, t );
    }
  }
  
  /**
   * Checks whether the last step has led to the expected state. If not, the onMergeError
   * script of the tabstrip is called, the algo waits for an opened popup or it is stopped.
   * @param mode mode we are running in
   * @param type Related type which can be tab of container
   * @param testId the id to test
   * @param open (<code>true</code>: a container shall be opened, <code>false</code>: a container shall be closed)
   */
  private void checkForError(int mode, ALGOSTATE_TYPE type, String testId, boolean open) throws TabMergeException {

    // check if the back-end state differs from the expected one
    boolean errorFound = false;
    Object testControl = null;
    
    if ( testId != null ) {
      testControl = mSession.findById(testId);
    }
    
    // INITIAL performs no state test, so only the popup check can report an error for it.
    switch ( type ) {

      case TAB_ACTIVATION:
        if ( testControl != null ) {
          if ( testControl instanceof GuiTab ) {
            
            GuiTab currTab = (GuiTab)testControl;
            GuiTabStrip currTabStrip = currTab.getParent() != null ? (GuiTabStrip)currTab.getParent () : null;
            
            if ( currTabStrip != null ) {
              // Tabs are compared by identity with the selected tab of their strip.
              if ( currTabStrip.getSelectedTab() != currTab ) {
                errorFound = true;
              }
            }
            else {
              errorFound = true;
            }
          }
        }
        else {
          errorFound = true;
        }
        break;
        
      case COLLAPSIBLE_ACTIVATION:
        
        if ( open && testControl == null ) {
          errorFound = true;
        }
        if ( !open && testControl != null ) {
          errorFound = true;
        }
        break;
    }
    
    // check for modals windows over the current one
    boolean isPopupError = false;
    if ( mCurrWindow != null ) {
      
      int indexCurrentWindow = mSession.getIndexForWindow(mCurrWindow);
      int indexTopMostWindow = mSession.getIndexForWindow(mSession.getTopMostModalWindow());

      // A window with a higher index than the window the algo started in means a popup has opened
      // in between.
      if ( indexCurrentWindow > -1 &&
           indexTopMostWindow > -1 &&
           indexCurrentWindow < indexTopMostWindow ) {
        
        isPopupError = true;
        errorFound = true;
      }
    }
    
    // syncronisation is broken!
    if ( errorFound ) {
      
      // call the onMergeError script of the tabstrip, if there is one
      if ( testControl instanceof GuiTab ){
        GuiTab currTab = (GuiTab)testControl;
        // which container has to be re-activated
        GuiTabStrip currTabStrip = ( currTab.getParent() != null ) ? (GuiTabStrip)currTab.getParent() : null;
        if ( currTabStrip != null ) {
          if ( (currTabStrip.getPersonasDelegate() != null) && (currTabStrip.getPersonasDelegate().getOnMergeError() != null) ) {

            // Script results are counted per tab for one run, and proxyUpdateAlgo clears them. The
            // script is called again while the count is below twice the number of dirty proxies.
            // For example, with 3 dirty proxies it runs up to 6 times; with 0 dirty proxies it
            // runs once.
            MergeErrorScriptResult mergeErrorScriptResult = mOnMergeErrorScriptResults.get(currTab.getScriptingID());
            if ( mergeErrorScriptResult == null ) {
              mergeErrorScriptResult = new MergeErrorScriptResult();
              mOnMergeErrorScriptResults.put(currTab.getScriptingID(), mergeErrorScriptResult);
            }

            if ( mergeErrorScriptResult.getScriptCount() > 0 &&
                 mergeErrorScriptResult.getScriptCount() >= ( 2 * getDirtyProxyCount(mode) ) ) {
              // the script has already been called often enough
            }
            else {
              HashMap<String, Object> params = new HashMap<String, Object>();
              // set parameters for script
              params.put ("source", currTabStrip);
              params.put ("tab", currTab);
              // call onMergeError script
              String onMergeErrorScriptId = currTabStrip.getPersonasDelegate().getOnMergeError();
              Boolean lastScriptResult = mPersonasManager.executeScript (onMergeErrorScriptId, params);
              // store results of onMergeError script
              mergeErrorScriptResult.setLastScriptResult(lastScriptResult);
              mergeErrorScriptResult.increaseScriptCount();
              // After the script has run, the failed step is retried by the caller.
              throw new TabMergeException(true);
            }
          }
        }
      }
      
      if ( isPopupError ) {
        startTabMergeWait();
        // INITIAL is never checked against the tree, so after the wait only activation steps are
        // retried.
        if ( type != ALGOSTATE_TYPE.INITIAL ) {
          throw new TabMergeException(true);
        }
      }
      else {

        // the status has changed somehow, the algo has to stop immediately
        mAlgoState.clear();
        throw new TabMergeException(false);
      }
    }
  }
  
  /**
   * Starts tab merge wait object on personas manager
   * @throws TabMergeException Thrown if the merge should be stopped. This will appear if the user has closed the communication.
   */
  private void startTabMergeWait() throws TabMergeException {
    if ( T.race("PERSONAS") ) {
      T.race("PERSONAS", "PersonasProxyManager.checkForError() put algo into wait state because an popup opened.");
    }
    
    // Modul Notification
    mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_WAIT_STARTED, mCurrWindow);
    
    // Blocks until the PersonasManager resumes the merge for this window.
    mPersonasManager.waitForTabMergeResume(mCurrWindow.getName());
    
    // check if Merge should be stopped (e.g. if the Personas Client is closed while
    // waiting for the tab merge to continue)
    if ( mPersonasManager.shouldTabMergeStop(mCurrWindow.getName()) ) {
      // The no-argument constructor means no retry, so proxyUpdateAlgo undoes its run.
      throw new TabMergeException();
    }
    
    // Modul Notification
    mSession.setPersonasCommEvent(GuiSession.GuiPersonasCommunicationEvents.PERS_PROXY_UPDATE_WAIT_ENDED, mCurrWindow);
  }
  
  /**
   * Returns <code>true</code> if one has the need to do a update step. This could be when at least
   * one proxy is not synchronizing with its original control.
   * Advantage: the update step is not needed always.
   * @param mode which mode is active
   * @param actionEvent if != null: also need an update if the action event has occurred on a Personas proxy.
   * @return <code>false</code> if there isn't any need for an update step free.
   */
  public boolean proxiesAvailable(int mode, GuiActionEvent actionEvent) {
    
    boolean retVal = false;
    
    Set<String> keys = mRegisteredProxies.keySet();
    Iterator<String> iterator = keys.iterator();
    
    while ( iterator.hasNext() ) {
      
      String id = iterator.next();
      GuiVComponentI currProxy = mPersonasManager.getPersonasControl(id);
    
      // could have died
      if ( currProxy == null ) continue;
    
      // if one proxy is dirty, we have to synchronize
      switch ( mode ) {
      
        case ALGO_READ:
          if ( currProxy.proxyNeedsUpdate() ) {
            retVal = true;
          }
          break;

        case ALGO_WRITE:
          if ( currProxy.isProxyDirty () ) {
            retVal = true;
          }
      }
    }
    
    // Even with nothing dirty, an action on a proxy needs a run, because only the algo fires the
    // event on the original control.
    if ( retVal == false && actionEvent != null ) {
      
      // get event source
      BasicComponentI eventSource = actionEvent.getEventSource();
      if ( eventSource != null ) {
      
        if ( eventSource instanceof GuiVComponentI && ((GuiVComponentI)eventSource).isPersonasProxy() ) {
          retVal = true;
        }
      }
    }
    
    return retVal;
  }

  private int getDirtyProxyCount (int mode) {

    int dirtyProxyCount = 0;

    Set<String> keys = mRegisteredProxies.keySet();
    Iterator<String> iterator = keys.iterator();

    while ( iterator.hasNext() ) {

      String id = iterator.next();
      GuiVComponentI currProxy = mPersonasManager.getPersonasControl(id);
      // could have died
      if ( currProxy == null ) continue;

      switch ( mode ) {

        case ALGO_READ:
          if ( currProxy.proxyNeedsUpdate() ) {
            dirtyProxyCount++;
          }
          break;

        case ALGO_WRITE:
          if ( currProxy.isProxyDirty () ) {
            dirtyProxyCount++;
          }
      }
    }

    return dirtyProxyCount;
  }
  
  private void dumpRegistrationTable(ArrayList<RegistrationRow> array) {
    
    System.err.println("=====================================================");
    System.err.println("type  id  depends  activationID  originalId  priority");
    System.err.println("=====================================================");
    Iterator<RegistrationRow> iter = array.iterator();
    while ( iter.hasNext() ) {
      RegistrationRow row = iter.next();
      System.err.println(row);
    }
    
    System.err.println("=====================================================");
  }
  
  /**
   * Creates the lazy proxies for the children of the original container which need one and
   * collects them in the new proxy list of the proxy container.
   * @param personasManager the PersonasManager
   * @param originalContainer the original container
   * @param proxyContainer the proxy container of the original container
   */
  protected void createLazyProxies(PersonasManager personasManager, GuiVContainer originalContainer, GuiVContainer proxyContainer) {
    
    if ( originalContainer == null ) {
      T.raceError("PersonasProxyManager.createLazyProxies(): originalContainer could not be found!");
      return;
    }
    if ( proxyContainer == null ) {
      T.raceError("PersonasProxyManager.createLazyProxies(): proxyContainer could not be found!");
      return;
    }
    
    BasicComponentI[] originalChildArray = originalContainer.getComponents();
    BasicComponentI[] proxyChildArray = proxyContainer.getComponents();
    
    for ( int i = 0 ; i < originalChildArray.length ; i++ ) {
      
      GuiVComponentI origComponent = (GuiVComponentI)originalChildArray[i];
      
      if ( !origComponent.shouldCreatePersonasLazyProxy() ) {
        
        // descend into containers which need lazy proxies themselves
        if ( origComponent instanceof GuiVContainer && ((GuiVContainer)origComponent).needsPersonasLazyProxies() ) {
          // Children are paired by index. When the counts differ the pairs are wrong, so the whole
          // container is skipped.
          if ( originalChildArray.length != proxyChildArray.length ) {
            T.raceError("PersonasProxyManager.createLazyProxies: containerChildCount does not match! Original: " + originalChildArray.length + " / Proxy: " + proxyChildArray.length);
            return;
          }
          createLazyProxies(mPersonasManager, (GuiVContainer)origComponent, (GuiVContainer)proxyChildArray[i]);
        }
      }
      else if ( origComponent.isPersonasControl() ) {
        if ( T.race("PERSONASLIFETIME") ) {
          T.race("PERSONASLIFETIME", "child of an original component (" + origComponent.getScriptingID() + ") is a proxy, normally this is valid, but if you got errors recheck.");
        }
      }
      else {
        
        String origPersonasId = origComponent.getPersonasId();
        String proxyId = personasManager.proxyExists(origPersonasId);
        GuiVComponentI proxy = (proxyId != null) ? personasManager.getPersonasControl(proxyId) : null;
        
        if ( proxyId == null ) {
          
          if ( T.race("PERSONASLIFETIME") ) {
            T.race("PERSONASLIFETIME", "GuiVContainer.getProxyStateFromOriginalControl() create new lazy proxy for: " + origComponent.getId());
          }
          
          if ( proxyContainer.getBasicPersonasDelegate() != null && proxyContainer.getBasicPersonasDelegate() instanceof PersonasPropGroup_POSITION_SIZEI ) {
            PersonasPropGroup_POSITION_SIZEI temp = (PersonasPropGroup_POSITION_SIZEI)proxyContainer.getBasicPersonasDelegate();
            // A container with lazy children is marked to update always.
            temp.setProxyUpdateAlways(Boolean.TRUE);
          }
          
          PersonasGuiVComponentI origComponentDelegate = (PersonasGuiVComponentI)origComponent.getBasicPersonasDelegate();
          String origId = origComponent.getPersonasId();
          // The lazy proxy id is derived from the original, for example "x" becomes "x_lazyProxy".
          proxyId = origId + "_lazyProxy";
          proxy = (GuiVComponentI)personasManager.createAndAddPersonasControl(origComponent.getPersonasType(), proxyId, null, true);
          
          if ( proxy != null ) {
            
            // the proxy takes over the delegate of the original component
            PersonasGuiVComponentI proxyDelegate = null;
            if ( origComponentDelegate != null ) {
              proxyDelegate = origComponentDelegate;
              proxy.setPersonasDelegate(origComponentDelegate);
              // The original's delegate moves to the proxy, so each delegate belongs to exactly
              // one component.
              origComponent.setPersonasDelegate(null);
            }
            else {
              proxyDelegate = (PersonasGuiVComponentI)personasManager.getBasicPersonasDelegate(origId);
              if ( proxyDelegate != null ) {
                proxy.setPersonasDelegate(proxyDelegate);
              }
              else {
                proxyDelegate = (PersonasGuiVComponentI)personasManager.createPersonasDelegateForGuiComponent(proxy, origComponent);
                proxy.setPersonasDelegate(proxyDelegate);
              }
            }
            personasManager.addPersonasDelegateControl(proxy);
            
            // the original component gets a new, invisible delegate
            origComponentDelegate = (PersonasGuiVComponentI)personasManager.createPersonasDelegateForGuiComponent(origComponent);
            origComponent.setPersonasDelegate(origComponentDelegate);
            origComponentDelegate.setVisible(false);
            
            proxyContainer.addToNewProxyList(proxyId, proxy);
            
            proxyDelegate.setId(proxyId);
            proxyDelegate.setOriginalId(origPersonasId);
            proxyDelegate.setParentId(originalContainer.getScriptingID());
            
            PersonasGuiVComponentI ownDelegate = (PersonasGuiVComponentI)proxyContainer.getBasicPersonasDelegate();
            if ( ownDelegate == null ) {
              proxyDelegate.setOriginalActivationId(null);
            }
            else {
              proxyDelegate.setOriginalActivationId(ownDelegate.getOriginalActivationId());
            }
            
            personasManager.addOrigControlToProxyMapping(origPersonasId, proxyId);
            proxy.registerProxy(personasManager);
            proxy.getProxyStateFromOriginalControl(personasManager);
            // Sets the delegate again after reading state, in case
            // getProxyStateFromOriginalControl has replaced it.
            proxy.setPersonasDelegate(proxyDelegate);
            
            if ( proxy instanceof GuiVContainer && ((GuiVContainer)proxy).needsPersonasLazyProxies() ) {
              createLazyProxies(mPersonasManager, (GuiVContainer)proxy);
            }
          }
          else {
            T.raceError("GuiVContainer.getProxyStateFromOriginalControl() no Personas delegate available");
          }
        }
        else if ( proxy != null &&
                  (proxy.getParent() == null || proxy.getParent() == proxyContainer) &&
                  proxy.getBasicPersonasDelegate() != null &&
                  proxy.getBasicPersonasDelegate().getParentId() != null &&
                  proxy.getBasicPersonasDelegate().getParentId().equals(proxyContainer.getPersonasId()) ) {
          
          // the proxy already exists and belongs to this container
          proxyContainer.addToNewProxyList(proxyId, proxy);
          
          if ( proxy instanceof GuiVContainer && ((GuiVContainer)proxy).needsPersonasLazyProxies() ) {
            createLazyProxies(mPersonasManager, (GuiVContainer)proxy);
          }
        }
      }
    }
    
    // Only a proxy container already in the tree is brought in line with its new list.
    if ( proxyContainer.getParent() != null ) {
      addOrRemoveProxies(proxyContainer.getNewProxyList(), proxyContainer.getCurrentProxyList(), proxyContainer);
    }
  }
  
  /**
   * Creates the lazy proxies for the given proxy container.
   * @param personasManager the PersonasManager
   * @param container the proxy container
   */
  protected void createLazyProxies(PersonasManager personasManager, GuiVContainer container) {
    GuiVContainer origContainer = (GuiVContainer)personasManager.getProxyManager().getOriginalControl((PersonasGuiVComponentI)container.getBasicPersonasDelegate());
    createLazyProxies(personasManager, origContainer, container);
  }
  
  /**
   * Adds the new proxies which are not yet in the container and removes the current
   * proxies which are not in the new list any more.
   * @param newProxies the new proxies
   * @param currentProxies the proxies currently in the container
   * @param container the container
   */
  public void addOrRemoveProxies(HashMap<String, GuiVComponentI> newProxies, HashMap<String, GuiVComponentI> currentProxies, GuiVContainer container) {
    
    if ( T.race("PERSONASLIFETIME") ) {
      T.race("PERSONASLIFETIME", "GuiVContainer.addOrRemoveProxies()");
    }
    
    Set<String> keySet = newProxies.keySet();
    List<String> sortedKeyList = new ArrayList<String>();
    sortedKeyList.addAll(keySet);
    
    // tabs are added in the order of their saved tab index
    if ( container instanceof GuiTabStrip ) {
      // Tab strips add tabs in saved tab index order, so the order of the tabs matches the saved
      // layout. The HashMap order is unspecified.
      sortedKeyList = keySet.stream().sorted(new GuiTabProxyComparator(newProxies)).collect(Collectors.toList());
    }
    
    Iterator<String> itKeySet = sortedKeyList.iterator();
    while ( itKeySet.hasNext() ) {
      
      String currSid = itKeySet.next();
      
      if ( !currentProxies.containsKey(currSid) ) {
        
        GuiVComponentI proxy = newProxies.get(currSid);
        
        if ( !container.contains(proxy) ) {
          
          if ( T.race("PERSONASLIFETIME") ) {
            T.race("PERSONASLIFETIME", "   -> add: " + currSid);
          }
          
          container.add((GuiComponentAutoI)proxy);
          proxy.setScriptingID(currSid);
          
          if ( !proxy.isRegisteredPersonasProxy() ) {
            
            if ( T.race("PERSONAS") ) {
              T.race("PERSONAS", "         -> call endComponentUpdate on proxy: " + proxy.getClass().getName() + ", id: " + currSid);
            }
            
            try {
              SwingUtilities.invokeAndWait(
                mSession.new EndComponentUpdater(proxy));
            }
            catch ( InvocationTargetException e ) {
              T.raceError("InvocationTargetException: ", e);
            }
            catch ( InterruptedException e ) {
              T.raceError("InterruptedException: ", e);
              Thread.currentThread().interrupt();
            }
            
            proxy.registerProxy(mPersonasManager);
          }
        }
      }
      else {
        // still in use, so it must not be removed below
        currentProxies.remove(currSid);
      }
    }
    
    Iterator<GuiVComponentI> itValues = currentProxies.values().iterator();
    while ( itValues.hasNext() ) {
      
      GuiVComponentI proxy = itValues.next();
      
      if ( T.race("PERSONASLIFETIME") ) {
        T.race("PERSONASLIFETIME", "   -> remove: " + proxy.getPersonasId());
      }
      
      mPersonasManager.removeOrigControlToProxyMapping(proxy.getPersonasId());
      container.remove((GuiComponentAutoI)proxy);
    }
    
    // The new list becomes current and a fresh empty list is started for the next pass.
    container.setCurrentProxyList(newProxies);
    container.setNewProxyList(new HashMap<String, GuiVComponentI>());
  }
  
  private class RegistrationRow {
    
    protected ROW_TYPE mType;
    protected String mId;
    protected String mDepends;
    protected String mActivationId;
    protected String mOriginalId;
    protected boolean mPriority;
    
    public RegistrationRow(ROW_TYPE type, String id, String depends, String activationId, String originalId) {
      mType = type;
      mId = id;
      mDepends = depends;
      mActivationId = activationId;
      mOriginalId = originalId;
    }
    
    public String toString() {
      String priority = mPriority ? "*" : "";
      return mType + "\t" + mId + "\t" + mDepends + "\t" + mActivationId + "\t" + mOriginalId + "\t" + priority;
    }
  }
  
  private class AlgoState {
    
    // important algo state
    protected ALGOSTATE_TYPE mMode;
    protected String mId;
    protected String mOrigSelectedTab;
    protected String mCurrSelectedTab;
    protected boolean mMark;
    
    public AlgoState(ALGOSTATE_TYPE mode, String id, String origSelectedTab, String currSelectedTab, boolean mark) {
      
      mMode = mode;
      mId = id;
      mOrigSelectedTab = origSelectedTab;
      mCurrSelectedTab = currSelectedTab;
      mMark = mark;
    }
    
    public String toString() {
      
      return mMode + ", " + mId;
    }
  }
  
  private class TabMergeException extends Exception {
    
    /**
     * true means the failed step should be repeated. false means the algo stops and undoes its
     * changes.
     */
    private boolean mShouldRetryLastStep = false;
    
    TabMergeException () { 
      mShouldRetryLastStep = false;
    };
    
    TabMergeException (boolean shouldRetry) {
      mShouldRetryLastStep = shouldRetry;
    }
    
    public boolean shouldRetry() {
      return mShouldRetryLastStep;
    }
  }
  
  private void test_1() {
 
    RegistrationRow row = null;
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "P22", "T2", "T22", "O22");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.TAB_ACTIVATION, "T2", "C2", null, null);
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.EVENT, "EVENT", null, null, null);
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.TAB_ACTIVATION, "T1", "C1", null, null);
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.COLLAPSIBLE_ACTIVATION, "C1", null, null, "T1");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "P12", "T1", "T12", "O12");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "PC2", "C2", null, "OC2");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.COLLAPSIBLE_ACTIVATION, "C2", "T1", "T12", "OC2");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "P21", "T2", "T21", "O21");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "P11", "T1", "T11", "O11");
    mRegistrationTable.add(row);
    row = new RegistrationRow(ROW_TYPE.PROXY_UPDATE, "P0", null, null, "O0");
    mRegistrationTable.add(row);
    
    mCurrRegistrationTable = cloneRegistrationTable();
    
    System.err.println("unsorted:");
    dumpRegistrationTable(mCurrRegistrationTable);
    
    sortRegistrationTable();
    
    System.err.println("sorted:");
    dumpRegistrationTable(mCurrRegistrationTable);
    resolveDependencies();
    
    System.err.println("resolved dependencies:");
    dumpRegistrationTable(mCurrRegistrationTable);
    
    System.err.println("cloned table:");
    dumpRegistrationTable(mCurrRegistrationTable);
    
    Iterator<RegistrationRow> iterator = mCurrRegistrationTable.iterator();
    
    while ( iterator.hasNext() ) {
      
      RegistrationRow currRow = iterator.next();
      
      if ( currRow.mType == ROW_TYPE.PROXY_UPDATE && currRow.mId.equals("P21") ) {
        iterator.remove();
      }
      if ( currRow.mType == ROW_TYPE.PROXY_UPDATE && currRow.mId.equals("P22") ) {
        iterator.remove();
      }
    }
    
    deleteUnusedDependencies();
    System.err.println("delete dependencies after removing P21 and P22:");
    dumpRegistrationTable(mCurrRegistrationTable);
  }
  
  public static void main(String[] args) {
    PersonasProxyManager m = new PersonasProxyManager(null, null);
    m.test_1();
  }

  private class MergeErrorScriptResult {
    private Boolean mLastScriptResult = null;
    private int mScriptCount = 0;

    MergeErrorScriptResult() {
    }

    MergeErrorScriptResult (int count, Boolean result) {
      mScriptCount = count;
      mLastScriptResult = result;
    }

    public Boolean getLastScriptResult() {
      return mLastScriptResult;
    }

    public void setLastScriptResult(Boolean mLastScriptResult) {
      this.mLastScriptResult = mLastScriptResult;
    }

    public int getScriptCount() {
      return mScriptCount;
    }

    public void setScriptCount(int mScriptCount) {
      this.mScriptCount = mScriptCount;
    }

    public void increaseScriptCount() {
      this.mScriptCount++;
    }
  }
  
  class GuiTabProxyComparator implements Comparator<String> {

    HashMap<String, GuiVComponentI> mNewProxies;
    public GuiTabProxyComparator(HashMap<String, GuiVComponentI> newProxies) {
      mNewProxies = newProxies;
    }

    /**
     * Compares two sids of the new proxies by the saved tab index of their tabs.
     * If one of the proxies is not a tab, both are treated as equal.
     * @param sid1 scripting id number one
     * @param sid2 scripting id number two
     * @return the difference of the saved tab indexes
     */
    @Override
    public int compare(String sid1, String sid2) {
      GuiVComponentI proxy1 = mNewProxies.get(sid1);
      GuiVComponentI proxy2 = mNewProxies.get(sid2);
      
      if ( !(proxy1 instanceof GuiTab) ) {
        // A non-tab compares equal to everything, so the ordering is consistent only when all
        // entries are tabs.
        return 0;
      }
      if ( !(proxy2 instanceof GuiTab) ) {
        return 0;
      }
      
      GuiTab tab1 = (GuiTab)proxy1;
      GuiTab tab2 = (GuiTab)proxy2;

      // Subtraction is valid only while the indexes are far from int overflow.
      return tab1.getSavedTabIndex() - tab2.getSavedTabIndex();
    }

  }
}
