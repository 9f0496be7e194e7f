package com.sap.jnet.u;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Helper class for formatting a list of parameter name/ value pairs into a
 * String, according to the given name "order" and the configured string
 * properties and value encoding.
 * <p>
 * Of course, formatting and parsing have to be done with the same settings in
 * order to avoid incompatibilities.
 */
public class UParameterFormat {
    /**
     * Defaults indexed by the StringProps constants: fourteen entries, one per constant. Both
     * arrays are shared statics, so they must never be written through.
     */
    private static final String[] sPropsURL_ = {"=", "&", "",  "", ",", "", "[", ",", "]", "[", ",", "]", "<UE<", ">>"};
    private static final String[] sPropsXML_ = {"=", " ", "\"",  "", ",", "", ".", ",", "", ".", ",", "", "<UE<", ">>"};
    /**
     * Starts as a copy of the URL defaults, so setStringProperty on an instance built without its
     * own property array changes only that instance.
     */
    private String[] sProps_ = sPropsURL_.clone();
    private String[] names_;
    private int valueEncoding_ = ValueEncoding.BASIC;

    /**
     * Builds and initializes a UParameterFormat object.
     * @param nameOrder ordered array of parameter names
     * @param stringProperties array of string properties
     * @param valueEncoding encoding method for values
     * @see UParameterFormat.StringProps
     * @see UParameterFormat.ValueEncoding
     */
    public UParameterFormat(String[] nameOrder, String[] stringProperties, int valueEncoding) {
        if (!U.isNonEmptyArray(nameOrder)) {
            throw new IllegalArgumentException("UParameterFormat: 'names' must be non-empty array");
        }
        names_ = nameOrder;
        setValueEncoding(valueEncoding);
        // A property array is taken only if it has exactly one entry per StringProps constant; any
        // other array, or null, leaves the URL defaults in place.
        if (U.isArray(stringProperties, StringProps.names.length, StringProps.names.length)) {
            // The caller's array is kept by reference, so later changes to it or via
            // setStringProperty are seen on both sides.
            sProps_ = stringProperties;
        }
    }

    /**
     * Builds and initializes a UParameterFormat object with default
     * encoding (ValueEncoding.BASIC)
     * and default parsing and printing parameters for the StringProps.
     * @param nameOrder ordered array of parameter names
     * @see UParameterFormat.ValueEncoding
     */
    public UParameterFormat(String[] nameOrder) {
        this(nameOrder, null, ValueEncoding.BASIC);
    }

    /**
     * Sets the value encoding for this UParameterFormat object.
     * @param valueEncoding encoding type to be used
     * @see UParameterFormat.ValueEncoding
     */
    public void setValueEncoding(int valueEncoding) {
        if (valueEncoding < 0 || valueEncoding >= ValueEncoding.names.length) {
            throw new IllegalArgumentException("UParameterFormat: 'valueEncoding' must be >= 0 and < " + ValueEncoding.names.length);
        }
        valueEncoding_ = valueEncoding;
    }

    /**
     * Sets the property 'idx' to the String value 'value'.
     * @param index index value of the property (see class StringProps)
     * @param value new string value
     * @see UParameterFormat.StringProps
     */
    public void setStringProperty(int index, String value) {
        if (index >= 0 && index < StringProps.names.length) {
            sProps_[index] = value;
        } else {
            throw new IllegalArgumentException("UParameterFormat: illegal property index: " + index);
        }
    }

    /**
     * Gets the string property with 'index'.
     * @param index index of the property (see class StringProps)
     * @return String value for this property
     * @see UParameterFormat.StringProps
     */
    public String getStringProperty(int index) {
        if (index >= 0 && index < StringProps.names.length) {
            return sProps_[index];
        } else {
            throw new IllegalArgumentException("UParameterFormat: illegal property index: " + index);
        }
    }

    /**
     * Converts the supplied String array into a single coded string.
     * @param values array of values to be formatted
     * @return the supplied String array into a single coded string
     */
    public String buildParmString(String[] values) {
        return buildParmString(names_, values);
    }

