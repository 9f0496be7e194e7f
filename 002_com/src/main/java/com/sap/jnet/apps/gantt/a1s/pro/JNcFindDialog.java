/*
 * Find dialog that reuses the base dialog and only switches on the inherited Gantt flag.
 */
package com.sap.jnet.apps.gantt.a1s.pro;

import com.sap.jnet.JNet;

public class JNcFindDialog extends com.sap.jnet.apps.pro.JNcFindDialog {
    
    /**
     * Create dialog.
     */
    public JNcFindDialog(JNet jnet) {
        super(jnet);
        isGantt_ = true;
    }
   
}
