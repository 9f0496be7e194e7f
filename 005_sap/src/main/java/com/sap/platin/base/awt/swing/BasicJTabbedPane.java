/*
 * A tabbed pane that the accessibility grouping code treats as a grouping container, with fixed
 * answers and no component key or context dispatcher.
 */
package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;

import javax.swing.JTabbedPane;

/**
 * This class is a basic tabbed pane that acts as a grouping container
 * for accessibility.
 */
public class BasicJTabbedPane extends JTabbedPane implements GroupContainerI {

    public boolean isGroupingContainer() {
        return true;
    }
    
    /**
     * Returns true, unlike BasicJTextArea and BasicJTree, which return false here.
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return true;
    }

    public boolean isInitialFocused() {
        return false;
    }

    /**
     * Ignores its argument, so isInitialFocused stays false.
     */
    public void setInitialFocused(boolean focus) {
    }
    
    public boolean shouldReceiveEndMarker() {
        return false;
    }
    
    public String getComponentKey() {
        return null;
    }
    
    public AccAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }
}
