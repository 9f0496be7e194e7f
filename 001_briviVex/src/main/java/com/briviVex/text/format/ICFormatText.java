/*
 * Text-category format (flag 128) that passes strings through unchanged, except for category
 * format 39. That format uses the base numeric rule: two decimals when the string contains '.',
 * otherwise a whole number.
 */
package com.briviVex.text.format;

/**
 * Implements a Text-Formattion
 */
public class ICFormatText extends ICTextFormat {

    protected ICFormatText(ICTextFormatFactory newFactory, String newPattern, int newCategoryFormat) {
        super(newFactory, newPattern, 128, newCategoryFormat);
        // adjust decimal separators
        format = replaceSeparator(format);
    }

	@Override
    public String getFormatedString(String str) {
        switch (categoryFormat) {

            case 39:
                return super.getFormatedString(str);

            default:
                return str;
        }
    }

    @Override
    public Object clone() {
        return new ICFormatText(factory, rereplaceSeparator(format), categoryFormat);
    }
}
