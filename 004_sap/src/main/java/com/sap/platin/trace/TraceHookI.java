package com.sap.platin.trace;

/**
 * Registered with T to supply system information to trace output.
 */
public interface TraceHookI
{
    /**
     * Returns advanced system info string
     * 
     * @return The advanced system info.
     */
    String getAdvancedSystemInfo();

    /**
     * Returns system info string
     * 
     * @return The system info.
     */
    String getSystemInfo();
}
