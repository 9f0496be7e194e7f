/*
 * Writes JPEG through a Jimi writer chosen by the MIME type for the fixed format code 2. A quality
 * setting is applied only when it lies between 0 and 100 inclusive. Class loading checks for
 * com.sun.jimi.core.Jimi.
 */
package com.sap.jnet.io.picture.jimi;

import com.sap.jnet.io.picture.PicProducer;
import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiWriter;
import com.sun.jimi.core.options.JPGOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class PicProducerJPG extends com.sap.jnet.io.picture.PicProducerJPG {

    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerJPG.jimiClassCache) ?
        (PicProducerJPG.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerJPG.jimiClassCache;
    /**
     * This field is filled by jimiClass's initializer during class initialization.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        BufferedImage img =  createImage();
        try {
            JimiWriter iw = Jimi.createJimiWriter(PicProducer.Format.getMimeType(2), os);
            JPGOptions opt = new JPGOptions();
            int quality = this.getQuality();
            // For example, quality 75 is traced as ".quality=75" when the trace level exceeds 1
            // and is set on the writer. Quality -1 or 120 skips this block, and the writer keeps
            // its own defaults.
            if (0 <= quality && 100 >= quality) {
                if (graph_.getJNetInstance().getTraceLevel() > 1) {
                    graph_.getJNetInstance().getTracingStream().println(".quality=" + quality);
                }
                opt.setQuality(quality);
                // Options are attached before setSource and putImage, because putImage produces
                // the output.
                iw.setOptions(opt);
            }
            iw.setSource(img);
            iw.putImage(os);
        } catch (JimiException e){
            graph_.getJNetInstance().handleException(e);
        }
    }
    
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, which stops class initialization.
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
