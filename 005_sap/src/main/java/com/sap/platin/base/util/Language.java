package com.sap.platin.base.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Implements language-dependent strings.
 *
 */
public class Language {
    
    // HashMap to whole or single languages (key)
    private static HashMap<String, Language> mLanguages;
    // All resource bundle maps the same language.
    private ResourceBundle[] mResources;
    // These bundles will be load for each language
    private static String[] kBundleNames;
    
    public static final String TRACE_KEY = "LANG";
    public static final String TRACE_KEY2 = "LANG2";
    public static final String TRACE_KEYDEV = "LANGDEV";
    private static final String kLangPath = "com/sap/platin/base/util/language";
    private static final String kLangPathDEV = "com/sap/platin/base/util/languagedev";
    private static Language mSystemLanguage;
    
    /**
     * Maps the current locale coming from java.util.Locale and the language used in
     * SAP GUI frontend to a java.util.Locale.
     */
    private static Locale findSystemLanguage(boolean useConfig) {
        // Determines the current language of the application.
        String defLocStr = (useConfig) ?  GuiConfiguration.getStringValue("language") : null;
        // The configured language wins; an unset or empty value falls back to the JVM default
        // locale.
        Locale defLoc;

        if (defLocStr == null || defLocStr.length() == 0) {
            defLoc = Locale.getDefault();
            defLocStr = defLoc.toString();
        }
        
        String path = kLangPath;
        if(T.race(TRACE_KEYDEV)) {
            path = kLangPathDEV;
            T.race(TRACE_KEYDEV, "**** Using DEVELOPER slim translation file from <" + path + "> ****");
        }
        // Picks the locale of the best existing .slim file, such as de_DE, then de, then ROOT. The
        // dev path is used when LANGDEV tracing is on.
        return findLocale(getLocale(defLocStr), path + "/platingui." + LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION);
    }
    
    public static String getLanguageString( String key, String defaultText ) {
        return getSystemLanguage().getString(key, defaultText);
    }

    public static String getLanguageString( String key, String defaultText, Object... arguments ) {
        return getSystemLanguage().getString(key, defaultText, arguments);
    }

    
    /**
     * Creates a new Language based on the system language.
     * This method is a short-cut for <code>getSystemLanguage(true)</code>
     */
    private static Language getSystemLanguage() {
        return getSystemLanguage(true);
    }
    
    /**
     * Creates a new Language based on the system language
     * or the default language.
     * @param useConfig <code>true</code> for the system language,
     * <code>false</code> for the default language.
     */
    private static Language getSystemLanguage(boolean useConfig) {
        // Determines the current language of the application.
        if (!useConfig) {
            return getLanguage(findSystemLanguage(false));
        }
        if (mSystemLanguage == null) {
            Locale locale = findSystemLanguage(useConfig);
            
            if (T.race(TRACE_KEY)) {
                T.race(TRACE_KEY, "Language.getSystemLanguage() loading locale <" + locale + ">");
            }
            mSystemLanguage = getLanguage(locale);
        }
        return mSystemLanguage;
    }


    
    
    /**
     * Retrieves a language from the HashMap or generates a new instance if necessary.
     * @param langObj either a java.util.Locale or a GUI specific string.
     * @return  returns a language object from current language.
     */
    public static Language getLanguage(Object langObj) {
        // Null and unknown types map to the system language. A Boolean selects whether the
        // configuration is read.
        if (null == langObj) {
            return  getSystemLanguage();
        }
        if (langObj instanceof Locale) {
            return getLanguage((Locale) langObj);
        } else if(langObj instanceof String) {
            return getLanguage((String)langObj);
        } else if(langObj instanceof Boolean) {
            // This is the non-system language
            return getSystemLanguage((Boolean)langObj);
        } else {
            return getSystemLanguage();
        }
    }
    
    /**
     * 
     * @param locale
     * @return  return  a language for given java locale.
     */
    public static Language getLanguage(Locale locale) {
        // One Language instance is kept per locale string. Building a new one loads every bundle,
        // so it is cached.
        String localeString = locale.toString();
        Language language = getLanguages().get(localeString);
        if(language == null) {
            language = new Language(localeString);
            getLanguages().put(localeString, language);
        }
        return language;
    }
    
