package com.sap.platin.base.config;

import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A ConnectionTable manages a connection file.
 *
 *
 */
public class ConnectionTable extends AbstractPersistentHashMap{

    private static final String INCLUDE  = "INCLUDE";

    /**
     * The list of URIs included by includes. This shold be known to all super and sub tables, so they don't include
     * the same files over and over again.
     */
    protected List<URI> mIncludes;

    /**
     * The include file name for this table, if any.
     */

    private URI mInclude;
    /**
     * Linedata splitting pattern
     */
    private static final Pattern mSplitPattern = Pattern.compile("(?<!(?<!\\\\)\\\\):");

    /**
     * Linedata unquoting pattern
     */
    private static final Pattern mUnquotePattern = Pattern.compile("\\\\(.)");

    /**
     * The constructor which takes a filename for a string identifying the file and builds it from that.
     * @param name The name to use
     * @param filename the filename, full path or relative to the current working directory
     */
    public ConnectionTable(String name, String filename) {
        super(name);
        init(name, new String[] {filename}, null, true, true);
        mIncludes = new ArrayList<URI>();
        // The table's own source is recorded first, so an include of itself is treated as
        // recursive.
        mIncludes.add(getLocalSource());
    }


    /**
     * The constructor which takes a URI identifying the file and builds it from that.
     * @param name The name to use
     * @param url The URI to the contents of the connection table
     */
    public ConnectionTable(String name, URI url) {
        super(name);
        init(name, new URI[] {url}, null, true, true);
        mIncludes = new ArrayList<URI>();
        mIncludes.add(getLocalSource());
    }

    /**
     * Generic constructor.
     * @param name The name to use
     * @param external the array of external file URIs
     * @param internal the internal file URI
     * @param parent the parent table
     * @param includes the list of URIs already included.
     * @param loadData whether to load the data of the file automatically. If this false a call to {@link #loadData()} must be made in order to load the data.
     * @param createFile whether to create the file if it does not exist already, or not
     */
    public ConnectionTable (String name, String [] external, String internal, AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile) {
        super(name, external, internal, parent, loadData, createFile);
        // A null list starts a new include chain; a passed list is shared with the child so the
        // whole chain sees every included URI.
        if (includes == null) {
            includes = new ArrayList<URI>();
            includes.add(getLocalSource());
        }
        mIncludes = includes;
        handleInclude();
    }

    /**
     * Generic constructor.
     * @param name The name to use
     * @param external the array of external file URIs
     * @param internal the internal file URI
     * @param parent the parent table
     * @param includes the list of URIs already included.
     * @param loadData whether to load the data of the file automatically. If this false a call to {@link #loadData()} must be made in order to load the data.
     * @param createFile whether to create the file if it does not exist already, or not
     */
    public ConnectionTable (String name, URI [] external, String internal, AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile) {
        super(name, external, internal, parent, loadData, createFile);
        if (includes == null) {
            includes = new ArrayList<URI>();
            includes.add(getLocalSource());
        }
        mIncludes = includes;
        handleInclude();
    }

    /**
     * @see com.sap.platin.base.util.AbstractPersistentHashMap#findLocalSource()
     */
    protected URI findLocalSource() {
        // Only the first external source is used as the local source.
        URI uri = mExternalSources[0];
        String protocol = uri.getScheme();
        // Without a scheme, check if the URI names an existing file and if so, use the file's URI.
        if ("".equals(protocol) || protocol == null) {
            File inFile = new File (uri.toString());
            if (inFile.exists()) {
                uri = inFile.toURI();
            }
        }

        mLastMessage = null;
        mLastThrowable = null;
        mLocalSource = uri;
        return uri;
    }

    /**
     * @see com.sap.platin.base.util.AbstractPersistentHashMap#getReader(URI)
     */
    protected BufferedReader getReader(URI uri) throws IOException {
        BufferedReader retVal = null;
        // With a cache provider set, every read goes through it instead of the default reader.
        ConfigurationCacheProviderI cache = GuiConfiguration.getCacheProvider();
        if (cache == null) {
            retVal = super.getReader(uri);
        } else {
            retVal = cache.getCachedReader(uri);
        }
        return retVal;
    }

    /**
     * Get the file to include.
     * @return the file to include
     */
    private URI getInclude () {
        return mInclude;
    }

