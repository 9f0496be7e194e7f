package com.sap.jnet.io;

import com.sap.jnet.JNet;
import com.sap.jnet.io.jaxp.JNioXMLWriterDOM;
import com.sap.jnet.io.jaxp.JNioXMLWriterSAX;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Properties;

/**
 * XMLWriter for saving a graph to XML. Usually just use the public methods
 * writeDOM(Element) An alternative is to create the DOM Element and call
 * Element.toString().
 * 
 */
public class JNioXMLWriter extends JNioWriter {

 /**
  * the additional DOM-Writer instance
  */
 private JNioXMLWriterDOM wtrD_ = null;

 /**
  * the additional SAX-Writer instance
  */
 private JNioXMLWriterSAX wtrS_ = null;

 /**
  * the additional StringWriter for DOM XML Source generation
  */
 private StringWriter sw_ = null;

 /**
  * The Properties to be used to write the XML output.
  */
 Properties props_ = null;

 /**
  * Creates an XMLWriter.
  * 
  * @param anOutputStream
  *          used for writing the data
  * @param thePackage
  *          the package String passed on to the writer
  * @param theProperties
  *          Format-properties
  */
 public JNioXMLWriter(OutputStream anOutputStream, String thePackage, Properties theProperties) throws IOException {
  this(null, anOutputStream, thePackage, theProperties);
 }

 /**
  * Creates an XMLWriter.
  * 
  * @param anOutputStream
  *          used for writing the data
  * @param thePackage
  *          the package String passed on to the writer
  */
 public JNioXMLWriter(OutputStream anOutputStream, String thePackage) throws IOException {
  this(null, anOutputStream, thePackage, null);
 }

 /**
  * Creates an XMLWriter.
  * 
  * @param anOutputStream
  *          used for writing the data
  */
 public JNioXMLWriter(OutputStream anOutputStream) throws IOException {
  this(null, anOutputStream, null, null);
 }

 /**
  * Creates an XMLWriter.
  * 
  * @param aJNet
  *          the JNet Instance
  * @param anOutputStream
  *          used for writing the data
  * @param thePackage
  *          the package String passed on to the writer
  * @param theProperties
  *          Format-properties
  */
 public JNioXMLWriter(JNet aJNet, OutputStream anOutputStream, String thePackage, Properties theProperties)
   throws IOException {
  // Always passes false to JNioWriter; the XML itself is written by the DOM or SAX writer created
  // below.
  super(anOutputStream, false);

  props_ = theProperties;

  // Empty package strings are normalised to null so writers get a single "no package" value.
  if (!U.isString(thePackage)) thePackage = null; // if only empty Strings used

  // Without a JNet the mode stays SMART, so it follows the global DOM switch from JNioXMLReader.
  int library = JNioXMLReader.XMLLibrary.SMART;
  if (aJNet != null) {
   library = aJNet.getParamEnum(JNet.Params.XML_LIBRARY_WRITE, JNioXMLReader.XMLLibrary.names);
  }
  switch (library) {
   case JNioXMLReader.XMLLibrary.SAX:
    wtrS_ = new JNioXMLWriterSAX(anOutputStream, thePackage, theProperties);
    // The SAX writer supplies its own StringWriter, which writeDOMToString returns when it is
    // non-null.
    sw_ = wtrS_.getStringWriter();
    break;
   default:
    // In SMART mode with DOM switched off no writer is created, so writeDOM does nothing and
    // writeDOMToString falls back to element.toString.
    if (JNioXMLReader.isDOMSupported()) {
     if (anOutputStream != null) {
      wtrD_ = new JNioXMLWriterDOM(anOutputStream, thePackage, theProperties);
     } else {
      // With no output stream the DOM writer writes into sw_, which lets writeDOMToString return
      // the text.
      wtrD_ = new JNioXMLWriterDOM(sw_ = new StringWriter(), thePackage, theProperties);
     }
    }
    break;
   case JNioXMLReader.XMLLibrary.DOM:
    if (anOutputStream != null) {
     wtrD_ = new JNioXMLWriterDOM(anOutputStream, thePackage, theProperties);
    } else {
     wtrD_ = new JNioXMLWriterDOM(sw_ = new StringWriter(), thePackage, theProperties);
    }
    break;
  }
 }

 /**
  * Outputs a UDOMElement to a String.
  * 
  * @param element
  *          the Element to be written
  */
 public String writeDOMToString(UDOMElement element) throws Exception {
  if (wtrD_ != null) {
   wtrD_.writeDOM(element);
   // When the DOM writer targets a stream, sw_ is null and the method returns null after writing.
   if (sw_ != null) return sw_.toString();
  } else if (wtrS_ != null) {
   wtrS_.writeDOM(element);
   if (sw_ != null) return sw_.toString();
  } else {
   // Fallback defaults are an XML declaration and tab indent, mirroring the Transformer output
   // keys omit-xml-declaration and indent.
   boolean xmlDecl = true;
   String indent = "\t";
   if (props_ != null) {
    String omitXMLDeclaration = props_.getProperty("omit-xml-declaration");
    if (U.isString(omitXMLDeclaration) && "yes".equalsIgnoreCase(omitXMLDeclaration)) {
     xmlDecl = false;
    }
    String indentProperty = props_.getProperty("indent");
    if (U.isString(indentProperty) && "no".equalsIgnoreCase(indentProperty)) {
     // A null indent is how element.toString is told to write no indentation.
     indent = null;
    }
   }
   return element.toString(indent, xmlDecl);
  }
  return null;
 }

 /**
  * Outputs a UDOMElement to a writer.
  * 
  * @param element
  *          the Element to be written
  */
 public void writeDOM(UDOMElement element) throws Exception {
  if (wtrD_ != null) {
   wtrD_.writeDOM(element);
  } else if (wtrS_ != null) {
   wtrS_.writeDOM(element);
  }
 }

}
