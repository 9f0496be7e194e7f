/*
 * Extends PicProducer with a compression reader backed by the inherited props_ properties, using
 * the nested UNamedEnum names for its option key and its two levels, NONE and RLE. The format code
 * is 4 and write does nothing.
 */
package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.io.OutputStream;

public class PicProducerPSD extends PicProducer
{   
    public static final class Props extends UNamedEnum
    {
        public static final String[] names = U.getEnumNames(Props.class, false, 0);
        
        public static final class Compression extends UNamedEnum
        {
            public static final String[] names = U.getEnumNames(Compression.class, false, 1);
            
            public static final int NONE    = 0;
            public static final int RLE     = 1;
        }
        
        public static final int COMPRESSION = 0;
    }
    
    protected PicProducerPSD()
    {
        super();
    }
    
    protected int getCompression()
    {
        // There is no default here, so an unset property is passed to U.indexOfIgnoreCase as is,
        // and that method alone decides the result for it.
        return U.indexOfIgnoreCase(Props.Compression.names, props_.getProperty(Props.names[Props.COMPRESSION]));
    }
    
    // overrided
    public int getFormat() { return 4; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
}
