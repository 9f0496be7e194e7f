/*
 * Concrete chart element control whose no-argument constructor only delegates to its base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.AbstractIgsElementBase;

/**
 * AbstractIgsElement component
 */
public class AbstractIgsElement extends AbstractIgsElementBase {

    public AbstractIgsElement() {
        super();
    }

}
