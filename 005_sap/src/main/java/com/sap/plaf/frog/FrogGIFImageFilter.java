package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.IndexColorModel;
import java.awt.image.RGBImageFilter;

import javax.swing.plaf.ColorUIResource;

/**
 * define the Frog theme gif specific filter.
 */
public class FrogGIFImageFilter extends RGBImageFilter
{
  public static final String __PerforceId = "$Id:$";
  /**
   * Only the first reader passed to any filter is kept for all filters.
   */
  static FrogGIFReader mFrogReader = null;
  static IndexColorModel mCurrentColorModel = null;
  static boolean mCanColorModelCalculated = true;
  static boolean mTakeThemeColors = true;
  static boolean mCalculatePreview = false;
  boolean mImageComplete = false;
  String mImagePath = null;
  byte[] mBytePixels;
  int mImageWidth;
  int mImageHeight;

  static ColorUIResource[] mThemeColors = null;
  static ColorUIResource[] mPreviewColors = null;

  public FrogGIFImageFilter(FrogGIFReader reader, String imagePath)
  {
    // Lets RGBImageFilter route index color models through filterIndexColorModel instead of
    // filtering each pixel.
    canFilterIndexColorModel = true;
    mImagePath = imagePath;
    if (mFrogReader == null)
    {
      mFrogReader = reader;
    }
  }

  /**
   * set if new ColorModel has to be calculated.
   *
   * @param calculate : is new ColorModel has to be calculated.
   */
  public static void calculateNewColorModel(boolean calculate)
  {
    mCanColorModelCalculated = calculate;

  }

  /**
   * set if a preview ColorModel has to be calculated.
   *
   * @param calculate : is preview ColorModel has to be calculated.
   */
  public static void calculatePreview(boolean calculate)
  {
    mCalculatePreview = calculate;

  }

  public static void takeThemeColors(boolean takeTheme)
  {
    mTakeThemeColors = takeTheme;
  }

  /**
   * set colors of the theme.
   *
   * @param newTheme : set explicitly current Theme.
   */
  public static void setTheme(HueShiftTheme newTheme)
  {
    mThemeColors = newTheme.getColors();
  }

  public static void setPreviewTheme(HueShiftTheme previewTheme)
  {
    mPreviewColors = previewTheme.getColors();
  }

  /**
   * filter a ColorModel
   *
   * @param model  color model to filter.
   * @return a color model combining the input colors with the theme or preview colors, or the current Frog color model.
   */
  public IndexColorModel filterIndexColorModel(IndexColorModel model)
  {
    // A new model is computed once per request; afterwards the flag is cleared so later images
    // reuse mCurrentColorModel.
    if (mCanColorModelCalculated)
    {
      mCurrentColorModel = calculateColorModel(model, mThemeColors);
      if (mFrogReader != null && mCurrentColorModel != null)
      {
        FrogGIFReader.setColorModel(mCurrentColorModel);
      }
      calculateNewColorModel(false);
      // Theme colors are switched back on after each calculation.
      takeThemeColors(true);
    }
    else
    {
      if (mCalculatePreview)
      {
        // A preview model is handed out for one call only and does not replace the current model.
        calculatePreview(false);
        return calculateColorModel(model, mPreviewColors);
      }
    }

    // Can be null if no model was ever calculated or set.
    return mCurrentColorModel;
  }

  /**
   * Filters a single pixel.
   */
  public int filterRGB(int x, int y, int rgb)
  {
    return rgb;
  }

  /**
   * filter pixels from the passed array.
   *
   * @param x        upper left x coordinate of the region to be filtered.
   * @param y        upper left y coordinate of the region to be filtering.
   * @param w        width of the region to be filtered.
   * @param h        height of the region to be filtered.
   * @param pixels   array containing the pixels to be filtered.
   * @param offset   offset into array used for the pixels.
   * @param scansize scan line stride used for the filtered rectangle.
   */
  public void filterRGBPixels(int x, int y, int w, int h, int[] pixels, int offset, int scansize)
  {
    super.filterRGBPixels(x, y, w, h, pixels, offset, scansize);
  }

