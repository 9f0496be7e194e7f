package com.sap.platin.base.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.protocol.net.ProxyPacSelector;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.net.URL;

/**  Class representing the URL-Proxy settings in the GUIConfigurator.
 */
public class URLProxy
{
   /** Standard id for logging and versioning.
    */
   public static final String __PerforceId =
      "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/URLProxy.java#1 $";
   

   /**
    * Every constructor sets all three addresses to non-null, so toString and updateToConfigFile
    * can dereference them directly.
    */
   private Address mHttp;
   private Address mFtp;
   private Address mHttps;
   private String mIgnoreProxy;
   private String mPACUrl;
   
   /** Creates a new URLProxy.
    */
   public URLProxy() {
      this.setHTTPProxy("", "");
      this.setHTTPSProxy("", "");
      this.setFTPProxy("", "");
      this.setIgnoreProxy("");
      mPACUrl = "";
   }

   /** Creates a new URLProxy with the given content
    */
   public URLProxy(String host, String port, String ignore,
         String hostS, String portS,
         String hostF, String portF) {
      // This constructor leaves mPACUrl null.
      this.setHTTPProxy(host, port);
      this.setHTTPSProxy(hostS, portS);
      this.setFTPProxy(hostF, portF);
      this.setIgnoreProxy(ignore);
   }

   /** Creates a new URLProxy with the given content
    */
   public URLProxy(URLProxy src) {
      mHttp = new Address(src.getHTTPProxy());
      mHttps = new Address(src.getHTTPSProxy());
      mFtp = new Address(src.getFTPProxy());
      // The copy takes over mPACUrl as well.
      mPACUrl = src.getPACFile();
      mIgnoreProxy = new String(src.getIgnoreProxy());
   }

   /** Set the http Proxy.
    * @param host hostname
    * @param port port number
    * @return 0 if the port is greater than 0, otherwise 1
    */
   public int setHTTPProxy(String host, String port) {
      // A missing or non-numeric port becomes 0.
      return this.setHTTPProxy(host, getPortNumber(port));
   }

   public int setHTTPProxy(String host, int portInt) {
      mHttp = new Address(host, portInt);
      // The HTTP setter returns 0 for a valid port, while the HTTPS and FTP setters return 1 for a
      // valid port.
      return (portInt>0) ? 0 : 1;
   }

   public Address getHTTPProxy() {
      return mHttp;
   }

   /** Set the https Proxy.
    * @param host hostname
    * @param port port number
    * @return 1 if the port is greater than 0, otherwise 0
    */
   public int setHTTPSProxy(String host, String port) {
      return this.setHTTPSProxy(host, getPortNumber(port));
   }

   public int setHTTPSProxy(String host, int portInt) {
      mHttps = new Address(host, portInt);
      return (portInt>0) ? 1 : 0;
   }

   public Address getHTTPSProxy() {
      return mHttps;
   }

   /** Set the ftp Proxy.
    * @param host hostname
    * @param port port number
    * @return 1 if the port is greater than 0, otherwise 0
    */
   public int setFTPProxy(String host, String port) {
      return this.setFTPProxy(host, getPortNumber(port));
   }

   public int setFTPProxy(String host, int portInt) {
      mFtp = new Address(host, portInt);
      return (portInt>0) ? 1 : 0;
   }

   public Address getFTPProxy() {
      return mFtp;
   }

   public void setIgnoreProxy(String ignore) {
      mIgnoreProxy = ignore;
   }

   public String getIgnoreProxy() {
      return mIgnoreProxy;
   }


   /** Return the Proxy, that corresponds to the protocol
    * specified by the given URL.
    */
   public Address getProxy(URL url) {
      String protocol = url.getProtocol();

      // Only the lowercase protocol names match; any other scheme gets null.
      if (protocol.equals("http"))
         return mHttp;
      else if (protocol.equals("https"))
         return mHttps;
      else if (protocol.equals("ftp"))
         return mFtp;
      else
         return null;
   }

