package com.sap.guiservices.protocols.guisapr3;

import com.sap.guiservices.DPURLConnection;
import com.sap.guiservices.GuiServiceFactory;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.misc.GuiGlobalURLDataI;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * this class is used as the interface to the DP. We need to extend
 * DPURLConnection because this supplies the streaming methods.
 */
public class guisapr3URLConnection extends DPURLConnection {

  /**
   * Constructor with the target URL
   */
  public guisapr3URLConnection(URL u) {
    super(u);
  }

  /**
   * Open a stream to URL. When data is not available yet, it will be loaded
   * by connect()
   * 
   * @return input stream to the data of the URL
   */
  public synchronized InputStream getInputStream() throws IOException {
    T.race("HTML", "guisapr3URLConnection.getInputStream()");
    if (!connected) {
      // open connection
      connect();
    }
    return super.getInputStream();
  }

  /**
   * Return the content type. If this value has already been determined this
   * stored value will be returned. Otherwise the connection is opened, then
   * the type is guessed from the data, and finally the default type is used.
   * 
   * @return The MIME-Type.
   */
  public synchronized String getContentType() {
    if (T.race("HTML"))
      T.race("HTML", "guisapr3URLConnection.getContentType(): current MIME-TYPE=" + m_mimeType);

    if (m_mimeType != null)
      return m_mimeType;

    try {
      if (!connected) {
        connect();
      }
      if (T.race("HTML")) {
        T.race("HTML", "guisap3URLConnection.connect(): current MIME-TYPE=" + m_mimeType);
      }

    } catch (IOException e) {
      // do nothing, continue try to read MIME
    }

    if (m_mimeType != null) {
      // since we got a connection to the url yet (as a side effect of
      // connect()) it may be, that we can get the mime type
      return m_mimeType;
    }

    InputStream inStream = null;
    try {
      // this call means that the call to the DP
      // is done so that if anything goes wrong, this exception is catched -
      // and the error will be available for the user. well, for the
      // programmer at least.
      inStream = getInputStream();
      m_mimeType = URLConnection.guessContentTypeFromStream(inStream);

    } catch (IOException e) {
      T.raceError("guisapr3URLConnection.getContentType(): error reading data from stream: " + e, e);
    }
    if (T.race("HTML"))
      T.race("HTML", "guisapr3URLConnection.getContentType(): trying to guess from data: MIME-TYPE="
          + m_mimeType);
    if (m_mimeType != null) {
      return m_mimeType;
    } else {
      if (T.race("HTML"))
        T.race("HTML", "guisapr3URLConnection.getContentType(): returning fall back: MIME-TYPE="
            + MIMETypeDefault);
      return MIMETypeDefault;
    }
  }

