package com.sap.platin.base.control.accessibility;

import java.text.MessageFormat;

/**
 * Helpers to build the accessible names of the SAP controls.
 */
public class AccSAPUtils {

    /**
     * Joins two parts of an accessible text with a blank; a null or empty part
     * is left out.
     */
    public static String concatenate(String first, String second) {
        // If both parts are null or empty, second is returned as it is, which can be null.
        if (first == null || first.isEmpty()) {
            return second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        return first + " " + second;
    }

    /**
     * Replaces the placeholders {0}, {1}, ... of the text by the attributes.
     */
    public static String replaceAttributesInString(String text, Object[] attributes) {
        if (text == null) {
            return null;
        }
        // MessageFormat reads a single quote as the start of quoted text. Doubling every quote
        // keeps apostrophes literal, so placeholders after "can't" are still replaced.
        return MessageFormat.format(text.replace("'", "''"), attributes);
    }
}
