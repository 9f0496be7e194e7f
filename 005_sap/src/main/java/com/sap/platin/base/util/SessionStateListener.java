package com.sap.platin.base.util;

/**
 * Told when the state of the session changes (event queue locked, GUI unlocked for the user).
 */
public interface SessionStateListener
{
  public enum SessionState { EventQueueLocked, GuiUnlockedForUser }

  /**
   * Receives the new state; the previous state is not passed.
   */
  public void sessionStateChanged(SessionState aState);
}
