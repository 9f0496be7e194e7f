package com.sap.guiservices.protocols.guisaphtmlp;

import com.sap.guiservices.DPURLConnection;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * this class is used as the interface to the DP. We need to extend
 * DPURLConnection because this supplies the streaming methods.
 */
public class guisaphtmlpURLConnection extends DPURLConnection {
  private static long gInstance = 0;
  /**
   * Ids come from an unsynchronized static counter, so connections created on several threads at
   * once may share an id; they serve only to tell connections apart in traces.
   */
  private long instanceId = gInstance++;

  /**
   * Constructor with the target URL
   */
  public guisaphtmlpURLConnection(URL u) {
    super(u);
  }

  /**
   * Open a stream to URL. When not connected yet, the connection is opened
   * first.
   * 
   * @return input stream to the data of the URL
   */
  public synchronized InputStream getInputStream() throws IOException {
    T.race("HTML", "guisaphtmlpURLConnection[" + instanceId + "].getInputStream()");
    // A connection opened by getContentType is reused here instead of being loaded a second time.
    if (!connected) {
      T.race("HTML",
          "guisaphtml_p_URLConnection.getInputStream(): open connection by connect()");
      connect();
    }
    return super.getInputStream();
  }

  public String getContentType() {
    if (T.race("HTML")) {
      T.race("HTML", "guisaphtmlpURLConnection[" + instanceId
          + "].getContentType(): current MIME-TYPE=" + m_mimeType);
    }
    // A type cached by an earlier call is returned without touching the connection again.
    if (m_mimeType != null)
      return m_mimeType;

    // A failing connect is not reported here; the stream read below will try again and trace the
    // error.
    try {
      if (!connected)
        connect();
      if (T.race("HTML")) {
        T.race("HTML", "guisaphtmlURLConnection[" + instanceId + "].connect(): current MIME-TYPE="
            + m_mimeType);
      }

    } catch (IOException e) {
      // do nothing - the code below will try to find a MIME type
    }

    if (m_mimeType != null) {
      // since we have now opened a connection to the URL (as a side effect of
      // connect()) it may be, that we can get the mime type
      return m_mimeType;
    }

    InputStream inputStream = null;
    try {
      // If connect failed above, connected is still false, so getInputStream tries to connect once
      // more.
      inputStream = getInputStream();
      // this call means that the call to the DP
      // is done so that if anything goes wrong, this exception is catched -
      // and the error will be available for the user. well, for the
      // programmer at least.
      m_mimeType = URLConnection.guessContentTypeFromStream(inputStream);
    } catch (IOException e) {
      T.raceError("guisaphtmlpURLConnection[" + instanceId
          + "].getContentType(): error getting url content: " + e, e);
    }

    if (T.race("HTML")) {
      T.race("HTML", "guisaphtmlpURLConnection[" + instanceId
          + "].getContentType(): trying to guess from data: MIME-TYPE=" + m_mimeType);
    }
    if (m_mimeType != null) {
      return m_mimeType;
    } else {
      if (T.race("HTML")) {
        T.race("HTML", "guisaphtmlpURLConnection[" + instanceId
            + "].getContentType(): returning fall back: MIME-TYPE=" + MIMETypeDefault);
      }
      // Callers always get a non-null type, even when loading failed.
      return MIMETypeDefault;
    }
  }

  /**
   * redefined method to be able to trace - change the connected flag for the
   * files
   */
  public synchronized void connect() throws IOException {
    T.race("HTML", "guisaphtmlpURLConnection[" + instanceId + "].connect()");
    // no early return when already connected, so reused URLs are loaded again
    super.connect();
    T.race("HTML", "guisaphtml_p_URLConnection[" + instanceId + "].connect() connected state is : "
        + connected);
    // Set after super.connect returns, so an exception from it leaves the flag unchanged.
    connected = true;
  }

  /**
   * Convert URL to external form.
   * 
   * @param u
   *          the URL to convert
   * @return the string representation of the URL
   */
  protected String toExternalForm(URL u) {
    return u.toString();
  }

}
