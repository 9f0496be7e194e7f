/*
 * Threshold element that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ThresholdBase;

public class Threshold extends ThresholdBase {
}
