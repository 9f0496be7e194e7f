package com.sap.jnet;

/**
 * Facts of the build that JNetConstants hands on: the locales for which text resources
 * (JNetTexts_&lt;locale&gt;) are part of the build.
 */
public interface JNetBuildInfo {

    /**
     * Locale suffixes as used in the JNetTexts resource names. A locale belongs here only if its
     * resource file is part of the build.
     */
    public static final String[] RESOURCE_LOCALES = {
        "ar", "ca", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "it", "iw", "ja",
        "ko", "lt", "lv", "nl", "no", "pl", "pt", "ro", "sh", "sk", "sl", "sv", "tr", "vi", "zf",
        "zh", "zh_CN", "zh_HK", "zh_TW"
    };
}
