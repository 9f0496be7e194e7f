/*
 * Edits the system part of a connection document: the message server picked in an editable system
 * combo box, the logon group or application server, the router and the low-speed (WAN) flag.
 * Component actions go through one LogonAction, which either opens a browse dialog for F4 and
 * Alt+F4 or fires a panel event to the registered listeners; updateState handles the events that
 * name this panel, writes the change into the document and refreshes the dependent widgets. The
 * shared flags notifyFlag and fireDocumentChange suppress those events while the panel changes its
 * own components, and init must have supplied the document before initComponentsData or
 * updateState run. Group lists are resolved by the document, on a background thread unless a
 * synchronous reload is asked for, and are filled back on the event dispatch thread while the
 * dialog's glass pane is shown.
 */
package com.sap.platin.r3.logon;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiConnectionDialog;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.GuiLogonPanelListenerI;
import com.sap.platin.base.logon.GuiLogonStateListenerI;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.util.GuiServerDialog;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.ArrayComboBoxModel;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * This class is used for the System panel of the Connect dialog.
 */
public class GuiSystemPanel extends JPanel implements GuiLogonStateListenerI, WindowListener {

    /**
     * Standard version information in each class.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/logon/GuiSystemPanel.java#13 $";

    /**
     * List of listeners which got notified if this panel gets modified.
     */
    private Vector<GuiLogonPanelListenerI> mGuiLogonPanelListeners = new Vector<GuiLogonPanelListenerI>();

    /**
     * Label for "master" SAP System.
     */
    private BasicJLabel systemLabel = new BasicJLabel();

    /**
     * Label for the system description
     */
    private BasicJLabel mSystemDescription = new BasicJLabel();

    /**
     * Label for message server.
     */
    private BasicJLabel messageServerLabel = new BasicJLabel();

    /**
     * Label for "router" string.
     */
    private BasicJLabel routerLabel = new BasicJLabel();

    /**
     * Label for "speed" string.
     */
    private BasicJLabel speedLabel = new BasicJLabel();

    /**
     * Label for the group
     */
    private BasicJLabel groupLabel = new BasicJLabel();

    /**
     * Reference of the system combobox of type SystemCombo
     */
    private SystemCombo systemComboBox = new SystemCombo();

    /** Text field showing the message server */
    private BasicJTextField messageServer = new BasicJTextField();

    /**
     * Reference of the combobox used for groups.
     */
    private BasicJComboBox<GuiMsgServerInfo.MSInfo> groupComboBox = new BasicJComboBox<GuiMsgServerInfo.MSInfo>();

    /**
     * Reference of the combobox used to show the routers
     */
    private BasicJComboBox<String> routerComboBox = new BasicJComboBox<String>();

    /**
     * Reference to checkbox for the connection speed
     */
    private BasicJCheckBox speedCheckBox = new BasicJCheckBox();

    /**
     * Visible exactly when the document is a WAN connection; updateWanDependencies keeps it in
     * step with the speed checkbox.
     */
    private BasicJLabel mWanConnectionWarning = new BasicJLabel(Language.getLanguageString("gcd2_wanWarning",
                                                                "Setting WAN connection turns off automatic logon"));

    /**
     * Contains the data of the panel. This reference can be used as reference for the
     * combobox menulists
     */
    private GuiConnectionDocument mConnectionDocument = null;

    /**
     * This flag is used to enable/disable the forwarding of document changes
     */
    private boolean notifyFlag = true;

    /** if true the combobox model will fire a change if the underlying model changed */
    private boolean fireDocumentChange = true;

    // Pattern of generated connection names: "SYS (n) [group]"
    private static final Pattern NORMTEXTPATTERN = Pattern.compile("^([A-Z0-9]+)(?: \\([0-9]+\\))? \\[.+\\]$");

    // Text 'none' for rendering combobox entries
    private static String kNoneStr;
    /**
     * Placeholder entry kept at index 0 of the system list, so isDataValid reads index 0 as no
     * system chosen. Like kNoneStr it is static and created once, by the first instance whose
     * initComponents runs, and then shared by all panels.
     */
    private static GuiConfiguration.ConfigMessageServer kNoneMS;

    /**
     * Action commands that LogonAction passes on through firePanelEvent and that updateState tells
     * apart. kComboEdit is fired by the editor's document listener rather than by the combo box
     * itself.
     */
    private static final String kComboEdit = "comboBoxEdited";
    private static final String kComboChange = "systemComboBoxChanged";
    private static final String kComboFocusLost = "systemComboBoxFocus";
    private static final String kGrpComboChange = "groupComboBoxChanged";
    private static final String kRouterComboChange = "routerComboBoxChanged";
    private static final String kSpeedChange = "speedCheckBoxChanged";
    /**
     * Used both as InputMap/ActionMap keys and as action commands; LogonAction answers these two
     * by opening a GuiServerDialog instead of firing a panel event.
     */
    private static final String kSystemBrowse = "systembrowse";
    private static final String kSystemBrowseEdit = "systembrowseEDIT";

    /**
     * Baseline width for system names. updateMsgServerList installs a wider renderer only when
     * some name is longer than this.
     */
    private static final int kMaxMSNameLength = 3;

    /**
     * The method initializes the components (System tab of GuiConnectionDialog)
     * It sets up the individual components. It is called by the constructor of
     * this class
     */
    public void initComponents() {

        // initialize VALUE: Text 'none' for rendering combobox entries
        if (kNoneStr == null) {
            // Built once and reused: it is the rendered text of the placeholder entry, the first
            // entry of the router list, and the value that the router handler maps back to an
            // empty router name.
            kNoneStr = "(" + Language.getLanguageString("gcd2_none", "none") + ")";
            kNoneMS = new GuiConfiguration.ConfigMessageServer("", kNoneStr, "");
        }

        systemLabel.setText(Language.getLanguageString("gcd2_jLabel2", "System:"));
        routerLabel.setText(Language.getLanguageString("gcd2_jLabel3", "Router:"));
        // Router and speed always show the valid icon; isDataValid switches only the system and
        // group labels.
        routerLabel.setIcon(VALIDICON);
        speedLabel.setText(Language.getLanguageString("gcd2_jLabel5", "Speed:"));
        speedLabel.setIcon(VALIDICON);
        groupLabel.setText(Language.getLanguageString("gcd2_jLabel6", "Group/Server:"));

        mSystemDescription.setText("");
        mSystemDescription.setToolTipText(Language.getLanguageString("gcd_SystemDescLabel", "System Description"));

        systemComboBox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        systemComboBox.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        // Editable so a system ID can be typed; setupSystemComboBox then replaces the editor's
        // document with FixedDocument and adds the edit and focus listeners.
        systemComboBox.setEditable(true);
        // The placeholder serves as the prototype, so the combo box size comes from it rather than
        // from measuring every entry.
        systemComboBox.setPrototypeDisplayValue(kNoneMS);
        systemComboBox.setRenderer(new SystemCellRenderer());
        // Selecting an entry fires this command through LogonAction, which reaches the
        // kComboChange branch of updateState.
        systemComboBox.setActionCommand(kComboChange);
        setupSystemComboBox(systemComboBox);

        messageServerLabel.setText(Language.getLanguageString("gcd2_msgServer", "Message Server:"));
        messageServerLabel.setIcon(VALIDICON);
        messageServer.setText("");
        messageServer.setEnabled(true);
        // The message server field is display-only; updateSystemDependencies fills it with the
        // selected server's host spec, and the edit and popup branches of updateState clear it.
        messageServer.setEditable(false);
        messageServer.setFocusable(false);
        // The group list starts empty and disabled; addGroups enables it once a system's groups
        // are resolved.
        clearGroupList();

        groupComboBox.setRenderer(new GroupListCellRenderer());
        groupComboBox.setActionCommand(kGrpComboChange);

        routerComboBox.setActionCommand(kRouterComboChange);

        speedCheckBox.setText(Language.getLanguageString("gcd2_speedCheckBox", "Low Speed Connection"));
        speedCheckBox.setActionCommand(kSpeedChange);
    }

