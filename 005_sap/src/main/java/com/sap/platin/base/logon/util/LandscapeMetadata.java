/*
 * Shows a dialog for viewing and editing the header data of one landscape configuration and
 * writing changes back to its Landscape object. The constructor builds the components, lays them
 * out and fills them from the landscape, in that order; the caller then shows the window. Buttons
 * and key strokes send action commands to one shared Handler, which either edits the include list
 * model, cancels or saves. Saving copies the changed origin, status parameters and includes back
 * and renumbers the includes. It persists the landscape only when something changed, then tells
 * registered LSMetaListener objects whether a save or a cancel happened and closes the dialog.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** 
 * Handle all data from the landscape file.
 * 
 */
public class LandscapeMetadata {

    /**
     * The landscape being shown; setupFromLandscape reads it to fill the form and saveData writes
     * edits back into it.
     */
    private Landscape mLand;
    private MetaDialog mFrame;
    private BasicJTextField mGenarator;
    private BasicJTextField mVersion;
    private BasicJTextField mUpdated;
    private BasicJTextField mOrigin;
    /**
     * The two status URL fields stay editable, while the generator, version, updated and origin
     * fields are made read-only in initComponents.
     */
    private BasicJTextField mStatus;
    private BasicJTextField mStatusSingle;
    /**
     * Working copy of the includes; adding, editing or removing rows here touches the landscape
     * only when saveData runs.
     */
    private BasicJList<MetaInclude> mLSIncludes;
    private BasicJButton mLSIncludesAdd;
    private BasicJButton mLSIncludesRem;
    private BasicJButton mLSIncludesEdit;
    /**
     * One listener shared by every button, the cancel key binding and the include list selection.
     */
    private Handler mHandler;
    /**
     * Action commands that Handler dispatches on; the save and cancel values equal
     * LSMetaListener.kComSave and kComCancel, which listeners see in dataChanged.
     */
    private static final String kCom_cancel = "cancel";
    private static final String kCom_save   = "save";
    private static final String kCom_incadd  = "incadd";
    private static final String kCom_increm = "increm";
    private static final String kCom_incedit = "incedit";
    
    /**
     * Open a window for the landscape file contents. The owner (parent)
     * is the given <code>Window</code> the landscape file data are
     * the <code>Landscape</code> object.
     * 
     * @param w The owner <code>Window</code>.
     * @param land The landscape file as <code>Landscape</code> file.
     */
    public LandscapeMetadata(Window w, Landscape land) {
        mLand = land;
        // Order matters: initComponents creates the fields and Handler that initLayout places and
        // wires, and setupFromLandscape calls updateEnableState, which needs the include buttons
        // that initLayout creates.
        initComponents(w);
        initLayout();
        setupFromLandscape();
        // Sizes the dialog to the filled form; the list width comes from the prototype cell set in
        // initComponents.
        mFrame.pack();
    }
    
    public void showWindow() {
        mFrame.setVisible(true);
    }
    
