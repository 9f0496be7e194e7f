package com.sap.plaf.synth;

import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Nova Option Pane.
 * <br>Binding: <i>com.sap.plaf.synth.NovaOptionPaneUI</i>
 */
public class NovaOptionPaneUI extends SynthOptionPaneUI {

  /**
   * Returns a new NovaOptionPaneUI instance
   * @param x
   * @return a NovaOptionPaneUI instance
   */
  public static ComponentUI createUI(final JComponent x) {
    return new NovaOptionPaneUI();
  }

  /** {@inheritDoc} */
  protected Container createSeparator() {
    // Returning null puts no separator between the message and the buttons.
    return null;
  }

  /** {@inheritDoc} */
  protected void updateStyle(final JComponent c) {
    super.updateStyle(c);
    // The fixed 10 pixel padding applies only when window decoration is not handled by the look
    // and feel.
    if (!UIManager.getBoolean("novaWindowDecoration")) {
      c.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }
  }
}
