package com.sap.platin.r3.session;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.scripting.javaScript.GuiJavaScriptEventHandler;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiScriptEventListenerI;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.api.event.GuiDragRelateChange;
import com.sap.platin.r3.api.event.GuiSessionChange;
import com.sap.platin.r3.cet.GuiCustomControl;
import com.sap.platin.r3.cet.GuiDialogShell;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cet.GuiGOSShell;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiFrameWindowRootI;
import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.util.GuiXMLListener;
import com.sap.platin.trace.T;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import javax.swing.SwingUtilities;

public class GuiSession extends GuiContainer implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI , PersonasScriptCallbackI {

	private int                 mModusId;

	/**
	 * Frame stack of the session. The first element is the main window and the last is the topmost
	 * modal window.
	 */
	private Vector<GuiFrameWindowI> mModalWindows = null;
	private Vector<ShellRegistration> mShellRegistrations;
	private List<GuiCustomControl> mCustomControlList;
	private Vector<GuiLockListener> mLockListeners;
	private Vector<GuiXMLListener> mXMLListeners;
	private Vector<GuiScriptEventListenerI> mGuiScriptEventListeners = new Vector<>();
	/**
	 * 0 means no test tool mode; fireValueChanges only reports values above 0.
	 */
	private long mTestToolMode = 0L;
	/**
	 * Cleared by unlockGuiScripting while the event queue is locked, and set again once
	 * end-request listeners have been notified.
	 */
	private boolean mExecuteStartRequest = true;
	private SapConcurrentLinkedDeque<GuiPersonasRunModeElement> mPersonasRunModes = null;

	// Used to synchronize access to the session's shared resources.
	// Loops that access a shared collection are synchronized as a whole,
	// see fireValueChanges.
    private GuiSessionMutex mSessionMutex = new GuiSessionMutex();

    private GuiUnlockMutex mUnlockMutex = new GuiUnlockMutex();

    /**
     * Pairs a shell with the dynpro level requested at registration. That level, not the shell's
     * own, selects the host container in notifyRegisteredShells.
     */
    public class ShellRegistration {
    	private GuiShell mShell;
    	private int      mDynproLevel;
    	public ShellRegistration(GuiShell shell, int dynproLevel) {
    		mShell = shell;
    		mDynproLevel = dynproLevel;
    	}
		public GuiShell getShell() {
			return mShell;
		}
		public int getDynproLevel() {
			return mDynproLevel;
		}
    }

    /**
     * Retrieves the main window in the session's frame stack.
     * The main window is the first in the frame stack.
     */
    public GuiFrameWindowI getMainWindow() {
    	// Null when the stack is missing or empty.
    	GuiFrameWindowI retVal = null;
        if (mModalWindows != null && !mModalWindows.isEmpty()) {
            retVal = (GuiFrameWindowI)mModalWindows.firstElement();
        }
    	return retVal;
    }
    
    /**
      * Private utility method to set the state of all modal windows.
      * @param visible the new visible state.
      */
     private void setModalStackVisible(boolean visible) {
         if (T.race("PROPERTY")) T.race("PROPERTY",this.getClass().getName() + ".setModalStackVisible(" + visible + ")");
         // Requires the stack to exist, and every entry must be a GuiFrameWindow.
         if (!mModalWindows.isEmpty()) {
        	 for(int index=0; index<mModalWindows.size(); index++){
        		GuiFrameWindow window = (GuiFrameWindow)(mModalWindows.elementAt(index));
                 window.setVisibleProperty(new Boolean(visible));
                 window.setVisibility();
             }
         }
     }

     /**
      * Bring the stack of modal windows to the front of the screen.
      */
    public void pushModalStackToFront() {
        if (T.race("PROPERTY")) T.race("PROPERTY",this.getClass().getName() + ".pushModalStackToFront()");
    	GuiFrameWindow window = (GuiFrameWindow) getMainWindow();
        if (window != null) {
            window.toFront();
        }
    }
    
    /**
     * Push the stack of modal windows to the back of the screen.
     */
    public void pushModalStackToBack() {
        if (T.race("PROPERTY")) T.race("PROPERTY", this.getClass().getName() + ".pushModalStackToBack()");
    	GuiFrameWindow window = (GuiFrameWindow) getMainWindow();
        if (window != null) {
            window.toBack();
        }
    }

    /**
     * returns the last window in the stack.
     */
    @Override
    public GuiFrameWindowI getTopMostModalWindow() {
    	// Null when the stack is missing or empty.
    	GuiFrameWindowI rc = null;
        if (mModalWindows != null && !mModalWindows.isEmpty()) {
        	rc = (GuiFrameWindowI)mModalWindows.lastElement();
        }
    	return rc;
    }

