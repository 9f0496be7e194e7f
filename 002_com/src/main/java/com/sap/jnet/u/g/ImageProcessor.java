/*
 * Loads an AWT image into an int array of packed ARGB pixels, edits that array in place, and wraps
 * the result back into an Image. The constructor grabs the pixels row by row with width_ as the
 * row stride. The colour, transparency, mirroring and stretching methods all rewrite that one
 * shared buffer, and inflate also replaces width_ and height_. Edits stack in the order they are
 * called, and createImage reflects whatever the buffer holds at that moment.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.UTrace;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

class ImageProcessor
  {
  /**
   * Shared fallback component, so MediaTracker and createImage still have a Component when the
   * caller passes null.
   */
  private static Component compDumm_ = new Panel();

  private Component comp_;
  private int width_;
  private int height_;
  private int[] pixels_;

  ImageProcessor( Component comp, final Image image )
    {
    comp_ = comp == null ? compDumm_ : comp;
    if ( image != null )
      {
      width_  = image.getWidth( comp );
      height_ = image.getHeight( comp );
      // One int per pixel in row-major order: pixel (x, y) sits at index y * width_ + x, the
      // layout every editing method relies on.
      pixels_ = new int[ width_ * height_ ];
      final PixelGrabber pixelGrabber = new PixelGrabber( image, 0, 0, width_, height_,
        pixels_, 0, width_ );
      try
        {
        pixelGrabber.grabPixels();
        }
      catch ( final InterruptedException e )
        {
        // An interrupted grab is only traced and construction goes on, so the buffer may be only
        // partly filled.
        UTrace.dump( e );
        }
      }
    }

  void waitForImage( final Image image )
    {
    final MediaTracker mediaTracker = new MediaTracker( comp_ );
    mediaTracker.addImage( image, 0 );
    try
      {
      mediaTracker.waitForID( 0 );
      }
    catch ( final InterruptedException e )
      {
      UTrace.dump( e );
      }
    }

  Image createImage()
    {
    final MemoryImageSource memoryImageSource = new MemoryImageSource( width_, height_, pixels_,
      0, width_ );
    // Built from the current buffer and size, so after inflate the image has the inflated
    // dimensions.
    return comp_.createImage( memoryImageSource );
    }

  int[] getPixels()
    {
    // Returns the live buffer, so writes through it affect later edits and createImage.
    return pixels_;
    }

  void toGray()
    {
    // Grey is a 3:4:2 weighted mean over 9; e.g. 0x80FF8000 gives (255*3 + 128*4 + 0*2) / 9 = 141,
    // so the pixel becomes 0x808D8D8D with alpha kept.
    final int rRatio = 3;
    final int gRatio = 4;
    final int bRatio = 2;
    final int denominator = rRatio + gRatio + bRatio;
    int i;
    for ( i=0 ; i<pixels_.length ; i++ )
      {
      final int pixel = pixels_[i];
      final int r     = ( pixel & 0x00ff0000 ) >> 16;
      final int g     = ( pixel & 0x0000ff00 ) >> 8;
      final int b     = ( pixel & 0x000000ff );
      final int gray  = ( r * rRatio + g * gRatio + b * bRatio ) / denominator;
      pixels_[i] = pixel & 0xff000000 | gray << 16 | gray << 8 | gray;
      }
    }

  void setBrightness( final int rPercentage, final int gPercentage, final int bPercentage )
    {
    int i;
    for ( i=0 ; i<pixels_.length ; i++ )
      {
      final int pixel = pixels_[i];
      final int r     = ( pixel & 0x00ff0000 ) >> 16;
      final int g     = ( pixel & 0x0000ff00 ) >> 8;
      final int b     = ( pixel & 0x000000ff );
      // Each channel is scaled by its percentage and capped at 255; e.g. red 200 at 150 gives 300,
      // stored as 255.
      final int rNew  = Math.min( 255, r * rPercentage/100 );
      final int gNew  = Math.min( 255, g * gPercentage/100 );
      final int bNew  = Math.min( 255, b * bPercentage/100 );
      pixels_[i] = pixel & 0xff000000 | rNew << 16 | gNew << 8 | bNew;
      }
    }

  private int setContrast( final int val, final int percent )
    {
    // Pushes the value away from mid-grey 128 by the percentage and clamps to 0..255; e.g. 200 at
    // 150 gives 128 + 72*150/100 = 236, while 50 at 200 gives -28, stored as 0.
    return Math.max( 0, Math.min( 255, 128 + ( val - 128 ) * percent / 100 ) );
    }

  void setContrast( final int rPercent, final int gPercent, final int bPercent )
    {
    int i;
    for ( i=0 ; i<pixels_.length ; i++ )
      {
      final int pixel = pixels_[i];
      final int r     = ( pixel & 0x00ff0000 ) >> 16;
      final int g     = ( pixel & 0x0000ff00 ) >> 8;
      final int b     = ( pixel & 0x000000ff );
      final int rNew  = setContrast( r, rPercent );
      final int gNew  = setContrast( g, gPercent );
      final int bNew  = setContrast( b, bPercent );
      pixels_[i] = pixel & 0xff000000 | rNew << 16 | gNew << 8 | bNew;
      }
    }

  void setTransparent( int percentage )
    {
    // Maps transparency to alpha: 0 gives 255 (opaque), 100 gives 0, 40 gives 255 - 102 = 153;
    // results are clamped to 0..255.
    setAlpha( Math.min( 255, Math.max( 0, 255 - 255 * percentage/100 ) ) );
    }

  void setAlpha( final int alpha )
    {
    int i;
    for ( i=0 ; i<pixels_.length ; i++ )
      {
      pixels_[i] = alpha << 24 | pixels_[i] & 0x00ffffff;
      }
    }

  void flip()
    {
    int i, j;
    for ( i=0 ; i<height_ ; i++ )
      {
      // Swaps column j with width_ - j - 1 up to the middle of each row; with an odd width the
      // centre column stays put.
      for ( j=0 ; j<width_/2 ; j++ )
        {
        int            pixel                = pixels_[ i * width_ + j ];
        pixels_[ i * width_ + j ]           = pixels_[ i * width_ + ( width_ - j - 1 ) ];
        pixels_[ i * width_ + ( width_ - j - 1 ) ] = pixel;
        }
      }
    }

  void inflate( final int centerX, final int centerY, final int width, final int height  )
    {
    if ( centerX >= width_ )
      throw new IllegalArgumentException( "ImageProcessor.inflate: illegal 'centerX'" );
    if ( centerY >= height_ )
      throw new IllegalArgumentException( "ImageProcessor.inflate: illegal 'centerY'" );
    // At most one centre may be negative; each negative one sends the copy into its own branch
    // below.
    if ( centerX < 0 && centerY < 0 )
      throw new IllegalArgumentException( "ImageProcessor.inflate: both 'centerX' and 'centerY' < 0" );
    int[] pixels = new int[ width*height ];
    int i;
    int j;
    int k = 0;
    if ( centerX < 0 )
      {
      j = centerY * width_;
      for ( i=0 ; i<height ; i++ )
        for ( int x=0 ; x<width ; x++ )
          pixels[k++] = pixels_[j+x];
      }
    else if ( centerY < 0 )
      {
      k = 0;
      for ( i=0 ; i<height ; i++ )
        for ( int x=0 ; x<width ; x++ )
          pixels[k++] = pixels_[i*width_ + centerX];
      }
    else
      {
      // Stretches by repeating source row centerY and column centerX, with the part past the
      // centre shifted to the new right and bottom edges. E.g. 10x10 source, centre (4,4), target
      // 16x12: dx = 6, dy = 2, centerX1 = 10, centerY1 = 6; output rows 0-3 come from rows 0-3,
      // rows 4-5 repeat row 4, rows 6-11 come from rows 4-9, and columns split the same way at 4
      // and 10.
      final int      dx      = width - width_;
      final int      dy      = height - height_;
      final int      centerX1 = width - ( width_ - centerX );
      final int      centerY1 = height - ( height_ - centerY );
      k = 0;
      int l;
      for ( i=0 ; i<height ; i++ )
        {
        j = i * width_;
        int l0 = ( i - dy ) * width_;
        int l1 = centerY * width_;
        for ( int x=0 ; x<width ; x++ )
          {
          int x1 = x - dx;
          if ( i < centerY )
            if ( x < centerX )
              l = j + x;
            else if ( x >= centerX1 )
              l = j + x1;
            else
              l = j + centerX;
          else if ( i >= centerY1 )
            if ( x < centerX )
              l = l0 + x;
            else if ( x >= centerX1 )
              l = l0 + x1;
            else
              l = l0 + centerX;
          else
            if ( x < centerX )
              l = l1 + x;
            else if ( x >= centerX1 )
              l = l1 + x1;
            else
              l = l1 + centerX;
          pixels[k] = pixels_[l];
          k++;
          }
        }
      }
    // Swapping in the new buffer and size makes later edits and createImage work on the stretched
    // image.
    pixels_  = pixels;
    width_  = width;
    height_ = height;
    }

  }
