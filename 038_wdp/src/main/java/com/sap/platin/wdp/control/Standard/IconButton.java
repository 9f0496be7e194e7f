package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.IconButtonBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;

/**
 * A button that shows only an icon, for example a header function of a Panel. Pressing it
 * fires the onAction event.
 */
public class IconButton extends IconButtonBase
{

  /**
   * Fires the onAction event when the button is pressed (trigger 0).
   *
   * @param event the state change of the view
   */
  protected void processWdpStateChange(WdpStateChangedEvent event)
  {
    // State changes that arrive while isChanging() is true are dropped entirely, including the
    // base handling.
    if (isChanging())
    {
      return;
    }
    super.processWdpStateChange(event);
    // Other triggers only update the state and fire no event.
    if (event.getTrigger() == 0)
    {
      fireEvent(new ActionEvent());
    }
  }

}
