/*
 * Static helpers that read typed values from UDOMElement trees and write them back, with the class
 * itself never instantiable. Reads start from getChild or getChildText or an attribute lookup and
 * pass the string to a U parser together with a default, which is returned whenever the element,
 * child, attribute or parse result is missing. Writes go through addElementC, addAttributeC,
 * setTextC and putProperties, which skip a value equal to its default unless forceWriteFlag is
 * set, so a file holds only changed settings. No state is shared between calls, and the string
 * forms written here (comma lists, space-separated "x,y" points, TRUE/FALSE, property children)
 * line up with the forms the readers split apart.
 */
package com.sap.jnet.u.xml;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * This abstract class serves as a "Namespace" encapsulating a collection of common functions which work on UDOM elements.
 */
public abstract class UDOM {


    /* suppress the creation of this class by declaring an empty private constructor.
     */
    private UDOM () {
    }


    /**
     * Unchecked exception raised by the five-argument getAttributeEnum when forceFlag is set and a
     * non-empty attribute value is not in the enumeration; callers need not declare it.
     */
    public static class ValidationException extends RuntimeException {

        /**
         * Integer codes returned by getReason; within this file only ENUM is ever passed to the
         * constructor.
         */
        public static final class Reason {
            public static final int ENUM = 0;
            public static final int LAST = 1;
        }

        /**
         * Element whose attribute failed validation, stored together with the reason code.
         */
        private UDOMElement de_ = null;
        private int reason_ = -1;

        /**
         * Package-private, so only code in this package raises it; the reason replaces the initial
         * -1.
         */
        ValidationException (UDOMElement de, int reason) {
            de_ = de;
            reason_ = reason;
        }

        /**
         * Returns the Reason code given at construction, ENUM when raised by getAttributeEnum.
         */
        public int getReason () {
            return(reason_);
        }

    }


    public static interface Writable {
        public abstract UDOMElement toDOMElement (UDOMElement parent, String elementName, Writable defaultValue, boolean forceWriteFlag);
    }


    /**
     * Falls back to the default both for a null element and for text that U.isString rejects,
     * unlike getChildText, which turns null text into "".
     */
    public static final String getText (UDOMElement de, String defaultValue) {
        if (null == de) {
            return(defaultValue);
        }
        String val = de.getText();
        if (!U.isString(val)) {
            return(defaultValue);
        } else {
            return(val);
        }
    }

    /**
     * Returns null only when the child is absent; a present child with null text yields "", so
     * callers can tell a missing element from an empty one. The three-argument overload and the
     * typed getChild* readers build on this.
     */
    public static final String getChildText (UDOMElement domElement, String name) {
        UDOMElement de = UDOM.getChild(domElement, name);
        if (de != null) {
            String val = de.getText();
            if (val == null) {
                val = "";
            }
            return(val);
        } else {
            return(null);
        }
    }

    /**
     * Result is the position of the text in the enumeration, e.g. {"LEFT","RIGHT"} with text
     * "RIGHT" gives 1; an unmatched value (-1 from U.indexOf) or rejected text gives the default,
     * and no exception is raised here.
     */
    public static final int getEnum (UDOMElement de, String[] enumeration, int defaultValue) {
        if (de == null) {
            return(defaultValue);
        }
        String val = de.getText();
        if (U.isString(val)) {
            int idx = U.indexOf(enumeration, val);
            if (idx != -1) {
                return(idx);
            }
        }
        return(defaultValue);
    }


    /**
     * Builds a U.VariantNumber with defVal as its fallback; for a percent value the result is
     * getValue() divided by 100, so a value of 50 becomes 0.5, otherwise getDoubleValue() is
     * returned unchanged.
     */
    public static final double getScaleFactor (String input, double defVal) {
        if (!U.isString(input)) {
            return(defVal);
        }
        U.VariantNumber vn = new U.VariantNumber(input, defVal);
        double result = vn.getDoubleValue();
        if (vn.isPercent()) {
            result = vn.getValue() / 100d;
        }
        return(result);
    }


