package com.sap.platin.base.awt;

/**
 * Interface to trigger a context menu on a component.
 *
 */
public interface ContextMenuHandlerI {
    /**
     * Triggers the context menu on the object that implements this interface.
     *
     * @param x causing location x
     * @param y causing location y 
     */
    public void handleContextMenu(int x, int y);
}
