/*
 * Writes the graph's picture as JPEG through ImageIOHelper using the "jpg" writer. Initializing
 * the class first looks up javax.imageio.ImageIO, so its absence surfaces as NoClassDefFoundError
 * before any write.
 */
package com.sap.jnet.io.picture.imageio;

import java.io.OutputStream;

public class PicProducerJPG extends com.sap.jnet.io.picture.PicProducerJPG {

    /**
     * Optional check for ImageIO.
     */
    private static Class imageIOClass = (null == PicProducerJPG.imageIOClassCache) ?
        (PicProducerJPG.imageIOClassCache = classForName("javax.imageio.ImageIO")) :  PicProducerJPG.imageIOClassCache;
    /**
     * This field is null until imageIOClass's initializer assigns it during class initialization.
     */
    static Class imageIOClassCache;

    /**
     * {@inheritDoc}
     */   
    public void write(OutputStream os) {
        ImageIOHelper.writeImage(graph_.getJNetInstance(), "jpg", createImage(), os);
    }
    
    /**
     * Converts ClassNotFoundException into an unchecked Error, because a static field initializer
     * cannot throw checked exceptions.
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
