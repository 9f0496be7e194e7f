package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova Popup Seperator.
 * <br>Binding: <i>com.sap.plaf.synth.NovaPopupSeparatorUI</i>
 */
public class NovaPopupSeparatorUI extends SynthSeparatorUI {
  
  /**
   * Returns a new NovaPopupSeparatorUI instance
   * @param c
   * @return com.sap.plaf.synth.NovaPopupSeparatorUI
   */
  public static ComponentUI createUI(final JComponent c) {
    // Uses the plain Synth separator apart from the property set in installUI.
    return new NovaPopupSeparatorUI();
  }
  
  /** {@inheritDoc} */
  public void installUI(final JComponent c) {
    super.installUI(c);
    
    // separator is always painted (even if menu background is not painted)
    c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
  }

}
