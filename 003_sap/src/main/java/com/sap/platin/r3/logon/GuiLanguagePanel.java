package com.sap.platin.r3.logon;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiConnectionDialog.GuiConnectionPanelEvent;
import com.sap.platin.base.logon.GuiLogonPanelListenerI;
import com.sap.platin.base.logon.GuiLogonStateListenerI;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.ArrayComboBoxModel;
import com.sap.platin.base.util.GuiLocale;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.base.util.Language;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class make it possibles to choose the used encoding in the logon. This is a panel that
 * can be inserted into a basic connection dialog
 */
public class GuiLanguagePanel extends JPanel implements GuiLogonStateListenerI {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/logon/GuiLanguagePanel.java#3 $";
    /** List with listeners to the panel */
    private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();

    // GUI components
    /** Button for unicode */
    private JCheckBox unicodeCheckBox = new JCheckBox();
    /** Button for automatic codepage */
    private JCheckBox automaticCheckBox = new JCheckBox();
    /** Label for codepage */
    private JLabel codePageLabel = new JLabel();
    /** Label for languages */
    private JLabel languageLabel = new JLabel();
    /** Label for java encoding */
    private JLabel encodingLabel = new JLabel();
    /** Combo box for languages */
    private JComboBox<GuiLocale> languageComboBox = new BasicJComboBox();
    /** Textfield with codepage */
    private JTextField codePageTextField = new JTextField();
    /** Codepage warning field */
    private JTextArea codePageWarning0 = new JTextArea();
    /** Warning for java encoding not existing */
    private JLabel encodingWarning0 = new JLabel();
    /** Textfield with encoding */
    private JTextField encodingTextField = new JTextField();

    /**
     * Flag to indicate if the current codepage is valid.
     */
    private boolean mCodePageValid = true;
    /**
     * Flag to indicate if the current encoding is valid.
     */
    private boolean mEncodingValid = true;

    /** flag to control if event should be send */
    private boolean notifyFlag = true;
    /** Pointer to the connection document this tabbed panel works with */
    private GuiConnectionDocument mConnectionDocument = null;

    public void initComponents() {
        unicodeCheckBox.setText(Language.getLanguageString("gcd2_cdp2", "Unicode"));
        unicodeCheckBox.setActionCommand("unicodeChanged");

        automaticCheckBox.setText(Language.getLanguageString("gcd2_AutomaticCP", "Automatic Codepage"));
        automaticCheckBox.setActionCommand("automaticChanged");

        languageLabel.setText(Language.getLanguageString("gcd2_jLabel9", "Language") + ":");
        languageLabel.setIcon(GuiLogonStateListenerI.VALIDICON);

        languageComboBox.setActionCommand("languageComboBoxChanged");
        languageComboBox.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);

        codePageLabel.setText(Language.getLanguageString("gcd2_jLabel8", "Codepage") + ":");

        codePageTextField.setColumns(6);

        codePageWarning0.setWrapStyleWord(true);
        codePageWarning0.setLineWrap(true);
        codePageWarning0.setOpaque(false);
        codePageWarning0.setEditable(false);
        codePageWarning0.setText(Language.getLanguageString("gcd2_CPWarning0", "Please use the Unicode checkbox instead of a unicode codepage."));
        codePageWarning0.setForeground(Color.red);
        encodingLabel.setText(Language.getLanguageString("gcd2_encodingLabel", "Java encoding") + ":");
        encodingLabel.setIcon(GuiLogonStateListenerI.VALIDICON);

