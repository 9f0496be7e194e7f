package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarButtonBase;

/**
 * ToolBarButton class
 *
 * The button can also be configured to display the image before the button text.
 *
 */
public class ToolBarButton extends ToolBarButtonBase
{
public ToolBarButton()
{
    // The view delegate is not cached for this element.
    setCacheDelegate(false);
}

/**
 * Show the View.
 */
protected void setupComponentImpl(Object c)
{
	super.setupComponentImpl(c);
    if (c instanceof ToolBarButtonViewI)
	{
		ToolBarButtonViewI jb = (ToolBarButtonViewI) c;
		jb.setImageFirst(isWdpImageFirst());
		// A null design keeps the view's existing design.
		if(getWdpDesign() != null){
			jb.setDesign(getWdpDesign());
		}
        jb.setCollapsible(isWdpCollapsible());
	}
}
}
