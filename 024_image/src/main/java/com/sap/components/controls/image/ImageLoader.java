package com.sap.components.controls.image;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;

import javax.imageio.ImageIO;
import javax.security.auth.Subject;
import javax.swing.ImageIcon;

/**
 * <p>Class for loading images from URLs, files and data providers. It provides a synchronous method for loading images
 * from URLs and files, and synchronous and asynchronous methods for loading images with a data provider.</p>
 *
 */
public class ImageLoader {

    /**
     * CRM field used when checking out a file from a Source Code Control system
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/image/ImageLoader.java#7 $";

    /**
     * Reference to the GUI service for creation of the data provider. GUI service is passed
     * to ImageLoader instance by client.
     */
    private GuiServiceI guiService;
    
    /**
     * Creates a new image loader.
     */
    public ImageLoader() {
        
    }

    /**
     * Creates a new ImageLoader instance.
     * 
     * @param guiService Reference to the GUI service used for creation of data provider.
     */    
    public ImageLoader(GuiServiceI guiService) {
        this.guiService = guiService;
        
        trace("ImageLoader.<init>");
    }

    /**
     * Setter for guiService
     * 
     * @param guiService Reference to the GUI service used for creation of data provider.
     */    
    public void setGuiService(GuiServiceI guiService) {
        this.guiService = guiService;
    }
    
    void trace(String out) {
        if (T.race("PICT"))
            T.race("PICT", out);
    }

    void traceSpd(String out) {
        if (T.race("PICTSPD"))
            T.race("PICTSPD", out);
    }


    /**
     * <p>Loads image from the specified URL. This is a synchronous method.</p>
     * 
     * @param strUrl String with the URL 
     * 
     * @return Loaded image as the ImageIcon object. If the loading is not succesful null 
     * is returned
     * 
     * @throws IOException Exception can occur during creation/opening of the URL or the connection.
     * 
     */
    public ImageIcon loadImage(String strUrl) throws IOException {
        
        ImageIcon img = null;
        URL url = null;

        try {
           url = new URL(strUrl);
        
           // Check wether proper url has been created 
           String protocol = url.getProtocol();
           // A URL without a scheme cannot be used, so it is discarded here and the string is
           // treated as a file path below.
           if (("".equals(protocol)) || (protocol == null)) {
               url = null;
           }
        }
        catch (Exception ex) {
            // In this case URL  might be a file.    
        }
        
        // The url is null either because the constructor threw (for example on a bare path with no
        // scheme) or because the protocol was empty; both cases fall back to a file URL.
        if (url == null) {
            // Try to use the string as a file                        
            File file = new File(strUrl);
            // toURI() makes the path absolute against the working directory, so a relative name
            // such as "a.png" becomes a file: URL under the current directory.
            url = file.toURI().toURL();
            
            trace("ImageLoader.loadImage() fix URL to: <" + url + ">");
        }

        IOException ex = null;
           
        // Get read access into the URL
        final URL urlF = url;
        // The load runs as the SAPGUIUser subject with no access control context. A checked
        // exception cannot leave run(), so the image and the IOException travel back together in a
        // two-element array.
        Object[] obj = (Object[])Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
            new PrivilegedAction<Object>() {
                public Object run() {
                    
                    IOException ex = null;
                    ImageIcon  img = null;
                    try {
                        img = loadImageFromURL(urlF);
                    }
                    catch (IOException e) {
                        ex = e;
                    }
                    
                    return new Object[]{img, ex};
            }},
            null);
        
        // Index 0 is always the icon (or null) and index 1 the IOException (or null); this matches
        // the array built inside run().
        img = (ImageIcon)obj[0];
        
        // Exception occurs in protected block, however is re-thrown outside of it.
        ex = (IOException)obj[1];
        // When an IOException occurred the icon is null, so it is rethrown rather than returning
        // null. This keeps a read failure apart from a stream that ImageIO could not decode.
        if (ex != null) {
           throw ex;
        }

