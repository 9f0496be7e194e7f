package com.sap.guiservices.protocols.guisapr3;

import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/protocols/guisapr3/Handler.java#1 $";

  /**
   * Replaced on every openConnection call, so it holds the service of the last opened URL only.
   */
  GuiServiceI guiService;

  // disable the DNS resolver
  protected InetAddress getHostAddress(URL u) {
    // Returning null means URL equality and hashing never resolve the host over the network.
    return null;
  }

  // enable anchor extension ('#')
  protected boolean equals(URL u1, URL u2) {
    // The anchors must match (two null anchors count as equal) and the URLs must name the same
    // file; hosts are compared by name, as getHostAddress resolves none.
    String ref1 = u1.getRef();
    String ref2 = u2.getRef();
    return (ref1 == ref2 || (ref1 != null && ref1.equals(ref2))) && sameFile(u1, u2);
  }

  void trace(String s) {
    if (T.race("HTML"))
      T.race("HTML", s);
  }

  /**
   * Opens the URL and attaches the GuiService registered for it
   * 
   * @param u
   *                url to open
   * @return url connection
   * @throws IOException
   */
  protected URLConnection openConnection(URL u) throws IOException {
    if (T.race("HTML"))
      T.race("HTML", "guisapr3Handler.openConnection() to " + u);
    // With HTML tracing on, this traces the same message a second time.
    trace("guisapr3Handler.openConnection() to " + u);

    GuiServiceI guiService = GuiServiceFactory.getServiceForURL(u);
    if (guiService == null) {
      // try again with the string form of the URL
      guiService = GuiServiceFactory.getServiceForURL("" + u);

    }
    this.guiService = guiService;

    URLConnection urlConnection;
    guisapr3URLConnection theURLConnection;
    theURLConnection = new guisapr3URLConnection(u);
    // A null service is allowed here; connect then falls back to the global URL data.
    theURLConnection.setGuiService(guiService);

    urlConnection = theURLConnection;
    return urlConnection;
  }
}
