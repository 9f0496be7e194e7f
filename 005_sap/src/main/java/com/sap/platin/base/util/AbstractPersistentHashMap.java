package com.sap.platin.base.util;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.security.auth.Subject;

/**
 *  Abstract base class for tables that want to persist their data. Only 
 *  those entries that are added to this hash map will be persisted. A parent
 *  map can be set, allowing this map to act as upper layer in a hierarchy
 *  of maps.  
 *
 */
public abstract class AbstractPersistentHashMap implements Map<String, Object> {
    /**
     * The name of the charset to use when reading or writing files.
     */
    private static final String UTF8_CHARSET = "UTF-8";

    public static String getCharset() {
        return UTF8_CHARSET;
    }

    /**
     * A BufferedReader over a file opened in the charset returned by getCharset(). It remembers
     * the file so that it can be named in error traces.
     */
    public class BufferedFileReader extends BufferedReader {
        private File mFile = null;

        /**
         * @param file
         */
        public BufferedFileReader(File file)
                throws FileNotFoundException, IOException {
            super(AbstractPersistentHashMap.createStreamReader(file));
            mFile = file;
        }

        /**
         * @param file
         * @param sz
         */
        public BufferedFileReader(File file, int sz)
                throws FileNotFoundException, IOException {
            super(AbstractPersistentHashMap.createStreamReader(file), sz);
            mFile = file;
        }

        /**
         * @return Returns the mFile.
         */
        public File getFile() {
            return mFile;
        }
    }

    /**
     * A writer that writes to a temporary file and, on close, moves it over the real file. Readers
     * never see a half-written config file this way.
     */
    public class RenamingFileWriter extends BufferedWriter {
        private File mTFile = null;
        private File mCFile = null;

        /**
         * @param tempFile
         * @param file
         */
        public RenamingFileWriter(File tempFile, File file)
                throws IOException {
            super(AbstractPersistentHashMap.createStreamWriter(tempFile));
            mTFile = tempFile;
            mCFile = file;
        }

        public RenamingFileWriter(File tempFile, File file,
                int sz) throws IOException {
            super(AbstractPersistentHashMap.createStreamWriter(tempFile), sz);
            mTFile = tempFile;
            mCFile = file;
        }

        /* (non-Javadoc)
         * @see java.io.BufferedWriter#close()
         */
        public void close() throws IOException {
            // Closes the stream first so that the temporary file is complete, and only then
            // renames it over the target. The fields are set to null afterwards, so a second
            // close, such as the one in writeData's finally block, does nothing.
            if (mCFile != null && mTFile != null) {
                super.close();
                // make temp file permanent
                if (!mTFile.renameTo(mCFile)) {
                    // retry after removing the existing target file
                    mCFile.delete();

                    if (!mTFile.renameTo(mCFile)) {
                        T.raceError(getClass().getName()
                                + ".writeData()" + ": rename operation from "
                                + mTFile + " to " + mCFile + " failed."
                        );
                    }

                }
                mTFile = null;
                mCFile = null;
            }
        }

        /**
         * @return Returns the mTFile.
         */
        public File getTempFile() {
            return mTFile;
        }

        /**
         * @return Returns the mCFile.
         */
        public File getFile() {
            return mCFile;
        }
    }

