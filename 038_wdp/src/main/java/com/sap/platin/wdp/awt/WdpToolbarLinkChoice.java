package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolbarLinkChoiceViewI;

/**
 * ToolbarLinkChoice.
 *
 */

public class WdpToolbarLinkChoice extends WdpLinkChoice implements ToolbarLinkChoiceViewI,WdpCollapsibleI {
    
    private boolean mCollapsible;

    @Override
    protected WdpLinkChoiceLink getLinkComponent() {
        // The link factory is overridden, so the inner link follows this choice's collapsible flag
        // for focus traversal.
        return new WdpToolbarLinkChoiceLink();
    }

    public void setCollapsible(boolean collapsible) {
        boolean oldValue = mCollapsible;
        mCollapsible = collapsible;
        // The layout is invalidated only when the flag actually changes.
        if (mCollapsible != oldValue) {
            invalidate();
        }
    }
    
    public boolean isCollapsible() {
        return mCollapsible;
    }

   private class WdpToolbarLinkChoiceLink extends WdpLinkChoiceLink {

   
    /**
     * Should we use focus traversal keys?
     *
     * Returns false if this link does not own the focus and the enclosing link choice is collapsible.
     * All other cases, the call will be delegated to the super class (JComponent).
     */
    public boolean getFocusTraversalKeysEnabled() {
      // The outer choice's collapsible flag is checked here, not a flag on the link itself.
      if ( !isFocusOwner() && WdpToolbarLinkChoice.this.isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }
   }
}
