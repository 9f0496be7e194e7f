package com.sap.platin.r3.macosx;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.File;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

public class AppleEventManager {

  /***
   * Initially no AppleEventLibrary available
   */
  private static boolean mAppleEventAvailable = false;
  /***
   * Initially no AppleScript available
   */
  private static boolean mAppleScriptAvailable = false;

  /**
   * Start the AppleEvent ServiceManager
   */
  public static void startServices() {
    // The library must be loaded first: every later step, including the event handler install, is
    // skipped when loading or the version check fails.
    loadAppleEventLibrary();
    if (isAppleEventAvailable()) {
      installSAPEventHandler();
      try {
        // get the ServiceManager class...
        Class aeServiceManager = Class.forName("com.sap.platin.r3.macosx.appleevent.service.ServiceManager");
        // and its install method...
        Method aeInstallServiceSupport = aeServiceManager.getMethod("installServiceSupport");
        // ... then execute it
        aeInstallServiceSupport.invoke(null, (Object[]) null);
      }
      catch (Throwable tExc) {
        // Any failure, including a missing class or an exception thrown inside
        // installServiceSupport, is only traced, so startup goes on without service support.
        if (T.race("AEVENT")) T.raceError("Error executing ServiceManager.installServiceSupport()", tExc);
      }
    }
  }

  /**
   * Stop the AppleEvent ServiceManager
   */
  public static void stopServices() {
    // Mirrors startServices; if the library never loaded, nothing was installed and there is
    // nothing to uninstall.
    if (isAppleEventAvailable()) {
      try {
        // get the ServiceManager class...
        Class aeServiceManager = Class.forName("com.sap.platin.r3.macosx.appleevent.service.ServiceManager");
        // and its uninstall method...
        Method aeUninstallServiceSupport = aeServiceManager.getMethod("uninstallServiceSupport");
        // ... then execute it
        aeUninstallServiceSupport.invoke(null, (Object[]) null);
      }
      catch (Throwable tExc) {
        if (T.race("AEVENT")) T.raceError("Error executing ServiceManager.uninstallServiceSupport()", tExc);
      }
    }
  }

  /**
   * Open the AppleScript editor
   */
  public static void openASEditor() {
    // Does nothing unless installSAPEventHandler completed; the editor is opened later on the
    // event dispatch thread, so the caller returns at once.
    if (isAppleScriptAvailable()) {
      SwingUtilities.invokeLater(
              new Runnable() {
                public void run() {
                  openASEditorAWT();
                }
              }
      );
    }

  }

