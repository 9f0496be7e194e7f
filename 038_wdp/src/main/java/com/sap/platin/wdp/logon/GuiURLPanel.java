/*
 * Edits the URL and trust level of a web connection in the connection dialog, as a wrapping text
 * area above a combo box of trust levels. The dialog fills the panel from a connection document
 * through initComponentsData and writes it back through updateState, which also picks the
 * transport and content protocols from the URL text. Typing in the text area reaches the inner
 * document listener, which passes a panel event to every registered panel listener unless
 * notifyFlag is off. The combo box draws its entries with TrustLevelRenderer.
 */
package com.sap.platin.wdp.logon;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiConnectionDialog;
import com.sap.platin.base.logon.GuiLogonPanelListenerI;
import com.sap.platin.base.logon.GuiLogonStateListenerI;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The GuiURLPanel class represents the "URL" tab in the
 * connection dialog.
 */
public class GuiURLPanel extends JPanel implements GuiLogonStateListenerI
{
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/logon/GuiURLPanel.java#5 $";
  /**
   * Implementation details: Holds all registered listeners
   */
  private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();

  private JLabel urlLabel          = new JLabel();
  
  private JTextArea urlTextField      = new BasicJTextArea();
  private JScrollPane urlScrollPane   = new JScrollPane();
  private JLabel tcPrefLabel          = new JLabel();
  private JLabel trustLevelLabel      = new JLabel();
  private JComboBox<TrustLevel> trustLevelComboBox = new JComboBox<TrustLevel>();
  /**
   * Gates the text area's document listener; it is false only while initComponentsData writes the
   * fields, so filling the panel does not report edits to the dialog.
   */
  private boolean notifyFlag = true;

  /**
   * Called once from the constructor before the layout adds these components; texts come from
   * language lookups with English fallbacks, and the combo box lists levels in the order
   * getTrustLevels returns them.
   */
  public void initComponents()
  {
    urlLabel.setText(Language.getLanguageString("gcd_urlLabel","URL:"));
    
    urlTextField.setWrapStyleWord(false);
    urlTextField.setLineWrap(true);
    // the URL is edited in a wrapping text area so that long strings fit
    urlTextField.setRows(10);
    // Line wrapping already fits the text to the width, so only vertical scrolling is needed.
    urlScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    urlScrollPane.getViewport().add(urlTextField);
    
    tcPrefLabel.setText(Language.getLanguageString("gcd2_TCHeading", "Trust classification"));
    trustLevelLabel.setText(Language.getLanguageString("gcd2_TCTrustLevelLabel", "Trust level")+":");
    for (TrustLevel level : TrustLevel.getTrustLevels())
    {
      trustLevelComboBox.addItem(level);
    }
    trustLevelComboBox.setActionCommand("trustLevelChanged");
    trustLevelComboBox.setRenderer(new TrustLevelRenderer());    
  }

  public GuiURLPanel()
  {
    // initialization of the URL panel
    initComponents();
    setName(Language.getLanguageString("gcd_tabbedPaneURL","URL"));

    setVisible(true);
    setRequestFocusEnabled(false);
    setBorder(LayoutUtilities.getWindowBorder());

    LabelLayout layoutMgr = new LabelLayout(3);
    
    this.setLayout(layoutMgr);
    
    LayoutUtilities.addField(this,urlLabel,urlScrollPane,null);
    layoutMgr.setConstraint(urlLabel, "prefH");
    layoutMgr.setConstraint(urlScrollPane, "rowH");
    
    LayoutUtilities.addField(this, trustLevelLabel, trustLevelComboBox,null);
    
    // Attached after the text area exists; it fires on every edit, including setText calls made
    // while notifyFlag is true.
    LogonDocument aLogonDocument = new LogonDocument();
    urlTextField.getDocument().addDocumentListener(aLogonDocument);
  }

  /**
   * Any text, including blank, counts as valid; updateState turns a blank URL into null protocols
   * instead of rejecting it.
   */
  public boolean isDataValid()
  {
    return true;
  }

  public String getData()
  {
    return null;
  }

  public String getManual()
  {
    return null;
  }

  public Icon getTabIcon()
  {
    return null;
  }
  
  public void init(BasicConnectionDocument document) {
    // No preparation needed
  }

  public void addGuiLogonPanelListener(GuiLogonPanelListenerI listener)
  {
    // A listener added twice is kept once, so it gets one call per event.
    if (!mGuiLogonPanelListeners.contains(listener))
    {
      mGuiLogonPanelListeners.addElement(listener);
    }
  }

