package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.MultipleLegendItem;
import com.sap.platin.wdp.control.Standard.MultipleLegendItemViewI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

/**
 * The class implements the WdpLegendItem , Multiple Instances View.<br>
 */
public class WdpMultipleLegendItem extends WdpLegendItem implements MultipleLegendItemViewI
{
	static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpMultipleLegendItem.java#1 $";
	private int mIndex;
	
    /**
     * Create a new instance of WdpMultipleLegendItem
     */
    public WdpMultipleLegendItem() {
        super();
    }
	
    /**
     * Create a new instance of WdpMultipleLegendItem
	 * @param legnd the WDP host Legend view 
	 * @param host The host view instance
	 * @param index the item's index within the reapeat counter
     */
    public WdpMultipleLegendItem(WdpLegend legnd, MultipleLegendItem host, int index) {
        super();
		setName("WdpMultipleLegendItem");
		// The index is set before the host, because setHost treats index 0 as the master item and
		// refreshes the others from it.
		setMultipleElementIndex(index);
		setHost(host);
		setLegend(legnd);
		setupFromDataSource();
    }    

	/**
	 * Sets the core view Host
	 *
	 * @param host The host view instance
	 */
	public void setHost(MultipleLegendItem host){
		super.setHost(host);
		// Only the item at index 0 pushes a new host to the other items; items with index greater
		// than 0 update only themselves.
		if (getMultipleElementIndex() == 0 && getLegend() != null){
			//if index==0, go over the array and update each item from the control
			WdpMultipleLegendItem[] mItem = getLegend().getLegendItems(this);
			for (int i=0; i < mItem.length; i++){
				if (mItem[i].getMultipleElementIndex() != 0)
				{
					// Items with a non-zero index have their own index, so this call does not
					// recurse back into the loop.
					mItem[i].setHost(host);
					mItem[i].setupFromDataSource();
				}
			}
		}
	}	
	
	/**
	 * Sets number of element of the reaptet counter the item
	 *
	 * @param index The item index
	 */	
	private void setMultipleElementIndex(int index){
		mIndex = index;		
	}
	
	/**
	 * gets number of element of the reapeat counter the item
	 *
 	 * @return The item index
	 */	
	private int getMultipleElementIndex(){
		return mIndex;
	}

	/**
	 * Updates the data dependent properties of text, tool tip and visible.
	 * call the WDP propty peer to udate
	 */
	private void setupFromDataSource() {
		WdpDmgrNodeI node = getDataNode();
		// A missing data node throws a NullPointerException here.
		com.sap.platin.wdp.dmgr.ResolutionInfo bi = new com.sap.platin.wdp.dmgr.ResolutionInfo(node.getKey(), null, getMultipleElementIndex());
		getHost().setupComponent(this, bi);
	}	
	
	/**
	 * Gets the data source node referenced by the host core view
	 *
	 * @return The data source node
	 */
	public WdpDmgrNodeI getDataNode(){
		WdpDataManagerI dataManager = getHost().getSessionRoot().getDataManager();
		BindingKey dataSourceKey = ((MultipleLegendItem)getHost()).getKeyWdpDataSource();
		return (WdpDmgrNodeI)dataManager.find(dataSourceKey, null, false, false);
	}
}