    /**
     * Builds the content: a Cancel/Save bar at the bottom and, in the center, a two-column form of
     * label and value rows followed by the include list and its Add, Edit and Remove buttons.
     */
    private void initLayout() {
        // Button bar
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(LayoutUtilities.getWindowBorder());
        mFrame.add(panel);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(buttonPanel, BorderLayout.SOUTH);
        JButton but = new JButton(Language.getLanguageString("gcd_cancelButton", "Cancel"));
        // The buttons only carry an action command; Handler decides what each command does.
        but.addActionListener(mHandler);
        but.setActionCommand(kCom_cancel);
        buttonPanel.add(but);
        but = new JButton(Language.getLanguageString("gcd_saveButton", "Save"));
        but.addActionListener(mHandler);
        but.setActionCommand(kCom_save);
        buttonPanel.add(but);
        
        // Form
        LabelLayout lay = new LabelLayout();
        JPanel dataPanel = new JPanel(lay);
        panel.add(dataPanel, BorderLayout.CENTER);
        // table info
        LayoutUtilities.addField(dataPanel, 
                new JLabel(Language.getLanguageString("glf_attribute", "Attribute")), 
                new JLabel(Language.getLanguageString("glf_value", "Value")), null);
        
        // attributes
        LayoutUtilities.addField(dataPanel, new JLabel("generator"), mGenarator, null);
        LayoutUtilities.addField(dataPanel, new JLabel("version"),   mVersion, null);
        LayoutUtilities.addField(dataPanel, new JLabel("updated"),   mUpdated, null);
        LayoutUtilities.addField(dataPanel, new JLabel("origin"),    mOrigin, null);
        LayoutUtilities.addFieldSeparator(dataPanel);
        LayoutUtilities.addField(dataPanel, new JLabel("SystemStatusURL"),    mStatus, null);
        LayoutUtilities.addField(dataPanel, new JLabel("SingleSystemStatusURL"), mStatusSingle, null);
        
        // Include panel
        LayoutUtilities.addFieldSeparator(dataPanel);
        String incLoadedStr = Language.getLanguageString("pref_loadedLSconfig", "Loaded SAP UI Landscape Configuration");
        LayoutUtilities.addField(dataPanel, 
                new JLabel("Includes"), 
                new JLabel(incLoadedStr), null);

        JScrollPane sp = new JScrollPane(mLSIncludes);
        LayoutUtilities.addField(dataPanel, null, sp, null);
        lay.setConstraint(sp, "rowH");
         
        JPanel  inButt = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // The include buttons are kept in fields because updateEnableState enables Edit and Remove
        // only while a row is selected.
        mLSIncludesAdd = new BasicJButton(Language.getLanguageString("scr_AddDotsButton", "Add ..."));
        mLSIncludesAdd.setActionCommand(kCom_incadd);
        mLSIncludesAdd.addActionListener(mHandler);
        inButt.add(mLSIncludesAdd);
        mLSIncludesEdit = new BasicJButton(Language.getLanguageString("glf_editButton", "Edit"));
        mLSIncludesEdit.setActionCommand(kCom_incedit);
        mLSIncludesEdit.addActionListener(mHandler);
        inButt.add(mLSIncludesEdit);
        mLSIncludesRem = new BasicJButton(Language.getLanguageString("scr_RemoveButton", "Remove"));
        mLSIncludesRem.setActionCommand(kCom_increm);
        mLSIncludesRem.addActionListener(mHandler);
        inButt.add(mLSIncludesRem);
        LayoutUtilities.addField(dataPanel, null, inButt, null);
    }
    
    /**
     * Creates the dialog, the Handler and every form component; the Handler is made first because
     * the list selection listener below registers it.
     */
    private void initComponents(Window w) {
        mHandler = new Handler();

        mFrame = new MetaDialog(w);
        File cfgFile = null;
        String title = mLand.getConfigFile().toString();
        // The file-name title and document icon apply only on macOS without a decorated look and
        // feel, and only for a file URI; otherwise the title is the full URI string.
        boolean useImage = SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX
                && !GuiLogonLS.isDefaultLookAndFeelDecorated();
        
        // on Mac the title should be shortend to just the file name
        if (useImage && mLand.getConfigFile() != null &&
                "file".equals(mLand.getConfigFile().getScheme())) {
            cfgFile = new File(mLand.getConfigFile());

            title = cfgFile.getName();

            // to display the file icon for the window set 
            // "Window.documentFile" property
            mFrame.getRootPane().putClientProperty("Window.documentFile", cfgFile);
        }
        
        mFrame.setTitle(title);
        mFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        initUI();
        // The four header fields are display-only; only the two status URL fields and the include
        // list can be edited.
        mGenarator = new BasicJTextField();
        mGenarator.setEditable(false);
        mVersion = new BasicJTextField();
        mVersion.setEditable(false);
        mUpdated = new BasicJTextField();
        mUpdated.setEditable(false);
        mOrigin  = new BasicJTextField();
        mOrigin.setEditable(false);
        mStatus = new BasicJTextField();
        mStatusSingle = new BasicJTextField();
        DefaultListModel<MetaInclude> model = new DefaultListModel<MetaInclude>();
        mLSIncludes = new BasicJList<MetaInclude>(model);
        mLSIncludes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The prototype value lets the list derive its cell size from this one sample entry
        // instead of measuring every row.
        MetaInclude mi = new MetaInclude("http://acme.config.example:1080/config/SAPUILandscapeIT.xml");
        mLSIncludes.setPrototypeCellValue(mi);
        mLSIncludes.setCellRenderer(new IncludeRenderer());
        // Keeps the Edit and Remove buttons in step with the list selection.
        mLSIncludes.getSelectionModel().addListSelectionListener(mHandler);
    }
    
