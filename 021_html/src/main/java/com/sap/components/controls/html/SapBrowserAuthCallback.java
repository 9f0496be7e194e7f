/*
 * Answers a jxBrowser authentication request by showing a modal username and password dialog, then
 * reporting the result back through the Action. The on callback returns at once; the dialog and
 * the later authenticate or cancel call run in a task queued with invokeLater, so the browser
 * waits on the Action rather than on this method. The BrowserView given to DefaultCallback is
 * returned by widget() and owns the dialog.
 */
package com.sap.components.controls.html;

import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.util.Language;
import com.teamdev.jxbrowser.net.callback.AuthenticateCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.teamdev.jxbrowser.view.swing.callback.DefaultCallback;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Sets up the familiar Browser Authentication Dialog and passes received 
 * authentication credentials to jxBrowser.
 *
 */
public class SapBrowserAuthCallback extends DefaultCallback implements AuthenticateCallback {
  
  protected SapBrowserAuthCallback(final BrowserView parent) {
    super(parent);
  }

  @Override
  public void on(final Params params, final Action tell) {
        
    // Queued with invokeLater because the dialog is Swing UI and has to be built on the event
    // dispatch thread, whatever thread jxBrowser calls from.
    SwingUtilities.invokeLater(() -> {
      String host = params.url();
      // If the URL can't be parsed, the full URL text stays as the host; a parsed URI with no host
      // part gives null instead.
      try {
        host = (new URI(params.url())).getHost();
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
        
      // dialog title
      String title = Language.getLanguageString("net_auth_title", "Enter authentification data");
      // The host fills the {0} placeholder of the localized info line.
      String infoText = Language.getLanguageString("net_auth_info1", "[{0}] requests authentification for the selected resource.", new Object[]{ host });
      String userText = Language.getLanguageString("net_auth_ulabel", "Username");
      String pwdText = Language.getLanguageString("net_auth_plabel","Password");

      JPanel mainPanel = new JPanel();
      JTextField userField = new JTextField();
      JPasswordField passwordField = new JPasswordField();
      JLabel userLabel = new JLabel(userText);
      JLabel pwdLabel = new JLabel(pwdText);
      userLabel.setLabelFor(userField);
      pwdLabel.setLabelFor(passwordField);
      mainPanel.setOpaque(false);
      mainPanel.setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      // Row 0 holds the info text across both columns; rows 1 and 2 pair a label in column 0 with
      // a field in column 1, and only the fields get weightx and horizontal fill, so they take the
      // spare width.
      gc.gridwidth = 2;
      gc.insets = new Insets(0, 0, 6, 6);
      mainPanel.add(new JLabel(infoText), gc);
      gc.gridy = 1;
      gc.anchor = GridBagConstraints.LINE_START;
      gc.gridwidth = 1;
      mainPanel.add(userLabel, gc);
      gc.gridy = 2;
      mainPanel.add(pwdLabel, gc);
      gc.gridx = 1;
      gc.gridy = 1;
      gc.weightx = 1.0f;
      gc.fill = GridBagConstraints.HORIZONTAL;
      mainPanel.add(userField, gc);
      gc.gridy = 2;
      mainPanel.add(passwordField, gc);
      final int option = BasicJOptionPane.showConfirmDialog((Component) widget(), mainPanel,
          title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      // Any answer other than OK, including closing the dialog, cancels the request; the password
      // char array is turned into a String for authenticate.
      if (option == JOptionPane.OK_OPTION) {
        tell.authenticate(userField.getText(), new String(passwordField.getPassword()));
      } else {
        tell.cancel();
      }
    });
  }
}
