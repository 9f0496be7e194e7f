/*
 * Loads GIF images from class-path resources through FrogGIFImageFilter, caches them per theme,
 * and keeps a current palette so that palette indices can be turned into colors. Public entry
 * points map a bitmap-style path to a theme folder with calculateLocalPath, then call
 * getRequestedImage. On a cache miss it loads the image and stores it with the current
 * mColorModel; on a hit it brings that stored palette back into use. Cropped variants wrap the
 * cached image's producer in a CropImageFilter and block on a MediaTracker. All state is static
 * and shared: the image cache, the byte-image cache filled by storeImageAsByteArray, the current
 * color model and the default-theme recalc flag.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.IndexColorModel;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;

/**
 *
 * Loads and creates Images.
 *
 */

public class FrogGIFReader extends Component {
    public static final String __PerforceId =
        "$Id:$";

    private static FrogGIFImageFilter mImageFilter;
    /**
     * Current palette, read by the getColor methods and stored with each new cache entry; null
     * until setColorModel accepts a model, and again after uninitialize.
     */
    private static IndexColorModel mColorModel = null;
    /**
     * Set by calculateNewColorModel; it stays set until the next cache miss in getRequestedImage
     * or a call to uninitialize.
     */
    private static boolean mHueShiftOfDefaultTheme = false;
    /**
     * ImageModel entries keyed by theme name, a dot and the local path.
     */
    private static Hashtable mImageHolder = new Hashtable(9);
    /**
     * ByteImage per local path, filled by storeImageAsByteArray and read by getColor(ui, path, x,
     * y).
     */
    protected static Hashtable mByteImageHolder = new Hashtable(9);
    /**
     * Switches the stderr trace output in getCropImage, getColor and storeImageAsByteArray.
     */
    private static boolean mTrace = false;
    // Last created instance, used as the MediaTracker component for cropped images
    protected static FrogGIFReader mFrogGIFReader;


    /**
     * Registers the new instance as the MediaTracker component for getCropImage; loadImage creates
     * one on each call, so the field holds the latest loader.
     */
    public FrogGIFReader() {
        mFrogGIFReader = this;
    }

    /**
     * Does not register the instance, so mFrogGIFReader keeps its previous value.
     */
    public FrogGIFReader(JComponent target) {
    }


    public static String calculateLocalPath(HueShiftTheme theme, String path)  {
        String newPath = "";

        // Any root name other than Streamline or Tradeshow maps to the default folder.
        if ( theme.getRootThemeName().equals("Streamline") )
            newPath = "resources/2002/images/" + path.substring(9, path.indexOf("bmp")) + "gif";
        else if ( theme.getRootThemeName().equals("Tradeshow" ) )
            newPath = "resources/tradeshow/images/" + path.substring(9, path.indexOf("bmp")) + "gif";
        else
            newPath = "resources/default/images/" + path.substring(9, path.indexOf("bmp")) + "gif";

        return newPath;
    }

    /**
     * Sets whether the cached images of a theme masked as default theme are
     * discarded on the next image request.
     *
     * @param recalc value set to true if a new model is to be calculated.
     */
    public static void calculateNewColorModel(boolean recalc) {
        mHueShiftOfDefaultTheme = recalc;
    }


    public static Image getImage(JComponent target, String path) {
        return getRequestedImage( SystemHueShift.getDisplayedTheme(target), calculateLocalPath(SystemHueShift.getDisplayedTheme(target), path));
    }


    /**
     * Gives the same result as getImage; the displayed theme is resolved once for the folder and
     * again for the cache key.
     */
    public static Image getImageForComp(JComponent comp, String path) {

        String localPath = null;
        localPath = calculateLocalPath(SystemHueShift.getDisplayedTheme(comp), path);

        return getRequestedImage(SystemHueShift.getDisplayedTheme(comp), localPath);
    }

