/*
 * Loads SLIM-format language files into ResourceBundle objects through Java's standard
 * ResourceBundle lookup. LanguageSLIMControl limits getBundle to the "slim" format, builds each
 * resource name from the base name and candidate locale, and opens the stream, without caching
 * when reloading. It passes the stream to the bundle constructor, which takes its key/value map
 * from LanguageSlimReader. Key lookups read that map, and key enumeration also appends the keys of
 * a parent bundle when the parent is a SLIM bundle. dump, main and testLocale print sample entries
 * to standard error to show which locale a lookup resolves to.
 */
package com.sap.platin.base.util;

import com.sap.platin.trace.T;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A ResourceBundle that reads in the supplied locale language properties in the
 * Plat/in SLIM file format. This reads in and fully caches all of the string
 * data in a hashtable for fast lookups.
 *
 */
public class LanguageSLIMResourceBundle extends ResourceBundle
{
    /**
     * The hashtable of key->value mappings of strings.
     */
    private HashMap<String, String> mKeyValues;
    
    /**
     * Custom Control that is registered with the java.util.ResourceBundle-Machinary
     * at Runtime to access String from SLIM File.
     */
    public static class LanguageSLIMControl extends Control {
        /**
         * Language also uses this suffix to recognise SLIM bundle names and to cut ".slim" off
         * them before calling getBundle.
         */
        public static final String SLIM_EXTENSION = "slim";

        /**
         * This method defines/returns the (default) format of the language
         * resources by String constant. To access the enhances language files - 
         * SAP properitey Files we have to define our custom format.
         * 
         * @see java.util.ResourceBundle.Control#getFormats(java.lang.String)
         * @return source format of resource bundles - in this case custom format for SLIM
         */
        @Override
        public List<String> getFormats(String baseName) {
            if (baseName == null) {
                throw new NullPointerException();
            }
            // Because this is the only format offered, getBundle never tries class or properties
            // bundles through this control. A locale without a .slim file simply falls through to
            // the next candidate locale.
            return Arrays.asList(SLIM_EXTENSION);
        }
        
        @Override
        public ResourceBundle newBundle(String baseName, Locale locale, String format,
                ClassLoader loader, boolean reload) throws IOException {
            // Null arguments throw NullPointerException, as the default Control does.
            if (baseName == null || locale == null
                   || format == null || loader == null)
                        throw new NullPointerException();
            ResourceBundle bundle = null;
            // Any other format leaves the bundle null, which tells getBundle that no bundle exists
            // for this candidate.
            if (format.equals(SLIM_EXTENSION)) {
                // For example, base "com.sap.platin.base.util.language.platingui" with
                // Locale("de","DE") gives "...platingui_de_DE". The inherited toResourceName then
                // turns the dots into slashes and appends ".slim".
                String bundleName = toBundleName(baseName, locale);
                String resourceName = toResourceName(bundleName, format);
                if (T.race(Language.TRACE_KEY)) {
                    T.race(Language.TRACE_KEY, "LanguageSLIMControl.newBundle() resourceName = " + resourceName);
                }
                InputStream stream = null;
                // The reload path goes through a URL connection with caching switched off, so a
                // changed file is read fresh instead of from a cached copy.
                if (reload) {
                    URL url = loader.getResource(resourceName);
                    if (url != null) {
                        URLConnection connection = url.openConnection();
                        if (connection != null) {
                            // Disable caches to get fresh data for
                            // reloading.
                            connection.setUseCaches(false);
                            stream = connection.getInputStream();
                        } else {
                            if (T.race(Language.TRACE_KEY)) {
                                T.race(Language.TRACE_KEY, "LanguageSLIMControl.newBundle() connection==null when calling openConnection() for URL: " + url);
                            }
                        }
                    } else {
                        if (T.race(Language.TRACE_KEY)) {
                            T.race(Language.TRACE_KEY, "LanguageSLIMControl.newBundle() URL==null when calling getResource()");
                        }
                    }
                } else {
                    if (T.race(Language.TRACE_KEY)) {
                        T.race(Language.TRACE_KEY, "LanguageSLIMControl.newBundle() calling getResourceAsStream");
                    }
                    stream = loader.getResourceAsStream(resourceName);
                }
                // A missing resource returns null, and getBundle moves on to the next, more
                // general candidate locale.
                if (stream != null) {
                    BufferedInputStream bis = new BufferedInputStream(stream);
                    bundle = new LanguageSLIMResourceBundle(bis, locale);
                    // The bundle keeps only the map taken from the reader, so the stream is closed
                    // right after construction.
                    bis.close();
                } else {
                    if (T.race(Language.TRACE_KEY)) {
                        T.race(Language.TRACE_KEY, "LanguageSLIMControl.newBundle() stream==null");
                    }
                }
            }
            return bundle;
        }
        
