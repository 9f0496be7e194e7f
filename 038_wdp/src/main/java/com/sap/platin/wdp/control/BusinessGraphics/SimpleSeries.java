/*
 * Simple series control adding no fields or methods beyond its inherited base.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.SimpleSeriesBase;

/**
 * SimpleSeries component
 */
public class SimpleSeries extends SimpleSeriesBase {

    public SimpleSeries() {
        super();
    }

}
