package com.sap.platin.r3.personas.util;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasScriptManager;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Processing of Personas commands is done by the PersonasThread. 
 * This class takes the commands from the queue and processes them.
 * If there is no work to do or the locked flag is set the 
 * thread waits for new work until it is terminated.
 */
public class PersonasThread extends Thread 
{
    // The queue containing all pending Personas command objects to process
    private LinkedList<PersonasThreadObject> mThreadObjectList = new LinkedList<PersonasThreadObject>();
    
    // the flag indicates if the terminate process is requested, 
    // the flag is volatile because it is set by another thread 
    // and read by the Personas thread
    private volatile boolean mTerminateRequested;

    // reference to the script manager
    private PersonasScriptManager mScriptManager = null;

    /**
     * Set only by initAndStart; the lock, reset and execution code dereference it, so it must be
     * set before the thread runs or setLocked is called.
     */
    private GuiSession mSession = null;

    // When true the Personas thread does not process incomming 
    // Personas command objects.
    private boolean mLocked = false;

    // mutex for the accessing the mThreadObjectList
    private final Lock mMutex = new ReentrantLock();

    // not full condition, used to wake up the waiting run() thread
    // when there is something to do in the mThreadObjectList
    private final Condition mNotFull = mMutex.newCondition();


    /**
     Constructor.
     @param name identifier for debugging purposes
     */
    public PersonasThread (String name)
    {
        super();
        setName ("PersonasThread_" + name);
        if (T.race ("PERSONAS"))
        {
            T.race ("PERSONAS", "new PersonasThread for: " + name);
        }
    }

    // the thread name without the "PersonasThread_" prefix
    public String getWindowName ()
    {
        // Drops the 15 characters of the "PersonasThread_" prefix added in the constructor.
        return getName().substring(15);
    }

    /**
     To initialize and to start the thread. 
     @param session The session for callback purposes
     @param scriptManager The script manager for script execution
     */
    public void initAndStart (GuiSession session, PersonasScriptManager scriptManager)
    {
        mSession = session;
        mScriptManager = scriptManager;

        // Starting after both fields are assigned ensures run() sees the session and script
        // manager.
        this.start();
    }

    /**
     The Personas thread control method implementation.
     */
    @Override
    public void run()
    {
        try {
            // Stops when termination is requested or the thread is interrupted; the termination
            // item appended by terminate() wakes a waiting thread so this check runs again.
            while (!mTerminateRequested && !isInterrupted())
            {
                // wait until there is work to do or terminate requested
                PersonasThreadObject so = null;
                // This outer check reads the queue and lock flag without holding the mutex, so the
                // inner recheck under the mutex decides whether to wait.
                while ((mThreadObjectList.isEmpty() || mLocked) && !isInterrupted())
                {
                    // Communication modes are reset only when idle and unlocked, so a lock held
                    // during a server round trip keeps its mode active.
                    if (mThreadObjectList.isEmpty() && !mLocked)
                    {
                        // to make sure that the communication modi are reset at the end
                        // if the thread runs out of work unexpectedly
                        resetPersonasCommModi();
                    }
                    
                    if (T.race ("PERSONASTHREAD"))
                    {
                        T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] LOCK run");
                    }
                    mMutex.lock();
                    try
                    {
                    if (T.race ("PERSONASTHREAD"))
                    {
                        T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] mNotFull.await()");
                    }
                    // Waiting only when still empty under the mutex avoids missing a signal sent
                    // between the outer check and the lock. While locked with items queued, the
                    // loop does not wait and keeps polling.
                    if (mThreadObjectList.isEmpty())
                    {
                        // await releases the mutex while waiting and can return without a signal,
                        // so the surrounding loop re-checks the conditions.
                        mNotFull.await(); // wait until signalled
                    }
                    }
                    finally
                    {
                    if (T.race ("PERSONASTHREAD"))
                    {
                        T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] UNLOCK run");
                    }
                    mMutex.unlock();
                    }
                }

