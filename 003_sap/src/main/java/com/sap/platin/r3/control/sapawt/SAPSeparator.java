package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;

import javax.swing.JSeparator;

/**
 * <p>
 * This class is a proxy for the <code>JSeparator</code>.
 * It contains no additional functionality and just serves as filter.
 *
 * @see javax.swing.JSeparator
 * @version $Revision: #1 $
 */
public class SAPSeparator extends JSeparator implements SAPResetI {
    /**
     * Constructor
     */
    public SAPSeparator() {
        // The "type" client property selects the menu separator look.
        putClientProperty("type", "MenuSeparator");
    }
    
    /**
     * Reset component
     */
    public void reset() {
        setVisible(false);
        setBounds(0,0,0,0);
        accessibleContext = null;
    }
    public void reset(GuiComponent guiComponent)
    {
	// Listeners are detached before the reset so that hiding and resizing do not notify the old
	// GuiComponent.
	guiComponent.detachListeners(this);
	reset();
    }
}