    // END OF initCompoenents


    /**
     * Creates a new GuiSystemPanel object
     */
    public GuiSystemPanel() {
        // Components must be configured before the layout code below adds them as label/field
        // rows.
        this.initComponents();

        setName(Language.getLanguageString("gcd2_tabbedPane0", "System"));
        setVisible(true);
        setRequestFocusEnabled(false);

        LabelLayout layoutMgr = new LabelLayout(3);
        setLayout(layoutMgr);
        setBorder(LayoutUtilities.getWindowBorder());
        
        JPanel sysPanel = new JPanel(new BorderLayout(5, 0));
        sysPanel.setOpaque(false);
        sysPanel.add(systemComboBox, BorderLayout.WEST);
        sysPanel.add(mSystemDescription, BorderLayout.CENTER);

        LayoutUtilities.addField(this, systemLabel, sysPanel, null);
        
        LayoutUtilities.addField(this, messageServerLabel, messageServer, null);
        LayoutUtilities.addField(this, groupLabel, groupComboBox, null);
        LayoutUtilities.addField(this, routerLabel, routerComboBox, null);
        LayoutUtilities.addField(this, speedLabel, speedCheckBox, null);
        // The WAN warning occupies a row with no label of its own.
        LayoutUtilities.addField(this, null, mWanConnectionWarning, null);

        layoutMgr.setConstraint(groupComboBox, "maxPrefW");
        layoutMgr.setConstraint(routerComboBox, "maxPrefW");
        layoutMgr.setConstraint(speedCheckBox, "prefW");

        // Add Listeners to the different Components of the System Panel.
        LogonAction aLogonAction = new LogonAction();
        // One shared listener serves all four components; it tells them apart by the action
        // command each was given in initComponents.
        systemComboBox.addActionListener(aLogonAction);
        groupComboBox.addActionListener(aLogonAction);
        routerComboBox.addActionListener(aLogonAction);
        speedCheckBox.addActionListener(aLogonAction);

        // Only the system and router combo boxes get F4 browsing; the group combo box has no
        // browse dialog.
        addF4Help(systemComboBox, aLogonAction);
        addF4Help(routerComboBox, aLogonAction);
    }

