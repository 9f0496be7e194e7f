package com.sap.platin.wdp.awt;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJToggleButton;
import com.sap.platin.wdp.control.Standard.PopupMenuViewI;
import com.sap.platin.wdp.control.Standard.ToolBarButtonChoiceViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * ToolBarButtonChoice.
 * displays a drop down list of items Similar to the ButtonChoice.
 */
public class WdpToolBarButtonChoice extends WdpButtonChoice implements ToolBarButtonChoiceViewI, WdpCollapsibleI 
{

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpToolBarButtonChoice.java#1 $";
    
    /**
      * The unique ID to identify a WdpToolbarButtonChoice pluggable UI object.
      */
    private static final String uiClassID = "WdpToolbarButtonChoiceUI";
    
    private boolean mCollapsible;
  
    /**
     * The constructor runs init() and then pushes the inherited WDP enabled flag through
     * setWdpEnabled, so the Swing enabled state matches that flag from the start.
     */
    public WdpToolBarButtonChoice() {
	super();
	init();
        setWdpEnabled(mWdpEnabled);
    }

    public String getUIClassID() {
	return uiClassID;
    }

    /**
     * Sets the visible specification of the component.
     *
     * @param visible The specification to set.
     */
    public void setWdpVisible(Visibility visible) {
	// The specification is stored even when it is null. A null value leaves the Swing visibility
	// as it was.
	mVisibility = visible;
	if (visible != null) {
	    switch (visible.intValue()) {
	    // Codes 0, 1 and 3 hide the component, and codes 2 and 4 show it. Any other code is traced
	    // and leaves visibility unchanged.
	    case Visibility.BLANK_VALUE:
	    case Visibility.NONE_VALUE:
	    case Visibility.NOTYET_VALUE:
		setVisible(false);
		break;
	    case Visibility.VISIBLE_VALUE:
	    case Visibility.ALWAYS_VALUE:
		setVisible(true);
		break;
	    default:
		T.raceError("WdpToolBarButtonChoice.setWdpVisible() unknown visibility mode: " + visible.intValue());
	    }
	}
    }
    
    /**
     * Returns the visible specification of the component.
     */
    public Visibility getWdpVisible() {
	return mVisibility;
    }

    /**
     * set / get for the capsible property
     * @param collapsible 
     */
    public void setCollapsible(boolean collapsible) {
    // The layout is invalidated only on a real change, so setting the same value again costs no
    // layout pass.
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
        // The plain Swing visibility is combined with the stored WDP visibility state, so an
        // overriding isVisible() must keep that delegation.
        return WdpUtilities.isVisibleWDState(this,super.isVisible());
    }

  /**
   * Overwrite the class used as the ButtonChoiceLink Jbutton
   */
  public class ChoiceButton extends WdpJToggleButton implements FocusListener, PopupMenuViewI, NovaFocusPaintI {

    /**
     * The unique ID to identify a ButtonChoiceButton pluggable UI object.
     */
    private static final String uiClassIDActionButton = "WdpButtonChoiceButtonUI";

    public ChoiceButton() {
      super();
      // The button listens to its own focus, so the enclosing choice can paint the focus marker
      // around the whole control.
      addFocusListener(this);
    }

    /**
     * Returns the UIClassID - This simply overrides the UIClassID from
     * JComponent, parent's of ChoiceButton.
     *
     * @return The Unique ID to identify the WdpButtonChoiceButton UI.
     */
    public String getUIClassID() {
      return uiClassIDActionButton;

    }

    /**
     * Focus Listener: marks the enclosing button choice to paint its focus.
     *
     * @param e The <code>FocusEvent</code>
     */
    public void focusGained(FocusEvent e) {
      // The focus is painted on the outer choice through the "paintFocus" client property, and the
      // repaint makes the change show at once.
      WdpToolBarButtonChoice.this.putClientProperty("paintFocus", Boolean.TRUE);
      WdpToolBarButtonChoice.this.repaint();
    }

    /**
     * Focus Listener: marks the enclosing button choice to no longer paint its focus.
     *
     * @param e The <code>FocusEvent</code>
     */
    public void focusLost(FocusEvent e) {
      WdpToolBarButtonChoice.this.putClientProperty("paintFocus", Boolean.FALSE);
      WdpToolBarButtonChoice.this.repaint();
    }
    
    /**
     * Should we use focus traversal keys?
     *
     * Returns false if this button does not own the focus and the enclosing button choice is collapsible.
     * All other cases, the call will be delegated to the super class (JComponent).
     */
    public boolean getFocusTraversalKeysEnabled() {
      // While the choice is collapsible, a button that does not own the focus reports no traversal
      // keys, so Tab is not consumed on its behalf.
      if ( !isFocusOwner() && WdpToolBarButtonChoice.this.isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }
    
     /**
      * Ignored, since this button always has a popup menu.
      */
       public void setPopupMenuFlag(boolean hasPopup) {
	
      }

      /** 
       * Returns true, since this button always has a popup menu.
       */
      public boolean hasPopupMenu() {
        return true;
      }
      
      /**
       * Get the bounding rectangle of the enclosing button choice in screen coordinates.
       * @return a Rectangle specifying the component in screen coordinates
       */
      public Rectangle getFocusInScreenBounds() {
        // The outer choice's screen bounds are used, not the button's own, so the focus frame
        // covers the whole control.
        return LookAndFeelUtil.getScreenBounds(WdpToolBarButtonChoice.this);
      }
  }
}
