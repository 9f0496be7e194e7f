package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaMenuItemUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI delegate for WdpMenuItem objects.
 */
public class WdpNovaMenuItemUI extends NovaMenuItemUI {

  /**
   * Factory method
   **/
  public static ComponentUI createUI(JComponent c) {
    return new WdpNovaMenuItemUI();
  }

  /**
   * Getter for prefix of font name
   * @return prefix of the font name
   */
  protected String getFontPrefix() {
    // Menu items resolve their font like menus do, as this prefix plus "Menu.font", so both share
    // one font.
    return WdpNovaUtilities.getFontPrefix();
  }
  
  /**
   * Getter for font name
   * @return String to use for this object in uidefaults
   */
  protected String getFontName() {
    // Wdp shall use separate fonts
    return getFontPrefix() + "Menu.font";    
  }
  
}
