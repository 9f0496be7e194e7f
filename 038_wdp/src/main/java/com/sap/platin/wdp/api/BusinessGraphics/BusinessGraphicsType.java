package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Type of business graphics.
 * Not all types are available for every business graphics instance,
 * depending on the implementation.
 * Supported types are shortly explained below.
 *
 */
public class BusinessGraphicsType implements Convertable {

/**
 * Numeric value for 'Area'
 */
public static final int AREA_VALUE = 0;

/**
 * Numeric value for 'Bars'
 */
public static final int BARS_VALUE = 1;

/**
 * Numeric value for 'Columns'
 */
public static final int COLUMNS_VALUE = 2;

/**
 * Numeric value for 'DoughNut'
 */
public static final int DOUGHNUT_VALUE = 3;

/**
 * Numeric value for 'Gantt'
 */
public static final int GANTT_VALUE = 4;

/**
 * Numeric value for 'Lines'
 */
public static final int LINES_VALUE = 5;

/**
 * Numeric value for 'Pie'
 */
public static final int PIE_VALUE = 6;

/**
 * Numeric value for 'Pipeline'
 */
public static final int PIPELINE_VALUE = 7;

/**
 * Numeric value for 'Polar'
 */
public static final int POLAR_VALUE = 8;

/**
 * Numeric value for 'Portfolio'
 */
public static final int PORTFOLIO_VALUE = 9;

/**
 * Numeric value for 'Profile Area'
 */
public static final int PROFILE_AREA_VALUE = 10;

/**
 * Numeric value for 'Profiles'
 */
public static final int PROFILES_VALUE = 11;

/**
 * Numeric value for 'Radar'
 */
public static final int RADAR_VALUE = 12;

/**
 * Numeric value for 'Scatter'
 */
public static final int SCATTER_VALUE = 13;

/**
 * Numeric value for 'Speedometer'
 */
public static final int SPEEDOMETER_VALUE = 14;

/**
 * Numeric value for 'Split Pie'
 */
public static final int SPLIT_PIE_VALUE = 15;

/**
 * Numeric value for 'Stacked Area'
 */
public static final int STACKED_AREA_VALUE = 16;

/**
 * Numeric value for 'Stacked Bars'
 */
public static final int STACKED_BARS_VALUE = 17;

/**
 * Numeric value for 'Stacked Columns'
 */
public static final int STACKED_COLUMNS_VALUE = 18;

/**
 * Numeric value for 'Stacked Lines'
 */
public static final int STACKED_LINES_VALUE = 19;

/**
 * Numeric value for 'Stacked Profile Area'
 */
public static final int STACKED_PROFILE_AREA_VALUE = 20;

/**
 * Numeric value for 'Stacked Profiles'
 */
public static final int STACKED_PROFILES_VALUE = 21;

/**
 * Numeric value for 'Stacked Radar'
 */
public static final int STACKED_RADAR_VALUE = 22;

/**
 * Numeric value for 'Time Scatter'
 */
public static final int TIME_SCATTER_VALUE = 23;

/**
 * Numeric value for 'Multiple Time Axis'
 */
public static final int MTA_VALUE = 24;

/**
 * Numeric value for 'Smart Map'
 */
public static final int SMART_MAP_VALUE = 25;

/**
 * Numeric value for 'Histogram'
 */
public static final int HISTOGRAM_VALUE = 26;

/**
 * Numeric value for 'DeltaChart'
 */
public static final int DELTA_CHART_VALUE = 27;

/**
 * Numeric value for 'TimeBars'
 */
public static final int TIME_BARS_VALUE = 28;

/**
 * Numeric value for 'StackedTimeBars'
 */
public static final int STACKED_TIME_BARS_VALUE = 29;

/**
 * Numeric value for 'TimeColumns'
 */
public static final int TIME_COLUMNS_VALUE = 30;

/**
 * Numeric value for 'StackedTimeColumns'
 */
public static final int STACKED_TIME_COLUMNS_VALUE = 31;

