/*
 * Renders a decimal string as a mixed number such as "2 1/2". getFormatedString sends category
 * formats 16 and 17 to getFraction and returns any other input unchanged. getFraction takes the
 * fractional part of the absolute value as a 16-bit fixed-point number and tries each denominator
 * in a range. It keeps the denominator whose product with that fraction lies nearest a whole
 * number. It then prints ganzzahl, zaehler and nenner with DecimalFormat.
 */
package com.briviVex.text.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Implements a Fraction-Formattion
 */
public class ICFormatFraction extends ICTextFormat {

    /**
     * Results of the last getFraction call; they are kept between calls, but each call computes
     * them afresh.
     */
    double ganzzahl = 1;
    int zaehler = 0;
    int nenner = 1;

    protected ICFormatFraction(ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat) {
        super(newFactory, newPattern, 16, newCategoryFormat);

        // adjust decimal separators
        format = replaceSeparator(format);
    }

    @Override
    public String getFormatedString(String str) {
        switch (categoryFormat) {
            case 16:
            case 17:
                return getFraction(str);

            default:
                return str;
        }
    }

    @Override
    public Object clone() {
        return new ICFormatFraction(factory, rereplaceSeparator(format), categoryFormat);
    }

    protected String getFraction(String str) {

        // get double
        Double numIn = new Double(str);
        double num = numIn.doubleValue();

        double f_value = Math.abs(num);
        // fractional part as 16-bit fixed point
        int fraction_bits = (int) ((f_value - Math.floor(f_value)) * 65536);

        // digits starts at Integer.MAX_VALUE, so the first denominator, 2, is always accepted, and
        // zaehler and nenner are set on every call. Format 16 tries denominators 2 to 8, and
        // format 17 tries 2 to 98.
        int digits = Integer.MAX_VALUE;
        int d;
        switch (categoryFormat) {
            case 16:
                d = 9;
                break;
            case 17:
            default:
                d = 99;
                break;

        }
        for (int q = 2; q < d; q++) {
            // round to nearest value
            int bits = q * fraction_bits;
            // Adding 1 << 15 and masking off the low 16 bits rounds q times the fraction to the
            // nearest whole in fixed point. delta is that error divided by q, and only a strictly
            // smaller error replaces the choice, so ties keep the smaller denominator. For 2.5,
            // fraction_bits is 32768; at q = 2, bits and bits_r are both 65536 and delta is 0,
            // which gives 1/2 and ends the loop.
            int bits_r = (bits + (1 << 15)) & 0xFFFF0000;
            int delta = Math.abs(bits - bits_r) / q;

            if (delta < digits) {
                digits = delta;
                zaehler = bits_r >> 16;
                nenner = q;
                if (delta == 0) {
                    break;
                }
            }
        }

        // The whole part is truncated toward zero while the fraction came from the absolute value,
        // so -2.5 gives ganzzahl -2 and prints "-2 1/2".
        if (num >= 0) {
            ganzzahl = Math.floor(num);
        } else {
            ganzzahl = Math.ceil(num);
        }

        // For 0.999, q = 2 already gives zaehler 2 and nenner 2, and no later q does better. The
        // whole part then moves one step away from zero and the fraction is dropped, so the result
        // is "1".
        if (zaehler == nenner) {
            if (ganzzahl >= 0) {
                ganzzahl++;
            } else {
                ganzzahl--;
            }
            zaehler = 0;
            nenner = 1;
        }

        // build fraction string
        DecimalFormat _dfDecimal = (DecimalFormat) NumberFormat.getNumberInstance ();
        _dfDecimal.applyPattern ("0");
        try {
            if (zaehler != 0) {
                return _dfDecimal.format(ganzzahl) + " " + _dfDecimal.format(zaehler) + "/" + _dfDecimal.format(nenner);
            } else {
                return _dfDecimal.format(ganzzahl);
            }
        } catch (IllegalArgumentException iaex) {
            System.out.println ("IllegalArgumentException");
            return "";
        }

    }
}
