package com.sap.platin.wdp.mgr;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.xml.XMLNode;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * WdpUrlManager class.
 * Resolves URLs of a session, using the aliases delivered by the backend.
 */

public class WdpUrlManager
{

    /*      CONSTANT. Attribute names for the xml structure */
    private static final String kATTR_key = "key";
    private static final String kATTR_value = "value";

    private static final String kServer = "~server";

    /*      Data. Link to the session                     */
    private WdpSession mSession = null;

    /*      Contains the application's global urls        */
    private Hashtable<String, String> mAliasHash = null;

    /** Path of the web archive. If set, computed URLs are mapped to
     *  the MD5 representation within this path.
     *  This variable is set by method setWebArchivePath.
     */
    private String mWebArchivePath = null;
    /*      URL's alias computation methods.              */

    /*      Start method urlManager                       */
    public URI resolveURL(String urlString, String componentId)
    {
        // Aliases, relative paths and the web archive mapping are applied before parsing; a result
        // that does not parse is logged and null is returned.
        String newUrlString = computeUrl(urlString, componentId);
        URI url = null;
        try
        {
            url = new URI(newUrlString);
        } catch (URISyntaxException e)
        {
            T.raceError("WdpUrlManager.resolveURL(String urlString, String componentId) " + e.getMessage());
            if (T.race("URL"))
            {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * This is the method which will compute the URL. Relative URLs are resolved
     * against the session URL, aliases are replaced by their values.
     * @param  urlString    the base of the decomposition: the alias
     * @param  componentId  the component, from which the request comes.
     * @return the computed URL
     */
    private String computeUrl(String urlString, String componentId)
    {

        String newUrlString = urlString;
        String aliasKey = "";

        // If URL is not relative nothing will we done to it
        if ((urlString.startsWith("http:/") || (urlString.startsWith("file:/")) || (urlString.startsWith("https:/")) || (urlString.startsWith("ftp:/"))) && (!urlString.startsWith("direct:/")))
        {
            // This is an absolut URL
        } else if (Statics.isRelativeURL(urlString))
        {
            newUrlString = Statics.resolveRelativeUrl(mSession.getSessionUrl(), urlString);
        } else if (urlString.startsWith("~"))
        {
            // This is a relative URL starting with a ~
            // The part to the first "/" is the alias part we have to replace
            int slashIndex = urlString.indexOf("/");
            aliasKey = (slashIndex < 0) ? urlString : urlString.substring(0, slashIndex);
            // The alias table must be filled by setupFromXML() before this point; after cleanUp()
            // it is null and this lookup throws.
            if (mAliasHash.containsKey(aliasKey))
            {
                // We found the alias
                String aliasUrl = mAliasHash.get(aliasKey);
                newUrlString = aliasUrl + ((slashIndex < 0) ? "" : urlString.substring(slashIndex + 1));
            } else
            {
                // Resolve against server
                newUrlString = Statics.resolveRelativeUrl(mSession.getSessionUrl(), urlString);
            }
        } else if (urlString.indexOf("/") < 0)
        {
            // Alias was in tag, we have to create an alias out of our componentId
            aliasKey = "~" + componentId;
            // Now try to replace
            if (mAliasHash.containsKey(aliasKey))
            {
                // We found the alias
                String aliasUrl = mAliasHash.get(aliasKey);
                newUrlString = aliasUrl + urlString;
            }
        } else
        {
            // Resolve url against server url
            newUrlString = Statics.resolveRelativeUrl(mSession.getSessionUrl(), urlString);
        }

        if (T.race("URL"))
        {
            T.race("URL", "WdpUrlManager.computeUrl(" + urlString + ") = " + newUrlString);
        }

        // With a web archive path set, every computed URL, absolute ones included, is turned into
        // its archive name.
        if (mWebArchivePath != null)
        {
            newUrlString = createWebArchiveUrl(newUrlString);
        }
        return newUrlString;
    }


    /**
     *  Constructs a new WdpUrlManager.
     */
    public WdpUrlManager(WdpSession session)
    {
        mSession = session;
        mAliasHash = new Hashtable<String, String>();
    }

    /**
     * does cleanup work
     */
    public void cleanUp()
    {
        // After cleanUp() both the session and the alias table are null, so computeUrl() and
        // setupFromXML() must not be called again.
        mSession = null;
        mAliasHash.clear();
        mAliasHash = null;
    }

    /*      SETUP from xml structure methods               */

    /*      Start method setupFromXML                      */
    /* this class will use the node "aliases"
     * <aliases>
     *   <alias key="path-to-the-url" value="target-to-relative-url" />
     *   <alias> ... </alias>
     *   ...
     * </aliases>
     */
    public void setupFromXML(XMLNode aliasesRootNode)
    {
        if (aliasesRootNode == null)
        {
            return;
        }

        if (T.race("URL"))
        {
            T.race("URL", "WdpUrlManager.setupFromXML(XMLNode aliasesRootNode)");
        }
        Enumeration<XMLNode> e = aliasesRootNode.getChildren();
        while (e.hasMoreElements())
        {
            XMLNode aliasNode = e.nextElement();
            String key = aliasNode.getAttribute(kATTR_key);
            String value = aliasNode.getAttribute(kATTR_value);

            if (T.race("URL"))
            {
                T.race("URL", "   alias: " + key + ", value:" + value);
            }

            addAlias(key, value);
        }

        // The aliases are checked only once all of them are read, because a value may refer to an
        // alias that comes later in the XML.
        checkAliases();
    }

    /**
     * Method for adding an alias for url handling.
     * @param aliasName, the alias name for the wildcard
     * @param alias, the wildcard
     */
    private void addAlias(String aliasName, String alias)
    {

        if (T.race("URL"))
        {
            T.race("URL", "WdpURLManager.addAlias() : " + aliasName + ", alias value: " + alias);
        }

        // A value starting with "~server.." loses the "~server" prefix and is stored as "..." so
        // it is resolved later as a relative path.
        if (alias.startsWith(kServer + ".."))
        {
            T.raceError("WdpURLManager.addAlias() fixing bad alias: " + alias);
            alias = alias.substring(kServer.length());
        }
        // A repeated key replaces the earlier value, so the last alias in the XML wins.
        mAliasHash.put(aliasName, alias);
    }

    /**
     * That method clean up the url, i.e. if the url is relative,
     * it will be resolved against the server url.
     * Furthermore the aliases and the relative non-alias url's within the
     * alias hash will be computed onto absolute urls: The url's must be terminated with a "/"
     */
    private void checkAliases()
    {
        // Every relative Alias has to be resolved against the server
        // Test if the server alias exists and is fully qualified
        if (mAliasHash.containsKey(kServer))
        {
            String value = mAliasHash.get(kServer);

            // If the value of this alias is relative the fix it,
            // else everything ok.
            if (Statics.isRelativeURL(value))
            {
                value = Statics.resolveRelativeUrl(mSession.getSessionUrl(), value);
                mAliasHash.remove(kServer);
                mAliasHash.put(kServer, value);
            }
        } else
        {
            // With no server alias from the backend, "~server" is the root of the session URL.
            String value = Statics.resolveRelativeUrl(mSession.getSessionUrl(), "/");
            mAliasHash.put(kServer, value);
        }

        // Ok now we have to fix the aliases
        Enumeration<String> aliases = mAliasHash.keys();
        String key;
        while (aliases.hasMoreElements())    // Check all entries in the aliasHash and correct them if necessary
        {
            key = aliases.nextElement();
            String value = mAliasHash.get(key);
            // Append a "/" if we dont' find one
            if (!value.endsWith("/"))
            {
                value = value + "/";
                mAliasHash.remove(key);
                mAliasHash.put(key, value);
            }
        }

        // Check the values of the aliases if they are aliases or relative URLs
        int depth = 0; // depth counter to avoid infinite loops
        boolean doItAgain = true;
        while (doItAgain && depth++ < mAliasHash.size())
        {
            doItAgain = false;

            aliases = mAliasHash.keys();
            while (aliases.hasMoreElements()) // Now we have to check every alias if it points to aliases or relative urls
            {
                key = aliases.nextElement();
                String value = mAliasHash.get(key);
                if (value.startsWith("~"))
                {
                    // The alias is an alias -> search alias from value
                    String aliasKey = value.substring(0, value.indexOf("/"));
                    if (aliasKey != null)
                    {
                        if (mAliasHash.containsKey(aliasKey)) // Are we containing the alias?
                        {
                            String aliasValue = mAliasHash.get(aliasKey);
                            value = aliasValue + value.substring(aliasKey.length() + 1);

                            // Replacing the value of a key already present does not add a key, so
                            // the enumeration in use stays valid.
                            mAliasHash.remove(key);
                            mAliasHash.put(key, value);

                            if (T.race("URL"))
                            {
                                T.race("URL", "   fix values: " + key + ", value:" + value);
                            }

                            // Process the alias set again, we substitued an alias, we have to do this again.
                            if (value.startsWith("~"))
                            {
                                // This value is still an alias -> we have to do it again
                                doItAgain = true;
                            }
                        }
                    }
                } else // The alias is relative?
                {
                    // A relative value that is not an alias is resolved against the session URL,
                    // not against "~server".
                    if (Statics.isRelativeURL(value))
                    {
                        value = Statics.resolveRelativeUrl(mSession.getSessionUrl(), value);
                        mAliasHash.remove(key);
                        mAliasHash.put(key, value);

                        if (T.race("URL"))
                        {
                            T.race("URL", "   absolute values: " + key + ", value:" + value);
                        }
                    }
                }
            }
        }
    }

    /** Build an URL to a specific web archive content: the web archive path,
     * the MD5 hex string of the given URL and the file extension of the given URL.
     *
     * @param  newUrlString The URL of the web archive content.
     * @return The web archive URL, or the given URL if the computation fails.
     */
    private String createWebArchiveUrl(String newUrlString)
    {
        if (T.race("URL"))
        {
            T.race("URL", "WdpUrlManager.createWebArchiveUrl(): WebArchive path" + newUrlString);
        }
        try
        {
            // The archive name is the MD5 hex of the full computed URL plus its file extension, so
            // equal URLs always map to the same file.
            String extension = Statics.getFileExtension(newUrlString);
            // Create MD5 digest of original image url
            String md5String = GuiUtilities.getMd5HexString(newUrlString.getBytes());
            newUrlString = mWebArchivePath + "/" + md5String + extension;
            if (T.race("URL"))
            {
                T.race("URL", "   modified URL: " + newUrlString);
            }
        } catch (Exception e)
        {
            // On any failure the URL passed in is returned, so the caller always gets a string.
            T.raceError("WdpUrlManager.createWebArchiveUrl() exception occured: " + e);
        }
        return newUrlString;
    }

    /**
     * Sets the WDP web archive path used to compute web archive URLs.
     * @param WebArchivePath
     */
    public void setWebArchivePath(String WebArchivePath)
    {
        if (T.race("URL"))
        {
            T.race("URL", "WdpUrlManager.setWebArchivePath(): " + WebArchivePath);
        }
        // A null path turns the web archive mapping off again.
        mWebArchivePath = WebArchivePath;
    }
}
