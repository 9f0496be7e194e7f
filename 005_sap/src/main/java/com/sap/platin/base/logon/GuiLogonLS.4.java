package com.sap.platin.base.logon;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.config.RecentConnections;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeException;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GlobalConnectionData;
import com.sap.platin.base.logon.util.GuiServerDialog;
import com.sap.platin.base.logon.util.LandscapeMetadata;
import com.sap.platin.base.logon.util.SystemMemo;
import com.sap.platin.base.logon.util.SystemMergeLandscape;
import com.sap.platin.base.logon.util.WorkspaceFilterTreeModel;
import com.sap.platin.base.logon.util.WorkspaceTreeModel;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiApplicationInfo;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * Landscape based logon window.
 */
public class GuiLogonLS implements GuiLogonI {

    /** GuiLogon instance */
    private static GuiLogonLS mInstance = null;
   /** Logon frame. */
    private GuiLogonFrame mFrame;
    /** Handler instance. */
    private Handler mHandler;
    /** Stores selected view type. */
    private ViewType mViewType;
    /** Stores selected flat view type. */
    private FlatType mFlatType;
    /** Holds the View Type radio Button panel. */
    private JPanel mViewTypePanel;
    /** Holds the actual tool bar */
    private JToolBar mToolBar;
    /** Holds the memo field */
    private SystemMemo mMemo;
    /** Stores if the memo fiel is shown */
    private boolean mShowMemo;
    /** Holds the filter field */
    private FilterTextField mFilter;
    /** holds the WS combo. */
    private BasicJComboBox<Object> mWorkscpaceCombo;
    /** Holds landscape information. */
    private MergeLandscape mLand;
    /** Holds the current workspace. */
    private LandscapeWorkspaceTreeNode mCurrentWS;
    /** Is true if we wish to see all workspaces. */
    private boolean mShowAllWS;
    /** Shadow model for workspace combo box.*/
    private WorkspaceTreeModel mWorkspaceModel;
    /** Needed if filtering, otherwise null */
    private WorkspaceFilterTreeModel mTreeModel;
    /** Shall hidden connections be shown at all? */
    private boolean mShowHidden;
    /** Holds the currently selected element per WS */
    private HashMap<String, String> mSelected;
    /** Server dialogs shown on landscape startup */
    private GuiServerDialog[] mServerDialogs;
    /** If in edit mode, we need to save the landscape on shutdown. */
    private boolean mLandEditMode;
    /** LS editor */
    private LandscapeMetadata mLSMetadata;
    /** Context menu! Creted JIT */
    private JPopupMenu mContextMenu;

    /**
     * Dispose all listeners and places since we will be no more.
     *
     */
    private void cleanUp()
    {
        if (T.race("SHUTDOWN")) T.race("SHUTDOWN", "GuiLogonLS.cleanUp()"); //$NON-NLS-1$
        // Runs first, while mFrame is still valid, because the save question uses the frame as its
        // parent. The question is only asked in edit mode.
        saveLandscape(false, isLandEditMode());
        // Cleanup the Recent Connection model
        RecentConnections.get().cleanUp();
        // Deregister listeners.
        removeListener(true);
        // Save preferences if needed
        putPreferences();
        mFrame.setVisible(false);
        mFrame.dispose();
        mInstance = null;
        // Stop the timer task.
        mHandler.stopTimedEvent();

        // Cleanup the view
        cleanUpView(true);
        
        mToolBar.removeAll();
        mToolBar = null;
        mFilter = null;

        // Close dialogs if need
        closeServerDialogs();
        
        // Must run before mLandEditMode and mLand are cleared below, since both are read here.
        if (mLandEditMode && GlobalConnectionData.isLocalLand(mLand)) {
            GuiConfiguration.getCurrent().resetLandscape();
        }
        // Kill members
        mLandEditMode = false;
        mCurrentWS = null;
        mWorkscpaceCombo = null;
        mMemo = null;
        mLand = null;
        mHandler = null;
        mFrame = null;
        mViewTypePanel = null;
        // The landscape is removed from GuiConfiguration last, after every view and dialog that
        // could still reach it has been torn down.
        mContextMenu = null;
        // Remove landscape
        GuiConfiguration.getCurrent().setLandscape(null);
    }

