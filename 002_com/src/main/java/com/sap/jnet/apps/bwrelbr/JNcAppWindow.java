package com.sap.jnet.apps.bwrelbr;

import com.sap.jnet.JNet;
import com.sap.jnet.u.xml.UDOMElement;

/**
 This is the application window.
 This class controls most of the GUI aspects -
 the application does not need to handle this.
 @see      com.sap.jnet.clib.JNcAppWindow
 */
public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow {
    
    
    /**
     Constructor. Initializes the application window.
     @param   jn  the JNet instance used from the applicatione.
     @see     com.sap.jnet.clib.JNcAppWindow
     */
    public JNcAppWindow(final JNet jn) {
        // The parent is built first, then the application's own texts are loaded into the same
        // JNet instance.
        super(jn);
        // load the application resource bundle:
        jn.loadResourceBundle(  "apps.bwrelbr.JNetTexts",
                null);
    }
    
    
    /**
     * Makes the window use this package's drawing area, so it gets the command handling below.
     */
    protected com.sap.jnet.clib.JNcDrawingArea
    createDrawingArea(JNet jn,int flags,UDOMElement config) {
        return(new JNcDrawingArea(jn,flags,this,config));
    }
    
}
