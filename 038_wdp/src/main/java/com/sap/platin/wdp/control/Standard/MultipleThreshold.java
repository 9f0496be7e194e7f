package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MultipleThresholdBase;

/**
 * Repeating Threshold component.
 */

public class MultipleThreshold extends MultipleThresholdBase {
	
}