    /**
     * Main theme dependent image loader.
     */
    protected static Image getRequestedImage(HueShiftTheme theme, String path) {
        HueShiftTheme requestedTheme = theme;
        String localPath = path;
        String pathEntry = path;

        // A null theme falls back to the current global theme, which then also names the cache
        // key.
        if ( requestedTheme == null )
            requestedTheme = FrogHueShift.getCurrentTheme();

        // Pairs theme name and path, so one file requested under two themes becomes two entries,
        // e.g. "T.resources/default/images/x.gif".
        pathEntry = requestedTheme.getName() + "." + path;

        // Keys are removed only when the requested theme is masked as the default theme; otherwise
        // the loop leaves the cache as it is.
        if ( mHueShiftOfDefaultTheme ) {
            Enumeration e = mImageHolder.keys();
            while ( e.hasMoreElements() ) {
                String key = (String) e.nextElement();
                if ( requestedTheme.isMaskedAsDefaultTheme() )
                    mImageHolder.remove(key);
            }
            // This resets only the filter's flag; this class's flag stays set until the next cache
            // miss.
            FrogGIFImageFilter.calculateNewColorModel(false);
        }


        if (mImageHolder.get(pathEntry) == null) {
            // The filter is pointed at the theme before loading, because loadImage runs the image
            // through a new FrogGIFImageFilter.
            FrogGIFImageFilter.setTheme(requestedTheme);

            if (path.endsWith("saptbgnd.gif"))
                FrogGIFImageFilter.takeThemeColors(false);

            FrogGIFImageFilter.calculateNewColorModel(true);
            Image imagehelper = loadImage(localPath);
            // The stored palette is whatever mColorModel holds once loadImage returns.
            ImageModel imageModel = new ImageModel(imagehelper, mColorModel);
            mImageHolder.put(pathEntry, imageModel);

            if (path.equals("file://./saptbgnd.bmp") ) {
                FrogGIFImageFilter.takeThemeColors(true);
                FrogGIFImageFilter.setFrogColorModel(mColorModel);
            }

            // Both recalc flags are cleared, so the next miss starts with them off.
            FrogGIFImageFilter.calculateNewColorModel(false);
            calculateNewColorModel(false);

        } else {

            // On a hit, the cached palette becomes current again unless setColorModel rejects it.
            // The resulting model is then passed to the filter.
            if ( mColorModel != ( (ImageModel)mImageHolder.get(pathEntry) ).getModel() ) {
                setColorModel( ( (ImageModel)mImageHolder.get(pathEntry) ).getModel() );
            }

            FrogGIFImageFilter.setFrogColorModel(mColorModel);
        }


        return ( (ImageModel)mImageHolder.get(pathEntry) ).getImage();
    }


    public synchronized static Image getCropImage( JComponent ui, FrogImageData data ) {
        return getCropImage( SystemHueShift.getDisplayedTheme(ui), data.getLeft(), data.getTop(), data.getRight(), data.getBottom(), data.getPath() );
    }

