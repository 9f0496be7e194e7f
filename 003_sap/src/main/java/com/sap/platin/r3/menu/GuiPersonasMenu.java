package com.sap.platin.r3.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.personas.FlavorDetails;
import com.sap.platin.r3.personas.FlavorList;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasSelector;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Class that creates the Personas menu and handles all the menu actions
 * for this menu 
 * 
 * @category Personas support
 *
 */
public class GuiPersonasMenu implements ActionListener, PropertyChangeListener
{
	static final String kPERSONASMANAGER = "mi_GuiPersonasMenu_Manager";
	static final String kPERSFLAVORS = "mi_GuiPersonasMenu_FLAV";
	static final String kPERSUSEBGIMAGES = "mi_GuiPersonasMenu_USEBGIMAGES";
	static final String kPERSCOLORS = "mi_GuiPersonasMenu_USECOLORS";

	/**
	 * Process-wide flag shared by all windows, so only one menu action is handled at a time across
	 * the whole application.
	 */
	private static boolean kLock = false;

	/**
	 * Create a (Persona) menu  
         *
	 * @param inWindow 
	 * @return ; null if no menu needs to be created (e.g. no personas on login window) 
	 */
	public static JMenu createMenu(GuiWindowMenuI inWindow)
	{
		int winType = inWindow.getWindowType();
		// Outside a screen menu bar the menu is only built for window type 1 whose session has a
		// PersonasManager; with a screen menu bar it is always built, possibly disabled.
		if(!GuiMenuBarManager.isScreenMenuBar())
		{
			// only add menu if personas is used 
			if(winType != 1) return null;

			// Check if session uses personas 
			//   i.e. PersonasManager is defined at the GuiSession of the sessionwindow 
			PersonasManager pm = getSession(inWindow).getPersonasManager();
			if(pm == null) return null;
		}

		// create menu and set if enabled or not  
		JMenu personasMenu = GuiMenuBarManager.createMenu(inWindow,
					"Personas",
					"Personas");
		// Enabled only for window type 1 and when the "personasDisabled" configuration flag is not
		// set.
		personasMenu.setEnabled(winType == 1 && 
				!GuiConfiguration.getBooleanValue("personasDisabled"));
		if(!GuiMenuBarManager.isScreenMenuBar())
		{
			// to make sure that embedded swing menu works correct make sure it's only 
			// visible if there are enabled personas.
			personasMenu.setVisible(false);
		}

		// create menu handler object  
		GuiPersonasMenu handler = new GuiPersonasMenu();

		// create short key mask 
		personasMenu.setActionCommand("m_GMB_PERSONAS");
		int shortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

		// create the flavor submenu 
		createFlavorMenu(personasMenu, inWindow, handler);

		// add menu items to menu 
		GuiMenuBarManager.createItem(inWindow, personasMenu, kPERSONASMANAGER, "pers_MenuOpenManager",
				"Open Flavor Manager...", handler, KeyEvent.VK_P, shortcutKeyMask|Event.ALT_MASK);
		personasMenu.addSeparator();

		// background images menu item
		JCheckBoxMenuItem cbmi = null;
		cbmi = GuiMenuBarManager.createToggleItem(null, personasMenu, kPERSUSEBGIMAGES,
				"pers_MenuUseImages", "Use Background Images", handler, 0, 0);
		cbmi.setSelected(GuiConfiguration.getBooleanValue("personasImagesEnabled"));

		// use colors menu item
		cbmi = GuiMenuBarManager.createToggleItem(null, personasMenu, kPERSCOLORS,
				"pers_MenuUseColors", "Use Flavor and Theme Colors", handler, 0, 0);
		cbmi.setSelected(GuiConfiguration.getBooleanValue("personasColorsEnabled"));

		// add property change listener later
		SwingUtilities.invokeLater(new Runnable() 
		{
			public  void run()
			{
				// deferred until the menu has been added to the menubar
				GuiPersonasMenu.addHandler(inWindow);	        
			}
		});

		return personasMenu;        
	}

