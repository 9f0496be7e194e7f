package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Currency formats: a number pattern with the currency text, a negative section may carry a
 * colour ("[Red]"), which text output leaves out.
 */
public class ICFormatCurrency extends ICTextFormat
{

/**
 * Currency formats register as category 2.
 */
protected ICFormatCurrency (ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat)
{
	super (newFactory, newPattern, 2, newCategoryFormat);

	// adjust separators
	format = replaceSeparator (format);
	seperateDigits = true;
	}

/**
 * On a bad pattern or input the raw string is returned.
 */
public String getFormatedString (String str)
{
	try
	{
		// A new format is built for each call, based on the default locale.
		DecimalFormat _dfCurrency = (DecimalFormat)NumberFormat. getNumberInstance ();
		// The colour tag is removed before the pattern is applied, so the text output carries no
		// colour.
		_dfCurrency.applyPattern (format.replace ("[Red]", ""));
		// Non-numeric input throws NumberFormatException, which is an IllegalArgumentException, so
		// it also returns the raw string.
		return _dfCurrency.format (Double.parseDouble (str));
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
	return new ICFormatCurrency (factory, rereplaceSeparator (format), categoryFormat);
	}
}
