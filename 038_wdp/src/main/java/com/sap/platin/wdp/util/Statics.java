package com.sap.platin.wdp.util;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.protocol.http.GuiHttpAuthorizationDialog;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;
import com.sap.xml.XMLNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.security.auth.Subject;

public class Statics
{
  /**
   * identifier for unknown URL type
   */
  public static final int kUNKNOWN = 0;

  /**
   * identifier for WebDynpro URL type
   */
  public static final int kWDPURL = 1;

  /**
   * identifier for any other URL type
   */
  public static final int kANYURL = 2;


  // node identifiers for DOM manipulation nodes
  public static final String N_Set = "Set";
  public static final String N_Remove = "Remove";
  public static final String N_Merge = "Merge";

  // constants for DOM manipulations
  public static final int k_DOM_UNKNOWN = 0;
  public static final int k_DOM_SET = 1;
  public static final int k_DOM_REMOVE = 2;
  public static final int k_DOM_MERGE = 3;

  public static final int k_ALIGN_FIRST = 0;
  public static final int k_FORCEDLEFT = 1;
  public static final int k_BEGINOFLINE = 2;
  public static final int k_ALIGN_MIDDLE = 3;
  public static final int k_ALIGN_LAST = 4;
  public static final int k_FORCEDRIGHT = 5;
  public static final int k_ENDOFLINE = 6;

  public static final String kWEBDYNPROCONTEXTTYPE = "APPLICATION/VND.SAP.WEBDYNPRO";


  /**
   * returns the url type of the passed url
   */
  public static int getURLType(String urlString, String sessionUrl, String authorization, String userAgent)
  {
    int urlType = kANYURL;

    // Null or empty input is reported as kANYURL, not kUNKNOWN.
    if ((urlString != null) && (urlString.length()>0))
    {
      if (urlString.startsWith("direct://"))
      {
        urlType = kWDPURL;
      }
      else if (urlString.startsWith("file://"))
      {
        urlType = kANYURL;
      }
      else
      {
        // Relative URLs are resolved against the session URL before the HEAD request; if that
        // fails, the unresolved string is used.
        if (isRelativeURL(urlString))
        {
          urlString = resolveRelativeUrl(sessionUrl, urlString);
        }

        try
        {
          // send a HEAD request to this URL to make sure we get
          // the content type from the server without need to send data
          // unnessessarily

          GuiHttpWdpClientRequest httpClientRequest = new GuiHttpWdpClientRequest(urlString, "HEAD", authorization, null, userAgent, null);
          int response = httpClientRequest.writeBlob(null);

          switch (response)
          {
            case HttpURLConnection.HTTP_OK:
              // everything ok
              break;

            case HttpURLConnection.HTTP_UNAUTHORIZED:
              // ask the user for authorization for that URL
              GuiHttpAuthorizationDialog theDialog = new GuiHttpAuthorizationDialog();
              theDialog.open ();
              String tempAuth = theDialog.getAuthorization();
              // Recurses with the authorization the user entered; each further 401 opens the
              // dialog again until the user cancels.
              if (tempAuth != null)
              {
                // send another request with the new authorization
                return getURLType(urlString, sessionUrl, tempAuth, userAgent);
              }
              else
              {
                // A cancelled dialog yields kUNKNOWN, the only path that returns it.
                return kUNKNOWN;
              }

            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
              // this is a redirect
              String redirectUrl = httpClientRequest.getRedirectURL();
              if (isRelativeURL(redirectUrl))
              {
                // A relative redirect is resolved against the URL that redirected, not the session
                // URL, and the redirect is re-checked without authorization; a redirect loop
                // recurses without limit.
                redirectUrl = resolveRelativeUrl(urlString, redirectUrl);
              }
              return getURLType(redirectUrl, sessionUrl, null, userAgent);

            default:
              T.raceError("Statics.getURLType() unhandled response code: " +response +" for URL: " +urlString);
          }

          // Other response codes are only traced and still fall through to the content type check.
          String contentType = httpClientRequest.getContentType();
          if (contentType != null)
          {
            // check against our allowed list of content types for WDP
            contentType = contentType.toUpperCase();
            // Prefix match on the upper-cased type, so parameters such as a charset suffix still
            // match.
            if (contentType.startsWith(Statics.kWEBDYNPROCONTEXTTYPE))
            {
              urlType = kWDPURL;
            }
          }
        }
        catch (Exception e)
        {
          // Connection failures leave the default kANYURL.
          T.raceError("URLInspector.getURLType() can't connect to server: " +e);
        }
      }
    }

    return urlType;
  }



