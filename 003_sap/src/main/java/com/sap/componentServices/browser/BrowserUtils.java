package com.sap.componentServices.browser;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Helpers for the URLs that controls show or load: file URLs as they come from the back end
 * (with backslashes, spaces or too few slashes) are turned into valid file URIs.
 */
public class BrowserUtils {

    private static final String kFileScheme = "file:";

    /**
     * Returns a valid file URI for a file URL, such as "file:/C:/my%20dir/a.txt" for
     * "file://C:\my dir\a.txt". Any other URL is returned unchanged.
     */
    public static String repairFileUrl(String url) {
        // The scheme is matched ignoring case, so "FILE:" is repaired too.
        if (url == null || !url.regionMatches(true, 0, kFileScheme, 0, kFileScheme.length())) {
            return url;
        }
        String path = url.substring(kFileScheme.length()).replace('\\', '/');
        int start = 0;
        // Counts the leading slashes; start is used below to tell a share from a local path.
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        path = path.substring(start);
        if (path.regionMatches(true, 0, "localhost/", 0, 10)) {
            path = path.substring(10);
        }
        // a network share "file:////server/share" keeps its server as authority
        boolean share = start >= 4;
        try {
            if (path.indexOf('%') >= 0) {
                // already escaped
                return new URI(share ? "file:////" + path : "file:///" + path).toString();
            }
            return new URI("file", share ? "" : null, (share ? "//" : "/") + path, null).toString();
        } catch (URISyntaxException e) {
            T.raceError("BrowserUtils.repairFileUrl(): can't repair \"" + url + "\"", e);
            return url;
        }
    }

    /**
     * Returns the file a file URL names, or null if the URL is no file URL or names no file.
     */
    public static File repairFileUrl2(String url) {
        if (url == null || !url.regionMatches(true, 0, kFileScheme, 0, kFileScheme.length())) {
            return null;
        }
        try {
            // A URI that File cannot map throws IllegalArgumentException, which also yields null.
            return new File(new URI(repairFileUrl(url)));
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Shows the document at the given URL in the browser of the desktop.
     */
    public static void showDocument(String url) {
        try {
            // A failure is only logged; the caller is not told.
            GuiDesktopModel.openCommand(GuiDesktopModel.APP_BROWSER, new String[] { url });
        } catch (IOException e) {
            T.raceError("BrowserUtils.showDocument(): can't show \"" + url + "\"", e);
        }
    }
}
