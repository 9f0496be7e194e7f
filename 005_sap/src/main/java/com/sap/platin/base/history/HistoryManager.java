package com.sap.platin.base.history;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * Manage all history object. Provides access to the main interface methods.
 * 
 */
public class HistoryManager {

    /**
     * Eager singleton: init() runs during class loading, so the configuration must be readable by
     * then.
     */
    private static final HistoryManager mHistoryMgr = new HistoryManager();
    // History active indicator
    private boolean mHistoryActive = false;
    // History show immediately
    private boolean mHistoryImmediately = false;
    // Number of max entries per component.
    private int mMaxEntries = -1;
    // maximal number of cached objects.
    private int mMaxCacheNumOfEntries = -1;
    // history expiration in month
    private int mExpirationMonth = -1;
    // Cache key used to store the inactive hash map.
    private String mInactiveHashMapKey = GuiUtilities.getMd5HexString("InactiveHash");
    // HashMap which includes all history object where the history is
    // deactivated.
    private HashMap<String,Object> mInactiveHashMap = null;
    // A HashMap with sessionIds as Keys. The values are new HashMaps where the
    // keys are the MD5 key and the value contains the history.
    private HashMap<String,HashMap<String,History>> mSessionHashMap = null;

    // various Keys
    public static final String kConfigHistoryActive = "historyActive";
    public static final String kConfigHistoryImmediately = "historyImmediately";
    public static final String kConfigHistoryMaxEnt = "historyMaxEntries";
    public static final String kConfigHistoryMaxSize = "historyMaxSize";
    public static final String kConfigHistoryExpr = "historyExpires";
    public static final String kConfigHistoryCaseSensitive = "historyCaseSensitive";

    private HistoryManager() {
        init();
    }

    /**
     * Manual test: entries are added under one session and only become visible in the saved
     * history after update() merges them.
     */
    public static void main(String[] argv) {

        // check if exists
        final boolean isActive = HistoryManager.isHistoryManagerActive();
        if (isActive) {
            final String sessionId = "4711";
            final String MD5Key = "50c2e5493c329ca88d22b782cb40b63d";

            System.err.println("current history data:");
            ListModel entriesAll = HistoryManager.getMatchingEntries(sessionId, MD5Key, "");
            System.err.println(entriesAll);

            System.err.println("add more entires:");
            HistoryManager.addEntry(sessionId, MD5Key, "1", "1", false);
            HistoryManager.addEntry(sessionId, MD5Key, "2", "1", false);
            HistoryManager.addEntry(sessionId, MD5Key, "3", "1", false);
            HistoryManager.addEntry(sessionId, MD5Key, "4", "1", false);
            HistoryManager.addEntry(sessionId, MD5Key, "2", "2", false);

            HistoryManager.update(sessionId);

            System.err.println("check history data:");
            entriesAll = HistoryManager.getMatchingEntries(sessionId, MD5Key, "");
            System.err.println(entriesAll);
        }
        else {
            System.err.println("HistoryManager is NOT active");
        }

    }

    public static boolean isHistoryManagerActive() {
        boolean retVal = false;
        // The null check comes after the field is read, so it can never prevent an access on null;
        // the flag read here is the one captured at the last init().
        if ((mHistoryMgr.mHistoryActive) && (mHistoryMgr != null)) {
            if (PersistenceManager.isCachingActive()) {
                retVal = true;

            }
        }
        if (T.race("HISTORY")) {
            if (retVal != true) {
                T.race("HISTORY", "HistoryManager.isHistoryManagerActive(): " + retVal);
            }
        }
        return retVal;
    }

