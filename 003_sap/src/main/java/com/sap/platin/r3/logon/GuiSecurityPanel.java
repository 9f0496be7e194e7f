/*
 * Builds and drives the security tab of a logon dialog: a trust-level combo box, an SNC enable
 * check box, an SNC name field that loading leaves disabled, four quality-of-protection radio
 * buttons and a manual-login check box. initComponentsData copies a connection document into the
 * widgets, and updateState writes the widget state back into a document, so the two form a
 * load/save pair around user edits. A single LogonAction handles every widget's action command,
 * keeps the dependent controls enabled or disabled to match the SNC box, and forwards a panel
 * event to the registered listeners. The notifyFlag field is shared between loading and that
 * handler so that widget changes made while loading are not reported as user edits.
 */
package com.sap.platin.r3.logon;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiConnectionDialog;
import com.sap.platin.base.logon.GuiLogonPanelListenerI;
import com.sap.platin.base.logon.GuiLogonStateListenerI;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Logon sub panel for SNC
 * 
 */
public class GuiSecurityPanel extends javax.swing.JPanel implements GuiLogonStateListenerI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/logon/GuiSecurityPanel.java#2 $";

    /** Renderer used for visualization of trust levels. */ 
    public class TrustLevelRenderer extends DefaultListCellRenderer {
        /**
         * {@inheritDoc}
         */
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The default renderer supplies colours and selection state; DefaultListCellRenderer
            // is itself a JLabel and returns itself, which is why the cast below works and only
            // the text needs replacing.
            Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // Every combo entry is a TrustLevel added in initComponents, so the value is cast
            // directly.
            TrustLevel tLevel = (TrustLevel)value;
            JLabel lab = (JLabel)comp;
            // Shows the level value and its description, e.g. a level with value 2 and description
            // Medium renders as "2: Medium".
            lab.setText(tLevel.getValue() + ": " + tLevel.getDescription());
            
            return comp;
        }
    }

    // The listeners
    private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();    
    private JLabel tcPrefLabel = new JLabel();
    private JLabel trustLevelLabel = new JLabel();
    private BasicJComboBox<TrustLevel> trustLevelComboBox = new BasicJComboBox<TrustLevel>();
    private JLabel sncPrefLabel = new JLabel();
    private JCheckBox sncCheckBox = new JCheckBox();
    private JCheckBox manualLoginCheckBox = new JCheckBox();
    private JLabel nameLabel = new JLabel();
    private JTextField sncTextField = new JTextField();
    private ButtonGroup radioButtonGroup = new ButtonGroup();
    private JRadioButton integrRadioButton = new JRadioButton();
    private JRadioButton authenRadioButton = new JRadioButton();
    private JRadioButton encrRadioButton = new JRadioButton();
    private JRadioButton maxRadioButton = new JRadioButton();
    /**
     * Cleared by initComponentsData while it pushes document values into the widgets; LogonAction
     * forwards events to listeners only while this is true, so loading is not reported as a user
     * change.
     */
    private boolean notifyFlag = true;

    /**
     * Init the components.
     */
    public void initComponents() {

        // TrustLevel
        tcPrefLabel.setText(Language.getLanguageString("gcd2_TCHeading","Trust classification"));
        trustLevelLabel.setText(Language.getLanguageString("gcd2_TCTrustLevelLabel","Trust level"));

        // Fills the combo in the order TrustLevel.getTrustLevels returns; which entry is selected
        // is decided later, in initComponentsData.
        for (TrustLevel level : TrustLevel.getTrustLevels()) {
            trustLevelComboBox.addItem(level);
        }
        // This command selects the trustLevelChanged branch in LogonAction; the command strings
        // set here and below must match the ones compared there, or the event falls through every
        // branch and is never reported.
        trustLevelComboBox.setActionCommand("trustLevelChanged");
        trustLevelComboBox.setRenderer(new TrustLevelRenderer());
        
        // SNC
        sncPrefLabel.setText(Language.getLanguageString("gcd2_jLabel10","Secure Network preferences"));
        sncCheckBox.setOpaque(false);
        sncCheckBox.setText(Language.getLanguageString("gcd2_sncCheckBox","Enable Secure Network Communication"));
        sncCheckBox.setActionCommand("sncCheckBoxChanged");
        nameLabel.setText(Language.getLanguageString("gcd2_jLabel11","SNC name"));
        nameLabel.setIcon(GuiBitmapMgr.getIcon("sapkey"));
        sncTextField.setLocation(new Point(210, 70));
        integrRadioButton.setText(Language.getLanguageString("gcd2_integrRadioButton","Integrity"));
        authenRadioButton.setText(Language.getLanguageString("gcd2_authenRadioButton","Authentification"));
        encrRadioButton.setVisible(true);
        encrRadioButton.setText(Language.getLanguageString("gcd2_encrRadioButton", "Encryption"));
        maxRadioButton.setText(Language.getLanguageString("gcd2_maxRadioButton","Max. available"));
        manualLoginCheckBox.setOpaque(false);
        manualLoginCheckBox.setText(
            Language.getLanguageString("gcd2_manualLoginCheckBox","Use manual login (no SSO)"));
        manualLoginCheckBox.setActionCommand("manualLoginCheckBoxChanged");
        
    }

    public GuiSecurityPanel() {
        // Texts and action commands must be set before the components are grouped, laid out and
        // given their shared listener below.
        initComponents();

        setName(Language.getLanguageString("gcd2_tabbedPane2","Security"));
        setVisible(true);
        setRequestFocusEnabled(false);
        
        // only one of the QOP radio buttons can be checked
        // at a time so add them to a group
        radioButtonGroup.add(authenRadioButton);
        radioButtonGroup.add(integrRadioButton);
        radioButtonGroup.add(encrRadioButton);
        radioButtonGroup.add(maxRadioButton);
    
        // Stacks the sections top to bottom: trust heading and combo, SNC heading, SNC check box,
        // SNC name with QOP buttons, then the manual-login panel.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(LayoutUtilities.getWindowBorder());

        // Trust classification
        add(tcPrefLabel);
        JPanel tcPanel = new JPanel();
        tcPanel.setOpaque(false);
        this.add(tcPanel);
        tcPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
        LabelLayout tcPanelLayout = new LabelLayout(3);
        tcPanel.setLayout(tcPanelLayout);
        LayoutUtilities.addField(tcPanel, trustLevelLabel, trustLevelComboBox, null);        
 
        this.add(Box.createVerticalStrut(6));
        // SNC stuff
        add(sncPrefLabel);
        this.add(Box.createVerticalStrut(6));
        add(sncCheckBox);

        JPanel sncPanel = new JPanel();
        sncPanel.setOpaque(false);
        this.add(sncPanel);
        sncPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
        LabelLayout sncPanelLayout = new LabelLayout(3);
        sncPanel.setLayout(sncPanelLayout);
        LayoutUtilities.addField(sncPanel, nameLabel, sncTextField, null);
        
        LayoutUtilities.addField(sncPanel, null, authenRadioButton, null);
        LayoutUtilities.addField(sncPanel, null, integrRadioButton, null);
        LayoutUtilities.addField(sncPanel, null, encrRadioButton, null);
        LayoutUtilities.addField(sncPanel, null, maxRadioButton, null);
        // The variable is reused for a second panel holding only the manual-login check box, so it
        // sits below the QOP buttons with the same 12-pixel indent.
        sncPanel  = new JPanel();
        sncPanel.setOpaque(false);
        this.add(sncPanel);
        sncPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 0));
        sncPanelLayout = new LabelLayout(3);
        sncPanel.setLayout(sncPanelLayout);
        LayoutUtilities.addField(sncPanel, null, manualLoginCheckBox, null);
        
        add(sncPanel);

        // set action command for user logon radio buttons
        integrRadioButton.setActionCommand("sncQopChanged");
        authenRadioButton.setActionCommand("sncQopChanged");
        encrRadioButton.setActionCommand("sncQopChanged");
        maxRadioButton.setActionCommand("sncQopChanged");

        // register user logon events handler
        LogonAction l = new LogonAction();
        // One handler instance serves all seven sources and tells them apart only by action
        // command, so the commands set earlier must stay distinct per kind of change.
        sncCheckBox.addActionListener(l);
        manualLoginCheckBox.addActionListener(l);  
        integrRadioButton.addActionListener(l);
        authenRadioButton.addActionListener(l);
        encrRadioButton.addActionListener(l);
        maxRadioButton.addActionListener(l);
        trustLevelComboBox.addActionListener(l);  
    }

    /**
     * Does this area only return valid data?
     * @return True if the value is valid
     */
    public boolean isDataValid() {
        // Always reports valid; nothing on this panel is checked.
        return true;
    }

    /**
     * Returns the data that this area is responsible for
     * @return The data
     */
    public String getData() {
        return null;
    }

    /**
     * Returns the manual text for this panel
     * @return The manual
     */
    public String getManual() {
        return null;
    }

    /**
     * Returns the icon used for this area
     * @return The icon, or null
     *
     */
    public Icon getTabIcon() {
        // The key icon is returned only while SNC is checked; otherwise the result is null.
        Icon tabIcon = null;
        if (sncCheckBox.isSelected()) {
            tabIcon = GuiBitmapMgr.getIcon("sapkey");            
        }
        return tabIcon;
      }


        /**
         * Does nothing; widget values come from initComponentsData instead.
         */
        public void init(BasicConnectionDocument document) {
        }

    /**
     * Add a GuiLogonPanelListenerI
     * @param l The listener
     */
    public void addGuiLogonPanelListener(GuiLogonPanelListenerI l) {
        // contains compares with equals, so adding the same listener twice registers it once and
        // it is notified once per event.
        if (!mGuiLogonPanelListeners.contains(l)) {
            mGuiLogonPanelListeners.addElement(l);
        }
    }

    /**
     * Remove a logon panel listener
     * @param l The listener
     */
    public void removeGuiLogonPanelListener(GuiLogonPanelListenerI l) {
        // Removing a listener that was never added leaves the list unchanged.
        mGuiLogonPanelListeners.removeElement(l);
    }

    /**
     * Notify that the panel state has been changed
     * @param gcpEvent The GuiConnectionPanelEvent
     */
    public void notifyGuiLogonPanelListeners(GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent) {
        // Listeners are called in registration order, on the calling thread, all with the same
        // event object.
        Enumeration<GuiLogonPanelListenerI> e = mGuiLogonPanelListeners.elements();
        GuiLogonPanelListenerI l;

        while (e.hasMoreElements()) {
            l = e.nextElement();
            l.panelStateChanged(gcpEvent);
        }
    }

        public void initComponentsData(BasicConnectionDocument _doc,
            GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent) {
        // JComboBox.setSelectedItem fires an action event, so without clearing the flag first,
        // loading would notify listeners of trustLevelChanged as if the user had picked a level.
        notifyFlag = false;
        // Casts to this package's GuiConnectionDocument; a non-null document of another
        // BasicConnectionDocument type throws ClassCastException here, and a null document leaves
        // every widget as it was.
        GuiConnectionDocument doc = (GuiConnectionDocument) _doc;

        if (doc != null) {
            // Select the configured trust level of the system, or the default one
            if (doc.getSystemName() != null && doc.getSystemName().length() > 0) {
                // A system with no configured level gets null here and falls back to the default;
                // a null or empty system name skips the lookup and uses the default directly.
                TrustLevel trustLevel = GuiConfiguration.getTrustLevel(doc.getSystemName());
                if (trustLevel == null) {
                    trustLevel = TrustLevel.getDefaultLevel();
                }
                trustLevelComboBox.setSelectedItem(trustLevel);
            } else {
                trustLevelComboBox.setSelectedItem(TrustLevel.getDefaultLevel());
            }
            // Gray out several settings if doc is invalid
            sncTextField.setEnabled(false);
            // For a valid document the SNC box is usable only if SNC is available, and manual
            // login only if SNC is also switched on; an invalid document disables both and keeps
            // whatever SNC name text the field already held.
            if (doc.isValid()) {
                sncCheckBox.setEnabled(doc.isSncAvailable());
                manualLoginCheckBox.setEnabled(doc.isSncAvailable() && doc.isSncOn());
                sncTextField.setText(doc.getSncName());
            } else{
                sncCheckBox.setEnabled(false);
                manualLoginCheckBox.setEnabled(false);
            }
            // Selection is copied even when the boxes are disabled, so a disabled box can still
            // show a checked state.
            sncCheckBox.setSelected(doc.isSncOn());
            manualLoginCheckBox.setSelected(doc.isManualLogin());
            // Codes map 1 to authentication, 2 to integrity, 3 to encryption and 9 to maximum; any
            // other code, e.g. 0, also selects maximum, so a later updateState writes 9 back
            // instead of 0.
            switch( doc.getSncQop()) {
                case 1 :
                    authenRadioButton.setSelected(true);
                    break;
                case 2 :
                    integrRadioButton.setSelected(true);
                    break;
                case 3 :
                    encrRadioButton.setSelected(true);
                    break;
                case 9 :
                    maxRadioButton.setSelected(true);
                    break;
                default :
                    maxRadioButton.setSelected(true);
                    break;
            }
            // The QOP buttons follow the document's SNC state, matching what LogonAction does when
            // the user toggles the SNC box.
            if (doc.isSncOn()) {
                authenRadioButton.setEnabled(true);
                integrRadioButton.setEnabled(true);
                encrRadioButton.setEnabled(true);
                maxRadioButton.setEnabled(true);
            } else {
                authenRadioButton.setEnabled(false);
                integrRadioButton.setEnabled(false);
                encrRadioButton.setEnabled(false);
                maxRadioButton.setEnabled(false);
            }
        }
        // Restored only after all widgets are set, so later user edits are reported again.
        notifyFlag = true;
    }

    /**
     * Read and update the data associated with the component.
     * @param _doc The connection document.
     * @param _gcpEvent The event which triggered the call.
     */
    public void updateState(BasicConnectionDocument _doc, GuiConnectionDialog.GuiConnectionPanelEvent _gcpEvent) {
        // Mirrors initComponentsData in the other direction, with the same cast; a null document
        // is ignored.
        GuiConnectionDocument doc = (GuiConnectionDocument) _doc;

        if (doc != null) {
            // The name is written back even though loading disables the field, so the document
            // receives whatever text the field currently holds.
            doc.setSncName(sncTextField.getText());
            doc.setSncOn(sncCheckBox.isSelected());
            doc.setManualLogin(manualLoginCheckBox.isSelected());
            // Writes the code of the checked button; if none is checked, the document's previous
            // QOP stays unchanged.
            if( authenRadioButton.isSelected()) {
                doc.setSncQop(1);
            }
            else if( integrRadioButton.isSelected()) {
                doc.setSncQop(2);
            }
            else if(encrRadioButton.isSelected()) {
                doc.setSncQop(3);
            }
            else if(maxRadioButton.isSelected()) {
                doc.setSncQop(9);
            }
            // The selected item is cast directly because the combo holds only TrustLevel entries.
            doc.setTrustLevel((TrustLevel) trustLevelComboBox.getSelectedItem());
        }
    }

    // Inner event handler class
    class LogonAction implements ActionListener {
        /**
         * Every branch reports to listeners only when notifyFlag is set; only the SNC box branch
         * also changes other widgets.
         */
        public void actionPerformed(ActionEvent e) {
            String cmdString = e.getActionCommand();
            // Create the event to fire
            GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent = new GuiConnectionDialog.GuiConnectionPanelEvent(e
                .getSource(), cmdString, GuiSecurityPanel.this);

            // An event with an unrecognised command still builds gcpEvent above but matches no
            // branch and is not reported.
            if (cmdString.equals("sncQopChanged")) {
                if (notifyFlag) {
                    notifyGuiLogonPanelListeners(gcpEvent);
                }
            } else if (cmdString.equals("sncCheckBoxChanged")) {
                // Runs regardless of notifyFlag so the dependent controls always match the box;
                // unlike loading, manual login here depends only on the box, not on SNC
                // availability.
                authenRadioButton.setEnabled(sncCheckBox.isSelected());
                integrRadioButton.setEnabled(sncCheckBox.isSelected());
                encrRadioButton.setEnabled(sncCheckBox.isSelected());
                maxRadioButton.setEnabled(sncCheckBox.isSelected());
                manualLoginCheckBox.setEnabled(sncCheckBox.isSelected());
                if (notifyFlag) {
                    notifyGuiLogonPanelListeners(gcpEvent);
                }
            } else if (cmdString.equals("manualLoginCheckBoxChanged")) {
                if (notifyFlag) {
                    notifyGuiLogonPanelListeners(gcpEvent);
                }
                } else if (cmdString.equals("trustLevelChanged")) {
                    if (notifyFlag) {
                        notifyGuiLogonPanelListeners(gcpEvent);
                    }
            }
        }
    }
}
