package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * View interface for the tool bar.
 */
public interface ToolBarViewI
    extends UIElementViewI
{
/**
 * Takes the model's accessibility description.
 */
public void setWdpAccessibleName(String accessibleName);


/**
 * If this attribute is set to true, each ToolbarItem in this ToolBar is 
 * placed on a separated line and changed from a button-look (small) into a text-link look (bigger)
 * @param wrapping
 */
public void setWdpWrapping(boolean wrapping);
}