	/**
	 * Create menu of flavor entries. (the first group in the personas menu) 
	 * 
	 * @param personasMenu 
	 * @param inWindow 
	 * @param handler 
	 * @return the flavor menu 
	 */
	private static JMenu createFlavorMenu(JMenu personasMenu, GuiWindowMenuI inWindow, GuiPersonasMenu handler) 
	{
		JMenu subMenu = GuiMenuBarManager.createMenu(inWindow, "pers_MenuSelectFlavor", "Select Flavor");
		subMenu.setActionCommand(kPERSFLAVORS);
		subMenu.setEnabled(false);
		// The handler is stored on the submenu so it can be recovered when the submenu is rebuilt
		// or listeners are attached.
		subMenu.putClientProperty(GuiPersonasMenu.kPERSFLAVORS, handler);
		// Inserted at index 0 so the flavor submenu stays the first item, also when it is rebuilt
		// in updateFlavorList.
		personasMenu.add(subMenu, 0);        
		return subMenu;
	}

	/**
	 * Lock 
	 * 
	 * @return true if the lock was already held 
	 */
	protected static synchronized boolean lock() {
		boolean ret = kLock;
		if (!ret) kLock = true;
		return ret;
	}

	/**
	 * Unlock the lock 
	 */
	protected static void unlock() 
	{
		// Not synchronized; it is only called from the action thread that took the lock.
		kLock = false;
	}

	/**
	 * Update the whole menu (=flavors and all other items )
	 */
	public static void updaetAll() {
		updateMenu(true);
	}	

	/**
	 * Update only the main menu items, not the flavorlist 
	 */
	public static void updateMenu() {
		updateMenu(false);
	}	

	/**
	 * Update the menu. Flavor menu is also updated if doAll is true 
	 * 
	 * @param doAll 
	 */
	private static void updateMenu(boolean doAll) {
		if(T.race("MACMENU")) T.race("MACMENU", "GuiPersonasMenu.updateMenu("+doAll+")");
		try {
			Enumeration<GuiWindowMenuI> w = GuiMenuBarManager.getAllWindows();
			while (w.hasMoreElements()) 
			{
				GuiWindowMenuI  window =  w.nextElement();
				JMenu personasMenu = GuiMenuBarManager.getMenu(window, "m_GMB_PERSONAS");
				if(personasMenu == null) 
					continue;

				// get personas manager and enable menu if active or disable it otherwise
				personasMenu.setEnabled(isPersonasActive(window));

				// set use images checkbox state that is on if images are enabled 
				JCheckBoxMenuItem checkmi;
				checkmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(personasMenu, kPERSUSEBGIMAGES);
				if(checkmi != null) checkmi.setSelected(GuiConfiguration.getBooleanValue("personasImagesEnabled"));

				// set use colors checkbox state that is on if colors are enabled 
				checkmi = (JCheckBoxMenuItem)GuiMenuBarManager.getMenuItem(personasMenu, kPERSCOLORS);
				if(checkmi != null) checkmi.setSelected(GuiConfiguration.getBooleanValue("personasColorsEnabled"));

				// Only full updates rebuild the flavor submenu; the checkbox states are refreshed
				// in every case.
				if(doAll) updateFlavorList(window);
			}
		}
		catch (Throwable tr)
		{
			T.raceError("PersonasMenuHandler.updateMenu()", tr); 
		}
	}

    /**
     * @param theWindow 
     * @return the main personas session or null
     */
	static GuiSession getSession(GuiWindowMenuI theWindow)
	{ 
		if (theWindow.getWindowType() == 1)
		{
			// The session is reached reflectively through getParentContainer; windows of any other
			// type have no session here.
			return (GuiSession)Dynamic.callMethod(theWindow, "getParentContainer",
					new Class[0], new Object[0]);
		}
		return null;
	}

    /**
     * add property change listener once we have a personas enabled profile   
     * 
     * @param inWindow 
     */
	public static void addHandler(GuiWindowMenuI inWindow)
	{
		if (inWindow.getWindowType() != 1)
		{
			return;
		}

		// get flavor menu 
		JMenu menu = getPersonasFlavorMenu(inWindow);
		// Relies on the flavor menu already existing, which holds once the deferred call from
		// createMenu runs.
		GuiPersonasMenu handler = (GuiPersonasMenu) menu.getClientProperty(kPERSFLAVORS);

		GuiSession session = getSession(inWindow);
		if (session == null)
		{
			return;
		}

		// get personas manager from session and add prop change listener 
		PersonasManager pm= session.getPersonasManager();
		// With a screen menu bar the menu is built even when the session has no PersonasManager.
		if (pm == null)
		{
			return;
		}
		pm.addPropertyChangeListener(handler);
		updateFlavorList(inWindow, pm);       
	}

