package com.sap.platin.base.util;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Utilities for Locale/Language related stuff.
 */
public class GuiLocaleInfo
{
    //--------------------------------------------------------------------------------
    // static element
    //--------------------------------------------------------------------------------
    private static Hashtable<String, GuiLocale> mLocaleByKey;
    private static Hashtable<String, GuiLocale> mLocaleByCodePage;

    private static GuiLocale[]           mGuiLocale;

    private static Hashtable<String, String> mJavaEncodingByCodepage = new Hashtable<String, String>();
    private static Hashtable<String, String> mCodepageByJavaEncoding = new Hashtable<String, String>();
    
    private static Hashtable<String, String> mLanguageByOneCharKey;
    private static Hashtable<String, String> mLocaleStringByLanguage;
    private static Hashtable<String, String> mLanguageByLocaleString;

    /**
     * Pairs of Java encoding name and codepage; the length must stay even.
     */
    private static final String[] javaEncodingToCodepage = new String[]
    {
                                "UTF-8"          , "4110",      // Unicode (UTF-8) 4110
                                "UTF-16BE"       , "4102",      // Unicode (UTF-16 - Big Endian) 4102
                                "UTF-16LE"       , "4103",      // Unicode (UTF-16 - Little Endian) 4103
                                "ISO-8859-1"     , "1100",      // Latin 1 (ISO 8859-1) 1100
                                "ISO-8859-2"     , "1401",      // Central Europe (ISO 8859-2) 1401
                                "ISO-8859-4"     , "1900",      // Baltic (ISO 8859-4) 1900
                                "ISO-8859-5"     , "1500",      // Cyrillic (ISO 8859-5) 1500
                                "ISO-8859-6"     , "8700",      // Arabic (ISO 8859-6) 8700
                                "ISO-8859-7"     , "1700",      // Greek (ISO 8859-7) 1700
                                "ISO-8859-8"     , "1800",      // Hebrew (ISO 8859-8) 1800
                                "ISO-8859-9"     , "1610",      // Latin 5 (ISO 8859-9) 1610
                                "ISO-2022-JP"    , "8200",      // Japanese (8bit, JIS X 0201+JIS X 0208) 8200
                                "MacRoman"       , "1127",      // Macintosh Roman 1127
                                "x-MacCentralEurope", "1407",   // Macintosh Central Europe 1407
                                "x-MacRomania"   , "1409",      // Macintosh Romania 1409
                                "x-MacCroatian"  , "1410",      // Macintosh Croatian 1410
                                "x-MacUkraine"   , "1507",      // Macintosh Ukraine 1507
                                "x-MacCyrillic"  , "1508",      // Macintosh Russia (Cyrillic) 1508
                                "x-MacTurkish"   , "1607",      // Macintosh Turkish 1607
                                "x-MacGreek"     , "1707",      // Macintosh Greek 1707
                                "x-MacThai"      , "8607",      // Macintosh Thai 8607
                                "IBM850"         , "1103",      // IBM Code Page 850 1103
                                "IBM852"         , "1403",      // IBM Code Page 852 1403
                                "IBM857"         , "1603",      // IBM Code Page 857 1603
                                "IBM866"         , "1503",      // Cyrillic (IBM 866) 1503
                                "IBM869"         , "1703",      // Greek (IBM 869) 1703
                                "windows-1250"   , "1404",      // Central Europe (Windows-1250) 1404
                                "windows-1251"   , "1504",      // Cyrillic (Windows-1251) 1504
                                "windows-1252"   , "1160",      // Latin 1 (Windows-1252) 1160
                                "windows-1253"   , "1704",      // Greek (Windows-1253) 1704
                                "windows-1254"   , "1614",      // Latin 5 (Windows-1254) 1614
                                "windows-1255"   , "1804",      // Hebrew (Windows-1255) 1804
                                "windows-1256"   , "8704",      // Arabic (Windows-1256) 8704
                                "windows-1257"   , "1904",      // Baltic (Windows-1257) 1904
                                "windows-31j"    , "8000",      // Japanese (Windows-31J) 8000
                                "x-windows-874"  , "8604",      // Thai (Windows-874) 8604
                                "x-mswin-936"    , "8400",      // Chinese_Simplified (Windows-936) 8400
                                "TIS-620"        , "8600",      // Thai (TIS620) 8600
                                "EUC-JP"         , "8100",      // Japanese (EUC-JP) 8100
                                "EUC-KR"         , "8500",      // Korean (EUC-KR) 8500
                                "Big5"           , "8300",      // Chinese_Traditional (Big5) 8300
                                "Big5-HKSCS"     , "8340"       // Chinese Hong Kong 8340
    };

