package com.sap.platin.base.config;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

/**
 * The defaults table holds all default values for various settings
 */
public class Defaults {

    // value that indicates NULL, because HashMap do not accept null values 
    private static final String NULL = "@NULL@";

    // singleton pattern
    private static Defaults mTheInstance = null;
    
    /**
     * Creates a new instance of Defaults
     */
    private Defaults() {
        if (T.race("CONFIG")) {
            T.race("CONFIG", "GuiConfiguration.init(): create Defaults table ...");
        }
    	
        // Loads the declarations from the class path; the system loader is used when this class
        // was loaded by the bootstrap loader, where getClassLoader() returns null.
        ClassLoader cl = getClass().getClassLoader();
        InputStream def = (cl != null) ?
            cl.getResourceAsStream("com/sap/platin/base/config/defaults.info")
            : ClassLoader.getSystemResourceAsStream("com/sap/platin/base/config/defaults.info");
        
        try {
            // parse() reads and closes the stream itself; a missing resource yields a null stream,
            // which is not checked here.
            parse(def);
            def.close();
        } catch (IOException e) {
            T.raceError("Defaults.Defaults(): error closing resource for defaults declarations: " +e, e);
        }
    }

    /**
     * This method returns the instance of the Defaults.
     */
    public static Defaults getDefaults() {
        // Lazy creation without synchronization, so concurrent first calls may each build a table.
        if (mTheInstance == null) {
            mTheInstance = new Defaults();
        }
        return mTheInstance;
    }

    /**
     * Gets the full name of the entry
     * @return String containing the full name as upper/lowercase,
     * the key itself if unknown
     */
    public String getName(String key) {
        String retVal = null;

        // Pattern keys (CustomTheme..., SystemTheme...) carry parameters and are never translated
        // through the name map.
        if (isPattern(key)) {
            retVal = key;
        } else {
            retVal = mNameMap.containsKey(key) ? mNameMap.get(key) : key;
        }

        return retVal;
    }

    /**
     * Gets the datatype of the entry
     * @return String containing the datatype
     * null if unknown
     */
    public String getType(String key) {
        String retVal = null;
        Object o = mTypeMap.get(key);

        if (o != null) {
            retVal = o.toString();
        }

        return retVal;
    }

    /**
     * Gets the default value
     * @return the content of this entry; null if unknown
     * or the value was set for automatically calculation (@AUTO@)
     */
    public Object getDefaultValue(String key) {
        Object retVal = mDefaultsMap.get(key);

        // Keys marked @AUTO@ have no entry after parsing and are computed here on first request.
        if (retVal == null) {
            retVal = calcDefaultValue(key);
        }

        // The NULL marker stands for a stored null, since the map stores it as a string; callers
        // always see null instead.
        return (NULL.equals(retVal)) ? null : retVal;
    }
    
    /**
     * Check if this key yields a pathOverride
     */
    private boolean isPathOverride(String key) {
    	boolean retVal = false;
        // String.valueOf never returns null; a null key becomes "null", so the check below is
        // always true.
        String k = String.valueOf(key);

        if (k != null) {
        	retVal = k.startsWith("PathOverride(");
        }

        return retVal;
    }

    /**
     * Checks if this pattern key, i.e. contains parmeterized items
     */
    private boolean isPattern(Object key) {
        boolean retVal = false;
        String k = String.valueOf(key);

        if (k != null) {
            retVal = k.startsWith("CustomTheme") || k.startsWith("SystemTheme");
        }

        return retVal;
    }

    /**
     * Actuall performs the calculation of the default
     * The default is returned, otherwise null is returned.
     * Auto calulated values are always put into the
     * <code>mDefaultsMap</code>.
     */
    private Object calcDefaultValue(final String key) {
        Object retVal = null;

        if (key != null) {
            if (mDefaultsMap.containsKey(key)) { // Calculation already done.
                retVal = mDefaultsMap.get(key);
            } else if (!isPattern(key) || isPathOverride(key)) {
                if ("fileOutputDir".equals(key)) {
                    File defDir = new File(System.getProperty("user.home"), "scripts");
                    retVal = defDir.getAbsolutePath();
                } else if ("scriptsDir".equals(key)) {
                    File defDir = new File(System.getProperty("user.home"), "scripts");
                    // Quoted with the configuration file's escape rules, while fileOutputDir holds
                    // the same path unquoted.
                    retVal = AbstractPersistentHashMap.quoteEntry(defDir.getAbsolutePath(),'&','\\','"');
                } else if ("propFontSize".equals(key)) {
                    // Font index 0 is the proportional font, 1 the fixed font and 2 the label
                    // font, matching the name lookups below.
                    retVal = new Integer(FontInfo.getDefaultFontSize(0));
                } else if ("labelFontSize".equals(key)) {
                    retVal = new Integer(FontInfo.getDefaultFontSize(2));
                } else if ("fixedFontSize".equals(key)) {
                    retVal = new Integer(FontInfo.getDefaultFontSize(1));
                } else if ("propFont".equals(key)) {
                    retVal = FontInfo.getFontName(0);
                } else if ("labelFont".equals(key)) {
                    retVal = FontInfo.getFontName(2);
                } else if ("fixedFont".equals(key)) {
                    retVal = FontInfo.getFontName(1);
                } else if ("accessibleLocale".equals(key)) {
                    retVal = Locale.getDefault().toString();
                }


    			// Only non-null results are cached, so unknown keys are computed again on each
    			// call.
    			if (retVal != null) {
                    // save calculation result for perfomance reasons
                    mDefaultsMap.put(key, retVal);
                }
    		}
        }

        return retVal;
    }

