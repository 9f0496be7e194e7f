package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Standard.ToggleLinkViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/** A <code>WdpToggleLink</code> is a button (so it has a state: checked and
 * unchecked).  Its looks like a link and has a tooltip text, like a link.
 */
public class WdpToggleLink extends WdpAbstractLink implements ToggleLinkViewI {

  /**
   * Perforce revision id of this class.
   */
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpToggleLink.java#2 $";

  private static final String uiClassID = "WdpToggleLinkUI";
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;

  public WdpToggleLink() {
    super();
    // Runs before the model is replaced, so the enabled state is set on the default model first.
    setWdpEnabled(mWdpEnabled);
    // A toggle model is needed so the link keeps a checked state that the accessible state set
    // reports.
    setModel(new WdpToggleButtonModel());
  }

  public void init() {
    super.init();
    // HTML rendering is turned on after the parent init, so the parent's setting is always
    // overridden.
    setHTMLRendering(true);
  }

  public String getUIClassID() {
    return uiClassID;
  }

  /** Returns the minimum size the link requires to be completely visible.
   * @return minimum size
   */
  public Dimension getMinimumSize(){
    // Minimum, preferred and maximum size are the same, so layouts never stretch or shrink the
    // link.
    return getPreferredSize();
  }

  /** Returns the preferred size the link requires to be completely visible.
   * @return preferred size
   */
  public Dimension getPreferredSize(){
    Dimension dim =  super.getPreferredSize();
    if(T.race("PREF"))T.race("PREF", "WdpToggleLink.getPreferredSize(" + getName() + "): " + dim);
    return dim;
  }

  public Dimension getMaximumSize(){
    return getPreferredSize();
  }

  public void setEnabled(boolean enabled){
    // Swing enabled state is only true when the WDP enabled flag is also true.
    super.setEnabled(enabled && mWdpEnabled);
  }

  // UIElementViewI

  public Object getResponsibleContainer(Object awtC, Object constraints) {
      if (! (awtC instanceof Component))
        return null;
      return this;
  }

  public void setWdpVisible(Visibility visible) {
    mVisibility = visible;

    // Values 0, 1 and 3 hide the link, 2 and 4 show it; a null visibility is stored but changes
    // nothing.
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
          T.raceError("WdpToggleLink.setWdpVisible() unknown visibility mode: " + visible.intValue());
      }
    }
  }

  public Visibility getWdpVisible() {
    return mVisibility;
  }

  public void setWdpEnabled(boolean enabled) {
    // fire property change
    boolean oldValue = mWdpEnabled;

    this.mWdpEnabled = enabled;

    // Handle swing Enable/Disable state
    WdpUtilities.setSwingEnableState(this, enabled, oldValue);

    // notifiy everyone else... !
    firePropertyChange("wdpenabled", oldValue, enabled);
  }

  public boolean isWdpEnabled() {
    return this.mWdpEnabled;
  }

  public AccessibleContext getAccessibleContext() {
     if (accessibleContext == null) {
       accessibleContext = new AccessibleWdpToggleLink("AccUR.Togglelink");
     }
     return accessibleContext;
  }

  protected class AccessibleWdpToggleLink extends WdpAbstractLinkBase.AccessibleWdpAbstractLinkBase {

    protected AccessibleWdpToggleLink(String componentKey) {
      super(componentKey);
    }

    /**
     * Adds/removes AccessibleState (depending on buttons state)
     * @return an instance of AccessibleStateSet containing the current state
     * set of the object
     * @see AccessibleStateSet
     */
    public AccessibleStateSet getAccessibleStateSet() {
      AccessibleStateSet set = super.getAccessibleStateSet();
      // CHECKED is added or removed on every query so the set always matches the current
      // selection.
      if (WdpToggleLink.this.isSelected()) {
          set.add(AccessibleState.CHECKED);
      } else {
          set.remove(AccessibleState.CHECKED);
      }
      return set;

    }

  }
  //===========================================================================
  //  WdpResetI
  //===========================================================================

  public void reset(){
    super.reset();
    // Only the flag is reset; the Swing enabled state is left as the parent reset sets it.
    mWdpEnabled = true;
  }


}
