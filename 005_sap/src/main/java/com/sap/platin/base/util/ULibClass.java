/*
 * Loose type mapping and conversion between wrapper, primitive, String and other classes, plus two
 * small string helpers. isAssignableTo answers whether a source class may be converted to a
 * target, and convertTo performs a conversion. Both first normalise the target through
 * unwrapClass, so a wrapper and its primitive are treated alike as targets. Primitive targets come
 * back as wrapper objects, and null is returned where no rule applies.
 */
package com.sap.platin.base.util;

import java.lang.reflect.Method;

public class ULibClass
{
	/**
	 * Each of the eight wrapper classes maps to its primitive. Every other class, including String
	 * and the primitives themselves, is returned unchanged. inClass must be non-null.
	 */
	public static final Class<?> unwrapClass(Class<?> inClass)
	{
		if (!inClass.isPrimitive()) {
			if (inClass == String.class) {
				return inClass;
			} else if (inClass == Integer.class) {
				return int.class;
			} else if (inClass == Boolean.class) {
				return boolean.class;
			} else if (inClass == Byte.class) {
				return byte.class;
			} else if (inClass == Long.class) {
				return long.class;
			} else if (inClass == Short.class) {
				return short.class;
			} else if (inClass == Float.class) {
				return float.class;
			} else if (inClass == Double.class) {
				return double.class;
			} else if (inClass == Character.class) {
				return char.class;
			}
		}

		return inClass;
	}

	public static boolean isAssignableTo(Class<?> fromClass, Class<?> toClass)
	{
		toClass = unwrapClass(toClass);

		// Boolean
		if (toClass == boolean.class) {
			fromClass = unwrapClass(fromClass);
			return ((fromClass == boolean.class)
					|| (fromClass == String.class)
					|| (fromClass == int.class)
					|| (fromClass == short.class)
					|| (fromClass == byte.class));

			// Int
		} else if (toClass == int.class
				|| toClass == long.class
				|| toClass == short.class
				|| toClass == byte.class) {
			fromClass = unwrapClass(fromClass);

			return (fromClass == int.class
					|| fromClass == String.class
					|| fromClass == short.class
					|| fromClass == long.class
					|| fromClass == byte.class);
		}

		else if (toClass == float.class || toClass == double.class) {
			return ((fromClass == float.class)
					|| (fromClass == Float.class)
					|| (fromClass == double.class)
					|| (fromClass == Double.class)
					|| (fromClass == String.class));
		}
		// Other primitive types
		else if (toClass == char.class) {
			return (fromClass == char.class
					|| fromClass == Character.class
					|| fromClass == String.class);
		} else if (toClass == String.class) {
			// Any source is accepted for a String target.
			return true;
		}

		// A Convertable target accepts every source. Otherwise the source is unwrapped before the
		// plain assignability check, so Integer to Number gives
		// Number.isAssignableFrom(int.class), which is false.
		boolean isConvertable = Convertable.class.isAssignableFrom(toClass);

		if (!isConvertable) {
			fromClass = unwrapClass(fromClass);
			return toClass.isAssignableFrom(fromClass);
		} else {
			return true;
		}

	}