    /**
     * Converts the supplied Object array into a single coded string.
     * @param values array of parameter values (String or String[])
     * @return single coded string
     */
    public String buildParmStringO(Object[] values) {
        return buildParmStringO(names_, values);
    }

     /**
      * get the Value String for the given parameterName
      * (if it was defined in the original string)
      * @param parmString parameterstring where to find the Value
      * @param parameterName name of the Parameter
      * @return the Value String or null, if it was not present
      */
    public String getParameterValue(String parmString, String parameterName) {
        if (!U.isString(parmString)) {
            return null;
        }
        if (!U.isString(parameterName)) {
            return null;
        }
        // Splits on the configured parameter separator only; quoted or encoded values are not
        // unquoted or decoded in the returned text.
        String[] strings = U.tokenizeString(parmString, sProps_[StringProps.SEP_PARMS]);
        if (!U.isArray(strings)) {
            return null;
        }
        for (int i = 0; i < strings.length; i++) {
            // The separator is appended so that a name that is a prefix of another (e.g. "a"
            // against "ab=1") does not match.
            String s = parameterName + sProps_[StringProps.SEP_NAME_VALUE];
            if (strings[i].startsWith(s)) {
                // Returns the first match only; a duplicate name later in the string is ignored.
                return strings[i].substring(s.length());
            }
        }
        return null;
    }

    /**
     * Returns a string representing the array name[index]
     * (example: 'aaa' + '123' =&gt; 'aaa[123]')
     * @param name array name
     * @param index index
     * @return the string representing the array name[index]
     */
    public final String buildIndexedName(String name, String index) {
        // The extra 10 is only a capacity hint for the index and brackets; the buffer grows as
        // needed.
        StringBuffer sb = new StringBuffer(name.length() + 10);
        sb.append(name);
        sb.append(sProps_[StringProps.OPEN_INDEX]);
        sb.append(index);
        sb.append(sProps_[StringProps.CLOSE_INDEX]);
        return sb.toString();
    }

    /**
     * Returns a string representing the array name[indices[s0],indices[s0+1],..]
     * (example: 'aaa' + {'1234', 'xyz'} =&gt; 'aaa[1234,xyz]')
     * @param name array name
     * @param indices string array consisting of the indices to build
     * @param s0 number of the start index defining which indices to use
     * @param num number of indices to add
     * @return the string representing the array name[indices[s0],indices[s0+1],..]
     */
    public final String buildIndexedName(String name, String[] indices, int s0, int num) {
        StringBuffer sb = new StringBuffer(name.length() + 10);
        sb.append(name);
        sb.append(sProps_[StringProps.OPEN_INDEX]);
        // The first index is written even when num is 0, and s0 must be a valid position in
        // indices.
        sb.append(indices[s0]);
        // Capped at the array length, so a num that runs past the end only drops the missing
        // indices. For {"1234","xyz"} with s0=0 and num=2 the result is "aaa[1234,xyz]".
        for (int i = s0 + 1; i < Math.min(s0 + num, indices.length); ++i) {
            sb.append(sProps_[StringProps.SEP_INDEX]);
            sb.append(indices[i]);
        }
        sb.append(sProps_[StringProps.CLOSE_INDEX]);
        return sb.toString();
    }

    /**
     * Returns a string representing the array name[indices[0],indices[1],..]
     * (example: 'aaa' + {'1234', 'xyz'} =&gt; 'aaa[1234,xyz]')
     * @param name array name
     * @param indices string array consisting of the indices to build
     * @return the string representing the array name[indices[0],indices[1],..]
     */
    public final String buildIndexedName(String name, String[] indices) {
        return buildIndexedName(name, indices, 0, indices.length);
    }

