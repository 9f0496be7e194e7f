package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.BreadCrumbStep;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Binds one control instance to a context node; the attribute registrations in the constructor
 * tell the binding layer which attributes accept node or value bindings.
 */
public abstract class MultipleBreadCrumbStepBase extends BreadCrumbStep {

	// register the binding properties of the attributes
	public MultipleBreadCrumbStepBase() {
		// dataSource accepts a node binding, not a value, and BINDABLE_MANDATORY marks a binding
		// as required for it.
		setAttributeProperty("dataSource", "bindingType", "node");
		setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
		// stepCount may be bound but need not be; unbound, the getter falls back to 0.
		setAttributeProperty("stepCount", "bindingMode", "BINDABLE");
	}


	
	/*------------------------- element 'dataSource' ----------------------------------------*/ 
	
	public static final String DATASOURCE = "dataSource";
	
	
	/**
	 * <p>The codes for the bread crumbs (plural) can be taken from the relevant node in the controller context. Only one step is
	 * displayed per control instance. One control instance must be used for each code. Irrespective of this,
	 * the context node for the steps (MultipleBreadCrumbStep.wdpDataSource) can be set optionally. 
	 * For example, if this node is a single node (node cardinality of 1:1), a step that is associated with the value of a node 
	 * of cardinality 1:1 can be bound directly by means of MultipleBreadCrumbStep.wdpText. For multiple nodes 
	 * (cardinality 1:n), only the node can be bound.</p>
	 *
	 * @param _wdpDataSource
	 * @wdp.visibility public
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// Stored under the key "dataSource", so this must match the name registered in the
		// constructor.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}
	
	
	/**
	 * @return The current value for wdpDataSource
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public Object getWdpDataSource()
	{
    	Object retVal = null;
   
		// A null property yields null, so callers must handle an unset data source.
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
	

	
	/*------------------------- element 'stepCount' ----------------------------------------*/ 
	
	public static final String STEPCOUNT = "stepCount";
	
	
	/**
	 * <p>Specifies the number of bind steps (plural) to be displayed. By default, all the subnodes of the node specified under 
	 * MultipleBreadCrumbStep.wdpDataSource are displayed. In order to reduce the number of steps that are
	 * displayed, MultipleBreadCrumbStep.wdpStepCount can be set to a lower
	 * value. This is useful if there are so many steps in the node that the steps can no longer be clearly displayed in the available space. 
	 * The value can be lower than the number of subnodes.</p>
	 *
	 * @param _wdpStepCount
	 * @wdp.visibility public
	 * @wdp.propertyType ""int""
	 */
	 
	
	public void setWdpStepCount(int _wdpStepCount)
	{
     	// The int is boxed because properties are stored as objects keyed by type and name.
     	Integer tmpValue  = new Integer(_wdpStepCount);
		setProperty(Integer.class, STEPCOUNT, tmpValue);
	}
	
	
	/**
	 * @return The current value for wdpStepCount
	 * @wdp.propertyType ""int""
	 */
	 
	
	public int getWdpStepCount()
	{
    	int retVal = 0;
   
		// An unset property reads back as 0, not as the number of subnodes.
		Integer tmpVal = (Integer)getProperty(Integer.class,STEPCOUNT);
		if (tmpVal!=null) {
			retVal = tmpVal.intValue(); 
		} 
		

		return retVal;
	}
	
	
	/**
	 * Returns the binding key associated with the context value.
	 * @return binding key for wdpStepCount
	 */
	 
	
	public BindingKey getKeyWdpStepCount()
	{
		return getPropertyKey(STEPCOUNT);
	}
	

}
