/*
 * Shows a connection document as one editable text string in expert mode, parses that string back
 * into the document, and lists which parameter names in it are not known. initComponentsData and
 * updateState move data between the BasicConnectionDocument and the text area. While the document
 * is in expert mode the text is parsed into the document; otherwise the text is rebuilt from the
 * document. Ticking the checkbox is forwarded as a GuiConnectionPanelEvent to registered listeners
 * unless notifyFlag is cleared. Text edits refresh the read-only parameter report through the
 * DocumentListener methods, which are attached to the text area in addGuiLogonPanelListener.
 */
package com.sap.platin.base.logon;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.logon.GuiConnectionDialog.GuiConnectionPanelEvent;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Logonpanel for advanced connections.
 *
 */
public class GuiAdvancedPanel extends JPanel implements GuiLogonStateListenerI, DocumentListener {

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/logon/GuiAdvancedPanel.java#6 $";

    /** List of all panel listeners */
    private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();

    // Gui components
    private JLabel advancedLabel = new JLabel();
    // checkbox changes the view to Advanced and back
    private JCheckBox advancedCheckBox = new javax.swing.JCheckBox();
    /**
     * Holds the editable connection string; advancedScrollPane2 holds the read-only parameter
     * report.
     */
    private JScrollPane advancedScrollPane = new javax.swing.JScrollPane();
    private JScrollPane advancedScrollPane2 = new javax.swing.JScrollPane();
    private JTextArea hostSpecTextField = new BasicJTextArea();
    private JTextArea parsedValue = new javax.swing.JTextArea();
    /**
     * While false, LogonAction skips forwarding checkbox actions; initComponentsData clears it for
     * the span of its updates.
     */
    private boolean notifyFlag = true; // prevent notify in initComp

    /** List of known Parameter Names **/
    List<String> parList = Arrays.asList("enc","prot","sncon","sncname","sncqop",
                                            "manualLogin","cpg","dcpg","unc","jenc","jloc","wan","clnt","user",
                                        "lang","tran","rfcid","sso2","wp","systemName");

    /** Sets up and localizes the gui components */
    public void initComponents() {
        // static localization
        advancedLabel.setText(Language.getLanguageString("gcd2_jLabel16", "Expert settings") +":");
        advancedCheckBox.setOpaque(false);
        advancedCheckBox.setText(Language.getLanguageString("gcd2_advancedCheckBox", "Expert Mode"));
        // Horizontal scrolling is off, and line wrap on the text area breaks long connection
        // strings onto further rows.
        advancedScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        advancedScrollPane.getViewport().add(hostSpecTextField);
        advancedScrollPane2.getViewport().add(parsedValue);
        advancedScrollPane2.setOpaque(false);

        hostSpecTextField.setVisible(true);
        hostSpecTextField.setLineWrap(true);
        hostSpecTextField.setRows(5);

        parsedValue.setVisible(true);
        // The report pane starts hidden and is shown only for R3 connections in expert mode.
        advancedScrollPane2.setVisible(false);
        parsedValue.setLineWrap(true);
        parsedValue.setRows(5);
        // Report text is written only by getParsedInfo callers, never typed by the user.
        parsedValue.setEditable(false);

    }

    /**
     * Creates new form GuiAdvancedPanel
     */
    public GuiAdvancedPanel() {
        // init gui components
        initComponents();

        LayoutManager layoutMgr;

        setName(Language.getLanguageString("gcd2_tabbedPane4", "Advanced"));
        // Basic panel properties
        setVisible(true);
        setBorder(LayoutUtilities.getWindowBorder());

        // It needs a layoutManager to layout the components
        layoutMgr = new LabelLayout(3);
        setLayout(layoutMgr);

        // Each addField call adds one row; the later rows pass null labels so the text panes sit
        // under the checkbox row.
        LayoutUtilities.addField(this, advancedLabel, advancedCheckBox, null);
        LayoutUtilities.addField(this, null, advancedScrollPane, null);
        LayoutUtilities.addField(this, null, advancedScrollPane2, null);

        // dynamically let multiline textbox grow/shrink
        ((LabelLayout)layoutMgr).setConstraint(advancedScrollPane, "rowH");
        ((LabelLayout)layoutMgr).setConstraint(advancedScrollPane2, "rowH");

        //Instantiate Listeners:
        LogonAction logonAction = new LogonAction();

        // LogonAction reacts only to this command string, so it must match the one compared there.
        advancedCheckBox.setActionCommand("advancedCheckBoxChanged");
        advancedCheckBox.addActionListener(logonAction);

    }

