package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Threshold;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Binds threshold areas through a mandatory node-typed dataSource attribute.
 */
public abstract class MultipleThresholdBase extends Threshold {

   	// register the binding properties of the attributes
	public MultipleThresholdBase() {
		// Node binding is registered, and the following line makes it mandatory.
		setAttributeProperty("dataSource", "bindingType", "node");
		setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
	}
	
	
	/*------------------------- element 'dataSource' ----------------------------------------*/ 
	
	public static final String DATASOURCE = "dataSource";
	
	
	/**
	 * <p>Threshold areas can be taken from the context (multiple) with the help of nodes. 
	 * Each threshold area is made visible in an instance of the control.
	 * The threshold areas can be sorted by using ThresholdList.wdpDataSource.
	 * The nodes must only contain limit values and not any other values.</p>
	 *
	 * @param _wdpDataSource
	 * @wdp.visibility public
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// The key must match the name registered in the constructor.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}
	
	
	/**
	 * @return The current value for wdpDataSource
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public Object getWdpDataSource()
	{
    	Object retVal = null;
   
		// Returns null when unset.
		Object tmpVal = getProperty(Object.class,DATASOURCE);
		if (tmpVal!=null) {
			retVal = tmpVal; 
		} 
		

		return retVal;
	}
	
	
	/**
	 * Returns the binding key associated with the context value.
	 * @return binding key for wdpDataSource
	 */
	 
	
	public BindingKey getKeyWdpDataSource()
	{
		return getPropertyKey(DATASOURCE);
	}
	

}
