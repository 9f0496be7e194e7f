/*
 * Geo polygon control; construction only delegates to the inherited base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoPolygonBase;

/**
 * GeoPolygon component
 */
public class GeoPolygon extends GeoPolygonBase {

    public GeoPolygon() {
        super();
    }

}
