package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.LegendItem;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Same node binding contract as the other multiple-item bases, with only a dataSource attribute.
 */
public abstract class MultipleLegendItemBase extends LegendItem {

	// register the binding properties of the attributes
	public MultipleLegendItemBase() {
		// dataSource takes a node binding and is mandatory.
		setAttributeProperty("dataSource", "bindingType", "node");
		setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
	}


	
	/*------------------------- element 'dataSource' ----------------------------------------*/ 
	
	public static final String DATASOURCE = "dataSource";
	
	
	/**
	 * <p>The node that contains the data for the legend list items.</p>
	 *
	 * @param _wdpDataSource
	 * @wdp.visibility public
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// The key must stay equal to the name used in the constructor registration.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}
	
	
	/**
	 * @return The current value for wdpDataSource
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public Object getWdpDataSource()
	{
    	Object retVal = null;
   
		// Returns null when nothing has been set or bound.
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
