/*
 * Supplies KDE desktop defaults in the same way as the Gnome variant, using XDGInfo for MIME
 * lookups. The default browser, spooler and directory entries are built once in getDefaultCommands
 * and then cached. The print client search prefers kprinter, then gtklp, then lp.
 */
package com.sap.platin.base.util;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.util.XDGInfo;

import java.io.File;

/**
 * Desktop integration for KDE
 * This class wraps some Java classes and methods for SAP specific desktop
 * calls.
 * Otherwise it is like unix integration.
 */
public class SapguiKDEIntegration extends SapguiUnixIntegration {

    /**
     * Null until getDefaultCommands first runs; afterwards the same array is returned, so callers
     * share and see any changes to it.
     */
    private GuiApplicationInfo[] mDefaultCommands = null;

    public SapguiKDEIntegration() {
        init();    // call GuiDesktopModel functions
    }

    /**
     * See base class for more information.
     */
    protected String getApplicationForMimeTypeImpl(File document, String mimeType) {
        String retVal = null;
        // No lookup is tried without a MIME type: null or "" gives null, whatever document was
        // passed.
        if (mimeType == null || mimeType.length()==0)
            return retVal;
        retVal = XDGInfo.getApplicationForMimeType(mimeType);

        if (com.sap.platin.trace.T.race("DESKTOP"))
            com.sap.platin.trace.T.race("DESKTOP", "SapguiKDEIntegration.getApplicationForMimeTypeImpl: file = " + document +
                                          ", mimeType = " + mimeType + ", application =\"" + retVal + "\"");
        return retVal;
    }

    /**
     * See base class for more information.
     */
    public GuiApplicationInfo[] getDefaultCommands() {
        if (mDefaultCommands == null) {
            // Candidate order decides the spooler: with kprinter found the result is "kprinter -d
            // %p -n %n %o", otherwise gtklp, otherwise lp.
            String printerClient = findCommand(new String[] { "kprinter" , "gtklp", "lp" }, "lp");
            // The invisible spooler is limited to lp and falls back to the plain name "lp" even
            // when lp is not located.
            String printerClient2 = findCommand(new String[] { "lp" }, "lp");
            // Called with a null document, which this method only prints in the trace; the result
            // can be null.
            String browser = getApplicationForMimeTypeImpl(null, "text/html");
            String spoolCmd = printerClient + " -d %p -n %n %o";
            String spoolCmd2 = printerClient2 + " -d %p -n %n %o";
            File uploadDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERTMPDIR), "Transfer");
            File downloadDir = XDGInfo.getUserDirectory(XDGInfo.UserDirs.Downloads);
            // The Transfer folder under the user temp directory stands in when XDG reports no
            // Downloads folder.
            if (downloadDir == null)
                downloadDir = uploadDir;

            // not covered is docDir ...
            GuiApplicationInfo[] defaultCommands = {
                        new GuiApplicationInfo("Browser", browser, "Executable")
                        ,new GuiApplicationInfo("Spooler", spoolCmd, "Executable")
                        ,new GuiApplicationInfo("InvisibleSpooler", spoolCmd2, "Executable")
                        ,new GuiApplicationInfo("DownloadDirectory", downloadDir, "Directory")
                        ,new GuiApplicationInfo("UploadDirectory", uploadDir, "Directory")
            };
            mDefaultCommands = defaultCommands;
        }
        return mDefaultCommands;
    }

    private String findCommand(String [] printerClients, String fallback)
    {
        // The first candidate for which locateCommandImpl returns a file wins; only its name is
        // kept, so the command is later resolved by name.
        for (String cmd : printerClients) {
            File p = locateCommandImpl(cmd);
            if (p != null) {
                fallback = p.getName();
                break;
            }
        }
        return fallback;
    }

    /**
     * See base class for more information.
     */
    public String toString() {
        return "KDE integration using internal XDGInfo";
    }
}
