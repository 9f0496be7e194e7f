package com.sap.platin.r3.session;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiObjectTree;
import com.sap.platin.r3.api.GuiFrameWindowAutoI;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.cet.GuiCtlInfo;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.GuiPasswordField;
import com.sap.platin.r3.control.GuiStatusBar;
import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.util.GuiIMode;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiXMLManager;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

public class GuiSession extends GuiContainer implements GuiSessionRootI,
    GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI {

  // windows and controls
  private Vector<GuiFrameWindowI> mModalWindows    = null;
  private Vector<GuiCtlInfo>  mCustomControlRegistrations; // registered custom controls

  private GuiKeyTable         mVKeyTable;           // texts of the virtual keys

  private boolean             mResizeAllowed   = true;

  private String              mOkCode;              // stored okcode
  private GuiXMLManager       mXMLManager;
  private Hashtable<String,GuiIMode>           mIModeContainers;

  // Personas
  private String              mPersonasXML     = null;
  private PersonasManager     mPersonasManager = null;

  // Logon Automation
  private GuiFrameWindowAutoI mMainWindow      = null;
  private int                 mDynproCounter   = 0;
  private boolean             mIsTAStarted     = false;
  private boolean             mIsLoggedIn      = false;

  private List<Notify.Note> mNotesToShow = new ArrayList<Notify.Note>();

  // the current control which has the frame focus (may be null)
  private GuiVComponentI mR3FrameFocus = null;
  
  // this flag indicates, if the frame focus is active for the next event
  private boolean mR3FrameFocusEventActive = false;

  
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
      info = (GuiCtlInfo)mCustomControlRegistrations.elementAt(i);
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
      info = (GuiCtlInfo)mCustomControlRegistrations.elementAt(i);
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
        String password = connectionDocument.getPass();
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
          GuiSession.this.wait();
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
  } // GenericValidator


  public class ShellRegistration{
    private GuiShell mShell;
    private int mDynproLevel;

    public ShellRegistration(GuiShell shell, int dynproLevel){
      mShell = shell;
      mDynproLevel = dynproLevel;
    }

    public GuiShell getShell(){
      return mShell;
    }
    public int getDynproLevel(){
      return mDynproLevel;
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

}