    /**
     * Pairs of codepage and Java encoding; several codepages may share one encoding, and a
     * repeated codepage keeps only its last entry.
     */
    private static String[] codepageToJavaEncoding =
    {
        "1100", "ISO8859_1",     // ISO Latin1 (ISO8859-1)
        "1103", "Cp850",         // MS-DOS Latin-1
        "1127", "MacRoman",      // Apple Macintosh
        "1140", "ISO8859_1",     // Windows Euro
        "1160", "Cp1252",        // Windows Latin1 Latin WinLatin 1
        "1180", "ISO8859_1",     // ISO Euro
        "1401", "ISO8859_2",     // ISO Latin2 (ISO8859-2)
        "1403", "Cp852",         // MS-DOS CP-852
        "1404", "Cp1250",        // Windows CP-1250 (EastEurop)
        "1407", "MacCentralEurope",//Apple Macintosh (EastEurop)
        "1409", "MacRomania",    // Apple Macintosh
        "1410", "MacCroatian",   // Apple Macintosh
        "1500", "ISO8859_5",     // ISO Cyrillic (ISO8859-5)
        "1503", "Cp866",         // MS-DOS Cyrillic CP-866
        "1504", "Cp1251",        // Windows Cyrillic (CP1251)
        "1507", "MacUkraine",    // Apple Macintosh
        "1508", "MacCyrillic",   // Apple Macintosh
        "1603", "Cp857",         // MS-DOS CP-857
        "1614", "Cp1254",        // Windows CP-1254
        "1607", "MacTurkish",    // Apple Macintosh
        "1610", "ISO8859_9",     // ISO Latin5 (ISO8859-9)
        "1700", "ISO8859_7",     // ISO greek (ISO8859-7)
        "1703", "Cp869",         // MS-DOS CP-869
        "1704", "Cp1253",        // Windows CP-1253
        "1707", "MacGreek",      // Apple Macintosh
        "1800", "ISO8859_8",     // ISO Hebrew (ISO8859-8)
        "1804", "Cp1255",        // Windows CP-1255
        "1900", "ISO8859_4",     // ISO8859_4
        "1904", "Cp1257",        // Windows CP-1257
        "4110", "UTF-8",         // Multi BYTE Unicode
        "4102", "UTF-16BE",      // Multi BYTE Unicode
        "4103", "UTF-16LE",      // Multi BYTE Unicode
        "4310", "UTF-8",         // Multi BYTE Unicode oracle
        "8000", "MS932",         // Windows Ja(Shift-JIS) CP 932
        "8100", "EUC_JP",        // EUC Japanese
        "8200", "ISO2022JP",     // combined Ja(ISO2022,JIS,EUC,Shift-JIS)
        "8300", "Big5",          // Windows Chinese trad.
        "8340", "Big5-HKSCS",    // Chinese Hong Kong TraditionalSCS
        "8344", "Big5-HKSCS",    // Chinese Hong Kong TraditionalSCS
        "8400", "MS936",         // Windows Chinese simpl.(GBK) (MS 936)
        "8404", "MS936",         // Windows Chinese simpl.(GBK) (MS 936)
        "8500", "EUC_KR",        // EUC Korean KS C 5601
        "8600", "TIS620",        // Thai (TIS620)
        "8604", "MS874",         // NT (MS 874) Thai Windows
        "8653", "ISO8859_1",     // ISO Latin1 (ISO8859-1)
        "8604", "Cp874",         // Windows Thai (Cp874), overrides the entry above
        "8607", "MacThai",       // Apple Macintosh
        "8700", "ISO8859_6",     // ISO Arabic (ISO8859-6)
        "8704", "Cp1256"         // Windows CP-1256 Arabic
     };

