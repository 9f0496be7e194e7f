package com.sap.platin.base.menu;

import javax.swing.JMenuBar;
import javax.swing.plaf.ComponentUI;

/**
 * A subclass of JMenuBar that is never focus traversable and uses the
 * Aqua menu bar UI when the screen menu bar is active.
 */
public class GuiMenuBarWrap extends JMenuBar {

    /**
     * Package-private constructor
     */
    GuiMenuBarWrap() {

    }    

    /**
     * Fake focusability. By saying that we are not focus traversable the Tab
     * is never moved to the menu bar.
     */
    public boolean isFocusTraversable() {
        // Returning false keeps Tab focus traversal away from the menu bar.
        return false;
    }

    public void updateUI() {
        ComponentUI cui = null; 
    	// Under the screen menu bar the Aqua UI is used when it can be created; otherwise the
    	// standard Swing UI is installed.
    	if (GuiMenuBarManager.isScreenMenuBar()) {
    		cui = GuiMenuBarManager.getAquaComponentUI(this);
    	}
    	if (cui != null) {
			setUI(cui);
			setBorder(null); // not available for screen menu bar (not used)
		} else {
	        super.updateUI();
		}
    }
}
