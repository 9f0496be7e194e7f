package com.sap.platin.base.config;

import com.sap.platin.base.util.AbstractPersistentHashMap;

import java.util.Map;

/**
 * This a class for description of a systems and related methods
 */
public class SystemDescription {

    private String mKey = "";
    private String mDescription = "";
    private String[] mFiller = null;

    /**
     * Needs at least two tokens, the key and the description; any further tokens are kept
     * untrimmed as filler.
     */
    private SystemDescription(String[] data){
        int index = 0;
        mKey = data[index++].trim();
        mDescription = data[index++].trim();
        if (index<data.length) {
            // Number of tokens after the key and description; for 4 tokens, 2 filler entries.
            int flen = data.length-2;
            mFiller = new String[flen];
            for (int i=0; i<flen;i++) {
                mFiller[i] = data[index++];
            }
        }
    }

    /**
     * Check whether we got a line from the table that does not start with a @. If not return false.
     * @param line
     * @return boolean value of validity
     */
    public static boolean acceptRecord(String line) {
        if (line == null) {return false;}
        return !line.startsWith("@");
    }

    /**
     * Format a line of data
     * @param key The key to insert
     * @param value The value to insert
     * @return formatted line of data in the global format
     */
    public static String formatLine(Object key, Object v) {
        String retVal = null;
        if ((v != null) && (v instanceof SystemDescription)) {
            SystemDescription value = (SystemDescription)v;
            // Entries without a key are not written.
            if ((value.getKey() == null) || (value.getKey().length()==0)) { return null; }
            String keyText = AbstractPersistentHashMap.quoteEntry(value.getKey());
            String description =  AbstractPersistentHashMap.quoteEntry(value.getDescription());
            if ((value.mFiller != null) && (value.mFiller.length > 0)) {
                for (int i=0; i<value.mFiller.length; i++) {
                    // Filler tokens are appended after the description, separated by colons, so
                    // parseLine() reads them back as extra tokens.
                    description += (":"+AbstractPersistentHashMap.quoteEntry(value.mFiller[i]));
                }
            }
            retVal = keyText + ":" + description;
        }
        return retVal;
        
    }
    
    public static String describeLineFormat() {
        return "# Key(0):Description(1)";
    }
    
    public static Map.Entry<String, Object> parseLine(String line) {
        String[] tokens = AbstractPersistentHashMap.splitRecord(line);
        // Lines with fewer than two fields give no entry.
        if (tokens.length < 2) {return null;}
        SystemDescription retVal = new SystemDescription(tokens);
        return new AbstractPersistentHashMap.Entry(retVal.getKey(), retVal);
    }    
    public String getKey() {return mKey;}
    public void setKey(String key){mKey = key;}
    public String getDescription() {return mDescription;}
    public void setDescription(String description) {mDescription = description;}
    
}
