package com.sap.platin.wdp.awt;

import javax.swing.JToggleButton;

/**
 * Toggle button model with a read-only state: a read-only button shows its selection but the
 * user cannot change it by pressing the button.
 */
public class WdpToggleButtonModel extends JToggleButton.ToggleButtonModel {

  private boolean mReadOnly = false;

  /**
   * @param readOnly true if the user may not change the selection
   */
  public void setReadOnly(boolean readOnly) {
    mReadOnly = readOnly;
  }

  /**
   * @return true if the user may not change the selection
   */
  public boolean isReadOnly() {
    return mReadOnly;
  }

  /**
   * A press of a read-only button is ignored, so it neither toggles nor fires an action.
   */
  public void setPressed(boolean b) {
    if (mReadOnly) {
      // Only presses are blocked; setSelected still changes the selection of a read-only button
      // from code.
      return;
    }
    super.setPressed(b);
  }
}
