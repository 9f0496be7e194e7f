package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

/**
 * Interface for renderer/editor of the tree.
 */
public interface TreeViewI extends UIElementViewI, WdpElementSizesI {
    /**
     * Version string of the class.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TreeViewI.java#1 $";

    /**
     * Sets up the view from the given tree.
     */
    public void setupComponent(Tree tree);

    /**
     * Called by Tree.postSetup after the whole view is set up.
     */
    public void postSetup();
    
    /**
     * 
     * @param rootVisible
     */
    public void setRootVisible(boolean rootVisible);

    /**
     * 
     * @param title
     */
    public void setTitle(String title);
    
    
    /**
     * Defines the icon of an expandable node.
     */
    public void setDefaultNodeIcon(Object obj);
    /**
     * Icon objects come from the content manager and may be null when no source is set or loading
     * failed.
     */
    public Object getDefaultNodeIcon();
    /**
     * Defines the icon of a leaf node.
     */
    public void setDefaultItemIcon(Object obj);
    public Object getDefaultItemIcon();

    /**
     * Visibility of the title (Header)
     * @param titleVisible
     */
    public void setTitleVisible(Visibility titleVisible);

    /**
     * Returns the view state
     */
    public Object getCurrentDelegateState();
}
