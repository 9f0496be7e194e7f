/*
 * Declares a producer that reports the fixed format code 20 and whose write method does nothing.
 */
package com.sap.jnet.io.picture;

import java.io.OutputStream;

public class PicProducerSWF extends PicProducer
{   
    protected PicProducerSWF()
    {
        super();
    }
    
    // overrided
    public int getFormat() { return 20; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
    
}
