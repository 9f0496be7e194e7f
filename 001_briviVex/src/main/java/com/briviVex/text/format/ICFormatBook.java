package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Book-keeping formats with up to four sections: positive; negative; zero; text. In a section
 * "_x" leaves the room of x blank, "*x" fills with x (left out in text output), "?" stands for a
 * blank digit and "@" for the text itself.
 */
public class ICFormatBook extends ICTextFormat
{

/**
 * Book formats register as category 256.
 */
protected ICFormatBook (ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat)
{
	// Book formats always register as category 256, whatever the caller passes.
	super (newFactory, newPattern, 256, newCategoryFormat);

	// adjust separators
	format = replaceSeparator (format);
	seperateDigits = true;
	}

/**
 * Returns the section with its spacing and fill marks resolved: "_x" becomes a blank, "*x" is
 * dropped.
 */
private static String cleanSection (String section)
{
	StringBuffer sb = new StringBuffer ();
	for (int i = 0; i < section.length (); i++)
	{
		char c = section.charAt (i);
		// A "_" or "*" as the last character has no x after it and is kept as it is.
		if (c == '_' && i + 1 < section.length ())
		{
			sb.append (' ');
			i++;
		}
		else if (c == '*' && i + 1 < section.length ())
			i++;
		else
			sb.append (c);
	}
	return sb.toString ();
}

/**
 * A section without digits (zero and text sections) as plain text.
 */
private static String literal (String section, String text)
{
	// Quotes are dropped, each "?" becomes a blank and each "@" becomes the text.
	return cleanSection (section).replace ("'", "").replace ('?', ' ').replace ("@", text);
}

/**
 * On a bad pattern the raw string is returned.
 */
public String getFormatedString (String str)
{
	// The limit -1 keeps trailing empty sections, so "0;-0;" has three sections and a zero prints
	// as "".
	String[] sections = format.split (";", -1);
	double value;
	try
	{
		value = Double.parseDouble (str);
	}
	catch (NumberFormatException nfex)
	{
		// Input that is not a number is shaped only when a fourth (text) section exists; otherwise
		// it is returned unchanged.
		return sections.length > 3 ? literal (sections[3], str) : str;
	}
	// Zero prints the third section as plain text, with no number formatting.
	if (value == 0 && sections.length > 2)
		return literal (sections[2], str);
	try
	{
		// DecimalFormat has no blank-digit mark, so "?" becomes "#" and the digit is left out
		// rather than padded.
		String pattern = cleanSection (sections[0]).replace ('?', '#');
		if (sections.length > 1)
			pattern += ";" + cleanSection (sections[1]).replace ('?', '#');
		DecimalFormat _dfBook = (DecimalFormat)NumberFormat. getNumberInstance ();
		_dfBook.applyPattern (pattern);
		return _dfBook.format (value);
	}
	catch (IllegalArgumentException iaex)
	{
		System.out.println ("IllegalArgumentException : " + format);
		return str;
	}
}

@Override
public String getPattern ()
{
	return rereplaceSeparator (format);
}

@Override
public Object clone()
{
	return new ICFormatBook (factory, rereplaceSeparator (format), categoryFormat);
	}
}
