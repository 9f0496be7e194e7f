/*
 * Converts a UDOMElement tree to a W3C Document with the recursive writeElement and writes it as
 * XML with a Transformer. The output goes to the given stream or, when the stream is null, to an
 * internal StringWriter that getStringWriter exposes. writeDOM catches every exception and only
 * traces it, so callers see no error even though IOException is declared.
 */
package com.sap.jnet.io.jaxp;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMAttribute;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/** Writes an XML document using a DOM tree.
  *
  */
public class JNioXMLWriterSAX {

   private OutputStream os_  = null;
   private StringWriter sw_  = null;
   private String encoding_  = null;
   private Properties props_ = null;

   /**
    * Exactly one target is set: a null stream selects the StringWriter, and getStringWriter
    * returns null otherwise.
    */
   public JNioXMLWriterSAX(OutputStream os, String encoding, Properties props) {
      encoding_ = encoding;
      if (os == null) {
         sw_ = new StringWriter();
      } else {
         os_ = os;
      }
      props_ = props;
   }

   private static boolean initial_ = true;

   public void writeDOM(UDOMElement elm) throws IOException {

     try {
         DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         Document doc = builder.newDocument();
         if (initial_) {
            initial_ = false;
         }
         doc.appendChild(writeElement(doc, elm));
         serializeNode(doc);
      } catch (Exception ex) {
         // Any failure in building the document or in writing it is traced here and not rethrown.
         UTrace.dump(ex);
      }
   }

   public StringWriter getStringWriter() {
      return sw_;
   }

   /**
    * Copies attributes, then text, then each child recursively, so the text precedes child
    * elements in the output.
    */
   private Element writeElement(Document doc, UDOMElement elm) {

      Element xmlElement = doc.createElement(elm.getName());

      // <Attributes>
      UDOMAttribute[] attributes = elm.getAttributes();
      if (attributes != null) {
         for (int i = 0; i < attributes.length; i++) {
            xmlElement.setAttribute(attributes[i].getName(), attributes[i].getValue());
         }
      }

      // <Text>
      String elmText = elm.getText();
      // Unlike JNioXMLWriterDOM, text here is always a plain text node, so a "<![CDATA[...]]>"
      // value is written escaped as ordinary characters.
      if (U.isString(elmText)) {
         Text t = doc.createTextNode(elmText);
         xmlElement.appendChild(t);
      }

      // <Children>
      UDOMElement[] children = elm.getChildren();
      if (children != null) {
         for (int i = 0; i < children.length; i++) {
            UDOMElement child = children[i];
            xmlElement.appendChild( writeElement(doc, child) );
         }
      }
      return xmlElement;
   }


   private void serializeNode(Node doc)
           throws TransformerException, TransformerConfigurationException, SAXException, IOException, ParserConfigurationException {

      Transformer ser = TransformerFactory.newInstance().newTransformer();
      if (props_ != null) {
         ser.setOutputProperties(props_);
      } else {
         ser.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
         // Without caller properties, the output keeps its XML declaration and uses utf-8 when
         // encoding_ does not pass U.isString; no indenting is requested. When properties are
         // given, none of these defaults are applied.
         ser.setOutputProperty(OutputKeys.ENCODING, U.isString(encoding_) ? encoding_ : "utf-8");
      }

      StreamResult res = (os_ != null) ? new StreamResult(os_) : new StreamResult(sw_);
      DOMSource    src = new DOMSource(doc);
      ser.transform(src, res);
   }
}