        /**
         * returns a bundle name for a given locale, basically implements java.util.ResourceBundle.Control.toBundleName()
         * @param baseName
         * @param locale
         * @return the bundle file name without any file extension - e.g. platingui_de_DE.slim -> platingui_de_DE
         */
        @Override
        public String toBundleName(String baseName, Locale locale) {
            // Locale.ROOT maps to the bare base name, which is the final fallback file.
            if (locale == Locale.ROOT) {
                return baseName;
            }
            
            String language = locale.getLanguage();
            
            if (language.equals("")) {
                return baseName;
            }
            
            String country = locale.getCountry();
            String variant = locale.getVariant();
            if (language.length() == 0 && country.length() == 0 && variant.length() == 0) {
                return baseName;
            }
            StringBuilder sb = new StringBuilder(baseName);
            sb.append('_');
            // A variant is appended only together with a country. For example, Locale("de","","X")
            // takes the last branch and yields "base_de".
            if (country.length() > 0 && variant.length() > 0) {
                sb.append(language).append('_').append(country).append('_').append(variant);
            } else if (country.length() > 0) {
                sb.append(language).append('_').append(country);
            } else {
                sb.append(language);
            }
            
            return sb.toString();
        }

    }   
    
    /**
     * Creates a new ResourceBundle from SLIM file streams.
     * @param inputStream  the InputStream that is a language properties file
     * @param locale       The locale to assign to this ResourceBundle
     */
    public LanguageSLIMResourceBundle(InputStream inputStream, Locale locale) {
        // The reader parses the stream for this locale. Its map becomes the bundle's only storage,
        // so it is fully loaded before any lookup.
        LanguageSlimReader mSlim = new LanguageSlimReader(inputStream, locale);
        mKeyValues = mSlim.getKeyHashMap();
        
        if (T.race(Language.TRACE_KEY2)) {
            dump(this);
        }
    }
    
    @Override
    public Enumeration<String> getKeys() {
        SlimEnumeration sle = new SlimEnumeration(mKeyValues);
        // Parent keys are concatenated, not merged, so a key defined in both bundles is listed
        // once for each bundle.
        if (parent != null && parent instanceof LanguageSLIMResourceBundle) {
            sle.add((SlimEnumeration)((LanguageSLIMResourceBundle)parent).getKeys());
        }
        return sle;
    }
    
    @Override
    protected Object handleGetObject(String key) {
        // An unknown key returns null. ResourceBundle.getObject then asks the parent chain and
        // throws MissingResourceException if no bundle has the key.
        return mKeyValues.get(key);
    }
    
    /**
     * this class let you have an java.util.Enumeration<String> on mKeyValues
     */
    class SlimEnumeration implements Enumeration<String> {
        /**
         * A snapshot of the key set taken at construction. idx advances on each nextElement, and
         * calling it past the end throws IndexOutOfBoundsException from ArrayList.get.
         */
        private ArrayList<String> mAl;
        private int idx = 0;
        
        SlimEnumeration(HashMap<String, String> properties) {
            mAl = new ArrayList<String>(properties.size());
            for(Iterator<String> iterator = properties.keySet().iterator(); iterator.hasNext();) {
                mAl.add(iterator.next());
            }
        }
        
        /**
         * Appending the parent's snapshot extends the same cursor, so the parent's keys come after
         * this bundle's own keys.
         */
        public void add(SlimEnumeration sle) {
            mAl.addAll(sle.mAl);
        }
        
