/*
 * Point control that only relies on behaviour inherited from its base.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.PointBase;

/**
 * Point component
 */
public class Point extends PointBase {

    public Point() {
        super();
    }

}
