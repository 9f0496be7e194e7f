package com.sap.platin.wdp.session;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WindowRootI;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.mgr.WdpActionManager;
import com.sap.platin.wdp.mgr.WdpContextMenuManager;
import com.sap.platin.wdp.mgr.WdpLifeCycleManager;
import com.sap.platin.wdp.mgr.WdpMessageManager;
import com.sap.platin.wdp.mgr.WdpUrlManager;
import com.sap.platin.wdp.mgr.WdpViewManager;
import com.sap.platin.wdp.mgr.WdpWindowManager;
import com.sap.platin.wdp.util.WdpSupportBits;

import java.awt.Component;
import java.io.File;

import javax.security.auth.Subject;

/**
 *  This container class is holding all access classes for a WebDynpro framework
 *  session.
 */
public interface WdpSessionRootI
{
  /**
   * returns true, if the session is currently changing from one state to another
   * and the client has to wait for the change to finish
   */
  public boolean isChanging();

  /**
   * This method is called to add a GuiLockListener to this session.
   * <p>
   * @param listener the listener to be added
   * @param postChange if this flag is true the locking notification will happen
   *  after the change was completed, otherwise it will be done before the change 
   *  occurs.
   */
  public void addGuiLockListener (GuiLockListener listener, boolean postChange);
  
  /**
   * This method is called to remove a GuiLockListener from this session.
   * <p>
   * @param listener the listener to be removed
   */
  public void removeGuiLockListener (GuiLockListener listener);
  
  /**
   * Returns true if the session is locked currently,
   * returns false otherwise
   * <p>
   * @return behavior locked state
   */
  public boolean isLocked();

  /**
   * Invoke the closing procedure for this frame (and its related connection).
   * This method can be used to close the frame or connection after the user
   * looses all rights to access this element in future (or wants to?).
   */
  public void close();

  /**
   * returns an int representation for the design time modus of the
   * current application.
   */
  public int getModusId();

  /**
   * sets a submiting HTTP Form Request that has been submitted by user input
   * @param URL
   */
  public void setHTTPFormRequest(String URL);
  
  /**
   * returns the current session URL
   */
  public String getSessionUrl();

  /**
   * returns the current download URL
   */
  public String getDownloadUrl();

  /**
   * returns the root of the associated GUI connection
   */
  public GuiConnectionRootI getConnectionRoot();

  /**
   * returns the root of the main (initial) window of the session
   */
  public WindowRootI getMainWindowRoot();


  /**
   * returns the WebDynpro data manager of this session
   */
  public WdpDataManagerI getDataManager();

  /**
   * returns the WebDynpro content manager of this session
   */
  public WdpContentManagerI getContentManager();


  /**
   * returns the WebDynpro action manager of this session
   */
  public WdpActionManager getActionManager();

  /**
   * returns the WebDynpro view manager of this session
   */
  public WdpViewManager getViewManager();

  /**
   * returns the WebDynpro window manager of this session
   */
  public WdpWindowManager getWindowManager();

  /**
   * returns the WebDynpro message manager of this session
   */
  public WdpMessageManager getMessageManager();

  /**
   * returns the WebDynpro URL manager of this session
   */
  public WdpUrlManager getUrlManager();


  /**
   * returns the WebDynpro life cycle manager of this session
   */
  public WdpLifeCycleManager getLifeCycleManager();


  /**
   * returns the WebDynpro context menu manager of this session
   */
  public WdpContextMenuManager getContextMenuManager();


  /**
   * validates all direct and indirect children of the passed component
   */
  public void validateSubTree(Component parentComp);


  /**
   * This function is called by me components of this session to notify
   * the session clients about a GUI event.
   * <p>
   * @param guiEvent the GUI event to fire.
   */
  public void guiEventOccurred(GuiEventI guiEvent);


  /**
   * returns the support bits retrieved from the server
   */
  public WdpSupportBits getServerSupportBits();



  /**
   * returns the state associated with the passed scope, name and id
   * which is stored during the whole communication on the client
   * for future requests
   */
  public Object getDelegateState(String stateScope, String stateName, String stateType);


  /**
   * stores the passed value in the client state associated with the
   * passed scope, name and id
   */
  public void setDelegateState(String stateScope, String stateName, String stateType, Object value);


  /**
   * checks if a value is set in the client state associated with the
   * passed scope, name and id
   */
  public boolean hasDelegateState(String stateScope, String stateName, String stateType);


  /**
   * returns the state associated with the passed scope, name and id
   * which is stored during the whole communication on the server
   * for future requests
   */
  public Object getSessionState(String stateScope, String stateName, String stateType);


  /**
   * stores the passed value in the server state associated with the
   * passed scope, name and id
   */
  public void setSessionState(String stateScope, String stateName, String stateType, Object value);


  /**
   * This method gets the scripting enabled state for this WDP session.
   * It allows access for scripts to compute conditions to availability states
   * of the various GUI container components in this session
   * <p>
   * @return the scripting enabled state
   */
  public boolean isScriptingEnabled ();



  /**
   * This method fires property change events on the session object.
   * <p>
   *  @param      target        the object on which to report the change
   *  @param      propertyName  the name of the property that has changed
   *  @param      oldValue      the old value of the property
   *  @param      newValue      the new value of the property
   */
  public void firePropertyChange(Object target, String propertyName, Object oldValue, Object newValue);


  /**
   * returns date format as configured in the profile
   */
  public String getDateFormat();

  /**
   * returns the locale as configured in the profile
   */
  public String getLocale();

  /**
   * returns the separator for decimal fractions as configured in the profile
   */
  public String getDecimalSeparator();

  /**
   * returns the thousands separator as configured in the profile
   */
  public String getGroupingSeparator();
  
  /**
   * Decides if user data is valid for the current user
   * @return true if user data is valid for the current user
   */
  public boolean acceptUserData();

  /**
   * This method returns the subject 
   * for an exisiting identifier or creates a new one.
   * <p>
   * @param pProfile 
   * @return the subject for an exisiting identifier or creates a new one.
   */
  public Subject getSubject(String pProfile, boolean create, boolean retry);

  /**
   * This method gets a separate directory on the local file system. On the first run,
   * the directory will be newly created. Nothing is checked, configured or reused at all.
   * With this, all state files for a complete frame session are stored in local
   * registration files and nothing get lost/overwritten.
   * @return sessionTempDir - the current session directory
   */
  public File getSessionTempDir();

  /**
   * Returns the default destination directory / target directory for saving files
   * in this GUI session and connection workspace.
   * <p>
   *  @return sessionWorkDir   
   */
  public File getSessionWorkDir();

  /**
   * This method registeres the focus for a component
   * on the server side. It calls the SetFocus native
   * sequence.
   * @param WdpComponent comp
   */
  public void registerFocussedComponent(WdpComponent comp);
  
  /**
   * Returns true if the a web dynpro archieve returns an download file
   */
  public boolean isWebDynproArchiveRunning();

  /**
   * Returns true if the gui session has ever been opened
   */
  public boolean hasGuiBeenOpened();
}