        @Override
        public boolean hasMoreElements() {
            return (idx < mAl.size());
        }
        
        @Override
        public String nextElement() {
            return mAl.get(idx++);
        }
    }

    
    protected static void dump(ResourceBundle bundle) {
        System.err.println("++++++++++++++++++++++++++++");
        System.err.println(" dump SLIM File: " + bundle.getLocale());
        System.err.println("++++++++++++++++++++++++++++");
        // A fixed probe key is printed first to show at a glance whether the loaded file has the
        // expected content.
        if (bundle.containsKey("glf_deleteMenuDir")) {
            System.err.println("glf_deleteMenuDir  : " + bundle.getString("glf_deleteMenuDir"));
        } else {
            System.err.println("glf_deleteMenuDir  : well known key not found in resource");
            
        }
        System.err.println("++++++++++++++++++++++++++++");
        Enumeration<String> enu = bundle.getKeys();
        int i = 0;
        // hasMoreElements is checked before i++ <= 10, which passes for i from 0 to 10. At most
        // eleven keys are printed.
        while (enu.hasMoreElements() && i++ <= 10) {
            String key = enu.nextElement();
            System.err.println(key + "  : " + bundle.getString(key));
        }
        System.err.println("++++++++++++++++++++++++++++");
    }    
        
    public static void main(String[] args) {
        String baseName = "com/sap/platin/base/util/language/platingui";
        String key1 = "Delete";
        String key2 = "glf_deleteMenuDir";
        String key3 = "SAPUR_ST_HDR1";
        // Arguments are the base name followed by up to three keys. Passing any argument also
        // turns on LANG tracing.
        if (args.length > 0) {
            T.raceSetup("LANG", ":");
            baseName = args[0];
            
            if (args.length > 1) {
                key1 = args[1];
            }
            if (args.length > 2) {
                key2 = args[2];
            }
            if (args.length > 3) {
                key3 = args[3];
            }

        }
        // ROOT checks the base file, and the following locales exercise language-only,
        // language-plus-country and missing-resource fallbacks.
        testLocale(Locale.ROOT, baseName, key1, key2, key3);
        testLocale(Locale.KOREAN, baseName, key1, key2, key3);
        testLocale(Locale.ENGLISH, baseName, key1, key2, key3);
        testLocale(Locale.US, baseName, key1, key2, key3);
        testLocale(Locale.GERMAN, baseName, key1, key2, key3);
        testLocale(new Locale("cho"), baseName, key1, key2, key3); // a language without resources
    }
    
    private static void testLocale(Locale locale, String baseName, String key1, String key2, String key3) {
        // e.g. de-DE, en-US, ja-JP, ko-KR, zh-CN, zh-TW, 
        System.err.println("##### ---------- Language.getLanguage(<" + locale.getDisplayName() + ">) #######");
        // Language searches all of its bundles and falls back to the given default text. The
        // direct getBundle call below uses only this control, so the two outputs can be compared.
        Language lang = Language.getLanguage(locale);
        System.err.println("Key1: " + key1 + " : " + lang.getString(key1, "xxxKey1"));
        System.err.println("Key2: " + key2 + " : " + lang.getString(key2, "xxxKey2"));
        System.err.println("Key3: " + key3 + " : " + lang.getString(key3, "xxxKey3"));
        ResourceBundle bundle = null;
        try {
            // getString throws MissingResourceException for an absent key. That exception is
            // caught below together with a missing bundle, so both cases print the same message.
            bundle = ResourceBundle.getBundle(baseName, locale, new LanguageSLIMControl());
            System.err.println("---------- LanguageSLIMResourceBundle.getBundle(baseName, Locale: <" + locale + ">, ...");
            System.err.println("Key1: " + key1 + " : " + bundle.getString(key1));
            System.err.println("Key2: " + key2 + " : " + bundle.getString(key2));
        } catch (Exception e) {
            T.raceError("LanguageSLIMResourceBundle no bundle for locale: <" + locale + ">");
        }
    }    

}
