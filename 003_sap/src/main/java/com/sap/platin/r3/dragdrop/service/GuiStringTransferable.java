/*
 * Carries text for a data transfer, either as a fixed String or as a range of a Swing Document
 * that is read lazily on the first request. It offers one static list of eight flavors.
 * getTransferData returns the Java String itself, a byte stream of plain text in the requested
 * charset, or an RTF or HTML export of the document range. Without a document, the RTF and HTML
 * flavors fall back to the string encoded in the flavor's charset. The flavor constants come from
 * createDataFlavor, which turns a parse failure into null.
 */
package com.sap.platin.r3.dragdrop.service;

import com.sap.platin.trace.T;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * A transferable which implements the capability required to transfer a String.
 *
 */
public class GuiStringTransferable implements Transferable
{

  /**
   * Here are the mime Data Flavors,
   * with which the String Transferable could work:
   */
  public static final DataFlavor localStringFlavor = DataFlavor.stringFlavor;
  /**
   * If a MIME string cannot be parsed, the constant is null, and so is its entry in flavors.
   */
  public static final DataFlavor asciiFlavor = createDataFlavor("text/plain;charset=ascii");
  public static final DataFlavor latin1Flavor = createDataFlavor("text/plain;charset=iso-8859-1");
  public static final DataFlavor usasciiFlavor = createDataFlavor("text/plain;charset=us-ascii");
  public static final DataFlavor rtfFlavor = createDataFlavor("text/enriched;charset=ascii");
  public static final DataFlavor htmlFlavor = createDataFlavor("text/html;charset=unicode");
  public static final DataFlavor urlFlavor = createDataFlavor("application/x-twl-file-list");
  /**
   * Assigned in the static block below, which runs before flavors is built because static
   * initializers run in textual order.
   */
  public static final DataFlavor plainFlavor;

  /**
   * Catches every exception, not only ClassNotFoundException, so a bad flavor never stops the
   * class from loading.
   */
  private static DataFlavor createDataFlavor(String str) {
    try {
      return new DataFlavor(str);
    }
    catch (Exception e) {
      return null;
    }
  }
  
  static {
    plainFlavor = createDataFlavor("text/plain;charset=unicode");
  }

  /**
   * The Transferable contract reads this array in order of preference, so Latin-1 plain text is
   * offered first.
   */
  public static final DataFlavor[] flavors = {
      latin1Flavor,
      plainFlavor,
      localStringFlavor,
      usasciiFlavor,
      asciiFlavor,
      rtfFlavor,
      htmlFlavor,
      urlFlavor
    };
      
  /**
   * A fixed-size view over the same array; isDataFlavorSupported relies on DataFlavor.equals for
   * contains.
   */
  public static final List<DataFlavor> flavorList = Arrays.asList(flavors);
      
  /**
   * This is the String to transfer above the border of the javavirtual machine.
   */
  private String string;

  /**
   * The document whose content is transferred as RTF or HTML
   */
  private Document document;
  /**
   * Start offset and length of the document range; they are only used when the Document
   * constructor was used.
   */
  private int pos, len;
    
  /**
   * creates a Transferable which transports a String object.
   * The object should be set by the setString-method.
   */
  public GuiStringTransferable(String _string)  {
    // document stays null, so RTF and HTML requests are served by encoding this string.
    string = _string;
  }
    
  public void setString(String _string) {
    if (T.race("GST")) {
      // Logs the value being replaced, because the assignment comes after the trace.
      T.race("GST","GuiStringTransferable: setString = " + string);
    }
    string = _string;
  }

  /**
   * string stays null, so the first getTransferData call reads the range from the document and
   * caches it.
   */
  public GuiStringTransferable(Document doc, int _pos, int _len)  {
    document = doc;
    pos = _pos; 
    len = _len;
  }

  private void dumpFlavor(DataFlavor smth)
  {
		if (T.race("GST"))
		{
			T.race("GST", "getMimeType " + smth.getMimeType());
			T.race("GST", "getPrimaryType " + smth.getPrimaryType());
			T.race("GST", "getSubType " + smth.getSubType());
			T.race("GST", "getParameter " + smth.getParameter("charset"));
			T.race("GST", "getHumanPresentableName " + smth.getHumanPresentableName());
			T.race("GST", "getRepresentationClass " + smth.getRepresentationClass().getName());
			T.race("GST", "isMimeTypeSerializedObject " + smth.isMimeTypeSerializedObject());
			T.race("GST", "isRepresentationClassInputStream " + smth.isRepresentationClassInputStream());
			T.race("GST", "isRepresentationClassSerializable " + smth.isRepresentationClassSerializable());
			T.race("GST", "isRepresentationClassRemote " + smth.isRepresentationClassRemote());
			T.race("GST", "isFlavorSerializedObjectType " + smth.isFlavorSerializedObjectType());
			T.race("GST", "isFlavorRemoteObjectType " + smth.isFlavorRemoteObjectType());
			T.race("GST", "isFlavorJavaFileListType " + smth.isFlavorJavaFileListType());
		}
  }
    
  /**
   * returns the array of flavors in which it can provide the data.
   */
  public synchronized DataFlavor[] getTransferDataFlavors() {
      // Returns the shared static array itself, not a copy.
      return flavors;
  }

