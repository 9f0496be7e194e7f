/*
 * Shows a fixed-size Swing window where the user ticks repair actions for a merged landscape and
 * then runs them, resets the landscape to its predefined structure, or replaces local server
 * definitions with ones from the external landscape. The constructor reads the logon frame's edit
 * mode, builds the form through init() and shows the window at once. One Handler instance gets
 * every button command and the window-closing event. Each path that changes data saves the
 * landscape; Execute and closeWindow also call reloadLandscape, which swaps mLandscape for a
 * freshly built object. So every later action works on the reloaded landscape, not on the one
 * passed to the constructor.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.logon.GuiLogonI;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.landscape.intern.ServerChangeListener;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.Language;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URI;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Make some diagnosis and repair for a landscape
 * 
 */
public class GuiLogonRepair extends DisposeJFrame {

    // handler
    private Handler mHandler;

    // the checkboxes
    private JCheckBox mBadItems;

    private JCheckBox mOutdatedItems;

    /**
     * Disabled in init() whenever the landscape has includes, so timestamps can then never be
     * removed from this window.
     */
    private JCheckBox mRemoveTimeStamp;

    /**
     * Age in days for the outdated-entries repair; init() sets it to 100, and the Execute handler
     * parses its text as a long and turns it into seconds.
     */
    private JFormattedTextField mOutdatedAge;

    private JCheckBox mUnusedServices;

    private JCheckBox mInvalidServices;

    private JCheckBox mRemoveDupIDs;

    /**
     * Only put on the form when the logon frame is a GuiLogonLS that is not in landscape edit
     * mode. Otherwise it is never shown, so it stays unticked and the reset-includes step never
     * runs.
     */
    private JCheckBox mResetIncludes;

    // the landscape for the repair
    private MergeLandscape mLandscape;

    // are we in landscape edit mode
    private boolean mLandEditMode;

    private final static String kEXEC = "exec";

    private final static String kCLOSE = "close";

    private final static String kRESET = "reset";

    /**
     * Action command of the Remove local overwrites button; it is only compared against the
     * command string, never looked up as a language key.
     */
    private final static String mLSReplaceServers = "glf_replacemsrout";

    /**
     * Counts returned by replaceByExternal, written by the ReplaceLS worker thread and read by the
     * handler after startThread returns; it starts as three zeros.
     */
    int[] mReplaced = new int[3];

