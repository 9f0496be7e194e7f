package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.EpInternal.RecursiveMenu;
import com.sap.platin.wdp.control.Standard.TreeItemType;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Recursive EP Menu.
 * @platin
 */
public abstract class EpTreeItemTypeBase
	extends TreeItemType
{
	public static final String MENUOPEN_EVENT = "onMenuOpen";

	/*
	 * Constructor
	 */
	public EpTreeItemTypeBase() {
		super();
	  	// The "recursiveMenu" role must be registered before any children are added under it or
	  	// read back by getWdpRecursiveMenu.
	  	addAggregationRole("recursiveMenu");
	}

  /*
   * Public methods
   */
	/*
	 * Get component of aggregation "recursiveMenu".
	 */
	/**
	 * Gets the recursive menu which is currently assigned to this TreeItemType. 
	 * @see com.sap.platin.wdp.control.EpInternal.RecursiveMenu
	 * 
	 * @return returns the recursive menu or null if nothing has yet been set.
	 */
	public RecursiveMenu getWdpRecursiveMenu() {
       BasicComponentI[] aggregation = getComponents("recursiveMenu");
       // An empty aggregation means no menu has been assigned yet. When several are present, only
       // the first is used.
       if (aggregation.length == 0)
         return null;
       return (RecursiveMenu)aggregation[0];
	}


	/**
	 * @platin
	 */
	public class MenuOpenEvent extends WdpActionEvent {
		/**
		 * The constructor for creating a new <code>MenuOpenEvent</code>.
		 * @platin
		 */
		public MenuOpenEvent()
		{
			// The event's source is the enclosing tree item, with view and element ids taken from
			// that outer instance. For this reason the event can only be created through an
			// existing item.
			super(1, EpTreeItemTypeBase.this, "onMenuOpen", EpTreeItemTypeBase.this.getViewId(), EpTreeItemTypeBase.this.getUIElementId());
		}
	}

}