	/**
	 * String sources are parsed through the wrapper's valueOf, so a malformed number such as "x"
	 * for int throws NumberFormatException out of this method.
	 */
	public static Object convertTo(Object obj, Class<?> toClass)
	{
		toClass = unwrapClass(toClass);
		// Primitive types
		if (toClass == boolean.class) {
			if (obj instanceof Boolean)
				return obj;
			else if (obj instanceof Number) {
				// Any nonzero number counts as true, e.g. 0.5 gives TRUE.
				double num = ((Number)obj).doubleValue();
				return new Boolean(!(num == 0));
			} else if (obj instanceof String) {
				String theStr = (String)obj;
				// Only "false" in any letter case, or "0", yields FALSE. Every other string,
				// including "" and "no", yields TRUE.
				if ("false".equals(theStr.toLowerCase()) || theStr.equals("0"))
					return Boolean.FALSE;
				else
					return Boolean.TRUE;
			} else
				return null;
		} else if (toClass == int.class) {
			if (obj instanceof Integer)
				return obj;
			else if (obj instanceof Number) {
				// Narrowing uses intValue, so 3.9 becomes 3 and a long beyond the int range wraps.
				return new Integer(((Number)obj).intValue());
			} else if (obj instanceof String)
				return Integer.valueOf((String)obj);
			else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Integer(1);
				else
					return new Integer(0);
			} else
				return null;
		} else if (toClass == long.class) {
			if (obj instanceof Long)
				return obj;
			else if (obj instanceof Number) {
				return new Long(((Number)obj).longValue());
			} else if (obj instanceof String)
				return Long.valueOf((String)obj);
			else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Long(1);
				else
					return new Long(0);
			} else
				return null;
		} else if (toClass == short.class) {
			if (obj instanceof Short)
				return obj;
			else if (obj instanceof Number) {
				return new Short(((Number)obj).shortValue());
			} else if (obj instanceof String)
				return Short.valueOf((String)obj);
			else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Short((short)1);
				else
					return new Short((short)0);
			} else
				return null;
		} else if (toClass == byte.class) {
			if (obj instanceof Byte)
				return obj;
			else if (obj instanceof Number) {
				// byteValue wraps out-of-range values, e.g. 300 becomes 44.
				return new Byte(((Number)obj).byteValue());
			} else if (obj instanceof String)
				return Byte.valueOf((String)obj);
			else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Byte((byte)1);
				else
					return new Byte((byte)0);
			} else
				return null;
		} else if (toClass == double.class) {
			if (obj instanceof Double)
				return obj;
			else if (obj instanceof Number) {
				return new Double(((Number)obj).doubleValue());
			} else if (obj instanceof String) {
				return Double.valueOf((String)obj);
			} else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Double(1.0);
				else
					return new Double(0);
			} else
				return null;
		} else if (toClass == float.class) {
			if (obj instanceof Float)
				return obj;
			else if (obj instanceof Number) {
				return new Float(((Number)obj).floatValue());
			} else if (obj instanceof String)
				return Float.valueOf((String)obj);
			else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Float(1.0f);
				else
					return new Float(0f);
			} else
				return null;
		} else if (toClass == char.class) {
			if (obj instanceof Character)
				return obj;
			else if (obj instanceof Number) {
				// The value goes through intValue first, so 200 becomes char 200.
				return new Character((char)((Number)obj).intValue());
			} else if (obj instanceof Boolean) {
				if (((Boolean)obj).booleanValue())
					return new Character((char)1);
				else
					return new Character((char)0);
			} else if (obj instanceof String) {
				// Only the first character is used. An empty string throws
				// StringIndexOutOfBoundsException.
				return new Character((((String)obj).charAt(0)));
			}
			return null;
		} else if (toClass == String.class) {
			if (obj instanceof String)
				return obj;

			// A null obj throws NullPointerException here.
			return obj.toString();
		} else if (toClass == Object.class) {
			// Object targets pass obj through as is.
			return obj;
		} else {
			// trying to convert to a value by trying to call the valueOf
			// method.
			try {
				// Fallback for other targets: a public static valueOf(String) is invoked with obj.
				// Any failure, such as a missing method, a non-String argument or a parse error,
				// is swallowed, and obj is then returned only if it is already an instance of the
				// target.
				Method m = toClass.getMethod("valueOf", new Class[] {String.class});
				return m.invoke(null, obj);
			} catch (Exception e) {}
			if (toClass.isAssignableFrom(obj.getClass()))
				return obj;
			else
				return null;
		}
	}

	public static String getPackageName(Class<?> theClass)
	{
		// A null class yields null instead of a package name.
		if (theClass == null)
			return null;
		else {
			Package p = theClass.getPackage();
			return p.getName();
		}
	}

	/**
	 * Strips trailing characters whose code is at most a space, so spaces, tabs and control
	 * characters go. For example "ab \t" gives "ab", and an all-blank string gives "".
	 */
	public static String trimRight(String src)
	{
		int len = src.length();
		char[] value = new char[len];
		char[] val = value;

		src.getChars(0, len, value, 0);

		while (len > 0 && val[len - 1] <= ' ') {
			len--;
		}
		// When nothing was stripped, the same String instance is returned.
		return ((len < src.length()) ? src.substring(0, len) : src);
	}
}
