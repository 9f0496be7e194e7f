package com.sap.guiservices.protocols.guisaphtml;

import com.sap.guiservices.DPConnection;
import com.sap.guiservices.DPURLConnection;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * URL connection for the guisaphtml protocol, based on the Dynpro URL connection.
 */
public class guisaphtmlURLConnection extends DPURLConnection implements DPConnection {
    
  public guisaphtmlURLConnection(URL inUrl) {
    super(inUrl);
  }

    public synchronized InputStream getInputStream() throws IOException {
    T.race("HTML", "guisaphtmlURLConnection.getInputStream()");

    if (!connected) {
      T.race("HTML", "guisaphtmlURLConnection.getInputStream(): open connection by connect()");
      // Opens the connection on first read only.
      connect();
    }

    return super.getInputStream();
  }

  /**
   * Try to guess MIME type (should come from HTTP header...)
   */
  public String getContentType() {

    	if (T.race("HTML"))
       	T.race("HTML", "guisaphtmlURLConnection.getContentType(): current MIME-TYPE=" + m_mimeType);

		// A type already known from connecting or an earlier guess is reused without reading
		// again.
		if (m_mimeType != null)
			return m_mimeType;

    try {
    	if (!connected)
      		connect();
      	if (T.race("HTML"))
       		T.race("HTML", "guisaphtmlURLConnection.connect(): current MIME-TYPE=" + m_mimeType);
      // When connect fails, the code still tries to read the stream below to guess the type.
      if (m_mimeType != null)
        return m_mimeType;
    }
    catch (IOException e) {
      // could not connect, try guess from data
    }

    InputStream iStream = null;

    try {
    	// The stream is closed after guessing, so calling getInputStream again may not return the
    	// same data.
    	iStream = getInputStream();
      	// let Java guess the content type from data sniffing (e.g., GIF etc.)
      	m_mimeType = URLConnection.guessContentTypeFromStream(iStream);
		}
		catch (IOException e) {
      		T.raceError("guisaphtmlURLConnection.getContentType(): error reading input stream: " + e, e);
		}
		finally {
			// need to close in order to not have resources busy
			try {
				if (iStream != null)
					iStream.close();
			}
			catch (IOException e) {
       			T.raceError("guisaphtmlURLConnection.getContentType(): error closing input stream: " + e, e);
			}
		}
       	if (T.race("HTML"))
       		T.race("HTML", "guisaphtmlURLConnection.getContentType(): trying to guess from data: MIME-TYPE=" + m_mimeType);

		if (m_mimeType != null)
			return m_mimeType;

    // fall back to default
       	if (T.race("HTML"))
       		T.race("HTML", "guisaphtmlURLConnection.getContentType(): returning FALLBACK: MIME-TYPE=" + MIMETypeDefault);
    // Reached when neither the connection nor the data gave a type.
    return MIMETypeDefault;
  }

  public synchronized void connect() throws IOException {
    	T.race("HTML", "guisaphtmlURLConnection.connect()");
   	// connected is set true after super.connect even if the superclass left it false, so later
   	// calls do not connect again.
   	super.connect();
    	T.race("HTML", "guisaphtmlURLConnection.connect() connected state is : " + connected);    
  	// always mark as connected, whatever state the superclass left
  	connected=true;
  }
  
  	/**
	 * Returns the string form of the given URL.
 	 */ 
	protected String toExternalForm(URL url) {
		return url.toString();
	}

	public Map<String, List<String>> getHeaderFields() {
	    Map<String, List<String>> sMap = super.getHeaderFields();
	    Map<String, List<String>> result = new HashMap<String, List<String>>();
	    // Copies into a fresh map; values that are not lists are wrapped in a one-element list
	    // holding their string form.
	    for (Object item : sMap.keySet()) {
	      Object value = sMap.get(item);
	      if (value instanceof List) {
	        result.put(item.toString(), (List<String>)value);
	      } else {
	          ArrayList<String> subItem = new ArrayList<String>(1);
	          // A null value would throw here.
	          subItem.add(value.toString());
	          result.put(item.toString(), subItem);
	      }
	    }
	    return result;
	}

}
