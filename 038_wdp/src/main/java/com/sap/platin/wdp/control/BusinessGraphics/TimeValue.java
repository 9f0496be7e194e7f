/*
 * Time value control that adds no behaviour beyond its base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.TimeValueBase;

/**
 * TimeValue component
 */
public class TimeValue extends TimeValueBase {

    public TimeValue() {
        super();
    }

}
