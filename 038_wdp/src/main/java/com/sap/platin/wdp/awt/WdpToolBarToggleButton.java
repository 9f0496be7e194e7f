package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.ToolBarToggleButtonViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Dimension;

/**
 * The WDP renderer for the
 * <code>ToolBarToggleButton</code> Component.
 */
public class WdpToolBarToggleButton extends WdpToggleButtonRenderer implements ToolBarToggleButtonViewI,WdpCollapsibleI {

    private boolean mCollapsible;
  
    /**
     * The layout is invalidated only on a real change of the flag.
     */
    public void setCollapsible(boolean collapsible) {
    boolean oldValue = mCollapsible;
        mCollapsible = collapsible;
        if (mCollapsible != oldValue) {
            invalidate();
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
      // A collapsible button that does not own the focus reports no traversal keys. Other cases
      // use the JComponent behavior.
      if ( !isFocusOwner() && isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }

  /**
    * Returns the WDP size of the component as computed by the super class.
    *
    * @return The WDP size.
    */
   public Dimension getWdpSize(int mWidth, int mHeight) {
     // The size is returned unchanged from the super class.
     return super.getWdpSize(mWidth, mHeight);
   }

}
