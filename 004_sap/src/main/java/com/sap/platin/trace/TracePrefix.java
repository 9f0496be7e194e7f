package com.sap.platin.trace;

/**
 * Kinds of prefix that may lead a trace line.
 */
enum TracePrefix
{
    /**
     * Milliseconds
     */
    P_MILLI,
    /**
     * Thread name
     */
    P_THREAD,
    /**
     * Date/Time
     */
    P_TIME,
    /**
     * Thread Content
     */ 
    P_CONTEXT
}
