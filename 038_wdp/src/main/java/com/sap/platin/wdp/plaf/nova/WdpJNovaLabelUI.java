package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaLabelUI;
import com.sap.platin.base.control.usability.TextTransferHandler;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpJNovaLabelUI extends NovaLabelUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new WdpJNovaLabelUI();
    }
    
    /**
     * Overwritten from BasicLabelUI
     * installs the label specific input map and adds Copy&Paste support.
     * For more information: {@see com.sap.platin.base.control.usability.TextTransferHandler}
     */
    protected void installKeyboardActions(JLabel l){
        super.installKeyboardActions(l);
                       
        // Runs after super so the label's own input map and copy action replace what the base
        // class installed, not the other way round.
        modifyInputMap(l);
        modifyActionMap(l);       
    }
    
    private void modifyInputMap(JLabel l){
        // replace the focused input map with the label specific one
        InputMap nm = (InputMap) UIManager.get("Nova.BasicLabel.focusInputMap");
        // Replaces only the WHEN_FOCUSED map; other input map conditions keep the base class
        // bindings.
        SwingUtilities.replaceUIInputMap(l, JComponent.WHEN_FOCUSED, nm);        
    }
    
    private void modifyActionMap(JLabel l){
        // Copy&Paste Support
        // add copy action to the action map
        ActionMap am = l.getActionMap();
        // Binds "copy" to the standard transfer handler action; it only works because the transfer
        // handler is set on the label next.
        am.put("copy", TransferHandler.getCopyAction());
        
        // install plain text transfer handler
        l.setTransferHandler(TextTransferHandler.getTextTransferHandler());
    }
     
    
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    protected String getFontName() {
        // The key is the shared prefix plus "Label.font", matching the button's lookup scheme.
        return getFontPrefix() + "Label.font";
    }
}
