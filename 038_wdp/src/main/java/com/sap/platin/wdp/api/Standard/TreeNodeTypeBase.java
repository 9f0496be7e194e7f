package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTreeNodeType;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base for tree node types; expanded can be changed from view state, and hasChildren tells the
 * tree whether to offer expansion.
 */
public abstract class TreeNodeTypeBase extends AbstractTreeNodeType
{
	/**
	 * Bindable property expanded
	 */
	public final static String EXPANDED = "expanded";
	public final static String HASCHILDREN = "hasChildren";

	/**
	 * Non Bindable event LoadChildren
	 */
	public final static String LOADCHILDREN_EVENT = "onLoadChildren";

	/**
	 * <p>
	 * Creates a new instance of this component
	 * </p>
	 */
	public TreeNodeTypeBase()
	{
		setAttributeProperty(EXPANDED, "bindingMode", "BINDABLE");
		// Marking expanded as view-state changeable lets the client's open or close state be
		// written back to this property.
		setAttributeProperty(EXPANDED, "viewStateChangeable", "true");

		setAttributeProperty(HASCHILDREN, "bindingMode", "BINDABLE");
	}

	/**
	 * @param _wdpExpanded Expanded state.
Valid values are:
- true: The corresponding wdp-TreeNode is 'opened'
- false(=default): The corresponding wdp-TreeNode is 'closed'
	 */
	public void setWdpExpanded(boolean _wdpExpanded)
	{
		Boolean tmpValue = new Boolean(_wdpExpanded);
		setProperty(Boolean.class, EXPANDED, tmpValue);
	}

	/**
	 * @return Expanded state.
Valid values are:
- true: The corresponding wdp-TreeNode is 'opened'
- false(=default): The corresponding wdp-TreeNode is 'closed'
	 */
	public boolean isWdpExpanded()
	{
		// An unset expanded reads as false, so nodes start closed.
		boolean retVal = false;
		Boolean tmpVal = (Boolean) getProperty(Boolean.class, EXPANDED);
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpExpanded()
	{
		return getPropertyKey(EXPANDED);
	}

	/**
	 * @param _wdpHasChildren Signals to the Tree-Component whether this node has children.
The default is TRUE.
	 */
	public void setWdpHasChildren(boolean _wdpHasChildren)
	{
		Boolean tmpValue = new Boolean(_wdpHasChildren);
		setProperty(Boolean.class, HASCHILDREN, tmpValue);
	}

	/**
	 * @return Signals to the Tree-Component whether this node has children.
The default is TRUE.
	 */
	public boolean isWdpHasChildren()
	{
		// An unset hasChildren reads as true, so a node is treated as expandable until it is told
		// otherwise.
		boolean retVal = true;
		Boolean tmpVal = (Boolean) getProperty(Boolean.class, HASCHILDREN);
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
		return retVal;
	}

	public BindingKey getKeyWdpHasChildren()
	{
		return getPropertyKey(HASCHILDREN);
	}

	/**
	 * Event LoadChildren
	 */
	public class LoadChildrenEvent extends WdpActionEvent
	{

		public LoadChildrenEvent(String path)
		{
			// The path identifies which node's children need loading, and the event must be
			// created through an existing node-type instance.
			super(1, TreeNodeTypeBase.this, LOADCHILDREN_EVENT, TreeNodeTypeBase.this.getViewId(),
					TreeNodeTypeBase.this.getUIElementId());
			addParameter("path", path);
		}

	}

}