    /**
     * Bindings are added only with the new GLF. WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets F4 work
     * while focus sits inside the combo box, for example in its text editor. Each action rebuilds
     * the event with the browse command and keeps the source, which for a key binding is the combo
     * box that owns the map; LogonAction checks that source to pick the system or the router
     * dialog.
     */
    private void addF4Help(JComponent comp, final LogonAction aLogonAction) {
      if (!GuiLogonManager.get().isNewGLF()) {
          return;
      }
      InputMap im = comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      ActionMap am = comp.getActionMap();
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), kSystemBrowse);
      am.put(kSystemBrowse, new AbstractAction(kSystemBrowse) {
        public void actionPerformed(ActionEvent e) {
          aLogonAction.actionPerformed(new ActionEvent(e.getSource(), e.getID(), kSystemBrowse));
        }
      });
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_DOWN_MASK), kSystemBrowseEdit);
      am.put(kSystemBrowseEdit, new AbstractAction(kSystemBrowseEdit) {
        public void actionPerformed(ActionEvent e) {
          aLogonAction.actionPerformed(new ActionEvent(e.getSource(), e.getID(), kSystemBrowseEdit));
        }
      });
    }

    /**
     *  Trap the addNotify() message, then set us up to watch the window that
     *   we are now a part of.
     */
    @Override
    public void addNotify() {
        // The window is looked up while the parent chain is already set. Registering here lets
        // windowOpened move focus to the system combo box.
        Window parentWindow = getParentWindow();

        super.addNotify();

        if (parentWindow != null) {
            parentWindow.addWindowListener(this);
        }
    }

    /**
     *  Trap the removeNotify() message, then remove ourselves as a window listener
     *   so our whole object can finally be garbage collected.
     */
    @Override
    public void removeNotify() {
        // Mirrors addNotify: the window is found before super.removeNotify, while the panel is
        // still attached, so the same window loses this listener.
        Window parentWindow = getParentWindow();

        super.removeNotify();

        if (parentWindow != null) {
            parentWindow.removeWindowListener(this);
        }
    }

    /**
     * Search upward until we find the parent window
     */
    private Window getParentWindow() {
        // Walks getParent() upward from the direct parent; the result is null when the panel is
        // not yet inside a Window.
        Container p;
        Window retValue = null;

        p = this.getParent();

        while ( !(p instanceof Window) && p != null) {
            p = p.getParent();
        }

        if (p instanceof Window) {
            retValue = (Window) p;
        }

        return retValue;
    }

    /**
     * Returns a boolean flag which decides if this panel contains valid data or not.
     */
    public boolean isDataValid() {
        // Checks apply only when a document is set and it is not in expert mode: index 0 (the
        // placeholder) or no selected group makes the panel invalid. Both icons are set on every
        // call, so an earlier error icon is cleared once the data becomes valid.
        boolean valid = true;
        Icon sysIcon = VALIDICON;
        Icon groupIcon = VALIDICON;
        if (mConnectionDocument != null && !mConnectionDocument.isExpert()) {  
            if (systemComboBox.getSelectedIndex() == 0) {
                valid = false;
                sysIcon = ERRORICON;
            }
            if (groupComboBox.getSelectedItem() == null) {
                valid = false;
                groupIcon = ERRORICON;
            }
        }
        systemLabel.setIcon(sysIcon);
        groupLabel.setIcon(groupIcon);
        return valid;
    }

    /**
     * Returns the data in string format. Not used at the moment.
     */
    public String getData() {
        return null;
    }

    /**
     * @see com.sap.platin.base.logon.GuiLogonStateListenerI#getManual()
     */
    public String getManual() {
        return null;
    }

    /**
     * Returns the icon from the tab of this panel.
     */
    public Icon getTabIcon() {
        return null;
    }

    private void setGlasPaneVisible(boolean visible) {
        // Assumes that the window ancestor, when there is one, is a GuiConnectionDialog; without
        // an ancestor nothing happens.
        GuiConnectionDialog dialog = (GuiConnectionDialog)SwingUtilities.getWindowAncestor(this);
        if (dialog != null)
          dialog.setGlasPaneVisible(visible);
    }
    // ============= INTERFACE GuiLogonStateListenerI ======================================
    /**
     * Initializes the panel and receives the document as reference parameter
     * @param basicDocument the connection document
     */
    public void init(BasicConnectionDocument basicDocument) {
        // A null document leaves both lists as they are. Otherwise the router and system models
        // are rebuilt from the document and the configuration before initComponentsData selects
        // entries in them.
        mConnectionDocument = (GuiConnectionDocument) basicDocument;
      
        if (mConnectionDocument != null) {
          updateRoutersList();
          updateMsgServerList();
        }
    }

    /**
     * Adds the listener to the vector object unless it is already registered.
     * @param listener the listener to add
     */
    public void addGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        // Duplicate registrations are ignored, so each listener is called once per event.
        if (!mGuiLogonPanelListeners.contains(listener)) {
            mGuiLogonPanelListeners.addElement(listener);
        }
    }

    /**
     * Removes the listener from the vector object.
     * @param listener the listener to remove
     */
    public void removeGuiLogonPanelListener(GuiLogonPanelListenerI listener) {
        mGuiLogonPanelListeners.removeElement(listener);
    }

    /**
     * Notifies all listeners in the vector saved in this object.
     * @param gcpEvent the event to forward
     */
    public void notifyGuiLogonPanelListeners(GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent) {
        // Listeners are called in registration order, on the calling thread.
        Enumeration<GuiLogonPanelListenerI> enumeration = mGuiLogonPanelListeners.elements();

        while (enumeration.hasMoreElements()) {
            GuiLogonPanelListenerI listener = enumeration.nextElement();
            listener.panelStateChanged(gcpEvent);
        }
    }

    /**
     * Creates and fires a ConnectPanelEvent instance to all GuiLogonPanelListeners listeners
     * @param source is the component which has modified this document. For example,
     * if the User has selected another system from within the systemComboBox list,
     * this component reference is passed in this event so that we can check in the
     * updateState() method who has caused the data modification
     * @param command is a string command describing the modification
     * actually done.
     */
    private void firePanelEvent(Object source, String command) {
        // While notifyFlag is false, initComponentsData or updateState is changing components
        // itself, and the events those changes cause are dropped here so they do not re-enter
        // updateState.
        if (notifyFlag) {
            GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent =
                new GuiConnectionDialog.GuiConnectionPanelEvent(source, command, this);
            notifyGuiLogonPanelListeners(gcpEvent);
        }
    }

    /**
     * Resets the content of the entry list for groups.
     */
    private void clearGroupList() {
        if (groupComboBox.getItemCount() != 0) {
            groupComboBox.removeAllItems();
        }
        // The combo box stays disabled until addGroups has added at least one entry.
        groupComboBox.setEnabled(false);
    }

    // update groups and server
    private void updateRouterDependencies(GuiConnectionDocument document) {
        // A router change reloads groups in the background (sync false); the document keeps the
        // new router name that updateState stored before this call.
        updateGroups(document, false);
    }

    // update static router data
    private void updateRoutersList() {
        // With names available, a new model gets kNoneStr at index 0, which the router handler
        // stores as an empty name. With null, the combo box is disabled and its old model is kept.
        String[] routerNames = mConnectionDocument.getAvailableRouterNames();
        if (routerNames != null) {
            ArrayComboBoxModel<String> routerComboBoxModel =
                new ArrayComboBoxModel<String>(routerNames);
            routerComboBoxModel.insertElementAt(kNoneStr, 0);
            routerComboBox.setModel(routerComboBoxModel);
        }
        else {
            routerComboBox.setEnabled(false);
        }
    }

    // update group servers
    private void addGroups(GuiConnectionDocument document) {
        // Now lets fill the group Combo box
        clearGroupList();
        // Groups are added before servers, so logon groups are listed above application servers.
        // The glass pane shown by updateGroups is hidden at the end, whether or not anything was
        // added.
        Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> groupList = document.getAvailableGroups();

        if (groupList != null) {
            for (Map.Entry<String, GuiMsgServerInfo.MSInfo> entry : groupList) {
              groupComboBox.addItem(entry.getValue());
            }
        }

        Set<Map.Entry<String, GuiMsgServerInfo.MSInfo>> serverList = document.getAvailableServers();

        if (serverList != null) {
            for (Map.Entry<String, GuiMsgServerInfo.MSInfo> entry : serverList) {
              groupComboBox.addItem(entry.getValue());
            }
        }

        groupComboBox.setEnabled(groupComboBox.getItemCount() > 0);
        setGlasPaneVisible(false);      
    }

    // update group servers
    private void updateGroups(final GuiConnectionDocument document, boolean sync) {
        // Clears the list, closes the router popup and shows the glass pane at once; the possibly
        // slow resolveGroups then runs either in the caller's thread (sync) or on a new thread.
        T.race("CONEDIT", "GuiSystemPanel.updateGroups() " + document.toString() + "  server: " + document.getServerInfo());
        clearGroupList();
        routerComboBox.hidePopup();
        setGlasPaneVisible(true);
        
        final GuiConnectionDocument doc = document;
        Runnable task = new Runnable() {
            public void run() {
                try {
                    T.race("CONEDIT", "GuiSystemPanel.updateGroups(...). resolve groups");
                    doc.resolveGroups();
                    Runnable addRunnable = new Runnable() {
                        public void run() {
                            T.race("CONEDIT", "GuiSystemPanel.updateGroups(...). add groups");
                            addGroups(doc);
                            GuiMsgServerInfo.MSInfo serverInfo = doc.getServerInfo();
                            T.race("CONEDIT", "GuiSystemPanel.updateGroups(...). " + serverInfo);
                            if (serverInfo != null) {
                                groupComboBox.setSelectedItem(serverInfo);
                            }
                            T.race("CONEDIT", "GuiSystemPanel.updateGroups(...). add groups END");
                        }
                    };
                    // On the dispatch thread, for example a sync call from the UI, the list is
                    // filled before updateGroups returns, so callers such as updateSystem and
                    // initComponentsData can read the group selection right away. From the
                    // background thread the fill is queued with invokeLater.
                    if (EventQueue.isDispatchThread()) {
                      addRunnable.run();
                    }
                    else {
                      EventQueue.invokeLater(addRunnable);
                    }
                } 
                catch (Exception e) {
                    // On failure the glass pane is hidden and an error naming the document's
                    // message server and system is shown; the group list stays empty and disabled.
                    setGlasPaneVisible(false);
                    T.raceError("GuiSystemPanel.updateGroups(): " + e, e);
                    Notify.error("Connection Error", SwingUtilities.getWindowAncestor(GuiSystemPanel.this),
                                  "Message server \"" + doc.getMsgServer() + "\" for " + doc.getSystemName() + " is not accessible.", null, e);
                }
            }
        };
        if (sync) {
            task.run();
        }
        else {
            new Thread(task).start();
        }
    }

    // update group servers
    private void updateSystem(GuiConfiguration.ConfigMessageServer msSel) {
        // A null selection leaves the document's system name, tag and ID unchanged, but the
        // description, host field and groups are still refreshed. The groups load synchronously so
        // that updateGroup reads the group selected by addGroups; mSNCAutoSet is reset first so
        // SNC may be switched again for the new system, and the connection name is generated last
        // from the final selections.
        if (msSel != null) {
            mConnectionDocument.setSystemName(msSel.getMSName());
            mConnectionDocument.setSystemNameTag(msSel.getMSName());
            mConnectionDocument.setMsgServerId(msSel.getID());
        }
        updateSystemDependencies(msSel, true);
        mSNCAutoSet = false;
        updateGroup();
        updateConnectionName(mConnectionDocument);
    }

    // update group servers
    private void updateSystemDependencies (GuiConfiguration.ConfigMessageServer ms, boolean sync) {
        T.race("CONEDIT", "GuiSystemPanel.updateSystemDependencies() ");
        updateMsgServerDesc(ms);
        // A null server or null host spec leaves the field empty.
        String msgServer = (ms == null) ? null : ms.getMSHostspec();
        messageServer.setText(msgServer != null ? msgServer : "");
        updateGroups(mConnectionDocument, sync);
    }

    // update static MS data
    private void updateMsgServerList() {
        // Each list element is cast to ConfigMessageServer, so the configuration list must hold
        // that type. The loop tracks the longest name: with names "ABC" and "WXYZ1", maxSysLen
        // ends at 5 and maxLenStr at "WXYZ1", so a renderer is sized on "WXYZ1" with a
        // 30-character description.
        List<HashMap<String, String>> msList = GuiConfiguration.getMessageServerList();
        if (msList != null && msList.size() > 0) {
            GuiConfiguration.ConfigMessageServer[] msArray = new GuiConfiguration.ConfigMessageServer[msList.size()];
            int i = 0;
            int maxSysLen = kMaxMSNameLength;
            String maxLenStr = "MMM";
            for (HashMap<String, String> ms : msList) {
                GuiConfiguration.ConfigMessageServer cms = (GuiConfiguration.ConfigMessageServer) ms;
                msArray[i++] = cms;
                int len = cms.getMSName().length();
                if (len > maxSysLen) {
                    maxSysLen = len;
                    maxLenStr = cms.getMSName();
                }
            }
            if (maxSysLen > kMaxMSNameLength) {
                SystemCellRenderer renderer = new SystemCellRenderer(new GuiConfiguration.ConfigMessageServer(maxLenStr, "012345678901234567890123456789", ""));
                systemComboBox.setRenderer(renderer);
            }
            // Sorting depends on ConfigMessageServer's own ordering; the placeholder is inserted
            // afterwards so it always stays at index 0.
            Arrays.sort(msArray);

            SysComboBoxModel systemComboBoxModel = new SysComboBoxModel(msArray);
            systemComboBoxModel.insertElementAt(kNoneMS, 0);
            
            // Installing the model can rewrite the editor text, and the document listener would
            // then report it as a user edit (kComboEdit); the flag blocks that for the duration.
            fireDocumentChange = false;
            systemComboBox.setModel(systemComboBoxModel);
            fireDocumentChange = true;
        }
        else {
            // With no servers configured the model is empty and has no placeholder, so selected
            // indexes are -1 rather than 0, and both the system and group combo boxes are
            // disabled.
            systemComboBox.setModel(new SysComboBoxModel(new GuiConfiguration.ConfigMessageServer[0]));
            systemComboBox.setEnabled(false);
            groupComboBox.setEnabled(false);
        }
    }

    /**
     * Set once SNC has been switched on or off automatically, so later group changes do not toggle
     * it again; updateSystem clears it for each new system.
     */
    boolean mSNCAutoSet;

    /**
     * Resolves the SNC data and, for a new connection, switches SNC on or off
     * depending on whether an SNC name is available.
     */
    protected void updateGroupDependencies() {
        // SNC data is always resolved, but the automatic switch applies only to new connections:
        // an SNC name with SNC off turns SNC on with QoP 9, and an empty name with SNC on turns it
        // off with QoP 0. The SNC name is expected to be non-null.
        mConnectionDocument.resolveSNCData();
        if (!mSNCAutoSet && mConnectionDocument.isNew()) {
          // SNC is set/unset in sync with the SNC name
          String sncName = mConnectionDocument.getSncName();
          if (sncName.length() > 0) {
              if (!mConnectionDocument.isSncOn()) {
                  mSNCAutoSet = true;
                  mConnectionDocument.setSncOn(true);
                  mConnectionDocument.setSncQop(9);
              }
          } else if (mConnectionDocument.isSncOn()) {
              mSNCAutoSet = true;
              mConnectionDocument.setSncOn(false);
              mConnectionDocument.setSncQop(0);
          }
        }
    }

    // sets group (type==1) or server (type==2) into document
    protected void updateGroup() {
        // An entry of type 1 is stored as the group and any other non-zero type as the server;
        // null or type 0 clears the group. The SNC check follows, because it depends on the group
        // or server just stored.
        GuiMsgServerInfo.MSInfo groupInfo = (GuiMsgServerInfo.MSInfo)groupComboBox.getSelectedItem();
        if (groupInfo != null && groupInfo.getType() != 0) {
            if (groupInfo.getType() == 1) {
                mConnectionDocument.setGroup(groupInfo);
            }
            else {
                mConnectionDocument.setServer(groupInfo);
            }
        } else {
            mConnectionDocument.setGroup(null);
        }
        updateGroupDependencies();
    }

    /**
     * Update dialog with document information
     * @param basicDocument the connection document
     * @param gcpEvent the init event
     */
    public void initComponentsData(BasicConnectionDocument basicDocument,
            GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent) {
        // Only the "init" event fills the panel. notifyFlag stays false until the end, so the
        // component changes made here raise no panel events.
        if (!gcpEvent.getCommand().equals("init")) {
            return;
        }

        T.race("CONEDIT", "GuiSystemPanel.initComponentsData() START ----- " + basicDocument);

        notifyFlag = false;

        GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;
        if (document != null) {
            String routerName = document.getRouterName();
            String systemName = document.getSystemName();

            // Handle one of the names empty
            if (systemName.length() == 0 &&
                document.getSystemNameTag().length() > 0) {
                systemName = document.getSystemNameTag();
            }
            if (document.getSystemNameTag().length() == 0 &&
                document.getSystemName().length() > 0) {
                document.setSystemNameTag(document.getSystemName());
            }

            // update UI
            speedCheckBox.setSelected(document.isWanConnection());
            updateWanDependencies(document);
            
            String msId = null;
            
            // With the new GLF, the message server ID of the landscape service tells apart servers
            // that share a system name.
            if (GuiLogonManager.get().isNewGLF()) {
              LandscapeService serv = document.getItem().createServiceClone(document.getLandscape());
              if (serv instanceof LandscapeServiceSAPGUI) {
                msId = ((LandscapeServiceSAPGUI)serv).getMsgServerId();
              }
            }
            
            GuiConfiguration.ConfigMessageServer ms = GuiConfiguration.getMessageServer(systemName, msId);
            systemComboBox.setSelectedItem(ms);
            updateMsgServerDesc(ms);
            // Dependencies are reloaded synchronously when no server was found, when the combo box
            // did not accept the server, or when the group list is empty (as on the first init
            // after initComponents); otherwise the current groups are kept.
            if (ms == null || !ms.equals(systemComboBox.getSelectedItem()) || groupComboBox.getItemCount() == 0) {
                 updateSystemDependencies(ms, true);
            }
            
            GuiMsgServerInfo.MSInfo group = document.getServerInfo();

            routerComboBox.setSelectedItem(routerName);            
            groupComboBox.setSelectedItem(group);

            // Uses mConnectionDocument from init, not the parameter, so init must have received
            // this same document. The speed checkbox stays enabled either way.
            boolean enable = GuiConfiguration.isConnectionEditable(mConnectionDocument);

            systemComboBox.setEnabled(enable);
            routerComboBox.setEnabled(enable);
            groupComboBox.setEnabled(enable);
            updateGroupDependencies();
        }
        
        T.race("CONEDIT", "GuiSystemPanel.initComponentsData() END ---- " + basicDocument);

        notifyFlag = true;
    }

    /**
     * Evaluates the state of the object passed by 'command' and sets this
     * data directly into the correlating component of the document
     * @param basicDocument the connection document
     * @param gcpEvent the panel event
     */
    public void updateState(BasicConnectionDocument basicDocument, GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent) {
        // Ignores calls made while the panel is already updating itself, and handles only events
        // whose panel is this one or the advanced-checkbox command.
        if (!notifyFlag) {
            return;
        }

        Object source = gcpEvent.getPanel();

        if (source.equals(this) ||
            gcpEvent.getCommand().equals("advancedCheckBoxChanged")) // Handle Advanced Checkbox Selection
        {
            notifyFlag = false;

            T.race("CONEDIT", "GuiSystemPanel.updateState() Start ------" +
                   gcpEvent);

            String command = gcpEvent.getCommand();
            GuiConnectionDocument document = (GuiConnectionDocument) basicDocument;

            if (document != null) {
                // notifyFlag has to be restored before this early return, or every later event
                // would be ignored.
                if (command == null) {
                    notifyFlag = true;
                    return;
                }

                // The text in the editor of the system combobox has changed.
                if (command.equals(kComboEdit)) {
                    // Keeps the document's previous name and ID so the final check calls
                    // updateSystem only on a real change.
                    GuiConfiguration.ConfigMessageServer ms = null;                    
                    String oldSys = document.getSystemName();
                    String oldMSId = document.getMsgServerId();
                    ComboBoxEditor editor = systemComboBox.getEditor();
                    String systemName = "";
                    if (editor != null) {
                        Object scbItem = editor.getItem();
                        if (T.race("CONEDIT")) {
                            T.race("CONEDIT", "GuiSystemPanel.updateState() scbItem: <" + scbItem + ">");
                        }
                        if (scbItem instanceof GuiConfiguration.ConfigMessageServer) {
                            ms = (GuiConfiguration.ConfigMessageServer)scbItem;
                            systemName = ms.getMSName();
                        }
                        else {
                            systemName = (String)scbItem;
                        }
                        // An empty editor selects the placeholder without rewriting the editor, so
                        // clearing the field does not put text back.
                        if (systemName.length() == 0) {
                            ms = kNoneMS;
                            systemComboBox.setSelectedItemNoEditor(ms);
                        }
                        else {
                            // Prefix matching ignores case on the typed side. With entries ABC and
                            // ABD and "AB" typed, firstMatch is ABC (or ABD if that is already
                            // selected), its name differs from "AB", so the partial branch clears
                            // groups, description and host, stores "AB" as name and tag when a
                            // selection exists, and clears the group. Typing "ABD" in full selects
                            // ABD without touching the editor and sets ms for the update below.
                            GuiConfiguration.ConfigMessageServer firstMatch = systemComboBox.getFirstMatch(systemName);
                            GuiConfiguration.ConfigMessageServer msSel = (GuiConfiguration.ConfigMessageServer)systemComboBox.getSelectedItem(); 
                            if (firstMatch != null && !firstMatch.equals(msSel) && firstMatch.getMSName().equals(systemName)) {
                                // complete system name entered
                                systemComboBox.setSelectedItemNoEditor(firstMatch);
                            }
                            if (firstMatch != null) {
                                if (!firstMatch.getMSName().equals(systemName)) {
                                    clearGroupList();
                                    if (msSel != null) {
                                        mConnectionDocument.setSystemName(systemName);
                                        mConnectionDocument.setSystemNameTag(systemName);
                                    }
                                    updateMsgServerDesc(null);
                                    messageServer.setText("");
                                    updateGroup();
                                }
                                else {
                                    ms = firstMatch;
                                }
                            }
                        }
                    }
                    T.race("CONEDIT", "GuiSystemPanel.updateState() MS: " + ms);
                    // If the model holds no valid selection, for example typed text that matches
                    // no entry, the placeholder is used, so the document is reset to no system.
                    if (systemComboBox.getSelectedIndex() < 0) {
                        ms = kNoneMS;
                    }
                    // Example: the document holds ABC with ID X and ABC with ID X is matched
                    // again, so nothing is reloaded; a different name or ID runs updateSystem and
                    // a group reload.
                    if (ms != null && (!ms.getMSName().equals(oldSys) || !ms.getID().equals(oldMSId))) {
                        T.race("CONEDIT", "GuiSystemPanel.updateState()    -> systemName= <" + ms.getMSName() + ">");
                        updateSystem(ms);
                    }
                } else if (command.equals(kComboChange)) {
                    // While the popup is open, action events only preview the highlighted system:
                    // the description changes and the groups and host are cleared, but the
                    // document is untouched. The event that arrives with the popup closed commits
                    // the selection through updateSystem.
                    if (systemComboBox.isPopupVisible()) {
                        GuiConfiguration.ConfigMessageServer msSel = (GuiConfiguration.ConfigMessageServer)systemComboBox.getSelectedItem();
                        // old system selected again. clear group list to have a reload in any case.
                        clearGroupList();
                        updateMsgServerDesc(msSel);
                        messageServer.setText("");
                    } else {
                        GuiConfiguration.ConfigMessageServer msSel = (GuiConfiguration.ConfigMessageServer)systemComboBox.getSelectedItem();
                        updateSystem(msSel);
                    }
                } else if (command.equals(kGrpComboChange)) {
                    updateGroup();

                    // Passing true regenerates the name even for an existing connection, but only
                    // if its name is empty or already matches the generated pattern.
                    updateConnectionName(document, true);
                } else if (command.equals(kRouterComboChange)) {
                    String routerName = (String) routerComboBox.getSelectedItem();
                    // The placeholder entry and a missing selection both store an empty router
                    // name.
                    if (routerName == null || routerName.equals(kNoneStr)) {
                        routerName = "";
                    }

                    document.setRouterName(routerName);

                    updateRouterDependencies(document);
                } else if (command.equals(kSpeedChange)) {
                    // The document flag is set before the warning is shown or hidden, since the
                    // warning reads it back from the document.
                    document.setWanConnection(speedCheckBox.isSelected());
                    updateWanDependencies(document);
                }
            }

            if (document != null && T.race("CONEDIT")) {
                T.race("CONEDIT", "GuiSystemPanel.updateState() END doc: " + document.serialize(true));
                T.race("CONEDIT", "GuiSystemPanel.updateState() END -------- ");
            }

            notifyFlag = true;
        }
    }

    private void updateWanDependencies(GuiConnectionDocument document) {
        // Reads the flag from the document rather than from the checkbox, so it also works in
        // initComponentsData.
        mWanConnectionWarning.setVisible(document.isWanConnection());
    }

    /**
     * This method will see to it that a new connection will have the name
     * given by combining the current system and group.
     * 
     * @param basicDocument the connection document
     */
    private void updateConnectionName(BasicConnectionDocument basicDocument) {
        // On a system change, only new connections have their names regenerated.
        updateConnectionName(basicDocument, basicDocument.isNew());
    }
    private void updateConnectionName(BasicConnectionDocument basicDocument, boolean shouldCreateName) {
      // A name typed by the user is kept; only an empty name or a generated one (see isNormText)
      // is replaced.
      if (shouldCreateName) {
          String connName = basicDocument.getName();

          if (connName.equals("")) {
              setNormText(basicDocument);
          } else if (isNormText(connName)) {
              setNormText(basicDocument);
          }
      }
    }

    /**
     * This method will check if a connection name has been autogenerated. The
     * algorithm is easy and fast and assuming no user has entered a description with
     * '[..]' somewhere in the text.
     *
     * @param text the connection name
     *
     * @return true or false depending if name has been automatically generated
     */
    private boolean isNormText(String text) {
      String system = "";
      boolean isKnownSystem = false;
      boolean isNormPattern = false;
      // Texts of three characters or fewer are never treated as generated. For "ABC (2) [PUBLIC]"
      // the pattern matches with group(1) "ABC", and the result is true only if a message server
      // named ABC is configured; "My ABC [x]" fails the pattern because of the lowercase letters
      // and the space.
      if(text != null && text.length() > 3) {
        Matcher matcher = NORMTEXTPATTERN.matcher(text);
        isNormPattern = matcher.matches();

        if (isNormPattern) {
          system = matcher.group(1);

          if (system != null && system.length() > 0) {
            GuiConfiguration.ConfigMessageServer msgServer =
                    GuiConfiguration.getMessageServer(system, null);
            isKnownSystem = msgServer != null;
          }
        }
      }
      return (isNormPattern && isKnownSystem);
    }

    /**
     * This method will generate the string "systemName (number) [Group]" for a new
     * connection.
     *
     * @param basicDocument
     */
    private void setNormText(BasicConnectionDocument basicDocument) {
        // Without both selections, for example while groups are still loading in the background,
        // the name is left as it is.
        if (systemComboBox.getSelectedItem() == null ||
            groupComboBox.getSelectedItem() == null) {
            return;
        }

        GuiConfiguration.ConfigMessageServer ms = (GuiConfiguration.ConfigMessageServer)systemComboBox.getSelectedItem();
        String systemText = ms.getMSName().trim();
        String groupText = groupComboBox.getSelectedItem().toString().trim();
        String normText = null;

        // We use the connection key. It is enough if we can be sure that UNIQUE key has been created
        if (!GuiLogonManager.get().isNewGLF()) {
          // Tries "SYS [grp]" and then "SYS (1) [grp]" up to "SYS (100) [grp]", taking the first
          // key not yet used. Example: if "ABC [PUBLIC]" exists, the result is "ABC (1) [PUBLIC]";
          // if all 101 are taken, normText stays null and the name is unchanged.
          for (int i = 0; i <= 100; i++) {
              String text = systemText + ((i > 0) ? (" (" + i + ")") : "") +
                            " [" + groupText + "]";

              // Is there a document for that connection alias?
              if (!GuiConfiguration.containsConnectionKey(text)) {
                  normText = text;
                  break;
              }
          }
        }
        else {
          // With the new GLF, LandscapeUtil.getNextName picks the name, given the landscape, the
          // item's siblings under its parent and the item itself.
          String text = systemText + " [" + groupText + "]";
          Landscape land = mConnectionDocument.getLandscape();
          normText = LandscapeUtil.getNextName(land, mConnectionDocument.getItem().getParent().children(), mConnectionDocument.getItem(), text);
        }

        if (normText != null) {
            basicDocument.setName(normText);
        }
    }
    
    // ============= PRIVATE INNER CLASS ActionListener ====================================

    /**
     * Listener for the actions performed on the components of this panel.
     */
    class LogonAction implements ActionListener {
        /**
         * Opens the server dialog for the browse commands, otherwise forwards
         * the event to all GuiLogonPanelListeners.
         * @param event the action event
         */
        public void actionPerformed(ActionEvent event) {
            // Browse commands come only from the F4 key bindings; every other command is passed on
            // unchanged, with its original source, as a panel event.
            String command = event.getActionCommand();

            T.race("CONEDIT", "GuiSystemPanel.LogonAction.actionPerformed() <" + command + "> " + (notifyFlag ? "NOTIFY" : "notifyoff"));
            
            if (command.equals(kSystemBrowse) || command.equals(kSystemBrowseEdit)) {
                Object source = event.getSource();
                if (!source.equals(systemComboBox) && !source.equals(routerComboBox)) {
                    return;
                }
                Window frame = null;
                // Starts at the panel itself and stops at the first Window, the same search as
                // getParentWindow.
                for (Container cont = GuiSystemPanel.this; cont != null && frame == null; cont = cont.getParent()) {
                    if (cont instanceof Window) {
                        frame = (Window) cont;
                    }
                }
                
                // Alt+F4 allows editing in the dialog, and a connection that cannot be edited
                // downgrades either mode to view only.
                GuiServerDialog.Mode mode = GuiServerDialog.Mode.Select;
                if (command.equals(kSystemBrowseEdit)) {
                    mode = GuiServerDialog.Mode.SelectAndEdit;
                }
                if (!GuiConfiguration.isConnectionEditable(mConnectionDocument)) {
                    mode = GuiServerDialog.Mode.View;
                }

                if (source.equals(systemComboBox)) {
                    GuiConfiguration.ConfigMessageServer cms = (GuiConfiguration.ConfigMessageServer)systemComboBox.getSelectedItem(); 
                    // The dialog opens on the selected server's ID. After Alt+F4 the list may have
                    // changed, so the model is rebuilt before the returned server is matched by
                    // ID; with no match the placeholder is selected. setSelectedItem fires the
                    // normal kComboChange path, which updates the document.
                    GuiServerDialog dlg = GuiServerDialog.showMessageServerDialog(frame, mConnectionDocument.getLandscape(), mode, cms == null ? null : cms.getID());
                    if (dlg.getSelectedData() != null) {
                      if (command.equals(kSystemBrowseEdit)) {
                          updateMsgServerList();
                      }
                      cms = kNoneMS;
                      LandscapeMessageServer ms = (LandscapeMessageServer)dlg.getSelectedData();
                      for (int i=0; i < systemComboBox.getItemCount(); i++) {
                        GuiConfiguration.ConfigMessageServer msCandidate = systemComboBox.getItemAt(i);
                        if (ms.getID().equals(msCandidate.getID())) {
                          cms = msCandidate;
                          break;
                        }
                      }
                      systemComboBox.setSelectedItem(cms);
                    }
                }
                else if (source.equals(routerComboBox)) {
                    String routerID = null;
                    String routerName = (String) routerComboBox.getSelectedItem();
                    // The placeholder entry means no router to preselect, so the dialog gets a
                    // null ID.
                    if (routerName != null && !routerName.equals(kNoneStr)) {
                        routerID = mConnectionDocument.getLandscape().getRouterStringByName(routerName);
                    }
                    GuiServerDialog dlg = GuiServerDialog.showRouterDialog(frame, mConnectionDocument.getLandscape(), mode, routerID);
                    if (dlg.getSelectedData() != null) {
                      if (command.equals(kSystemBrowseEdit)) {
                          // After Alt+F4 the router list is rebuilt, so a router renamed or added
                          // in the dialog can be selected by name.
                          updateRoutersList();
                      }
                      LandscapeRouter router = (LandscapeRouter)dlg.getSelectedData();
                      if (router != null) {
                          routerName = router.getName();
                      }
                      routerComboBox.setSelectedItem(routerName);
                    }
                }
            }
            else
                firePanelEvent(event.getSource(), command);
        }
    }


    /*
     * WindowListener interface methods.
     */
    public void windowOpened(WindowEvent e) {
        // Selecting all of the editor text lets the first keystroke replace the shown system ID.
        systemComboBox.requestFocusInWindow();
        systemComboBox.getEditor().selectAll();
    }

    /**
     * Unused
     */
    public void windowClosing(WindowEvent e) {
    }

    /**
     * Unused
     */
    public void windowClosed(WindowEvent e) {
    }

    /**
     * Unused
     */
    public void windowIconified(WindowEvent e) {
    }

    /**
     * Unused
     */
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Unused
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * Unused
     */
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Permanent focus loss with a valid selection calls updateState directly with kComboFocusLost
     * instead of going through the listeners. The document listener reports inserts and removals
     * as kComboEdit only when both guard flags are on; attribute changes do not concern plain
     * system IDs and are ignored.
     */
    private void setupSystemComboBox(JComboBox<GuiConfiguration.ConfigMessageServer> combobox) {
        FocusAdapter focusAdapter =
                new FocusAdapter() {

                    public void focusLost(FocusEvent e) {
                        if (!e.isTemporary()) {
                            T.race("CONEDIT", "GuiSystemPanel.FocusAdapter()  actionCommand: " + e);
                            if (systemComboBox.getSelectedIndex() >= 0) {
                                GuiConnectionDialog.GuiConnectionPanelEvent gcpEvent =
                                        new GuiConnectionDialog.GuiConnectionPanelEvent(systemComboBox,
                                                                    kComboFocusLost,
                                                                    GuiSystemPanel.this);
                                updateState(mConnectionDocument, gcpEvent);
                            }
                        }
                    }

                };

        DocumentListener systemDocumentListener = new DocumentListener() {

          public void insertUpdate(DocumentEvent e) {
            if (fireDocumentChange && notifyFlag) {
              firePanelEvent(systemComboBox, kComboEdit);
            }
          }
          public void removeUpdate(DocumentEvent e) {
            if (fireDocumentChange && notifyFlag) {
              firePanelEvent(systemComboBox, kComboEdit);
            }
          }
          public void changedUpdate(DocumentEvent e) {
          }
        };

        Component texteditor = combobox.getEditor().getEditorComponent();

        // Only a JTextComponent editor gets the 3-character document and the listeners; any other
        // editor would raise no edit events.
        if (texteditor instanceof JTextComponent) {
            FixedDocument doc = new FixedDocument();

            doc.addDocumentListener(systemDocumentListener);
            ((JTextComponent) texteditor).setDocument(doc);
            texteditor.addFocusListener(focusAdapter);
        }
    }

    /**
     * A null server or a null description shows an empty description; the label is always reset,
     * so an old description never remains.
     */
    private void updateMsgServerDesc(GuiConfiguration.ConfigMessageServer ms) {
        String msgDesc = null;
        if (ms != null) {
            msgDesc = ms.getMSDescription();
        } else {
            T.race("CONEDIT", "GuiSystemPanel.updateMsgServerDesc()  mSystemDescription.setText: systemName==null");
        }
        if (msgDesc == null) {
          msgDesc = "";
        }
        mSystemDescription.setText(msgDesc);
    }
    
    /**
     * Rejects any insertion, with an error sound, once the text already holds three characters.
     * When an insertion brings the length to exactly three, the text is uppercased by removing and
     * reinserting it: "abc" becomes "ABC". The remove and the reinsert each raise document events,
     * so the edit listener runs again for them.
     */
    public class FixedDocument extends PlainDocument {
      private String text;
      private String textUpper;

      public void insertString(int offs, String insertedText,
                               AttributeSet attributes) throws
          BadLocationException {

        // the system string is limited to 3 characters
        if (getLength() >= 3) {
          GuiUtilities.playErrorSound(null);
          return;
        }

        super.insertString(offs, insertedText, attributes);

        if (getLength() == 3) {
          text = getText(0, 3);
          textUpper = text.toUpperCase();

          if (!text.equals(textUpper)) {
            super.remove(0, 3);
            super.insertString(0, textUpper, attributes);
          }
        }
      }
    }

    // INTERNAL CLASS to modify the combobox behavior
    protected class SystemCombo extends BasicJComboBox<GuiConfiguration.ConfigMessageServer> {

        /**
         * Configure the editor for use with this ComboBox.
         * @param anEditor the <code>ComboBoxEditor</code>
         * @param anItem the item to display it with
         * @see ComboBoxEditor
         */
        public void configureEditor(ComboBoxEditor anEditor, Object anItem) {
            // The editor shows only the server's name; while mNoCHangeEd is set the editor is left
            // as it is, so text being typed is not overwritten by a selection made during the
            // edit.
            T.race("CONEDIT", "GuiSystemPanel.SystemCombo.configureEditor() " + (mNoCHangeEd ? "NoChangeEditor" : "") + " item:" + anItem);

            if (mNoCHangeEd) {
                return;
            }
            GuiConfiguration.ConfigMessageServer ms = (GuiConfiguration.ConfigMessageServer)anItem;
            String name = "";
            if (ms != null) {
                name = ms.getMSName();
            }
            super.configureEditor(anEditor, name);
            
            T.race("CONEDIT", "GuiSystemPanel.SystemCombo.configureEditor() END ---------");
        }
        
        /**
         * Casts the model, so it needs the SysComboBoxModel installed by updateMsgServerList.
         */
        public GuiConfiguration.ConfigMessageServer getFirstMatch(String systemName) {
          return ((SysComboBoxModel)getModel()).getFirstMatch(systemName);
        }
        
        private boolean mNoCHangeEd = false;       
        /**
         * Changes the selection and raises the usual selection events, but keeps the editor text;
         * the flag is on only for the duration of super.setSelectedItem.
         */
        public void setSelectedItemNoEditor(Object anObject) {
            mNoCHangeEd = true;   
            T.race("CONEDIT", "GuiSystemPanel.SystemCombo.setSelectedItem2() " + anObject);
            
            super.setSelectedItem(anObject);
            mNoCHangeEd = false;
        }
        
    }

    // INTERNAL CLASS rendering the entries of the system combobox
    protected class SystemCellRenderer extends JPanel implements ListCellRenderer<GuiConfiguration.ConfigMessageServer> {
        private JLabel mSystemID;
        private JLabel mSystemDesc;
        private Dimension mMaxDim;

        /**
         * Sizes the renderer from a prototype server, so every row has the width of the longest
         * name plus a 30-character description.
         */
        protected SystemCellRenderer(GuiConfiguration.ConfigMessageServer ms) {
          this();
          setPrototypeDisplayValue(ms);
        }

        protected SystemCellRenderer() {
            setName("List.cellRenderer");
            setOpaque(true);
            setLayout(new BorderLayout(5, 0));
            mSystemID = new JLabel();
            mSystemDesc = new JLabel();
            add(mSystemID, BorderLayout.BEFORE_LINE_BEGINS);
            add(mSystemDesc, BorderLayout.CENTER);
        }
        
        /**
         * mMaxDim is cleared first so the getPreferredSize override does not cap the new
         * measurement with the old one. The ID label gets a fixed width of the name plus 5 pixels,
         * so the descriptions line up in one column.
         */
        protected void setPrototypeDisplayValue(GuiConfiguration.ConfigMessageServer ms) {
            mMaxDim = null;
            mSystemID.setText(ms.getMSName());
            Dimension dim = mSystemID.getPreferredSize();
            dim.width += 5;
            mSystemID.setPreferredSize(dim);
            mSystemDesc.setText(ms.getMSDescription());
            mMaxDim = getPreferredSize();
        }

        public Dimension getMaximumSize() {
          if (mMaxDim == null) {
            return super.getMaximumSize();
          }
          return mMaxDim;
        }
        
        /**
         * Only the width is capped to the prototype, so long descriptions cannot widen the popup;
         * the height is left as computed.
         */
        public Dimension getPreferredSize() {
          Dimension dim = super.getPreferredSize();
          if (mMaxDim != null && mMaxDim.width < dim.width) {
            dim.width = mMaxDim.width;
          }
          return dim;
        }
        /**
         * One panel is reused for every row, so each call must reset both labels and the tooltip,
         * including for null. The tooltip shows the name in bold, then the description and the
         * host spec.
         */
        public Component getListCellRendererComponent(JList<? extends GuiConfiguration.ConfigMessageServer> list, GuiConfiguration.ConfigMessageServer ms, int index, boolean isSelected, boolean cellHasFocus) {     
            if (ms != null) {
                mSystemID.setText(ms.getMSName());
                String desc = ms.getMSDescription();
                if (desc == null) {
                  desc = "";
                }
                mSystemDesc.setText(desc);
                setToolTipText("<html><body><b>" + mSystemID.getText() + "</b><br>" + desc + "<br>" + ms.getMSHostspec() + "</body></html>");
            }
            else {
                mSystemID.setText("");
                mSystemDesc.setText("");
                setToolTipText(null);
            }
            if (isSelected) {
              setBackground(list.getSelectionBackground());
              setForeground(list.getSelectionForeground());
            }
            else {
              setBackground(list.getBackground());
              setForeground(list.getForeground());
            }            
            return this;
        }
    }

    // INTERNAL CLASS rendering the entries of the group combobox
    public class GroupListCellRenderer extends DefaultListCellRenderer {

        /**
         * Type 1 entries get the group icon and type 2 the server icon. DefaultListCellRenderer
         * already gives non-Icon values a null icon, so other types show text only, and null shows
         * kNoneStr.
         */
        private final Icon group = GuiBitmapMgr.getIcon("logongroup");
        private final Icon server = GuiBitmapMgr.getIcon("appserver");

        /**
         * Returns a Component to render each item in the list
         */
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            GuiMsgServerInfo.MSInfo info = (GuiMsgServerInfo.MSInfo) value;
            if (info != null) {
                if (info.getType() == 1)
                    ((JLabel) comp).setIcon(group);
                else if (info.getType() == 2)
                    ((JLabel) comp).setIcon(server);
            } else {
                ((JLabel) comp).setText(kNoneStr);
                ((JLabel) comp).setIcon(null);
            }
            return comp;
        }
    }

    // INTERNAL CLASS reference for the model of the systemComboBox
    public class SysComboBoxModel extends ArrayComboBoxModel<GuiConfiguration.ConfigMessageServer> {

        public SysComboBoxModel(GuiConfiguration.ConfigMessageServer[] array) {
          super(array);
        }

        /**
         * A String comes from the editor when typed text is committed. The same name as the
         * current selection changes nothing; otherwise the server is looked up by that name, with
         * the current ID as a hint. fireDocumentChange is off around the change so the resulting
         * editor rewrite is not reported as a user edit.
         */
        public void setSelectedItem(Object selectedItem) {
          Object theItem = selectedItem;

          // called from JCombo if 'setSelectedItem' is fired at EDITING
          if (selectedItem instanceof String) {
            String systemName = (String)selectedItem;
            String id = null;
            GuiConfiguration.ConfigMessageServer csel = getSelectedItem();
            if (csel != null) {
              if (csel.getMSName().equals(systemName)) {
                return;
              }
              id = csel.getID();
            }
            // note: if id is set it is possible that systemName, id and theItem are not a match
            theItem = GuiConfiguration.getMessageServer(systemName, id);
          }
          T.race("CONEDIT", "GuiSystemPanel.SysComboBoxModel.setSelectedItem() " + selectedItem + "  MS: " + theItem);
          fireDocumentChange = false;
          super.setSelectedItem(theItem);
          fireDocumentChange = true;
        }

        /**
         * The current selection wins if its name starts with the uppercased text; otherwise the
         * first match in model order, which is sorted with the placeholder first, is returned. The
         * placeholder's empty name never matches a non-empty prefix, and the result is null when
         * nothing matches.
         */
        public GuiConfiguration.ConfigMessageServer getFirstMatch(String systemName) {
          GuiConfiguration.ConfigMessageServer ms = null;
          String sysNameUP = systemName.toUpperCase();
          if (getSelectedItem() != null) {
            GuiConfiguration.ConfigMessageServer itemMS = getSelectedItem();
            if (itemMS.getMSName().startsWith(sysNameUP)) {
              ms = itemMS;
            }
          }
          for (int i=0; ms == null && i < getSize(); i++) {
            GuiConfiguration.ConfigMessageServer itemMS = getElementAt(i);
            if (itemMS.getMSName().startsWith(sysNameUP)) {
              ms = itemMS;
              break;
            }
          }
          return ms;
        }
    }
}