    /**
     * Returns a language based on a SAP language string.
     * @param sapLanguage one character key or language string.
     * @return  return  a language for given sap language string.
     */
    public static Language getLanguage(String sapLanguage) {
        
        // We need the HashMap for the correct GuiLocaleInfo creation.
        getLanguages();
        
        // Sometimes we only get single character.
        if (sapLanguage.length() == 1) {
            sapLanguage = GuiLocaleInfo.getLanguageByOneCharKey(sapLanguage);
        }

        // Get the corresponding java.util.Locale on base of sapLanguage string.
        String localeString = GuiLocaleInfo.getLocaleStringByLanguage(sapLanguage);
        Language language = getLanguages().get(localeString);
        if(language == null) {
            language = new Language(localeString);
            getLanguages().put(localeString, language);
        }
        return language;
    }

    /**
     * Returns the language map and initialize if a new start.
     * @return all language objects with their localeObject as key.
     */
    private static HashMap<String, Language> getLanguages() {
        if (mLanguages == null) {
            mLanguages = new HashMap<String, Language>();
            // The order matters: getString returns the first bundle holding a key, so
            // platingui.slim takes precedence over the others.
            kBundleNames = new String[] {
                kLangPath + "/platingui.slim",
                "com/sap/platin/base/control/accessibility/properties/MessageBundle",
                "com/sap/platin/base/control/usability/ActionDesc",
                "com/sap/platin/r3/control/accessibility/properties/SAPFrontSpeech",
            };
            
            // This is checked only once, on first init; changing the trace later does not switch
            // paths.
            if(T.race(TRACE_KEYDEV)) {
                kBundleNames[0] = kLangPathDEV + "/platingui.slim";
            }
        }
        return mLanguages;
    }
    
    
    /**
     * Private constructor for language object to get sure only one instance will be create for each language.
     */
    private Language(String localeString) {
        
        // We need the HashMap for the correct GuiLocaleInfo creation.
        getLanguages();
        
        mResources = new ResourceBundle[kBundleNames.length];
        for (int i = 0; i < kBundleNames.length; i++) {
            addResource(i, localeString, kBundleNames[i]);
        }
    }

    
    /**
     * Finds the realLocale for a localeString, takes care of fallbacks too.
     * @return  returns the locale of the best available resource bundle.
     */
    private static Locale findLocale(Locale locale, String bundleName) {
        Locale retVal = Locale.ROOT;
        String localeString = locale.toString();
        // if the bundlename ends with SLIM then we set the flag
        boolean isSlim = bundleName.endsWith(LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION);
        String bundleResName;
        
        if (isSlim) {
            // Strips ".slim". For example, ".../platingui.slim" becomes ".../platingui", and with
            // de_DE the name becomes ".../platingui_de_DE.slim".
            String bundle = bundleName.substring(0, bundleName.length()-LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION.length()-1);
            bundleResName = bundle + ((localeString.length() > 0) ? "_" + localeString : "") + 
                "." + LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION;
        } else {
            bundleResName = bundleName + ((localeString.length() > 0) ? "_" + localeString : "") + 
                ".properties";
        }
        ClassLoader cl = Language.class.getClassLoader();
        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }
        URL url = cl.getResource(bundleResName);
        // ROOT is returned when neither the full locale nor its language-only form has a .slim
        // file.
        if (url != null) {
            retVal = locale;
        } else {
            // resource does not exist so we search for country independent resource
            if (isSlim) {
                // retry with the language only locale
                if (!locale.getCountry().equals("")) {
                    Locale locaLang = new Locale(locale.getLanguage());
                    if (locaLang.getCountry().equals("")) {
                        retVal = findLocale(locaLang, bundleName);
                    }           
                }
            } else {
                // we use standard mechanism for searching in the property files
                retVal = locale;
            }
        }
        
