/*
 * Builds a preferences page for choosing where network proxies come from: the Java system
 * settings, manually entered HTTP, HTTPS and FTP hosts and ports plus a no-proxy list, or a PAC
 * file location. updateProxySettings loads the saved mode and both proxy sets into the radios and
 * fields. updateState then sets which fields are editable and which rows are visible. The radio
 * and key listeners mark the page as changed and keep mConfigProxy in step with the fields.
 * doApply activates the chosen proxy, saves mConfigProxy and the mode to the configuration, and
 * reports the result as a status.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.awt.swing.NumberInputField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.protocol.net.ProxyPac;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.URLProxy;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.net.UnknownHostException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * UI and functionality for PreferencePanel tab for proxy.
 * Also loading and saving of the settings is included.
 */
public class ProxyConfigView extends AbstractViewComponent {
  
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/preference/views/ProxyConfigView.java#1 $";

  /**
   * Localized labels, looked up once when the class is loaded; mDescription reuses the title text.
   */
  private static String mViewName = Language.getLanguageString("pp_mProxyTitle", "Proxies");  
  private static String mDescription = mViewName;
  private static String mSysConfigName = Language.getLanguageString("pp_usesystempref", "Use System Settings");   
  private static String mSapGuiManual  = Language.getLanguageString("pp_useconfigpref", "Manual Configuration");
  private static String mSapGuiPac     = Language.getLanguageString("pp_usePACfile", "PAC file Configuration"); 
  private static String mHttpName = Language.getLanguageString("pp_http", "Web (HTTP):");    
  private static String mHttpsName = Language.getLanguageString("pp_https", "Secure Web (HTTPS):");    
  private static String mFtpName = Language.getLanguageString("pp_ftp", "File Transfer (FTP):");    
  
  private static String mProxyHostName = Language.getLanguageString("pp_host", "Proxy Host:");    
  private static String mProxyPortName = Language.getLanguageString("pp_port", "Port:");
  private static String mPacLabelName = Language.getLanguageString("pp_PACfile", "PAC File");    

  /**
   * The three radios share one ButtonGroup, so at most one is selected; in order they stand for
   * proxy modes 0, 1 and 2.
   */
  private BasicJRadioButton mSysRadio;
  private BasicJRadioButton mSapManualRadio;
  private BasicJRadioButton mSapPacRadio;

  private BasicJTextField mHttpProxyHost;
  private NumberInputField mHttpProxyPort;
  private BasicJTextField mFtpProxyHost;
  private NumberInputField mFtpProxyPort;
  private BasicJTextField mHttpsProxyHost;
  private NumberInputField mHttpsProxyPort;
  
  private JTextArea mHttpProxyIgnoreHost;
  private JScrollPane mProxyIgnoreScrollPane;

  /**
   * The PAC location is read from this field only at apply time in PAC mode; updateConfigProxy
   * does not copy it.
   */
  private BasicJTextField mPACUrl;
  
  private JPanel contPanel;

  /**
   * mSysProxy holds the proxy taken from the system settings and is never written from the fields.
   * mConfigProxy holds the manual and PAC settings, and it is the one saved to the configuration
   * file.
   */
  private URLProxy mSysProxy;
  private URLProxy mConfigProxy;
  
  /**
   * Set by typing in any field or clicking any radio. doApply does nothing unless one of them is
   * true, and it clears both only after a successful apply.
   */
  private boolean mFieldsChanged;
  private boolean mUrlChanged;
  
  /**
   * Index range of the manual rows within contPanel. The start is taken after the first separator
   * and the end before the PAC row is added.
   */
  private int proxyManualStart;
  private int proxyManualEnd;
  
  private RadioProxyListener mRadioListener;
  private ProxyFieldListener mFieldListener;

  
  /**
   * Builds a new list of the page's localized label texts on each call.
   */
  public static java.util.ArrayList<String> getStrings() {
    java.util.ArrayList<String> list = new java.util.ArrayList<String>();
    list.add(mDescription);
    list.add(mFtpName);
    list.add(mHttpName);
    list.add(mHttpsName);
    list.add(mSapGuiManual);
    list.add(mSysConfigName);
    list.add(mProxyHostName);
    list.add(mProxyPortName);
    list.add(mPacLabelName);
    
    return list;
  }
   
    
  public static Category getCategory() {
    return Category.CONFIG;
  }

