/*
 * Geo position control whose constructor just calls the base class constructor.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoPositionBase;

/**
 * GeoPosition component
 */
public class GeoPosition extends GeoPositionBase {

    public GeoPosition() {
        super();
    }

}