    /**
     * Handle the inclusion, if it exists, by loading the included table as parent.
     * @return whether a new include was added.
     */
    private boolean handleInclude () {
        boolean retVal = false;
        // An INCLUDE value in the data is preferred; the "@INCLUDE" line is used when that is
        // absent or already included.
        URI include = stringToURI(getStringValue(INCLUDE));
        if (include == null || mIncludes.contains(include)) {
            if (getInclude() != null) {
                include = getInclude();
            }
        }
        if (include != null) {
            if (!mIncludes.contains(include)) {
                retVal = true;
                mIncludes.add(include);
                String name = getName();
                // update name
                int level = (mIncludes.size()-1);
                name = name.replaceAll("\\([0-9]+\\)", "(" + Integer.toString(level) + ")");
                if (com.sap.platin.trace.T.race("CONFIG")) {
                    com.sap.platin.trace.T.race("CONFIG", "ConnectionTable.handleInclude(): include " + name + " from: " + include);
                }
                // The parent is built with the shared list and never creates its file; it handles
                // its own includes in turn.
                ConnectionTable parent = new ConnectionTable (name, new URI[] {include}, null, null, mIncludes, true, false);
                setParent (parent);
            } else {
                // A URI already in the list is only logged, which stops include cycles.
                T.raceError("ConnectionTable.handleInclude(): recursive include " + include.toString() + " from " + getLocalSource().toString());
            }
        }
        return retVal;
    }

    /**
     * @see com.sap.platin.base.util.AbstractPersistentHashMap#parseLine(String)
     */
    public Map.Entry<String, Object> parseLine (String line) {
        Map.Entry<String, Object> retVal = null;
        if (line != null) {
            // "@INCLUDE=uri" lines set the include and return null, so they are not stored as
            // entries.
            if (line.startsWith("@" + INCLUDE)) {
                int splitPoint = line.indexOf('=');
                // Without "=", indexOf gives -1 and the whole line after position 0 is taken as
                // the value.
                String val = line.substring(splitPoint + 1).trim();
                if (val != null && val.length() > 0) {
                    try {
                        mInclude = new URI(val);
                    } catch (URISyntaxException e) {
                        T.raceError("ConnectionTable.parseLine(): Illegal include url: " + val, e);
                    }
                }
            } else {
                String[] tokens = split(line);
                // Lines without an unescaped ":" are not entries.
                if (tokens.length < 2) {
                    return null;
                }
                retVal = new AbstractPersistentHashMap.Entry(tokens[0], tokens[1]);
            }
        }
        return retVal;
    }

    /**
     * Retrieve the connection document.
     * @param key the key
     * @return the connection document
     */
    public BasicConnectionDocument getConnectionDocument (String key) {
        String retVal = null;
        Object o = get(key);
        if (o != null) {
            retVal = o.toString();
        }
        BasicConnectionDocument cDoc = BasicConnectionDocument.createConnectionDocument(retVal, key);
        return cDoc;
    }

    /**
    * @see com.sap.platin.base.util.AbstractPersistentHashMap#putReadData(String, Object)
    */
    protected void putReadData (String key, Object value) {
        super.put (key, value);
    }

    /**
     * Put the data of a connection document to this table.
     * @param doc the document
     */
    public void put (BasicConnectionDocument doc) {
          super.put (doc.getName(), doc.serialize(false));
    }

    /**
     * @see com.sap.platin.base.util.AbstractPersistentHashMap#put(String, Object)
     */
    public Object put(String k, Object v) {
        // Direct puts are rejected; entries go in through put(BasicConnectionDocument) or
        // putReadData when reading.
        throw new IllegalAccessError("Attempt to directly write data from incorrect data type.");
    }

   /**
   * @see com.sap.platin.base.util.AbstractPersistentHashMap#formatLine(Object, Object)
   */
    public String formatLine(Object key, Object value) {
        String retVal = null;
        String keyTxt = AbstractPersistentHashMap.quoteEntry(key.toString());
        String valTxt = AbstractPersistentHashMap.quoteEntry(value.toString());
        retVal = keyTxt + ":" + valTxt;
        return retVal;
    }

    public String[] split(String record) {
        // The limit of 2 splits only at the first unescaped ":", so later colons stay in the
        // value.
        String[] tokens = mSplitPattern.split(record, 2);
        for (int i=0; i < tokens.length; i++) {
            tokens[i] = mUnquotePattern.matcher(tokens[i]).replaceAll("$1");
        }
        return tokens;
    }


   /**
    * @see com.sap.platin.base.util.AbstractPersistentHashMap#acceptRecord(String)
    */
   public boolean acceptRecord(String line) {
       boolean retVal = false;
       if (line != null) {
           // Accepts "@" lines only for INCLUDE, needs more than two characters and a "=" or ":"
           // past position 0 with at least two characters after one of them.
           retVal = (!line.startsWith("@") || line.startsWith("@" + INCLUDE)) && line.length() > 2 && (line.indexOf('=') > 0 || line.indexOf(':') > 0) && (line.indexOf('=') < line.length() - 2 || line.indexOf(':') < line.length() - 2);
       }
       return retVal;
   }


   /**
    * @see com.sap.platin.base.util.AbstractPersistentHashMap#isWritable()
    */
   public boolean isWritable() {
       // Always read-only while the new GLF is active.
       if (GuiLogonManager.get().isNewGLF()) {
           return false;
       } else {
           return super.isWritable();
       }
   }
}
