package com.sap.jnet.apps.mcos;

import com.sap.jnet.JNet;

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow {    
    public JNcAppWindow(JNet jnet) {
        super(jnet);
        // load the module specific resource bundle
        jnet.loadResourceBundle("apps.mcos.JNetTexts", null);
    }
}
