package com.sap.platin.base.macosx;

import com.apple.eawt.Application;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenu;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// Provides code to support the java GUI on the Mac OS X platform.
// This class will only be used if SystemInfo.getOSClass() returns the Mac OS X class.
public class MacGuiInit {
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/macosx/MacGuiInit.java#5 $";

  private static final String contentSubPath = "Contents/Resources/";
  private static final String binSubPath     = "bin/";

  private static MacGuiInit mInstance;
  private PopupMenu mDockMenu;

  private MacGuiInit() {
  }

  public static MacGuiInit get() {
    if (mInstance == null) {
      mInstance = new MacGuiInit();
      mInstance.initDockMenu();
    }
    return mInstance;
  }

  /**
   * This is the main initialization method. In standalone mode it enables the screen menu bar
   * if not configured otherwise, sets up the local environment and shows the
   * <code>PhantomFrame</code> if desired.
   */
  public static void guiInit(boolean showPantomFrame) {
    // Does nothing unless the OS class is 3. On other platforms the screen menu bar property is
    // never touched.
    if (SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX) {
      return;
    }
    // An explicit setting of the screen menu bar property is kept. Only an unset property is
    // forced to true, and only in standalone mode.
    if (GuiSystem.isStandalone() && System.getProperty("apple.laf.useScreenMenuBar") == null) {
      System.setProperty("apple.laf.useScreenMenuBar", "true");
    }
    setLocalEnvironment();
    if (GuiSystem.isStandalone()) {
      // The phantom frame exists only to carry the screen menu bar, so it is suppressed when that
      // is off or when NOPHANTOM tracing is active.
      if (T.race("NOPHANTOM") || (! GuiMenuBarManager.isScreenMenuBar())) {
        showPantomFrame = false;
      }
      if (showPantomFrame && !Version.CURRENT.isOfSameType(5)) {
        GuiMenuPhantomFrame.initFrame();
      }
    }
  }

  public static String getAppPathFromClassPath() {
    String appPath = null;

    String prop = System.getProperty("java.class.path");
    int posAppPath = prop.indexOf(contentSubPath);
    // The path is taken from the classpath only when the bundle resource folder appears after its
    // first character. Otherwise the path comes from a system property, which may be null.
    if (posAppPath > 0) {
      appPath = prop.substring(0, posAppPath) + contentSubPath + binSubPath;
      posAppPath = appPath.lastIndexOf(":");
      // Keeps only the last path-separated entry, dropping earlier classpath elements before the
      // bundle path.
      if (posAppPath > 0)
        appPath = appPath.substring(posAppPath + 1);
      if (T.race("MACOSX")) {
        T.race("MACOSX", "MacGuiInit.getAppPathFromClassPath() appPath=" + appPath);
      }
    } else {
      appPath = System.getProperty("com.sap.platin.macosx.libpath");
    }

    return appPath;
  }

  private static void setLocalEnvironment() {
    // If we have R3 then call MacGuiR3Init
    // no additional check for platin (has no local environment)
    if (!Version.CURRENT.isOfType(2)) {
      try {
        Class<?> mgri = Class.forName("com.sap.platin.r3.macosx.MacGuiR3Init");
        Method sle_nm = mgri.getMethod("setLocalEnvironment", (Class[])null);
        sle_nm.invoke(null, (Object[]) null);
      } catch (Exception ex) {
        T.raceError("MacGuiInit.setLocalEnvironment() Could not invoke MacGuiR3Init.setLocalEnvironment()!",ex);
      }
    }
  }

  public static void exit() {
    // If we have R3 then call MacGuiR3Init
    // no additional check for platin (has no local environment)
    if (!Version.CURRENT.isOfType(2)) {
      try {
        Class<?> mgri = Class.forName("com.sap.platin.r3.macosx.MacGuiR3Init");
        Method sle_nm = mgri.getMethod("exit", (Class[])null);
        sle_nm.invoke(null, (Object[]) null);
      } catch (Exception ex) {
        T.raceError("MacGuiInit.exit() Could not invoke MacGuiR3Init.exit()!");
      }
    }
    // we only really force a system exit if the phantom frame is not active
    if (com.sap.platin.base.macosx.GuiMenuPhantomFrame.getGuiMenuPhantomFrame() == null)
      SwingUtilities.invokeLater(new Runnable() {public void run() {T.race("SHUTDOWN", "MacGuiInit.exit() force System.exit(0)"); System.exit(0);}});
  }

  /*
   * This add a DockMenu to the SAPGui Icon in the Dock
   */
  public synchronized void initDockMenu() {
    // The dock menu is created once. It also requires standalone mode, window decoration enabled,
    // and an existing phantom frame. Otherwise it stays null and addWindow/removeWindow do
    // nothing.
    if (mDockMenu != null) {
      // Menu ist schon vorhanden
      return;
    }

    // Dockmenu nur im Standalonemodus initialisieren
    if (!GuiSystem.isStandalone()) {
      return;
    }

    // soll das Fenster Dekoration erzeugt werden?
    if (! GuiConfiguration.getBooleanValue("novaWindowDecoration")) {
      return;
    }

    Frame frame = GuiMenuPhantomFrame.getGuiMenuPhantomFrame();
    // Abfrage, ob das Fenster existiert?!
    if (frame == null) {
      return;
    }

    if (T.race("MACOSX")) {
      T.race("MACOSX","MacGuiInit.initDockMenu() ");
    }

    if (mDockMenu == null) {
      // neues Objekt anlegen
      mDockMenu = new PopupMenu("Mac OS X Dock Menu");
      // jetzt in den Dock Bereich eintragen
      try {
        Application app = Application.getApplication();
        // In das PopupMenu muss es eingetragen werden!
        frame.add(mDockMenu);
        // Eintragen in den DockMenu
        app.setDockMenu(mDockMenu);
      } catch (Exception ex) {
        T.raceError("MacGuiInit.initDockMenu() error during updating DockMenu",ex);
        // On failure the menu is reset to null, so a later initDockMenu call can try again.
        mDockMenu = null;
      } catch(IllegalAccessError ex) {
        T.raceError("MacGuiInit.initDockMenu() error: " + ex);
        mDockMenu = null;
      }
    }
  }

