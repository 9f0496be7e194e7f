/*
 * Static helpers used without an instance: splitting, replacing and placeholder merging for
 * strings; lenient parsing of numbers, booleans, enum names, geometry, properties, dates, locales
 * and version strings; file-name and class-loader resource handling; reflection over int constants
 * to get enum names; and copying, growing, filtering and merging of arrays. The parsers mostly
 * fall back to a caller-given default for null, empty or unreadable text instead of throwing. The
 * helpers build on one another: the int-array parsers rest on tokenizeString and toIntArray, and
 * the array helpers route through copyArray(a, c, len) so that the member type of an array is kept
 * via java.lang.reflect.Array. No static state is kept; the only outside input is the java.version
 * and user.home system properties, and LongValue serves as an output slot filled by
 * getResourceAsStream.
 */
package com.sap.jnet.u;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This abstract class serves as a "Namespace" for common helper functions on strings, arrays,
 * files and enumerations.
 */
public abstract class U {

    /**
     * Private together with abstract, so no instance can be created and the class is used only
     * through its static members and nested classes.
     */
    private U() {
    }

    /** A number that may be given as an absolute value or as a percentage ("50%"). */
    public static class VariantNumber implements Cloneable {

        /**
         * The number as read; for a percentage this is the percent figure itself, e.g. 50 for
         * "50%", not the fraction 0.5.
         */
        private double value_;
        /**
         * True only when the parsed text ended with '%'; decides whether getAbsoluteValue scales
         * by a total.
         */
        private boolean percent_;

        /**
         * Creates an absolute value; percent_ keeps its field default false.
         */
        public VariantNumber(int value) {
            value_ = value;
        }

        /**
         * Uses defValue both for empty text and for text that does not parse, so "abc" gives
         * defValue as an absolute number.
         */
        public VariantNumber(String s, double defValue) {
            parse(s, defValue, defValue);
        }

        /**
         * reads "n" or "n%"; an empty string yields the absolute <code>defValue</code>, an illegal
         * number the absolute <code>defIllegal</code>
         */
        public void parse(String s, double defValue, double defIllegal) {
            // Both fields are reset first so a reused instance carries nothing over from an
            // earlier parse; null or empty text then leaves the absolute default.
            percent_ = false;
            value_ = defValue;
            if (U.isString(s)) {
                String t = s.trim();
                // The '%' is stripped and the rest trimmed again before parsing, so " 50 % " reads
                // as 50 percent.
                if (t.endsWith("%")) {
                    percent_ = true;
                    t = t.substring(0, t.length() - 1).trim();
                }
                try {
                    value_ = Double.parseDouble(t);
                } catch (NumberFormatException e) {
                    // A bad number also drops the percent flag, so "x%" ends as the absolute
                    // defIllegal, not as a percentage.
                    percent_ = false;
                    value_ = defIllegal;
                }
            }
        }

        /**
         * Widens the int default and delegates to the double constructor, which uses it for both
         * the empty and the illegal case.
         */
        public VariantNumber(String s, int defValue) {
            this(s, (double) defValue);
        }

        public int getValue() {
            // Rounds half up via Math.round, e.g. 2.5 gives 3 and -2.5 gives -2; for a percentage
            // this is the rounded percent figure, not a scaled value.
            return (int) Math.round(value_);
        }

        public double getDoubleValue() {
            return value_;
        }

        public boolean isPercent() {
            return percent_;
        }

        /** the value itself, or the given percentage of <code>total</code> */
        public int getAbsoluteValue(int total) {
            // Scales and rounds, e.g. 25% of 130 is round(32.5) = 33; absolute values ignore
            // total.
            if (percent_) {
                return (int) Math.round(total * value_ / 100d);
            }
            return getValue();
        }

        public String unparse() {
            // Whole numbers print without a fraction, e.g. 50.0 as "50", so "50%" survives parse
            // and unparse unchanged; others use Double.toString, e.g. "12.5".
            String s = value_ == Math.rint(value_) ? Long.toString((long) value_) : Double.toString(value_);
            return percent_ ? s + "%" : s;
        }

        public Object clone() {
            try {
                // A shallow copy is enough since both fields are primitives; the catch cannot be
                // reached because the class implements Cloneable.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw new InternalError(e.toString());
            }
        }

        public boolean equals(Object o) {
            if (!(o instanceof VariantNumber)) return false;
            VariantNumber v = (VariantNumber) o;
            // Equal only when both the number and the percent flag match, so 50 and "50%" differ.
            return v.value_ == value_ && v.percent_ == percent_;
        }

        public int hashCode() {
            // Doubles the number's hash and adds 1 for a percentage, so 50 and 50% get different
            // codes.
            return calcHashCode(value_) * 2 + booleanIndex(percent_);
        }

        public String toString() {
            return unparse();
        }
    }

    /** A mutable long, used as an output parameter. */
    public static class LongValue {
        /**
         * Written directly by getResourceAsStream through the enclosing class's access to private
         * members; there is no setter.
         */
        private long value_;

        public long getValue() {
            return value_;
        }
    }

    /** Known defects of old virtual machines; the running VM is checked against them. */
    public static class VM {
        /** bug 0: dialogs need a first pack/show; 2: long console lines; 3: html text panes. */
        public static boolean hasBug(int bug) {
            // getJavaVersion(2) turns "1.3.1" into 13 and "1.4.2" into 14, so each of the bug
            // numbers 0 to 3 is reported only below 1.4; any other number, or any newer VM such as
            // "11.0.2" (110), gives false.
            return getJavaVersion(2) < 14 && bug >= 0 && bug <= 3;
        }
    }

    /**
     * URL and connection access in one place, so that a security exception of the connection is
     * passed on as an IOException.
     */
    public static class AccessControllExceptionJava6Update22Bug {

        public static InputStream getInputStreamForURL(URL u) throws IOException {
            try {
                // A SecurityException from opening the stream is rethrown as an IOException with
                // its text, so callers handle a single checked exception type.
                return u.openStream();
            } catch (SecurityException e) {
                throw new IOException(e.toString());
            }
        }

        public static InputStream getInputStreamForURLConnection(URLConnection uc) throws IOException {
            try {
                return uc.getInputStream();
            } catch (SecurityException e) {
                throw new IOException(e.toString());
            }
        }

        /**
         * Same mapping for the output side; as URLConnection requires, output must have been
         * enabled on the connection before this call.
         */
        public static OutputStream getOutputStreamForURLConnection(URLConnection uc) throws IOException {
            try {
                return uc.getOutputStream();
            } catch (SecurityException e) {
                throw new IOException(e.toString());
            }
        }

