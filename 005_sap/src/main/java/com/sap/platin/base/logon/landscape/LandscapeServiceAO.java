/*
 * AO service that stores scheme, host, port, server type, authentication and a message server id
 * as properties, and builds a connection URL from scheme, host and port. Host and port are
 * mandatory on top of the base keys, so checkData gives them defaults when absent. getConData
 * ignores the landscape and returns getURL.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServiceAO extends LandscapeService implements LandscapeServiceMSI{
  
  /**
   * Built on the first getProperties call from the base keys plus the six AO keys, then shared by
   * all instances of this class.
   */
  static Vector<String> mProperties;
  
  public final static String kATTR_Scheme = "scheme";
  public final static String kATTR_Host = "host";
  public final static String kATTR_Port = "port";
  public final static String kATTR_ServerType = "servertype";
  public final static String kATTR_Authentication = "auth";
  
  public final static int kVAL_ModeSAPNW = 0;
  public final static int kVAL_ModeSAPHANA = 1;
  public final static int kVAL_ModeBIP = 2;  
  
  public final static String kVAL_SchemeHTTP = "http";
  public final static String kVAL_SchemeHTTPS = "https";
  
  /**
   * One row of authentication values per server type. The row index matches kVAL_ModeSAPNW (0),
   * kVAL_ModeSAPHANA (1) and kVAL_ModeBIP (2).
   */
  public static final String[][] kVAL_Auth = {
      //SAPNetWeaver
      { "fields","certificate","ssl","basic",
        "sap","saml","default"},
      //HANA
      { "basic", "kerberos","saml", "ticket",
          "x509", "cookies"},
        //BIP      
      { "enterprise", "ldap","windowsad", "sap",
        "oracleebs", "siebel", "jdedwards","peoplesoft"}};

  
  
  public LandscapeServiceAO(XMLNode serviceNode){
    super(serviceNode);
    checkData();
  }
  
  public LandscapeServiceAO(){
    // The cast selects the String constructor, since a bare null would also fit the XMLNode one.
    this((String)null);    
  }
  
  public LandscapeServiceAO(String uuid){
    super(LandscapeService.ServiceType.AO,uuid);
    checkData();  
  }
  
  public boolean isMandatory(String key) {
    boolean mandatory =  super.isMandatory(key) 
        || kATTR_Host.equals(key) 
        || kATTR_Port.equals(key);
    return mandatory;
  }
  
  public Enumeration<String> getProperties()
  {
    if (null == mProperties) {
      Vector<String> props = new Vector<String>();
      Enumeration<String> sprops = super.getProperties();
      while (sprops.hasMoreElements())
        props.add(sprops.nextElement());
      props.add(kATTR_Scheme);
      props.add(kATTR_Host);
      props.add(kATTR_Port);
      props.add(kATTR_ServerType);
      props.add(kATTR_Authentication);
      props.add("msid");
      
      mProperties = props;
    }
    return mProperties.elements();
  }
  
  public String getScheme()
  {
    return getProperty(kATTR_Scheme);
  }

  public void setScheme(String scheme)
  {
    setProperty(kATTR_Scheme,scheme);            
  }

  public String getHost() {
    return getProperty(kATTR_Host);
  }
  
  public void setHost(String host) {
    setProperty(kATTR_Host,host);
  }
  
  public String getPort() {
    return getProperty(kATTR_Port);
  }
  
  // 0 if the port is missing or not numeric
  public int getPortAsNum() {
    int portNum = 0;
    try
    {
      if (getPort() != null)
        portNum = Integer.valueOf(getPort());
    }
    catch(NumberFormatException nfe)
    {
    }
    return portNum;
  }

  public void setPort(String port) {
    setProperty(kATTR_Port,port);    
  }  
  
  public void setPort(int port) {
    setProperty(kATTR_Port,port);    
  }  

  public int getServerType() {
    return getPropertyAsInt(kATTR_ServerType);
  }
    
  public void setServerType(int mode) {
    setProperty(kATTR_ServerType,mode);    
  }
  
  public String getAuthentication() {
    return getProperty(kATTR_Authentication);
  }

  public void setAuthentication(String auth) {
    setProperty(kATTR_Authentication,auth);    
  }

  public String getMsgServerId()
  {
    return getProperty("msid");
  }

  public void setMsgServerId(String id) {
    setProperty("msid",id);
  }

  public LandscapeMessageServer getMsgServer(Landscape land) {
    String msgsrvId = getMsgServerId();
    if (msgsrvId != null) {
      // Resolves the stored msid against the landscape's message server list; returns null when no
      // id is stored.
      return land.getMS().get(msgsrvId);
    }
    return null;
  }

  public String getConData(Landscape land) {
    return getURL();
  }

  public String getURL() {
    String urlString = getScheme();
    // A null or blank scheme falls back to http.
    if (urlString == null||urlString.trim().equals("")){
      urlString = kVAL_SchemeHTTP;
    }
    urlString = urlString + "://";
    if (getHost() != null) {
      urlString = urlString + getHost();
    }
    if (getPortAsNum() > 0) {
        urlString = urlString + ":" + getPortAsNum();
    }
    return urlString;
}

  
}
