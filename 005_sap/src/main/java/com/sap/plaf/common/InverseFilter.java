package com.sap.plaf.common;

import java.awt.image.RGBImageFilter;

/**
 * Image filter inverting the colors of an image and keeping its transparency,
 * e.g. for dark symbols on the dark background of high contrast themes.
 */
public class InverseFilter extends RGBImageFilter {

    public InverseFilter() {
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        // Keeps the alpha byte and inverts red, green and blue: 0x80112233 becomes 0x80eeddcc.
        return (rgb & 0xff000000) | (~rgb & 0x00ffffff);
    }
}