    /**
     * Only the null element is handled here; the text, even null, goes to U.parsePoint with the
     * default.
     */
    public static final Point getPoint (UDOMElement de, Point defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parsePoint(de.getText(), defVal));
    }


    /**
     * Same pattern as getPoint, with U.parseDimension.
     */
    public static final Dimension getDimension (UDOMElement de, Dimension defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parseDimension(de.getText(), defVal));
    }


    /**
     * A missing child or attribute gives null, which the typed getChildAttribute* readers hand to
     * the U parsers.
     */
    public static final String getChildAttribute (UDOMElement domElement, String name, String attr) {
        return(UDOM.getChildAttribute(domElement, name, attr, null));
    }


    /**
     * Only a null attribute falls back to defVal; an empty attribute value is returned as it
     * stands.
     */
    public static final String getChildAttribute (UDOMElement domElement, String name, String attr, String defVal) {
        UDOMElement de = UDOM.getChild(domElement, name);
        if (de != null) {
            String result = de.getAttribute(attr);
            if (result != null) {
                return(result);
            }
        }
        return(defVal);
    }


    /**
     * Passes the raw attribute, null when absent, to U.parseInt with defVal.
     */
    public static final int getChildAttributeInt (UDOMElement domElement, String name, String attr, int defVal) {
        return(U.parseInt(UDOM.getChildAttribute(domElement, name, attr), defVal));
    }


    public static final float getChildAttributeFloat (UDOMElement domElement, String name, String attr, float defVal) {
        return(U.parseFloat(UDOM.getChildAttribute(domElement, name, attr), defVal));
    }


    public static final boolean getChildAttributeBoolean (UDOMElement domElement, String name, String attr, boolean defVal) {
        return(U.parseBoolean(UDOM.getChildAttribute(domElement, name, attr), defVal));
    }


    /**
     * forceFlag is passed through, so this can throw ValidationException; a missing child returns
     * defVal without checking anything.
     */
    public static final int getChildAttributeEnum (UDOMElement domElement, String name, String attr,
        String[] enumeration, int defVal, boolean forceFlag) {
        UDOMElement de = UDOM.getChild(domElement, name);
        if (de != null) {
            return(UDOM.getAttributeEnum(de, attr, enumeration, defVal, forceFlag));
        }
        return(defVal);
    }


    /**
     * Any non-null attribute, including an empty one, is split at commas by U.tokenizeString; only
     * a missing child or attribute gives defVal.
     */
    public static final String[] getChildAttributeStringArray (UDOMElement domElement, String name, String attr, String[] defVal) {
        String val = UDOM.getChildAttribute(domElement, name, attr);
        if (val != null) {
            return(U.tokenizeString(val, ","));
        }
        return(defVal);
    }


    /**
     * Only a null attribute falls back; "" is returned as is.
     */
    public static final String getAttribute (UDOMElement de, String attr, String defVal) {
        if (de == null) {
            return(defVal);
        }
        String val = de.getAttribute(attr);
        if (val != null) {
            return(val);
        }
        return(defVal);
    }


    /**
     * A null element returns defVal before getAttribute is called; otherwise the attribute,
     * possibly null, goes to U.parseInt.
     */
    public static final int getAttributeInt (UDOMElement de, String attr, int defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parseInt(de.getAttribute(attr), defVal));
    }


    /**
     * Same as getAttributeInt, with U.parseDouble.
     */
    public static final double getAttributeDouble (UDOMElement de, String attr, double defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parseDouble(de.getAttribute(attr), defVal));
    }


    /**
     * Same as getAttributeInt, with U.parseBoolean.
     */
    public static final boolean getAttributeBoolean (UDOMElement de, String attr, boolean defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parseBoolean(de.getAttribute(attr), defVal));
    }


    /**
     * Returns the index of the value of the selected attribute whereas the enumeration string array has to be specified,
     * which contains the allowed strings. If the value is not in the enumeration the default value is returned. In case of
     * "forceFlag" set to true, a "ValidationException" is thrown, when the attributes value is not in the enumeration.
     */
    public static final int getAttributeEnum (UDOMElement de, String attr, String[] enumeration, int defVal, boolean forceFlag) {
        if (de == null) {
            return(defVal);
        }
        String val = de.getAttribute(attr);
        // The lookup and the exception both sit inside this check, so a value rejected by
        // U.isString returns defVal even when forceFlag is set.
        if (U.isString(val)) {
            int idx = U.indexOf(enumeration, val);
            if (idx != -1) {
                return(idx);
            } else if (forceFlag) {
                throw new ValidationException(de, ValidationException.Reason.ENUM);
            }
        }
        return(defVal);
    }


    /**
     * Returns the index of the value of the selected attribute whereas the enumeration string array has to be specified,
     * which contains the allowed strings. If the value is not in the enumeration the default value is returned.
     */
    public static final int getAttributeEnum (UDOMElement de, String attr, String[] enumeration, int defVal) {
        return(getAttributeEnum(de, attr, enumeration, defVal, false));
    }


    /**
     * Any non-null attribute is split at commas; a null element or missing attribute returns
     * defVal.
     */
    public static final String[] getAttributeStringArray (UDOMElement de, String attr, String[] defVal) {
        if (de == null) {
            return(defVal);
        }
        String val = de.getAttribute(attr);
        if (val != null) {
            return(U.tokenizeString(val, ","));
        } else {
            return(defVal);
        }
    }


    /**
     * Returns a "VariantNumber" object whose value is parsed from the attribute value which can be a double or a "percent" string.
     */
    public static final U.VariantNumber getAttributeVariant (UDOMElement de, String attr, U.VariantNumber defVal) {
        // defVal itself is returned only when the element is null or the attribute is rejected;
        // otherwise a new VariantNumber is built, using defVal's double value as its fallback, or
        // 0 when defVal is null.
        if (de == null) {
            return(defVal);
        }
        String input = de.getAttribute(attr);
        if (!U.isString(input)) {
            return(defVal);
        }
        double defNumber = 0d;
        if (defVal != null) {
            defNumber = defVal.getDoubleValue();
        }
        return(new U.VariantNumber(input, defNumber));
    }


    public static final Point getAttributePoint (UDOMElement de, String attr, Point defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parsePoint(de.getAttribute(attr), defVal));
    }


    public static final Dimension getAttributeDimension (UDOMElement de, String attr, Dimension defVal) {
        if (de == null) {
            return(defVal);
        }
        return(U.parseDimension(de.getAttribute(attr), defVal));
    }


    /**
     * The format comes from dateFormat or, when that is rejected, from the element's "format"
     * attribute; with neither the default is returned. A null locale becomes Locale.getDefault(),
     * tz is passed on as given, and an IllegalArgumentException from U.parseDate is traced and
     * answered with defVal.
     */
    public static final Date getAttributeDate (UDOMElement de, String attr, String dateFormat, Locale loc, TimeZone tz, Date defVal) {
        try {
            if (de == null) {
                return(defVal);
            }
            String dateAsString = de.getAttribute(attr);
            if (!U.isString(dateAsString)) {
                return(defVal);
            }
            if (!U.isString(dateFormat)) {
                dateFormat = de.getAttribute("format");
            }
            if (!U.isString(dateFormat)) {
                return(defVal);
            }
            if (loc == null) {
                loc = Locale.getDefault();
            }
            return(U.parseDate(dateAsString, dateFormat, loc, tz));
        } catch (IllegalArgumentException e) {
            UTrace.dump(e);
            return(defVal);
        }
    }


    /**
     * A null result from U.createLocale counts as a failed parse and yields defVal.
     */
    public static final Locale getAttributeLocale (UDOMElement de, String attr, Locale defVal) {
        if (de == null) {
            return(defVal);
        }
        String localeAsString = de.getAttribute(attr);
        if (U.isString(localeAsString)) {
            Locale locale = U.createLocale(localeAsString);
            if (locale != null) {
                return(locale);
            }
        }
        return(defVal);
    }


    /**
     * A null result from U.parseBitSet yields defVal.
     */
    public static final BitSet getAttributeBitSet (UDOMElement de, String attr, BitSet defVal) {
        if (de == null) {
            return(defVal);
        }
        String bitsetAsString = de.getAttribute(attr);
        if (U.isString(bitsetAsString)) {
            BitSet bS = U.parseBitSet(bitsetAsString);
            if (bS != null) {
                return(bS);
            }
        }
        return(defVal);
    }


    /**
     * Copies every attribute of the element as a name/value pair, so attribute names become
     * property keys; when defVal is non-null it is filled in place and returned, otherwise a new
     * Properties is made only if getAttributes returns an array. Later attributes with the same
     * name overwrite earlier ones.
     */
    public static final Properties getAttributeProperties (UDOMElement de, Properties defVal) {
        if (de == null) {
            return(defVal);
        }
        Properties properties = defVal;
        UDOMAttribute[] attributes = de.getAttributes();
        if (attributes != null) {
            if (properties == null) {
                properties = new Properties();
            }
            for (int i = 0 ; i < attributes.length ; i++) {
                properties.setProperty(attributes[i].getName(), attributes[i].getValue());
            }
        }
        return(properties);
    }


    /**
     * Looks the child up with de.getChild directly; a missing child reaches getAttributeProperties
     * as null and yields defVal.
     */
    public static final Properties getChildAttributeProperties (UDOMElement de, String name, Properties defVal) {
        if (de == null) {
            return(defVal);
        }
        return(getAttributeProperties(de.getChild(name), defVal));
    }


    /**
     * Uses findChild rather than getChild; an attribute present with an empty value still counts
     * as set.
     */
    public static final boolean isAttributeSet (UDOMElement domElement, String name, String attr) {
        if (domElement == null) {
            return(false);
        }
        UDOMElement de = domElement.findChild(name);
        if(de == null) {
            return(false);
        }
        if(de.getAttribute(attr) != null) {
            return(true);
        }
        return(false);
    }


    /**
     * Set means the child exists and isEmpty() reports false.
     */
    public static final boolean isElementSet (UDOMElement domElement, String name) {
        if (domElement == null) {
            return(false);
        }
        UDOMElement de = domElement.findChild(name);
        if(de == null) {
            return(false);
        }
        return(!de.isEmpty());
    }


    //
    // SIMPLE TYPES
    //


    public static final String getChildText (UDOMElement domElement, String name, String defVal) {
        // A present child with empty text returns "" rather than defVal.
        String result = UDOM.getChildText(domElement, name);
        if (result != null) {
            return(result);
        } else {
            return(defVal);
        }
    }


    /**
     * A missing child passes null to U.parseInt, so the outcome for absence is left to that parser
     * and defVal.
     */
    public static final int getChildInt (UDOMElement domElement, String name, int defVal) {
        return(U.parseInt(UDOM.getChildText(domElement, name), defVal));
    }


    public static final double getChildDouble (UDOMElement domElement, String name, double defVal) {
        return(U.parseDouble(UDOM.getChildText(domElement, name), defVal));
    }


    /**
     * Same matching as getEnum but on child text; a missing child or rejected text gives defVal.
     */
    public static final int getChildEnum (UDOMElement domElement, String name, String[] enumeration, int defVal) {
        String val = UDOM.getChildText(domElement, name);
        if (U.isString(val)) {
            int idx = U.indexOf(enumeration, val);
            if(idx != -1) {
                return(idx);
            }
        }
        return(defVal);
    }


    public static final boolean getChildBoolean (UDOMElement domElement, String name, boolean defVal) {
        return(U.parseBoolean(UDOM.getChildText(domElement, name), defVal));
    }


    /**
     * A present child with empty text is still tokenized, because getChildText returns "" for it,
     * not null.
     */
    public static final String[] getChildStringArray (UDOMElement domElement, String name, String[] defVal) {
        String val = UDOM.getChildText(domElement, name);
        if (val != null) {
            return(U.tokenizeString(val, ","));
        }
        return(defVal);
    }


    /**
     * A missing child hands null text to U.parsePoint with the default.
     */
    public static final Point getChildPoint (UDOMElement domElement, String name, Point defVal) {
        return(U.parsePoint(UDOM.getChildText(domElement, name), defVal));
    }


    public static final Dimension getChildDimension (UDOMElement domElement, String name, Dimension defVal) {
        return(U.parseDimension(UDOM.getChildText(domElement, name), defVal));
    }


    /**
     * The child is fetched with domElement.getChild and its text parsed by getPoints.
     */
    public static final Point[] getChildPoints (UDOMElement domElement, String name, Point[] defVal) {
        if (domElement == null) {
            return(defVal);
        }
        return(getPoints(domElement.getChild(name), defVal));
    }


    /**
     * Two sources are combined: child text in the getInsets order top,left,bottom,right, then
     * per-side "top", "left", "bottom" and "right" attributes that override single fields. For
     * text "1,2,3,4" and left="9" the result is Insets(1,9,3,4).
     */
    public static final Insets getChildInsets (UDOMElement domElement, String name, Insets defVal) {
        UDOMElement de = UDOM.getChild(domElement, name);
        if (de == null) {
            return(defVal);
        }
        // The child is looked up again by name to read its text; a text result of null starts from
        // zero insets.
        Insets insetsValues = getInsets(UDOM.getChildText(domElement, name, null), defVal);
        if(insetsValues == null) {
            insetsValues = new Insets(0, 0, 0, 0);
        } else if (insetsValues == defVal) {
            insetsValues = (Insets)defVal.clone();
        }
        insetsValues.top = UDOM.getAttributeInt(de, "top", insetsValues.top);
        insetsValues.left = UDOM.getAttributeInt(de, "left", insetsValues.left);
        insetsValues.bottom = UDOM.getAttributeInt(de, "bottom", insetsValues.bottom);
        insetsValues.right = UDOM.getAttributeInt(de, "right", insetsValues.right);
        return(insetsValues);
    }


    /**
     * Reads the child's property sub-elements through getProperties; an absent child gives defVal.
     */
    public static final Properties getChildProperties (UDOMElement domElement, String name, Properties defVal) {
        UDOMElement de = UDOM.getChild(domElement, name);
        if (de == null) {
            return(defVal);
        } else {
            return(getProperties(de, defVal));
        }
    }


    /**
     * Empty or rejected child text, or a null result from U.parseBitSet, gives defVal.
     */
    public static final BitSet getChildBitSet (UDOMElement domElement, String name, BitSet defVal) {
        String val = UDOM.getChildText(domElement, name, null);
        if (U.isString(val)) {
            BitSet bS = U.parseBitSet(val);
            if(bS != null) {
                return(bS);
            }
        }
        return(defVal);
    }


    //
    // PROPERTY METHODS
    //


    private static final class Property {
        static final String property = "property";
        static final String name = "name";
        static final String value = "value";
    }


    /**
     * Returns {name, value} for one property element; a missing value becomes "", while a name
     * rejected by U.isString returns null.
     */
    public static final String[] getProperty (UDOMElement domElement) {
        if(domElement == null) {
            return(null);
        }
        String attrName = domElement.getAttribute(Property.name);
        String value = domElement.getAttribute(Property.value);
        if(value == null) {
            value = "";
        }
        if(U.isString(attrName)) {
            return(new String[]{attrName, value});
        } else {
            return(null);
        }
    }


    /**
     * Only property children whose name and value both pass U.isString are taken, which is
     * stricter than getProperty. defVal is filled in place; a new Properties is created at the
     * first valid entry, so no valid entries and a null defVal give null. A repeated name keeps
     * its last value.
     */
    public static final Properties getProperties (UDOMElement domElement, Properties defVal) {
        if (domElement == null) {
            return(defVal);
        }
        Properties properties = defVal;
        UDOMElement[] delemArray = domElement.findChildren(Property.property);
        for (int i = 0 ; i < delemArray.length ; i++) {
            String attrName = delemArray[i].getAttribute(Property.name);
            String attrValue = delemArray[i].getAttribute(Property.value);
            if (U.isString(attrName) && U.isString(attrValue)) {
                if (properties == null) {
                    properties = new Properties();
                }
                properties.setProperty(attrName, attrValue);
            }
        }
        return(properties);
    }


    /**
     * A rejected name or a null value writes nothing; otherwise each call builds a new property
     * element under domElement, so calling twice with one name yields two elements.
     */
    public static final void putProperty (UDOMElement domElement, String name, String value) {
        if (!U.isString(name)) {
            return;
        }
        if (value == null) {
            return;
        }
        UDOMElement de = new UDOMElement(domElement, Property.property);
        de.addAttribute(Property.name, name);
        de.addAttribute(Property.value, value);
    }


    /**
     * Properties.propertyNames and getProperty include any chained defaults, so those entries are
     * written too. An entry whose value equals the same key in defProperties is skipped unless
     * forceWriteFlag is set.
     */
    public static final void putProperties (UDOMElement domElement, Properties properties, Properties defProperties,
        boolean forceWriteFlag) {
        if ((domElement == null) || (properties == null)) {
            return;
        }
        Enumeration e = properties.propertyNames();
        while (e.hasMoreElements()) {
            String name = (String)e.nextElement();
            String value = properties.getProperty(name);
            if (value == null) {
                continue;
            }
            boolean defFlag = false;
            if (defProperties != null) {
                defFlag = U.equals(value, defProperties.getProperty(name));
            }
            if ((defFlag) && (!forceWriteFlag)) {
                continue;
            }
            putProperty(domElement, name, value);
        }
    }


    //
    // ARRAYS OF C STRUCTS
    //


    public static final Insets getInsets (String str, Insets defVal) {
        if (!U.isString(str)) {
            return(defVal);
        }
        int[] ammounts = null;
        try {
            ammounts = U.parseIntArray(str, ",");
        } catch (NumberFormatException e) {
            UTrace.dump(e);
            return(defVal);
        }
        if (ammounts == null) {
            return(defVal);
        }
        if (ammounts.length != 4) {
            return(defVal);
        }
        return(new Insets(ammounts[0], ammounts[1], ammounts[2], ammounts[3]));
    }


    /**
     * Produces the comma form top,left,bottom,right, e.g. Insets(1,2,3,4) gives "1,2,3,4".
     */
    public static final String putInsets (Insets insets) {
        if (insets == null) {
            return(null);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(insets.top);
        sb.append(",");
        sb.append(insets.left);
        sb.append(",");
        sb.append(insets.bottom);
        sb.append(",");
        sb.append(insets.right);
        return(sb.toString());
    }


    /**
     * The text is split into words by U.buildWordArray and each word is parsed with U.parsePoint
     * and a null default, so a single failing word returns defVal and no partly filled array is
     * handed out. unparsePoints writes the matching space-separated "x,y" form.
     */
    public static final Point[] getPoints (UDOMElement domElement, Point[] defVal) {
        if(domElement == null) {
            return(defVal);
        }
        String val = domElement.getText();
        if (!U.isString(val)) {
            return(defVal);
        }
        String[] wordArray = U.buildWordArray(val);
        Point[] ret = new Point[wordArray.length];
        for(int i = 0 ; i < wordArray.length ; i++) {
            ret[i] = U.parsePoint(wordArray[i], null);
            if(ret[i] == null) {
                return(defVal);
            }
        }
        return(ret);
    }


    //
    // STRUCTS
    //


    /**
     * Searches the first occurence of the specified element name. The search goes up to the next nested level. If so desired, a
     * new element is created.
     */
    public static final UDOMElement getChild (UDOMElement domElement, String name, boolean createFlag) {
        // A null parent or a rejected name returns null even when createFlag is set.
        if(domElement == null) {
            return(null);
        }
        if(!U.isString(name)) {
            return(null);
        }
        UDOMElement de = domElement.getChild(name);
        if(de != null) {
            return(de);
        } else if (createFlag) {
            // The new element is built with domElement as its parent argument and the given name.
            return(new UDOMElement(domElement, name));
        }
        return(null);
    }


    public static final UDOMElement getChild (UDOMElement domElement, String name) {
        return(UDOM.getChild(domElement, name, false));
    }


    /**
     * Searches the first occurence of the given path of element names as a string array. The search goes up to the last nested level
     * and returns it. This method does not create any element.
     */
    public static final UDOMElement getChild (UDOMElement domElement, String[] path) {
        // A null element or a null path returns domElement itself, so a null path means the start
        // element; an empty path also returns it after the loop.
        if ((domElement == null) || (path == null)) {
            return(domElement);
        }
        for (int i = 0 ; i < path.length ; i++) {
            // A single rejected path entry returns null instead of skipping that level.
            if (!U.isString(path[i])) {
                return(null);
            }
            domElement = domElement.getChild(path[i]);
            if (domElement == null) {
                return(null);
            }
        }
        return(domElement);
    }


    /**
     * Returns an UDOMElement array of all sub-elements of the specified element name. The search goes up to the next nested level.
     */
    public static final UDOMElement[] getChildren (UDOMElement domElement, String name) {
        // Unlike getChildren(String[]), only the element is checked here; the name is passed on
        // unchecked.
        if (null == domElement) {
            return(null);
        }
        return(domElement.getChildren(name));
    }


    /**
     * Searches all sub-elements of the given path of element names as a string array. The search goes up to the last nested level.
     */
    public static final UDOMElement[] getChildren (UDOMElement domElement, String[] path) {
        // All path entries except the last locate the parent through getChild(UDOMElement,
        // String[]), with the array built by U.copyArray(path, 0, path.length - 1); the last entry
        // is then the child name searched for under that parent.
        if (domElement == null) {
            return(null);
        }
        if (!U.isArray(path)) {
            return(null);
        }
        UDOMElement parentDOMElement = UDOM.getChild(domElement, (String[])U.copyArray(path, 0, path.length - 1));
        return(UDOM.getChildren(parentDOMElement, path[path.length - 1]));
    }


    /**
     * Returns the length needed to hold the given elements at their indices. The index attribute can be a single index or a
     * list of indices. The length of the specified array is the starting length.
     */
    public static final int getIndexedArrayLength (UDOMElement[] childElements, String indexName) {
        // ret starts at the array length and only grows through Math.max, so the result is never
        // shorter than the input; a single index 5 among three children gives 6.
        if (!U.isNonEmptyArray(childElements)) {
            return(0);
        }
        int ret = childElements.length;
        for (int i = 0 ; i < childElements.length ; i++) {
            if (null == childElements[i]) {
                continue;
            }
            // A non-negative single index takes priority; only otherwise is the attribute parsed
            // as a list and every entry plus one compared against ret.
            int idx = UDOM.getAttributeInt(childElements[i], indexName, -1);
            if (idx >= 0) {
                ret = Math.max(ret, idx + 1);
            } else {
                int[] indexArray = U.parseIntArray(childElements[i].getAttribute(indexName), null, -1);
                if (indexArray != null) {
                    for (int j = 0 ; j < indexArray.length ; j++) {
                        ret = Math.max(ret, indexArray[j]+1);
                    }
                }
            }
        }
        return(ret);
    }


    /**
     * Returns a UDOMElement array of sub-elements of the specified element name, each put at the location given by its index
     * attribute. The index can be a list of indices. An element without index keeps its original position.
     */
    public static final UDOMElement[] getIndexedChildArray (UDOMElement domElement, String name, String indexName) {
        // Works in two passes: the first records in one BitSet per child the slots it should fill
        // and grows arrayLength to cover the largest slot, the second copies children into those
        // slots. Children are placed in document order, so a later child overwrites an earlier one
        // at the same slot. For children A with no index and B with index="0", both target slot 0,
        // the array has length 2, slot 0 ends as B and slot 1 stays null.
        UDOMElement[] childArray = domElement.getChildren(name);
        if (!U.isArray(childArray)) {
            return(null);
        }
        int arrayLength = childArray.length;
        BitSet[] bitSetArray = new BitSet[arrayLength];
        for (int i = 0 ; i < childArray.length ; i++) {
            int idx = UDOM.getAttributeInt(childArray[i], indexName, -1);
            if (idx < 0) {
                // When the attribute does not give a non-negative single index, it is parsed as a
                // list; a null list means the child keeps its own position i.
                int[] indexArray = U.parseIntArray(childArray[i].getAttribute(indexName), null, -1);
                if (indexArray != null) {
                    for (int j = 0 ; j < indexArray.length ; j++) {
                        // Negative entries and Integer.MAX_VALUE are skipped; MAX_VALUE + 1 would
                        // overflow to a negative length in the Math.max below.
                        if ((indexArray[j] < 0) || (indexArray[j] == Integer.MAX_VALUE)) {
                            continue;
                        }
                        if (bitSetArray[i] == null) {
                            bitSetArray[i] = new BitSet();
                        }
                        bitSetArray[i].set(indexArray[j]);
                        arrayLength = Math.max(arrayLength, indexArray[j] + 1);
                    }
                    // Slots taken from a list are already recorded, so the single-index handling
                    // below is bypassed.
                    continue;
                } else {
                    idx = i;
                }
            }
            // Same overflow guard as for list entries.
            if (idx == Integer.MAX_VALUE) {
                continue;
            }
            if (bitSetArray[i] == null) {
                bitSetArray[i] = new BitSet();
            }
            bitSetArray[i].set(idx);
            arrayLength = Math.max(arrayLength, idx + 1);
        }
        // Slots that no child claims stay null.
        UDOMElement[] ret = new UDOMElement[arrayLength];
        for (int i = 0 ; i < childArray.length ; i++) {
            if (bitSetArray[i] == null) {
                continue;
            }
            // The j < ret.length bound keeps a recorded slot inside the array built from
            // arrayLength.
            for (int j = 0 ; (j < bitSetArray[i].length()) && (j < ret.length) ; j++) {
                if (bitSetArray[i].get(j)) {
                    ret[j] = childArray[i];
                }
            }
        }
        return(ret);
    }


    /**
     * Same as above, using the "index" attribute.
     */
    public static final UDOMElement[] getIndexedChildArray (UDOMElement domElement, String name) {
        return(getIndexedChildArray(domElement, name, "index"));
    }


    /**
     * Returns a UDOMElement array where every element of "domElementArray" is put at the position of its index attribute value
     * within "tagValues". Positions not taken are filled from the default elements.
     */
    public static UDOMElement[] sortElements (UDOMElement[] domElementArray, UDOMElement[] defDEArray, String[] tagValues, String indexName) {
        // The result has the length of domElementArray; each element's index attribute is looked
        // up in tagValues and the element goes to that position. Defaults fill slot i at step i
        // only if that slot is still empty, and a later placement can overwrite a default. With
        // tagValues {"a","b"}, elements X(index "b") and Y(index "a") and defaults D0, D1: step 0
        // sets D0 then X at 1, step 1 skips D1 and puts Y at 0, giving [Y, X].
        if (!U.isNonEmptyArray(domElementArray)) {
            return(null);
        }
        if (!U.isArray(tagValues, 2, -1)) {
            return(null);
        }
        if (!U.isString(indexName)) {
            return(null);
        }
        UDOMElement[] result = new UDOMElement[domElementArray.length];
        for (int i = 0 ; i < domElementArray.length ; i++) {
            if ((defDEArray != null) && (defDEArray.length > i) && (result[i] == null)) {
                // take the default elements
                result[i] = defDEArray[i];
            }
            String value = domElementArray[i].getAttribute(indexName);
            if (U.isString(value)) {
                int idx = U.indexOf(tagValues, value);
                // A tag position beyond the result length is ignored, leaving that element out.
                if ((idx >= 0) && (idx < result.length)) {
                    result[idx] = domElementArray[i];
                }
            }
        }
        return(result);
    }


    //
    // ENCODING
    //


    public static final String unparseBoolean (boolean value) {
        // Upper-case literals are used for every boolean this class writes.
        return(value ? "TRUE" : "FALSE");
    }


    /**
     * A null element or a rejected key writes nothing.
     */
    public static final void addAttribute (UDOMElement domElement, String key, boolean value) {
        if ((domElement == null) || (!U.isString(key))) {
            return;
        }
        domElement.addAttribute(key, UDOM.unparseBoolean(value));
    }


    public static final UDOMElement addElement (UDOMElement domElement, String key, Point value) {
        if (domElement == null) {
            return(null);
        }
        if (!U.isString(key)) {
            return(null);
        }
        if (value == null) {
            return(null);
        }
        // Text is x and y joined by a comma, e.g. Point(3,4) gives "3,4".
        return(new UDOMElement(domElement, key, new StringBuffer().append(value.x).append(",").append(value.y).toString()));
    }


    public static final UDOMElement addElement (UDOMElement domElement, String key, Dimension value) {
        if (domElement == null) {
            return(null);
        }
        if (!U.isString(key)) {
            return(null);
        }
        if (value == null) {
            return(null);
        }
        // Text comes from unparseDimension, so a null element, a rejected key or a null value
        // returns null and builds nothing.
        return(new UDOMElement(domElement, key, unparseDimension(value)));
    }


    /**
     * Width and height joined by a comma, e.g. 640x480 gives "640,480"; a null dimension gives
     * null.
     */
    public static final String unparseDimension (Dimension dim) {
        if (dim == null) {
            return(null);
        }
        StringBuffer sb = new StringBuffer(64);
        sb.append(Integer.toString(dim.width));
        sb.append(",");
        sb.append(Integer.toString(dim.height));
        return(sb.toString());
    }


    public static final UDOMElement addElement (UDOMElement domElement, String key, Point[] value) {
        if (domElement == null) {
            return(null);
        }
        if (!U.isString(key)) {
            return(null);
        }
        if (value == null) {
            return(null);
        }
        // The text comes from unparsePoints, the same form getPoints reads back.
        return(new UDOMElement(domElement, key, unparsePoints(value)));
    }


    public static final String unparsePoints (Point[] value) {
        // Points are separated by single spaces with x,y inside each, e.g. {(1,2),(3,4)} gives
        // "1,2 3,4"; the capacity is only an initial size.
        StringBuffer sb = new StringBuffer(20 + value.length * 10);
        for (int i = 0 ; i < value.length ; i++) {
            if (i > 0) {
                sb.append(" ");
            }
            sb.append(Integer.toString(value[i].x));
            sb.append(",");
            sb.append(Integer.toString(value[i].y));
        }
        return(new String(sb));
    }


    /**
     * Passes paren straight to U.toString; the one-argument overload below uses false.
     */
    public static final String unparseInts (int[] value, boolean paren) {
        return(U.toString(value, paren));
    }


    public static final String unparseInts (int[] value) {
        return(U.toString(value, false));
    }


    public static final String unparseStrings (String[] stringArray) {
        // Null entries become empty fields, so {"a",null,"c"} gives "a,,c"; a one-entry array
        // holding null leaves the buffer empty and returns null.
        if (!U.isNonEmptyArray(stringArray)) {
            return(null);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0 ; i < stringArray.length ; i++) {
            if (i > 0) {
                sb.append(",");
            }
            if (stringArray[i] != null) {
                sb.append(stringArray[i]);
            } else {
                sb.append("");
            }
        }
        if (sb.length() > 0) {
            return(sb.toString());
        } else {
            return(null);
        }
    }


    /**
     * Returns an encoded string. '&', '<', '>' and '"' are replaced by "&amp;", "&lt;", "&gt;" and "&quot;"; characters from
     * 0xA0 upwards are replaced by numeric character references if "utfFlag" is set. If "cDataAllowedFlag" is not set, a string
     * starting with "<![CDATA[" is returned unchanged.
     */
    public static final String encodeString (String input, boolean cDataAllowedFlag, boolean utfFlag, boolean cDataFlag) {
        if (!U.isString(input)) {
            return(input);
        }
        if (!cDataAllowedFlag) { // CDATA sections are left unchanged
            if (input.startsWith("<![CDATA[")) {
                return(input);
            }
        }
        // curPos marks the start of the run of characters not yet copied; each escaped character
        // first flushes that run, then appends its replacement and moves curPos past itself.
        int curPos = 0;
        int stringLength = input.length();
        StringBuffer sb = new StringBuffer(stringLength + stringLength >> 3);
        char[] charArray = new char[stringLength];
        input.getChars(0, stringLength, charArray, 0);
        for (int i = 0 ; i < charArray.length ; i++) {
            boolean encodedFlag = true;
            if (charArray[i] == '&') {
                sb.append(charArray, curPos, i - curPos);
                sb.append("&amp;");
            } else if (charArray[i] == '<') {
                sb.append(charArray, curPos, i - curPos);
                sb.append("&lt;");
            } else if (charArray[i] == '>') {
                sb.append(charArray, curPos, i - curPos);
                sb.append("&gt;");
            } else if (charArray[i] == '"') {
                sb.append(charArray, curPos, i - curPos);
                sb.append("&quot;");
            } else if (charArray[i] >= 160) {
                sb.append(charArray, curPos, i - curPos);
                if (utfFlag) {
                    sb.append("&#" + (int)charArray[i] + ";");
                } else {
                    sb.append(charArray[i]);
                }
            } else {
                encodedFlag = false;
            }
            if (encodedFlag) {
                curPos = i + 1;
            }
        }
        // curPos stays 0 only when no character was handled, so the original string is returned
        // without copying; for "a<b" the loop yields "a&lt;" and the tail "b" is appended here.
        if (curPos > 0) {
            sb.append(charArray, curPos, charArray.length - curPos);
            String result = sb.toString();
            // With cDataFlag the escaped result is converted to UTF-8 bytes and back; a failure is
            // traced and the escaped result is kept.
            if (cDataFlag) {
                try {
                    result = new String(result.getBytes("UTF-8"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    UTrace.dump(e);
                }
            }
            return(result);
        }
        return(input);
    }


    /**
     * A null value never writes; a null default means any non-null value is written.
     */
    public static final void setTextC (UDOMElement domElement, String value, String defValue, boolean forceWriteFlag) {
        if ((domElement == null) || (value == null)) {
            return;
        }
        if ((forceWriteFlag) || ((defValue == null) || (!value.equals(defValue)))) {
            domElement.setText(value);
        }
    }


    /**
     * Returns the new element, or null when nothing was written.
     */
    public static final UDOMElement addElementC (UDOMElement domElement, String key, String value, String defValue,
        boolean newLineEncodingFlag, boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        if (value == null) {
            return(null);
        } else {
            if ((forceWriteFlag) || ((defValue == null) || (!value.equals(defValue)))) {
                // Newlines are turned into a backslash followed by n after the default comparison,
                // so the comparison uses the raw value.
                if (newLineEncodingFlag) {
                    value = U.replace(value, "\n", "\\n");
                }
                newDOMElement = new UDOMElement(domElement, key, value);
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, String value, String defValue,
        boolean forceWriteFlag) {
        return(UDOM.addElementC(domElement, key, value, defValue, false, forceWriteFlag));
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, boolean value, boolean defValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        // Written only when the value differs from the default or writing is forced; the text is
        // TRUE or FALSE.
        if ((forceWriteFlag) || (defValue != value)) {
            newDOMElement = new UDOMElement(domElement, key, UDOM.unparseBoolean(value));
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, int value, int defValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        // The default comparison is on the int values; the text is Integer.toString.
        if ((forceWriteFlag) || (defValue != value)) {
            newDOMElement = new UDOMElement(domElement, key, Integer.toString(value));
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, double value, double defValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        // The comparison uses !=, so NaN is always treated as changed and 0.0 and -0.0 count as
        // equal.
        if ((forceWriteFlag) || (defValue != value)) {
            newDOMElement = new UDOMElement(domElement, key, Double.toString(value));
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, int index, int defIndex, String[] values,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        // The text is the enumeration entry at index; an index outside values writes nothing even
        // when forced.
        if ((values != null) && ((forceWriteFlag) || (defIndex != index))) {
            if ((index >= 0) && (index < values.length)) {
                newDOMElement = new UDOMElement(domElement, key, values[index]);
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, Object value, Object defValue, String encodeValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        if (value != null) {
            // value and defValue are only compared through U.equals; the text written is the
            // caller-supplied encodeValue.
            if ((forceWriteFlag) || ((defValue == null) || (!U.equals(value, defValue)))) {
                newDOMElement = new UDOMElement(domElement, key, encodeValue);
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, Dimension value, Dimension defValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        if (value != null) {
            // Delegates to addElement, which still returns null for a null parent or a rejected
            // key.
            if ((forceWriteFlag) || ((defValue == null) || (!value.equals(defValue)))) {
                newDOMElement = UDOM.addElement(domElement, key, value);
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, Point value, Point defValue,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        if (value != null) {
            // Delegates to addElement(Point), which writes "x,y".
            if ((forceWriteFlag) || ((defValue == null) || (!value.equals(defValue)))) {
                newDOMElement = UDOM.addElement(domElement, key, value);
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, String[] values, String[] defValues,
        boolean forceWriteFlag) {
        UDOMElement newDOMElement = null;
        if (null != values) {
            // The element is built before the text is known; when unparseStrings yields nothing
            // that U.isString accepts, it is removed from domElement again through removeElement
            // and null is returned.
            if ((forceWriteFlag) || (!U.equals(values, defValues))) {
                newDOMElement = new UDOMElement(domElement, key);
                String valuesAsString = UDOM.unparseStrings(values);
                if (U.isString(valuesAsString)) {
                    newDOMElement.setText(valuesAsString);
                } else {
                    domElement.removeElement(newDOMElement);
                    newDOMElement = null;
                }
            }
        }
        return(newDOMElement);
    }


    public static final UDOMElement addElementC (UDOMElement domElement, String key, Writable value, Writable defValue,
        boolean forceWriteFlag) {
        if (value == null) {
            return(null);
        }
        // The default comparison is left to the Writable; the returned element is added to
        // domElement only when not empty, but is returned either way.
        UDOMElement newDOMElement = value.toDOMElement(null, key, defValue, forceWriteFlag);
        if (!newDOMElement.isEmpty()) {
            domElement.addElement(newDOMElement);
        }
        return(newDOMElement);
    }


    public static final void addAttributeC (UDOMElement domElement, String key, String value, String defValue, boolean forceWriteFlag) {
        // A null element or a null value writes nothing; a null default means any value is
        // written.
        if ((domElement != null) && (value != null)) {
            if ((forceWriteFlag) || ((defValue == null) || (!value.equals(defValue)))) {
                domElement.addAttribute(key, value);
            }
        }
    }


    public static final void addAttributeC (UDOMElement domElement, String key, String[] value, String[] defValue,
        boolean forceWriteFlag) {
        if ((domElement != null) && U.isNonEmptyArray(value)) {
            // Values are joined with commas by U.buildStringFromArray; writing is skipped only
            // when not forced, defValue is a non-empty array and value.equals(defValue) reports
            // true.
            if ((forceWriteFlag) || (!U.isNonEmptyArray(defValue)) ||
                (!value.equals(defValue))) {
                domElement.addAttribute(key, U.buildStringFromArray(value, ","));
            }
        }
    }


    public static final void addAttributeC (UDOMElement domElement, String key, int value, int defValue, boolean forceWriteFlag) {
        // Compares the int values; the attribute text is Integer.toString.
        if (domElement != null) {
            if ((forceWriteFlag) || (defValue != value)) {
                domElement.addAttribute(key, Integer.toString(value));
            }
        }
    }


    public static final void addAttributeC (UDOMElement domElement, String key, boolean value, boolean defValue, boolean forceWriteFlag) {
        if (domElement != null) {
            // Goes through addAttribute(UDOMElement, String, boolean), which also skips a rejected
            // key and writes TRUE or FALSE.
            if ((forceWriteFlag) || (defValue != value)) {
                UDOM.addAttribute(domElement, key, value);
            }
        }
    }


    public static final void addAttributeC (UDOMElement domElement, String key, int index, int defIndex, String[] values, boolean forceWriteFlag) {
        // The attribute text is values[index]; an index outside values writes nothing even when
        // forced.
        if ((domElement != null) && (values != null)) {
            if ((forceWriteFlag) || (defIndex != index)) {
                if ((index >= 0) && (index < values.length)) {
                    domElement.addAttribute(key, values[index]);
                }
            }
    	}
    }


    public static final void addAttributeC (UDOMElement domElement, String key, Object value, Object defValue, String encodeValue,
        boolean forceWriteFlag) {
        // As with the Object overload of addElementC, only the comparison uses value; encodeValue
        // is what gets written.
        if ((domElement != null) && (value != null)) {
            if ((forceWriteFlag) || ((defValue == null) || (!U.equals(value, defValue)))) {
                domElement.addAttribute(key, encodeValue);
            }
        }
    }


    public static final void addAttributeC (UDOMElement domElement, String key, U.VariantNumber value, U.VariantNumber defValue,
        boolean forceWriteFlag) {
        // The attribute text comes from value.unparse() once U.equals reports a difference from
        // defValue, or when writing is forced.
        if ((domElement != null) && (value != null)) {
            if ((forceWriteFlag) || ((defValue == null) || (!U.equals(value, defValue)))) {
                domElement.addAttribute(key, value.unparse());
            }
        }
    }


}
