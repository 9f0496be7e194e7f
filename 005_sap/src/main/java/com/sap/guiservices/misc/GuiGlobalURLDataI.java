package com.sap.guiservices.misc;

import java.io.InputStream;

/**
 * Abstract data for an URLConnection.
 */

public interface GuiGlobalURLDataI
{
  /**
   * Identifies the version number of this source file in PERFORCE.
   */  
  final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/misc/GuiGlobalURLDataI.java#1 $";  //$NON-NLS-1$


  /**
   * Provide the file's data as InputStream.
   */
  InputStream getDataAsStream();

  /**
   * Provides the Content-Encoding.
   */
  String getContentEncoding();
  /**
   * Provides a mime-type for the URLConnection
   * @return mime-type of the file
   */
  String getMimeType();

  /**
   * Creates a string from the byte array.
   */
  String byteArrayToString(byte[] bytesIn);
}
