package com.sap.platin.base.util;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Utility class for converting strings with different encodings
 */
public class GuiStringConverter
{
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiStringConverter.java#1 $";

  /**
   * The encoding name comes from a reader over an empty stream, so it reflects the JVM default
   * charset and is computed once at class load.
   */
  private static String mDefaultEncoding =
    // determine the default encoding of the JVM from an InputStreamReader
    new InputStreamReader(new ByteArrayInputStream(new byte[]{})).getEncoding();
  
  private static final String SVARS_TAG = "<SVARS>";
  private static final String SVARS_ENDTAG = "</SVARS>";
  private static final String ITEM_TAG = "<item>";
  private static final String ITEM_ENDTAG = "</item>";
  private static final String VALUE_TAG = "<VALUE>";
  private static final String VALUE_ENDTAG = "</VALUE>";
  private static final String UTF8_ENCODING = "UTF-8";
  private static final int MAX_VARS = 1000;
  
  /**
   * Get default encoding from JVM 
   */
  public static String getDefaultEncoding() 
  {
    return mDefaultEncoding;
  }

  /**
   * Convert a byte array into a string using the given encoding
   * If the byte array does not represent an even number of characters,
   * the routine checks if a valid string can be a made by trimming
   * the last bytes. If yes, only the valid string is returned.
   *
   * @param byteArray the byte array to convert
   * @param encoding the name of the (Java) encoding to be used (if necessary, use DEC->java mapping first)
   * @return String the string created from byte array
   */
  public static String byteArrayToString(byte[] byteArray, String encoding)
  {
    String convertedString = null;
    // SJIS is mapped to MS932 before decoding.
    if("SJIS".equals(encoding))          //Mapping for SJIS encoding
    {                                    //must return java encoding
      encoding = "MS932";                //name MS932 for correct output
    }
    try
    {
      if(byteArray == null)
        return null;
      if(encoding != null)
      {
        convertedString = new String(byteArray, encoding);
      } else {
        convertedString = new String(byteArray);
      }
      if(T.race("STRING"))
        T.raceBlob("STRING", byteArray, "String: '" + convertedString + "' converted with " + (encoding != null ? encoding : (mDefaultEncoding + " (default)")) + " from ");

      // correct the string if necessary
      if((byteArray.length == 0) || (convertedString.length() != 0))
        return convertedString;

      // now reduce the number of bytes in steps 1..n until the String contains characters
      // if the byte array contains only invalid characters, this will return the empty string 
      int i = 0;
    
      // Trailing bytes are dropped one at a time until some character decodes. At i equal to 0 the
      // result is the empty string and the loop ends.
      for(i=byteArray.length; i>=0; --i)
      {
        if(encoding != null)
        {
          convertedString = new String(byteArray, 0, i, encoding);
        } else {
          convertedString = new String(byteArray, 0, i);
        }
        if(convertedString.length() > 0)
        {
          break;
        }
      }
      if(T.race("STRING"))
        T.race("STRING", "Corrected String: '" + convertedString + "' by removing " + (byteArray.length - i) + " trailing invalid bytes");
      return convertedString;
    }
    catch(UnsupportedEncodingException e)
    {
      T.raceError("Cannot convert byte array to string with encoding '" + encoding + "':" + e);
      e.printStackTrace();
      // If the encoding is unknown, the bytes are decoded with the platform default instead.
      convertedString = new String(byteArray);
      return convertedString; // may be broken!!!
    }
  }

