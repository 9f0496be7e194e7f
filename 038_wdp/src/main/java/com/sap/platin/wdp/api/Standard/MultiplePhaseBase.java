package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.Phase;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Marks dataSource as the primary attribute before its binding properties are registered.
 */
public abstract class MultiplePhaseBase extends Phase {

	// register the binding properties of the attributes
	public MultiplePhaseBase() {
		// Makes dataSource the primary attribute of this control.
		setPrimaryAttribute("dataSource");
		setAttributeProperty("dataSource", "bindingType", "node");
		setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
		// phaseCount may optionally be bound.
		setAttributeProperty("phaseCount", "bindingMode", "BINDABLE");
	}

	
	/*------------------------- element 'dataSource' ----------------------------------------*/ 
	
	public static final String DATASOURCE = "dataSource";
	
	
	/**
	 * <p>Its value is the node for the phases in the context (plural). Only one
	 * phase is displayed per control instance. One control instance must be used for each
	 * phase. The subnodes of the CurrentPhase can also be
	 * addressed. For example, if the node on which the current phase is based
	 * has cardinality 1, then its subnode can be bound directly through
	 * HierarchicalSelect.wdpText.</p>
	 *
	 * @param _wdpDataSource
	 * @wdp.visibility public
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public void setWdpDataSource(Object _wdpDataSource)
	{
		// The key must stay equal to "dataSource" as registered above.
		setProperty(Object.class, DATASOURCE, _wdpDataSource);
	}
	
	
	/**
	 * @return The current value for wdpDataSource
	 * @wdp.propertyType ""$DATATYPEINDEPENDENT$""
	 */
	 
	
	public Object getWdpDataSource()
	{
    	Object retVal = null;
   
		// Null when unset; callers must check for it.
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
	

	
	/*------------------------- element 'phaseCount' ----------------------------------------*/ 
	
	public static final String PHASECOUNT = "phaseCount";
	
	
	/**
	 * <p>Specifies the number of phases to be displayed. By default, all the subnodes of the node specified under MultiplePhase.wdpDataSource are displayed. In order to reduce the number of phases
	 * that are displayed, MultiplePhase.wdpPhaseCount can be set to a lower value. This is
	 * useful if there are so many phases in the node that they can no longer be clearly displayed in the available space. 
	 * The value can be lower than the number of subnodes.</p>
	 *
	 * @param _wdpPhaseCount
	 * @wdp.visibility public
	 * @wdp.propertyType ""int""
	 */
	 
	
	public void setWdpPhaseCount(int _wdpPhaseCount)
	{
     	// Boxed so it can be stored in the typed property map.
     	Integer tmpValue  = new Integer(_wdpPhaseCount);
		setProperty(Integer.class, PHASECOUNT, tmpValue);
	}
	
	
	/**
	 * @return The current value for wdpPhaseCount
	 * @wdp.propertyType ""int""
	 */
	 
	
	public int getWdpPhaseCount()
	{
    	int retVal = 0;
   
		// An unset phaseCount reads as 0.
		Integer tmpVal = (Integer)getProperty(Integer.class,PHASECOUNT);
		if (tmpVal!=null) {
			retVal = tmpVal.intValue(); 
		} 
		

		return retVal;
	}
	
	
	/**
	 * Returns the binding key associated with the context value.
	 * @return binding key for wdpPhaseCount
	 */
	 
	
	public BindingKey getKeyWdpPhaseCount()
	{
		return getPropertyKey(PHASECOUNT);
	}
	

}
