package com.sap.platin.wdp.awt;

/**
 * Interface for Java UR peers which support a readonly flag.
 */

public interface WdpReadonlyI {
    
    /**
     * Sets the readonly flag.
     * @param value The new readonly flag value
     */
    public void setReadOnly(boolean value);

    /**
     * Gets the current readonly flag.
     * @return The current readonly flag value
     */
    public boolean isReadOnly();
    
}
