/*
 * Sends data by HTTP POST to a resource on the IGS host and port, building the URL from the JNet
 * parameters.
 */
package com.sap.jnet.io;

import com.sap.jnet.JNet;

import java.io.IOException;
import java.net.URL;

/**
 * provides means for sending data to the IGS.
 */
public class JNioIGSWriter extends JNioHttpWriter
{

  public JNioIGSWriter(JNet jnet, String resource) throws IOException {
    super( jnet, buildURL(jnet, resource) );
  }

  private static URL buildURL(JNet jnet, String resource) throws IOException {
    String host, port;

    // An applet uses its code base host, and any other JNet uses the IGS_HOST parameter.
    host = jnet.isApplet() ? 
       jnet.getCodeBase().getHost() :
       jnet.getParam( JNet.Params.IGS_HOST );

    port = jnet.getParam( JNet.Params.IGS_PORT );

    return new URL( "http://" + host + ":"+port+"/"+resource );
   }
}
