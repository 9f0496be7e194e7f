/*
 * Builds Synth look-and-feel XML for several Nova themes by parsing each theme's theme.xml and
 * theme2.xml with SAX into the static rawDataMap. It then rewrites a per-theme template line by
 * line, filling in the collected fragment insets, image paths, metrics and colors. A color comes
 * from the foreground strip of sapfront.png (palRef), from one pixel of colors.png (pixRef) or
 * from an explicit expression (expColor); it becomes a #aarrggbb string and finally a
 * ColorUIResource object definition. main must set the current theme name, paths and image fields
 * before calling generateTheme, because the handlers and getColor read them. getColor loads the
 * sapfront image that paintFragment later copies regions from into sapfrontReal, which main saves
 * at the end; reduceThemeXML is a separate pass that drops alias-1 fragment lines whose paths no
 * template references.
 */
package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generates a Synth look and feel definition from the definition of a Nova theme.
 */
public class NovaXMLGenerator
{

  /**
   * Shared by both SAX handlers and by the generators. Keys are fragment, palette, metric and
   * color IDs plus alias names prefixed with URLALIAS; values hold url, insets, the locked flag
   * and a string value. In the reduce pass NovaRawDataStorage2 instead stores referenced resource
   * paths with null values, and only the keys are read.
   */
  private static HashMap<String, XMLData> rawDataMap = new HashMap<String, XMLData>();

  /**
   * Processed in this order by main. Each name is the theme's folder under PREFIXTHEMEPATH and the
   * resource folder of its sapfront.png and colors.png, and it selects the template path in main's
   * if chain.
   */
  private static String[] mThemePathNames = { "signature", "corbu", "BlueCrystal", "Belize", "HighCont" };

  /**
   * Set by main before each theme; the pixRef branch uses it to find that theme's colors.png.
   */
  private static String mCurrentThemePathName;

  /**
   * Default paths; main overwrites them for each theme before they are read.
   */
  private static String mCurrentThemeXMLPath = NovaUtilities.SIGFULLPATH + "theme.xml";

  /**
   * Template that generateTheme reads line by line, chosen from the per-theme paths below.
   */
  private static String mCurrentToThemeXMLPath;

  private static String mCurrentThemeXML2Path = NovaUtilities.SIGFULLPATH + "theme2.xml";

  private static String mSigToThemeXMLPath = NovaUtilities.SIGFULLPATH + "sigtotheme.xml";

  private static String mCorbuToThemeXMLPath = NovaUtilities.CORBUFULLPATH + "corbutotheme.xml";

  private static String mBlueCrystalToThemeXMLPath = NovaUtilities.BLUECRYSTALFULLPATH + "bluecrystaltotheme.xml";

  private static String mBelizeToThemeXMLPath = NovaUtilities.BELIZEFULLPATH + "belizetotheme.xml";

  private static String mHighContToThemeXMLPath = NovaUtilities.HIGHCONTFULLPATH + "highconttotheme.xml";

  private static String mCurrentResultThemeXMLPath = NovaUtilities.SIGFULLPATH + "sigtheme.xml";

  /**
   * Loaded lazily on the first pixRef color and reset to null by main for each theme, so pixels
   * come from the current theme's image.
   */
  private static BufferedImage mCurrentColorsImage;

  /**
   * One factory serves every parse; parse sets the entity features on it before each parser is
   * created.
   */
  private static SAXParserFactory saxFactory = SAXParserFactory.newInstance();

  /**
   * Classpath path of the current theme's sapfront.png, relative to NovaUtilities, read by
   * getColor when it first loads mSAPFrontImage.
   */
  private static String mCurrentSAPfrontPath = null;

  /**
   * Cleared per theme in main and loaded lazily by getColor; paintFragment copies regions of it,
   * so it has to be loaded before a fragment is painted.
   */
  private static BufferedImage mSAPFrontImage;

  /**
   * Prefix that puts UrlAlias names into the same map as IDs, e.g. an alias named 1 is stored as
   * UA:1, the form template fragments use in their url attribute.
   */
  private static String URLALIAS = "UA:";

  /**
   * When true, generateTheme also paints fragments whose url is sapfront.png, not only those whose
   * url is UA:1.
   */
  private static boolean mReduceModus = true;

  /**
   * Created on the first painted fragment with the size of mSAPFrontImage and only assigned there,
   * so it collects fragments from every theme processed in one run; main writes it to
   * sapfront2.png.
   */
  private static BufferedImage sapfrontReal;

  /**
   * Prints the positions of all pixels of the BlueCrystal colors.png which lie in a fixed color range
   */
  public static void main33( String[] args )
  {
    mCurrentColorsImage = NovaXMLGenerator.loadImage( "BlueCrystal/colors.png" );
    System.out.println( "NovaPixelSearch Start..." );
    for ( int i = 0; i < mCurrentColorsImage.getHeight(); i++ )
    {
      for ( int j = 0; j < mCurrentColorsImage.getWidth(); j++ )
      {
        // getRGB returns packed ARGB; the masks drop alpha and take one 8-bit channel each, e.g.
        // 0xff2a78c8 gives 42, 120, 200, which lies inside the range tested below.
        int c = mCurrentColorsImage.getRGB( j, i );
        int red = ( c & 0x00ff0000 ) >> 16;
        int green = ( c & 0x0000ff00 ) >> 8;
        int blue = c & 0x000000ff;
        if ( ( red >= 0 && red <= 70 ) && ( green >= 100 && green <= 140 ) && ( blue >= 170 && blue <= 220 ) )
        {
          // Printed as column,row=red,green,blue.
          System.err.println( j + "," + i + "=" + red + "," + green + "," + blue );
        }
      }
    }
    System.out.println( "NovaPixelSearch End." );
  }

