package com.sap.platin.r3.scripting.eCatt;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPColumnInfo;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.api.scripting.GuiApplicationWrapper;
import com.sap.platin.base.api.scripting.GuiConnectionWrapper;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.api.scripting.GuiSessionWrapper;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiStatusBar;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * eCATT recording Java Bean. It is integrated in the scripting runtime.
 */
public class SapECatt extends GuiComponent implements
   GuiServiceUserI,
   GuiScriptEventListenerI {

   /** logon screen program name */
   private static final String kLogonProgram = "SAPMSYST";

   /** Id of status bar in window */
   private static final String kStatusBarName = "wnd[0]/sbar";

   // instance variables
   private GuiApplicationWrapper mApplicationWrapper;
   private long                  mActive;
   private long                  mIconified;
   private DPDataI               mXmlTableType;
   private DPDataI               mHitDescriptionTableType;
   private DPDataI               mSessionTableType;
   private DPDataI               mMessageTableType;
   private int                   mCountRecordedSAPGUI;
   private Vector<GuiSession>    mNewSessions;
   private Vector<SapECattEvent> mEventList;

   /** list of registered SapECatt listeners */
   private Vector<SapECattListenerI> mSapECattListeners;

   private Vector<SapECattConnection>                    mECattConnections;
   private Vector<XMLContainer>                          mXmlContainers;
   private Hashtable<String, Hashtable<String, Vector<ExclusionEntry>>> mExclusionList;
   private boolean               mGuiLocked;
   private GuiStatusBar          mStatusBar;
   private boolean               mSpyMode;
   private boolean               mSpyCheckMode;
   private GuiServiceI           mCtlMgr;

   /** Holds the info xml string until it is fetched and reset to null */
   private String                mInfoString;
   /**
    * standard constructor
    */
   public SapECatt() {
      if (T.race("ECATT")) {
         T.race("ECATT", "new SapECatt (" + this + ")");
      }

      GuiApplication.currentApplication().addGuiScriptEventListener(this);
      mActive              = 0;
      mCountRecordedSAPGUI = 0;
      mNewSessions         = new Vector<GuiSession>();
      mEventList           = new Vector<SapECattEvent>();

      mSapECattListeners = new Vector<SapECattListenerI>();
      mECattConnections  = new Vector<SapECattConnection>();
      mXmlContainers     = new Vector<XMLContainer>();
      mExclusionList     = new Hashtable<String, Hashtable<String, Vector<ExclusionEntry>>>();

      mGuiLocked           = false;
      mSpyMode             = false;
      mSpyCheckMode        = false;
      mCtlMgr              = null;
      mApplicationWrapper = (GuiApplicationWrapper) GuiApplication.currentApplication().getScriptWrapper();
      if (mApplicationWrapper == null) {
         mApplicationWrapper =
            (GuiApplicationWrapper) GuiScriptWrapper.createWrapper(GuiApplication.currentApplication(), null);
      }
   }

   /**
    * finalization
    **/
   protected void finalize () throws Throwable {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").finalize()");
      }
      super.finalize();
   }

   /**
    * cleanup resources
    *
    * Performs follwoing actions:
    * - removes listeners
    * - clears instance variables
    */
   public void cleanUp() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").cleanUp().");
      }
      GuiApplication.currentApplication().removeGuiScriptEventListener(this);

      if (mNewSessions != null) {
         mNewSessions.removeAllElements();
      }

      if (mEventList != null) {
         mEventList.removeAllElements();
      }

      if (mSapECattListeners != null) {
         mSapECattListeners.removeAllElements();
      }

      if (mECattConnections != null) {
         mECattConnections.removeAllElements();
      }

      if (mXmlContainers != null) {
         mXmlContainers.removeAllElements();
      }

      if (mExclusionList != null) {
         mExclusionList.clear();
      }

      mApplicationWrapper  = null;
      mXmlTableType        = null;
      mHitDescriptionTableType = null;
      mSessionTableType    = null;
      mMessageTableType    = null;

      mNewSessions = null;
      mEventList   = null;

      mSapECattListeners = null;
      mECattConnections  = null;
      mXmlContainers     = null;
      mExclusionList     = null;

      mStatusBar = null;
      mCtlMgr = null;
   }

   /* (non-Javadoc)
    * @see com.sap.platin.r3.cfw.GuiComponent#destroy()
    */
   public void destroy() {
   }

  public void setSystem(String system) {}
  public void setClient(String client) {}
  public void setTheme(String theme) {}

   /**
    * Adds the specified listener to the list, if the list does not already
    * contain the listener.
    * @param listener the listener added to the list
    * @return void
    */
   public void addSapECattListener(SapECattListenerI listener) {
      if (!mSapECattListeners.contains(listener)) {
         mSapECattListeners.addElement(listener);
      }
   }

   /**
    * Removes the specified listener from the list. If no listener is
    * specified the list will be not changed (all contained listener stays in
    * the list).
    * @param listener the listener to be removed
    * @return void
    */
   public void removeSapECattListener(SapECattListenerI listener) {
      if (mSapECattListeners != null) {
         mSapECattListeners.removeElement(listener);
      }
   }

   /* (non-Javadoc)
    * @see com.sap.guiservices.GuiServiceUserI#setGuiService(com.sap.guiservices.GuiServiceI)
    */
   public void setGuiService(GuiServiceI service) {
      mCtlMgr = service;
   }

   /**
    * lockEvents
    *
    * Performs following actions:
    * - locks the SapECatt control
    */
   public void lockEvents() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").lockEvents()");
      }
      mGuiLocked = true;
   }

   /**
    * unlockEvents
    *
    * Performs following actions:
    * - unlocks the SapECatt control
    * - reads out eventlist
    * - fires SapECatt event
    */
   public void unlockEvents() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").unlockEvents()");
      }
      mGuiLocked = false;
      if (mEventList != null) {
         if (mEventList.size() > 0) {
            SapECattEvent event = (SapECattEvent) mEventList.elementAt(0);
            if (!mGuiLocked) {
               switch (event.getType()) {
                  case 1: // connection created
                     fireConnectionCreateEvent(event);
                     break;
                  case 2: // session created
                     fireSessionCreateEvent(event);
                     break;
                  case 3: // session deleted
                     fireSessionDeleteEvent(event);
                     break;
                  default:
                     T.raceError("SapECatt.unlockEvents() unknown event type.");
                     break;
               } // end of switch
               mEventList.removeElementAt(0);
            }
         } else {
            if ((mXmlContainers != null) && (mXmlContainers.size() > 0)) {
               SapECattEvent evt = new SapECattEvent(this, 4);
               evt.setParamNum(1);
               evt.setParameter(0, (new Long(mXmlContainers.size())).toString());
               fireRecordedSapguisEvent(evt);
            }
         }
      }
   }


   public void endComponentUpdate () {} // nothing to do
   public void setupComponentImpl () {} // no setup necessary
   public void requestBeanFocus () {} // nothing to do
   public String getBeanSubtype() {return "";}  // no subtype available

   /**
    * send the xml string
    * @param conId Id of the current connection.
    * @param sesId Id of the current session.
    * @param xmlString The xml string to be sent to the script engine.
    */
   public void sendXml(String conId, String sesId, String xmlString) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").sendXml()");
      }

      if (T.race("ECATT1")) {
         T.race("ECATT1", "   XMLString: \n" + xmlString);
      }

      XMLContainer cont = new XMLContainer(conId, sesId, xmlString);
      mXmlContainers.addElement(cont);

      if (!mGuiLocked) {
         SapECattEvent evt = new SapECattEvent(this, 4);
         evt.setParamNum(1);
         evt.setParameter(0, (new Long(mXmlContainers.size())).toString());
         fireRecordedSapguisEvent(evt);
      }
   }

   public void sendInfo(String conId, String sesId, String controlId, String controlType, String xmlString) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").sendInfo()");
      }
      // check if the XMLString was accessed, probably we can have problems here.
      if (mInfoString != null) {
         T.raceError("SapECatt.sendInfo() waiting for sending the info string.");
         return;
      }
      mInfoString = xmlString;
      if (!mGuiLocked) {
         SapECattEvent evt = new SapECattEvent(this, 7);
         evt.setParamNum(4);
         evt.setParameter(0, sesId);
         evt.setParameter(1, conId);
         evt.setParameter(2, controlId);
         evt.setParameter(3, controlType);
         fireHitControlEvent(evt);
      } else {
         T.raceError("SapECatt.sendInfo() SAPGUI is locked. This should not happen.");
      }
   }

   // *************************************************************
   // GuiScriptEventListenerI implementation
   // *************************************************************

   /**
    * connectionCreated
    *
    * Performs following actions:
    * - tests if recorder is active -> otherwise break
    * - tests if connection is disabled for scripting -> otherwise break
    * - creates an event for this new connection
    * - fires the event
    */
   public void connectionCreated(BasicComponentI connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").connectionCreated().");
      }

      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }

      if (((GuiConnection) connection).isDisabledByServer()) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...connection not allowed for scripting.");
         }
         return;
      }

      SapECattEvent evt = new SapECattEvent(this, 1);
      evt.setParamNum(1);
      evt.setParameter(0, connection.getId());
      if (mGuiLocked) {
         mEventList.addElement(evt);
      } else {
         fireConnectionCreateEvent(evt);
      }
   }

   /**
    * connectionDeleted
    */
   public void connectionDeleted(BasicComponentI connection) {
      // we are not interested in this event
   }


   /**
    * sessionCreated
    *
    * Performs following actions:
    * - tests if the recorder is active -> otherwise break
    * - tests if the session is disabled for scripting -> otherwise break
    * - adds the session to the new sessions list
    * - creates the event for the new session
    * - sends the event
    */
   public void sessionCreated (BasicComponentI session) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").sessionCreated().");
      }

      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }

      if (((GuiSession) session).isDisabledByServer()) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...session not allowed for scripting.");
         }
         return;
      }
      mNewSessions.addElement((GuiSession) session);

      SapECattEvent evt = new SapECattEvent(this, 2);
      evt.setParamNum(2);
      evt.setParameter(0, SapECattScriptUtils.getStrippedSessionId(session.getId()));
      evt.setParameter(1, session.getParentContainer().getId());
      if (mGuiLocked) {
         mEventList.addElement(evt);
      } else {
         fireSessionCreateEvent(evt);
      }

   }

   /**
    * sessionDeleted
    *
    * Performs following functions:
    * - tests if the recorder is active -> otherwise break
    * - searches for the connection of the session
    * - notifies the connection, that a session was closed
    * - creates a session close event
    * - sends the event
    */
   public void sessionDeleted(BasicComponentI session) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").sessionDeleted().");
      }

      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }

      String conId = session.getParentContainer().getId();
      SapECattConnection currConnection = findConnectionById(conId);
      if (currConnection != null) {
         currConnection.notifySessionDelete(session.getId());
      }

      SapECattEvent evt = new SapECattEvent(this, 3);
      evt.setParamNum(2);
      evt.setParameter(0, SapECattScriptUtils.getStrippedSessionId(session.getId()));
      evt.setParameter(1, session.getParentContainer().getId());
      if (mGuiLocked) {
         mEventList.addElement(evt);
      } else {
         fireSessionDeleteEvent(evt);
      }
   }

   /**
    * startRequest
    */
   public void startRequest(
      BasicComponentI connection,
      BasicComponentI session,
      BasicComponentI window) {
      // we are not interested in this event
   }

   /**
    * endRequest
    */
   public void endRequest(
      BasicComponentI connection,
      BasicComponentI session,
      BasicComponentI window) {
      // we are not interested in this event
   }

   /**
    * spyEventOccured
    */
   public void spyEventOccured(
                  BasicComponentI session,
                  BasicComponentI component,
                  String cookie ) {
      GuiSession ses = (GuiSession) session;
      String sesId = SapECattScriptUtils.getStrippedSessionId(ses.getId());
      String conId = ses.getParentContainer().getId();

      String type = ((GuiComponent) component).getType();
      if (component instanceof GuiShell) {
         type = ((GuiShell) component).getSubtype();
      }

      GuiCollection  detailCollection = null;
      if (cookie != null) {
         detailCollection = ((GuiVComponent) component).dumpState(cookie);
      }

      GuiCollection  generalCollection = ((GuiVComponent) component).dumpState(null);

      XMLNode xmlTree = SapECattScriptUtils.XMLcreateInfoTree(
                           this,
                           ses,
                           (GuiVComponent) component,
                           detailCollection,
                           generalCollection);
      if (T.race("ECATT1")) {
         T.race("ECATT1", "   InfoString: \n<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xmlTree.prettyPrint());
      }

      String xmlString = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xmlTree.dump();

      sendInfo(conId, sesId, ((GuiComponent) component).getId(), type, xmlString);
   }

   /**
    *  ECATT StartEvent methods
    */

   /**
    * deleteRecordedContent
    * delete the function at the current record counter from internal sequence. This is
    * called if a function was recorded by SAPGUI, but should not be written to the
    * recorded sequence.
    */
   public void deleteRecordedContent() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").deleteRecordedContent(): " +
                  mCountRecordedSAPGUI);
      }

      // remove the recorded action
      if (mXmlContainers != null) {
         mXmlContainers.removeElementAt(mCountRecordedSAPGUI -1);
         mCountRecordedSAPGUI = 0;
      } else {
         T.raceError("SapECatt(" + this + ").deleteRecordedContent() xml containers not defined.");
      }
   }

   /**
    * recordSessionStart
    * Called by ECATT to start recording the session.
    * If starting fails and no session of the connection is recorded, the connection
    * object will be cleaned up
    *
    * @param session ID of the session to start recording.
    * @param connection ID of the connection to start recording.
    * @param mode mode for recording of the session
    */
   public void recordSessionStart(String session, String connection, long mode) {
      SapECattConnection currConnection = null;

      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").recordSessionStart(): " +
                connection + ", " + session + ", " + mode);
      }
      currConnection = findConnectionById(connection);
      if (currConnection == null) {
         currConnection = new SapECattConnection(connection);
         mECattConnections.addElement(currConnection);
      }
      try {
         currConnection.recordSessionStart(this, session, (int) mode);
      } catch (Exception e) {
         T.raceError("SapECatt(" + this + ").recordSessionStart() exception occured: " + e);
         if (currConnection.getRecordedSessions() == 0) {
            currConnection.cleanUp();
            deleteConnectionById(connection);
         }
      }
   }

   /**
    * recordSessionStop
    * Called by ECATT to stop recording the session.
    * If the last session is already recorded, the connection object will be cleaned up
    * @param session ID of the session to stop recording.
    * @param connection ID of the connection to stop recording.
    */
   public void recordSessionStop(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").recordSessionStop(): " +
                connection + ", " + session);
      }

      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.recordSessionStop(session);
         if (currConnection.getRecordedSessions() == 0) {
            currConnection.cleanUp();
            deleteConnectionById(connection);
         }
      } else {
         T.raceError("SapECatt(" + this + ").recordSessionStop() can't find connection: " + connection);
      }

      removeEntriesFromExclusionList(session, connection);
   }

   /**
    * getGuiConnection
    * @param connection ID of the connection to get.
    * @return GuiConnectionWrapper encapsulated connection object.
    */
   public GuiConnectionWrapper getGuiConnection(String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").GetGuiConnection(): " + connection);
      }

      return (GuiConnectionWrapper) mApplicationWrapper.findById(connection);

   }

   /**
    * getGuiSession
    * @param session ID of the session to get.
    * @param connection ID of the connection to get.
    * @return GuiSessionWrapper encapsulated session object.
    */
   public GuiSessionWrapper getGuiSession(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").GetGuiSession(): " + connection + " , " + session);
      }

      return (GuiSessionWrapper) mApplicationWrapper.findById(connection + "/" + session);

   }

   /**
    * forceNewSapgui
    * forces SAPGUI to decide now is a new sequence
    * @param session ID of the session to get.
    * @param connection ID of the connection to get.
    */
   public void forceNewSapgui(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").forceNewSapgui(): " + connection + " , " + session);
      }
      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.forceNewSapgui(session);
      } else {
         T.raceError("SapECatt(" + this + ").forceNewSapgui() connection doesn't exist.");
      }
   }

   /**
    * sessionToForeground
    * Not implemented, only traces the call.
    */
   public void sessionToForeground() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").sessionToForeground() can't implement that.");
      }
   }

   /**
    * addToExclusionList
    * add the session and the screen number to the exclusion list.
    * A screen from this session will not be send to the recorder.
    * @param session ID of the session.
    * @param connection ID of the connection to get.
    * @param programName program name of screen to exclude.
    * @param screenNumber screen number of screen to exclude.
    */
   public void addToExclusionList(String session, String connection,
                                  String programName, String screenNumber) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").addToExclusionList() connection: " +
                connection + ", session: " + session + ", programName: " + programName +
                ", screen: " + screenNumber);
      }

      if (!mExclusionList.containsKey(connection)) {
         Hashtable<String, Vector<ExclusionEntry>> sessionHash = new Hashtable<String, Vector<ExclusionEntry>>();
         mExclusionList.put(connection, sessionHash);
      }
      Hashtable<String, Vector<ExclusionEntry>> sessionHash = (Hashtable<String, Vector<ExclusionEntry>>) mExclusionList.get(connection);
      if (sessionHash != null) {
         if (!sessionHash.containsKey(session)) {
            Vector<ExclusionEntry> screens = new Vector<ExclusionEntry>();
            sessionHash.put(session, screens);
         }

         Vector<ExclusionEntry> exclusionList = (Vector<ExclusionEntry>) sessionHash.get(session);
         Enumeration<ExclusionEntry> e = exclusionList.elements();
         while (e.hasMoreElements()) {
            ExclusionEntry entry = (ExclusionEntry) e.nextElement();
            if (entry.getProgramName().equals(programName) &&
                   entry.getScreen().equals(screenNumber)) {
               // entry ist already in the exclusion list
               return;
            }
         }
         ExclusionEntry entry = new ExclusionEntry(programName, screenNumber);
         exclusionList.addElement(entry);
      } else {
         T.raceError("SapECatt.addToExclusionList() no session hash found.");
      }
   }

   /**
    * removeEntriesFromExclusionList
    * remove the session and the screen number from the exclusion list.
    * @param session ID of the session.
    * @param connection ID of the connection to get.
    */
   public void removeEntriesFromExclusionList(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").removeEntriesFromExclusionList() connection: " +
                connection + ", session: " + session);
      }

      if (mExclusionList.containsKey(connection)) {
         Hashtable<String, Vector<ExclusionEntry>> sessionHash = (Hashtable<String, Vector<ExclusionEntry>>) mExclusionList.get(connection);
         if ((sessionHash != null) && (sessionHash.containsKey(session))) {
            Vector<ExclusionEntry> exclusionList = (Vector<ExclusionEntry>) sessionHash.get(session);
            exclusionList.removeAllElements();
            sessionHash.remove(session);
            if (sessionHash.size() == 0) {
               mExclusionList.remove(connection);
            }
         }
      }
   }

   /**
    * setRecordInitialScreens
    * set the flag which defines that screens with a specified program name or a screen
    * number should be recorded even if those screens are in the initial screen list.
    * @param session ID of the session to start recording.
    * @param connection ID of the connection to start recording.
    * @param mode true = activate recording of initial screens.
    */
   public void setRecordInitialScreens(String session, String connection, boolean mode) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setRecordInitialScreens(): " +
                connection + ", " + session);
      }

      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.setRecordInitialScreens(session, mode);
      } else {
         T.raceError("SapECatt.setRecordInitialScreens() no connection: " +
                connection + " found.");
      }
   }

   /**
    * setIdsForMessageRetrieval
    * set connection and session ID for message retrieval
    * @param session ID of the session.
    * @param connection ID of the connection.
    */
   public void setIdsForMessageRetrieval(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setIdsForMessageRetrieval(): " +
                connection + ", " + session);
      }

      String statusBarId = connection + "/" + session + "/" + kStatusBarName;
      mStatusBar = (GuiStatusBar) GuiApplication.currentApplication().findById(
                      GuiStringConverter.toLowerCaseTechEnc(statusBarId));
      if (mStatusBar == null) {
         T.raceError("SapECatt.setIdsForMessageRetrieval() status bar: " +
                     statusBarId + " not found.");
      }
   }

   /**
    * setTestToolMode
    * set session test tool mode
    * @param session ID of the session.
    * @param connection ID of the connection.
    * @param mode of the session
    */
   public void setTestToolMode(String session, String connection, long mode) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setTestToolMode(): " +
                connection + ", " + session + " mode: " + mode);
      }

      String sessionId = connection + "/" + session;
      GuiSession ses = (GuiSession) GuiApplication.currentApplication().findById(
                                                   GuiStringConverter.toLowerCaseTechEnc(sessionId));
      if (ses != null) {
         ses.setTestToolMode(mode);
      } else {
         T.raceError("SapECatt.setTestToolMode() no session available.");
      }
   }

   /**
    * setListForInitialRecording
    * set list of names and numbers for initial record.
    * (exclude Program name list, exclude screen number list...)
    * @param session ID of the session to start recording.
    * @param connection ID of the connection to start recording.
    * @param list name of the list to set.
    */
   public void setListForInitialRecording(String session, String connection, String list) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setListForInitialRecording(): " +
                connection + ", " + session + " list: " + list);
      }

      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.setListForInitialRecording(session, list);
      } else {
         T.raceError("SapECatt.setListForInitialRecording() no connection: " +
                connection + " found.");
      }
   }

   /**
   * forceNewInitialState
    * force a new Initial State, current state is the new One.
    * @param session ID of the session to start recording.
    * @param connection ID of the connection to start recording.
    */
   public void forceNewInitialState(String session, String connection) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").forceNewInitialState()");
      }

      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.forceNewInitialState(session);
      } else {
         T.raceError("SapECatt.forceNewInitialState() no connection: " +
                connection + " found.");
      }
   }

   /**
    * setGuiElementCheckActive
    * Check if the GuiElement for this hit is available. If not available,
    * then check again till the GuiElement is available.
    * @param mode of system element check: true = active, false = not active.
    * @param session ID of the session to start recording.
    * @param connection ID of the connection to start recording.
    */
   public void setGuiElementCheckActive(String session, String connection, boolean mode) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setGuiElementCheckActive(): " + mode);
      }

      SapECattConnection currConnection = findConnectionById(connection);
      if (currConnection != null) {
         currConnection.setGuiElementCheckActive(session, mode);
      } else {
         T.raceError("SapECatt.setGuiElementCheckActive() no connection: " +
                connection + " found.");
      }
   }

   /* ****************************************************************
    *
    * m e t h o d   s e c t i o n  for  A c t i v e X - C o n t r o l
    *
    */

  /**
    * setHitDescriptionTableType
    * Called by the Runtime of SapECatt. Set the structure for the rowset format of the info
    * structure.
    *
    * @param xmlTableType Reference to the xml structure which has to be filled.
    * @return void
    */
   public void setHitDescriptionTableType(DPDataI xmlTableType) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setHitDescriptionTableType().");
      }
      mHitDescriptionTableType = xmlTableType;
   }

   /**
    * setXmlTableType
    * Called by the Runtime of SapECatt. Set the structure for the rowset format of the xml
    * structure.
    *
    * @param xmlTableType Reference to the xml structure which has to be filled.
    * @return void
    */
   public void setXmlTableType(DPDataI xmlTableType) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setXmlTableType().");
      }
      mXmlTableType = xmlTableType;
   }

   /**
    * setCountRecordedSAPGUI
    * Called by the Runtime of SapECatt. Set the counter for the recorded SAPGUI actions.
    * This counter is used to access the xml string which was sent by sendXML(). This xml
    * string is transfered to a structure specified by setXmlTableType().
    *
    * @param count Number of the next xml string to be transfered.
    * @return void
    */
   public void setCountRecordedSAPGUI(long count) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setCountRecordedSAPGUI(): " + count);
      }
      mCountRecordedSAPGUI = (int) count;
   }

   /**
    * getXMLAsTable
    * Generate a RowSet containing the xml description of the recorded SAPGUI action.
    * The function accesses the xml string buffer indexed by mCountRecordedSAPGUI (set
    * before the call), which got with last sendXML.
    *
    * @return DPDataI Reference to the xml tree description as rowset.
    */
   public DPDataI getXMLAsTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getXMLAsTable().");
      }
      // copy xml string i to the structure which is allocated by the ActiveX control
      if (mCountRecordedSAPGUI <= mXmlContainers.size()) {
         XMLContainer cont = (XMLContainer) mXmlContainers.elementAt(mCountRecordedSAPGUI -1);
         if (cont != null) {
            String xmlString = cont.getXmlString();
            copyXmlToRowSet(xmlString, mXmlTableType, false);
         } else {
            T.raceError("SapECatt(" + this + ").getXMLAsTable() no container for index: " +
                     mCountRecordedSAPGUI + " found.");
         }
      } else {
         T.raceError("SapECatt(" + this + ").getXMLAsTable() xml index is out of range.");
      }
      return mXmlTableType;
   }

   /**
    * getHitDescriptionAsTable
    * Generate a RowSet containing the xml description of the last SAPGUI hit, as
    * stored by sendInfo. The stored info string is reset afterwards.
    *
    * @return DPDataI Reference to the xml tree description as rowset.
    */
   public DPDataI getHitDescriptionAsTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getHitDescriptionAsTable().");
      }
      if (mInfoString != null) {
         copyXmlToRowSet(mInfoString, mHitDescriptionTableType, false);
         mInfoString = null;
      } else {
         T.raceError("SapECatt(" + this + ").getHitDescriptionAsTable() no info string available.");
      }
      return mHitDescriptionTableType;
   }

   /**
    * getXMLAsXStringTable
    * Generate a RowSet containing the xml description of the recorded SAPGUI action.
    * The function accesses the xml string buffer indexed by mCountRecordedSAPGUI (set
    * before the call), which got with last sendXML.
    *
    * @return DPDataI Reference to the xml tree description as rowset.
    */
   public DPDataI getXMLAsXStringTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getXMLAsXStringTable().");
      }
      // copy xml string i to the structure which is allocated by the ActiveX control
      if (mCountRecordedSAPGUI <= mXmlContainers.size()) {
         XMLContainer cont = (XMLContainer) mXmlContainers.elementAt(mCountRecordedSAPGUI -1);
         if (cont != null) {
            String xmlString = cont.getXmlString();
            copyXmlToRowSet(xmlString, mXmlTableType, true);
         } else {
            T.raceError("SapECatt(" + this + ").getXMLAsXStringTable() no container for index: " +
                     mCountRecordedSAPGUI + " found.");
         }
      } else {
         T.raceError("SapECatt(" + this + ").getXMLAsXStringTable() xml index is out of range.");
      }
      return mXmlTableType;
   }

   /**
    * getRecordedSessionID
    * Return the session id of the recorded session.
    * The function accesses the xml string buffer indexed by mCountRecordedSAPGUI (set
    * before the call), which got with last sendXML.
    *
    * @return String Id of the session, which sent the xml string.
    */
   public String getRecordedSessionID() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getRecordedSessionID().");
      }

      if (mCountRecordedSAPGUI <= mXmlContainers.size()) {
         XMLContainer cont = (XMLContainer) mXmlContainers.elementAt(mCountRecordedSAPGUI -1);
         if (cont != null) {
            return cont.getSesId();
         }
         T.raceError("SapECatt(" + this + ").getRecordedSessionID() no container for index: " +
                     mCountRecordedSAPGUI + " found.");
      } else {
         T.raceError("SapECatt(" + this + ").getRecordedSessionID() xml index is out of range.");
      }
      return null;
   }

   /**
    * getRecordedConnectionID
    * Return the connection id of the recorded session.
    * The function accesses the xml string buffer indexed by mCountRecordedSAPGUI (set
    * before the call), which got with last sendXML.
    *
    * @return String Id of the connection, which sent the xml string.
    */
   public String getRecordedConnectionID() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getRecordedConnectionID().");
      }

      if (mCountRecordedSAPGUI <= mXmlContainers.size()) {
         XMLContainer cont = (XMLContainer) mXmlContainers.elementAt(mCountRecordedSAPGUI -1);
         if (cont != null) {
            return cont.getConId();
         }
         T.raceError("SapECatt(" + this + ").getRecordedConnectionID() no container for index: " +
                     mCountRecordedSAPGUI + " found.");
      } else {
         T.raceError("SapECatt(" + this + ").getRecordedConnectionID() xml index is out of range.");
      }
      return null;
   }

   /**
    * getActive
    * Called by the Runtime of SapECatt. Ask for the current recorder state (on/off).
    *
    * @return 0 = recorder off, otherwise recorder on.
    */
   public long getActive() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getActive(): " + mActive);
      }
      return mActive;
   }

   /**
    * setActive
    * Called by the Runtime of SapECatt. Set recorder on/off. Reset the internal sequence
    *
    * @param active: 1 = recorder on, 0 = recorder off.
    * @return void
    */
   public void setActive(long active) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setActive(): " + active);
      }
      mActive = active;

      if (mActive == 0) {
         deleteAllConnections();
         if (mEventList != null) {
            mEventList.removeAllElements();
         }

         if (mNewSessions != null) {
            mNewSessions.removeAllElements();
         }
      }
   }

   /**+
    * setSessionsTableType
    * Called by the Runtime of SapECatt. Set the structure for the rowset format of the
    * session information.
    *
    * @param sessionTableType Reference to the session structure which has to be filled.
    * @return void
    */
   public void setSessionsTableType(DPDataI sessionTableType) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setSessionsTableType().");
      }
      mSessionTableType = sessionTableType;
   }

   /**
    * getSessionsInfoAsTable
    * Generate a RowSet containing all session information found in the current SAPGUI. The
    * references contained the connection id, session id and logon screen flag.
    *
    * @return DPDataI Reference to the SapECatt Session as RowSet.
    */
   public DPDataI getSessionsInfoAsTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getSessionsInfoAsTable().");
      }
      GuiCollection childs = GuiApplication.currentApplication().getChildren();
      for (int i = 0; i < childs.getLength(); i++) {
         Object child = childs.elementAt(i);
         if (child instanceof GuiConnection) {
            GuiConnection con = (GuiConnection) child;
            if (con.isDisabledByServer()) {
               continue; // connection not allowed for scripting
            } // end of if ()
            GuiCollection conChilds = con.getChildren();
            for (int j = 0; j < conChilds.getLength(); j++) {
               Object  conChild = conChilds.elementAt(j);
               if (conChild instanceof GuiSession) {
                  GuiSession session = (GuiSession) conChild;
                  if (isECattSession(session)) {
                     continue;
                  }
                  GuiSessionInfo info = session.getInfo();
                  String logonScreen;
                  if (info.getProgram().equals(kLogonProgram)
                        && !isInExclusionList(con.getId(),
                                              SapECattScriptUtils.getStrippedSessionId(session.getId()),
                                              info.getProgram(),
                                              (new Long(info.getScreenNumber())).toString())) {
                     logonScreen = "X";
                  } else {
                     logonScreen = " ";
                  }
                  storeSessionInfo(info, mSessionTableType,
                                   ((GuiSession) session).
                                   getParentContainer().getId()
                                   ,SapECattScriptUtils.
                                   getStrippedSessionId
                                   (session.getId()),
                                   logonScreen);
               }
            }
         }
      }
      return mSessionTableType;
   }

   /**
    * getGuiApplication
    * Returns a wrapper object for the Gui application
    *
    * @return GuiApplicationWrapper wrapper of the Gui application
    */
   public GuiApplicationWrapper getGuiApplication() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getGuiApplication().");
      }
      return mApplicationWrapper;
   }

   /**
    * getIconified
    * not supported at the moment
    *
    * @return long iconified flag (not supported at the moment)
    */
   public long getIconified() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getIconified() not supported.");
      }
      return mIconified;
   }

   /**
    * setIconified
    * set iconified mode
    * not supported at the moment
    * @param iconified flag (not supported at the moment)
    *
    * @return void
    */
   public void setIconified(long iconified) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setIconified() not supported.");
      }
      mIconified = iconified;
   }

   /**
    * getNewSessionsInfoAsTable
    * Returns a Table containing the new sessions since connection or session create
    * message.
    *
    * @return DPDataI Reference to the NewSession as RowSet.
    */
   public DPDataI getNewSessionsInfoAsTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getNewSessionsInfoAsTable().");
      }
      if (mNewSessions != null) {
         for (int index = 0; index < mNewSessions.size(); index++) {
            GuiSession session = (GuiSession) mNewSessions.elementAt(index);
            GuiSessionInfo info = session.getInfo();
            String logonScreen;
            if (info.getProgram().equals(kLogonProgram)) {
               logonScreen = "X";
            } else {
               logonScreen = " ";
            }
            storeSessionInfo(info, mSessionTableType, session.getParentContainer().getId(), SapECattScriptUtils.getStrippedSessionId(session.getId()), logonScreen);
         }
         mNewSessions.removeAllElements();
      }
      return mSessionTableType;
   }

   /**
    * getCountRecorded
    * Returns the max. number of recorded sequences
    *
    * @return long number of recorded sequences
    */
   public long getCountRecorded() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getCountRecorded(): " + mXmlContainers.size());
      }
      return mXmlContainers.size();
   }

   /**
    * setMessageTableType
    * Called by the Runtime of SapECatt. Set the structure for the rowset format of the message
    * information.
    *
    * @param messageTableType Reference to the messages structure which has to be filled.
    * @return void
    */
   public void setMessageTableType(DPDataI messageTableType) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").setMessageTableType()");
      }
      mMessageTableType = messageTableType;
   }

   /**
    * getMessageInfoAsTable
    * @return DPDataI reference to the message info as RowSet
    */
   public DPDataI getMessageInfoAsTable() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getMessageInfoAsTable()");
      }
      if (mStatusBar != null) {
         storeMessageInfo(mMessageTableType, mStatusBar, mStatusBar.getInfo());
      } else {
         T.raceError("SapECatt.getMessageInfoAsTable() no status bar for message retrieval available.");
      }
      mStatusBar = null;
      return mMessageTableType;
   }

   /**
    * getMessageText
    * @return String text of the message
    */
   public String getMessageText() {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").getMessageText()");
      }
      if (mStatusBar != null) {
         return mStatusBar.getText();
      } else {
         T.raceError("SapECatt.getMessageText() no status bar for message retrieval available.");
      }
      return null;
   }

   /**+
    * spyMode
    * @return void
    * @param activate flag for spy mode. True = spy mode on, false spy mode off
    * @param checkMode
    * @param onAllWindows
    * @param system system name the sessions must belong to if local is set
    * @param local restrict to sessions of the given system
    */
   public void spyMode(boolean activate, boolean onAllWindows, boolean checkMode,
                       boolean local, String system) {
      boolean found = false;
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").spyMode(); activate: " +
                activate + ", onAllWindows: " + onAllWindows +
                ", checkMode: " + checkMode + ", local: " + local + ", system: " +
                system);
      }

      if (mSpyMode != activate) {
         mSpyCheckMode = checkMode;
         if (!onAllWindows) {
            // look in the current connections
            for (int index = 0; index < mECattConnections.size(); index++) {
               SapECattConnection con = (SapECattConnection) mECattConnections.elementAt(index);
               if (con.spyMode(activate, local, system)) {
                  found = true;
               }
            }
         } else {
            // look in all connections
            GuiCollection colList = GuiApplication.currentApplication().getConnections();
            for (int i = 0; i < colList.getLength(); i++) {
               GuiConnection con = (GuiConnection) colList.elementAt(i);
               if (con.isDisabledByServer()) {
                  continue; // connection not allowed for scripting
               } // end of if ()
               GuiCollection sesList = con.getSessions();
               for (int j = 0; j < sesList.getLength(); j++) {
                  GuiSession ses = (GuiSession) sesList.elementAt(j);
                  if (isECattSession(ses)) {
                     continue;
                  }
                  if ((local && ses.getInfo().getSystemName().equals(system)) ||
                      (!local)) {
                     found = true;
                     if (activate) {
                        ses.addGuiScriptEventListener(this);
                     } else {
                        ses.removeGuiScriptEventListener(this);
                     }
                     ses.spyMode(activate);
                  }
               }
            }
         }
         if (activate && found) {
            mSpyMode = true;
         } else {
            mSpyMode = false;
         }
      } else {
         T.raceError("SapECatt.spyMode() spy mode already set. Uneccessary call.");
      }
   }

   /**
    * isSpyActivated
    * @return true if spy mode is activated
    */
   public boolean isSpyActivated() {
      return mSpyMode;
   }


   /**
    * isCheckMode
    * @return true if spy check mode is activated
    */
   public boolean isCheckMode() {
      return mSpyCheckMode;
   }

   /**
    * isInExclusionList
    * check if the session and the screen number is in the exclusion list.
    * @param session ID of the session.
    * @param connection ID of the connection to get.
    * @param programName program name of screen to exclude.
    * @param screenNumber screen number of screen to exclude.
    * @return true if screen is in exclusion list otherwise false.
    */
   public boolean isInExclusionList(String connection,
                                    String session,
                                    String programName,
                                    String screenNumber) {
      boolean retval = false;
      if (mExclusionList.containsKey(connection)) {
         Hashtable<String, Vector<ExclusionEntry>> sessionHash = (Hashtable<String, Vector<ExclusionEntry>>) mExclusionList.get(connection);
         if ((sessionHash != null) && (sessionHash.containsKey(session))) {
            Vector<ExclusionEntry> exclusionList = (Vector<ExclusionEntry>) sessionHash.get(session);
            Enumeration<ExclusionEntry> e = exclusionList.elements();
            while (e.hasMoreElements()) {
               ExclusionEntry entry = (ExclusionEntry) e.nextElement();
               if (entry.getProgramName().equals(programName) &&
                      entry.getScreen().equals(screenNumber)) {
                  retval = true;
               }
            }
         }
      }
      return retval;
   }

   /**
    * Return the hash code of the object as hex string.
    * @return String
    */
   public String toString() {
      return Integer.toHexString(hashCode());
   }

   /**
    * Utility methods.
    */

   private boolean isECattSession(GuiSession session) {
        boolean retval = false;
        if (!session.isDisabledByServer()) {
            GuiSession ses = (GuiSession)GuiApplication.currentApplication().getSessionForCtlMgr((GuiComponentI) mCtlMgr);
            if (ses == session) {
                retval = true;
            }
        }
        return retval;
   }


   /**
    * private member functions
    */

   /**
    * fireConnectionCreateEvent
    * send event to listeners.
    */
   private void fireConnectionCreateEvent(SapECattEvent evt) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").fireConnectionCreateEvent()");
      }
      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }

      Enumeration<SapECattListenerI> e = mSapECattListeners.elements();
      while (e.hasMoreElements()) {
         ((SapECattListenerI)e.nextElement()).newConnection(evt);
      }
   }

   /**
    * fireSessionCreateEvent
    * send event to listeners.
    */
   private void fireSessionCreateEvent(SapECattEvent evt) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").fireSessionCreateEvent()");
      }
      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }
      Enumeration<SapECattListenerI> e = mSapECattListeners.elements();
      while (e.hasMoreElements()) {
         (e.nextElement()).newSession(evt);
      }
   }

   /**
    * fireSessionDeleteEvent
    * send event to listeners.
    */
   private void fireSessionDeleteEvent(SapECattEvent evt) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").fireSessionDeleteEvent()");
      }
      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }
      Enumeration<SapECattListenerI> e = mSapECattListeners.elements();
      while (e.hasMoreElements()) {
         (e.nextElement()).sessionClosed(evt);
      }
   }

   /**
    * fireRecordedSapguisEvent
    */
   private void fireRecordedSapguisEvent(SapECattEvent evt) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").fireRecordedSapguisEvent()");
      }
      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }
      Enumeration<SapECattListenerI> e = mSapECattListeners.elements();
      while (e.hasMoreElements()) {
         (e.nextElement()).recordedSapguis(evt);
      }
   }

   /**
    * fireHitControlEvent
    */
   private void fireHitControlEvent(SapECattEvent evt) {
      if (T.race("ECATT")) {
         T.race("ECATT", "SapECatt(" + this + ").fireHitControlEvent()");
      }
      if (mActive == 0) {
         if (T.race("ECATT")) {
            T.race("ECATT", "   ...recorder not active.");
         }
         return;
      }
      Enumeration<SapECattListenerI> e = mSapECattListeners.elements();
      while (e.hasMoreElements()) {
         (e.nextElement()).hitControl(evt);
      }
   }

   /**
    *  copyXmlToRowSet
    * @param xmlString String to be copied to the row set.
    * @param data DPDataI RowSet which gets the data.
    * @param unicode true = write the string as UTF-8, otherwise in the default encoding.
    */
   private void copyXmlToRowSet(String xmlString, DPDataI data, boolean unicode) {
      if (data == null) {
         T.raceError("SapECatt(" + this + ").copyXmlStringToRowSet() no RowSet avaliable");
         return;
      }
      if (xmlString != null) {
         boolean [] supportedFormats = data.getSupportedFormats();
         // index 4: output stream format
         if (supportedFormats[4]) {
            try {
               OutputStream out = (OutputStream) data.getDataAsOutputStream();
               if (unicode) {
                  if (T.race("ECATT")) {
                     T.race("ECATT", "   send data in unicode format");
                  }
                  out.write(xmlString.getBytes("UTF-8"));
               } else {
                  if (T.race("ECATT")) {
                     T.race("ECATT", "   send data in non unicode format");
                  }
                  out.write(xmlString.getBytes());
               }
               out.close();
            } catch (Exception e) {
               T.raceError("SapECatt(" + this + ").copyXmlStringToRowSet() exception occured: " + e);
            }

            if (T.race("ECATT1")) {
               try {
                  // index 1: row set format
                  if (supportedFormats[1]) {
                     GuiRowSet rowSet = data.getDataAsRowSet();
                     dumpRowSet(rowSet);
                  }
               } catch (Exception e) {
                  T.raceError("SapECatt(" + this + ").copyXmlStringToRowSet() trace exception occured: " + e);
               }
            }
         }
      } else {
         T.raceError("SapECatt(" + this + ").copyXmlStringToRowSet() no xml string available");
      }
   }

   /**
    * storeMessageInfo
    * @param data DPDataI RowSet which gets the data.
    * @param statusBar status bar which contains the message.
    * @param info SessionInfo object which contains the information.
    */
   private void storeMessageInfo(DPDataI data, GuiStatusBar statusBar, GuiSessionInfo info) {
      if (data == null) {
         T.raceError("SapECatt(" + this + ").storeMessageInfo() no RowSet avaliable");
         return;
      }

      boolean [] supportedFormats = data.getSupportedFormats();
      // index 1: row set format
      if (supportedFormats[1]) {
      // room allocation for a new entry
         try {
            int colCounter = 0;

      // get the display information
            GuiRowSet rowSet = data.getDataAsRowSet();
            rowSet.setIndex(rowSet.getRowCount()+1);
            rowSet.newRow();

            DPColumnInfo[] colInfos = rowSet.getColumnInfos();

            if (colInfos != null) {

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[0].getLength(),
                                                           (info.getTransaction() != null ? info.getTransaction() : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[1].getLength(),
                                                           (info.getProgram() != null ? info.getProgram() : "")));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[2].getLength(),
                                                           (new Long(info.getScreenNumber())).toString()));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[3].getLength(),
                                                           (statusBar.getMessageType() != null ? statusBar.getMessageType() : "")));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[4].getLength(),
                                                           (statusBar.getMessageId() != null ? statusBar.getMessageId() : "")));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[5].getLength(),
                                                           (statusBar.getMessageNumber() != null ? statusBar.getMessageNumber() : "")));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[6].getLength(),
                                                           (statusBar.getMessageParameter(0) != null ? statusBar.getMessageParameter(0) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[7].getLength(),
                                                           (statusBar.getMessageParameter(1) != null ? statusBar.getMessageParameter(1) : "")));

               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[8].getLength(),
                                                           (statusBar.getMessageParameter(2) != null ? statusBar.getMessageParameter(2) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[9].getLength(),
                                                           (statusBar.getMessageParameter(3) != null ? statusBar.getMessageParameter(3) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[10].getLength(),
                                                           (statusBar.getMessageParameter(4) != null ? statusBar.getMessageParameter(4) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[11].getLength(),
                                                           (statusBar.getMessageParameter(5) != null ? statusBar.getMessageParameter(5) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[12].getLength(),
                                                           (statusBar.getMessageParameter(6) != null ? statusBar.getMessageParameter(6) : "")));
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[13].getLength(),
                                                           (statusBar.getMessageParameter(7) != null ? statusBar.getMessageParameter(7) : "")));

               if (statusBar.isMessageAsPopup()) {
                  colCounter++;
                  rowSet.setColumnValue(colCounter, addSpaces(colInfos[14].getLength(), "X"));
               } else {
                  colCounter++;
                   rowSet.setColumnValue(colCounter, addSpaces(colInfos[14].getLength(), " "));
               }
            }

            if (T.race("ECATT1")) {
               dumpRowSet(rowSet);
            }
         } catch (Exception e) {
            T.raceError("SapECatt(" + this + ").storeMessageInfo() exception occured: " + e);
         }
      } else {
         T.raceError("SapECatt(" + this + ").storeSessionInfo() no RowSet format avaliable");
      }
   }

   /**
    * storeSessionInfo
    * @param info SessionInfo object which contains the information.
    * @param data DPDataI RowSet which gets the data.
    */
   private void storeSessionInfo(GuiSessionInfo info, DPDataI data, String connectionId, String sessionId, String logonScreen) {
      if (data == null) {
         T.raceError("SapECatt(" + this + ").storeSessionInfo() no RowSet avaliable");
         return;
      }

      boolean [] supportedFormats = data.getSupportedFormats();
      // index 1: row set format
      if (supportedFormats[1]) {
      // room allocation for a new entry
         try {
            int colCounter = 0;

      // get the display information
            GuiRowSet rowSet = data.getDataAsRowSet();
            rowSet.setIndex(rowSet.getRowCount()+1);
            rowSet.newRow();

            DPColumnInfo[] colInfos = rowSet.getColumnInfos();

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[0].getLength(),
                                                        (info.getSystemName() != null ? info.getSystemName() : "")));

            if (info.getMessageServer() != null) {
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[1].getLength(), "X"));
            } else {
               colCounter++;
               rowSet.setColumnValue(colCounter, addSpaces(colInfos[1].getLength(), " "));
            }
            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[2].getLength(),
                                                        (info.getMessageServer() != null ? info.getMessageServer() : "")));

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[3].getLength(),
                                                        (info.getGroup() != null ? info.getGroup() : "")));

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[4].getLength(),
                                                        (info.getApplicationServer() != null ? info.getApplicationServer() : "")));

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[5].getLength(),
                                                        (new Long(info.getSystemNumber())).toString()));

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[6].getLength(),
                                                        (info.getClient() != null ? info.getClient() : "")));

            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[7].getLength(),
                                                        (info.getUser() != null ? info.getUser() : "")));
            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[8].getLength(),
                                                        (info.getLanguage() != null ? info.getLanguage() : "")));
            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[9].getLength(),sessionId));
            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[10].getLength(),connectionId));
            colCounter++;
            rowSet.setColumnValue(colCounter, addSpaces(colInfos[11].getLength(),logonScreen));

            if (T.race("ECATT1")) {
               dumpRowSet(rowSet);
            }
         } catch (Exception e) {
            T.raceError("SapECatt(" + this + ").storeSessionInfo() exception occured: " + e);
         }
      } else {
         T.raceError("SapECatt(" + this + ").storeSessionInfo() no RowSet format avaliable");
      }
   }

   /**
    * addSpaces
    * @param length Destination length of the string.
    * @return String The new string.
    */
   private String addSpaces(int length, String origString) {
      int missingChars = length - origString.length();
      if (missingChars <= 0) {
         return origString;
      }
      StringBuffer buf = new StringBuffer(missingChars);
      for (int i = 0; i < missingChars; i++) {
         buf.append(' ');
      }
      return origString + buf.toString();
   }

   /**
    * getStrippedConnectionId
    * Strip the connection prefix from the connection id.
    *
    * @param fullId full connection id (incl. application prefix), must contain "con[".
    * @return String reduced connection id.
    */
   private String getStrippedConnectionId(String fullId) {
      String tempString = fullId.substring(fullId.indexOf("con["));
      return tempString.substring(0, tempString.indexOf("]") + 1);
   }

   /**
    * findConnectionById
    * search the connection with the specified id.
    *
    * @param connId Id of the connection (full id!).
    * @return SapECattConnection Connection with the specified id.
    */
   private SapECattConnection findConnectionById(String connId) {
      SapECattConnection currConnection = null;
      for (int index = 0; index < mECattConnections.size(); index++) {
         SapECattConnection con = (SapECattConnection) mECattConnections.elementAt(index);
         if (con.getId().equalsIgnoreCase(connId)) {
            currConnection = con;
            break;
         }
      }
      return currConnection;
   }

   /**
    * deleteConnectionById
    * clean up and remove the connection with the specified id.
    *
    * @param connId Id of the connection (full id!).
    */
   private void deleteConnectionById(String connId) {
      for (int index = 0; index < mECattConnections.size(); index++) {
         SapECattConnection con = (SapECattConnection) mECattConnections.elementAt(index);
         if (con.getId().equalsIgnoreCase(connId)) {
            con.cleanUp();
            mECattConnections.removeElementAt(index);
            break;
         }
      }
   }

   /**
    * deleteAllConnections
    * clean up and remove all connections.
    */
   private void deleteAllConnections() {
      for (int index = 0; index < mECattConnections.size(); index++) {
         SapECattConnection con = (SapECattConnection) mECattConnections.elementAt(index);
         con.cleanUp();
      }
      mECattConnections.removeAllElements();
   }

   /**
    * dumpRowSet
    * tracefunction to examine the contents of a GuiRowSet
    *
    * @param rowSet reference to guirowset which contains the row set.
    */
   private void dumpRowSet(GuiRowSet rowSet) {
      int rowCount = rowSet.getRowCount();
      int colCount = rowSet.getColumnCount();
      System.err.println("============================= RowSet dump =========================");
      try {
         for (int i = 1; i <= rowCount; i++) {
            rowSet.setIndex(i);
            for (int j = 0; j < colCount; j++) {
               Object cell =  rowSet.getColumnItem(j+1);
               System.err.println("row (" + i + ", " + j + ") value: >" + cell + "<");
            }
         }
      } catch (Exception e) {
         System.err.println("EXCEPTION: " + e);
      }
      System.err.println("===================================================================");
   }

   /**
    * Class definitions
    */

   class XMLContainer {

      private String mConId;
      private String mSesId;
      private String mXmlString;

      public XMLContainer(String conId, String sesId, String xmlString) {
         mConId = conId;
         mSesId = sesId;
         mXmlString = xmlString;
      }

      /**
       * get the connection id.
       */
      public String getConId() {
         return mConId;
      }

      /**
       * get the session id.
       */
      public String getSesId() {
         return mSesId;
      }

      /**
       * get the xml string buffer.
       */
      public String getXmlString() {
         return mXmlString;
      }
   }

   class ExclusionEntry {
      private String mProgramName;
      private String mScreen;

      public ExclusionEntry(String programName, String screen) {
         mProgramName = programName;
         mScreen = screen;
      }

      public String getProgramName() {
         return mProgramName;
      }

      public String getScreen() {
         return mScreen;
      }
   }
}
