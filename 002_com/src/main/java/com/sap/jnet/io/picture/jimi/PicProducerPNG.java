/*
 * Encodes PNG with Jimi's PNGEncoder directly. Alpha output is turned on when no back color is
 * set. A non-negative compression value is traced by name and passed as the Jimi compression type,
 * while a negative value leaves the encoder defaults. Only a JimiException goes to the JNet
 * handler.
 */
package com.sap.jnet.io.picture.jimi;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;
import com.sun.jimi.core.encoder.png.PNGEncoder;
import com.sun.jimi.core.options.PNGOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class PicProducerPNG extends com.sap.jnet.io.picture.PicProducerPNG {
      
    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerPNG.jimiClassCache) ?
        (PicProducerPNG.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerPNG.jimiClassCache;
    /**
     * This field is null until jimiClass's initializer stores the loaded class.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        BufferedImage img =  createImage();
        try {
            PNGEncoder png = new com.sun.jimi.core.encoder.png.PNGEncoder();
            // A null back color turns on alpha output.
            if (getBackcolor() == null )
                png.setAlpha(new Boolean(true));
        
            JimiImageEnumeration iter = new JimiImageEnumeration(img);
    
            int compression = getCompression();
            // A negative compression means no options are attached. Otherwise the value, for
            // example 2, indexes Props.Compression.names for the trace line and is set unchanged
            // as the PNGOptions compression type.
            if (0 <= compression) {
                if (graph_.getJNetInstance().getTraceLevel() > 1) {
                    graph_.getJNetInstance().getTracingStream().println(
                        ".compression=" + Props.Compression.names[compression] + " (" + compression + ")" );
                }
                PNGOptions opt = new PNGOptions();
                opt.setCompressionType(compression);
                iter.setOptions(opt);
            }
        
            // An OutOfMemoryError while encoding is rethrown as IllegalArgumentException. Since
            // that is not a JimiException, the outer catch skips it and it reaches the caller.
            try {
                png.encodeImages(iter, os);
            } catch (OutOfMemoryError e){
                throw new IllegalArgumentException("PicProducerPNG.encode: OutOfMemoryError: try to scale down the picture!");
            }
        } catch (JimiException e){
            graph_.getJNetInstance().handleException(e);
        }
    }
    
    /**
     * Signals a missing class with NoClassDefFoundError so that class initialization aborts.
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
