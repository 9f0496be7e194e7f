/*
 * Writes PCX through JimiHelper, where the producer's format selects the Jimi MIME type. The
 * static jimiClass initializer requires com.sun.jimi.core.Jimi to be loadable.
 */
package com.sap.jnet.io.picture.jimi;

import java.io.OutputStream;

public class PicProducerPCX extends com.sap.jnet.io.picture.PicProducerPCX {
  
    /**
     * Optional check for Jimi.
     */
    private static Class jimiClass = (null == PicProducerPCX.jimiClassCache) ?
        (PicProducerPCX.jimiClassCache = classForName("com.sun.jimi.core.Jimi")) :  PicProducerPCX.jimiClassCache;
    /**
     * This field remains null until jimiClass's initializer assigns it.
     */
    static Class jimiClassCache;

    /**
     * {@inheritDoc}
     */
    public void write(OutputStream os) {
        JimiHelper.write(this, os);
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError so that class initialization fails.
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
