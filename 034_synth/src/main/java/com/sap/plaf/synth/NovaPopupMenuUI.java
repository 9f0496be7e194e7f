package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova Popup Menu.
 * <br>Binding: <i>com.sap.plaf.synth.NovaPopupMenuUI</i>
 */
public class NovaPopupMenuUI extends SynthPopupMenuUI {

  /**
   * Returns a new NovaPopupMenuUI instance
   * @param c
   * @return a NovaPopupMenuUI instance
   */
  public static ComponentUI createUI(final JComponent c) {
    // Only binds the Nova name to the Synth popup menu behaviour.
    return new NovaPopupMenuUI();
  }

}
