/*
 * Road-map step view; the repeating control calls setupMultipleComponent after the base setup.
 */
package com.sap.platin.wdp.control.Standard;

/**
 * View-interface for MultipleRoadMapStep
 */

public interface MultipleRoadMapStepI extends RoadMapStepViewI {

    public void setupMultipleComponent();
    
}
