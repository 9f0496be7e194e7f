package com.sap.platin.base.menu;

import com.sap.platin.base.macosx.GuiMenuPhantomFrame;
import com.sap.platin.base.macosx.MacGuiInit;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.plaf.ComponentUI;

public class GuiMenuBarManager 
{
	/** These are constants used to identify menus when calling GuiMenuBarManager.getAllMenus or getMenu */
	public static final String kFILEMENU = "m_GMB_FILE";
	public static final String kEDITMENU = "m_GMB_EDIT";
	public static final String kSCRIPTSMENU = "m_GMB_SCRIPT";
	public static final String kVIEWMENU = "m_GMB_VIEW";
	public static final String kWINDOWMENU = "m_GMB_WIN";
	public static final String kHELP = "m_GMB_HELP";
	public static final String kPERSONASMENU = "m_GMB_PERSONAS";

	/**
	 * Shared by both caches and keyed by window, so removing either kind of entry also drops the
	 * saved language.
	 */
	private static Hashtable<GuiWindowMenuI, String> mWindowMenuLang = null;

	/** Mapping GuiWindow to appropriate JMenuBar */
	private static Hashtable<GuiWindowMenuI, JMenuBar> mWindowMenu = null;
	/** Mapping GuiWindow to its list of global menus (R/3 only) */
	private static Hashtable<GuiWindowMenuI, ArrayList<JMenu>> mWindowMenuR3 = null;

	/** Client property for language */
	private static final String kLANG_PROP = "SAPGUI_LANG";

	/**
	 * Constructor
	 */
	private GuiMenuBarManager() { }

	/**
	 * Both caches are created together in init, so checking two of them is enough.
	 */
	private static boolean isInited() {
		return mWindowMenu != null && mWindowMenuR3 != null;
	}

	/**
	 * Initialize this Manager
	 */
	private static synchronized void init()
	{
		if (!isInited()) {
			mWindowMenu = new Hashtable<GuiWindowMenuI, JMenuBar>();
			mWindowMenuR3 = new Hashtable<GuiWindowMenuI, ArrayList<JMenu>>();
			mWindowMenuLang = new  Hashtable<GuiWindowMenuI, String>();
			if (T.race("MACMENU")) {
				T.race("MACMENU", "Initialization the MenuBar with " + Locale.getDefault() + " locale");
			}
		}
	}

	/**
	 * Create Global Menu Bar - the GuiFileMenu, GuiViewMenu and such.
	 * 
	 * @param win the window Menu
	 * @return the ArrayList<JMenu> of global menu bar
	 */
	private static ArrayList<JMenu> createGlobalMenus(GuiWindowMenuI win) {
		ArrayList<JMenu> theResult = new ArrayList<JMenu>();
		
		JMenu theFileMenu = GuiFileMenu.createMenu(win);
		theResult.add(theFileMenu);
		JMenu theEditMenu = GuiEditMenu.createMenu(win);
		theResult.add(theEditMenu);
		JMenu theViewMenu = GuiViewMenu.createMenu(win);
		if (theViewMenu != null) {
			theResult.add(theViewMenu);
		}
		// inject the GuiPersonasMenu (only if exists!)
		try {
			Class<?> cls = Class.forName("com.sap.platin.r3.menu.GuiPersonasMenu");
			Method method = cls.getMethod("createMenu", new Class[] {GuiWindowMenuI.class});
			JMenu thePersonasMenu = (JMenu) method.invoke(null, new Object[] {win});
			if (thePersonasMenu != null) {
				theResult.add(thePersonasMenu);
			}
		} catch (Exception e) {
			// Personas menu not available, ignore
		}
		JMenu theScriptingMenu = GuiScriptingMenu.createMenu(win);
		if(null != theScriptingMenu) {
			theResult.add(theScriptingMenu);
		}
		JMenu theWindowMenu = GuiWindowMenu.createMenu(win);
		if (theWindowMenu != null) {
			theResult.add(theWindowMenu);
		}
		JMenu theHelpMenu = GuiHelpMenu.createMenu(win);
		theResult.add(theHelpMenu);
		
		// if is a decorated logon window, mark all menus as GlobalMenu menus
		if (GuiWindowManager.isLogonWindowAndDecorated(win.getWindowType())) {
			for (int i = 0; i < theResult.size(); i++) {
				theResult.get(i).putClientProperty("type", "GlobalMenu");
			}
		}
		
		return theResult;
	}

