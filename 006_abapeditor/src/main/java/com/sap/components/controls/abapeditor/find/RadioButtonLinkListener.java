package com.sap.components.controls.abapeditor.find;

import com.sap.platin.base.awt.swing.BasicJCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Used to link between search trigger radio
 * buttons and search affected radio buttons.
 */
public class RadioButtonLinkListener implements ActionListener {
  private BasicJCheckBox mTriggerRadio;
  private BasicJCheckBox mAffectedRadio;

  /**
   * @param aTriggerRadio The radio buttons that are used to trigger search.
   * @param aAffectedRadio The radio buttons that are affected by search trigger radio buttons.
   */
  public RadioButtonLinkListener(BasicJCheckBox aTriggerRadio, BasicJCheckBox aAffectedRadio) {
    mTriggerRadio = aTriggerRadio;
    mAffectedRadio = aAffectedRadio;
  }

  /**
   * Enables/disables selected radio button.
   */
  public void actionPerformed(ActionEvent aEvent) {
    // A selected trigger forces the affected box off and locks it; clearing the trigger only
    // unlocks it and leaves it unselected.
    if (mTriggerRadio.isSelected()) {
      mAffectedRadio.setSelected(false);
      mAffectedRadio.setEnabled(false);
    } else {
      mAffectedRadio.setEnabled(true);
    }
  }
}
