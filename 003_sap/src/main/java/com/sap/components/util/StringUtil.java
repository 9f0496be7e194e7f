/*
 * Static string helpers: a test for strings made only of spaces, removal of a repeated character
 * from either end, and repetition of a string.
 */
package com.sap.components.util;

/**
 * String utility class. Contains some static methods to help with
 * the String class and toolkits.
 */
public class StringUtil {

    /**
     * Only ' ' counts: null gives false, empty or all-space gives true, a tab gives false.
     */
    public static boolean isBlank(String aString) {
        if (aString == null)
			return false;
        char[] s = aString.toCharArray();

        // short circuit
        for (int i = 0; i < s.length; i++)
            if (s[i] != ' ')
              return false;
        return true;

    }

    /**
     * Removes all trailing occurrences of the given char.
     */
    public static String cutTrailingChars(String aString, char c) {
        if (aString == null)
             return null;

        char[] s = aString.toCharArray();

        // For "abcxx" and 'x', i stops at 2 and "abc" results; all-c input gives an empty string.
        int i = s.length - 1;
        while ((i >= 0) && (s[i] == c)) {
            i--;
        }

        if (i == -1) return "";
        return new String(s, 0, i + 1);
    }

    public static String cutLeadingChars(String aString, char c) {
        if (aString == null)
             return null;

        char[] s = aString.toCharArray();

        // For "xxab" and 'x', i stops at 2 and "ab" results.
        int i = 0;
        while ((i < s.length) && (s[i] == c))
            i++;
        if (i == s.length)
            return "";
        return new String(s, i, s.length - i);
    }

    /**
     * For ("ab", 3) the result is "ababab"; counts below 1 give an empty string.
     */
    public static String createRepeatString(String text, int repeatCount) {
        if (repeatCount < 1)
            return "";
        StringBuffer buf = new StringBuffer();
        for (int i=1; i<=repeatCount; i++)
            buf.append(text);
        String ret = buf.toString();
        return ret;
    }


}
