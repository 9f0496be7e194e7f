/*
 * Extends PicProducer with a reader for one option, compression, taken from the inherited props_
 * properties. Option keys and compression level names come from the nested UNamedEnum classes, and
 * the format code is fixed at 1.
 */
package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.io.OutputStream;

public class PicProducerPNG extends PicProducer
{   
    public static final class Props extends UNamedEnum
    {
        public static final String[] names = U.getEnumNames(Props.class, false, 0);
        
        public static final class Compression extends UNamedEnum
        {
            public static final String[] names = U.getEnumNames(Compression.class, false, 3);
            
            public static final int NONE    = 0;
            public static final int DEFAULT = 1;
            public static final int FAST    = 2;
            public static final int MAX     = 3;
        }
        
        public static final int COMPRESSION = 0;
    }
    
    protected PicProducerPNG()
    {
        super();
    }
    
    protected int getCompression()
    {
        // 1 equals Compression.DEFAULT and is what the method returns when U.isString rejects the
        // property value, for example when the property is not set.
        int compression  = 1;
        String str_compr = props_.getProperty(Props.names[Props.COMPRESSION]);
        if (U.isString(str_compr))
        {
            // A value that is set replaces the default entirely with whatever index
            // U.indexOfIgnoreCase returns for it in Compression.names, so the default does not
            // apply to unmatched text.
            compression = U.indexOfIgnoreCase(Props.Compression.names, str_compr);
        }
        return compression;
    }
    
    // overrided
    public int getFormat() { return 1; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
}
