/*
 * Extends PicProducer with two options read from the inherited props_ properties: a resolution and
 * a placeable flag. The format code is 16 and write does nothing in this class.
 */
package com.sap.jnet.io.picture;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.Toolkit;
import java.io.OutputStream;

public class PicProducerWMF extends PicProducer
{   
    public static final class Props extends UNamedEnum
    {
        public static final String[] names = U.getEnumNames(Props.class, false, 1);
        
        public static final int DPI        = 0;
        public static final int PLACEABLE  = 1;
    }
    
    protected PicProducerWMF()
    {
        super();
    }
    
    protected int getDPI()
    {
        Toolkit tk = Toolkit.getDefaultToolkit(); 
        // Java evaluates both arguments before the call, so the default toolkit is asked for the
        // screen resolution every time, even when DPI is set; in a headless JVM
        // getScreenResolution throws HeadlessException.
        return U.parseInt(props_.getProperty(Props.names[Props.DPI]), tk.getScreenResolution());
    }
    
    protected boolean isPlaceable()
    {
        // true is the fallback handed to U.parseBoolean.
        return U.parseBoolean(props_.getProperty(Props.names[Props.PLACEABLE]), true);
    }
    
    // overrided
    public int getFormat() { return 16; }
    
    // overrided
    public void write(OutputStream out)
    {
    }
}
