package com.sap.jnet.io;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.io.jaxp.JNioXMLReaderDOM;
import com.sap.jnet.io.jaxp.JNioXMLReaderSAX;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.InputStream;
import java.io.StringReader;

import org.xml.sax.SAXParseException;

/**
 * XMLReader for traversing a byte array containing XMLText by using a SAXParser. Analyzes the incoming text.
 * Depending on the settings it will parse it with a DOM parser.
 */
public class JNioXMLReader {

  private JNet jnet_ = null;

  private UTrace.ByteInputStream is_ = null;

  private String data_ = null;

  JNioXMLReaderSAX rdrS_ = null;

  JNioXMLReaderDOM rdrD_ = null;

  private static boolean isDOMSupported_ = true;

  /**
   * List of supported XML Librarys
   */
  public static class XMLLibrary {

    /**
     * if possible use DOM instead of SAX
     */
    public static final int SMART = 0;

    /**
     * never use SAX
     */
    public static final int DOM = 1;

    /**
     * never use DOM
     */
    public static final int SAX = 2;

    /**
     * the corresponding names
     */
    public static final String[] names = U.getEnumNames(XMLLibrary.class, false, 2);

  }

  /**
   * Reads an InputStream that should contain XMLText.
   *
   * @param jnet
   *          the JNet instance for possible error-handling
   * @param in
   *          a possible ByteInputStream
   * @throws Exception
   */
  public JNioXMLReader(JNet jnet, InputStream in) throws Exception {
    super();
    jnet_ = jnet;
    // Reuses the stream when it is already a UTrace.ByteInputStream so its bytes stay available
    // for the error dump and trace output in readDOM.
    is_ = (in instanceof UTrace.ByteInputStream) ? (UTrace.ByteInputStream) in : new UTrace.ByteInputStream(in);
    // The switch places default before DOM; SMART and any unmatched value fall into default, which
    // picks DOM only while the global DOM switch is on, otherwise SAX.
    switch (jnet.getParamEnum(JNet.Params.XML_LIBRARY_READ, XMLLibrary.names)) {
      case XMLLibrary.SAX:
        rdrS_ = new JNioXMLReaderSAX(is_);
        break;
      default:
        if (isDOMSupported()) rdrD_ = new JNioXMLReaderDOM(jnet, is_);
        else rdrS_ = new JNioXMLReaderSAX(is_);
        break;
      case XMLLibrary.DOM:
        rdrD_ = new JNioXMLReaderDOM(jnet, is_);
        break;
    }
  }

  /**
   * Reads a String that should contain XMLText.
   *
   * @param jnet
   *          the JNet instance for possible error-handling
   * @param in
   *          a String containing XMLText
   * @throws Exception
   */
  public JNioXMLReader(JNet jnet, String in) throws Exception {
    super();
    jnet_ = jnet;
    // Keeps the source text so a parse error can report it directly instead of rebuilding it from
    // a byte stream, which this constructor never sets.
    data_ = in;
    StringReader sr = new StringReader(in);
    switch (jnet.getParamEnum(JNet.Params.XML_LIBRARY_READ, XMLLibrary.names)) {
      case XMLLibrary.SAX:
        rdrS_ = new JNioXMLReaderSAX(sr);
        break;
      default:
        if (isDOMSupported()) rdrD_ = new JNioXMLReaderDOM(jnet, sr);
        else rdrS_ = new JNioXMLReaderSAX(sr);
        break;
      case XMLLibrary.DOM:
        rdrD_ = new JNioXMLReaderDOM(jnet, sr);
        break;
    }
  }

