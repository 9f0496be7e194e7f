/*
 * A Swing panel that shows the client, user, language and transaction logon values of a connection
 * document in four labeled text fields and reports edits to registered listeners. The constructor
 * builds and lays out the fields. initComponentsData copies document values into the fields, and
 * updateState copies the field text back into the document. One LogonDocument listener watches all
 * four fields and sends a GuiConnectionPanelEvent to every registered GuiLogonPanelListenerI, but
 * only while notifyFlag is true.
 */
package com.sap.platin.r3.logon;

import com.sap.guiservices.sapawt.LimitedDocument;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiConnectionDialog.GuiConnectionPanelEvent;
import com.sap.platin.base.logon.GuiLogonPanelListenerI;
import com.sap.platin.base.logon.GuiLogonStateListenerI;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.Language;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GuiLogonPanel extends JPanel implements GuiLogonStateListenerI {
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/logon/GuiLogonPanel.java#2 $";
  
  /** Vector with GuiLogonPanelListeners */
  private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();
  
  private BasicJLabel clientLabel = new BasicJLabel();
  private BasicJLabel userLabel = new BasicJLabel();
  private BasicJLabel langLabel = new BasicJLabel();
  private BasicJLabel tranLabel = new BasicJLabel();

  private BasicJTextField clientTextField = new BasicJTextField();
  private BasicJTextField userTextField = new BasicJTextField();
  private BasicJTextField languageTextField = new BasicJTextField();
  private BasicJTextField transactionTextField = new BasicJTextField();
  /**
   * Set to false only for the duration of initComponentsData, so that filling the fields from a
   * document does not look like a user edit to the listeners.
   */
  private boolean notifyFlag = true;

  public void initComponents() {
    //// Components ////
    clientLabel.setText(Language.getLanguageString("gcd2_jLabel12", "Client:"));
    userLabel.setText(Language.getLanguageString("gcd2_jLabel13", "User:"));
    langLabel.setText(Language.getLanguageString("gcd2_jLabel14", "Language:"));
    tranLabel.setText(Language.getLanguageString("gcd2_jLabel15", "Transaction:"));
    
    // VALIDICON is not declared in this class, so it comes from a supertype. Every label starts
    // with this same icon.
    clientLabel.setIcon(VALIDICON);
    userLabel.setIcon(VALIDICON);
    langLabel.setIcon(VALIDICON);
    tranLabel.setIcon(VALIDICON);
    
    // Columns only set the preferred display width. The character limits are set by the
    // LimitedDocument calls below, so the user field shows 8 columns but accepts 12 characters.
    clientTextField.setColumns(3);
    userTextField.setColumns(8);
    languageTextField.setColumns(2);
    transactionTextField.setColumns(40);

    // Replacing the document must happen before the listeners are added below, or the listeners
    // would sit on the discarded default documents. The transaction field keeps its default
    // document and has no character limit.
    clientTextField.setDocument(new LimitedDocument(clientTextField));
    ((LimitedDocument) clientTextField.getDocument()).setMaxChars(3);

    userTextField.setDocument(new LimitedDocument(userTextField));
    ((LimitedDocument) userTextField.getDocument()).setMaxChars(12);

    languageTextField.setDocument(new LimitedDocument(languageTextField));
    ((LimitedDocument) languageTextField.getDocument()).setMaxChars(2);

    // One listener instance is shared by all four fields, so a notification does not say which
    // field changed.
    LogonDocument aLogonDocument = new LogonDocument();
    clientTextField.getDocument().addDocumentListener(aLogonDocument);
    userTextField.getDocument().addDocumentListener(aLogonDocument);
    languageTextField.getDocument().addDocumentListener(aLogonDocument);
    transactionTextField.getDocument().addDocumentListener(aLogonDocument);

  }
  public GuiLogonPanel() {
    super();

    // Runs first, so the label texts, documents and listeners exist before the fields are added to
    // the layout below.
    initComponents();

    setName(Language.getLanguageString("gcd2_tabbedPane3", "Logon"));
    setVisible(true);

    LabelLayout layoutMgr = new LabelLayout(3);
    setLayout(layoutMgr);
    setBorder(LayoutUtilities.getWindowBorder());

    //// Adding components to GUI /////
    LayoutUtilities.addField(this, clientLabel, clientTextField, null);
    LayoutUtilities.addField(this, userLabel, userTextField, null);
    LayoutUtilities.addField(this, langLabel, languageTextField, null);
    LayoutUtilities.addField(this, tranLabel, transactionTextField, null);

    layoutMgr.setConstraint(clientTextField, "prefW");
    layoutMgr.setConstraint(userTextField, "prefW");
    layoutMgr.setConstraint(languageTextField, "prefW");
    layoutMgr.setConstraint(transactionTextField, "prefW");

  }

  // ------------------------------------------------------------- //
  //                 Various methods                               //
  // ------------------------------------------------------------- //
  public boolean isDataValid() {
    return true;
  }
  public String getData() {
    return null;
  }
  public String getManual() {
    return null;
  }
  public Icon getTabIcon() {
    return null;
	}
  public void init(BasicConnectionDocument document) {
  }

  // ------------------------------------------------------------- //
  //                 Notify                                        //
  // ------------------------------------------------------------- //

  /***************************************************************************
   * Add a listener to the listener list  
   *
   * @param listener - a gui connection panel listener
   **************************************************************************/
  public void addGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
    // The contains check stops duplicate registration, so a listener added twice is still notified
    // once per edit.
    if (!mGuiLogonPanelListeners.contains(listener)) {
      mGuiLogonPanelListeners.addElement(listener);
    }
  }
  /***************************************************************************
   * Remove a listener from the listener list  
   *
   * @param listener - a gui logon panel listener
   **************************************************************************/
  public void removeGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
    // Has no effect if the listener was never registered.
    mGuiLogonPanelListeners.removeElement(listener);
  }
  /***************************************************************************
   * Notify all <code>GuiLogonPanelListeners</code> by Calling 
   * panelStateChanged
   **************************************************************************/
  public void notifyGuiLogonPanelListeners(GuiConnectionPanelEvent gcpEvent) {
    // Walks the Vector in registration order and calls each listener on the calling thread, one
    // after another.
    Enumeration<GuiLogonPanelListenerI> en = mGuiLogonPanelListeners.elements();
    while (en.hasMoreElements()) {
      GuiLogonPanelListenerI listener = en.nextElement();
      listener.panelStateChanged(gcpEvent);
    }
  }

  // ------------------------------------------------------------- //
  //                 State update                                  //
  // ------------------------------------------------------------- //

  /***************************************************************************
   * Get the values from the basic document and put the values in the 
   * <code>textFields</code>
   *
   * @param basicDocument - basic/abstract gui connection document
   * @param gcpEvent - ConnectionPanelEvent
   **************************************************************************/
  public void initComponentsData(BasicConnectionDocument basicDocument, GuiConnectionPanelEvent gcpEvent) {
    // JTextField.setText fires removeUpdate for the old text and then insertUpdate for the new
    // text. For example, replacing "100" with "200" would fire two notifications, and clearing the
    // flag suppresses both of them.
    notifyFlag = false;
    // The cast throws ClassCastException for any other BasicConnectionDocument subtype. A null
    // document passes the cast and leaves the fields as they are.
    GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;
    if (document != null) {
      clientTextField.setText(document.getClient());
      userTextField.setText(document.getUser());
      languageTextField.setText(document.getLanguage());
      transactionTextField.setText(document.getTransaction());
    }
    notifyFlag = true;
  }
  /***************************************************************************
   * Update the state GuiConnectionDocument with values from the 
   * <code>textFields</code>
   *
   * @param basicDocument - basic/abstract gui connection document
   * @param gcpEvent - ConnectionPanelEvent
   **************************************************************************/
  public void updateState(BasicConnectionDocument basicDocument, GuiConnectionPanelEvent gcpEvent) {
    // No notifyFlag guard is needed here, because the fields are only read. As in
    // initComponentsData, gcpEvent is not used.
    GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;
    if (document != null) {
      document.setClient(clientTextField.getText());
      document.setUser(userTextField.getText());
      document.setLanguage(languageTextField.getText());
      document.setTransaction(transactionTextField.getText());
    }
  }
  
  // ------------------------------------------------------------- //
  //                 Various listeners                             //
  // ------------------------------------------------------------- //

  class LogonDocument implements DocumentListener {
    public void insertUpdate(DocumentEvent e) {
      if (notifyFlag == true) {
        // The event carries the panel both as source and as argument, with the listener method
        // name as its string, so receivers can tell insert, remove and attribute changes apart.
        GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(GuiLogonPanel.this, "insertUpdate", GuiLogonPanel.this);
        notifyGuiLogonPanelListeners(gcpEvent);
      }
    }
    public void removeUpdate(DocumentEvent e) {
      // Unlike the other two handlers, this one creates the event before checking the flag. The
      // observable result is the same, because the event is discarded when notifyFlag is false.
      GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(GuiLogonPanel.this, "removeUpdate", GuiLogonPanel.this);
      if (notifyFlag == true) {
        notifyGuiLogonPanelListeners(gcpEvent);
      }
    }
    public void changedUpdate(DocumentEvent e) {
      if (notifyFlag == true) {
        GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(GuiLogonPanel.this, "changedUpdate", GuiLogonPanel.this);
        notifyGuiLogonPanelListeners(gcpEvent);
      }
    }
  }
}
