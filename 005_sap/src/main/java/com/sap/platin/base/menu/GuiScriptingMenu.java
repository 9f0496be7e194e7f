/*
 * Builds and maintains the Scripts menu of a window. createMenu decides from the window type, the
 * product version and the OS whether the menu exists and is enabled, adds the fixed entries, and
 * registers a GuiScriptingMenu instance as the menu's listener. Each time the menu is opened, that
 * listener removes the previously listed script entries and, if scripting is enabled, rescans the
 * configured script directories and appends one item per script file, grouped by directory under
 * separators. The static refresh() repeats this for every Scripts menu by finding the listener on
 * each one. The AppleScript availability flag is shared static state that the constructor fills,
 * so an instance must exist before code reads it.
 */
package com.sap.platin.base.menu;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.cfw.event.GuiLocalMenuEvent;
import com.sap.platin.base.menu.util.ScriptWindowAction;
import com.sap.platin.base.scripting.javaScript.GuiScriptDirectories;
import com.sap.platin.base.scripting.javaScript.GuiScriptWindow;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class GuiScriptingMenu implements MenuListener {
  
  // ...........................................................................
  
  public final static String kSCRIPTING= "mi_GSM_SCRIPTING";
  /**
   * Both constants serve as the action commands of their items, as the keys initMenuState uses to
   * look the items up, and as the values LocalActionListener compares against.
   */
  public final static String kASEDITOR = "mi_GSM_ASEDITOR";

  /**
   * String to search for <code>ActionCommand</code>s which indicate
   * script menu items.
   */
  public static final String kSCRIPTSLIST= "scripting:";


  // ...........................................................................  
  
  private static Boolean kAppleScriptingAvailable= null;
  
  // ...........................................................................
  
  
  private GuiScriptingMenu() {
    // AppleScript related
    if (kAppleScriptingAvailable == null) {
      // The check runs once: null means not yet determined, and later constructions reuse the
      // cached value.
      boolean enableAppleScripting= false;
      if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
        try {
          // The AppleEvent manager is looked up and invoked by reflection, and Throwable is
          // caught, so any failure (missing class, failing call, non-Boolean result) leaves the
          // flag false.
          Class mgi= Class.forName("com.sap.platin.r3.macosx.AppleEventManager");
          Method isASAvail= mgi.getMethod("isAppleScriptAvailable",(Class[])null);
          Object avail= isASAvail.invoke(null,(Object[])null);
          enableAppleScripting= ((Boolean)avail).booleanValue();
        } catch (Throwable e) {}
      }
      kAppleScriptingAvailable= new Boolean(enableAppleScripting);
    }
  }


  // ...........................................................................

  
  /**
   * The scripting menu exists in window types 1, 3 and 7 and, on OSX,
   * in all windows.
   */
  protected static boolean hasMenu(GuiWindowMenuI inWindow) {
    
    // Starting from false covers a null window and every case where Version.CURRENT.isOfType(1) is
    // false; only with that version can types 7, 3 and 1 qualify.
    boolean hasMenu= false;
    
    if (inWindow != null) {
      int winType= inWindow.getWindowType();
      
      if (Version.CURRENT.isOfType(1)) { 
        hasMenu= (
          (winType == 7) ||
          (winType == 3) ||
          (winType == 1)
        );
        // On macOS every window type gets the menu, but enableMenu still enables only types 7, 3
        // and 1, so a type 5 window there has a disabled menu.
        hasMenu= hasMenu || (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX);
      }
    }
    return hasMenu;
  }
  
  
  // ...........................................................................
  /**
   * In window types 1, 3 and 7 the menu is enabled if
   * <code>GuiApplication.isScriptingDisabledByUser()</code> is false.
   * In all other window types it is always disabled.
   * 
   * @see #hasMenu(GuiWindowMenuI)
   */
  protected static boolean enableMenu(GuiWindowMenuI inWindow) {
    boolean enableMenu= false;
    
    if (inWindow != null) {
      int winType= inWindow.getWindowType();
      enableMenu= (
        (winType == 7) ||
        (winType == 3) ||
        (winType == 1)
      );
      
      if (enableMenu) {
        // The user's opt-out is consulted only after the window type has qualified.
        enableMenu= !GuiApplication.isScriptingDisabledByUser();
      }
    }
    return enableMenu;
  }
  
  
  // ...........................................................................

  public static JMenu createMenu(GuiWindowMenuI inWindow) {

    // local action listener for the scripting menu
    LocalActionListener theLocalLstnr = new LocalActionListener();

    JMenu theScriptsMenu= null;
    JMenuItem mi;

    // inWindow must be non-null here, because getWindowType is called before hasMenu's null check;
    // when hasMenu is false the method returns null and builds nothing.
    int winType= inWindow.getWindowType();
    boolean hasMenu= hasMenu(inWindow);
    boolean enableMenu= enableMenu(inWindow);
    
    if (hasMenu) {
      // Create scripts menu

      theScriptsMenu = GuiMenuBarManager.createMenu(inWindow, "Scripts", "Scripts");
      // This action command is the key refresh() passes to GuiMenuBarManager.getAllMenus to find
      // every Scripts menu.
      theScriptsMenu.setActionCommand("m_GMB_SCRIPT");

      
      // add menu listener to refresh the contents of the scripting dir
      GuiScriptingMenu gsm= new GuiScriptingMenu();    
      // Registering the instance is what lets getGSM find it later and makes menuSelected rebuild
      // the script list on every opening; constructing it also sets the AppleScript flag read just
      // below.
      theScriptsMenu.addMenuListener(gsm);

      mi = GuiMenuBarManager.createItem(inWindow, theScriptsMenu, kSCRIPTING,
      "Scripting", "Scripting", theLocalLstnr, 0, 0);
      // The editor item is created only when AppleScript was found available, so initMenuState
      // must tolerate its absence.
      if (kAppleScriptingAvailable.booleanValue()) {
        mi = GuiMenuBarManager.createItem(inWindow, theScriptsMenu, kASEDITOR,
        "AppleScriptEditor", "AppleScriptEditor", theLocalLstnr, 0, 0);
        mi.setEnabled(enableMenu);      
      }      
      
      // Only window type 7 gets the record, stop and play items and the Destroy submenu, all
      // routed to ScriptWindowAction instead of the local listener.
      if (winType == 7) {
        // Script windows context menu
        
        ScriptWindowAction swa= new ScriptWindowAction(inWindow);

        // add seperator
        theScriptsMenu.addSeparator();

        // Create menu items to record play and stop

        mi = GuiMenuBarManager.createItem(inWindow, theScriptsMenu, "gsw_recordMenuItem",
          "gsw_recordButtonToolTip", "Record", swa, 0, 0);
        mi.setIcon(GuiBitmapMgr.getIcon("record"));

        mi = GuiMenuBarManager.createItem(inWindow, theScriptsMenu, "gsw_stopMenuItem",
          "gsw_stopButtonToolTip", "Stop", swa, 0, 0);
        mi.setIcon(GuiBitmapMgr.getIcon("stop"));

        mi = GuiMenuBarManager.createItem(inWindow, theScriptsMenu, "gsw_runMenuItem",
          "gsw_playButtonToolTip", "Play", swa, 0, 0);
        mi.setIcon(GuiBitmapMgr.getIcon("play"));

        // add seperator
        theScriptsMenu.addSeparator();

        // Destroy menu nested in scripts menu
        JMenu destroyMenu = GuiMenuBarManager.createMenu(inWindow, "gsw_destroyMenu", "Destroy");
        destroyMenu.setActionCommand("gsw_destroyMenu");
        theScriptsMenu.add(destroyMenu);

        
        // create menu items for destroy event handler

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesStartRequest", "onStartRequest handler",
          swa, 0, 0);

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesEndRequest", "onEndRequest handler",
          swa, 0, 0);

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesSessionCreate",
          "onSessionCreate handler", swa, 0, 0);

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesSessionDelete",
          "onSessionDelete handler", swa, 0, 0);

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesonHit", "onHit handler",
          swa, 0, 0);

        GuiMenuBarManager.createItem(destroyMenu, "gsw_DesonError", "onError handler",
          swa, 0, 0);

        mi = GuiMenuBarManager.createItem(inWindow, destroyMenu, "gsw_destroyContext", "gsw_destroyContext",
          "current Context", swa, 0, 0);
      }
      theScriptsMenu.setEnabled(enableMenu);

      theScriptsMenu.setName(inWindow.getName() + "_scriptMenu");
      
      // The first fill happens at creation, and it also passes through initMenuState, which
      // applies the same enabled state and, off macOS, the visibility.
      gsm.refresh(inWindow,theScriptsMenu);
    }  
    return theScriptsMenu;
  }


  // ...........................................................................
	
  public static void refresh() {
    GuiScriptingMenu gsm= null;
    // Every Scripts menu carries the action command "m_GMB_SCRIPT", so this visits the Scripts
    // menu of each window that has one.
    Enumeration menus = GuiMenuBarManager.getAllMenus("m_GMB_SCRIPT");
    while (menus.hasMoreElements()) {
      JMenu inMenu = (JMenu)menus.nextElement();      
      // The listener registered in createMenu holds the rebuild logic, so it is looked up on the
      // menu itself.
      gsm= getGSM(inMenu);
      gsm.refresh(inMenu);
    }
  }

  
  // ...........................................................................
  
  private static GuiScriptingMenu getGSM(JMenu menu) {    
    // search for menuListener
    GuiScriptingMenu gsm= null;
    MenuListener[] ml= menu.getMenuListeners();
    // The first GuiScriptingMenu among the listeners is returned, or null if there is none.
    for(int i=0;i < ml.length;i++) {
      if (ml[i] instanceof GuiScriptingMenu) {
        gsm= (GuiScriptingMenu)ml[i];
        break;
      }
    }
    return gsm;
  }
  

  // ...........................................................................

  /**
   * Initalize the menu state from <code>GuiApplication</code> flag
   * <code>isScriptingDisabledByUser</code>.
   */
  public static boolean initMenuState(GuiWindowMenuI inWindow,JMenu inMenu) {
    // Starting false means a window without the menu, including a null window, ends up disabled
    // and, off macOS, hidden.
    boolean enableScripting= false;
    if (hasMenu(inWindow)) {
      enableScripting= enableMenu(inWindow);
    }
    
    inMenu.setEnabled(enableScripting);
    
    if (enableScripting != inMenu.isVisible()) {      
      // On macOS visibility is left unchanged, so a menu there can be visible but disabled.
      if (SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX) {
        inMenu.setVisible(enableScripting);
      }
    }
    
    // Both items are found by their action commands; either may be missing, hence the null checks.
    JMenuItem mi= GuiMenuBarManager.getMenuItem(inMenu,kSCRIPTING);
    if (mi != null) {
      mi.setEnabled(enableScripting);
    }
    mi= GuiMenuBarManager.getMenuItem(inMenu, kASEDITOR);
    if (mi != null) {
      // This reads the static flag, so a GuiScriptingMenu must already have been constructed to
      // set it.
      mi.setEnabled(enableScripting && kAppleScriptingAvailable.booleanValue());
    }    

    if (T.race("MENU")) {
      T.race("MENU", "GuiScriptingMenu.initMenuState() enableScripting: "+enableScripting);
    } 
    if (T.race("AEVENT")) {
      T.race("AEVENT", "GuiScriptingMenu.initMenuState() kEnableAppleScripting: "+kAppleScriptingAvailable);
    }     
    // refresh uses this result: false stops it right after the old script entries are removed.
    return enableScripting;
  }    
  
    
  // ...........................................................................  
  
  /*
   *  @return The directories as stored in <code>GuiScriptDirectories</code>.
   *
   *  A list of directories to be searched for script files.
   *  The resulting <code>ArrayList</code> of strings contains absolute
   *  directories in which at least one file exists.
   */
  private ArrayList<String> getValidScriptsDirs() {
    ArrayList<String> theResult = new ArrayList<String>();
    ArrayList<String> origDirs= GuiScriptDirectories.getScriptDirectories();
    ArrayList<String> interm;
    for (int i = 0; i < origDirs.size(); i++) {
      // Results are appended in the configured order of directories, with no removal of
      // duplicates.
      interm = scanDir(origDirs.get(i));
      if (interm != null && !interm.isEmpty()) {
        theResult.addAll(interm);
      }
    }
    return theResult;
  }

  // ...........................................................................
  
  /*
   * Scans a single directory inDir recursively.
   * Returns inDir and all its subdirectories that contain at least one
   * file which is not hidden. Hidden entries are ignored.
   */
  private ArrayList<String> scanDir(String inDir) {
    File entry;
    File dir = new File(inDir);
    ArrayList<String> subDirs;
    ArrayList<String> result = new ArrayList<String>();
    boolean added = false;
    // A missing path, a plain file, or an unreadable directory (null list) yields an empty list.
    if(dir.exists() && dir.isDirectory()){
      String list[] = dir.list();
      if (list == null) {
        return result;
      }
      for(int i = 0; i < list.length;i++){
        entry = new File(dir + System.getProperty("file.separator")+ list[i]);
        if (!entry.isHidden())
        {
          // Recursion is depth-first, so subdirectories listed before this directory's first file
          // come before it: entries [sub, a.js] give [.../sub, dir], while [a.js, sub] give [dir,
          // .../sub]; File.list order is not guaranteed.
          if (entry.isDirectory()) {
            subDirs = scanDir(entry.getAbsolutePath());
            if (subDirs != null && !subDirs.isEmpty()) {
              result.addAll(subDirs);
            }
          } else if (!added) {
            // Any non-directory counts, even one the script filter later rejects, so a directory
            // may be returned yet contribute no menu items.
            result.add(dir.getAbsolutePath());
            // if the directory contains more than one file
            // it should be added only the first time.
            added = true;
          }
        }
      }
    }
    return result;
  }
    
  

  // ...........................................................................  

  private void refresh(JMenu inMenu) {
    GuiWindowMenuI inWindow
      = GuiWindowManager.getWindowManager().getGuiWindowMenuAncestor(inMenu);
    refresh(inWindow,inMenu);
  }
  
  
  // ...........................................................................

  private void refresh(GuiWindowMenuI inWindow,JMenu inMenu) {
    if (T.race("MACMENU")) {
      if (inWindow != null) {
        T.race("MACMENU", "GuiScriptingMenu.refresh(GuiWindowMenuI, JMenu) Window= "+inWindow.getName());
      } else {
        T.race("MACMENU", "GuiScriptingMenu.refresh(GuiWindowMenuI, JMenu) Window= null !!");
      }
    }
    // Delete the previously existing script menu items and the separator before them.
    // search for the first script menu item
    int scriptStart= -1;
    
    int mc= inMenu.getMenuComponentCount();
    for (int i=0; i < mc; i++) {
      Component comp= inMenu.getMenuComponent(i);
      if ((comp instanceof JMenuItem) && 
          ((JMenuItem)comp).getActionCommand().startsWith(kSCRIPTSLIST)) {
        // i-1 includes the separator that addScriptsDirList put before the first script item of
        // the first directory.
        scriptStart= i-1;
        break;
      }
    }
    // With no script items the start is the component count, so nothing is removed.
    if (scriptStart < 0) scriptStart= mc;
    
    // Example: 8 components with the first script item at 5 gives a start of 4 and 4 removals,
    // deleting indices 4 to 7.
    int theMenuItemCounts= inMenu.getMenuComponentCount()-scriptStart;

    for (int i= theMenuItemCounts; i > 0; i--) {
      // Removal always uses the same index because later components shift down after each removal.
      inMenu.remove(scriptStart);
    }    
    
    ActionListener lstnr= null;
    
    // Old entries are removed before this check, so a disabled menu shows no stale list; returning
    // on false also ensures inWindow is non-null below.
    if (!initMenuState(inWindow,inMenu)) {
      return;
    }
    
    if (inWindow != null) {
      if (inWindow.getWindowType() == 1) {
        try {
          // Use the main window's menu bar as listener for the script menu items
          Class gmw= Class.forName("com.sap.platin.r3.control.GuiMainWindow");
          if (gmw.isInstance(inWindow)) {
            Method fbi= gmw.getMethod("findById", new Class[] {String.class});
            Object theGMB= fbi.invoke(inWindow, new Object[] {new String("mbar")});
            Class gmb= Class.forName("com.sap.platin.r3.control.GuiMenuBar");
            if (theGMB != null && gmb.isInstance(theGMB)) {
              lstnr= (ActionListener)theGMB;
            }
          }
        } catch (Exception e) {
          T.raceError("GuiScriptingMenu.refresh() "+e);
        }
      }
    }
    // With a null listener the script items are still listed, but disabled.
    addScriptsDirList(inWindow, inMenu, lstnr);
  }

  // ...........................................................................

  private void addScriptsDirList(GuiWindowMenuI inWindow,JMenu inMenu,ActionListener lstnr) {

    ArrayList mScriptsDirs= getValidScriptsDirs();
    
    // inWindow is non-null here, because refresh returns first when initMenuState reports false,
    // as it always does for a null window.
    int winType= inWindow.getWindowType();

    // Iteratte over all script directories and add menu items
    for(int i = 0;i<mScriptsDirs.size();i++){
      addScriptsDirList(winType,inMenu, lstnr, (String)(mScriptsDirs.get(i)));
    }
  }

  // ...........................................................................

  private void addScriptsDirList(int winType,JMenu inMenu, ActionListener lstnr, String directory){
    // action command
    String ac= null;
    
    // GuiScriptWindow's filter decides which file names count as scripts.
    String scripts[] = (new File(directory)).list(new GuiScriptWindow.ScriptFilenameFilter());

    // Case-insensitive order puts "b.js" after "A.js", where natural String order would put it
    // first.
    Arrays.sort(scripts, String.CASE_INSENSITIVE_ORDER);

    // The separator is added once per directory and only when a file actually qualifies, so a
    // directory with no matching files adds nothing.
    boolean addSep= true;

    for (int i = 0; i < scripts.length; i++) {
      // ignore hidden files
      if (scripts[i].startsWith(".")) continue;

      String fileName = directory + System.getProperty("file.separator") + scripts[i];
      
      File currentFile = new File(fileName);
              if (currentFile.isFile()) {
              
        if (addSep) {
          inMenu.addSeparator(); // seperator for first item only
        }
        addSep= false;
        // The prefix is what refresh searches for when cutting old entries, and the full path
        // after it identifies the file to the listener.
        ac= kSCRIPTSLIST+fileName;
        JMenuItem mi = GuiMenuBarManager.createItem(inMenu, ac, scripts[i], lstnr, 0, 0);
        
        // Hold file path in tooltip
        mi.setToolTipText(currentFile.getPath());
        
        // Items are disabled when no menu bar was found to handle them.
        if (lstnr == null) {
          // Nobody listens
          mi.setEnabled(false);
        }
      }
    }    
  }
  
  
  //............................................................................


  static class LocalActionListener implements ActionListener {
    
   
    public void actionPerformed(ActionEvent e) {
      // Menu actions are ignored while the application is quitting.
      if (GuiApplication.currentApplication().isQuitting()) return;
      String actionCommand = e.getActionCommand();
      if (T.race("MACMENU")) {
        T.race("MACMENU", "LocalActionListener.actionPerformed() Local Scripting menu listener: "+actionCommand);
      }            
      if (actionCommand.equals(kSCRIPTING)) {
        Object theWindow= GuiWindowManager.getWindowManager().getActiveMainWindow();
        // For a type 1 main window the event goes to that window's session, whose guiEventOccurred
        // method is found by reflection and called on a new thread, so actionPerformed returns
        // without waiting.
        if (theWindow != null && ((GuiWindowMenuI)theWindow).getWindowType() == 1) {
          try {
            BasicComponentI eventSource = (BasicComponentI)theWindow;
            final GuiLocalMenuEvent event = new GuiLocalMenuEvent(eventSource, actionCommand);
            final Object sess = GuiFileMenu.getSession((GuiWindowMenuI)theWindow);
            // deliver the event to the session in a separate thread
            final Method guiEventOccurredMethod= sess.getClass().getMethod("guiEventOccurred",new Class[] {GuiEventI.class});
            Thread th= new Thread(){public void run() {
              try {
                guiEventOccurredMethod.invoke(sess,new Object[] {event});
              } catch (Exception e) {
                T.raceError("GuiScriptingMenu.actionPerformed(): GuiSession.guiEventOccurred(GuiEventI) "+e.getMessage(),e);
              }
            }};
            th.start();
            
          } catch (Exception e1) {
            // Failures in finding the session or its method are printed, and no event is sent.
            e1.printStackTrace();
          }
        } else if (theWindow == null || ((GuiWindowMenuI)theWindow).getWindowType() == 3) {
          GuiApplication.currentApplication().openScriptWindow();
        }
      } else if (actionCommand.equals(kASEDITOR)) {
        try {
          // The static openASEditor method is called by reflection; any exception is traced and
          // otherwise ignored.
          Class aseh= Class.forName("com.sap.platin.r3.macosx.AppleEventManager");
          Method enase= aseh.getMethod("openASEditor",(Class[])null);
          enase.invoke(null,(Object[])null);          
        } catch (Exception ex) {
          T.raceError("LocalActionListener.actionPerformed() "+ex);
        }
      }
    }
  }  
  

  // implementing MenuListener.............................................................
 
  public void menuSelected(MenuEvent e) {
    // Rebuilding on every opening makes script files that were added or removed on disk appear the
    // next time the menu opens.
    refresh((JMenu)e.getSource());
  }

  public void menuDeselected(MenuEvent e) {}

  public void menuCanceled(MenuEvent e) {}
}
