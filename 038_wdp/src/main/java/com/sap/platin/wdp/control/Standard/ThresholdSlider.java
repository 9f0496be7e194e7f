/*
 * Threshold slider element that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ThresholdSliderBase;

public class ThresholdSlider extends ThresholdSliderBase {
}
