package com.sap.platin.micro;

import java.util.Properties;

/**
 * This class should be used in case the setting of a property in the System property should
 * be traced.
 */
public class SAPProperties extends java.util.Properties
{
    public SAPProperties()
    {
        super();
    }


    public SAPProperties(Properties aProperties)
    {
        super(aProperties);
    }

    /**
     * Setting platin.install.prefix prints the caller's stack trace to standard error. The value
     * is still stored as usual.
     */
    public synchronized Object put(Object key, Object val)
    {
        Object retVal = null;

        if ("platin.install.prefix".equals(key)) {
            Thread.dumpStack();
        }

        retVal = super.put(key, val);

        return retVal;
    }

    public synchronized Object remove(Object key)
    {
        Object retVal = null;

        if ("platin.install.prefix".equals(key)) {
            Thread.dumpStack();
        }
        // The 'platin.classloader','platin.appcontext' should not be removed
        if (!"platin.classloader".equals(key) && !"platin.appcontext".equals(key)) {
            retVal = super.remove(key);
        }
        return retVal;
    }

}
