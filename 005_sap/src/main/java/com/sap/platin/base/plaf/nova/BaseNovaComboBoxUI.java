package com.sap.platin.base.plaf.nova;

import com.sap.plaf.synth.NovaComboBoxUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova look and feel's User Interface delegate for the base combo box
 * (<code>BasicJComboBox</code>, UI class id "BaseComboBoxUI").
 */
public class BaseNovaComboBoxUI extends NovaComboBoxUI {

  /**
   * Create the UI for the component.
   *
   * @param c the component that will use the UI
   */
  public static ComponentUI createUI(JComponent c) {
    // Called by Swing through the UI class id. Each combo box gets its own delegate.
    return new BaseNovaComboBoxUI();
  }
}
