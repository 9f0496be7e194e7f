package com.sap.jnet.u.g;

/**
 * Interface for a class which provides a UGSelectionManager.
 */
public interface UGSelectionContainer {

    /**
     * Returns the manager that owns selection state for this container.
     */
    public UGSelectionManager getSelectionManager();
}
