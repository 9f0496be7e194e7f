package com.sap.platin.r3.macosx;

import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.r3.util.JniGuiUtilities;
import com.sap.platin.trace.T;

import java.io.File;

/**
 * This class does the special init which is necessary to run a Java application
 * inside Mac OS X.
 *
 */
public class MacGuiR3Init {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/macosx/MacGuiR3Init.java#1 $";

  /**
   * Call this method before you use any of the SAP JavaGUI classes !!
   */
  public static void setLocalEnvironment() {
    if (T.race("MACOSX")) T.race("MACOSX", "MacGuiR3Init.setLocalEnvironment()");
    // The platin library is loaded before anything else, ahead of SNC setup and the AppleEvent
    // services.
    GuiJniLoader.loadPlatinLibrary();
    setupSNC_LIB();
    // AppleEvent services are started only when running standalone; exit applies the same test so
    // stop matches start.
    if (GuiSystem.isStandalone()) {
      AppleEventManager.startServices();
    }
  }

  public static void exit() {
    if (T.race("MACOSX")) T.race("MACOSX", "MacGuiR3Init.exit()");

    if (GuiSystem.isStandalone()) {
      AppleEventManager.stopServices();
    }
  }

  /**
   * Return the path to the given SNC_LIB sncgss.dylib, if any or null.
   *
   * @return String The pathname used or null
   */
  private static String setupSNC_LIB() {
    // external preset SNC_LIB_<32 or 64> has precedence,
    // else take SNC_LIB preset and if this
    // is not found, set it our own!
    String arch = System.getProperty("sun.arch.data.model");
    // The variable name carries the JVM data model, for example "SNC_LIB_64" on a 64-bit VM.
    String envSNC = "SNC_LIB_" + arch;
    String sncLibPath = JniGuiUtilities.getenv(envSNC);
    // An empty value counts as unset, so it falls back to the plain SNC_LIB.
    if (sncLibPath == null || sncLibPath.length() == 0) {
      envSNC = "SNC_LIB";
      sncLibPath = JniGuiUtilities.getenv(envSNC);
    }

    if (sncLibPath == null || sncLibPath.length() == 0) {
      // Used only when neither variable is set; the found path is exported as SNC_LIB for later
      // native use.
      File sncLib = PathInfo.getCurrent().locatePath(PathInfo.F_SNCLIB);
      if (sncLib.exists()) {
        sncLibPath = sncLib.getPath();
        if (T.race("MACOSX"))
          T.race("MACOSX", "MacGuiR3Init.checkSNC_LIB() set SNC_LIB to <" + sncLibPath + "> ");
        JniGuiUtilities.setenv("SNC_LIB" + "=" + sncLibPath);
      } else {
        // A missing file gives null, so callers cannot tell "not set" from "not found".
        sncLibPath = null;
      }

      if (sncLibPath == null && T.race("MACOSX"))
        T.race("MACOSX", "MacGuiR3Init.checkSNC_LIB() SNC_LIB is not set, No sncgss.dylib found!");
    } else if (T.race("MACOSX"))
      T.race("MACOSX", "MacGuiR3Init.checkSNC_LIB() use "+envSNC+" preset <" + sncLibPath + "> ");

    return sncLibPath;
  }
}
