/*
 * Copies the value-comparison element's bar, box, threshold, color, marker, maximum, text and
 * width properties into its view after the superclass setup.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ValueComparisonBase;
import com.sap.platin.wdp.event.WdpStateChangedListener;

/**
 * The ValueComparison Class. 
 */
public class ValueComparison extends ValueComparisonBase implements WdpStateChangedListener {

    /**
     * overwritten Method to call  <tt>ValueComparisonViewI</tt> update method.
     * @param component the new AWTComponent
     */
    protected void setupComponentImpl(Object component) {
        super.setupComponentImpl(component);
        
        // No null check precedes this cast, so a null component fails at the first setter call.
        ValueComparisonViewI vcv = (ValueComparisonViewI)component;
        vcv.setBarValue(getWdpBarValue());
        vcv.setBoxValue(getWdpBoxValue());
        vcv.setLowerThresholdValue(getWdpLowerThresholdValue());
        vcv.setUpperThresholdValue(getWdpUpperThresholdValue());
        // There are three colors, one for each band that the lower and upper thresholds split the
        // value range into.
        vcv.setAboveThresholdColor(getWdpColorAboveThreshold());
        vcv.setBelowThresholdColor(getWdpColorBelowThreshold());
        vcv.setBetweenThresholdColor(getWdpColorBetweenThresholds());
        vcv.setMarkerValue(getWdpMarkerValue());
        vcv.setMarkerType(getWdpMarkerType());
        vcv.setMaxValue(getWdpMaxValue());
        vcv.setText(getWdpText());
        vcv.setWdpWidth(getWdpWidth());
        
    }    
}