    /**
     * Formats the supplied value according to object state setup.
     * @param value value to be formatted
     * @return formatted value
     */
    public final String buildValueString(String value) {
        // A null value is written as an empty value, so the pair still appears in the output.
        if (value == null) {
            value = "";
        }
        StringBuffer sb = new StringBuffer(value.length() + 10);
        String delim = sProps_[StringProps.VALUE_DELIMITER];
        switch (valueEncoding_) {
        case ValueEncoding.BASIC:
            // Quoting is added only when no delimiter is configured and the value holds the
            // name/value or parameter separator. A configured delimiter is used as is, without
            // escaping.
            if (!U.isString(delim)
            && (value.indexOf(sProps_[StringProps.SEP_NAME_VALUE]) >= 0 || value.indexOf(sProps_[StringProps.SEP_PARMS]) >= 0)) {
                // need to quote ...
                if (value.indexOf('\'') < 0) {
                    delim = "'"; // first preference: single quotes
                } else {
                    delim = "\""; // must use double quotes
                }
            }
            break;
        case ValueEncoding.JAVA_STRING:
            // The encoded value escapes embedded double quotes, so the delimiter stays
            // unambiguous.
            delim = "\"";    // always quote, encode
            value = buildJavaString(value);
            break;
        case ValueEncoding.URL_ENCODED:
            // The URL-encoded form contains no separator characters, so no delimiter is needed.
            // The OPEN/CLOSE_URL_ENCODED_VALUE properties are not used here.
            delim = "";  // never quote
            try {
                // UTF-8 is a charset every Java platform must support, so the empty catch is not
                // expected to run.
                value = UCodec.urlEncode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {}
            break;
        }
        sb.append(delim);
        sb.append(value);
        sb.append(delim);
        return sb.toString();
    }

    /**
     * Converts the values in 'name' and 'value'
     * into the string 'name=value' according to object state setup.
     * (example: 'aaa' + '123' =&gt; 'aaa=123')
     * @param name parameter name of the pair
     * @param value parameter value of the pair
     * @return string of the form: "name=value"
     */
    public final String buildNameValuePair(String name, String value) {
        StringBuffer sb = new StringBuffer(100);
        sb.append(name);
        sb.append(sProps_[StringProps.SEP_NAME_VALUE]);
        sb.append(buildValueString(value));
        return sb.toString();
    }

    /**
     * Joins all values in the given array under the prefixed property
     * OPEN_LIST, the property SEP_LIST_ITEMS and the closing property
     * CLOSE_LIST according to object state setup.
     * @param values  List of Values to be joined with ListSeparator
     * @param s0 index of the first element of the subarray
     * @param num end index (exclusive) of the subarray
     * @return Joined String of the form: "OPEN_LIST s0 SEP_LIST_ITEMS
     * ... sMax CLOSE_LIST"
     */
    public final String buildValueList(String[] values, int s0, int num) {
        // num is the end index, not a count: items s0 to num-1 are joined. A negative num makes
        // the capacity negative and throws.
        StringBuffer sb = new StringBuffer(num * 20);
        sb.append(sProps_[StringProps.OPEN_LIST]);
        for (int i = s0; i < num; ++i) {
            if (i > s0) {
                sb.append(sProps_[StringProps.SEP_LIST_ITEMS]);
            }
            sb.append(values[i]);
        }
        sb.append(sProps_[StringProps.CLOSE_LIST]);
        return sb.toString();
    }

    /**
     * Joins all values in the values array under the prefixed property
     * OPEN_LIST, the property SEP_LIST_ITEMS and the closing property
     * CLOSE_LIST according to object state setup.
     * @param values  array of values to be joined with ListSeparator
     * @return joined String of the form: "OPEN_LIST [s] SEP_LIST_ITEMS
     * [s+1] SEP_LIST_ITEMS ... CLOSE_LIST"
     */
    public final String buildValueList(String[] values) {
        return buildValueList(values, 0, values.length);
    }

    /**
     * Employs 'buildIndexedName(String, String)' and
     * 'buildNameValuePair(String, String)' to generate
     * name+index->value assignments and joins them with the separator between
     * the arguments (value may be null and will be filtered out, i.e not be
     * present in the result string).
     * @param arrayName name of the array
     * @param indices indices to be used in the array
     * @param values values assigned to indices
     * @return defined indexed name and their value assignments
     */
    public final String buildIndexedNameAndValues(String arrayName, String[] indices, String[] values) {
        // values drives the loop; indices must be at least as long as values.
        StringBuffer sb = new StringBuffer(values.length * 60);
        int nAdded = 0;
        for (int i = 0; i < values.length; ++i) {
            // Null values are skipped, and the separator is written only between emitted pairs, so
            // no leading or doubled separator appears.
            if (null != values[i]) {
                if (nAdded > 0) {
                    sb.append(sProps_[StringProps.SEP_PARMS]);
                }
                sb.append(buildNameValuePair(buildIndexedName(arrayName, indices[i]), values[i]));
                ++nAdded;
            }
        }
        return sb.toString();
    }

    /**
     * Employs 'buildIndexedName(String, String[])' and
     * 'buildNameValuePair(String, String)' to generate
     * name+index1+index2->value assignments and joins them
     * (value may be null and will be filtered out, i.e not be present in the
     * result string).
     * @param arrayName name of the array
     * @param indices1 first indices to be used in the name
     * @param indices2 second indices to be used in the name
     * @param values values associated with the given indices
     * @return String consisting of the above tuples
     */
    public final String buildIndexedNameAndValues(String arrayName, String[] indices1, String[] indices2, String[] values) {
        StringBuffer sb = new StringBuffer(values.length * 60);
        int nAdded = 0;
        for (int i = 0; i < values.length; ++i) {
            if (null != values[i]) {
                if (nAdded > 0) {
                    sb.append(sProps_[StringProps.SEP_PARMS]);
                }
                // indices1 and indices2 must be at least as long as values; each name gets two
                // indices, e.g. "a[1,x]".
                sb.append(buildNameValuePair(buildIndexedName(arrayName, new String[] { indices1[i], indices2[i] }), values[i]));
                ++nAdded;
            }
        }
        return sb.toString();
    }

    /**
     * Joins all values in the given array under the prefixed property
     * OPEN_VALUE_INDEX, the property SEP_VALUE_INDEX and the closing property
     * CLOSE_VALUE_INDEX according to object state setup.
     * @param values  List of Values to be joined
     * @return joined String of the form: "OPEN_VALUE_INDEX [s] SEP_VALUE_INDEX
     * [s+1] SEP_VALUE_INDEX ... CLOSE_VALUE_INDEX"
     */
    public final String buildValueAsIndex(String[] values) {
        StringBuffer sb = new StringBuffer(values.length * 20);
        sb.append(sProps_[StringProps.OPEN_VALUE_INDEX]);
        // An empty values array throws here rather than producing empty brackets.
        sb.append(values[0]);
        for (int i = 1; i < values.length; ++i) {
            sb.append(sProps_[StringProps.SEP_VALUE_INDEX]);
            sb.append(values[i]);
        }
        sb.append(sProps_[StringProps.CLOSE_VALUE_INDEX]);
        return sb.toString();
    }

    /**
     * Joins the values in 'values' using 'names' as identifiers
     * according to object state setup
     * (value may be null and will be filtered out, i.e not be present in the
     * result string).
     * @param names parameter names corresponding to values
     * @param values array of values to be joined
     * @return joined String of the form: "names[0]=values[0]&amp;names[1]=values[1]&amp;..."
     */
    public final String buildParmString(String[] names, String[] values) {
        // Capacity is based on names, but values controls the loop; names must be at least as long
        // as values.
        StringBuffer sb = new StringBuffer(names.length * 50);
        int nAdded = 0;
        for (int i = 0; i < values.length; ++i) {
            if (null != values[i]) {
                if (nAdded > 0) {
                    sb.append(sProps_[StringProps.SEP_PARMS]);
                }
                sb.append(buildNameValuePair(names[i], values[i]));
                ++nAdded;
            }
        }
        return sb.toString();
    }

    /**
     * Joins the values in 'values' using 'names' as identifiers
     * according to object state setup
     * (value may be null and will be filtered out, i.e not be present in the
     * result string). String[] values are joined into a value list.
     * @param names parameter names corresponding to values
     * @param values array of values (String or String[]) to be joined
     * @return joined String of the form: "names[0]=values[0]&amp;names[1]=values[1]&amp;..."
     */
    public final String buildParmStringO(String[] names, Object[] values){
        StringBuffer sb = new StringBuffer(names.length * 50);
        int nAdded = 0;
        for (int i = 0; i < values.length; ++i) {
            if (null != values[i]) {
                if (nAdded > 0) {
                    sb.append(sProps_[StringProps.SEP_PARMS]);
                }
                String value = null;
                // String[] values become a bracketed list. Its items are not escaped or quoted,
                // although the list as a whole may be quoted in BASIC mode.
                if(values[i] instanceof String[]) {
                    value = buildValueList( (String[])values[i]);
                } else {
                    // Any other non-null type throws ClassCastException.
                    value = (String)values[i];
                }
                sb.append(buildNameValuePair(names[i], value));
                ++nAdded;
            }
        }
        return sb.toString();
    }

    /**
     * Escapes quotes and backslashes and encodes characters outside the
     * printable Latin-1 range as unicode escapes.
     */
    private static final String buildJavaString(String s) {
        char[] x = new char[s.length()];
        s.getChars(0,x.length,x,0);
        StringBuffer sb = new StringBuffer(x.length * 6);
        for (int i = 0; i < x.length; ++i) {
            if (x[i] == '"' || x[i] == '\\') {
                sb.append('\\');
            }
            if (x[i] > 0x1f && x[i] < 256) {
                sb.append(x[i]);
            } else {
                sb.append("\\u");
                String intStr = Integer.toHexString(x[i]).toUpperCase(Locale.ENGLISH);
                int num;
                for (num = 4 - intStr.length(); num > 0; --num) {
                    sb.append('0');
                }
                sb.append(intStr);
            }
        }
        return sb.toString();
    }
    public static class ValueEncoding {
        /** Basic encoding of the UParameterFormat. */
        public static final int BASIC = 0;
        /** Encoding according to the Java String rep. of the UParameterFormat. */
        public static final int JAVA_STRING = 1;
        /** URL encoding (UTF-8) of the values. */
        public static final int URL_ENCODED = 2;
        /** names of the constants in this class */
        public static final String[] names = U.getEnumNames(ValueEncoding.class, false, 2);
    }

    /** Class that contains constants for accessing the property array.
     * <p>
     * Constants described here can be used in method calls like
     * {@link UParameterFormat#setStringProperty(int, String)}
     * to access or change the stored default values.
     */
    public static class StringProps {
        /** Name-value separator property: "name=value" */
        public static final int SEP_NAME_VALUE = 0;
        /** Property separator: "name1=value1,name2=value2" */
        public static final int SEP_PARMS = 1;
        /** Quote symbol for building string value: "'my value'" */
        public static final int VALUE_DELIMITER = 2;
        /** Open list property for building string representation of a string array. */
        public static final int OPEN_LIST = 3;
        /** List separator */
        public static final int SEP_LIST_ITEMS = 4;
        /**
         * Closing list property: "name=[value1,value2]" if OPEN_LIST is '[' and
         * CLOSE_LIST is ']'.
         */
        public static final int CLOSE_LIST = 5;
        /** Starting index property. */
        public static final int OPEN_INDEX = 6;
        /** Separator property used for indices. */
        public static final int SEP_INDEX = 7;
        /** Closing index property. */
        public static final int CLOSE_INDEX = 8;
        /** Start index for a value used as index: "xyz[a,b,c]" */
        public static final int OPEN_VALUE_INDEX = 9;
        /** Separator property for index values: "xyz[a,b,c] */
        public static final int SEP_VALUE_INDEX = 10;
        /** Close property for an index value: "xyz[a,b,c]" */
        public static final int CLOSE_VALUE_INDEX = 11;
        /** Open property for a URL encoded value. */
        public static final int OPEN_URL_ENCODED_VALUE = 12;
        /** Close property for a URL encoded value. */
        public static final int CLOSE_URL_ENCODED_VALUE = 13;
        /** Names of the given index constants defined on this class (for internal use). */
        public static final String[] names = U.getEnumNames(StringProps.class, false, 13);
    }
}
