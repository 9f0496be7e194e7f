package com.sap.jnet;

import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.picture.PicProducer;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

/** JNetInstantImage: create & save instantaneous image(s). <br>
 *  Load XML and store as Image.
 *  It uses JNetConfiguration objects to extract the parameters
 *  and a JNetData object to do the actual load&save.
 *
 *  createImage and createImageFile can be used as a miniature driver programm,
 *  that is called from any application that wants to generate an
 *  image from XML, using the same parms as the JNet application itself.
 */
public class JNetInstantImage {


    /**
     * Filled on first use without locking; concurrent first calls both store the result of
     * Class.forName for the same name.
     */
    static Class cachedJNetInstantImageClass;


    /* ---------------- static methods ------------------ */

    /**
     * fill the imageProperties from the parms defined by gfactor call ...
     */
    public static final Properties getImageProperties( JNet jnet, int defaultWidth, int defaultHeight ) {

        // A parsed property set is returned as is; the defaults below apply only when the
        // parameter is missing or parses to null.
        Properties imageProperties = null;
        String strImgProps = jnet.getParam( JNet.Params.IMAGE_PROPERTIES );
        if ( U.isString( strImgProps ) )
            imageProperties = U.parseProperties( strImgProps );
        if ( imageProperties == null ) {
            imageProperties = new Properties();
            imageProperties.setProperty( "WIDTH", Integer.toString( defaultWidth ) );
            imageProperties.setProperty( "HEIGHT", Integer.toString( defaultHeight ) );
            imageProperties.setProperty( "ZOOM", "FIT" );
            imageProperties.setProperty( "OFFSET_X", "CENTER" );
            imageProperties.setProperty( "OFFSET_Y", "CENTER" );
        } // if ()
        return imageProperties;

    }

    /**
     * fill the imageProperties from the parms defined by gfactor call ...
     */
    public static final Properties getImageProperties( JNet jnet ) {
        // Falls back to an 800 x 600 image fitted and centred.
        return getImageProperties( jnet, 800, 600 );
    }

    /**
     * fill the Image File Name from the parms defined by gfactor call ...
     */
    public static final String getImageFilename( JNet jnet, String defaultImgFormat ) {

        // defaultImgFormat must be non-null; Locale.ENGLISH keeps the case mapping independent of
        // the default locale.
        final String dotImg = "." + defaultImgFormat.toLowerCase( Locale.ENGLISH );
        String fileName = jnet.getParam( JNet.Params.IMAGE_FILENAME );
        if ( !U.isString( fileName ) ) {
            // Without an explicit image name, the name is taken from the data parameter.
            fileName = jnet.getParam( JNet.Params.DATA );
            if ( U.isString( fileName ) )
                fileName = U.getFileName( fileName, true );
        } // if ()
        if ( !U.isString( fileName ) )
            fileName = "JNetImage";
        // The extension is added only when missing, compared case-insensitively: with format
        // "png", "graph.PNG" stays and "graph" becomes "graph.png".
        if ( !fileName.toLowerCase( Locale.ENGLISH ).endsWith( dotImg ) )
            fileName += dotImg;
        return fileName;
    }


    /* ---------------- createImage(...) ------------------ */

    /**
     * convenience method: create image from data & write it
     * to the output stream
     */
    public static final void createImage( Properties jnetProps,
            Properties imageProperties,
            OutputStream os,
            InputStream dataIs ) {

        // Throws IllegalArgumentException when the data cannot be loaded or gives no graph; dataIs
        // is not closed here.
        JNetInstance jni = new JNetInstance( jnetProps, dataIs );
        // A null imageProperties means the parameter-derived set, or the defaults.
        if ( imageProperties == null )
            imageProperties = getImageProperties( jni.jnet );
        PicProducer.createPicProducer( jni.imgFormat,
                jni.graph,
                imageProperties ).write( os );

    }


    /**
     * convenience method: create image from data & write it
     * to the output stream
     */
    public static final void createImage( Properties jnetProps,
            Properties imageProperties,
            OutputStream os,
            String data ) {

        JNetInstance jni = new JNetInstance( jnetProps, data );
        if ( imageProperties == null )
            imageProperties = getImageProperties( jni.jnet );
        PicProducer.createPicProducer( jni.imgFormat,
                jni.graph,
                imageProperties ).write( os );

    }