    /**
     * Rows of five: locale name, then codepages for columns 1 to 4, chosen by OS class in init().
     */
    private static String[] localeToSAPCodepage =
    {
           "af", "1160", "1127", "1103", "1100",
           "ar", "8704", "----", "----", "8700",
           "bg", "1504", "1508", "1503", "1500",
           "br", "1160", "1127", "1103", "1100",
           "ca", "1160", "1127", "1103", "1100",
           "cs", "1404", "1407", "1403", "1401",
           "da", "1160", "1127", "1103", "1100",
           "de", "1160", "1127", "1103", "1100",
           "el", "1704", "1707", "1703", "1700",
           "en", "1160", "1127", "1103", "1100",
           "es", "1160", "1127", "1103", "1100",
           "et", "1904", "----", "----", "1900",
           "fi", "1160", "1127", "1103", "1100",
           "fo", "1160", "1127", "1103", "1100",
           "fr", "1160", "1127", "1103", "1100",
           "ga", "1160", "1127", "1103", "1100",
           "hr", "1404", "1410", "1403", "1401",
           "hu", "1404", "1407", "1403", "1401",
           "id", "1160", "1127", "1103", "1100",
           "is", "1160", "1127", "1103", "1100",
           "it", "1160", "1127", "1103", "1100",
           "iw", "1804", "----", "----", "1800",
           "ja", "8000", "8000", "8000", "8000",
           "ko", "8500", "8500", "8500", "8500",
           "lt", "1904", "----", "----", "1900",
           "lv", "1904", "----", "----", "1900",
           "mk", "1404", "1407", "1403", "1401",
           "nl", "1160", "1127", "1103", "1100",
           "no", "1160", "1127", "1103", "1100",
           "pl", "1404", "1407", "1403", "1401",
           "pt", "1160", "1127", "1103", "1100",
           "ro", "1404", "1409", "1403", "1401",
           "ru", "1504", "1508", "1503", "1500",
           "sk", "1404", "1407", "1403", "1401",
           "sl", "1404", "1407", "1403", "1401",
           "sv", "1160", "1127", "1103", "1100",
           "sq", "1404", "1407", "1403", "1401",
           "sr", "1404", "1407", "1403", "1401",
           "th", "8604", "8607", "8653", "8600",
           "tr", "1614", "1607", "1603", "1610",
           "uk", "1504", "1507", "1503", "1500",
           "zh_TW", "8300", "8300", "8300", "8300",
           "zh_HK", "8344", "----", "----", "8340",
           "zh", "8404", "8400", "8400", "8400"
    };

