package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is an abstract class, to give the ability to have different classes, locales, etc
 * They can be simply derived.
 * <p>Per default this class uses locales from Properties files.</p>
 * <p>Independently from the screen reader this is used for output of single accessible attributes
 * and extended help presentation.</p>
 **/
public abstract class AccAbstractSpeechLoader {

	/** Properties loaded per locale */
	Hashtable<Locale,Hashtable<Object,Object>> mLocalProperties = null;
	/** Mapping from internal keys to the keys used in the property files */
	private Hashtable<String,String> mMappingTable = null;

	/**
	 * When false, missing texts are not looked up in the shared MessageBundle properties.
	 */
	private boolean mLoadDefaultProperties;

	/** Current locale identifier */
	private static Locale sCurrLocale = null;

	/** Default property loader to be used if no property found in applications specific property file */
	private static AccDefaultPropertiesSpeechLoader sDefaultPropertiesLoader;

	/**
	 * Returns the current locale or loads a new one if
	 * sCurrLocale==null. If the property cannot be loaded the default
	 * locale is used.
	 * @return the locale used for accessibility texts
	 */
	protected static Locale getLocale() {
		// The locale is cached until configurationChanged clears it; it is not read again from
		// configuration before that.
		if (sCurrLocale == null) {
			String loc = GuiConfiguration.getStringValue("accessibleLocale");
			if (loc == null) {
				Locale locale = Locale.getDefault();
				T.raceError( "Locale Property not set, loading default one (" + locale.getDisplayName() + ")!");
				sCurrLocale = locale;
			} else {
				// The configured value is a name such as "de_DE" or "en", split into language
				// and country.
				sCurrLocale = Language.getLocale(loc);
			}
		}
		return sCurrLocale;
	}


	/**
	 * Maps a given internal key to the external (speech) representing value and
	 * returns it.
	 * @param asl the objekt conaining the mapping table
	 * @param internalKey the Key to be given to the current speech loader subclass
	 *				      for retreaving the external key representing the mapping to console/production speech.
	 * @return the external representation as constant string to identify values from the property file.
	 */
	private static String getExternalKey(AccAbstractSpeechLoader asl, String internalKey) {
		// A null mapping table, as in the default loader, would throw here.
		String externalKey = asl.mMappingTable.get(internalKey);
		if(externalKey == null) {
			// A missing mapping is only traced; callers get null and then look up an empty text.
			T.race(asl.getTraceKey(), "Could not map internal key ('" + internalKey + "') to external representation!");
		}
		return externalKey;
	}

	/**
	 * Resets the locale setting so it is reloaded next time getLocale is called
	 */
	public static void configurationChanged() {
		// Only the locale is reset; properties already loaded for other locales stay cached.
		sCurrLocale = null;
	}

	/**
	 * Constructor. Instantiate and load JavaToSpeech File..
	 */
	protected AccAbstractSpeechLoader() {
		this(true);
	}

