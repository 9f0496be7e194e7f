package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;

/**
 * WdpPopupTriggerPanel-LinkForm
 *
 */
public class WdpLinkPopupTriggerPanel extends WdpPopupTriggerPanel {

  /**
   * Re-instanciates the icon instances.
   */
  protected void update()
  {
    // Called to rebuild the icons, for example after a resource change; the blank icon is derived
    // from mIcon, so mIcon must be set first.
    mIcon = ResManager.getIcon(null, "Ur.PopupTrigger.clickIcon");
    mBlankIcon = new BlankIcon(mIcon);
    // The disabled icon is the blank one, so a disabled trigger shows an empty space of the same
    // size.
    mIconButton.setDisabledIcon(mBlankIcon);
    mIconButton.setIcon(mIcon);
  }

  /**
   * No rollover effect for the link form.
   * 
   */
  public void setRollover(boolean rollover)
  {
  }
  
  protected void mouseEntered()
  {
    // do nothing
  }
  
  protected void mouseExited()
  {
    // do nothing
  }

}
