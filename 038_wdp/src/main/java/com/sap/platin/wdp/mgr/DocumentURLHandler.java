package com.sap.platin.wdp.mgr;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Handles URL documents requested from an URL or file system connection.<br> 
 * This class taks the URL request and opens it with the suitable application.
 * <p>
 * This class is a singleton class.
 */
public class DocumentURLHandler {

    /**
     * The single instance is created eagerly when the class loads; the private constructor keeps
     * it the only one.
     */
    private static DocumentURLHandler mInstance = new DocumentURLHandler();

    private DocumentURLHandler() {
    }

    /** Get the <code>DocumentURLHandler</code> instance */
    final public static DocumentURLHandler getInstance() {
        return mInstance;
    }

    /** a static helper
     * @param messages a string buffer that collects error messages
     * @param uri the URL where the data to be shown is located
     */
    public static Process show(StringBuffer messages, URI uri) {
        return getInstance().showImpl(messages, uri);
    }

    private Process showImpl(final StringBuffer messages, final URI uri) {
        Subject subject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore);
        // The lookup runs as the SAPGUICore subject. Passing a null access control context means
        // only that subject's permissions apply, not those of the calling code.
        return Subject.doAsPrivileged(subject, new PrivilegedAction<Process>() {
            public Process run() {

                Process retVal = null;

                if("file".equals(uri.getScheme())){
                    File docFile = new File(uri);
                    if (!docFile.exists()) {
                        // A missing file only adds a message. null is returned, with no fallback.
                        messages.append("File ").append(docFile).append(" does not exist.\n")
                            .append(T.formatStackTrace("ERROR"));
                    }
                    else {
                        try {
                            retVal = GuiDesktopModel.openDocument(docFile);
                        }
                        catch(IOException e) {
                            messages.append(T.formatStackTrace("ERROR: ", e));
                        }
                    }
                }
                else {
                   // Try to read in MIME type from URL
                   // If MIME type cannot be derived from "Content-Type" header
                   // field, then read an adequate amount of data form
                   // InputStream attached to URL. Pass InputStream to 'MimeMagic'
                   // in order to determine MIME type from data in stream.
                   String contentType = "";
                   BufferedInputStream inputStream = null;
                   try {
                       // This is a static setting, so it changes redirect handling for every
                       // HttpURLConnection in the JVM, not just this one.
                       HttpURLConnection.setFollowRedirects(true);
                       URL transferURL = uri.toURL();
                       URLConnection urlConnection = transferURL.openConnection();
                       if(urlConnection instanceof HttpURLConnection){
                           HttpURLConnection httpUrlConnection = (HttpURLConnection)urlConnection;
                           // HEAD fetches only the headers. The request itself is sent by
                           // getInputStream() on the next line.
                           httpUrlConnection.setRequestMethod("HEAD");
                           urlConnection.getInputStream();
                           if(httpUrlConnection.getResponseCode() >= 400){
                               messages.append("Can't load document data from " + uri + "\n");
                               messages.append("Server response was ").append(httpUrlConnection.getResponseCode());
                               messages.append(" ").append(httpUrlConnection.getResponseMessage()).append("\n");
                           }
                       }
                       contentType = urlConnection.getContentType();
                       // A null or "text..." content type is not streamed here. retVal then stays
                       // null, and the URI goes to the browser fallback below.
                       if(contentType != null && !contentType.startsWith("text")) {
                           // A fresh connection is opened because the HEAD connection carries no
                           // body. The new one uses the default request method.
                           transferURL = uri.toURL();
                           urlConnection = transferURL.openConnection();
   
                           inputStream  = new BufferedInputStream(
                               urlConnection.getInputStream(), MimeMagic.getExtent());
                           if( ( contentType.length() == 0 ) ||
                               ( contentType.toLowerCase().equals("application/octet-stream")) ){
                               // determine MIME type, if Content-Type is unknown or "octed-stream"
                               String mimeType = MimeMagic.getMimeType(inputStream);
                               retVal = GuiDesktopModel.openStream(inputStream, mimeType);
                           }
                           else{
                               retVal = GuiDesktopModel.openStream(inputStream, contentType);
                           }
                       }
                   } catch(ProtocolException e) {
                       messages.append(T.formatStackTrace("ERROR: ", e));
                   } catch(IOException e) {
                       messages.append(T.formatStackTrace("ERROR: ", e));
                   } finally {
                       // The stream is closed even after openStream succeeds, so whatever
                       // openStream passes it to cannot keep reading it once this returns.
                       if (inputStream != null) {
                           try {
                               inputStream.close();
                           }
                           catch (IOException e) {
                               T.raceError("DocumentURLHandler.showImpl():Error closing input stream: " + e, e);
                           }
                       }
                   }
                   // Try for default browser if no mime type can be associated
                   if (retVal == null) {
                       try {
                           retVal = GuiDesktopModel.openCommand("Browser", new String[]{ String.valueOf(uri)});
                       } catch (IOException e) {
                           messages.append(T.formatStackTrace("ERROR: ", e));
                       }
                   }
   
                }
                return retVal;
            }
        }, null);
    }
}
