package com.sap.platin.base.protocol.cookie;

import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Handling Cookies.
 * 
 */
public class GuiCookieManager {

    // --------------------------------------------------------------------
    // Members and Constants.
    // --------------------------------------------------------------------
    public static final String kSapSSO = "MYSAPSSO2";
    public static final String kSapUserContext = "sap-usercontext";
    public static final String kSapContextId = "sap-contextid";

    /**
     * Installs the cookie manager.
     */
    public static void installCookieManager() {
        if (T.race("COOKIE")) {
            T.race("COOKIE", "GuiCookieManager<init> install default CookieManager");
        }
        // The default CookieManager would keep Set-Cookie headers unchanged; this subclass
        // rewrites them in put() before the JDK parses them.
        final CookieManager cookieManager = new FixCookieManager();
        // ACCEPT_ALL stores cookies from any host, so cookies reach the store regardless of the
        // origin of the response.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // This replaces the process-wide handler, so every URLConnection in the JVM stores and
        // sends cookies through this manager from now on.
        CookieHandler.setDefault(cookieManager);
    }

    /**
     * Removes all cookie entries from the CookieStore.
     */
    public static void clearAllCookies() {
        // Only a CookieManager exposes a CookieStore; if some other CookieHandler is installed as
        // default, nothing is cleared.
        CookieManager manager = null;
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager)
            manager = (CookieManager)handler;
        if (manager != null) {
            CookieStore store = manager.getCookieStore();
            if (store != null) {
                store.removeAll();
            }
        }
    }

    /**
     * Gets a list of cookies.
     *
     * @param uri request URI
     * @return list of cookies
     */
    public static List<HttpCookie> getCookieList(URI uri) {
        // Returns null, not an empty list, when no CookieManager or no store is available, so
        // callers must check for null.
        List<HttpCookie> retVal = null;
        CookieManager manager = null;
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager)
            manager = (CookieManager)handler;
        if (manager != null) {
            CookieStore store = manager.getCookieStore();
            if (store != null) {
                retVal = store.get(uri);
            } else
                T.raceError("GuiCookieManager.hasCookie() no cookie store is available");
        } else
            T.raceError("GuiCookieManager.hasCookie() no cookie manager is available");
        return retVal;
    }

    /**
     * Checks if there is existing a cookie with the given name in the cookie manager.
     *
     * This is a query in the cookie store. Compares the uri and the name of the store entries.
     *
     * @param uri the request URL
     * @param cookieName name of the cookie
     * @return true if the cookie with this name for this uri exists in the cookie store.
     */
    public static boolean hasCookie(URI uri, String cookieName) {
        boolean found = false;
        CookieManager manager = null;
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager)
            manager = (CookieManager)handler;
        if (manager != null) {
            CookieStore store = manager.getCookieStore();
            if (store != null) {
                // The store returns the cookies matching the URI's domain and path, so a cookie
                // stored for another path may be absent here.
                List<HttpCookie> cookieList = store.get(uri);
                if (cookieList != null) {
                    for (int i = 0; i < cookieList.size() && !found; i++) {
                        HttpCookie currCookie = cookieList.get(i);
                        // The name comparison is case-sensitive; a name differing only in case is
                        // not found.
                        if (currCookie.getName().equals(cookieName)) {
                            found = true;
                        }
                    }
                }
            } else
                T.raceError("GuiCookieManager.hasCookie() no cookie store is available");
        } else
            T.raceError("GuiCookieManager.hasCookie() no cookie manager is available");
        if (T.race("COOKIE"))
            T.race("COOKIE", "GuiCookieManager.hasCookie() uri: " + uri + ", name: " + cookieName + ": returns: " + found);
        return found;
    }

    /**
     * Returns the instance of  cookie with the given name anduri.
     *
     * @param uri the request URL
     * @param cookieName name of the cookie
     * @return null if cookie is not found
     */
    public static HttpCookie getCookieInstance(URI uri, String cookieName) {
        HttpCookie retVal = null;
        CookieManager manager = null;
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager)
            manager = (CookieManager)handler;
        if (manager != null) {
            CookieStore store = manager.getCookieStore();
            if (store != null) {
                List<HttpCookie> cookieList = store.get(uri);
                if (cookieList != null) {
                    // The loop stops at the first cookie with a matching name; other cookies with
                    // the same name and a different domain or path are not returned.
                    for (int i = 0; i < cookieList.size() && retVal == null; i++) {
                        HttpCookie currCookie = cookieList.get(i);
                        if (currCookie.getName().equals(cookieName)) {
                            retVal = currCookie;
                        }
                    }
                }
            } else
                T.raceError("GuiCookieManager.getCookieInstance() no cookie store is available");
        } else
            T.raceError("GuiCookieManager.getCookieInstance() no cookie manager is available");
        if (T.race("COOKIE"))
            T.race("COOKIE", "GuiCookieManager.getCookieInstance() uri: " + uri + ", name: " + cookieName + ": returns: " + retVal);
        return retVal;
    }

    /**
     * Adds an MYSAPSSO cookie only for the given URI.
     * 
     * Behavioral:
     * - If there is no cookie with this name, it will be added to the cookie store
     * - If there exists a cookie with this name, it will be overwritten
     * 
     * @param uri The requested URI
     * @param header The entire Set-Cookie header.
     */
    public static void addCookie(URI uri, String header) {
        CookieManager manager = null;
        // a cookie header can end with the attribute "HTTPONLY";
        // it is removed before the header is parsed
        if (header.toUpperCase().endsWith("HTTPONLY")) {
            // Removes exactly the eight characters of the attribute; a separator before it is left
            // in place. For example "a=b; HttpOnly" becomes "a=b;" after trim.
            String newHeader = header.substring(0, header.length() - "HTTPONLY".length());
            newHeader = newHeader.trim();
            header = newHeader;
        }
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager) {
            manager = (CookieManager)handler;
        }
        if (manager != null) {
            List<HttpCookie> cookieList = null;
            try {
                // A malformed header makes parse throw; the exception is only traced and nothing
                // is added.
                cookieList = HttpCookie.parse(header);
            } catch (Exception e) {
                if (T.race("COOKIE")) {
                    T.race("COOKIE", "addCookie() exception eccured. Header: " + header);
                    T.race("COOKIE", "   exception: " + e);
                }
            }
            if (cookieList != null) {
                CookieStore store = manager.getCookieStore();
                if (store != null) {
                    // only MYSAPSSO2 cookies are added
                    for (int i = 0; i < cookieList.size(); i++) {
                        HttpCookie currCookie = cookieList.get(i);
                        // Every other cookie in the header, such as sap-usercontext, is dropped
                        // here.
                        if (currCookie != null && currCookie.getName().equals(kSapSSO)) {
                            // this will also replace an existing cookie with the same name
                            store.add(uri, currCookie);
                        }
                    }
                } else {
                    T.raceError("GuiCookieManager.addCookie() no cookie store is available");
                }
            }
        } else {
            T.raceError("GuiCookieManager.addCookie() no cookie manager is available");
        }
        if (T.race("COOKIE"))
            T.race("COOKIE", "addCookie() uri: " + uri + ", header: " + header);
    }

    /**
     * Removes the cookie for given name.
     *
     * @param uri the request URI
     * @param cookieName name of the cookie
     * @return True if cookie is removed
     */
    public static boolean removeCookieByName(URI uri, String cookieName) {
        boolean retVal = false;
        CookieManager manager = null;
        CookieHandler handler = CookieHandler.getDefault();
        if (handler instanceof CookieManager) {
            manager = (CookieManager)handler;
        }
        if (manager != null) {
            // The lookup goes through the default handler again, so it finds only cookies that
            // store.get(uri) returns for this URI.
            HttpCookie cookie = getCookieInstance(uri, cookieName);
            if (cookie != null) {
                CookieStore store = manager.getCookieStore();
                if (store != null) {
                    // remove matches the cookie by its stored URI, so it can return false if the
                    // cookie was stored under a different URI.
                    retVal = store.remove(uri, cookie);
                }
            }
        } else
            T.raceError("GuiCookieManager.removeCookieByName() no cookie manager is available");
        if (T.race("COOKIE")) {
            T.race("COOKIE", "removeCookieByName() uri: " + uri + ", cookieName: "
             + cookieName + ", returns: " + retVal);
        }
        return retVal;
    }

    /**
     * CookieManager which adjusts the Set-Cookie headers before they are
     * handed to the default implementation.
     */
    static class FixCookieManager extends CookieManager {

        /**
         * Passes a fixed copy of the response headers to CookieManager.
         * Only Set-Cookie and Set-Cookie2 headers are kept; a trailing HTTPONLY
         * attribute is removed and headers without a Path attribute get an
         * additional entry with the path of the request.
         *
         * @param uri the request URI
         * @param responseHeaders the response headers
         * @exception IOException if storing the cookies fails
         */
        @Override
        public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
            // The headers are copied rather than changed in place, so the caller's response map
            // keeps its original values.
            super.put(uri, copyAndFixResponseHeaders(uri, responseHeaders));
        }

        /**
         * Creates a copy of responseHeaders and fixes the common set cookie headers if
         * necessary.
         *
         * @param uri the request URI
         * @param responseHeaders the response headers
         * @return the fixed set cookie headers
         */
        private Map<String, List<String>> copyAndFixResponseHeaders(URI uri, Map<String, List<String>> responseHeaders) {
            // Only cookie headers are copied, so the JDK CookieManager never sees other headers. A
            // Hashtable cannot hold a null key, so the status line, whose key is null, is skipped
            // by the check below.
            Map<String, List<String>> retVal = new Hashtable<String, List<String>>();
            for (String headerKey : responseHeaders.keySet()) {
                if (headerKey != null && (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie"))) {
                    List<String> currHeaderList = responseHeaders.get(headerKey);
                    List<String> newHeaderList = new ArrayList<String>(currHeaderList.size());
                    retVal.put(headerKey, newHeaderList);
                    for (int i = 0; i < currHeaderList.size(); i++) {
                        String currHeader = currHeaderList.get(i);
                        // a cookie header can end with the attribute "HTTPONLY";
                        // it is removed from the copied header
                        if (currHeader.toUpperCase().endsWith("HTTPONLY")) {
                            String newHeader = currHeader.substring(0, currHeader.length() - "HTTPONLY".length());
                            newHeader = newHeader.trim();
                            newHeaderList.add(newHeader);
                        } else
                            newHeaderList.add(currHeader);
                        // validate path value
                        if (!currHeader.toUpperCase().contains("PATH")) {
                            // Path value is missing - we add the path
                            // of the current request
                            String uriPath = uri.getPath();
                            // A request path of "/" becomes empty, which produces Path="".
                            if (uriPath.endsWith("/")) // remove ending / for the
                                                       // path value
                                uriPath = uriPath.substring(0, uriPath.length() - 1);
                            // The original header stays in the list, and this is an additional
                            // entry. For example, with request path "/sap/bc/", "a=b" yields both
                            // "a=b" and "a=b; Path=\"/sap/bc\";". The copy keeps a trailing
                            // HTTPONLY.
                            String newHeader = currHeader.concat("; Path=\"" + uriPath + "\";");
                            newHeaderList.add(newHeader);
                        }
                    }
                }
            }
            return retVal;
        }
    }
}
