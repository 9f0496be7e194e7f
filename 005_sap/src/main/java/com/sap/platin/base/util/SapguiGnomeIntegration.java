/*
 * Supplies Gnome desktop defaults by asking XDGInfo which application handles a MIME type. It
 * builds the browser, spooler and transfer-directory entries on the first getDefaultCommands call
 * and caches them for every later call. The browser entry comes from
 * getApplicationForMimeTypeImpl, and the print clients come from findCommand.
 */
package com.sap.platin.base.util;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.util.XDGInfo;

import java.io.File;

/**
 * Desktop integration for Gnome.
 * This class wraps some Java classes and methods for SAP specific desktop
 * calls.
 * Instead of Gnome specific Java classes, the XDGInfo functions are used.
 */
public class SapguiGnomeIntegration extends SapguiUnixIntegration {

    /**
     * Filled on the first getDefaultCommands call and then returned unchanged, so later changes to
     * the desktop or PATH are not seen.
     */
    private GuiApplicationInfo[] mDefaultCommands = null;

    public SapguiGnomeIntegration() {
        init();    // call GuiDesktopModel functions
    }

    protected String getApplicationForMimeTypeImpl(File document, String mimeType) {
        String retVal = null;

        // A null or empty MIME type returns null at once; the document is only used in the trace
        // text, so null is accepted for it.
        if (mimeType == null || mimeType.length()==0)
            return retVal;

        retVal = XDGInfo.getApplicationForMimeType(mimeType);

        if (com.sap.platin.trace.T.race("DESKTOP"))
            com.sap.platin.trace.T.race("DESKTOP", "SapguiGnomeIntegration.getApplicationForMimeTypeImpl: file = " + document +
                                          ", mimeType = " + mimeType + ", application =\"" + retVal + "\"");
        return retVal;
    }

    public GuiApplicationInfo[] getDefaultCommands() {
        if (mDefaultCommands == null) {
            // Tries gtklp before lp; if neither is found the fallback "lp" is still used, giving
            // e.g. "lp -d %p -n %n %o".
            String printerClient = findCommand(new String[] { "gtklp", "lp" }, "lp");
            // The invisible spooler only looks for lp, so it never picks the graphical gtklp
            // client.
            String printerClient2 = findCommand(new String[] { "lp" }, "lp");
            String spoolCmd = printerClient + " -d %p -n %n %o";
            String spoolCmd2 = printerClient2 + " -d %p -n %n %o";
            // May be null when XDGInfo knows no text/html handler; the null is stored in the
            // Browser entry as is.
            String browser = getApplicationForMimeTypeImpl(null, "text/html");
            File uploadDir = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERTMPDIR), "Transfer");
            File downloadDir = XDGInfo.getUserDirectory(XDGInfo.UserDirs.Downloads);
            // With no XDG Downloads folder, both directory entries point to the same Transfer
            // folder under the user temp directory.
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
        // Checks candidates in array order and keeps only the bare file name of the first one
        // found, not its full path.
        for (String cmd : printerClients) {
            File p = locateCommandImpl(cmd);
            if (p != null) {
                fallback = p.getName();
                break;
            }
        }
        return fallback;
    }

    public String toString() {
        String retVal = "Gnome integration using internal XDGInfo";

        return retVal;
    }
}