	/**
	 * Check if Personas is active 
	 * 
	 * @param pm PersonasManager
	 * @return true if personas is enabled  
	 */
	private static boolean isPersonasActive(PersonasManager pm)
	{
		// Active requires a manager, personas preferences on, initialized data, and then the
		// manager's own active flag, checked in that order.
		boolean active = pm != null && 
				PersonasManager.isPersonasPreferencesOn() && pm.isPersonasDataInitialized();    	
		if(active) 
			active = pm.isPersonasActive();
		return active;
	}

	/**
	 * Get the personas manager for the current window 
	 * 
	 * @param inWindow 
	 * @return the personas manager 
	 */
	private static PersonasManager getPersonasManager(GuiWindowMenuI inWindow)
	{
		PersonasManager pm = null;
		GuiSession session = getSession(inWindow);
		if (session != null)
		{
			pm = session.getPersonasManager();
		}
		return pm;
	}

	/**
	 * get Personas manager from the current session and check if it's active 
	 * 
	 * @param inWindow 
	 * @return true if personas is enabled  
	 */
	private static boolean isPersonasActive(GuiWindowMenuI inWindow)
	{
		PersonasManager pm = getPersonasManager(inWindow);
		return isPersonasActive(pm);
	}

	/**
	 * Update the flavor list 
	 * 
	 * @param inWindow
	 */
	public static void updateFlavorList(GuiWindowMenuI inWindow)
	{
		if(inWindow == null) return;

		// get personas manager from session and update the flavor list 
		PersonasManager pm = getPersonasManager(inWindow);
		updateFlavorList(inWindow, pm);	        
	}

	/**
	 * Get the personas flavor menu
	 * 
	 * @param inWindow 
	 * @return the flavor menu 
	 */
	private static JMenu getPersonasFlavorMenu(GuiWindowMenuI inWindow)
	{
		// get personas menu 
		JMenu menu = GuiMenuBarManager.getMenu(inWindow, "m_GMB_PERSONAS");
		if(menu == null) return null;

		// get flavor submenu
		JMenu subMenu = (JMenu)GuiMenuBarManager.getMenuItem(menu, kPERSFLAVORS);
		return subMenu;       
	}

	/**
	 * Get item used to open the flavor manager. 
	 * 
	 * @param inWindow 
	 * @return menu item to open the flavor manager   
	 */
	private static JMenuItem getPersonasFlavorManagerMenuItem(GuiWindowMenuI inWindow)
	{
		// get personas menu 
		JMenu menu = GuiMenuBarManager.getMenu(inWindow, "m_GMB_PERSONAS");
		if(menu == null) return null;

		JMenuItem menuItem = GuiMenuBarManager.getMenuItem(menu, kPERSONASMANAGER );
		return menuItem;       
	}

