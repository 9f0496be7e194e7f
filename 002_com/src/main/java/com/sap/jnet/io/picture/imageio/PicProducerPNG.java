/*
 * Writes the graph's picture as PNG through ImageIOHelper. The static imageIOClass initializer
 * forces a javax.imageio.ImageIO lookup when the class loads, so a missing ImageIO fails there
 * with NoClassDefFoundError.
 */
package com.sap.jnet.io.picture.imageio;

import java.io.OutputStream;

public class PicProducerPNG extends com.sap.jnet.io.picture.PicProducerPNG {

    /**
     * Optional check for ImageIO.
     */
    private static Class imageIOClass = (null == PicProducerPNG.imageIOClassCache) ?
        (PicProducerPNG.imageIOClassCache = classForName("javax.imageio.ImageIO")) :  PicProducerPNG.imageIOClassCache;
    /**
     * This field has no initializer of its own and is set as a side effect of imageIOClass's
     * initializer.
     */
    static Class imageIOClassCache;

    /**
     * {@inheritDoc}
     */   
    public void write(OutputStream os) {
        ImageIOHelper.writeImage(graph_.getJNetInstance(), "png", createImage(), os);
    }
    
    /**
     * Converts a missing class into NoClassDefFoundError so that class initialization stops.
     */
    static Class classForName(String name) {
        Class retVal;
        try {
            retVal = Class.forName(name);
        } catch (ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
        return retVal;
    }
}