	/**
	 * getMenus
	 * @param inWindow the window
	 * @return the ArrayList<JMenu>
	 */
	public static ArrayList<JMenu> getMenus(GuiWindowMenuI inWindow)
	{
		String language = inWindow.getWindowLanguage();
		ArrayList<JMenu> theResult = null;

		if (!GuiMenuBarManager.isInited())
		{
			GuiMenuBarManager.init();
		}
		else
		{
			// A window whose language changed since its menus were built gets them dropped and
			// rebuilt here, so the menu texts follow the new language; an R/3 entry with no saved
			// language is rebuilt as well.
			theResult = mWindowMenuR3.get(inWindow);
			int winType = inWindow.getWindowType();
			if (theResult != null && language != null && GuiWindowManager.isR3Window(winType)) {
				String savedLang = mWindowMenuLang.get(inWindow);
				if (savedLang != null) {
					if (!savedLang.equals(language)) {
						removeR3Menu(inWindow);
						theResult = null;
					} else {
						// no change
					}
				} else {
					removeR3Menu(inWindow);
					theResult = null;
				}
			}
		}

		if (theResult == null)
		{
			theResult = createGlobalMenus(inWindow);

			putR3Menu(inWindow, theResult, language);
			if (T.race("MACMENU")) {
				GuiMenuBarManager.dump("getMenus() put");
			}
		}
		return theResult;
	}

	/**
	 * Every add and remove also updates the Mac window list, keeping it in step with both caches.
	 */
	private static void putR3Menu(GuiWindowMenuI inWindow, ArrayList<JMenu> theResult, String language) {
		mWindowMenuR3.put(inWindow, theResult);
		if (language != null) {
			mWindowMenuLang.put(inWindow, language);
		}
		updateDockMenu(true, inWindow);
	}
	
	private static void removeR3Menu(GuiWindowMenuI inWindow) {
		mWindowMenuR3.remove(inWindow);
		mWindowMenuLang.remove(inWindow);
		updateDockMenu(false, inWindow);
	}
	
	private static void putWindowMenu(GuiWindowMenuI inWindow, JMenuBar mb, String language) {
		mWindowMenu.put(inWindow, mb);
		if (language != null) {
			mWindowMenuLang.put(inWindow, language);
		}
		updateDockMenu(true, inWindow);
	}
	
	private static void removeWindowMenu(GuiWindowMenuI inWindow) {
		mWindowMenu.remove(inWindow);
		mWindowMenuLang.remove(inWindow);
		updateDockMenu(false, inWindow);
	}
	