  public void addWindow(GuiWindowMenuI window) {
    // wenn die Instanz noch nicht existiert => nichts tun, da das Fenster evtl.
    // nicht im "undecorated"- Modus ist!
    if (mDockMenu == null) {
      return;
    }

    // nur mit Jframe kann ueberhaupt gearbeitet werde!!
    Component comp = window.getMainWindowFrame();

    if (comp == null) {
      return;
    }

    if (!(comp instanceof JFrame)) {
      return;
    }

    // get the main window, if the title should be in the Dock icon
    if (!((JFrame) comp).isUndecorated()) {
      return;
    }

    // each window can only be inserted once.
    int anz = mDockMenu.getItemCount();
    for (int i = 0; i < anz; i++) {
      // The cast holds because only DockMenuItem objects are ever added to mDockMenu.
      DockMenuItem item = (DockMenuItem) mDockMenu.getItem(i);
      if (item.getWindow().equals(window)) {
        // nichts tun, da die Werte bereits vorhanden
        return;
      }
    }



    if (T.race("MACOSX")) {
      T.race("MACOSX", "MacGuiInit.addWindow(GuiWindowMenuI) title: "  + window.getDelegateTitle());
    }
    // neuen Eintrag hinzufuegen
    DockMenuItem mi = new DockMenuItem(window);

    // The listener keeps the item label in sync with later title changes of the frame.
    if (window.getMainWindowFrame() instanceof JFrame) {
      ((JFrame) window.getMainWindowFrame()).addPropertyChangeListener("title", mi);      
    }
    mDockMenu.add(mi);
  }

  public void removeWindow(GuiWindowMenuI window) {
    // wenn die Instanz noch nicht existiert => nichts tun, da das Fenster evtl.
    // nicht im "undecorated"- Modus ist!
    if (mDockMenu == null) {
      return;
    }

    // nur Jframes
    Component comp = window.getMainWindowFrame();

    if (comp == null) {
      return;
    }

    if (!(comp instanceof JFrame)) {
      return;
    }

    // get the main window, if the title should be in the Dock icon
    if (!((JFrame) comp).isUndecorated()) {
      return;
    }

    int anz = mDockMenu.getItemCount();
    for (int i = 0; i < anz; i++) {
      DockMenuItem item = (DockMenuItem) mDockMenu.getItem(i);
      if (item.getWindow().equals(window)) {
        if (T.race("MACOSX")) {
          T.race("MACOSX", "MacGuiInit.removeWindow(GuiWindowMenuI) title: "  + window.getDelegateTitle());
        }
        // Removes the first match only, which is enough because addWindow never inserts
        // duplicates.
        mDockMenu.remove(i); // entferne den einzelnen Eintrag
        return;
      }
    }
  }

  /**
   * Eigene Implementierung des Menueeintrages
   */
  private class DockMenuItem extends MenuItem implements PropertyChangeListener {
    GuiWindowMenuI mWindow;
    
    private DockMenuItem(GuiWindowMenuI win) {
      // initialisiere mit fenstername
      super(win.getDelegateTitle());
      mWindow = win;
      // Aktion, um das Fenster nach vorne zu bringen
      addActionListener(new DockMenuAction(mWindow));
    }

    public void propertyChange(PropertyChangeEvent evt) {
      if (T.race("MACOSX")) {
        T.race("MACOSX", "DockMenuItem.propertyChange() " + evt.getNewValue());
      }      
      // Uses the new title value directly. A null title would throw here.
      setLabel(evt.getNewValue().toString());
    }
    
    public GuiWindowMenuI getWindow() {
      return mWindow;
    }
  }

  /**
   * Menüeintrag, the bring the application to front
   */
  private class DockMenuAction implements ActionListener {
   GuiWindowMenuI mWindow;

   private DockMenuAction(GuiWindowMenuI win) {
     mWindow = win;
   }

   public void actionPerformed(ActionEvent e) {
    // Fuer WDP-Fenster wird der Focus zusaetzlich ueber forceFocus() erzwungen.
     if (GuiSystem.isStandalone()) {
       if (!Version.CURRENT.isOfType(2)) {
         String cn = mWindow.getClass().getName();

         // The extra forceFocus call runs only for classes in the wdp package, in standalone mode,
         // and for version types other than 2. The window is brought to the front in every case
         // afterwards.
         if (cn.startsWith("com.sap.platin.wdp")) {
           try {
             Class<?> utilClass = Class.forName("com.sap.platin.r3.util.JniGuiUtilities");
             Method ffMethod = utilClass.getMethod("forceFocus", Object.class);
             ffMethod.invoke(null, new Object[]{null});
           } catch (Exception ex) {
             T.raceError("DockMenuAction.actionPerformed() toFront: error when calling forceFocus!",ex);
           }
         }
       }
     }
    // Fenster in den Vordergrund
    GuiWindowMenu.windowToFront(mWindow);
   }
  }
}