        encodingTextField.setColumns(20);
        encodingWarning0.setText(Language.getLanguageString("gcd2_EncWarning", "Provided Java Encoding unknown."));
        encodingWarning0.setForeground(Color.red);
        encodingWarning0.setVisible(false);
    }

    public GuiLanguagePanel() {
        initComponents();
        setName(Language.getLanguageString("gcd2_tabbedPane1", "Language"));
        setVisible(true);

        setRequestFocusEnabled(false);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(LayoutUtilities.getWindowBorder());

        add(unicodeCheckBox);
        add(Box.createVerticalStrut(6));
        add(automaticCheckBox);


        JPanel manualPanel = new JPanel();
        manualPanel.setOpaque(false);
        add(manualPanel);

        manualPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
        LabelLayout layoutMgr = new LabelLayout(3);
        manualPanel.setLayout(layoutMgr);
        LayoutUtilities.addField(manualPanel, languageLabel, languageComboBox, null);
        LayoutUtilities.addField(manualPanel, codePageLabel, codePageTextField, null);
        LayoutUtilities.addField(manualPanel, encodingLabel, encodingTextField, null);
        LayoutUtilities.addField(manualPanel, null, codePageWarning0, null);
        LayoutUtilities.addField(manualPanel, null, encodingWarning0, null);

        layoutMgr.setConstraint(languageComboBox, "prefW");
        layoutMgr.setConstraint(codePageTextField, "prefW");
        layoutMgr.setConstraint(codePageWarning0, "prefH");
        layoutMgr.setConstraint(encodingTextField, "prefW");
        layoutMgr.setConstraint(encodingWarning0, "prefH");

        GuiLocale[] locales = GuiLocaleInfo.getLocales();
        ArrayComboBoxModel<GuiLocale> languageComboBoxModel = new ArrayComboBoxModel<GuiLocale>(locales);

        languageComboBox.setModel(languageComboBoxModel);

        // Set up listeners
        LogonAction aLogonAction = new LogonAction();
        automaticCheckBox.addActionListener(aLogonAction);
        unicodeCheckBox.addActionListener(aLogonAction);
        languageComboBox.addActionListener(aLogonAction);

        LogonDocument aLogonDocument = new LogonDocument();
        LogonEncoding aLogonEncoding = new LogonEncoding();
        codePageTextField.getDocument().addDocumentListener(aLogonDocument);
        encodingTextField.getDocument().addDocumentListener(aLogonEncoding);
    }

    /**
     * Provide this panel with a string representation of the connection document. 
     */
    public String getData() {
        return null;
    }

    /**
     * Return by what path the manual should look for help file associated with this panel.
     * This is a path relative to the root of the manual.
     */
    public String getManual() {
        return null;
    }

    /**
     *  return an icon to be used for the tabbed panel
     */
    public Icon getTabIcon() {
        return null;
    }

    /**
     * Will be called by the dialog when this component has been associated with a dialog.
     * @param document
    */
    public void init(BasicConnectionDocument document) {
        // The cast assumes the dialog always supplies a GuiConnectionDocument; another
        // BasicConnectionDocument subtype raises ClassCastException.
        mConnectionDocument = (GuiConnectionDocument) document;
    }

    /**
     * Add a logon panel listener
     */
    public void addGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        // A listener already registered is not added twice, so each gets one panelStateChanged
        // call per event.
        if (!mGuiLogonPanelListeners.contains(listener)) {
            mGuiLogonPanelListeners.addElement(listener);
        }
    }

    /**
     * Remove a logon panel listener
     */
    public void removeGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        mGuiLogonPanelListeners.removeElement(listener);
    }

    /**
     * Send event to all registered listeners
     */
    public void notifyGuiLogonPanelListeners(GuiConnectionPanelEvent event) {
        Enumeration<GuiLogonPanelListenerI> en = mGuiLogonPanelListeners.elements();
        while (en.hasMoreElements()) {
            GuiLogonPanelListenerI listener = en.nextElement();
            listener.panelStateChanged(event);
        }
    }

    /**
     *  initialize panel
     */
    public void initComponentsData(BasicConnectionDocument basicDocument, GuiConnectionPanelEvent event) {

        // Suppress events during initialization
        notifyFlag = false;

        GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;
        if (document != null) {
            String codepage = document.getCodepageString();
            String javaEncoding = document.getJavaEncoding();
            GuiLocale guiLocale = null;
            Locale javaLocale = document.getJavaLocale();
            int useUnicode = document.getUseUnicode();
            boolean useAutoCodepage = document.getAutoCodepage();

            // Any non-zero useUnicode counts as Unicode on; the automatic checkbox is then
            // disabled here and checkDependencies below also forces it selected.
            unicodeCheckBox.setSelected(useUnicode == 0 ? false : true);
            automaticCheckBox.setEnabled(useUnicode == 0 ? true : false);

            automaticCheckBox.setSelected(useAutoCodepage);

            // A Java locale with no matching GuiLocale falls back to the default, so guiLocale is
            // never left null before its codepage is read below.
            if (javaLocale != null) {
                guiLocale = GuiLocaleInfo.getLocale(javaLocale);
                if (guiLocale == null) {
                    guiLocale = GuiLocaleInfo.getDefaultLocale();
                }
            } else {
                guiLocale = GuiLocaleInfo.getDefaultLocale();
            }

            languageComboBox.setSelectedItem(guiLocale);

            // A missing or empty stored codepage is replaced with the selected locale's codepage,
            // e.g. whatever number guiLocale.getCodepage() returns, so parseInt below gets a
            // number.
            if ((codepage == null) || (codepage.length() == 0)) {
                codepage = Integer.toString(guiLocale.getCodepage());
            }

            codePageTextField.setText(codepage);

            if (javaEncoding != null) {
                encodingTextField.setText(javaEncoding);
                encodingTextField.setEditable(false);
            } else {
                // Reached only when the document holds no Java encoding; codepage here is either
                // the stored string or the selected locale's number, and a non-numeric stored
                // codepage makes parseInt throw NumberFormatException out of this method.
                String enc = GuiLocaleInfo.getJavaEncoding(Integer.parseInt(codepage));
                if (enc != null) {
                    encodingTextField.setText(enc);
                    encodingTextField.setEditable(false);
                } else {
                    encodingTextField.setText("");
                    encodingTextField.setEditable(true);
                }
            }
        }

        // Called after the fields are filled because in automatic mode it resets language,
        // codepage and encoding to the default locale, overwriting the values just loaded.
        checkDependencies();

        // Reset flag for notifications
        notifyFlag = true;
    }

    /**
     * Update the document according to the current state of the panel
     */
    public void updateState(BasicConnectionDocument basicDocument, GuiConnectionPanelEvent event) {

        GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;
        GuiLocale locale = (GuiLocale) languageComboBox.getSelectedItem();

        // In automatic mode the codepage, encoding and locale typed into the panel are not stored;
        // zero and nulls are written so the document carries no manual values.
        if (automaticCheckBox.isSelected()) {
            document.setCodepage(0);
            document.setJavaEncoding(null);
            document.setJavaLocale(null);
            document.setAutoCodepage(true);
        } else {
            document.setCodepage(codePageTextField.getText());
            document.setJavaEncoding(encodingTextField.getText());
            // locale is the combo's selected item; the constructor fills the combo from
            // GuiLocaleInfo.getLocales(), and if that list is empty and nothing was selected this
            // dereference fails.
            document.setJavaLocale(locale.getLocale());
            document.setAutoCodepage(false);
        }
        // Runs after the automatic/manual branch so that a selected Unicode checkbox overrides it
        // and always leaves the document in automatic codepage mode.
        if (unicodeCheckBox.isSelected()) {
            document.enableUTF8();
            document.setAutoCodepage(true);
        } else {
            document.disableUnicode();
        }

        try {
            // Check that the encoding is supported
            String s = " ";
            s.getBytes(encodingTextField.getText());
            mEncodingValid = true;
            encodingLabel.setIcon(GuiLogonStateListenerI.VALIDICON);
        } catch (java.io.UnsupportedEncodingException exc) {
            mEncodingValid = false;
            encodingLabel.setIcon(GuiLogonStateListenerI.ERRORICON);
        }
        // The warning label follows mEncodingValid, so it only changes when the document is
        // written back, not while the user types into the encoding field.
        encodingWarning0.setVisible(!mEncodingValid);
    }


    /**
     * Returns true if user input to set the codepage are possible
     */
    private boolean codepageInputActive() {
        return !automaticCheckBox.isSelected();
    }

    /**
     * Sets codepage, javalocale, javaencoding to the default values
     */
    private void setDefaultLocale() {
        GuiLocale guiLocale = GuiLocaleInfo.getDefaultLocale();
        setLocale(guiLocale);
    }

    /**
     * Sets codepage, javalocale, javaencoding to the specified values
     */
    private void setLocale(GuiLocale gl) {
        languageComboBox.setSelectedItem(gl);
        // Writing the codepage text triggers setupJavaEncoding through the document listener
        // before the encoding is set explicitly on the next line.
        codePageTextField.setText(Integer.toString(gl.getCodepage()));
        encodingTextField.setText(gl.getEncoding());
        encodingTextField.setEditable(false);
    }

    //------------------------------------------------------------------------
    //------------------- Event handling ----------------------------
    //------------------------------------------------------------------------

    /** Make the dependencies of graphical components to each other work.
     *
     * Do the following setting according to the actual checkbox states of
     * the graphical representation:
     *<ul>
     *<li>Adapt a change of the unicode checkbox</li>
     *<li>Adjust the automatic checkbox</li>
     *<li>Determine if codepage text inputs are active</li>
     *</ul>
     */
    private void checkDependencies() {

        // Unicode implies automatic codepage: the automatic box is checked and locked until
        // Unicode is cleared again.
        if (unicodeCheckBox.isSelected()) {
            automaticCheckBox.setSelected(true);
            automaticCheckBox.setEnabled(false);
        } else {
            automaticCheckBox.setEnabled(true);
        }
        if (codepageInputActive()) {
            codePageTextField.setEditable(true);
            // The encoding field is kept read-only here even in manual mode; setupJavaEncoding
            // makes it editable when the typed codepage has no known Java encoding.
            encodingTextField.setEditable(false);
            languageComboBox.setEnabled(true);
        } else {
            // When manual input is off the visible fields are reset to the default locale;
            // updateState does not store them in that mode.
            setDefaultLocale();
            codePageTextField.setEditable(false);
            encodingTextField.setEditable(false);
            languageComboBox.setEnabled(false);
        }
    }

    /**
     *  Listen to the combo and checkboxes 
     */
    class LogonAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            String actionCommand = event.getActionCommand();
            // Choosing a language overwrites codepage and encoding; setting the codepage text also
            // fires LogonDocument, which re-runs setupJavaEncoding.
            if (actionCommand.equals("languageComboBoxChanged")) {
                GuiLocale locale = (GuiLocale) languageComboBox.getSelectedItem();
                codePageTextField.setText(Integer.toString(locale.getCodepage()));
                encodingTextField.setText(locale.getEncoding());
                encodingTextField.setEditable(false);
            } else if (actionCommand.equals("automaticChanged")) {
                checkDependencies();
            } else if (actionCommand.equals("unicodeChanged")) {
                checkDependencies();
            }

            // The panel event is sent for every action command, including ones not matched above,
            // unless initialization has suppressed notifications.
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(event.getSource(), actionCommand, GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }
    }

    /**
     * Sets up the java encoding information based on the codepage input. If the codepage has
     * a known Java encoding, it is shown in a read-only text field; otherwise the field is
     * cleared and made editable so the user can enter the encoding desired.
     *
     */
    private void setupJavaEncoding() {
        String enc = null;

        // Make various checks for valid data
        mCodePageValid = true;
        
        // Unicode code pages will be wrong
        // --------------------------------- 
        if ("4110".equals(codePageTextField.getText())  
            || "4102".equals(codePageTextField.getText()) 
            || "4103".equals(codePageTextField.getText())){
            codePageWarning0.setVisible(true);
            codePageLabel.setIcon(GuiLogonStateListenerI.ERRORICON);
            mCodePageValid = false;   
        } else {
            codePageWarning0.setVisible(false);
            codePageLabel.setIcon(GuiLogonStateListenerI.VALIDICON);
        }

        /* Read the corresponding java encoding from the GuiLocaleInfo class and insert the result
         * in the java encoding text field
         */
        try {
            // A known codepage number fills the encoding read-only; an unknown number leaves the
            // field empty and editable for manual entry.
            enc = GuiLocaleInfo.getJavaEncoding(Integer.parseInt(codePageTextField.getText()));
            if (enc == null) {
                encodingTextField.setEditable(true);
                encodingTextField.setText("");
            } else {
                encodingTextField.setText(enc);
                encodingTextField.setEditable(false);
            }

        } catch (java.lang.NumberFormatException exc) {
            encodingTextField.setEditable(true);
            encodingTextField.setText("");
            mCodePageValid = false;

        }

        // An empty codepage is already caught by the NumberFormatException branch; this keeps it
        // invalid independently of that.
        if ("".equals(codePageTextField.getText())) {
            mCodePageValid = false;
        }

    }

    /** 
     * Checks the validity of the data on this form.
     */
    public boolean isDataValid() {
        boolean valid = true;
        // Expert mode skips both validity flags, so any codepage and encoding are accepted;
        // mConnectionDocument must have been set through init before this is called.
        if (!mConnectionDocument.isExpert()) {
            valid = (mCodePageValid && mEncodingValid);
        }
        return valid;
    } 

    /**
     * Stuff to do with java encoding
     */
    class LogonEncoding implements DocumentListener {
        public void insertUpdate(DocumentEvent documentevent) {
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(encodingTextField, "insertUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }

        public void removeUpdate(DocumentEvent documentevent) {
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(encodingTextField, "removeUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }

        public void changedUpdate(DocumentEvent documentevent) {
            if (notifyFlag) {
                // changedUpdate reports itself with the "removeUpdate" command, so listeners
                // cannot tell it apart from a removal.
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(encodingTextField, "removeUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }
    }

    /**
     * Used for the codepage
     */
    class LogonDocument implements DocumentListener {
        public void insertUpdate(DocumentEvent documentevent) {
            setupJavaEncoding();
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(codePageTextField, "insertUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }

        public void removeUpdate(DocumentEvent documentevent) {
            setupJavaEncoding();
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(codePageTextField, "removeUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }

        public void changedUpdate(DocumentEvent documentevent) {
            setupJavaEncoding();
            if (notifyFlag) {
                GuiConnectionPanelEvent gcpEvent = new GuiConnectionPanelEvent(codePageTextField, "changedUpdate", GuiLanguagePanel.this);
                notifyGuiLogonPanelListeners(gcpEvent);
            }
        }
    }

} // GuiLanguagePanel
