package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;

import javax.swing.JComponent;

/**
 * View of InvisibleElement: an empty component that only takes its place in the layout.
 */
public class WdpInvisibleElement extends JComponent implements UIElementViewI, WdpResetI {

  private boolean mWdpEnabled = true;

  private Visibility mVisibility;

  public WdpInvisibleElement() {
    setFocusable(false);
    setOpaque(false);
  }

  public void setWdpVisible(Visibility visible) {
    // Kept even when null; a null mode leaves the Swing visibility as it was.
    mVisibility = visible;
    // modes 2 and 4 show the component, modes 0, 1 and 3 hide it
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
          // An unknown mode is only traced; the Swing visibility stays unchanged.
          T.raceError("WdpInvisibleElement.setWdpVisible() unknown visibility mode: " + visible.intValue());
      }
    }
  }

  public Visibility getWdpVisible() {
    return mVisibility;
  }

  public void setWdpEnabled(boolean enabled) {
    mWdpEnabled = enabled;
    setEnabled(enabled);
  }

  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }

  public Object getResponsibleContainer(Object awtC, Object constraints) {
    // Like the other leaf views, it takes responsibility for any Component child.
    return awtC instanceof java.awt.Component ? this : null;
  }

  public void reset() {
    // Clears the stored mode but leaves the Swing visibility as last set.
    mVisibility = null;
    mWdpEnabled = true;
    setEnabled(true);
  }

  public void reset(WdpComponent component) {
    reset();
  }
}
