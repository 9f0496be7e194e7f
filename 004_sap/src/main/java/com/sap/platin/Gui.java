/*
 * Starts the desktop client from the command line. main first forces AWT toolkit initialization.
 * It then scans argv for the splash switch and the trace switches, and passes any trace values to
 * T. It shows the splash unless "-b" was given, loads the Microkernel class by name through this
 * class's loader, and hands it the full, unfiltered argv through startApplication. The splash is
 * disposed once that call returns.
 */
package com.sap.platin;

import com.sap.platin.base.splash.SplashWindow;
import com.sap.platin.micro.DResult;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.awt.Toolkit;

public class Gui {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/Gui.java#2 $";

    /**
     * Entry point for the SAPGUI for the Java Environment.
     * The microkernel will be started.
     */
    public static void main(String[] argv) {
        boolean showSplash = true;

        // The toolkit is created before any argument handling, so everything later in main runs
        // with it already initialized.
        prepareToolkit();
        String traceKeys = null;
        String traceFile = null;
        for (int i = 0; i < argv.length; i++) {
            if ("-b".equals(argv[i])) {
                showSplash = false;
            } else if (argv[i].startsWith("-t")) {
                // The value is taken from the next argument unless that one starts with "-";
                // otherwise the text after the switch is used. For example, {"-t", "X", "-b"}
                // gives "X", skips index 1 and still sees "-b", while "-tX" gives "X" as well.
                if (argv.length > i + 1 && !argv[i + 1].startsWith("-")) {
                    traceKeys = argv[i + 1];
                    i += 1;
                } else {
                    traceKeys = argv[i].substring(2);
                }
            } else if (argv[i].startsWith("-l")) {
                if (argv.length > i + 1 && !argv[i + 1].startsWith("-")) {
                    traceFile = argv[i + 1];
                    i += 1;
                } else {
                    traceFile = argv[i].substring(2);
                }
            }
        }

        if (traceFile != null) {
            T.raceToFile(traceFile);
        }
        if (traceKeys != null) {
            T.raceSetup(traceKeys, ",;:\n\r\t ");
        }

        if (showSplash) {
            SplashWindow.splash();
        }
        DResult rc = new DResult();
        // A failure while starting is recorded in rc rather than thrown, so it is logged through T
        // and the splash is still disposed afterwards.
        Class<?> microkernelClass = Dynamic.createClass("com.sap.platin.micro.Microkernel",Gui.class.getClassLoader());
        Dynamic.callMethod(rc, microkernelClass, "startApplication", new Class[]{String[].class}, new Object[]{argv});
        if (rc.isFailure()) {
            Exception e = rc.get();
            T.raceError("Gui: Start of the SAPGUI for the Java Environment failed. Exception occured" + e.getMessage(), e);
        }
        if (showSplash) {
            SplashWindow.disposeSplash();
        }
    }


    /**
     * Creates the default toolkit on a new daemon thread and blocks in join until that thread
     * ends; an interrupt is only printed, and startup continues.
     */
    private static void prepareToolkit() {
        Thread t = new Thread() {
                public void run() {
                    /* Force this thread to create and initialize the toolkit. */
                    Toolkit.getDefaultToolkit();
                }
            };
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            System.err.println("Gui.main(): toolkit access interrupted: " + e);
            e.printStackTrace();
        }
    }
}
