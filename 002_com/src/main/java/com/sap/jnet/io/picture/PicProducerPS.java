/*
 * Declares a producer that reports the fixed format code 19 and whose write method does nothing.
 */
package com.sap.jnet.io.picture;

import java.io.OutputStream;

public class PicProducerPS extends PicProducer
{   
    protected PicProducerPS()
    {
        super();
    }
    
    // overrided
    public int getFormat() { return 19; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
    
}