	/**
	 * Update the flavor list based on the current personas manager for the window  
	 * 
	 * @param inWindow 
	 * @param pm 
	 */
	public static void updateFlavorList(GuiWindowMenuI inWindow, PersonasManager pm)
	{
		JMenu personasMenu = GuiMenuBarManager.getMenu(inWindow, "m_GMB_PERSONAS");
		if(personasMenu == null) return ;

		// get personas manager and enable menu if active or disable it otherwise
		boolean pmActive = isPersonasActive(pm);
		if(T.race("MACMENU")) T.race("MACMENU", "GuiPersonasMenu.updateFlavorList(GuiWindowMenuI,PersonasManager) "+(pmActive ? "ENABLED": "disabled"));
		personasMenu.setEnabled(pmActive);

		// get flavor submenu
		JMenu subMenu = (JMenu)GuiMenuBarManager.getMenuItem(personasMenu, kPERSFLAVORS);

		// The handler is read before the submenu is removed so the rebuilt submenu keeps the same
		// listener.
		GuiPersonasMenu handler = (GuiPersonasMenu) subMenu.getClientProperty(GuiPersonasMenu.kPERSFLAVORS);

		// remove old submenu, we need new items for the new personas manager...
		personasMenu.remove(subMenu);

		// create the flavor submenu 
		subMenu = createFlavorMenu(personasMenu, inWindow, handler);

		if(pmActive)
		{
			// Without a screen menu bar the menu starts hidden and is only shown the first time
			// personas becomes active.
			if(!GuiMenuBarManager.isScreenMenuBar() && !personasMenu.isVisible())
				personasMenu.setVisible(true);

			if (pm.showPersonasFlavorSelector())
			{
				// get flavor list and active flavor id
				FlavorList fl = pm.getFlavorList();
				String activeFlavor = fl.getActiveFlavorId();
				List<FlavorDetails> flist = fl.getFlavors();

				// check if session flavor is in flavor list
				String sessionFlavorId = getSession(inWindow).getInfo().getFlavorId(); 
				boolean isSessionFlavorInFlavorList = false;

				// add new submenu items 
				String tooltipText = null;
				boolean isSCMB = GuiMenuBarManager.isScreenMenuBar();
				for (int i = 0; i < flist.size(); i++)
				{
					FlavorDetails fd = flist.get(i);

					// highlight current active flavor
					boolean isCurrentFl = (activeFlavor != null && activeFlavor.equals(fd.getId())) || 
							(activeFlavor == null && "".equals(fd.getId())) ;

					// create menu item and set tooltip text 
					JCheckBoxMenuItem mi = 
							GuiMenuBarManager.createToggleItem(subMenu, kPERSFLAVORS+fd.getId(), 
									fd.getName(), handler, 0,0);
					mi.setSelected(isCurrentFl);
					if(isSCMB)
						tooltipText = GuiUtilities.convertLineFeedsInString(fd.getDescritpion());
					else
						tooltipText = GuiUtilities.convertStringToMultilineTooltipHtml(fd.getDescritpion());
					mi.setToolTipText(tooltipText);

					// if there are more than one item, add a separator to indicate the first group 
					if(i == 0 && flist.size() > 1)
						subMenu.addSeparator();

					// check if session flavor is in flavor list 
					if (sessionFlavorId.equals(fd.getId()))
					{
						isSessionFlavorInFlavorList = true;
					}
				} 

				// A session flavor missing from the list is still shown, selected, in its own
				// group after a separator.
				if(!isSessionFlavorInFlavorList)
				{
					subMenu.addSeparator();
					String sessionFlavorName = getSession(inWindow).getInfo().getFlavorName();
					JCheckBoxMenuItem mi = 
							GuiMenuBarManager.createToggleItem(subMenu, kPERSFLAVORS+sessionFlavorId, 
									sessionFlavorName, handler, 0,0);
					mi.setSelected(true);
					mi.setToolTipText(sessionFlavorName);
				}

				// With an empty list the submenu stays disabled even if a session flavor item was
				// added.
				subMenu.setEnabled(flist.size() > 0);
			}

			// update state of Flavor manager menu item
			JMenuItem menuItemOpenFM = getPersonasFlavorManagerMenuItem(inWindow);
			if(menuItemOpenFM != null)
				if(pm.showPersonasFlavorSelector() != menuItemOpenFM.isEnabled())
					menuItemOpenFM.setEnabled(pm.showPersonasFlavorSelector());
		}
	}