    /**
     * Rows of five: one-char key, two-char language, locale string, codepage, name. Only the first
     * three columns are read.
     */
    private static String[] sapTxtLang = 
    {

           "W", "BG", "bg", "1504", "Bulgarian",
           "C", "CS", "cs", "1404", "Czech",
           "K", "DA", "da", "1100", "Danish",
           "D", "DE", "de", "1100", "German",
           "G", "EL", "el", "1704", "Greek",
           "E", "EN", "en", "1100", "English",
           "S", "ES", "es", "1100", "Spanish",
           "U", "FI", "fi", "1100", "Finnish",
           "F", "FR", "fr", "1100", "French",
           "B", "HE", "he", "1800", "Hebrew",
           "6", "HR", "hr", "1404", "Croatian",
           "H", "HU", "hu", "1404", "Hungarian",
           "I", "IT", "it", "1100", "Italian",
           "J", "JA", "ja", "8000", "Japanese",
           "3", "KO", "ko", "8500", "Korean",
           "7", "MS", "ms", "1100", "Malay",
           "N", "NL", "nl", "1100", "Dutch",
           "O", "NO", "no", "1100", "Norwegian",
           "L", "PL", "pl", "1404", "Polish",
           "P", "PT", "pt", "1100", "Portuguese",
           "4", "RO", "ro", "1404", "Romanian",
           "R", "RU", "ru", "1504", "Russian",
           "Q", "SK", "sk", "1404", "Slovakian",
           "5", "SL", "sl", "1404", "Slovene",
           "V", "SV", "sv", "1100", "Swedish",
           "2", "TH", "th", "8600", "Thai",
           "T", "TR", "tr", "1614", "Turkish",
           "8", "UK", "uk", "1504", "Ukrainian",
           "M", "ZF", "zh_TW", "8300", "Chinese trad.",
           "1", "ZH", "zh", "8400", "Chinese",
           "9", "ET", "et", "1904", "Estonian",
           "X", "LT", "lt", "1904", "Lithuanian",
           "Y", "LV", "lv", "1904", "Latvian",
           // additional Multilang languages
           "A", "AR", "ar", "8704", "Arabic",
           "a", "AF", "af", "1100", "Afrikaans",
           "b", "IS", "is", "1100", "Icelandic",
           "c", "CA", "ca", "1100", "Catalan",
           "d", "SH", "hr_RS", "1404", "Serbo-Croatian",
           "i", "ID", "id", "1100", "Indonesian",
           // Additional stuff
           "Z", "Z1", "", "1100", "Customer",

    };

    static
    {
        init();
    }