	/**
	 * The table must be declared before the public constants below, since static initializers run
	 * in textual order; moving it after them would leave every constant null.
	 */
	private static final Hashtable<String, BusinessGraphicsType>  mInstanceTable = initTable();

 /**
 * 2dimensional business graphic with more than 2 columns or stacked area, which is stacked on positive
 * values of Y-axis and on negative values of Y-axis.
 */
	public static final BusinessGraphicsType AREA = mInstanceTable.get("AREA");

 /**
 * 2dimensional business graphic with only one column spanning 2 X-axes and stacked area, which is
 * stacked on positive values of Y-axis and on negative values of Y-axis.
 */
	public static final BusinessGraphicsType BARS = mInstanceTable.get("BARS");

 /**
 * 2dimensional business graphic with only one column spanning 2 X-axes.
 */
	public static final BusinessGraphicsType COLUMNS = mInstanceTable.get("COLUMNS");

 /**
 * 2dimensional business graphic with ring.
 */
	public static final BusinessGraphicsType DOUGHNUT = mInstanceTable.get("DOUGHNUT");

 /**
 * 2dimensional business graphic with bars. Is similar to bars, but never stacked.
 */
	public static final BusinessGraphicsType GANTT = mInstanceTable.get("GANTT");

 /**
 * 2dimensional business graphic with lines. This graphics has only numeric values on
 * X-axis.
 */
	public static final BusinessGraphicsType LINES = mInstanceTable.get("LINES");

 /**
 * 2dimensional business graphic with circle.
 */
	public static final BusinessGraphicsType PIE = mInstanceTable.get("PIE");

 /**
 * 2dimensional business graphic with stacked columns.
 */
	public static final BusinessGraphicsType PIPELINE = mInstanceTable.get("PIPELINE");

 /**
 * 2 dimensional business graphic without axes and with points repeated on varius
 * dependencies.
 */
	public static final BusinessGraphicsType POLAR = mInstanceTable.get("POLAR");

 /**
 * Similar to the Scatter Plot but there are 3 categories:
 *  - points on X-axis and Y-axis
 *  - the size of the point (the 3 dimension)
 *  - the color of th point (the 4 dimension)
 */
	public static final BusinessGraphicsType PORTFOLIO = mInstanceTable.get("PORTFOLIO");

 /**
 * 2 dimensional business graphic with lines which has 1 column with not numeric value
 * on X-axis and more than 1 bar in the column which stays for one dimension value.
 * Bars used to draw lines are not stacked.
 */
	public static final BusinessGraphicsType PROFILE_AREA = mInstanceTable.get("PROFILE_AREA");

 /**
 * 2 dimensional business graphic with lines which has more than 1 column with not numeric value
 * on X-axis and exactly 1 bar in each column.
 */
	public static final BusinessGraphicsType PROFILES = mInstanceTable.get("PROFILES");

 /**
 * 2dimensional business graphic with radar points and lines.
 */
	public static final BusinessGraphicsType RADAR = mInstanceTable.get("RADAR");

 /**
 * 2dimensional business graphic with points.
 */
	public static final BusinessGraphicsType SCATTER = mInstanceTable.get("SCATTER");

 /**
 * 2dimensional business graphic with arrow.
 */
	public static final BusinessGraphicsType SPEEDOMETER = mInstanceTable.get("SPEEDOMETER");

 /**
 * 2dimensional business graphic with two(or more) ring elements.
 */
	public static final BusinessGraphicsType SPLIT_PIE = mInstanceTable.get("SPLIT_PIE");

 /**
 * 2dimensional business graphic with more than 2 columns or stacked area, which is stacked on positive
 * values of Y-axis and on negative values of Y-axis.
 */
	public static final BusinessGraphicsType STACKED_AREA = mInstanceTable.get("STACKED_AREA");

 /**
 * 2dimensional business graphic with only one column spanning 2 X-axes and stacked area, which is
 * stacked on positive values of Y-axis and on negative values of Y-axis.
 */
	public static final BusinessGraphicsType STACKED_BARS = mInstanceTable.get("STACKED_BARS");