  /**
   * Reads an XML-Document and builds a tree from it.
   *
   * @return a tree representing the XML-Document according to the UDOMElement scheme
   * @throws Exception
   */
  public UDOMElement readDOM() throws Exception {
    UDOMElement doc = null;
    try {
      // Exactly one of rdrD_ and rdrS_ is set by the constructors, so DOM is tried first and SAX
      // is the fallback.
      if (rdrD_ != null) doc = rdrD_.readDOM();
      else if (rdrS_ != null) doc = rdrS_.readDOM();
    } catch (SAXParseException exc) {
      // On a parse error the raw bytes are dumped before rethrowing, 32 per row for applets and 16
      // otherwise.
      if (is_ != null) is_.dumpBytes(System.out, jnet_.isApplet() ? 32 : 16, true, true, true);
      String sData = data_;
      // For stream input the text is recovered from the buffered bytes; getParam(12) is passed
      // through to getText unchanged.
      if (sData == null && is_ != null) sData = is_.getText(jnet_.getParam(JNet.Params.INPUT_ENCODING));
      throw new JNetException(jnet_, exc, sData);
    } catch (Exception exc) {
      throw exc;
    }

    // The tree is dumped only when parsing produced a document and either trace level exceeds 2 or
    // DUMP_DATA is "TRACE".
    if (doc != null && (jnet_.getTraceLevel() > 2 || "TRACE".equals(jnet_.getProperty("DUMP_DATA")))) { //$NON-NLS-2$ //$NON-NLS-1$
      //dump
      String sName = null;
      if (is_ != null) {
        sName = is_.getName();
      }
      UTrace.out.println("\nV--<" + sName + ">----------------------------------------------------"); //$NON-NLS-2$ //$NON-NLS-1$
      // In applet or bean mode on a VM flagged by hasBug(2), output is written character by
      // character in 1024-char blocks instead of as one long string.
      if ((jnet_.isApplet() || jnet_.isBean()) && U.VM.hasBug(2)) {
        // print in chunks, breaking overlong lines after a '>'
        String out = doc.toStringDefaultEncoded();
        int len = out.length();
        char[] buf = new char[1024];
        int cntNoLF = 0;
        //
        int ii = 0;
        // Copies only full blocks; for len 2500 this loop runs twice, covering chars 0 to 2047.
        for (; ii < len / buf.length; ii++) {
          out.getChars(ii * buf.length, (ii + 1) * buf.length, buf, 0);
          for (int jj = 0; jj < buf.length; jj++) {
            UTrace.out.print(buf[jj]);
            if (buf[jj] == '\n') cntNoLF = 0;
            else cntNoLF++;
            // Breaks a line after the next '>' once more than 1024 characters have passed without
            // a newline.
            if (cntNoLF > 1024 && buf[jj] == '>') {
              UTrace.out.println();
              cntNoLF = 0;
            }
          }
        }
        // Copies the remaining len % 1024 characters, 452 for len 2500; this tail is not
        // line-broken.
        out.getChars(ii * buf.length, len, buf, 0);
        for (int jj = 0; jj < len % buf.length; jj++)
          UTrace.out.print(buf[jj]);
        UTrace.out.println();
      } else
        UTrace.out.println(doc.toStringDefaultEncoded());
      UTrace.out.println("A--<" + sName + ">----------------------------------------------------\n"); //$NON-NLS-3$ //$NON-NLS-1$
    }
    // Trace levels above 3 also dump the raw input bytes, even on success.
    if (is_ != null && jnet_.getTraceLevel() > 3) {
      UTrace.out.println("\nV--[" + is_.getName() + "]----------------------------------------------------"); //$NON-NLS-2$ //$NON-NLS-1$
      is_.dumpBytes(System.out, jnet_.isApplet() ? 32 : 16, true, true, true);
      UTrace.out.println("A--[" + is_.getName() + "]----------------------------------------------------\n"); //$NON-NLS-2$ //$NON-NLS-1$
    }
    return doc;
  }

  /**
   * Sets a global DOM-Switch. If false, the simple SAX builder will be used.
   *
   * @param isSupported
   *          if true try to use DOM
   */
  public static final void setDOMSupported(boolean isSupported) {
    isDOMSupported_ = isSupported;
  }

  /**
   * @return if DOM is to be used for building the internal tree. If false, the simple SAX builder will be used.
   */
  public static final boolean isDOMSupported() {
    return isDOMSupported_;
  }

}
