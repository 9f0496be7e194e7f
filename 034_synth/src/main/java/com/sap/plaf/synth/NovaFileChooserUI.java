/*
 * Creates the file chooser delegate by building a NovaFileChooserUIImpl for the given component.
 * The argument is cast to JFileChooser, so any other component type fails with a
 * ClassCastException.
 */
package com.sap.plaf.synth;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;

/**
 * FileChooser
 * 
 */
public class NovaFileChooserUI extends SynthFileChooserUI {

    public static ComponentUI createUI(JComponent c) {
        return new NovaFileChooserUIImpl((JFileChooser) c);
    }

    public NovaFileChooserUI(JFileChooser filechooser) {
        super(filechooser);
    }

    public String getFileName() {
        return null;
    }
    
    public void setFileName(String fileName) {
        
    }

    @Override
    protected ActionMap createActionMap() {
        return null;
    }
    
    
}
