package com.sap.platin.base.config;

import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsTable extends AbstractPersistentHashMap {
    private static final String INCLUDE = "INCLUDE";

    /**
     * List of all include file URI's
     */
    protected List<URI> mIncludes = null;
    
    /**
     * Simple constructor to initialize the Settings file handling
     * @param name Name of this SettingsTable
     * @param filename Name of the initial settings file including absolute or relative path
     */
    public SettingsTable(String name, String filename) {
        super(name);
        // The chain of included files starts with this table's own source, so the file cannot
        // include itself.
        init(name, new String[]{filename}, null, true, true);
        mIncludes = new ArrayList<URI>();
        mIncludes.add(getLocalSource());
    }
    
    /**
     * Create a new settings hash table
     *
     * @param name of the hash table
     * @param external sources of the configuration data
     * @param description internal source passed to the hash table
     * @param parent of this table normally set to null
     * @param includes list of already included URI's, may be null
     * @param loadData if true the data will be loaded from the external source
     * @param createFile if true the file will be created if it does not exist
     */
    public SettingsTable(String name, String[] external, String description,
                              AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile) {
        super(name, external, description, parent, loadData, createFile);
        if (includes == null) {
            includes = new ArrayList<URI>();
            includes.add(getLocalSource());
        }
        mIncludes = includes;
        // Included tables become the parent, so their values serve as a fallback for keys this
        // table lacks.
        handleInclude();
    }
    
    /**
     * Create a new settings hash table with the include list
     */
    private SettingsTable(String name, URI[] external, String description,
            AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile) {
        super(name, external, description, parent, loadData, createFile);
        mIncludes = includes;
        if (handleInclude()) {
            // Its only allowed to include one file
            remove(INCLUDE);
        }
    }
    
    /**
     * Read an include file. Nesting of include files is supported, but the same file 
     * must not be loaded twice to prevent the creation of recursive tables. If this is
     * tried it is reported in the tracefile.
     * Change path definitions to fit the nesting level. For this to work the \([0-9]\) part of the name
     * must exist and will be changed to reflect the right nesting level of the current settings table.
     * 
     *  @return true if an include was loaded, false otherwise
     */
    private boolean handleInclude() {
        boolean retVal = false;
        URI include = stringToURI(getStringValue(INCLUDE));
        if (include != null) {
            // The URI list is shared by all tables in the chain, so a cycle such as A includes B
            // includes A is detected and traced rather than followed.
            if (!mIncludes.contains(include)) {
                retVal = true;
                mIncludes.add(include);
                String name = getName();
                int level = mIncludes.size()-1;
                // The nesting level replaces the "(n)" part of the name; for example "Settings(0)"
                // becomes "Settings(1)" for the first include.
                name = name.replaceAll("\\([0-9]+\\)","("+Integer.toString(level)+")");
                if (T.race("CONFIG")) {
                    T.race("CONFIG", "SettingsTable.handleInclude(): include "+name+" from: "+include);
                }
                SettingsTable parent = new SettingsTable(name, new URI[]{include}, null, null, mIncludes, true, false);
                setParent(parent);
            } else {
                T.raceError("SettingsTable.handleInclude(): recursive include "+include.toString()+" from "+getLocalSource().toString());
            }
        }
        return retVal;
    }

    /**
     * Parse a line read from the configuration file.
     * The method is called when traversing the list of entries. Only valid keys will be accepted.
     * The acceptance test only checks whether the key could be valid, but we do not check whether
     * the key is found in our defaults database. This is done here.
     * @param line The line read.
     * @return Entry<String, Object> or null if the line does not contain key/value pair
     */
    public Map.Entry<String, Object> parseLine(String line) {
        Defaults def = Defaults.getDefaults();
        Map.Entry<String, Object> retVal = null;
        if(line != null){
            String[] tokens = splitRecord(line,'=', '\\', '"');
            if (tokens.length >= 2) {
                // substring(1) removes the leading @, which acceptRecord guarantees; internal
                // names are mapped to full names, and unknown keys stay as they are.
                String key = def.getName(tokens[0].trim().substring(1));
                if (key != null) {
                    retVal = new AbstractPersistentHashMap.Entry(key, tokens[1].trim());
                }
            }
        }
        return retVal;
    }

    /**
     * Store a boolean value
     * @param key
     * @param value
     */
    public Object put(String key, boolean value) {
        Object retVal = null;
        Defaults defaults = Defaults.getDefaults();
        Boolean def = (Boolean)defaults.getDefaultValue(key);
        boolean remoteValue = isRemote(key);
        // A value equal to its default is removed rather than stored, so the file keeps only
        // deviations. Remote keys are always stored.
        if ((def != null) && (value ==def.booleanValue()) && !remoteValue) {
            retVal = super.remove(key); // the defaults
        } else {
            retVal = super.put(key, value);
        }
        return retVal;
    }

    /**
     * Store an Object value
     * @param key
     * @param value
     */
    public Object put(String key, Object value) {
        Object retVal = null;
        Defaults defaults = Defaults.getDefaults();
        Object def = defaults.getDefaultValue(key);
        boolean remoteValue = isRemote(key);
        // Compared by string form, so the comparison works whatever the stored type; a null value
        // throws here.
        if ((def != null) && def.toString().equals(value.toString()) && !remoteValue) {
            retVal = super.remove(key); // the defaults
        } else {
            retVal = super.put(key, value);
        }
        return retVal;
    }

    /**
     * Store an integer value
     * @param key
     * @param value
     */
    public Object put(String key, int value) {
        Object retVal = null;
        Defaults defaults = Defaults.getDefaults();
        // The cast fails if the key's default is not an Integer.
        Integer def = (Integer)defaults.getDefaultValue(key);
        boolean remoteValue = isRemote(key);
        if ((def != null) && (value == def.intValue()) && !remoteValue) {
            retVal = super.remove(key); // the defaults
        } else {
            retVal = super.put(key, value);
        }
        return retVal;
    }

    /**
     * Format a line of data
     * @param key The key to insert
     * @param value The value to insert
     * @return formatted line of data in the global format
     */
    public String formatLine(Object key, Object value) {
        char comment = '@';
        char escape = '\\';
        char delimiter = '"';
        String retVal = null;
        String keyTxt = quoteEntry(key.toString());
        String valTxt = delimiter+blockQuoteEntry(value.toString(), escape, delimiter)+delimiter;
        // For example, key foo and value bar give: @foo = "bar".
        retVal = comment + keyTxt + " = " + valTxt;
        return retVal;
    }

    /**
     * Set the local source. This must be a file URI.
     * We try to create a file URI, if we only got a name. If the file exists in the current directory,
     * everything is all right. Normally resource URI's are define with a complete URI.
     * @return the file or resource URI
     */
    protected URI findLocalSource() {
        URI uri = mExternalSources[0];
        String protocol = uri.getScheme();
        // A URI without a scheme is treated as a file path, but only when the file exists;
        // otherwise the URI is kept unchanged.
        if ("".equals(protocol) || (protocol == null)) {
            File inFile = new File(uri.toString());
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
     * return the reader to the specified uri from the cache if a cache is in use
     */
    protected BufferedReader getReader(URI uri) throws IOException {
        BufferedReader retVal = null;
        // When a cache provider is registered it serves every read, including reads of include
        // files.
        ConfigurationCacheProviderI cache = GuiConfiguration.getCacheProvider();
        if(cache == null){
            retVal = super.getReader(uri);
        } else {
            retVal = cache.getCachedReader(uri);
        }
        return retVal;
    }

    /**
     * Check whether we got a line from the table that starts with a @ and can be formatted. If not return false.
     * @param line
     * @return boolean value of validity
     */
    public boolean acceptRecord(String line) {
        // Requires @, a = or : after the first character, and at least one character following a
        // separator.
        boolean retVal = ((line != null) && 
                          line.startsWith("@") && 
                          (line.length()>2) && 
                          (((line.indexOf('=') > 0) || (line.indexOf(':') > 0)) && 
                           ((line.indexOf('=') < line.length()-2) || (line.indexOf(':') < line.length()-2)))
                          );
        return retVal;
    }
    
}
