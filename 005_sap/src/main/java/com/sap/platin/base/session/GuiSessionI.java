package com.sap.platin.base.session;

import com.sap.platin.base.scripting.GuiScriptRecorder;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiScriptEventListenerI;

import java.beans.PropertyChangeListener;

import javax.security.auth.Subject;

/**
 * This interface defines the public interface for sessions based on the SAP Menu (classic) or 
 * Personas.
 *
 */
public interface GuiSessionI {
  /**
   * Session state codes in lifecycle order: started, then closing, then stopped. Interface fields
   * are implicitly public static final, so every implementation shares these values and the final
   * modifier adds nothing.
   */
  final int SESSION_STARTED = 0;
  /**
   * Closing lies between started and stopped, so callers that only test for SESSION_STARTED also
   * treat a session that is closing as no longer started.
   */
  final int SESSION_CLOSING = 1;
  /**
   * Stopped is the last state listed.
   */
  final int SESSION_STOPPED = 2;

  /**
   * Add a new GuiLockListener to the SessionManager.
   *
   * @param aListener		GuiLockListener
   * @param aIsPrivateListener  boolean -> only this listener will be notified and not the others
   *                                       and no events are queued!
   */
  public void addGuiLockListener (GuiLockListener aListener, boolean aIsPrivateListener);

  /**
   * Remove a new GuiLockListener from the SessionManager.
   *
   * @param aListener GuiLockListener
   * @see addGuiLockListener
   */
  public void removeGuiLockListener(GuiLockListener aListener);

  /**
   * Adds a PropertyChangeListener to this session.
   *
   * @param aListener PropertyChangeListener
   */
  public void addPropertyChangeListener(PropertyChangeListener aListener);

  /**
   * Removes a PropertyChangeListener from this session.
   *
   * @param aListener PropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener aListener);

  /**
   * Get modus id of the session.
   * @return The mode
   */
  public int getModusId();

  /**
   * Determines if it is possible to fetch more data from the server for
   * the current screen. This indicator makes only sense for the screen
   * type GuiGridView and it tells us if more data can be fetched from the
   * server for this specific view. There is only one action left and this
   * is called 'fetch data from server'.
   *
   * @return boolean
   */
  public boolean getMoreDataIndicator();

  /**
   * Enable or disable sending a request to the server because of an event.
   *
   * @param aEnabled boolean
   */
  public void setEventEnabling(boolean aEnabled);

  /**
   * Force Firing OK-Code to the server.
   */
  public void forceFireEvent();

  /**
   * Method redirectPortalEvent.
   * @param aEvent
   */
  public void redirectPortalEvent(Object aEvent);


  /**
   * Add a GuiScriptEventListener.  The added listener will be notified of all script related events
   * for this session.  You need to call removeGuiScriptEventListener when you are done so
   * that listener isn't kept alive for the duration of the VM.
   * @param aListener A GuiScriptEventListener
   */
  public void addGuiScriptEventListener(GuiScriptEventListenerI aListener);

  /**
   * Remove a previously added GuiScriptEventListener.
   * @param aListener A GuiScriptEventListener
   * @see #addGuiScriptEventListener
   */
  public void removeGuiScriptEventListener(GuiScriptEventListenerI aListener);

  /**
   * Add a GuiScriptRecorder.  The added recorder will be notified of all script related events
   * for this session.  You need to call removeScriptRecorder when you are done so
   * that recorder isn't kept alive for the duration of the VM.
   * @param aRecorder  A Recorder
   */
  public void addScriptRecorder(GuiScriptRecorder aRecorder);

  /**
   * Remove a previously added GuiScriptRecorder.
   * @param aRecorder  A Recorder
   * @see #addScriptRecorder
   */
  public void removeScriptRecorder(GuiScriptRecorder aRecorder);

  /**
   * Receive all value changes.
   */
  public void recordValueChanges();

  /**
   * Handle all stored scripting events.
   */
  public void processScriptingEventQueue();

  /**
   * Method close.
   */
  public void close();

  /**
   * Method isBeginUpdateInProcess.
   * @return boolean
   */
  public boolean isBeginUpdateInProcess();

  /**
   * Method getSessionState.
   * @return int
   */
  public int getSessionState();

  /**
   * Method sendOkCode.
   * @param okCode
   */
  public void sendOkCode(String okCode);

  /**
   * Method getTransactionKey.
   * @return String
   */
  public String getTransactionKey();

  /**
   * Method getSessionKey.
   * @return String
   */
  public String getSessionKey();

  /**
   * Method getSubject.
   * @param aPrincipal
   * @param aPwd
   * @param aOverwrite
   * @return Subject
   */
  public Subject getSubject(String aPrincipal, boolean aPwd, boolean aOverwrite);

  /**
   * Method hasPersonasRunnable.
   * @return boolean
   */
  public boolean hasPersonasRunnable();

  /**
   * Method getPersonasRunnable.
   * @return Runnable
   */
  public Runnable getPersonasRunnable();

  /**
   * Returns true, if event queue is locked.
   */
  public boolean isEventQueueLocked();

}
