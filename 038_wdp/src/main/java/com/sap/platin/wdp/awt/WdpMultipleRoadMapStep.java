package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.MultipleRoadMapStep;
import com.sap.platin.wdp.control.Standard.MultipleRoadMapStepI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

/**
 *	 MultipleRoadMapStep WDP View 
 *
 * <p>
 */
public class WdpMultipleRoadMapStep extends WdpRoadMapStepRenderer 
	implements MultipleRoadMapStepI
{
	static public final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpMultipleRoadMapStep.java#1 $";
	
	/**
	 * num. of elements 0-: the real element 0: no arrays or multiple instance
	 */	
	private int mElementIndex;


	/**
	 * Constructs an instance of WdpMultipleRoadMapStep
	 */
	public WdpMultipleRoadMapStep(){
		super();		
	}
	
	/**
	 * Constructs an instance of WdpMultipleRoadMapStep
	 * @param host The host view instance
	 * @param index the node index; used with arrays and multiple instances
	 * The node index =0 is used when there are no arrays or multiple instances 
	 */
	public WdpMultipleRoadMapStep(MultipleRoadMapStep host, int index){
		super();
		// The host must be set before the index, because setting the index immediately reads the
		// data node through the host.
		setHost(host);
		setMultipleElementIndex(index);
	}
	
	/**
	 * Sets up this step from the given host, using the element index 0<p>
	 * @param host The host view instance
	 */
	public void setupFromHost(MultipleRoadMapStep host){
		setHost(host);
		setMultipleElementIndex(0);
	}	
	
	/**
	 * Updates the view with the parameters provided by the given host.
	 * It uses the data source to set the text, description, 's selected attribute<br>
	 */
	public void setupFromDataSource() {
		ResolutionInfo bi = new ResolutionInfo(getDataNode().getKey(), null, getMultipleElementIndex());
		getHost().setupComponent(this, bi);
	}
	
	/**
	 * Returns the part of the given WDP key after its last dot.<br>
	 * @param wdpKey The WDP key
	 * @return the attribute name
	 */
	protected static String getAttributeName(String wdpKey) {
		// A key with no dot returns the whole string, because lastIndexOf gives -1 and -1 + 1 is
		// 0. For example, "a.b.c" gives "c".
		return wdpKey.substring(wdpKey.lastIndexOf(".")+1);
	}	

	/**
	 * Sets the step index within the reapeat counter.<br>
	 * Updated the step's properties from the data source.<br>
	 * @param elementIndex the repat counter index 
	 */
	public void setMultipleElementIndex(int elementIndex)
	{
		mElementIndex = elementIndex;
		setupFromDataSource();
	}
	
	/**
	 * Gets the step index within the reapeat counter
	 * @return the repat counter index 
	 */
	public int getMultipleElementIndex()
	{
		return mElementIndex;
	}	
	
	/**
	 * Get the data source key
	 *
	 * @return null if no source has been set, the dara source key otherwise
	 */	
	public BindingKey getDataSourceKey(){
		return ((MultipleRoadMapStep)getHost()).getKeyWdpDataSource();
	}
	
	/**
	 * get the WDP data manager referincin by the host core view
	*	
	 * @return the WDP data manager view
	 */
	private WdpDataManagerI getDataManager(){
		return getHost().getSessionRoot().getDataManager();
	}
	
	/**
	 * Gets the data source node referinced by host core view
	*	
	 * @return The dara source node
	 */
	public WdpDmgrNodeI getDataNode(){
		BindingKey dataSourceKey = ((MultipleRoadMapStep)getHost()).getKeyWdpDataSource();
		return (WdpDmgrNodeI)getDataManager().find(dataSourceKey, null, false, false);
	}	

	/**
	 * Gets the data source element referinced by host core view and the step index
	* (step index = node element index)
	*	
	 * @return The dara source element
	 */
	private WdpDmgrElementI getDmgrElement(){
		return getDmgrElement(getMultipleElementIndex());
	}

	/**
	 * Gets the data source element referinced by host core view and the given index
	*	
	 * @param index the eleemnt index
	 * @return The dara source element
	 */
	private WdpDmgrElementI getDmgrElement(int index){
		WdpDmgrNodeI xmlNode = getDataNode();
		
		WdpDmgrElementI mElement = xmlNode.getElementAt(index); 
		
		return mElement;		
	}	

	/**
	 * Multiple views; Iterates over the road map steps and reasseign 
	 * the views with the currnt element
	 */
	public void setupMultipleComponent(){
		// Only the step at index 0 refreshes its siblings; steps with a higher index return at
		// once.
		if ((getRoadMap() == null) || (getMultipleElementIndex() != 0)){
			return;
		}
		int num = getRoadMap().getStepCount();
		for (int i = 0; i < num; i++)
		{
			Object obj = getRoadMap().getStep(i);
			if (obj instanceof WdpMultipleRoadMapStep)
			{
				WdpMultipleRoadMapStep ms = (WdpMultipleRoadMapStep)obj;
				// Only steps that belong to the same host object are refreshed. The index-0 step
				// itself is skipped.
				if (ms.getHost().equals(getHost()) ){
					if (ms.getMultipleElementIndex()>0)
						ms.setupFromDataSource();
				}
			}
		}		
	}			
	
	/**
	* Sets the step's selected property.<p>
	* It updates the selected attribute in the referrign data source element.
 	* @param selected The selection state to be set
 	* @overrides WdpRoadMapStepRenderer.setSelectedStep()
	*/
	public void setSelectedStep(boolean selected){
		super.setSelectedStep(selected);
		// The data manager is only written when the view and the element disagree, which avoids a
		// loop of change events.
		if (selected != getDmgrElement().isSelected())
		{
			getDataManager().setElementSelected(getDataNode().getKey(), getHost(), getMultipleElementIndex(), selected);
		}
	}

	/**
	* Gets the step's selected element.<p>
	* It uqueries the the referrign data source element property
	* @return the index of the selected element; in this cas,
	* return its index if it is selected; @see WdpRoadMapStepRenderer.setSelectedStep()
	* @overrides WdpRoadMapStepRenderer.getSelectedElement()
	*/
	public int getSelectedElement(){
		// Returns this step's own index when its element is selected, and -1 otherwise; the other
		// elements are not examined.
		if (getDmgrElement().isSelected())
			return getMultipleElementIndex();
		return -1;
	}	
}
