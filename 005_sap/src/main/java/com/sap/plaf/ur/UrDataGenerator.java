package com.sap.plaf.ur;

import java.awt.Color;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds UIDefaults entries by mapping Java keys to design parameter ids through javatodesign.xml,
 * then reading the parameter values from the parameter pool and the theme.
 */
public class UrDataGenerator {

	public static final String __PerforceId ="$Id: //javagui/750_REL/src/java_base/com/sap/plaf/ur/UrDataGenerator.java#2 $"; 	
   /**
	 * This is the INITIALIZATION directoryname for the generic xml-IO Files both for parameter and design description
	 */
	public static final String GENERIC_XML_PATH = "com/sap/plaf/ur/config/data/";

	public static final String GENERIC_RESOURCE_PATH = "com/sap/plaf/ur/config/themes/ur/";

        public static final String RESOURCE_SUBDIRECTORY = "/common/";

	/**
	 * This is the filename for graphics paths  parameter and design description
	 */
	private static final String JAVA_TO_DESIGN_XML = "com/sap/plaf/ur/resources/javatodesign.xml";

	/**
	 * Map with informations taken from the javatodesign.xml
	 */
	 private static HashMap javaToDesignMap = null;

  /**
	 * The String identifing the browsername
	 */
        private static String browser = null;

  private static String resourcePath;

  private static String parameterPoolXmlFileName = "parameterpool.xml";

  private static SAXParserFactory saxFactory = SAXParserFactory.newInstance();

	/**
	 * This is the Subclass of the DefaultHandler for parsing the JavaToDesign-Data
	 */
	private static class JavaToDesignXmlParser extends DefaultHandler
	{
		/**
		 * This is the startElement Method (see SAX 2.0)
		 * Collects the id and v attributes of an element. If both are present
		 * they are put in the javatodesignMap with as key the JavaUR-string and as value the ParameterId-string
		 * @param nsURI the URI of the namespace or the empty string, if namespace processing is not being performed
		 * @param simpleName the simple name without prefix or the empty string is namespace processing is not being performed
		 * @param qualifiedName the qualified name with prefix or the empty string, if qualified name is not available
		 * @param attributes the attributes of type Attributes. To get the value of an attribute the getValue() method is used.
		 */
		public void startElement(String nsURI, String simpleName, String qualifiedName, Attributes attributes) throws SAXException
		{
			String id = attributes.getValue("id");
			String v  = attributes.getValue("v" );

			// Elements lacking either attribute are ignored; a repeated id overwrites the earlier
			// value.
			if (id != null && v != null) javaToDesignMap.put(id,v);
		}
	}

	/**
	 * This is the Subclass of the DefaultHandler for parsing the parameter pool and theme.xml data
	 */
	private static class ParameterParser extends DefaultHandler
	{
		/**
		 * The parser is stateful: a "b" element switches relevance on or off for all following
		 * elements until the next "b" element.
		 */
		private boolean  isRelevant = false;
		private HashMap  map        = new HashMap();
		private String   browserId;
		private String   valueAttribute;

		/**
		 * This is the startElement Method
		 * if tag b and id is default or browserId equals then isRelevant is set,
		 * otherwise it is cleared
		 * if isRelevant the entries with id and valueAttribute not null are put into the paramMap
		 * @param nsURI the URI of the namespace or the empty string, if namespace processing is not being performed
		 * @param simpleName the simple name without prefix or the empty string is namespace processing is not being performed
		 * @param qualifiedName the qualified name with prefix or the empty string, if qualified name is not available
		 * @param attributes the attributes of type Attributes. To get the value of an attribute the getValue() method is used.
		 */
		public void startElement(String nsURI, String simpleName, String qualifiedName, Attributes attributes) throws SAXException
		{
			String id = attributes.getValue("id");
			String s = attributes.getValue(valueAttribute);

			// The match is on the qualified name, so a namespace prefix on the tag would prevent
			// it from matching.
			if ("b".equals(qualifiedName))
			{
				//if tag is B then id = default or id = browserId
				isRelevant = "default".equals(id) || (browserId != null && browserId.equals(id));
			}
			//test if current tag is relevant to avoid unnecessary compares
			else if (isRelevant)
			{
				// Empty values are dropped, so they never replace an earlier value for the same
				// id.
				if (s != null && !"".equals(s)) map.put(id,s);
			}
		}
	}

