/*
 * Declares a producer that reports the fixed format code 9 and whose write method does nothing.
 */
package com.sap.jnet.io.picture;

import java.io.OutputStream;

public class PicProducerTGA extends PicProducer
{   
    protected PicProducerTGA()
    {
        super();
    }
    
    // overrided
    public int getFormat() { return 9; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
    
}