                // There is something to do and not locked or terminated
                if (T.race ("PERSONASTHREAD"))
                {
                    T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] LOCK run");
                }
                mMutex.lock();
                try
                {
                    if (mThreadObjectList.size() > 0)
                    {
                        // Items are taken from the front, so prepended items run before appended
                        // ones.
                        so = mThreadObjectList.removeFirst();
                    }
                    else
                    {
                        T.raceError ("PersonasThread[" + getWindowName() + "].run() woke up but nothing to work.");
                    }
                }
                finally
                {
                    if (T.race ("PERSONASTHREAD"))
                    {
                        T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] UNLOCK run");
                    }
                    mMutex.unlock();
                }

                if (so != null)
                {
                    // The item runs outside the mutex so other threads can queue work while a
                    // script executes.
                    executeThreadObject (so);
                }
                else
                {
                    T.raceError ("PersonasThread[" + getWindowName() + "].run() woke up but no thread object availble.");
                }
            }
        }
        catch (InterruptedException ex)
        {
             // An interrupt during await ends the loop; the finally block still resets the
             // communication modes.
             T.raceError ("PersonasThread[" + getWindowName() + "] interrupted", ex);
        }
        finally
        {
            if (T.race ("PERSONAS"))
            {
                T.race ("PERSONAS", "PersonasThread[" + getWindowName() + "].run() terminated!!!");
            }
            resetPersonasCommModi();
        }
    }
    
    /**
     The Personas thread can be suspended, i.e. no action is executed when
     queue gets filled.

     @param locked When true the thread is locked. 
     @param forModeElement The communication mode the lock is set for.
     */
    public void setLocked (boolean locked, GuiSession.GuiPersonasRunModeElement forModeElement)
    {
        if (T.race ("PERSONAS"))
        {
             T.race ("PERSONAS", "---> PersonasThread[" + getWindowName() + "]"
                    + ".setLocked(): " + locked
                    + " for communication mode: " + mSession.getPersonasRunModeString(forModeElement)
                    + "  <---");
        }
        
        // Entering a server round trip fires the matching STARTED event once, only if that mode is
        // not active yet.
        if (forModeElement.getRunMode() == GuiSession.GuiPersonasRunMode.PERS_FROM_SERVER && !mSession.isPersonasFromServerMode())
        {
            mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_FROM_SERVER_STARTED);
        }
        else if (forModeElement.getRunMode() == GuiSession.GuiPersonasRunMode.PERS_TO_SERVER && !mSession.isPersonasToServerMode())
        {
            mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_TO_SERVER_STARTED);
        }
        
        // The flag is written without the mutex and is not volatile, so run() relies on the signal
        // below or its next loop pass to see it.
        mLocked = locked;

        if (!mLocked)
        {
            if (mThreadObjectList.size() > 0)
            {
                // mThreadObjectList is not empty
                if (T.race ("PERSONAS"))
                {
                    T.race ("PERSONAS", "   -> wake up Personas thread.");
                }

                if (T.race ("PERSONASTHREAD"))
                {
                    T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] LOCK setLocked");
                }
                mMutex.lock();
                if (T.race ("PERSONASTHREAD"))
                {
                    T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] mNotFull.signal()");
                }
                // signal must be called while holding the mutex that created the condition, or it
                // throws IllegalMonitorStateException.
                mNotFull.signal();
                if (T.race ("PERSONASTHREAD"))
                {
                    T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] UNLOCK setLocked");
                }
                mMutex.unlock();
            }
            else if (getState() != Thread.State.RUNNABLE)
            {
                // to make sure that the communicatio flags are reset if thread 
                // is not busy with script right at this timie.
                resetPersonasCommModi ();
            }
        }
    }

    private void resetPersonasCommModi ()
    {
        if (mSession.isPersonasFromServerMode())
        {
            mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_FROM_SERVER_ENDED);
        }
        else if (mSession.isPersonasToServerMode())
        {
            mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_TO_SERVER_ENDED);
        }        
    }
    
    /**
     Used to discard any pending work in the Personas thread (queue)
     to execute.
     */
    public void clearQueue ()
    {
        // Clears without the mutex, while other methods change the queue under it.
        mThreadObjectList.clear();
    }

    /**
     Queue the given PersonasThreadObject so that is processed
     when the Personas thread is ready to process it.
     @param to The PersonasThreadObject to store in the Personas thread queue.
     */
    public void appendThreadObject (PersonasThreadObject to)
    {
        addThreadObjectImpl (to, false);
    }

    /**
     * Queues the item to run next, ahead of all pending items.
     */
    public void prependThreadObject (PersonasThreadObject to)
    {
        addThreadObjectImpl (to, true);
    }
    
    private void addThreadObjectImpl (PersonasThreadObject to, boolean shouldPrepend)
    {
        if (T.race ("PERSONASTHREAD"))
        {
            T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] LOCK addThreadObjectImpl");
        }
        mMutex.lock();
        try
        {
            if (shouldPrepend)
            {
                mThreadObjectList.addFirst (to);
            }
            else
            {
                mThreadObjectList.add (to);
            }
            
            // While locked, items only collect; setLocked(false) sends the wake-up later.
            if (!mLocked)
            {
                // mThreadObjectList is not empty
                if (T.race ("PERSONAS"))
                {
                    T.race ("PERSONAS", "PersonasThread[" + getWindowName() + "].addThreadObjectImpl() wake up Personas thread.");
                }
                if (T.race ("PERSONASTHREAD"))
                {
                    T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] mNotFull.await()");
                }
                mNotFull.signal();  // signal any waiting Personas thread
            }
        }
        finally
        {
            if (T.race ("PERSONASTHREAD"))
            {
                T.race ("PERSONASTHREAD", "PersonasThread[" + getWindowName() + "] UNLOCK addThreadObjectImpl");
            }
            mMutex.unlock();
        }
    }

    /**
     Terminate the whole thread a.s.a.p.
     */
    public void terminate ()
    {
        if (T.race ("PERSONAS"))
        {
            T.race ("PERSONAS", "PersonasThread[" + getWindowName() + "].terminate()");
        }
        // Order matters: set the flag, drop pending work, unlock, then queue a final no-op so a
        // waiting run() wakes and sees the flag.
        mTerminateRequested = true;
        clearQueue ();
        mLocked = false; // make sure this thread can end.
        // A non-empty script makes this a script item, but the loop exits on the flag before it is
        // taken.
        appendThreadObject(new PersonasThreadObject ("terminate", "", null, null, null, null));
    }

    public boolean hasWorkPending ()
    {
        // Read without the mutex, so the result is only a snapshot.
        return !mThreadObjectList.isEmpty();
    }

    // executes the current work item of this PersonasThread
    private void executeThreadObject (PersonasThreadObject to)
    {
        if (to != null)
        {
            if (to.isScript())
            {
                mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_SCRIPT_STARTED);
                
                // String.valueOf turns a null result into the text "null", so the callback never
                // receives a Java null.
                String retVal = String.valueOf (mScriptManager.executeScript (to.getEventName(), to.getScript(), to.getParams(), to.getScriptId()));
                
                mSession.setPersonasCommEvent (GuiSession.GuiPersonasCommunicationEvents.PERS_SCRIPT_ENDED);

                // Dispatch the script result to the callback component
                if (to.getCallbackId() != null)
                {
                    BasicComponentI comp;
                    comp = mSession.findByIdPersonas (to.getCallbackId());
                    // The instanceof check already rejects null.
                    if (comp != null && comp instanceof PersonasScriptCallbackI)
                    {
                        ((PersonasScriptCallbackI)comp).scriptCallback(to.getContext(), retVal);
                    }
                    else if (!Boolean.valueOf (retVal)) // no callback component: report an error unless the result is true
                    {
                        T.raceError ("PersonasManager.processScriptEvent(): script result can not be dispatched to the caller");
                    }
                }            
            }
            else if (to.getRunnable() != null)
            {
                // exceptions of the runnable are not handled here
                to.getRunnable().run();
            }
        }
    }
}
