/*
 * Formats numeric strings with DecimalFormat for the number category (flag 1). The constructor
 * turns locale separators in the pattern into DecimalFormat's '.' and ',' and turns on grouping
 * for category formats 3 to 7. getFormatedString applies the stored pattern for custom formats;
 * otherwise it picks integer or two-decimal output by category format. getPattern and clone
 * convert the separators back to locale form.
 */
package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Number formatting.
 */
public class ICFormatNumber extends ICTextFormat {

    protected ICFormatNumber(ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat) {
        super(newFactory, newPattern, 1, newCategoryFormat);

        // adjust decimal separators
        format = replaceSeparator(format);

        // adjust category and separate digits
        switch (newCategoryFormat) {
            // Format 0 clears the category flag the superclass set, so getCategory returns 0 and
            // isOfCategory matches nothing; the base constructor has already set cutZeroDigits for
            // this format.
            case 0:
                category = 0;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                seperateDigits = true;
                break;
            default:

                break;
        }
    }

    /**
     *get string
     * @param str
     * @return
     */
    @Override
    public String getFormatedString(String str) {
        // DecimalFormat reads '.' and ',' in an applied pattern as the decimal and grouping marks
        // but prints the locale's symbols. A bad pattern, or a non-numeric string
        // (NumberFormatException is an IllegalArgumentException), yields an empty string.
        if (isCustom()) {
            try {
                DecimalFormat _dfNumber = (DecimalFormat) NumberFormat.getNumberInstance();
                _dfNumber.applyPattern(format);
                Double _dValue = Double.valueOf(str);
                return _dfNumber.format(_dValue.doubleValue());
            } catch (IllegalArgumentException iaex) {
                System.out.println("IllegalArgumentException : " + format);
                return "";
            }
        } else {

            switch (categoryFormat) {

                case 1:
                    return getInt(str);
                case 2:
                    return getDouble(str, 2);

                case 3:
                    return getInt(str);
                case 4:
                    return getDouble(str, 2);
                case 5:
                case 6:
                    return getInt(str);

                case 7:
                    return getDouble(str, 2);

                // Other formats, including 0, use the base rule: a string containing '.' gets two
                // decimals. cutZeroDigits makes those decimals optional for format 0, so "3.10"
                // becomes "3.1".
                default:
                    return super.getFormatedString(str);
            }
        }
    }

    @Override
    public String getPattern() {
        return rereplaceSeparator(format);
    }

    @Override
    public Object clone() {
        return new ICFormatNumber(factory, rereplaceSeparator(format), categoryFormat);
    }
}