   public String toString()
   {
      String retVal = "URLProxy[";
      retVal += "HTTP: " + mHttp.toString();
      retVal += ", HTTPS: " + mHttps.toString();
      retVal += ", FTP: " + mFtp.toString();
      retVal += ", ignoreProxy: " + mIgnoreProxy;
      retVal += ", PACUrl: " + mPACUrl;
      retVal += "]";
      return retVal;
   }
   
   /** Makes the Proxy settings active by putting them in
    *  the System.properties
    */
   private void setProxy(String protocol, Address proxy, String ignore)
   {
      setProxy(protocol, proxy);
      // Java reads nonProxyHosts for HTTPS from the http property as well, so it is only written
      // once.
      if(protocol.equals("http")) {
         System.setProperty(protocol + ".nonProxyHosts",
               ((ignore == null) ? "" : ignore));
      }
   }

   private void setProxy(String protocol, Address proxy)
   {
      String host = "";
      int port = 0;

      if (proxy != null) {
         host = proxy.getHostName();
         port = proxy.getPort();
      }

      System.setProperty(protocol + ".proxyHost", host);
      String portStr = "";
      // Port 0 is written as an empty string so that getProxy reads it back as 0.
      if (port != 0) {
         portStr += port;
      }
      System.setProperty(protocol + ".proxyPort", portStr);
   }

   private Address getProxy(String protocol)
   {
      String host = "";
      int port = 0;

      String portStr = "";

      host = System.getProperty(protocol + ".proxyHost", host);
      portStr = System.getProperty(protocol + ".proxyPort", portStr);
      if (portStr != null && !portStr.equals("")) {
         // Throws NumberFormatException if the system property holds a non-numeric port.
         port = (new Integer(portStr)).intValue();
      }

      Address retVal = new Address(host, port);
      return retVal;
   }

   /** Activates the settings of the URLProxy in the system (set system properties).
    */
   public void makeActive() {
      // Static proxies are written to the system properties first, then the PAC selector is
      // cleared so the two do not conflict; an IOException from the selector is ignored.
      setProxy("http", mHttp, mIgnoreProxy);
      setProxy("https", mHttps);
      setProxy("ftp", mFtp);
      // If we have set a static proxy then we disable usage of proxy pac file
      ProxyPacSelector selector;
      try {
         selector = ProxyPacSelector.getProxySelector();
         selector.setProxyPacFile(null);
      } catch (IOException e) {
      }

   }

   /** make proxy PAC active
    * @throws IOException
    */
   public void makePACActive() throws IOException {
      ProxyPacSelector selector = ProxyPacSelector.getProxySelector();
      // mPACUrl may be null, which clears the PAC file in the same way makeActive does.
      selector.setProxyPacFile(mPACUrl);
   }

   /** Updates the Proxy information according the system settings.
    */
   public void updateFromActiveSettings() {
      mHttp = getProxy("http");
      mHttps = getProxy("https");
      mFtp = getProxy("ftp");
      mIgnoreProxy = System.getProperty("http.nonProxyHosts", "");
   }

