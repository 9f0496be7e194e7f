package com.sap.componentServices.accessibility;

import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.micro.Dynamic;

import javax.swing.JComponent;

/**
 * Responsible for accessibility of JSAPControls and its subparts, Context Dispatcher Factory
 * 
 */
public class AccSAPControlContextDispatcherFactory extends AccBasicAbstractContextDispatcherFactory
{
    /*--- Attributes ---*/
    private static AccBasicAbstractContextDispatcherFactory sInstance = null;
    
    /*--- Methods ---*/
    public static AccBasicAbstractContextDispatcherFactory getInstance()
    {
        // Lazily created and never reset here; the null check is not synchronized, so two threads
        // racing on the first call may each build an instance and the last assignment wins.
        if (sInstance == null) 
        {
            // Try to create the instance of AccSAPContextDispatcherFactory from r3controls
            final Class<?> c = Dynamic.createClass("com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory", AccSAPControlContextDispatcherFactory.class.getClassLoader());
            // The dispatcher from the r3 control layer is preferred when it can be loaded; this
            // class only serves as the fallback when that call yields null.
            sInstance = (AccBasicAbstractContextDispatcherFactory) Dynamic.callMethod(c, "getInstance", new Class[0], new Object[0]);
            if (sInstance == null) { // create instance of AccSAPControlContextDispatcherFactory 
                sInstance = new AccSAPControlContextDispatcherFactory();
            }
        }
        return sInstance;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory#reset()
     */
    protected void reset()
    {
        //nothing
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory#getAccName(java.lang.String, javax.swing.JComponent, java.lang.String)
     */
    public  String getAccName(String context, final JComponent aComponent, final String strName)
    {
        // TODO: Implement dispatcher if needed
        return null;
    }
    
    /**
     * presents the focus change to trigger screen reader announcements
     */
    public void announceGroupEnd(final JComponent from, GroupContainerI container)
    {
    
    }

    /**
     * Returning null means this dispatcher contributes no description, leaving the caller to use
     * its own default text.
     */
    public  String getAccDescription(String context, final JComponent aComponent, final String strDesc) 
	{
        // TODO: Implement dispatcher if needed
		return null;
	}
    
    /**
     * Like getAccName, this yields null for every context, so callers must tolerate a missing
     * extended name.
     */
    @Override
    public  String getExtendedAccName(String context, final JComponent aComponent, final String strName, final Object param[], final Object outParam[])
    {
        // TODO: Implement dispatcher if needed
        return null;
    }
}