	/**
	 * Creates the UI entries in the specified table for the specified theme
	 * @param themeName specifies the theme directory
	 * @param table the instance in which the entries will be added
	 */
	public static void createDesignData(String themeName, UIDefaults table)
	{
		UrTheme theme = UrTheme.getTheme(themeName);
    		// Set before any parsing; nothing else in this class reads it.
    		resourcePath = GENERIC_RESOURCE_PATH + theme.getSubDirectory() + RESOURCE_SUBDIRECTORY;

       		//extract info from javatodesign.xml
		if (javaToDesignMap == null)
		{
			javaToDesignMap = new HashMap();
			parse(JAVA_TO_DESIGN_XML, new JavaToDesignXmlParser());
		}

		ParameterParser paramParser;

		//read parameterpool and flash defaultuserparametervalue into paramMap
		paramParser = new ParameterParser();
		// With a null browser, only "default" blocks are relevant.
		paramParser.browserId = browser;
		// The pool is read from the "d" attribute first.
		paramParser.valueAttribute = "d";

		parse(GENERIC_XML_PATH + parameterPoolXmlFileName, paramParser);

		//read uservalue from theme.xml and overwrite valuepairs in paramMap
		paramParser.valueAttribute = "v";
 		parse(GENERIC_XML_PATH + theme.getSubDirectory()+ "/theme.xml"  , paramParser);

		HashMap paramMap = paramParser.map;

		// transforms values in this map to ColorUIResource, Font or Insets,
		 //and writes UI entries in table object
		createUIEntries(paramMap, table);
	}

	/**
	 * creates the UI entries for this theme and put them in Hashtable <code>table</code>
	 * @param paramMap parameter storage from Ui entries
	 * @param table Map for UIDefaults
	 */
	private static void createUIEntries(HashMap paramMap, Hashtable table)
	{
		// Only keys listed in javatodesign.xml produce entries; parameters without a mapping, or
		// mappings without a value, are skipped.
		Iterator it = javaToDesignMap.keySet().iterator();
		while(it.hasNext())
		{
			String javaKey = (String)it.next();

			//check if null for security reasons
			if (javaKey != null)
			{
				Object designKey = javaToDesignMap.get(javaKey);
				Object designValue = paramMap.get(designKey);

				//check if null for security reasons
				if (designValue != null)
				{
					designValue = transformData(javaKey, designValue);
					table.put(javaKey, designValue);
				}
			}
		}
	}