 /**
 * 2dimensional business graphic with only one column spanning 2 X-axes.
 */
	public static final BusinessGraphicsType STACKED_COLUMNS = mInstanceTable.get("STACKED_COLUMNS");

 /**
 * 2 dimensional business graphic without axes and with stacked lines on different dimensions.
 */
	public static final BusinessGraphicsType STACKED_LINES = mInstanceTable.get("STACKED_LINES");

 /**
 * 2 dimensional business graphic with lines which has 1 column with not numeric value on X-axis
 * and more thatn 1 bar in the column which stays for one dimension value.
 * Bars used to draw lines are stacked (positive values are stacked on negative)
 */
	public static final BusinessGraphicsType STACKED_PROFILE_AREA = mInstanceTable.get("STACKED_PROFILE_AREA");

 /**
 * 2 dimensional business graphic with lines which has more than 1 column with not numeric value
 * on X-axis and exactly 1 bar in each column.
 */
	public static final BusinessGraphicsType STACKED_PROFILES = mInstanceTable.get("STACKED_PROFILES");

 /**
 * 2 dimensional business graphic without visible axes and with stacked lines on different poles.
 * The poles in this graphic are at 0, 90, 180, 270 degrees and the third dimension is represented
 * by points in each graphic circle. This graphic extends STACKED_LINES with a new dimension.
 */
	public static final BusinessGraphicsType STACKED_RADAR = mInstanceTable.get("STACKED_RADAR");

 /**
 * 2 dimensional business graphic with points which has 1 column with not numeric value on X-axis
 * and more than 1 different point in the column which stays for one dimension value.
 */
	public static final BusinessGraphicsType TIME_SCATTER = mInstanceTable.get("TIME_SCATTER");

 /**
 * 2 dimensional business graphic with bars using multiple time axis.
 */
	public static final BusinessGraphicsType MTA = mInstanceTable.get("MTA");

 /**
 * Smart Map.
 */
	public static final BusinessGraphicsType SMART_MAP = mInstanceTable.get("SMART_MAP");

 /**
 * 2 dimensional chart which shows a histogram with frequency on y-axis and intervals on x-axis.
 */
	public static final BusinessGraphicsType HISTOGRAM = mInstanceTable.get("HISTOGRAM");

 /**
 * 2 dimensional chart which shows a delta chart.
 */
	public static final BusinessGraphicsType DELTA_CHART = mInstanceTable.get("DELTA_CHART");

 /**
 * 2 dimensional chart which shows a time axis on x-axis and the number on the y-axis.
 */
	public static final BusinessGraphicsType TIME_BARS = mInstanceTable.get("TIME_BARS");

 /**
 * 2 dimensional chart which shows a stacked time axis on x-axis and the numbers on the y-axis.
 */
	public static final BusinessGraphicsType STACKED_TIME_BARS = mInstanceTable.get("STACKED_TIME_BARS");

 /**
 * 2 dimensional chart which shows a time axis on y-axis and the number on the x-axis.
 */
	public static final BusinessGraphicsType TIME_COLUMNS = mInstanceTable.get("TIME_COLUMNS");

 /**
 * 2 dimensional chart which shows a stacked time axis on y-axis and the numbers on the x-axis.
 */
	public static final BusinessGraphicsType STACKED_TIME_COLUMNS = mInstanceTable.get("STACKED_TIME_COLUMNS");


	/**
	 * Defaults of -1 and null are never seen by callers, because the only constructor always
	 * overwrites both.
	 */
	private int mIntValue = -1;
	private String mStringValue = null;


