package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.Standard.MultiplePhase;
import com.sap.platin.wdp.control.Standard.MultiplePhaseViewI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

/**
 *
 * The class implements the WDP MultiplePhase view, within an array context
 * Conatins the standard Swing 'changeEent' stuff, fired when a 'WDP data-change evet arrives
 *
 * <p>
 */
public class WdpMultiplePhase extends WdpPhase implements
	MultiplePhaseViewI
{
	static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpMultiplePhase.java#1 $";
	
	/**
	 * num. of elements 0-: the real element 0: no arrays or multiple instance
	 */	
	private int mElementIndex;
	/**
	 * The WDP host object
	 */	
	private MultiplePhase mHost;

	/**
	 * Constructs a WdpMultiplePhase
	 */
	public WdpMultiplePhase(){
		super();
		
	}

	/**
	 * Constructs a WdpMultiplePhase
	 * @param host the WdpMultiplePhase
	 * @param elementIndex a specific multiple instances index
 	 * @param phaseIndicator the WDP phase indicator view
	 * @param componentIndex the element sequence within the phase indicator context
	 */
	public WdpMultiplePhase(MultiplePhase host, int elementIndex, WdpPhaseIndicator phaseIndicator, int componentIndex)
	{
		super();
		if (T.race("Phase"))
			T.race("Phase", "WdpMultiplePhase(MultiplePhase host, int) elementIndex: " + elementIndex);
		
		// This order is required: updateMultipleSteps, called from setHost, needs both the index
		// and the phase indicator to be set already.
		setMultipleElementIndex(elementIndex);  //initialize the view properties
		setPhaseIndicator(phaseIndicator);		
		setHost(host);							// initialize host dependent properties						
		setupFromDataSource();					// initialize the data-dependnd properties
		setIndex(componentIndex);
		// The phase indicator is notified of this phase's state changes.
		this.addStateChangedListener(phaseIndicator);
	}  
	
	protected void fireWdpStateChanged() {
		super.fireWdpStateChanged();
	}	

	/**
	 * Sets the selected attribute to the data node
	 * used to set the 'is-selected' when the  data node has not yet been set
	 * or when the phase as has been seleted and this item is the current active
	 * @param selected the selected state to be set
	 */
	public void setSelected(boolean selected)
	{	
		super.setSelected(selected);
	}

	/**
	 * Sets the selected state of the data node.<br>
	 * called only if the data manager has been set. 
	 * @param selected the selected state to be set
	 * @overrides super.setElementSelected()
	 */
	protected void setElementSelected(boolean selected)
	{	
		WdpDataManagerI dataManager = getDataManager();
		// Selection is exclusive within the node: selecting this element clears every other
		// selected element. For example, with 4 elements and index 2, the selection ends up only
		// on element 2.
		if (selected)
		{
			//selected=true, set all other element to false 
			int num = getDataNode().numOfElements();			
			for (int i = 0; i < num; i++)
			{
				WdpDmgrElementI elem = getDataNode().getElementAt(i);
				if (i != getMultipleElementIndex())
				{
					// The data manager is only called when the stored state differs, which avoids
					// redundant data-change events.
					if (elem.isSelected())
						dataManager.setElementSelected(getDataNode().getKey(), getHost(), i, false);					
				}
				else
				{
					if (!elem.isSelected())
						dataManager.setElementSelected(getDataNode().getKey(), getHost(), i, true);
				}								
			}
		}
		else
		{
			// Deselecting only affects this phase's own element.
			dataManager.setElementSelected(getDataNode().getKey(), getHost(), getMultipleElementIndex(), selected);
		}
	}
	
	/**
	 * Gets is-Selected state of the data node
	 * @overrides super.isSelected()
	 */
	protected boolean isSelected()
	{
		boolean selected = super.isSelected();	

		return selected;
	}
	
	/**
	 * Gets the selection state of the data element assigned with this phase view 
	 */
	protected boolean isSelectedElement()
	{
		WdpDmgrNodeI node = getDataNode();
		WdpDmgrElementI elem = node.getElementAt(getMultipleElementIndex());
		boolean selected = elem.isSelected() ? true : false;		
		
		return selected;
	}			

	/*
	 * @see com.sap.platin.wdp.control.Standard.UIPhaseViewI#getSelectedElemenIdx()
	 */
	public int getSelectedElemenIdx()
	{
		int selIdx = -1;
		
		WdpDataManagerI mgr = getDataManager();
		if(mgr != null)
		{
			WdpDmgrNodeI node = getDataNode();
			// The loop stops at the first selected element. The result is -1 when nothing is
			// selected or no data manager is present.
			for (int i = 0; ( selIdx <0 ) && ( i < node.numOfElements() ); i++)
			{
				if (node.getElementAt(i).isSelected())
					selIdx = i;
			}
		}
		
		return selIdx;
	}

	/**
	 * Set the index of the node, in the case of multiple instance phase
	 * 0 = the real Node in the case on none arrays or multiple instance
	 * @param idx the node index
	 */
	public void setMultipleElementIndex(int idx){
		mElementIndex = idx;		
	}
		
	/** 
	 * gets the index the node
	 * @return the node index
	 */
	public int getMultipleElementIndex(){
		return mElementIndex;
	}			
	
	/**
	 * @overrides super.getId()
	 * @return the associated phase Id
	 */
	public String getId()
	{
		return super.getId();
	}
	

	/**
	 * Sets the host core view and updates the other phases of the same data source
	 * @param host the core object
	 */
	public void setHost(MultiplePhase host){
		mHost = host;	
		updateMultipleSteps();
	}
	/**
	 * Updates all other the other state View .<p>
	 * Upon 1st initialization; for every created phase with index>0
	 */
	private void updateMultipleSteps(){
		// Only the phase at index 0 refreshes the others, which keeps phases with a higher index
		// from cascading updates.
		if (getMultipleElementIndex() > 0)
			return;

		if (getPhaseIndicator() == null)
			return;

		BindingKey bk = getDataSourceKey();	
		// Phases start at 1, so the phase at index 0 skips itself. Each phase refreshes only if
		// its key matches bk.
		for (int i=1; i < getPhaseIndicator().getPhasesCount(); i++)
		{
			WdpPhase phase = getPhaseIndicator().getPhase(i);
			phase.setupFromDataSource(bk);
		}		
	}
	
	/**
	 * Sets the step's description
	 * @param description the description to be set
	 * @overrides super.setDescription()
	 */
	public void setDescription(String description) {	
		super.setDescription(description);
	}
	
	/**
	 * Gets Phase’s referring host component
	*	
	 * @return the host component
	 */
	MultiplePhase getHost(){
		return mHost;
	}

	/**
	 * gets data source key
	*	
	 * @return data source key
	 */
	private BindingKey getDataSourceKey()
	{
		return getDataNode().getKey();
	}	
	
	protected ResolutionInfo createResolutionInfo() {
			return new ResolutionInfo(getDataNode().getKey(), null, getMultipleElementIndex());
	}
	
	/**
	 * refresh step's view properties, by using teh WDP property peers
	 */
	private void setupFromDataSource()
	{		
			ResolutionInfo bi = new ResolutionInfo(getDataNode().getKey(), null, getMultipleElementIndex());
		
			getHost().setupComponent(this, bi);
			
			// Selection is only ever turned on from the data; an unselected element leaves the
			// view's current selection state unchanged.
			if (isSelectedElement()){
				super.setSelected(true);
			}
	}
	
	protected void setupFromDataSource(BindingKey bk)
	{
		if (getDataSourceKey().equals(bk))
		{
			setupFromDataSource();
		}
	}

	/**
	 * Gets the manager from the host core view
	*	
	 * @return the WDP data manager view
	 */
	private WdpDataManagerI getDataManager(){
		return getHost().getSessionRoot().getDataManager();
	}
	
	/**
	 * Gets the data source node referenced by the host core view
	 *
	 * @return The data source node
	 */
	public WdpDmgrNodeI getDataNode(){
		WdpDataManagerI dataManager = getDataManager();
		BindingKey dataSourceKey = getHost().getKeyWdpDataSource();
		return (WdpDmgrNodeI)dataManager.find(dataSourceKey, null, false, false);
	}			
}
