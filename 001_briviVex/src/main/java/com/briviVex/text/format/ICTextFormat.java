package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This is the base class for all format classes.
 * This class has instance methods for identifying the category and accessing
 * them respectively formatting a string.
 */
public abstract class ICTextFormat {
    // instances

    protected ICTextFormatFactory factory = null;

    protected String format = "";

    protected int category = 0;
    protected int categoryFormat = 0;

    protected DecimalFormatSymbols symbolsDecimal =
            new DecimalFormatSymbols(Locale.getDefault());

    protected boolean cutZeroDigits = false;
    protected boolean seperateDigits = false;
    protected int fractionDigits = 2;

    /**
     * format string creation.
     *
     * @param newFactory to know the context of the format
     * @param newPattern  String
     * @param newCategory int
     * @param newCategoryFormat int
     */
    protected ICTextFormat(ICTextFormatFactory newFactory, String newPattern, 
        int newCategory, int newCategoryFormat) {
        factory = newFactory;
        format = newPattern;

        // the category is a 12bit constant; higher bits are used as markers
        category = newCategory;
        categoryFormat = newCategoryFormat;

        // adjust cut digits
        switch (newCategoryFormat) {
            // Format 0 makes getDouble drop trailing zero decimals.
            case 0:
                cutZeroDigits = true;
                break;

            default:
                break;
        }

        // Format numbers 44 and up count as custom, which isCustom tests.
        if (newCategoryFormat >= 44) {
            category |= 0x4000; // marker for custom formats
        }
    }

    /**
     * A '.' in the input selects two decimals, otherwise a whole number; a null string throws
     * NullPointerException.
     */
    public String getFormatedString(String str) {
        if (str.indexOf('.') >= 0) {
            return getDouble(str, 2);
        } else {
            return getInt(str);
        }
    }

    /**
     * Returns the category of this format.
     *
     * @return int
     */
    public int getCategory() {
        // Masks off the marker bits, so a custom number format still reports 1, not 0x4001.
        return (category & 0xfff);
    }

    /**
     * Returns the category index from the factory.
     *
     * @return int
     */
    public int getCategoryIndex() {
        return (factory.getCategoryIndex(category));
    }

    public int getCategoryFormat() {
        return categoryFormat;
    }

    /**
     * Returns the category format index from the factory.
     * @return int
     */
    public int getCategoryFormatIndex() {
        return (factory.getCategoryFormatIndex(categoryFormat));
    }

    /**
     * Returns wether this is a standard format.
     *
     * @return boolean
     */
    public boolean isStandard() {
        return ((category & 0x4000) == 0);
    }

    /**
     * Returns wether this is a custom format.
     *
     * @return boolean
     */
    public boolean isCustom() {
        return ((category & 0x4000) != 0);
    }

    /**
     * Returns wether this format matches the category.
     *
     * @param aCategory int The category to match
     * @return boolean
     */
    public boolean isOfCategory(int aCategory) {
        // Bit test, so a mask of several categories matches if any one is set.
        return ((category & aCategory) != 0);
    }

    /**
     * Returns the pattern of the format as a String
     *
     * @return java.lang.String
     */
    public String getPattern() {
        return format;
    }

    @Override
    public Object clone() {
        return null;
    }

    //=========================================================================================
    // localization-dependent formatting methods
    //=========================================================================================

    /**
     * Formats the string without decimals, grouped if seperateDigits is true.
     */
    protected String getInt(String str) {
        // Input that Double.valueOf cannot parse throws NumberFormatException, which the catch
        // below does not handle.
        String _sPattern = "#0";
        if (seperateDigits) {
            _sPattern = "#,##0";
        }
        DecimalFormat _dfNumber = (DecimalFormat) NumberFormat.getNumberInstance();
        _dfNumber.applyPattern (_sPattern);
        Double _dValue = Double.valueOf(str);
        try {
            return _dfNumber.format(_dValue.doubleValue());
        } catch (IllegalArgumentException iaex) {
            System.out.println ("IllegalArgumentException");
            return "";
        }

    }

    /**
     * With 2 digits the pattern is "#0.00", or "#0.##" when cutZeroDigits is set; for any positive
     * count it always has two decimal places, and for 0 or less it becomes "#00".
     */
    protected String getDouble(String str, int intFractionDigits) {
        String sPattern = "#0";
        int _intFractionDigits = intFractionDigits;
        String sDigit = "0";

        // get digit
        if (cutZeroDigits) {
            sDigit = "#";
        }

        // get seperation
        if (seperateDigits) {
            sPattern = "#,##0";
        }

        // get fraction digits
        if (_intFractionDigits > 0) {
            sPattern = sPattern + "." + sDigit;
            _intFractionDigits--;
        }
        while (_intFractionDigits >= 0) {
            _intFractionDigits--;
        }
        sPattern = sPattern + sDigit;

        DecimalFormat _dfNumber = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfNumber.applyPattern(sPattern);
        Double _dValue = Double.valueOf(str);
        try {
            return _dfNumber.format(_dValue.doubleValue());
        } catch (IllegalArgumentException iaex) {
            System.out.println ("IllegalArgumentException");
            return "";
        }

    }

    /**
     * Replacement of "," and "." with current settings -> internal.
     */
    protected String replaceSeparator(String str) {
        char[] ach = new char[str.length()];
        ach = str.toCharArray();
        for (int i = 0; i < ach.length; i++) {
            if (ach[i] == symbolsDecimal.getDecimalSeparator()) {
                ach[i] = '.';
            } else if (ach[i] == symbolsDecimal.getGroupingSeparator()) {
                ach[i] = ',';
            }
        }

        return (new String(ach));

    }

    /**
     * Replacement of internal "," and "." with current settings.
     */
    protected String rereplaceSeparator(String str) {
        char[] ach = new char[str.length()];
        ach = str.toCharArray();
        for (int i = 0; i < ach.length; i++) {
            if (ach[i] == '.') {
                ach[i] = symbolsDecimal.getDecimalSeparator();
            } else if (ach[i] == ',') {
                ach[i] = symbolsDecimal.getGroupingSeparator();
            }
        }

        return (new String(ach));

    }
}
