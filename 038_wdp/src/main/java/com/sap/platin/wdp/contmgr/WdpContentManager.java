package com.sap.platin.wdp.contmgr;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.contmgr.content.WdpBMPContent;
import com.sap.platin.wdp.contmgr.content.WdpBMPIconContent;
import com.sap.platin.wdp.contmgr.content.WdpCachedContentI;
import com.sap.platin.wdp.contmgr.content.WdpImageContent;
import com.sap.platin.wdp.contmgr.content.WdpImageIconContent;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;
import com.sap.platin.wdp.session.WdpSession;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * The class <code>WdpContentManager</code> loads the content (images and image icons) needed by Wdp components.
 */
public class WdpContentManager implements WdpContentManagerI {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/contmgr/WdpContentManager.java#3 $";

    private static final String kImagePng = "image/png";
    private static final String kImageGif = "image/gif";
    private static final String kImageJpeg = "image/jpeg";
    private static final String kImageBMP = "image/bmp";
    private static final String kTextHTML = "text/html";
    private static final String kUnknown = "content/unknown";
    private static final String kJPEGFile = "jpg";
    private static final String kGIFFile = "gif";
    private static final String kBMPFile = "bmp";
    private static final String kPNGFile = "png";

    private static boolean mCacheActive;
    private static Hashtable<String, WdpContentManager> mCMList;
    private WdpSession mSession = null;
    private WdpContentManagerMutex mContentManagerMutex;
    private int mContentCounter;
    private MemoryCache mMemoryCash = null;
    private Hashtable<String, ContentLoader> mLoadingURLs = null;
    private boolean mWebArchiveRunning;
    private GuiConnectionContext mConnContext = null;
    private boolean mKeepData = false;

    /**
     * Every new manager starts a cleanup thread for the persistence cache when caching is active.
     */
    private WdpContentManager(WdpSession session, GuiConnectionContext connContext) {
        mContentManagerMutex = new WdpContentManagerMutex();
        mContentCounter = 0;
        if (T.race("WDPCONTENT")) {
            T.race("WDPCONTENT", "new WdpContentManager()");
        }
        mWebArchiveRunning = false;
        mSession = session;
        mConnContext = connContext;
        mMemoryCash = new MemoryCache();
        if (PersistenceManager.isCachingActive()) {
            startPersistenceCleanup();
        }
        // The session registry is static and shared by all managers. The first manager created
        // reads the configuration once; later managers reuse it.
        if (mCMList == null) {
            mCMList = new Hashtable<String, WdpContentManager>();
            setupFromConfig();
        }
        // Managers are registered by session id. A second manager for the same id replaces the
        // first in the registry.
        mCMList.put(mSession.getId(), this);
    }

    /**
     * Factory method
     * @param session is a reference to <code>WdpSession</code> calling this object
     * @return the created <code>WdpContentManager</code> instance
     */
    public static WdpContentManager createWdpContentManager(WdpSession session, GuiConnectionContext connContext) {
        return new WdpContentManager(session, connContext);
    }

    /**
     * setup vaiables for Cache via the configuration
     */
    public static void setupFromConfig() {
        boolean active = GuiConfiguration.getBooleanValue("WDPCacheOn");
        setActive(active);
        int cacheMax = GuiConfiguration.getIntValue("WDPCacheMaxSize");
        setPersistenceCacheMax(cacheMax);
        if (T.race("WDPCONTENT")) {
            T.race("WDPCONTENT", "WdpContentManager.setupFromConfig() active= " + active + "  maxSize=" + cacheMax);
        }
    }

    /**
     * The persistence cache class is cleared first, then the memory cache of every registered
     * session manager.
     */
    public static void clearCache() {
        PersistenceManager.clearCacheClass(1);
        if (mCMList != null) {
            Enumeration<String> sessIds = mCMList.keys();
            while (sessIds.hasMoreElements()) {
                WdpContentManager cm = mCMList.get(sessIds.nextElement());
                cm.cleanSessionCache();
            }
        }
    }

    /**
     * Max cache size in MB
     * @param cacheMax
     */
    public static void setPersistenceCacheMax(int cacheMax) {
        // cacheMax is given in MB and is converted to bytes here. Example: 5 MB gives 5 * 1024 *
        // 1024 = 5,242,880 bytes. The int product fits only for cacheMax up to 2047.
        PersistenceManager.setCacheClassGCMode(1, 1);
        // cacheMax is in MB (i.e. 2^20)
        PersistenceManager.setCacheClassMax(1, cacheMax * 1024 * 1024);
    }

