package com.sap.jnet.io;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Read from BufferedReader or DataInputStream.
 * If one of the Readers is instantiated the reader is buffered
 */
public class JNioReader {
  protected BufferedReader rdr_;
  protected DataInputStream dis_;
  private JNet jnet_;

  /**
   * Create buffered reader or binary stream from a constructed url.
   * @param jnet
   * @param cb
   * @param url
   * @param isBinary
   * @throws java.io.IOException
   */
  public JNioReader(JNet jnet, URL cb, String url, boolean isBinary) throws IOException {
    if (cb == null) {
      cb = new URL(url);
    } else {
      cb = new URL(cb, url);
    }

    createReader(jnet,
                 cb.openStream(),
                 isBinary,
                 null); // use default encoding
  }

  /**
   * Create buffered reader or binary stream from an url string.
   * @param jnet
   * @param urlName
   * @param isBinary
   * @throws java.io.IOException
   */
  public JNioReader(JNet jnet, String urlName, boolean isBinary) throws IOException {
    this(jnet, null, urlName, isBinary);
  }

  /**
   * Create buffered reader or binary stream from an InputStream.
   * @param jnet
   * @param is
   * @param isBinary
   * @throws java.io.IOException
   */
  public JNioReader(JNet jnet, InputStream is, boolean isBinary) throws IOException {
    createReader(jnet, is, isBinary, null);
  }

  /**
   * Create a buffered reader from an InputStream and use given encoding instead of default.
   * @param jnet
   * @param is
   * @param encoding
   * @throws java.io.IOException
   */
  public JNioReader(JNet jnet, InputStream is, String encoding) throws IOException {
    createReader(jnet, is, false, encoding);
  }

  /**
   * Exactly one of rdr_ and dis_ is set, which is what isBinary reports.
   */
  private void createReader(JNet jnet, InputStream is, boolean isBinary, String encoding) throws IOException {

    jnet_ = jnet;

    if (isBinary) {
      dis_ = new DataInputStream(is);
    } else {

      // jnet_ may be null; without a given encoding the configured one
      // is used, else 'ISO-8859-1'

      if (!U.isString(encoding) && jnet_ != null) {
        encoding = jnet_.getParam(JNet.Params.INPUT_ENCODING);
      }
      if (!U.isString(encoding)) {
        encoding = "ISO-8859-1";
      }
      rdr_ = new BufferedReader(new InputStreamReader(is, encoding));
    }
  }

  /**
   * Is Reader binary?
   */
  public boolean isBinary() {
    return (dis_ != null);
  }

  /**
   * Read all lines from the buffered reader.
   * @return String
   * @throws java.io.IOException
   */
  public String readAll() throws IOException {
    if (rdr_ == null) {
      return null;
    }

    String line;
    StringBuffer sb = new StringBuffer(128);
    for (int i = 0; ((line = rdr_.readLine()) != null); i++) {
      if (i > 0)
        sb.append("\n");
      sb.append(line);
    }
    rdr_.close();

    return new String(sb);
  }

  /**
   * Read one line from the buffered reader. (Invoke multiple times to read all lines).
   * @return String
   * @throws java.io.IOException
   */
  public String readLine() throws IOException {
    if (rdr_ == null) {
      return null;
    }
    return rdr_.readLine();
  }

  /**
   * Read some bytes.
   * @param b
   * @return number of read bytes
   * @throws java.io.IOException
   */
  public int read(byte b[]) throws IOException {
    if (dis_ != null) {
      return dis_.read(b);
    }
    // -2 signals a text reader, as distinct from -1 for end of stream.
    return -2;
  }

  /**
   * Read all available bytes.
   * (Please don't use if you don't know the number of bytes you may ask for !)
   * @return bytes read
   * @throws java.io.IOException
   */
  public byte[] readAllBytes() throws IOException {
    if (dis_ == null) {
      return null;
    }

    int av = dis_.available();

    int total = 0;
    int n = 0;

    // read all bytes         
    ArrayList chunks = new ArrayList();
    int cs = av + 1;
    do {

      byte curChunk[] = new byte[cs];
      n = dis_.readNBytes(curChunk, 0, cs);
      if (n > 0) {
        total += n;
        chunks.add(curChunk);
      }

    } while (n >= cs);

    // now merge all chunks into one
    byte buffer[] = new byte[total];

    for (int i = 0; i < chunks.size(); i++) {
      byte[] c = (byte[]) chunks.get(i);

      if (i < chunks.size() - 1) {
        // Offsets assume every chunk but the last is full, i.e. i * cs.
        System.arraycopy(c, 0, buffer, i * cs, c.length);
      } else {
        // The last chunk contributes only what remains of total.
        System.arraycopy(c, 0, buffer, i * cs, total - (i * cs));
      }
    }

    // close our stream!
    dis_.close();

    return buffer;
  }

  /**
   * Closes whichever stream this reader holds; the underlying input stream is closed with it.
   */
  public void close() throws IOException {
    if (rdr_ != null) {
      rdr_.close();
    } else if (dis_ != null) {
      dis_.close();
    }
  }
}