        /**
         * An explicit connect with the same mapping; getInputStream and getOutputStream also
         * connect on their own when needed.
         */
        public static void connectURLConnection(URLConnection uc) throws IOException {
            try {
                uc.connect();
            } catch (SecurityException e) {
                throw new IOException(e.toString());
            }
        }

        public static int getContentLengthForURLConnection(URLConnection uc) {
            // URLConnection gives -1 when the length is unknown; no exception mapping is applied
            // here.
            return uc.getContentLength();
        }

        /** the header field's key (if <code>key</code>) or value at index <code>n</code> */
        public static String getHeaderFieldForURLConnection(HttpURLConnection uc, int n, boolean key) {
            // By HttpURLConnection's rules index 0 has a null key and the status line as its
            // value, and an index past the last header gives null for both.
            return key ? uc.getHeaderFieldKey(n) : uc.getHeaderField(n);
        }
    }

    //-- strings -------------------------------------------------------------------------------

    public static boolean isString(String s) {
        // The basic "has text" test used throughout: false for null and for a zero-length string,
        // but true for whitespace such as " ".
        return s != null && s.length() > 0;
    }

    public static boolean equals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        // Two arrays are compared member by member, recursing into nested and primitive arrays via
        // reflection, so two distinct int[]{1,2} are equal; an array against a non-array falls
        // through to a.equals(b).
        if (a.getClass().isArray() && b.getClass().isArray()) {
            int len = Array.getLength(a);
            if (len != Array.getLength(b)) return false;
            for (int i = 0; i < len; i++) {
                if (!equals(Array.get(a, i), Array.get(b, i))) return false;
            }
            return true;
        }
        return a.equals(b);
    }

    public static String toString(Object o) {
        if (o == null) return "null";
        // Short class name plus identity hash in hex, e.g. "Point@1b6d3586"; any overridden
        // toString of o is bypassed.
        return trimClassName(o.getClass().getName()) + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    /** the members of an array, separated by ',', enclosed in brackets if <code>paren</code> */
    public static String toString(Object o, boolean paren) {
        StringBuffer sb = new StringBuffer();
        // Members go through StringBuffer.append, so null members print as "null" and nested
        // arrays in their default Object form; a non-array is appended once, e.g. an
        // Integer[]{1,2} with paren gives "[1,2]".
        if (o != null && o.getClass().isArray()) {
            int len = Array.getLength(o);
            for (int i = 0; i < len; i++) {
                if (i > 0) sb.append(',');
                sb.append(Array.get(o, i));
            }
        } else {
            sb.append(o);
        }
        return paren ? "[" + sb + "]" : sb.toString();
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        if (s == null || prefix == null) return false;
        // regionMatches returns false when prefix is longer than s, so no separate length check is
        // needed.
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWithIgnoreCase(String s, String suffix) {
        if (s == null || suffix == null) return false;
        // When suffix is longer than s the start offset is negative, and regionMatches then
        // returns false instead of throwing.
        return s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static String replace(String s, String from, String to) {
        // An empty from would match at every position without advancing, so it is refused and s
        // returned as it is.
        if (s == null || !isString(from)) return s;
        StringBuffer sb = new StringBuffer();
        int pos = 0, idx;
        // Scanning resumes after each match, so matches never overlap: replacing "aa" in "aaa" by
        // "b" gives "ba".
        while ((idx = s.indexOf(from, pos)) >= 0) {
            sb.append(s, pos, idx).append(to);
            pos = idx + from.length();
        }
        return sb.append(s.substring(pos)).toString();
    }

    public static String[] tokenizeString(String s, String delims) {
        if (s == null) return null;
        // countTokens sizes the array in advance; StringTokenizer skips empty tokens between
        // adjacent delimiters, so "a,,b" split at ',' gives two tokens.
        StringTokenizer st = new StringTokenizer(s, delims);
        String[] res = new String[st.countTokens()];
        for (int i = 0; i < res.length; i++) {
            res[i] = st.nextToken();
        }
        return res;
    }

    /** tokenizes and trims the tokens; <code>defValue</code> is returned for an empty string */
    public static String[] tokenizeString(String s, String delims, String[] defValue) {
        // Null and zero-length text both yield defValue here, whereas the two-argument form gives
        // an empty array for zero-length text.
        if (!isString(s)) return defValue;
        String[] res = tokenizeString(s, delims);
        for (int i = 0; i < res.length; i++) {
            res[i] = res[i].trim();
        }
        return res;
    }

    public static String[] buildWordArray(String s) {
        // The same whitespace set StringTokenizer uses by default, so runs of blanks, tabs or line
        // breaks count as one separator.
        return tokenizeString(s, " \t\n\r\f");
    }

    /** the n-th word (blank separated) of s, or null */
    public static String getWord(String s, int n) {
        String[] words = buildWordArray(s);
        // Null text and an out-of-range n both give null, e.g. getWord("a b", 2).
        return words != null && n >= 0 && n < words.length ? words[n] : null;
    }

    public static String buildStringFromArray(String[] a, String sep) {
        if (a == null) return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            // The separator goes before every member but the first; null members print as "null".
            if (i > 0) sb.append(sep);
            sb.append(a[i]);
        }
        return sb.toString();
    }

    public static String buildString(ArrayList l, String sep) {
        if (l == null) return null;
        // The list may hold only strings, otherwise toArray into a String[] throws
        // ArrayStoreException.
        return buildStringFromArray((String[]) l.toArray(new String[l.size()]), sep);
    }

    /** the indices of the set bits, as strings */
    public static String[] buildStringArray(BitSet bs) {
        ArrayList l = new ArrayList();
        // nextSetBit visits only set bits and returns -1 after the last, which ends the loop; bits
        // {1,4} give "1" and "4".
        for (int i = bs.nextSetBit(0); i >= 0; i = bs.nextSetBit(i + 1)) {
            l.add(Integer.toString(i));
        }
        return (String[]) l.toArray(new String[l.size()]);
    }

    /** replaces the markers esc+n (n = 1, 2, ...) by args[n-1] */
    public static String mergeStrings(String s, String[] args, int esc) {
        // The int marker is cast to char and numbering starts at 1.
        return mergeStrings(s, args, 1, (char) esc);
    }

    public static String mergeStrings(String s, String[] args, char esc) {
        return mergeStrings(s, args, 1, esc);
    }

    /** replaces the markers esc+n by args[n-base] */
    public static String mergeStrings(String s, String[] args, int base, char esc) {
        if (s == null || args == null) return s;
        StringBuffer sb = new StringBuffer();
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // A marker counts only when a digit follows it; all following digits are read, so
            // "%12" refers to argument 12, not to argument 1 followed by '2'.
            if (c == esc && i + 1 < len && Character.isDigit(s.charAt(i + 1))) {
                int j = i + 1;
                while (j < len && Character.isDigit(s.charAt(j))) j++;
                // With base 1, "%2" gives index 1 and thus args[1]; an index outside args leaves
                // the marker and its digits copied character by character.
                int n = Integer.parseInt(s.substring(i + 1, j)) - base;
                if (n >= 0 && n < args.length) {
                    sb.append(args[n]);
                    // Moves to the last digit; the loop's i++ then lands on the first character
                    // after the marker.
                    i = j - 1;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** replaces each occurrence of names[i] by values[i] */
    public static String mergeStrings(String s, String[] values, String[] names) {
        if (s == null || values == null || names == null) return s;
        // Pairs are applied in order to the text already replaced, so a value containing a later
        // name gets replaced again; pairs with an empty name or null value are skipped, and only
        // the shorter array's length is used.
        for (int i = 0; i < names.length && i < values.length; i++) {
            if (isString(names[i]) && values[i] != null) {
                s = replace(s, names[i], values[i]);
            }
        }
        return s;
    }

    /**
     * replaces macros of the form <code>macro(key)</code> by the property <code>key</code> of
     * <code>props</code>; with a <code>conv</code> table the value is looked up there first.
     */
    public static String mergeMacros(String s, String macro, Properties props, Hashtable conv) {
        if (s == null || !isString(macro) || props == null) return s;
        String start = macro + "(";
        StringBuffer sb = new StringBuffer();
        int pos = 0, idx;
        while ((idx = s.indexOf(start, pos)) >= 0) {
            // The first ')' after the opening ends the key, so keys cannot contain ')'; an opening
            // without any later ')' stops the scan and the rest is copied unchanged.
            int end = s.indexOf(')', idx + start.length());
            if (end < 0) break;
            String key = s.substring(idx + start.length(), end).trim();
            // Unknown keys are replaced by an empty string, e.g. macro "prop" turns "x prop(a) y"
            // into "x 5 y" when a=5, or "x  y" when a is missing.
            String val = props.getProperty(key, "");
            // conv maps the looked-up value to another text, e.g. "1" to "yes"; values not found
            // in conv stay as they are.
            if (conv != null && conv.get(val) != null) val = conv.get(val).toString();
            sb.append(s, pos, idx).append(val);
            pos = end + 1;
        }
        return sb.append(s.substring(pos)).toString();
    }

    public static String trimClassName(String cn) {
        return trimClassName(cn, false);
    }

    /** the class name without package; with <code>inner</code> also without outer classes */
    public static String trimClassName(String cn, boolean inner) {
        if (cn == null) return null;
        // lastIndexOf gives -1 without a '.', so +1 keeps the whole name; "a.b.Outer$Inner" gives
        // "Outer$Inner", or "Inner" with inner.
        String s = cn.substring(cn.lastIndexOf('.') + 1);
        if (inner) s = s.substring(s.lastIndexOf('$') + 1);
        return s;
    }

    public static String trimLeadingCharacter(String s, char c) {
        if (s == null) return null;
        int i = 0;
        while (i < s.length() - 1 && s.charAt(i) == c) i++;
        return s.substring(i);
    }

    public static String deleteChars(String s, String chars) {
        if (s == null || chars == null) return s;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) < 0) sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    public static String truncateString(String s, int max, String suffix) {
        // The suffix is added only when text was cut, so the result can be longer than max by
        // suffix's length.
        if (s == null || s.length() <= max) return s;
        return s.substring(0, max) + suffix;
    }

    /** first letter upper case and the rest lower case, or all lower case if <code>allLower</code> */
    public static String toUpperLower(String s, boolean allLower) {
        if (!isString(s)) return s;
        if (allLower) return s.toLowerCase();
        // Case is changed with the default locale, e.g. "hELLO" gives "Hello".
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    public static int countLines(String s) {
        if (s == null) return 0;
        // Counts line feeds plus one, so text without any gives 1 and a trailing line feed adds an
        // empty last line; lone carriage returns are not counted.
        int n = 1;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') n++;
        }
        return n;
    }

    public static int[] indicesOf(String s, String sub) {
        ArrayList l = new ArrayList();
        if (s != null && isString(sub)) {
            // Searching again from the end of each match gives non-overlapping positions: "aa" in
            // "aaaa" gives 0 and 2, not 0, 1 and 2.
            for (int i = s.indexOf(sub); i >= 0; i = s.indexOf(sub, i + sub.length())) {
                l.add(Integer.valueOf(i));
            }
        }
        return toIntArray(l);
    }

    /** the text enclosed by <code>open</code> and its closing counterpart, or null */
    public static String getEnclosedString(String s, char open) {
        if (s == null) return null;
        // Brackets map to their closing partner; any other character closes itself, as with
        // quotes.
        char close = open == '(' ? ')' : open == '[' ? ']' : open == '{' ? '}' : open == '<' ? '>' : open;
        int start = s.indexOf(open);
        if (start < 0) return null;
        // The first opener and the last closer are used, so nesting is kept: "f(a(b))" with '('
        // gives "a(b)"; a closer only before the opener gives null.
        int end = s.lastIndexOf(close);
        if (end <= start) return null;
        return s.substring(start + 1, end);
    }

    //-- parsing -------------------------------------------------------------------------------

    public static int parseInt(String s, int defValue) {
        if (!isString(s)) return defValue;
        try {
            // Trimmed so " 42 " parses; anything else, including "4.2", falls back to defValue.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static double parseDouble(String s, double defValue) {
        if (!isString(s)) return defValue;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static float parseFloat(String s, float defValue) {
        return (float) parseDouble(s, defValue);
    }

    public static boolean parseBoolean(String s, boolean defValue) {
        if (!isString(s)) return defValue;
        s = s.trim();
        // True for "true", "X", "yes" in any case and exactly "1"; false for "false", "no" in any
        // case and exactly "0"; any other text, such as "maybe", gives defValue.
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("X") || s.equals("1") || s.equalsIgnoreCase("yes")) return true;
        if (s.equalsIgnoreCase("false") || s.equals("0") || s.equalsIgnoreCase("no")) return false;
        return defValue;
    }

    /** the index of <code>s</code> in names (case insensitive), or defValue */
    public static int parseEnum(String s, String[] names, int defValue) {
        if (!isString(s)) return defValue;
        int idx = indexOfIgnoreCase(names, s.trim());
        // A name match wins; otherwise the text is read as the index number itself, so either "2"
        // or a name works, with defValue when neither fits.
        return idx >= 0 ? idx : parseInt(s, defValue);
    }

    /**
     * ints separated by blanks, commas or semicolons, at least as many as defValue has: missing
     * members are taken from defValue, members that are no numbers become defMember
     */
    public static int[] parseIntArray(String s, int[] defValue, int defMember) {
        if (!isString(s)) return defValue;
        String[] toks = tokenizeString(s, " ,;\t");
        // The result is as long as the longer of the tokens and defValue: "5 x" with defValue
        // {1,2,3} and defMember 0 gives {5,0,3}.
        int[] res = new int[Math.max(toks.length, defValue != null ? defValue.length : 0)];
        for (int i = 0; i < res.length; i++) {
            if (i >= toks.length) {
                // Reached only when defValue is longer than the token list, so defValue cannot be
                // null here.
                res[i] = defValue[i];
                continue;
            }
            try {
                res[i] = Integer.parseInt(toks[i].trim());
            } catch (NumberFormatException e) {
                res[i] = defMember;
            }
        }
        return res;
    }

    public static int[] parseIntArray(String s, String delims) {
        return parseIntArray(s, delims, false);
    }

    /** ints separated by <code>delims</code>; with <code>skipIllegal</code> illegal tokens are left out */
    public static int[] parseIntArray(String s, String delims, boolean skipIllegal) {
        if (!isString(s)) return null;
        String[] toks = tokenizeString(s, delims);
        ArrayList l = new ArrayList();
        for (int i = 0; i < toks.length; i++) {
            try {
                l.add(Integer.valueOf(toks[i].trim()));
            } catch (NumberFormatException e) {
                // Without skipIllegal a single bad token makes the whole result null; with it,
                // "1,a,3" gives {1,3}.
                if (!skipIllegal) return null;
            }
        }
        return toIntArray(l);
    }

    public static Point parsePoint(String s, Point defValue) {
        int[] a = parseIntArray(s, " ,;");
        // Exactly two numbers are needed, e.g. "10, 20"; one or three numbers fall back to
        // defValue.
        return a != null && a.length == 2 ? new Point(a[0], a[1]) : defValue;
    }

    public static Dimension parseDimension(String s, Dimension defValue) {
        // 'x' also separates, so "640x480" works as well as "640,480".
        int[] a = parseIntArray(s, " ,;x");
        return a != null && a.length == 2 ? new Dimension(a[0], a[1]) : defValue;
    }

    /** "top,left,bottom,right" */
    public static Insets parseInsets(String s, Insets defValue) {
        int[] a = parseIntArray(s, " ,;");
        if (a == null) return defValue;
        // A single number sets all four sides; only counts 1 and 4 are accepted, others give
        // defValue.
        if (a.length == 1) return new Insets(a[0], a[0], a[0], a[0]);
        return a.length == 4 ? new Insets(a[0], a[1], a[2], a[3]) : defValue;
    }

    /** a list of bit indices, e.g. "{1, 3, 5}" as written by BitSet.toString() */
    public static BitSet parseBitSet(String s) {
        BitSet bs = new BitSet();
        // Braces and brackets are removed first and bad tokens skipped, so "{1, 3, 5}" sets bits
        // 1, 3 and 5; null text gives an empty set.
        int[] idx = parseIntArray(deleteChars(s, "{}[]"), " ,;", true);
        if (idx != null) {
            for (int i = 0; i < idx.length; i++) bs.set(idx[i]);
        }
        return bs;
    }

    /** the bits of the names (separated by blanks, commas or '|') found in <code>names</code> */
    public static BitSet getBitSetFromEnum(String s, String[] names) {
        BitSet bs = new BitSet();
        // Tokens are matched to names without regard to case and unknown names are ignored; null
        // text gives an empty set because tokenizeString returns null for it.
        String[] toks = tokenizeString(s, " ,;|");
        if (toks != null) {
            for (int i = 0; i < toks.length; i++) {
                int idx = indexOfIgnoreCase(names, toks[i]);
                if (idx >= 0) bs.set(idx);
            }
        }
        return bs;
    }

    public static BitSet createBitSet(int n) {
        BitSet bs = new BitSet(n);
        // Sets bits 0 to n-1; n = 0 leaves the set empty.
        bs.set(0, n);
        return bs;
    }

    /** "name=value; name=value" */
    public static Properties parseProperties(String s) {
        Properties p = new Properties();
        // Entries split at ';' or a line feed and each at its first '=', so "a=1; b=x=y" gives a=1
        // and b=x=y; entries without '=' are dropped.
        String[] toks = tokenizeString(s, ";\n");
        if (toks != null) {
            for (int i = 0; i < toks.length; i++) {
                String[] nv = parseNameValuePair(toks[i], "=");
                if (nv != null) p.setProperty(nv[0], nv[1]);
            }
        }
        return p;
    }

    public static String[] parseNameValuePair(String s, String sep) {
        if (s == null) return null;
        int idx = s.indexOf(sep);
        if (idx < 0) return null;
        // Splits at the first sep only and trims both sides, so " a = b " gives "a" and "b".
        return new String[] { s.substring(0, idx).trim(), s.substring(idx + sep.length()).trim() };
    }

    /** "name(arg1,arg2)" into { name, arg1, arg2 } */
    public static String[] parseMethodString(String s) {
        if (s == null) return null;
        int open = s.indexOf('(');
        // Without a parenthesis the result is just the trimmed name, with no arguments.
        if (open < 0) return new String[] { s.trim() };
        int close = s.lastIndexOf(')');
        // A missing ')', or one only before the '(', takes everything after '(' as the argument
        // text.
        if (close < open) close = s.length();
        // Arguments are split at ',' and trimmed, so "f(a, b)" gives {"f","a","b"} and "f()" gives
        // {"f"}.
        String[] args = tokenizeString(s.substring(open + 1, close), ",", new String[0]);
        String[] res = new String[args.length + 1];
        res[0] = s.substring(0, open).trim();
        System.arraycopy(args, 0, res, 1, args.length);
        return res;
    }

    /**
     * like parseMethodString(s), but only if the method has the given name and between
     * minArgs and maxArgs (-1: any number) arguments; else null
     */
    public static String[] parseMethodString(String s, String name, int minArgs, int maxArgs) {
        String[] res = parseMethodString(s == null ? null : s.trim());
        // The name is compared with case; a null s gives null.
        if (res == null || !res[0].equals(name)) return null;
        int n = res.length - 1;
        // maxArgs -1 leaves the count unbounded, so "f(a)" passes with minArgs 1 and maxArgs -1
        // but fails with maxArgs 0.
        if (n < minArgs || (maxArgs >= 0 && n > maxArgs)) return null;
        return res;
    }

    /** the parameters enclosed by <code>open</code> in s, separated by <code>sep</code> */
    public static String[] parseParameterList(String s, int open, String sep) {
        if (s == null) return null;
        // Without the opener in s the whole string is the list; with it, only the text between the
        // first opener and the last closer.
        String inner = s.indexOf((char) open) >= 0 ? getEnclosedString(s, (char) open) : s;
        // Empty or missing inner text gives null through the default argument.
        return tokenizeString(inner, sep, null);
    }

    public static String[] parseParameterList(String s, char open, String sep) {
        return parseParameterList(s, (int) open, sep);
    }

    public static Properties parseArgumentList(String[] args) {
        return parseArgumentList(args, null, 1);
    }

    /**
     * command line arguments "-name value" or "name=value" into properties; a "-name" without value
     * gets "true". Names are taken from the given minimum length on only.
     */
    public static Properties parseArgumentList(String[] args, Properties defs, int minLen) {
        // defs become the fallback table of the new Properties, consulted by getProperty but not
        // copied into it.
        Properties p = defs != null ? new Properties(defs) : new Properties();
        if (args == null) return p;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a == null) continue;
            // A leading '-' is dropped before looking for '=', so "-a=1" and "a=1" both set a;
            // names shorter than minLen are ignored.
            String[] nv = parseNameValuePair(a.startsWith("-") ? a.substring(1) : a, "=");
            if (nv != null) {
                if (nv[0].length() >= minLen) p.setProperty(nv[0], nv[1]);
            } else if (a.startsWith("-") && a.length() > minLen) {
                String name = a.substring(1);
                // The next argument becomes the value unless it starts with '-', and ++i then
                // skips it: {"-v","3"} gives v=3, while {"-v","-w"} gives v=true and w=true.
                if (i + 1 < args.length && !args[i + 1].startsWith("-")) {
                    p.setProperty(name, args[++i]);
                } else {
                    p.setProperty(name, "true");
                }
            }
        }
        return p;
    }

    public static Date parseDate(String s, String format, Locale loc, TimeZone tz) {
        if (!isString(s)) return null;
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between calls; a bad pattern, reported as IllegalArgumentException, gives null just
            // as unparsable text does.
            SimpleDateFormat df = loc != null ? new SimpleDateFormat(format, loc) : new SimpleDateFormat(format);
            if (tz != null) df.setTimeZone(tz);
            return df.parse(s);
        } catch (ParseException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String unparseDate(Date d, String format, Locale loc, TimeZone tz) {
        if (d == null) return null;
        // Unlike parseDate, a bad pattern here is not caught and throws IllegalArgumentException.
        SimpleDateFormat df = loc != null ? new SimpleDateFormat(format, loc) : new SimpleDateFormat(format);
        if (tz != null) df.setTimeZone(tz);
        return df.format(d);
    }

    public static String getUTCTime() {
        // ISO 8601 form in UTC with a literal 'Z'; Locale.US keeps the digits and separators fixed
        // regardless of the default locale.
        return unparseDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US, TimeZone.getTimeZone("UTC"));
    }

    /** "de_DE" or "de-DE" */
    public static Locale createLocale(String s) {
        if (!isString(s)) return null;
        // Splits at '_' or '-': one part gives a language, two add a country, and three or more
        // add the third part as variant while further parts are ignored.
        String[] p = tokenizeString(s, "_-");
        if (p.length == 1) return new Locale(p[0]);
        if (p.length == 2) return new Locale(p[0], p[1]);
        return new Locale(p[0], p[1], p[2]);
    }

    //-- versions ------------------------------------------------------------------------------

    /** the first <code>digits</code> parts of a version string as one number, e.g. "1.6.0" -&gt; 16 */
    public static long getVersionFromString(String s, int digits) {
        if (s == null) return 0;
        String[] parts = tokenizeString(s, "._- ");
        long v = 0;
        // Each part adds its leading digits as one decimal place: "1.6.0_20" with 3 digits gives
        // 1, 6, 0 and thus 160; missing parts count as 0, so "1.6" also gives 160.
        for (int i = 0; i < digits; i++) {
            int n = 0;
            if (i < parts.length) {
                String p = parts[i];
                int j = 0;
                while (j < p.length() && Character.isDigit(p.charAt(j))) j++;
                n = parseInt(p.substring(0, j), 0);
            }
            // A part of several digits still shifts by one place only, so "11.0" with 2 digits
            // gives 110.
            v = v * 10 + n;
        }
        return v;
    }

    public static long getJavaVersion(int digits) {
        return getVersionFromString(System.getProperty("java.version"), digits);
    }

    /** &lt;0, 0 or &gt;0 as the version v1 is lower, equal or higher than v2 */
    public static int compareVersionStrings(String v1, String v2) {
        String[] a = tokenizeString(v1 == null ? "" : v1, ".");
        String[] b = tokenizeString(v2 == null ? "" : v2, ".");
        // Parts are compared as numbers, so "1.10" is higher than "1.9"; missing or non-numeric
        // parts count as 0, making "1.0" equal to "1".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i], 0) : 0;
            int y = i < b.length ? parseInt(b[i], 0) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    //-- files ---------------------------------------------------------------------------------

    private static int lastSeparator(String fn) {
        // Both '/' and '\\' count, so paths from either platform split alike; the result is -1
        // when neither appears.
        return Math.max(fn.lastIndexOf('/'), fn.lastIndexOf('\\'));
    }

    /** the name part of a path, with or without extension */
    public static String getFileName(String fn, boolean withoutExtension) {
        if (fn == null) return null;
        String name = fn.substring(lastSeparator(fn) + 1);
        if (withoutExtension) {
            int dot = name.lastIndexOf('.');
            // dot > 0 keeps a leading dot, so ".profile" stays whole; "a/b.tar.gz" gives "b.tar".
            if (dot > 0) name = name.substring(0, dot);
        }
        return name;
    }

    /** the directory part of a path, with the trailing separator */
    public static String getFilePath(String fn) {
        if (fn == null) return null;
        // Keeps the separator, so "a/b.txt" gives "a/"; a bare name gives a zero-length path.
        return fn.substring(0, lastSeparator(fn) + 1);
    }

    public static String getFileExtension(String fn) {
        if (fn == null) return null;
        String name = getFileName(fn, false);
        int dot = name.lastIndexOf('.');
        // Here dot >= 0, so ".profile" has the extension "profile"; a name without a dot gives a
        // zero-length extension.
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileExtension(File f, boolean lowerCase) {
        if (f == null) return null;
        String ext = getFileExtension(f.getName());
        return lowerCase ? ext.toLowerCase() : ext;
    }

    public static String setFileNameExtension(String fn, String ext) {
        if (fn == null) return null;
        String name = getFileName(fn, false);
        int dot = name.lastIndexOf('.');
        // The cut position is the name's last dot counted back from the end of fn, so dots in
        // directories do not count: "a/b.txt" with "png" gives "a/b.png" and "d.x/f" with "txt"
        // gives "d.x/f.txt".
        String base = dot > 0 ? fn.substring(0, fn.length() - name.length() + dot) : fn;
        // A null or zero-length ext removes the extension.
        if (ext == null || ext.length() == 0) return base;
        return base + (ext.startsWith(".") ? ext : "." + ext);
    }

    /** the path of fn with a new name */
    public static String setFileName(String fn, String name) {
        // Keeps the directory part with its separator: "a/b.txt" with "c.txt" gives "a/c.txt".
        return getFilePath(fn) + name;
    }

    public static String buildFileName(String dir, String name) {
        if (!isString(dir)) return name;
        // Any trailing separator style is accepted, so none is doubled.
        if (dir.endsWith("/") || dir.endsWith("\\") || dir.endsWith(File.separator)) return dir + name;
        return dir + File.separator + name;
    }

    public static boolean isAbsolutePath(String fn) {
        if (fn == null) return false;
        // Besides File.isAbsolute for the running platform, a leading slash or backslash or a
        // drive form such as "c:" also counts, so paths of either platform are recognized.
        return new File(fn).isAbsolute() || fn.startsWith("/") || fn.startsWith("\\")
            || (fn.length() > 1 && fn.charAt(1) == ':');
    }

    public static String getAbsolutePath(String fn) {
        return fn == null ? null : getAbsolutePath(new File(fn));
    }

    public static String getAbsolutePath(File f) {
        return f == null ? null : f.getAbsolutePath();
    }

    /** the application's directory below the user's home directory, created if missing */
    public static String getUserDirectory(String app) {
        File dir = new File(System.getProperty("user.home"), app);
        // mkdirs also creates missing parent directories.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** a resource of the class loader; its length is put into <code>size</code>, if given */
    public static InputStream getResourceAsStream(ClassLoader cl, String name, LongValue size) {
        if (name == null) return null;
        // Class loader resource names take no leading '/', unlike Class.getResource, so one is
        // stripped.
        String n = name.startsWith("/") ? name.substring(1) : name;
        // A null loader means the system class loader.
        URL url = cl != null ? cl.getResource(n) : ClassLoader.getSystemResource(n);
        if (url == null) return null;
        try {
            URLConnection uc = url.openConnection();
            // getContentLengthLong gives -1 when the length is unknown; size is filled before the
            // stream is opened.
            if (size != null) size.value_ = uc.getContentLengthLong();
            return uc.getInputStream();
        } catch (IOException e) {
            // Any I/O failure gives null, the same as a resource not found.
            return null;
        }
    }

    /** the contents of the named entries of a ZIP stream (null for each entry not found) */
    public static byte[][] getResourcesFromZIP(InputStream is, String[] names, boolean close) throws IOException {
        // Slots follow the order of names; the caller owns names and must not pass null.
        byte[][] res = new byte[names.length][];
        ZipInputStream zis = new ZipInputStream(is);
        try {
            ZipEntry ze;
            byte[] buf = new byte[4096];
            while ((ze = zis.getNextEntry()) != null) {
                // Names are compared exactly against the entry names as stored in the archive,
                // e.g. "dir/a.txt"; entries not asked for are skipped unread.
                int idx = indexOf(names, ze.getName());
                if (idx < 0) continue;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int n;
                while ((n = zis.read(buf)) > 0) bos.write(buf, 0, n);
                // A name stored twice in the archive ends with the later entry's bytes.
                res[idx] = bos.toByteArray();
            }
        } finally {
            // With close false the caller keeps ownership of is; closing zis would close is as
            // well.
            if (close) zis.close();
        }
        return res;
    }

    //-- enumerations --------------------------------------------------------------------------

    private static void collectEnumNames(Class c, String[] names) {
        // Only fields declared by c itself, not inherited ones; callers that want superclasses
        // walk them one by one.
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            int mod = f.getModifiers();
            // Only static final fields of type int, short or byte count as constants; long fields
            // and boxed values are skipped.
            if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod)) continue;
            Class t = f.getType();
            if (t != int.class && t != short.class && t != byte.class) continue;
            try {
                // Makes private constants readable; a refusal lands in the catch below and leaves
                // the slot empty.
                f.setAccessible(true);
                int v = ((Number) f.get(null)).intValue();
                // Values outside 0..names.length-1 are ignored and a filled slot is kept, so of
                // two constants with one value the one found first names it; getDeclaredFields
                // gives no fixed order.
                if (v >= 0 && v < names.length && names[v] == null) names[v] = f.getName();
            } catch (Exception e) {
                // not readable: no name for this value
            }
        }
    }

    /**
     * the names of the int constants 0..last of a class, indexed by their values;
     * <code>lowerCase</code> yields the names in lower case.
     */
    public static String[] getEnumNames(Class c, boolean lowerCase, int last) {
        // last is the highest value to name, so the array has last+1 slots, null where no constant
        // has that value.
        String[] names = new String[last + 1];
        collectEnumNames(c, names);
        if (lowerCase) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null) names[i] = names[i].toLowerCase();
            }
        }
        return names;
    }

    /** like getEnumNames, including the constants of the superclasses */
    public static String[] getEnumNamesExtended(Class c, int last) {
        String[] names = new String[last + 1];
        // The subclass is read first, and since filled slots are kept, a subclass constant wins
        // over a superclass constant with the same value.
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            collectEnumNames(k, names);
        }
        return names;
    }

    public static String getEnumName(Class c, int value) {
        // Each class from c upward is searched separately, and the first one declaring a constant
        // with that value names it.
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            String[] names = new String[value + 1];
            if (value < 0) return null;
            collectEnumNames(k, names);
            // The class part drops the package but keeps any '$' of a nested class, e.g.
            // "Shape$Kind.CIRCLE".
            if (names[value] != null) return k.getName().substring(k.getName().lastIndexOf('.') + 1) + "." + names[value];
        }
        return null;
    }

    public static Integer[] getIntegers(int n) {
        Integer[] res = new Integer[n];
        // Boxed values 0 to n-1 in order; n = 0 gives an empty array.
        for (int i = 0; i < n; i++) res[i] = Integer.valueOf(i);
        return res;
    }

    public static int booleanIndex(boolean b) {
        // 1 for true and 0 for false, usable as an index into two-slot tables and in
        // VariantNumber.hashCode.
        return b ? 1 : 0;
    }

    //-- arrays --------------------------------------------------------------------------------

    public static boolean isArray(Object[] a) {
        // Non-null with at least one slot; the slots themselves may all be null.
        return a != null && a.length > 0;
    }

    /** an array with at least min members whose member number <code>set</code> (if > 0) is not null */
    public static boolean isArray(Object[] a, int min, int set) {
        // set counts from 1: set = 2 checks a[1], and set <= 0 skips the member test; the length
        // check comes first, so a short array gives false instead of throwing.
        return a != null && a.length >= min && (set <= 0 || set <= a.length && a[set - 1] != null);
    }

    public static boolean isArray(int[] a, int min) {
        return a != null && a.length >= min;
    }

    /** an array holding at least one member that is not null */
    public static boolean isNonEmptyArray(Object[] a) {
        if (a == null) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != null) return true;
        }
        return false;
    }

    /** an array of at least min members, all of them non-empty strings */
    public static boolean isStringArray(String[] a, int min) {
        if (a == null || a.length < min) return false;
        for (int i = 0; i < a.length; i++) {
            if (!isString(a[i])) return false;
        }
        return true;
    }

    public static boolean isArrayMemberSet(Object[] a, int idx) {
        // Bounds are checked, so any idx gives false rather than an exception.
        return a != null && idx >= 0 && idx < a.length && a[idx] != null;
    }

    /** Sets the member; with <code>expand</code> a copy long enough is made if needed. Returns the array. */
    public static Object[] setArrayMember(Object[] a, int idx, Object value, boolean expand) {
        // Without expand, or when idx already fits, a is written in place; growth goes to exactly
        // idx+1 slots and keeps a's member type, or takes value's exact class when a is null, in
        // which case value must not be null.
        if (expand && (a == null || idx >= a.length)) {
            a = copyArray(a, a != null ? a.getClass().getComponentType() : value.getClass(), idx + 1);
        }
        // Callers must keep the returned array, since after growth it is a different object from
        // a.
        a[idx] = value;
        return a;
    }

    public static Object getArrayMember(Object[] a, int idx, Object defValue) {
        // A null member counts as unset and gives defValue.
        return isArrayMemberSet(a, idx) ? a[idx] : defValue;
    }

    public static int getArrayLength(Object[] a) {
        return a == null ? 0 : a.length;
    }

    /** index of the last member that is not null, or -1 */
    public static int getLastIndex(Object[] a) {
        if (a != null) {
            // Scans from the end, so trailing nulls are skipped.
            for (int i = a.length - 1; i >= 0; i--) {
                if (a[i] != null) return i;
            }
        }
        return -1;
    }

    public static int indexOf(Object[] a, Object o) {
        if (a == null) return -1;
        for (int i = 0; i < a.length; i++) {
            // Uses U.equals, so a null o finds the first null member and array members are
            // compared by content.
            if (equals(a[i], o)) return i;
        }
        return -1;
    }

    /** with <code>identity</code> members are compared by reference */
    public static int indexOf(Object[] a, Object o, boolean identity) {
        if (!identity) return indexOf(a, o);
        if (a == null) return -1;
        for (int i = 0; i < a.length; i++) {
            if (a[i] == o) return i;
        }
        return -1;
    }

    /** the index of s in a, or defValue */
    public static int indexOf(String[] a, String s, boolean ignoreCase, int defValue) {
        int idx = ignoreCase ? indexOfIgnoreCase(a, s) : indexOf(a, s);
        return idx >= 0 ? idx : defValue;
    }

    public static int indexOfIgnoreCase(String[] a, String s) {
        if (a == null || s == null) return -1;
        for (int i = 0; i < a.length; i++) {
            // s is the receiver, so null members never match.
            if (s.equalsIgnoreCase(a[i])) return i;
        }
        return -1;
    }

    /** the first index of a sorted array whose value is greater (or equal) than v */
    public static int indexOfGreater(int[] a, int v, boolean orEqual) {
        // A linear scan from the front: {1,3,5} with v=3 gives 2, or 1 with orEqual; no member
        // above v gives -1.
        for (int i = 0; i < a.length; i++) {
            if (a[i] > v || (orEqual && a[i] == v)) return i;
        }
        return -1;
    }

    /** the last index of a sorted array whose value is smaller (or equal) than v */
    public static int lastIndexOfSmaller(int[] a, int v, boolean orEqual) {
        // A linear scan from the back: {1,3,5} with v=3 gives 0, or 1 with orEqual.
        for (int i = a.length - 1; i >= 0; i--) {
            if (a[i] < v || (orEqual && a[i] == v)) return i;
        }
        return -1;
    }

    /** the running sums of the differences, starting at 0 */
    public static int[] valuesFromDiffs(int[] diffs) {
        if (diffs == null) return null;
        int[] res = new int[diffs.length + 1];
        // One slot longer than diffs, starting at 0: {2,3} gives {0,2,5}.
        for (int i = 0; i < diffs.length; i++) res[i + 1] = res[i] + diffs[i];
        return res;
    }

    public static int[] toIntArray(ArrayList l) {
        int[] res = new int[l.size()];
        // Members must be Numbers; each is cut to int by intValue.
        for (int i = 0; i < res.length; i++) res[i] = ((Number) l.get(i)).intValue();
        return res;
    }

    public static Hashtable toHashtable(String[] keys, Object value) {
        Hashtable ht = new Hashtable();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // A null value maps each key to itself, making a set of keys; null keys are
                // skipped since Hashtable refuses them.
                if (keys[i] != null) ht.put(keys[i], value != null ? value : keys[i]);
            }
        }
        return ht;
    }

    public static Hashtable cloneHashtable(Hashtable ht) {
        // Hashtable.clone is shallow: keys and values are shared with ht.
        return ht == null ? null : (Hashtable) ht.clone();
    }

    public static Object[] createArray(Class c, Object[] src) {
        if (src == null) return null;
        Object[] res = (Object[]) Array.newInstance(c, src.length);
        // A member that is not an instance of c makes arraycopy throw ArrayStoreException.
        System.arraycopy(src, 0, res, 0, src.length);
        return res;
    }

    /** the members of src that are (or, if !include, are not) instances of c */
    public static Object[] filterArray(Class c, Object[] src, boolean exclude) {
        ArrayList l = new ArrayList();
        if (src != null) {
            for (int i = 0; i < src.length; i++) {
                // Null members are always dropped; with exclude the non-instances of c are kept,
                // else the instances.
                if (src[i] != null && c.isInstance(src[i]) != exclude) l.add(src[i]);
            }
        }
        // With exclude the result keeps src's member type, since its members need not be c;
        // otherwise it is typed c, so filtering an Object[] by String.class gives a String[].
        return l.toArray((Object[]) Array.newInstance(exclude && src != null ? src.getClass().getComponentType() : c, l.size()));
    }

    public static Object[] copyArray(Object[] a) {
        // A shallow copy: the members are shared.
        return a == null ? null : a.clone();
    }

    public static int[] copyArray(int[] a) {
        return a == null ? null : a.clone();
    }

    public static boolean[] copyArray(boolean[] a) {
        return a == null ? null : a.clone();
    }

    /** the members from (inclusive) to to (exclusive) */
    public static Object[] copyArray(Object[] a, int from, int to) {
        if (a == null) return null;
        // A negative span gives an empty array; a from or to outside a makes arraycopy throw.
        Object[] res = (Object[]) Array.newInstance(a.getClass().getComponentType(), Math.max(0, to - from));
        System.arraycopy(a, from, res, 0, res.length);
        return res;
    }

    /** the members whose bits are set */
    public static Object[] copyArray(Object[] a, BitSet keep) {
        if (a == null) return null;
        ArrayList l = new ArrayList();
        for (int i = 0; i < a.length; i++) {
            // keep.get is false past the last set bit, so members beyond it are dropped; order is
            // kept.
            if (keep.get(i)) l.add(a[i]);
        }
        return l.toArray((Object[]) Array.newInstance(a.getClass().getComponentType(), l.size()));
    }

    /** a copy of the first <code>len</code> members, as an array of type c */
    public static Object[] copyArray(Object[] a, Class c, int len) {
        Object[] res = (Object[]) Array.newInstance(c, len);
        // A smaller len truncates, a larger one pads with nulls; a null a gives an all-null array
        // of len slots.
        if (a != null) System.arraycopy(a, 0, res, 0, Math.min(len, a.length));
        return res;
    }

    public static Object[] reallocArray(Object[] a, int len) {
        // a must not be null; its member type is kept.
        return copyArray(a, a.getClass().getComponentType(), len);
    }

    /** the array itself if it has at least len members, else a copy of that length */
    public static Object[] ensureArrayLength(Object[] a, int len) {
        if (a != null && a.length >= len) return a;
        // A null array stays null whatever len is.
        return a == null ? null : reallocArray(a, len);
    }

    /** the array without its null members */
    public static Object[] compressArray(Object[] a) {
        if (a == null) return null;
        ArrayList l = new ArrayList();
        for (int i = 0; i < a.length; i++) {
            if (a[i] != null) l.add(a[i]);
        }
        // Order and member type are kept, so a String[] stays a String[].
        return l.toArray((Object[]) Array.newInstance(a.getClass().getComponentType(), l.size()));
    }

    /** the first len members */
    public static Object[] compressArray(Object[] a, int len) {
        if (a == null) return null;
        // Truncates or pads with nulls to len, keeping the member type.
        return copyArray(a, a.getClass().getComponentType(), len);
    }

    public static Object[] appendArray(Object[] a, Object o) {
        if (a == null) {
            if (o == null) return null;
            // The new array takes o's exact class, so members added later must be instances of
            // that class.
            Object[] res = (Object[]) Array.newInstance(o.getClass(), 1);
            res[0] = o;
            return res;
        }
        Object[] res = copyArray(a, a.getClass().getComponentType(), a.length + 1);
        // a itself is unchanged; the result is a new array one slot longer.
        res[a.length] = o;
        return res;
    }

    /** a appended by o, as an array of the given member type */
    public static Object[] appendArray(Object[] a, Object o, Class type) {
        // type must accept the members of a and o; a null a gives a one-slot array of type.
        Object[] res = copyArray(a, type, (a == null ? 0 : a.length) + 1);
        res[res.length - 1] = o;
        return res;
    }

    public static Object[] appendArray(Object[] a, Object[] b) {
        // When either side is null the other is cloned, so the result is never one of the
        // arguments; both null give null.
        if (a == null) return b == null ? null : b.clone();
        if (b == null) return a.clone();
        // The result takes a's member type, so b's members must fit it.
        Object[] res = copyArray(a, a.getClass().getComponentType(), a.length + b.length);
        System.arraycopy(b, 0, res, a.length, b.length);
        return res;
    }

    public static int[] appendArray(int[] a, int[] b) {
        if (a == null) return b == null ? null : b.clone();
        if (b == null) return a.clone();
        int[] res = new int[a.length + b.length];
        System.arraycopy(a, 0, res, 0, a.length);
        System.arraycopy(b, 0, res, a.length, b.length);
        return res;
    }

    /** a appended by the members of b that a does not hold yet */
    public static Object[] appendNewArrayMembers(Object[] a, Object[] b) {
        Object[] res = a;
        if (b != null) {
            for (int i = 0; i < b.length; i++) {
                // Membership is tested with U.equals against the growing result, so duplicates
                // within b are added once; the first append to a null result takes b's member
                // type.
                if (indexOf(res, b[i]) < 0) res = res == null ? appendArray(res, b[i], b.getClass().getComponentType()) : appendArray(res, b[i]);
            }
        }
        return res;
    }

    /** the members of a and b, without doubles */
    public static Object[] mergeArrays(Object[] a, Object[] b) {
        // Nulls of a are dropped first, while one null from b may still be added; a null a starts
        // from an empty array of b's member type, and two null arrays give null.
        Object[] res = a == null ? null : compressArray(a);
        return appendNewArrayMembers(res == null && b != null ? (Object[]) Array.newInstance(b.getClass().getComponentType(), 0) : res, b);
    }

    //-- hash codes ----------------------------------------------------------------------------

    public static int calcHashCode(double d) {
        long bits = Double.doubleToLongBits(d);
        // Folds the 64 bits into 32 by XOR of both halves, the same formula Double.hashCode uses.
        return (int) (bits ^ (bits >>> 32));
    }

    public static int calcHashCode(Object[] a) {
        // Hashes by content, recursing into nested arrays; a null array gives 0.
        return java.util.Arrays.deepHashCode(a);
    }

    public static int calcHashCode(int[] a) {
        return java.util.Arrays.hashCode(a);
    }

    public static int calcHashCode(boolean[] a) {
        return java.util.Arrays.hashCode(a);
    }
}
