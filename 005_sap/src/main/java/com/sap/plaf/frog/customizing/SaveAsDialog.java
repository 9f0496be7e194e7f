/*
 * Modal dialog with a text field and OK and Cancel buttons for entering the name a theme is saved
 * under. Callers fill the field with setText, register a listener with addActionListener and then
 * show the dialog. Each button delivers its action command to that listener, which reads the
 * entered name with getText. Nothing in this class closes the dialog, so the listener has to
 * dispose it.
 */
package com.sap.plaf.frog.customizing;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
* Dialog to save the current settings under a new theme name.<br>
* <br>
* <b>Specification:</b><br>
* This class defines the dialog for the <i>Save of Themes</i>.
*/
public class SaveAsDialog extends JDialog
{
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  JButton okButton    = new JButton();
  JButton JButton1  = new JButton();
  JTextField JTextField1 = new JTextField();

  //------------------------------------------------------------------------------
  public SaveAsDialog(Frame parentFrame) {
    super(parentFrame);
    setTitle("Save As ...");
    // Being modal, show() blocks the caller until the dialog is disposed or hidden.
    setModal(true);
    getContentPane().setLayout(null);
    setSize(385, 117);
    setVisible(false);

    okButton.setText("OK");
    // Listeners tell the buttons apart by these command strings, so they must match the strings
    // the listener compares against.
    okButton.setActionCommand("OKSaveAsDialog");
    okButton.setMnemonic('O');
    getContentPane().add(okButton);
    okButton.setBounds(192, 60, 87, 23);

    JButton1.setText("Cancel");
    JButton1.setActionCommand("CancelSaveAsDialog");
    getContentPane().add(JButton1);
    JButton1.setBounds(288, 60, 84, 23);

    getContentPane().add(JTextField1);
    JTextField1.setBounds(10, 24, 358, 24);
  }

  //------------------------------------------------------------------------------
  public void setText(String text) {
    JTextField1.setText(text);
  }

  //------------------------------------------------------------------------------
  public String getText() {
    return JTextField1.getText();
  }

  //------------------------------------------------------------------------------
  public void addActionListener(ActionListener listener) {
    // One listener is shared by both buttons and separates them by action command.
    okButton.addActionListener(listener);
    JButton1.addActionListener(listener);
  }

  //------------------------------------------------------------------------------
  public void removeActionListener(ActionListener listener) {
    okButton.removeActionListener(listener);
    JButton1.removeActionListener(listener);
  }
  //------------------------------------------------------------------------------
}
