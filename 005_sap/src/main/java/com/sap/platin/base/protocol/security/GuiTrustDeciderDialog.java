package com.sap.platin.base.protocol.security;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a dialog where the user has to decide
 * whether he wants to trust the content.
 */
class GuiTrustDeciderDialog implements ActionListener {

  /** Answer: grant for this session. */
  public static final int OPTION_GRANT_THIS_SESSION = 0;

  /** Answer: do not grant. */
  public static final int OPTION_DENY = 1;

  /** Answer: grant and remember. */
  public static final int OPTION_GRANT_ALWAYS = 2;


  /** Certificate chain to decide on; the last entry is the root certificate. */
  private java.security.cert.Certificate[] mCerts;

  /**
   * Set to true if the root CA is not trusted;
   * false otherwise (trusted).
   */
  private boolean mRootCANotValid;

  /**
   * Set to true if the certificates are not valid for the time of verification
   * (probably expired); false otherwise
   */
  private boolean mTimeNotValid;


  /**
   * Constructor.
   *
   * @param certificates
   *    the certificate chain to decide on
   * @param rootCANotValid
   *    Set to true if the root CA is not trusted; false otherwise
   * @param timeNotValid
   *    Set to true if the certificates are not valid for the time of verification
   *    (probably expired); false otherwise
   */
  public GuiTrustDeciderDialog(java.security.cert.Certificate[] certificates, boolean rootCANotValid, boolean timeNotValid) {
    mCerts = certificates;
    mRootCANotValid = rootCANotValid;
    mTimeNotValid = timeNotValid;
  }


  /**
   * Asks the user to grant trust to the current content,
   * for example by displaying a dialog window where the user has to confirm his decision.
   * Returns {@link #OPTION_GRANT_THIS_SESSION}, {@link #OPTION_GRANT_ALWAYS},
   * or {@link #OPTION_DENY}; -1 if the dialog was closed or the certificates are not X.509.
   */
  public int showDialog() {
    int result = -1;

    // An empty array throws ArrayIndexOutOfBoundsException here; a one-element chain is allowed,
    // in which case the same certificate serves as both leaf and root.
    if (!(mCerts[0] instanceof X509Certificate && mCerts[mCerts.length-1] instanceof X509Certificate)) {
      return result;
    }

    X509Certificate cert = (X509Certificate)mCerts[0];
    X509Certificate rootCert = (X509Certificate)mCerts[mCerts.length-1];
    Object[] dialogParams1 = GuiCertificateInfo.extractSubjectAndIssuer(cert, rootCert);


    String i18nMessageFormat1 = Language.getLanguageString("wtdd_msgformat1",
            "Do you want to accept the certificate from the server \"{0}\" for the purpose of exchanging encrypted information?");
    MessageFormat mf1 = new MessageFormat(i18nMessageFormat1);

    String i18nMessageFormat1_2 = Language.getLanguageString("wtdd_msgformat1_2",
            "Publisher authenticity verified by: \"{1}\"");
    MessageFormat mf1_2 = new MessageFormat(i18nMessageFormat1_2);



    JLabel c = new JLabel();
    if (mRootCANotValid) {
      c.setText(Language.getLanguageString("wtdd_canotvalid", "The security certificate was issued by a company that is not trusted."));
      c.setIcon(getWarningIcon());
    } else {
      c.setText(Language.getLanguageString("wtdd_cavalid", "The security certificate was issued by a company that is trusted."));
      c.setIcon(getInfoIcon());
    }


    JLabel t = new JLabel();
    if (mTimeNotValid) {
      t.setText(Language.getLanguageString("wtdd_timenotvalid", "The security certificate has expired or is not yet valid."));
      t.setIcon(getWarningIcon());
    } else {
      t.setText(Language.getLanguageString("wtdd_timevalid", "The security certificate has not expired and is still valid."));
      t.setIcon(getInfoIcon());
    }


    String i18nMessageFormat2 = Language.getLanguageString("wtdd_msgformat2",
            "\nCaution: \"{0}\" asserts that this content is safe. " +
            "You should only accept this content if you trust \"{1}\" to make that assertion.");
    MessageFormat mf2 = new MessageFormat(i18nMessageFormat2);

    // Only the first two extracted values are passed on, because this message refers to {0} and
    // {1} only.
    Object[] dialogParams2 = new Object[] {dialogParams1[0], dialogParams1[1]};


    JButton button = new JButton(Language.getLanguageString("wtdd_details", "More Details"));
    button.addActionListener(this);

    JPanel p = new JPanel();
    p.add(button);
    // FlowLayout.RIGHT aligns the details button to the right edge of the message area.
    p.setLayout(new FlowLayout(FlowLayout.RIGHT));

    ArrayList<Object> list = new ArrayList<Object>();
    // Both formats use the same parameter array: the first reads {0}, the second reads {1}, so the
    // array must hold at least two entries.
    list.add(mf1.format(dialogParams1) + "\n\n");
    list.add(mf1_2.format(dialogParams1) + "\n ");
    // The empty labels act as vertical spacers between the message parts.
    list.add(new JLabel(""));
    list.add(c);
    list.add(new JLabel(""));
    list.add(t);
    list.add(new JLabel(""));
    list.add(mf2.format(dialogParams2) + "\n ");
    list.add(p);


    Object[] yesNoOptions = { Language.getLanguageString("wtdd_yes", "Yes"),
        Language.getLanguageString("wtdd_no", "No"),
        Language.getLanguageString("wtdd_always", "Always") };

    // The returned index follows the order of yesNoOptions, so Yes maps to
    // OPTION_GRANT_THIS_SESSION (0), No to OPTION_DENY (1) and Always to OPTION_GRANT_ALWAYS (2);
    // reordering the labels changes the meaning of the answer.
    result = showOptionDialog(list.toArray(),
      Language.getLanguageString("wtdd_title", "Warning - Security"),
      yesNoOptions,
      yesNoOptions[0]);

    return result;
  }