    /**
     * Binds Ctrl+W, or Meta+W when getOperatingSystem returns 1, and Escape to the cancel command
     * while focus is anywhere inside the dialog.
     */
    private void initUI() {
        // key handling
        int menuKey = KeyEvent.CTRL_DOWN_MASK;
        if (SystemInfo.getOperatingSystem() == 1) {
            menuKey = KeyEvent.META_DOWN_MASK;
        }
        InputMap im = mFrame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = mFrame.getRootPane().getActionMap();
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, menuKey), kCom_cancel);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), kCom_cancel);
        // LocalAction re-posts the command through fireActionEvent, so Handler runs on a later
        // event-queue pass rather than inside the key dispatch.
        am.put(kCom_cancel, new LocalAction(kCom_cancel));
    }
    
    /**
     * Copies the landscape's values into the form and rebuilds the include list, one MetaInclude
     * per LandscapeInclude in the landscape's order.
     */
    public void setupFromLandscape() {
        mGenarator.setText(mLand.getGenerator());
        mVersion.setText(mLand.getVersion());
        // Without an update value the field is left as it is.
        if (mLand.getUpdated()!= null) {
            mUpdated.setText(mLand.getUpdated().toString());
        }
        mOrigin.setText(mLand.getOrigin());
        mStatus.setText(mLand.getParam("SystemStatusURL"));
        mStatusSingle.setText(mLand.getParam("SingleSystemStatusURL"));
        
        DefaultListModel<MetaInclude> model = (DefaultListModel<MetaInclude>) mLSIncludes.getModel();
        // Clearing first keeps repeated calls from duplicating rows.
        model.clear();
        for (int i = 0; i < mLand.getIncludes().size(); i++) {
            LandscapeInclude lsInc = mLand.getIncludes().get(i); 
            model.add(i, new MetaInclude(lsInc));
        }
        // After the clear no row is selected, so Edit and Remove start disabled.
        mHandler.updateEnableState(mLSIncludes.getSelectedIndex());
    }
    
    /**
     * Listeners get a save command when saveData changed and wrote the landscape, a cancel command
     * when nothing changed, and then the dialog closes. If saving throws, an error naming the
     * config file is shown and the dialog stays open with the user's edits.
     */
    private void saveDataAction() {
        try {
            boolean reload = saveData();
            if (reload) {
                // Reload data
                fireDataChanged(new ActionEvent(this, ActionEvent.ACTION_FIRST, kCom_save));
            } else {
                fireDataChanged(new ActionEvent(this, ActionEvent.ACTION_FIRST, kCom_cancel));
            }
            closeWindow();
        } catch (Exception e) {
            String title   = Language.getLanguageString("err_Fatal", "Fatal error");
            String msg     = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
            Notify.error(title, mFrame, msg + "\n<" + mLand.getConfigFile() + ">", null, e);
        }
    }
    
    /**
     * Returns true if any value was changed; persistDOM is called only in that case, so an
     * unchanged form writes nothing.
     */
    private boolean saveData() {
        boolean ret = false;
        if (!mOrigin.getText().equals(mLand.getOrigin())) {
            mLand.setOrigin(mOrigin.getText());
            ret = true;
        }
        // Separate ifs make sure every parameter is written even after an earlier step already set
        // ret.
        if (setParam("SystemStatusURL", mStatus.getText())) {
            ret = true;
        }
        if (setParam("SingleSystemStatusURL", mStatusSingle.getText())) {
            ret = true;
        }
        
            
        DefaultListModel<MetaInclude> model = (DefaultListModel<MetaInclude>) mLSIncludes.getModel();
        
        // Includes are rewritten when rows were added or removed, so the size differs, or when any
        // row is dirty; a dirty row first gets its edited URL copied into its LandscapeInclude.
        boolean saveInc = model.size() != mLand.getIncludes().size();
        for (int i = 0; i < model.size(); i++) {
            MetaInclude metaInc = model.get(i);
            if (metaInc.isDirty()) {
                metaInc.getInclude().setURL(metaInc.getURL());
                saveInc = true;
            }
        }
        if (saveInc) {
            // Clear all 
            mLand.removeAllIncludes();
            // Sort include index
            ArrayList<MetaInclude> arrMI = new ArrayList<MetaInclude>();
            for (int i = 0; i < model.size(); i++) {
                MetaInclude mi = model.get(i);
                // MetaInclude does not override equals, so this only skips the same object
                // appearing twice in the model.
                if (!arrMI.contains(mi)) {
                    int incIdx = arrMI.size();
                    // Search highest index, where the current index is smaller
                    for (int j = 0; j < arrMI.size(); j++) {
                        // A row with a negative index never moves forward, and no row is placed
                        // before an entry with index -1.
                        if (mi.getIndex() >= 0 && mi.getIndex() < arrMI.get(j).getIndex()) {
                            incIdx = j;
                            break;
                        }
                    }
                    arrMI.add(incIdx, mi);
                }
            }
            
            // Renumber the includes
            for (int j = 0; j < arrMI.size(); j++) {
                // Writes the new position into both the row and its LandscapeInclude so the two
                // indexes agree.
                arrMI.get(j).setIndex(j);
                arrMI.get(j).getInclude().setIndex(j);
            }
            // Save
            for (int j = 0; j < arrMI.size(); j++) {
                // Includes are re-added in sorted order at consecutive positions.
                mLand.add(j, arrMI.get(j).getInclude());
            }
            ret = true;
        }

        if (ret) {
            mLand.persistDOM();
        }
        return ret;
    }
    
    /**
     * The <code>ActionEvent</code> is handled later in the event dispatching thread. The
     * <code>ActionListener</code> here is the <code>Handler</code> class.
     * @param event the event to handle
     */
    public void fireActionEvent(final ActionEvent event) {
        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                // The event is passed on unchanged; its action command selects the Handler branch.
                mHandler.actionPerformed(event);
            }
        });
    }

    /**
     * Set the parameter for a landscape file. If the <code>text</code>
     * is empty the parameter is removed from the <code>Landscape</code> file. 
     * 
     * @param key the parameter name
     * @param text the new parameter value
     * @return &quot;true&quot; if the <code>Landscape</code> file was updated.
     */
    private boolean setParam(String key, String text) {
        boolean ret = false;
        // A missing parameter counts as empty. So a null parameter with text "" returns false,
        // stored "x" with text "x" returns false, and any other difference writes or removes the
        // value and returns true.
        String paramStr = mLand.getParam(key);
        if (paramStr == null) {
            paramStr = "";
        }
        if (!text.equals(paramStr)) {
            if (text.length() == 0) {
                // Removing through getConfig() means an empty field deletes the key instead of
                // storing an empty value.
                mLand.getConfig().remove(key);
            } else {
                mLand.setParam(key, text);
            }
            ret = true;
        }
        return ret;
    }
    
    /**
     * Close the metadata editing window.
     * 
     */
    public void closeWindow() {
        // Hides and disposes directly, without the isDisplayable check that MetaDialog.closeWindow
        // makes.
        mFrame.setVisible(false);
        mFrame.dispose();
    }

    /**
     * Used <code>Handler</code> for the <code>ActionListener</code>.
     * To call method in the EDT use method <code>fireActionEvent</code>.
     */
    ///////////////////////////////////////////////////////////////////////////////////
    // Inner classes
    class Handler implements ActionListener, ListSelectionListener {
        
        /**
         * Dispatches on the action command; an unknown command is ignored.
         */
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            if (command.equals(kCom_cancel)) {
                // Cancel writes nothing; listeners are told before the dialog closes.
                fireDataChanged(new ActionEvent(this, ActionEvent.ACTION_FIRST, kCom_cancel));
                closeWindow();
            } else if (command.equals(kCom_save)) {
                saveDataAction();
            } else if (command.equals(kCom_increm)) {
                int idx = mLSIncludes.getSelectedIndex();
                if (idx >= 0) {
                    DefaultListModel<MetaInclude> model = (DefaultListModel<MetaInclude>)mLSIncludes.getModel();
                    // Only the list model changes; the landscape is updated on save.
                    model.remove(idx);
                    // Reselecting idx selects the row that moved into the gap. When the last row
                    // was removed, idx is past the end, JList ignores it and nothing stays
                    // selected.
                    mLSIncludes.setSelectedIndex(idx);
                }
            } else if (command.equals(kCom_incedit)) {
                int idx = mLSIncludes.getSelectedIndex();
                if (idx >= 0) {
                    DefaultListModel<MetaInclude> model = (DefaultListModel<MetaInclude>)mLSIncludes.getModel();
                    MetaInclude inc = model.get(idx);
                    String res = BasicJOptionPane.showInputDialog(
                            mFrame,
                            Language.getLanguageString("pref_loadedLSconfig", "Loaded SAP UI Landscape Configuration"),
                            inc.getURL());
                    // A cancelled input dialog returns null and leaves the row unchanged;
                    // otherwise the text is kept as typed, without going through
                    // LandscapeUtil.makeURI.
                    if (res != null) {
                        inc.setURL(res);
                        // Setting the same object again makes the model fire a change so the row
                        // repaints.
                        model.setElementAt(inc, idx);
                    }
                    mLSIncludes.setSelectedIndex(idx);
                }
            } else if (command.equals(kCom_incadd)) {
                int idx = mLSIncludes.getSelectedIndex();
                DefaultListModel<MetaInclude> model = (DefaultListModel<MetaInclude>)mLSIncludes.getModel();
                // New entries go right after the selected row, or at the end when nothing is
                // selected; for example a selection of 2 inserts at 3.
                if (idx < 0) {
                    idx = model.size();
                } else {
                    idx = idx + 1;
                }
                String res = BasicJOptionPane.showInputDialog(
                        mFrame,
                        Language.getLanguageString("pref_loadedLSconfig", "Loaded SAP UI Landscape Configuration"),
                        "");
                // Cancelled or empty input does nothing. Input that makeURI cannot turn into a
                // URI, or whose normalized URL matches an existing row, only plays the error
                // sound.
                if (res != null && res.length() > 0) {
                    URI uri = LandscapeUtil.makeURI(res);
                    if (uri != null) {
                        res = uri.toString();
                        int searchIdx = -1;
                        for (int i = 0; i < model.size(); i++) {
                            if (res.equals(model.get(i).getURL())) {
                                searchIdx = i;
                            }
                        }
                        if (searchIdx < 0) {
                            MetaInclude inc = new MetaInclude(res);
                            model.add(idx, inc);
                            mLSIncludes.setSelectedIndex(idx);
                      } else {
                          GuiUtilities.playErrorSound(null);
                      }
                    } else {
                        GuiUtilities.playErrorSound(null);
                    }
                }
            }
        }

        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events fired while the selection is still changing.
            if (e.getValueIsAdjusting()) return;
            int idx = mLSIncludes.getSelectedIndex();
            updateEnableState(idx);
        }
        
        /**
         * Edit and Remove need a selected row; Add stays enabled at all times.
         */
        public void updateEnableState(int idx) {
            mLSIncludesRem.setEnabled(idx >= 0);
            mLSIncludesEdit.setEnabled(idx >= 0);
        }
    }

    /**
     * Local action, which must be used in the <code>ActionMap</code>.
     *
     */
    class LocalAction extends AbstractAction {
        
        /**
         * Command sent to Handler when the bound key is pressed.
         */
        String mCmd;
        
        LocalAction(String cmd) {
            mCmd = cmd;
        }
        
        public void actionPerformed(ActionEvent e) {
            // Keeps the key event's source but replaces its command with mCmd, then queues it for
            // Handler.
            ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, mCmd);
            fireActionEvent(actionEvent);
        }
    }

    /**
     * This is the Sub-Class for the <code>JDialog</code>.
     *
     */
    static class MetaDialog extends JDialog {
        MetaDialog(Window w) {
            super(w);
            // Closing through the title bar disposes the dialog without notifying any
            // LSMetaListener, since no window listener is added here.
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            GuiLogonLS.setLogonUIproperties(this);
        }
        
        public void closeWindow() {
            // The isDisplayable check makes a second call on an already disposed dialog do
            // nothing.
            if (isDisplayable()) {
                setVisible(false);
                dispose();
            }
        }
        
    }

    /** 
     * Render the MetaInclude for the <code>JList</code>.
     * 
     */
    class IncludeRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList<?> list, Object value, int index, 
                boolean isSelected, boolean cellHasFocus) {
            MetaInclude lsInc = (MetaInclude)value;
            // Flags come before the URL: a cached include from the server shows "* S " followed by
            // its URL.
            String str = (lsInc.isCached() ? "* " : "")
                    + (lsInc.isFromServer() ? "S " : "")
                    + lsInc.getURL();
            // The default renderer gets the composed string rather than the MetaInclude, sets it
            // as label text and applies selection colors; the same label then gets the tooltip and
            // is returned.
            super.getListCellRendererComponent(list, str, index, isSelected, cellHasFocus);

            String toolTip = "<html>";
            toolTip += "index: " + lsInc.getIndex() + "<BR>";
            toolTip += "url: " + lsInc.getURL() + "<BR>";
            if (lsInc.getDescription() != null) {
                toolTip += lsInc.getDescription() + "<BR>";
            }
            if (lsInc.isFromServer()) {
                toolTip += "S";
            }
            if (lsInc.isCached()) {
                toolTip += "*";
            }
            toolTip += "</html>";
            setToolTipText(toolTip);
            return this;
        }

    }

    /**
     * Editable wrapper around one LandscapeInclude that keeps a pending URL and sort index apart
     * from the include, so edits stay in the dialog until saveData copies them over.
     */
    class MetaInclude {
        
        private LandscapeInclude mInc;
        /**
         * Null means the URL is unedited and is read from the include.
         */
        private String mUrlString;
        /**
         * Position used for sorting on save; -1 for entries added in this dialog.
         */
        private int mIndex;
        
        public MetaInclude(LandscapeInclude inc) {
            mIndex = -1;
            mInc = inc;
            mUrlString = null;
            mIndex = inc.getIndex();
        }
        
        public MetaInclude(String url) {
            mIndex = -1;
            // New entries wrap a LandscapeInclude created from an empty string and hold the typed
            // URL in mUrlString.
            mInc = new LandscapeInclude("");
            mUrlString = url;
        }

        LandscapeInclude getInclude() {
            return mInc;
        }
        
        String getURL() {
            String ret = mUrlString;
            if (ret == null) {
                ret = mInc.getURL();
            }
            return ret;
        }
        
        String getDescription() {
            return mInc.getDescription();
        }
        
        int getIndex() {
            return mIndex;
        }
        
        void setIndex(int idx) {
            mIndex = idx;
        }
        
        boolean isFromServer() {
            return mInc.isFromServer();
        }

        boolean isCached() {
            return mInc.isCached();
        }
        
        void setURL(String urlString) {
            mUrlString = urlString;
        }

        /**
         * Dirty when an edited URL differs from the include's URL or the sort index differs from
         * the include's index; saveData uses this to decide whether to rewrite the includes.
         */
        boolean isDirty() {
            boolean ret = false;
            if (mUrlString != null && !mUrlString.equals(mInc.getURL())) {
                ret = true;
            }
            if (mIndex != mInc.getIndex()) {
                ret = true;
            }
            return ret;
        }
        
        public String toString() {
            // The list's default text; a pending edit wins over the include's URL.
            return getURL();
        }
        
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Listener
    private ArrayList<LSMetaListener> mListener = new ArrayList<LSMetaListener>();

    /**
     * Observers of the dialog outcome; dataChanged receives an event whose action command is
     * kComSave or kComCancel.
     */
    public interface LSMetaListener {
        public static final String kComSave = "save";
        public static final String kComCancel = "cancel";
        
        void dataChanged(ActionEvent e);
    }
    
    public void addMetaListener(LSMetaListener l) {
        // A listener already present by equals is not added twice.
        if (!mListener.contains(l)) {
            mListener.add(l);
        }
    }

    public void removeMetaListener(LSMetaListener l) {
        if (mListener.contains(l)) {
            mListener.remove(l);
        }
    }

    public void fireDataChanged(ActionEvent e) {
        // Each listener is called directly on the calling thread, in registration order.
        for (int i = 0; i < mListener.size(); i++) {
            mListener.get(i).dataChanged(e);
        }
    }


}
