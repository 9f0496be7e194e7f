package com.sap.plaf.ur;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;


/**
 * Image filter that makes images semi-transparent for use on disabled
 * buttons and controls.
 *
 */

public class ColorAlphaFilter extends RGBImageFilter {
  
    private boolean brighter;
    private int percent;
    
    public static Image createDisabledImage (Image image) {
        ColorAlphaFilter filter = new ColorAlphaFilter(true, 50);
        ImageProducer producer = new FilteredImageSource (image.getSource (), filter);
        Image grayImage = Toolkit.getDefaultToolkit().createImage (producer);
        return grayImage;
    }
    
    public ColorAlphaFilter (boolean brighter, int percent) {
        this.brighter = brighter;
        this.percent  = percent;
        // Lets the filter work on the color table of indexed images, not on every pixel. This is
        // valid because the filter ignores x and y.
        canFilterIndexColorModel = true;
    }
    
    public int filterRGB (int x, int y, int rgb) {
        // combining with old alpha channel so transparincy not lost
        // masking with 0x84 gives an opaque pixel about 50% alpha
        int retValue = rgb & 0x84FFFFFF; 
        return retValue;
    }
}
