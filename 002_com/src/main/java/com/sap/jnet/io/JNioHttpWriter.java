/*
 * Opens a POST connection to the given URL with a form-urlencoded content type and wraps its
 * output stream in the inherited writer. printValue appends key=value pairs to that body,
 * separated by '&' and URL-encoded unless encoding is turned off. Values are written first, and
 * then readReply or readBinaryReply reads the server's answer from the same connection's input
 * stream through a JNioReader.
 */
package com.sap.jnet.io;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UCodec;
import com.sap.jnet.u.UTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * provides means for sending data to a cgi compatible servlet.
 */
public class JNioHttpWriter extends JNioWriter
{
  private int cntPackage_;
  private String csUrlEncoding_;
  protected JNet jnet_;
  protected HttpURLConnection conn_;

  public JNioHttpWriter(JNet jnet, URL url) throws IOException
  {
    cntPackage_ = 0;
    csUrlEncoding_ = "UTF-8";
    jnet_ = null;
    jnet_ = jnet;
    conn_ = (HttpURLConnection)url.openConnection();
    conn_.setRequestMethod("POST");//GET/POST
    conn_.setDoOutput(true);
    conn_.setAllowUserInteraction(false);
    // Declares the body as HTML form data, which is the format printValue writes.
    conn_.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
    wtr_ = new PrintWriter(U.AccessControllExceptionJava6Update22Bug.getOutputStreamForURLConnection(conn_));
  }

  public JNioHttpWriter(JNet jnet, String strUrl) throws IOException
  {
    this(jnet, new URL(strUrl));
  }

  /**
   * Affects only values written after this call, and keys are never encoded; passing "NONE" or an
   * empty string sends values as they are.
   */
  public void setURLEncoding(String encoding)
  {
    csUrlEncoding_ = encoding;
  }

  public void printValue(String key, String value) throws IOException
  {
    if (U.isString(key) == false)
    {
      throw new IllegalArgumentException("JNioHttpWriter.printValue: key = null" );
    }
    if (null == value)
    {
      value = "";
    }
    // The value is encoded with the chosen character set, but the key is written as given.
    if( U.isString(csUrlEncoding_) && "NONE".equals(csUrlEncoding_) == false)
      value = UCodec.urlEncode(value, csUrlEncoding_ );
    String data = key+"="+value;
    // A '&' goes before every pair except the first, so calls with (a,1) and then (b,2) write
    // "a=1&b=2".
    if (cntPackage_ > 0)
    {
      data = '&'+data;
    }
    print(data);
    ++cntPackage_;
  }

  /**
   * reset the package counter and close this writer
   * @throws IOException
   */
  public void close() throws IOException
  {
    // Resets the counter so that the first pair written after closing gets no leading '&'.
    cntPackage_ = 0;
    super.close();
  }

  /**
   * returns the http-connection.
   * @return HttpURLConnection
   */
  public HttpURLConnection getURLConnection()
  {
    return conn_;
  }

  private final InputStream getIS() throws IOException
  {
    return U.AccessControllExceptionJava6Update22Bug.getInputStreamForURLConnection( conn_ );
  }

  public byte[] readBinaryReply() throws IOException
  {
    // Both reply methods create a new reader on the connection's input stream; this one passes
    // true and readReply passes false.
    JNioReader rdr = new JNioReader(jnet_, getIS(), true);
    return rdr.readAllBytes();
  }

  public String readReply() throws IOException
  {
    JNioReader rdr = new JNioReader(jnet_, getIS(), false);

    return rdr.readAll();
  }

  private void dumpHeader()
  {
    int i = 1;
    // Walks the header fields from index 1 and stops at the first null key.
    while (true)
    {
      String key = U.AccessControllExceptionJava6Update22Bug.getHeaderFieldForURLConnection(conn_, i, true);
      if (null == key)
        return;
      String value = U.AccessControllExceptionJava6Update22Bug.getHeaderFieldForURLConnection(conn_, i, false);
      UTrace.out.println(".[" + i + "]: " + key + " = " + value); // writeTrace
      ++i;
    }
  }
}
