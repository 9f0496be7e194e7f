package com.sap.componentServices.contextMenu;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;

import javax.swing.event.PopupMenuEvent;

/**
 * An abstract adapter class for receiving context menu events. The methods in this class are
 * empty; extend it to override only the methods of interest.
 */
public abstract class SapContextMenuAdapter implements SapContextMenuListener {

    /**
     * Every method does nothing, so a subclass overrides only the events it needs.
     */
    public void handleContextMenuSelected(FunctionCodeEvent evt) {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
