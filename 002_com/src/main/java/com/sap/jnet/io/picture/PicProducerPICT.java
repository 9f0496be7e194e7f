/*
 * Declares a producer that reports the fixed format code 7 and whose write method does nothing.
 */
package com.sap.jnet.io.picture;

import java.io.OutputStream;

public class PicProducerPICT extends PicProducer
{   
    protected PicProducerPICT()
    {
        super();
    }
    
    // overrided
    public int getFormat() { return 7; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
    
}
