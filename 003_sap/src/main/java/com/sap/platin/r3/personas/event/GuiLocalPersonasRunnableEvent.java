package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * <code>GuiLocalPersonasRunnableEvent<code> wraps a runnable object
 * together with the component that initiated it.
 * 
 */
public class GuiLocalPersonasRunnableEvent implements GuiInternalEventI
{
  private BasicComponentI mSource;
  
  /** 
   * Runnable to execute
   */
  private Runnable mRunnable;
  
  /**
   * Priority flag; it is only set by the constructor and is read through hasPrio.
   */
  private boolean mPrio;
  
  /**
   * Whether the scripts of this runnable belong to the session thread
   */
  private boolean mSessionThread;

  /**
   * Creates an instance of an runnable event with a component as source.
   * 
   * @param aSource Usually the component that initiated an action.
   * @param aRunnable Runnable to be executed
   */
  public GuiLocalPersonasRunnableEvent(BasicComponentI aSource, Runnable aRunnable)
  {
    // Both constructors leave mSessionThread false; only setSessionThread turns it on.
    mSource = aSource;
    mRunnable = aRunnable;
    mPrio = false;
    mSessionThread = false;
  }
  
  /**
   * Creates an instance of an runnable event with a component as source.
   * 
   * @param aSource Usually the component that initiated an action.
   * @param aRunnable Runnable to be executed
   * @param aPrio Priority flag of the event.
   */
  public GuiLocalPersonasRunnableEvent(BasicComponentI aSource, 
                                       Runnable        aRunnable, 
                                       boolean         aPrio)
  {
    // Same as the two-argument constructor, except that the priority flag comes from the caller.
    mSource = aSource;
    mRunnable = aRunnable;
    mPrio = aPrio;
    mSessionThread = false;
  }
  
  /**
   * getRunnable
   * 
   * @return the runable to be executed.
   */
  public Runnable getRunnable()
  {
	return mRunnable; 
  }
  
  /**
   * @return true if the event has prio
   */
  public boolean hasPrio()
  {
    return mPrio;
  }

  @Override
  public BasicComponentI getEventSource()
  {
    return mSource;
  }

  /**
   * This event never has a script source.
   */
  public BasicComponentI getScriptSource()
  {
    return null;
  }

  /**
   * Nothing is added to the vector, so this event leaves no trace in a recorded script.
   */
  public void translateToScript(Vector<GuiScriptEntry> scriptVector)
  {
    // No script represenation for this event
  }

  public boolean isSessionThread()
  {
    return mSessionThread;
  }

  /**
   * Can be changed after construction, so the value read later is whatever was set last.
   */
  public void setSessionThread(boolean SessionThread)
  {
    this.mSessionThread = SessionThread;
  }
}