  /**
   * Open connection to URL. This method is a copy of super.connect with
   * modification for the DP.
   */
  public synchronized void connect() throws IOException {
    T.race("HTML", "guisapr3URLConnection.connect()");
    // Unlike the guisaphtmlp connection, data is loaded once per connection object.
    if (connected)
      return;
    GuiDataProviderI dp;
    GuiGlobalURLDataI globalURLdata = null;
    int prefixLength = "gui".length();
    // The file part is kept for guessing the type from its extension and for the error text.
    String m_URL = url.getFile();
    dp = null;
    // Header tables are rebuilt on every attempt, so a failed earlier attempt leaves no stale
    // entries behind.
    mHeaderFieldKeys = new Vector();
    mHeaderFieldMap = new HashMap();
    try {

      if (T.race("HTML"))
        T.race("HTML", "DPURLConnection.connect() _ to URL " + url);

      // strip the "gui" prefix of the protocol
      String this_URL;
      if (url.toString().startsWith("gui")) {
        this_URL = url.toString().substring(prefixLength);
      }
      else {
        this_URL = url.toString();
      }

      if (T.race("HTML"))
        T.race("HTML", "DPURLConnection.connect() _ dpload: " + this_URL);

      if (mGuiService != null) {

        dp = mGuiService.createDataProvider();
        dp.SetDataFromUrl("", "", this_URL);
        mInputStream = dp.GetDataAsStream("", "");
      }
      else {
        // try to find the data in the static maps
        globalURLdata = GuiServiceFactory.getDataForGlobalURL(this_URL);
        if (globalURLdata == null) {
          T.race("HTML", "no guiService available");
          connected = false;
          // Thrown inside the try, so the catch below turns it into an IOException that names the
          // file.
          throw new Exception("NO GUISERVICE AVAILABLE");
        }
        mInputStream = globalURLdata.getDataAsStream();
      }

      // At least one additional value must be added
      // into the fake header fields.
      mHeaderFieldKeys.addElement("dummykey");
      mHeaderFieldMap.put("dummykey", "dummyvalue");

      // Add "content-encoding" to the fake header
      // fields, using a "lower case" key.
      mHeaderFieldKeys.addElement("content-encoding");
      // The key is added in lower case so that lookups by lower-case name find it.
      mHeaderFieldMap.put("content-encoding".toLowerCase(), (mGuiService != null ? mGuiService
          .getContentEncoding() : globalURLdata.getContentEncoding()));

      byte[] urlContents = null;
      if (T.race("HTMLDUMP")) {
        // create urlContents for dump
        urlContents = getDataAsBytes();
        dumpBytesToFile(urlContents);
      }

      if (T.race("HTMLDOC")) {
        T.race("HTMLDOC", "-------------------------------------");
        T.race("HTMLDOC", "---------------START-----------------");
        T.race("HTMLDOC", "-------------------------------------");
        T.race("HTMLDOC", "current default locale: " + Locale.getDefault());
        T.race("HTMLDOC", "encoding of the current connection: " + getContentEncoding());
        T.race("HTMLDOC", "content of URL " + url + " : ");
        T.race("HTMLDOC", "-------------------------------------\n");
        String s;
        if (urlContents == null) {
          // Reuses the dump bytes when HTMLDUMP already read them, so the data is fetched only
          // once.
          urlContents = getDataAsBytes();
        }

        s = mGuiService != null ? mGuiService.byteArrayToString(urlContents) : globalURLdata
            .byteArrayToString(urlContents);

        T.race("HTMLDOC", s);
        T.race("HTMLDOC", "\n-------------------------------------");
        T.race("HTMLDOC", "-----------------END-----------------");
        T.race("HTMLDOC", "-------------------------------------\n\n");
      }
      // With a service, the type comes from the data provider's table; otherwise it comes from the
      // global URL data.
      m_mimeType = (mGuiService != null ? (dp != null ? dp.GetDataAsR3Table("", "").getMimeType()
          : null) : (globalURLdata != null ? globalURLdata.getMimeType() : null));
      if (m_mimeType == null) {
        if (T.race("HTML")) {
          T.race("HTML",
              "DP returns no mime type, try to guess mime type by looking at the file's extension");
        }

        // For example, a file ending in ".gif" gives "image/gif"; an unknown extension gives null
        // and the default type is used.
        m_mimeType = URLConnection.guessContentTypeFromName(m_URL);
        if (m_mimeType == null) {
          m_mimeType = MIMETypeDefault;
        }

      }
      if (T.race("HTML"))
        T.race("HTML", "DPURLConnection.connect() _ MIME Type: " + m_mimeType);
      // Only set after data, headers and type are all present; any failure above clears the flag
      // instead.
      connected = true;
    }
    catch (Exception ex) {
      connected = false;
      // Every failure, checked or runtime, comes out as an IOException, which is what the
      // URLConnection contract expects.
      throw new IOException("error when connection to " + m_URL + " : " + ex);
    }
  }

  /**
   * Convert URL to external form.
   * 
   * @param u
   *                the URL to convert
   * @return the string representation of the URL
   */
  protected String toExternalForm(URL u) {
    return u.toString();
  }

  /**
   * returns a map
   * <code>Map<String, List<String>></code> containing the header fields of the
   * real url connection.<br>
   * Values that are not lists are wrapped into a list with one entry.
   * 
   * @see java.net.URLConnection#getHeaderFields()
   */
  public Map<String, List<String>> getHeaderFields() {
    Map<String, List<String>> result;

    Map sMap = super.getHeaderFields();

    Object item;
    Object value;

    result = new HashMap<String, List<String>>();
    Iterator I = sMap.keySet().iterator();
    while (I.hasNext()) {
      item = I.next();
      value = sMap.get(item);

      if (value instanceof List) {
        // A list value is passed through as it is, not copied, and its element type is not
        // checked.
        result.put(item.toString(), (List) value);
      }
      else {
        // wrap the single value into a list and add it to the result
        ArrayList<String> subItem = new ArrayList<String>(1);
        // A null value would throw a NullPointerException here.
        subItem.add(value.toString());
        result.put(item.toString(), subItem);
      }
    }
    return result;
  }
}
