package com.briviVex.text.format;

import com.briviVex.util.ICDateInfo;

/**
 * The fields of a date value as text for ICFormatDate: the digit at the end of each name is the
 * number of digits, filled with leading zeros (year2 is the year within its century, year3 the
 * last three digits); a 1 means the number as it is. Months count from 1 here.
 */
public class ICFormatDateInfo
{
	/**
	 * The date the texts are taken from; month() counts from 0, dayOfWeek() from SUNDAY = 1.
	 */
	public ICDateInfo dateInfo;

	/**
	 * @param value the date in milliseconds
	 */
	public ICFormatDateInfo(double value)
	{
		dateInfo = new ICDateInfo(value);
	}

	/**
	 * Pads with zeros and then keeps the last n characters.
	 */
	private static String digits(int value, int n)
	{
		String s = Integer.toString(value);
		while (s.length() < n)
			s = "0" + s;
		return s.substring(s.length() - n);
	}

	public String year4() { return digits(dateInfo.year(), 4); }
	public String year3() { return digits(dateInfo.year(), 3); }
	public String year2() { return digits(dateInfo.year(), 2); }
	public String quarter1() { return Integer.toString(dateInfo.quarter()); }
	/**
	 * dateInfo.month() counts from 0, so 1 is added to give 1 to 12.
	 */
	public String month1() { return Integer.toString(dateInfo.month() + 1); }
	public String month2() { return digits(dateInfo.month() + 1, 2); }
	public String weekOfYear1() { return Integer.toString(dateInfo.weekOfYear()); }
	public String weekOfYear2() { return digits(dateInfo.weekOfYear(), 2); }
	public String dayOfYear3() { return digits(dateInfo.dayOfYear(), 3); }
	public String dayOfMonth1() { return Integer.toString(dateInfo.dayOfMonth()); }
	public String dayOfMonth2() { return digits(dateInfo.dayOfMonth(), 2); }
	public String hourOfDay2() { return digits(dateInfo.hourOfDay(), 2); }
	public String minute2() { return digits(dateInfo.minute(), 2); }
	public String second2() { return digits(dateInfo.second(), 2); }
}