    /**
     * returns the index of a window in the stack.
     */
    public int getIndexForWindow(GuiFrameWindowI w) {
        // Returns -1 when the window is not on the stack.
        return mModalWindows.indexOf(w);
    }
    
    /**
     * returns the window for a given index in the stack.
     */
    public GuiFrameWindowI getWindowForIndex(int index) {
        // An index outside the stack throws ArrayIndexOutOfBoundsException.
        return mModalWindows.get(index);
    }

    /**
     * returns the topmost modal window for scripting adapters.
     */
    public com.sap.platin.base.cfw.BasicComponentI getScriptTopMostModalWindow() {
    	return getTopMostModalWindow();
    }
    
    /**
     * Debug function to dump the contents of modal window vector
     */
    public void dumpModalWindows() {
        if (mModalWindows == null) {
            T.raceError("no vector for modal windows");
        } else {
            System.err.println(mModalWindows.size() + " windows in stack.");
            for(int index=0; index<mModalWindows.size(); index++) {
                GuiVContainerI c = (GuiVContainerI)mModalWindows.elementAt(index);
                System.err.println(c.getClass().getName());
            }
        }
    }

    @Override
    public void fireValueChanges(BasicContainerI container, boolean saveState) {

    	// Holds the session mutex for the whole sequence, so the events and the topmost window's
    	// value changes are not interleaved with other users of the mutex.
    	synchronized (mSessionMutex) {
    		/* notify about the test tool mode */
    		if (mTestToolMode > 0) {
    			GuiSessionChange sessionChange = new GuiSessionChange(this, mTestToolMode);
    			guiEventOccurred(sessionChange);
    		}

    		/* notify about dragrelate state changes */
    		if (GuiApplication.isDragRelateStateChanged()) {
    			GuiDragRelateChange drChange = new GuiDragRelateChange(this, GuiApplication.isDragRelateEnabled());
    			guiEventOccurred(drChange);
    			// Clearing the global flag right after notifying means one drag-relate change
    			// produces one event.
    			GuiApplication.setDragRelateStateChanged(false);
    		}

    		if (!mModalWindows.isEmpty()) {
    			// the window might already be gone.
    			GuiFrameWindowI top = getTopMostModalWindow();
    			if (null != top) {
    				if (T.race("SES1"))
    					T.race("SES1", "    " + this.getClass().getName()
    							+ ".fireValueChanges: call fire value changes on "
    							+ top);
    				// The control focus is checked before the topmost window reports its values.
    				if (getCtlMgr() != null) 
    					getCtlMgr().checkForControlFocus();
    				top.fireValueChanges(this, saveState);
    			}
    		}
    	}
    }

    /**
     * register a shell.
     * @param shell The GuiShell to be registered.
     * @param dynproLevel The Dynpro Level where the shell should be displayed.
     */
    @Override
    public void registerShell(GuiShell shell, int dynproLevel) {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.registerShell()" );
    	ShellRegistration reg = new ShellRegistration(shell, dynproLevel);
    	mShellRegistrations.addElement(reg);
    }
    
    /**
     * unregister a shell.
     * @param shell The GuiShell to be unregistered.
     */
    @Override
    public void unRegisterShell(GuiShell shell) {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.unRegisterShell()" );
        for(int i=0;i<mShellRegistrations.size();i++) {
            ShellRegistration reg = (ShellRegistration)mShellRegistrations.elementAt(i);
            GuiShell currentShell = reg.getShell();
            // Matches by identity, not equals.
            if(currentShell == shell)
                mShellRegistrations.removeElementAt(i);
        }
    }

    private void notifyXMLListeners(boolean isRFC) {
        //Fire event beforeGenerateXML to all listeners first
        for(int i = 0; i < mXMLListeners.size() ; i++) {
            GuiXMLListener listener = (GuiXMLListener)mXMLListeners.elementAt(i);
            listener.beforeGenerateXML(isRFC);
        }
        //Then fire event generateXML to all listeners
        for(int i = 0; i < mXMLListeners.size() ; i++) {
            GuiXMLListener listener = (GuiXMLListener)mXMLListeners.elementAt(i);
            listener.generateXML(isRFC);
        }

    }