    public static void init()
    {
        // Lookup tables are rebuilt on every call, but the two encoding tables are only refilled,
        // so calling init() again leaves their contents unchanged because put() replaces equal
        // keys.
        mLocaleByKey = new Hashtable<String, GuiLocale>();
        mLocaleByCodePage = new Hashtable<String, GuiLocale>();
        mLanguageByOneCharKey = new Hashtable<String, String>();
        mLocaleStringByLanguage = new Hashtable<String, String>();
        mLanguageByLocaleString = new Hashtable<String, String>();

        //
        // Select the codepage column of localeToSAPCodepage for the current OS class.
        // Column 0 holds the locale name, columns 1 to 4 hold codepages.
        //
        int offset = 4;
        // The OS class picks the codepage column: class 2 uses column 1, class 3 column 2, and
        // class 1 or any unknown class column 4. Column 3 is never selected here.
        switch( SystemInfo.getOSClass() )
        {
            case SystemInfo.CLASS_UNIX : offset = 4; break;
            case SystemInfo.CLASS_WINDOWS : offset = 1; break;
            case SystemInfo.CLASS_MACOSX : offset = 2; break;
        }

        //
        // Fill Hashtable for id (Codepage) - conversions.
        //
        String cdp   = "";
        String enc   = "";

        for (int idx=0; idx < codepageToJavaEncoding.length; idx+=2)
        {
            cdp = codepageToJavaEncoding[idx];
            enc = codepageToJavaEncoding[idx+1];

            // Later duplicates overwrite earlier ones, so for "8604" the final mapping is "Cp874",
            // not "MS874"; entry order in the table therefore matters.
            mJavaEncodingByCodepage.put(cdp, enc);
        }

        //
        // Fill Hashtable for id (Codepage) - conversions.
        //
        for (int idx=0; idx < javaEncodingToCodepage.length; idx+=2)
        {
            enc = javaEncodingToCodepage[idx];
            cdp = javaEncodingToCodepage[idx+1];
            mCodepageByJavaEncoding.put(enc, cdp);
        }
        
        //
        // Fill Hashtable for id (locale) - conversions.
        //
        String locName = "";
        String codePage = "";
        GuiLocale locale;
        int numberOfLocales = 0;
        for( int idx=0; idx< localeToSAPCodepage.length; idx+=5)
        {
            locName  = localeToSAPCodepage[idx];
            codePage = localeToSAPCodepage[idx+offset];

            // "----" marks a language with no codepage for this OS class; such a locale is left
            // out of every lookup, so getLocale() returns null for it on that platform.
            if ( "----".equals(codePage) )
              continue;

            // The codepage string is parsed as a decimal int, so every entry in the selected
            // column must be numeric or exactly "----"; anything else throws NumberFormatException
            // from the static initializer.
            locale = new GuiLocale( locName, Integer.parseInt(codePage), mJavaEncodingByCodepage.get(codePage) );
            mLocaleByKey.put( locName.toLowerCase(), locale);
            // Keyed by locale name, not by codepage, so this table holds the same entries as
            // mLocaleByKey.
            mLocaleByCodePage.put( locName.toLowerCase(), locale);
            numberOfLocales++;
        }
        
        Enumeration<String> localeKeys = mLocaleByKey.keys();
        // Sized from the count of added rows; this only matches the number of keys while every
        // locale name is unique after lowercasing, otherwise trailing slots stay null and the sort
        // would fail.
        mGuiLocale   = new GuiLocale[numberOfLocales];
        int index1 = 0;
        
        while ( localeKeys.hasMoreElements() )
        {
            locName = localeKeys.nextElement();
            mGuiLocale[index1] = mLocaleByKey.get(locName);
            index1++;
        }
      
        // Hashtable key order is unspecified, so the array is sorted to give callers a stable
        // order; GuiLocale must be Comparable or this throws ClassCastException.
        Arrays.sort( mGuiLocale );

        //
        // Fill Hashtables for txtlang intdependend (e.g. Locale) transformation
        //             
        for (int idx=0; idx < sapTxtLang.length; idx+=5)
        {
            String oneCharLang = sapTxtLang[idx];
            String twoCharLang = sapTxtLang[idx + 1];
            String localeString = sapTxtLang[idx + 2];
            
            mLanguageByOneCharKey.put(oneCharLang, twoCharLang);
            mLocaleStringByLanguage.put(twoCharLang, localeString);
            // The customer row has an empty locale string, so "" maps back to "Z1"; a later row
            // with the same locale string or language would overwrite an earlier one.
            mLanguageByLocaleString.put(localeString, twoCharLang);
        }
    }

    private GuiLocaleInfo()
    {
    }
    
    //--------------------------------------------------------------------------------
    // methods
    //--------------------------------------------------------------------------------
    public static GuiLocale[] getLocales()
    {
        return mGuiLocale;
    }

    /**
     * Returns the GuiLocale entry for the current locale
     */
    public static GuiLocale getDefaultLocale()
    {
        Locale loc = GuiApplication.currentApplication().getSystemLocale();
        GuiLocale retVal = getLocale(loc);
        if(retVal == null)
        {
            T.raceError("GuiLocaleInfo.getDefaultLocale(): Can't get info for locale: " + loc);
            // Falls back to English so callers get a usable entry; this can still be null if "en"
            // was skipped for the current OS class.
            retVal = getLocale("en");
        }
        return retVal;
    }

