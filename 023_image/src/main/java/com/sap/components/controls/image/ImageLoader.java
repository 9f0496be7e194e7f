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
import java.security.AccessControlContext;
import java.security.PrivilegedAction;

import javax.imageio.ImageIO;
import javax.security.auth.Subject;
import javax.swing.ImageIcon;

/**
 * Image Loader helper class
 * to load images either from file or from dataprovider (url)
 */
public class ImageLoader {
    public static final String __PerforceId =
        "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/image/ImageLoader.java#1 $";

    private GuiServiceI guiService;

    public ImageLoader() {
    }

    public ImageLoader(GuiServiceI service) {
        this.guiService = service;
        trace("ImageLoader.<init>");
    }

    /**
     * Set the gui service to be used to create data providers
     * @param service the gui service to access the data providers
     */
    public void setGuiService(GuiServiceI service) {
        this.guiService = service;
    }

    /**
     * Builds the message only when the PICT trace is active; traceSpd does the same for PICTSPD.
     */
    void trace(String out) {
        if (com.sap.platin.trace.T.race("PICT"))
            com.sap.platin.trace.T.race("PICT",out);
    }

    void traceSpd(String out) {
        if (com.sap.platin.trace.T.race("PICTSPD"))
            com.sap.platin.trace.T.race("PICTSPD",out);
    }

    /**
     * Loads an image as <code>ImageIcon</code> from the file whose name is given
     * @param strUrl the URL or file name of the image
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * the image could not be decoded
     * @throws java.io.IOException if reading the image fails
     */
    public ImageIcon loadImage(String strUrl) throws IOException
    {
        ImageIcon      img          = null;
        URL  url = null;


        // A malformed string is not an error here; it is treated as a file name.
        try
        {                    
            // first try whether we can create a valid URL from the string;
            // a URL without protocol is treated as a file name below
            url = new URL(strUrl);
            String protocol = url.getProtocol();

            if ( "".equals(protocol) || protocol == null )
                url = null;
        }
        catch(Exception e1)
        {
        }

        // A relative file name is resolved against the working directory when it is turned into a
        // URI.
        if( url==null )
        {
            // on failure assume a filename 
            File file = new File(strUrl);
            url   = file.toURI().toURL();
            trace("ImageLoader.loadImage() fix URL to: <" + url + ">");
        }

        IOException ex = null;
        final URL urlF = url;

        // PrivilegedAction.run cannot throw a checked exception, so the icon (index 0) and any
        // IOException (index 1) come back in an array and are rethrown here. The action runs as
        // the SAPGUIUser subject, and the null context keeps the caller's access context out of
        // the check.
        Object[] obj = 
            (Object[])Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                                                    new PrivilegedAction<Object>()
            {
                public Object run()
                {
                    IOException ex2        = null;
                    ImageIcon   img2       = null;
                    try
                    {
                        img2 = loadImageFromURL(urlF);
                    }
                    catch( IOException e )
                    {
                        ex2 = e;
                    }
                    return new Object[]{img2, ex2};
                }
            },  
                                                    (AccessControlContext)null);

        img = (ImageIcon)obj[0];
        ex  = (IOException)obj[1];

        // A read failure surfaces as the IOException; an image that cannot be decoded is not an
        // error and yields null.
        if( ex != null )
            throw ex;

