/*
 * Abstract WdpComponent subclass whose constructor only delegates to the superclass.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * Base class for GeoPositions.
 *
**/
public abstract class GeoPositionsBase extends WdpComponent {
    public GeoPositionsBase() {
        super();
    }

}
