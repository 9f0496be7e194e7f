package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.ToolBarSeparatorViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpComponentViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JToolBar;

/**
 * The renderer class for the toolBarComponent <code>ToolBarSeparator</code>.
 */
public class WdpToolBarSeparator  extends JToolBar.Separator 
                                  implements WdpComponentViewI, ToolBarSeparatorViewI, WdpCollapsibleI, WdpResetI {

  private boolean mCollapsible;
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;

    /**
     * Only this constructor pushes mWdpEnabled through setWdpEnabled. The no-argument constructor
     * leaves the Swing enabled state untouched.
     */
    public WdpToolBarSeparator(Dimension size) {
    super(size);
    setWdpEnabled(mWdpEnabled);
    init();
  }

    public WdpToolBarSeparator() {
    super();
    init();
  }

    public void init() {
      // Toolbar separators here are always vertical, whatever the toolbar's orientation.
      setOrientation(VERTICAL);
  }
  
  /**
   * Enables/disables the component
   *
   * @param enabled Flag if the component is enabled/ disabled
   */
  public void setEnabled(boolean enabled) {
    // Swing enabling takes effect only while the WDP flag is also true. A disabled WDP state
    // therefore cannot be overridden through setEnabled(true).
    super.setEnabled(enabled && mWdpEnabled);
  }

    /**
     * Only Components are accepted and they go into the separator itself. Any other object yields
     * null.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
    // add supports components only - not cc's and layouts
    if (!(awtC instanceof Component))
      return null;
    return this;
  }

  /**
   * Sets the visible specification of the component.
   *
   * @param visible The specification to set.
   */
  public void setWdpVisible(Visibility visible) {
    // A null specification is stored but leaves visibility unchanged. Codes 0, 1 and 3 hide the
    // separator, codes 2 and 4 show it, and any other code is traced.
    mVisibility = visible;
    if (visible != null) {
      switch (visible.intValue()) {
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
          T.raceError("WdpToolBarSeparator.setWdpVisible() unknown visibility mode: " + visible.intValue());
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
   * Enables/disables the component (WDP part).
   *
   * @param enabled The state to enabled or disable.
   */
  public void setWdpEnabled(boolean enabled) {

    boolean oldValue = mWdpEnabled;
    mWdpEnabled = enabled;

    // set swing enable state
    WdpUtilities.setSwingEnableState(this,enabled,oldValue);

    // The property change is fired after the Swing state has been updated, so listeners see the
    // new state.
    firePropertyChange("wdpenabled", oldValue, enabled);

   }

  /**
   * Returns whether the component is enabled (WDP part)
   *
   * @return boolean Flag if the component is enabled (true) or disabled (false)
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  
    public void setCollapsible(boolean collapsible) {
        mCollapsible = collapsible;
        // Collapsible hides the separator, and non-collapsible shows it.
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
      return WdpUtilities.isVisibleWDState(this,super.isVisible());
 }

  /**
   * Reset all user-driven-state changes of this component directly of the view
   */
  public void reset() {
      // The WDP flag is restored first, so the following setEnabled(true) is not masked by a stale
      // false value.
      mWdpEnabled = true;
    setEnabled(true);
  }
  
  // reset for interface WdpResetI
  public void reset(WdpComponent component){
   reset();
 }
  
}
