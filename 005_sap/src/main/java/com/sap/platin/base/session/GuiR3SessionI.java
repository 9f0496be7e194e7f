package com.sap.platin.base.session;

import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.logon.BasicConnectionDocument;

/**
 * Interface for sessions based on the SAP Menu.
 *
 */
public interface GuiR3SessionI 
{
  /**
   * Method suspend.
   */
  public void suspend();

  /**
   * Method isSuspended.
   * @return boolean
   */
  public boolean isSuspended();

  /**
   * Method resume.
   * @return boolean
   */
  public boolean resume(Object aContainer,
                        BasicConnectionDocument aConnectionDocument);

  /**
   * Method usesApplet.
   * @param aObj	Object
   * @return boolean
   */
  public boolean usesApplet(Object aObj);

  /**
   * Method isChanging.
   * @return boolean
   */
  public boolean isChanging();

  /**
   * Sends the given command to the server.
   *
   * @param		aCommand String
   */
  public void sendCommand (String aCommand);

  /**
   * Method setOkCode.
   * @param command
   */
  public void setOkCode(String command);

  /**
   * Method initScriptingContext.
   */
  public void initScriptingContext();

  /**
   * Method getScriptTopMostModalWindow returns the Topmost model window.
   * @return BasicComponentI
   */
  public BasicComponentI getScriptTopMostModalWindow();

  /**
   * Method waitForUnlock.
   * @throws InterruptedException
   */
  public void waitForUnlock() throws InterruptedException;

  /**
   * Method getCtlMgr.
   * @return BasicComponentI
   */
  public BasicComponentI getCtlMgr();

  /**
   * Method fireValueChanges.
   * @param aContainer
   * @param aForceRecording
   */
  public void fireValueChanges(BasicContainerI aContainer,
                               boolean aForceRecording);
  /**
   * Method getDataForGlobalURL.
   * @param aGlobalURL
   * @return GuiGlobalURLDataI
   */
  public GuiGlobalURLDataI getDataForGlobalURL(String aGlobalURL);


  /**
   * Method isPersonasScriptEventRunning.
   * @return boolean
   */
  public boolean isPersonasScriptEventRunning();

  /**
   * Method waitForPersonasUnlock.
   * @throws InterruptedException
   */
  public void waitForPersonasUnlock() throws InterruptedException;
}
