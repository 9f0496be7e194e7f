/*
 * Encodes the graph's picture as a Sun raster image by calling Jimi's SunRasterEncoder directly
 * instead of going through JimiHelper. Class loading resolves com.sun.jimi.core.Jimi first. Only a
 * JimiException is routed to the JNet exception handler; any other exception reaches the caller.
 */
package com.sap.jnet.io.picture.jimi;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;
import com.sun.jimi.core.encoder.sunraster.SunRasterEncoder;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class PicProducerCMU extends com.sap.jnet.io.picture.PicProducerCMU {
  
    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerCMU.jimiClassCache) ?
        (PicProducerCMU.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerCMU.jimiClassCache;
    /**
     * This field is null until jimiClass's initializer stores the loaded class here.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */   
    public void write(OutputStream os) {
        BufferedImage img =  createImage();
        try {
            // Wraps the single image in the enumeration form that the encoder's encodeImages
            // consumes.
            JimiImageEnumeration iter = new JimiImageEnumeration(img);
            SunRasterEncoder sre = new SunRasterEncoder();
            sre.encodeImages(iter, os);
        } catch (JimiException e){
            graph_.getJNetInstance().handleException(e);
        }
    }
    
    /**
     * Raises NoClassDefFoundError for a missing class so that static initialization fails
     * immediately.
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
