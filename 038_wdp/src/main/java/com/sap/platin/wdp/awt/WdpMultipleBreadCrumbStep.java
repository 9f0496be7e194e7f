package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.MultipleBreadCrumbStep;
import com.sap.platin.wdp.control.Standard.MultipleBreadCrumbStepViewI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.awt.Component;
import java.awt.Container;

/**
 * Views for one multiple-instance step share their host's data source key, so text, tooltip and
 * visibility changes on one step are copied to every sibling step with the same key in the same
 * parent.
 */
public class WdpMultipleBreadCrumbStep extends WdpBreadCrumbStepRenderer 
	implements MultipleBreadCrumbStepViewI
{
	static public final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpMultipleBreadCrumbStep.java#1 $";
	
	/**
	 * num. of elements 0-: the real element 0: no arrays or multiple instance
	 */
	private int mElementIndex;
	/**
	 * The data source key. Used to update multiple instance where the element index = 0
	 */
	private BindingKey mDataSourceKey;
	/**
	 * The WDP host bread crumb step (always the objekt with the element index 0)
	 */
	private MultipleBreadCrumbStep mHostStep;
	
	/** 
	 * Creates a new WdpMultipleBreadCrumbStep
	 */
	public WdpMultipleBreadCrumbStep() {
		super();
		setName("WdpMultipleBreadCrumbStep");
	}		
	
	/** 
	 * Creates a new WdpMultipleBreadCrumbStep
	 * @param host the WDP host bread crumb step (always the objekt with the element index 0)
	 * @param index element index. Used to retrieve the step's properties from the data node
	 */
	public WdpMultipleBreadCrumbStep(MultipleBreadCrumbStep host, int index) {
		super();
		// The host must be set before the index, because setMultipleElementIndex reads the data
		// node through the host; a null host fails here.
		setHost(host);
		setMultipleElementIndex(index);
	}	
	/**
	 * Sets the text associated with the step.<br> 
	 * In addition, all other instances on the same breadcumaccess, with the same data source,
	 * are updated.
	 * @param text the step's text 
	 */
	public void setText(String text) {
		setStepText(text);
		
		// Before the step is added to a container only this step is updated.
		Container container = getParent();
		if (container == null)
			return;
		
		//update all instances on the breadcrum-control
		for (int i = 0; i < container.getComponentCount(); i++)
		{	
			Component comp = container.getComponent(i);
			if (comp instanceof WdpMultipleBreadCrumbStep)
			{
				WdpMultipleBreadCrumbStep step = (WdpMultipleBreadCrumbStep)comp;
				// A sibling whose data source key is null throws here, since equals is called on
				// the sibling's key.
				if (step.getDataSourceKey().equals(mDataSourceKey))
					step.setStepText(text);
			}
		}		
	}		
	/** Implements super.setText() */
	private void setStepText(String text) {
		super.setText(text);
	}


	/**
	 * Sets the visible state. Updates all instances, with the same data source,
	 * on the same bread crum access.<br>
	 * The containers' separators of all components where updated.
	 *
	  * @param visible true for making the step visible
	 */
	public void setVisible(boolean visible) {
		// Nothing happens when the state is unchanged, so the separators are only recalculated on
		// a real change.
		if (this.isVisible() != visible) {
			setStepVisible(visible);

			Container container = getParent();
			if (container == null)
				return;

			// update all instances on the breadcrum-control
			for (int i = 0; i < container.getComponentCount(); i++) {
				Component comp = container.getComponent(i);
				if (comp instanceof WdpMultipleBreadCrumbStep) {
					WdpMultipleBreadCrumbStep step = (WdpMultipleBreadCrumbStep) comp;
					if (step.getDataSourceKey().equals(mDataSourceKey))
						step.setStepVisible(visible);
				}
			}
			// The parent is assumed to be a WdpBreadCrumbRenderer; any other container throws a
			// ClassCastException.
			WdpBreadCrumbRenderer breadCrum = (WdpBreadCrumbRenderer) container;
			// Separators are updated after all siblings have changed, so they see the final
			// visibility of every step.
			breadCrum.updateSeparatorVisibility();
			container.repaint();
		}
	}
	/** Implements super.setVisible() */
	private void setStepVisible(boolean visible) {
		super.setVisible(visible);
	}	
	
	/**
	 * Sets the tooltip text. Updates all instances with the same data source, on the 
	 * same bread crumb control.
	 * @param text the tooltip text
	 */
	public void setToolTipText(String text) {		
		setStepTooltip(text);
				
		Container container = getParent();
		if (container == null)
			return;
		
		//update all instances on the breadcrum-control
		for (int i = 0; i < container.getComponentCount(); i++)
		{	
			Component comp = container.getComponent(i);
			if (comp instanceof WdpMultipleBreadCrumbStep)
			{
				WdpMultipleBreadCrumbStep step = (WdpMultipleBreadCrumbStep)comp;
				if (step.getDataSourceKey().equals(mDataSourceKey))
					step.setStepTooltip(text);
			}
		}		
	}	
	/** Implements super.setToolTipText() */
	private void setStepTooltip(String text){
		super.setToolTipText(text);
	}
	
	/**
	 * Sets the index the node, in the case of multiple instance bread crum step
	 * 0 = the real Node in the case on none arrays or multiple instance
	 * @param idx the node index
	 */
	public void setMultipleElementIndex(int idx){
		// The index is stored before the properties are read, because setupFromDataSource resolves
		// element mElementIndex of the data node.
		mElementIndex = idx;
		setupFromDataSource();		
	}
	
	/** 
	 * gets the index the node
	 * @return the node index
	 */
	public int getMultipleElementIndex(){
		return mElementIndex;
	}	
	
    /**
     * set the data source key <br>
     * used for updating all the component that the same instance, in the case of multiple instance
     * @param id the node's data source key
     */
    public void setDataSourceKey(BindingKey id) {
        mDataSourceKey = id;
    }
	
	/**
	 * gets the data source key
	*	
	 * @return the data source key
	 */
	public BindingKey getDataSourceKey(){
		return mDataSourceKey;
	}	

	/**
	 * Sets the core view Host<br><br>
	 * CAUTION: DON'T CALL UNLESS YOU KNOW WHAT YOUR'E DOING!<br>
	 *
	 * @param hostStep The host view instance
	 */
	public void setHost(MultipleBreadCrumbStep hostStep){
		mHostStep = hostStep;	
		// The key is copied from the host when the host is set; a later change of the host's data
		// source is not picked up until setHost is called again.
		setDataSourceKey(mHostStep.getKeyWdpDataSource());
	}	
	
	/**
	 * Gest the core view Host
	 *
	 * @return The host view instance
	 */
	public MultipleBreadCrumbStep getHost(){
		return mHostStep;
	}
	
	/**
	 * Updates the data dependent properties of text, tool tip and visible,
	 * write this instance
	 */
	public void setupFromDataSource() {
		WdpDataManagerI dataManager = getHost().getSessionRoot().getDataManager();
		// Properties are resolved against the element at this step's index, so index 3 reads
		// element 3 of the host's data node.
		com.sap.platin.wdp.dmgr.ResolutionInfo bi = new com.sap.platin.wdp.dmgr.ResolutionInfo(getDataNode().getKey(), null, getMultipleElementIndex());
		getHost().setupComponent(this, bi);
	}	
	
	/**
	 * Gets the data source node referenced by the host core view
	 *
	 * @return The data source node
	 */
	public WdpDmgrNodeI getDataNode(){
		WdpDataManagerI dataManager = getHost().getSessionRoot().getDataManager();
		BindingKey dataSourceKey = getHost().getKeyWdpDataSource();
		// The node is looked up fresh on every call, and the result is cast without a null check.
		return (WdpDmgrNodeI)dataManager.find(dataSourceKey, null, false, false);
	}	
}