	/**
	 * Constructor. Instantiate and load JavaToSpeech File..
	 */
	protected AccAbstractSpeechLoader(boolean loadDefaultProperties) {
	    mLoadDefaultProperties = loadDefaultProperties;
		mLocalProperties = new Hashtable<Locale,Hashtable<Object,Object>>();
		// The default loader has no mapping table of its own; it reads through the mapping table
		// of the loader that asked for the text.
		if (!isDefaultPropertyLoader())  {
			// load JavaToSpeech File into the mapping table
			mMappingTable = new Hashtable<String,String>();
			InputStream is = null;
			try {
				SAXParserFactory pf = SAXParserFactory.newInstance();
				// External entities are turned off so the mapping XML cannot pull in other files
				// or URLs.
				pf.setFeature("http://xml.org/sax/features/external-general-entities", false);   
				pf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser p = pf.newSAXParser();
				ClassLoader l = AccAbstractSpeechLoader.class.getClassLoader();
				if (l == null) {
					is = ClassLoader.getSystemResourceAsStream(getMappingXMLFileName());
				} else {
					is = l.getResourceAsStream(getMappingXMLFileName());
				}
				// A missing resource gives a null stream; parse then throws, is traced, and leaves
				// the table empty.
				p.parse(is, new JavaToSpeechXMLParser());
			} catch (Exception e) {
				T.raceError("Error while reading javatospeech.xml!", e);
			} finally {
			    // The stream is closed even when parsing fails.
			    if (is != null) {
			        try {
			            is.close();
			        } catch (IOException e) {
			            T.raceError("AccAbstractSpeechLoader.AccAbstractSpeechLoader(): error closing javatospeech.xml: " + e, e);
			        }
			    }
			}
		}
	}
	/**
	 * <p>
	 * Method for getting text snippets from a file depending on selected locale.
	 * File names:
	 * locale "de" =>         MessageBundle_de.properties
	 * locale "de_DE" =>      MessageBundle_de_de.properties
	 * locale "default" =>    MessageBundle.properties
	 * </p>
	 * <p>
	 * The usage of this method also ensures (if activated) to trace the used properties.
	 * </p>
	 * @param key
	 *			the corresponding identifier
	 * @return Object the string with for the parameter <code>key</code>
	 */
	public String getText(String key) {
		 // Texts are always resolved for the shared locale, as it is configured now.
		 return getText(key, getLocale());
	}
	/**
	 * returns the requested property value for the given locale.
	 * @param key
	 *			the corresponding identifier
	 * @param locale
	 *          the locale to use
	 * @return Object the string with for the parameter <code>key</code>
	 */
	public String getText(String key, Locale locale) {
		String text = null;
	    if (hasCustomPropertySet()) {
			// Each locale is loaded once; a failed load is not stored, so it is tried again on
			// every call.
			if (!mLocalProperties.containsKey(locale)) {
				 JRE15LocalePropertyUtil.loadLocale(this, mLocalProperties, mMappingTable, locale);
			}
			text = JRE15LocalePropertyUtil.getProperty(this, mLocalProperties, key, locale);
	    }
		    // The fallback also applies when the custom value is "", since getProperty never
		    // returns null.
		    if (mLoadDefaultProperties && (text == null || text.length() == 0)) {
			    if (sDefaultPropertiesLoader == null) {
			    	// The default loader is created lazily and shared by all speech loaders.
			    	sDefaultPropertiesLoader = new AccDefaultPropertiesSpeechLoader();
			    }
			    if (!sDefaultPropertiesLoader.mLocalProperties.containsKey(locale)) {
			    	 // The caller's mapping table is passed along so internal keys resolve to this
			    	 // loader's external keys.
			    	 JRE15LocalePropertyUtil.loadLocale(sDefaultPropertiesLoader, sDefaultPropertiesLoader.mLocalProperties, mMappingTable, locale);
			    }
			    // The lookup uses this loader's mapping with the default loader's property tables.
			    text = JRE15LocalePropertyUtil.getProperty(this, sDefaultPropertiesLoader.mLocalProperties, key, locale);
			}
	    // A missing text is reported only while the "TOOLTIP_1" trace is active.
	    if ((text == null || text.length() == 0) && T.race("TOOLTIP_1")) {
			T.raceError("No element found in property file for locale: " + locale.getDisplayName()
                    		 + " externalKey: " + getExternalKey(this, key) + " internalKey: " +key);
	    }
		return text;
	}

    /**
     * Flag to control the intensions of the subclass. If set the current loader is seen as
     * the default properties loader.
     * If set the object of this class must provide the standard resource files containing all internal keys.
     * @return boolean, default false
     */
    boolean isDefaultPropertyLoader() {
        // Returning true skips reading the mapping XML in the constructor.
        return false;
    }

    /**
     * Provide the path to the properties files which contains the descriptions on the elements
     * referenced by the keys returned from the mapping XML file.
     * @return the path to the properties files or null if the default resources should be used.
     */
    protected String getPropertyResourcePath() {
        // A non-null path makes the loader use its own properties; see hasCustomPropertySet.
        return null;
    }

    /**
     * The base name of the property files to load.<br>
     * The fileNames used to retrieve the information will look like <base name>_<locale>.properties.
     *
     * @return the base name for the property files
     */
    protected String getPropertyBaseName() {
        return null;
    }

    /**
     * Internal. Returns true if this SpeechLoader subclass has its own properties.<br>
     * If getPropertyResourcePath has a value != null, this method returns true.
     *
     * @return true if own properties set, false otherwise
     */
    protected final boolean hasCustomPropertySet() {
        return getPropertyResourcePath()!=null;
    }

	/**
	 * Returns the xml file name enabling to read names for elements in the
	 * xml representation for the mapping from internal names to external names
	 * taken from property-file.
	 * @return the xml file name
	 */
	protected abstract String getMappingXMLFileName();
	/**
	 * Returns the trace key that should be used for output wheres.
	 * @return the trace key
	 */
	protected abstract String getTraceKey();