    /**
     * Parent map that provides the table entries for this map.
     */
    private Map<String, Object> mParent = null;
    /**
     * The read-only source for table data.
     */
    protected URI[] mExternalSources = null;
    /**
     * In case an internal source is needed.
     */
    protected String mInternalSource = null;
    /**
     * The source for table data.
     */
    protected URI mLocalSource = null;
    /**
     * Base-map that stores the local data.
     */
    private HashMap<String, Object> mHashMap = null;
    /**
     * The name of the table.
     */
    private String mName = "<unnamed>";
    /**
     * The version of the persistent data.
     */
    private int mVersion = 0;
    /**
     * <code>true</code> if data changed after last write operation.
     */
    private boolean mTableDirty = false;
    /**
     * The deamon thread used for asynchronous writes.
     */
    private Thread mWriterThread = null;
    /**
     * The last message generated by the class.
     */
    protected String mLastMessage = null;
    /**
     * The last throwable generated by the class.
     */
    protected Throwable mLastThrowable = null;
    /**
     * Remember if all sources could be queried properly.
     */
    private boolean mIsValid = false;
    private static final Subject mConfigurationSubject = GuiPrincipal
            .createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration);

    public static Subject getSubject() {
        return mConfigurationSubject;
    }

    /**
     * Creates a new <CODE>AbstractPersistentHashMap</CODE> with the given
     * name. The caller must use {@link #init(String, URI[], String, AbstractPersistentHashMap, boolean, boolean) }.
     * 
     * @param name
     *            The name for the map.
     */
    public AbstractPersistentHashMap(String name) {
        mName = name;
    }

    /**
     * Creates a new <CODE>AbstractPersistentHashMap</CODE> with the given
     * name. Calls {@link #init} to provide the source for persistent data.
     * 
     * @param name
     *            The name for the map.
     * @param external
     *            The external sources for persistent table entries.
     * @param internal
     *            The internal source for persistent table entries.
     * @param parent
     *            The parent properties from where data is propagated to this
     *            map.
     */
    public AbstractPersistentHashMap(String name, URI[] external, String internal,
            AbstractPersistentHashMap parent, boolean loadData,
            boolean createFile) {
        init(name, external, internal, parent, loadData, createFile);
    }

    public AbstractPersistentHashMap(String name, String[] external, String internal,
            AbstractPersistentHashMap parent, boolean loadData,
            boolean createFile) {
        init(name, external, internal, parent, loadData, createFile);
    }

    /**
     * Sets up this <CODE>AbstractPersistentHashMap</CODE>. The data will be
     * written to the specified source.
     * 
     * @param name
     *            The name for the parent table.
     * @param externalFiles
     *            The external sources for persistent table entries.
     * @param internal
     *            The internal source for persistent table entries.
     * @param parent
     *            A parent to use for data lookup.
     * @param loadData The flag indicating whether the loader should load data from config
     * @param createFile Whether the config file should be created
     */
    public void init(String name, String[] externalFiles,
            String internal, AbstractPersistentHashMap parent,
            boolean loadData, boolean createFile) {
        init(name, stringToURIs(externalFiles), internal, parent, loadData, createFile);
    }

    public void init(String name, URI[] external,
            String internal, AbstractPersistentHashMap parent,
            boolean loadData, boolean createFile) {
        mParent = parent;
        init(name, external, internal, loadData, createFile);
    }

    /**
     * Sets up this <CODE>AbstractPersistentHashMap</CODE>. The data will be
     * written to the specified source.
     * 
     * @param name
     *            The name for the parent table.
     * @param external
     *            The external sources for persistent table entries.
     * @param internal
     *            The internal source for persistent table entries.
     */
    public void init(String name, String[] external,
            String internal, boolean loadData, boolean createFile) {
        init(name, stringToURIs(external), internal, loadData, createFile);
    }

    public void init(String name, URI[] external,
            String internal, boolean loadData, boolean createFile) {
        mName = name;
        mExternalSources = external;
        mInternalSource = internal;
        // Make sure thet the local file exists
        if (createFile) {
            createLocalFile(external);
        }
        // Load data to the hashmap if requested
        if (loadData) {
            // Read data.
            readData();
        }
    }

    /**
     * Returns the name of this table. This is the name given at the time of
     * construction.
     * 
     * @return The name of this table.
     */
    public String getName() {
        return (mName);
    }

    // ---------------------------------------------------------------------------
    public URI stringToURI(String string) {
        URI retVal = null;
        if ((string != null) && (string.length() > 0)) {
            try {
                // Only file, http and https strings are parsed as URIs. Anything else is treated
                // as a file path, so relative paths resolve against the working directory.
                if (string.startsWith("file:") 
                        || string.startsWith("http:")
                        || string.startsWith("https:")) {
                    retVal = new URI(string);
                } else {
                    retVal = (new File(string)).toURI();
                }
            } catch (URISyntaxException e) {
                T.raceError(getClass().getName()
                        + ".stringToURL(): Can't generate URI for: " + string, e);
            }
        }
        return retVal;
    }

    protected URI[] stringToURIs(String[] strings) {
        ArrayList<URI> r = new ArrayList<URI>();
        // Empty, null or unparsable strings are skipped, so the result can be shorter than the
        // input. A null array throws NullPointerException.
        for (int i = 0; i < strings.length; i++) {
            URI u = stringToURI(strings[i]);
            if (u != null) {
                r.add(u);
            }
        }
        URI[] retVal = r.toArray(new URI[r.size()]);
        return retVal;
    }

    /**
     * Sets the parent properties for this map. 
     * 
     * @param parent
     */
    public void setParent(Map<String, Object> parent) {
        mParent = parent;
    }

    protected Map<String, Object> getParent() {
        return mParent;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <CODE>false</CODE> if this map or some parent map was constructed
     * from an external source with errors.
     *
     * @return <CODE>false</CODE> if this map or a parent map is invalid.
     */
    public boolean isValid() {
        // A map is valid only when it and every AbstractPersistentHashMap above it read their
        // sources without error. A parent of any other type is treated as valid.
        boolean parentValid = getParent() instanceof AbstractPersistentHashMap ? ((AbstractPersistentHashMap)getParent()).isValid() : true;
        return mParent == null ? mIsValid : mIsValid && parentValid;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the number of key-value mappings in this map.
     * 
     * @return the number of key-value mappings in this map.
     */
    public int size() {
        // Keys found in both this map and the parent are counted twice, so size() can differ from
        // keySet().size().
        return mHashMap.size() + (mParent == null ? 0 : mParent.size());
    }

    /**
     * Indicates whether table data was modified since last write operation.
     *
     * @param b <CODE>true</CODE> if data has been changed.  
     */
    private void setTableDirty(boolean b) {
        mTableDirty = b;
    }

    // ---------------------------------------------------------------------------
    /**
     * Indicates whether table data was modified since last write operation.
     *
     * @return <CODE>true</CODE> if data has been changed.  
     */
    public boolean isTableDirty() {
        return mTableDirty;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <tt>true</tt> if this map contains no key-value mappings.
     * 
     * @return <tt>true</tt> if this map contains no key-value mappings (either
     *         in this map or on one of its parents).
     */
    public boolean isEmpty() {
        return mHashMap.isEmpty() && (mParent == null || mParent.isEmpty());
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <tt>true</tt> if this map contains a mapping for the specified
     * key.
     * 
     * @param key
     *            key whose presence in this map is to be tested.
     * @return <tt>true</tt> if this map contains a mapping for the specified
     *         key (either in this map or on one of its parents).
     */
    public boolean containsKey(Object key) {
        return mHashMap.containsKey(key)
                || (mParent != null && mParent.containsKey(key));
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <tt>true</tt> if this map locally contains a mapping for the 
     * specified key.
     * 
     * @param key
     *            key whose presence in this map is to be tested.
     * @return <tt>true</tt> if this map contains a mapping for the specified
     *         key on this map.
     */
    public boolean containsLocalKey(Object key) {
        return mHashMap.containsKey(key);
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <tt>true</tt> if the parent map of this map contains a mapping 
     * for the specified key.
     * 
     * @param key
     *            key whose presence in this map is to be tested.
     * @return <tt>true</tt> if the parent map of this map contains a mapping 
     * for the specified key.
     */
    public boolean containsGlobalKey(Object key) {
        return mParent == null ? false : mParent.containsKey(key);
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns <tt>true</tt> if this map maps one or more keys to the specified
     * value.
     * 
     * @param value
     *            value whose presence in this map is to be tested.
     * @return <tt>true</tt> if this map maps one or more keys to the specified
     *         value (either in this map or on one of its parents).
     */
    public boolean containsValue(Object value) {
        return mHashMap.containsValue(value)
                || (mParent != null && mParent.containsValue(value));
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the String <tt>o.toString()</tt> if o != null.<p>
     * <tt>null</tt> otherwise.
     * 
     * @param key
     *            The key whose String value is to be returned.
     * @return The String <tt>specified key</tt> to which this map maps the
     *         specified key, or <tt>null</tt> if the map contains no mapping
     *         for this key (neither in this map nor on one of its parents).
     */
    public String getStringValue(String key) {
        String retVal = null;
        Object o = get(key);
        if (o != null) {
            retVal = o.toString();
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the Boolean object <tt>Boolean.valueOf(o.toString())</tt> if 
     * o != null.<p><tt>null</tt> otherwise.
     * 
     * @param key
     *            The key whose Boolean value is to be returned.
     * @return The Boolean <tt>specified key</tt> to which this map maps the
     *         specified key, or <tt>null</tt> if the map contains no mapping
     *         for this key (neither in this map nor on one of its parents).
     */
    public Boolean getBooleanValue(String key) {
        Boolean retVal = null;
        Object o = get(key);
        if (o != null) {
            retVal = Boolean.valueOf(o.toString());
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the Integer object <tt>Integer.valueOf(o.toString())</tt> if 
     * o != null.<p><tt>null</tt> otherwise.
     * 
     * @param key
     *            The key whose Integer value is to be returned.
     * @return The Integer <tt>specified key</tt> to which this map maps the
     *         specified key, or <tt>null</tt> if the map contains no mapping
     *         for this key (neither in this map nor on one of its parents).
     */
    public Integer getIntValue(String key)
    {
        Integer retVal = null;
        Object o = get(key);
        if (o != null) {
            String s = o.toString();
            retVal = Integer.valueOf(s);
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the value to which this map maps the specified key.
     * Returns the default value given by the second argument if the map
     * contains no mapping.
     * 
     * @param key
     *            The key whose associated value is to be returned. If the value
     *            is not found in the current mapping the parent mapping is 
     *            queried
     * @param def The default value returned if neither the current nor the parent mapping
     *            contains the desired value.
     * @return The value to which this map maps the specified key, or 
     *         <tt>def</tt> if this map contains no mapping for this key (look 
     *         ups are propagated to parent objects if this map has no value).
     */
    public Object get(Object key, Object def) {
        Object retVal = mHashMap.get(key);
        // A local key mapped to null, or not present, falls through to the parent. Local entries
        // override parent entries only when their value is not null.
        if (retVal == null && mParent != null) {
            retVal = mParent.get(key);
        }
        if (retVal == null) {
            retVal = def;
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the value to which this map maps the specified key.
     * Returns null if the map contains no mapping for this key. Calls the 
     * parent property to look up the value if it is not found in this map.
     * 
     * @param key
     *            The key whose associated value is to be returned. If the value
     *            is not found in the current mapping the parent mapping is 
     *            queried
     * @return The value to which this map maps the specified key, or 
     *         <tt>null</tt> if this map contains no mapping for this key
     *         (look ups are propagated to parent objects if this map has no
     *         value).
     */
    public Object get(Object key) {
        Object retVal = mHashMap.get(key);
        if (retVal == null && mParent != null) {
            retVal = mParent.get(key);
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * A convenience method to associate an integer value with a given key. Calls
     * put(String,Object).
     * 
     * @param key The key for the element.
     * @param integer The integer to use for the element.
     * 
     * @return The previous value associated with <tt>key</tt>, or
     * <tt>null</tt> if there was no mapping for <tt>key</tt>.  (A
     * <tt>null</tt> return can also indicate that the map previously
     * associated <tt>null</tt> with <tt>key</tt>.)
     */
    public Object put(String key, int integer) {
        // The boxed Integer is stored as is, unlike the boolean overload, which stores the text
        // "true" or "false".
        return put(key, new Integer(integer));
    }

    // ---------------------------------------------------------------------------
    /**
     * A convenience method to associate a boolean value with a given key. Calls
     * put(String,Object).
     * 
     * @param key The key for the element.
     * @param value The boolean to use for the element.
     * 
     * @return The previous value associated with <tt>key</tt>, or
     * <tt>null</tt> if there was no mapping for <tt>key</tt>.  (A
     * <tt>null</tt> return can also indicate that the map previously
     * associated <tt>null</tt> with <tt>key</tt>.)
     */
    public Object put(String key, boolean value) {
        return put(key, Boolean.toString(value));
    }

    // ---------------------------------------------------------------------------
    /**
     * A convenience method to associate an object value with a given key.
     * 
     * @param key The key for the element.
     * @param value The object to use for the element.
     * 
     * @return The previous value associated with <tt>key</tt>, or
     * <tt>null</tt> if there was no mapping for <tt>key</tt>.  (A
     * <tt>null</tt> return can also indicate that the map previously
     * associated <tt>null</tt> with <tt>key</tt>.)
     */
    public Object put(String key, Object value) {
        Object retVal = null;

        // The table is marked dirty before the check, so even a rejected record causes a later
        // write.
        setTableDirty(true);
        // Override accept record to deny entries from being written to disk.
        if (acceptRecord(formatLine(key, value))) {
            retVal = mHashMap.put(key, value);
        }

        return retVal;
    }

    //---------------------------------------------------------------------------
    /**
     * Removes the mapping for the specified key from this map if present. For PropertyMap,
     * this removes only entries from this properties hierarchy less but not entries from a parent
     * properties object (or above). The next occurrence of entry in the parent properties is not
     * removed.
     * 
     * @param key
     *            The key for which mapping is to be deleted. This removes
     *            mapping only if present in this but not in parent map.
     * 
     * @return The previous value associated with <tt>key</tt>, or
     *         <tt>null</tt> if there was no mapping for <tt>key</tt>
     */
    public Object remove(Object key) {
        Object retVal = null;

        // Removes only local entries. A key that exists in the parent stays visible through get
        // afterwards.
        if (mHashMap.containsKey(key)) {
            retVal = mHashMap.remove(key);
            setTableDirty(true);
        }

        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Initializes this map from the passed map. This method only copies all 
     * entries from the hashmap given as parameter into the hashmap associated
     * with this object.
     * 
     * @param t
     *            The map to get the entries from.
     */
    public void initFromMap(Map<? extends String, ? extends Object> t) {
        // Copies into local data without setting the dirty flag. putAll adds the flag when the map
        // is writable.
        mHashMap.putAll(t);
    }

    // ---------------------------------------------------------------------------
    /**
     * Copies all of the mappings from the specified map to the local data of
     * this map and marks the table dirty if it is writable.
     * 
     * @param t
     *            The map to get the entries from.
     */
    public void putAll(Map<? extends String, ? extends Object> t) {
        initFromMap(t);

        if (isWritable()) {
            setTableDirty(true);
        }
    }

    // ---------------------------------------------------------------------------
     /**
      * Not supported.
      * 
      * @throws UnsupportedOperationException always
      */
     public void clear()
     {
         throw new UnsupportedOperationException();    
     }

     // ---------------------------------------------------------------------------
     /**
      * Returns a set view of the keys contained in this map.
      * 
      * @return A set view of the keys contained in this map containing all keys
      *         from this map and all keys reachable through parent objects,
      *         except for duplicate keys.
      */
     public Set<String> keySet() {
         return mergeMaps().keySet();
     }

     // ---------------------------------------------------------------------------
     /**
      * Returns a collection view of the values contained in this map.
      * 
                         * @return A collection containing the values of the local map
                         *         and the values of the parent map for keys not present locally. 
      */
     public Collection<Object> values() {
         return mergeMaps().values();       
     }

            // ---------------------------------------------------------------------------
            /**
             * Returns an indication whether the parent map provides a value
             * for the given key.
             *
                             * @param key
                             *            The key to query for
             * @return <code>true</code> if the parent map contains the
             *         provided key
             */
            public boolean isRemote(Object key) {
                    return (mParent != null && mParent.containsKey(key));
            }

            // ---------------------------------------------------------------------------
            /**
             * Returns and indication whether the provided local or global hash map
             * provides the value for the given key.
             *
                             * @param key
                             *            The key to query for
             * @return <code>true</code> if the local value exists or no
             *         global value exists for the provided key
             */
            public boolean isLocal(Object key) {
                    // True when the key is missing everywhere or is held locally, that is, when
                    // get would not take it from the parent.
                    return !containsKey(key) || mHashMap.containsKey(key);
            }

            // ---------------------------------------------------------------------------
            /**
             * Returns a set view of the keys contained in local hash map object for this  
             * iterator.
             *
             * @return A set view of the keys contained in this local hash map data.
             */
            public Set<String> localKeys() {
                    return mHashMap.keySet();
            }

            // ---------------------------------------------------------------------------
            public Set<String> globalKeys() {
                    if (mParent == null)
                            return Collections.emptySet();
                    // For a parent of this class only its own local keys are returned, not the
                    // keys inherited from further up.
                    return mParent instanceof AbstractPersistentHashMap ? ((AbstractPersistentHashMap)mParent).localKeys() : mParent.keySet();
            }

            // ---------------------------------------------------------------------------
            /**
             * Returns all values from local hash map data.
             * 
             * @return A collection containing all values associated with keys from this
             *         map level.
             */
            public Collection<Object> localValues() {
                    return mHashMap.values();
            }

            // ---------------------------------------------------------------------------
            /**
             * Returns all values from global hash map data
             * 
             * @return A collection containing all values associated with keys from the 
             *         global map level (the parent of this map).
             */
            public Collection<Object> globalValues() {
                    if (mParent == null)
                            return Collections.emptyList();
                    return mParent instanceof AbstractPersistentHashMap ? ((AbstractPersistentHashMap)mParent).localValues() : mParent.values();
            }

            // ---------------------------------------------------------------------------
            /**
             * Returns a set view of the mappings (entries) contained in this map.
             * 
                             * @return A set view of the mappings of the local map merged with the
                             *         mappings of the parent map for keys not present locally,
                             *         similar to {@link #get(Object) get}
             */
            public Set<Map.Entry<String, Object>> entrySet() {
                    return mergeMaps().entrySet();
            }

            // ---------------------------------------------------------------------------
            /**
             * Converts a given line read from a persistent storage system into an
             * entry for this table.
             *
             * @param line the raw entry as an atring
             * @return The entry found or <code>null</code> if ignored.
             */
            public abstract Map.Entry<String, Object> parseLine(String line);

            // ---------------------------------------------------------------------------
            /**
             * Converts the given key and value into their string representation.
             *
             * @param key The key of the entry.
             * @param value The value of the entry.
             * @return The string representation of the entry.
             */
            public abstract String formatLine(Object key, Object value);

            // ---------------------------------------------------------------------------
            /**
             * Evaluates whether a line read from a table (or new line to add) should
             * really be used or ignored.
             * 
             * @param line
             *            The line to evaluate
             * @return <CODE>true</CODE> if the line is to be used for the
             *         table
             */
            public abstract boolean acceptRecord(String line);

            // ---------------------------------------------------------------------------
            /**
             * Convenience function to determine whether this properties map is
             * writable on the system.
             *
             * @return <CODE>true</CODE> if the map is writable.
             */
            public boolean isWritable    ()
            {
                    Boolean retVal = Boolean.FALSE;

                    // Only local file sources can be written. Any other scheme, or no source at
                    // all, gives false.
                    if (mLocalSource != null) {
                            URI uri       = URI.create(mLocalSource.toString());
                            String protocol = mLocalSource.getScheme();


                            if ("file".equals(protocol)) {
                                    final File f = new File(uri);
                                    retVal = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Boolean>() {
                                            public Boolean run() {
                                                    // A missing file counts as writable when its
                                                    // directory can be written, since writeData creates
                                                    // it there.
                                                    return f.canWrite() || !f.exists() && f.getParentFile().canWrite();
                                            }                        
                                    }, null);
                            }
                    }

                    return retVal;
            }

    // ---------------------------------------------------------------------------
    /**
     * Does the quoting of the specified entry to make it secure to have
     * entries that use a separator in their content. Calls the more complete 
     * quoteEntry method passing the default characters. 
     *  
     * @param entry the entry to quote
     * @return the string that has the quoted version
     * 
     * @see #quoteEntry(String, char, char, char)
     */
    public static String quoteEntry(String entry) {
        return quoteEntry(entry, ':', '\\', '"');
    }

    // ---------------------------------------------------------------------------
    /**
     * Does the quoting of the specified entry to make it secure to have
     * entries that use a separator in their content.
     *  
     * @param entry the entry to quote
     * @return the string that has the quoted version
     */
    public static String quoteEntry(String entry, char delimiter,
            char singleQuote, char blockQuote) {
        // add quotes to the entry to handle the delimiter in the string 
        StringBuffer buffer = new StringBuffer();

        // add single quotes for 
        // 1. any single quote in process, && add one additional single-quote
        // 2. any delimiter in the value, && add a single quote in front of it
        // 3. any block quote in the value, && add a single quote in front of it
        // newlines are dropped, else add the character
        int entryLen = entry.length();
        // Escaping is done per character. With the defaults, the entry a:b"c\ becomes a\:b\"c\\.
        // Carriage returns and newlines are dropped, so quoting and splitting do not round-trip
        // for multi-line values.
        for (int i = 0; i < entryLen; i++) {
            char c = entry.charAt(i);
            if (c == singleQuote) {
                buffer.append(singleQuote).append(singleQuote);
            } else if (c == delimiter) {
                buffer.append(singleQuote).append(delimiter);
            } else if (c == blockQuote) {
                buffer.append(singleQuote).append(blockQuote);
            } else if (c == '\n'
                    || c == '\r') {
                // do not add any line separators because they would be interpreted as an end of line
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    // ---------------------------------------------------------------------------
    /**
     * Does a limited quoting of block quotes only.
     * 
     * @param entry The entry to quote, e.g. therealmyname\of"\a"part should 
     * read therealmyname\of\"\a\"part if written to stream  
     * 
     * @see #quoteEntry(String, char, char, char)
     */
    public static String blockQuoteEntry(String entry) {
        return blockQuoteEntry(entry, '\\', '"');
    }

    // ---------------------------------------------------------------------------
    /**
     * Does a limited quoting of block quotes of any entries.
     */
    public static String blockQuoteEntry(String entry, char singleQuote,
            char blockQuote) {
        // add quotes to the entry to handle blockquote delimiters
        StringBuffer buffer = new StringBuffer();
        // Only the block quote is escaped here. Delimiters and existing escape characters pass
        // through unchanged.
        for (int i = 0; i < entry.length(); i++) {
            char c = entry.charAt(i);
            if (c == blockQuote) {
                buffer.append(singleQuote).append(blockQuote);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    // ---------------------------------------------------------------------------
    /**
     * Parses a given record and extracts the available values.
     * 
     * @param record
     *            The record to parse
     * @return The extracted values in an array
     */
    public static String[] splitRecord(String record) {
        return splitRecord(record, ':', '\\', '"');
    }

    // ---------------------------------------------------------------------------
    /**
     * Parses a given record and extracts the values. The splitting of the
     * string is controlled by the given <code>delimiter</code> and
     * <code>quoting</code> characters.
     * 
     * @param record
     *            The record to parse
     * @param delimiter
     *            The delimiter to use to split the record into segments.
     * @param quote
     *            The single quote character to use for escaping values in
     *            quotes in the <code>record</code>.
     * @param blockQuote
     *            The block quote character to enclose delimiters in quotes.
     * @return The extracted values in an array
     */
    public static String[] splitRecord(String record, char delimiter,
            char quote, char blockQuote) {
        return splitRecord(record, delimiter, quote, blockQuote, -1);
    }

    // ---------------------------------------------------------------------------
    /**
     * Parses a given record and extracts the values. The splitting of the
     * string is controlled by the given <code>delimiter</code> and
     * <code>quoting</code> characters.
     * 
     * @param record
     *            The record to parse
     * @param delimiter
     *            The delimiter to use to split the record into segments.
     * @param quote
     *            The single quote character to use for escaping values in
     *            quotes in the <code>record</code>.
     * @param blockQuote
     *            The block quote character to enclose delimiters in quotes.
     * @param count
     *            The maximum number of values, or a value &lt;= 0 for no limit.
     * @return The extracted values in an array
     */
    public static String[] splitRecord(String record, char delimiter,
            char quote, char blockQuote, int count) {
        String[] retVal = new String[0];
        Vector<String> tokens = new Vector<String>();

        // A null or empty record yields an empty array, not an array holding one empty token.
        if ((record == null) || (record.length() == 0)) {
            return retVal;
        }

        int recordLen = record.length();
        StringBuffer word = new StringBuffer();
        // Scans one character at a time. A block quote opens a span that runs to the next
        // unescaped block quote, and delimiters inside it are kept as text. With the defaults, the
        // record a:"b:c":d splits into "a", "b:c" and "d".
        for (int i = 0; i < recordLen; i++) {
            char c = record.charAt(i);
            if (c == blockQuote) {
                i++;
                while (i < recordLen && record.charAt(i) != blockQuote) {
                    c = record.charAt(i);
                    if (c == quote && i + 1 < recordLen
                            && record.charAt(i + 1) == blockQuote) {
                        i++;
                        c = record.charAt(i);
                    }
                    word.append(c);
                    i++;
                }
            } else if (c == quote) {
                // The quote character takes the next character literally. A quote as the last
                // character of the record makes charAt read past the end and throw
                // StringIndexOutOfBoundsException.
                i++;
                c = record.charAt(i);
                word.append(c);
            } else if (c == delimiter && (count <= 0 || tokens.size() < count - 1)) {
                tokens.add(word.toString());
                word.delete(0, word.length());
            } else {
                word.append(c);
            }
        }

        // add last word
        tokens.add(word.toString());
        return tokens.toArray(retVal);
    }

    // ---------------------------------------------------------------------------
    /**
     * Writes a header for a new configuration file. Needs to be called with
     * <CODE>doAsPrivileged</CODE>.
     * 
     * @param writer the writer to write the header to
     * @param file the file the header is written for
     * @throws IOException if the stream cannot be written
     */
    protected void writeFileHeader(BufferedWriter writer, File file)
            throws IOException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd.MM.yyyy HH:mm:ss zzz",
                Locale.getDefault());

        String generationTime = simpleDateFormat.format(new Date());
        writer.write(SECTION);
        writer.newLine();
        writer.write("#");
        writer.newLine();
        writer.write("# file    : " + file.toString());
        writer.newLine();
        writer.write("# created : " + generationTime);
        writer.newLine();
        writer.write("# encoding: " + getCharset());
        writer.newLine();
        writer.write("#");
        writer.newLine();

        // The version line is written only for a version above zero, so version 0 leaves files
        // without one.
        if (getVersion() > 0) {
            writer.write(VERSION + Integer.toString(getVersion()));
            writer.newLine();
            writer.write("#");
            writer.newLine();
        }

        writer.write(SECTION);
        writer.newLine();
    }

    private static final int SECT_START = 0;
    private static final int SECT_BODY = 2;

    // ---------------------------------------------------------------------------
    /**
     * Creates the file if it does not exist. Needs to be called with
     * <CODE>doAsPrivileged</CODE>. It assumes to be a local file to be created.      
     * @param file the file to create
     * @return <CODE>true</CODE> if the file could not be created.
     */
    private boolean createLocalFile(File file) {
        boolean failed = false;

        // For the files in the home folder we need to make sure the folder exists
        File dir = file.getParentFile();
        // Missing parent folders are created first. A failure here shows up below as a directory
        // that cannot be written.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        // If we are in the config path open the file for writing
        if (dir != null && dir.canWrite()) {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(createStreamWriter(file));
            } catch (IOException e) {
                T.raceError(getClass().getName()
                        + ".writeData()" + ": can't create writer for " + file,
                        e);
                failed = true;
            }

            // If no writer could be created give up here.
            if (writer == null) {
                // Returns true only when the writer could not be created. That case has already
                // been traced.
                return failed;
            }

            // Write header info
            try {
                writeFileHeader(writer, file);
                writer.close();
            } catch (IOException e) {
                // Error writing data       
                T.raceError(getClass().getName()
                        + ".createLocalFile(): error while writing file: "
                        + file, e);
                failed = true;
            }
        } else {
            failed = true;
        }

        return failed;
    }

    // ---------------------------------------------------------------------------
    /**
     * Creates the local files of the passed hierarchy if none of the sources
     * could be found.
     * 
     * @param urls Arrays of files or urls repsenting the entry hierarchy. 
     */
    private void createLocalFile(URI[] urls) {
        // Nothing to do if one of the sources is available
        URI resource = GuiUtilities.getResourceURL(urls, null);
        if (resource != null) {
            return;
        }

        // If not write (create) the ones that are probably local files
        for (int i = 0; i < urls.length; i++) {
            if (urls[i] != null) {
                String protocol = urls[i].getScheme();

                // Only file URIs can be created. For each one, the file and its missing parent
                // directories are created with a header.
                if ("file".equals(protocol)) {
                    // Create the local file with a header
                    final File file = new File(urls[i]);
                    Subject s = getSubject();
                    Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
                        public Object run() {
                            createLocalFile(file);

                            return null;
                        }
                    }, null);
                }
            }
        }
    }

    // ---------------------------------------------------------------------------
    // These functions are used by subclasses to pass results of the local data
    // retrieval to the object itself.

    /**
     * The last message from the loading operation. 
     *
     * @return <CODE>null</CODE> if no message occured else a string with a 
     * local error message.
     */
    public String getLastMessage() {
        return mLastMessage;
    }

    // ---------------------------------------------------------------------------
    /**
     * The last throwable from the loading operation. 
     *
     * @return <CODE>null</CODE> if no throwable occured else the throwable
     * of the local loading operation.
     */
    public Throwable getLastThrowable() {
        return mLastThrowable;
    }

    // ---------------------------------------------------------------------------
    /**
     * The last message from the loading operation of the parent map. 
     *
     * @return <CODE>null</CODE> if no message occured else a string with the 
     * parent's error message.
     */
    public String getLastParentMessage() {
        String retVal = null;

        if (mParent != null && mParent instanceof AbstractPersistentHashMap) {
            retVal = ((AbstractPersistentHashMap)mParent).getLastMessage();
        }

        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * The last throwable from the loading operation of the parent map. 
     *
     * @return <CODE>null</CODE> if no throwable occured else the throwable 
     * of the parent's loading operation.
     */
    public Throwable getLastParentThrowable() {
        Throwable retVal = null;

        if (mParent != null && mParent instanceof AbstractPersistentHashMap) {
            retVal = ((AbstractPersistentHashMap)mParent).getLastThrowable();
        }

        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * The method readData() clears this properties object and repopulates
     * it with data. The parent properties stay as they are, i.e this method 
     * only processes the configuration source found for this map.
     */
    public void readData() {
        // Invalidate the data immediately
        mIsValid = false;

        // Find the source to read from and open a reader for it.

        String line = null;
        BufferedReader reader = null;
        String del = "";

        // Local data is replaced by an empty map before the source is looked up. Entries put
        // earlier are lost even when reading then fails.
        mHashMap = new HashMap<String, Object>();

        URI uri = findLocalSource();
        if (uri == null) {
            return;
        }

        try {
            reader = getReader(uri);
        } catch (IOException e) {
            mLastThrowable = e;
            mLastMessage = "Could not read data along the following sources:\n";

            // Builds the error message from all configured sources. mExternalSources must not be
            // null here.
            for (int i = 0; i < mExternalSources.length; i++) {
                del = "";
                if (mExternalSources[i] != null) {
                    mLastMessage = del + mLastMessage + "   " + mExternalSources[i].toString();
                    del = "\n";
                }
                if (mInternalSource != null) {
                    mLastMessage = del + mLastMessage + "   "
                            + mInternalSource.toString();
                }
            }
        }
        // No reader means no source could be opened. mIsValid stays false and the map stays empty.
        if (reader == null) {
            return;
        }

        try {
            line = "";
            int cpos;
            line = reader.readLine();
            while (line != null) {
                // Determine whether to use the entry
                line = line.trim();
                if ("".equals(line)) {
                    // skip empty lines
                    line = reader.readLine();
                    continue;
                } else if (line.startsWith("# version : ")) {
                    String s = line
                            .substring("# version : ".length());
                    Integer v = null;
                    try {
                        v = Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        T.raceError(
                                "AbstractPersistentHashMap.readData(): incorrect number format: "
                                        + s, e);
                    }
                    setVersion(v != null ? v.intValue() : 0);
                }
                if (line.startsWith("#")) {
                    // skip comment lines
                    line = reader.readLine();
                    continue;
                } else {
                    // Text after a # is treated as a trailing comment and removed, even inside
                    // quoted values.
                    cpos = line.indexOf('#');
                    if (cpos >= 0) {
                        line = line.substring(0, cpos);
                    }
                }

                boolean accept = acceptRecord(line);
                // Only parse the line if it is okay to use it.
                if (accept == true) {
                    Map.Entry<String, Object> entry = parseLine(line);
                    if (entry != null) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            // Read entries go through put, so acceptRecord is applied again and
                            // the table is marked dirty. That is why setTableDirty(false) follows
                            // the loop.
                            putReadData(entry.getKey(), entry.getValue());
                        }
                    }
                }
                line = reader.readLine();
            }

            mIsValid = true;
            // Freshly read data counts as clean, so lazyWrite does not write it straight back.
            setTableDirty(false);
        } catch (IOException e1) {
            T.raceError(getClass().getName()
                    + ".readData(): exception while reading data from for url: "
                    + uri, e1);
        }
        finally {
            try {
                // The finally block runs only after reader has been checked for null, so reader is
                // never null here.
                reader.close();
            } catch (IOException e) {
                T.raceError(getClass().getName()
                        + ".readData(): Error closing data stream: "
                        + e, e);
            }
        }
    }

    /**
     * Store the values read via readData in the local map. Provided a central 
     * location to override if we want to change the storage type of values 
     * read from the configuration.
     * 
     * @param key the key of the object in the map.
     * @param value the value related to the key.
     */
    protected void putReadData(String key, Object value) {
        this.put(key, value);
    }

    protected URI findLocalSource() {
        // The first available source is used. Finding one clears the last message and throwable
        // and makes it the local source that writes go to.
        URI uri = GuiUtilities.getResourceURL(mExternalSources, mInternalSource);
        String del = "";
        if (uri == null) {
            mLastMessage = "Could not read data along the following sources:\n";

            for (int i = 0; i < mExternalSources.length; i++) {
                del = "";
                if (mExternalSources[i] != null) {
                    mLastMessage = del + mLastMessage + "   " + mExternalSources[i].toString();
                    del = "\n";
                }
                if (mInternalSource != null) {
                    mLastMessage = del + mLastMessage + "   "
                            + mInternalSource.toString();
                }
            }

            return null;
        } else {
            mLastMessage = null;
            mLastThrowable = null;
        }

        mLocalSource = uri;

        return uri;

    }

    protected BufferedReader getReader(URI uri) throws IOException {
        // Like BufferedFileReader, this reader decodes with getCharset().
        BufferedReader retVal = new BufferedReader(new InputStreamReader(getInputStream(uri), getCharset()));

        return retVal;
    }

    public static InputStream getInputStream(URI uri) throws IOException {
        URL url = uri.toURL();
        URLConnection con = url.openConnection();
        HttpURLConnection httpCon = null;
        if (con instanceof HttpURLConnection) {
            httpCon = (HttpURLConnection) con;
            // Ask the server for compressed content
            httpCon.setRequestProperty("accept-encoding", "gzip, deflate");
            httpCon.setUseCaches(false);
            // This is a static setting, so it changes redirect handling for every
            // HttpURLConnection in the JVM.
            HttpURLConnection.setFollowRedirects(true);
        }
        InputStream is = con.getInputStream();
        if (httpCon != null) {
            int response;
            try {
                response = httpCon.getResponseCode();
            } catch (IOException e) {
                T
                        .raceError(
                                "AbstractPersistentHashMap.getInputStream(): Error reading http response: "
                                        + e, e);
                is.close();
                throw e;
            }
            // Any status of 200 or above counts as usable. getInputStream has already thrown for
            // HTTP error codes, so this mainly guards the gzip check.
            if ((response >= HttpURLConnection.HTTP_OK)) {
                String contentEncoding = httpCon
                        .getHeaderField("content-encoding");
                if (contentEncoding != null
                        && contentEncoding.toLowerCase().equals("gzip")) {
                    if (T.race("CONFIG")) {
                        T.race("CONFIG",
                                "AbstractPersistentHashMap.getInputStream(URI): get GZIPInputStream");
                    }
                    InputStream ois = is;
                    is = null;
                    try {
                        is = new GZIPInputStream(ois);
                        ois = null;
                    } catch (IOException e) {
                        T
                                .raceError(
                                        "AbstractPersistentHashMap.getInputStream(): Error creating gzip input stream: "
                                                + e, e);
                        ois.close();
                        throw e;
                    }
                }

            }
        }
        return is;
    }

    /**
     * The version of the configuration that this map represents. The version
     * is used to identify data structures in the configuration file and its 
     * version.
     * 
     * @param i The version of the configuration file to set. A version of zero 
     * (default) will disable version handling.
     */
    public void setVersion(int i) {
        mVersion = i;
    }

    /**
     * The version of the configuration that this map represents. The version
     * is used to identify data structures in the configuration file and its 
     * version.
     * 
     * @return The version of the configuration file. A version of zero (default)
     * indicates that no version is present
     */
    public int getVersion() {
        return mVersion;
    }

    private static final String SECTION = "############################################################";
    private static final String VERSION = "# version : ";

    // ---------------------------------------------------------------------------
    /**
     * Writes all values from this hash map into the given <code>configFile</code>.
     * The file is created if it does not exist. This method does not load any data
     * from parent objects.
     * 
     * @param configFile The (local) file to write the data in.
     * @return <code>true</code> if the operation failed.
     */
    public boolean writeData(final File configFile) {
        Boolean retVal = Boolean.FALSE;

        // The whole file operation runs under the configuration subject with no inherited access
        // control context.
        retVal = Subject.doAsPrivileged(getSubject(),
                new PrivilegedAction<Boolean>() {
                    public Boolean run() {
                        boolean failed = false;

                        // Work on a copy so the table can be modified while writing.
                        HashMap<String, Object> workingMap = new HashMap<String, Object>(mHashMap);

                        // A missing file first gets a header, so the merge below always has a file
                        // to read.
                        if (!configFile.exists()) {
                            failed |= createLocalFile(configFile);
                        }

                        if (T.race("CONFIG")) {
                            // Write config
                            T.race("CONFIG",
                                    "AbstractPersistentHashMap.writeData()"
                                            + ": write data to " + configFile);
                        }

                        BufferedFileReader reader = null;
                        RenamingFileWriter writer = null;
                        try {
                            // The reader is opened first, so no temporary file is renamed over
                            // the config file when the existing file cannot be read.
                            reader = createReader(configFile);
                            /*
                             * Create a temporary file in the same directory where
                             * the original file resides.
                             */
                            if (reader != null) {
                                writer = createWriter(configFile);
                            }
                            if (writer != null) {
                                mergeEntries(workingMap, writer, reader);

                                failed |= addEntries(workingMap, writer);
                            } else {
                                failed = true;
                            }
                        } finally {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e) {
                                    T.raceError("AbstractPersistentHashMap.writeData(): error closing writer stream: " + 
                                            e, e);
                                }
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    T.raceError("AbstractPersistentHashMap.writeData(): error closing reader stream: " + 
                                            e, e);
                                }
                            }
                        }

                        // Table data is clean again
                        setTableDirty(false);
                        return failed;
                    }} , null);
        return retVal.booleanValue();
    }

    private boolean addEntries(HashMap<String, Object> workingMap,
            RenamingFileWriter writer) {
        boolean failed = false;
        // write the entries not yet present in the file
        Set<Map.Entry<String, Object>> entries = workingMap.entrySet();
        Iterator<Map.Entry<String, Object>> iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            writeEntry(writer, entry);
        }
        // close writer
        try {
            writer.close();
        } catch (IOException e) {
            failed = true;
            T.raceError(getClass().getName()
                    + ".writeData()" + ": can't close writer", e);
        }
        return failed;
    }

    private void mergeEntries(HashMap<String, Object> workingMap,
            RenamingFileWriter writer, BufferedFileReader reader) {
        String inputLine = null;
        boolean versionWritten = false;
        int section = SECT_START;
        try {
            inputLine = "";
            inputLine = reader.readLine();
            // Copies the existing file line by line into the temporary file. Comments, blank lines
            // and rejected records are kept as they are. Each accepted record whose key is still
            // in workingMap is rewritten with the new value and removed from workingMap, so
            // addEntries later appends only the keys the file did not already hold.
            while (inputLine != null) {
                inputLine = inputLine.trim();
                // we assume sections with params start with ###' and params with '#'

                if (SECTION.equals(inputLine)) {
                    // entered new section
                    section++;

                    // we assume that version goes at the bottom of the most general section (body)
                    if (!versionWritten && getVersion() > 0
                            && section == SECT_BODY) {
                        writer.write(VERSION
                                + Integer.toString(getVersion()));
                        writer.newLine();
                        writer.write("#");
                        writer.newLine();
                    }
                }

                // An existing version line is replaced by the current version, and the old line is
                // skipped by reading ahead. The separator branch above does not set
                // versionWritten, so a file with a version line after the second separator can end
                // up with two version lines.
                if (!versionWritten && getVersion() > 0 &&
                        inputLine.startsWith(VERSION)) {
                    writer.write(VERSION + Integer.toString(getVersion()));
                    writer.newLine();
                    versionWritten = true;
                    // replace the old version line by reading ahead
                    inputLine = reader.readLine();
                } else
                // copy header data and empty lines of stream to config file
                if ("".equals(inputLine) || inputLine.startsWith("#")
                        || !acceptRecord(inputLine)) {
                    writer.write(inputLine);
                    writer.newLine();
                    inputLine = reader.readLine();
                } else {
                    // For data extract informations about key
                    // that can be handled below.
                    int cpos = inputLine.indexOf('#');
                    if (cpos >= 0) {
                        inputLine = inputLine.substring(0, cpos);
                    }

                    Map.Entry<String, Object> entry = parseLine(inputLine);
                    // if proposed entry exists in config store new value to this line
                    if (entry != null && workingMap.containsKey(entry.getKey())) {
                        Object key = entry.getKey();
                        Object value = workingMap.get(key);
                        writeEntry(writer, key, value);
                        workingMap.remove(key);
                    }
                    inputLine = reader.readLine();
                }
            }
        } catch (IOException e1) {
            T.raceError(getClass().getName()
                    + ".readData()" + ": exception while reading data from file: "
                    + reader.getFile(), e1);
        }
        // close reader and file
        try {
            // The reader is closed here and again in the finally block of writeData. The second
            // close has no effect on an already closed BufferedReader.
            reader.close();
        } catch (IOException e3) {
            T.raceError(getClass().getName()
                    + ".readData()"
                    + ": exception while closing reader for file: "
                    + reader.getFile(), e3);
        }
    }

    private BufferedFileReader createReader(File configFile) {
        BufferedFileReader reader = null;
        try {
            reader = new BufferedFileReader(configFile);
        } catch (IOException e) {
            if (T.race("CONFIG")) {
                T.raceError(getClass().getName()
                        + ".writeData()" + ": can't get reader for file: "
                        + configFile, e);
            }
        }
        return reader;
    }

    private RenamingFileWriter createWriter(File configFile) {
        RenamingFileWriter writer = null;
        File tempFile = null;
        File directory = configFile.getParentFile();
        try {
            // The temporary file is created in the target's own directory so that the rename in
            // RenamingFileWriter.close stays within one file system.
            tempFile = File.createTempFile("sapguiConfig", ".$$$", directory);
        } catch (IOException e) {
            T.raceError(getClass().getName()
                    + ".createWriter(): can't open temporary file " + tempFile,
                    e);
        }
        if (tempFile != null) {
            try {
                writer = new RenamingFileWriter(tempFile, configFile);
            } catch (IOException e) {
                T.raceError(getClass().getName()
                        + ".createWriter(): can't create writer for temporary file " + 
                        tempFile + " exception : " + e, e);
            }
        }
        return writer;
    }

    // ---------------------------------------------------------------------------
    /**
     * Writes the data even if the table has not been changed.
     * 
     * @see #lazyWrite() 
     * 
     * @return <CODE>true</CODE> if the write operation failed.
     */
    public boolean forceWrite() {
        // Activate table as dirty
        setTableDirty(true);
        return writeData();
    }

    // ---------------------------------------------------------------------------
    /**
     * Allows derived classes to perform write operations on the persistent data.
     * The implementation writes the current data to the <CODE>mLocalSource</CODE> 
     * in a background thread if data has been changed since the last read or
     * write operation.
     * 
     * @see #writeData()
     * 
     * @return <CODE>true</CODE> if the table is dirty but not writable.
     */
    public synchronized boolean lazyWrite() {
        boolean failed = false;

        // Schedules at most one background write at a time. Calls made while mWriterThread is set
        // only return, and the pending write picks up their changes. The result reports only a
        // dirty table that cannot be written, not the outcome of the write itself.
        if (isTableDirty() && mLocalSource != null) {
            if (isWritable()) {
                if (mWriterThread == null) {
                    // Do the actual write outside of this running thread
                    mWriterThread = new Thread() {
                        public void run() {
                            try {
                                // Give the caller the change to update the table.
                                // Before actually changing data the caller needs to
                                // make sure the table is not accessed in another thread.
                                Thread.sleep(10000);
                                // We need to take care of mTableDirty
                                mWriterThread = null;
                                writeData();
                            } catch (InterruptedException e) {
                                // We repond to the interrupt by quitting lazy waiting
                                mWriterThread = null;
                                writeData();
                            }
                        }
                    };
                    // As a daemon thread it does not keep the JVM alive, so a write still waiting
                    // in its sleep is lost when the JVM exits.
                    mWriterThread.setDaemon(true);
                    mWriterThread.start();
                }
            } else {
                failed = true;
            }
        }

        return failed;
    }

    // ---------------------------------------------------------------------------
    public boolean writeData() {
        boolean failed = false;

        // Writes only when the table is dirty and a local source was found by findLocalSource.
        // Otherwise it returns false without writing.
        if (isTableDirty() && mLocalSource != null) {
            URI uri       = URI.create(mLocalSource.toString());
            // new File(URI) accepts only file URIs, so the file is created only after isWritable
            // has confirmed a file source.
            if (isWritable()) {
                File configFile   = new File(uri);
                failed |= writeData(configFile);
            } else {
                // A non-writable target is reported to the user through Notify as well as through
                // the return value.
                failed = true;
                Notify.error("Write Error", 
                        null, 
                        "Write access to " + uri + " denied.\n" + 
                        " Can't write table data for " + getName(), 
                        null, 
                        null);
            }
        } 

        return failed;
    }

    // ---------------------------------------------------------------------------
    private void writeEntry(RenamingFileWriter writer, Map.Entry<String, Object> entry) {
        writeEntry(writer, entry.getKey(), entry.getValue());
    }

    // ---------------------------------------------------------------------------
    private void writeEntry(RenamingFileWriter writer, Object key, Object value) {
        // Write entries
        String outputLine = formatLine(key, value);
        if (outputLine != null) {
            try {
                writer.write(outputLine);
                writer.newLine();
            } catch (IOException e) {
                T.raceError(getClass().getName()
                        + ".writeData()"
                        + ": can't write data to file " + writer.getTempFile(), e);
            }
        }
    }

    // ---------------------------------------------------------------------------
    /**
     *Merges the local table data with the data form the parent tables.
     *
     */
    private HashMap<String, Object> mergeMaps() {
        HashMap<String, Object> map = null;

        // If we have a parent - combine it with our own local values
        if (mParent != null) {
            // Builds a new map in which local values win over parent values. Without a parent the
            // live local map itself is returned, so keySet, values and entrySet then write through
            // to local data without marking the table dirty.
            map = new HashMap<String, Object>(mHashMap);

            Set<String> keys = mParent.keySet();
            Iterator<String> iter = keys.iterator();
            while (iter.hasNext()) {
                String element = iter.next();
                if (!mHashMap.containsKey(element)) {
                    map.put(element, mParent.get(element));
                }
            }
        } else {
            // No parent no mapMerge
            map = mHashMap;
        }

        return map;
    }

    public URI getLocalSource() {
        return mLocalSource;
    }

    public String toString() {
        return GuiObjectInfo.getClassName(this)
                + " "+getName()
                + ", local repository: "+mLocalSource
                + ", remote repository: "+mParent;
    }

    // ---------------------------------------------------------------------------
    public String dumpData() {
        String line;
        Object value;
        StringBuffer retVal = new StringBuffer(8096);

        Set<String> localKeys = mHashMap.keySet();
        Set<String> remoteKeys = mParent != null ? mParent.keySet() : null;
        Set<String> mergedKeys = keySet();
        // The remote and merged sections are printed only when there is a parent. The local
        // section is always printed.
        if (remoteKeys != null) {
            // Produce remote section
            if (mParent instanceof AbstractPersistentHashMap) {
                retVal.append("Remote data: ").append(((AbstractPersistentHashMap)mParent).getLocalSource()).append("\n");
            }
            for (Iterator<String> current = remoteKeys.iterator(); current
                    .hasNext();) {
                Object key = current.next();
                value = mParent.get(key);
                line = formatLine(key, value);
                retVal.append("   ").append(line == null ? "<null>" : line).append("\n");
            }
        }
        if (localKeys != null) {
            // Produce local section
            retVal.append("Local data: ").append(mLocalSource).append(", writable: ");
            retVal.append(isWritable() ? "true" : "false").append("\n");
            for (Iterator<String> current = localKeys.iterator(); current
                    .hasNext();) {
                Object key = current.next();
                value = mHashMap.get(key);
                line = formatLine(key, value);
                retVal.append("   ").append(line == null ? "<null>" : line).append("\n");
            }
        }
        if (remoteKeys != null) {
            // Produce merged section
            retVal.append("Merged data:\n");
            for (Iterator<String> current = mergedKeys.iterator(); current
                    .hasNext();) {
                Object key = current.next();
                value = get(key);
                line = formatLine(key, value);
                retVal.append("   ").append(line == null ? "<null>" : line).append("\n");
            }
        }
        return retVal.toString();
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the local sources of this map and of its chain of parent maps.
     *
     * @return the list of local sources, starting with this map.
     */
    public List<URI> getHierarchy() {
        List<URI> retVal = new ArrayList<URI>();
        retVal.add(getLocalSource());
        // Walks up as long as each parent is an AbstractPersistentHashMap. The first parent of
        // another type ends the list without being added. Sources can be null when none was found.
        for (Map<String, Object> parent = getParent(); parent != null;) {
            if (parent instanceof AbstractPersistentHashMap) {
                AbstractPersistentHashMap p = (AbstractPersistentHashMap)parent;
                retVal.add(p.getLocalSource());
                parent = p.getParent();
            } else {
                break;
            }
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * The configuration path identifying the (file) system od the loaded 
     * configuration.
     *
     * @return The path that specifies all local configuration files.
     */
    public String getConfigurationPath()
    {
        String retVal = "";
        for (Iterator<URI> iter = getHierarchy().iterator();
                iter.hasNext();) {
            URI source = iter.next();
            if (source == null) {
                continue;
            }
            String element = source.toString();
            // Sources are joined with a colon, which also appears inside URIs such as file:/...
            // and so does not separate them unambiguously.
            if (retVal.length() != 0) {
                retVal += ":";
            }
            retVal += element;
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    public static class Entry implements java.util.Map.Entry<String, Object> {
        String key;
        Object value;

        public Entry(String _key, Object _value) {
            key = _key;
            value = _value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public Object setValue(Object _value) {
            Object oldValue = value;
            this.value = _value;
            return oldValue;
        }

        /**
         * Hash and equality both use key and value, so entries match only when both match. The
         * class must be exactly the same, so subclasses never compare as equal.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((key == null) ? 0 : key.hashCode());
            result = prime * result + ((value == null) ? 0 : value.hashCode());
            return result;
        }

        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final Entry other = (Entry)obj;
            if (key == null) {
                if (other.key != null)
                    return false;
            } else if (!key.equals(other.key))
                return false;
            if (value == null) {
                if (other.value != null)
                    return false;
            } else if (!value.equals(other.value))
                return false;
            return true;
        }

        public String toString() {
            return key + "=" + value;
        }
    }


    public static InputStreamReader createStreamReader(File file)
            throws IOException, FileNotFoundException {
        InputStreamReader retVal = null;
        FileInputStream inFile = null;
        try {
            inFile = new FileInputStream(file);
            retVal = new InputStreamReader(inFile, getCharset());
        } catch (Exception e) {
            // retVal can only be non-null here if the InputStreamReader constructor succeeded,
            // which leaves the failure in FileInputStream as the case that matters. The caught
            // exception is thrown again unchanged.
            if (retVal != null) {
                try {
                    retVal.close();
                } catch (IOException e1) {
                    T.raceError("AbstractPersistentHashMap.createStreamWriter(): error closing input stream reader: " + e, e);
                }
            }
            if (inFile != null) {
                try {
                    inFile.close();
                } catch (IOException e1) {
                    T.raceError("AbstractPersistentHashMap.createStreamReader(): error closing inFile: " + e, e);
                }
            }
            throw e;
        }

        return retVal;
    }

    public static OutputStreamWriter createStreamWriter(File file)
            throws IOException, FileNotFoundException {
        OutputStreamWriter retVal = null;
        FileOutputStream outFile = null;
        try {
            // The file is truncated when it is opened. An unsupported charset name makes the
            // constructor throw, and the open stream is then closed.
            outFile = new FileOutputStream(file);
            retVal = new OutputStreamWriter(outFile, getCharset());
        } catch (Exception e) {
            if (retVal != null) {
                try {
                    retVal.close();
                } catch (IOException e1) {
                    T.raceError("AbstractPersistentHashMap.createStreamWriter(): error closing output stream writer: " + e, e);
                }
            }
            if (outFile != null) {
                try {
                    outFile.close();
                } catch (IOException e1) {
                    T.raceError("AbstractPersistentHashMap.createStreamWriter(): error closing outFile: " + e, e);
                }
            }
            throw e;
        }
        return retVal;
    }

    // ---------------------------------------------------------------------------
    /**
     * Copies the given file, read with the platform default charset, to a
     * utf-8 temporary file in the same directory.
     * @param oldFile    the input file  
     * @return the utf-8 file, or <code>null</code> if it could not be created
     */
    public static File convertLocalToUTF_8(File oldFile) {
        File utf8File = null;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            // The old file is read with the platform default charset, and each line is written
            // again as UTF-8.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(oldFile)));

            File directory = oldFile.getParentFile();
            utf8File = File.createTempFile("sapguiConfig", "$$$", directory);
            // The converted copy is deleted when the JVM exits, so callers must use or copy it
            // before then. When conversion fails partway, the partly written file is still
            // returned.
            utf8File.deleteOnExit();
            writer = new BufferedWriter(createStreamWriter(utf8File));

            String line = reader.readLine();
            while (line != null) {
                writer.write(line);
                writer.newLine();
                line = reader.readLine();
            }

        } catch (FileNotFoundException e) {
            T.raceError("AbstractPersistentHashMap.convertLocalToUTF_8(): file \"" + oldFile + "\" not found. ", e);
        } catch (IOException e) {
            T.raceError("AbstractPersistentHashMap.convertLocalToUTF_8():v IO Exception converting \"" + oldFile + "\" to \"" + utf8File + "\"", e);
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                T.raceError("AbstractPersistentHashMap.convertLocalToUTF_8(): error closing reader: " + e, e);
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                T.raceError("AbstractPersistentHashMap.convertLocalToUTF_8(): error closing writer: " + e, e);
            }
        }
        return utf8File;
    }
}