  /**
   * Alternative version of<br>
   * <ul><code>JOptionPane.showOptionDialog(*,*,*,JOptionPane.QUESTION_MESSAGE,*,*,*);</code></ul>,
   * wrapping a String message into a JTextComponent before passing it to JOptionPane;
   * thus enabling wrapping.<br>
   * <strong>Important info:</strong> All {@link String} objects within the messages parameter
   * are set to a JTextComponent component.
   *
   * @see JOptionPane#showOptionDialog
   * @return the non-negative index of the selected option (0,1,2...), or -1 if the dialog
   * was closed without a selection
   */
  private int showOptionDialog(final Object[] messages,
      final String title,
      final Object[] options,
      final Object initOption) {

    int retValue = -1;

    JOptionPane pane = new JOptionPane();
    // ... set the dialog options as parameters
    pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
    pane.setOptions(options);
    pane.setInitialValue(initOption);
    pane.setWantsInput(false);


    // wrap Strings into text areas
    Object[] messagesWithWrap = new Object[messages.length];
    for (int i = 0; i < messages.length; i++) {
      if (messages[i] instanceof String) {
        JTextArea area = new BasicJTextArea();
        // Forty columns fixes the preferred width so long messages wrap by word instead of
        // widening the dialog.
        area.setColumns(40);
        area.setAutoscrolls(true);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        // Matching the pane background makes the read-only text area look like a plain label
        // rather than an input field.
        area.setBackground(pane.getBackground());
        area.setText(""+messages[i]);
        JScrollPane scroller = new JScrollPane(area);
        scroller.setBorder(null);

        messagesWithWrap[i] = scroller;
      } else {
        messagesWithWrap[i] = messages[i];
      }
    }
    pane.setMessage(messagesWithWrap);

    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // The active window becomes the owner so the dialog is placed over it; with no active window
    // createDialog uses a shared default frame.
    Window parentWindow = kfm.getActiveWindow();
    JDialog dialog = pane.createDialog(parentWindow, title);

    dialog.pack();
    // The size is fixed after pack, so it stays at the size computed from the wrapped text areas.
    dialog.setResizable(false);
    dialog.setModal(true);

    // show dialog
    dialog.setVisible(true);
    // setVisible blocks until the modal dialog closes, so dispose runs only after the user has
    // answered.
    dialog.dispose();

    // get selected option: user has done this, or the dialog was closed
    Object value = pane.getValue();

    if (value != null) {
      for (int i = 0; i < options.length; i++) {
        // The pane reports the chosen option object itself, so the index is found by equality with
        // the option labels; closing the window leaves a value that matches no label, and the
        // result stays -1.
        if (options[i].equals(value)) {
          retValue = i;
          break;
        }
      }
    }

    return retValue;
  }


  /**
   * ActionListener for the 'details' button
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    GuiCertificateDialog certDialog
        = new GuiCertificateDialog(mCerts, true);
    // The button is the event source and becomes the owner of the certificate detail dialog.
    certDialog.showDialog( (Component) e.getSource());
  }


  /**
   * Returns the warning icon (yellow triangle), which is used for Java in
   * the metal look and feel.
   *
   * @return the warning icon or null, if the icon is not available for any reason
   */
  private Icon getWarningIcon() {
    ImageIcon icon = null;
    try {
      // Use the metal L&F for now, but it is possible that these icons in the different L&Fs are
      // different.
      URL urlWarnSmall = ClassLoader.getSystemResource("javax/swing/plaf/metal/icons/Warn.gif");
      icon = new ImageIcon(urlWarnSmall);
    } catch (Throwable t) {
      t.printStackTrace();
    }

    return icon;
  }


  /**
   * Returns the information icon (light blue 'i' letter inside a blue circle),
   * which is used for Java in the metal look and feel.
   *
   * @return the information icon or null, if the icon is not available for any reason
   */
  private Icon getInfoIcon() {
    ImageIcon icon = null;
    try {
      // Use the metal L&F for now, but it is possible that these icons in the different L&Fs are
      // different.
      URL urlInform = ClassLoader.getSystemResource("javax/swing/plaf/metal/icons/Inform.gif");
      icon = new ImageIcon(urlInform);
    } catch (Throwable t) {
      t.printStackTrace();
    }

    return icon;
  }


}
