package com.sap.jnet.io;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.util.Locale;

/**
 * Enumeration class for all types of compressions used by JNetWriters or JNetReaders:<BR>
 * <code>NONE, IMPLICIT, ZIP, GZIP, JAR</code>
 */
public final class JNioCompression extends UNamedEnum
{
  /** constants */
  public static final int NONE = 0;
  /** constants */
  public static final int IMPLICIT = 1;
  /** constants */
  public static final int ZIP = 2;
  /** constants */
  public static final int GZIP = 3;
  /** constants */
  public static final int JAR = 4;

  /**
   * The names are indexed by the constants above and are used for suffix matching of extensions.
   */
  public final static String[] names =
    U.getEnumNames(JNioCompression.class, false, 4);

  /**
   * @return index of compression mode for extension (without preceding '.')
   * @param ext input extension
   */
  public static final int getCompressionForExtension(String ext)
  {
    // The match ignores case, and ext must not be null. It returns -1 when the extension is
    // unknown. "gz" is also mapped to GZIP.
    int id = U.indexOf(names, ext.toUpperCase(Locale.ENGLISH));
    if (-1 == id && "GZ".equals(ext.toUpperCase(Locale.ENGLISH))) // special filter...
      id = JNioCompression.GZIP;
    return id;
  }

  /**
   * @return true if given cmp is a possible compression mode for given resourcename
   * @param cmp input mode of compression (int)
   * @param resourcename input (String)
   */
  public static final boolean testCompressionForResourceName(int cmp, String resourcename)
  {
    // cmp must be a valid index into names. This is a plain suffix match, so "a.zip" matches ZIP
    // and "a.tar.gz" matches GZIP.
    if (resourcename.toUpperCase(Locale.ENGLISH).endsWith(JNioCompression.names[cmp]))
      return true;
    // special filter for GZ [!]
    if (JNioCompression.GZIP == cmp && resourcename.toUpperCase(Locale.ENGLISH).endsWith("GZ"))
      return true;
    return false;
  }
}