	/**
	 * Takes a file path, creates a parser and parses the file
	 * @param path the path of the file to be parsed
	 * @param parser the parser to parse the given file
	 */
	private static void parse(String path, DefaultHandler parser)
	{
	  	ClassLoader loader = UrDataGenerator.class.getClassLoader();
		// Falls back to the system loader when the class was loaded by the bootstrap loader. A
		// missing resource is skipped silently.
		InputStream inputStream = (loader == null) ? ClassLoader.getSystemResourceAsStream(path) : loader.getResourceAsStream(path);

		//check if null to avoid <code>NullPointerException</code>
		if (inputStream != null)
		{
			try
			{
				SAXParser saxParser = saxFactory.newSAXParser();
				// Parse errors are printed and swallowed, so a partly filled map is still used.
				saxParser.parse(inputStream, parser);
			}
			catch (IOException ex)
			{
				System.err.println("can not parse " + path
					+ "IOException caught: ");
				ex.printStackTrace();
			}
			catch (SAXException ex)
			{
				System.err.println("can not parse " + path
					+ "SAXException caught: ");
				ex.printStackTrace();
			}
			catch (ParserConfigurationException ex)
			{
				System.err.println("can not parse " + path
					+ "ParserConfigurationException caught: ");
				ex.printStackTrace();
			}
			finally
			{
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
    * Return the object (or UIResource resp.) from the design data
    * <br>takes an object (which is a String, but in general may be any type)
	* and converts into a UIResource style object based on the type of the key value
	* @param javakey the key of the designdaten given by java
	* @param value the given data to be cast
    * @return the cast object
	*/
	private static Object transformData (String javakey, Object value)
	{
		Object retValue = value;

		//lower case copy of the key to avoid repeated 'toLowerCase' calls
		String compareKey = javakey.toLowerCase();
		//some tests for nonUIRelevant datas
		 if (compareKey.endsWith("borderstyle"))
		{
			return transformBorderStyle(value);
		}
		else if (compareKey.endsWith("bordercolorarray"))
		{
			return transformBorderColor(value);
		}
		else if (compareKey.endsWith("borderdata"))
		{
			return transformBorderData(value);
		}
		else if (compareKey.endsWith("borderwidth"))
		{
			return transformBorderWidth(value);
		}
		else if (compareKey.endsWith("topborder")  ||
				 compareKey.endsWith("bottomborder") ||
				 compareKey.endsWith("leftborder")  ||
				 compareKey.endsWith("rightborder"))
		{
			return transformBorder(value);
		}
		else if (compareKey.endsWith("fontfamily"))
		{
			return transformFontFamily(value);
		}
		String currentValue = (String)value;
		int indexofSpace = -1;
		int indexofPX = -1;
		int colorIndex = -1;

		//a value starting with '#' is a color value
		if (currentValue.startsWith("#"))
		{
			//first check if there is a space; if then delete it all
			colorIndex = currentValue.indexOf(" ");
			if (colorIndex != -1)
			{
		  		currentValue = currentValue.substring(0,colorIndex);
			}
			// Expands the short hex form by doubling each digit, for example "#abc" to "#aabbcc".
			if ( currentValue.length() == 4 )
			{
				currentValue = new String(new char[]{currentValue.charAt(0),
					currentValue.charAt(1), currentValue.charAt(1),
					currentValue.charAt(2), currentValue.charAt(2),
					currentValue.charAt(3), currentValue.charAt(3)});
			}
			retValue = new ColorUIResource(Color.decode(currentValue));
		}
		else if (
		currentValue.endsWith("0")
			|| currentValue.endsWith("px"))
		{
			final int maxInts = 4;
			int[] intValues = new int[maxInts];
			int startIndex = 0;
			int nextStartIndex = 0;
			int endIndex = -1;
			int countInt = 0;
			for ( int i = 0; i < maxInts; i++ )
			{
				indexofSpace = currentValue.indexOf( " ", startIndex );
				// Any "p" ends a number. Skipping 3 characters afterwards passes over "px" and the
				// following space.
				indexofPX = currentValue.indexOf( "p", startIndex );
				if ( indexofSpace == -1 && indexofPX == -1 )
				{
					endIndex = currentValue.length();
					nextStartIndex = endIndex;
				}
				else if (
					indexofSpace != -1
					&& ( indexofPX
						>= indexofSpace
						|| indexofPX
							== -1 ) )
				{
					endIndex = indexofSpace;
					nextStartIndex = endIndex + 1;
				}
				else
				{
					endIndex = indexofPX;
					nextStartIndex = endIndex + 3;
				}
				if ( endIndex != -1
			&& startIndex < endIndex )
				{
					String stringValue =
						currentValue.substring( startIndex, endIndex );
					intValues[i] =
						new Integer( stringValue );
					startIndex = nextStartIndex;
					countInt = i + 1;
				}
				else
				{
					// Stops the loop at the first empty piece, so countInt holds the number of
					// integers read.
					i = maxInts;
				}
			}
			switch ( countInt )
			{
				case 0 :
					System.err.println("DesignDataGenerator.transformData can not transform to integer or insets: " + currentValue);
					// An unparseable value becomes the empty string rather than null, so it is
					// still stored in the table.
					retValue = "";
					break;
				case 1 :
					retValue =
						new Integer( intValues[countInt-1] );
					break;
				case 2 :
					// Two or three values are kept as the raw string.
					retValue = value;
					break;
				case 3 :
					retValue = value;
					break;
				case 4 :
					// The order is top, right, bottom, left, reordered to the Insets order (top,
					// left, bottom, right). For example, "1px 2px 3px 4px" gives Insets(1, 4, 3,
					// 2).
					retValue =
						new Insets(	intValues[0],
							intValues[3],
							intValues[2],
							intValues[1]);
					break;
			}
		}
		return retValue;
	}

	/**
	 * Return an array of ColorUIResource objects
	 * <br>transform a String delivered by the Xml-Parser
	 * in an array of colors
	 * @param colorString subject to the conversion
	 * @return Color array
	 * @throws NumberFormatException error
	 */
	private static Color[] transformBorderColor(Object colorString) throws NumberFormatException
	{
		Color[] retVal = new Color[4];
		StringTokenizer tokenizer = new StringTokenizer((String)colorString, " ");
		String s;
		int i = 0;

		// Expects at most four tokens, one for each side.
		while ( tokenizer.hasMoreElements() )
		{
			s = tokenizer.nextToken();

			if (s.length() == 4 && s.charAt(0) == '#')
			{
				s = new String(new char[]{s.charAt(0), s.charAt(1), s.charAt(1),s.charAt(2), s.charAt(2), s.charAt(3), s.charAt(3)});
			}
			retVal[i++] = new ColorUIResource(Color.decode(s));
		}

		// Missing sides repeat the previous colour, so a single colour applies to all four sides.
		for (i = 1; i < 4; i++)
		{
			if (retVal[i] == null) retVal[i] = retVal[i-1];
		}

		//shift for array
		final Color helper1 = retVal[1];
		retVal[1] = retVal[3];
		retVal[3] = helper1;

		return retVal;
	}

	/**
	 * Parse a font family string into an array of names
	 * @param dataString a java string
	 * @return an array of Strings
	 */
	private static String[] transformFontFamily(Object dataString)
	{
		StringTokenizer tokenizer = new StringTokenizer((String)dataString,",");
		// Tokens are not trimmed, so a space after a comma stays in the name.
		String[] retValue = new String[tokenizer.countTokens()];
		int index = 0;

		while ( tokenizer.hasMoreElements() )
		{
        	retValue[index++] = tokenizer.nextToken();
		}
		return retValue;
	}
	/**
	 * Return a BorderData object
	 * <br>transform a String delivered by the Xml-Parser
	 * in a valid BorderData
	 * @param dataString data string
	 * @return BorderData from the String
	 */
	private static BorderData transformBorderData(Object dataString)
	{
		int width = 1;
		String style = "solid";
		Color color;
		StringTokenizer tokenizer = new StringTokenizer((String)dataString, " ");
		String tokenString = tokenizer.nextToken();

		// A value with only a colour keeps the default width of 1 and the style "solid". Otherwise
		// the format is width, style, colour, as in "2px solid #000".
		if (tokenString.startsWith("#"))
		{
			color = new ColorUIResource(Color.decode(expandShortHex(tokenString)));
		}
		else
		{
			if (tokenString.endsWith("px")) tokenString = tokenString.substring(0,tokenString.length()-2);

			width = Integer.parseInt(tokenString);
			style = tokenizer.nextToken().toLowerCase();
			tokenString = tokenizer.nextToken();
			color = new ColorUIResource(Color.decode(expandShortHex(tokenString)));
		}

		return new BorderData(width, style, color);
	}

	/**
	 * Expands the short hex form by doubling each digit, for example "#abc" to "#aabbcc"; any
	 * other colour string is returned as it is.
	 * @param s colour string
	 * @return colour string for Color.decode
	 */
	private static String expandShortHex(String s)
	{
		if (s.length() == 4 && s.charAt(0) == '#')
		{
			return new String(new char[]{s.charAt(0), s.charAt(1), s.charAt(1), s.charAt(2), s.charAt(2), s.charAt(3), s.charAt(3)});
		}
		return s;
	}

	/**
	 * Return an array of four border style strings
	 * <br>transform a String delivered by the Xml-Parser
	 * into the border styles for each side
	 * @param value data value to be transformed
	 * @return String array for the value
	 */
	private static String[] transformBorderStyle(Object value)
	{
		String currentValue = (String)value;
		String[] retValue = new String[4];
		int startIndex = 0;
		int length = currentValue.length();
		int nextIndex = startIndex;
		String currentColorString;

		// Splits on single spaces; once the string runs out, the last piece is repeated for the
		// remaining sides.
		for ( int i = 0; i < 4; i++ )
		{
			nextIndex = currentValue.indexOf(" ",nextIndex+1);
			if ( nextIndex == -1 )
			{
				nextIndex = length;
			}
			currentColorString = currentValue.substring(startIndex,nextIndex);

				retValue[i] = currentColorString;
			if ( nextIndex != length )
			{
				startIndex = nextIndex + 1;
			}
		}

                //shift for array
		final String helper1 = retValue[1];
		retValue[1] = retValue[3];
		retValue[3] = helper1;
		return retValue;
	}

            	/**
	 * Return an array of four border widths
               	* <br>transform a String delivered by the Xml-Parser
               	* into the border widths for each side
	 * @param value the transformed object
               	* @return Integer[] with the widths
	 */
	private static Integer[] transformBorderWidth(Object value)
	{
		String currentValue = (String)value;
		Integer[] currentInsets = new Integer[ 4 ];
		int startIndex = 0;
		int length = currentValue.length();
        	int nextIndex = startIndex;
		String currentBorderString;
		int cutpx = 2;

		for ( int i = 0; i < 4; i++ )
		{
			// Same splitting as transformBorderStyle, with an optional "px" suffix removed before
			// parsing.
			nextIndex = currentValue.indexOf(" ",nextIndex+1);
			if ( nextIndex == -1 )
			{
				nextIndex = length;
			}
			currentBorderString = currentValue.substring(startIndex,nextIndex);

			if (currentBorderString.endsWith("px"))
			{
				currentBorderString = currentBorderString
					.substring(0, currentBorderString.length() - cutpx);
			}

                	currentInsets[i] = new Integer(Integer.parseInt(currentBorderString));

			if ( nextIndex != length )
			{
				startIndex = nextIndex + 1;
			}
		}
                	//shift for array
		final Integer helper1 = currentInsets[1];
		currentInsets[1] = currentInsets[3];
		currentInsets[3] = helper1;
		return currentInsets;
	}

	/**
	 * Return an array of borderinformations
	 * @param value the transformed object
	 * @return Object[]
	 */
	private static Object[] transformBorder(Object value)
	{
		// The result is [colour, style, width]. For example, "2px solid #000" gives [#000,
		// "solid", 2]. A width without "px" must be followed by a space.
		Object[] retValue  = new Object[3];
		int startIndex     = 0;
		String currentValue = (String)value;
		int indexofPX      = currentValue.indexOf("px", startIndex);
		int offset         = indexofPX + 3;
		int indexofColor;
		if (indexofPX == -1)
		{
			indexofPX = currentValue.indexOf(" ", startIndex);
			offset    = indexofPX + 1;
		}

		indexofColor     = currentValue.indexOf("#", startIndex);
		String stringValue  = currentValue.substring( 0, indexofPX);

		retValue[2] = new Integer(stringValue);
		// The style runs up to the next space, so a colour must follow it.
		retValue[1] = currentValue.substring( offset, currentValue.indexOf(" ", offset));

		String colorString  = currentValue.substring(indexofColor,currentValue.length());
		retValue[0] = new ColorUIResource(Color.decode(expandShortHex(colorString)));

		return retValue;
	}
}