    /**
     * Synchronized on the class, so only one crop runs at a time. Edges give the size: left 10 and
     * right 26 give a width of 16. The path is a bitmap path, which is mapped to a theme folder
     * first.
     */
    public synchronized static Image getCropImage(HueShiftTheme theme, int left, int top, int right, int bottom, String path) {
        if (mTrace) {
            System.err.println("GIFReader.getCropImage: theme: " + theme +
                               " left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom + " path: " + path);
        }

        // Uses the last registered instance as the tracker component.
        FrogGIFReader cd = mFrogGIFReader;
        MediaTracker mediaTracker = new MediaTracker( cd );

        ImageProducer ip = getRequestedImage(theme, calculateLocalPath(theme, path)).getSource();
        CropImageFilter imgf = new CropImageFilter( left, top, right - left, bottom - top );

        ip = new FilteredImageSource(ip, imgf);
        Image cropImage = Toolkit.getDefaultToolkit().createImage(ip);
        // Blocks until the cropped image is produced; on an exception the message is printed and
        // the image is still returned.
        try {
            mediaTracker.addImage(cropImage, 0);
            mediaTracker.waitForID(0);
        } catch (Exception e) {
            System.err.println("FrogGIFReader.read: Can't create cropped image");
            e.printStackTrace();
        }

        return cropImage;
    }

    /**
     * Get cropped image using the current theme.
     */
    public static Image getCropImage(int left, int top, int right, int bottom, String path) {
        return getCropImage(FrogHueShift.getCurrentTheme(), left, top, right, bottom, path);
    }


    /**
     * Indexes the current palette; prints an error and returns null while no palette is set.
     */
    public static final ColorUIResource getColor(int index) {
        if (mColorModel != null) {
            return (new ColorUIResource(mColorModel.getRGB(index)));
        }
        System.err.println("Error: FrogGifReader.getColor: colormodel is null");
        return null;
    }


    public static ColorUIResource getColor(JComponent ui, int index) {

        // Indices 0x49 to 0x5F inclusive are resolved by SystemHueShift for the component instead
        // of the palette.
        if ((index >= 0x49) && (index <= 0x5F))
            return (SystemHueShift.getColor(ui, index));

        return getColor(index);
    }


    /**
     * Requests the image first, then reads the pixel's palette index from the row-major ByteImage
     * stored under the same local path. Example: width 20, x 3, y 2 reads byte 43.
     */
    public static ColorUIResource getColor(JComponent ui, String imagePath, int x, int y) {
        int paletteIndex = 0;

        FrogLookAndFeel.getImageForComp(ui, imagePath);

        ByteImage data = (ByteImage)mByteImageHolder.get(calculateLocalPath(SystemHueShift.getDisplayedTheme(ui), imagePath));

        if (data != null)
            paletteIndex = data.getByte(y * data.getWidth() + x);

        if (isTrace())
            System.err.println("FrogGIFReader.getColor()   imagePath: " + imagePath + "   ByteImage: " + data + "   paletteIndex: " + paletteIndex + "x: " + x + " y:" + y);

        // A missing ByteImage, or an index that is not positive or is above 255, falls back to 0.
        if ((paletteIndex <= 0) || (paletteIndex > 255))
            paletteIndex = 0;

        // A fully transparent palette entry yields null instead of a color.
        if ((mColorModel != null) && (mColorModel.getAlpha(paletteIndex) == 0))
            return (null);


        return getColor(ui, paletteIndex);
    }



    /**
     * @return true once a palette was taken from a loaded image
     */
    public static boolean hasColorModel() {
        return mColorModel != null;
    }

    /**
     * Accepts a model only when entry 0x4B has a nonzero red component; otherwise mColorModel
     * keeps its previous value.
     */
    public static void setColorModel(IndexColorModel model) {
        if (new Color(model.getRGB(0x4B)).getRed() != 0x00)
            if (model != mColorModel) {
                mColorModel = model;
            }
    }



    /**
     * Looks the path up relative to this class, then with this class's loader, or with the system
     * loader when that is null. It runs the resource's ImageProducer through a FrogGIFImageFilter
     * and waits for the image. If any step fails, the error is printed and the result is null or
     * an image that is not fully loaded.
     */
    public static Image loadImage(String path) {
        // Creating the instance also registers it as mFrogGIFReader.
        FrogGIFReader cd = new FrogGIFReader();
        MediaTracker mediaTracker = new MediaTracker(cd);

        Image pictImage = null;
        URL url = null;
        try {
            url = cd.getClass().getResource(path);
            if (url == null) {
                // Let the classLoader try to load it
                ClassLoader loader = FrogGIFReader.class.getClassLoader();
                if (loader == null)
                    url = ClassLoader.getSystemResource(path);
                else
                    url = loader.getResource(path);

            }
            ImageProducer ip = (ImageProducer) url.getContent();
            FrogGIFImageFilter imgf = new FrogGIFImageFilter(cd, path);
            ip = new FilteredImageSource(ip, imgf);

            pictImage = cd.createImage( ip, path );

            mediaTracker.addImage(pictImage, 0);
            mediaTracker.waitForID(0);
        } catch (Exception e) {
            System.err.println("FrogGIFReader.initialize: " + path + " Can't read image from file");
            e.printStackTrace();
        }
        return pictImage;
    }


    /**
     * The first array stored for a path is kept; later calls for that path change nothing.
     */
    public static void storeImageAsByteArray(String imagePath, byte[] b, int w, int h) {
        if (mByteImageHolder.get(imagePath) == null) {
            if (mTrace)
                System.err.println("FrogGIFReader.storeImageAsByteArray()   imagePath: " + imagePath + "   imageHeight: " + h);
            mByteImageHolder.put(imagePath, new ByteImage(b, w, h));
        }
    }


    public static boolean hasByteImage(String imagePath) {
        if (mByteImageHolder.get(imagePath) == null) {
            return false;
        }
        else
            return true;
    }


    public static boolean isTrace() {
        return mTrace;
    }


    /**
     * Resets the color model and the image caches.
     */
    public static void uninitialize() {
        // Drops the palette, the flag and both caches, so later requests load images from
        // resources again.
        mColorModel = null;
        mHueShiftOfDefaultTheme = false;
        mImageHolder = new Hashtable(9);
        mByteImageHolder = new Hashtable(9);
    }

    /**
     * Creates the image from the producer alone; the path does not affect the result.
     */
    public Image createImage(ImageProducer ip, String path) {

        return(super.createImage(ip));

    }

}