  public void removeGuiLogonPanelListener(GuiLogonPanelListenerI listener)
  {
    mGuiLogonPanelListeners.removeElement(listener);
  }

  public void notifyGuiLogonPanelListeners(GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent)
  {
    // Listeners are called on the caller's thread in registration order.
    Enumeration<GuiLogonPanelListenerI> en = mGuiLogonPanelListeners.elements();
    while (en.hasMoreElements())
    {
      GuiLogonPanelListenerI listener = en.nextElement();
      listener.panelStateChanged(gcpEvent);
    }
  }
  
  
  public void initComponentsData(BasicConnectionDocument document,
      GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent)
  {
    // no listener notifications while the fields are being filled
    notifyFlag = false;
    
    // With a null document both fields keep their previous values and only the flag is toggled.
    if(document != null)
    {
      urlTextField.setText(document.getHostSpec());
      // set the trust level from the configuration, or the default level
      String system = document.getSystemNameTag();
      // A system without a stored level, or a null system tag, selects the default level.
      if (system != null)
      {
          TrustLevel t = GuiConfiguration.getTrustLevel(system);
          if (t == null)
          {
            t = TrustLevel.getDefaultLevel();
          }
          trustLevelComboBox.setSelectedItem(t);
      }
      else
      {
        trustLevelComboBox.setSelectedItem(TrustLevel.getDefaultLevel());
      }
    }
    // from now on listeners are notified again
    notifyFlag = true;
  }

  /**
   * Copies the text area into the document; the check and the protocol choice use the untrimmed
   * text.
   */
  public void updateState(BasicConnectionDocument document,
      GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent)
  {
    try
    {
      if (document != null)
      {
        String url = urlTextField.getText();
        document.setHostSpec(url);
        if (url != null && !url.trim().equals("")) {
          GuiProtocolFactory.TransportProtocol transportProtocol =  GuiProtocolFactory.TransportProtocol.WDPhttp;
          if (url.startsWith("file:")) {
            transportProtocol =  GuiProtocolFactory.TransportProtocol.WDPfile;
          } 
          document.setTransportProtocol(transportProtocol);
          document.setContentProtocol(GuiProtocolFactory.ContentProtocol.WDPxml);
        }
        else {
          document.setTransportProtocol(null);
          document.setContentProtocol(null);
        }
        // The trust level is stored whether or not the URL is blank.
        document.setTrustLevel((TrustLevel) trustLevelComboBox.getSelectedItem());
      }
    }
    catch (Exception e)
    {
      // errors are ignored
    }
  }
  
  /**
   * All three callbacks send the same event, with the text area as source and the callback name as
   * the command string.
   */
  class LogonDocument implements DocumentListener
  {

    public void insertUpdate(DocumentEvent e) {
      if (notifyFlag) {
        notifyGuiLogonPanelListeners(new GuiConnectionDialog.GuiConnectionPanelEvent(
            urlTextField,
            "insertUpdate",
            GuiURLPanel.this));
      }
    }

    public void removeUpdate(DocumentEvent e) {
      if (notifyFlag) {
        notifyGuiLogonPanelListeners(new GuiConnectionDialog.GuiConnectionPanelEvent(
            urlTextField,
            "removeUpdate",
            GuiURLPanel.this));
      }
    }

    public void changedUpdate(DocumentEvent e) {
      if (notifyFlag) {
        notifyGuiLogonPanelListeners(new GuiConnectionDialog.GuiConnectionPanelEvent(
            urlTextField,
            "changedUpdate",
            GuiURLPanel.this));
      }
    }
  }
  /**
   * Casts every value to TrustLevel, which holds for the items initComponents adds, and shows each
   * as "value: description".
   */
  public class TrustLevelRenderer extends DefaultListCellRenderer {
    /**
     * Returns the component for a list item in the trust level combo box of the current URL.
     *
     * @see javax.swing.ListCellRenderer
     */
    public Component getListCellRendererComponent(JList<?> list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
      Component c = super.getListCellRendererComponent(list, 
                                                       value, 
                                                       index, 
                                                       isSelected, 
                                                       cellHasFocus);
      TrustLevel t = (TrustLevel) value;
      
      JLabel j = (JLabel) c;
      j.setText(t.getValue() + ": " + t.getDescription());
      
      return c;
    }
  }

}
