package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.ActiveComponent.AbstractActiveComponentBase;
import com.sap.platin.wdp.control.WdpLifeCycleI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InvocationEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ActiveComponent UIElement Wrapper Class.
 * Extends AbstractActiveComponentBase for properties and events and delegates the methods to the
 * view implementation
 */
public class AbstractActiveComponent extends AbstractActiveComponentBase implements WdpLifeCycleI, GuiLockListener {
	
	/**
	 * Holds state change events that arrive while the session is changing, in arrival order, until
	 * guiUnlocked takes them out one at a time.
	 */
	private Vector<WdpStateChangedEvent> mStateChangeQueue = null;
	/** GUI queue for event posting */
	private EventQueue              mGuiEventQueue = null;

	public AbstractActiveComponent() {
		super();
		if (T.race("ACF"))  T.race("ACF", "new AbstractActiveComponent()");
		
		// The system queue is captured at construction, so later calls can tell whether they run
		// on a different queue than this one.
		mStateChangeQueue = new Vector<>();
		mGuiEventQueue    = Toolkit.getDefaultToolkit().getSystemEventQueue();
	}
  
	/**
	 * Passes sizes and ACF urls to the view component.
	 * 
	 * @param awtComponent
	 */
	protected void setupComponentImpl(Object awtComponent) {
		super.setupComponentImpl(awtComponent);
		// Only views implementing AbstractActiveComponentViewI receive sizes and URLs; other
		// components are left as the superclass set them up.
		if (awtComponent != null && awtComponent instanceof AbstractActiveComponentViewI) {
			AbstractActiveComponentViewI ac = (AbstractActiveComponentViewI) awtComponent;
			ac.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
			ac.setLocalHeight(WdpSize.valueOf(getWdpHeight()));

			// The connection host spec is passed as the document URL.
			String documentUrl = mViewRoot.getSessionRoot().getConnectionRoot().getHostSpec();
			String params      = (String)getProperty(String.class, "params");
			ac.setAcfUrls(documentUrl, getWdpCodeBase(), params);
		}
	}

	/**
	 * Resets the delegate only if the session holds no saved delegate state for it.
	 */
	protected void resetDelegate() {
		WdpSessionRootI ses = this.getSessionRoot();
		// Keeps a saved view state alive across the reset, so a restored component is not
		// reinitialized.
		if (!ses.hasDelegateState(this.getViewId(), this.getUIElementId(), null)) {
			super.resetDelegate();
		}
	}
	  
	/**
	 * Saves the delegate state in the session.
	 */
	public void saveDelegateState() {
		  WdpSessionRootI ses = this.getSessionRoot();
		  ses.setDelegateState(this.getViewId(), this.getUIElementId(), null, this.getAWTComponent());
	}

	/**
	 * Passes the life cycle state to the view component.
	 * @param creation
	 *            startup: true, shutdown: false
	 */
	public void lifeCycle(final boolean creation) {
		AbstractActiveComponentViewI ac = (AbstractActiveComponentViewI ) getAWTComponent();
		ac.setLifeCycle(creation);
	}
	

	/**
	 * Starts the life cycle of the view component.
	 */
	public void startLifeCycle() {
		AbstractActiveComponentViewI delegate = (AbstractActiveComponentViewI )getAWTComponent();
		delegate.startLifeCycle();
	}

	/**
	 * Forwards the call to the view as applet parameters; the return value is always null.
	 */
	public String CallMethod(String methodDescription, String parameters) {
		String retVal = null;
		Object c = getAWTComponent();
		if (c != null && c instanceof AbstractActiveComponentViewI) {
			AbstractActiveComponentViewI ac = (AbstractActiveComponentViewI) c;
			ac.setAppletParameters(parameters, methodDescription);
		}
		return retVal;
	}

	/**
	 * Handle WDP state change event by putting it into internal event queue. These events
	 * are dispatched in the guiUnlocked() method.
	 * 
	 * @param ev
	 *          The WDP state change event
	 * @param info
	 *          the resolution info
	 */
	public void wdpStateChanged(WdpStateChangedEvent ev, ResolutionInfo info) {
		// dispatch only if currently not changing.
		if (mViewRoot.getSessionRoot().isChanging() == false) {
			super.wdpStateChanged(ev, info);
		} else {
			// Events arriving while the session changes are deferred rather than dropped.
			mStateChangeQueue.add(ev);
		}
	}

	/**
	 * Attach listener
	 * @param awtComponent
	 */
	 public void attachListeners(Object awtComponent) {
     super.attachListeners(awtComponent);
     mViewRoot.getSessionRoot().addGuiLockListener(this, false);
     mViewRoot.getSessionRoot().getLifeCycleManager().addLifeCycleListener(this);
  }

