/*
 * Geo line control with no behaviour beyond what its base supplies.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoLineBase;

/**
 * GeoLine component
 */
public class GeoLine extends GeoLineBase {

    public GeoLine() {
        super();
    }

}
