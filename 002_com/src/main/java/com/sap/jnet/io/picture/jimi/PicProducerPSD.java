/*
 * Encodes the picture as Photoshop PSD with Jimi's PSDEncoder. The compression setting reduces to
 * a choice between no compression and RLE, and that choice is applied both to the image
 * enumeration and to the encoder. Only a JimiException is handed to the JNet handler.
 */
package com.sap.jnet.io.picture.jimi;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;
import com.sun.jimi.core.encoder.psd.PSDEncoder;
import com.sun.jimi.core.options.PSDOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class PicProducerPSD extends com.sap.jnet.io.picture.PicProducerPSD {
      
    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerPSD.jimiClassCache) ?
        (PicProducerPSD.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerPSD.jimiClassCache;
    /**
     * This field is filled in by jimiClass's initializer during class loading.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        BufferedImage img =  createImage();
        try {
            int compression = getCompression();
            if (0 > compression) {
                // Default is no compression
                compression = 0;
            }
            // The value is clamped before tracing, so a setting of -1 is traced as names[0] with
            // "(0)".
            if (graph_.getJNetInstance().getTraceLevel() > 1) {
                graph_.getJNetInstance().getTracingStream().println(
                        ".compression=" + Props.Compression.names[compression] + " (" + compression + ")" );
            }
            JimiImageEnumeration iter = new JimiImageEnumeration(img);
            // Any positive value selects RLE, not just 1. For example, 3 is traced as names[3] but
            // still encodes exactly as 1 does.
            if (0 < compression) {
                // RLE compression desired
                PSDOptions opt = new PSDOptions();
                opt.setUseRLE(true);
                iter.setOptions(opt);
            } 
            PSDEncoder psd = new PSDEncoder();
            // The same test is repeated so that the encoder property matches the enumeration
            // options set above.
            if (0 < compression) {
                // RLE compression desired
                psd.setProperty("compression", "RLE");
            }
            psd.encodeImages(iter, os);
        } catch (JimiException e){
            graph_.getJNetInstance().handleException(e);
        }
    }
    
    /**
     * Reports a missing class as NoClassDefFoundError, which ends class initialization.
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
