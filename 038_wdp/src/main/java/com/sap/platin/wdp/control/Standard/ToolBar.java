/*
 * Toolbar element that splits its children into left and right item groups. During setup it
 * forwards the accessible name, wrapping, enabled state, visibility and tooltip to a ToolBarViewI.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarBase;

/**
 * Composite objects
 */
public class ToolBar extends ToolBarBase
{
    
	public static final String TOOLTIP = "tooltip";

private static final String kToolBarLeft = "ToolBarLeft";

private static final String kToolBarRight = "ToolBarRight";

public ToolBar()
{
	// Left items go under the ToolBarLeft constraint and right items under ToolBarRight.
	addChildConstraints("toolBarItems",kToolBarLeft);
	addChildConstraints("toolBarRightItems",kToolBarRight);
	mIsBlockElement = true;	
}


protected void setupComponentImpl(Object c)
{
	super.setupComponentImpl(c);
	if (c instanceof ToolBarViewI)
	{
		ToolBarViewI tb = (ToolBarViewI) c;
		tb.setWdpAccessibleName(super.getWdpAccessibilityDescription());
		tb.setWdpWrapping(isWdpWrapping());
        tb.setWdpEnabled(isWdpEnabled());
        tb.setWdpVisible(getWdpVisible());
        tb.setToolTipText(getWdpTooltip()); 
	}
}
	public void setWdpTooltip(String _wdpTooltip) {
	// Stores the tooltip as a String property under the TOOLTIP key.
	setProperty(String.class, TOOLTIP , _wdpTooltip);
	}  
	
	/* (non-Javadoc)
	 * @see com.sap.platin.wdp.api.Standard.ToolBarBase#endComponentUpdate()
	 */
	public void endComponentUpdate()
	{
		super.endComponentUpdate();
		
		// Both item lists are read after the base update; the returned values are not kept.
		getWdpToolBarItems();
		getWdpToolBarRightItems();
	}
}
