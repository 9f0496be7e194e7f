package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.awt.swing.WdpJButton;

public class WdpValueHelpButton extends WdpJButton {
    
    /** Creates a new instance of WdpValueHelpButton */
    public WdpValueHelpButton() {
    }
    
    /**
     * Empty entry point that does nothing.
     */
    public static void main(String args[]) {
      
    } 
}