	/**
	 * Prints the used, unused and missing properties of a loaded property file.
	 * @param bundle the loaded properties
	 * @param mappingTable the mapping table holding the keys in use
	 * @param locale the locale of the property file
	 * @param file the name of the property file
	 */
	private static void tracePropertyUsage(Hashtable<Object,Object> bundle, Hashtable<?,String> mappingTable, Locale locale, String file) {

		// A copy is taken because keys are removed from it; what remains afterwards are the unused
		// keys.
		HashSet<Object> keySet = new HashSet<Object>(bundle.keySet());
		Vector<String> usedList = new Vector<String>();
		Vector<String> missingList = new Vector<String>();

		Enumeration<String> e = mappingTable.elements();
		boolean printOutValues = true;
		while (e.hasMoreElements()) {
			String key = e.nextElement().toString();
			if (keySet.contains(key)) {
				// Several internal keys can map to the same external key, so each name is listed
				// only once.
				if (!usedList.contains(key) && !missingList.contains(key))
					usedList.add(key);
			} else {
				if (!missingList.contains(key) && !usedList.contains(key))
					missingList.add(key);
			}
			keySet.remove(key);
		}
		System.out.println("\n" +
				"\n" +
				"-------------------------------------------------------\n");
		System.out.println("Property-File: " + file);
		for (int j = 0; j < 3; j++) {
			List list;
			if (j == 0) {
				list = new ArrayList<Object>(usedList);
				System.out.println("Used Properties (" + list.size() + " items):");
			} else if (j == 1){
				list = new ArrayList<Object>(keySet);
				System.out.println("\nUnused Properties (" + list.size() + " items):");
			} else {
				list = new ArrayList<Object>(missingList);
				System.out.println("\nMissing Properties (" + list.size() + " items):");
				// Missing keys have no value in the bundle, so only their names are printed.
				printOutValues = false;
			}
			Collections.sort(list);
			Iterator<?> i = list.iterator();
			while (i.hasNext()){
				String key = i.next().toString();
				System.out.print("	" + key + (printOutValues?"=" + bundle.get(key):"") + "\n");
			}
		}
	}

    //######################################################################

    /**
     * Default property resource loader.
     */
    private static class AccDefaultPropertiesSpeechLoader extends AccAbstractSpeechLoader {

        public AccDefaultPropertiesSpeechLoader() {
            // Passing false stops the default loader from falling back to itself.
            super(false);
        }

        @Override
        protected String getMappingXMLFileName() {
            // this loader does not use a mapping.
            return null;
        }

        @Override
        protected String getPropertyBaseName() {
            return AccConstants.BASIC_FILE_PREFIX;
        }

        @Override
        protected String getPropertyResourcePath() {
            return AccConstants.BASIC_FILE_FOLDER;
        }

        @Override
        protected String getTraceKey() {
            return "BASICACCPROPERTIES";
        }

        @Override
        boolean isDefaultPropertyLoader() {
            return true;
        }

    }


	/**
	 * Helper class for locale specific property loading
	 */
	private static class JRE15LocalePropertyUtil {

		/**
		 * Returns a property value read from the loaded property files
		 * @param localProperties
		 *				the property holding the locale attributes
		 * @param internalKey
		 *				the key to be mapped to an external one and returning its value from the property file
		 * @param locale the locale to use for property lookup
		 * @return
		 *				the string value from current locale
		 *				""  Otherwise
		 */
		private static String getProperty(AccAbstractSpeechLoader asl, Hashtable<Locale,Hashtable<Object,Object>> localProperties, String internalKey, Locale locale) {
			String externalKey = getExternalKey(asl, internalKey);
			Hashtable<Object,Object> localHash = localProperties.get(locale);
			if(localHash != null && externalKey != null) {
				Object o = localHash.get(externalKey);
				// An existing value is returned; an absent key or unloaded locale gives "", never
				// null.
				String value = (o!=null) ? new String((String) o) : null;
				if(value != null) {
				 return value;
				}
			}
			return "";
		}

