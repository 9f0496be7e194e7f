/*
 * Dialog title pane that shows its close button unless the window controller stored on the root
 * pane says closing is not allowed.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaDialogTitlePane;
import com.sap.plaf.synth.NovaRootPaneUI;
import com.sap.platin.r3.control.GuiFrameWindow;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * The dialog title pane whose close button is only visible if the
 * window controller allows closing.
 */
public class SAPNovaDialogTitlePane extends NovaDialogTitlePane {
    public SAPNovaDialogTitlePane(JRootPane root, NovaRootPaneUI ui) {
        super(root, ui);
    }
    
    protected boolean isCloseButtonVisible() {
        boolean retVal = true;
        JRootPane rootPane = SwingUtilities.getRootPane(this);
        // With no root pane or no "GUIWindowController" property the button stays visible; only a
        // controller reporting isCloseable() false hides it.
        if (rootPane != null) {
      	    GuiFrameWindow guiWindow = (GuiFrameWindow)rootPane.getClientProperty("GUIWindowController");
      	    if (guiWindow != null) {
      	  	    retVal = guiWindow.isCloseable();
      	    }
        }
	    return retVal;
    }

}