	/**
	 * Handler for all actions on flavor personas menu 
	 * 
	 * @param e 
	 */
	public void actionPerformed(final ActionEvent e) { 
                if (T.race("APP")) T.race("APP", "GuiPersonasMenu.actionPerformed() "+e);
		// Actions arriving while another is still running are dropped rather than queued.
		if(lock()) return;
		final String command = e.getActionCommand();

		// Work is posted to the event thread, since it updates menus, components and dialogs.
		SwingUtilities.invokeLater(new Runnable() { public void run() 
			{ 
				try 
				{ 
                                        if(command.equals(kPERSUSEBGIMAGES))
					{
						boolean sel = ((JCheckBoxMenuItem)e.getSource()).isSelected();
						GuiConfiguration.put("personasImagesEnabled", sel);

						// update all theme items related to personas to be updated
						GuiPersonasMenu.updateMenu();

						// traverse all components to make sure that they get the 
						// correct background
						GuiApplication.currentApplication().traverseTree(
								GuiApplication.currentApplication(), new TraverseTreeAction()
						{
							public void action(Object c) 
							{
								GuiVComponent comp;
								if (c != null && (c instanceof GuiVComponent))
								{
									comp = (GuiVComponent) c;
									comp.setupComponent();
								}
							}
						});

					}
					else if(command.equals(kPERSCOLORS))
					{
                                                boolean sel = ((JCheckBoxMenuItem)e.getSource()).isSelected();
						GuiConfiguration.put("personasColorsEnabled", sel);

						// update all theme items related to personas to be updated
						GuiPersonasMenu.updateMenu();

						// Color changes only apply after a transaction restart, so the user is
						// told instead of components being refreshed.
						String msgText ="";
						if (sel)
						{
							msgText = GuiMenuBarManager.getLangText((JComponent)e.getSource(), "pref_PersonasMsgColorOn", "Turning flavor and theme colors on will affect after restart of transaction.");
						}
						else
						{
							msgText = GuiMenuBarManager.getLangText((JComponent)e.getSource(), "pref_PersonasMsgColorOff", "Turning flavor and theme colors off will affect after restart of transaction.");
						}

						GuiWindowMenuI inWindow = (GuiWindowMenuI) (GuiWindowManager.getWindowManager()).getActiveMainWindow();
						BasicJOptionPane.showMessageDialog(inWindow.getMainWindowFrame(), msgText);
					} 
                                        else if(command.equals(kPERSONASMANAGER))
                                        {
                                            
						SwingUtilities.invokeLater(new Runnable() 
						{
							public  void run()
							{
								Component comp = (Component)(e.getSource());
								GuiWindowMenuI win = GuiWindowManager.getWindowManager().getGuiWindowMenuAncestor(comp);
					
								PersonasSelector ps = PersonasSelector.getCurrentSelector(win);
					
								if (ps != null)
								ps.togglePersonasBarImpl();
							}
						});                                            
                                        }
					else if(command.startsWith(kPERSFLAVORS)) 
						switchFlavor(e);
				} 
				catch (Exception e2) 
				{
					T.raceError("GuiPersonasMenu.actionPerformed(): ", e2);
				}
				finally 
				{
					// Released in finally so a failing action cannot block all later menu actions.
					GuiPersonasMenu.unlock();        
				} 
			} 
		}); 
	}

	/**
	 * Switch flavor based on action event 
	 * 
	 * @param e 
	 */
	private void switchFlavor(final ActionEvent e) {
		Runnable run = new Runnable()
		{
			public  void run()
			{
				String command = e.getActionCommand();
				// The flavor id is whatever follows the kPERSFLAVORS prefix in the command, e.g.
				// prefix plus "" gives the empty id.
				String flavorId = command.substring(kPERSFLAVORS.length());

                                if (T.race("APP")) T.race("APP", "GuiPersonasMenu.switchFlavor() flavorId: <" + flavorId + ">");

				Component comp = (Component)(e.getSource());
				GuiWindowMenuI win = GuiWindowManager.getWindowManager().getGuiWindowMenuAncestor(comp);
	
				PersonasSelector ps = PersonasSelector.getCurrentSelector(win);

                if (ps != null) 
                {
                    // Choosing the already active flavor does nothing but re-check its item, since
                    // clicking a toggle item clears its check.
                    if(!flavorId.equals(ps.getFlavorList().getActiveFlavorId())) 
                    {
                        ps.setFlavor(flavorId);
                    }
                    else
                    {
                        //double check if selected flavor item is also selected
                        JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();
                        if (mi != null) 
                        {
                            if(mi.isSelected() == false)
                                mi.setSelected(true);
                        }
                    }
                }
			}
		};

		SwingUtilities.invokeLater(run);
	}

    /**
     * prop-change listener for changes in the backing personas manager
     * 
     * @param evt 
     */
    public void propertyChange(PropertyChangeEvent evt) 
    {
        String propertyName = evt.getPropertyName();
        if(propertyName.equals("personasUpdated"))
        {
            // The active main window is captured now, on the notifying thread, not when the
            // runnable executes.
            final GuiWindowMenuI inWindow = (GuiWindowMenuI)(GuiWindowManager.getWindowManager()).getActiveMainWindow();
            Runnable run = new Runnable()
            {
                public  void run()
                {
                    // update the flavor list dynamically 
                    GuiPersonasMenu.updateFlavorList(inWindow);
                }
            };
            // Runs at once on the event thread to avoid a deferred update; otherwise posts to it.
            if(SwingUtilities.isEventDispatchThread())
            {
                // already in the event dispatch thread
                run.run();
            }
            else
            {
                // post in the event dispatch thread
                SwingUtilities.invokeLater(run);
            }
        }
    }
}
