package com.sap.platin.base.awt;

/**
 * Defines &quot;common&quot; interface for platin's ApplicationHandler and
 * JRE 1.9's ApplicationHandler9.
 *
 */

public interface ApplicationHandlerI {

    /**
     * Adds the ApplicationHandler - registers well needed listeners.
     */
    public void addApplicationListener();

    /**
     * Removes the ApplicationHandler
     */
    public void removeApplicationListener();
}