    /**
     * Creating an instance opens the window at once; when no logon frame exists, a null graphics
     * configuration is passed to the superclass.
     */
    public GuiLogonRepair(MergeLandscape landscape) {

        super(GuiLogonManager.get().getLogonFrameInstance() != null ? GuiLogonManager.get()
            .getLogonFrameInstance().getGraphicsConfiguration() : null);
        this.setTitle(Language.getLanguageString("glf_repairwindow", "SAP UI Landscape Repair"));
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        GuiLogonLS.setLogonUIproperties(this);

        mLandEditMode = false;
        if (GuiLogonManager.get().getLogonFrameInstance() != null) {
            mLandEditMode = ((GuiLogonLS)GuiLogonManager.get().getLogonFrame()).isLandEditMode();
        }

        mLandscape = landscape;
        // init() must run before positioning, because pack() inside it sets the size that
        // setLocationRelativeTo centres on.
        init();
        setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance());
        setVisible(true);
    }

    /**
     * Build the UI
     */
    private void init() {

        mHandler = new Handler();

        mBadItems = new JCheckBox();

        mOutdatedItems = new JCheckBox();

        mRemoveTimeStamp = new JCheckBox();

        mOutdatedAge = new JFormattedTextField();
        mOutdatedAge.setValue(new Integer(100));
        mOutdatedAge.setColumns(6);

        mUnusedServices = new JCheckBox();

        mInvalidServices = new JCheckBox();
        
         mRemoveDupIDs = new JCheckBox();
         
         mResetIncludes = new JCheckBox();

        LabelLayout lay = new LabelLayout();

        BaseGroupBox configPanel = new BaseGroupBox(Language.getLanguageString("pref_Options",
            "Options"));
        configPanel.setLayout(lay);
        configPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Landscape
        String fileName = "";
        // fileName stays empty when the local landscape has no config file, so the label row is
        // still added but shows nothing.
        if (mLandscape.getLocal().getConfigFile() != null) {
            fileName = mLandscape.getLocal().getConfigFile().toString();
        }
        LayoutUtilities
            .addField(configPanel, new JLabel(Language.getLanguageString("gcd_uilandscape",
                "SAP UI Landscape")), new JLabel(fileName), null);

        // Every include URL gets its own row, and only the first row carries the Central label.
        if (mLandscape.getIncludes().size() > 0) {
            ArrayList<LandscapeInclude> incs = mLandscape.getIncludes();
            for (int i = 0; i < incs.size(); i++) {

                LayoutUtilities.addField(configPanel, i == 0 ? new JLabel(Language.getLanguageString(
                    "gcd_uilandscapecent", "Central SAP UI Landscape")) : null, new JLabel(incs
                    .get(i).getURL()), null);
            }
            
            // make sure we can't adjust the timestamps
            mRemoveTimeStamp.setEnabled(false);
        }

        // separator
        LayoutUtilities.addFieldSeparator(configPanel);
        
        //remove duplicate IDs
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString("glf_dupuuid",
        "Remove entries with duplicate internal UUID")), mRemoveDupIDs, null);

        // bad items
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString("glf_baditems",
            "Remove items without valid service target")), mBadItems, null);

        // outdated
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString(
            "glf_outdateditems", "Remove outdated entries")), mOutdatedItems, null);

        JPanel outP = new JPanel(new FlowLayout(FlowLayout.LEADING));
        outP.add(new JLabel(Language.getLanguageString("glf_age", "Age")));
        outP.add(mOutdatedAge);
        outP.add(new JLabel(Language.getLanguageString("glf_days", "days")));

        LayoutUtilities.addField(configPanel, null, outP, null);

        lay.setConstraint(mOutdatedAge, "maxPrefW");

        // remove time stamp
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString(
            "glf_removetimestamps", "Remove timestamps")), mRemoveTimeStamp, null);

        // invalid services
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString(
            "glf_invalidserv", "Remove invalid services")), mInvalidServices, null);

        // unused services
        LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString(
            "glf_unusedserv", "Remove unused services")), mUnusedServices, null);

        GuiLogonI glf = GuiLogonManager.get().getLogonFrame();

        // This row is offered only outside landscape edit mode, and is enabled only when there are
        // includes to reset.
        if (glf instanceof GuiLogonLS) {
            GuiLogonLS glfLS = (GuiLogonLS)glf;
            if (!glfLS.isLandEditMode()) {
                LayoutUtilities.addField(configPanel, new JLabel(Language.getLanguageString(
                    "glf_resetincludes", "Reset Includes List")), mResetIncludes, null);
                mResetIncludes.setEnabled(mLandscape.getIncludes().size() > 0);
            }
        }

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

        JButton but = new BasicJButton(Language.getLanguageString("pref_removeoverwrite",
            "Remove local overwrites")
            + "...");
        but.setActionCommand(mLSReplaceServers);
        but.setToolTipText(Language
            .getLanguageString(
                "pref_lshascentral",
                "Some connections are using local definitions of messageservers or routers that also exist in the central configuration"));
        but.addActionListener(mHandler);
        buttonPanel.add(but);

        // reset
        but = new JButton(Language.getLanguageString("glf_Reset", "Reset"));
        but.setToolTipText(Language.getLanguageString("glf_ResetMsgTitle",
            "Reset To Predefined Structure"));
        but.setActionCommand(kRESET);
        but.addActionListener(mHandler);
        buttonPanel.add(but);

        // close
        but = new JButton(Language.getLanguageString("glf_close", "Close"));
        but.setActionCommand(kCLOSE);
        but.addActionListener(mHandler);
        buttonPanel.add(but);

        // exec
        but = new JButton(Language.getLanguageString("glf_exec", "Execute"));
        but.setActionCommand(kEXEC);
        but.addActionListener(mHandler);
        buttonPanel.add(but);

        // add to formula
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(configPanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        // add to content
        getContentPane().add(panel);
        // pack() runs before setResizable(false), so the window keeps the packed size of the
        // finished form.
        pack();

        setResizable(false);
        // The window listener sends a title-bar close through closeWindow, so the reload and
        // logon-frame restore happen just as with the Close button.
        addWindowListener(mHandler);
    }

    /**
     * Asks for confirmation first; any answer but Yes returns and leaves the window open. After a
     * Yes, the reset and save run, any exception is reported together with the local config file
     * path, and the window is closed whether or not it failed.
     */
    private void resetToServerStructure() {

        int answer;
        String msg;
        String title;

        // always check, if the user really wants to do this
        msg = Language
            .getLanguageString("glf_ResetMsgAll",
                "Do you want to reset to predefined structure? And remove other Server entries too.");
        title = Language.getLanguageString("glf_ResetMsgTitle", "Reset To Predefined Structure");
        answer = BasicJOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            // prepare local landscape
            mLandscape.resetToServerStructure();
            // write
            mLandscape.saveLandscape(false);
        }
        catch (Exception e) {
            title = Language.getLanguageString("err_Fatal", "Fatal error");
            msg = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
            Notify.error(title, null, msg + "\n<" + mLandscape.getLocal().getConfigFile() + ">",
                null, e);
        }

        this.closeWindow();
    }

    /**
     * Close the window, reload the landscape and show the logon frame again.
     */
    @Override
    public void closeWindow() {
        // The window is hidden and disposed before the reload, then the logon frame is shown
        // again.
        setVisible(false);

        dispose();

        reloadLandscape(mLandscape);

        GuiLogonManager.get().setVisibleLogonFrame(true);
        // Edit mode is switched back on only if it was active when this window was built.
        if (mLandEditMode) {
            ((GuiLogonLS)GuiLogonManager.get().getLogonFrame()).setLandEditMode(true);
        }
    }

    /**
     * create new Landscape to reset the changed by a repaired one
     */
    public void reloadLandscape(MergeLandscape repairedLand) {

        URI repairedURI = repairedLand.getLocal().getConfigFile();

        URI repairedExtURI = null;
        if (repairedLand.getExternal() != null) {
            repairedExtURI = repairedLand.getExternal().getConfigFile();
        }

        if (mLandEditMode) {
            Landscape localLand = new Landscape(repairedURI);
            Landscape serverLand = null;
            // With no external landscape, serverLand stays null and the merge is built from the
            // local landscape alone.
            if (repairedExtURI != null) {
                serverLand = LandscapeUtil.getCachedLandscape(repairedExtURI, false);
            }
            mLandscape = new SystemMergeLandscape(localLand, serverLand);
            mLandscape.setSaveSorted(true);

            GuiConfiguration.getCurrent().setLandscape(mLandscape);
        }
        // PREFS
        else {
            GuiConfiguration.getCurrent().reloadLandscape();

            mLandscape = GuiConfiguration.getCurrent().getLandscape();
            mLandscape.setSaveSorted(true);

        }
    }

    /**
     * Dispatches on the action command strings set in init(); of the window events, only
     * windowClosing does anything.
     */
    class Handler implements ActionListener, WindowListener {

        public void actionPerformed(ActionEvent e) {

            String command = e.getActionCommand();

            // Runs the ticked repairs in this fixed order: duplicate IDs, invalid services, bad
            // items, unused services, timestamps, outdated entries, includes. Each one that runs
            // is unticked and adds a line, with its count where one is returned, to the summary
            // text.
            if (command.equals(kEXEC)) {

                // The logon frame is hidden while repairs run; closeWindow makes it visible again.
                if (GuiLogonManager.get().getLogonFrameInstance() != null) {
                    GuiLogonManager.get().setVisibleLogonFrame(false);
                }

                String txt = "";

                // id duplicates
                if (mRemoveDupIDs.isSelected()) {

                    int anz = mLandscape.repairRemoveDupIDs();

                    // uncheck button
                    mRemoveDupIDs.setSelected(false);

                    txt += Language.getLanguageString("glf_dupuuid", "Remove entries with duplicate internal UUID")+" ("+anz+") \n";
                }

                if (mInvalidServices.isSelected()) {

                    int anz = mLandscape.repairInvalidServices();

                    // uncheck button
                    mInvalidServices.setSelected(false);

                    txt += Language.getLanguageString("glf_invalidserv", "Remove invalid services")+" ("+anz+") \n";
                }

                if (mBadItems.isSelected()) {

                    int anz = mLandscape.repairRemoveBadItems();

                    // uncheck button
                    mBadItems.setSelected(false);

                    txt += Language.getLanguageString("glf_baditems", "Remove items without valid service target")+" ("+anz+") \n";
                }

                if (mUnusedServices.isSelected()) {

                    int anz = mLandscape.repairRemoveUnusedServices();

                    // uncheck button
                    mUnusedServices.setSelected(false);

                    txt += Language.getLanguageString("glf_unusedserv", "Remove unused services")+" ("+anz+") \n";
                }

                if (mRemoveTimeStamp.isSelected()) {

                    // Uses the same outdated-repair method with -1 instead of a positive age in
                    // seconds; its return value is not shown.
                    mLandscape.repairRemoveOutdated(-1L);

                    // uncheck button
                    mRemoveTimeStamp.setSelected(false);

                    txt += Language.getLanguageString("glf_removetimestamps", "Remove timestamps") + "\n";
                }

                if (mOutdatedItems.isSelected()) {

                    try {
                        // Text that is not a number throws NumberFormatException, which is only
                        // printed, and an age of zero or less skips the repair. In both cases
                        // nothing is added to the summary, but the box is still unticked. Example:
                        // 100 days gives 100 × 60 × 60 × 24 = 8,640,000 seconds.
                        long age = (Long.valueOf(mOutdatedAge.getText())).longValue();
                        if (age > 0) {

                            // days to seconds
                            age = age * 60 * 60 * 24;

                            int anz = mLandscape.repairRemoveOutdated(age);
                            txt += Language.getLanguageString("glf_outdateditems",
                                "Remove outdated entries") + " ("+anz+") \n";
                        }
                    }
                    catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    // uncheck button
                    mOutdatedItems.setSelected(false);
                }

                if (mResetIncludes.isSelected()) {

                    // Includes are cleared on both the merged landscape and its local part.
                    mLandscape.removeAllIncludes();

                    // Local :
                    mLandscape.getLocal().removeAllIncludes();
                    
                    String centralInclude = GuiConfiguration.getStringValue("SAPUILANDSCAPE");
                    // When the SAPUILANDSCAPE value is non-empty, it is added as an include if the
                    // local landscape has none. Otherwise the first include's URL is set to it,
                    // unless the first include already has that URL or it appears elsewhere in the
                    // list.
                    if (centralInclude != null && centralInclude.length() > 0) {
                        Landscape localLand = mLandscape.getLocal();
                        if (localLand.getIncludes().isEmpty()) {
                            localLand.add(new LandscapeInclude(centralInclude));
                        }
                        else {
                            LandscapeInclude inc0 = localLand.getIncludes().get(0);
                            if (!inc0.getURL().equals(centralInclude)
                                && localLand.indexofInclude(centralInclude) < 0) {
                                inc0.setURL(centralInclude);
                            }
                        }
                    }
                    
                    // The last summary entry has no trailing newline or count.
                    txt += Language.getLanguageString("glf_resetincludes", "Reset Includes List");
                }

                // Saving and reloading happen only if at least one summary line was added, so a
                // tick of only outdated items with an unusable age saves nothing. The message is
                // shown after reloadLandscape has replaced mLandscape.
                if (txt.length() > 0) {

                    // write changes
                    mLandscape.setSaveSorted(true);
                    mLandscape.saveLandscape(false);

                    reloadLandscape(mLandscape);

                    BasicJOptionPane.showMessageDialog(GuiLogonRepair.this, txt);

                }

            }

            else if (command.equals(kRESET)) {
                resetToServerStructure();
            }

            else if (command.equals(kCLOSE)) {
                closeWindow();
            }

            else if (command.equals(mLSReplaceServers)) {

                String txt = "";

                // Holds cumulative progress totals for the dialog. Example: 4 message servers, 2
                // routers and 1 LDAP give {4, 6, 7} and anz = 7. Without an external landscape all
                // three stay 0 and anz keeps the array length, 3.
                int[] anzSe = new int[3];
                int anz = anzSe.length;

                // use listener for Progress
                if (mLandscape.getExternal() != null) {
                    anzSe[0] = mLandscape.getExternal().getMS().size();
                    anzSe[1] = anzSe[0] + mLandscape.getExternal().getRouters().size();
                    anzSe[2] = anzSe[1] + mLandscape.getExternal().getLDAPs().size();

                    anz = anzSe[2];
                }

                final ServerChangeListener listener = new ServerChangeListener(null, null, anzSe);

                JDialog dlg = ServerChangeListener.createDialog(GuiLogonRepair.this, listener, anz, anzSe,
                    false, Language.getLanguageString("gcd_cancelButton", "Cancel"));

                // replaceByExternal runs on a separate thread named ReplaceLS, and startThread is
                // given both the progress dialog and that thread.
                Thread replaceThread = new Thread(new Runnable() {

                    public void run() {
                        // exec

                        mReplaced = mLandscape.replaceByExternal(false, listener);
                    }

                }, "ReplaceLS");
                ServerChangeListener.startThread(dlg, replaceThread);

                if (listener.isCanceled()) {
                }

                // Each count line depends only on the array length, so a result with at least one
                // element always makes txt non-empty and causes a save. Unlike Execute, this path
                // does not reload the landscape.
                if (mReplaced.length > 0) {
                    txt += Language.getLanguageString("glf_replacemsg", "Replaced Messageservers")+" : ("+mReplaced[0]+") \n";
                }

                if (mReplaced.length > 1) {
                    txt += Language.getLanguageString("glf_replacerouter", "Replaced Routers")+" : ("+mReplaced[1]+") \n";
                }

                if (mReplaced.length > 2) {
                    txt += Language.getLanguageString("glf_replaceldap", "Replaced LDAP Servers")+" : ("+mReplaced[2]+") \n";
                }

                if (txt.length() > 0) {

                    // write changes
                    mLandscape.setSaveSorted(true);
                    mLandscape.saveLandscape(false);

                    BasicJOptionPane.showMessageDialog(GuiLogonRepair.this, txt);

                }

            }
        }

        public void windowOpened(WindowEvent e) {
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
            closeWindow();
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowActivated(WindowEvent e) {
        }

        public void windowDeactivated(WindowEvent e) {
        }

    }

}
