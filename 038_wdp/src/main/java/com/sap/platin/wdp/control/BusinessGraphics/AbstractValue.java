/*
 * Concrete value control with no behaviour of its own beyond its base.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.AbstractValueBase;

/**
 * AbstractValue component
 */
public class AbstractValue extends AbstractValueBase {

    public AbstractValue() {
        super();
    }

}