  /**
   * Tests to see if one of the mime types is supported
   */
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return flavorList.contains(flavor);
  }
    
  /**
   * Returns a ByteArrayInputStream with the contained string
   * encoded in the given charset.
   */
  private synchronized Object returnStream(String cs) throws UnsupportedEncodingException {
    // Maps the flavor charset names to Java names: "ascii" becomes "us-ascii", and "unicode"
    // becomes "Unicode", which Java encodes as UTF-16 with a byte-order mark.
    if (cs.equals("ascii")) cs = "us-ascii";
    if (cs.equals("unicode")) cs = "Unicode";
    return new ByteArrayInputStream(string.getBytes(cs));
  }

    
  /**
   * returns the Transferable Data in the needed format.
   * Html,RTF -> Document Dataflavor
   */
  public synchronized Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    if (T.race("GST")) {
      T.race("GST","GuiStringTransferable: getTransferData = " + string);
      T.race("GST","GuiStringTransferable: getTransferData = " + this.toString());
      dumpFlavor(flavor);
    }
        
    // get wanted charset
    String tmpCharSet = flavor.getParameter("charset");

    // Reads the range once and caches it; an invalid range caches an empty string, so later calls
    // never retry.
    if (string == null && document != null) {
      try {
        string = document.getText(pos, len);
      }
      catch (BadLocationException be) {
        string = "";
      }
    }

    // A flavor built from a MIME string with no humanPresentableName parameter is named by its
    // primary and sub type, so every such text/plain flavor enters here whatever its charset.
    // stringFlavor's name differs, so it passes on to the next check.
    if (flavor.getHumanPresentableName().equals("text/plain")) {
      if (tmpCharSet.equalsIgnoreCase("unicode")) {
        if (T.race("GST"))
          T.race("GST","GuiStringTransferable: getTransferData: returning unicode charset");
              /* try plain unicode */
        byte[] a = string.getBytes("Unicode");
        ByteArrayInputStream as = (new ByteArrayInputStream(a));
        return as;
      }
      if (tmpCharSet.equalsIgnoreCase("ascii")) {
        if (T.race("GST"))
          T.race("GST","GuiStringTransferable: getTransferData: returning ascii charset");
        // Both the "ascii" and "us-ascii" requests produce US-ASCII; getBytes replaces characters
        // outside that set with '?'.
        return new ByteArrayInputStream(string.getBytes("us-ascii"));
      }
      if (tmpCharSet.equalsIgnoreCase("us-ascii")) {
        if (T.race("GST"))
          T.race("GST","GuiStringTransferable: getTransferData: returning us-ascii charset");
        return new ByteArrayInputStream(string.getBytes("us-ascii"));
      }
      if (T.race("GST"))
        T.race("GST","GuiStringTransferable: getTransferData: returning latin-1 charset");
      // Any other charset falls back to Latin-1: a request for "utf-8" gets Latin-1 bytes, and "ü"
      // becomes the single byte 0xFC.
      return new ByteArrayInputStream(string.getBytes("iso8859-1"));
    }
        
    // Only the JVM-local string flavor gets the String object itself; every other flavor gets a
    // byte stream.
    if (localStringFlavor.equals(flavor)) {
      return string;
    }
    
    if (rtfFlavor.equals(flavor)) {
      if (T.race("GST"))
        T.race("GST","GuiStringTransferable: getTransferData: rtf requested");
      // Without a document, the flavor's own charset is used, so rtfFlavor yields the string as
      // US-ASCII bytes.
      if (document == null) {
          return returnStream(tmpCharSet);
      }
      RTFEditorKit rtfEditor = new RTFEditorKit();
      // This local named len hides the field, which is why the length is passed as this.len.
      ByteArrayOutputStream len = new ByteArrayOutputStream();
      try {
        // Export errors are swallowed, so the caller gets whatever bytes were written, possibly
        // none.
        rtfEditor.write(len, document, pos, this.len);
      }
      catch (BadLocationException be) {
      }
      catch (IOException ioe) {
      }
      return new ByteArrayInputStream(len.toByteArray());
    }

    if (htmlFlavor.equals(flavor)) {
      if (T.race("GST"))
        T.race("GST","GuiStringTransferable: getTransferData: html requested");
      if (document == null) {
          return returnStream(tmpCharSet);
      }
      HTMLEditorKit htmlEditor = new HTMLEditorKit();
      ByteArrayOutputStream len = new ByteArrayOutputStream();
      try {
        // This writer encodes with the charset the html flavor declares.
        OutputStreamWriter osw = new OutputStreamWriter(len, "Unicode");
        // The Unicode writer matches the "charset=unicode" parameter that htmlFlavor declares.
        htmlEditor.write(osw, document, pos, this.len);
        // Flushing pushes the writer's buffered characters into the byte array before it is read
        // below.
        osw.flush();
      }
      catch (BadLocationException be) {
      }
      catch (IOException ioe) {
      }
      byte[] a = len.toByteArray();
      ByteArrayInputStream as = (new ByteArrayInputStream(a));
      return as;
    }
    
    // Reached by any flavor that none of the branches above matched, including listed ones that
    // have no branch of their own.
    throw new UnsupportedFlavorException(flavor);
  }

  /**
   * returns the objectclassname ...
   */
  public String toString() {
    return "GuiStringTransferable";
  }
}