        return retVal;
    }
    
    /**
     * Get the original java.util.Locale from the standard java.util.Locale toString() method.
     * @return the original java.util.Locale from the standard java.util.Locale toString() method.
     */
    public static Locale getLocale(String localeString) {
        String lang = localeString;
        String country = "";
        // For example, "de_DE" gives Locale("de","DE"). A variant after the second "_" is kept.
        String [] parts =  localeString.split("_", 3);
        if (parts.length > 0) {
            lang = parts[0];
            if ( parts.length > 1) {
                country = parts[1];
            }
        }
        Locale locale = new Locale(lang, country, parts.length > 2 ? parts[2] : "");
        return locale;    
    }

    /**
     * Adds a resource to the language.
     */
    private void addResource(int idx, String localeString, String bundleName) {
        
        // The r3 bundles load only when the version is of type 1; otherwise their slot stays null.
        if (!Version.CURRENT.isOfType(1) && bundleName.startsWith("com/sap/platin/r3")) {
            return;
        }
        
        if (T.race(TRACE_KEY)) {
            T.race(TRACE_KEY, "Language.addResource() loading locale <" + localeString + ">" + "  for bundle <" + bundleName + ">");
        }
        
        ResourceBundle resourceBundle= null;
        Locale realLocal = findLocale(getLocale(localeString), bundleName);
        
        try {
            ClassLoader classLoader = Language.class.getClassLoader();
            if (classLoader == null) {
                classLoader = ClassLoader.getSystemClassLoader();
            }

            // Slashes become dots because getBundle expects a dotted base name.
            bundleName = bundleName.replaceAll("/", ".");
            if (bundleName.endsWith(LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION)) {
                String bundle = bundleName.substring(0, bundleName.length()-LanguageSLIMResourceBundle.LanguageSLIMControl.SLIM_EXTENSION.length()-1);
                resourceBundle = LanguageSLIMResourceBundle.getBundle(bundle, realLocal, classLoader, new LanguageSLIMResourceBundle.LanguageSLIMControl());
                if (T.race(TRACE_KEY2)) {
                    LanguageSLIMResourceBundle.dump(resourceBundle);
                }
            } else {
                // Use standard method
                resourceBundle = ResourceBundle.getBundle(bundleName, realLocal, classLoader);
            }
            
            if (resourceBundle == null) {
                T.raceError("Language.<init> no language available for bundle: <" + bundleName + "> for realLocal: <" + realLocal + "> localeString: <" + localeString + ">");
            }
        } catch (MissingResourceException ex) {
            T.raceError("MissingResourceException: when try to load bundle: <" + bundleName + "> for realLocal: <" + realLocal + "> localeString: <" + localeString + ">");
        }
        
        // On a missing bundle the slot stays null, and lookups skip it.
        mResources[idx] = resourceBundle;
    }
    
    /**
     * Provides a list of all keys in all bundles.
     * @return list of keys
     */
    public Set<String> getKeys() {
        // Returns null when no bundle loaded. Calling addAll on the first bundle's keySet modifies
        // that bundle's set in place, for key sets that support it.
        Set<String> set = null;
        for(int i = 0;i < mResources.length; i++) {
            if(mResources[i] != null) {
                Set<String> resSet = mResources[i].keySet();
                if(set == null) {
                    set = resSet;
                } else {
                    // Add other key to the set
                    set.addAll(resSet);
                }
            }
        }
        return set;
    }
    
    /**
     * Returns string depending on set language. If the string cannot
     * be retrieved, <code>defaultText</code> is returned.
     */
    public String getString(String key, String defaultText) {
        String retVal = null;
        try {
            // The first bundle holding the key wins. A null key makes containsKey throw, which
            // ends in defaultText.
            for(int i = 0;i < mResources.length; i++) {
                if((mResources[i] != null) && mResources[i].containsKey(key)) {
                    retVal = mResources[i].getString(key);
                    break;
                }
            }
        } catch (NullPointerException e) {
            T.raceError("Language.getString() key == null defaultText: \"" + defaultText + "\"", e);
        }
        
        if (retVal == null) {
            T.raceError("Language.getString() string is missing: key:<" + key + "> defaultText: \"" + defaultText + "\"");
            if(T.race(TRACE_KEY2)) {
                Thread.dumpStack();
            }
            retVal = defaultText;
        }
        
        return retVal;
    }
    
    /**
     * Returns string depending on set language. Arguments are replaced according to {@link MessageFormat#format(String, Object...)}.
     * If the arguments cannot be applied, <code>defaultText</code> is returned.
     * 
     * @param key the resource key for the message
     * @param defaultText the fallback defaultText
     * @param arguments additional arguments - see {@link MessageFormat#format(String, Object...)}
     * @return the resource string or defaultText
     */
    public String getString(String key, String defaultText, Object... arguments) {
        String result = getString(key, defaultText);
        try {
            // Every quote is doubled, so MessageFormat prints apostrophes literally rather than
            // treating them as quoting. This means quoted literal braces cannot be used in
            // resources.
            if (result.contains("'")) { // See MessageFormat documentation...
                result = result.replaceAll("'", "''");
            }
            result = MessageFormat.format(result, arguments);
        } catch (IllegalArgumentException e) {
            T.raceError("Wrong argument, now using default text!", e);
            // Falls back to the raw defaultText, which is not formatted with the arguments.
            result = defaultText;
        }
        return result;
    }
}
