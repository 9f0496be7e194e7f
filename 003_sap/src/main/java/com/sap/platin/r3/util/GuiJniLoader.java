/*
 * Loads the native Gui library and reports why a load failed. isLoaded probes the library by
 * calling a native method through JniTraceAdaptor and treats an UnsatisfiedLinkError as meaning
 * the library is not loaded. loadPlatinLibrary runs that probe first. If the probe fails, it
 * resolves the library path through PathInfo, loads the file with System.load and calls
 * JniTraceAdaptor.initialise only when the load succeeded. Each failure shows a fatal error
 * through Notify, coded E00, E01 or E02 and parented to the logon frame, and the method returns
 * false.
 */
package com.sap.platin.r3.util;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;

//--------------------------------------------------------------
// Loads the C++ Gui framework library                                                                                         
//--------------------------------------------------------------

public class GuiJniLoader {

    public static boolean isLoaded() {
        boolean retVal = false;
        try {
          // A native call can only return once the library is bound, so a normal return proves the
          // library is loaded; the returned string is discarded.
          JniTraceAdaptor.jniGetLibVersionString();
          retVal = true;
        } catch (UnsatisfiedLinkError usle) {
          retVal = false;
        }
        
        if (T.race("JPLATIN"))
          T.race("JPLATIN", "GuiJniLoader.isLoaded(): " + retVal);
        
        return retVal;
        
    }


    public synchronized static boolean loadPlatinLibrary() {
        // If the library already answers, the method returns true at once and skips the path
        // lookup, the load and initialise; because the method is synchronized, a second concurrent
        // caller reaches this check only after the first caller has finished.
        boolean retVal = isLoaded();

        if (retVal == false) {

            //////////////////////////////////////////////////////////////
            //
            // Load the Gui library
            //
            //////////////////////////////////////////////////////////////

            File libFile = PathInfo.getCurrent().locatePath(20013);

            if (T.race("JPLATIN"))
                T.race("JPLATIN", "GuiJniLoader.loadPlatinLibrary(): library name      : " + libFile);

            // A missing file is reported separately as E02, so the user can tell a file that is
            // absent from a file that exists but cannot be loaded.
            if (IOUtils.fileExists(libFile)) {
                try {
                  if (T.race("JPLATIN")) {
                    T.race("JPLATIN", "GuiJniLoader.loadPlatinLibrary(): Loading shared library '" + libFile.getAbsolutePath());
                    T.race("JPLATIN", "GuiJniLoader.loadPlatinLibrary(): Classloader: " + GuiJniLoader.class.getClassLoader());
                    ClassLoader cl = System.class.getClass().getClassLoader();
                    T.race("JPLATIN", "GuiJniLoader.loadPlatinLibrary(): System.class instance: " 
                        + Integer.toHexString(System.identityHashCode(System.class)) 
                        + " loaded by " 
                        + (cl != null ? cl.toString() : "Bootstrap class loader"));
                  }
                  
                  // System.load is given the absolute path; the two exceptions it can raise are
                  // handled below without rethrowing, so retVal stays false after either one.
                  System.load(libFile.getAbsolutePath());
                  retVal = true;
                }
                catch (UnsatisfiedLinkError linkError) {
                  // The installer suffix follows the JVM architecture: "64" gives "x64.exe" and
                  // anything else gives "x86.exe". The suffix is only used when the OS class is 2.
                  String vcredistSuffix = "64".equals(SystemInfo.getArchitectureSuffix()) ? "x64.exe" : "x86.exe";
                  String errorText = "Attempt to load shared library " +
                                      libFile.getAbsolutePath() + " failed.\n" +
                                      "The library file exists, so either the program has insufficient privileges to access the library " +
                                      "or the library is not loadable by the shared object loader.";

                  if (SystemInfo.getOSClass() == 2) {
                    File binDir = PathInfo.getCurrent().locatePath(10006);
                    // blanks in the path are replaced by non-breaking spaces
                    String binDirName = binDir.getAbsolutePath().replace(' ', '\u00a0');
                    // For a bin directory of /opt/gui and the suffix x64.exe, the hint names
                    // /opt/gui/vcredist_x64.exe.
                    errorText = errorText + "\nYou are probably missing the required C++ Runtime. You can find the runtime installer here:\n"
                            + binDirName + File.separator +  "vcredist_" + vcredistSuffix;
                  } else {
                    errorText = errorText +  "\nPlease recheck the system requirements for your operating system and make sure all required libraries are installed.";
                  }
                  
                  // The link error is passed as the cause, and execution then falls through with
                  // retVal still false.
                  Notify.error( "E00: " + Language.getLanguageString("err_Fatal", "Fatal error"),
                     GuiLogonManager.get().getLogonFrameInstance() ,errorText, null, linkError);
                }
                catch (SecurityException securityException) {
                  String errorText = "Attempt to load shared library " +
                                      libFile.getAbsolutePath() + " failed.\n" +
                                      "The program is not allowed to load this native library. This is not a problem of file system permissions " +
                                      "but a restriction imposed by a java security manager or your local security policy";
                  Notify.error( "E01: " + Language.getLanguageString("err_Fatal", "Fatal error"),
                      GuiLogonManager.get().getLogonFrameInstance(),  errorText, null, securityException);
                }
            } else {

                String errorText = "Attempt to load shared library " +
                                    libFile.getAbsolutePath() + " failed.\n" +
                                    "The library file could not be found.\n";
                  // Only a 64-bit JVM gets the extra hint; every other architecture gets just the
                  // not-found text.
                  if ("64".equals(SystemInfo.getArchitectureSuffix())) {
                    errorText += "It seems you are running a 64bit Java VM\n";
                    errorText += "without having the 64bit gui support installed.";
                  }
                Notify.error( "E02: " + Language.getLanguageString("err_Fatal", "Fatal error"),
                    GuiLogonManager.get().getLogonFrameInstance(), errorText, null, null);
            }
            // Initialisation runs only after a successful load in this call; a library that was
            // already loaded skips it, because this check sits inside the retVal == false branch.
            if (retVal == true) {
              JniTraceAdaptor.initialise();
            }
        }
        return retVal;
    }

}