		/**
		 * Loads the properties file of the given locale from the resource path of the speech loader,
		 * trying in this order:
		 * <base name>_<lang>_<country>.properties
		 * <base name>_<lang>.properties
		 * <base name>.properties
		 */
		private static void loadLocale(AccAbstractSpeechLoader asl, Hashtable<Locale,Hashtable<Object,Object>> localProperties, Hashtable<String,String> mappingTable, Locale locale) {
			String folder = asl.getPropertyResourcePath();
			if(folder != null) {
				Hashtable<Object,Object> prop = null;
				try {
					// A missing file is traced and nothing is stored, so the caller falls back.
					prop = readPropertyFile(asl, mappingTable, locale, folder);
				} catch (FileNotFoundException e) {
					T.raceError(e.getMessage());
				}
				if (prop != null) {
					localProperties.put(locale, prop);
				}
			}
		}

		/**
		 * Returns a Hashtable holding the content from a property file
		 *  @throw FileNotFoundException if no corresponding properties found for given locale
		 */
		private static Hashtable<Object,Object> readPropertyFile(AccAbstractSpeechLoader asl, Hashtable<String,String> mappingTable, Locale locale, String folder) throws FileNotFoundException {
 			Properties speechContent = new Properties();
			// load the properties file
			ClassLoader loader = JRE15LocalePropertyUtil.class.getClassLoader();
			String baseName = asl.getPropertyBaseName();
			String fname = null;
			boolean triedLanguage = false;
			boolean triedRoot = false;
			URL url = null;
			// The lookup tries, in order, "_de_de", then "_de", then the file with no suffix; the
			// first found wins.
			do {
				if (fname == null) {
					 fname = folder + getFileName(baseName, locale);
				} else if (!triedLanguage) {
					// For a locale with no country, this second try is the same name as the first.
					fname = folder + getFileName(baseName, new Locale(locale.getLanguage()));
					triedLanguage = true;
				} else {
					fname = folder + getFileName(baseName, null);
					triedRoot = true;
				}
				if (loader == null) {
					url = ClassLoader.getSystemResource(fname);
				} else {
					url = loader.getResource(fname);
				}
			} while (url == null && !triedRoot);
			if (url == null) {
				throw new FileNotFoundException("Could not load property file for locale: " + locale);
			} else {
				try {
					// A read error leaves the properties empty or partial; they are still returned
					// and cached.
					speechContent.load(url.openStream());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// trace the property usage -> see tracePropertyUsage
			if (T.race(asl.getTraceKey()))
				 tracePropertyUsage(speechContent, mappingTable, locale, fname);

			return speechContent;
		}

		/**
		 * Returns the file name assembling the base name, language and country
		 * with the suffix .properties
		 * @param file_pre the base name of the file
		 * @param lang the locale, or null for the file without locale
		 * @return the string with the name (including the base name)
		 */
		private static String getFileName(String file_pre, Locale lang) {
			String file_sep = "_";
			String file_suf = ".properties";

			// A null locale gives the base file, for example "MessageBundle.properties".
			if (lang == null)
				return file_pre + file_suf;

			// Filename is generated as follows:
			// filename = bundle_name + "_" + langCode + "_" + countryCode + ".properties"
			StringBuffer filename = new StringBuffer(file_pre + file_sep);

			// get langCode and append it
			filename.append(new String(lang.getLanguage()).toLowerCase());

			// get countryCode and append it
			if (lang.getCountry().length() != 0)
				filename.append(file_sep).append(new String(lang.getCountry()).toLowerCase());
			// Language and country are lowercased, so de_DE gives
			// "MessageBundle_de_de.properties".
			filename.append(file_suf);
			return filename.toString();
		}

	}

	/**
	 * put all information from a Mapping XML file into a hashtable
	 */
	private class JavaToSpeechXMLParser extends DefaultHandler {

		/**
		 * Adds the mapping given by the id and ref attributes of an element.
		 **/
		@Override
		public void startElement(String uri,
								 String localName,
								 String qName,
								 Attributes attributes)
								 throws SAXException {

			String id = attributes.getValue("id");
			String ref = attributes.getValue("ref");
			String state = attributes.getValue("state");

			if(id != null && ref != null) {
				// The marker is added to the stored external key, so it is part of the name looked
				// up in the properties.
				if(state != null && state.equalsIgnoreCase("TODO")) {
					// append " state:TODO" to property value
					ref +=" state:TODO";
				}
				// The first mapping for an id wins; later duplicates are only traced.
				if(!mMappingTable.containsKey(id)) {
					mMappingTable.put(id, ref);
				} else {
					T.raceError("Duplicate key ('" + id + "') in mapping table!");
				}
			}
		}
	}

}
