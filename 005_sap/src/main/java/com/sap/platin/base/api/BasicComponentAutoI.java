/*
 * Declares the scripting setters for a component's name and scripting ID, and a set of metric
 * codes numbered consecutively from 0.
 */
package com.sap.platin.base.api;

public interface BasicComponentAutoI {
    int METRIC_DYNPRO = 0;
    int METRIC_LIST = METRIC_DYNPRO + 1;
    int METRIC_CONTROL = METRIC_LIST + 1;
    int METRIC_PIXEL = METRIC_CONTROL + 1;
    int METRIC_TABLE = METRIC_PIXEL + 1;
    int METRIC_IMPLICIT = METRIC_TABLE + 1;
    int METRIC_MILLIMETER = METRIC_IMPLICIT + 1;
    /**
     * Because each code is the previous one plus one, METRIC_PERSONAS evaluates to 7.
     */
    int METRIC_PERSONAS = METRIC_MILLIMETER + 1;

    public void setName (String name) ;

    public void setScriptingID (String scriptingId) ;

} // interface BasicComponentAutoI
