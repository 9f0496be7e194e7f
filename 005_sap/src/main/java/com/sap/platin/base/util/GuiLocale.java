package com.sap.platin.base.util;

import java.util.Locale;

/**
	Class GuiLocale holds all the information about a locale.
*/

public class GuiLocale implements Comparable
{
	private Locale mLocale;
	private String mEncoding;
	private int mCodepage;

    /**
    	Constructor with <code>language</code>,
    	<code>codepage</code> and <code>encoding</code>.

    	@param language The language, may be an Java-locale-String
    	@param codepage The codepage
    	@param encoding The encoding for transforming Unicode into byte
    */
	public GuiLocale(String language, int codepage, String encoding)
	{
		String country = "";
		// A name like "de_CH" is split into language "de" and country "CH"; a leading underscore
		// (index 0) is not split.
		if (language.indexOf("_") > 0)
		{
			country = language.substring(language.indexOf("_")+1);
			language = language.substring(0, language.indexOf("_")); 
		}
			
    	mLocale = new Locale(language, country);
    	mEncoding = encoding;
    	mCodepage = codepage;
	}

    @Override
    public String toString()
    {
    	// Display names use the default locale, so the text and the sort order from compareTo
    	// change with it.
    	String language = mLocale.getDisplayLanguage();
    	String country = mLocale.getDisplayCountry();
    	if (!country.equals(""))
    	{
    		language += " ("+country+")";
    	}
    	return language;
    }
    
    public int getCodepage()
    {
    	return mCodepage;
    }

    public String getEncoding()
    {
    	return mEncoding;
    }

    public Locale getLocale()
    {
    	return mLocale;
    }

    @Override
    public int compareTo(Object o) 
    {
    	// Sorted by display text, so two locales with the same display name compare as equal.
    	return this.toString().compareTo(o.toString());
    }

}