	/**
	 * Private so that the instances built in initTable are the only ones, which lets callers
	 * compare constants by reference.
	 */
	private  BusinessGraphicsType(final String label, final int value) {
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Give back hashtable with all possible values
	 *
	 * @return Hashtable with values
	 */
	public static  Hashtable<String, BusinessGraphicsType>  initTable() {
		// Each type is stored twice, under its label and under its number as a decimal string, so
		// 32 types give 64 entries; the initial capacity of 64 matches that count.
		final Hashtable<String, BusinessGraphicsType> instanceTable = new Hashtable<String, BusinessGraphicsType> (64);
		
		BusinessGraphicsType tmpValue = null; 

		// The label and number passed here must match the key strings and the matching *_VALUE
		// constant; for example "PIE" with 6 is reachable by both valueOf("PIE") and valueOf("6").
		tmpValue = new BusinessGraphicsType("AREA", 0);
		instanceTable.put("AREA", tmpValue);
		instanceTable.put("0", tmpValue);

		tmpValue = new BusinessGraphicsType("BARS", 1);
		instanceTable.put("BARS", tmpValue);
		instanceTable.put("1", tmpValue);

		tmpValue = new BusinessGraphicsType("COLUMNS", 2);
		instanceTable.put("COLUMNS", tmpValue);
		instanceTable.put("2", tmpValue);

		tmpValue = new BusinessGraphicsType("DOUGHNUT", 3);
		instanceTable.put("DOUGHNUT", tmpValue);
		instanceTable.put("3", tmpValue);

		tmpValue = new BusinessGraphicsType("GANTT", 4);
		instanceTable.put("GANTT", tmpValue);
		instanceTable.put("4", tmpValue);

		tmpValue = new BusinessGraphicsType("LINES", 5);
		instanceTable.put("LINES", tmpValue);
		instanceTable.put("5", tmpValue);

		tmpValue = new BusinessGraphicsType("PIE", 6);
		instanceTable.put("PIE", tmpValue);
		instanceTable.put("6", tmpValue);

		tmpValue = new BusinessGraphicsType("PIPELINE", 7);
		instanceTable.put("PIPELINE", tmpValue);
		instanceTable.put("7", tmpValue);

		tmpValue = new BusinessGraphicsType("POLAR", 8);
		instanceTable.put("POLAR", tmpValue);
		instanceTable.put("8", tmpValue);

		tmpValue = new BusinessGraphicsType("PORTFOLIO", 9);
		instanceTable.put("PORTFOLIO", tmpValue);
		instanceTable.put("9", tmpValue);

		tmpValue = new BusinessGraphicsType("PROFILE_AREA", 10);
		instanceTable.put("PROFILE_AREA", tmpValue);
		instanceTable.put("10", tmpValue);

		tmpValue = new BusinessGraphicsType("PROFILES", 11);
		instanceTable.put("PROFILES", tmpValue);
		instanceTable.put("11", tmpValue);

		tmpValue = new BusinessGraphicsType("RADAR", 12);
		instanceTable.put("RADAR", tmpValue);
		instanceTable.put("12", tmpValue);

		tmpValue = new BusinessGraphicsType("SCATTER", 13);
		instanceTable.put("SCATTER", tmpValue);
		instanceTable.put("13", tmpValue);

		tmpValue = new BusinessGraphicsType("SPEEDOMETER", 14);
		instanceTable.put("SPEEDOMETER", tmpValue);
		instanceTable.put("14", tmpValue);

		tmpValue = new BusinessGraphicsType("SPLIT_PIE", 15);
		instanceTable.put("SPLIT_PIE", tmpValue);
		instanceTable.put("15", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_AREA", 16);
		instanceTable.put("STACKED_AREA", tmpValue);
		instanceTable.put("16", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_BARS", 17);
		instanceTable.put("STACKED_BARS", tmpValue);
		instanceTable.put("17", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_COLUMNS", 18);
		instanceTable.put("STACKED_COLUMNS", tmpValue);
		instanceTable.put("18", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_LINES", 19);
		instanceTable.put("STACKED_LINES", tmpValue);
		instanceTable.put("19", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_PROFILE_AREA", 20);
		instanceTable.put("STACKED_PROFILE_AREA", tmpValue);
		instanceTable.put("20", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_PROFILES", 21);
		instanceTable.put("STACKED_PROFILES", tmpValue);
		instanceTable.put("21", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_RADAR", 22);
		instanceTable.put("STACKED_RADAR", tmpValue);
		instanceTable.put("22", tmpValue);

		tmpValue = new BusinessGraphicsType("TIME_SCATTER", 23);
		instanceTable.put("TIME_SCATTER", tmpValue);
		instanceTable.put("23", tmpValue);

		tmpValue = new BusinessGraphicsType("MTA", 24);
		instanceTable.put("MTA", tmpValue);
		instanceTable.put("24", tmpValue);

		tmpValue = new BusinessGraphicsType("SMART_MAP", 25);
		instanceTable.put("SMART_MAP", tmpValue);
		instanceTable.put("25", tmpValue);

		tmpValue = new BusinessGraphicsType("HISTOGRAM", 26);
		instanceTable.put("HISTOGRAM", tmpValue);
		instanceTable.put("26", tmpValue);

		tmpValue = new BusinessGraphicsType("DELTA_CHART", 27);
		instanceTable.put("DELTA_CHART", tmpValue);
		instanceTable.put("27", tmpValue);

		tmpValue = new BusinessGraphicsType("TIME_BARS", 28);
		instanceTable.put("TIME_BARS", tmpValue);
		instanceTable.put("28", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_TIME_BARS", 29);
		instanceTable.put("STACKED_TIME_BARS", tmpValue);
		instanceTable.put("29", tmpValue);

		tmpValue = new BusinessGraphicsType("TIME_COLUMNS", 30);
		instanceTable.put("TIME_COLUMNS", tmpValue);
		instanceTable.put("30", tmpValue);

		tmpValue = new BusinessGraphicsType("STACKED_TIME_COLUMNS", 31);
		instanceTable.put("STACKED_TIME_COLUMNS", tmpValue);
		instanceTable.put("31", tmpValue);

		// Every call builds a fresh table with new instances, so only the table held in
		// mInstanceTable yields the shared constants; objects from another call are not identical
		// to them.
		return instanceTable;
	}

	/**
	 * Check string value of BusinessGraphicsType to find corresponding
	 * constant
	 *
	 * @param constantString The string to convert to BusinessGraphicsType
	 * @return The constant corresponding to the string value, or null
	 */
	public static BusinessGraphicsType valueOf(final String constantString) {
        // Check for valid input
        if (constantString == null) {
            // A null input yields null rather than an exception, the same result as an unknown
            // name.
            return null;
        }

        // Upper-casing makes name lookup case-insensitive, so "pie" finds PIE; numeric keys such
        // as "6" are unchanged by it. The conversion uses the default locale, which can alter
        // letters such as 'i' in some locales.
        final String tmpValue = constantString.toUpperCase();

        // Returns null for any string that is neither a known label nor a number from "0" to "31";
        // padded forms such as "06" or " 6" are not found.
        return mInstanceTable.get(tmpValue);
	}


	/**
	 * Get the int value representing the BusinessGraphicsType
	 *
	 * @return Internal constant value (int)
	 */
    public int intValue()
	{
        // Always one of the *_VALUE constants, 0 to 31, for instances obtained through the table.
        return mIntValue;
	}

	/**
	 * Get the string value representing the BusinessGraphicsType
	 *
	 * @return Internal descriptional value (String)
	 */
    public String stringValue()
	{
        // The upper-case label used as the table key, so valueOf(stringValue()) returns this
        // instance again.
        return mStringValue;
	}

	/**
	 * Compare the given int value against the int value of this BusinessGraphicsType
	 *
	 * @param otherValue The int value to compare
	 * @return True if the int values are equal
	 */
	public boolean equals(final int otherValue) {
        // This overloads rather than overrides Object.equals, so collections still compare
        // instances by identity and are unaffected by it.
        return (mIntValue == otherValue);
	}
	
	/**
	 * Compare the given string against the string value of this BusinessGraphicsType,
	 * ignoring case
	 *
	 * @param otherValue The string value to compare
	 * @return True if the string values are equal
	 */
	public boolean equals(final String otherValue) {
        // A null argument returns false, because equalsIgnoreCase treats null as unequal.
        return (mStringValue.equalsIgnoreCase(otherValue));
	}

    /**
     * Returns the label, so string concatenation and logging show names like "PIE" rather than the
     * number.
     */
    public String toString()
    {
        return stringValue();
    }
}
