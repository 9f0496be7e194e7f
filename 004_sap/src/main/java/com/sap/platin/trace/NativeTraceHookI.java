package com.sap.platin.trace;

import java.util.Set;

public interface NativeTraceHookI
{
    /**
     * Switches native tracing on or off as a whole.
     */
    void setNativeTraceEnabled(boolean b);

    /**
     * Enable tracing of a given set of scenarios.
     * 
     * @param traceNames The scenario names.
     */
    void setNativeTraceEnabled(Set<String> traceNames);

    /**
     * Passes a set of environment entries to the native side.
     */
    void updateEnvironment(Set<String> environment);
}
