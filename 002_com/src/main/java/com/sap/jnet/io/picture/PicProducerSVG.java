/*
 * Extends PicProducer with one boolean option, USE_CSS, read from the inherited props_ properties,
 * and reports the format code 15. Its write method does nothing in this class.
 */
package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.io.OutputStream;

public class PicProducerSVG extends PicProducer
{   
    public static final class Props extends UNamedEnum
    {
        public static final String[] names = U.getEnumNames(Props.class, false, 0);
        
        public static final int USE_CSS = 0;
    }
    
    protected PicProducerSVG()
    {
        super();
    }
    
    protected boolean getCSS()
    {
        // true is the fallback handed to U.parseBoolean.
        return U.parseBoolean(props_.getProperty(Props.names[Props.USE_CSS]), true);
    }
    
    // overrided
    public int getFormat() { return 15; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
}
