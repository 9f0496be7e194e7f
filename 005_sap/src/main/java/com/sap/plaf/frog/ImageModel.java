/*
 * Pairs a loaded image with the palette that was current when it was cached, so FrogGIFReader can
 * restore that palette when it serves the image from its cache.
 */
package com.sap.plaf.frog;

import java.awt.Image;
import java.awt.image.IndexColorModel;

/**
 * Helperclass, that groups the information needed by FrogGIFReader into
 * one model.
 */
public class ImageModel {
        public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/ImageModel.java#1 $";

    protected Image mImage;
    protected IndexColorModel mModel;

    public ImageModel(Image image, IndexColorModel model) {
         mImage = image;
         mModel = model;

    }

    public IndexColorModel getModel() {
        return mModel;
    }

    public Image getImage() {
        return mImage;
    }
}