  /**
   * Starts the reduction of the theme xml for the BlueCrystal theme
   */
  public static void main1( String[] args )
  {
    // Only the BlueCrystal entry passes the test below, so only that theme is reduced; its paths
    // are built in the same way as in main.
    mReduceModus = true;
    for ( int i = 0; i < mThemePathNames.length; i++ )
    {
      if ( "BlueCrystal".equals( mThemePathNames[i] ) )
      {
        mSAPFrontImage = null;
        mCurrentColorsImage = null;
        mCurrentThemePathName = mThemePathNames[i];
        mCurrentThemeXMLPath = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/theme.xml";
        mCurrentThemeXML2Path = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/theme2.xml";
        mCurrentResultThemeXMLPath = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/sigtheme.xml";
        mCurrentSAPfrontPath = mCurrentThemePathName + "/sapfront.png";
        if ( "corbu".equals( mThemePathNames[i] ) )
        {
          mCurrentToThemeXMLPath = NovaXMLGenerator.mCorbuToThemeXMLPath;
        }
        else if ( "BlueCrystal".equals( mThemePathNames[i] ) )
        {
          mCurrentToThemeXMLPath = NovaXMLGenerator.mBlueCrystalToThemeXMLPath;
        }
        else
        {
          mCurrentToThemeXMLPath = NovaXMLGenerator.mSigToThemeXMLPath;
        }
        // The result always goes to reducedtheme.xml under src/java_base, whatever resTheme holds.
        reduceThemeXML( mCurrentThemeXMLPath, mCurrentThemeXML2Path, mCurrentToThemeXMLPath, mCurrentResultThemeXMLPath );
      }
    }
    System.exit( 0 );
  }