   /** Updates the settings according to the values
    *  of the configuration file.
    * @param hashMap the hash map to read the proxy information from
    */
   public void updateFromConfigFile(AbstractPersistentHashMap hashMap) {
      String proxy;
      String proxyPort;
      String proxyIgnore;

      proxy = hashMap.getStringValue("httpProxyHost");
      proxyPort = hashMap.getStringValue("httpProxyPort");
      proxyIgnore = hashMap.getStringValue("httpProxyIgnore");
      // An absent ignore list is treated as empty, but it is applied only along with a complete
      // HTTP host and port.
      if (proxyIgnore == null) proxyIgnore = "";

      // HTTP
      if (proxy != null && !proxy.trim().equals("") &&
         proxyPort != null && !proxyPort.trim().equals("")) {
         if (T.race("CON")) {
            T.race("CON", "URLProxy.setGuiProxySettings() http.proxyHost: "  + proxy +
               " http.proxyPort:" + proxyPort +
               " http.nonProxyHosts:" + proxyIgnore);
         }
            
         this.setHTTPProxy(proxy, proxyPort);
         this.setIgnoreProxy(proxyIgnore);
      }

      // HTTPS
      proxy = hashMap.getStringValue("httpsProxyHost");
      proxyPort = hashMap.getStringValue("httpsProxyPort");
      if (proxy != null && !proxy.trim().equals("") &&
         proxyPort != null && !proxyPort.trim().equals("")) {
         if (T.race("CON")) {
            T.race("CON", "URLProxy.setGuiProxySettings() https.proxyHost: "  + proxy +
               " https.proxyPort:" + proxyPort);
         }
         this.setHTTPSProxy(proxy, proxyPort);
      }

      // FTP
      proxy = hashMap.getStringValue("ftpProxyHost");
      proxyPort = hashMap.getStringValue("ftpProxyPort");
      if (proxy != null && !proxy.trim().equals("") &&
         proxyPort != null && !proxyPort.trim().equals("")) {
         if (T.race("CON")) {
            T.race("CON", "URLProxy.setGuiProxySettings() ftp.proxyHost: "  + proxy +
               " ftp.proxyPort:" + proxyPort +
               " ftp.nonProxyHosts:" + proxyIgnore);
         }
         this.setFTPProxy(proxy, proxyPort);
      }

      // This overwrites mPACUrl every time, and can set it to null when the key is absent.
      this.mPACUrl = hashMap.getStringValue("ProxyPACURL");
   }

   /** Updates the configuration file according the to current
    * properties.
    */
   public void updateToConfigFile() {
      GuiConfiguration.put("httpProxyHost", getHTTPProxy().getHostName());
      // Ports are stored as ints; a port of 0 means none was set.
      GuiConfiguration.put("httpProxyPort", getHTTPProxy().getPort());
      GuiConfiguration.put("httpProxyIgnore", getIgnoreProxy());

      GuiConfiguration.put("httpsProxyHost", getHTTPSProxy().getHostName());
      GuiConfiguration.put("httpsProxyPort", getHTTPSProxy().getPort());

      GuiConfiguration.put("ftpProxyHost", getFTPProxy().getHostName());
      GuiConfiguration.put("ftpProxyPort", getFTPProxy().getPort());

      GuiConfiguration.put("ProxyPACURL", mPACUrl);
      if (T.race("CON")) {
         T.race("CON", "URLProxy.updateToConfigFile()" + ": " + this);
      }      
   }

   /** Helper method to calculate a portnumber based on the
    *  given Sring.
    */
   private int getPortNumber(String port) {
      int p = 0;
      if(port != null && !port.equals("")) {
         try {
            // Negative numbers parse, so callers can get a port below 0; only unparsable text maps
            // to 0.
            p = (new Integer(port)).intValue();
         } catch (NumberFormatException e) {
            p = 0;
         }
      }
      return p;
   }


   /** Returns the PACfile URL. May be null.
    */
   public String getPACFile() {
      return mPACUrl;
   }

   /**Sets a new URL for a PACFile; This setting won't make the PACfile active.
    */
   public void setPACFile(String pacFile) {
      mPACUrl = pacFile;
   }   
   
   /** Contains the information for one proxy entry.
    */
   public class Address {
      String host;
      int port;

      Address(final String host, final int port) {
         this.host = host;
         this.port = port;
      }

      Address(Address src) {
         // Throws NullPointerException if the source host is null.
         this.host = new String(src.getHostName());
         this.port = src.getPort();
      }

      /** Return the hostname.
       */
      public String getHostName() {
         return host;
      }

      /** Return the port number.
       */
      public int getPort() {
         return port;
      }

      /** Returns host and port as "host:port".
       */
      public String toString() {
         return host + ":" + port;
      }
   }
}