    public static void setActive(boolean active) {
        mCacheActive = active;
        // Switching caching off drops all cached content, so nothing stale is served after it is
        // switched on again.
        if (!active) {
            clearCache();
        }
    }

    public static boolean isActive() {
        return mCacheActive;
    }

    public void setKeepData(boolean keep) {
        if (keep) {
            // Expired entries are purged before keep mode starts. While mKeepData is true, getMD5
            // returns every entry and never removes any, so the cleanup must run with the flag
            // off.
            mKeepData = false;
            garbageCollectMemoryCache();
        }
        mKeepData = keep;
        if (T.race("WDPCONTENT")) {
            T.race("WDPCONTENT", "WdpContentManager.setKeepData() keep= " + keep);
        }
    }

    public boolean isKeepData() {
        return mKeepData;
    }

    public void cleanUp() {
        cleanSessionCache();
        // After cleanUp the manager is out of the registry and its session is null, so it must not
        // load again.
        mCMList.remove(mSession.getId());
        mSession = null;
        mConnContext = null;
    }

    private void cleanSessionCache() {
        if (PersistenceManager.isCachingActive()) {
            startPersistenceCleanup();
        }
        mMemoryCash.clear();
    }

    /**
     * loads the <code>Object</code> data from a specified <code>URL</code> asynchronously
     * @param urlString,  the <code>String</code> which specifies the address of the <code>Object</code>
     * @param componentId,  the Wdp component id which is requesting the content
     * @param type, can be e.g. ImageIcon or image
     */
    @Override
    public void preLoadContent(String urlString, String componentId, int type) {
        if (isActive()) {
            loadContent(urlString, componentId, type, false, false);
        }
    }

    /**
     * synchronously loads the <code>Object</code> data from a specified <code>URL</code> synchronous
     * @param urlString,  the <code>String</code> which specifies the address of the <code>Object</code>
     * @param componentId,  the Wdp component id which is requesting the content
     * @param force   if true the content manger will load the content in any case (do not use cache or waiting connections)
     *                false the content manager will decide if the cached value can be used or if the new value
     *                is already loading.
     * @param type, can be e.g. ImageIcon or image
     * @return the <code>Object</code> specified by the supplied <code>String</code>,  <code>null</code> otherwise
     */
    @Override
    public Object loadContentSynchron(String urlString, String componentId, int type, boolean force) {
        if (!isActive()) {
            // With caching off, loads skip the memory cache and the duplicate-loading check.
            force = true;// no caching means always load the content.
        }
        return loadContent(urlString, componentId, type, force, true);
    }

    /**
     * @param urlString
     * @return true if toolkit resource has format @[name]@ else false
     */
    private boolean isUIManagerResource(String urlString) {
        boolean isUIRes = false;
        // A value must have at least one character between the two '@' signs. A value of just "@"
        // or "@@" is treated as a URL. Example: "@Tree.icon@" looks up the key "Tree.icon".
        if (urlString.length() > 2) {
            isUIRes = urlString.startsWith("@") && urlString.endsWith("@");
        }
        return isUIRes;
    }

    private Object loadContent(String urlString, String componentId, int type, boolean force, boolean synchron) {
        String newUrlString = null;
        Object content = null;

        if (!isSupportedType(type)) {
            T.raceError("WdpContentManager.loadContent() requested content type not supported!");
            return content;
        }

        if (urlString != null && urlString.length() != 0) {
            // content is from UIManager ?
            if (isUIManagerResource(urlString)) {
                newUrlString = urlString.substring(1, urlString.length() - 1);
                content = UIManager.get(newUrlString);
                // The value found in UIManager is converted to the requested type. Non-image
                // values are returned unchanged.
                content = convertContent(content, type);
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "WdpContentManager.loadContent() from UIManager <" + newUrlString + "> "
                            + ((content == null) ? "but content==null" : "content loaded"));
                }
                return content;
            }

            // The URL is resolved against the requesting component. If it cannot be resolved, null
            // is returned and nothing is loaded.
            URI uri = mSession.getUrlManager().resolveURL(urlString, componentId);
            if (uri == null) {
                return content;
            }
            newUrlString = uri.toString();
            if (mWebArchiveRunning) {
                mSession.getDumpManager().dumpResource(newUrlString);
            }

