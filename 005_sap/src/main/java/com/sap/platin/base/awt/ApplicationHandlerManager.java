package com.sap.platin.base.awt;

import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

/**
 * Manages different implementations of ApplicationHandlerI for different JRE versions:
 *  - JRE 1.9 new Desktop (all OS)
 *  - MacOS specific one for older JREs
 *
 */
public class ApplicationHandlerManager {

    /**
     * Lazily created by get() without synchronization, so two threads calling get() at once can
     * each create an instance.
     */
    private static ApplicationHandlerManager mApplicationHandler = null;
    private ApplicationHandlerI mHandler = null;

    /**
     * Gets the ApplicationHandlerManager singleton. Constructs a new one if not yet
     * existing.
     *
     * @return the ApplicationHandlerManager instance
     */
    public static ApplicationHandlerManager get() {
        if (mApplicationHandler == null) {
            mApplicationHandler = new ApplicationHandlerManager();
        }
        return mApplicationHandler;
    }

    /**
     * Chooses the handler on each call. The presence of java.awt.desktop.QuitHandler decides which
     * path is taken. The handler is loaded by name, so neither class is needed at compile time or
     * on a runtime that lacks its APIs.
     */
    private void setupHandler() {
        // JDK 9?
        boolean useMacApplicationHandlerNew = true;
        try {
            Class<?> clazz = Class.forName("java.awt.desktop.QuitHandler");
            // Class.forName never returns null, so a successful lookup always selects the desktop
            // handler. Only ClassNotFoundException leaves the flag true.
            useMacApplicationHandlerNew = (clazz == null);
        } catch (ClassNotFoundException e) {
            // ignore as not really an error in this case!
        }

        if (useMacApplicationHandlerNew) {
            // JDK 8 or before, only on MacOS (OS class 3)
            if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
                try {
                    Class<?> clazz = Class.forName("com.sap.platin.base.macosx.applhandler.MacApplicationHandlerNew");
                    mHandler = (ApplicationHandlerI) clazz.newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                    T.raceError("ApplicationHandlerManager.addApplicationListenerImpl() could not instantiate ApplicationHandler9", e);
                }
            }
        } else {
            // enable ApplicationHandler9 only if Java 1.9 or newer (for all OS!)
            try {
                Class<?> clazz = Class.forName("com.sap.platin.base.awt.desktop.ApplicationHandler9");
                mHandler = (ApplicationHandlerI) clazz.newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                T.raceError("ApplicationHandlerManager.addApplicationListenerImpl() could not instantiate ApplicationHandler9", e);
            }
        }
    }

    /**
     * Adds the ApplicationHandlerI - registers well needed listeners
     */
    public void addApplicationListener() {
        // Each call replaces mHandler without removing the previous one's listeners. Call
        // removeApplicationListener before adding again.
        setupHandler();
        if (mHandler != null) {
            mHandler.addApplicationListener();
        }
    }


    /**
     * Removes the ApplicationHandlerI
     */
    public void removeApplicationListener() {
        if (T.race("APP")) {
            T.race("APP", "ApplicationHandlerManager.removeApplicationListener()");
        }

        if (mHandler != null) {
            mHandler.removeApplicationListener();
            // Dropping the reference makes a second remove a no-op.
            mHandler = null; // remove resources
        }
    }
}
