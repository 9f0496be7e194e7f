/*
 * Serves graph pictures over HTTP: every GET and POST goes through one synchronized method. That
 * method rebuilds a JNetConfiguration from servlet init parameters, servlet context attributes and
 * request parameters, in that order, and loads the built-in type repository plus an optional
 * custom one. Graph data then comes either from a base64 request parameter or from a file under
 * the document base, and a PicProducer chosen by image format draws it. The servlet mode parameter
 * decides between streaming the image and writing image map labels as escaped HTML, optionally
 * saving the image to a file. jnet_ and props_ are instance fields reused by every request, so
 * requests must run one at a time.
 */
package com.sap.jnet;

import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.picture.PicProducer;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HttpServlet to generate a graph from a data file
 * <p>
 * to include this in a web application initParameters can be used, which define
 * the parameters
 * </p>
 * <p>
 * additional configuration can be done from parameters passed in the HTTP request URL
 * </p>
 * <p>
 * !!! since the getJNet() is working on the request parameters requests are processed one at a time
 * </p>
 * <p>
 * For the MAP_DEMO intent the image map labels are written as HTML text,
 * the image itself is optionally saved to a file.
 * </p>
 */
public class JNetServlet
   extends HttpServlet
   implements JNetConstants {

    /*
     * attributes
     */

    private transient JNetConfiguration jnet_ = null;
    /**
     * Holds only the request parameters, with upper-cased keys; isInFolder uses it to tell
     * request-supplied file names from servlet settings, and it is handed to the PicProducer.
     */
    private Properties props_ = new Properties();


    /* ---------------- initialization ------------------ */

    /**
     * creates a configuration for current JNetServlet Call
     */
    protected void initJNet( HttpServletRequest req ) {

        // props_ outlives each request, so it is cleared first; a leftover key would make
        // isInFolder treat a servlet setting as request-supplied and would reach the next
        // producer.
        props_.clear();
        jnet_ = new JNetConfiguration( this );
        // configure jnet from WebServerParams
        Enumeration enumeration = getInitParameterNames();
        while ( enumeration.hasMoreElements() ) {
            String key = (String) enumeration.nextElement();
            String value = getInitParameter( key );
            // Locale.ENGLISH keeps case conversion independent of the server's default locale,
            // where some locales map letters such as 'i' differently.
            jnet_.setProperty( key.toLowerCase( Locale.ENGLISH ), value );
        }
        // configure jnet from WebServerAttributes
        enumeration = getServletContext().getAttributeNames();
        while ( enumeration.hasMoreElements() ) {
            String key = (String) enumeration.nextElement();
            // Context attributes may be any object, so their toString form is stored.
            String value = getServletContext().getAttribute( key ).toString();
            jnet_.setProperty( key.toLowerCase( Locale.ENGLISH ), value );
        }
        // configure jnet from request parameters; the folder data is read from stays the servlet's own
        String docBase = jnet_.getParam( JNet.Params.SERVLET_DOCBASE );
        enumeration = req.getParameterNames();
        while ( enumeration.hasMoreElements() ) {
            String key = (String) enumeration.nextElement();
            String value = req.getParameter( key );

            jnet_.setProperty( key.toLowerCase( Locale.ENGLISH ), value );
            // Only request parameters go into props_, which is what lets isInFolder know where a
            // name came from.
            props_.setProperty( key.toUpperCase( Locale.ENGLISH ), value );
        }
        jnet_.setProperty( JNet.Params.names[JNet.Params.SERVLET_DOCBASE].toLowerCase( Locale.ENGLISH ), docBase );

        // Applied after all three sources so any of them can set the trace level.
        jnet_.setTraceLevel( jnet_.getParamInt( JNet.Params.TRACELEVEL ) );
        // The built-in repository is loaded into the static typeRep_ on every request, before any
        // custom one is applied on top of it.
        UDOMElement typeRepXML = jnet_.loadXML( "com/sap/jnet/TypeRepository.xml" );
        JNetConfiguration.typeRep_.fromDOMElement(
            typeRepXML.getChild( "TypeRepository" ) );

        String typeRepFileName = jnet_.getParam( JNet.Params.DATA_TYPEREPOSITORY );
        // A custom repository file is loaded only when its name passes isInFolder.
        if ( U.isString( typeRepFileName ) && isInFolder( JNet.Params.DATA_TYPEREPOSITORY ) ) {
            typeRepXML = jnet_.loadXML( typeRepFileName );
            if ( typeRepXML != null )
                JNetConfiguration.typeRep_.fromDOMElement(
                    typeRepXML.getChild( "TypeRepository" ) );
        }

    }


    /**
     * Get Format
     */
    private int getImageFormat() {

        String s = jnet_.getParam( JNet.Params.IMAGE_FORMAT );
        // The result is an index into PicProducer.Format.names; a negative value means the name is
        // unknown, which is logged to the servlet context and returned so callers stop.
        int fmt = U.indexOf( PicProducer.Format.names, s );
        if ( fmt < 0 ) {
            ServletContext sc = getServletContext();
            sc.log( "JNetServlet: Unknown Image Format: " + s );
        }
        return fmt;

    }


    /**
     * create requested output
     */
    protected PicProducer createPicProducer() {

        int fmt = getImageFormat();
        if ( fmt < 0 )
            return null;

        JNetError error = null;
        JNetData data = new JNetData( jnet_ , true );
        // A non-empty raw data parameter takes precedence over the data file name.
        if ( U.isString( jnet_.getParam( JNet.Params.RAW_DATA ) ) ) {
            String base64XMLData = jnet_.getParam( JNet.Params.RAW_DATA );
            try {
                error = data.load( base64XMLData , 0 );
            } // try
            catch ( Exception e ) {
                UTrace.dump( e );
            }
        }
        else if ( !isInFolder( JNet.Params.DATA ) )
            error = new JNetError( jnet_, JNetError.ILLEGAL_FILE_NAME, jnet_.getParam( JNet.Params.DATA ) );
        else {
            // Plain concatenation with no separator added, so the document base must end with one:
            // "data/" plus "net.xml" gives "data/net.xml".
            String catUrl = jnet_.getParam( JNet.Params.SERVLET_DOCBASE ) + jnet_.getParam( JNet.Params.DATA );
            error = data.load( catUrl );
        }
        // Any load error is traced and yields null instead of a producer.
        if ( error != null ) {
            UTrace.out.println( "*** " + error.getMessage() );
            return null;
        }

        JNetGraphPic graph = data.getGraph();
        String format = jnet_.getParam( JNet.Params.IMAGE_FORMAT );
        // The producer is chosen by the format name string, not by the index checked above.
        return PicProducer.createPicProducer( format, graph, props_ );
    }


    /**
     * write out image
     */
    protected void writeImageResponse( HttpServletResponse resp ) {

        int fmt = getImageFormat();
        if ( fmt < 0 )
            return;

        // The content type is set before the output stream is obtained, as the servlet API
        // requires for it to take effect.
        String mimeType = PicProducer.Format.getMimeType( fmt );
        resp.setContentType( mimeType );
        ServletOutputStream os = null;

        try {
            os = resp.getOutputStream();
            PicProducer pp = createPicProducer();
            pp.write( os );
            os.close();
        } // try
        catch ( IOException e ) {
            ServletContext sc = getServletContext();
            sc.log( "Error in BasicServlet", e );
	} // catch

    }


    /**
     * Writes a fixed HTML page with the current server time; used when the request has no query
     * string.
     */
    protected void writeDefaultResponse( HttpServletResponse resp ) {

        resp.setContentType( "text/html" );
        PrintWriter pw = null;

        try {
            pw = resp.getWriter();
            pw.println( "<html><HEAD><TITLE> JNetServlet Output </TITLE></HEAD><BODY>" );
            pw.println( "<h1> JNetServlet Output </h1>" );
            pw.println( "<P>This is HTML output from JNetServlet." );
            Calendar calendar = Calendar.getInstance();
            pw.println( "<p>" + calendar.getTime() );
            pw.println( "</BODY></html>" );
            pw.close();
        } // try
        catch ( IOException e ) {
            ServletContext sc = getServletContext();
            sc.log( "Error in BasicServlet", e );
	} // catch

    }


    /**
     * Synchronized because jnet_ and props_ are replaced on each call and shared by all threads
     * using this servlet instance.
     */
    protected synchronized void processRequest( HttpServletRequest req,
            HttpServletResponse resp ) {

        String jnetVersion = "JNet 1.1380.13335 - 01-Dec-2013 21:32:19/buildhost.example//";
        UTrace.out.println( "\n___[" + jnetVersion + "]___("
            + new Date() + ")___________" );

        UTrace.out.println( "JNetServlet." + req.getMethod() + "("
            + req.getQueryString() + ")" );
        UTrace.out.println( "   addr=" + req.getRemoteAddr()
            + "; host=" + req.getRemoteAddr() );
        UTrace.out.println( "   user=" + req.getRemoteUser()
            + "; URI=" + req.getRequestURI() );
        // Without a query string no configuration is built, so a POST whose parameters are only in
        // the body also gets this default page.
        if ( null == req.getQueryString() ) {
            writeDefaultResponse( resp );
            return;
        }

        initJNet( req );

        // A mode other than IMAGE or MAP_DEMO produces no output at all.
        String intent = jnet_.getParam( JNet.Params.SERVLET_MODE );
        if ( "IMAGE".equals( intent ) )
            writeImageResponse( resp );
        else if ( "MAP_DEMO".equals( intent ) ) {
            try {
                String imageFileName = jnet_.getParam( JNet.Params.IMAGE_FILENAME );
                FileOutputStream fos = null; // no file, return only String
                boolean writeHTML = true;
                String mapLabels = jnet_.getParam( JNet.Params.IMAGEMAP_NAME );
                String mapGroup = jnet_.getParam( JNet.Params.IMAGEMAP_HREF );
                String mapType = jnet_.getParam( JNet.Params.IMAGEMAP_ALT );
                String size = jnet_.getParam( JNet.Params.IMAGEMAP_TARGET );

                if ( U.isString( imageFileName ) ) {
                    // the image file is kept inside the working folder
                    File folder = new File( "" ).getCanonicalFile();
                    File imageFile = new File( imageFileName ).getCanonicalFile();
                    // Path.startsWith compares whole name elements after canonicalization, so
                    // "/work2/x.png" is not inside "/work" and "a/../../x.png" is rejected once
                    // resolved.
                    if ( !imageFile.toPath().startsWith( folder.toPath() ) )
                        throw new IOException( "JNetServlet: image file outside the working folder: " + imageFileName );
                    fos = new FileOutputStream( imageFile );
                }
                PicProducer pp = createPicProducer();
                if ( fos != null ) {
                    pp.write( fos );
                    fos.close();
                }
                resp.setContentType( "text/html" );
                PrintWriter pw = resp.getWriter();
                // writeHTML is always true here, so the labels are always written.
                if ( writeHTML ) {
                    String mapStr = pp.createImageMapLabels( mapLabels,
                        mapGroup,
                        mapType,
                        size,
                        null );
                    // Escaped and wrapped in pre so the browser shows the map markup as text
                    // instead of rendering it.
                    pw.println( deHTML( mapStr ) );
                }
                pw.close();
            } // try
            catch ( IOException e ) {
                ServletContext sc = getServletContext();
                sc.log( "Error in BasicServlet", e );
	    } // catch
        } // else if ("MAP_DEMO".equals(intent))

    }


    /** true if the file name of that parameter is the servlet's own setting, or, given by the request,
     *  stays inside the folder it is read from: relative, no scheme, no ".." */
    private boolean isInFolder( int param ) {

        String name = jnet_.getParam( param );
        // A name passes when it was not given by the request, or when it is not absolute, has no
        // colon (no scheme or drive letter) and no ".." segment. Wrapping in slashes catches ".."
        // at either end: "../x" becomes "/../x/" and fails, while "a..b" becomes "/a..b/" and
        // passes.
        return !props_.containsKey( JNet.Params.names[param].toUpperCase( Locale.ENGLISH ) )
            || !U.isAbsolutePath( name ) && name.indexOf( ':' ) < 0
            && ( "/" + name.replace( '\\', '/' ) + "/" ).indexOf( "/../" ) < 0;
    }

    /* ---------------- static ------------------ */

    private static final String deHTML( String src ) {

        char[] chad = new char[src.length()];
        src.getChars( 0, chad.length, chad, 0 );
        // Escapes '<', '>' and '"' one character at a time; every other character is copied as is.
        StringBuffer sb = new StringBuffer();
        sb.append( "<pre>\n" );
        for ( int i = 0; i < chad.length; i++ ) {
            if ( chad[i] == '<' )
                sb.append( "&lt;" );
            else if ( chad[i] == '>' )
                sb.append( "&gt;" );
            else if ( chad[i] == '"' )
                sb.append( "&quot;" );
            else
                sb.append( chad[i] );
        }
        sb.append( "</pre>\n" );
        return sb.toString();
    }


    /* ---------------- public methods ------------------ */

    public JNet getJNet() {
        // Returns the configuration built for the most recent request with a query string, or null
        // before any such request.
        return this.jnet_;
    }


    /**
     * implemented JNetServlet.doPost(HttpServletRequest req, HttpServletResponse resp).
     */
    protected void doPost( HttpServletRequest req, HttpServletResponse resp )
        throws ServletException,
            IOException {

        // POST and GET are handled identically.
        processRequest( req, resp );
    }


    /**
     * implemented JNetServlet.doGet(HttpServletRequest req, HttpServletResponse resp).
     */
    protected void doGet( HttpServletRequest req, HttpServletResponse resp )
        throws ServletException,
            IOException {

        // Delegates to the same synchronized handler as doPost.
        processRequest( req, resp );
    }


}