    private void notifyRegisteredShells() {
    	if (T.race ( "SES1" )) T.race ( "SES1", "GuiSession.notifyRegisteredShells()" );
    	for(int i=0;i<mShellRegistrations.size();i++) {
    		boolean computeUserArea = true;
    		ShellRegistration reg = (ShellRegistration)mShellRegistrations.elementAt(i);
    		int dynproLevel = reg.getDynproLevel();
    		final GuiShell shell = reg.getShell();
    		// An unparented shell is placed through computeContainer. Dock and GOS shells go into
    		// the window itself, never its user area. A dialog shell goes into a user area only if
    		// its own dynpro level is 10 to 19. The placement level comes from the registration,
    		// not from the shell.
    		if (shell.getParentContainer() == null) {
    		    if((shell instanceof GuiDockShell) || (shell instanceof GuiGOSShell))
    		        computeUserArea = false;
    		    else if(shell instanceof GuiDialogShell) {
    		        if(shell.getDynproLevel() < 10 || shell.getDynproLevel() > 19)
    		            computeUserArea = false;
    		    }
    			final BasicContainerI parent = computeContainer(dynproLevel, computeUserArea);
    			if (parent != null) {
                    if(checkShellIModeContext(shell) && checkShellABAPContext(parent,shell)) {
                        // The add is deferred to the event dispatch thread and happens only if
                        // both the i-mode and the ABAP context match at this point.
                        SwingUtilities.invokeLater(new Runnable () {
                            @Override
                            public void run() {
                                parent.add(shell);
                            }
                        });
                    }
                }
    		} else {
                // An already parented shell whose context no longer matches is removed later on
                // the event dispatch thread. The parent is read again inside run() because it may
                // change before the task executes.
                if(!checkShellIModeContext(shell) || !checkShellABAPContext(shell.getParentContainer(),shell)) {
                    SwingUtilities.invokeLater(new Runnable () {
                        @Override
                        public void run() {
                            if (shell.getParentContainer() != null) {
                                shell.getParentContainer().remove(shell);
                            }
                        }
                    });
                }
    		}
    	}
    }
    
    /*
     * This method checks if the shell can be displayed in the current i-mode context.
     * @param shell to be checked
     * @return true if the context is valid, false otherwise.
     */
    private boolean checkShellIModeContext(GuiShell shell) {
        return shell.getIMode().equals(getIMode());
    }

    /*
     * This method checks if the shell can be displayed in the current ABAP context
     * @param parent current ABAP window.
     * @param shell to be checked
     * @return true if the context is valid, false otherwise.
     */
    private boolean checkShellABAPContext(BasicContainerI parent, GuiShell shell) {
        boolean retVal = true;
        // Only frame window roots are checked. Any other parent accepts the shell. Program and
        // dynpro names are trimmed before the shell compares them.
        if(parent instanceof GuiFrameWindowRootI) {
            GuiFrameWindowRootI windowRoot = (GuiFrameWindowRootI) parent;
            String programName = windowRoot.getProgramName().trim();
            String dynproName = windowRoot.getDynproName().trim();
            retVal = shell.checkABAPContext(programName,dynproName);
        }
        return retVal;
    }

    public void lockGuiForUser() {
        lockComponents();
        doLockValidation();
    	// Repainting is locked before the window here, whereas lockGuiForScripting locks the
    	// window first.
    	doLockRepainting();
        lockWindow();
    }

    public void lockWindowForUser() {
        lockComponents();
        lockWindow();
    }

    public void unlockWindowForUser() {
        unlockComponents();
    	unlockWindow();
    }

    public void unlockGuiForUser() {
        invokeSetupComponent();
        doTopmostWindowHandling();
    	// documentLoaded reports the change from -1 to this session's modus id, mirroring the
    	// documentLoading event fired in lockWindow.
    	firePropertyChange(this, "documentLoaded",
    		new Integer(-1), new Integer(getModusId()));

        doCleanupUndoRedo();

        if (T.race ( "SYNCWAIT" ))
            T.race ( "SYNCWAIT", "GuiSession.endUpdate: posting unlockWindow" );
        unlockWindowResize();

        doWindowValidation();

        unlockComponents();

        // The final unlock runs only when no preset OK code, no Personas work and no roundtrip is
        // pending. If a preset OK code exists it is fired instead, and the window stays locked. In
        // the remaining cases the window also stays locked.
        if (!hasPresetOkCode() && !getPersonasManager().hasWorkPending() && !hasPendingRoundtrip()) {

            SwingUtilities.invokeLater(new Runnable() {
    		@Override
    		public void run() {
                    setInitialFocus(getTopMostModalWindow());
                    if (T.race ( "SYNCWAIT" ))
                        T.race ( "SYNCWAIT", "GuiSession.unlockWindow: run" );
                    doUnlockRepainting();
                    unlockWindow();
                    unlockGuiScripting();
                    doAutomaticLogonIfNeeded();
                    handleNotes();
                    if (T.race("CALL")) T.race("CALL","GuiSession.unlockWindow: Window (" + mModusId + ") unlocked for user.");
                    if (T.race ( "SYNCWAIT" ))
                        T.race ( "SYNCWAIT", "GuiSession.unlockWindow: done" );
                }
            });
    		// This waits until the deferred block above has run, so focus, repainting, window
    		// unlock and the scripting release all happen before this method continues.
    		waitForEventProcessing("after setting focus");
    	} else if(hasPresetOkCode()) {
    	    firePresetOkCode();
    	}
        waitForEventProcessing("after doUnlockWindow");
    	doProfiling();
    }
    
