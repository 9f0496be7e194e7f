package com.sap.guiservices.protocols.guisaphtmlp;

import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * This class handles requests of type guisaphtmlp URLs. The URL stream handler
 * lookup finds it as protocolname.Handler (package guisaphtmlp, class Handler).
 * <p>
 * Each connection is bound to the GuiService registered for the URL. When no
 * such service is available, opening the URL fails with an IOException.
 */
public class Handler extends URLStreamHandler {
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/protocols/guisaphtmlp/Handler.java#1 $";

  /**
   * Holds the service of the last opened URL; each openConnection call replaces it, so trace
   * output stays silent until a URL has been opened.
   */
  GuiServiceI guiService;

  // disable the DNS resolver
  protected InetAddress getHostAddress(URL u) {
    // Returning null means URL equality and hashing never resolve the host over the network.
    return null;
  }

  // enable the anchor extension ('#')
  protected boolean equals(URL u1, URL u2) {
    // The anchors must match (two null anchors count as equal) and the URLs must name the same
    // file; hosts are compared by name, as getHostAddress resolves none.
    String ref1 = u1.getRef();
    String ref2 = u2.getRef();
    return (ref1 == ref2 || (ref1 != null && ref1.equals(ref2))) && sameFile(u1, u2);
  }

  void trace(String s) {
    if (guiService != null && T.race("HTML"))
      T.race("HTML", s);
  }

  /**
   * Opens a connection to the URL using the GuiService registered for it.
   * 
   * @throws IOException
   *           when no GuiService is available for the URL
   */
  protected URLConnection openConnection(URL u) throws IOException {
    trace("saphtml_p_Handler.openConnection() to " + u);

    // get the right GuiService for the URL
    GuiServiceI guiService = this.guiService = GuiServiceFactory.getServiceForURL("" + u);

    // Unlike the guisapr3 handler, this protocol never opens a connection without a service.
    if (guiService == null) {
      T.raceError("NO GUI SERVICE AVAILABLE");
      throw new IOException("no gui service available");
    }
    URLConnection urlConnection;
    guisaphtmlpURLConnection theURLConnection;
    theURLConnection = new guisaphtmlpURLConnection(u);
    theURLConnection.setGuiService(guiService);

    urlConnection = theURLConnection;
    return urlConnection;
  }
}
