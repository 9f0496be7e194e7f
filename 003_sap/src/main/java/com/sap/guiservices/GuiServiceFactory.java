/*
 * Static registries that route URLs to GuiServiceI objects. registerGuiService ties a
 * GuiServiceUserI to its service, registerServiceUser files that user under a URL key, and
 * getServiceForURL finds the key's users and returns one user's service; removeServiceUser undoes
 * both. String keys are normalized first, and string lookups fall back to the prefix between
 * scheme and next slash. One global service, the first non-null one registered, answers global URL
 * data requests.
 */
package com.sap.guiservices;

import com.sap.guiservices.misc.GuiGlobalServiceI;
import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.platin.trace.T;

import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class GuiServiceFactory
{


    public static void registerGuiGlobalService(GuiGlobalServiceI globalService)
    {
        // Only the first non-null service is kept. Later calls are ignored while one is set.
        if (mGlobalService == null) {
            mGlobalService = globalService;
            if (T.race("HTML")) {
                T.race("HTML", "GuiServiceFactory : register global guiService " + globalService);
            }
        }
    }

    public static GuiGlobalURLDataI getDataForGlobalURL(String url)
    {
        // Returns null until a global service is registered.
        if (mGlobalService == null) return null;
        return mGlobalService.getDataForGlobalURL(GuiServiceFactory.getNormalizedUrl(url));
    }

    public static void registerGuiService(GuiServiceUserI guiServiceUser, GuiServiceI guiService)
    {
        // Replaces any service the user had. Hashtable rejects a null user or service with
        // NullPointerException.
        mGuiServices.put(guiServiceUser, guiService);
        if (T.race("HTML")) {
            T.race("HTML", "GuiServiceFactory : add guiService '"+guiService+"' for service user '"+guiServiceUser+"'");
        }
    }

    public static void registerServiceUser(String key, GuiServiceUserI user)
    {
        // The cast picks the private Object overload. Without it the call would resolve to this
        // method again.
        registerServiceUser((Object)GuiServiceFactory.getNormalizedUrl(key), user);
        if (T.race("HTML")) {
            T.race("HTML", "GuiServiceFactory : add guiService for " + key);
        }
    }

    public static void registerServiceUser(URL key, GuiServiceUserI user)
    {
        registerServiceUser((Object)key, user);
        if (T.race("HTML")) {
            T.race("HTML", "GuiServiceFactory : add guiService for " + key);
        }
    }

    private static void registerServiceUser(Object key, GuiServiceUserI user)
    {
        // Records the key in both directions even when the user has no service yet, after a
        // warning. A lookup can then find the user and still return null.
        if (!mGuiServices.containsKey(user)) {
            T.raceError("Warning: GuiServiceFactory: no GuiService registered for the given GuiServiceUser!");
        }
        addEntry(mKeys, user, key);
        addEntry(mGuiServiceUsers, key, user);
    }

    /**
     * Creates the set on first use. Adding the same value twice leaves one entry.
     */
    private static void addEntry(java.util.Hashtable map, Object key, Object value)
    {
        HashSet<Object> set = (HashSet<Object>) map.get(key);
        if (null == set) {
            set = new HashSet<Object>();
            map.put(key, set);
        }
        set.add(value);
    }

    /**
     * Drops the user from every key's set and removes keys left without users, so lookups by those
     * keys then return null. The service entry is removed even if no keys were filed.
     */
    public static void removeServiceUser(GuiServiceUserI user)
    {
        HashSet<Object> keys = (HashSet<Object>) mKeys.get(user);
        if (null != keys) {
            Iterator<Object> it = keys.iterator();
            while (it.hasNext()) {
                Object urlKey = it.next();
                HashSet<Object> users = (HashSet<Object>) mGuiServiceUsers.get(urlKey);
                if (null != users) {
                    users.remove(user);
                    if (users.isEmpty()) {
                        mGuiServiceUsers.remove(urlKey);
                    }
                }
            }
            mKeys.remove(user);
        }
        mGuiServices.remove(user);
    }

    private static GuiServiceI getService( Object key)
    {
        GuiServiceI guiService = null;
        HashSet<GuiServiceUserI> users = (HashSet<GuiServiceUserI>) mGuiServiceUsers.get(key);
        // With several users under one key, the service of whichever user the HashSet iterator
        // yields first is returned; that choice is not defined.
        if (null != users && !users.isEmpty()) {
            Iterator<GuiServiceUserI> it = users.iterator();
            if (it.hasNext()) {
                GuiServiceUserI user = it.next();
                guiService = mGuiServices.get(user);
            }
        }
        return guiService;
    }

    public static GuiServiceI getServiceForURL(String urlText)
    {
        GuiServiceI gs = getService(GuiServiceFactory.getNormalizedUrl(urlText));
        if (null == gs) {
            gs = getService(GuiServiceFactory.getKeyFromURL(urlText));
        }
        return gs;
    }

    /**
     * URL keys are stored without normalization, so this matches only entries registered with an
     * equal URL.
     */
    public static GuiServiceI getServiceForURL(URL url)
    {
        GuiServiceI gs = getService(url);
        return gs;
    }


    public static String getKeyFromURL(String urlString)
    {
        return getPrefix(urlString);
    }

    public static String getPrefix(String urlString)
    {
        int protocolLength = "gui".length();
        String urlLC = urlString.toLowerCase();
        int i;
        if ((i=urlLC.lastIndexOf("saphtml://")) >= 0) {
            protocolLength = "saphtml://".length();
        } else if ((i=urlLC.lastIndexOf("saphtmlp://")) >= 0) {
            protocolLength = "saphtmlp://".length();
        } else if ((i=urlLC.lastIndexOf("sapr3://")) >= 0) {
            protocolLength = "sapr3://".length();
        }

        String prfx;
        if (i >= 0) {
            int end = urlString.indexOf('/',i+protocolLength);
            if (end == -1) {
                prfx = "";
            } else {
                prfx = urlString.substring(i+protocolLength, end);
            }
        } else {
            prfx = urlString;
        }
        return prfx;
    }

    private static String getNormalizedUrl(String urlText) {
        String normalizedUrlString = urlText;
        String protocolToIgnore = "";
        if (urlText != null) {
            String upperCaseUrlString = urlText.toLowerCase();
            int i = 0;
            if (upperCaseUrlString.startsWith("gui")) {
                i = "gui".length();
            }
            if (upperCaseUrlString.startsWith("saphtml://", i)) {
                protocolToIgnore = "saphtml://";
            } else if (upperCaseUrlString.startsWith("saphtmlp://", i)) {
                protocolToIgnore = "saphtmlp://";
            } else if(upperCaseUrlString.startsWith("sapr3://", i)) {
                protocolToIgnore = "sapr3://";
            } else {
                i=0;
            }
            normalizedUrlString = protocolToIgnore + urlText.substring(i+protocolToIgnore.length());
        }
        return normalizedUrlString;
    }




    /**
     * Maps each user to its service.
     */
    private static Hashtable<GuiServiceUserI,GuiServiceI> mGuiServices = new Hashtable<GuiServiceUserI,GuiServiceI>();
    /**
     * Maps each key, a normalized String or a URL, to a HashSet of users.
     */
    private static Hashtable<Object,?> mGuiServiceUsers = new Hashtable<Object,Object>();
    /**
     * Reverse index from each user to a HashSet of its keys, used by removeServiceUser.
     */
    private static Hashtable<GuiServiceUserI,Object> mKeys = new Hashtable<GuiServiceUserI,Object>();

    private static GuiGlobalServiceI mGlobalService = null;

}