  public static String getViewName() {
    return mViewName;
  }

  
  public static int getViewRanking() {
    return 1;
  }
  
  /**
   * The description and the title both use the same localized title text.
   */
  public ProxyConfigView() {
    super(new DefaultDescriptionComponent(mDescription), 
        new DefaultTitleComponent(mViewName, getCategory()));
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#initComponents()
   */
  protected void initComponents() {
    // The members must exist before initLayout places them and before updateLayout sizes them.
    initMembers();
    initLayout();    
  }

  private void initMembers() {
    // The English tooltip is only the fallback passed to the language lookup.
    String toolTip = "If selected uses java system properties " + 
    "http.proxyHost, http.proxyPort, etc. when application is launched.";
    toolTip = Language.getLanguageString("pp_usesystemtooltip", toolTip);
    mSysRadio = new BasicJRadioButton(mSysConfigName);
    mSysRadio.setToolTipText(toolTip);
    
    mSapManualRadio = new BasicJRadioButton(mSapGuiManual);
    toolTip = "If selected uses GUI settings for proxy saved in configuration file.";
    toolTip = Language.getLanguageString("pp_useconfigtooltip", toolTip);
    mSapManualRadio.setToolTipText(toolTip);
    
    mSapPacRadio = new BasicJRadioButton(mSapGuiPac);
    // Grouping makes the selection exclusive. No radio is selected until updateProxySettings or
    // prepareViewDefaults selects one, and until then getProxyModeFromRadios returns -1.
    ButtonGroup bGroup = new ButtonGroup();
    bGroup.add(mSysRadio);
    bGroup.add(mSapManualRadio);
    bGroup.add(mSapPacRadio);
    
    mHttpProxyHost = new BasicJTextField();
    mHttpProxyPort = new NumberInputField(0, 65536);
    
    mFtpProxyHost = new BasicJTextField();
    mFtpProxyPort = new NumberInputField(0, 65536);
    
    mHttpsProxyHost = new BasicJTextField();
    mHttpsProxyPort = new NumberInputField(0, 65536);

    // Word wrapping lets a long comma separated no-proxy list fit the fixed width of the scroll
    // pane.
    mHttpProxyIgnoreHost = new BasicJTextArea();
    mHttpProxyIgnoreHost.setLineWrap(true);
    mHttpProxyIgnoreHost.setWrapStyleWord(true);
    mProxyIgnoreScrollPane = new JScrollPane(mHttpProxyIgnoreHost);
    
    mPACUrl = new BasicJTextField();
        
    // Empty placeholders, so later code has non-null proxies before updateProxySettings loads the
    // real ones.
    mSysProxy = new URLProxy();
    mConfigProxy = new URLProxy();
    mFieldsChanged = false;
    mUrlChanged = false;
  }
  
  /**
   * Sizes the fields from a throwaway text field in the current general font, so widths follow the
   * font. Host fields fit a host-plus-port sample, the PAC field fits a full URL sample and the
   * port fields fit a five-digit sample. It needs contPanel, so it can only run after initLayout
   * has built it.
   */
  private void updateLayout() {
    JTextField test = new JTextField();
    test.setFont(getGeneralFont());
    test.setText("proxy.www.company.com 012345");
    mHttpProxyHost.setPreferredSize(test.getPreferredSize());
    mHttpsProxyHost.setPreferredSize(test.getPreferredSize());
    mFtpProxyHost.setPreferredSize(test.getPreferredSize());
    
    test.setText("http://proxy.www.company.com:012345");
    mPACUrl.setPreferredSize(test.getPreferredSize());
    
    test.setText("88888");
    Dimension dimTest = test.getPreferredSize();
    mHttpProxyPort.setPreferredSize(dimTest);
    mHttpsProxyPort.setPreferredSize(dimTest);
    mFtpProxyPort.setPreferredSize(dimTest);

    // ProxyIgnore scroll area
    Dimension dim = mProxyIgnoreScrollPane.getPreferredSize();
    // The no-proxy area keeps its preferred width and is made four port-field heights tall; for
    // example, a field height of 20 pixels gives an 80 pixel area.
    mProxyIgnoreScrollPane.setPreferredSize(new Dimension(dim.width, dimTest.height * 4));

    // Caps contPanel at the preferred size just computed. updateState and updateFonts call this
    // method again, so the cap follows visibility and font changes.
    contPanel.setMaximumSize(contPanel.getPreferredSize());
  }

  /**
   * Instantiate and layout components
   */
  private void initLayout() {
    JPanel radioPanel = new JPanel();
    radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

    radioPanel.add(mSysRadio);
    radioPanel.add(mSapManualRadio);
    radioPanel.add(mSapPacRadio);

    JPanel boxPanel = new JPanel(new BorderLayout());
    LabelLayout layoutRadio = new LabelLayout(3);
    JPanel contPanelRadio = new JPanel(layoutRadio);
    BasicJLabel label = new BasicJLabel(Language.getLanguageString("pp_useLabel", "Use Proxies of")+":");
    LayoutUtilities.addField(contPanelRadio, label, radioPanel, null);
    layoutRadio.setConstraint(label, "prefH");
    boxPanel.add(contPanelRadio, BorderLayout.NORTH);
    
    LabelLayout layout = new LabelLayout(3);
    contPanel = new JPanel(layout);
    
    LayoutUtilities.addFieldSeparator(contPanel);
    // Counted after the separator, so updateState never hides that separator.
    proxyManualStart = contPanel.getComponentCount();
  
    LayoutUtilities.addField(contPanel, null, new JLabel(mProxyHostName), new JLabel(mProxyPortName));
    LayoutUtilities.addField(contPanel, new JLabel(mHttpName), mHttpProxyHost, mHttpProxyPort);
    LayoutUtilities.addField(contPanel, new JLabel(mHttpsName), mHttpsProxyHost, mHttpsProxyPort);
    LayoutUtilities.addField(contPanel, new JLabel(mFtpName), mFtpProxyHost, mFtpProxyPort);
    LayoutUtilities.addFieldSeparator(contPanel);
    BasicJLabel ignoreLab = new BasicJLabel(Language.getLanguageString("pp_ignore", "No Proxy for:"));
    LayoutUtilities.addField(contPanel, ignoreLab, mProxyIgnoreScrollPane, null);
    layout.setConstraint(ignoreLab, "prefH");
    // Everything added between the two counts is the manual block that updateState toggles: the
    // column headings, the three protocol rows, the second separator and the no-proxy row.
    proxyManualEnd = contPanel.getComponentCount();
    
    // The PAC row is added right after proxyManualEnd; updateState shows up to three components
    // from that index, and only in PAC mode.
    LayoutUtilities.addField(contPanel, new BasicJLabel(mPacLabelName+":"), mPACUrl, null);
    boxPanel.add(contPanel, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    add(LayoutUtilities.createBoxLayout(boxPanel, Language.getLanguageString("pp_boxTitle", "Proxy")), BorderLayout.CENTER);

    updateLayout();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#initInternalListeners()
   */
  protected void initInternalListeners() {
    // The listeners are kept in fields so that removeInternalListeners can detach the same
    // instances.
    mRadioListener = new RadioProxyListener();
    mSysRadio.addActionListener(mRadioListener);
    mSapManualRadio.addActionListener(mRadioListener);
    mSapPacRadio.addActionListener(mRadioListener);

    mFieldListener = new ProxyFieldListener();
    // Key listeners see only user typing, so the setText calls in updateProxyFields never set
    // mFieldsChanged.
    mHttpProxyHost.addKeyListener(mFieldListener);
    mHttpProxyPort.addKeyListener(mFieldListener);
    mHttpsProxyHost.addKeyListener(mFieldListener);
    mHttpsProxyPort.addKeyListener(mFieldListener);
    mFtpProxyHost.addKeyListener(mFieldListener);
    mFtpProxyPort.addKeyListener(mFieldListener);
    mHttpProxyIgnoreHost.addKeyListener(mFieldListener);
    mPACUrl.addKeyListener(mFieldListener);
  }
  
  /**
   * Drops the component and proxy references and clears the change flags. The update and apply
   * methods use these fields, so initComponents has to run again before they are called.
   */
  protected void removeComponents() {
    mFieldsChanged = false;
    mUrlChanged = false;
    mFtpProxyHost = null;
    mFtpProxyPort = null;
    mHttpProxyHost = null;
    mHttpProxyPort = null;
    mHttpsProxyHost = null;
    mHttpsProxyPort = null;
    mHttpProxyIgnoreHost = null;
    mProxyIgnoreScrollPane = null;
    mSapManualRadio = null;
    mSysRadio = null;
    mSysProxy = null;
    mConfigProxy = null;
    mPACUrl = null;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#removeInternalListeners()
   */
  protected void removeInternalListeners() {
    // Uses the component references, so it has to run before removeComponents clears them.
    mSysRadio.removeActionListener(mRadioListener);
    mSapManualRadio.removeActionListener(mRadioListener);
    mSapPacRadio.removeActionListener(mRadioListener);
    
    mHttpProxyHost.removeKeyListener(mFieldListener);
    mHttpProxyPort.removeKeyListener(mFieldListener);
    mHttpsProxyHost.removeKeyListener(mFieldListener);
    mHttpsProxyPort.removeKeyListener(mFieldListener);
    mFtpProxyHost.removeKeyListener(mFieldListener);
    mFtpProxyPort.removeKeyListener(mFieldListener);
    mHttpProxyIgnoreHost.removeKeyListener(mFieldListener);
    mPACUrl.removeKeyListener(mFieldListener);
    
    mRadioListener = null;
    mFieldListener = null;
  }
  

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#updateComponents()
   */
  protected void updateComponents() {
    updateProxySettings();
    updateState();
  }
  
  /**
   * Reloads everything from GuiConfiguration each time the page is updated, so any unapplied text
   * in the fields is overwritten.
   */
  private void updateProxySettings() {
    if (T.race("CON")) {
      testProxyProperties();
    }

    mSysProxy = GuiConfiguration.getSystemProxy();
    // Falls back to an empty proxy so that updateProxyFields and doApply never see null.
    if (mSysProxy == null) {
      mSysProxy = new URLProxy();
    }

    int proxyMode = GuiConfiguration.getProxyMode();
    // A stored mode of -1 is shown as system settings. Any value other than -1, 0, 1 or 2 leaves
    // all radios unselected.
    if(proxyMode == -1) {
      proxyMode = 0;
    }
    mSysRadio.setSelected(proxyMode == 0);
    mSapManualRadio.setSelected(proxyMode == 1);
    mSapPacRadio.setSelected(proxyMode == 2);
    
    if (mConfigProxy == null) {
      mConfigProxy = new URLProxy();
    }
    // Overwrites mConfigProxy from the settings table, which also replaces a ctrl-click copy that
    // was not yet applied.
    mConfigProxy.updateFromConfigFile(GuiConfiguration.getSettingsTable());

    // Only system mode displays the system proxy; manual mode, PAC mode and the unselected state
    // display the configured proxy.
    if (mSysRadio.isSelected()) {
      updateProxyFields(mSysProxy);
    }
    else {
      updateProxyFields(mConfigProxy);
    }
  }

  /**
   * Copies a proxy into the fields. Ports become text through String.valueOf, and the no-proxy
   * list is turned from '|' form into comma form, e.g. "a|b" shows as "a, b". A null proxy leaves
   * the fields unchanged.
   */
  private void updateProxyFields(URLProxy proxy) {
    if (proxy != null) {
      mHttpProxyHost.setText(java2guiSettings(proxy.getHTTPProxy().getHostName()));
      mHttpProxyPort.setText(java2guiSettings(String.valueOf(proxy.getHTTPProxy().getPort())));
      mHttpProxyIgnoreHost.setText(java2guiSettings(proxy.getIgnoreProxy()));

      mHttpsProxyHost.setText(java2guiSettings(proxy.getHTTPSProxy().getHostName()));
      mHttpsProxyPort.setText(java2guiSettings(String.valueOf(proxy.getHTTPSProxy().getPort())));

      mFtpProxyHost.setText(java2guiSettings(proxy.getFTPProxy().getHostName()));
      mFtpProxyPort.setText(java2guiSettings(String.valueOf(proxy.getFTPProxy().getPort())));
      
      // The PAC path is shown as stored, without separator conversion.
      mPACUrl.setText(proxy.getPACFile());
    }
  }

  /**
   * Mode 1 makes the manual fields editable, mode 2 only the PAC field, and mode 0 or -1 none.
   * Manual rows are hidden only in mode 2 and the PAC row is shown only in mode 2, so mode -1
   * shows the manual rows read-only. Both loops are also bounded by compCount.
   */
  private void updateState() {
    int proxyMode = getProxyModeFromRadios();

    mHttpProxyHost.setEditable(proxyMode == 1);
    mHttpProxyPort.setEditable(proxyMode == 1);
    mHttpProxyIgnoreHost.setEditable(proxyMode == 1);

    mHttpsProxyHost.setEditable(proxyMode == 1);
    mHttpsProxyPort.setEditable(proxyMode == 1);

    mFtpProxyHost.setEditable(proxyMode == 1);
    mFtpProxyPort.setEditable(proxyMode == 1);

    mPACUrl.setEditable(proxyMode == 2);
    
    int compCount = contPanel.getComponentCount();
    for (int i = proxyManualStart; i < proxyManualEnd && i < compCount; i++) {
      contPanel.getComponent(i).setVisible(proxyMode != 2);
    }
    
    // Covers up to three components from proxyManualEnd, which is where the PAC row was added
    // last.
    for (int i = proxyManualEnd; i < proxyManualEnd+3 && i < compCount; i++) {
      contPanel.getComponent(i).setVisible(proxyMode == 2);
    }
    
    // Visibility changes alter the panel's preferred size, so the sizes and the maximum-size cap
    // are recomputed.
    updateLayout();
  }

  // 0 = system settings, 1 = manual settings, 2 = PAC file, -1 = none selected
  private int getProxyModeFromRadios() {
    int mode = -1;
    if (mSysRadio.isSelected()) {
      mode = 0;
    } else if (mSapManualRadio.isSelected()) {
      mode = 1;
    } else if (mSapPacRadio.isSelected()) {
      mode = 2;
    }
    
    return mode;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#updateFonts()
   */
  protected void updateFonts() {
    // A font change alters text metrics, so the field sizes derived from the sample texts are
    // recomputed.
    LayoutUtilities.updateFont(this, getGeneralFont());
    updateLayout();
  }

  /**
   * Resets only the selected mode and the editability. Field contents and change flags stay as
   * they are, so a following apply does nothing unless a field or radio is then changed.
   */
  protected void prepareViewDefaults() {
    mSysRadio.setSelected(true);
    updateState();
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.preference.views.basics.AbstractViewComponent#isProvidingDefaults()
   */
  public boolean isProvidingDefaults() {
    return true;
  }
  
  /**
   * The chosen proxy is activated before anything is saved, so if activation throws, control goes
   * to the catch block and nothing is saved.
   */
  protected void doApply() {
    if (mFieldsChanged || mUrlChanged) {
      try {
        // update proxies to be active
        int proxyMode = getProxyModeFromRadios();

        // System mode activates mSysProxy as it was loaded; the fields are not read.
        if (proxyMode == 0) {
          mSysProxy.makeActive();
        } else if (proxyMode == 1) {
          // The fields are copied into mConfigProxy first, so the values currently shown are the
          // ones activated and saved.
          updateConfigProxy();
          mConfigProxy.makeActive();
        }
        else if (proxyMode == 2) {
          // Surrounding whitespace is removed before the check, and the trimmed path is the one
          // stored.
          String pacFileString = mPACUrl.getText().trim();
          URI pacURI = ProxyPac.checkFile(pacFileString, true);
          // If ProxyPac.checkFile rejects the path, the apply ends with an error status. Nothing
          // is saved and the change flags stay set, so a later apply tries again.
          if (pacURI == null) {
            addStatus(new DefaultStatusComponent(
                Language.getLanguageString("msg_fileError", "File not found"),
                "Error"));
            return;
          }
          
          mConfigProxy.setPACFile(pacFileString);
          
          // An unknown host during PAC activation is only a warning: the settings are still saved
          // and the apply still counts as done.
          String msg = null;
          try {
            mConfigProxy.makePACActive();
          } catch (UnknownHostException e) {
            msg = "UnknownHostException: " + e.getMessage(); 
          }
          
          if (msg != null) {
            addStatus(new DefaultStatusComponent(
                msg,
                "Warning"));
          }

        }
        // save config proxy settings
        mConfigProxy.updateToConfigFile();
        
        // save proxy mode
        GuiConfiguration.put("proxyMode", proxyMode);
    
        if (T.race("CON")) {
          // print out proxy settings
          String modeString = (proxyMode == 0) ? "System" : 
            (proxyMode == 1 ? "Manual" : "PAC file");
          
          T.race("CON", "ConfigPanel.doSave() " + modeString);
          T.race("CON", "      mConfigProxy:" + mConfigProxy);
          T.race("CON", "      mSysProxy:   " + mSysProxy);
          T.race("CON", "      PAC file:    <"+ mConfigProxy.getPACFile() +">");
        }
            
        addStatus(DefaultStatusComponent.APPLY_STATUS);
        
        // The flags are cleared only on this successful path; the error paths leave them set.
        mFieldsChanged = false;
        mUrlChanged = false;
      } catch(Exception e) {
        // For the message text, the exception's toString is used when it has no message; otherwise
        // the class name is put before the message, e.g. "java.io.IOException: denied".
        String msg = e.getMessage();
        
        if (msg == null) {
          msg = e.toString();
        }
        else {
          msg = e.getClass().getName()+": "+msg;
        }
        
        T.raceError("ProxyConfigView.doApply(): " + msg, e);
        // The error is traced, shown in a modal dialog with no parent window, and added as a
        // status.
        JOptionPane.showMessageDialog(null, msg, "Configuration Error", JOptionPane.ERROR_MESSAGE);
        addStatus(DefaultStatusComponent.ERROR_STATUS);
      }
    }
  }


  /**
   * Copies the three host and port pairs and the no-proxy list into mConfigProxy, converting the
   * list to '|' form; the PAC location is left untouched.
   */
  private void updateConfigProxy() {
    mConfigProxy.setHTTPProxy(mHttpProxyHost.getText(), mHttpProxyPort.getValue());
    mConfigProxy.setHTTPSProxy(mHttpsProxyHost.getText(), mHttpsProxyPort.getValue());
    mConfigProxy.setFTPProxy(mFtpProxyHost.getText(), mFtpProxyPort.getValue());
    mConfigProxy.setIgnoreProxy(gui2javaSettings(mHttpProxyIgnoreHost.getText()));
  }
  

  // traces all system properties whose name contains "proxy"
  public static void testProxyProperties() {
    // Enumerates all system property names and traces those containing "proxy" in any letter case,
    // e.g. both "http.proxyHost" and "HTTPS.PROXYPORT".
    for (java.util.Enumeration<?> en = System.getProperties().propertyNames(); en.hasMoreElements();) {
      String propName = (String) en.nextElement();
      String prop = System.getProperty(propName);
      if (propName.toLowerCase().indexOf("proxy") >= 0) {
        T.race("CON", "ProxySettings " + propName + ": " + prop);
      }
    }
  }

  /**
   * generate java like ignore hosts string from input
   * exchanges comma by | and deletes spaces ' '
   * 
   * @param source comma ',' separated ignore hosts
   * @return java like string with '|' separator 
   */
  private static String gui2javaSettings(String source) {
    // Commas become '|' first and then every space is removed, e.g. "a.com, b.com" becomes "a.com|
    // b.com" and then "a.com|b.com".
    String newStr = "";
    newStr = replaceAll(source, ",", "|");
    newStr = replaceAll(newStr, " ", "");
    return newStr;
  }

  /**
   * generate gui like ignore hosts string from input
   * 
   * @param source java like string with '|' separator
   * @return comma ',' separated ignore hosts
   */
  private static String java2guiSettings(String source) {
    // Each '|' becomes ", ", e.g. "a.com|b.com" shows as "a.com, b.com"; a null source stays null.
    return replaceAll(source, "|", ", ");
  }

  /**
   * Replaces each literal occurrence of regex with replacement; no regular expression is involved
   * despite the parameter name. A null source gives null, and a null regex returns the source
   * unchanged. Each pass rebuilds the string from the text before and after the match.
   */
  private static String replaceAll(String source, String regex, String replacement) {
    String newString = source;
    
    if (source == null) {
      return null;
    }
    
    if (regex == null) {
      return source;
    }
    
    int idx = 0;
    while (newString.indexOf(regex, idx) >= 0) {
      idx = newString.indexOf(regex);
      String before = newString.substring(0, idx);
      String after = newString.substring(idx+regex.length());
      newString = before+replacement+after;
      idx = before.length() + replacement.length();
    }
    
    return newString;
  }

  //  Listeners
  private class RadioProxyListener implements ActionListener {
    /**
     * Every radio click is first reported to the view listener as user interaction.
     */
    public void actionPerformed(ActionEvent e) {
      getViewListener().propertyChange(
          new PropertyChangeEvent(this, "user_interaction", null, null));

      // ctrl-click copies the system proxy settings into the configuration
      if (((e.getModifiers() & ActionEvent.CTRL_MASK) != 0))
      {
        // A ctrl-click on the manual or PAC radio replaces mConfigProxy with a new URLProxy built
        // from mSysProxy and keeps the previous PAC file. A ctrl-click on the system radio copies
        // nothing.
        if (!mSysRadio.isSelected()) { // system settings are not changeable by user
          String pac = mConfigProxy.getPACFile();
          mConfigProxy = new URLProxy(mSysProxy);
          // keep the previous PAC file
          mConfigProxy.setPACFile(pac);
        }
      }

      // The fields still show the values from before this click, and they stay editable only if the
      // previous mode was manual. When leaving manual mode they are written into mConfigProxy
      // before being replaced. Otherwise they are left untouched.
      if (getProxyModeFromRadios() != 1 && mHttpProxyHost.isEditable()) {
        updateConfigProxy();
      }
      
      // Editability and visibility are switched to the new mode only after the old manual values
      // have been captured above.
      updateState();
      
      // select active system or configured proxy
      URLProxy proxy;
      // The clicked radio decides this, not the stored mode. Clicking system shows mSysProxy and
      // any other radio shows mConfigProxy; for example, a ctrl-click on manual shows the system
      // values that were just copied.
      if (e.getSource() == mSysRadio) {
        proxy = mSysProxy;
      } else {
        proxy = mConfigProxy;
      }
   
      updateProxyFields(proxy);
      if (T.race("CON")) {
        T
            .race("CON",
                "ProxyPanel.getActiveSettings() active PROXY settings : "
                    + proxy);
      }
      
      // Set on every click, including a click on the radio that was already selected, so a later
      // apply always runs.
      mUrlChanged = true;
    }
  }

  private class ProxyFieldListener implements KeyListener {
    /**
     * Only typed keys count; pressed and released events are ignored.
     */
    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Any typed key marks the page as changed. In manual mode, PAC mode and the unselected state,
     * the fields are copied into mConfigProxy. In system mode nothing is copied, because mSysProxy
     * is kept as it was loaded.
     */
    public void keyTyped(KeyEvent e) {
      getViewListener().propertyChange(
          new PropertyChangeEvent(this, "user_interaction", null, null));

      mFieldsChanged = true;
      
      // update entries according to mode
      if (getProxyModeFromRadios() != 0) {
        updateConfigProxy();
      }
    }
  }
  
}
