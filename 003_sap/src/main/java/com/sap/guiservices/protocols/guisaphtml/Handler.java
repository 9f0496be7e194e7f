package com.sap.guiservices.protocols.guisaphtml;

import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The URLStreamHandler for the <b>guisaphtml</b> protocol.<br>
 * Example URL: guisaphtml://host.example:4912/<b>...</b>
 *
 */
public class Handler extends URLStreamHandler {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/protocols/guisaphtml/Handler.java#1 $";

  /**
   * The reference to the Service responsible for this connection
   */
  GuiServiceI guiService;

  /**
   * Compares two urls for equality by their ref fields and the file they name.
   * @param u1 URL
   * @param u2 URL
   */
  protected boolean equals(URL u1, URL u2) {
    //
    //  Make sure the ref fields are equal.
    //
    String ref1 = u1.getRef();
    // Two null refs are equal too; the rest of the URLs must name the same file.
    String ref2 = u2.getRef();
    return (ref1 == ref2 || (ref1 != null && ref1.equals(ref2))) && sameFile(u1, u2);
  }

  protected InetAddress getHostAddress(URL u) {
    // Returning null keeps the URL host from being resolved on the network when URLs are hashed or
    // compared.
    return null;
  }


  void trace(String s) {
    if (T.race("HTML")) {
      T.race("HTML", s);
    }
  }


  @Override
  protected URLConnection openConnection(URL inUrl) throws IOException {

    trace("saphtmlHandler.openConnection() to '" + inUrl + "'");

    String url = inUrl.toString();
    // The lookup order is full URL, full URL without "gui", base URL, base URL without "gui"; the
    // first service found is used.
    GuiServiceI guiService = GuiServiceFactory.getServiceForURL(url);

    if (guiService == null) {

      // if original url was "guisaphtml" strip the "gui" prefix and try again... ONCE...
      if (url.startsWith("guisaphtml://")) {

        url = url.substring(3);
        guiService = GuiServiceFactory.getServiceForURL(url);

      }

      if (guiService == null) {

        // try again using the base URL
          String extraUrl = inUrl.getProtocol() + "://" + inUrl.getHost() + "/";

          guiService = GuiServiceFactory.getServiceForURL(extraUrl);

          if (guiService == null) {
            // similar to the check before, on the base URL we may also strip the "gui" prefix
            if (extraUrl.startsWith("guisaphtml://")) {
              extraUrl = extraUrl.substring(3);
              guiService = GuiServiceFactory.getServiceForURL(extraUrl);
            }
          }

        if (guiService == null) {
          // we cannot find service for this URL, so fall back to the standard APIs
          T.raceError("NO GUI SERVICE AVAILABLE FOR URL:'" + url + "'");

          // pure saphtml URLs are opened as local files
          if (url.startsWith("saphtml://")) {
            url = "file://" + url.substring("saphtml://".length());
          }
          URL newUrl = new URL(url);
          try {
            return newUrl.openConnection();
          } catch (IOException ioe) {
            // The cause is replaced, so the original IOException message does not reach the
            // caller.
            throw new IOException("no gui service available for URL:'" + url + "'");
          }
        }
      }
    }

    // The connection uses the original URL, not the stripped form that found the service.
    guisaphtmlURLConnection urlConnection = new guisaphtmlURLConnection(inUrl);

    urlConnection.setGuiService(guiService);

    return urlConnection;
  }

  @Override
  protected void parseURL(URL u, String spec, int start, int limit) {

    trace("saphtmlHandler.parseURL() _ " + this + " _ parseURL(URL='" + u + "' ,spec=" + spec + " ,start=" + start + " ,limit=" + limit + ", handler.guiService=" + guiService);

    // cut a trailing '#' from the spec
    if (spec != null && spec.endsWith("#")) {
      // Also lowers limit so the parent parser does not read past the shortened spec.
      trace("saphtmlHandler.parseURL() _ " + this + "Truncate spec with #");
      spec = spec.substring(0, spec.length() - 1);
      if (spec.length() < limit) {
        limit = spec.length();
      }
    }

    super.parseURL(u, spec, start, limit);

    trace("parseURL():after parsing: u = '" + u + "'");
  }
}
