/*
 * Loads theme data from XML with a SAX handler and keeps the result in public maps keyed by name.
 * A theme is read from a classpath resource or, failing that, from a file path, then parsed with a
 * NovaRawDataStorage handler that is given this manager. Parse errors are printed and swallowed,
 * so callers get a map back even after a failure, holding at least the fixed "Colors/All" entry.
 */
package com.sap.plaf.common.designer;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLManager
{
  public HashMap<String, XMLData> rawDataMap = new HashMap<String, XMLData>();
  public HashMap<Point, String> colorDataMap = new HashMap<Point, String>();
  public HashMap<String, Color> colorDataMap2 = new HashMap<String, Color>();

  private Vector<String> mAllKeysVector = new Vector<String>();
  public static String URLALIAS = "UA:";

  public static SAXParserFactory saxFactory = SAXParserFactory.newInstance();


  /**
   * The name is tried as a classpath resource first and opened as a file only when the class
   * loader finds nothing. If both fail, stream stays null, parse does nothing and the result holds
   * just "Colors/All".
   */
  public HashMap<String, XMLData> generateThemeData(String themexml)
  {
    rawDataMap = new HashMap<String, XMLData>();
    ClassLoader cl = getClass().getClassLoader();
    InputStream stream;
    stream = cl.getResourceAsStream(themexml);
    if (stream == null)
    {
      try
      {
        stream = new FileInputStream(themexml);
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    return generateThemeData(stream);
  }

  public HashMap<String, XMLData> generateThemeData(InputStream stream)
  {
    System.err.println("Starting generation of theme inputstream: "+stream);
    // Resetting here drops entries from any earlier theme, so the returned map reflects this parse
    // alone.
    rawDataMap = new HashMap<String, XMLData>();
    parse(stream, new NovaRawDataStorage(this));
    XMLData data = new XMLData();
    // Added after parsing, so this entry replaces any "Colors/All" entry the XML defined; its url
    // carries the URLALIAS prefix.
    data.setRectangle(new Rectangle(65, 76, 128, 2));
    data.setUrl("UA:1");
    rawDataMap.put("Colors/All", data);
    return rawDataMap;
  }

  public Vector<String> getAllKeysVector()
  {
    // Returns the live vector, not a copy, and the map getters below do the same, so callers'
    // changes affect this manager.
    return mAllKeysVector;
  }

  public HashMap<String, XMLData> getRawData()
  {
    return rawDataMap;
  }

  public HashMap<Point, String> getColorData()
  {
    return colorDataMap;
  }

  public HashMap<String, Color> getColorData2()
  {
    return colorDataMap2;
  }

  private static void parse(InputStream stream, DefaultHandler parser)
  {
    InputStream inputStream = null;
    inputStream = stream;
    if (inputStream != null)
    {
      try
      {

        // Each call creates a new parser from the shared static factory, and external entity
        // features are switched off before parsing starts.
        SAXParser saxParser = saxFactory.newSAXParser();
        disableExternalEntities(saxParser.getXMLReader());
        saxParser.parse(inputStream, parser);
      }
      catch (IOException ioe)
      {
        // Failures are only logged, so rawDataMap keeps whatever the handler stored before the
        // error.
        System.err.println("can not parse IOException caught: ");
        ioe.printStackTrace();
      }
      catch (SAXException e)
      {
        System.err.println("can not parse SAXException caught: ");
        e.printStackTrace();
      }
      catch (ParserConfigurationException e)
      {
        System.err.println("can not parse ParserConfigurationException caught: ");
        e.printStackTrace();
      }
    }
  }

  // keeps the parser from resolving external entities and DTDs; unsupported features are skipped
  private static void disableExternalEntities(XMLReader reader)
  {
    String[] features = {
        "http://xml.org/sax/features/external-general-entities",
        "http://xml.org/sax/features/external-parameter-entities",
        "http://apache.org/xml/features/nonvalidating/load-external-dtd"};
    for (String feature : features)
    {
      try
      {
        reader.setFeature(feature, false);
      }
      catch (SAXException e)
      {
        // feature not supported by this parser
      }
    }
  }
}
