package com.sap.platin.trace;

import java.util.List;

/**
 * Implementations decide whether they are wanted for the given scenario names.
 */
public interface TraceFilterableI
{
    /**
     * Return TRUE if wanted from a given scenario list.
     * 
     * @param list The scenario list.
     */
    boolean filter(List<String> list);
}
