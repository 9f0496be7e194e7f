/*
 * Formats a numeric string with the stored percent pattern (category flag 4), whose '%' makes
 * DecimalFormat multiply by 100, so "0.25" under "0%" gives "25%". Separators are mapped to
 * DecimalFormat's form in the constructor and back in getPattern and clone.
 */
package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ICFormatPercent extends ICTextFormat
{

protected ICFormatPercent (ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat)
{
	super (newFactory, newPattern, 4, newCategoryFormat);

	// adjust separators
	format = replaceSeparator (format);
	}

public String getFormatedString (String str)
{
	try
	{	
		DecimalFormat _dfPercent = (DecimalFormat)NumberFormat. getNumberInstance ();
		_dfPercent.applyPattern (format);
		Double _dValue = new Double (str);
		//percent (*100) is in the pattern
		return _dfPercent.format (_dValue.doubleValue ());
	}
	catch (IllegalArgumentException iaex)
	{
		// A non-numeric string raises NumberFormatException, which is an IllegalArgumentException,
		// so, like a bad pattern, it returns the input unchanged.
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
	return new ICFormatPercent (factory, rereplaceSeparator (format), categoryFormat);
	}
}
