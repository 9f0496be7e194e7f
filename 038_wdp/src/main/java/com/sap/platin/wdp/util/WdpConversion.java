/*
 * Converts strings from the WebDynpro interface into numbers and Java values: plain or percentage
 * integers, and built-in type names mapped either to a parsed value or to the matching Java class.
 * All methods are static and keep no state. getIntFromString(String, int) builds on isPercentage
 * and the one-argument getIntFromString. The two built-in type methods use the same
 * case-insensitive type names, so a value and its class agree.
 */
package com.sap.platin.wdp.util;

import com.sap.platin.wdp.mgr.WdpUrlManager;
import com.sap.platin.wdp.session.WdpSessionRootI;

import java.net.URI;

/**
 * This class serves as a container for general conversion functions
 * that have to be platform independent and can so not reside in the
 * base controls. Application specific conversions happen in appropriate
 * added classes.
 */

public class WdpConversion
{

  /**
   * Returns 0 for null or empty input; any other text must be a plain decimal integer, or the
   * NumberFormatException from Integer propagates to the caller.
   */
  public static int getIntFromString(String s)
  {
    int retval = 0;

    if (s != null && s.length() > 0)
    {
      retval = new Integer(s).intValue();
    }

    return retval;
  }


  /**
   * Resolves a size either as an absolute integer or, when it ends in '%', as that share of
   * baseSize.
   */
  public static int getIntFromString(String s, int baseSize)
  {
    int retval = 0;
    if (s != null && s.length() > 0)
    {
      if (isPercentage(s))
      {
        if (s.length() >= 2)
        {
          int percentageValue = getIntFromString(s.substring(0, s.length() -1));
          // Multiplies before dividing, truncating toward zero: "50%" of 200 gives 10000 / 100 =
          // 100, and "33%" of 10 gives 330 / 100 = 3. A lone "%" skips this and stays 0.
          retval = baseSize * percentageValue / 100;
        }
      }
      else
      {
        retval = getIntFromString(s);
      }
    }

    return retval;
  }


  public static boolean isPercentage(String s)
  {
    boolean retVal = false;
    if (s != null && s.length() > 0 && s.charAt(s.length()-1) == '%')
    {
      retVal = true;
    }

    return retVal;
  }


  /**
   * Returns an instance of a class associated with the passed
   * built-in type.
   */
  public static Object getJavaObjectValueForBuiltInType(WdpSessionRootI session,
                                                        WdpUrlManager urlManager,
                                                        String value, String type) throws Throwable
  {
    // The type name is lowercased before comparison, so "Boolean" and "BOOLEAN" both match. Date,
    // time and similar types are kept as the raw string, and numeric parse failures propagate as
    // exceptions.
    String builtInType = type.toLowerCase();
    if (builtInType.equals("boolean"))
    {
      return new Boolean(value);
    }
    else if (builtInType.equals("string"))
    {
      return value;
    }
    else if (builtInType.equals("float"))
    {
      return new Float(value);
    }
    else if (builtInType.equals("double"))
    {
      return new Double(value);
    }
    else if (builtInType.equals("date"))
    {
      return value;
    }
    else if (builtInType.equals("time"))
    {
      return value;
    }
    else if (builtInType.equals("datetime"))
    {
      return value;
    }
    else if (builtInType.equals("anyuri"))
    {
      return urlManager.resolveURL(value, null);
    }
    else if (builtInType.equals("hexbinary"))
    {
      return value;
    }
    else if (builtInType.equals("decimal"))
    {
      // Decimal values are parsed as Float, matching Float.TYPE in getJavaClassForBuiltInType.
      return new Float(value);
    }
    else if (builtInType.equals("integer"))
    {
      return new Integer(value);
    }
    else if (builtInType.equals("long"))
    {
      return new Long(value);
    }
    else if (builtInType.equals("int"))
    {
      return new Integer(value);
    }
    else if (builtInType.equals("short"))
    {
      return new Short(value);
    }
    else if (builtInType.equals("byte"))
    {
      return new Byte(value);
    }
    else if (builtInType.equals("binaryKey"))
    {
      return value;
    }

    // Any unrecognised type name falls back to the unconverted string.
    return value;
  }


  /**
   * Unknown type names yield String.class, like the string fallback of
   * getJavaObjectValueForBuiltInType.
   */
  public static Class getJavaClassForBuiltInType(String type)
  {
    String builtInType = type.toLowerCase();
    if (builtInType.equals("boolean"))
    {
      return Boolean.TYPE;
    }
    else if (builtInType.equals("string"))
    {
      return String.class;
    }
    else if (builtInType.equals("float"))
    {
      return Float.TYPE;
    }
    else if (builtInType.equals("double"))
    {
      return Double.TYPE;
    }
    else if (builtInType.equals("date"))
    {
      return String.class;
    }
    else if (builtInType.equals("time"))
    {
      return String.class;
    }
    else if (builtInType.equals("datetime"))
    {
      return String.class;
    }
    else if (builtInType.equals("anyuri"))
    {
      return URI.class;
    }
    else if (builtInType.equals("hexbinary"))
    {
      return String.class;
    }
    else if (builtInType.equals("decimal"))
    {
      return Float.TYPE;
    }
    else if (builtInType.equals("integer"))
    {
      return Integer.TYPE;
    }
    else if (builtInType.equals("long"))
    {
      return Long.TYPE;
    }
    else if (builtInType.equals("int"))
    {
      return Integer.TYPE;
    }
    else if (builtInType.equals("short"))
    {
      return Short.TYPE;
    }
    else if (builtInType.equals("byte"))
    {
      return Byte.TYPE;
    }
    else if (builtInType.equals("binaryKey"))
    {
      return String.class;
    }

    return String.class;
  }

}
