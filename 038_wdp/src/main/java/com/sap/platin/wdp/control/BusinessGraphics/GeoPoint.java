/*
 * Geo point control that adds nothing to its base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoPointBase;

/**
 * GeoPoint component
 */
public class GeoPoint extends GeoPointBase {

    public GeoPoint() {
        super();
    }

}