    /**
     * Get the correct URL depending on the server ID status. If the ID is null
     * - provide the system status
     * @param systemID ID to query for
     * @return URL
     */
    private String getSystemStatusURL(String systemID)
    {
        String serverStatusURL = null;
        // If an ID is provided, we try to get the correct URL
        if (systemID != null) {
            // Returns null when the parameter is missing. Every "%s" is replaced by the ID:
            // "status?sys=%s" with ID "ABC" gives "status?sys=ABC".
            serverStatusURL = getLandscape().getParam("SingleSystemStatusURL");
            if(serverStatusURL != null) {
                serverStatusURL = serverStatusURL.replace("%s", systemID);
            }
        }
        else {
            // Get the standard system status
            serverStatusURL = getLandscape().getParam("SystemStatusURL");
        }
        return serverStatusURL;
    }
    
    /**
     * Save the current landscape if in edit mode. If asked we flag this.
     * 
     * @param lazy If lazy we are in a hurry, else we will wait until the write is
     * completed.
     * @param ask should we ask the user about save ot not
     */
    private void saveLandscape(boolean lazy, boolean ask)
    {
        boolean saveIt = true;
        // Without a question, or outside edit mode, the save always happens.
        if (ask && isLandEditMode()) {
            String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape"); //$NON-NLS-1$ $NON-NLS-2$

            String mess = Language.getLanguageString("qst_saveChanges", "Do you want to save your changes?");
            // Any answer other than Yes, including closing the dialog, skips the save.
            int answer = BasicJOptionPane.showConfirmDialog(mFrame, mess, title, JOptionPane.YES_NO_OPTION);
            saveIt = (answer == JOptionPane.YES_OPTION);
        }
        if (saveIt) {
            saveLandscape(lazy);
        }
    }

    /**
     * Save user chosen landscape if in edit mode.
     */
    private void saveLandscapeAs()
    {
        // Only in edit mode. If the chooser is cancelled, nothing changes.
        if (isLandEditMode()) {
            JFileChooser fc = new JFileChooser();
            FileTransferHandler.setupTransferHandler(fc);
            // Set the existng file as default
            URI uri = mLand.getLocal().getConfigFile();
            File file = new File(uri);
            fc.setSelectedFile(file);
            // Show dialog
            int ret = fc.showSaveDialog(mFrame);
            if (ret == JFileChooser.APPROVE_OPTION) {
                // The local landscape is pointed at the new file before saving, so this save and
                // all later saves go to the chosen file. The title is updated to show it.
                file = fc.getSelectedFile();
                // Set the new landscape 
                mLand.getLocal().setLocalConfigFile(file.toURI());
                setFrameTitle();
                //Do the save!
                saveLandscape(false);
            }
        }
    }

    /**
     * Auto saving of the landscape.
     */
    private void saveLandscapeAuto()
    {
        // Auto-save runs only outside edit mode. In edit mode, saving happens on shutdown after
        // asking the user.
        if (!isLandEditMode()) {
            saveLandscape(true);
        }
    }
    
