package com.sap.platin.r3.cfw;

/**
 * this interface should be implemented by components that need to adapt their logic internals
 * after a reordering of controls.
 *
 */
public interface GuiComponentReorderableI {
    /**
     * Called after controls are reordered so the implementor can rebuild its AWT relations for the
     * new order.
     */
    public void setupAWTRelationAfterReordering();

}
