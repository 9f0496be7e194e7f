/*
 * Builds the File menu for every application window and keeps its state current. createMenu
 * assembles the menu section by section (New, Open, Close, Save, System, Trace and Statistics,
 * Print, Preferences and Quit) from the window type, the platform, the version type and the logon
 * manager's settings. It then calls initMenuState to adjust enabled states. Each item carries an
 * action command string, so later code finds it again through GuiMenuBarManager.getMenuItem. The
 * connection submenu is filled either from a static list that updateConnectionList shares across
 * all windows, or lazily from the recent-connections store each time the menu opens.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.config.RecentConnections;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonI;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.util.ScriptWindowAction;
import com.sap.platin.base.preference.views.basics.SystemColorManager;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.SortedSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class GuiFileMenu {
    // Tags für hilfsmenues
    private static final String kOPENSAPLOGON = "mi_GuiFileMenu_OPENSAPLOGON";
    /**
     * Action command strings that identify items, so that enableMenuItem, updateConnectionList and
     * FileMenuListener can look them up again inside an existing menu.
     */
    private static final String kOPENSERVERCONN = "mi_GuiFileMenu_OPENSVRERCON";
    private static final String kCLEARRECENT = "mi_GuiFileMenu_CLEARRECENT ";
    private static final String kCLOSESERVERCONN = "mi_GuiFileMenu_CLOSESVRCON";
    public static final String kSAVECONNECTION = "mi_GuiFileMenu_SAVECON";
    private static final String kOPENCONNECTION = "mi_GuiFileMenu_OPENCON";
    private static final String kNEWSESSION = "mi_GuiFileMenu_NEWSESS";
    public static final String kNEW = "mi_GuiFileMenu_NEWMENU";
    public static final String kNEWCONNECTION = "mi_GuiFileMenu_NEWCON";
    public static final String kNEWLINK = "mi_GuiFileMenu_NEWLINK";
    public static final String kNEWITEM = "mi_GuiFileMenu_NEWITEM";
    private static final String kCANCELREQUEST = "mi_GuiFileMenu_CANCELREQ";
    private static final String kCLOSESESSION = "mi_GuiFileMenu_CLOSESESS";
    public static final String kSYSTEMTRUSTLEVEL = "mi_GuiFileMenu_TRUST";
    public static final String kSYSTEMSCEME = "mi_GuiFileMenu_SCEME";

    public static final String kTRACE = "mi_GuiFileMenu_TRACE";

    public static final String kSTATISTICS = "mi_GuiFileMenu_STATISTIC";

    public static final String kDESIGNTOOL = "mi_GuiFileMenu_DESIGNTOOL";

    private static final String kPAGESETUP = "mi_GuiFileMenu_PAGESETUP";
    public static final String kPRINT = "mi_GuiFileMenu_PRINT";
    public static final String kPREFERENCES = "mi_GuiFileMenu_PREFS";
    private static final String kQUIT = "mi_GuiFileMenu_QUIT";

    public static final String kSCRIPTOPEN = "mi_GuiFileMenu_OPENSCRIPT";
    public static final String kSCRIPTSAVE = "mi_GuiFileMenu_SAVESCRIPT";
    public static final String kSCRIPTCLOSE = "mi_GuiFileMenu_CLOSESCRIPT";

    // Definition konstanter Strings für Skript Kommandos
    protected static final String kCloseConnectionString = "/nend";
    protected static final String kCloseSessionString = "/i";
    protected static final String kNewSessionString = "/o0";

    /**
     * Connection names shared by every open File menu; an item's position in this array is the
     * index passed to its OpenConnectionAction, and getConnectionName maps that index back to the
     * name.
     */
    private static String[] mConnectionList = null;
    /**
     * Flag behind lock() and unlock(); it is static, so one holder at a time across the whole
     * application.
     */
    private static boolean lock = false;

    /** Konstruktor verhindert durch private Deklaration */
    private GuiFileMenu() {
    }

    /**
     * Returns a new File menu for the given window; the window's type decides which sections
     * appear. Each section sets sep when it adds something, and a separator is added only then, so
     * skipped sections leave no empty gaps between separators.
     */
    public static JMenu createMenu(GuiWindowMenuI inWindow) {
        // Platform menu shortcut modifier (Command on macOS, Control elsewhere); every accelerator
        // below is built on it.
        int shortcutKeyMask =
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        int winType = inWindow.getWindowType();

        // Alle zum FileMenu gehoerenden Menu Items
        JMenu theFileMenu =
            GuiMenuBarManager.createMenu(inWindow, "File", "File");
        // updateConnectionList finds all File menus through this command through
        // GuiMenuBarManager.getAllMenus, so it must not change independently of that lookup.
        theFileMenu.setActionCommand("m_GMB_FILE");

        boolean isMac = (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX);
        boolean isLogon = (winType == 3);
        boolean isPhantom = (winType == 4);

        // Set by a section that added items and cleared once its trailing separator is added.
        boolean sep = false;

        // Abschnitt : New -------------------------------------------------------------------------
        if (GuiSystem.isStandalone()) {
        	// The New section exists only in standalone mode and when the version is not of type
        	// 5.
        	if (!Version.CURRENT.isOfSameType(5)) {
        		if (isLogon) {
        			//
        			// Submenu text: "New"
        			//
        			JMenu menuNew =
        				GuiMenuBarManager.createMenu(
        						inWindow,
        						"glf_newMenu",
        						"New");
        			menuNew.setActionCommand(kNEW);
        			theFileMenu.add(menuNew);
        			
        			//
        			// Menuitem text: "New Connection"
        			//
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(
        						inWindow,
        						menuNew,
        						kNEWCONNECTION,
        						"NewConnection",
        						"New Connection",
        						new NewConnectionAction(GuiLogonI.NEWCONNECTIONTYPE.CONNECTION),
        						KeyEvent.VK_N,
        						shortcutKeyMask);
        			// New Link and New Entry appear only when the logon manager reports the new
        			// GLF. Each adds one step to the shortcut: New Connection uses shortcut+N and
        			// New Link uses shortcut+Shift+N.
        			if (GuiLogonManager.get().isNewGLF()) {
        				//
        				// Menuitem text: "New Link"
        				//
        				mi =
        					GuiMenuBarManager.createItem(
        							inWindow,
        							menuNew,
        							kNEWLINK,
        							"glf_newLinkMenu",
        							"New Link",
        							new NewConnectionAction(GuiLogonI.NEWCONNECTIONTYPE.LINK),
        							KeyEvent.VK_N,
        							shortcutKeyMask | KeyEvent.SHIFT_MASK);
        				
        				//
        				// Menuitem text: "New Entry"
        				//
        				mi =
        					GuiMenuBarManager.createItem(
        							inWindow,
        							menuNew,
        							kNEWITEM,
        							"glf_newItemMenu",
        							"New Entry",
        							new NewConnectionAction(GuiLogonI.NEWCONNECTIONTYPE.ITEM),
        							0,
        							0);
        			}
        			// Closes the New section so the block below adds the separator before Open.
        			sep = true;
        		}
        		// Menuitem text: NewSession
        		else if (Version.CURRENT.isOfType(1) && (GuiWindowManager.isR3Window(winType))) {
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(
        						inWindow,
        						theFileMenu,
        						kNEWSESSION,
        						"NewSession",
        						"New Session",
        						new NewSessionAction(),
        						KeyEvent.VK_N,
        						shortcutKeyMask);
        			// Always true at this point, since the whole New section sits inside the
        			// standalone check.
        			mi.setEnabled(GuiSystem.isStandalone());
        			sep = true;
        		}
        		
        		// Trennung ↑ : New | ↓ : Open
        		if (sep) {
        			theFileMenu.addSeparator();
        			sep = false;
        		}
        	}
        }
        	
        // Abschnitt : Open ------------------------------------------------------------------------
        if (!Version.CURRENT.isOfSameType(5)) {
        	// Reset so the Open section decides its own separator, independent of the New section.
        	sep = false;
        	if (GuiSystem.isStandalone()) {
        		// Menuitem text: Open SAP Logon ...
        		{
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(
        						inWindow,
        						theFileMenu,
        						kOPENSAPLOGON,
        						"OpenLogon",
        						"Open SAP Logon...",
        						new OpenLogonWindowAction(),
        						KeyEvent.VK_O,
        						shortcutKeyMask);
        			mi.setEnabled(GuiSystem.isStandalone());
        		}
        		
        		// Open Landscape...
        		if ((isLogon || isPhantom) && GuiLogonManager.get().isAllowAdminMode()) {
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(
        						inWindow,
        						theFileMenu,
        						"glf_openlandscape",
        						"glf_openlandscape",
        						"Open Landscape",
        						new OpenLSWindowAction(),
        						0,
        						0);
        		}
        		
        		// Menuitem Submenu
        		{
        			JMenu m;
        			// Only the label differs between the two modes. Both variants get
        			// kOPENSERVERCONN, which updateConnectionList and FileMenuListener use to
        			// locate the submenu.
        			if (GuiLogonManager.get().isNewGLF()) {
        				m =
        					GuiMenuBarManager.createMenu(
        							inWindow,
        							"glf_recentitem",
        							"Open Recent");
        			} else {
        				m =
        					GuiMenuBarManager.createMenu(
        							inWindow,
        							"OpenConnection", // Component name, text
        							"Open Server Connection");
        			}
        			
        			m.setActionCommand(kOPENSERVERCONN);
        			
        			// In the older mode the submenu is filled right away from mConnectionList. In
        			// the new GLF mode it starts empty and is filled by FileMenuListener each time
        			// the File menu is selected.
        			if (!GuiLogonManager.get().isNewGLF()) {
        				
        				addConnectionList(m);
        			}
        			
        			theFileMenu.add(m);
        			
        			// the recent list is reloaded each time the file menu is selected
        			if (GuiLogonManager.get().isNewGLF()) {
        				theFileMenu.addMenuListener(new FileMenuListener());
        			}
        		}
        		
        		// Menuitem Open Connectiondata Document...
        		if (winType != 7) {
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(inWindow,
        						theFileMenu,
        						kOPENCONNECTION,
        						"OpenConnectionDoc",
        						"Open Connectiondata Document...",
        						new OpenConnectionDocAction(),
        						KeyEvent.VK_O,
        						shortcutKeyMask | KeyEvent.SHIFT_MASK);
        			mi.setEnabled(GuiSystem.isStandalone());
        		}
        		sep = true;
        	}
        	
        	// Wenn Window Type Skripting ==> Oeffne eine Zeile mit "Open Script..."
        	if (Version.CURRENT.isOfType(1) && winType == 7) {
        		JMenuItem mi = GuiMenuBarManager.createItem(
        				inWindow,
        				theFileMenu,
        				kSCRIPTOPEN,
        				"gsw_openMenuItem",
        				"Open Script...",
        				new ScriptWindowAction(inWindow),
        				KeyEvent.VK_O,
        				shortcutKeyMask | KeyEvent.SHIFT_MASK);
        		sep = true;
        	}
        	
        	// Trennung ↑ : Open | ↓ : Close
        	if (sep) {
        		theFileMenu.addSeparator();
        		sep = false;
        	}
        }
        // Abschnitt : Close -----------------------------------------------------------------------
        // Menuitem text: Close SAP Logon
        if (!Version.CURRENT.isOfSameType(5) && isLogon) {
        	
        	JMenuItem mi =
        		GuiMenuBarManager.createItem(
        				inWindow,
        				theFileMenu,
        				"glf_closeMenu", // Component name
        				"glf_closeMenu", // Icon name
        				"Close SAP Logon", // Text
        				new CloseLogonWindowAction(),
        				KeyEvent.VK_W, // Mneumonic
        				shortcutKeyMask); // Accelerator
        	sep = true;
        }
        // A macOS logon window fails the last clause and falls into the else branch. There it gets
        // Close Server Connection disabled, Cancel Request disabled because it is not an R3
        // window, and no Close Session.
        if (!GuiWindowManager.isR3Window(winType) && !GuiWindowManager.isWDPWindow(winType)
                && (!isMac || !isLogon)) {
            // close Script Window
            if (winType == 7) {
                // The same ScriptWindowAction class serves Open, Close and Save Script, each
                // created with this window.
                GuiMenuBarManager
                    .createItem(inWindow, theFileMenu, kSCRIPTCLOSE, "gsw_closeMenuItem",
                        "Close Script Window", new ScriptWindowAction(inWindow), KeyEvent.VK_W, shortcutKeyMask);
                sep = true;
            }
        }
        // Menuitems: Close Session, Close Server Connection, Cancel Request
        else {
            // Close Session is skipped for the logon window; elsewhere in this branch it is
            // created but enabled only for standalone R3 windows.
            if (Version.CURRENT.isOfType(1) && (!isLogon)) {
                JMenuItem mi =
                    GuiMenuBarManager.createItem(inWindow,
                        theFileMenu,
                        kCLOSESESSION,
                        "CloseSession",
                        "Close Session",
                        new CloseSessionAction(),
                        KeyEvent.VK_W,
                        shortcutKeyMask);
                mi.setEnabled(GuiSystem.isStandalone()
                        && GuiWindowManager.isR3Window(winType));
            }
            // Close server connection
            {
                JMenuItem mi =
                    GuiMenuBarManager.createItem(inWindow,
                        theFileMenu,
                        kCLOSESERVERCONN,
                        "CloseConnection",
                        "Close Server Connection",
                        new CloseConnectionAction(),
                        KeyEvent.VK_W,
                        shortcutKeyMask | KeyEvent.SHIFT_MASK);
                // Present but disabled in the logon window; enabled in every other window type
                // that reaches this branch.
                mi.setEnabled(!isLogon);
            }
            // Cancel Request
            if (Version.CURRENT.isOfType(1)) {
                JMenuItem mi =
                    GuiMenuBarManager.createItem(inWindow,
                        theFileMenu,
                        kCANCELREQUEST,
                        "CancelRequest",
                        "Cancel Request",
                        new CancelRequest(),
                        KeyEvent.VK_PERIOD,
                        shortcutKeyMask);
                mi.setEnabled(GuiSystem.isStandalone()
                        && GuiWindowManager.isR3Window(winType));
            }
            // This branch always adds at least Close Server Connection, so a separator always
            // follows it.
            sep = true;
        }
        // Seperator
        if (sep) {
            theFileMenu.addSeparator();
            sep = false;
        }

        // Abschnitt : Save ------------------------------------------------------------------------
        if (!GuiWindowManager.isR3Window(winType) && !GuiWindowManager.isWDPWindow(winType)
                && !isLogon && !isPhantom) {
            // Menuitem text: Save Script...
            if (winType == 7) {
                GuiMenuBarManager
                    .createItem(inWindow, theFileMenu, kSCRIPTSAVE, "gsw_saveMenuItem",
                        "Save Script...", new ScriptWindowAction(inWindow), KeyEvent.VK_S, shortcutKeyMask);
                theFileMenu.addSeparator();
            }
        } else {
            boolean addSep = false;

            // Only SapLogon -------------------------------------------------------------
            // Menuitem Save Landscape...
            if (GuiSystem.isStandalone() && (isLogon || isPhantom) && GuiLogonManager.get().isAllowAdminMode()) {
        		JMenuItem mi =
        			GuiMenuBarManager.createItem(
        					inWindow,
        					theFileMenu,
        					"glf_savelandscape",
        					"glf_savelandscape",
        					"Save Landscape",
        					new OpenLSWindowAction(),
        					0,
        					0);
        		mi.setEnabled(false);
        		
        		// Menuitem Save Landscape As...
        		mi =
        			GuiMenuBarManager.createItem(
        					inWindow,
        					theFileMenu,
        					"glf_saveAslandscape",
        					"glf_saveAslandscape",
        					"Save Landscape As...",
        					new OpenLSWindowAction(),
        					0,
        					0);
        		mi.setEnabled(false);
        		addSep = true;
            }
        	
            // Window type 4 gets no Save Connection item. In the logon window the item is shown
            // but disabled.
            if (!isPhantom) {
        		// Save connection
        		{
        			JMenuItem mi =
        				GuiMenuBarManager.createItem(
        						inWindow,
        						theFileMenu,
        						kSAVECONNECTION,
        						"SaveConnection", // Icon name
        						"Save Connectiondata as Document...", // Text
        						new SaveConnectionAction(),
        						KeyEvent.VK_S,
        						shortcutKeyMask);
        			mi.setEnabled(!isLogon);
        			addSep = true;
        		}
            }
            // Avoids an empty separator when neither the landscape items nor Save Connection were
            // added, for example for window type 4 without admin mode.
            if (addSep) {
        		theFileMenu.addSeparator();
            }
        }

        // Abschnitt : System
        boolean sep2 = false;
        //
        // Menuitem text: Edit trust level ...
        //
        if (isTrustLevelItemAvailable(winType)) {
            JMenuItem mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kSYSTEMTRUSTLEVEL,
                "gmb_systemTrustMenuItem", "Edit trust level ...", new TrustLevelAction(), 0, 0);
            mi.setEnabled(!isLogon);
            sep2 = true;
        }
        // Menuitem text: System Scheme for xyz
        if (isSchemeItemAvailable(winType)) {
            JMenuItem mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kSYSTEMSCEME, "gmb_systemSchemeMenuItem",
                "System Scheme for", new SchemeAction(), 0, 0);
            mi.setEnabled(!isLogon);
            sep2 = true;
        }
        //
        // Trennung ↑ : System Scheme | ↓ : Trace
        //
        if (sep2) {
            theFileMenu.addSeparator();
        }
        //
        // Menuitem text: Trace ...
        //
        JMenuItem mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kTRACE, "Trace", "Trace...",
            new OpenTraceWindow(), 0, 0);
        // Trace is enabled in every window type.
        mi.setEnabled(true);
        //
        // Menuitem text: Statistics ...
        //
        mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kSTATISTICS, "WdpStatistic", "Statistics...", null,
            KeyEvent.VK_S, shortcutKeyMask | KeyEvent.SHIFT_MASK);
        mi.addActionListener(new StatisticAction(mi));
        // Disabled while profiling; initMenuState applies the same rule again whenever it is
        // called.
        mi.setEnabled(!GuiApplication.isProfiling());
        //
        // only for developer --------------------------------------------------------
        //
        if (T.race("DESIGNTOOL")) {
            mi = GuiMenuBarManager.createItem(theFileMenu, kDESIGNTOOL, "DesignTool", new OpenDesignTool(), 0, 0);
        }
        //
        // Trennung
        //
        theFileMenu.addSeparator();
        //
        // Menuitem text: Page Setup...
        //
        mi = GuiMenuBarManager
            .createItem(inWindow, theFileMenu, kPAGESETUP, "PageSetup", "Page Setup...", new PageSetupAction(),
                KeyEvent.VK_P, shortcutKeyMask | KeyEvent.SHIFT_MASK);
        mi.setEnabled(GuiSystem.isStandalone());
        //
        // Menuitem text: Print...
        //
        mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kPRINT, "Print", "Print...", new PrintAction(),
            KeyEvent.VK_P, shortcutKeyMask);
        mi.setEnabled(GuiSystem.isStandalone());
        //
        // Trennung ↑ : Print | ↓ : Preferences
        //
        //
        // Not added for a standalone Macintosh
        //
        if (!(isMac && GuiSystem.isStandalone())) {
            theFileMenu.addSeparator();
            //
            // Menuitem text: Preferences ...
            //
            mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kPREFERENCES, "Preferences", "Preferences...",
                new PreferencesAction(), KeyEvent.VK_COMMA, shortcutKeyMask);

            // Preferences is disabled only in window type 5.
            mi.setEnabled(winType != 5);
            //
            // Trennung ↑ : Preferences | ↓ : Quit
            //
            theFileMenu.addSeparator();
            //
            // Menuitem text: Quit | Exit Application
            //
            if (isMac) {
                mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kQUIT, "Quit", "Quit", new QuitAction(),
                    KeyEvent.VK_Q, shortcutKeyMask);
            } else {
                mi = GuiMenuBarManager.createItem(inWindow, theFileMenu, kQUIT, "glf_exitMenu", "Exit Application",
                    new QuitAction(), KeyEvent.VK_Q, shortcutKeyMask);
            }
            // Quit is enabled only when the application runs standalone.
            mi.setEnabled(GuiSystem.isStandalone());

        }

        // Set Menu Items to appropriate enable state for current object
        initMenuState(inWindow, theFileMenu);
        //
        // component name
        theFileMenu.setName(inWindow.getName() + "_fileMenu");

        // return fileMenu
        return theFileMenu;
    }

    /**
     * Refreshes the connection submenu in every open File menu from the configuration. It does
     * nothing while the application is quitting or when the new GLF is active. The keys come from
     * a SortedSet, so item order, and thus each OpenConnectionAction index, follows the set's sort
     * order.
     */
    public static void updateConnectionList() {
        if (GuiApplication.currentApplication().isQuitting())
            return;
        if (!GuiLogonManager.get().isNewGLF()) {
            SortedSet<String> nameSet = GuiConfiguration.getConnectionKeys();
            String[] systemNames = nameSet.toArray(new String[nameSet.size()]);
            updateConnectionList(systemNames);
        }
    }

    /**
     * Replaces the shared list first, then rebuilds each File menu's submenu from it. Because the
     * try wraps the whole loop, an exception in one menu stops the rest from being updated; it is
     * caught and printed, not propagated.
     */
    private static void updateConnectionList(String[] list) {
        mConnectionList = list;
        // Update menu
        try {
            Enumeration<JMenu> e = GuiMenuBarManager.getAllMenus("m_GMB_FILE");

            while (e.hasMoreElements()) {

                JMenu theFileMenu = e.nextElement();

                JMenuItem theListMenu =
                    GuiMenuBarManager.getMenuItem(theFileMenu, kOPENSERVERCONN);

                // remove all menu items from the submenu and add all new ones from the newly updated connection list
                if (theListMenu != null) {
                    // Clearing before refilling keeps repeated updates from stacking duplicate
                    // entries.
                    theListMenu.removeAll();

                    addConnectionList(theListMenu);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Reloads the recent-connection store on the calling thread, which is a background thread when
     * called from addConnectionList. The submenu is then rebuilt on the Swing event thread through
     * invokeLater.
     */
    private static void loadRecent(final JMenuItem inListMenu) {
        RecentConnections.get().reloadRecent();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Rebuilt from scratch on every call, so opening the File menu repeatedly does not
                // accumulate items.
                inListMenu.removeAll();
                BasicConnectionDocument[] conDocs =
                    RecentConnections.get().getRecent();
                for (int i = 0; i < conDocs.length; i++) {
                    BasicConnectionDocument doc = conDocs[i];
                    // Entry i opens recent document i; the index must match the order returned by
                    // getRecent.
                    GuiMenuBarManager.createItem(inListMenu, doc.getName(),
                        new OpenConnectionAction(i));
                }
                // The cast relies on the submenu being a JMenu, as createMenu creates it. With
                // three recent documents, a separator follows the third entry.
                if (conDocs.length > 0) {
                    ((JMenu)inListMenu).addSeparator();
                }

                String menuStr =
                    Language.getLanguageString("glf_clearmenu", "Clear Menu");
                // Index -1 is used for Clear Menu, which has its own command kCLEARRECENT, unlike
                // the per-connection entries.
                JMenuItem mi =
                    GuiMenuBarManager.createItem(inListMenu, menuStr,
                        new OpenConnectionAction(-1));
                mi.setActionCommand(kCLEARRECENT);
                // With no recent documents, the submenu holds only Clear Menu and is disabled as a
                // whole.
                inListMenu.setEnabled(conDocs.length > 0);
            }
        });
    }

    /**
     * Fills the given connection submenu according to mode. In non-standalone mode it only
     * disables the submenu. With the new GLF it hands loading to a named background thread.
     * Otherwise it appends one item per entry of mConnectionList, without clearing first;
     * updateConnectionList clears before calling.
     */
    private static void addConnectionList(JMenuItem inListMenu) {
        if (GuiSystem.isStandalone()) {
            if (GuiLogonManager.get().isNewGLF()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadRecent(inListMenu);
                    }
                }, "LoadRecentThread").start();
            } else {
                // add connection list, if there is one !!!
                if (mConnectionList != null && mConnectionList.length > 0) {
                    for (int i = 0; i < mConnectionList.length; i++) {

                        GuiMenuBarManager.createItem(inListMenu,
                            mConnectionList[i], new OpenConnectionAction(i));

                    }
                    inListMenu.setEnabled(true);
                }
                // no connections: disable the list menu
                else {
                    inListMenu.setEnabled(false);
                }
            }
        }
        else {
            inListMenu.setEnabled(false);
        }
    }

    /**
     * Sets enabled states and dynamic text on an already built File menu. createMenu calls it
     * last, and it is public so a window's menu can be refreshed later. Every change goes through
     * enableMenuItem, so items absent from this window's menu are skipped.
     */
    public static void initMenuState(GuiWindowMenuI inWindow, JMenu inFileMenu) {
        int winType = inWindow.getWindowType();

        // standard menu items
        if (GuiSystem.isStandalone() && !Version.CURRENT.isOfSameType(5)) {
            // Open SAP Logon ...
            // disabled in the logon window
            enableMenuItem(inFileMenu, kOPENSAPLOGON,
                winType != 3);
        }

        // special menu items
        if (winType == 3
            || winType == 4
            || winType == 5
            || winType == 6) {

            // Inside this branch isOfType(1) is true, so New Session, Cancel Request and Close
            // Session are all disabled for R3 windows of types 3 to 6.
            if (Version.CURRENT.isOfType(1)
                && (GuiWindowManager.isR3Window(winType))) {
                // menu item new session
                enableMenuItem(inFileMenu, kNEWSESSION,
                    !Version.CURRENT.isOfType(1));
                // menu item cancel request
                enableMenuItem(inFileMenu, kCANCELREQUEST,
                    !Version.CURRENT.isOfType(1));
                // menu item close session
                enableMenuItem(inFileMenu, kCLOSESESSION,
                    !Version.CURRENT.isOfType(1));
            }
            // menu item page setup
            enableMenuItem(inFileMenu, kPAGESETUP, false);
            // menu item print
            enableMenuItem(inFileMenu, kPRINT, false);
        }

        // The scheme item is enabled only for window type 1. Only that type gets its label
        // extended with the system name.
        if (isSchemeItemAvailable(winType)) {
            enableMenuItem(inFileMenu, kSYSTEMSCEME,
                winType == 1);

            String[] info;
            // get system info
            if (winType == 1) {
                try {
                    // Entries are ordered system, client, theme, signature color, key; only the
                    // first is used here.
                    info = getSystemInfo(inWindow); // system, client, theme, signature color, key
                    if (info != null && info.length > 0 && info[0] != null && info[0].length() > 0) {
                        JMenuItem mi = GuiMenuBarManager.getMenuItem(inFileMenu, kSYSTEMSCEME);
                        if (mi != null)
                        {
                            // For system name "X" the label becomes "System Scheme for X". The
                            // client is not included.
                            String appendText = " " + info[0]; // System without client
                             GuiMenuBarManager.setItemText(winType, inFileMenu, mi, "gmb_systemSchemeMenuItem",
                                    "System Scheme for", appendText);

                        } 
                    }
                } catch (Exception e) {
                    // Any reflection or lookup failure is traced and leaves the label unchanged;
                    // the rest of initMenuState still runs.
                    T.raceError("FileMenu: initMenuState() ", e);
                }
            }
        }
        // Statistics item is disabled while profiling
        enableMenuItem(inFileMenu, kSTATISTICS, !GuiApplication.isProfiling());
    } // initMenuState

    /**
     * Finds an item by action command and sets its enabled state. A null or empty command is
     * ignored. A missing item is skipped, with a trace message only when the MACMENU trace
     * category is active.
     */
    private static void enableMenuItem(JMenu inFileMenu, String itemCommand,
        boolean enable) {
        if (itemCommand != null && itemCommand.length() > 0) {

            JMenuItem mi = GuiMenuBarManager.getMenuItem(inFileMenu, itemCommand);

            if (mi != null) {
                mi.setEnabled(enable);
            } else if (T.race("MACMENU")) {
                T.raceError("GuiFileMenu.enableMenuItem(): com not found: "
                    + itemCommand);
            }

        }
    }

    /**
     * True only for version type 1, an R3 window, and a color manager that reports scheme support.
     * createMenu and initMenuState both use this test.
     */
    private static boolean isSchemeItemAvailable(int winType) {
        return (Version.CURRENT.isOfType(1)
            && GuiWindowManager.isR3Window(winType) && SystemColorManager
            .isSchemeSupported());
    }

    /**
     * Same as the scheme test without the color-manager check, so an R3 window can show the
     * trust-level item without the scheme item.
     */
    private static boolean isTrustLevelItemAvailable(int winType) {
        return (Version.CURRENT.isOfType(1) && GuiWindowManager
            .isR3Window(winType));
    }

    /**
     * Maps an OpenConnectionAction index back to its name in the shared list. It returns "" when
     * there is no list or the index is past its end.
     */
    protected static String getConnectionName(int inConnectionNum) {
        if (mConnectionList != null
            && inConnectionNum < mConnectionList.length) {
            return mConnectionList[inConnectionNum];
        }
        return "";
    }

    /**
     * Test-and-set: returns the previous value and sets the flag only if it was clear. A caller
     * that gets false now holds the lock and must later call unlock(); a caller that gets true
     * must not.
     */
    protected static synchronized boolean lock() {
        // get original value
        boolean ret = lock;
        // only set it to true when it was false

        if (ret == false) {
            lock = true;
        }

        return ret;
    }

    /**
     * Clears the flag unconditionally, so only the holder that acquired it through lock() is
     * expected to call this.
     */
    protected static void unlock() {
        lock = false;
    }
    
    // Support-Methode um die einer Window-basierenden Action zugrundeliegende
    // Session zu bekommen.
    static Object getSession(GuiWindowMenuI theWindow) {
        // Calls getParentContainer on the window through reflection via Dynamic, with no
        // arguments.
        return Dynamic.callMethod(theWindow, "getParentContainer", new Class[]{}, new Object[]{});
    }

    /**
     * Collects session details by reflection and returns {system, client, theme, signature color,
     * key}. The key comes from the session object itself; the rest come from its getInfo() result.
     * It returns null when getInfo() returns null. A missing method or a failing call raises an
     * exception to the caller.
     */
    static String[] getSystemInfo(GuiWindowMenuI theWindow) throws Exception
    {
        Object sess = getSession(theWindow);
        Method m = sess.getClass().getMethod("getInfo", (Class[])null);
        Object sessionInfo = m.invoke(sess, (Object[])null);
        if (sessionInfo != null) {
            Method getSystemName =
                    sessionInfo.getClass().getMethod("getSystemName", (Class[])null);
            String system =
                (String)getSystemName.invoke(sessionInfo, (Object[])null);

            Method getSystemKey =
                    sess.getClass().getMethod("getSystemKey", (Class[])null);
            String key =
                (String)getSystemKey.invoke(sess, (Object[])null);

            Method getClient =
                    sessionInfo.getClass().getMethod("getClient", (Class[])null);
            String client =
                (String)getClient.invoke(sessionInfo, (Object[])null);

            Method getTheme =
                    sessionInfo.getClass().getMethod("getTheme", (Class[])null);
            String theme =
                (String)getTheme.invoke(sessionInfo, (Object[])null);

            Method getSignatureColor =
                    sessionInfo.getClass().getMethod("getSignatureColor", (Class[])null);
            String sigColor =
                (String)getSignatureColor.invoke(sessionInfo, (Object[])null);

            return new String[]{system, client, theme, sigColor, key};
        }
        return null;
    }

    /**
     * Handles the Preferences command by raising a GuiLocalMenuEvent named "Preferences" on a new
     * thread, so the caller, typically a menu action, returns at once.
     */
    public static void doPreferences() {

        if (T.race("APP")) {
            T.race("APP", "Show Preferences");
        }

        // Show preferences in a separate thread
        Thread prefTh = new Thread() {
            @Override
            public void run() {
                GuiApplication
                    .currentApplication()
                    .guiEventOccurred(
                        new GuiLocalMenuEvent(null, "Preferences"));
            }
        };
        prefTh.start();
    }

    /**
     * Handles the Quit command. With a running application it starts the confirmed exit and
     * returns true only if exitWithConfirmation produced an exit thread. With no application it
     * returns true after optionally tracing every frame that is still displayable.
     */
    public static boolean doQuit() {

        if (T.race("APP")) {
            T.race("APP", "GuiFileMenu.doQuit() handler: Application quit");
        }

        GuiApplication app = GuiApplication.currentApplication();
        if (app != null) {

            // Exit application after confirmation
            Thread th = app.exitWithConfirmation();

            if (T.race("APP")) {
                T.race("APP", "GuiFileMenu.doQuit() handler: exitThread= " + th);
            }

            return (th != null);
        }

        // Trace the frames that are still displayable
        if (T.race("SHUTDOWN")) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i].isDisplayable() && T.race("SHUTDOWN")) {
                    T.race("SHUTDOWN", "Displayable Frame "
                        + i
                        + ": "
                        + frames[i].getClass().getName()
                        + ", title: <"
                        + frames[i].getTitle()
                        + ">, name: <"
                        + frames[i].getName()
                        + ">, displayable : "
                        + frames[i].isDisplayable() + ", visible: "
                        + frames[i].isVisible());
                }
            }
        }
        return true;
    }

    
    /**
     * Looks the connection document up in the configuration by name; an unknown name leads to the
     * traced error in the overload below.
     */
    public static void doConnect(String systemName) {
        BasicConnectionDocument cDoc = GuiConfiguration.getConnectionDocument(systemName);
        doConnect(systemName, cDoc);
    }

    /**
     * Opens a connection from the document through the current application. A null document only
     * records a trace error and opens nothing.
     */
    public static void doConnect(String systemName,  BasicConnectionDocument cDoc) {

        if (T.race("APP")) {
            T.race("APP", "GuiFileMenu.doConnect: System<"
                + systemName
                + "> connecting to <"
                + (cDoc != null ? cDoc.serialize(true) : null) + ">");
        }

        if (cDoc != null) {
            // Create connection and attach to application
            GuiApplication.currentApplication().createConnection(
                cDoc);
        } else {
            T.raceError("GuiFileMenu: connection to " + systemName
                + "not possible!");
        }
    }

    /**
     * Installed only in the new GLF mode. Each time the File menu opens, it refills the Open
     * Recent submenu through addConnectionList, so the list reflects the current recent-connection
     * store.
     */
    static class FileMenuListener implements MenuListener {
        @Override
		public void menuSelected(MenuEvent e) {
            JMenu theFileMenu = (JMenu)e.getSource();
            JMenuItem theListMenu =
                GuiMenuBarManager.getMenuItem(theFileMenu, kOPENSERVERCONN);
            // A File menu built without the Open section (for example, version type 5) has no such
            // submenu and is skipped.
            if (theListMenu != null) {
                addConnectionList(theListMenu);
            }
        }

        @Override
		public void menuDeselected(MenuEvent e) {
        }

        @Override
		public void menuCanceled(MenuEvent e) {
        }
    }
} // class GuiFileMenu
