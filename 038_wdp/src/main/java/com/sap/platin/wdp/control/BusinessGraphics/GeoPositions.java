/*
 * Control for a set of geo positions, adding nothing to its base.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoPositionsBase;

/**
 * GeoPositions component
 */
public class GeoPositions extends GeoPositionsBase {

    public GeoPositions() {
        super();
    }

}
