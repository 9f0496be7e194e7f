/*
 * Concrete series control whose constructor simply delegates to the inherited base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.AbstractSeriesBase;

/**
 * AbstractSeries component
 */
public class AbstractSeries extends AbstractSeriesBase {

    public AbstractSeries() {
        super();
    }

}