  /**
   * Detach listener
   * @param awtComponent
   */
  public void detachListeners(Object awtComponent) {
     super.detachListeners(awtComponent);
     mViewRoot.getSessionRoot().removeGuiLockListener(this);
     mViewRoot.getSessionRoot().getLifeCycleManager().removeLifeCycleListener(this);
  }

	/**
	 *  GuiLockListener implementration. Nothing to to for lock
	 */
	public void guiLocked() {
	}

	/**
	 * GuiLockListener implementation. Dispatches the first queued state change event.
	 */
	public void guiUnlocked() {
		// Takes only one event per unlock; any remaining events wait for later unlocks. The check
		// on isChanging keeps the event queued if the session is still changing.
		if (mStateChangeQueue.size() > 0 && mViewRoot.getSessionRoot().isChanging() == false) {
			WdpStateChangedEvent ev = mStateChangeQueue.elementAt(0);
			mStateChangeQueue.remove(0);
			// Going back through wdpStateChanged means the event is queued again if the session
			// starts changing in between.
			wdpStateChanged(ev, null);
		}
	}

	/** 
	 * Process state event and fire the resulting action event.
	 * 
	 * @param event stateChangedEvent to be processed
	 */
	protected void processWdpStateChange(WdpStateChangedEvent event) {
		// dispatch only if currently not changing.
		if (isChanging()) {
			// Nothing is fired while this element is changing.
			return;
		}
    super.processWdpStateChange(event);
    
    // Falls back to the event source when no view component is attached.
    Object c = getAWTComponent() == null ? event.getSource() : getAWTComponent();
    if (c instanceof AbstractActiveComponentViewI) {
  	    AbstractActiveComponentViewI ac = (AbstractActiveComponentViewI) c;
  	  // The first event parameter is taken as the event name, so events must carry at least one
  	  // parameter.
  	  String eventName = (String)event.getParameters()[0];
  	  Hashtable<String, String> params = ac.getEventParams();
  	  AbstractActiveComponentEvent evt = new AbstractActiveComponentEvent(eventName, params);
  	    
  	  // Post event through the GUI queue only if we are running on another queue!
  	  EventQueue appletQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
  	  // When the current system queue is not the one captured at construction, the event is posted
  	  // to the captured queue so that listeners run there.
  	  if (appletQueue != mGuiEventQueue) {
  		  // Post the event using a WDP event-dispatcher inside the GUI queue.
  		  if (T.race("ACF")) {
  			  T.race("ACF", "   AbstractActiveComponent.processWdpStateChange() dipatch event to GuiEvent queue.");
  		  }
  		  mGuiEventQueue.postEvent(new InvocationEvent(Toolkit.getDefaultToolkit(), new ACFEventDispatcher(evt)));
  	  } else {
  		  // Currently on GUI queue: fire the event.
  		  if (T.race("ACF")) {
  			  T.race("ACF", "   AbstractActiveComponent.processWdpStateChange() correctly set event queue. Fire event.");
  		  }
  		  fireEvent(evt);
  	  }
    }
	}   

	  
  public class ACFEventDispatcher implements Runnable {
	  AbstractActiveComponentEvent mEvt = null;
  	
  	/** Create new event dispatcher with passed event */
  	public ACFEventDispatcher(AbstractActiveComponentEvent evt) {
  		mEvt = evt;
  	}
 
  	/** Fire event on UIElement */
  	public void run() {
  		if (T.race("ACF")) T.race("ACF", "ACFEventDispatcher.run() fireEvent now.");
  		// Errors are traced rather than thrown so that a failing listener does not break the
  		// dispatching queue.
  		try {
  			fireEvent(mEvt);
  		} catch (Throwable t) {
  			t.fillInStackTrace();
  			T.raceError("ACFEventDispatcher.run() exception occured: " + t);
  		}
  	}
  }
  
  public class AbstractActiveComponentEvent extends WdpActionEvent {
    	
  	public AbstractActiveComponentEvent(String eventName, Hashtable<String, String> params) {
  		super(1, AbstractActiveComponent.this, eventName, AbstractActiveComponent.this.getViewId(), AbstractActiveComponent.this.getUIElementId());
  		// Copies every view parameter into the action event; an empty table gives an event with no
  		// extra parameters.
  		Enumeration<String> keys = params.keys();
  		while (keys.hasMoreElements()) {
  			String curParam = keys.nextElement();
  			String value = params.get(curParam);
  			this.addParameter(curParam, value);
  		}
  	}
  	
  }
}