        return img;
    }

    /**
     * Helper method for loading from given URL. After the URL is  prepared this method is called.
     * 
     * @param url URL used for loading of the image.
     * 
     * @return ImageIcon with loaded image. If error occurs null is returned.
     * 
     * @throws IOException Exception can occur while accessing the URL
     * 
     */    
    private ImageIcon loadImageFromURL(URL url) throws IOException {

       trace("ImageLoader.loadImageFromURL() loading image from URL <" + url + ">");
        
        ImageIcon ret = null;       
        // openConnection() is outside the try block, so its IOException goes straight to the
        // caller without the close handling below.
        URLConnection urlCon = url.openConnection();
        InputStream in = null;
        
        IOException retEx = null;
        try {
          in = urlCon.getInputStream();
          ret = loadImage(in);
        }
        catch (IOException ex) {
            retEx = ex;
        }
        finally {
            try {        
                // Close failures are only traced, so an earlier read exception or a decoded image
                // is never replaced by a close error.
                if (in != null) in.close();
            }
            catch (Exception ex) {
               T.raceError("ImageLoader.loadImageFromURL()", ex);
            }
        }
        
        // Throwing exception has to be done outside of protected block
        if (retEx != null) throw retEx;
            
        return ret;
    }

    /**
     * <p>Loads image from the specified URL using the data provider. This is a synchronous method.</p>
     * 
     * @param strUrl String with the URL 
     * 
     * @return Loaded image as the ImageIcon object. If the loading is not succesful null 
     * is returned
     * 
     * @throws IOException Exception can occur during creating/opening the URL or the connection.
     * 
     * @throws GuiDataProviderException Exception can occur during creating/opening the connection with 
     * data provider.
     * 
     */
    public ImageIcon loadImageDP(String strUrl) throws IOException, GuiDataProviderException {
        
        // guiService must have been set through the constructor or setGuiService; the default
        // constructor leaves it null and this call would then throw a NullPointerException.
        GuiDataProviderI dp = guiService.createDataProvider();        

        trace("ImageLoader.loadImageDP() loading image with data provider from URL " + strUrl);
        traceSpd("ImageLoader.loadImageDP() start loading from DP");
        
        // The empty strings are passed to SetDataFromUrl and GetDataAsStream alike; the two calls
        // must use the same pair for the stream to match the data that was set.
        dp.SetDataFromUrl("", "", strUrl);
        InputStream in = null;
        
        ImageIcon ret = null;
        
        IOException retEx = null;
        GuiDataProviderException retExD = null;
        try {
            in = dp.GetDataAsStream("", "");
            ret = loadImage(in);
        }
        catch (IOException ex) {
            retEx = ex;
        }
        catch (GuiDataProviderException exD) {
            retExD = exD;
        } 
        finally {
            try {        
                if (in != null) in.close();
            }
            catch (Exception ex) {
               T.raceError("ImageLoader.loadImageDP()", ex);
            }
        }
        
        // Exception is thrown outside of protected block.
        if (retEx != null) {
            throw retEx;
        }
        // If both exception kinds had been caught, the IOException would win, but a single try
        // block can catch only one of them.
        if (retExD != null) {
            throw retExD;
        }
        return ret;       
    }
    
    /**
     * <p>Loads image from given URL using the data provider. This is an asynchronous method. The image is only read
     * if the asynchronous data loading was started.</p>
     * 
     * @param strUrl String with the URL.
     * @param subscriber subscriber for asynchronous data provider job
     * 
     * @return Loaded image as ImageIcon or null if no image is loaded.
     * 
     * @throws IOException Exception can occur during creating/opening the URL or the connection.
     * 
     * @throws GuiDataProviderException Exception can occur during creating/opening the connection with 
     * data provider.
     * 
     */
    public ImageIcon loadImageDPAsync(String strUrl, GuiDataSubscribeI subscriber) throws IOException, GuiDataProviderException {
        
        ImageIcon retVal = null;
        
        GuiDataProviderI dp = guiService.createDataProvider(); 
                
               
        trace("ImageLoader.loadImageDPAsync() loading image ASYNC with data provider from URL " + strUrl);
        traceSpd("ImageLoader.loadImageDPAsync() start loading from DP");

        // In case that asynchronous data loading was actually started
        if (dp.SetDataFromUrlAsync("", "", strUrl, subscriber)) {
        
            InputStream in = null;

            IOException retEx = null;
            GuiDataProviderException retExD = null;
        

            try {
                in = dp.GetDataAsStream("", "");
                retVal = loadImage(in);
            }
            catch (IOException ex) {
                retEx = ex;
            }
            catch (GuiDataProviderException exD) {
                retExD = exD;
            } 
            finally {
                try {                
                    if (in != null) in.close();
                }
                catch (Exception ex) {
                    T.raceError("ImageLoader.loadImageDPAsync()", ex);
                }
            }
        
            // Exception is thrown outside of protected block.
            if (retEx != null) {
                throw retEx;
            }
            else if (retExD != null) {
                throw retExD;
            }
        }
        
        return retVal;
    }
    
    /**
     * <p>Loads the image from the input stream</p>
     *
     * @param in InputStream used for loading of the image
     *
     * @return ImageIcon with loaded image. If loading of the image is not successful null is returned.
     *
     * @throws IOException Exception can occur during  reading from  provided stream
     */
    private ImageIcon loadImage(InputStream in) throws IOException {
        // This switches off disk caching for ImageIO globally, for every caller in the JVM, and
        // not only for this read.
        ImageIO.setUseCache(false);
        // ImageIO.read returns null when no registered reader recognises the data; that case is
        // traced and gives a null icon, not an exception.
        BufferedImage bufImg = ImageIO.read(in);

        ImageIcon imgIcon = null;

        if (bufImg != null) {
            imgIcon = new ImageIcon(bufImg);
        }
        else {
            trace("ImageLoader.loadImage(InputStream) BufferedImage==null");
        }

        return imgIcon;
    }
}