    /**
     * Returns the GuiLocale entry for the java.util-Locale.
     * @param locale A java.util.locale
     * @return A Guilocale or null if not found
     */
    public static GuiLocale getLocale(Locale locale)
    {
        // Throws NullPointerException on a null locale; the String overload does the same on a
        // null key.
        return getLocale(locale.toString());
    }
    /**
     * Returns the GuiLocale entry for the String-represented locale codepage (e.g. "en", "de").
     * @param localeKey A String represented Locale Codepage (case is ignored)
     * @return A Guilocale or null if not found
     */
    public static GuiLocale getLocale(String localeKey)
    {
        GuiLocale result;
        // Java Locale.toString() gives forms like "zh_TW"; an exact match is tried first so
        // country-specific rows such as "zh_TW" win over plain "zh".
        result = mLocaleByKey.get( localeKey.toLowerCase());

        if ( result == null)
        {
            result = mLocaleByKey.get( localeKey.toLowerCase());
            if (result == null && !mLocaleByKey.containsKey(localeKey.toLowerCase()) )
            {
                //backoff now country specific
                if (localeKey.indexOf("_") > 0)
                    localeKey = localeKey.substring(0, localeKey.indexOf("_"));
            }
            result = mLocaleByKey.get( localeKey.toLowerCase());
        }
        
        return result;
    }
    
    /**
     * Returns the Java encoding corresponding to the String represented locale codepage.
     * (e.g. "de")
     * @param localeKey A String represented locale codepage (case is ignored)
     * @return A Java encoding or null if not found
     */
    public static String getJavaEncoding(String localeKey)
    {
        GuiLocale locale;
        locale = mLocaleByKey.get( localeKey.toLowerCase());
        // Null when the locale is unknown or its codepage has no entry in codepageToJavaEncoding.
        String result = locale != null ? locale.getEncoding() : null;
        return result;
    }

    /**
     * Returns the Java encoding name corresponding to the SAP Codepage.
     * @param codepage A SAP codepage
     * @return A Java encoding name
     */
    public static String getJavaEncoding(int codepage)
    {
        // Codepages are stored as decimal strings, so 1100 is looked up as "1100".
        String javaEncoding = mJavaEncodingByCodepage.get( Integer.toString(codepage) );
        if (javaEncoding == null)
        {
           T.raceError("GuiLocaleInfo.getJavaEncoding() No Javaencoding found for codepage: <" + codepage + "> !  ");
        }
        return javaEncoding;
    }

    /**
     * Returns the SAP codepage corresponding to the Java encoding name.
     * @param javaEncoding A Java encoding name
     * @return A SAP codepage name
     */
    public static String getCodepage(String javaEncoding)
    {
      // Names must match javaEncodingToCodepage exactly and case-sensitively, e.g. "UTF-8" gives
      // "4110" but "utf-8" gives null.
      return mCodepageByJavaEncoding.get(javaEncoding);
    }

    public static int getSAPCodepage(String localeKey)
    {
        GuiLocale locale;
        locale = mLocaleByKey.get( localeKey.toLowerCase());
        // 0 means the locale is not known for the current OS class.
        int result = locale != null ? locale.getCodepage() : 0;
        return result;
    }

    public static String getLanguageByOneCharKey(String oneCharLang)
    {
        // hashtable does not allow of null keys
        String twoCharLang = null;
        if (oneCharLang != null) {
            twoCharLang = mLanguageByOneCharKey.get(oneCharLang);
        }
        if (twoCharLang == null) {
            twoCharLang = "";
        }

        return twoCharLang;
    }
    
    public static String getLocaleStringByLanguage(String twoCharLang)
    {
        // hashtable does not allow of null keys
        String localeString = null;
        if (twoCharLang != null) {
            localeString = mLocaleStringByLanguage.get(twoCharLang);
        }
        if (localeString == null) {
            localeString = "";
        }
        
        return localeString;
    }
    
    public static String getLanguageByLocaleString(String localeString)
    {
        // A null argument throws NullPointerException, unlike the two lookups above.
        String mLanguage = mLanguageByLocaleString.get( localeString );
        // Only a two-letter language followed by "_" falls back, e.g. "de_AT" becomes "de"; a
        // longer prefix like "hr_RS" must match exactly.
        if (mLanguage == null && localeString.indexOf("_") == 2)
        {
            mLanguage = mLanguageByLocaleString.get( localeString.substring(0, 2) );
        }
        
        if(mLanguage == null)  // if still null than return an empty string
        {
            mLanguage = "";
        }

        return mLanguage;
    }

}