  /***
   * Starts the AppleScript editor in the AWT EDT
   */
  private static void openASEditorAWT() {
    // The helper runs under the SAPGUIUser subject with no access-control context passed, so only
    // that subject's permissions decide what it may do.
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
            new PrivilegedAction() {

              public Object run() {
                try {
                  // get the AppleScriptEditorHelper class...
                  Class aeAppleScriptEditorHelper = Class.forName("com.sap.platin.r3.macosx.applescript.AppleScriptEditorHelper");
                  // and its execNewASEditor method...
                  Method aeExecNewASEditor = aeAppleScriptEditorHelper.getMethod("execNewASEditor");
                  // ... then execute it
                  aeExecNewASEditor.invoke(null, (Object[]) null);
                }
                catch (Throwable tExc) {
                  if (T.race("AEVENT"))
                    T.raceError("Error executing AppleScriptEditorHelper.execNewASEditor()", tExc);
                }
                return null;
              }
            }, null);
  }

  /***
   * Install the SAP dom specific AppleEvent handler
   */
  private static void installSAPEventHandler() {
    try {
      // get the AppleScriptHandler class...
      Class asHandlerClass = Class.forName("com.sap.platin.r3.macosx.applescript.AppleScriptHandler");
      // installAEHandlers is an instance method, so an object is created first; init on
      // AppleScriptAccessor is static and needs none.
      Object asHandler = asHandlerClass.newInstance();

      Method asInstallAEHandlers = asHandlerClass.getMethod("installAEHandlers");
      // ... then execute it
      asInstallAEHandlers.invoke(asHandler, (Object[]) null);

      // get the AppleScriptAccessor class...
      Class asAppleScriptAccessor = Class.forName("com.sap.platin.r3.macosx.applescript.AppleScriptAccessor");
      // and its init method...
      Method asaInit = asAppleScriptAccessor.getMethod("init");
      // ... then execute it
      asaInit.invoke(null, (Object[]) null);

      // Set only after both the handler install and the accessor init succeed; any throw leaves
      // AppleScript unavailable.
      mAppleScriptAvailable = true;
    }
    catch (Throwable tExc) {
      if (T.race("AEVENT")) T.raceError("Error executing ServiceManager.installServiceSupport()", tExc);
    }
  }

  /***
   * Load the AppleEvent native library
   * @return true, if the library was loaded and its version is usable
   */
  private static boolean loadAppleEventLibrary() {
    // This block of code loads the AppleEvent and the AppleScript implementation.
    // No support for AppleEvent as well as for AppleScript messages is available, if this fails.
    mAppleEventAvailable = false;
    File libFile = PathInfo.getCurrent().locatePath(PathInfo.F_AELIB);
    String absPath = libFile.getAbsolutePath();
    if (libFile.exists()) {
      try {
        System.load(absPath);
        // Set before the version is read, because getAppleEventLibVersion returns null unless this
        // flag is true.
        mAppleEventAvailable = true;
        if (T.race("AEVENT"))
          T.race("AEVENT", "AppleEventManager.loadAppleEventLibrary() Version: <" + getAppleEventLibVersion() + "> loaded from <" + absPath + ">");
      }
      catch (UnsatisfiedLinkError ex) {
        if (T.race("AEVENT"))
          T.race("AEVENT", "AppleEventManager.loadAppleEventLibrary() Library <" + absPath + "> NOT loaded! " + ex);
      }
      catch (SecurityException sEx) {
        if (T.race("AEVENT"))
          T.race("AEVENT", "AppleEventManager.loadAppleEventLibrary() Library <" + absPath + "> NOT loaded! " + sEx);
      }
    } else if (T.race("AEVENT"))
      T.race("AEVENT", "AppleEventManager.loadAppleEventLibrary() Library <" + absPath + "> NOT found! ");

    // now check the version of the library, loaded at this point
    // if the AppleEvent library is OK
    if (mAppleEventAvailable) {
      // A library that loads but has an unusable version is treated as not loaded.
      if (!checkVersion()) {
        mAppleEventAvailable = false;
        if (T.race("AEVENT"))
          T.race("AEVENT", "AppleEventManager.loadAppleEventLibrary() library version is NOT available for this SAPGUI version!");
      }
    }

    return mAppleEventAvailable;
  }

  /**
   * @return true, if the appleevent library was loaded 
   */
  public static boolean isAppleEventAvailable() {
    return mAppleEventAvailable;
  }

  public static boolean isAppleScriptAvailable() {
    return mAppleScriptAvailable;
  }

  /**
   * @return version string or null
   */
  public static String getAppleEventLibVersion() {
    String version = null;

    if (isAppleEventAvailable()) {
      try {
        // get the CarbonFunctions class...
        Class aeCarbonFunctions = Class.forName("com.sap.platin.r3.macosx.appleevent.system.CarbonFunctions");
        // and its getVersion method...
        Method aeGetVersion = aeCarbonFunctions.getMethod("getVersion");
        // ... then execute it
        Object obj = aeGetVersion.invoke(null, (Object[]) null);
        // A non-String result throws ClassCastException, which the catch below turns into a null
        // version.
        version = (String) obj;
      }
      catch (Throwable tExc) {
        if (T.race("AEVENT")) T.raceError("Error executing CarbonFunctions.getVersion()", tExc);
      }
    }
    return version;
  }

  private static boolean checkVersion() {
    // Six slots: major, minor, build, type code, revision and one spare for when the type is
    // absent; unparsed slots stay 0.
    int[] version = {0, 0, 0, 0, 0, 0};
    boolean versionOK = isAppleEventAvailable();
    String versionStr = getAppleEventLibVersion();
    // check, if we have a version String and all prerequisites are fulfilled
    if (versionOK && versionStr != null && !versionStr.trim().equals("")) {
      // the version string is split at punctuation characters into
      // <Major>.<Minor>.<Build>.<type>.<revision>, where type may be "a", "b" or "rc"
      String[] versionParts = getAppleEventLibVersion().split("\\p{Punct}");

      if (versionParts.length > 0) {
        try {
          // split the versionString into its separate parts
          for (int i = 0, verPartsI = 0; i < version.length && verPartsI < versionParts.length; i++, verPartsI++) {
            // the release type to pick
            if (i == 3) {
              if (versionParts[verPartsI].equals("a"))
                version[i] = 1;
              else if (versionParts[verPartsI].equals("b"))
                version[i] = 2;
              else if (versionParts[verPartsI].equals("rc"))
                version[i] = 3;
              else {
                i++;
              }
              if (i == version.length) {
                break;
              }
            }
            // After a type letter this parses "a", "b" or "rc" and throws; the catch leaves the
            // type code set and later slots at 0.
            version[i] = Integer.parseInt(versionParts[verPartsI]);
          }
        }
        catch (NumberFormatException e) {
          // A parse failure is only traced; whatever was filled in so far still feeds the check
          // below.
          T.raceError("MacGuiR3Init.checkVersion() " + e.getMessage() + "  during parse of Version <" + getAppleEventLibVersion() + ">");
        }
      }


      // versions up to 1.0.x are only usable on PPC
      if (version[0] <= 1 && version[1] == 0) {
        // check here for operating system type, must be PPC
        String arch = System.getProperty("os.arch");
        versionOK = "ppc".equals(arch);
      } else
        versionOK = true;
    } else
      versionOK = false;

    return versionOK;
  }

}
