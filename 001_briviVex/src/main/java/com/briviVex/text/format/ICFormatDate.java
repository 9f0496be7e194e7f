/*
 * Formats millisecond timestamps, held as doubles, as text and parses a few fixed layouts back
 * into timestamps. getFormatedString uses a custom SimpleDateFormat pattern when isCustom() is
 * true. Otherwise dateUnit and dateUnitFormat pick a hard-coded layout built from ICFormatDateInfo
 * fields and from texts looked up in uiItems. getPrototype returns a placeholder string for the
 * same unit and index pair. getDateString and parseDateString convert to and from the layouts
 * named by the STRING_ constants, with the tokenize helpers splitting the input. All state is set
 * in the constructor, which takes uiItems from the factory and stores the unit and index.
 */
package com.briviVex.text.format;

import com.briviVex.gui.ICUIItemList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class ICFormatDate extends ICTextFormat {

	///////////////////////////////////////////////////////////////////////
	//
	// --- static members
	//

	public static final int STRING_YYYY_MM_DD = 0;
	/**
	 * Together with STRING_YYYY_MM_DD, these codes select a layout in getDateString,
	 * parseDateString and tokenize(String, int).
	 */
	public static final int STRING_YYYY_MM_DD_HHMMSS = 50;
	public static final int STRING_MM_DD_YYYY = 100;
	public static final int STRING_MM_DD_YYYY_HHMMSS = 150;
	public static final int STRING_DD_MM_YYYY = 200;
	public static final int STRING_DD_MM_YYYY_HHMMSS = 250;

	/**
	 * Selects the unit in getFormatedString and getPrototype: 0 year, 1 quarter, 2 month, 3 week,
	 * 4 day, 5 to 7 time, as the case comments there label them. Every constructor ends in the
	 * five-argument one, which assigns this field, so the initial value here is always
	 * overwritten.
	 */
	protected int dateUnit = 3;
	/**
	 * Picks the layout within the chosen unit, and its range differs per unit: 0 to 1 for years, 0
	 * to 21 for days. An index with no case falls back to the raw number when formatting and to
	 * "XX" in getPrototype.
	 */
	protected int dateUnitFormat = 1;

	/**
	 * Holds factory.uiItemsDate once constructed. The texts returned by getMonth, getWeekday,
	 * their short forms and the quarter and week labels are all fetched from it by integer key.
	 */
	private ICUIItemList uiItems = null;

	///////////////////////////////////////////////////////////////////////
	//
	// --- constructor, initial, finalize methods
	//

	protected ICFormatDate(ICTextFormatFactory factory, int us, int uf) {
		// Passes an empty format string and an es value of 21, then stores us and uf as the unit
		// and the layout index.
		this(factory, "", 21, us, uf);
	}

	protected ICFormatDate(ICTextFormatFactory factory, String formatString, int es) {
		// Sets both unit and index to -1, which matches no case in getFormatedString or
		// getPrototype. Unless the custom branch applies, the output is the raw number and the
		// prototype is "XX".
		this(factory, formatString, es, -1, -1);
	}

	protected ICFormatDate(ICTextFormatFactory factory, String formatString, int es, int us, int uf) {

		super(factory, formatString, 32, es);

		// Dereferences factory, so a null factory throws NullPointerException here.
		uiItems = factory.uiItemsDate;

		dateUnit = us;
		dateUnitFormat = uf;

		// es values 32 through 38 share one branch by fall-through and set the inherited category
		// to 64. Any other es leaves category unchanged.
		switch (es) {
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
			category = 64;
		}
	}

	///////////////////////////////////////////////////////////////////////
	//
	// --- access methods
	//

	public int getDateUnit() { return dateUnit; }
	public int getDateUnitFormat() { return dateUnitFormat; }

    ///////////////////////////////////////////////////////////////////////////
    //
    // --- ICTextFormat interface
    //

	public String getFormatedString(String value) {
        // Parses the text as a double and delegates, without catching anything. A non-numeric
        // string throws NumberFormatException and null throws NullPointerException.
        return getFormatedString(new Double(value).doubleValue());
    }

	public String getFormatedString(double value) {

		if (isCustom()) {
			try {
				// Turns uppercase Y into lowercase y, which SimpleDateFormat reads as the calendar
				// year, so a pattern written with YYYY still prints the year. The English locale
				// fixes month and weekday names whatever locale the factory has.
				String fString = format.replace('Y', 'y');
				SimpleDateFormat df = new SimpleDateFormat(fString, Locale.ENGLISH);
				// The long cast drops any fractional milliseconds.
				return df.format(new Date((long) value));
			}
			catch (IllegalArgumentException e) {
				System.out.println("IllegalArgumentException : " + format);
				System.out.println("" + e);
				return "";
			}
		}

		// Every built-in layout below reads its fields from this one instance, built from the same
		// value.
		ICFormatDateInfo df = new ICFormatDateInfo(value);

		// Each inner switch returns directly. An index with no case breaks out to the raw-number
		// fallback at the end.
		switch (dateUnit) {
			case 0 : // year
				switch (dateUnitFormat) {
					case 0 : return df.year4();
					case 1 : return "'" + df.year2();
				}
				break;
			case 1 : // quarter
				switch (dateUnitFormat) {
					// Layouts 0 and 1 put the item text 4270 between the quarter and the year.
					// Layouts 2 and 3 join quarter and year with a bare dot.
					case 0 : return df.quarter1() + ". " + uiItems.get(4270).text + " " + df.year4();
					case 1 : return df.quarter1() + ". " + uiItems.get(4270).text + " '" + df.year2();
					case 2 : return df.quarter1() + "." + df.year4();
					case 3 : return df.quarter1() + "." + df.year2();
				}
				break;
			case 2 : // month
				switch (dateUnitFormat) {
					case 0 : return getMonth(df.dateInfo.month()) + ", " + df.year4();
					case 1 : return getMonthSh(df.dateInfo.month()) + ", '" + df.year2();
					case 2 : return getMonth(df.dateInfo.month());
					case 3 : return getMonthSh(df.dateInfo.month());
					case 4 : return "" + getMonthVSh(df.dateInfo.month());
					case 5 : return df.month1();
					case 6 : return df.month2() + "." + df.year2();
					case 7 : return df.month2() + "." + getMonthSh(df.dateInfo.month()) + " " + df.year4();
					case 8 : return df.month2() + "." + getMonthSh(df.dateInfo.month()) + " " + df.year2();
					case 9 : return getMonthSh(df.dateInfo.month()) + " " + df.year2();
					case 10 : return df.month2() + "." + getMonth(df.dateInfo.month()) + " " + df.year4();
					case 11 : return df.month2() + "." + getMonth(df.dateInfo.month()) + " " + df.year2();
					case 12 : return getMonth(df.dateInfo.month()) + " " + df.year2();
					// Like week format 13 and day format 21, this hands the value to the platform
					// DateFormat in the factory's locale. Here the style is MEDIUM; those two use
					// SHORT.
					case 13 : return DateFormat.getDateInstance(DateFormat.MEDIUM, factory.getLocale()).format(new Date((long) value));
				}
				break;
			case 3 : // week
				switch (dateUnitFormat) {
					case 0 : return df.dayOfMonth2() + ". " + getMonth(df.dateInfo.month()) + " " + df.year4();
					case 1 : return df.dayOfMonth2() + ". " + getMonth(df.dateInfo.month()) + " '" + df.year2();
					case 2 : return df.dayOfMonth2() + ". " + getMonthSh(df.dateInfo.month());
					case 3 : return df.dayOfMonth2() + ". " + getMonthVSh(df.dateInfo.month());
					case 4 : return df.dayOfMonth1() + ". " + df.month1();
					case 5 :	{
						// end of the week: six days and one hour later
						ICFormatDateInfo df1 = new ICFormatDateInfo(value + 5.184E08 + 3.6E06);
						// The end day comes from df1 but the month name comes from df. A week
						// starting 29 March and ending 4 April therefore shows only the start
						// month.
						return df.weekOfYear2() + ", " + df.dayOfMonth2() + ". - " + df1.dayOfMonth2() + ". " + getMonth(df.dateInfo.month());
					}
					case 6 : {
						ICFormatDateInfo df1 = new ICFormatDateInfo(value + 5.184E08 + 3.6E06);
						// Cases 6 to 8 give the end date its own month from df1. Cases 7 and 8
						// also append df1's year, via year4 and year2 respectively.
						return df.weekOfYear2() + ", " + df.dayOfMonth2() + "." + df.month2() + ". - " + df1.dayOfMonth2() + "." + df1.month2() + ".";
					}
					case 7 : {
						ICFormatDateInfo df1 = new ICFormatDateInfo(value + 5.184E08 + 3.6E06);
						return df.weekOfYear2() + ", " + df.dayOfMonth2() + "." + df.month2() + ". - " + df1.dayOfMonth2() + "." + df1.month2() + "." + df1.year4();
					}
					case 8 : {
						ICFormatDateInfo df1 = new ICFormatDateInfo(value + 5.184E08 + 3.6E06);
						return df.weekOfYear2() + ", " + df.dayOfMonth2() + "." + df.month2() + ". - " + df1.dayOfMonth2() + "." + df1.month2() + "." + df1.year2();
					}
					case 9 : return df.weekOfYear1() + ". " + uiItems.get(4271).text;
					case 10 : return df.weekOfYear1();
					case 11 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year2();
					// The item text comes first and the week number follows, the reverse order of
					// case 9.
					case 12 : return uiItems.get(210000).text + " " + df.weekOfYear1();
					case 13 : return DateFormat.getDateInstance(DateFormat.SHORT, factory.getLocale()).format(new Date((long) value));
				}
				break;
			case 4 : // day
				switch (dateUnitFormat) {
					case 0 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + df.dayOfMonth2() + ". " + getMonthSh(df.dateInfo.month()) + " '" + df.year2();
					case 1 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + df.dayOfMonth2() + ". " + getMonthSh(df.dateInfo.month());
					case 2 : return df.dayOfMonth2() + ". " + getMonthSh(df.dateInfo.month()) + " '" + df.year2();
					case 3 : return df.dayOfMonth2() + ". " + getMonthSh(df.dateInfo.month());
					case 4 : return getWeekday(df.dateInfo.dayOfWeek());
					case 5 : return getWeekdaySh(df.dateInfo.dayOfWeek());
					case 6 : return "" + getWeekdayVSh(df.dateInfo.dayOfWeek());
					case 7 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year4();
					case 8 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + ", " + df.dayOfMonth2() + "." + df.month2() + "." + df.year2();
					case 9 : return getWeekday(df.dateInfo.dayOfWeek()) + ", " + df.dayOfMonth2() + "." + df.month2() + "." + df.year4();
					case 10 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year2();
					case 11 : return getWeekday(df.dateInfo.dayOfWeek());
					case 12 : return df.dayOfYear3() + ", " + df.dayOfMonth2() + "." + df.month2() + "." + df.year2();
					case 13 : return df.dayOfYear3() + " " + df.year3();
					case 14 : return df.dayOfYear3() + "'" + df.year2();
					case 15 : return df.dayOfYear3();
					case 16 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year2();
					case 17 : return df.dayOfMonth2();
					case 18 : return df.dayOfMonth2() + "." + df.month2();
					case 19 : return df.dayOfMonth2() + "." + getMonthSh(df.dateInfo.month());
					case 20 : return df.dayOfMonth2() + "." + getMonth(df.dateInfo.month());
					case 21 : return DateFormat.getDateInstance(DateFormat.SHORT, factory.getLocale()).format(new Date((long) value));
				}
				break;
			case 5 : // time
			// Units 5, 6 and 7 share one set of layouts when formatting, although getPrototype
			// gives unit 5 a table of its own.
			case 6 :
			case 7 :
				switch (dateUnitFormat) {
					case 0 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + df.dayOfMonth2() + "." + df.month2() + "." + df.year2() + " " + df.hourOfDay2() + ":" + df.minute2();
					case 1 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year2() + " " + df.hourOfDay2() + ":" + df.minute2();
					case 2 : return getWeekday(df.dateInfo.dayOfWeek()) + " " + df.hourOfDay2() + ":" + df.minute2();
					case 3 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + df.hourOfDay2() + ":" + df.minute2();
					case 4 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + df.dayOfMonth2() + "." + getMonthSh(df.dateInfo.month()) + ", " + df.hourOfDay2() + " am";
					case 5 : return df.dayOfMonth2() + "." + getMonthSh(df.dateInfo.month()) + ", " + df.hourOfDay2() + " am";
					case 6 : return getWeekdaySh(df.dateInfo.dayOfWeek()) + " " + getMonthSh(df.dateInfo.month()) + ", " + df.hourOfDay2() + " am";
					case 7 : return df.hourOfDay2() + " am";
					case 8 : return df.hourOfDay2() + "";
					case 9 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year2() + " " + df.hourOfDay2() + ":" + df.minute2();
					case 10 : return df.hourOfDay2() + ":" + df.minute2();
					case 11 : return df.hourOfDay2() + ":" + df.minute2();
					case 12 : return df.hourOfDay2() + ":" + df.minute2() + ":" + df.second2();
					case 13 : return df.minute2();
					case 14 : return df.minute2() + ":" + df.second2();
					case 15 : return df.second2();
					case 16 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year4() + " " + df.hourOfDay2() + ":" + df.minute2();
					case 17 : return df.dayOfMonth2() + "." + df.month2() + "." + df.year4() + " " + df.hourOfDay2() + ":" + df.minute2() + ":" + df.second2();
					case 18 : return df.hourOfDay2() + ":" + df.minute2() + " am";
					case 19 : return df.hourOfDay2() + ":" + df.minute2() + ":" + df.second2() + " am";
				}
				break;
		}

		// Fallback for any unit or index without a case: the double's own text. For example,
		// 1614902400000.0 becomes "1.6149024E12", because Double.toString switches to exponent
		// form at 10^7 and above.
		return new String(value + "");
	}

	/**
	 * Returns a fixed placeholder for each unit and index, with digit positions written as 0 and
	 * letter positions as X; year format 0 gives "0000". The quarter and week-label layouts embed
	 * the same item texts that formatting uses.
	 */
	public String getPrototype() {

		switch (dateUnit) {
			case 0 :
				switch (dateUnitFormat) {
					case 0 : return "0000";
					case 1 : return "00";
				}
				break;
			case 1 :
				switch (dateUnitFormat) {
					case 0 : return "0. " + uiItems.get(4270).text + " 0000";
					case 1 : return "0. " + uiItems.get(4270).text + " '00";
					case 2 : return "0.0000";
					case 3 : return "0.00";
				}
				break;
			case 2 :
				switch (dateUnitFormat) {
					case 0 : return "XXXXXXXXX, 0000";
					case 1 : return "XXX, '00";
					case 2 : return "XXXXXXXXX";
					case 3 : return "XXX";
					case 4 : return "X";
					case 5 : return "0";
					// Month formats 6 to 12 have no case here and fall through to the "XX"
					// default, as does any unit outside 0 to 7.
					case 13 : return "XXX.00.00";
				}
				break;
			case 3 :
				switch (dateUnitFormat) {
					case 0 : return "00. XXXXXXXXX, 0000";
					case 1 : return "00. XXXXXXXXX, '00";
					case 2 : return "00. XXX";
					case 3 : return "00. X";
					case 4 : return "00.0";
					case 5	:	return "XX, 00. - 00. XXXXXXXXX";
					case 6	:	return "XX, 00.00. - 00.00.";
					case 7	:	return "XX, 00.00. - 00.00.0000";
					case 8	:	return "XX, 00.00. - 00.00.00";
					case 9 : return "00. " + uiItems.get(4271).text;
					case 10 : return "00";
					case 11 : return "00.00.00";
					case 12 : return "XX 00";
					case 13 : return "00.00.00";
				}
				break;
			case 4 :
				switch (dateUnitFormat) {
					case 0 : return "XX 00. XXX '00";
					case 1 : return "XX 00. XXX";
					case 2 : return "00. XXX '00";
					case 3 : return "00. XXX";
					case 4 : return "XXXXXXXXXX";
					case 5 : return "XX";
					case 6 : return "X";
					case 7 : return "00.00.0000";
					case 8 : return "XX, 00.00.00";
					case 9 : return "XXXXXXXXXX, 00.00.0000";
					case 10 : return "00.00.00";
					case 11 : return "XXXXXXXXXX";
					case 12 : return "000, 00.00.00";
					case 13 : return "000 XXX";
					case 14 : return "000'XX";
					case 15 : return "000";
					case 16 : return "00.00.00";
					case 17 : return "00";
					case 18 : return "00.00";
					case 19 : return "00.XXX";
					case 20 : return "00.XXXXXXXXX";
					case 21 : return "00.00.00";
				}
				break;
			// Unit 5 keeps a separate table covering formats 0 to 12; units 6 and 7 below cover 0
			// to 19.
			case 5 :
				switch (dateUnitFormat) {
					case 0 : return "XX 00.00.00 00:00";
					case 1 : return "00.00.00 00:00";
					case 2 : return "XXXXXXXXXX 00:00";
					case 3 : return "XX 00:00";
					case 4 : return "XX 00. XXX, 00 XX";
					case 5 : return "00. XXX, 00 XX";
					case 6 : return "XX XXX, 00 XX";
					case 7 : return "00 XX";
					case 8 : return "00";
					case 9 : return "00.00.00 00:00";
					case 10 : return "00:00";
					case 11 : return "00:00";
					case 12 : return "00:00:00";
				}
				break;
			case 6 :
			case 7 :
				switch (dateUnitFormat) {
					case 0 : return "XX 00.00.00 00:00";
					case 1 : return "00.00.00 00:00";
					case 2 : return "XXXXXXXXXX 00:00";
					case 3 : return "XX 00:00";
					case 4 : return "XX 00. XXX, 00 XX";
					case 5 : return "00. XXX, 00 XX";
					case 6 : return "XX XXX, 00 XX";
					case 7 : return "00 XX";
					case 8 : return "00.00.00 00:00";
					case 9 : return "00:00";
					case 10 : return "00";
					case 11 : return "00:00";
					case 12 : return "00:00:00";
					case 13 : return "00";
					case 14 : return "00:00";
					case 15 : return "00";
					case 16 : return "00.00.0000 00:00";
					case 17 : return "00.00.0000 00:00:00";
					case 18 : return "00:00 XX";
					case 19 : return "00:00:00 XX";
				}
				break;
		}

		// Default for every unmatched unit or index, including the -1 pair set by the
		// format-string constructor.
		return new String("XX");
	}

	public String getDateString(double value, int df) {

		// Builds the layout chosen by df from the ICFormatDateInfo fields. The separators used
		// match those parseDateString splits on, so each string built here can be read back by
		// that method.
		ICFormatDateInfo dateInfo = new ICFormatDateInfo(value);

		switch (df) {
			// These two compact layouts have no separators. Parsing them back relies on widths of
			// 4, 2 and 2, then 2 for each time field, the offsets tokenize(String, int) cuts at.
			case STRING_YYYY_MM_DD : return dateInfo.year4() + dateInfo.month2() + dateInfo.dayOfMonth2();
			case STRING_YYYY_MM_DD_HHMMSS : return dateInfo.year4() + dateInfo.month2() + dateInfo.dayOfMonth2() + dateInfo.hourOfDay2() + dateInfo.minute2() + dateInfo.second2();
			case STRING_MM_DD_YYYY : return dateInfo.month2() + "/" + dateInfo.dayOfMonth2() + "/" + dateInfo.year4();
			case STRING_MM_DD_YYYY_HHMMSS : return dateInfo.month2() + "/" + dateInfo.dayOfMonth2() + "/" + dateInfo.year4() + " " + dateInfo.hourOfDay2() + ":" + dateInfo.minute2() + ":" + dateInfo.second2();
			case STRING_DD_MM_YYYY_HHMMSS : return dateInfo.dayOfMonth2() + "." + dateInfo.month2() + "." + dateInfo.year4() + " " + dateInfo.hourOfDay2() + ":" + dateInfo.minute2() + ":" + dateInfo.second2();
		}

		// STRING_DD_MM_YYYY has no case of its own. Like any unknown code, it gets this dotted
		// day, month, year layout.
		return dateInfo.dayOfMonth2() + "." + dateInfo.month2() + "." + dateInfo.year4();
	}

	public double parseDateString(String s, int df) {

		// The calendar starts at the current instant in the default time zone. The set calls below
		// replace the date and time-of-day fields, so the result is read as local time.
		GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault());
		// Fields missing from the input stay 0. In the calendar's default lenient mode a day of 0
		// rolls back to the last day of the previous month, so "20210300" parses as 28 February
		// 2021.
		int day = 0, month = 0, year = 0, hour = 0, minute = 0, second = 0;

		switch (df) {
			case STRING_YYYY_MM_DD :
				// Splits at fixed offsets; a string shorter than 4 characters gives no tokens and
				// leaves all fields 0.
				Vector v = tokenize(s, df);
				// A token that is not an integer throws NumberFormatException out of this method.
				if (v.size() >= 1) year = Integer.valueOf((String) v.elementAt(0)).intValue();
				// Calendar months are zero-based, so "03" becomes 2, meaning March, before set is
				// called.
				if (v.size() >= 2) month = Integer.valueOf((String) v.elementAt(1)).intValue() - 1;
				if (v.size() >= 3) day = Integer.valueOf((String) v.elementAt(2)).intValue();
				break;
			case STRING_YYYY_MM_DD_HHMMSS :
				v = tokenize(s, df);
				if (v.size() >= 1) year = Integer.valueOf((String) v.elementAt(0)).intValue();
				if (v.size() >= 2) month = Integer.valueOf((String) v.elementAt(1)).intValue() - 1;
				if (v.size() >= 3) day = Integer.valueOf((String) v.elementAt(2)).intValue();
				if (v.size() >= 4) hour = Integer.valueOf((String) v.elementAt(3)).intValue();
				if (v.size() >= 5) minute = Integer.valueOf((String) v.elementAt(4)).intValue();
				if (v.size() >= 6) second = Integer.valueOf((String) v.elementAt(5)).intValue();
				break;
			case STRING_MM_DD_YYYY :
				// Slash, space and colon all split. This date-only layout therefore accepts a time
				// suffix but reads only the first three tokens.
				v = tokenize(s, "/ :");
				if (v.size() >= 1) month = Integer.valueOf((String) v.elementAt(0)).intValue() - 1;
				if (v.size() >= 2) day = Integer.valueOf((String) v.elementAt(1)).intValue();
				if (v.size() >= 3) year = Integer.valueOf((String) v.elementAt(2)).intValue();
				break;
			case STRING_MM_DD_YYYY_HHMMSS :
				v = tokenize(s, "/ :");
				if (v.size() >= 1) month = Integer.valueOf((String) v.elementAt(0)).intValue() - 1;
				if (v.size() >= 2) day = Integer.valueOf((String) v.elementAt(1)).intValue();
				if (v.size() >= 3) year = Integer.valueOf((String) v.elementAt(2)).intValue();
				if (v.size() >= 4) hour = Integer.valueOf((String) v.elementAt(3)).intValue();
				if (v.size() >= 5) minute = Integer.valueOf((String) v.elementAt(4)).intValue();
				if (v.size() >= 6) second = Integer.valueOf((String) v.elementAt(5)).intValue();
				break;
			case STRING_DD_MM_YYYY_HHMMSS :
				// Example: "05.03.2021 14:30:00" gives day 5, month 2, year 2021, hour 14, minute
				// 30 and second 0.
				v = tokenize(s, ". :");
				if (v.size() >= 1) day = Integer.valueOf((String) v.elementAt(0)).intValue();
				if (v.size() >= 2) month = Integer.valueOf((String) v.elementAt(1)).intValue() - 1;
				if (v.size() >= 3) year = Integer.valueOf((String) v.elementAt(2)).intValue();
				if (v.size() >= 4) hour = Integer.valueOf((String) v.elementAt(3)).intValue();
				if (v.size() >= 5) minute = Integer.valueOf((String) v.elementAt(4)).intValue();
				if (v.size() >= 6) second = Integer.valueOf((String) v.elementAt(5)).intValue();
				break;
			case STRING_DD_MM_YYYY :
			default :
				// Any unrecognized df code is parsed as day, month and year, separated by dots,
				// spaces or colons.
				v = tokenize(s, ". :");
				if (v.size() >= 1) day = Integer.valueOf((String) v.elementAt(0)).intValue();
				if (v.size() >= 2) month = Integer.valueOf((String) v.elementAt(1)).intValue() - 1;
				if (v.size() >= 3) year = Integer.valueOf((String) v.elementAt(2)).intValue();
				break;
		}

		// The millisecond field is cleared, so equal strings give equal values.
		cal.set(year, month, day, hour, minute, second);
		cal.set(GregorianCalendar.MILLISECOND, 0);

		// Returns milliseconds since the epoch as a double, the same unit getFormatedString takes.
		return cal.getTime().getTime();
	}

	/**
	 * Indexes 0 to 10 pick keys 4200 to 4210, and 11 or any other value, negatives included, falls
	 * to key 4211. getMonthSh and getMonthVSh follow the same shape with keys starting at 4212 and
	 * 4224.
	 */
	protected String getMonth(int n) {

		switch (n) {
			case 0 : return uiItems.get(4200).text;
			case 1 : return uiItems.get(4201).text;
			case 2 : return uiItems.get(4202).text;
			case 3 : return uiItems.get(4203).text;
			case 4 : return uiItems.get(4204).text;
			case 5 : return uiItems.get(4205).text;
			case 6 : return uiItems.get(4206).text;
			case 7 : return uiItems.get(4207).text;
			case 8 : return uiItems.get(4208).text;
			case 9 : return uiItems.get(4209).text;
			case 10 : return uiItems.get(4210).text;
		}

		return uiItems.get(4211).text;
	}

	protected String getMonthSh(int n) {

		switch (n) {
			case 0 : return uiItems.get(4212).text;
			case 1 : return uiItems.get(4213).text;
			case 2 : return uiItems.get(4214).text;
			case 3 : return uiItems.get(4215).text;
			case 4 : return uiItems.get(4216).text;
			case 5 : return uiItems.get(4217).text;
			case 6 : return uiItems.get(4218).text;
			case 7 : return uiItems.get(4219).text;
			case 8 : return uiItems.get(4220).text;
			case 9 : return uiItems.get(4221).text;
			case 10 : return uiItems.get(4222).text;
		}

		return uiItems.get(4223).text;
	}

	protected String getMonthVSh(int n) {

		switch (n) {
			case 0 : return uiItems.get(4224).text;
			case 1 : return uiItems.get(4225).text;
			case 2 : return uiItems.get(4226).text;
			case 3 : return uiItems.get(4227).text;
			case 4 : return uiItems.get(4228).text;
			case 5 : return uiItems.get(4229).text;
			case 6 : return uiItems.get(4230).text;
			case 7 : return uiItems.get(4231).text;
			case 8 : return uiItems.get(4232).text;
			case 9 : return uiItems.get(4233).text;
			case 10 : return uiItems.get(4234).text;
		}

		return uiItems.get(4235).text;
	}

	/**
	 * Values 1 to 6 have their own keys. 7 and anything outside 1 to 6, including 0, return key
	 * 12006.
	 */
	protected String getWeekday(int n) {

		switch (n) {
			case 1 : return uiItems.get(12000).text;
			case 2 : return uiItems.get(12001).text;
			case 3 : return uiItems.get(12002).text;
			case 4 : return uiItems.get(12003).text;
			case 5 : return uiItems.get(12004).text;
			case 6 : return uiItems.get(12005).text;
		}

		return uiItems.get(12006).text;
	}

	/**
	 * Same mapping as getWeekday but starting at key 4243; getWeekdayVSh below starts at 4250.
	 */
	protected String getWeekdaySh(int n) {

		switch (n) {
			case 1 : return uiItems.get(4243).text;
			case 2 : return uiItems.get(4244).text;
			case 3 : return uiItems.get(4245).text;
			case 4 : return uiItems.get(4246).text;
			case 5 : return uiItems.get(4247).text;
			case 6 : return uiItems.get(4248).text;
		}

		return uiItems.get(4249).text;
	}

	protected String getWeekdayVSh(int n) {

		switch (n) {
			case 1 : return uiItems.get(4250).text;
			case 2 : return uiItems.get(4251).text;
			case 3 : return uiItems.get(4252).text;
			case 4 : return uiItems.get(4253).text;
			case 5 : return uiItems.get(4254).text;
			case 6 : return uiItems.get(4255).text;
		}

		return uiItems.get(4256).text;
	}

	/**
	 * Consecutive delimiters produce no empty tokens, so "05..03.2021" yields the same three
	 * tokens as "05.03.2021".
	 */
	protected Vector tokenize(String s, String delimiters) {

		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(s, delimiters);

		while (st.hasMoreTokens())
			v.addElement(st.nextToken());

		return v;
	}

	/**
	 * Only the two compact df codes cut anything; every other code returns an empty Vector.
	 */
	protected Vector tokenize(String s, int df) {

		Vector v = new Vector();

		switch (df) {
			case STRING_YYYY_MM_DD :
				// A 7-character string gives year and month only, dropping the seventh character,
				// and anything after the eighth character is ignored. The length checks keep
				// substring from reading past the end.
				if (s.length() >= 4) v.addElement(new String(s.substring(0, 4)));
				if (s.length() >= 6) v.addElement(new String(s.substring(4, 6)));
				if (s.length() >= 8) v.addElement(new String(s.substring(6, 8)));
				break;
			case STRING_YYYY_MM_DD_HHMMSS : 
				// The length thresholds here equal each field's end offset. For example,
				// "20210305" (length 8) yields year, month and day, so its time fields stay 0.
				if (s.length() >= 4) v.addElement(new String(s.substring(0, 4)));
				if (s.length() >= 6) v.addElement(new String(s.substring(4, 6)));
				if (s.length() >= 8) v.addElement(new String(s.substring(6, 8)));
				if (s.length() >= 10) v.addElement(new String(s.substring(8, 10)));
				if (s.length() >= 12) v.addElement(new String(s.substring(10, 12)));
				if (s.length() >= 14) v.addElement(new String(s.substring(12, 14)));
		}

		return v;
	}
}