	private static void updateDockMenu(boolean add, GuiWindowMenuI inWindow) {
		// OS class 3: Mac
		if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
			if (add) {
				MacGuiInit.get().addWindow(inWindow);
			} else {
				MacGuiInit.get().removeWindow(inWindow);
			}
		}
	}

	/**
	 * Returns the menu bar to use for a window
	 * 
	 * @param inWindow the window
	 * @return the JMenuBar
	 */
	public static JMenuBar getMenuBar(GuiWindowMenuI inWindow)
	{
		String language = null;
		// A NullPointerException while reading the language is swallowed, leaving language null;
		// the bar is then built or reused without a language check, and no language is stored for
		// it.
		try {
			language = inWindow.getWindowLanguage();
		} catch (NullPointerException e) {
			// just to ignore the exception here
			if (T.race("MACMENU")) {
				T.raceError("GuiMenuBarManager.getMenuBar(GuiWindowMenuI) ", e);
			}
		}
		JMenuBar mb = null;

		if (!isInited()) {
			init();
		} else {
			mb = mWindowMenu.get(inWindow);
			int winType = inWindow.getWindowType();
			// only R3 and WDP window dynamic language toggle.
			// not on the Mac standalone (screen menubar).
			if (mb != null && language != null && (GuiWindowManager.isR3Window(winType) || GuiWindowManager.isWDPWindow(winType)) && !GuiSystem.isMacAndStandalone()) {
				String savedLang = mWindowMenuLang.get(inWindow);
				if (savedLang != null) {
					if (!savedLang.equals(language)) {
						removeWindowMenu(inWindow);
						mb = null;
					} else {
						// no change
					}
				} else {
					removeWindowMenu(inWindow);
					mb = null;
				}
			}
		}

		if (mb == null) {
			mb = createMenuBar(inWindow.getWindowType());

			ArrayList<JMenu> menus = createGlobalMenus(inWindow);
			for (int i = 0; i < menus.size(); i++) {
				mb.add(menus.get(i));
			}
			
			putWindowMenu(inWindow, mb, language);
			if (T.race("MACMENU")) {
				GuiMenuBarManager.dump("getMenuBar() put");
			}
		}

		// set JMenuBar name to the current frame!
		String wName = inWindow.getName() + "_mBar";
		if (!wName.equals(mb.getName())) {
			mb.setName(wName);
		}

		return mb;
	}

	/**
	 * Removes the menu bar associated with a window
	 * 
	 * @param inWindow The window
	 */
	public static void removeMenuBar(Object inWindow)
	{
		// The window type decides which cache is cleared; a failure while removing an R/3 entry is
		// silently ignored.
		if (GuiWindowManager.useJMenuBar(((GuiWindowMenuI)inWindow).getWindowType())) 
		{ 
			// Before init there is nothing to remove.
			if (mWindowMenu == null) return;
			try {
				GuiMenuBarManager.removeWindowMenu((GuiWindowMenuI)inWindow);
				if (T.race("MACMENU")) GuiMenuBarManager.dump("removeMenuBar() remove: " + ((GuiWindowMenuI)inWindow).getName());
			} catch (Exception e) {
				T.raceError("removeMenuBar() ", e);
			}
		}
		else 
		{ 
			if (mWindowMenuR3 == null) return;
			try {
				removeR3Menu((GuiWindowMenuI)inWindow);
				if (T.race("MACMENU")) GuiMenuBarManager.dump("removeMenuBar() remove(R3): " + ((GuiWindowMenuI)inWindow).getName());
			} catch (Exception e) { 
			}
		}
	}

	/** 
	 * @return all visible GuiWindows contained in the MenuBar Menu
	 */
	public static ArrayList<GuiWindowMenuI> getAllMainWindows() {

		// This returns null rather than an empty list before init, so callers must check for null.
		if(!isInited())
		{  
			return null;
		}

		ArrayList<GuiWindowMenuI> res = new ArrayList<GuiWindowMenuI>();
		Enumeration<GuiWindowMenuI> en = GuiMenuBarManager.getAllWindows();
		while (en.hasMoreElements()) {
			Object obj = en.nextElement();
			// Phantom frames, hidden frames and, under version type 1, windows of type 2 are left
			// out of the list.
			if (obj instanceof GuiMenuPhantomFrame) {
				// invisible main window for GuiWindowMenu => must not be added!
				continue;
			} else if ((obj instanceof JFrame) && !((JFrame)obj).isVisible()) {
				// Do not show invisible frames in Window Menu
				continue;
			} else if (Version.CURRENT.isOfType(1) && (((GuiWindowMenuI)obj).getWindowType() == 2)){
			    // windows of type 2 are not listed for version type 1
			    continue;
			}
			res.add((GuiWindowMenuI)obj);
		}
		
		return res;
	}
	
	/**
	 * getAllWindows
	 * @return list of all windows
	 */
	public static Enumeration<GuiWindowMenuI> getAllWindows()
	{  
		if(!isInited())
		{  
			init();
		}
		// A window held in both caches appears twice in the result.
		ArrayList<GuiWindowMenuI> ret = new ArrayList<GuiWindowMenuI>(mWindowMenu.keySet());
		ret.addAll(mWindowMenuR3.keySet());
		return new ArrayListEnumerator<GuiWindowMenuI>(ret);
	}

	/**
	 * ArrayListEnumerator
	 * 
	 */
	public static class ArrayListEnumerator<E> implements Enumeration<E>
	{
		private ArrayList<E> mArray;
		private int mCounter = 0;
		public ArrayListEnumerator(ArrayList<E> array) {
			mArray = array;
		} 
		/** {@inheritDoc} */
		public boolean hasMoreElements() {
			boolean retVal = false;

			if (mCounter < mArray.size()) {
				retVal = true;
			}

			return retVal;
		}

		/** {@inheritDoc} */
		public E nextElement() {
			E obj = mArray.get(mCounter);
			mCounter++;
			return obj;
		}
	}
	
	
	/**
	 * getAllMenus
	 * @param command to search for
	 * @return enumeration of all menus
	 */
	public static Enumeration<JMenu> getAllMenus(String command)
	{  
		if(!isInited())
		{  
			init();
		}

		ArrayList<JMenu> menuList = new ArrayList<JMenu>(); 
		Enumeration<JMenuBar> e = mWindowMenu.elements();
		while (e.hasMoreElements()) {
			JMenuBar jb = e.nextElement();
			JMenu menu = GuiMenuBarManager.getMenu(jb, command);
			if (menu != null) {
				menuList.add(menu);
			}
		}
		Enumeration<ArrayList<JMenu>> e1 = mWindowMenuR3.elements();
		while (e1.hasMoreElements()) {
			ArrayList<JMenu> al = e1.nextElement();
			for (int i = 0; i < al.size(); i++) {
				JMenu menu = al.get(i);
				if (menu != null) {
					// This uses equals on the menu command, so a menu whose command is null throws
					// a NullPointerException.
					if (menu.getActionCommand().equals(command)) {
						menuList.add(menu);
					}
				}
			}
		}

		return new ArrayListEnumerator<JMenu>(menuList);
	}
	
	/**
	 * getMenu
	 * @param window the GuiWindowMenuI
	 * @param command to search for
	 * @return the JMenu or null if not found
	 */
	public static JMenu getMenu(GuiWindowMenuI window, String command) {
		if(!isInited())
		{  
			init();
		}
		if (mWindowMenu.containsKey(window)) {
			JMenuBar mb = mWindowMenu.get(window);
			JMenu menu = getMenu(mb, command);
			if (menu != null) {
				return menu;
			}
		}
		if (mWindowMenuR3.containsKey(window)) {
			ArrayList<JMenu> al = mWindowMenuR3.get(window);
			for (int i = 0; i < al.size(); i++) {
				JMenu menu = al.get(i);
				if (menu != null) {
					if (menu.getActionCommand().equals(command)) {
						return menu;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * getMenu
	 * @param theMenuBar the JMenuBar
	 * @param command to search for
	 * @return the JMenu or null if not found
	 */
	public static JMenu getMenu(JMenuBar theMenuBar, String command) {
		JMenu menu = null;
		int anz = theMenuBar.getMenuCount();
		for (int i=0; (menu == null) && (i<anz); i++) {
			JMenu m = theMenuBar.getMenu(i);
			if (m.getActionCommand().equals(command)) {
				menu = m;
			}
		}
		return menu;
	}
	
	/**
	 * getMenuItem
	 * @param inFileMenu JMenu to search in
	 * @param itemCommand command to seach for
	 * @return the menuItem or null if not found
	 */
	public static JMenuItem getMenuItem(JMenu inFileMenu, String itemCommand) {
		if(inFileMenu == null) {
			return null;
		}
		JMenuItem mi = null;
		int mc = inFileMenu.getItemCount();
		// The search is depth-first; once a nested menu returns a match, the mi == null condition
		// stops the loop.
		for (int i = 0; (i < mc) && (mi == null); i++) {
			JMenuItem item = inFileMenu.getItem(i);
			// JMenu.getItem gives null for separators and other non-item components.
			if (item == null) {
				continue; // separator
			}
			String com1 = item.getActionCommand();
			if (itemCommand.equals(com1)) {
				mi = item;
				break;
			} else if (item instanceof JMenu) {
				// or in the sub menu
				mi = getMenuItem((JMenu)item, itemCommand);
			}
		}
		return mi;
	}

	/**
	 * getMenuItem
	 * @param popupMenu the popup menu
	 * @param itemCommand to search for
	 * @return JMenuItem
	 */
	public static JMenuItem getMenuItem(JPopupMenu popupMenu, String itemCommand) {
		if(popupMenu == null) {
			return null;
		}
		JMenuItem mi = null;
		int mc = popupMenu.getComponentCount();
		for (int i = 0; i < mc; i++) {
			Component comp = popupMenu.getComponent(i);
			if (comp instanceof JMenu) {
				JMenu menu = (JMenu)comp;
				mi = getMenuItem(menu, itemCommand);
				if (mi != null) {
					break;
				}
			} else if (comp instanceof JMenuItem) {
				JMenuItem item = (JMenuItem)comp;
				String com1 = item.getActionCommand();
				if (itemCommand.equals(com1)) {
					mi = item;
					break;
				}
			}
		}
		return mi;
	}

	/**
	 * setEnabled
	 * @param inFileMenu file men to search in
	 * @param itemCommand to search for
	 * @param enabled true or false
	 */
	public static void setEnabled(JMenu inFileMenu, String itemCommand, boolean enabled) {
		JMenuItem mi = GuiMenuBarManager.getMenuItem(inFileMenu, itemCommand);
		if (mi != null) {
			mi.setEnabled(enabled);
		}
	}

	/**
	 * A WDP type is checked second, so if a type counts as both, "WdpWindow" overwrites "Logon".
	 */
	private static JMenuBar createMenuBar(int type)
	{
		JMenuBar theResult = new GuiMenuBarWrap();
		if (GuiWindowManager.isLogonWindowAndDecorated(type)) {
			theResult.putClientProperty("type", "Logon");
		}
		if (GuiWindowManager.isWDPWindow(type)) {
			theResult.putClientProperty("type", "WdpWindow");
		}
		return theResult;
	}

	/**
	 * The menu's own language property wins; the global language string is used only when the menu
	 * has none or has no text for it.
	 */
	public static String getLangText(JComponent menu, String key, String defaultText) {
		Object langProp = menu.getClientProperty(kLANG_PROP);
		String txt = null;
		if (langProp != null) {
			Language la = Language.getLanguage(langProp);
			txt = la.getString(key, defaultText);
		}

		if (txt == null) {
			txt = Language.getLanguageString(key, defaultText);
		}
		return txt;
	}

	/**
	 * Returns the translated text for the menu's language, with the given arguments inserted.
	 */
	protected static String getLangText(JMenu menu, String key, String defaultText, Object... arguments) {
		Object langProp = menu.getClientProperty(kLANG_PROP);
		String txt = null;
		if (langProp != null) {
			Language la = Language.getLanguage(langProp);
			txt = la.getString(key, defaultText, arguments);
		}

		if (txt == null) {
			txt = Language.getLanguageString(key, defaultText, arguments);
		}
		return txt;
	}

	public static JMenu createMenu(GuiWindowMenuI win, String key, String defaultText) {
		int winType = win.getWindowType();

		String langStr = null;
		// Under the Mac screen menu bar no language is attached, so menus use the global language.
		if (!isScreenMenuBar()) {
			// the language is set only if NOT the mac menubar.
			langStr = win.getWindowLanguage();
		}
		Object langProp = null;
		String txt = null;

		if (langStr != null) {
			if (GuiWindowManager.isR3Window(winType)) {
				langProp = langStr;
				Language la = Language.getLanguage(langStr);
				txt = la.getString(key, defaultText);
			} else if (GuiWindowManager.isWDPWindow(winType)) {
				// WDP windows store a Locale as the language property, while R/3 windows store the
				// raw string; getLangText passes either kind to Language.getLanguage.
				Locale locale = new Locale(langStr);
				langProp = locale;
				Language la = Language.getLanguage(locale);
				txt = la.getString(key, defaultText);
			}
		}

		if (txt == null) {
			txt = Language.getLanguageString(key, defaultText);
		}

		JMenu menu = new GuiMenuWrap(txt);
		if (langProp != null) {
			if (T.race("LANG")) {
				T.race("LANG", "GuiMenuBarManager.createMenu() Menu: <" + txt + "> with langProp: <" + langProp + ">");
			}
			menu.putClientProperty(kLANG_PROP, langProp);
		}
			return menu;
	}

	/**
	 * Creates an item in a existing menu
	 * @param win GuiWindowMenuI with the ItemText
	 * @param menu JMenu
	 * @param itemCom String ItemCommand 
	 * @param key String key for language identification
	 * @param defaultText String default text if language text can't be found
	 * @param l ActionListener to add or null
	 * @param keyCode int accelerator
	 * @param modifiers int accelerator modifier
	 * @return the new JCheckBoxMenuItem
	 */
	public static JCheckBoxMenuItem createToggleItem(GuiWindowMenuI win, JMenu menu, String itemCom, String key, String defaultText, ActionListener l, int keyCode, int modifiers) {
		String txt = getLangText(menu, key, defaultText); 
		return createToggleItem(menu, itemCom, txt, l, keyCode, modifiers);
	}

	/**
	 * Creates an item in a existing menu
	 * @param menu JMenu
	 * @param itemCom String ItemCommand 
	 * @param txt String menu item text for display
	 * @param l ActionListener to add or null
	 * @param keyCode int accelerator
	 * @param modifiers int accelerator modifier
	 * @return JCheckBoxMenuItem the new menu item
	 */
	public static JCheckBoxMenuItem createToggleItem(JMenu menu, String itemCom, String txt, ActionListener l, int keyCode, int modifiers) {
		JCheckBoxMenuItem mi = new GuiCheckBoxMenuItemWrap(txt);
		mi.setActionCommand(itemCom);
		// A key code of 0 means no accelerator is set.
		if (keyCode != 0) {
			mi.setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
		}
		if (l != null) {
			mi.addActionListener(l);
		}
		// Items inherit the menu's language property so their text can be looked up in the same
		// language later.
		Object langProp = menu.getClientProperty(kLANG_PROP);
		if (langProp != null) {
			mi.putClientProperty(kLANG_PROP, langProp);
		}
		menu.add(mi);
		return mi;
	}
	
	/**
	 * Creates an item in a existing menu
	 * @param win GuiWindowMenuI with the ItemText
	 * @param menu JMenu
	 * @param itemCom String ItemCommand 
	 * @param key String key for language identification
	 * @param defaultText String default text if language text can't be found
	 * @param l ActionListener to add or null
	 * @param keyCode int accelerator
	 * @param modifiers int accelerator modifier
	 * @return the new JMenuItem
	 */
	public static JMenuItem createItem(GuiWindowMenuI win, JMenu menu, String itemCom, String key, String defaultText, ActionListener l, int keyCode, int modifiers) {
		String txt = getLangText(menu, key, defaultText); 
		return createItem(menu, itemCom, txt, l, keyCode, modifiers);
	}

	/**
	 * Creates an item in a existing menu
	 * @param menu JMenu
	 * @param itemCom String ItemCommand 
	 * @param txt String menu item text for display
	 * @param l ActionListener to add or null
	 * @param keyCode int accelerator
	 * @param modifiers int accelerator modifier
	 * @return JMenuItem the new menu item
	 */
	public static JMenuItem createItem(JMenu menu, String itemCom, String txt, ActionListener l, int keyCode, int modifiers) {
		JMenuItem mi = createItem(menu, txt, l);
		mi.setActionCommand(itemCom);
		if (keyCode != 0) {
			mi.setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));
		}
		Object langProp = menu.getClientProperty(kLANG_PROP);
		if (langProp != null) {
			mi.putClientProperty(kLANG_PROP, langProp);
		}
		return mi;
	}

	/**
	 * Creates an item in a existing menu
	 * @param menu JMenu
	 * @param txt String menu item text for display
	 * @param l ActionListener to add or null
	 * @return JMenuItem the new menu item
	 */
	public static JMenuItem createItem(JMenuItem menu, String txt, ActionListener l) {
		GuiMenuItemWrap mi = new GuiMenuItemWrap(txt);
		if (l != null) {
			mi.addActionListener(l);
		}
		menu.add(mi);
		return mi;
	}
	
	public static void setItemText(int winType, JMenu menu, JMenuItem mi, String key, String defaultText, String appendText) {
		String txt = getLangText(menu, key, defaultText);
		// getLangText already falls back to the global string, so this branch runs only if that
		// fallback also returns null.
		if (txt == null) {
			txt = Language.getLanguageString(key, defaultText);
		}
		if (appendText != null) {
			txt += appendText;
		}
		mi.setText(txt);
	}
	
	public static boolean isScreenMenuBar() {
		// The first call decides mCanAccessAqua: only a standalone Mac run with the
		// screen-menu-bar property set to "true" probes the Aqua classes, and every other setup
		// answers false from then on.
		if (mCanAccessAqua == null) {
			if (GuiSystem.isMacAndStandalone() && "true".equals(System.getProperty("apple.laf.useScreenMenuBar"))
					) 
			{
				getAquaComponentUI(new JMenuBar());
			} else {
				// no access on pure java
				mCanAccessAqua = false;
			}
		}
		// The standalone check is repeated so that the answer stays false off the Mac even after
		// the flag has been set.
		return mCanAccessAqua && GuiSystem.isMacAndStandalone();
	}
	
	private static Boolean mCanAccessAqua = null;
	private static int mOsIdx = -1;
	private static String mAquaPackage = null;
	private static String[][] classNames = null;
	private static Class[] mClasses = null;

	static ComponentUI getAquaComponentUI(JComponent comp) {
		// Once the probe has run, a false answer from isScreenMenuBar ends every later call here
		// without probing the Aqua classes again.
		if (mCanAccessAqua != null && !isScreenMenuBar()) {
			return null;
		}
		if (mAquaPackage == null) {
			String[] packs = new String[] {
					"com.apple.laf.",
					"apple.laf."
			};
			classNames = new String[][]{
					{
							"AquaMenuBarUI",
							"AquaMenuUI",
							"AquaMenuItemUI",
					},
					{
							"CUIAquaMenuBar",
							"CUIAquaMenu",
							"CUIAquaMenuItem"
					}
			};

			mClasses = new Class[classNames[0].length];
			//	find out if we can access them
			for (int pa = 0; pa < packs.length && mOsIdx < 0; pa++) {
				for (int cl = 0; cl < classNames.length && mOsIdx < 0; cl++) {
					boolean ok = true;
					for (int cl2 = 0; cl2 < classNames[cl].length && ok; cl2++) {
						String className = packs[pa] + classNames[cl][cl2];
						try {
							Class aquaUIClass = Class.forName(className);
							if (aquaUIClass == null) {
								ok = false;
							}
						} catch (Exception e) {
							ok = false;
							T.race("MACOSX", "Class not found! className: " + className);
						}
					}
					if (ok) {
						mOsIdx = cl;
						mAquaPackage = packs[pa];
						T.race("MACOSX", "GuiMenuBarManager.getAquaComponentUI() package: <" + mAquaPackage + ">  aquaType: " + mOsIdx);
					}
				}
			}
			// This is set even when nothing was found; the mOsIdx check below then turns it back
			// to false, so the probe runs only once.
			mCanAccessAqua = true;
		}
		// A negative index means no package and class set was found; -2 marks an access failure on
		// instantiation, which keeps mCanAccessAqua true and only skips the Aqua UI, while -1
		// marks the Aqua classes as unavailable for good.
		if (mOsIdx < 0) {
			if (mOsIdx != -2) {
				mAquaPackage = "";
				mCanAccessAqua = false;
			}
			T.race("MACOSX", "GuiMenuBarManager.getAquaComponentUI() return NULL   mOsIdx: " + mOsIdx + " package: <" + mAquaPackage + ">  mCanAccessAqua: " + mCanAccessAqua);
			return null;
		}
		ComponentUI aquaUI = null;
		String className = null;
		try {
			if (comp instanceof GuiMenuBarWrap) {
				// Only the menu bar UI class is loaded and cached; for any other component the
				// method returns null.
				Class aquaUIClass = mClasses[0];
				if (aquaUIClass == null) {
					className = mAquaPackage + classNames[mOsIdx][0];
					mClasses[0] = Class.forName(className);
					aquaUIClass = mClasses[0];
				}
				aquaUI = (ComponentUI) aquaUIClass.newInstance();
			} 
		} catch (IllegalAccessException ae) {
			mCanAccessAqua = true;
			mOsIdx = -2;
		} catch (AccessControlException ae) {
			mCanAccessAqua = true;
			mOsIdx = -2;
		} catch (Exception e) {
			T.raceError("GuiMenuBarManager error: ", e);
			mCanAccessAqua = false;
		}
		return aquaUI;
	}

	private static void dump(String where) {
		if (T.race("MACMENU")) {

			T.race("MACMENU", "GuiMenuBarManager.dump() <" + where + ">");
			Enumeration<GuiWindowMenuI>keys = mWindowMenu.keys();
			int menuNum = 0;
			while (keys.hasMoreElements()) {
				GuiWindowMenuI wm = keys.nextElement();
				T.race("MACMENU", "   GuiWindowMenuI    : " + (menuNum++) + " <" + wm.getName() + ">  title: " + wm.getDelegateTitle());
			}
			keys = mWindowMenuR3.keys();
			while (keys.hasMoreElements()) {
				GuiWindowMenuI wm = keys.nextElement();
				T.race("MACMENU", "   GuiWindowMenuI(R3): " + (menuNum++) + " <" + wm.getName() + ">  title: " + wm.getDelegateTitle());
			}
		}
	}

}
