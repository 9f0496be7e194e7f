package com.sap.plaf.common;

import java.net.URL;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Finds and loads the bitmaps of the look and feels.
 */
public class PlafBitmapMgr {

    /**
     * Looks for a resource with the class loader given in the UIManager
     * ("ClassLoader"), the loader of the look and feel and the system loader.
     * @param path the resource path, e.g. "com/sap/platin/base/bitmaps/b_okay.gif"
     * @return the url of the resource, null if it is not found
     */
    public static URL getUrlFromLoader(String path) {
        // A null path returns null at once, without asking any loader.
        if (path == null) {
            return null;
        }
        URL url = null;
        // The loader put into the UIManager under "ClassLoader" is asked first, so it wins over
        // the look and feel's own loader. A value that is not a ClassLoader is ignored.
        Object loader = UIManager.get("ClassLoader");
        if (loader instanceof ClassLoader) {
            url = ((ClassLoader) loader).getResource(path);
        }
        // getClassLoader returns null for a class of the bootstrap loader; this check keeps that
        // case from throwing.
        if (url == null && PlafBitmapMgr.class.getClassLoader() != null) {
            url = PlafBitmapMgr.class.getClassLoader().getResource(path);
        }
        if (url == null) {
            url = ClassLoader.getSystemResource(path);
        }
        return url;
    }

    /**
     * Loads the icon of the url and keeps it in the cache under the url and
     * under its lower case file name without extension.
     * @return the icon, taken from the cache if it was loaded before
     */
    public static Icon updateIconFromUrl(URL url, Map<Object, Object> cache) {
        // The url must not be null. Entries are looked up by the url string, not by the URL
        // object.
        Object cached = cache.get(url.toString());
        if (cached instanceof Icon) {
            return (Icon) cached;
        }
        Icon icon = new ImageIcon(url);
        String file = url.getPath();
        // Example: ".../bitmaps/B_Okay.GIF" gives "b_okay". A path without '/' is taken whole.
        file = file.substring(file.lastIndexOf('/') + 1).toLowerCase();
        int dot = file.lastIndexOf('.');
        // With dot > 0, a name that starts with its only dot, such as ".gif", is kept rather than
        // cut to an empty key.
        if (dot > 0) {
            file = file.substring(0, dot);
        }
        cache.put(url.toString(), icon);
        // A later icon with the same file name from another folder replaces this short entry.
        cache.put(file, icon);
        return icon;
    }

    /**
     * Loads the icon named in a theme table.
     * @param path the resource directory of the theme, ending with '/'
     * @param name the file name of the icon
     * @param table the theme table, which keeps the loaded icon under its path
     * @return the icon, null if the name is null or the resource is not found
     */
    public static Icon getIconFromPath(String path, String name, UIDefaults table) {
        if (name == null) {
            return null;
        }
        String fullPath = path + name;
        Object cached = table.get(fullPath);
        if (cached instanceof Icon) {
            return (Icon) cached;
        }
        URL url = getUrlFromLoader(fullPath);
        if (url == null) {
            // A missing resource is not cached, so each call searches the loaders again.
            return null;
        }
        Icon icon = new ImageIcon(url);
        table.put(fullPath, icon);
        return icon;
    }
}
