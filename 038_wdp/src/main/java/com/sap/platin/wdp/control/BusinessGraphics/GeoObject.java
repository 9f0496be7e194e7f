/*
 * Geo object control; valueOf ignores its string and always returns a new default instance.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.GeoObjectBase;

/**
 * GeoObject component
 */
public class GeoObject extends GeoObjectBase {

    public GeoObject() {
        super();
    }
    
    public static GeoObject valueOf(String s) {
        return new GeoObject();
    }

}