            // first test if there is the resource already in the memory cache
            if (!force && isActive()) {
                // The cache is keyed by the resolved URL, not by the string the caller passed.
                content = getContentFromMemoryCache(newUrlString);// is null if force == true
            }

            // found in memory cache?
            if (content != null) {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT",
                            "WdpContentManager.loadContent()found memory cached content. <" + newUrlString + ">");
                }
                // A cached entry may be stored as the other image form, so it is converted to the
                // requested type. Type 0 yields an Image and type 1 yields an ImageIcon.
                content = convertContent(content, type);
            }
            else {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "WdpContentManager.loadContent() \n\turl string  : " + urlString
                            + "\n\tcomponentId : " + componentId + "\n\tmodified url: " + newUrlString + "\n");
                }

                // The first load creates the map, which is empty at that point, so the duplicate
                // check is skipped.
                if (mLoadingURLs == null) {
                    mLoadingURLs = new Hashtable<String, ContentLoader>();
                }
                else if (isActive() && mLoadingURLs.containsKey(newUrlString)) {
                    // found in loading list?
                    if (T.race("WDPCONTENT")) {
                        T.race("WDPCONTENT", "   is already loading, added client to waiting clients");
                    }
                    if (synchron) {
                        // Wait for answer and then return synchronously
                        ContentLoader listeners = mLoadingURLs.get(newUrlString);
                        try {
                            T.race("WDPCONTENT", "waiting ... ");
                            // Synchronous loads never start their ContentLoader as a thread, so
                            // isAlive is false for them and no wait happens. The cache is read at
                            // once and may still be empty, giving null. After the 15 second
                            // timeout the cache may also be empty.
                            if (listeners.isAlive()) {
                                listeners.join(15000L);// 15 seconds max.
                            }
                            T.race("WDPCONTENT", "resuming");
                        }
                        catch (InterruptedException e) {
                            T.raceError("WdpContentManager.loadContent() " + e.getMessage());
                            if (T.race("WDPCONTENT")) {
                                e.printStackTrace();
                            }
                        }
                        if (T.race("WDPCONTENT")) {
                            T.race("WDPCONTENT", "   deliver syncronous memory cached value.");
                        }
                        content = getContentFromMemoryCache(newUrlString);
                    }
                    // A duplicate asynchronous request returns null and starts no second loader,
                    // because the running loader will fill the memory cache.
                    return content;
                }
                // When caching is inactive every load runs synchronously. Waiting callers only
                // ever read the memory cache, and contentArrived does not fill it while inactive.
                content = loadFromCLoader(newUrlString, type, force, synchron || (!isActive()));
            }
        }
        return content;
    }

    private synchronized Object loadFromCLoader(String newUrlString, int type, boolean force, boolean synchron) {
        Object content = null;
        // This is incremented for every loader, synchronous or not, and decremented once per
        // contentArrived. waitForAllContent blocks until it reaches 0.
        mContentCounter++;
        ContentLoader contLoad = new ContentLoader(this, newUrlString, type, force);
        mLoadingURLs.put(newUrlString, contLoad);
        if (synchron) {
            if (T.race("WDPCONTENT")) {
                T.race("WDPCONTENT", "   synchronous loaading");
            }
            content = contLoad.loadContent(newUrlString);
            content = convertContent(content, type);
            // The synchronous path calls contentArrived on the caller's thread. That caches the
            // result, wakes waiters, removes the URL from mLoadingURLs and decrements
            // mContentCounter, exactly as the asynchronous run() does.
            contentArrived(content, newUrlString, contLoad.mCacheControl);
        }
        else {
            contLoad.start();
        }
        return content;
    }

    private Object convertContent(Object content, int type) {
        if (content != null) {
            // Only Image and ImageIcon are converted into each other. Any other object is returned
            // unchanged.
            if ((type == TYPE_IMAGE) && (content instanceof ImageIcon)) {
                content = ((ImageIcon)content).getImage();
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "WdpContentManager.convertContent TYPE_IMAGEICON -->> TYPE_IMAGE");
                }
            }
            else if ((type == TYPE_IMAGEICON) && (content instanceof Image)) {
                content = new ImageIcon((Image)content);
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "WdpContentManager.convertContent TYPE_IMAGE -->> TYPE_IMAGEICON");
                }

            }
        }
        return content;
    }

    /**
     * Invoked when a new <code>Object</code> arrives from the server.
     */
    public synchronized void contentArrived(Object obj, String urlString, long cacheControl) {
        if (T.race("WDPCONTENT")) {
            T.race("WDPCONTENT", "WdpContentManager.contentArrived(): " + urlString);
        }
        if ((obj == null) && T.race("WDPCONTENT")) {
            // The error icon is substituted only while WDPCONTENT tracing is on. Without tracing a
            // failed load caches nothing.
            obj = getErrorObject(urlString);
            // During debug the ERROR object expires after one second.
            cacheControl = System.currentTimeMillis() + 1000L;
        }

        // wdp content is only cached if the content manager is active.
        if (obj != null) {
            if (isActive()) {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "   put content to memory cache.");
                }
                mMemoryCash.put(urlString, new CacheData(obj, cacheControl));
            }
        }
        else if (T.race("WDPCONTENT")) {
            T.raceError("WdpContentManager.contentArrived() no content found for: " + urlString);
        }

        // The loader is always present here, because loadFromCLoader puts it into mLoadingURLs
        // before it loads.
        ContentLoader contentLoader = mLoadingURLs.get(urlString);
        synchronized (contentLoader) {
            contentLoader.notify(); // resume a thread waiting on the contentLoader for the same urlString.
        }
        synchronized (this) {
            notifyAll(); // resume all threads waiting on this content manager
        }

        // The URL is removed only after the waiters have been notified. Until then, new requests
        // for it are treated as already loading.
        mLoadingURLs.remove(urlString);

        // the mContentManagerMutex.notify() call is to activate the method <code>waitForAllContent()</code>
        // once all content has been loaded.
        synchronized (mContentManagerMutex) {
            mContentCounter--;
            if (T.race("WDPCONTENT")) {
                T.race("WDPCONTENT", "   current content loading counter: " + mContentCounter);
            }
            // Reaching 0 means every loader started so far has delivered its result, whether
            // content or null.
            if (mContentCounter == 0) {
                mContentManagerMutex.notify();
            }
        }
    }

    /**
     * @param urlString url used to load the content
     * @return an error icon for image content if WDPCONTENT tracing is on, else null
     */
    private Object getErrorObject(String urlString) {
        Object obj = null;

        if (T.race("WDPCONTENT")) {
            // load image icon as error object
            String contentType = guessContentFromFileName(urlString);
            // only image icons and bitmaps
            if (contentType.equals(kImageBMP) || contentType.equals(kImageGif) || contentType.equals(kImageJpeg)
                    || contentType.equals(kImagePng)) {
                obj = GuiBitmapMgr.getIcon("error.gif");
            }
            T.race("WDPCONTENT", "ContentLoader.loadContent(URL) failed Object==null! return an ERROR object");
        }
        return obj;
    }

    /**
     * Wait for all content loaded by this content manager to finish.
     */
    public void waitForAllContent() {
        synchronized (mContentManagerMutex) {
            try {
                // If nothing is loading, the method returns without waiting. Only a single waiter
                // is woken when the counter reaches 0.
                if (mContentCounter > 0) {
                    mContentManagerMutex.wait();
                }
            }
            catch (Exception e) {
                T.raceError("WdpContentManager.waitForAllContent() exception occured: " + e);
            }

        }
    }
    public void setWebArchiveRunning(boolean running){
        mWebArchiveRunning=running;
    }
    /**
     * Examines the submitted string and makes a guess on the type of content based on the ending
     * of the string.
     *
     * @param String this String holds the URL that is checked
     *
     * @return String kUnknown if type could not be guessed, otherwise a kImage* String value
     *
     */
    private static String guessContentFromFileName(String urlString) {
        String contentType = kUnknown;

        // These are case-sensitive suffix checks. A name ending in "jpeg" or "PNG" yields
        // kUnknown.
        if (urlString.endsWith(kBMPFile)) {
            contentType = kImageBMP;
        }
        else if (urlString.endsWith(kJPEGFile)) {
            contentType = kImageJpeg;
        }
        else if (urlString.endsWith(kGIFFile)) {
            contentType = kImageGif;
        }
        else if (urlString.endsWith(kPNGFile)) {
            contentType = kImagePng;
        }
        return contentType;
    }

    /**
     * Checks whether cached content has expired.
     * A maxAge of -1 never expires, 0 expires immediately, otherwise it is the expiration time in milliseconds.
     */
    public static boolean contentOutOfDate(long maxAge) {
        // The value is an absolute time in epoch milliseconds, not a duration. -1 never expires
        // and 0 is always expired. Any other negative value is also always expired, because the
        // current time exceeds it.
        if (maxAge == -1) {
            return false;
        }
        if (maxAge == 0) {
            return true;
        }
        else {
            long time = System.currentTimeMillis();
            return time > (maxAge);
        }
    }

    /**
     * For the moment only images are kept in the cache (image and image icon)
     * <code>true</code> indicates that the content type is supported.
     * <code>false</code> indicates that the content type isn't supported.
     */
    private boolean isSupportedType(int type) {
        return (type == TYPE_IMAGE) || (type == TYPE_IMAGEICON);
    }

    /**
     * Retrieves an object from the memory cache, if it has been previously cached.
     * Does not contact the server.
     *
     * @param urlString Unique key used to store the object to be retrieved in cache
     *
     * @return Object object to be returned or null if unavailable
     *
     */
    private Object getContentFromMemoryCache(String urlString) {
        Object retVal = null;
        retVal = mMemoryCash.get(urlString);
        return retVal;
    }

    private void garbageCollectMemoryCache() {
        mMemoryCash.cleanUp();
    }

    /**
     * Starts a thread that deletes expired content from the persistence cache.
     */
    private void startPersistenceCleanup() {
        PersistenceCleanup persClean = new PersistenceCleanup();
        persClean.start();
    }

    private class PersistenceCleanup extends Thread {
        /**
        * Constructor.
        */
        public PersistenceCleanup() {
            super();
            setName("PersistenceCleanup");
        }

        /**
         * Does the cleaning in here.
         */
        @Override
        public void run() {
            // Expired entries are deleted. An entry that cannot be read or cast is deleted as
            // well.
            if (PersistenceManager.isCachingActive()) {
                Enumeration<?> keys = PersistenceManager.getKeysForCacheClass(1);
                while (keys.hasMoreElements()) {
                    String key = (String)keys.nextElement();
                    try {
                        WdpCachedContentI ci = (WdpCachedContentI)PersistenceManager.readObject(1, key);
                        if (ci != null) {
                            if (contentOutOfDate(ci.getMaxAge())) {
                                PersistenceManager.deleteObject(1, key);
                            }
                        }
                    }
                    catch (Exception e) {
                        T.raceError("WdpContentManager.PersistenceCleanup.run() exceptin occured. For compatibilitiy reasons delete cached file: " + key);
                        PersistenceManager.deleteObject(1, key);
                    }

                }
            }
        }
    }

    private static int mNumContentLoader = 0;

    private class ContentLoader extends Thread {
        private String mUrlString;
        private WdpContentManager mContentManager;
        private long mCacheControl;
        private boolean mForceLoad;
        private int mContentType;

        /**
         * Constructs a <code>ContentLoader</code> containing given parameters.
         *
         * @param contentManager   that uses this loader
         * @param urlString is the <code>String</code> specifying the address of the <code>Object</code>
         * @param   contentType of wanted object (TYPE_IMAGEICON or TYPE_IMAGE)
         * @param   forceLoad if true the loaded content expires immediately.
         */
        public ContentLoader(WdpContentManager contentManager, String urlString, int contentType, boolean forceLoad) {
            super();
            // Thread names are numbered in one sequence shared by all managers.
            setName("ContentLoader-" + mNumContentLoader);
            mNumContentLoader++;

            mContentManager = contentManager;
            mUrlString = urlString;
            mContentType = contentType;
            mForceLoad = forceLoad;
            mCacheControl = 0;
        }

        /**
         * Does the loading in here.
         */
        @Override
        public void run() {
            Object obj = loadContent(mUrlString);
            mContentManager.contentArrived(obj, mUrlString, mCacheControl);
        }

        /**
         * @param urlString
         * @return object
         */
        public Object loadContent(String urlString) {
            String key;
            Object returnObject = null;

            if (T.race("WDPCONTENT")) {
                T.race("WDPCONTENT", "ContentLoader.loadContent() for: " + mUrlString);
            }
            // When either cache switch is off, content is loaded live and the persistence cache is
            // neither read nor written here.
            if (!WdpContentManager.isActive() || !PersistenceManager.isCachingActive()) {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "   load content live (no caching)");
                }
                returnObject = loadOnlineContent(urlString);
                return returnObject;
            }
            // The persistence cache key is the MD5 hex of the resolved URL.
            key = GuiUtilities.getMd5HexString(urlString);
            if (PersistenceManager.exists(1, key)) {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "   load content from persistence cache");
                }
                returnObject = loadPersistedContent(key);
                // mCacheControl now holds the stored max age. If the read returned null it is
                // still 0 and counts as expired. Either way the entry is deleted and the content
                // is fetched live again.
                if (returnObject == null || contentOutOfDate(mCacheControl)) {
                    PersistenceManager.deleteObject(1, key);
                    if (T.race("WDPCONTENT")) {
                        T.race("WDPCONTENT", "   persisted object is out of date -> load it live");
                    }
                    returnObject = loadOnlineContent(urlString);
                }
            }
            else {
                if (T.race("WDPCONTENT")) {
                    T.race("WDPCONTENT", "   load content live (no persisted data)");
                }
                returnObject = loadOnlineContent(urlString);
            }
            return returnObject;
        }

        /**
         * To load the content from the persistence.
         * @param key to access persisted data
         * @return content of object requested.
         */
        private Object loadPersistedContent(String key) {
            Object returnObject = null;
            WdpCachedContentI ci = (WdpCachedContentI)PersistenceManager.readObject(1, key);
            if (ci != null) {
                mCacheControl = ci.getMaxAge();
                returnObject = ci.getContent();
            }
            return returnObject;
        }

        /**
         * To load the content from the web.
         * @param urlString includes the web address used to connect.
         * @return content of object requested.
         */
        private Object loadOnlineContent(String urlString) {
            Object returnObject = null;
            String contentType = null;

            GuiHttpWdpClientRequest clientRequest = null;
            InputStream is = null;
            InputStream urlStream = null;
            URL url = null;
            // file and jar URLs are opened directly. All other URLs go through an HTTP GET that
            // carries the connection's user agent and language.
            if (urlString.startsWith("file") || urlString.startsWith("jar")) {
                try {
                    url = new URL(urlString);
                    urlStream = url.openStream();
                    is = new BufferedInputStream(urlStream);
                }
                catch (MalformedURLException e) {
                    url = null;
                    T.raceError("ContentLoader.loadOnlineContent() MalformedURLException for local file: " + urlString);
                }
                catch (IOException e) {
                    T.raceError("ContentLoader.loadOnlineContent() IOException when opening local file: " + urlString);
                }
                finally {
                    // The raw stream is closed here only if wrapping it failed. Otherwise it is
                    // closed together with the buffered stream after decoding.
                    if ((is == null) && (urlStream  != null)) {
                        try {
                            urlStream.close();
                            urlStream = null;
                        }
                        catch (Exception e) {
                            // Stream will be garbage collected anyway
                        }
                    }
                }
                // Local file or jar content gets 0 and expires at once, so the memory cache only
                // serves it again in keep mode.
                mCacheControl = 0;   // local content expires immediately
            }
            else {
                clientRequest = new GuiHttpWdpClientRequest(urlString, "GET", null, null,
                        (String)mConnContext.getService("UserAgent"), (String)mConnContext
                                .getService("connectionLanguage"));
                try {
                    is = clientRequest.getInputStream();
                }
                catch (Exception e) {
                    new Exception("ContentLoader.loadContent() " + e);
                    // A failed HTTP request yields null, which reaches contentArrived like any
                    // other failed load.
                    return null;
                }
                setCacheControl(clientRequest);
            }
            if (is != null) {
                contentType = computeContentType(urlString, clientRequest, is);
                // strip off options to MIME type, like in "image/bmp; components=3"
                int idx = contentType.indexOf(";");
                String mimeType;
                if (idx >= 0) { // found ';'
                    mimeType = contentType.substring(0 , idx);
                }
                else {
                    mimeType = contentType;
                }

                if (mimeType.equals(kImagePng) || mimeType.equals(kImageJpeg) || mimeType.equals(kImageGif)) {
                    if (mContentType == TYPE_IMAGE) {
                        if (T.race("WDPCONTENT")) {
                            T.race("WDPCONTENT", "ContentLoader.loadOnlineContent() TYPE_IMAGE with GuiHttpWdpClientRequest");
                        }
                        // PNG, JPEG and GIF are decoded from the request or URL. BMP below is
                        // decoded from the already opened stream.
                        if (clientRequest != null) {
                            returnObject = (new WdpImageContent()).loadContent(clientRequest, mCacheControl);
                        }
                        else if (url  != null) {
                            returnObject = (new WdpImageContent()).loadContent(url, mCacheControl);
                        }
                    }
                    else if (mContentType == TYPE_IMAGEICON) {
                        if (T.race("WDPCONTENT")) {
                            T.race("WDPCONTENT", "ContentLoader.loadOnlineContent() TYPE_IMAGEICON with GuiHttpWdpClientRequest");
                        }
                        if (clientRequest != null) {
                            returnObject = (new WdpImageIconContent()).loadContent(clientRequest, mCacheControl);
                        }
                        else if (url  != null) {
                            returnObject = (new WdpImageIconContent()).loadContent(url, mCacheControl);
                        }
                    }
                    else {
                        T.raceError("ContentLoader.loadOnlineContent() unsupported content request! Found contentType: "
                                        + contentType);
                    }
                }
                else if (mimeType.equals(kImageBMP)) {
                    if (mContentType == TYPE_IMAGE) {
                        returnObject = (new WdpBMPContent()).loadContent(is, urlString, mCacheControl);
                    }
                    else if (mContentType == TYPE_IMAGEICON) {
                        returnObject = (new WdpBMPIconContent()).loadContent(is, urlString, mCacheControl);
                    }
                    else {
                        T.raceError("ContentLoader.loadOnlineContent() unsupported content request! Found contentType: "
                                        + contentType);
                    }
                }
                else if (mimeType.equals(kTextHTML)) {
                    T.raceError("ContentLoader.loadOnlineContent() unhandled TEXT content: " + contentType);
                }
                else { // unknown content: return null
                    T.raceError("ContentLoader.loadOnlineContent() unknown Content type: " + contentType);
                }
            }

            try {
                if (clientRequest != null) {
                    clientRequest.closeInputStream();
                }
            }
            catch (IOException e) {
                T.raceError("ContentLoader.loadOnlineContent() call to clientRequest.closeInputStream(): " + e);
            }

            if (urlStream  != null) {
                try {
                    urlStream.close();
                }
                catch (Exception e) {
                    T.raceError("ContentLoader.loadOnlineContent() call to clientRequest.closeInputStream(): " + e);
                }
            }
            try {
                if (is != null) {
                    is.close();
                }
            }
            catch (IOException e) {
                T.raceError("ContentLoader.loadOnlineContent() call to clientRequest.closeInputStream(): " + e);
            }

            return returnObject;
        }

        /**
         *  Try to determine content type. This is required to get the correct corresponding decoder further on.
         *  (a) HTTP reply header
         *  (b) Magic numbers of content
         *  (c) file extension
         * @param urlString web address of content in case we have to check the file extension.
         * @param request includes details of http web session (if available)
         * @param is stream with from web content source.
         * @return content type
         */
        public String computeContentType(String urlString, GuiHttpWdpClientRequest request, InputStream is) {
            String contentType = null;
            try {
                // try to determine content type
                if (request != null) {
                    contentType = request.getContentType();
                } // verify header content
                // The type is taken from the first step that succeeds, in this order: the HTTP
                // header, the stream's magic bytes, a BMP signature check, then the file
                // extension.
                if (contentType == null || contentType.equals(kUnknown)) {
                    // check for magic numbers in content
                    if (is != null) {
                        // URLConnection.guessContentTypeFromStream returns null when the stream
                        // does not support mark.
                        contentType = URLConnection.guessContentTypeFromStream(is);
                    }
                    if (contentType == null || contentType.equals(kUnknown)) {
                        if (is != null) {
                            contentType = checkForBMP(is);
                        }
                        // last resort: check for extension in filename
                        if (contentType == null || contentType.equals(kUnknown)) {
                            contentType = guessContentFromFileName(urlString);
                        }
                    }
                }
            }
            catch (Exception e) {
                T.raceError("ContentLoader.computeContentType() exception occured: " + e);
            }
            if (contentType == null) {
                contentType = kUnknown;
            }
            if (T.race("WDPCONTENT")) {
                T.race("WDPCONTENT", "ContentLoader.computeContentType() : " + urlString + ", content type: " + contentType);
            }
            return contentType;
        }

        /**
         * Checks for "BM" at the start of the stream indicating the stream is bitmap data
         *
         * @param InputStream this stream contains the potential BMP data (resets position to 0 when done)
         *
         * @return String kUnknown if the thing is not BMP data, otherwise the kImageBMP value.
         *
         */
        private String checkForBMP(InputStream is) {
            String contentType = kUnknown;

            try {
                // mark and reset let the two bytes that are read be returned to the stream for
                // decoding. This needs a stream that supports mark.
                is.mark(10); // remember the current stream position
                // take first two byte and convert them to short
                short BMPChecker = (short)(is.read() + (is.read() << 8));
                if (BMPChecker == 0x4d42) { // "BM" read little endian
                    contentType = kImageBMP;
                }
                is.reset(); // set back stream position to the mark
            }
            catch (Exception e) {
                T.raceError("WdpContentManager.checkForBMP() exception occured: " + e);
            }

            return contentType;
        }
        /**
         * Gets cacheControl from the header and set's the cacheControl.
         * @param information from web connection.
         */
        private void setCacheControl(GuiHttpWdpClientRequest clientRequest) {
            long currentTime = 0;
            if (mForceLoad) {
                // With force, the fetched content is cached with an expiry of 0, so the next
                // non-forced request loads it again.
                mCacheControl = 0; // forced content expires immediately.
            } else {
                mCacheControl = clientRequest.getCacheAge();
                // a cache age > 0 is converted from seconds to an absolute expiration time.
                if (mCacheControl > 0) {
                    mCacheControl *= 1000L;
                    currentTime = System.currentTimeMillis();
                    mCacheControl += currentTime;
                }
            }
            if (T.race("WDPCONTENT")) {
                Date date = new Date(mCacheControl);
                String txt = "    mForceLoad: " + mForceLoad;
                if (mCacheControl > 0) {
                    currentTime = mCacheControl - currentTime;
                    txt += " mCacheControl: " + mCacheControl + "  expiring:" + date.toString();
                }
                else {
                    txt += " immediate expiration (mCacheControl==" + mCacheControl + ")";
                }
                String cacheAge = clientRequest.getReplyHeader("Cache-Control");
                txt += "\n    HTTP Cache-Control <" + cacheAge + ">";
                T.race("WDPCONTENT", "ContentLoader.setCacheControl() <" + mUrlString + ">\n" + txt);
            }
        }
    }

    private class WdpContentManagerMutex {
    }

    /**
     * The max age is stored with the value as an absolute expiry in milliseconds, or as -1 or 0.
     */
    private class CacheData {
        private long mMaxAge = 0;
        private Object mObject;

        public CacheData(Object obj, long maxAge) {
            super();
            mObject = obj;
            mMaxAge = maxAge;
        }
        public Object getObject() {
            return mObject;
        }
    }
    /**
     * Keys are MD5 hex strings of URLs, never the URLs themselves.
     */
    private class MemoryCache extends Hashtable<String, CacheData> {
        /**
         * Retrieves urlString from cache: makes a md5 over the urlString first and then looks for it in the cache.
         * @param urlString of the content
         * @return the correspondent data of urlString
         */
        public Object get(String urlString) {
            Object retVal = null;

            // only look for MD5 keys
            String key = GuiUtilities.getMd5HexString(urlString.getBytes());
            retVal = getMD5(key);

            return retVal;
        }
        /**
         * Retrieves data from cache.
         * get method make a md5 over the urlString source and use this as key before looking into this cache
         * This method is avoiding this step. Thus requires a md5 key as parameter.
         * @param key MD5 key of the urlString.
         * @return the correspondent data of urlString
         */
        private Object getMD5(String key) {
            Object retVal = null;

            CacheData cacheObj = super.get(key);
            if (cacheObj != null) {
                // In keep mode an entry is returned even when it has expired, so content stays
                // available. It is only removed when the flag is off and contentOutOfDate reports
                // it expired.
                if (mKeepData || !contentOutOfDate(cacheObj.mMaxAge)) {
                    retVal = cacheObj.getObject();
                }
                else {
                    remove(key);
                }
            }
            return retVal;
        }
        /*
         * Cleans up MemoryCache and removes all objects which are out of date
         */
        public synchronized void cleanUp() {
            Enumeration<String> keys = keys();
            while (keys.hasMoreElements()) {
                // Entries are removed while this Enumeration is still in use. The Enumeration
                // returned by Hashtable.keys() does not throw ConcurrentModificationException when
                // that happens.
                String key = keys.nextElement();
                // getMD5 is called for its side effect of removing expired entries. The stored
                // keys are already MD5 hashes, so calling get(String) here would hash them a
                // second time and never match.
                getMD5(key);
            }
        }
        @Override
        public synchronized CacheData put(String urlString, CacheData value) {
            String key = GuiUtilities.getMd5HexString(urlString.getBytes());
            // The key is hashed here, so callers pass the URL and never the hash.
            return super.put(key, value);
        }
    }
}
