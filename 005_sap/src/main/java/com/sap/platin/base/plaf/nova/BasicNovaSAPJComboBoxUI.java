package com.sap.platin.base.plaf.nova;

import com.sap.platin.base.awt.swing.BasicSAPJComboBox;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Nova look and feel's User Interface delegate for the <code>JComboBox</code> component.
 */
public class BasicNovaSAPJComboBoxUI extends BaseNovaComboBoxUI implements PopupMenuListener {

  public static final String __perforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/plaf/nova/BasicNovaSAPJComboBoxUI.java#1 $";

  /**
   * Create the UI for the component.
   *
   * @param c the component that will use the UI
   */
  public static ComponentUI createUI(JComponent c) {
    return new BasicNovaSAPJComboBoxUI();
  }

  /**
   * Add this delegate as popup menu listener.
   */
  protected void installListeners() {
    super.installListeners();
    ((JPopupMenu)popup).addPopupMenuListener(this);
  }

  /**
   * Remove this delegate as popup menu listener.
   */
  protected void uninstallListeners() {
    super.uninstallListeners();
    ((JPopupMenu)popup).removePopupMenuListener(this);
  }

  /**
   * Creates the popup.  Override this method if using your own ComboPopup implementation
   */
  protected ComboPopup createPopup() {
    // The UI's popup listeners cast this popup to JPopupMenu.
    BasicNovaSAPJComboPopup popup = new BasicNovaSAPJComboPopup(comboBox);
    return popup;
  }

  /**
   * This method is called before the popup menu becomes visible
   * @param e an event fired before the popup menu becomes visible
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    ((BasicSAPJComboBox)comboBox).setCurrentSelectedItem(comboBox.getModel().getSelectedItem());
  }
  /**
   * This method is called before the popup menu becomes invisible
   * Note that a JPopupMenu can become invisible any time
   * @param e an event fired before the popup menu becomes  invisible
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // On close, a "processEscAction" of TRUE restores the item remembered when the popup opened,
    // without firing; otherwise the model's selection is applied and fired. The check is by
    // identity, so the property must hold Boolean.TRUE itself.
    BasicSAPJComboBox basiComboBox = (BasicSAPJComboBox)comboBox;
    if (Boolean.TRUE == basiComboBox.getClientProperty("processEscAction")) {
      // has been escape key pressed.
      basiComboBox.setSelectedItem(basiComboBox.getCurrentSelectedItem(), false);
    } else {
      // don't fire item listener. Desired selected item could be already set by keyboard.
      // Fired in UI delegate if the popup has been closed by the user ( selected the item)
      // Setting the model's selected item will set current selected item ( and fire the item Listener).
      basiComboBox.setSelectedItem(comboBox.getModel().getSelectedItem(), true);
    }
    // reset properties
    basiComboBox.putClientProperty("processEscAction", null);
    // Both markers are cleared after every close so the next opening starts fresh.
    basiComboBox.setCurrentSelectedItem(null);
  }
  /**
   * This method is called when the popup menu is canceled
   * @param e an event fired when the popup menu is canceled
   */
  public void popupMenuCanceled(PopupMenuEvent e) {
    // Falls back to the item remembered when the popup opened.
    BasicSAPJComboBox basiComboBox = (BasicSAPJComboBox)comboBox;
    basiComboBox.setSelectedItem(basiComboBox.getCurrentSelectedItem());
  }

}
