/*
 * Writes BMP through JimiHelper, which maps the producer's format to a MIME type for the Jimi
 * writer. Class initialization first loads com.sun.jimi.core.Jimi, so the class is unusable
 * without Jimi.
 */
package com.sap.jnet.io.picture.jimi;

import java.io.OutputStream;

public class PicProducerBMP extends com.sap.jnet.io.picture.PicProducerBMP {
  
    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerBMP.jimiClassCache) ?
        (PicProducerBMP.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerBMP.jimiClassCache;
    /**
     * This field stays null until jimiClass's initializer assigns it.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        JimiHelper.write(this, os);
    }

    /**
     * A failed lookup becomes NoClassDefFoundError, which aborts class initialization.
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
