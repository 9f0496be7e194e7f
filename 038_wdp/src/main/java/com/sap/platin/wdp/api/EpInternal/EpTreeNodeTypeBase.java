package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.EpInternal.RecursiveMenu;
import com.sap.platin.wdp.control.Standard.TreeNodeType;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Recursive EP Menu for nodes.
 * @platin
 */
public abstract class EpTreeNodeTypeBase
	extends TreeNodeType
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String MENUOPEN_EVENT = "onMenuOpen";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public EpTreeNodeTypeBase() {
		super();
		// The "recursiveMenu" aggregation role must be registered here, in the constructor, before
		// any menu is attached.
		addAggregationRole("recursiveMenu");
	}

  /*
   * Public methods
   */
	/*
	 * Get component of aggregation "recursiveMenu".
	 */
	/**
	 * Gets the recursive menu which is currently assigned to this TreeNodeType. 
	 * @see com.sap.platin.wdp.control.EpInternal.RecursiveMenu
	 * 
	 * @return returns the recursive menu or null if nothing has yet been set.
	 * @platin
	 */
	public RecursiveMenu getWdpRecursiveMenu() {
       BasicComponentI[] aggregation = getComponents("recursiveMenu");
       // Returns null when no menu is attached. If several menus are attached, the ones after the
       // first are ignored.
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
			// This is bound to the enclosing node instance. Its source, view id and element id
			// come from that node, and the action name matches MENUOPEN_EVENT.
			super(1, EpTreeNodeTypeBase.this, "onMenuOpen", EpTreeNodeTypeBase.this.getViewId(), EpTreeNodeTypeBase.this.getUIElementId());
		}
	}
}
