package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.RoadMapStep;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Details of the current sub phase of the phase.
 *
 * <p>Only one sub phase is displayed per control instance. A separate control
 * instance must be used for each sub phase. The subnodes of the sub phase can
 * also be addressed. For example, if the node on which the subphase is based is
 * of cardinality 1, then its sub nodes can be bound directly through
 * RoadMapStep.wdpText.</p>
 */
public abstract class MultipleRoadMapStepBase extends RoadMapStep {

	// register the binding properties of the attributes
	public MultipleRoadMapStepBase() {
    	// dataSource is the primary attribute here as in MultiplePhaseBase, unlike the bread crumb
    	// and legend bases.
    	setPrimaryAttribute("dataSource");
		setAttributeProperty("dataSource", "bindingType", "node");
		setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
		// stepCount is optional; an unset value reads back as 0.
		setAttributeProperty("stepCount", "bindingMode", "BINDABLE");
	}
	
	
	/*------------------------- element 'dataSource' ----------------------------------------*/ 
	
	public static final String DATASOURCE = "dataSource";
	
	
	/**
	 * <p>Value is the node for the current sub phase in the context. The
	 * subnodes of the sub phase can also be addressed.</p>
	 *
	 * @param _wdpDataSource
	 * @wdp.visibility public
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// The key must stay equal to the registered attribute name.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}
	
	
	/**
	 * @return The current value for wdpDataSource
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public Object getWdpDataSource()
	{
    	Object retVal = null;
   
		// Null when nothing has been set.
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
	 * <p>Specifies the number of roadmap steps to be displayed between the
	 * step indicator buttons, which are used for navigation. By default, all the
	 * subnodes of the node specified in RoadMapStep.wdpDataSource are
	 * displayed. In order to reduce the number of steps shown, RoadMapStep.wdpStepCount, can be set to a lower value.
	 * This is useful when there are many steps in the node, and it is
	 * no longer clear how many steps are actually available. The value can
	 * be lower than the number of subnodes.</p>
	 *
	 * @param _wdpStepCount
	 * @wdp.visibility public
	 * @wdp.propertyType ""int""
	 */
	 
	
	public void setWdpStepCount(int _wdpStepCount)
	{
     	// Boxed for storage in the typed property map.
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
   
		// Falls back to 0 when no value has been set.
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
