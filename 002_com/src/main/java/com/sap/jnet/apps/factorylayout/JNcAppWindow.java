package com.sap.jnet.apps.factorylayout;

import com.sap.jnet.JNet;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * This is the application window that overrides the CLIB JNcAppWindow Window.
 *
 *
 */
public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow{


    public JNcAppWindow( JNet jnet ){
        super( jnet );
    }

    /**
     * Factory method override, so the window uses this package's drawing area with its own menu
     * and command handling.
     */
    protected com.sap.jnet.clib.JNcDrawingArea createDrawingArea(JNet jnet, int nG, UDOMElement dom) {
        return new JNcDrawingArea( jnet, nG, this, dom );
    }

}