    public static void prefsChanged() {
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.prefsChanged()");
        }
        // Re-reading the configuration replaces the session map when history is active, which
        // discards unsaved entries of every session.
        mHistoryMgr.init();
    }

    /**
     * Returns the complete path to the directory that is used for the caching
     * of all history data.
     * 
     * @return the complete path used for the caching of History objects
     */
    public static String getHistoryCachePath() {
        String retVal = null;
        retVal = PersistenceManager.getCacheClassPath(PersistenceManager.kClass_History);
        return retVal;
    }

    public static boolean deleteAllHistories() {
        boolean retVal = false;
        if (HistoryManager.isHistoryManagerActive()) {
            retVal = mHistoryMgr.deleteAllHistoriesImpl();
        }
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.deleteAllHistories(): " + retVal);
        }
        return retVal;
    }

    public static void setHistoryActive(String MD5Key, boolean active) {
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.setHistoryActive() MD5Key: " + MD5Key + ", active: "
                + active);
        }
        if (HistoryManager.isHistoryManagerActive()) {
            mHistoryMgr.setHistoryActiveImpl(MD5Key, active);
        }
    }

    /**
     * Returns if immediately history should be triggered.
     * 
     * @return if immediately history is triggered
     */
    public static boolean isShowImmediately() {

        boolean retVal = false;
        if (HistoryManager.isHistoryManagerActive()) {
            retVal = mHistoryMgr.mHistoryImmediately;
        }
        return retVal;
    }

    /**
     * Returns if the history with the given MD5Key is active.
     * 
     * @param MD5Key
     *            an MD5 hash key used as an identifier for an JComponent
     * @return true if the history is active, otherwise false.
     */
    public static boolean isHistoryActive(String MD5Key) {
        boolean retVal = false;
        if (HistoryManager.isHistoryManagerActive()) {
            retVal = mHistoryMgr.isHistoryActiveImpl(MD5Key);
        }
        if (T.race("HISTORY")) {
            if (retVal != true) {
                T.race("HISTORY", "HistoryManager.isHistoryActive() MD5Key: " + MD5Key + ", retVal: "
                    + retVal);
            }
        }

        return retVal;
    }

    /**
     * Provides access to the <code>getMatchingEntries</code> method of
     * <code>History</code>
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @return an ordered list of matching history entries (case insensitive)
     */
    public static ListModel getMatchingEntries(String sessionId, String MD5Key, String startWith) {
        ListModel retVal = null;
        if ((HistoryManager.isHistoryManagerActive()) && (MD5Key != null)) {
            retVal = mHistoryMgr.getMatchingEntriesImpl(sessionId, MD5Key, startWith);
        }
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.getMatchingEntries() sessionId: " + sessionId
                + ", MD5Key: " + MD5Key + ", startWith: " + startWith + ", retVal: " + retVal);
        }
        return retVal;
    }

    /**
     * Returns if the <code>History</code> with the given sessionId and MD5Key
     * contains the given entry.
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param startWith
     *            to be verified if it is in the history
     */
    public static boolean isEntryInHistory(String sessionId, String MD5Key, String startWith,
        boolean caseSensitive) {
        boolean retVal = false;
        // No activity check is made here; if the manager was never active, the session map is null
        // and getHistoryImpl fails.
        retVal = mHistoryMgr.isEntryInHistoryImpl(sessionId, MD5Key, startWith, caseSensitive);
        return retVal;
    }

    /**
     * Provides access to the <code>addEntry</code> method of <code>History</code>
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param historyData
     *            the entry to be added
     */
    public static boolean addEntry(String sessionId, String MD5Key, String UIElementId,
        String historyData, boolean caseSensitive) {
        boolean retVal = false;
        if ((HistoryManager.isHistoryManagerActive()) && (MD5Key != null)) {
            // Duplicate check against the saved history only; the comparison is case sensitive or
            // not depending on the caller. Values still pending in the temporary history are
            // handled by History.addEntry.
            boolean isAlreadyInHistory = HistoryManager.isEntryInHistory(sessionId, MD5Key,
                historyData, caseSensitive);
            if (!isAlreadyInHistory) {
                retVal = mHistoryMgr.addEntryImpl(sessionId, MD5Key, UIElementId, historyData);
            }
        }
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.addEntry() historyData: " + historyData
                + ", sessionId: " + sessionId + ", MD5Key: " + MD5Key + ", UIElementId: "
                + UIElementId + ", retVal: " + retVal);
        }
        return retVal;
    }

    /**
     * Provides access to the <code>deleteEntry</code> method of <code>History</code>
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param historyData
     *            the entry to be deleted
     */
    public static boolean deleteEntry(String sessionId, String MD5Key, String historyData) {
        boolean retVal = false;
        if (HistoryManager.isHistoryManagerActive()) {
            retVal = mHistoryMgr.deleteEntryImpl(sessionId, MD5Key, historyData);
        }
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.deleteEntry() sessionId : " + sessionId + ", MD5Key: "
                + MD5Key + ", name: " + historyData + ", retVal: " + retVal);
        }
        return retVal;
    }

    /**
     * Provides access to the <code>update</code> method of <code>History</code>
     * 
     * @param sessionId
     *            the current session id
     */
    public static boolean update(String sessionId) {
        boolean retVal = false;
        if (HistoryManager.isHistoryManagerActive()) {
            retVal = mHistoryMgr.updateImpl(sessionId);
        }
        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.update() sessionId: " + sessionId);
        }
        return retVal;
    }

    /**
     * Provides delete all History objects by using the clearCacheClass method
     * of the <code>PersistenceManager</code>.
     * 
     * @return true if the cleanup was successfully otherwise false
     */
    private boolean deleteAllHistoriesImpl() {
        return PersistenceManager.clearCacheClass(PersistenceManager.kClass_History);
    }

    /**
     * Implementation of the mothod by the same name in <code>History</code>.
     * Gets the History object identified by sessionId and MD5Key.
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @return a ListModel containing all matching entries.
     */
    private ListModel getMatchingEntriesImpl(String sessionId, String MD5Key, String startWith) {
        ListModel retVal = null;
        History history = getHistoryImpl(sessionId, MD5Key);
        if (history != null) {
            retVal = history.getMatchingEntries(startWith);
        }
        return retVal;
    }

    /**
     * Implementation of the <code>isEntryInHistory</code> method of
     * <code>History</code>. Gets the History object identified by sessionId
     * and MD5Key and verifies if the entry is contained in the history.
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param entry
     *            to be checked
     */
    private boolean isEntryInHistoryImpl(String sessionId, String MD5Key, String entry,
        boolean caseSensitive) {
        boolean retVal = false;
        History history = getHistoryImpl(sessionId, MD5Key);
        if (history != null) {
            retVal = history.isEntryInHistory(entry, caseSensitive);
        }
        return retVal;
    }

    /**
     * Implementation of the <code>addEntry</code> method of <code>History</code>.
     * Gets the History object identified by sessionId and MD5Key. Upadtes the
     * History object held in runtme memory
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param historyData
     *            the entry to be added
     */
    private boolean addEntryImpl(String sessionId, String MD5Key, String UIElementId,
        String historyData) {
        boolean retVal = false;
        History history = getHistoryImpl(sessionId, MD5Key);
        if (history != null) {
            retVal = history.addEntry(UIElementId, historyData);
        }
        return retVal;
    }

    /**
     * Implementation of the <code>deleteEntry</code> method of
     * <code>History</code>. Gets the History object identified by sessionId
     * and MD5Key. Noo modifcation of hash map of the current session needed.
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param historyData
     *            the entry to be deleted
     */
    private boolean deleteEntryImpl(String sessionId, String MD5Key, String historyData) {
        boolean retVal = false;
        History history = getHistoryImpl(sessionId, MD5Key);
        if (history != null) {
            retVal = history.deleteEntry(historyData);
            // A deletion is written through to the cache at once, while additions wait for
            // update().
            writeHistoryImpl(MD5Key, history);
        }
        return retVal;
    }

    /**
     * Implementation of the <code>update</code> method of <code>History</code>.
     * Obtains all holded History objects in runtime memory and stores them to
     * the MemCache.
     * 
     * @param sessionId
     *            the current session id
     */
    private boolean updateImpl(String sessionId) {
        boolean retVal = true;
        // sessionHash holds the current HashMap containing all history
        // object for the current session
        HashMap<String,History> sessionHash = mSessionHashMap.get(sessionId);
        if (sessionHash != null) {
            Iterator<String> historyKeys = sessionHash.keySet().iterator();
            while (historyKeys.hasNext()) {
                String currKey = historyKeys.next();
                History currHistory = sessionHash.get(currKey);
                // Only histories that received new values are trimmed and written. The session's
                // map is then dropped, so the next access reloads each history from the cache.
                if (currHistory.update()) {
                    currHistory.checkMaxEntries(mMaxEntries);
                    writeHistoryImpl(currKey, currHistory);
                }
            }
            // clear hash to remove old and / or unessesary references
            sessionHash.clear();
            // remove the used hash map
            mSessionHashMap.remove(sessionId);
        }

        return retVal;
    }

    /**
     * Gets the History object identified by the session ID and a MD5 Key - a
     * new History object will be created if there is no corresponding history
     * to the given MD5Key
     * 
     * @param sessionId
     *            the current session id
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @return the History Object identified by the session ID and MD5 Key
     */
    private History getHistoryImpl(String sessionId, String MD5Key) {
        // Looking up a history creates the session map and loads or creates the history as a side
        // effect, even for read-only queries.
        History retVal = null;
        // sessionHash holds the current HashMap containing all history
        // object for the
        // current session
        HashMap<String,History> sessionHash = mSessionHashMap.get(sessionId);
        // if the current session is not in the session cache: create a new one.
        if (sessionHash == null) {
            sessionHash = new HashMap<String,History>();
            mSessionHashMap.put(sessionId, sessionHash);
        }
        // try to obtain the history object from the session cache
        retVal = sessionHash.get(MD5Key);
        // if there was no corresponding history object in session cache
        // -> try to read the object in from MemCache or create it
        if (retVal == null) {
            retVal = mHistoryMgr.readHistoryImpl(MD5Key);
            // readHistoryImpl should never return null - if null is returned
            // than we have a problem when trying to read or create this object.
            if (retVal != null) {
                sessionHash.put(MD5Key, retVal);
            }
            else {
                T.raceError("HistoryManager.getHistoryImpl() can't create or read the history object");
            }
        }
        return retVal;
    }

    /**
     * Tries to read the History object identified by the MD5 Key from MemCache,
     * if there is no exisiting History object a new one will be returned.
     * 
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @return the History object identified by the MD5Key
     */
    private History readHistoryImpl(String MD5Key) {
        History retVal = null;
        retVal = (History) PersistenceManager.readObject(PersistenceManager.kClass_History, MD5Key);
        if (retVal == null) {
            retVal = new History();
        }
        // Trimming on read applies a lowered maxEntries setting to histories that are already
        // stored.
        retVal.checkMaxEntries(mMaxEntries);
        return retVal;

    }

    /**
     * Writes the given History object to the MemCache using the given MD5Key.
     * 
     * @param MD5Key
     *            and MD5 hash key to identify the correct history
     * @param history
     *            the History object to be stored in MemCache
     */
    private boolean writeHistoryImpl(String MD5Key, History history) {
        return PersistenceManager.writeObject(PersistenceManager.kClass_History, MD5Key, history, true);
    }

    /**
     * Adds the MD5Key the the inactiveHashMap. The second parameter - active -
     * indicates if the MD5Key has to be removed from, or added to (true or
     * false). The active key states can persisted by storing the
     * inactiveHaspMap in the MemCache.
     * 
     * @param MD5Key
     *            the MD5Key identifies the JComponent / WdpImpl object
     * @param active
     *            indicates if the MD5key has to be added or removed
     */
    private void setHistoryActiveImpl(String MD5Key, boolean active) {
        if (mInactiveHashMap != null) {
            if (active) {
                if (mInactiveHashMap.containsKey(MD5Key)) {
                    mInactiveHashMap.remove(MD5Key);
                    PersistenceManager.writeObject(PersistenceManager.kClass_Admin,
                        mInactiveHashMapKey, mInactiveHashMap, true);
                }
            }
            else {
                if (!mInactiveHashMap.containsKey(MD5Key)) {
                    mInactiveHashMap.put(MD5Key, null);
                    PersistenceManager.writeObject(PersistenceManager.kClass_Admin,
                        mInactiveHashMapKey, mInactiveHashMap, true);
                }
            }
        }
        else {
            T.raceError("HistoryManager.isHistoryActiveImpl() active hash map is null.");
        }
    }

    /**
     * Implementation of the <code>isHistoryActive</code> method of
     * <code>HistoryManager</code>. Verifies if the inactiveHashMap contains
     * the given MD5Key.
     * 
     * @param MD5Key
     *            The MD5Key identifies the JComponent / WdpImpl object
     * @return true if the History object identified by the given MD5Key is
     *         currently active, otherwise false
     */
    private boolean isHistoryActiveImpl(String MD5Key) {
        boolean retVal = true;
        if (mInactiveHashMap != null) {
            retVal = !mInactiveHashMap.containsKey(MD5Key);
        }
        else {
            T.raceError("HistoryManager.isHistoryActiveImpl() active hash map is null.");
        }
        return retVal;
    }

    /**
     * Initialize the HistoryManager. A background HistoryCleanup thread is
     * started if the HistoryManager is active. The cleanup thread checks If
     * some history entries should be removed from the cache.
     */
    private void init() {

        mHistoryActive = GuiConfiguration.getBooleanValue(HistoryManager.kConfigHistoryActive);
        mHistoryImmediately = GuiConfiguration.getBooleanValue(HistoryManager.kConfigHistoryImmediately);
        mMaxCacheNumOfEntries = GuiConfiguration.getIntValue(HistoryManager.kConfigHistoryMaxSize);
        mMaxEntries = GuiConfiguration.getIntValue(HistoryManager.kConfigHistoryMaxEnt);
        mExpirationMonth = GuiConfiguration.getIntValue(HistoryManager.kConfigHistoryExpr);

        if (T.race("HISTORY")) {
            T.race("HISTORY", "HistoryManager.init()");
            T.race("HISTORY", "   Active          : " + mHistoryActive);
            T.race("HISTORY", "   MaxCacheSize    : " + mMaxCacheNumOfEntries);
            T.race("HISTORY", "   MaxEntries      : " + mMaxEntries);
            T.race("HISTORY", "   ExpirationMonth : " + mExpirationMonth);
        }

        if (mHistoryActive) {
            if (T.race("HISTORY")) {
                if (mHistoryActive == true) {
                    T.race("HISTORY", "   History ON.");
                }
                else {
                    T.race("HISTORY", "   History OFF.");
                }
            }
            mSessionHashMap = new HashMap<String,HashMap<String,History>>();

            if (PersistenceManager.isCachingActive()) {
                // Setup order matters: the cache limits must be set, and the inactive map loaded,
                // before the cleanup thread starts reading the history cache class.
                PersistenceManager.setCacheClassGCMode(PersistenceManager.kClass_History, PersistenceManager.kClassGCMode_Number);
                PersistenceManager.setCacheClassMax(PersistenceManager.kClass_History,
                    mMaxCacheNumOfEntries);
                mInactiveHashMap = (HashMap) PersistenceManager.readObject(
                    PersistenceManager.kClass_Admin, mInactiveHashMapKey);

                startHistoryCleanup();
            }
            // Guarantees a non-null inactive map whenever history is active, even when caching is
            // off or nothing is stored yet.
            if (mInactiveHashMap == null) {
                mInactiveHashMap = new HashMap<String,Object>();
            }

        }
        else
            if (T.race("History")) {
                T.race("History", "   History OFF.");
            }
    }

    private void startHistoryCleanup() {
        final HistoryCleanup historyClean = new HistoryCleanup();
        historyClean.start();
    }

    /**
     * Background thread that verifies if old / outdated history entries should
     * be removed.
     */
    private class HistoryCleanup extends Thread {
        public HistoryCleanup() {
            this.setName("HistoryCleanup");
        }

        @Override
        public void run() {

            // The thread runs through the keys once and then ends; it is not a periodic job.
            if (HistoryManager.isHistoryManagerActive()) {
                final Calendar c = Calendar.getInstance();
                Date currDate = new Date(System.currentTimeMillis());
                final Enumeration keys = PersistenceManager.getKeysForCacheClass(PersistenceManager.kClass_History);
                while (keys.hasMoreElements()) {
                    final String MD5Key = (String) keys.nextElement();
                    try {
                        final long lastTouched = PersistenceManager.lastTouched(
                            PersistenceManager.kClass_History, MD5Key);
                        c.setTimeInMillis(lastTouched);
                        // Value must be month!!
                        c.add(Calendar.MONTH, HistoryManager.this.mExpirationMonth);
                        final Date expirationDate = new Date(c.getTimeInMillis());

                        if (expirationDate.before(currDate)) {
                            PersistenceManager.deleteObject(PersistenceManager.kClass_History, MD5Key);
                        }
                    }
                    catch (Exception e) {
                        T
                            .raceError("WdpContentManager.PersistenceCleanup.run() exceptin occured. For compatibilitiy reasons delete cached file: "
                                + MD5Key);
                        PersistenceManager.deleteObject(PersistenceManager.kClass_History, MD5Key);
                    }
                }
            }
        }
    }

    /**
     * Private class to store details of the UI element and corresponding
     * history value.
     */
    private class HistoryElement {

        private String mUIElementId = null;
        private String mHistoryData = null;

        protected HistoryElement(String UIElementId, String historyData) {
            mUIElementId = UIElementId;
            mHistoryData = historyData;
        }

        protected String getHistoryData() {
            return mHistoryData;
        }

        protected void setHistoryData(String historyData) {
            mHistoryData = historyData;
        }

        protected String getUIElementId() {
            return mUIElementId;
        }
    }

    /**
     * Stores and handles the edit history inside of a string list (Vector).
     */
    public class History implements java.io.Serializable {

        private static final long serialVersionUID = 2438621611104008294L;
        // Saved history entries
        private Vector<String> mHistoryData = new Vector<String>();
        private Vector<HistoryElement> mTempHistory = new Vector<HistoryElement>();

        public ListModel getMatchingEntries(String startWith) {
            DefaultListModel model = new DefaultListModel();

            // Prefix matching ignores case. Going backward and inserting at 0 keeps the saved
            // order, newest first. A null startWith throws.
            for (int i = mHistoryData.size() - 1; i >= 0; i--) {
                if (mHistoryData.elementAt(i).toLowerCase().startsWith(startWith.toLowerCase())) {
                    model.add(0, mHistoryData.elementAt(i));
                }
            }
            return model;

        }

        /**
         * Returns if the given entry is in the history. Case sensitive or case
         * insensitive depending on the second parameter.
         * 
         * @param entry
         *            the entry to be searched for in the history
         * @param caseSensitiv
         *            true if the history is case sensitive otherwise false
         */
        public boolean isEntryInHistory(String entry, boolean caseSensitiv) {
            boolean retVal = false;
            for (int i = mHistoryData.size() - 1; i >= 0; i--) {
                String stringToCompare = mHistoryData.elementAt(i);
                if (caseSensitiv) {
                    if (stringToCompare.equals(entry)) {
                        retVal = true;
                        break;
                    }
                }
                else {
                    if (stringToCompare.toLowerCase().equals(entry.toLowerCase())) {
                        retVal = true;
                        break;
                    }
                }// end if caseSensitiv
            }// end for
            return retVal;
        }

        /**
         * Adds the given entry to the runtime history - temp history. This
         * temporary history will be merged at the end of a work unit with the
         * saved history.
         * 
         * @param historyData
         *            the entry to be added
         * @return true if the entry was successfully added to history otherwise
         *         false
         */
        public boolean addEntry(String UIElementId, String historyData) {
            boolean retVal = true;
            HistoryElement historyElement = null;
            // An empty value is rejected. A null value throws here.
            if (!historyData.equals("")) {
                for (int i = 0; i < mTempHistory.size(); i++) {
                    final HistoryElement curElement = mTempHistory.get(i);
                    // Each UI element keeps only its latest pending value, moved to the front. In
                    // main, element "2" ends with value "2", replacing "1".
                    if (curElement.getUIElementId().equals(UIElementId)) {
                        mTempHistory.remove(i);
                        historyElement = curElement;
                        historyElement.setHistoryData(historyData);
                        break;
                    }
                }
                if (historyElement == null) {
                    historyElement = new HistoryElement(UIElementId, historyData);
                }
                mTempHistory.add(0, historyElement);
            }
            else {
                retVal = false;
            }
            return retVal;
        }

        /**
         * Delete a history entry from the saved history the corresponding
         * temporally runtime entry wil __not__ be deleted.
         * 
         * @param historyData
         *            the entry to be deleted
         */
        public boolean deleteEntry(String historyData) {
            int deleteId = -1;
            for (int i = 0; i < mHistoryData.size(); i++) {
                // Matching is exact and case sensitive, and only the first occurrence is removed.
                if (mHistoryData.elementAt(i).equals(historyData)) {
                    deleteId = i;
                    break;
                }
            }
            if (deleteId >= 0) {
                mHistoryData.remove(deleteId);
            }
            return (deleteId >= 0);
        }

        /**
         * Merges the temporarilly history entries into the saved history. After
         * merging the temporary history will be deleted. Double entries will
         * be ignored.
         * 
         * @return returns true if some new values have been added, otherwise
         *         false
         */
        public boolean update() {
            boolean retVal = false;
            // After the duplicate cleanup, each pending value is moved to the front, starting from
            // the oldest. The newest pending value therefore ends at index 0, and existing equal
            // values are moved rather than duplicated.
            if (mTempHistory.size() > 0) {
                // 1. Clean up double ocurances in mTempHistory
                cleanUpDuplicates();

                // 2. Move all entries to the front of the saved history,
                // starting from the end of the Vector
                for (int i = mTempHistory.size() - 1; i >= 0; i--) {
                    String historyData = mTempHistory.elementAt(i).getHistoryData();
                    if (mHistoryData.contains(historyData)) {
                        mHistoryData.remove(historyData);
                    }
                    mHistoryData.add(0, mTempHistory.elementAt(i).getHistoryData());
                    retVal = true;
                }
            }
            // tempHistory is empty after it was merged
            mTempHistory.clear();
            return retVal;
        }

        /**
         * They may be same values in the temporar history - the oldest values
         * will be deleted.
         */
        private void cleanUpDuplicates() {
            // mTempHistory is newest first, so removing later indices keeps the most recent
            // occurrence of each value.
            for (int i = 0; i < mTempHistory.size(); i++) {
                String currValue = mTempHistory.elementAt(i).getHistoryData();
                for (int j = mTempHistory.size() - 1; j > i; j--) {
                    if (mTempHistory.elementAt(j).getHistoryData().equals(currValue)) {
                        mTempHistory.remove(j);
                    }
                }
            }
        }

        protected void checkMaxEntries(int maxEntries) {
            final int size = mHistoryData.size();
            // Removes entries from the tail, i.e. the oldest ones: size 12 with max 10 removes 2.
            // A negative max (the unset default -1) empties the history.
            if (size > maxEntries) {
                final int diff = size - maxEntries;
                for (int i = diff; i > 0; i--) {
                    mHistoryData.removeElementAt(mHistoryData.size() - 1);
                }
            }
        }

        // only store the string vector
        private void writeObject(ObjectOutputStream s) throws IOException {
            s.writeObject(mHistoryData);
        }

        // only restore the string vector
        private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
            // The transient pending list is not serialized, so it must be recreated here, or
            // addEntry would hit null.
            mHistoryData = (Vector<String>) s.readObject();
            mTempHistory = new Vector<HistoryElement>();
        }

    }// end class History

}
