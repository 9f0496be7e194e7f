/*
 * Writes numbers in an exponent form for the science category (flag 8). Format 14 gives a mantissa
 * with two decimals and a two-digit exponent, and format 15 gives a mantissa with one decimal and
 * an exponent capped at 9. Both methods parse the string before their try block, so a non-numeric
 * string throws to the caller.
 */
package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 *Implements a Science-Formattion
 */
public class ICFormatScience extends ICTextFormat {

    protected ICFormatScience(ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat) {
        super(newFactory, newPattern, 8, newCategoryFormat);

        // adjust decimal separators
        format = replaceSeparator(format);

        // adjust separate digits
        switch (newCategoryFormat) {
            case 13:
                seperateDigits = true;
                break;

            default:
                break;

        }
    }

    @Override
    public String getFormatedString(String str) {
        // Only formats 14 and 15 are rewritten; 13 and any other value return the string as given.
        switch (categoryFormat) {
            case 14:
                return getScienceHundreds(str);
            case 15:
                return getDoubleScience(str);
            default:
                return str;
        }
    }

    @Override
    public String getPattern() {
        return rereplaceSeparator(format);
    }

    @Override
    public Object clone() {
        return new ICFormatScience(factory, rereplaceSeparator(format), categoryFormat);
    }

    protected String getScienceHundreds(String str) {
        int exp = 0;

        // get double
        Double numIn = new Double(str);
        double num = numIn.doubleValue();

        // normalize mantissa
        while (num > 10) {
            num /= 10;
            exp++;
        }

        // build scientific number string
        DecimalFormat _dfNum = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfNum.applyPattern ("0.00");
        DecimalFormat _dfExp = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfExp.applyPattern ("00");
        try {
            return (_dfNum.format(num) + "E+" + _dfExp.format(exp));
        } catch (IllegalArgumentException iaex) {
            System.out.println ("IllegalArgumentException");
            return "";
        }
    }

    /**
     * normal double
     * @param str
     * @return
     */
    protected String getDoubleScience(String str) {
        int exp = 0;

        // get double
        Double numIn = new Double(str);
        double num = numIn.doubleValue();

        // The loop stops after nine divisions, so exp never exceeds 9 and larger values keep a
        // wider mantissa. 1e12 prints as 1000.0E+9, while 123 prints as 1.2E+2.
        while (num > 10 && exp <= 8) {
            num /= 10;
            exp++;
        }

        // build scientific number string
        DecimalFormat _dfNum = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfNum.applyPattern ("##0.0");
        DecimalFormat _dfExp = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfExp.applyPattern ("0");
        try {
            return (_dfNum.format(num) + "E+" + _dfExp.format(exp));
        } catch (IllegalArgumentException iaex) {
            System.out.println ("IllegalArgumentException");
            return "";
        }
    }
}
