/*
 * Numeric value control with no behaviour of its own beyond its base.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.NumericValueBase;

/**
 * NumericValue component
 */
public class NumericValue extends NumericValueBase {

    public NumericValue() {
        super();
    }

}
