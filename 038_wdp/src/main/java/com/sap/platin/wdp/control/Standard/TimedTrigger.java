/*
 * Connects a timer element to a view delegate and to the session life cycle. Setup pushes the
 * enabled state, the delay and the element itself as callback to a TimedTriggerViewI. The delegate
 * later calls actionPerformed, which fires an action event only while the session is not changing.
 * attachListeners and detachListeners register and unregister the element with the session's
 * life-cycle manager, and lifeCycle and startLifeCycle forward those notifications to the
 * delegate.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TimedTriggerBase;
import com.sap.platin.wdp.control.WdpLifeCycleI;
import com.sap.platin.wdp.event.WdpActionEvent;

public class TimedTrigger extends TimedTriggerBase implements
		WdpLifeCycleI {

    static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TimedTrigger.java#1 $";
    
	public TimedTrigger() {
        setCacheDelegate(false);	    
	}

	protected void setupComponentImpl(Object c) {
		if (T.race("TRIG"))
			T.race("TRIG", "TimedTrigger.setupComponentImpl(Object c)");
		if (c == null)
			return;
		TimedTriggerViewI trigger = null;
        if (c instanceof TimedTriggerViewI) {
			trigger = (TimedTriggerViewI) c;
        }
        
        super.setupComponentImpl(c);
		trigger.setEnabled(isWdpEnabled());
        // Registering this element as callback lets the delegate call back into actionPerformed.
        trigger.setCallbackClass(this);		
        trigger.setDelay(getWdpDelay());
	}

    /**
     * Attach to life-cycle events
     */
    public void attachListeners(Object c) {
        super.attachListeners(c);
        // Registration needs a view root; without one, the trigger gets no life-cycle
        // notifications.
        if (mViewRoot != null)
            mViewRoot.getSessionRoot().getLifeCycleManager().addLifeCycleListener(this);
    }
    
    /**
     * Detach from life-cycle events.
     */
    public void detachListeners(Object c) {
        super.detachListeners(c);
        if (mViewRoot != null)
            mViewRoot.getSessionRoot().getLifeCycleManager().removeLifeCycleListener(this);
    }
    
	/**
	 * Fires the action event unless the session is currently changing.
	 */
	public void actionPerformed() {
		if (T.race("TRIG"))
			T.race("TRIG", "TimedTrigger.actionPerformed()");
		// While the session is changing, timer callbacks are dropped instead of firing actions.
		if (!mViewRoot.getSessionRoot().isChanging()) {
			WdpActionEvent aev = new ActionEvent();
			fireEvent(aev);
		}
	}

	/**
	 * 
	 * @see com.sap.platin.wdp.control.WdpLifeCycleI#lifeCycle(boolean)
	 */
	public void lifeCycle(boolean _quit) {
		// Assumes the AWT component is a TimedTriggerViewI; the quit flag is passed through
		// unchanged.
		TimedTriggerViewI delegate = (TimedTriggerViewI) getAWTComponent();
		delegate.setLifeCycle(_quit);
	}

	/**
	 * 
	 * @see com.sap.platin.wdp.control.WdpLifeCycleI#startLifeCycle()
	 */
	public void startLifeCycle() {
        TimedTriggerViewI delegate = (TimedTriggerViewI) getAWTComponent();
        delegate.startLifeCycle();
		
	}
    
}