  /**
   * Removes from the given theme.xml (located in the java_base directory) all fragment lines with url "UA:1"
   * which contain none of the resource paths referenced in toTheme.
   * The result is saved with the name reducedtheme.xml.
   * @param theme <code>String</code> The name of the original theme.xml file
   * @param theme2 <code>String</code> The name of the original theme2.xml file
   * @param toTheme <code>String</code> The name of the original corbutotheme.xml / sigtotheme.xml file
   * @param resTheme <code>String</code> The target name of the calculated reduced xml file
   */
  @SuppressWarnings( "unchecked" )
  public static void reduceThemeXML( String theme, String theme2, String toTheme, String resTheme )
  {
    // first get all resource paths referenced in toTheme
    parse( toTheme, new NovaRawDataStorage2() );
    FileInputStream fis2 = null;
    FileOutputStream fos2 = null;
    DataInputStream input = null;
    DataOutputStream output = null;
    try
    {
      // read the theme xml line by line and write the kept lines
      fis2 = new FileInputStream( "src" + File.separator + "java_base" + File.separator + theme );
      input = new DataInputStream( fis2 );
      String line;
      output = null;
      fos2 = new FileOutputStream( "src" + File.separator + "java_base" + File.separator + "reducedtheme.xml" );
      output = new DataOutputStream( fos2 );
      boolean write = true;
      // DataInputStream.readLine turns each byte into one char and writeBytes writes the low byte
      // of each char, so the bytes of a line pass through unchanged; line endings become \n.
      while ( ( line = input.readLine() ) != null )
      {
        // A line is written unless it is a fragment with an alias-1 url that mentions none of the
        // collected paths.
        write = true;
        // The test is a substring match, so url="UA:10" or url="UA:12" also counts as alias 1.
        if ( line.contains( "<Fragment Index" ) && line.contains( "url=\""+URLALIAS+"1" ) )
        {
          write = false;
          System.out.println( "NovaXMLGenerator.reduceThemeXML()=" + line );
          // Linear scan over all collected paths; the line is kept as soon as any path occurs
          // anywhere in it.
          for ( Iterator<Map.Entry<String, XMLData>> iterator = rawDataMap.entrySet().iterator();iterator.hasNext(); )
          {
            Map.Entry<String, XMLData> e = iterator.next();
            if ( line.contains( e.getKey() ) )
            {
              write = true;break;
            }
          }
        }
        if ( write )
        {
          output.writeBytes( line + "\n" );
        }
      }
      // The streams are closed here and again in finally; closing an already closed stream has no
      // effect.
      input.close();
      output.close();
    }
    catch ( Exception e )
    {
      // Any failure is only printed, and a partly written reducedtheme.xml can remain.
      e.printStackTrace();
    }
    finally
    {
      if ( fis2 != null )
      {
        try
        {
          fis2.close();
        }
        catch ( IOException e )
        {
          e.printStackTrace();
        }
      }
      if ( fos2 != null )
      {
        try
        {
          fos2.close();
        }
        catch ( IOException e )
        {
          e.printStackTrace();
        }
      }
      if ( input != null )
      {
        try
        {
          input.close();
        }
        catch ( IOException e )
        {
          e.printStackTrace();
        }
      }
      if ( output != null )
      {
        try
        {
          output.close();
        }
        catch ( IOException e )
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Handler for the reduce pass only: from any element it stores each attribute value containing a
   * slash as a key of rawDataMap with a null value, so the key set is the set of referenced paths.
   */
  private static class NovaRawDataStorage2 extends DefaultHandler
  {
    @SuppressWarnings( "unchecked" )
    public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
    {
      if ( qName != null )
      {
        String key = null;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getValue( i );
          if ( key.contains( "/" ) )
          {
            rawDataMap.put( key, null );
          }
        }
      }
    }
  }

  /**
   * Generates the Main Theme File
   * @param theme <code>String</code> The name of the original theme.xml file
   * @param theme2 <code>String</code> The name of the original theme2.xml file
   * @param toTheme <code>String</code> The name of the original corbutotheme.xml / sigtotheme.xml file
   * @param resTheme <code>String</code> The target name of the generated xml file
   */
  @SuppressWarnings( "unchecked" )
  public static void generateTheme( String theme, String theme2, String toTheme, String resTheme )
  {
    System.err.println( "Starting generation of theme: " + theme );
    // theme2 is parsed after theme, so an ID defined in both keeps theme2's data because put
    // replaces the entry.
    parse( theme, new NovaRawDataStorage() );
    parse( theme2, new NovaRawDataStorage() );
    FileInputStream fis2 = null;
    FileOutputStream fos2 = null;
    try
    {
      // Template and result are files under src/java_base relative to the working directory,
      // whereas theme and theme2 are classpath resources.
      fis2 = new FileInputStream( "src" + File.separator + "java_base" + File.separator + toTheme );
      DataInputStream input = new DataInputStream( fis2 );
      String line;
      DataOutputStream output = null;
      fos2 = new FileOutputStream( "src" + File.separator + "java_base" + File.separator + resTheme );
      output = new DataOutputStream( fos2 );
      String replaceString = "";
      String urlPath = "";
      // Every map entry is applied to each template line in turn, so a line can be rewritten many
      // times before it is written; HashMap iteration order decides which key is substituted
      // first.
      while ( ( line = input.readLine() ) != null )
      {
        for ( Iterator<Map.Entry<String, XMLData>> iterator = rawDataMap.entrySet().iterator();iterator.hasNext(); )
        {
          Map.Entry<String, XMLData> e = iterator.next();

          // replace all path entries
          int x = 0;
          int y = 0;
          String result = "";
          // First pass: path="KEY" becomes an optional locked attribute plus path="<image name>",
          // with the image name taken from calcPath on the entry's url.
          String stringToFind = "path=\"" + e.getKey() + "\"";
          while ( ( x = line.indexOf( stringToFind, y ) ) > -1 )
          {
            result += line.substring( y, x );
            // Only Fragment entries carry a locked flag; it is placed in front of the path
            // attribute.
            String locked = e.getValue().getLocked();
            if ( locked != null )
            {
              replaceString = "locked=\"" + locked + "\" ";
            }
            else
            {
              replaceString = "";
            }
            urlPath = calcPath( e.getValue().getUrl() );
            replaceString += "path=\"" + urlPath;

            replaceString += "\"";

            result += replaceString;
            // The line is rebuilt as prefix + replacement + tail, and y and result then point just
            // past the inserted text, so the search continues after it and cannot match the
            // replacement. E.g. a path="X" b with X resolving to sapfront.png becomes a
            // path="sapfront.png" b.
            y = x + stringToFind.length();
            int tailLength = line.length() - y;
            result += line.substring( y );
            line = result;
            y = line.length() - tailLength;
            result = line.substring( 0, y );
          }

          // Second pass: each quoted occurrence of the key becomes the entry's insets string, or
          // its string value when it has no insets, e.g. a Fragment with t=1 l=2 b=3 r=4 gives "1
          // 2 3 4", and a color gives "#aarrggbb".
          stringToFind = e.getKey();
          replaceString = e.getValue().getInsets();
          if ( replaceString==null )
          {
            replaceString = e.getValue().getValueAsString();  
          }            
          x = 0;
          y = 0;
          result = "";
          // Occurrences of the PopupMenu key are left as they are; with result empty and y at zero
          // the line is rebuilt unchanged below.
          if ( !"PopupMenu".equals( stringToFind ) )
          {
            stringToFind = "\"" + stringToFind + "\"";
            while ( ( x = line.indexOf( stringToFind, y ) ) > -1 )
            {
              result += line.substring( y, x );

              // An occurrence preceded by key= is the property name and is copied as it is; any
              // other occurrence, typically in value=, is replaced. In <property key="X"
              // value="X"/> only the second X changes. Matches starting at index 4 or earlier skip
              // this check and are replaced.
              if ( x > 4 )
              {
                if ( "key".equals( line.substring( x - 4, x - 1 ) ) )
                {
                  result += line.substring( x, x + stringToFind.length() );
                }
                else
                {
                  result += "\"" + replaceString + "\"";
                  // a fragment is handled here
                  // usually the URL is sapfront.png or URLALIAS:1
                  if ( ( mReduceModus && "sapfront.png".equals( e.getValue().getUrl() ) || ( NovaXMLGenerator.URLALIAS + 1).equals( e.getValue().getUrl() ) )
                      && !replaceString.startsWith( "#" ) && replaceString.contains( " " ) )
                  {
                    // The condition groups as (mReduceModus and url sapfront.png) or url UA:1;
                    // only values that contain a space and are not colors are treated as fragment
                    // rectangles and copied.
                    paintFragment( parseFragment( replaceString.toString() ) );
                  }
                }
              }
              else
              {
                // Same replacement and fragment copy as above, for matches too close to the line
                // start to be preceded by key=.
                result += "\"" + replaceString + "\"";
                // a fragment is handled here
                // usually the URL is sapfront.png or URLALIAS:1
                if ( ( mReduceModus && "sapfront.png".equals( e.getValue().getUrl() ) || ( NovaXMLGenerator.URLALIAS + 1).equals( e.getValue().getUrl() ) )
                    && !replaceString.startsWith( "#" ) && replaceString.contains( " " ) )
                {
                  paintFragment( parseFragment( replaceString.toString() ) );
                }
              }
              // Resume after the quoted key in the original line; result already holds everything
              // before it.
              y = x + stringToFind.length();
            }
          }
          // Appends the unmatched tail; with no match, or for PopupMenu, this yields the line
          // unchanged.
          result += line.substring( y );
          line = result;

          urlPath = "";
        }
        // Lines that still contain '', after substitution are left out of the output altogether.
        if ( line.indexOf( "'',") != -1 )
        {
          continue;
        }
        // Colors are expanded only after all keys are substituted, so this sees the final
        // #aarrggbb value.
        line = checkColorProperty( line );
        line = line + "\n";
        if ( output != null )
          output.writeBytes( line );
      }
      input.close();
      output.close();
    }
    catch ( IOException ioe )
    {
      // Only I/O errors are caught here; a runtime exception, e.g. from parsing a malformed
      // fragment, leaves this method and ends main's loop.
      System.err.println( "I/O Error - " + ioe );
    }
    System.err.println( "Finished generation..." );
  }

  public static void main( String[] args )
  {
    for ( int i = 0; i < mThemePathNames.length; i++ )
    {
      // The images are reset so getColor and pixRef reload them from the new theme's folder; every
      // path below is derived from the theme name.
      mSAPFrontImage = null;
      mCurrentColorsImage = null;
      mCurrentThemePathName = mThemePathNames[i];
      mCurrentThemeXMLPath = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/theme.xml";
      mCurrentThemeXML2Path = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/theme2.xml";
      mCurrentResultThemeXMLPath = NovaUtilities.PREFIXTHEMEPATH + mCurrentThemePathName + "/sigtheme.xml";
      mCurrentSAPfrontPath = mCurrentThemePathName + "/sapfront.png";
      // A theme name without its own branch, here signature, uses the signature template.
      if ( "corbu".equals( mThemePathNames[i] ) )
      {
        mCurrentToThemeXMLPath = NovaXMLGenerator.mCorbuToThemeXMLPath;
      }
      else if ( "BlueCrystal".equals( mThemePathNames[i] ) )
      {
        mCurrentToThemeXMLPath = NovaXMLGenerator.mBlueCrystalToThemeXMLPath;
      }
      else if ( "Belize".equals( mThemePathNames[i] ) )
      {
        mCurrentToThemeXMLPath = NovaXMLGenerator.mBelizeToThemeXMLPath;
      }
      else if ( "HighCont".equals( mThemePathNames[i] ) )
      {
        mCurrentToThemeXMLPath = NovaXMLGenerator.mHighContToThemeXMLPath;
      }
      else
      {
        mCurrentToThemeXMLPath = NovaXMLGenerator.mSigToThemeXMLPath;
      }
      // generateTheme and its handlers read the fields just set: mCurrentThemePathName,
      // mCurrentSAPfrontPath and the two image fields.
      generateTheme( mCurrentThemeXMLPath, mCurrentThemeXML2Path, mCurrentToThemeXMLPath, mCurrentResultThemeXMLPath );
    }
    try
    {
      // Written to the working directory; if no fragment was painted, sapfrontReal is still null
      // and the exception from ImageIO.write is printed below.
      File file = new File( "sapfront2.png" );
      System.out.println( "DesignerTool.saveSAPFrontImage() path="
          + file.getAbsolutePath() );
      ImageIO.write( sapfrontReal,
          "png", file );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    System.exit( 0 );
  }

  /**
   * Loads a Image from a given path
   * @param path <code>String</code> the path where the image will be loaded
   * @return <code>BufferedImage</code> the loaded image
   */
  public static BufferedImage loadImage( String path )
  {
    Image image = null;
    // MediaTracker needs a component, and a new JButton serves only that purpose, so waitForID can
    // block until the image is fully loaded.
    MediaTracker tracker = new MediaTracker( new JButton() );
    // Resolved like Class.getResource on NovaUtilities: a path without a leading slash is relative
    // to that class's package.
    URL urlToLoad = NovaUtilities.class.getResource( path );
    image = Toolkit.getDefaultToolkit().getImage( urlToLoad );
    tracker.addImage( image, 0 );
    try
    {
      tracker.waitForID( 0 );
    }
    catch ( InterruptedException e )
    {
      e.printStackTrace();
    }
    // The size is known only after loading; drawing into a TYPE_INT_ARGB buffer gives getRGB
    // packed ARGB values for the pixel lookups.
    BufferedImage bufferedImage = new BufferedImage( image.getWidth( null ), image.getHeight( null ),
        BufferedImage.TYPE_INT_ARGB );

    Graphics g = bufferedImage.getGraphics();
    g.drawImage( image, 0, 0, null );
    g.dispose();
    return bufferedImage;
  }

  /**
   * Converts the defined RGB Values to a java Color Object, which will be written into plaf file
   * @param line <code>String</code> a row read from a nova xml
   * @return <code>String</code> the converted String including a obj definition
   */
  private static String checkColorProperty( String line )
  {
    // Default
    String retVal = line;
    // Only lines with type="color" are rewritten; all others are returned unchanged.
    if ( line.contains( "type=\"color\"" ) )
    {
      // example of building the String to a xml obj definition
      MessageFormat messageformat = null;
      // The line is replaced by an object definition plus a property that refers to it by idref;
      // every color uses the id color.
      if ( line.contains( "<property" ) )
      {
        messageformat = new MessageFormat( "<object class=\"javax.swing.plaf.ColorUIResource\" id=\"color\"> <int>{0}</int> <int>{1}</int> <int>{2}</int>\n</object>\n" + "<property key=\""
            + "{3}\" type=\"idref\" value=\"color\"/>" );
      }
      else if ( line.contains( "<defaultsProperty" ) )
      {
        messageformat = new MessageFormat( "<object class=\"javax.swing.plaf.ColorUIResource\" id=\"color\"> <int>{0}</int> <int>{1}</int> <int>{2}</int>\n</object>\n" + "<defaultsProperty key=\""
            + "{3}\" type=\"idref\" value=\"color\"/>" );
      }
      // The property name is the text between the first two quotes, i.e. the first attribute value
      // on the line, normally the key.
      int begin = line.indexOf( "\"" ) + 1;
      int end = line.indexOf( "\"", begin + 1 );
      String propertyString = line.substring( begin, end );
      // begin skips value="# to the first hex digit, and the color string starts two characters
      // later. For value="#ff112233" colorString is 112233 and the written ints are 17, 34 and 51.
      begin = line.indexOf( "value" ) + "value".length() + 3;
      end = line.indexOf( "\"", begin + 1 );
      String colorString = line.substring( begin + 2,end);
      String alpha = colorString.substring( 0,2 );
      int alphaValue = 255;
      int rgb = -1;
      // If the string is not hex, for example when no color was defined and the key was not
      // substituted, rgb stays -1 and the color becomes pure red 255, 0, 0.
      try
      {
        alphaValue = Integer.parseInt( alpha,16 );
        rgb = Integer.parseInt( colorString,16 );
      }
      catch ( NumberFormatException e )
      {
        System.err.println( "NovaXMLGenerator.checkColorProperty can not parse color String to int: " + colorString
            + " Maybe there is no color defined in theme.xml for this string" );
      }
      Color helper = new Color( rgb );
      Color color;
      if ( rgb == -1 )
      {
        color = new Color( 255, 0, 0 );
      }
      else
      {
        color = new Color( helper.getRed(), helper.getGreen(), helper.getBlue(), alphaValue );
      }
        // Only red, green and blue are formatted into the object; the property name fills
        // placeholder 3.
        Object[] obj = 
        {
        Integer.toString( color.getRed() ),
        Integer.toString( color.getGreen() ), Integer.toString( color.getBlue() ),propertyString  };

      return messageformat.format( obj );
    }
    return retVal;
  }

  /**
   * Main-pass handler that turns UrlAlias, ColorPalette, Fragment, Metric and Color elements into
   * rawDataMap entries; attributes are read from last to first, and the two fields carry the
   * current element and Metric ID over to characters().
   */
  private static class NovaRawDataStorage extends DefaultHandler
  {
    /**
     * Name of the most recently started element; end tags do not clear it.
     */
    private String mCurrentQName = null;

    /**
     * ID of the last Metric element, used as the key for numeric text content.
     */
    private String mCurrentKey = null;

    /**
     * Here the content of fontsize is analyzed
     */
    public void characters( char[] buf, int offset, int len ) throws SAXException
    {
      // Text counts only if it parses as a whole integer; whitespace or other text throws, and the
      // exception is ignored.
      String s = new String( buf, offset, len );
      try
      {
        Integer.parseInt( s );
        if ( "Metric".equals( mCurrentQName ) )
        {
          XMLData imageData = new XMLData();
          imageData.setValueAsString( s );
          rawDataMap.put( mCurrentKey, imageData );
        }
      }
      catch ( NumberFormatException e )
      {

      }
    }

    @SuppressWarnings( "unchecked" )
    public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
    {
      // The sides default to -1, so a missing l, t, r or b attribute appears as -1 in the insets
      // string.
      String putKey = "";
      String top = "-1";
      String left = "-1";
      String bottom = "-1";
      String right = "-1";
      String putResult = "";
      mCurrentQName = qName;
      if ( "UrlAlias".equals( qName ) )
      {
        XMLData putImageData = new XMLData();
        String key = null;
        String value = null;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getQName( i );
          value = attributes.getValue( i );
          if ( "Name".equals( key ) )
          {
            // Aliases get the URLALIAS prefix, e.g. Name="1" becomes key UA:1, the form template
            // url values use.
            putKey = URLALIAS + value;
          }
          else if ( "Value".equals( key ) )
          {
            putImageData.setUrl( value );
          }
        }
        rawDataMap.put( putKey, putImageData );
      }
      else if ( "ColorPalette".equals( qName ) )
      {
        XMLData putImageData = new XMLData();
        String key = null;
        String value = null;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getQName( i );
          value = attributes.getValue( i );
          if ( "ID".equals( key ) )
          {
            putKey = value;
          }
          else if ( "l".equals( key ) )
          {
            left = value;
          }
          else if ( "t".equals( key ) )
          {
            top = value;
          }
          else if ( "r".equals( key ) )
          {
            right = value;
          }
          else if ( "b".equals( key ) )
          {
            bottom = value;
          }
          else if ( "url".equals( key ) )
          {
            putImageData.setUrl( value );
          }
        }
        // Stored in the order top left bottom right, e.g. t=10 l=20 b=30 r=40 gives "10 20 30 40";
        // parseFragment and paintFragment rely on this order.
        putImageData.setInsets( top + " " + left + " " + bottom + " " + right );
        rawDataMap.put( putKey, putImageData );
      }
      else if ( "Fragment".equals( qName ) )
      {
        XMLData putImageData = new XMLData();
        String key = null;
        String value = null;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getQName( i );
          value = attributes.getValue( i );
          if ( "ID".equals( key ) )
          {
            putKey = value;
          }
          else if ( "l".equals( key ) )
          {
            left = value;
          }
          else if ( "t".equals( key ) )
          {
            top = value;
          }
          else if ( "r".equals( key ) )
          {
            right = value;
          }
          else if ( "b".equals( key ) )
          {
            bottom = value;
          }
          else if ( "locked".equals( key ) )
          {
            // locked is kept only for fragments, and generateTheme writes it back in front of the
            // path attribute.
            putImageData.setLocked( value );
          }
          else if ( "url".equals( key ) )
          {
            putImageData.setUrl( value );
          }
        }

        putImageData.setInsets( top + " " + left + " " + bottom + " " + right );
        rawDataMap.put( putKey, putImageData );
      }
      else if ( "Metric".equals( qName ) )
      {
        String key = null;
        String value = null;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getQName( i );
          value = attributes.getValue( i );
          // Reverse order makes the result independent of attribute order. For ID="X" Value="5",
          // Value comes first with no key and is skipped, then ID stores 5; for Value="5" ID="X",
          // ID stores an empty value and Value then replaces it with 5.
          if ( "Value".equals( key ) )
          {
            putResult = value;
            if ( !putKey.equals( "" ) )
            {
              XMLData valueData = new XMLData();
              valueData.setValueAsString( putResult );
              rawDataMap.put( putKey, valueData );
            }
          }
          if ( "ID".equals( key ) )
          {
            putKey = value;
            // Remembered so numeric element text can supply the value when there is no Value
            // attribute.
            mCurrentKey = putKey;
            XMLData data = new XMLData();
            data.setValueAsString( putResult );
            rawDataMap.put( putKey, data );
          }
        }
      }
      else if ( "Color".equals( qName ) )
      {
        String key = null;
        String value = null;
        int begin;
        int end;
        int r;
        int g;
        int b;
        int a;
        // b at -1 marks that expColor has not yet found a third comma; alpha defaults to opaque
        // 255.
        b = -1;
        a=255;
        for ( int i = attributes.getLength() - 1; i >= 0; i-- )
        {
          key = attributes.getQName( i );
          value = attributes.getValue( i );
          if ( "ID".equals( key ) )
          {
            putKey = value;
            // A color computed from an attribute read before the ID is stored once the ID is
            // known; the branches below store directly when the ID came first.
            if ( !putResult.equals( "" ) )
            {
              XMLData data = new XMLData();
              XMLData result = new XMLData();
              result.setValueAsString( putResult );
              data.setValueAsString( putResult );
              if ( "RM_BUTTON_BKND".equals( putKey ) )
              {
                System.out.println( "NovaXMLGenerator.NovaRawDataStorage.startElement()" );
              }
              rawDataMap.put( putKey, data );
            }
          }
          else if ( "palRef".equals( key ) )
          {
            if ( !( null == value || "".equals( value ) ) )
            {
              // palRef is an index into the foreground strip of sapfront.png, resolved by
              // getColor; that color is opaque, so the string starts with #ff.
              Color resultColor = getColor( Integer.parseInt( value ) );
              putResult = convertRGBtoHEX( resultColor.getAlpha(),resultColor.getRed(),resultColor.getGreen(),
                  resultColor.getBlue() );
              if ( !putKey.equals( "" ) )
              {
                XMLData result = new XMLData();
                result.setValueAsString( putResult );
                rawDataMap.put( putKey, result );
              }
            }
          }
          else if ( "pixRef".equals( key ) )
          {
            if ( !( null == value || "".equals( value ) ) )
            {
              if ( mCurrentColorsImage == null )
              {
                // The current theme's colors.png, loaded once per theme.
                mCurrentColorsImage = NovaXMLGenerator.loadImage( mCurrentThemePathName + "/colors.png" );
              }
              // pixRef has the form (x,y), e.g. (3,7) reads the pixel in column 3, row 7,
              // including its alpha.
              begin = value.indexOf( "(" );
              end = value.indexOf( "," );
              int x = Integer.parseInt( value.substring( begin + 1, end ) );
              begin = end;
              end = value.indexOf( ")" );
              int y = Integer.parseInt( value.substring( begin + 1, end ) );
              Color col = new Color( mCurrentColorsImage.getRGB( x, y ),true );
              putResult = convertRGBtoHEX(col.getAlpha(),
                  col.getRed(), col.getGreen(), col.getBlue() );
              if ( !putKey.equals( "" ) )
              {
                XMLData result = new XMLData();
                result.setValueAsString( putResult );
                rawDataMap.put( putKey, result );
              }
            }
          }
          else if ( "expColor".equals( key ) )
          {
            // Spaces are removed first, so the space test below always falls back to the opening
            // parenthesis. Three numbers give r, g and b with alpha 255; four give r, g, b and a.
            // E.g. (10,20,30) yields #ff0a141e and (10,20,30,128) yields #800a141e.
            value = value.replaceAll( " ","" );
            if ( !( null == value || "".equals( value ) ) )
            {
              begin = value.indexOf( " " ) == -1 ? value.indexOf( "(" ) : value.indexOf( " " );
              end = value.indexOf( "," );
              r = Integer.parseInt( value.substring( begin + 1, end ) );
              begin = end;
              end = value.indexOf( ",", begin + 1 );
              g = Integer.parseInt( value.substring( begin + 1, end ) );
              begin = end;
              end = value.indexOf( ",", begin + 1 );
              if ( end != -1 )
              {
                b = Integer.parseInt( value.substring( begin + 1, end ) );
                begin = end;
              }
              end = value.indexOf( ")", begin + 1 );
              // Without a closing parenthesis, the last number runs to the end of the string.
              if ( end == -1 )
              {
                end = value.indexOf( " ", begin + 1 ); 
              }
              if ( end == -1 )
              {
                end = value.length();
              }
              if ( b == -1 )
              {
                b = Integer.parseInt( value.substring( begin + 1, end ) );
              }
              else
              {
                a = Integer.parseInt( value.substring( begin + 1, end ) );
              }
              try
              {
                putResult = convertRGBtoHEX( a,
                    r,
                    g,
                    b );
              }
              catch ( Exception e )
              {
                System.err.println( "NovaXMLGenerator.startElement expColor key="
                    + key
                    + " value="
                    + value
                    + " begin="
                    + begin
                    + " end="
                    + end );
                Thread.dumpStack();
              }
              if ( !putKey.equals( "" ) )
              {
                XMLData result = new XMLData();
                result.setValueAsString( putResult );
                rawDataMap.put( putKey, result );
              }
            }
          }
        }
      }
    }
  }

  /**
   * Converts ARGB Values to a string including HEX definition like: #ff0000ff
   * @param alpha <code>int</code> the Alpha Value
   * @param red <code>int</code> the Red Value
   * @param green <code>int</code> the Green Value
   * @param blue <code>int</code> the Blue Value
   * @return <code>String</code> the converted String
   */
  private static String convertRGBtoHEX( int alpha, int red, int green, int blue )
  {
    String retVal = "#00ff00";
    // Each component is padded to two hex digits in the order alpha, red, green, blue, e.g. (255,
    // 10, 20, 30) gives #ff0a141e; only values from 0 to 255 give exactly two digits.
    String alphaString = Integer.toHexString( alpha );
    alphaString = alphaString.length() == 1 ? "0" + alphaString : alphaString;
    String blueString = Integer.toHexString( blue );
    blueString = blueString.length() == 1 ? "0" + blueString : blueString;
    String redString = Integer.toHexString( red );
    redString = redString.length() == 1 ? "0" + redString : redString;
    String greenString = Integer.toHexString( green );
    greenString = greenString.length() == 1 ? "0" + greenString : greenString;
    retVal = "#" + alphaString + redString + greenString + blueString;
    return retVal;
  }

  /**
   * Extracts a Color from the sapfront bitmap
   * @param index <code>int</code> the position of the color inside the foreground fragment of sapfront
   * @return <code>Color</code> the defined Color
   */
  public static Color getColor( int index )
  {
    Color retVal = null;
    // Loaded once per theme; main resets the field so the next theme's sapfront.png is read from
    // mCurrentSAPfrontPath.
    if ( mSAPFrontImage == null )
    {
      MediaTracker tracker = new MediaTracker( new JButton() );
      URL urlToLoad = NovaUtilities.class.getResource( mCurrentSAPfrontPath );
      Image image = Toolkit.getDefaultToolkit().getImage( urlToLoad );
      tracker.addImage( image, 0 );
      try
      {
        tracker.waitForID( 0 );
      }
      catch ( InterruptedException e )
      {
        e.printStackTrace();
      }
      mSAPFrontImage = new BufferedImage( image.getWidth( null ), image.getHeight( null ), BufferedImage.TYPE_INT_ARGB );

      Graphics g = mSAPFrontImage.getGraphics();
      g.drawImage( image, 0, 0, null );
      g.dispose();
    }
    // The foreground entry has to be in rawDataMap already, parsed from a Fragment or ColorPalette
    // element before the palRef color; without it the method returns null.
    XMLData data = rawDataMap.get( "foreground" );
    Insets insets = new Insets( 0, 0, 0, 0 );
    if ( data != null )
    {
      try
      {
        insets = SynthParser.parseInsets( data.getInsets(), "NovaXMLGenerator.getColor" );
      }
      catch ( SAXException e )
      {
        e.printStackTrace();
      }
      try
      {
        // The strip spans two rows of width right minus left: indexes below that width are read
        // from row top, the rest from the next row. With left 5 and right 15, index 3 reads (8,
        // top) and index 12 reads (7, top + 1).
        if ( index < insets.right - insets.left )
        {
          // Color(int) ignores the alpha byte, so the result is opaque.
          retVal = new Color( mSAPFrontImage.getRGB( insets.left + index, insets.top ) );
        }
        else
        {
          retVal = new Color( mSAPFrontImage.getRGB( insets.left + ( index - ( insets.right - insets.left ) ),
              insets.top + 1 ) );
        }
      }
      catch ( Exception e )
      {
        // Out-of-range coordinates are printed and leave the result null.
        e.printStackTrace();
      }
    }
    return retVal;
  }

  /**
   * parses the Xml files which hold the raw data inside
   * @param path <code>String</code> the Xml path
   * @param parser <code>DefaultHandler</code> the Handler, which will hold the result
   */
  private static void parse( String path, DefaultHandler parser )
  {
    // The path is a class-loader resource name, relative to the classpath root; a missing resource
    // is skipped without a message.
    ClassLoader loader = NovaXMLGenerator.class.getClassLoader();
    InputStream inputStream = ( loader == null ) ? ClassLoader.getSystemResourceAsStream( path ) : loader
        .getResourceAsStream( path );
    if ( inputStream != null )
    {
      try 
      {
        // do not resolve external entities
        saxFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        saxFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        // The handler receives all events and writes its results into rawDataMap; on an error the
        // message is printed, parsing stops and entries stored so far remain.
        saxFactory.newSAXParser().parse( inputStream, parser );        
      }
      catch ( IOException e )
      {
        System.err.println( "can not parse " + path + "IOException caught: " );
        e.printStackTrace();
      }
      catch ( SAXException e )
      {
        System.err.println( "can not parse " + path + "SAXException caught: " );
        e.printStackTrace();
      }
      catch ( ParserConfigurationException e )
      {
        System.err.println( "can not parse " + path + "ParserConfigurationException caught: " );
        e.printStackTrace();
      }
    }
  }

  /**
   * Resolves the image name for a url alias.
   * In the nova xml it can be sapfront.png, sapfrontshell.png, sapsystoolbar.png,
   * saplogin.png or sapfrontshelljava.png
   * @param url <code>String</code> the key of the url alias
   * @return <code>String</code> the image name, or an empty String if none matches
   */
  private static String calcPath( String url )
  {
    String retValue = "";
    // A template url such as UA:1 is first resolved to the alias Value stored under that key.
    XMLData aliasData = rawDataMap.get( url );
    String interimString = aliasData != null ? aliasData.getUrl() : url;
    if ( interimString == null )
    {
      interimString = "";
    }
    // The image is recognized by a numeric part of the url or by its file name; an unknown url
    // yields an empty path, and a url that is no alias key is matched by itself.
    if ( interimString.contains( "1405" ) || interimString.endsWith( "sapfront.png" ) )
    {
      retValue = "sapfront.png";
    }
    else if ( interimString.contains( "1413" ) || interimString.endsWith( "sapfrontshell.png" ) )
    {
      retValue = "sapfrontshell.png";
    }
    else if ( interimString.contains( "1415" ) || interimString.endsWith( "sapsystoolbar.png" ) )
    {
      retValue = "sapsystoolbar.png";
    }
    else if ( interimString.contains( "1702" ) || interimString.endsWith( "saplogin.png" ) )
    {
      retValue = "saplogin.png";
    }
    else if ( interimString.contains( "1499" ) || interimString.endsWith( "sapfrontshelljava.png" ) )
    {
      retValue = "sapfrontshelljava.png";
    }
    return retValue;
  }
  
  /**
   * Paints the defined fragment from the starting image
   * @param fragment <code>Rectangle</code>
   */
  private static synchronized void paintFragment( Rectangle fragment )
  {
    // Created lazily with the size of the current sapfront image, which getColor has to have
    // loaded before the first fragment is painted.
    if ( sapfrontReal == null )
    {
      sapfrontReal = new BufferedImage( mSAPFrontImage.getWidth( null ), mSAPFrontImage.getHeight( null ),
          BufferedImage.TYPE_INT_ARGB );      
    }    
    // parseFragment filled x, y, width and height from the insets string top left bottom right, so
    // the fields are swapped back into corners: for "10 20 30 40" the region runs from (20, 10) to
    // (40, 30).
    int x1 = fragment.y;
    int y1 = fragment.x;
    int x2 = fragment.height;
    int y2 = fragment.width;
    // Source and destination corners are identical, so the region is copied to the same place in
    // sapfrontReal.
    sapfrontReal.getGraphics().drawImage( mSAPFrontImage, 
        x1, y1, x2, y2, // destination left-top - right-bottom
        x1, y1, x2, y2, // source left-top - right-bottom  
            null );
  }

  /**
   * Analyzes the String value of a given fragment
   * e.g. the value of <defaultsProperty key="background" value="0 0 29 28"/> will be analyzed 
   * @param fragment <code>String</code> the given raw data of the fragment
   *  i.e. "0 0 29 28" 
   * @return <code>Rectangle</code> the analyzed dimension
   */
  private static Rectangle parseFragment( String fragment )
  {
    // Expects four integers separated by single spaces; with fewer numbers indexOf returns -1 and
    // substring throws, and a non-number throws NumberFormatException.
    Rectangle retVal = new Rectangle();
    int begin = 0;
    int end = fragment.indexOf( " " );
    retVal.x = Integer.parseInt( fragment.substring( begin,end ) );
    begin = end;
    end = fragment.indexOf( " ",begin+1 );
    retVal.y = Integer.parseInt( fragment.substring( begin+1,end ) );
    begin = end;
    end = fragment.indexOf( " ",begin+1 );
    retVal.width = Integer.parseInt( fragment.substring( begin+1,end ) );
    begin = end;
    end = fragment.length();
    // The fourth number runs to the end of the string.
    retVal.height = Integer.parseInt( fragment.substring( begin+1,end ) );
    return retVal;
  }

}