    // contains the default values
    private HashMap<String, Object> mDefaultsMap = new HashMap<String, Object>(100);

    // all known keys
    private HashMap<String, String> mTypeMap = new HashMap<String, String>(100);

    // Mapping from internal to full names
    private HashMap<String, String> mNameMap = new HashMap<String, String>(100);

    // platform dependent prefix
    private final static String mPrefix 
    	= SystemInfo.getOperatingSystemName() + ".";
    
    /**
     * Loads a list of default values / declarations
     * @param def the list of declarations (typically the resource stream)
     * #keyOfLinuxProperty:internalName:type:defaultValue
     * 
     */
    private void parse(InputStream def) {
        // The record format is key:internalName:type:defaultValue; a key with a dot before its
        // name is platform specific.
        BufferedReader reader = new BufferedReader(new InputStreamReader(def));
        String line = null;
        try {
	        line = "";
	        line = reader.readLine();
	        int lineNumber = 1;
	        while (line != null) {
	            line = line.trim();
	            if ("".equals(line)) {
	                line = reader.readLine();
	                lineNumber++;
	                continue;
	            }
	            if (line.startsWith("#")) {
	                line = reader.readLine();
	                lineNumber++;
	                continue;
	            }
	            // Trailing text after # is a comment and is cut off before splitting.
	            int cpos = line.indexOf('#');
	            if (cpos >= 0) {
	                line = line.substring(0, cpos);
	            }
	            String[] tokens = AbstractPersistentHashMap.splitRecord(line);
	            if (tokens.length == 4) {
	            	// First part is the SelectionMask
	                String name = tokens[0];
	                // Either we want Linux or Windows, the other keys should be ignored
	                boolean platformDependentKey = (name.indexOf(".") > 0); 
					// A dotted key for another platform is skipped; an undotted key applies to
					// every platform.
					boolean skipKey = (! name.startsWith(mPrefix)) 
						&& platformDependentKey;
	                if (! skipKey) {
	                	// Normalize the key
	                	if (platformDependentKey) {
	                		// The prefix is removed, so "Linux.foo" is stored as "foo" when the
	                		// prefix is "Linux.".
	                		name = name.substring(mPrefix.length());
	                	}
	                    mNameMap.put(tokens[1], name);
	                    // A platform specific line always overrides, while a generic line only
	                    // fills a key not yet declared, so the order of lines does not matter.
	                    if (platformDependentKey || (!mDefaultsMap.containsKey(name) && !mTypeMap.containsKey(name))) {
		                    mTypeMap.put(name, tokens[2]);
	                        if (!"@AUTO@".equals(tokens[3])) {
	                            Object o2 = null;
	                            if ("Integer".equals(tokens[2])) {
	                                // A non-numeric Integer value throws NumberFormatException,
	                                // which the IOException handler does not catch.
	                                o2 = Integer.valueOf(tokens[3]);
	                            } else if ("Boolean".equals(tokens[2])) {
	                                o2 = Boolean.valueOf(tokens[3]);
	                            } else if ("String".equals(tokens[2])) {
	                                o2 = tokens[3];
	                            } else if ("Url".equals(tokens[2])) {
	                                o2 = tokens[3];
	                            } else if ("File".equals(tokens[2])) {
	                                o2 = tokens[3];
	                            } else {
	                                T.raceError("Defaults.parse(): Ignore illegal data type in defaults.info on line:" + lineNumber + "\n" + line);
	                                // Unknown types are traced, but the type entry has already
	                                // been stored.
	                                name = null;
	                            }
	                            if (name != null && o2 != null) {
	                                mDefaultsMap.put(name, o2);
	                            }
	                        }
	                    }
	                }
	            }
	            line = reader.readLine();
	            lineNumber++;
	        }
	        reader.close();
        }  catch (IOException e1) {
        	e1.printStackTrace();
        }
    }
}
