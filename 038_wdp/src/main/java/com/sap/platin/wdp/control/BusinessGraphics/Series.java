/*
 * Series control whose construction simply delegates to the base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.SeriesBase;

/**
 * Series component
 */
public class Series extends SeriesBase {

    public Series() {
        super();
    }

}
