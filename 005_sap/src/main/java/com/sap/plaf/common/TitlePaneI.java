package com.sap.plaf.common;

import javax.swing.JComponent;

/**
 * A root pane UI painting its own title pane, which also holds the menu bar
 * of the root pane.
 */
public interface TitlePaneI {

    /**
     * @return the title pane, null if the root pane has none
     */
    public JComponent getTitlePane();
}
