/*
 * Two entry points of a life cycle; lifeCycle takes an addLibListeners flag.
 */
package com.sap.platin.wdp.control;

public interface WdpLifeCycleI {

    public void startLifeCycle();

    public void lifeCycle(boolean addLibListeners);

}
