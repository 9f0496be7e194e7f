/*
 * Delegate operations used by TimedTrigger: setup sets the delay, enabled state and callback, and
 * life-cycle notifications arrive through setLifeCycle and startLifeCycle.
 */
package com.sap.platin.wdp.control.Standard;

public interface TimedTriggerViewI {
    
    static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TimedTriggerViewI.java#1 $";

    public void setDelay(int delay);

	public void setEnabled(boolean enabled);


    public void setLifeCycle(boolean quit);
	
	public void startLifeCycle();

	public void setCallbackClass(TimedTrigger cb);

}
