/*
 * Static helpers for the graphics package: ARGB color gradients and four-pixel bilinear blending,
 * off-screen, file and resource image loading, raster extraction, and integer bounds squaring and
 * aspect-ratio fitting. The size, producer and resource loaders that take no Component use
 * referenceComponent, which registerComponent sets, and they return null until one is registered.
 * File images are cached by path in two parallel static arrays. All state is static, and the
 * protected constructor limits instantiation to the package and subclasses.
 */
package com.briviVex.graphics;

import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.util.ICVectorDouble;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;

public class ICGfxUtil
  {
  // Debug
  public static boolean DEBUG_REDRAW = false;
  public static boolean DEBUG_SCALE = false;
  public static boolean DEBUG_EVENTS = false;

  /**
   * Parallel cache arrays: the path at index i belongs to the image at index i, so both must
   * always grow together. They start empty and gain one slot for each new path.
   */
  protected static String[] imagePathesCached = { };
  protected static Image[] imagesCached = { };

  /**
   * Stays null until registerComponent is called, and while it is null the overloads that rely on
   * it return null.
   */
  protected static Component referenceComponent;

  protected ICGfxUtil()
    {}

  public static void registerComponent( Component component )
    { referenceComponent = component; }
  public static Component getReferenceComponent()
    { return referenceComponent; }

  /**
  * Erzeugt einen Farbverlauf.
  * @param colorLow Untere Grenze
  * @param colorUp Obere Grenze
  * @param withSpring Mit gespiegeltem Rueckverlauf
  */
  public static int[] renderColorGradient( int colorLow, int colorUp, boolean withSpring )
    {
    // Splits both ARGB ints into 0-255 channels. The & 0xff masks drop the sign bits that >>
    // copies in when alpha is 128 or more.
    int alphaLow = ( colorLow >> 24 ) & 0xff;
    int redLow = ( colorLow >> 16 ) & 0xff;
    int greenLow = ( colorLow >> 8 ) & 0xff;
    int blueLow = colorLow & 0xff;

    // The steps are signed, so the gradient may run downward in any channel.
    int alphaStep = ( ( colorUp >> 24 ) & 0xff ) - alphaLow;
    int redStep = ( ( colorUp >> 16 ) & 0xff ) - redLow;
    int greenStep = ( ( colorUp >> 8 ) & 0xff ) - greenLow;
    int blueStep = ( colorUp & 0xff ) - blueLow;

    // The 257 entries cover the factors 0/256 through 256/256 inclusive, so the first entry is
    // colorLow and the last is colorUp. The spring form adds 256 mirrored entries.
    int[] gradient = new int[withSpring ? 513 : 257];
    for( int i = 0; i <= 256; i++ )
      {
      float factor = (float) i / 256;
      // Each channel is truncated by the int cast. Example: red running from 0 to 255 at i = 128
      // gives 0 + 255 * 0.5 = 127.5, which is stored as 127.
      gradient[i] = ( (int) ( alphaLow + alphaStep * factor ) << 24 )
          | ( (int) ( redLow + redStep * factor ) << 16 )
          | ( (int) ( greenLow + greenStep * factor ) << 8 )
          | (int) ( blueLow + blueStep * factor );
      // Mirrors into the upper half. i = 0 also fills index 512, and i = 256 rewrites its own
      // slot, so the array rises to colorUp at the middle and falls back to colorLow.
      if( withSpring )
        gradient[512 - i] = gradient[i];
      }
    return gradient;
    }

  /**
  * Weichzeichnung.
  * @param sample Muster
  * @param tx Tiefe in der X-Dimension
  * @param ty Tiefe in der Y-Dimension
  */
  public static int blend( int[] sample, int tx, int ty )
    {
    int alpha = 0;
    int red = 0;
    int green = 0;
    int blue = 0;

    // Keeps the top 13 bits of tx and ty as weights. For non-negative inputs this gives 0 to 4095
    // against the full weight 0x1000, so tx and ty act as fractions of 2^31.
    int txT = tx >>> 19;
    int tyT = ty >>> 19;

    // With a and b as the starting txT and tyT, the flips give the weights (4096-a)(4096-b),
    // a(4096-b), (4096-a)b and ab to sample[0] through sample[3], and these sum to 2^24.
    for( int i = 0; i < 4; i++ )
      {
      txT = 0x1000 - txT;
      if( ( i & 1 ) == 0 )
        tyT = 0x1000 - tyT;

      int step = txT * tyT;
      // A zero weight adds nothing, so that sample is skipped. Example: tx = ty = 0 gives
      // sample[0] the full weight 2^24 and skips the other three, returning sample[0] unchanged.
      if( step == 0 )
        continue;

      alpha += ( sample[i] >>> 24 ) * step;
      red += ( ( sample[i] >>> 16 ) & 0xFF ) * step;
      green += ( ( sample[i] >>> 8 ) & 0xFF ) * step;
      blue += ( sample[i] & 0xFF ) * step;
      }

    // Adding 0x800000 and shifting by 24 divides by the total weight 2^24, rounded to nearest. The
    // unsigned shift is needed because the alpha sum can reach 255 * 2^24, which is beyond
    // Integer.MAX_VALUE but below 2^32.
    return ( ( alpha + 0x800000 ) >>> 24 ) << 24
      | ( ( red + 0x800000 ) >>> 24 ) << 16
      | ( ( green + 0x800000 ) >>> 24 ) << 8
      | ( ( blue + 0x800000 ) >>> 24 );
    }


  /**
  * Erzeugt ein kompatibles, zeichenbares und off-screen Image.
  * @param width System-Breite
  * @param height System-Höhe des Zeichenfeldes
  */
  public static Image getImage( int width, int height )
    { return getImage( width, height, referenceComponent ); }
  public static Image getImage( int width, int height, Component component )
    {
    // Returns null instead of asking the component when the component is missing or either size is
    // zero or negative.
    if( ( component != null ) && ( width > 0 ) && ( height > 0 ) )
      return component.createImage( width, height );
    else
      return null;
    }

  /**
  * Liefert das Image zu einem Dateipfad, zwischengespeichert im Cache.
  * @param pathFileName Pfad der Bilddatei
  */
  public static Image getImage( String pathFileName )
    {
    // Searches the newest entries first. A match whose image slot is null is loaded again and
    // stored in place.
    for( int i = imagePathesCached.length - 1; i >= 0; i-- )
      if( imagePathesCached[i].equals( pathFileName ))
        {
        if( imagesCached[i] == null )
          imagesCached[i] = Toolkit.getDefaultToolkit().getImage( imagePathesCached[i] );
        return imagesCached[i];
        }

    // kein Eintrag im Cache
    String[] tempNames = imagePathesCached;
    Image[] tempImages = imagesCached;
    // On a miss both arrays are replaced by copies one slot longer. The new path and its image
    // take the last index, which equals the old length.
    imagePathesCached = new String[tempNames.length+1];
    imagesCached = new Image[tempImages.length+1];
    System.arraycopy( tempNames, 0, imagePathesCached, 0, tempNames.length );
    System.arraycopy( tempImages, 0, imagesCached, 0, tempImages.length );
    imagePathesCached[tempNames.length] = pathFileName;
    imagesCached[tempImages.length] = Toolkit.getDefaultToolkit().getImage( pathFileName );
    return imagesCached[tempImages.length];
    }

  /**
  * Erzeugt ein <I>System</I>-Image aus einem <I>ImageProducer</I>.
  * Das Image ist noch inkomplett (incomplete) bis ein dazugehöriger
  * <I>ImageProducer</I> es dekodiert hat (<I>ImageProducer.startProduction()</I>).
  * @param producer
  */
  public static Image getImage( ImageProducer producer )
    { return getImage( producer, referenceComponent ); }

  public static Image getImage( ImageProducer producer, Component component )
    {
    // The toolkit is taken from the component, so without one null is returned.
    if(  component == null )
      return null;
    return component.getToolkit().createImage( producer );
    }


  // Resource only //
  public static Image getImageResource( String fileName, Object object )
    { return getImageResource( fileName, object, referenceComponent ); }

  public static Image getImageResource( String fileName, Object object, Component component )
    {
    if(  component == null )
      return null;
    Image image = null;
    try
      {
      // Class.getResource resolves the path relative to the package of the object's class, and the
      // URL content is cast to ImageProducer. An IOException prints a message and leaves image
      // null.
      image = java.awt.Toolkit.getDefaultToolkit().createImage(
        (ImageProducer)(
          object.getClass().getResource( "resource/" + fileName )
            .getContent() ));
      }
    catch( IOException ex )
      {
      System.out.println( "!!! error loading image : resource/" + fileName );
      }

    // The component serves only as the MediaTracker target. waitForID blocks the caller until
    // loading finishes or fails, and a failure is only printed; the image is still returned.
    MediaTracker mediaTracker = new MediaTracker( component );
    mediaTracker.addImage( image, 0 );
    try
      {
      mediaTracker.waitForID( 0 );
      if( mediaTracker.isErrorAny() )
        System.out.println( "!!! error loading image : resource/" + fileName );
      }
    catch( Exception ex )
      { ex.printStackTrace(); }

    return image;
    }

  public static Image getImageResource( String fileName, Class cls )
    { return getImageResource( fileName, cls, referenceComponent ); }

  public static Image getImageResource( String fileName, Class cls, Component component )
    {
    if(  component == null )
      return null;
    Image image = null;
    try
      {
      // Uses the same loading steps as the object overload, but the path is resolved against cls
      // directly.
      image = java.awt.Toolkit.getDefaultToolkit().createImage(
        (ImageProducer)(
          cls.getResource( "resource/" + fileName )
            .getContent() ));
      }
    catch (IOException ex)
      {
      System.out.println( "!!! error loading image : resource/" + fileName );
      }

    MediaTracker mediaTracker = new MediaTracker( component );
    mediaTracker.addImage( image, 0 );
    try
      {
      mediaTracker.waitForID( 0 );
      if( mediaTracker.isErrorAny() )
        System.out.println( "!!! error loading image : resource/" + fileName );
      }
    catch( Exception ex )
      { ex.printStackTrace(); }

    return image;
    }

  //---------------------------

  public static ICRaster getRaster( Image image )
    {
    if( image == null )
      return null;

    // For a non-null image, an empty ICRaster is handed the image's ImageProducer through receive.
    ICRaster raster = new ICRaster( 0, 0, 0 );
    raster.receive( image.getSource() );
    return raster;
    }


  // Square the given bounds
  public static void squareInsets( ICInsets bounds )
    {
    int symRect;
    // Shrinks the longer side symmetrically to the length of the shorter. Example: width 100 and
    // height 60 give symRect 40, so left rises by 20 and right falls by 20. With integer division
    // an odd difference such as 41 moves each edge by 20 and leaves one unit. Equal sides take the
    // else branch with a zero change.
    if( bounds.getWidth() < bounds.getHeight() )
      {
      symRect = bounds.getHeight() - bounds.getWidth();
      bounds.top += symRect / 2;
      bounds.bottom -= symRect / 2;
      }
    else
      {
      symRect = bounds.getWidth() - bounds.getHeight();
      bounds.left += symRect / 2;
      bounds.right -= symRect / 2;
      }
    }


  // Scale the given bounds
  public static double scaleInsets( ICInsets bounds, int boundsWidth, int boundsHeight )
    {
    // scaleX and scaleY are bounds size over content size. The axis with the larger ratio is
    // trimmed, centered, so both axes use the smaller ratio, and that ratio is returned.
    double scaleLeft = bounds.right - bounds.left;
    double scaleTop = bounds.bottom - bounds.top;
    double scaleX = scaleLeft / boundsWidth;
    double scaleY = scaleTop / boundsHeight;
    double scaleReturn = 1;
    int xScale = (int)Math.round( scaleLeft - ( boundsWidth * scaleY ));
    int yScale = (int)Math.round( scaleTop - ( boundsHeight * scaleX ));
    // Example: bounds 200 wide and 100 high with content 50 by 40 give scaleX 4 and scaleY 2.5, so
    // xScale = 200 - 50 * 2.5 = 75. Each side then moves by round(37.5) = 38, the width becomes
    // 124, and 2.5 is returned.
    if( (( scaleX > 1 ) && ( scaleY > 1 )) || (( scaleX < 1 ) && ( scaleY < 1 )) )
      if( scaleX >= scaleY )
        {
        bounds.left += (int)Math.round((double)xScale/2.0);
        bounds.right -= (int)Math.round((double)xScale/2.0);
        scaleReturn = scaleY;
        }
      else
        {
        bounds.top += (int)Math.round((double)yScale/2.0);
        bounds.bottom -= (int)Math.round((double)yScale/2.0);
        scaleReturn = scaleX;
        }
    else if( ( scaleX < 1 ) && ( scaleY > 1 ) )
      {
      bounds.top += (int)Math.round((double)yScale/2.0);
      bounds.bottom -= (int)Math.round((double)yScale/2.0);
      scaleReturn = scaleX;
      }
    else if( ( scaleX > 1 ) && ( scaleY < 1 ) )
      {
      bounds.left += (int)Math.round((double)xScale/2.0);
      bounds.right -= (int)Math.round((double)xScale/2.0);
      scaleReturn = scaleY;
      }
    // When either ratio is exactly 1 no branch matches, so the bounds stay unchanged and the
    // initial 1 is returned.
    return scaleReturn;
    }

  public static double scaleInsetsVertical( ICInsets bounds, int boundsWidth, int boundsHeight )
    {
    // Fits to height: the bounds height over the content height sets a new width around mittY,
    // which comes from getCenterX. Example: height 100 with content 40 by 20 gives scaleY 5 and
    // width 200, so left and right sit 100 on either side. An odd scaled width loses one unit
    // through the halving.
    double scaleY = (double)( bounds.getHeight() ) / (double)boundsHeight;
    int mittY = bounds.getCenterX();
    int scaledWidth = (int)Math.round((double)boundsWidth * scaleY );
    bounds.left = mittY - ( scaledWidth / 2 );
    bounds.right = mittY + ( scaledWidth / 2 );
    return scaleY;
    }

  public static double scaleInsetsHorizontal(  ICInsets bounds, int boundsWidth, int boundsHeight )
    {
    // Mirrors scaleInsetsVertical: the width ratio sets a new height around the value from
    // getCenterY, replacing top and bottom.
    double scaleX = (double)( bounds.getWidth() ) / (double)boundsWidth;
    int mittX = bounds.getCenterY();
    int scaledHeight = (int)Math.round((double)boundsHeight * scaleX );
    bounds.top = mittX - ( scaledHeight / 2 );
    bounds.bottom = mittX + ( scaledHeight / 2 );
    return scaleX;
    }

  public static void getCuttedLines( ICLine2D line1, ICLine2D line2, ICLine2D res1, ICLine2D res2 )
    {
    ICVectorDouble cuttsingOut = new ICVectorDouble();
    ICVectorDouble cuttsingIn = new ICVectorDouble();

    // line1 is divided into res1 and res2, at the first value of cuttsingOut, only when both
    // vectors hold at least one value. Otherwise res1 and res2 keep their contents.
    line1.intersectionsWith( line2, cuttsingOut, cuttsingIn );
    if( cuttsingOut.getSize() > 0 && cuttsingIn.getSize() > 0 )
      {
      line1.devideLineAt( res1, res2, cuttsingOut.getAt( 0 ));
      }
    }
  }