    /**
     * convenience method: create image from data & write it
     * to the output stream
     */
    public static final void createImage( Properties jnetProperties,
            Properties imageProperties,
            OutputStream os ) {

        JNetInstance jni = new JNetInstance( jnetProperties );
        if ( imageProperties == null )
            imageProperties = getImageProperties( jni.jnet );
        PicProducer.createPicProducer( jni.imgFormat,
                jni.graph,
                imageProperties ).write( os );

    }


    /* ---------------- convenience methods ------------------ */

    /**
     * convenience method: ini data & image props from jnetProperties, create ImageFile.
     */
    public static final void createImageFile( Properties jnetProperties ) {

        JNetInstance jni = new JNetInstance( jnetProperties );
        Properties imageProperties = getImageProperties( jni.jnet );
        PicProducer pp = PicProducer.createPicProducer( jni.imgFormat,
                jni.graph,
                imageProperties );

        String fname = getImageFilename( jni.jnet, jni.imgFormat );
        // A write failure is only traced, so the method returns normally and the caller cannot
        // tell whether the file was written.
        try {
            FileOutputStream fos = new FileOutputStream( new File( fname ) );
            pp.write( fos );
            fos.close();
        } // try
        catch ( IOException ioe ) {
            UTrace.dump( ioe );
            UTrace.out.println( ioe + " during write to " + fname );
	} // catch

    }


    /**
     * convenience method: ini data & image props from jnetProperties, create image bytes.
     */
    public static final byte[] createImageStream( Properties jnetProperties ) {

        JNetInstance jni = new JNetInstance( jnetProperties );
        Properties imageProperties = getImageProperties( jni.jnet );
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PicProducer pp = PicProducer.createPicProducer( jni.imgFormat,
                jni.graph,
                imageProperties );
        pp.write( baos );

        // The whole image is held in memory before it is returned.
        return baos.toByteArray();
    }


    /* ---------------- inner class: Instance opener ------------------ */

    /**
     * inner class that creates a JNetConfiguration and a JNetGraph conveniently.
     *  Another parameter object ( String or InputStream with the data ) can be added.
     */
    private static class JNetInstance {

        /**
         * With a null param the data comes from the DATA parameter; a String or InputStream is
         * loaded directly, and any other type loads nothing.
         */
        JNetInstance( Properties jnetProperties, Object param ) {

            // fill from properties
            if ( jnetProperties == null )
                jnetProperties = new Properties();
            // The cached Class serves only to name the new configuration after this class.
            jnet = JNetConfiguration.createInstance(
                    ((cachedJNetInstantImageClass == null)
                        ? (cachedJNetInstantImageClass = loadClass( "com.sap.jnet.JNetInstantImage" ))
                        : cachedJNetInstantImageClass).getName(),
                    jnetProperties );
            imgFormat = jnet.getParam( JNet.Params.IMAGE_FORMAT );
            JNetData data = new JNetData( jnet, true );
            JNetError error = null;
            if ( data == null )
                throw new IllegalArgumentException( "JNetInstantImage: unable to create data object from input" );

            if ( param != null ) {
                try {
                    if ( param instanceof String ) {
                        error = data.load( (String) param, 0 );
                    }
                    else if ( param instanceof InputStream ) {
                        error = data.load( (InputStream) param, 0, 0 );
                    }
                } // try
                catch ( Exception e ) {
                    UTrace.dump( e );
                    // The original exception is only traced, not attached as a cause.
                    throw new IllegalArgumentException( "JNetInstantImage: unable to load data..." );
                }
            }
            else {
                String xmlName = jnet.getParam( JNet.Params.DATA );
                if ( !U.isString( xmlName ) )
                    throw new IllegalArgumentException( "JNetInstantImage: image XML required (data=fn-or-url)" );
                error = data.load( xmlName );
            }

            // A non-null JNetError marks a failed load; its message is carried into the thrown
            // exception.
            if ( error != null )
                throw new IllegalArgumentException( "JNetInstantImage: unable to load data: " + error.getMessage() );
            graph = data.getGraph();
            if ( graph == null )
                throw new IllegalArgumentException( "JNetInstantImage: unable to create graph object from input" );
        }

        JNetInstance( Properties jnetProperties ) {
            this( jnetProperties, null );
        }

        JNet jnet = null;
        JNetGraphPic graph = null;
        String imgFormat = null;
    }


    /* ---------------- static helpers ------------------ */

    static Class loadClass(String cn) {
        try {
            return Class.forName(cn);
        }
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