    public void lockGuiForScripting() {
        lockComponents();
        doLockValidation();
    	lockWindow();
    	doLockRepainting();
    }
    
    private void lockWindow() {
        if (T.race("PERSONAS")) T.race("PERSONAS",
            "---> GuiSession.lockWindow() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast()) + "  <---");
        
        // Only the topmost window is deactivated. With an empty stack or a null top entry, the
        // method returns without firing documentLoading. A null stack still fires it.
        if (null != mModalWindows) {
            if (mModalWindows.size() == 0) {
                return;
            }
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window == null) {
                return;
            }
            window.setActive(false);
        }
        firePropertyChange(this, "documentLoading",
            new Integer(-1), new Integer(getModusId()));
    }

    private void unlockWindow() {
        if (T.race("PERSONAS")) T.race("PERSONAS",
            "---> GuiSession.unlockWindow() for communication mode: " + getPersonasRunModeString(mPersonasRunModes.peekLast()) + "  <---");

        if (null != mModalWindows && mModalWindows.size() > 0) {
            // Every window not in spy mode has its visibility reapplied, but only the topmost one
            // is activated again.
            for(GuiFrameWindowI window : mModalWindows) {
                if (!window.isInSpyMode()) {
                    ((GuiFrameWindow)window).setVisibility();
                }
            }
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window != null && !window.isInSpyMode()) {
                window.setActive(true);
            }
        }
	waitForEventProcessing("unlock window");
    }

    private void unlockWindowResize() {
        // Only the topmost window gets its resize unlocked.
        if (null != mModalWindows && mModalWindows.size() > 0) {
            GuiFrameWindowI window = mModalWindows.elementAt(mModalWindows.size() -1);
            if (window != null && !window.isInSpyMode()) {
                ((GuiFrameWindow)window).setUnlockResize(true);
            }
        }
    }

    public void unlockGuiScripting() {
	// While the event queue is locked, end-request listeners are not notified, waiters are not
	// woken, and the start-request flag is cleared instead.
	if (!isEventQueueLocked()) {
            notifyEndRequestListeners();
            mExecuteStartRequest = true;
	    notifyForUnlock();
	} else {
	    mExecuteStartRequest = false;
	}
    }

    public void unlockPersonasScripting() {
        notifyForPersonasUnlock();
    }

    private void doAutomaticLogonIfNeeded() {
        // Automatic logon is attempted only for the session with modus id 0.
        if (mModusId == 0) {
            doAutomaticLogon();
        }
    }
    
    private void notifyStartRequestListeners() {
	// Session listeners are notified first, then the global JavaScript handler if one exists. The
	// same order is used for end-request and spy events.
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = (GuiScriptEventListenerI)en.nextElement();
            listener.startRequest(getParentContainer(), this, getTopMostModalWindow());
	}
        GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
        if (globalHandler != null) {
            globalHandler.startRequest(getParentContainer(), this, getTopMostModalWindow());
        }
    }

    private void notifyEndRequestListeners() {
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = (GuiScriptEventListenerI)en.nextElement();
	    listener.endRequest(getParentContainer(),this,getTopMostModalWindow());
	}
	GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
	if (globalHandler != null) {
            globalHandler.endRequest(getParentContainer(),
                                     this,
                                     getTopMostModalWindow());
	}
    }

    public void notifySpyEventListeners(GuiComponentI component, String cookie) {
	for (Enumeration<GuiScriptEventListenerI> en = mGuiScriptEventListeners.elements() ; en.hasMoreElements() ;) {
	    GuiScriptEventListenerI listener = (GuiScriptEventListenerI)en.nextElement();
	    listener.spyEventOccured(this, component, cookie);
	}
	GuiJavaScriptEventHandler globalHandler = GuiJavaScriptEventHandler.getGlobalHandler();
	if (globalHandler != null) {
            globalHandler.spyEventOccured(this, component, cookie);
	}
    }

	@Override
	public void addGuiScriptEventListener(GuiScriptEventListenerI listener) {
        // The same listener is never added twice.
        if (!mGuiScriptEventListeners.contains(listener)) {
            mGuiScriptEventListeners.addElement(listener);
        }
    }

    @Override
    public void removeGuiScriptEventListener(GuiScriptEventListenerI listener) {
        mGuiScriptEventListeners.removeElement(listener);
    }

    @Override
    public void waitForUnlock() throws InterruptedException {
	// Monitor wait with no condition flag: a notifyForUnlock issued before this thread waits is
	// not remembered.
	synchronized(mUnlockMutex) {
	    mUnlockMutex.wait();
	}
    }

    public void notifyForUnlock() {
	synchronized(mUnlockMutex) {
	    // notify wakes at most one thread blocked in waitForUnlock.
	    mUnlockMutex.notify();
	}
    }

    private void lockComponents() {
        for(int i=0;i<mLockListeners.size();i++) {
            GuiLockListener listener = (GuiLockListener)mLockListeners.elementAt(i);
            listener.guiLocked();
        }
	waitForEventProcessing("lockComponents");
    }

    private void unlockComponents() {
	// Listeners are called on a copy, so a listener may add or remove listeners during
	// guiUnlocked. Iteration stops as soon as isChanging() becomes true.
	Vector<GuiLockListener> ll = new Vector<GuiLockListener>(mLockListeners);
	for (int i = 0; (!isChanging()) && (i < ll.size()); i++) {
	    GuiLockListener listener = (GuiLockListener)ll.elementAt(i);
	    listener.guiUnlocked();
	}
	waitForEventProcessing("unlockComponents");
    }

    /**
     * Maps a dynpro level to a host container. Levels -1 and 33 select the topmost modal window, 0
     * and 99 the main window, and 10 to 19 the stack entry at level minus 10. For example, level
     * 12 needs at least three windows and yields index 2. Any other level, or a stack that is too
     * short, yields null.
     */
    private GuiVContainerI computeContainer(int dynproLevel, boolean computeUserArea) {
        GuiVContainer modalWindow = null;
        GuiVContainer userArea = null;
        final BasicComponentI[] components = getComponents();
        switch(dynproLevel) {
            case -1 : modalWindow = (GuiVContainer)getTopMostModalWindow();
                      break;
            case 0  : modalWindow = (GuiVContainer)getMainWindow();
                      break;
            case 10 :
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
                if(mModalWindows.size() > dynproLevel - 10)
                    modalWindow = (GuiVContainer)mModalWindows.elementAt(dynproLevel-10);
                break;
            case 33 : modalWindow = (GuiVContainer)getTopMostModalWindow();
                      break;
            case 99 : modalWindow = (GuiVContainer)getMainWindow();
                      break;
            default : ;
        }
        if(modalWindow != null) {
            // When several children are GuiUserArea instances, the last one wins because the loop
            // never breaks. Without a user area the window itself is returned, and that may be
            // null.
            if(computeUserArea) {
                final BasicComponentI[] children = modalWindow.getComponents();
                for(int j=0;j<children.length;j++) {
                    BasicComponentI component = (BasicComponentI)children[j];
                    if(component instanceof GuiUserArea)
                        userArea = (GuiUserArea)component;
                }
            }
        }
        if(userArea != null)
            return (GuiVContainer)userArea;
        else
 	    return (GuiVContainer)modalWindow;
    }

    /**
     * This is the inverse of the 10 to 19 range in computeContainer. A window at stack index 3
     * gives level 13. Windows are matched by identity; if a window appears twice, the later index
     * wins. The result is -1 when the component has no window or its window is not on the stack.
     */
    @Override
    public int computeDynproLevel(GuiVComponent component) {
        // default is to use dynpro level -1, that is top modal wn 
        int retval = -1;
        GuiVContainer frameWindow = component.getWindow();
        if (frameWindow != null) {
            for (int index = 0; index < mModalWindows.size(); index++) {
                GuiFrameWindowI currentWindow = (GuiFrameWindowI)mModalWindows.elementAt(index);
                 if (currentWindow == frameWindow) {
                     retval = index + 10; // modality of 1.window is dyn.lev. 10 and on
                }
            }
        } else {
            T.raceError(
                "*** GuiSession:computeDynproLevel no valid frame found.");
        }
	return retval;
    }
    @Override
    public void registerCustomControlForNotification(GuiCustomControl customControl) {
	mCustomControlList.add(customControl);
    }

    @Override
    public void unRegisterCustomControlForNotification(GuiCustomControl customControl) {
	mCustomControlList.remove(customControl);
    }

    private void notifyRegisteredCustomControls() {
	for (GuiCustomControl customControl : mCustomControlList) {
	    customControl.doRegistration();
	}
    }

}