  /**
   * displays the passed URL in a frame of the default browser on the client machine.
   */
  public static void showURLinFrame(String url, String sessionUrl, String userAgent)
  {
    if (isRelativeURL(url))
    {
      url = resolveRelativeUrl(sessionUrl, url);
    }

    // Final copy so the anonymous PrivilegedAction can read it.
    final String urlString = url;

    // open the browser with the privileges of the SAPGUI core subject
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<Object>()
    {
      public Object run()
      {
        try
        {
          GuiDesktopModel.openCommand ("Browser", new String[]{String.valueOf(urlString)});
        }
        catch (java.io.IOException e)
        {
          T.raceError("Statics.showURLinFrame() I/O exception occured: " +e, e);
        }
        return null;
      }
    }, null);
  }



  /**
   * displays the passed URL in a frame of the default browser on the client machine.
   */
  public static void showAsyncURLinFrame(final String urlString, final String sessionUrl, final String userAgent)
  {
    // Runs on a new thread so a slow browser launch does not block the caller.
    Thread t = new Thread()
     {
       public void run()
       {
           showURLinFrame(urlString, sessionUrl, userAgent);
       }
     };
     t.start();
  }


  /**
   * returns whether the passed URL is an relative URL or an absolute one.
   */
  public static boolean isRelativeURL(String url)
  {
    // Only a leading "/" or "." counts as relative; "page.html" is treated as absolute.
    if (url != null)
        return (url.startsWith("/") || url.startsWith("."));
    else
        return false;
  }


  /**
   * returns the resolved absolute URL for the passed relative URL
   */
  public static String resolveRelativeUrl(String baseUrl, String relativeUrl)
  {
    String newUrl = relativeUrl;

    try
    {
      // On a malformed base the relative string is returned unchanged.
      URL baseURL = new URL(baseUrl);
      URL relativeURL = new URL(baseURL, relativeUrl);
      newUrl = relativeURL.toExternalForm();
    }
    catch (Exception e)
    {
      T.raceError("Statics.resolveRelativeUrl() exception occured: " +e);
    }

    return newUrl;
  }


  public static String computeConnectionString(String urlString)
  {
    String connString = null;
    // A null urlString throws here.
    if (urlString.startsWith("direct://"))
    {
      connString = "conn=" +urlString +"&prot=WDPdirect&enc=WDPxml";
    }
    else
    {
      connString = "conn=" +urlString +"&prot=WDPhttp&enc=WDPxml";
    }

    return connString;
  }


  public static int computeDomManipulationMode(String modeString)
  {
    int retVal = k_DOM_UNKNOWN;
    // Case-sensitive match; anything else, for example "set", gives k_DOM_UNKNOWN.
    if (modeString.equals(N_Set))
    {
      retVal = k_DOM_SET;
    }
    else if (modeString.equals(N_Remove))
    {
      retVal = k_DOM_REMOVE;
    }
    else if (modeString.equals(N_Merge))
    {
      retVal = k_DOM_MERGE;
    }

    return retVal;
  }


  /**
   * returns a allowed extension for such content
   */
  public static String getFileTypeForContent(String contentType)
  {
    // Unknown or null content types default to "txt".
    String fileType = "txt";
    if (contentType != null)
    {
      if (contentType.toLowerCase().equals("text/html"))
      {
        fileType = "html";
      }
      else if (contentType.toLowerCase().equals("text/xml"))
      {
        fileType = "xml";
      }
    }

    return fileType;
  }


  /**
   * returns the file extension for the URL
   */
  public static String getFileExtension(String content)
  {
    String retVal = "";

    // The result keeps the dot; an extension longer than 5 characters including the dot is
    // dropped, so ".html" stays and ".backup" becomes "".
    int index = content.lastIndexOf('.');
    if (index >= 0)
    {
      retVal = content.substring(index);
      if (retVal.length() > 5)
      {
        retVal = "";
      }
    }

    return retVal;
  }


  /**
   * converts a WDP input field alignment into the client alignment value
   */
  public static int getAlignment(int inputFieldAlignment)
  {
    int retVal = -1;
    // Value 3 has no case and, like any unlisted value, returns -1.
    switch (inputFieldAlignment)
    {
      case 0:
            retVal = 0;
            break;
      case 1:
            retVal = 3;
            break;
      case 2:
            retVal = 4;
            break;
      case 4:
            retVal = 1;
            break;
      case 5:
            retVal = 6;
            break;
      case 6:
            retVal = 5;
            break;
      case 7:
            retVal = 2;
            break;
      default:
              T.raceError("Statics.getAlignment() can't convert WDP alignment: " +inputFieldAlignment);
            break;
     }

    return retVal;
  }

  /**
   * This method read and returns the specified URL.
   *
   * @param url URL to read.
   * @return <code>ByteBuffer</code> containing the retrieved bytes.
   * @exception IOException If any I/O exception occurred.
   * @exception MalformedURLException if the specified <code>url</code> is not a good URL.
   */
  public static ByteBuffer readURL(URL url)
          throws IOException, MalformedURLException
  {
    // open the URL connection
    URLConnection connection = null;

    //Open connection
    connection = url.openConnection();


    ByteBuffer retVal = null;
    BufferedInputStream bis = null;

    try
    {
      // create a buffered input stream on the data
      bis = new BufferedInputStream(connection.getInputStream());

      // read the input stream data
      retVal = readInputStream(bis);
    }
    finally
    {
      // close the input stream
      if (bis != null)
      {
        try
        {
          bis.close();
        }
        catch (IOException e)
        {
          T.raceError("Statics.readURL(): error closing input stream.");
        }
      }
    }

    return retVal;
  }


  /**
   * This method read and returns content of the specified input stream
   *
   * @param in InputStream containing the data to be read.
   * @return ByteBuffer containing the data.
   * @exception IOException If any I/O exception occurred.
   */
  public static ByteBuffer readInputStream(InputStream in)
          throws IOException
  {
    ReadableByteChannel ch = Channels.newChannel(in);

    // List  of ByteBuffer to store the read bytes
    List list = new LinkedList();

    // We have not yet read any bytes.
    int sum = 0;

    int read = 0;
    do
    {

      // create a new temporary buffer
      ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.nativeOrder());
      // Reads 1024-byte chunks until end of stream; a read of 0 just loops again.
      read = ch.read(b);
      if (read > 0)
      {
        b.flip();
        list.add(b);
        sum += read;
      }
    } while (read != -1);
    // A single chunk is returned as is, with its limit at the bytes read.
    if (list.size() == 1)
    {
      return (ByteBuffer) list.get(0);
    }

    // Create new buffer
    ByteBuffer bb = ByteBuffer.allocate(sum).order(ByteOrder.nativeOrder());

    // Copy all previous chunks into the new buffer
    Iterator ite = list.iterator();
    while (ite.hasNext())
    {
      bb.put((ByteBuffer) ite.next());
    }
    list.clear();

    // The buffer is flipped, so its position is at the start of the data, as in the single-chunk case.
    bb.flip();
    return bb;

  }


  /**
   * reads the passed attribute name and return it as a int value
   */
  public static int getXMLNodeIntAttribute(XMLNode node, String attribute)
  {
    int retval = 0;
    String index = node.getAttribute(attribute);

    if (index != null)
    {
      index = index.trim();
    }

    // A missing or unparsable attribute yields 0.
    if (index != null)
    {
      try
      {
        retval = new Integer(index).intValue();

      } catch (Exception e)
      {
        T.raceError("Statics.getXMLNodeIntAttribute exception occured: "+e);
        Thread.dumpStack();
      }
    }

    return retval;
  }
}
