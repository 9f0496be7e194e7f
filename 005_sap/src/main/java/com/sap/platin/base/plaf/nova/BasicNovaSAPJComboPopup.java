package com.sap.platin.base.plaf.nova;

import com.sap.plaf.synth.NovaComboPopup;

import javax.swing.JComboBox;

/**
 * Nova popup of the <code>BasicSAPJComboBox</code>. The combo box UI listens to
 * it to keep the item selected when the popup opened.
 *
 * @see BasicNovaSAPJComboBoxUI
 */
public class BasicNovaSAPJComboPopup extends NovaComboPopup {

  public BasicNovaSAPJComboPopup(JComboBox combo) {
    // No behavior of its own; everything is inherited from NovaComboPopup.
    super(combo);
  }
}