  /**
   * Convert a string into a byte array using the given encoding
   * @param string the string to convert
   * @param encoding the name of the (Java) encoding to be used (if necessary, use DEC->java mapping first)
   * @return byte [] the byte array created from string
   */
  public static byte[] stringToByteArray(String string, String encoding)
  {
    try
    {
      if(string == null)
        return null;
      byte byteArray [];
      if(encoding != null)
      {
        byteArray = string.getBytes(encoding);
      } else {
        byteArray = string.getBytes();
      }
      if(T.race("STRING"))
        T.raceBlob("STRING", byteArray, "String: '" + string + "' converted with " + (encoding != null ? encoding : (mDefaultEncoding + " (default)")) + " to ");
      return byteArray;
    }
    catch(UnsupportedEncodingException e)
    {
      T.raceError("Cannot convert string to byte array with encoding '" + encoding + "':" + e);
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Get the length of a string in bytes using the given encoding
   * @param string the string to get the length of
   * @param encoding the name of the (Java) encoding to be used (if necessary, use DEC->java mapping first)
   * @return int the length of the string expressed in bytes
   */
  public static int getStringLengthInBytes(String string, String encoding)
  {
    try
    {
      if(string == null)
        return 0;
      if(encoding != null)
      {
        return string.getBytes(encoding).length;
      }
      return string.getBytes().length;
    }
    catch(UnsupportedEncodingException e)
    {
      T.raceError("Cannot get string length in bytes with encoding '" + encoding + "':" + e);
      e.printStackTrace();
      // -1 marks an unknown encoding, unlike 0, which is returned for null.
      return -1;
    }
  }

  /**
   * Convert a string into upper case in a locale neutral way
   * @param string the string to convert
   * @return String an upper case converted copy of the string
   */
  public static String toUpperCaseTechEnc(String string)
  {
    // A fixed locale keeps case mapping of technical strings independent of the user locale. The
    // Turkish dotted and dotless i is the known case.
    return string.toUpperCase(Locale.US);    // must not use getLocale as it would switch the conversion as well!
  }
  
  /**
   * Convert a string into lower case in a locale neutral way
   * @param string the string to convert
   * @return String a lower case converted copy of the string
   */
  public static String toLowerCaseTechEnc(String string)
  {
    return string.toLowerCase(Locale.US);    // must not use getLocale as it would switch the conversion as well!
  }
/**
 * Convert an array of bytes in the given code page to 
 * the Unicode UTF8 character set.
 * 
 * 
 * @param bytes             the array of bytes
 * @param codePage          the code page of the given bytes
 * @return converted array of bytes
 */
  public static byte[] convertByteArrayToUTF8(byte[] bytes, int codePage)
  {
    String encoding = GuiLocaleInfo.getJavaEncoding(codePage);
    
    // If the code page has no Java encoding, the encoding of the default locale is used.
    if (encoding == null)
    {
      GuiLocale defaultLocale = GuiLocaleInfo.getDefaultLocale();
      encoding = defaultLocale.getEncoding();
    }
    
    String tmpStr = null;
    try
    {
      // If decoding fails, tmpStr stays null and the result is null.
      tmpStr = new String(bytes, encoding);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return GuiStringConverter.stringToByteArray(tmpStr, "UTF-8");    
  }
  /**
   * Convert an array of bytes in Unicode UTF8 to the 
   * codepage in which it will be sent.
   * 
   * @param bytes             the array of bytes
   * @param codePage          the code page of the output array
   * @return converted array of bytes
   */
  public static byte[] convertByteArrayFromUTF8(byte[] bytes, int codePage)
  {
    String encoding = GuiLocaleInfo.getJavaEncoding(codePage);
    
    if (encoding == null)
    {
      GuiLocale defaultLocale = GuiLocaleInfo.getDefaultLocale();
      encoding = defaultLocale.getEncoding();
    }
    
    String tmpStr = null;
    try
    {
      // If decoding fails, tmpStr stays null and the result is null.
      tmpStr=new String(bytes, "UTF-8");      
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    byte[] retVal = GuiStringConverter.stringToByteArray(tmpStr, encoding);
    
    return retVal;
  }

  /**
   * Convert the string parameters (SVARS) from the Java GUI to the 
   * XML representation.
   * 
   * @param variableString[]: input or output string parameters (SVARS)
   * @param inCodePage:      input  code page from which to convert, e.g. 1100 (CP 1100)
   * @param outCodePage:     output code page to which to convert
   * @return byte[] with Stringparameter in XML format
   *
   * CP   160  '<SVARS><item><VALUE>String1</VALUE></item><item><VALUE>String3</VALUE></item>...</SVARS>'
   * CP 1100  '<SVARS><item><VALUE>it's ascii+unicode</VALUE></item><item><VALUE>String2</VALUE></item>...</SVARS>'
   * 
   * The first entry of variableString[] is skipped.
   * 
   * 
   */
  public static byte[] convertLongParameter2XML(Object variableString[], int inCodePage, int outCodePage)
  {
		
		//Get the input encoding to decode convert the string value
    String inEncoding = GuiLocaleInfo.getJavaEncoding(inCodePage);
    String outEncoding = GuiLocaleInfo.getJavaEncoding(outCodePage);

     
    if (T.race("STRING"))    
	  T.race("STRING", "GuiStringConverter.convertLongParameter2XML(byte[][] variableString, inEncoding=" + inEncoding + ", outEncoding=" + outEncoding);

    String value = "";
    String strXML = null;
    byte   outBytes[] = null;

   //set default output encoding value of a string representing the tech. encoding (UTF8)
    if (outEncoding == null || "".equals(outEncoding))
    {
      outEncoding = UTF8_ENCODING; // e.g. UTF-8
      if (T.race("STRING"))
 	    T.race("STRING", "GuiStringConverter.convertLongParameter2XML use default outEncoding=" + outEncoding);
    }

    // check if there are any parameters
    if (variableString.length == 0)
      return null;
    
    // check if the encoding was defined
    if (inEncoding == null || "".equals(inEncoding))
      return null;

    //create the necessary XML Tags
    strXML = "<?xml version=\"1.0\" encoding=\"" + outEncoding + "\"?>";
    strXML += SVARS_TAG;
    // Index 0 is never written. The loop stops at the first null entry, and at most MAX_VARS minus
    // 1 values, 999, are emitted.
    for (int i = 1; (i < MAX_VARS) && (i < variableString.length) && (variableString[i] != null); ++i)
    {
      strXML += ITEM_TAG;
      strXML += VALUE_TAG;
      try
      {
        // If decoding fails, value keeps the previous item's text, or the empty string for the
        // first item.
        value = new String((byte[])variableString[i], inEncoding);   
       
        if (T.race("STRING"))
 	      T.race("STRING", "GuiStringConverter.convertLongParameter2XML() variableString[" + i + "]=" + value);
      }
      catch(UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      //escape the String value 
      strXML += XMLNode.escape(value);
      strXML += VALUE_ENDTAG;
      strXML += ITEM_ENDTAG;
    }
    strXML += SVARS_ENDTAG;
    
    if (T.race("STRING"))
 	  T.race("STRING", "GuiStringConverter.convertLongParameter2XML() strXML=" + strXML);

    // now convert to target encoding
    try
    {
      outBytes = strXML.getBytes(outEncoding);
    }
    catch(UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    // test for NULL byte inside the converted strings
    for(int i = 0; i < outBytes.length; i++)
    {
      if(outBytes[i] == (byte)0)
        T.race("STRING", "GuiStringConverter.convertLongParameter2XML() NULL byte before end of string at pos=" + i);
    }
    
    return outBytes;
  }

  /**
   * Convert the XML representation of the string parameters 
   * to the Java GUI compatible form.
   * 
   * @param xmlStringBytes:     byte[] with Stringparameter in XML format
   * @param inCodePage:         input  code page from which to convert
   * @param outCodePage:        output code page to which to convert, e.g. in case of Java GUI 1100 (CP 1100)
   * @return String parameters
   *
   * CP 1100  '<SVARS><item><VALUE>String1</VALUE></item><item><VALUE>String3</VALUE></item>...</SVARS>'
   * CP  160  '<SVARS><item><VALUE>String1</VALUE></item><item><VALUE>String3</VALUE></item>...</SVARS>'
   * 
   */
  public static byte[][] convertXML2LongParameter(byte[] xmlStringBytes, int inCodePage, int outCodePage)
  {
    //Get the input encoding to decode convert the string value
    String inEncoding = GuiLocaleInfo.getJavaEncoding(inCodePage);
    String outEncoding = GuiLocaleInfo.getJavaEncoding(outCodePage);

    if (T.race("STRING"))
          T.race("STRING", "GuiStringConverter.convertXML2LongParameter(byte[] xmlStringBytes, inEncoding " + inEncoding + ", outEncoding " + outEncoding + ")");

    // check the encoding if null to set it to the default value
    if (outEncoding == null || "".equals(outEncoding))
      outEncoding = UTF8_ENCODING;

    // check if there is any input
    if (xmlStringBytes.length == 0)
      return null;

    // check if the encoding was defined
    if (inEncoding == null || "".equals(inEncoding))
      inEncoding = UTF8_ENCODING;

    String strXML = null;
    String value  = "";
    // Unlike the encoder, results start at index 0, and unused slots stay null.
    byte  results[][] = new byte[MAX_VARS][];

    for (int i = 0; i < MAX_VARS; i++)
      results[i] = null;
    //Convert byte[] with Stringvalues - in XML format to an String
    if (T.race("STRING")) T.raceBlob("STRING", xmlStringBytes);
    try
    {
      strXML = new String (xmlStringBytes, inEncoding);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      return null;
    }

    if (T.race("STRING"))
      T.race("STRING", "GuiStringConverter.convertXML2LongParameter: String= " + strXML);

    int posSVAR, posSVAREND, posITEM, posITEMEND, posVALUE = 0, posVALUEEND = 0;

    //Get the position of the SVARS Tags
    posSVAR = strXML.indexOf(SVARS_TAG);
    if (posSVAR < 0)
        return null;
    posSVAREND = strXML.indexOf(SVARS_ENDTAG, posSVAR);
    if (posSVAREND < 0)
        return null;

    // Remove from the complete String the SVARS Tags 
    strXML = strXML.substring(posSVAR + SVARS_TAG.length(), posSVAREND);
    
    int pos = 0;

    // The first bound is always true when the second holds, so at most MAX_VARS items are read.
    for (int i = 0; (i <= MAX_VARS) && (i < MAX_VARS); i++)
    {
      // Get the values between the tags <item> </item>
      
      if (T.race("STRING"))    
         T.race("STRING", "i=" + i + " pos=" + pos + " :" + strXML.substring(pos));

      posITEM = strXML.indexOf(ITEM_TAG, pos);
      if (posITEM < 0)
          break;
      
      // The end tags are searched from pos, the start of the current item, so a nested or missing
      // end tag makes the whole input rejected with null.
      posITEMEND = strXML.indexOf(ITEM_ENDTAG, pos);
      if (posITEMEND < 0)
          return null;

      if (posITEMEND < posITEM)
        return null;

      // Get the position and content between the tags, e.g. <VALUE>
      posVALUE = strXML.indexOf(VALUE_TAG, pos);
      if (posVALUE < 0)
          break;
      posVALUEEND = strXML.indexOf(VALUE_ENDTAG, pos);
      if (posVALUEEND < 0)
          return null;

      // Check that the end tag follows the start tag
      if (posVALUEEND < posVALUE)
        return null;
      // Set the next position to found the next TAG  
      pos = posITEMEND + ITEM_ENDTAG.length();

      value = strXML.substring(posVALUE + VALUE_TAG.length(), posVALUEEND);

      // unescape any escaped characters of the variable string
      try
      {
        value = XMLNode.unEscape(value, inEncoding);
      }
      catch (Exception e)
      {
  	    T.raceError("GuiStringConverter.convertXML2LongParameter ERROR while escaping XML string");
 	    e.printStackTrace();
 	    return null;
      }

      //convert the String value to the output encoding
      try
      {
        // If the output encoding is unsupported, this slot stays null and parsing goes on.
        results[i] = value.getBytes(outEncoding);
      }
      catch (UnsupportedEncodingException e)
      {
    	T.raceError("GuiStringConverter.convertXML2LongParameter UnsupportedEncodingException =" + outEncoding);
      }
    } //for

    return results;
  }
} // end class