        return img;
    }

    /**
     * Loads an image as <code>ImageIcon</code> from the given URL
     * @param url URL of the image file
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * the image could not be decoded
     * @throws java.io.IOException if reading the image fails
     */
    private ImageIcon loadImageFromURL(URL url) throws IOException
    {
        ImageIcon   ret = null;

        trace("ImageLoader.loadImageFromURL() loading image from URL <" + url + ">");

        // openConnection sits outside the try, so its IOException propagates directly with no
        // stream to close.
        URLConnection urlCon = url.openConnection();
        InputStream   in     = null;

        IOException retEx = null;

        // The stream is always closed before a read failure is rethrown; a failure while closing
        // is only traced and never replaces the result.
        try
        {
            in = urlCon.getInputStream();
        	ret = loadImage(in);
        }
        catch( IOException e )
        {
            retEx = e;
        }
        finally
        {
            try
            {
                if( in != null )
                {
                    in.close();
                }
            }
            catch(Exception e)
            {
                T.raceError("ImageLoader.loadImageFromURL()",e);
            }
        }

        if( retEx != null )
            throw retEx;
        
        return ret;
    }
 
    /**
     * Loads an image as <code>ImageIcon</code> from the given URL using an data provider.
     * The data provider is created using the gui service set in
     * {@link #setGuiService}
     * @param strUrl the url to load the image from. This url maybe RELATIVE as it
     * will be passed to the DP unchanged
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * the image could not be decoded
     * @throws java.io.IOException
     * @throws GuiDataProviderException
     */
    public ImageIcon loadImageDP(String strUrl) throws IOException, GuiDataProviderException
    {
        ImageIcon ret = null;
        // Requires a gui service from the constructor or setGuiService; each call creates a fresh
        // data provider.
        GuiDataProviderI dp = guiService.createDataProvider();

        trace("ImageLoader.loadImageDP() loading image with data provider from URL " + strUrl);
        
        traceSpd("ImageLoader.loadImageDP() start loading from DP");
        dp.SetDataFromUrl("", "", strUrl);

        InputStream in = null;
        
        IOException          retEx  = null;
        GuiDataProviderException retExD = null;

        // Only one of the two exceptions can be caught; it is held until the stream is closed and
        // then rethrown.
        try
        {
            in  = dp.GetDataAsStream("", "");
        	// Decoding runs under the same privileged subject as loadImage(String).
        	ret = loadImagePrivileged(in);
        }
        catch( IOException e )
        {
            retEx = e;
        }
        catch( GuiDataProviderException e2 )
        {
            retExD = e2;
        }
        finally
        {
            try
            {
                if( in != null )
                {
                    in.close();
                }
            }
            catch(Exception e)
            {
                T.raceError("ImageLoader.loadImageDP()",e);
            }
        }

        if( retEx != null )
            throw retEx;

        if( retExD != null )
            throw retExD;

        return ret;
    }

    /**
     * Asynchronously loads an image as <code>ImageIcon</code> from the given URL using an data provider.
     * The data provider is created using the gui service set in
     * {@link #setGuiService}
     * @param strUrl the url to load the image from. This url maybe RELATIVE as it
     * will be passed to the DP unchanged
     * @param subscriber subscribtion object which gets informed about the loading process
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * loading asynchronously is in progress
     * @throws java.io.IOException
     * @throws GuiDataProviderException
     */
    public ImageIcon loadImageDPAsync(String strUrl, GuiDataSubscribeI subscriber)
                        throws IOException, GuiDataProviderException
    {
        ImageIcon       retVal = null;
        GuiDataProviderI dp = guiService.createDataProvider();

        trace("ImageLoader.loadImageDPAsync() loading image ASYNC with data provider from URL " + strUrl);
        
        traceSpd("ImageLoader.loadImageDPAsync() start loading from DP");
        // When SetDataFromUrlAsync returns false, nothing is read here and null is returned; the
        // subscriber is the one informed about loading. When it returns true, the data is read and
        // decoded at once, as in loadImageDP.
        if( dp.SetDataFromUrlAsync("", "", strUrl, subscriber) )
        {
            IOException ret     = null;
            GuiDataProviderException re = null;

            InputStream in = null;
            try
            {
                in     = dp.GetDataAsStream("", "");
                retVal = loadImagePrivileged(in);
            }
            catch( IOException e1 )
            {
                ret = e1;
            }
            catch( GuiDataProviderException e2 )
            {
                re = e2;
            }
            finally
            {
                try
                {
                    if( in != null )
                    {
                        in.close();
                    }
                }
                catch(Exception e)
                {
                    T.raceError("ImageLoader.loadImageDPAsync()",e);
                }
            }

            if( ret != null )
                throw ret;

            if( re != null )
                throw re;
        }

        return retVal;
    }

    /**
     * Loads an image as <code>ImageIcon</code> from an <code>InputStream</code>
     * @param in the <code>InputStream</code> to laod the <code>ImageIcon</code> from
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * the image could not be decoded
     * @throws java.io.IOException if reading the image fails
     */
    private ImageIcon loadImage(InputStream in) throws IOException
    {
    	// This turns ImageIO's disk cache off for the whole JVM, not only for this call, so
    	// streams are buffered in memory instead of a temporary file.
    	ImageIO.setUseCache(false);

        // ImageIO.read returns null rather than throwing when no registered reader recognises the
        // format.
        BufferedImage bufImg = ImageIO.read(in);
        ImageIcon     imgIcon = null;

        if (bufImg != null) {
        	imgIcon = new ImageIcon(bufImg);
        } else {
            trace("ImageLoader.loadImage(InputStream) BufferedImage==null");
        }

        return imgIcon;
    }
    

    /**
     * Loads an image as <code>ImageIcon</code> from an <code>InputStream</code> by
     * executing privileged actions.
     * @param in the <code>InputStream</code> to laod the <code>ImageIcon</code> from
     * @return the loaded image as <code>ImageIcon</code> or <code>null</code> if
     * the image could not be decoded
     * @throws java.io.IOException if reading the image fails
     */
    private ImageIcon loadImagePrivileged(final InputStream in) throws IOException
    {
        IOException ex = null;
        ImageIcon imgIcon = null;

        // Same array hand-off as loadImage(String): icon at index 0, IOException at index 1,
        // rethrown after the action returns.
        Object[] obj = 
            (Object[])Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                new PrivilegedAction<Object>()
                {
                    public Object run()
                    {
                        IOException ex2        = null;
                        ImageIcon   img2       = null;
                        try
                        {
                            img2 = loadImage(in);
                        }
                        catch( IOException e )
                        {
                            ex2 = e;
                        }
                        return new Object[]{img2, ex2};
                    }
                },
                (AccessControlContext)null);
        
        imgIcon = (ImageIcon)obj[0];
        ex      = (IOException)obj[1];
        
        if( ex != null )
            throw ex;
        
        return imgIcon;
    }
}
