/*
 * Writes the graph's picture as BMP through ImageIOHelper. Loading the class resolves
 * javax.imageio.ImageIO first, so a runtime without it fails at class initialization rather than
 * during a write.
 */
package com.sap.jnet.io.picture.imageio;

import java.io.OutputStream;

public class PicProducerBMP extends com.sap.jnet.io.picture.PicProducerBMP {
  
    /**
     * Optional check for ImageIO.
     */
    private static Class imageIOClass = (null == PicProducerBMP.imageIOClassCache) ?
        (PicProducerBMP.imageIOClassCache = classForName("javax.imageio.ImageIO")) :  PicProducerBMP.imageIOClassCache;
    /**
     * This field has no initializer, so it is still null when imageIOClass's initializer reads it
     * and fills it in.
     */
    static Class imageIOClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        ImageIOHelper.writeImage(graph_.getJNetInstance(), "bmp", createImage(), os);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which leaves the static initializer as an
     * Error and is not wrapped.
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