    /**
     * Initialize panel
     */
    public void init(BasicConnectionDocument doc) {
    }

    // Own Methods
    // ***************************************************************************************
    /**
     * Add Listener
     */
    public void addGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        // Duplicate registrations are ignored.
        if (!mGuiLogonPanelListeners.contains(listener))
            mGuiLogonPanelListeners.addElement(listener);
        // Registering this panel as document listener makes every edit recompute the parameter
        // report.
        hostSpecTextField.getDocument().addDocumentListener(this);
    }

    /**
     * Remove Listener
     */
    public void removeGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        mGuiLogonPanelListeners.removeElement(listener);
        hostSpecTextField.getDocument().addDocumentListener(this);
    }
    /**
     * Notify all logon panel listeners that the state changed
     */
    public void notifyGuiLogonPanelListeners(GuiConnectionPanelEvent event) {
        Enumeration<GuiLogonPanelListenerI> en = mGuiLogonPanelListeners.elements();
        // Call each listener.
        while (en.hasMoreElements()) {
            GuiLogonPanelListenerI listener = en.nextElement();
            listener.panelStateChanged(event);
        }
    }

    /**
     * returns the parsed Address Infos
     * @return Infotext to display
     */
    private String getParsedInfo() {
        // Nothing entered, or only "conn=", gives an empty report.
        String retVal = "";
        String enteredData = getData();
        if ( enteredData.length() <= 0 || "conn=".equals(enteredData) )
            return retVal;

        // For "conn=/H/h/S/3200&clnt=100&foo=1" the parts are the address, "clnt=100" and "foo=1";
        // the first part is never checked, "clnt" is in parList and "foo" is collected as ignored.
        String[] params = enteredData.split("&");

        // A string with no '&' has only the address part and yields an empty report.
        if (params.length > 1) {
            ArrayList<String> skipped = new ArrayList<String>();
            for (int i=1; i < params.length; i++ ) {
                String p = params[i];
                int idx = p.indexOf('=');
                // A part with no '=' is compared whole; one starting with '=' (idx 0) is also kept
                // whole, so "=x" is reported as ignored.
                if  (idx > 0) {
                    p = p.substring(0,idx);
                }
                // The lookup is case-sensitive, so "Clnt" is reported as ignored.
                if (!parList.contains(p)) {
                    skipped.add(p);
                }
            }
            if (skipped.size() > 0)
                retVal = "Ignored Parameter Names:\n" + T.join(", ", skipped);
            else
                retVal = "All Parameters valid.";
        }

        return retVal;
    }

    /* *****************************************************************
     * Methods of the logonStateListenerI interface
     * ******************************************************************
     */

    /**
     * returns true if the dialog is in a valid state
     * @return true if all data in the dialog is valid
     */
    public boolean isDataValid() {
        // No check is done here; this panel always reports valid data.
        return true;
    }

    /**
     * returns the actual Dialog Data
     * @return dialog data as string
     */
    public String getData() {
                // Returns the text exactly as typed, without trimming.
                return hostSpecTextField.getText();
    }

    /**
     * returns the path of the manual
     * @return jh path
     */
    public String getManual() {
        return "redirects/systemadvanced.html";
    }

    /**
     * returns an icon to show in the panel
     * @return icon
     */
    public Icon getTabIcon() {
        // no icon
        return null;
    }

    public void initComponentsData(BasicConnectionDocument cDoc, GuiConnectionPanelEvent event) {
        // Cleared so that updating the checkbox here does not send panel events; restored at the
        // end.
        notifyFlag = false; // prevent notify in update
        if (cDoc != null) {
            hostSpecTextField.setText(getAdvancedConnectionData(cDoc));
            // The string is editable only when the document is in expert mode.
            hostSpecTextField.setEnabled(cDoc.isExpert());
            this.advancedCheckBox.setSelected(cDoc.isExpert());
            this.advancedScrollPane2.setVisible(cDoc.getConType()==GuiProtocolFactory.ConnectionType.R3 && advancedCheckBox.isSelected());
        }
        notifyFlag = true;
    }

    /**
     * Update this panel.
     * @param cDoc the connectionDocument
     * @param event the changeEvent
     */
    public void updateState(BasicConnectionDocument cDoc, GuiConnectionPanelEvent event) {
        if (cDoc == null) {
            return;
        }
        // In expert mode the typed text is the source and is parsed into the document; otherwise
        // the document is the source and the text is regenerated from it.
        if (cDoc.isExpert()) {
            realizeConnectionData(cDoc, hostSpecTextField.getText());
            parsedValue.setText(getParsedInfo());
        }
        else {
            hostSpecTextField.setText(getAdvancedConnectionData(cDoc));
        }

        // Same visibility rule as initComponentsData: R3 connection and expert checkbox ticked.
        advancedScrollPane2.setVisible(cDoc.getConType()==GuiProtocolFactory.ConnectionType.R3 && this.advancedCheckBox.isSelected());

        // The checkbox state is written after the branch above, so that branch used the previous
        // expert state; ticking the box first refreshes the text from the document, then enables
        // editing.
        cDoc.setExpert(advancedCheckBox.isSelected());
        hostSpecTextField.setEnabled(cDoc.isExpert());
    }

    private void realizeConnectionData(BasicConnectionDocument cDoc, String cData) {
        try {
            // Parse errors are caught and passed to T.raceError, so updateState still finishes its
            // visibility and expert updates.
            cDoc.parse(cData, cDoc.getName());
        } catch (Exception e) {
            T.raceError("Error parsing connection data", e);
        }
    }

    /**
     * Creates a string which contains an expert connection string.This string represents
     * the internal connection parameters.
     * @return The expert connection string
     */
    private String getAdvancedConnectionData(BasicConnectionDocument cDoc) {
        if (cDoc == null) {
            return ""; // avoid NPE
        }
        // Passes false to serialize; the flag's meaning is defined by BasicConnectionDocument.
        String cData = cDoc.serialize(false);
        // Removes "&expert=true" or "&expert=false" so the checkbox alone carries that setting;
        // the pattern needs the leading '&'.
        String cDocString = cData.replaceAll("&expert=(true|false)", "");
        return cDocString;
    }



    /* *****************************************************************
     * Inner classes
     * ******************************************************************
     */

    /**
     * Handles actionEvents of the expert mode checkbox
     */
    class LogonAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            String actionCommand = event.getActionCommand();
            // Only the expert checkbox command is handled; other commands are ignored.
            if (actionCommand.equals("advancedCheckBoxChanged")) {
                if (notifyFlag) {
                    GuiConnectionPanelEvent e;
                    // The checkbox is the event source, and the panel passes itself so listeners
                    // know which panel changed.
                    e = new GuiConnectionPanelEvent(event.getSource(), actionCommand, GuiAdvancedPanel.this);
                    notifyGuiLogonPanelListeners(e);
                }
            }
        }
    }

    /* *****************************************************************
     * DocumentListener Methods
     * ******************************************************************
     */

    public void insertUpdate(DocumentEvent e) {
        // Insertions, removals and attribute changes all recompute the full report from the
        // current text.
        parsedValue.setText(getParsedInfo());
    }
    public void removeUpdate(DocumentEvent e) {
        parsedValue.setText(getParsedInfo());
    }
    public void changedUpdate(DocumentEvent e) {
        parsedValue.setText(getParsedInfo());
    }

}
