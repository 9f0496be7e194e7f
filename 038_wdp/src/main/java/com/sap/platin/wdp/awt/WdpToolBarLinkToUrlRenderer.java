package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolBarLinkToURLViewI;
import com.sap.platin.wdp.util.WdpUtilities;

/**
 * This class is responsible to display a Hyperlink component
 */
public class WdpToolBarLinkToUrlRenderer extends WdpLinkToUrlRenderer implements ToolBarLinkToURLViewI,WdpCollapsibleI {

    private boolean mCollapsible;
          
    /**
     * The link only tracks the collapsible flag and does not change its own visibility. A real
     * change revalidates the layout.
     */
    public void setCollapsible(boolean collapsible) {
        // this boolean exists to allow tracking of collapsability 
        boolean oldValue = mCollapsible;
        mCollapsible = collapsible;
        if (mCollapsible != oldValue) {
            revalidate();
        }
    }   
    
    public boolean isCollapsible() {
        return mCollapsible;
    }

    /**
     * Here we overwrite isVisible() and take into account that we have
     * set a different visibility (means more than visible vs. invisible) by
     * using WdpUtilities.isVisibleWDState()
     */
    public boolean isVisible() { 
      // The Swing visibility is combined with the WDP visibility state.
      return WdpUtilities.isVisibleWDState(this,super.isVisible());
    }    
    
    /**
     * Should we use focus traversal keys?
     *
     * Returns false if this component does not own the focus and is collapsible.
     * All other cases, the call will be delegated to the super class (JComponent).
     */
    public boolean getFocusTraversalKeysEnabled() {
      // A collapsible link that does not own the focus reports no traversal keys, and all other
      // cases are delegated.
      if ( !isFocusOwner() && isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }

}