    /**
     * Save the current landscape.
     * @param lazy If lazy we are in a hurry, else we will wait until the write is
     * completed.
     */
    private void saveLandscape(boolean lazy) {
        LandscapeException lsex = null;
        // Do the save!
        try {
            mLand.saveLandscape(lazy);
        } catch (LandscapeException e) {
            lsex = e;
        }

        // If any error happend, notify user!
        if (lsex != null) {
            final LandscapeException lsexF = lsex;
            // The URI is read now, not inside the Runnable, because cleanUp() sets mLand to null
            // right after saving, before the deferred code would run.
            final URI landURI = (mLand.getLocal() != null) ? mLand.getLocal().getConfigFile() : null;
            // Deferred to the event thread, so the caller, for example shutdown, is not blocked by
            // the error dialog.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    String title = Language.getLanguageString("err_Fatal", "Fatal error");
                    String msg = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                    Notify.error(title, null, msg + "\n<" + landURI + ">", null, lsexF);
                }
            });
        }
    }

    /**
     * Method that retriees the landscape itself from the GuiLogonLS instance.
     * @return landscape
     */
    public Landscape getLandscape() 
    {
        return mLand;
    }

    /**
     * Choose a new Landscape XML file, given as local path or as URL.
     * A landscape loaded from a URL is stored as a local file first.
     * After we handle the landscpae and possible server dialogs.
     */
    public static void chooseLandscape()
    {
        // Null when the dialog was cancelled or the field was left blank.
        String retVal = chooseLandscapeFiles();
        boolean edMode = false;
        if (retVal != null) {
            // Get new landscape
            boolean hasLS = (GuiLogonLS.getLogonFrameInstance() != null);
            // Lets check of we have a existing landscape and whether it is a in edit mode
            if (hasLS) {
                // Remembered before loading so the catch block can restore it if the new landscape
                // fails.
                edMode = getLogonFrame().isLandEditMode();
            }
            // Load the landscape. If we have failed a dialog will notify the user
            boolean error = true;
            Exception exep = null;
            URI uri = null;
            try {
                uri = new URI(retVal);
            } catch (URISyntaxException e) {
                exep = e;
                uri = null;
            }
            File localFile = null;
            try {
                // Any URI with a scheme other than "file" is treated as remote and downloaded. A
                // string that is not a valid URI, or has no scheme, falls through to the local
                // branch as a plain path.
                if ((uri != null) && (uri.getScheme() != null) && (!uri.getScheme().equals("file"))) {
                    // 1. Load the XML landscape and cache it.
                    boolean resetCache = false;
                    Landscape ls = LandscapeUtil.getCachedLandscape(uri, resetCache);
                    // The copy is stored only if the landscape loaded with error code 0. Otherwise
                    // localFile stays null and the generic error below is shown, possibly with a
                    // null exception.
                    if ((ls != null) && (ls.getLandscapeError() == 0)) {
                        // 2. Store the landscape in the download directory
                        String fileName = "SAPUILandscape";
                        String path = uri.getPath();
                        // Keeps only the last path segment. For example, "/conf/land<ext>" gives
                        // "land<ext>". A path ending in "/" gives an empty name, and the default
                        // "SAPUILandscape" is kept only when the path has no slash at all.
                        if (path.lastIndexOf("/") >= 0) {
                            fileName = path.substring(path.lastIndexOf("/") + 1);
                        }
                        // Cut of extension.
                        if (fileName.toLowerCase().endsWith(LandscapeUtil.getExtension())) {
                            // Strips exactly four characters, so this relies on
                            // LandscapeUtil.getExtension() returning a four-character extension.
                            // The extension test is case-insensitive, but the cut is by length
                            // only.
                            fileName = fileName.substring(0, fileName.length() - 4);
                        }
                        File ddir = GuiDesktopModel.getCommandPath("DownloadDirectory");
                        if (!IOUtils.fileExists(ddir)) {
                            IOUtils.createDirectories(ddir);
                        }
                        // Picks an unused name in the download directory, so an earlier download
                        // is never overwritten.
                        localFile = createNewFileName(fileName, LandscapeUtil.getExtension(), ddir);
                        // Store as template file
                        ls.persistDOM(localFile.getAbsolutePath());
                        // Notify the user that we have donwloaded and where it is stored!
                        String message = Language.getLanguageString("glf_filecreated", "A local file was created with the content of the specified URL.");
                        message = message + "\n" + Language.getLanguageString("glf_local", "Local");
                        message = message + "\n<" + localFile.getAbsolutePath() + ">"; 
                        message = message + "\n" + Language.getLanguageString("gcd_urlLabel", "URL");
                        message = message + "\n<" + uri.toString() + ">";
                        BasicJOptionPane.showMessageDialog(getLogonFrameInstance(), message);
                    }
                } else {
                    // Local file, given as file URI or as plain path
                    if ((uri != null) && (uri.getScheme() != null)) {
                        localFile = new File(uri);
                    } else {
                        localFile = new File(retVal);
                    }
                }
                // We now have the needed file. If this fails an exception will be thrown
                if (localFile != null) {
                    // Any exception thrown while setting the landscape lands in the catch below.
                    // An early return inside setLandscape does not throw, so in that case error is
                    // still cleared.
                    getLogonFrame().setLandscape(localFile, null);
                    error = false;
                }
            } catch (Exception ex) {
                // setLandscape(File, URI) forces edit mode on. On failure the edit mode saved
                // earlier is restored, and the landscape is reloaded from GuiConfiguration so the
                // frame shows a consistent state again.
                exep = ex;
                if (GuiLogonLS.getLogonFrameInstance() != null) {
                    // Restore the previous edit mode and reload the landscape
                    getLogonFrame().mLandEditMode = edMode;
                    getLogonFrame().loadLandscape();
                }
            }
            // Had we any luck?
            if (error) {
                String def = "File {0} does not exist!";
                String errorText = Language.getLanguageString("dip_FileNotExist", def, "<" + retVal + ">");
                Notify.error(Language.getLanguageString("glf_lsloaderror",
                "Error loading SAP UI Landscape"), GuiLogonManager.get().getLogonFrameInstance(), errorText, null, exep);
            }
        }
    }

    /**
     * Method below makes a file in path dir with the given extension and
     * a default name.  If the default name is taken the number of the
     * newly created file is appended to the name prefix.
     *
     * @param prefix
     * @param suffix
     * @param directory
     * @return File created File
     * @throws IOException on I/O errors
     */
    private static File createNewFileName(String prefix, String suffix, File directory)
    throws IOException {
        //Finds default directory and selects the default file name.
        File file = new File(directory, prefix + suffix);
        // Numbering starts at 2, so the first free name is tried in this order: "land<ext>", "land
        // 2<ext>", "land 3<ext>". The loop only builds a name that does not exist yet. It never
        // creates the file.
        int i = 2;
        while (IOUtils.fileExists(file)) {
            file = new File(directory, prefix + " " + (i++) + suffix);
        }
        return file;
    }

    /** True if the open dialog was confirmed. */
    private static boolean kDlgOpen = false;
    private static Font mBoldFont;
    private static Font mBoldItallicFont;
    private static Font mItalicFont;
    private static Icon kLinkIcon;
    private static Icon kLockedIcon;
    private static Icon kSNCIcon;
    private static Icon kSNCnoSSOIcon; 
    private static Icon kSNCAppIcon;
    private static Icon kSNCAppnoSSOIcon;
    private static Icon kFolderIcon;
    private static Icon kMemoIcon;    

    /**
     * Modal dialog to choose landscape.
     * @return URL
     */
    private static String chooseLandscapeFiles()
    {
        // The dialog is modal, so setVisible(true) below blocks until a button hides it. kDlgOpen
        // is static and is reset here because it keeps its value from earlier calls.
        final JDialog dlg = new JDialog(GuiLogonManager.get().getLogonFrameInstance(), true);
        // Default return value...
        kDlgOpen = false;
        // Set title.
        dlg.setTitle(Language.getLanguageString("glf_openlandscape", "Open Landscape"));
        // Closing the window leaves kDlgOpen false, so it counts as Cancel.
        dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Create main panel.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(LayoutUtilities.getWindowBorder());
        dlg.add(panel);
        // Path panel. Displayed in center.
        LabelLayout lay = new LabelLayout();
        JPanel pathPanel = new JPanel(lay);
        panel.add(pathPanel, BorderLayout.CENTER);
        // Create button panel
        JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // Create "Cancel" button
        BasicJButton but = new BasicJButton(new AbstractAction(Language.getLanguageString("gcd_cancelButton", "Cancel")) {
                public void actionPerformed(ActionEvent e) {
                    kDlgOpen = false;
                    dlg.setVisible(false);
                }
        });
        butPanel.add(but);
        // Create "Open" button
        final JButton butOpen = new BasicJButton(new AbstractAction(Language.getLanguageString("gcd_openButton", "Open")) {
                public void actionPerformed(ActionEvent e) {
                    kDlgOpen = true;
                    dlg.setVisible(false);
                }
        });    
        butPanel.add(butOpen);
        panel.add(butPanel, BorderLayout.SOUTH);
        // Enable the open button only if the field is not empty
        DocumentListener openListener = new DocumentListener() {
            // All three document events use the same rule: Open is enabled only while the field
            // has text. Whitespace-only text still enables it and is filtered out after the dialog
            // closes.
            public void removeUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }
            public void insertUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }
            public void changedUpdate(DocumentEvent e)
            {
                // Handle update
                butOpen.setEnabled(e.getDocument().getLength() > 0);
            }            
        };
        // Data to file selector
        GuiApplicationInfo info = new GuiApplicationInfo("", "", Language.getLanguageString("glf_local", "Local"), "", "File");
        // Prefill with the current local landscape if in edit mode
        if (GuiLogonLS.getLogonFrameInstance() != null && GuiLogonLS.getLogonFrame().isLandEditMode()) {
            MergeLandscape ml = (MergeLandscape) GuiLogonLS.getLogonFrame().getLandscape();
            if (ml.getLocal() != null) {
                URI uri = ml.getLocal().getConfigFile();
                if (uri != null) {
                    String path = null;
                    if ("file".equals(uri.getScheme())) {
                        path = new File(uri).getPath();
                    } else {
                        path = uri.toString();
                    }
                    info.setApplication(path);
                }
            }
        }
        // Disable open button
        butOpen.setEnabled(false);
        // File selector.
        FileSelector localSel = new FileSelector(info);
        // Set filer
        localSel.setFileFilter(new XMLLandscapeFilter());
        // Add listener
        localSel.addDocumentListener(openListener);
        // Add the file selector to the path panel
        LayoutUtilities.addField(pathPanel, localSel);       

        // Pack it.
        dlg.pack();
        // Keeps the packed height but makes the dialog at least 500 pixels wide. Together with
        // setResizable(false), this fixes its size.
        dlg.setMinimumSize(new Dimension(500, dlg.getSize().height));
        dlg.setResizable(false);

        dlg.setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance());
        // Returns only after Cancel, Open or the window close has hidden the dialog.
        dlg.setVisible(true);
        // Kill
        dlg.dispose();
        // Store settings in member.
        String retVal = null;
        if (kDlgOpen) {
            // Read the values form the textfiald
            String local = localSel.getData().getApplication();
            // A field holding only whitespace counts as no choice, so null is returned.
            if (local.trim().length() == 0) {
                local = null;
            }
            if (local != null) {
                retVal = local;
            }
        }
        return retVal;
    }

    /**
     * Accept/description for file selection
     */
    private static class XMLLandscapeFilter extends FileFilter 
    {
        /**
         * {@inheritDoc}
         */
        public String getDescription() 
        {
            return Language.getLanguageString("glf_landscapefile", "SAP Landscape files") + " (*" + LandscapeUtil.getExtension() + ")";
        }

        /**
         * {@inheritDoc}
         * @return true if landscape file or dir
         */
        public boolean accept(File inFile) 
        {
            // Directories are accepted so the chooser can navigate into them. The extension match
            // ignores case.
            return (inFile.isDirectory() || inFile.getName().toLowerCase().endsWith(LandscapeUtil.getExtension()));
        }        
    }

    /**
     * Return if we have the edit mode enabled
     * @return true if edit mode
     */
    public boolean isLandEditMode()
    {
        return mLandEditMode;
    }
    
    /**
     * Set it it is in edit mode or not
     * @param mode true if edit mode
     */
    public void setLandEditMode(boolean mode)
    {
        mLandEditMode = mode;
        // Re-applies the current landscape so the view, menu and title are rebuilt for the new
        // mode.
        setLandscape((MergeLandscape) getLandscape());
    }
    
    /**
     * Reloads the landscape from its local and server files.
     */
    public void reloadLandscape()
    {
        // Requires a local part with a config file. The server URI is optional and stays null when
        // there is no external landscape.
        MergeLandscape ml = (MergeLandscape) getLandscape();
        // Local
        File landFile = new File(ml.getLocal().getConfigFile()); 
        // Server
        URI serverURI = null;
        if (ml.getExternal() != null) {
            if (ml.getExternal().getConfigFile() != null) {
                serverURI = ml.getExternal().getConfigFile();
            }
        }
        setLandscape(landFile, serverURI);
    }
    
    /**
     * Set landscape for this provider
     * @param landFile The file with the SAP UI landscape content
     * @param serverURI The server representation of the local landscape
     */
    private void setLandscape(File landFile, URI serverURI)
    {
        // Close the dialogs of the previous landscape
        closeServerDialogs();            
        // Now we have to create the landscape
        Landscape localLand = null;
        Landscape serverLand = null;
        
        // Load the existing file or create a new one
        if (landFile.exists()) {
            // An existing file is read. If it has load errors, the method returns before anything
            // is replaced, so the previous landscape stays active.
            URI localURI = landFile.toURI();            
            localLand = new Landscape(localURI);
            // Was there any errors in the reading of the landscape?
            if (localLand.getLandscapeError() != 0) {
                // The server dialogs of the previous landscape were already closed above and are
                // not reopened on this path.
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + landFile + ">", null, null);
                return;
            } else {
                // Set the real file names for saving and other operations
                localLand.updateOrigin();                
            }
        } else {
            // Lets create a real file
            try {
                // A missing file is created as an empty landscape and written out at once, so
                // later saves have a real target.
                localLand = new Landscape();
                localLand.setLocalConfigFile(landFile.toURI());
                localLand.persistDOM();
            } catch (Exception e) {
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + landFile + ">", null, e);
                return;                
            }
        }
        // Check if we have a server landscape
        if (serverURI != null) {
            // Load the server landscape; null if loading failed
            boolean force = false;
            // A server landscape that fails to load is reported but does not stop the merge. The
            // merge then goes ahead with a null server part.
            serverLand = LandscapeUtil.getCachedLandscape(serverURI, force);
            if (serverLand == null) {
                String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
                String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape");
                Notify.error(title, mFrame, msg + "\n<" + serverURI + ">", null, null);                
            }
        }
        // Create new merge landscape
        MergeLandscape landscape = new SystemMergeLandscape(localLand, serverLand);
        // Default == Edit mode
        mLandEditMode = true;
        
        // Default we have sorted!
        landscape.setSaveSorted(true);
        // Set the landscape to the provider
        setLandscape(landscape);
        // Create the server dialogs.
        ArrayList<GuiServerDialog> dlg = new ArrayList<GuiServerDialog>();
        // Created only after setLandscape(landscape), because that call runs closeServerDialogs()
        // and would discard these dialogs. The index order (0 message server, 1 router, 2 LDAP)
        // must match showServerDialog().
        dlg.add(GuiServerDialog.createMessageServerDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        dlg.add(GuiServerDialog.createRouterDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        dlg.add(GuiServerDialog.createLDAPDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null));
        // Show them
        mServerDialogs = dlg.toArray(new GuiServerDialog[dlg.size()]);
        // The first dialog is placed relative to the frame, and each later one relative to the
        // dialog before it.
        mServerDialogs[0].setVisible(mFrame);
        for (int i = 1; i < mServerDialogs.length; i++) {
            mServerDialogs[i].setVisible(mServerDialogs[i - 1].getDialog());
        }
        // Set also to GuiConfiguration!
        GuiConfiguration.getCurrent().setLandscape(landscape); 
    }
 
    /**
     * Close the server dialogs.
     */
    private void closeServerDialogs()
    {
        // Entries may be null, because showServerDialog() fills the array lazily.
        if (mServerDialogs != null) {
            for (GuiServerDialog dlg : mServerDialogs) {
                if (dlg != null) {
                    // Just call cleanUp. This will take care of removing it
                    dlg.cleanUp();
                }
            }
            // Clearing the array lets showServerDialog() start a fresh three-slot array next time.
            mServerDialogs = null;
        }
        // close also the edit dialog if open
        if (mLSMetadata != null) {
            // The metadata editor belongs to the same landscape, so it is closed together with the
            // server dialogs.
            mLSMetadata.closeWindow();
            mLSMetadata = null;
        }        
    }

    /**
     * Show the server dialog.
     * @param dlgNum the dialog number to display.
     * 0 = Message server
     * 1 = Router 
     * 2 = LDAP 
     */
    private void showServerDialog(int dlgNum)
    {
        // Check if we have created the array
        if (mServerDialogs == null) {
            // Three slots, matching the switch cases. Indexes of 3 or more are ignored, and dlgNum
            // must not be negative.
            mServerDialogs = new GuiServerDialog[3];
        }
        // Show only if existing
        if (dlgNum < mServerDialogs.length) {
            // Do we need to create the dialo
            if (mServerDialogs[dlgNum] == null) {
                // Create the dialog
                switch(dlgNum) {
                    // A new dialog is first shown relative to the frame. A cached one is shown
                    // again with a null parent.
                    case 0: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createMessageServerDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null); 
                        break;
                    case 1: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createRouterDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null);
                        break;
                    case 2: 
                        mServerDialogs[dlgNum] = GuiServerDialog.createLDAPDialog(mFrame, getLandscape(), GuiServerDialog.Mode.Edit, null);
                        break;
                }
                // Show
                mServerDialogs[dlgNum].setVisible(mFrame);
            } else {
                // Already created; show it again
                mServerDialogs[dlgNum].setVisible(null);
            }
        }
    }
    
    /**
     * Show the landscape metadata editor.
     */
    private void showMetaDataDialog()
    {
        // Only one editor exists at a time. The listener clears the field on both save and cancel,
        // so the next call builds a fresh editor.
        if (mLSMetadata == null) {
            mLSMetadata = new LandscapeMetadata(mFrame, ((MergeLandscape) getLandscape()).getLocal());
            mLSMetadata.addMetaListener(new LandscapeMetadata.LSMetaListener() { 
                // Only the "save" command reloads. That reload runs closeServerDialogs(), which
                // closes this editor before the field is cleared below.
                public void dataChanged(ActionEvent event)
                {
                    // Check if we saved or canceled.
                    if (event.getActionCommand().equals("save")) {
                        // Changes was made so lets reload the landscape :)
                        reloadLandscape();
                    }
                    // Kill dialog
                    mLSMetadata = null;
                }
            });
        }
        // Show editor
        mLSMetadata.showWindow();
    }

    /**
     * Load or get a Landscape and init various parts of the GUI as needed.
     */
    private void loadLandscape()
    {
        // Get the landscape
        MergeLandscape landscape = GuiConfiguration.getCurrent().getLandscape();
        // The landscape comes from GuiConfiguration. RecentConnections.get() is then called only
        // for its side effect of loading the recent connections.
        setLandscape(landscape);
        // Make sure the recent connections are loaded
        RecentConnections.get();
    }
       
    /**
     * Set the landscape for the provider.
     * @param landscape landscape
     */
    public void setLandscape(MergeLandscape landscape)
    {
        // Get current selection and store it
        LandscapeWorkspaceTreeNode sle = getSelectionManager().getSelectedElement();    
        // The selection is stored under the ID of the workspace being left, so it can be restored
        // later. This needs mCurrentWS to be non-null whenever something is selected.
        if (sle != null) {
            T.race("GLF", "GuiLogonLS.setLandscape() put to selected: <" + sle.getID() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
            // Save for last known WS
            mSelected.put(mCurrentWS.getID(), sle.getID());
        }
        // Selection and history hold nodes of the old landscape, so they are cleared before mLand
        // is replaced.
        getSelectionManager().clearSelection();
        // Clear the selection history.
        getSelectionManager().historyClearAll();
        
        // Set it
        mLand = landscape;
        // Close the dialogs of the previous landscape
        closeServerDialogs();
        // Do we have a default setup workspace?
        if (mLand.getDefaultWorkspace(mShowHidden) == null) {
            // Ensures at least a default workspace exists, taking mShowHidden into account, before
            // a current workspace is chosen.
            mLand.createDefaultWorkspace();
        }

        // Set model to null. Needed to rebuild after landscape change.      
        mTreeModel = null;
        mWorkspaceModel = null;

        // Lets get/set the workspace
        setCurrentWorkspace(mShowAllWS);
        // Init the WS combo.
        initWSCombo();
        
        // Clear and repopulate the GUI
        setUpViewType(mViewType, mFlatType, mShowMemo);
        // Set frame title
        setFrameTitle();
        // Update the menu acceordingly
        updateViewMenu();
    }
}
