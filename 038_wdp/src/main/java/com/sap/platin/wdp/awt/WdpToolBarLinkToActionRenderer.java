package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolBarLinkToActionViewI;
import com.sap.platin.wdp.util.WdpUtilities;

/**
 * This class is responsible to display a Hyperlink component
 *
 */
public class WdpToolBarLinkToActionRenderer extends WdpLinkToActionRenderer implements ToolBarLinkToActionViewI,WdpCollapsibleI {

    private boolean mCollapsible;

    /**
     * The collapsible flag also drives visibility here: collapsible hides the link, and
     * non-collapsible shows it.
     */
    public void setCollapsible(boolean collapsible) {
        mCollapsible = collapsible;
        setVisible(!collapsible);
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
   // The Swing visibility is combined with the WDP visibility state, not used on its own.
   return WdpUtilities.isVisibleWDState(this,super.isVisible());
 }

    /**
     * Should we use focus traversal keys?
     *
     * Returns false if this component does not own the focus and is collapsible.
     * All other cases, the call will be delegated to the super class (JComponent).
     */
    public boolean getFocusTraversalKeysEnabled() {
      // A collapsible link that does not own the focus reports no traversal keys. Otherwise the
      // JComponent behavior applies.
      if ( !isFocusOwner() && isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }

}
