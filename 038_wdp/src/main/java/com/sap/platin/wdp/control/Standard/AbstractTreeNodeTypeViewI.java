package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TreeNodeDesign;
import com.sap.platin.wdp.control.WdpComponentViewI;

/**
 * View interface for the tree nodes. A tree node may have several
 * properties. These will be set through the following methods:
 * <ul>
 * <li>Text</li>
 * <li>Tooltip</li>
 * <li>Icons</li>
 * <li>Design</li>
 * </ul>
 *
 */
public interface AbstractTreeNodeTypeViewI extends WdpComponentViewI {

    /**
     * Sets the text.
     */
    public void setText(String value);
    
    /**
     * Sets the tooltip.
     *
     * @param toolTipText The string which defines the tooltip's text.
     */
    public void setToolTipText(String toolTipText);

    /**
     * Inform this object to use a special icon
     * @param icon      The icon to use.
     * @param urlString   The source of the icon
     * @param imageAlt  The alternative text for the icon.
     */
    public void setNodeIcon(Object icon, String urlString, String imageAlt);
    
    /**
     * Set the visual appearance of the tree node.
     *
     * @param design the design to set.
     */
    public void setDesign(TreeNodeDesign design);

}
