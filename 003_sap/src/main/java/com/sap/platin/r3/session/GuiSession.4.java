package com.sap.platin.r3.session;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerI;
import com.sap.platin.base.cfw.event.GuiEventListHandlerPoolI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.scripting.javaScript.GuiScriptWindow;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiSapInfo;
import com.sap.platin.r3.dataprovider.GuiApiRowSet;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiRowSetOutputStream;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSet;
import com.sap.platin.r3.dataprovider.valueset.GuiValueSetListener;
import com.sap.platin.r3.dragdrop.GuiDragRelateMgr;
import com.sap.platin.r3.personas.GuiHost;
import com.sap.platin.r3.personas.GuiRFC;
import com.sap.platin.r3.personas.GuiUtils;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.util.GuiIMode;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;
import java.io.File;
import java.security.Permissions;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.KeyStroke;

/**
 * The GuiSession class corresponds to a session object. Every session object
 * belongs to a connection object (GuiConnection). Objects of class GuiSession
 * are not created explicitely by a factory or a user, they are automatically
 * created while the connection object initializes the session.
 * 
 */

public class GuiSession extends GuiContainer 
  implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI, 
  GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI
{
  private GuiEventListHandlerI mEventListHandler;
  private int mModusId;
  private GuiDataMgr mDataManager;
  public static enum GuiPersonasRunMode{
    NORMAL,
    PERS_FROM_SERVER,
    PERS_TO_SERVER,
    PERS_SCRIPT_RUNNING,
    PERS_WRITE_RUNNING,
    PERS_READ_RUNNING,
    PERS_WAIT_RUNNING   
  };
  private Vector<GuiValueSetListener> mValueSetListeners; 
  private GuiKeyTable mVKeyTable;
  private GuiXMLManager mXMLManager; 
  private GuiDragRelateMgr mDragRelateManager;
  private String mCurrentIMode;
  private boolean mChanging = false;
  private GuiVComponent mInitiallyFocussedComponent = null; 
  private GuiVComponent mInitiallyFocussedFrameComponent = null; 
  private GuiVComponent mInitiallyFocussedBean = null;
  private GuiVComponent mInitiallyFocussedPersonasComponent = null;
  private boolean mMoreDataIndicator = false;
  private boolean mHaveSentDataMgrAction = false;
  private long mTestToolMode = 0;
  private boolean mBeginUpdateInProcess = false;
    
  // Session state: 0 = active, 1 = inactive, 2 = being created
  private int mSessionState = 2;
  private PersonasManager mPersonasManager = null;
  private GuiConnection mConnection = null;;
  private java.io.File mSessionBaseDir = null;
  private java.io.File mTempDir = null;
  private java.io.File mWorkDir = null;
  private GuiUtils mUtils = null;
  private GuiHost mHost = null;
  
  /**
   *  Class to hold a tuple with the running mode and its 
   *  associated running window.
   */  
  public class GuiPersonasRunModeElement{
    private GuiPersonasRunMode mRunMode = null;
    private GuiFrameWindowI mWindow = null;
    
    public GuiPersonasRunModeElement(GuiPersonasRunMode runMode, GuiFrameWindowI window){
      mRunMode = runMode;
      mWindow = window;      
    }
    public GuiPersonasRunMode getRunMode(){
      return mRunMode;
    }
    public GuiFrameWindowI getWindow(){
      return mWindow;
    }
    
    public String toString(){
      // A missing window is shown as "(NULL)" after the mode name.
      if (mWindow == null){
        return mRunMode.toString()+"(NULL)";
      }
      return mRunMode.toString()+"("+mWindow.getName()+")";
    }
    /**
     * This returns a boolean and compares only the run mode; the window is ignored, so elements
     * for different windows with the same mode match.
     */
    public boolean compareTo(GuiPersonasRunModeElement other){
      if (other == null) return false;
      if (other == this) return true;
      return getRunMode() == other.getRunMode();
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
      GuiValueSetListener listener = (GuiValueSetListener)mValueSetListeners.elementAt(i);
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
}