  /**
   * copies the delivered pixels into the byte buffer unless the reader already holds this image,
   * then passes them on.
   *
   * @see RGBImageFilter#setPixels(int, int, int, int, java.awt.image.ColorModel, byte[], int, int)
   */
  public synchronized void setPixels(int srcX, int srcY, int srcW, int srcH, ColorModel srcModel, byte[] srcPixels, int srcOff, int srcScan)
  {
    // Pixels are collected only for images the reader does not hold yet.
    if (!FrogGIFReader.hasByteImage(mImagePath))
    {
      if (mBytePixels == null)
      {
        // Allocated lazily because setDimensions must have run first to give the size.
        mBytePixels = new byte[mImageWidth * mImageHeight];
      }
      // copy the byte srcPixels into mBytePixels array
      for (int x = srcX; x < srcX + srcW; x++)
      {
        for (int y = srcY; y < srcY + srcH; y++)
        {
          // Copies from the source region, whose rows are srcScan apart starting at srcOff, into a
          // buffer with rows mImageWidth wide.
          mBytePixels[y * mImageWidth + x] = srcPixels[(y - srcY) * srcScan + (x - srcX) + srcOff];
        }
      }

    }
    if (FrogGIFReader.isTrace())
    {
      System.err.println("FrogGIFImageFilter.setPixels()   this: " + this + "   mPixels: " + mBytePixels + " mImageWidth: " + mImageWidth + " mImageHeight: " + mImageHeight);
    }
    super.setPixels(srcX, srcY, srcW, srcH, srcModel, srcPixels, srcOff, srcScan);
  }

  /**
   * records the size of the image and passes it on.
   *
   * @see ImageConsumer#setDimensions(int, int)
   */
  public void setDimensions(int width, int height)
  {
    mImageWidth = width;
    mImageHeight = height;
    super.setDimensions(width, height);
  }

  /**
   * sets current Frog color model to use for calculating of byteImage.
   */
  public static void setFrogColorModel(IndexColorModel model)
  {
    mCurrentColorModel = model;
  }

  /**
   * stores the collected pixels with the reader once the static image is done.
   *
   * @param status is current status of production
   */
  public void imageComplete(int status)
  {
    // Pixels are stored only when a static image finishes, not on errors or per frame.
    if (status == ImageConsumer.STATICIMAGEDONE)
    {
      if (FrogGIFReader.isTrace())
      {
        System.err.println("FrogGIFImageFilter.imageComplete()   mImagePath: " + mImagePath + "   mBytePixels: " + mBytePixels);
      }
      // mBytePixels may be null if no pixels were delivered or the reader already held the image.
      FrogGIFReader.storeImageAsByteArray(mImagePath, mBytePixels, mImageWidth, mImageHeight);
    }
    super.imageComplete(status);
  }

  /**
   * calculate ColorModel which combines original colors and Frog Theme colors.
   */
  private IndexColorModel calculateColorModel(IndexColorModel model, ColorUIResource[] themeColors)
  {
    IndexColorModel icm = model;
    byte[] reds = new byte[icm.getMapSize()];
    byte[] greens = new byte[icm.getMapSize()];
    byte[] blues = new byte[icm.getMapSize()];
    icm.getReds(reds);
    icm.getGreens(greens);
    icm.getBlues(blues);
    int q = 0;

    // palette entries 73..95 take the theme colors
    if (themeColors != null && mTakeThemeColors)
    {
      // Needs at least 23 theme colors and a palette of at least 96 entries, otherwise an index
      // exception is thrown.
      for (int i = 73; i < 96; i++)
      {
        reds[i] = ((byte) themeColors[q].getRed());
        greens[i] = ((byte) themeColors[q].getGreen());
        blues[i] = ((byte) themeColors[q].getBlue());
        q++;
      }
    }
    // Keeps the original pixel size, map size and transparent index so pixel data stays valid.
    return new IndexColorModel(icm.getPixelSize(), icm.getMapSize(), reds, greens, blues, icm.getTransparentPixel());
  }

}
