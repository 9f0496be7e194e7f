/*
 * Holds a Web Dynpro connection: a URL host spec, transport and content protocols, and workplace
 * and expert flags kept by the base class. It is built empty, from an "&"-separated connection
 * string through parse, or from a landscape item through setup. serialize and serializeLS write
 * the same fields back out, and the connection string they produce reads back through parse.
 * equals and hashCode use only the two protocols and the host spec. getSystemNameTag turns the URL
 * into a "host:port" key.
 */
package com.sap.platin.wdp.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeServiceWda;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.GuiLocale;
import com.sap.platin.base.util.GuiLocaleInfo;
import com.sap.platin.trace.T;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class WdpConnectionDocument extends BasicConnectionDocument {
  /**
   * Filled from the current application on the first getCodepage call and reused afterwards.
   */
  private GuiLocale mGuiLocale;

  public WdpConnectionDocument() {
    super();
    setValid(true);
  }

  /**
   * Create a new WdpConnectionDocument for a WDP connection.
   */
  public WdpConnectionDocument(String name, String connectionData) throws Exception {
    super();
    setName(name);
    // Parse the connectionData
    parse(connectionData, name);
  }

  public GuiProtocolFactory.ConnectionType getConType() {
    return GuiProtocolFactory.ConnectionType.WDP;
  }

  /**
   * Taken from the JVM default locale each time, not stored in the document.
   */
  public String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /**
   * Get the codepage.
   */
  public int getCodepage() {
    if (mGuiLocale == null) {
      mGuiLocale = GuiApplication.currentApplication().getGuiLocale();
    }
    return (mGuiLocale.getCodepage());
  }
  
  
  /**
   * A URL naming host h with port 8000 gives "h:8000"; an https URL without a port gets its
   * default, giving "h:443". File transport, an empty host spec or a malformed URL give "", the
   * last after an error trace.
   */
  public String getSystemNameTag() {

    URL url = null;
    String retVal = "";
    if (!GuiProtocolFactory.TransportProtocol.WDPfile.equals(getTransportProtocol()) && 
        !"".equals(getHostSpec()))
    {
      try
      {
        url = new URL(getHostSpec());
        retVal = url.getHost();
        int port = url.getPort();
        if (port == -1)
        {
          port = url.getDefaultPort();
        }
        retVal = retVal + ":" + String.valueOf(port);
      }
      catch (MalformedURLException e)
      {
        T.raceError("Can't create URL from \"" + getHostSpec() + "\"", e);
      }
    }
    
    return retVal;
  }

  public int getDownloadCodepage() {
    return 0;
  }

  /**
   * Get the Java encoding.
   */
  public String getJavaEncoding() {
    return (GuiLocaleInfo.getDefaultLocale().getEncoding());
  }
  
  /**
   * Creates a WdpConnectionDocument from a {@link Landscape}
   * and a selected {@link LandscapeItem}.
   */
  public WdpConnectionDocument(Landscape landscape, LandscapeItem item) throws Exception
  {
    super();
    setName(item.getName(landscape));
    setup(landscape, item);
  }
   
  /**
   * Resets all variables to the default values.
   */
  protected void reset() {
    super.reset();
  }


  /**
   * Parse the connectionData string into its components
   */
  protected void parse(String connectionData, String name) {
    if (T.race("LOGON")) {
      T.race("LOGON", "WdpConnectionDocument.parse(" + connectionData + ")");
    }

    // Reset the state of the object
    reset();

    // Set the name of the connection
    setName(name);

    // Old style encoded without a "conn=" as the first token
    if (!connectionData.startsWith("conn=")) {
      connectionData = "conn=" + connectionData;
    }

    String[] strTok = connectionData.split("[&]");

    // go through the parms
    for (String token : strTok) {
      if (T.race("LOGON")) {
        T.race("LOGON", "WdpConnectionDocument.parse: Token: " + token);
      }
      if (token.startsWith("conn=")) {
        setHostSpec(token.substring(5));
      } else if (token.startsWith("httpgate=")) {
        setHostSpec(token.substring(9));
        setTransportProtocol(GuiProtocolFactory.TransportProtocol.WDPhttp);
      } else if (token.startsWith("enc=")) {
        // valueOf throws IllegalArgumentException for an unknown name; parse does not catch it, so
        // it reaches the constructor that declares Exception.
        setContentProtocol(GuiProtocolFactory.ContentProtocol.valueOf(token.substring(4)));
      } else if (token.startsWith("prot=")) {
        setTransportProtocol(GuiProtocolFactory.TransportProtocol.valueOf(token.substring(5)));
      } else if (token.startsWith("expert=")) {
        setExpert(Boolean.valueOf(token.substring(7)));
      } else if (token.startsWith("wp=")) {
        setWorkplace(Boolean.valueOf(token.substring(3)));
      } else if (token.startsWith("contype=")) {
        // ignore
      } else {
        // No substitution for parameters here
        // Just add it to the conn string
        setHostSpec(getHostSpec().concat("&" + token));
      }
    }

    // No prot= or httpgate= token means WDPhttp, and the default content protocol follows from
    // that transport.
    if (getTransportProtocol() == null) {
      setTransportProtocol(GuiProtocolFactory.TransportProtocol.WDPhttp);
    }

    // ok, we now have hostSpec and transProt set.
    GuiProtocolFactory.TransportProtocol tp = getTransportProtocol();
    if (getContentProtocol() == null) {
      setContentProtocol(GuiProtocolFactory.getDefaultContentProtocol(tp));
    }

    if(T.race("LOGON"))
    {
      T.race("LOGON", "WdpConnectionDocument.parse: mHostSpec = " + getHostSpec() +
                        ", mTransportProtocol = " + getTransportProtocol() +
                        ", mProtocolEncoding = " + getContentProtocol() +
                        ", mExpert = " + isExpert() +
                        ", mWorkplace = " + isWorkplace() +
                        ", mConType = " + getConType() +
                        ", ");
    }

    setValid(true);
  }

  public void prepareForEdit() {
    // nothing to be done here.
  }
  
  /**
   * serialize this entry
   */
  public String serialize(boolean cloak) {
    String retVal = "";

    retVal += "conn=" + getHostSpec();
    if (getTransportProtocol() != null)
      retVal += "&prot=" + getTransportProtocol();
    if (getContentProtocol() != null)
      retVal += "&enc=" + getContentProtocol();
    if (isWorkplace())
      retVal += "&wp=true";
    retVal += "&contype=" + getConType();
    if (isExpert())
      retVal += "&expert=true";

    return (retVal);
  }
  
  public LandscapeService serializeLS(boolean cloak)
  {
    LandscapeServiceWda service = (LandscapeServiceWda)LandscapeService.createService(LandscapeService.ServiceType.WDA);
    service.setName(getName());
    service.setURL(getHostSpec());
    
    // Only protocols that differ from the defaults are stored; setup reads missing properties as
    // WDPhttp and WDPxml.
    if (getTransportProtocol() != null && !getTransportProtocol().equals(GuiProtocolFactory.getDefaultTransportProtocol()))
    {
      service.setProperty("protocol", getTransportProtocol());
    }
    if (getContentProtocol() != null && !getContentProtocol().equals(GuiProtocolFactory.getDefaultContentProtocol(getTransportProtocol())))
    {
      service.setProperty("encoding", getContentProtocol());
    }
    if (isWorkplace())
    {
      // The wp property is written only when true; setup reads it with getPropertyAsBoolean.
      service.setProperty("wp", isWorkplace());
    }
    
    return service;
  }

  /**
   * @return Returns a hashCode of this WdpConnectionDoc based on content protocol, transport protocol and hostspec
   */
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((getContentProtocol() == null) ? 0 : getContentProtocol().hashCode());
    result = prime * result
        + ((getTransportProtocol() == null) ? 0 : getTransportProtocol().hashCode());
    result = prime * result
        + ((getHostSpec() == null) ? 0 : getHostSpec().hashCode());
    return result;
  }

  /**
   * @param connectionDocument
   * @return false if the connectionDocument is not a WdpConnectionDocument or the content protocol,
   * transport protocol or hostspec is different. Else true.
   */
  public boolean equals(Object connectionDocument) {
    try {
      if (!(connectionDocument instanceof WdpConnectionDocument)) {
        return (false);
      }

      WdpConnectionDocument wcd = (WdpConnectionDocument) connectionDocument;

      if (   wcd.getContentProtocol()   != getContentProtocol()
          || wcd.getTransportProtocol() != getTransportProtocol()
          || !Objects.equals(wcd.getHostSpec(), getHostSpec())
         ) {
        return (false);
      }
    } catch (Exception e) {
      return (false);
    }

    return (true);
  }

  // Details see in base class
  public Map<String, String> getDescriptionMap()
  {
     // An empty immutable map; callers cannot add to it.
     Map<String, String> map = Collections.emptyMap();
     
     return map;
  }

  @Override
  public void setup(Landscape landscape, LandscapeItem item)
  {
    // The base setup runs first even for a null item. After that, the item's service clone is cast
    // to the WDA type, and its property strings go through valueOf.
    super.setup(landscape, item);
    if (item == null)
    {
      // do nothing
      return;
    }
    LandscapeServiceWda service = (LandscapeServiceWda) item.createServiceClone(landscape);
    
    setHostSpec(service.getURL());
    GuiProtocolFactory.ContentProtocol contentProto = GuiProtocolFactory.ContentProtocol.WDPxml;
    if (service.hasProperty("encoding"))
    {
      contentProto = GuiProtocolFactory.ContentProtocol.valueOf(service.getProperty("encoding"));
    }
    setContentProtocol(contentProto);
    GuiProtocolFactory.TransportProtocol transpProto = GuiProtocolFactory.TransportProtocol.WDPhttp;
    if (service.hasProperty("protocol"))
    {
      transpProto = GuiProtocolFactory.TransportProtocol.valueOf(service.getProperty("protocol"));
    }
    setTransportProtocol(transpProto);
    setWorkplace(service.getPropertyAsBoolean("wp"));    
  }
}
