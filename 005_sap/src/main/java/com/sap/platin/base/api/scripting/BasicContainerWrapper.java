package com.sap.platin.base.api.scripting;

/**
 * This adds nothing to the component wrapper; it only gives container types their own wrapper
 * class.
 */
public class BasicContainerWrapper extends BasicComponentWrapper
{


    /**
     * BasicContainerWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public BasicContainerWrapper(Object obj, Object session)
    {
        super(obj, session);
    }
    
    
}
