package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.WindowViewI;

import java.awt.BorderLayout;

/**
 * Internal container
 */
public class WdpIFrameContainer extends WdpPanel {
    
    /** Holds value of property mWindow. */
    WindowViewI mWindow = null;
    
    //--------------------------------------------------------------
    public WdpIFrameContainer(WindowViewI window) {
        // The window is only stored for getWindow(); BorderLayout lets embedded content fill the
        // whole container.
        mWindow = window;
        setLayout(new BorderLayout());
    }

    /** Getter for property mWindow.
     * @return Value of property mWindow.
     */
    public WindowViewI getWindow() {
        return this.mWindow;
    }    
}
